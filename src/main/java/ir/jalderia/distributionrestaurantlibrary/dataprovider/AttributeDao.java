/*
 * Maps Attribute beans to and from the ATTRIBUTE SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes a bean into a prepared insert or
 * update statement, and readKey and the two readEntity methods build or refresh beans from a
 * cursor row. Properties, the CREATE TABLE list, the bind indexes and the cursor offsets share one
 * column order: _id, NAME, SERVER_ID, PARENT_ID, SERVER_PID, COMPANYID. A column added or moved
 * must change in all of them. After an insert, the base class passes the new row id to
 * updateKeyAfterInsert, which stores it on the bean.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ATTRIBUTE".
 */
public class AttributeDao extends AbstractDao<Attribute, Long> {

    public static final String TABLENAME = "ATTRIBUTE";

    /**
     * Properties of entity Attribute.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used as offset plus ordinal when reading and
         * ordinal plus one when binding; true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ServerId = new Property(2, long.class, "serverId", false, "SERVER_ID");
        public final static Property ParentId = new Property(3, long.class, "parentId", false, "PARENT_ID");
        public final static Property ServerPId = new Property(4, Long.class, "serverPId", false, "SERVER_PID");
        public final static Property Companyid = new Property(5, Long.class, "companyid", false, "COMPANYID");
    }

    public AttributeDao(DaoConfig config) {
        super(config);
    }

    public AttributeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table; with false,
        // SQLite reports an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ATTRIBUTE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'SERVER_ID' INTEGER NOT NULL ," + // 2: serverId
                "'PARENT_ID' INTEGER NOT NULL ," + // 3: parentId
                "'SERVER_PID' INTEGER," + // 4: serverPId
                "'COMPANYID' INTEGER);"); // 5: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATTRIBUTE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Attribute entity) {
        // Bindings are cleared first because the statement is reused, so a parameter skipped below
        // goes in as NULL rather than a value left from the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // serverId and parentId come from primitive getters and are always bound, matching their
        // NOT NULL columns.
        stmt.bindLong(3, entity.getServerId());
 
        stmt.bindLong(4, entity.getParentId());
 
        Long serverPId = entity.getServerPId();
        if (serverPId != null) {
            stmt.bindLong(5, serverPId);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(6, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, so the key stays nullable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Attribute readEntity(Cursor cursor, int offset) {
        // Column offset + k holds the property with ordinal k, so with offset 2 the name is read
        // from cursor index 3. The six values are passed positionally in ordinal order to
        // Attribute's constructor.
        Attribute entity = new Attribute( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // serverId
            cursor.getLong(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // serverPId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // companyid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Attribute entity, int offset) {
        // Overwrites every field of the given bean, so a refresh resets each one to the stored
        // value, NULL columns becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServerId(cursor.getLong(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setServerPId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCompanyid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Attribute entity, long rowId) {
        // rowId is the id SQLite returned for the insert; writing it back lets later updates and
        // deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Attribute entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh Attribute instances in place.
        return true;
    }

}
