/*
 * Maps Middleman objects to and from the SQLite table MIDDLEMAN through greenDAO's AbstractDao,
 * which calls the overridden hooks here during its insert, update, load and refresh work.
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into a
 * prepared statement, and readKey and the two readEntity forms read the same columns back from a
 * cursor, starting at a given offset. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity. The column order in createTable, the ordinals in Properties, the bind indexes
 * (ordinal plus one) and the cursor offsets must all stay in step; changing one alone shifts every
 * later column.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "MIDDLEMAN".
*/
public class MiddlemanDao extends AbstractDao<Middleman, Long> {

    /**
     * createTable and dropTable spell the table name as a literal rather than using this constant,
     * so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MIDDLEMAN";

    /**
     * Properties of entity Middleman.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 are the cursor offsets used by readEntity and one less than the
         * statement indexes used by bindValues; Id is the primary key and maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The GUID column is declared NOT NULL UNIQUE, which is why bindValues binds it without a
         * null check and why two rows can't share a guid.
         */
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Lastname = new Property(4, String.class, "lastname", false, "LASTNAME");
        public final static Property Isrecived = new Property(5, Integer.class, "isrecived", false, "ISRECIVED");
        /**
         * Both Boolean flags are stored as INTEGER 1 or 0 and read back as true for any nonzero
         * value.
         */
        public final static Property Isexported = new Property(6, Boolean.class, "isexported", false, "ISEXPORTED");
        public final static Property Isinserted = new Property(7, Boolean.class, "isinserted", false, "ISINSERTED");
        /**
         * A Date is stored as epoch milliseconds, for example new Date(1000) becomes 1000 and
         * reads back as the same instant.
         */
        public final static Property Actiondate = new Property(8, java.util.Date.class, "actiondate", false, "ACTIONDATE");
        public final static Property Owner = new Property(9, String.class, "owner", false, "OWNER");
        public final static Property Partycustomcode = new Property(10, String.class, "partycustomcode", false, "PARTYCUSTOMCODE");
        public final static Property Companyid = new Property(11, Integer.class, "companyid", false, "COMPANYID");
    }


    public MiddlemanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; the session is passed on to AbstractDao.
     */
    public MiddlemanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again over an existing one is a no-op instead
        // of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite choose the key when none is bound, and an insert with
        // a guid already present fails on the UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "'MIDDLEMAN' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'CODE' TEXT," + // 2: code
                "'NAME' TEXT," + // 3: name
                "'LASTNAME' TEXT," + // 4: lastname
                "'ISRECIVED' INTEGER," + // 5: isrecived
                "'ISEXPORTED' INTEGER," + // 6: isexported
                "'ISINSERTED' INTEGER," + // 7: isinserted
                "'ACTIONDATE' INTEGER," + // 8: actiondate
                "'OWNER' TEXT," + // 9: owner
                "'PARTYCUSTOMCODE' TEXT," + // 10: partycustomcode
                "'COMPANYID' INTEGER);"); // 11: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MIDDLEMAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Middleman entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so clearing first stops a previous entity's value from staying at an index; cleared
        // parameters go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a fresh row id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally, so the entity must carry a guid before insert or update; the
        // column allows no NULL either.
        stmt.bindString(2, entity.getGuid());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(5, lastname);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            // Index 6 is Isrecived's ordinal 5 plus one; every bind below follows the same
            // ordinal-plus-one rule.
            stmt.bindLong(6, isrecived);
        }
 
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            // true is stored as 1 and false as 0, the encoding readEntity reverses with "!= 0".
            stmt.bindLong(7, isexported ? 1L: 0L);
        }
 
        Boolean isinserted = entity.getIsinserted();
        if (isinserted != null) {
            stmt.bindLong(8, isinserted ? 1L: 0L);
        }
 
        java.util.Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            stmt.bindLong(9, actiondate.getTime());
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(10, owner);
        }
 
        String partycustomcode = entity.getPartycustomcode();
        if (partycustomcode != null) {
            stmt.bindString(11, partycustomcode);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(12, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it sits at offset + 0; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Middleman readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a row; with offset 3, the id is
        // read from column 3 and the guid from column 4.
        Middleman entity = new Middleman( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastname
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isrecived
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isexported
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isinserted
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // actiondate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // owner
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // partycustomcode
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // companyid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Middleman entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column mapping
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsrecived(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsexported(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsinserted(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setActiondate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setOwner(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPartycustomcode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCompanyid(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Middleman entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it on the entity lets later update
        // and delete calls find that row, and the returned value is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Middleman entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update operations on this table through AbstractDao.
        return true;
    }
    
}
