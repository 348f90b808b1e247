/*
 * Maps Bank beans to and from the BANK SQLite table through greenDAO's AbstractDao. It covers
 * schema creation and removal, binding a bean into insert and update statements, and building or
 * refreshing beans from cursor rows. Properties, the CREATE TABLE list, the bind indexes and the
 * cursor offsets share one column order: _id, GUID, CODE, TITLE, COMPANYID, ISRECIVED. resetId
 * also rewrites this table's entry in sqlite_sequence, so the next AUTOINCREMENT id follows the
 * current highest _id.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BANK".
 */
public class BankDao extends AbstractDao<Bank, Long> {

    public static final String TABLENAME = "BANK";

    /**
     * Properties of entity Bank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor offset step and one less than the bind index, so Title,
         * ordinal 3, is read at offset + 3 and bound to parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Companyid = new Property(4, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(5, Integer.class, "isrecived", false, "ISRECIVED");
    }

    public BankDao(DaoConfig config) {
        super(config);
    }

    public BankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite record the highest id issued in sqlite_sequence, which
        // resetId rewrites. GUID is UNIQUE, so a second insert with the same guid fails.
        db.execSQL("CREATE TABLE " + constraint + "'BANK' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'CODE' TEXT," + // 2: code
                "'TITLE' TEXT," + // 3: title
                "'COMPANYID' INTEGER," + // 4: companyid
                "'ISRECIVED' INTEGER);"); // 5: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Bank entity) {
        // Clears bindings left from the previous row so that any nullable field skipped below is
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // No null check, because the column is NOT NULL and Bank's full constructor and setGuid
        // turn a null guid into a UUID.
        stmt.bindString(2, entity.getGuid());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // The Integer widens to long for bindLong; SQLite stores it as INTEGER.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Bank readEntity(Cursor cursor, int offset) {
        // guid is read without an isNull test because the GUID column cannot hold NULL; the other
        // columns map NULL to null.
        Bank entity = new Bank( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // companyid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // isrecived
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Bank entity, int offset) {
        // Refreshes every field of an existing bean from the row; setGuid applies the same
        // null-to-UUID rule as the constructor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsrecived(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Bank entity, long rowId) {
        // Stores the id SQLite assigned so later updates and deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Bank entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh Bank instances in place.
        return true;
    }

    /**
     * Sets the AUTOINCREMENT counter of the table back to its highest _id (0 when empty), after the
     * rows of a company have been deleted before a new download.
     */
    public void resetId() {
        // MAX(_id) is NULL on an empty table, and IFNULL turns that into 0. Example: ids 1 to 10
        // were issued and rows 6 to 10 deleted, so seq is 10; this sets it to 5, and the next
        // insert without an id gets 6. If the table has never had a row inserted, there is no
        // sqlite_sequence entry and the UPDATE changes nothing.
        db.execSQL("UPDATE sqlite_sequence SET seq = (SELECT IFNULL(MAX(_id), 0) FROM " + TABLENAME + ") WHERE name = ?",
                new Object[]{TABLENAME});
    }

}
