/*
 * Maps ArticleCustomCodes objects to the six-column ARTICLE_CUSTOM_CODES table for greenDAO's
 * AbstractDao, which calls bindValues to write a row and calls readEntity and readKey to turn
 * cursor rows back into objects. Column positions must agree in four places: the Properties
 * ordinals, the createTable column order, the 1-based bind indexes (ordinal + 1) and the cursor
 * offsets (offset + ordinal). After an insert, updateKeyAfterInsert stores the new row id in the
 * entity.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_CUSTOM_CODES".
 */
public class ArticleCustomCodesDao extends AbstractDao<ArticleCustomCodes, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ARTICLE_CUSTOM_CODES";

    /**
     * Properties of entity ArticleCustomCodes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Articleid = new Property(2, String.class, "articleid", false, "ARTICLEID");
        public final static Property Customcode = new Property(3, String.class, "customcode", false, "CUSTOMCODE");
        public final static Property Companyid = new Property(4, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(5, Integer.class, "isrecived", false, "ISRECIVED");
    }

    public ArticleCustomCodesDao(DaoConfig config) {
        super(config);
    }

    public ArticleCustomCodesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // 'ARTICLE_CUSTOM_CODES' (...), so running it against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE_CUSTOM_CODES' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'ARTICLEID' TEXT," + // 2: articleid
                "'CUSTOMCODE' TEXT," + // 3: customcode
                "'COMPANYID' INTEGER," + // 4: companyid
                "'ISRECIVED' INTEGER);"); // 5: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_CUSTOM_CODES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleCustomCodes entity) {
        // The statement is reused across entities, so old values must be cleared; otherwise an
        // entity with a null companyid, written after one with companyid 3, would be stored with 3
        // instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and so is NULL, which lets the AUTOINCREMENT key assign the next
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // No null check: GUID is NOT NULL UNIQUE, so every entity must carry a guid before it is
        // written, and two entities with the same guid can't both be stored.
        stmt.bindString(2, entity.getGuid());
 
        String articleid = entity.getArticleid();
        if (articleid != null) {
            stmt.bindString(3, articleid);
        }
 
        String customcode = entity.getCustomcode();
        if (customcode != null) {
            stmt.bindString(4, customcode);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(5, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(6, isrecived);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice; offset lets that slice start after
        // other columns in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ArticleCustomCodes readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because the primitive getters can't
        // return null, which keeps NULL distinct from 0. Guid is read directly because its column
        // is NOT NULL.
        ArticleCustomCodes entity = new ArticleCustomCodes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customcode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // companyid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // isrecived
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleCustomCodes entity, int offset) {
        // Refills an existing instance in place with the same column mapping, overwriting every
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setArticleid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsrecived(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ArticleCustomCodes entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value, so the entity gets
        // its new key here.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ArticleCustomCodes entity) {
        // A null entity has no key and yields null rather than an exception.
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
