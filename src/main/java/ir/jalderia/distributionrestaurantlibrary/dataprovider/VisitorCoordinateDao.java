/*
 * Maps VisitorCoordinate objects to VISITOR_COORDINATE rows for the AbstractDao base class. Every
 * column is nullable: bindValues binds only non-null fields into a reused statement, and the read
 * methods check each column with isNull before reading it. Two fields change type on the way, with
 * the Date stored as an INTEGER of epoch milliseconds and the Boolean as an INTEGER 1 or 0. Column
 * positions in createTable, Properties ordinals, bind indexes and cursor indexes must all line up.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VISITOR_COORDINATE".
 */
public class VisitorCoordinateDao extends AbstractDao<VisitorCoordinate, Long> {

    public static final String TABLENAME = "VISITOR_COORDINATE";

    /**
     * Properties of entity VisitorCoordinate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserCode = new Property(1, String.class, "userCode", false, "USER_CODE");
        /**
         * Declared as Date but backed by an INTEGER column; the DAO converts through epoch
         * milliseconds.
         */
        public final static Property CoordinateDate = new Property(2, java.util.Date.class, "coordinateDate", false, "COORDINATE_DATE");
        public final static Property Latitude = new Property(3, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "longitude", false, "LONGITUDE");
        public final static Property IsActive = new Property(5, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property Companyid = new Property(6, Long.class, "companyid", false, "COMPANYID");
        public final static Property UserCodeInc = new Property(7, String.class, "userCodeInc", false, "USER_CODE_INC");
    }

    public VisitorCoordinateDao(DaoConfig config) {
        super(config);
    }

    public VisitorCoordinateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'VISITOR_COORDINATE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_CODE' TEXT," + // 1: userCode
                "'COORDINATE_DATE' INTEGER," + // 2: coordinateDate
                "'LATITUDE' REAL," + // 3: latitude
                "'LONGITUDE' REAL," + // 4: longitude
                "'IS_ACTIVE' INTEGER," + // 5: isActive
                "'COMPANYID' INTEGER," + // 6: companyid
                "'USER_CODE_INC' TEXT);"); // 7: userCodeInc
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VISITOR_COORDINATE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VisitorCoordinate entity) {
        // Null fields below are skipped, and the statement is reused across entities. Clearing
        // first keeps a coordinate with no latitude from taking the previous coordinate's
        // latitude.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(2, userCode);
        }
 
        java.util.Date coordinateDate = entity.getCoordinateDate();
        if (coordinateDate != null) {
            // getTime() gives milliseconds since the epoch, so a date 1500 ms after the epoch is
            // stored as 1500.
            stmt.bindLong(3, coordinateDate.getTime());
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(4, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            // true becomes 1 and false becomes 0. A null flag is left unbound, so the column stays
            // NULL and reads back as null rather than false.
            stmt.bindLong(6, isActive ? 1L: 0L);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(7, companyid);
        }
 
        String userCodeInc = entity.getUserCodeInc();
        if (userCodeInc != null) {
            stmt.bindString(8, userCodeInc);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 2, the key comes
        // from column 2 and USER_CODE_INC from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VisitorCoordinate readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before it is read, so NULL comes back as a null field. A
        // stored 1500 becomes new Date(1500), and IS_ACTIVE reads as true for any non-zero value.
        VisitorCoordinate entity = new VisitorCoordinate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userCode
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // coordinateDate
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // latitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isActive
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // companyid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // userCodeInc
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VisitorCoordinate entity, int offset) {
        // Overwrites every field of an existing object from the cursor, setting null wherever a
        // column is NULL, so no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoordinateDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setIsActive(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCompanyid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserCodeInc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VisitorCoordinate entity, long rowId) {
        // Copies the row id SQLite assigned into the coordinate, so one inserted with a null id
        // afterwards holds its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VisitorCoordinate entity) {
        // Returns null both for a null entity and for one not yet given an id.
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
