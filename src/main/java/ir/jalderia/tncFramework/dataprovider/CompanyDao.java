/*
 * Maps Company to the COMPANY table for greenDAO. Properties numbers each column, and the same
 * numbering runs through createTable, bindValues (shifted by one) and both readEntity methods. The
 * library calls bindValues on its insert and update statements, readKey and readEntity on query
 * cursors, and updateKeyAfterInsert after an insert. Changing a column therefore means changing it
 * in all of these places together.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMPANY".
*/
public class CompanyDao extends AbstractDao<Company, Long> {

    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, and its column is _id, unlike the upper-case names of the
         * others. Each ordinal is also the cursor offset read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Catalogname = new Property(4, String.class, "catalogname", false, "CATALOGNAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property UserCodes = new Property(6, String.class, "userCodes", false, "USER_CODES");
        public final static Property Usernames = new Property(7, String.class, "usernames", false, "USERNAMES");
    }


    public CompanyDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'COMPANY' (...),
        // which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COMPANY' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT," + // 1: guid
                "'CODE' TEXT," + // 2: code
                "'TITLE' TEXT," + // 3: title
                "'CATALOGNAME' TEXT," + // 4: catalogname
                "'DESCRIPTION' TEXT," + // 5: description
                "'USER_CODES' TEXT," + // 6: userCodes
                "'USERNAMES' TEXT);"); // 7: usernames
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPANY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Company entity) {
        // The library reuses its statements, and null fields are skipped below. Without clearing,
        // a value bound for the previous entity would stay in place; after clearing, any unbound
        // parameter goes in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters start at 1, so each property's ordinal is shifted by one. A null
            // id leaves _id NULL, and the INTEGER PRIMARY KEY column then gets a new row id.
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String catalogname = entity.getCatalogname();
        if (catalogname != null) {
            stmt.bindString(5, catalogname);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String userCodes = entity.getUserCodes();
        if (userCodes != null) {
            stmt.bindString(7, userCodes);
        }
 
        String usernames = entity.getUsernames();
        if (usernames != null) {
            stmt.bindString(8, usernames);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets the same code read
        // rows whose columns follow other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Company readEntity(Cursor cursor, int offset) {
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // catalogname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userCodes
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // usernames
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        // Overwrites every field of an existing object; a NULL column sets the field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatalogname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserCodes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUsernames(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Company entity, long rowId) {
        // Example: a Company inserted with a null id whose row gets row id 7 comes back with
        // getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Company entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the library's update calls run for this entity.
        return true;
    }
    
}
