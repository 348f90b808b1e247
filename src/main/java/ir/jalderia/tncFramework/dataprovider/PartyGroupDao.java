/*
 * Maps PartyGroup objects to the SQLite table PARTY_GROUP for greenDAO's AbstractDao, which drives
 * inserts, updates, loads and queries and calls back into this class for each row. The column
 * order fixed in createTable is the order used by the Properties ordinals, the 1-based bind
 * indexes in bindValues and the offset+N reads in readEntity, so all four must change together.
 * createTable and dropTable are static and take a raw SQLiteDatabase, so they can run without a
 * DAO instance. Null fields are written as SQL NULL and read back as null.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PARTY_GROUP".
*/
public class PartyGroupDao extends AbstractDao<PartyGroup, Long> {

    public static final String TABLENAME = "PARTY_GROUP";

    /**
     * Properties of entity PartyGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching offset+0 in readEntity. true marks
         * Id as the primary key, and the last argument is the SQL column name, so Id maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Isrecived = new Property(3, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Companyid = new Property(4, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Moiencodebed = new Property(5, String.class, "moiencodebed", false, "MOIENCODEBED");
        public final static Property Moiencodebes = new Property(6, String.class, "moiencodebes", false, "MOIENCODEBES");
    }


    public PartyGroupDao(DaoConfig config) {
        super(config);
    }
    
    public PartyGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'PARTY_GROUP'
        // (...), so running it against a database that already has the table does nothing instead
        // of making execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PARTY_GROUP' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT," + // 1: guid
                "'NAME' TEXT," + // 2: name
                "'ISRECIVED' INTEGER," + // 3: isrecived
                "'COMPANYID' INTEGER," + // 4: companyid
                "'MOIENCODEBED' TEXT," + // 5: moiencodebed
                "'MOIENCODEBES' TEXT);"); // 6: moiencodebes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PARTY_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PartyGroup entity) {
        // The statement can be reused for several entities. Clearing first means a field that is
        // null now does not keep the value bound for the previous entity, and an unbound parameter
        // is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so NULL goes into the INTEGER PRIMARY KEY
        // AUTOINCREMENT column and SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            // bindLong takes a long, so the Integer is widened here; readEntity narrows it back
            // with getInt.
            stmt.bindLong(4, isrecived);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(5, companyid);
        }
 
        String moiencodebed = entity.getMoiencodebed();
        if (moiencodebed != null) {
            stmt.bindString(6, moiencodebed);
        }
 
        String moiencodebes = entity.getMoiencodebes();
        if (moiencodebes != null) {
            stmt.bindString(7, moiencodebes);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0 because _id is the first column. The offset lets this entity's
        // columns start at any position in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PartyGroup readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read because getLong and getInt return 0
        // for NULL. This keeps a NULL ISRECIVED or COMPANYID distinct from a stored 0.
        PartyGroup entity = new PartyGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isrecived
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // companyid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // moiencodebed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // moiencodebes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartyGroup entity, int offset) {
        // Fills an existing object in place using the same offsets as the constructor form. Every
        // field is overwritten, and a NULL column overwrites with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsrecived(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCompanyid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMoiencodebed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMoiencodebes(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PartyGroup entity, long rowId) {
        // Copies the new SQLite row id into the entity so later updates and deletes find the row.
        // For example, the first insert into an empty AUTOINCREMENT table gives rowId 1, and
        // getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PartyGroup entity) {
        // A null entity and an unsaved entity with a null id both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements against this table.
        return true;
    }
    
}
