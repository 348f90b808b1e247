/*
 * Maps PartyImagePath objects to the SQLite table PARTY_IMAGE_PATH for greenDAO's AbstractDao,
 * which calls bindValues on writes and readKey and readEntity on reads. Column position is shared
 * by createTable, the Properties ordinals, the 1-based bind indexes and the offset+N cursor reads,
 * so they must be kept in step. Booleans are stored in INTEGER columns as 1 or 0 and read back
 * with any nonzero value meaning true. findByFilePath adds a lookup by file path on top of the
 * inherited query builder.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PARTY_IMAGE_PATH".
*/
public class PartyImagePathDao extends AbstractDao<PartyImagePath, Long> {

    public static final String TABLENAME = "PARTY_IMAGE_PATH";

    /**
     * Properties of entity PartyImagePath.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PartyCode = new Property(1, String.class, "partyCode", false, "PARTY_CODE");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        /**
         * Declared with Boolean.class, but the column behind it is INTEGER; the conversion happens
         * in bindValues and readEntity.
         */
        public final static Property IsDefault = new Property(4, Boolean.class, "isDefault", false, "IS_DEFAULT");
        public final static Property Isexported = new Property(5, Boolean.class, "isexported", false, "ISEXPORTED");
        public final static Property Companyid = new Property(6, Long.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(7, Long.class, "isrecived", false, "ISRECIVED");
    }


    public PartyImagePathDao(DaoConfig config) {
        super(config);
    }
    
    public PartyImagePathDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PATH has no UNIQUE constraint, so the table can hold several rows with the same path.
        // findByFilePath limits its query to one row for that reason.
        db.execSQL("CREATE TABLE " + constraint + "'PARTY_IMAGE_PATH' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PARTY_CODE' TEXT," + // 1: partyCode
                "'FILE_NAME' TEXT," + // 2: fileName
                "'PATH' TEXT," + // 3: path
                "'IS_DEFAULT' INTEGER," + // 4: isDefault
                "'ISEXPORTED' INTEGER," + // 5: isexported
                "'COMPANYID' INTEGER," + // 6: companyid
                "'ISRECIVED' INTEGER);"); // 7: isrecived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PARTY_IMAGE_PATH'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PartyImagePath entity) {
        // Clearing first means a field that is null for this entity does not keep the previous
        // entity's binding on the reused statement; unbound parameters are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT value, and
        // updateKeyAfterInsert then stores it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String partyCode = entity.getPartyCode();
        if (partyCode != null) {
            stmt.bindString(2, partyCode);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        Boolean isDefault = entity.getIsDefault();
        if (isDefault != null) {
            // SQLite has no boolean type, so true binds 1 and false binds 0.
            stmt.bindLong(5, isDefault ? 1L: 0L);
        }
 
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            stmt.bindLong(6, isexported ? 1L: 0L);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(7, companyid);
        }
 
        Long isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(8, isrecived);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PartyImagePath readEntity(Cursor cursor, int offset) {
        // isNull is checked before every read. For IS_DEFAULT and ISEXPORTED, NULL becomes null, 0
        // becomes false and any other number becomes true, so a stored 2 also reads as true.
        PartyImagePath entity = new PartyImagePath( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // partyCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isDefault
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isexported
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // companyid
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // isrecived
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartyImagePath entity, int offset) {
        // Refills an existing object in place using the same offsets and boolean rule as the
        // constructor form; NULL columns overwrite fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartyCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDefault(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsexported(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCompanyid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIsrecived(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PartyImagePath entity, long rowId) {
        // Stores the SQLite row id in the entity after insert so later updates and deletes target
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PartyImagePath entity) {
        // A null entity and an entity not yet inserted with a null id both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to issue UPDATE statements for this table.
        return true;
    }
    
    /**
     * Returns the row of the given file path, or null if there is none.
     */
    public PartyImagePath findByFilePath(String path) {
        // Builds a query with PATH = ? and binds path as a parameter. limit(1) keeps unique() from
        // failing when duplicate paths exist, but no order is set, so which of the matching rows
        // comes back is not defined.
        return queryBuilder().where(Properties.Path.eq(path)).limit(1).unique();
    }

}
