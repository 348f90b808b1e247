/*
 * Maps MetricArticle entities to the METRIC_ARTICLE table with greenDAO. The Properties ordinals,
 * the CREATE TABLE column order, the bind indexes in bindValues (ordinal plus one) and the cursor
 * offsets in readEntity all follow the same sequence. Every column except the key is nullable, so
 * each field is written and read with a null check. This class does not override queryBuilder or
 * loadAll, so its reads apply no company filter.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "METRIC_ARTICLE".
*/
public class MetricArticleDao extends AbstractDao<MetricArticle, Long> {

    /**
     * Table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "METRIC_ARTICLE";

    /**
     * Properties of entity MetricArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal gives the column position; "_id" is the autoincrement key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleCode = new Property(1, String.class, "articleCode", false, "ARTICLE_CODE");
        public final static Property InvoiceCodeTypeIndex = new Property(2, String.class, "invoiceCodeTypeIndex", false, "INVOICE_CODE_TYPE_INDEX");
        public final static Property RemainLength = new Property(3, Double.class, "remainLength", false, "REMAIN_LENGTH");
        public final static Property BuyPrice = new Property(4, Double.class, "buyPrice", false, "BUY_PRICE");
        public final static Property Companyid = new Property(5, Long.class, "companyid", false, "COMPANYID");
        /**
         * Nullable Integer stored in an INTEGER column.
         */
        public final static Property Isrecived = new Property(6, Integer.class, "isrecived", false, "ISRECIVED");
    };


    public MetricArticleDao(DaoConfig config) {
        super(config);
    }
    
    public MetricArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the create is skipped when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No NOT NULL constraints, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'METRIC_ARTICLE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ARTICLE_CODE' TEXT," + // 1: articleCode
                "'INVOICE_CODE_TYPE_INDEX' TEXT," + // 2: invoiceCodeTypeIndex
                "'REMAIN_LENGTH' REAL," + // 3: remainLength
                "'BUY_PRICE' REAL," + // 4: buyPrice
                "'COMPANYID' INTEGER," + // 5: companyid
                "'ISRECIVED' INTEGER);"); // 6: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'METRIC_ARTICLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MetricArticle entity) {
        // Clears bindings left from the previous entity on the reused statement, so a null field
        // here is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves "_id" unbound so SQLite assigns it on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String articleCode = entity.getArticleCode();
        if (articleCode != null) {
            stmt.bindString(2, articleCode);
        }
 
        String invoiceCodeTypeIndex = entity.getInvoiceCodeTypeIndex();
        if (invoiceCodeTypeIndex != null) {
            stmt.bindString(3, invoiceCodeTypeIndex);
        }
 
        Double remainLength = entity.getRemainLength();
        if (remainLength != null) {
            stmt.bindDouble(4, remainLength);
        }
 
        Double buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindDouble(5, buyPrice);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(6, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            // The Integer is widened to long for bindLong; for example 1 is stored as INTEGER 1.
            stmt.bindLong(7, isrecived);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MetricArticle readEntity(Cursor cursor, int offset) {
        // offset points at "_id", and the other six columns follow in Properties order; each NULL
        // column becomes a null field.
        MetricArticle entity = new MetricArticle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // invoiceCodeTypeIndex
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // remainLength
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // buyPrice
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // companyid
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // isrecived
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MetricArticle entity, int offset) {
        // Same layout as the constructor-based read, but it overwrites the fields of an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInvoiceCodeTypeIndex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemainLength(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setBuyPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setCompanyid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsrecived(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MetricArticle entity, long rowId) {
        // Stores the generated row id back on the entity after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MetricArticle entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to update rows of this entity.
        return true;
    }

}
