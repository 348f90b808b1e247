/*
 * Maps TNCSettings objects to the SQLite table TNCSETTINGS for greenDAO's AbstractDao, which calls
 * bindValues on writes and readKey and readEntity on reads. The five columns share one order
 * across createTable, the Properties ordinals, the 1-based bind indexes and the offset+N cursor
 * reads. Null fields go in as SQL NULL and come out as null.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TNCSETTINGS".
*/
public class TNCSettingsDao extends AbstractDao<TNCSettings, Long> {

    public static final String TABLENAME = "TNCSETTINGS";

    /**
     * Properties of entity TNCSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 line up with the readEntity offsets, and Id is the primary key mapped to
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Itemname = new Property(2, String.class, "itemname", false, "ITEMNAME");
        public final static Property Itemvalue = new Property(3, String.class, "itemvalue", false, "ITEMVALUE");
        public final static Property Companyid = new Property(4, Integer.class, "companyid", false, "COMPANYID");
    }


    public TNCSettingsDao(DaoConfig config) {
        super(config);
    }
    
    public TNCSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE constraint covers ITEMNAME or COMPANYID, so the table itself allows two rows
        // with the same name for the same company.
        db.execSQL("CREATE TABLE " + constraint + "'TNCSETTINGS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT," + // 1: guid
                "'ITEMNAME' TEXT," + // 2: itemname
                "'ITEMVALUE' TEXT," + // 3: itemvalue
                "'COMPANYID' INTEGER);"); // 4: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TNCSETTINGS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TNCSettings entity) {
        // Clears the previous entity's values from the reused statement, so a null field is
        // written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite assign the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(3, itemname);
        }
 
        String itemvalue = entity.getItemvalue();
        if (itemvalue != null) {
            stmt.bindString(4, itemvalue);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // The Integer company id is widened to long for bindLong; readEntity narrows it back
            // with getInt.
            stmt.bindLong(5, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset+0, the first column of this entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TNCSettings readEntity(Cursor cursor, int offset) {
        // isNull guards each read, so a NULL COMPANYID becomes null instead of the 0 that getInt
        // would return.
        TNCSettings entity = new TNCSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemvalue
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // companyid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TNCSettings entity, int offset) {
        // Overwrites every field of the given object in place, using the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemvalue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TNCSettings entity, long rowId) {
        // Stores the SQLite row id in the entity after insert so later updates and deletes match
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TNCSettings entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements on these rows.
        return true;
    }
    
}
