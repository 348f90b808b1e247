/*
 * Maps ArticleArtClass entities to the ARTICLE_ART_CLASS SQLite table for greenDAO's AbstractDao,
 * keyed by the Long _id. The Properties ordinals, the CREATE TABLE column order, the 1-based bind
 * indexes in bindValues and the cursor offsets in both readEntity methods all follow one
 * ten-column sequence, so adding or moving a column means changing all four together. Writes go
 * through bindValues and then updateKeyAfterInsert, and reads go through readKey and readEntity.
 * Every column except the NOT NULL UNIQUE GUID accepts NULL, and null fields are stored as NULL.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ARTICLE_ART_CLASS".
*/
public class ArticleArtClassDao extends AbstractDao<ArticleArtClass, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "ARTICLE_ART_CLASS";

    /**
     * Properties of entity ArticleArtClass.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor offset used in readEntity, so Id at 0 is read from offset + 0
         * and Isrecived at 9 from offset + 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Artcode = new Property(2, String.class, "artcode", false, "ART_CODE");
        public final static Property Rowindex = new Property(3, Long.class, "rowindex", false, "ROWINDEX");
        public final static Property Scode = new Property(4, String.class, "scode", false, "SCODE");
        public final static Property Sclass = new Property(5, String.class, "sclass", false, "SCLASS");
        public final static Property Amount = new Property(6, Double.class, "amount", false, "AMOUNT");
        public final static Property SecondAmount = new Property(7, Double.class, "secondAmount", false, "SECOND_AMOUNT");
        public final static Property Companyid = new Property(8, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(9, Integer.class, "isrecived", false, "ISRECIVED");
    };


    public ArticleArtClassDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleArtClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and UNIQUE on GUID makes a
        // plain insert with a GUID already present fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_ART_CLASS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'ART_CODE' TEXT," + // 2: artcode
                "'ROWINDEX' INTEGER," + // 3: rowindex
                "'SCODE' TEXT," + // 4: scode
                "'SCLASS' TEXT," + // 5: sclass
                "'AMOUNT' REAL," + // 6: amount
                "'SECOND_AMOUNT' REAL," + // 7: secondAmount
                "'COMPANYID' INTEGER," + // 8: companyid
                "'ISRECIVED' INTEGER);"); // 9: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_ART_CLASS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleArtClass entity) {
        // The compiled statement is reused between rows and null fields are simply left unbound,
        // so clearing first is what makes those slots NULL instead of the previous row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // GUID is bound without a null check to match its NOT NULL column; Android's bindString
        // rejects a null value with IllegalArgumentException.
        stmt.bindString(2, entity.getGuid());
 
        String artcode = entity.getArtcode();
        if (artcode != null) {
            stmt.bindString(3, artcode);
        }
 
        Long rowindex = entity.getRowindex();
        if (rowindex != null) {
            stmt.bindLong(4, rowindex);
        }
 
        String scode = entity.getScode();
        if (scode != null) {
            stmt.bindString(5, scode);
        }
 
        String sclass = entity.getSclass();
        if (sclass != null) {
            stmt.bindString(6, sclass);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(7, amount);
        }
 
        Double secondAmount = entity.getSecondAmount();
        if (secondAmount != null) {
            stmt.bindDouble(8, secondAmount);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(9, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(10, isrecived);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticleArtClass readEntity(Cursor cursor, int offset) {
        // Column offset + n holds property n; nullable columns are checked with isNull first
        // because getLong, getDouble and getInt return 0 for NULL, which would turn a missing
        // value into a real zero, while GUID skips the check since its column is NOT NULL.
        ArticleArtClass entity = new ArticleArtClass( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artcode
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // rowindex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sclass
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // amount
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // secondAmount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // companyid
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // isrecived
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleArtClass entity, int offset) {
        // Fills an existing instance with the same offsets as the constructing overload, so both
        // must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setArtcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRowindex(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSclass(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAmount(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setSecondAmount(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCompanyid(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsrecived(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticleArtClass entity, long rowId) {
        // rowId is the id SQLite assigned on insert; since _id is the INTEGER PRIMARY KEY it
        // equals the row's _id, and writing it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticleArtClass entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
