/*
 * Maps targetlocation objects, which carry only an id and a company id, to TARGETLOCATION rows for
 * the AbstractDao base class. bindValues writes the two fields into a reused statement at bind
 * indexes 1 and 2. The read methods take them from cursor columns offset and offset + 1, and both
 * orders follow createTable and the Properties ordinals.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TARGETLOCATION".
 */
public class targetlocationDao extends AbstractDao<targetlocation, Long> {

    public static final String TABLENAME = "TARGETLOCATION";

    /**
     * Properties of entity targetlocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An Integer property over an INTEGER column, bound with bindLong and read back with
         * getInt.
         */
        public final static Property Companyid = new Property(1, Integer.class, "companyid", false, "COMPANYID");
    }

    public targetlocationDao(DaoConfig config) {
        super(config);
    }

    public targetlocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TARGETLOCATION' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'COMPANYID' INTEGER);"); // 1: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TARGETLOCATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, targetlocation entity) {
        // The statement is reused, and a null companyid below is skipped rather than bound.
        // Clearing first keeps the previous entity's company id out of slot 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds nothing, so the AUTOINCREMENT column assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(2, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 4, the key is
        // column 4 and COMPANYID is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public targetlocation readEntity(Cursor cursor, int offset) {
        targetlocation entity = new targetlocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // companyid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, targetlocation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(targetlocation entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it holds its key after
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(targetlocation entity) {
        // Returns null both for a null entity and for one not yet inserted.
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
