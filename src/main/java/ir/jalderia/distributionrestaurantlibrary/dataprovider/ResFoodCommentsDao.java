/*
 * Maps ResFoodComments objects to the RES_FOOD_COMMENTS SQLite table for greenDAO's AbstractDao,
 * which calls bindValues to write a row and readEntity or readKey to read one back. All five
 * fields are boxed and every non-key column is nullable, so each field is bound only when non-null
 * and read behind an isNull check. After an insert, updateKeyAfterInsert puts the new row id into
 * the entity, and getKey returns it for later updates and deletes.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RES_FOOD_COMMENTS".
 */
public class ResFoodCommentsDao extends AbstractDao<ResFoodComments, Long> {

    /**
     * Duplicates the literal used in createTable and dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "RES_FOOD_COMMENTS";

    /**
     * Properties of entity ResFoodComments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets; the bind indexes are one higher, 1 to 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Artcode = new Property(1, String.class, "artcode", false, "ARTCODE");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
        public final static Property Companyid = new Property(3, Integer.class, "companyid", false, "COMPANYID");
        /**
         * Isrecived is an Integer column rather than a Boolean, so any integer value is stored and
         * read back unchanged.
         */
        public final static Property Isrecived = new Property(4, Integer.class, "isrecived", false, "ISRECIVED");
    }

    public ResFoodCommentsDao(DaoConfig config) {
        super(config);
    }

    public ResFoodCommentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty string when ifNotExists is false, which gives a plain CREATE TABLE that fails
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'RES_FOOD_COMMENTS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ARTCODE' TEXT," + // 1: artcode
                "'COMMENT' TEXT," + // 2: comment
                "'COMPANYID' INTEGER," + // 3: companyid
                "'ISRECIVED' INTEGER);"); // 4: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RES_FOOD_COMMENTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ResFoodComments entity) {
        // Clearing first makes every parameter skipped for a null field bind as NULL instead of
        // keeping a value from an earlier use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the key NULL, so SQLite assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String artcode = entity.getArtcode();
        if (artcode != null) {
            stmt.bindString(2, artcode);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(4, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            // The Integer widens to long; parameter 5 is the last one, matching ordinal 4.
            stmt.bindLong(5, isrecived);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ResFoodComments readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getInt and getLong cannot return null
        // themselves.
        ResFoodComments entity = new ResFoodComments( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // artcode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comment
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // companyid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // isrecived
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResFoodComments entity, int offset) {
        // Uses the same layout as the other readEntity but overwrites an existing instance; NULL
        // columns reset their fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArtcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsrecived(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ResFoodComments entity, long rowId) {
        // Writes the row id SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ResFoodComments entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing instances in place.
        return true;
    }

}
