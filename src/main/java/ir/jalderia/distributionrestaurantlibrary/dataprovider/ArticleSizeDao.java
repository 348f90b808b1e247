/*
 * Maps ArticleSize objects to the ARTICLE_SIZE SQLite table for the greenDAO AbstractDao base
 * class. Property ordinals tie together the cursor offsets, the bind indexes (ordinal plus one),
 * and the column order in createTable. GUID is NOT NULL UNIQUE and is bound and read without a
 * null check. All other columns pass SQL NULL and Java null through unchanged. After an insert,
 * the new row id is written back into the entity as its key.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_SIZE".
 */
public class ArticleSizeDao extends AbstractDao<ArticleSize, Long> {

    /**
     * This must match the name hard-coded in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ARTICLE_SIZE";

    /**
     * Properties of entity ArticleSize.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        /**
         * The field name is artcode but the SQL column is ART_CODE. Queries must use this
         * Property, or the column name, rather than the field name.
         */
        public final static Property Artcode = new Property(2, String.class, "artcode", false, "ART_CODE");
        public final static Property Rowindex = new Property(3, Integer.class, "rowindex", false, "ROWINDEX");
        public final static Property Sizecode = new Property(4, String.class, "sizecode", false, "SIZECODE");
        public final static Property Amount = new Property(5, Double.class, "amount", false, "AMOUNT");
        public final static Property Companyid = new Property(6, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(7, Integer.class, "isrecived", false, "ISRECIVED");
    }

    public ArticleSizeDao(DaoConfig config) {
        super(config);
    }

    public ArticleSizeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only GUID has constraints, NOT NULL UNIQUE. _id uses AUTOINCREMENT, so ids are never
        // reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_SIZE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'ART_CODE' TEXT," + // 2: artcode
                "'ROWINDEX' INTEGER," + // 3: rowindex
                "'SIZECODE' TEXT," + // 4: sizecode
                "'AMOUNT' REAL," + // 5: amount
                "'COMPANYID' INTEGER," + // 6: companyid
                "'ISRECIVED' INTEGER);"); // 7: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_SIZE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleSize entity) {
        // Clearing first makes every skipped null field bind as NULL rather than keeping a value
        // from an earlier use of this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // There is no null check. A null guid here would make bindString throw an
        // IllegalArgumentException before SQLite applies the NOT NULL constraint.
        stmt.bindString(2, entity.getGuid());
 
        String artcode = entity.getArtcode();
        if (artcode != null) {
            stmt.bindString(3, artcode);
        }
 
        Integer rowindex = entity.getRowindex();
        if (rowindex != null) {
            stmt.bindLong(4, rowindex);
        }
 
        String sizecode = entity.getSizecode();
        if (sizecode != null) {
            stmt.bindString(5, sizecode);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            // Bound at index 6, one more than the Amount ordinal of 5.
            stmt.bindDouble(6, amount);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(7, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(8, isrecived);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the offset itself, because id has ordinal 0. A NULL value gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ArticleSize readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. For example, with offset 2 the amount
        // value (ordinal 5) comes from cursor column 7. The isNull checks stop NULL numbers from
        // becoming 0.
        ArticleSize entity = new ArticleSize( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // artcode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // rowindex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sizecode
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // amount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // companyid
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // isrecived
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleSize entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The guid passes through setGuid, which swaps a null string for a new UUID.
        entity.setGuid(cursor.getString(offset + 1));
        entity.setArtcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRowindex(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSizecode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCompanyid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsrecived(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticleSize entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the insert rowid is the _id value. Storing it lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ArticleSize entity) {
        // A null entity gives null instead of throwing. An entity that has not been inserted also
        // gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ArticleSize objects can be changed, so the
        // in-place readEntity and updateKeyAfterInsert can write into them.
        return true;
    }

}
