/*
 * Maps GpsReport objects to the GPS_REPORT SQLite table through greenDAO's AbstractDao, keyed by
 * the Long _id column. Properties, createTable, bindValues and both readEntity methods share one
 * column order, from _id at position 0 to IS_EXPORTED at 12, and must be changed together. Dates
 * are stored as epoch milliseconds and the export flag as 1 or 0. queryBuilder scopes every query
 * to the company in GlobalClass.MyUserDef.companyId. getDuplicateReport looks up a report with the
 * same visit start, and truncate empties the table and resets its id sequence.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.distributionrestaurantlibrary.dtos.GPSDto;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.Date;

/** 
 * DAO for table GPS_REPORT.
*/
public class GpsReportDao extends AbstractDao<GpsReport, Long> {

    public static final String TABLENAME = "GPS_REPORT";

    /**
     * Properties of entity GpsReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Companyid, InLat and InLong use primitive classes and match the NOT NULL columns; the
         * boxed types mark columns that may hold NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Companyid = new Property(1, int.class, "companyid", false, "COMPANYID");
        public final static Property CustomerCode = new Property(2, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property VisitorCode = new Property(3, String.class, "visitorCode", false, "VISITOR_CODE");
        public final static Property InDateTime = new Property(4, Date.class, "inDateTime", false, "IN_DATE_TIME");
        public final static Property OutDateTime = new Property(5, Date.class, "outDateTime", false, "OUT_DATE_TIME");
        public final static Property InLat = new Property(6, double.class, "inLat", false, "IN_LAT");
        public final static Property OutLat = new Property(7, Double.class, "outLat", false, "OUT_LAT");
        public final static Property InLong = new Property(8, double.class, "inLong", false, "IN_LONG");
        public final static Property OutLong = new Property(9, Double.class, "outLong", false, "OUT_LONG");
        public final static Property InAddress = new Property(10, String.class, "inAddress", false, "IN_ADDRESS");
        public final static Property OutAddress = new Property(11, String.class, "outAddress", false, "OUT_ADDRESS");
        public final static Property IsExported = new Property(12, Boolean.class, "isExported", false, "IS_EXPORTED");
    }


    public GpsReportDao(DaoConfig config) {
        super(config);
    }
    
    public GpsReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GPS_REPORT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'COMPANYID' INTEGER NOT NULL ," + // 1: companyid
                "'CUSTOMER_CODE' TEXT NOT NULL ," + // 2: customerCode
                "'VISITOR_CODE' TEXT NOT NULL ," + // 3: visitorCode
                "'IN_DATE_TIME' INTEGER NOT NULL ," + // 4: inDateTime
                "'OUT_DATE_TIME' INTEGER," + // 5: outDateTime
                "'IN_LAT' REAL NOT NULL ," + // 6: inLat
                "'OUT_LAT' REAL," + // 7: outLat
                "'IN_LONG' REAL NOT NULL ," + // 8: inLong
                "'OUT_LONG' REAL," + // 9: outLong
                "'IN_ADDRESS' TEXT," + // 10: inAddress
                "'OUT_ADDRESS' TEXT," + // 11: outAddress
                "'IS_EXPORTED' INTEGER);"); // 12: isExported
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GPS_REPORT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GpsReport entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The required fields are bound without a null check. A null customer code, visitor code
        // or in time makes this method throw, because bindString rejects null and getTime needs an
        // object, so these fields must be set before an insert or update.
        stmt.bindLong(2, entity.getCompanyid());
        stmt.bindString(3, entity.getCustomerCode());
        stmt.bindString(4, entity.getVisitorCode());
        // Dates become milliseconds since the epoch in an INTEGER column; for example, new
        // Date(1500) is stored as 1500, and readEntity rebuilds it as new Date(1500).
        stmt.bindLong(5, entity.getInDateTime().getTime());
 
        Date outDateTime = entity.getOutDateTime();
        if (outDateTime != null) {
            stmt.bindLong(6, outDateTime.getTime());
        }
        stmt.bindDouble(7, entity.getInLat());
 
        Double outLat = entity.getOutLat();
        if (outLat != null) {
            stmt.bindDouble(8, outLat);
        }
        stmt.bindDouble(9, entity.getInLong());
 
        Double outLong = entity.getOutLong();
        if (outLong != null) {
            stmt.bindDouble(10, outLong);
        }
 
        String inAddress = entity.getInAddress();
        if (inAddress != null) {
            stmt.bindString(11, inAddress);
        }
 
        String outAddress = entity.getOutAddress();
        if (outAddress != null) {
            stmt.bindString(12, outAddress);
        }
 
        Boolean isExported = entity.getIsExported();
        if (isExported != null) {
            // true is stored as 1 and false as 0, while null is left unbound so the column stays
            // NULL.
            stmt.bindLong(13, isExported ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GpsReport readEntity(Cursor cursor, int offset) {
        // Required columns are read without isNull checks because the schema forbids NULL there.
        // Optional columns turn NULL back into null, and IS_EXPORTED becomes true for any nonzero
        // value.
        GpsReport entity = new GpsReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // companyid
            cursor.getString(offset + 2), // customerCode
            cursor.getString(offset + 3), // visitorCode
            new Date(cursor.getLong(offset + 4)), // inDateTime
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // outDateTime
            cursor.getDouble(offset + 6), // inLat
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // outLat
            cursor.getDouble(offset + 8), // inLong
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // outLong
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // inAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // outAddress
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // isExported
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GpsReport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyid(cursor.getInt(offset + 1));
        entity.setCustomerCode(cursor.getString(offset + 2));
        entity.setVisitorCode(cursor.getString(offset + 3));
        entity.setInDateTime(new Date(cursor.getLong(offset + 4)));
        entity.setOutDateTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setInLat(cursor.getDouble(offset + 6));
        entity.setOutLat(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setInLong(cursor.getDouble(offset + 8));
        entity.setOutLong(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setInAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOutAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsExported(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(GpsReport entity, long rowId) {
        // The generated row id is copied into the entity, so a later update or delete through this
        // DAO finds the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GpsReport entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

     @Override
    public QueryBuilder<GpsReport> queryBuilder() {
        // Each builder starts with COMPANYID equal to GlobalClass.MyUserDef.companyId, which is
        // read on every call; conditions the caller adds are combined with it by AND.
        return QueryBuilder.internalCreate(this).where(Properties.Companyid.eq(GlobalClass.MyUserDef.companyId));
    }
    /**
     * Returns the stored report whose visitor code, customer code, in time, in latitude and in
     * longitude all equal those of dto, or null when none matches. The coordinates are compared
     * exactly, so 35.7 and 35.7000001 count as different.
     */
    public GpsReport getDuplicateReport(GPSDto dto){
        GpsReport report=null;
        try {
            // unique() returns null when no row matches and throws when more than one does. That
            // exception, like any other here, is caught and turned into null, so a caller cannot
            // tell several duplicates from none.
            report = DB.gpsReportDao.queryBuilder().where(
                    GpsReportDao.Properties.VisitorCode.eq(dto.getVisitorCode()),
                    GpsReportDao.Properties.CustomerCode.eq(dto.getCustomerCode()),
                    GpsReportDao.Properties.InDateTime.eq(dto.getInDateTime()),
                    GpsReportDao.Properties.InLat.eq(dto.getInLat()) ,
                    GpsReportDao.Properties.InLong.eq(dto.getInLong())
                    )
                    .build().unique();
        }catch (Exception e)
        {
            report=null;
        }
        return report;
    }

    /**
     * Removes the rows with deleteAll, then sets the GPS_REPORT entry in sqlite_sequence to 0 so
     * that AUTOINCREMENT gives id 1 to the next insert. The reset has to come after the delete:
     * with rows left, SQLite would still continue from the largest remaining id.
     */
    public void truncate() {
        deleteAll();
        DB.db.execSQL(" update sqlite_sequence set seq=0 where name='GPS_REPORT'");
    }
}
