/*
 * Maps LogLocation entities to the LOG_LOCATION table through greenDAO, giving each entity field a
 * fixed column position. bindValues writes fields into insert and update statements by that
 * position, and both readEntity overloads read cursor columns back in the same order starting at
 * an offset. queryBuilder and loadAll are overridden so reads see only rows whose COMPANYID equals
 * GlobalClass.MyUserDef.companyId, a value shared across the app. getEnterLog builds on that
 * scoped builder to find a customer's visit row that has an entry time but no exit time, and
 * isExit reports whether such a row exists.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.Date;
import java.util.List;

/**
 * DAO for table "LOG_LOCATION".
*/
public class LogLocationDao extends AbstractDao<LogLocation, Long> {

    /**
     * Table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "LOG_LOCATION";

    /**
     * Properties of entity LogLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal is both the column's position in CREATE TABLE and its cursor
         * offset in readEntity, so reordering one means reordering all three; the key column is
         * named "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Companyid = new Property(1, int.class, "companyid", false, "COMPANYID");
        public final static Property CustomerCode = new Property(2, String.class, "customerCode", false, "CUSTOMER_CODE");
        public final static Property VisitorCode = new Property(3, String.class, "visitorCode", false, "VISITOR_CODE");
        /**
         * Dates are stored as INTEGER epoch milliseconds, written by getTime() and read back with
         * new Date(long).
         */
        public final static Property InDateTime = new Property(4, java.util.Date.class, "inDateTime", false, "IN_DATE_TIME");
        public final static Property OutDateTime = new Property(5, java.util.Date.class, "outDateTime", false, "OUT_DATE_TIME");
        public final static Property InLat = new Property(6, double.class, "inLat", false, "IN_LAT");
        public final static Property OutLat = new Property(7, Double.class, "outLat", false, "OUT_LAT");
        public final static Property InLong = new Property(8, double.class, "inLong", false, "IN_LONG");
        public final static Property OutLong = new Property(9, Double.class, "outLong", false, "OUT_LONG");
        public final static Property InAddress = new Property(10, String.class, "inAddress", false, "IN_ADDRESS");
        public final static Property OutAddress = new Property(11, String.class, "outAddress", false, "OUT_ADDRESS");
        /**
         * Nullable Boolean stored as INTEGER 1 or 0, or NULL when unset.
         */
        public final static Property IsExported = new Property(12, Boolean.class, "isExported", false, "IS_EXPORTED");
        public final static Property Labels = new Property(13, String.class, "labels", false, "LABELS");
        public final static Property Comment = new Property(14, String.class, "comment", false, "COMMENT");
        public final static Property UserCodeInc = new Property(15, String.class, "userCodeInc", false, "USER_CODE_INC");
    };


    public LogLocationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant passes the DaoSession to AbstractDao.
     */
    public LogLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the prefix makes a repeated create on an existing table a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL columns match the fields bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "'LOG_LOCATION' (" + //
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
                "'IS_EXPORTED' INTEGER," + // 12: isExported
                "'LABELS' TEXT," + // 13: labels
                "'COMMENT' TEXT," + // 14: comment
                "'USER_CODE_INC' TEXT);"); // 15: userCodeInc
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOG_LOCATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LogLocation entity) {
        // A compiled statement is reused across entities, so old bindings are cleared first; any
        // index left unbound below is then written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves "_id" unbound, so AUTOINCREMENT assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These four columns are bound without a null check; a null customer code or visitor code
        // makes Android's bindString throw IllegalArgumentException, and a null inDateTime throws
        // NullPointerException.
        stmt.bindLong(2, entity.getCompanyid());
        stmt.bindString(3, entity.getCustomerCode());
        stmt.bindString(4, entity.getVisitorCode());
        // Example: an entry time of 1.5 seconds after the epoch is stored as 1500.
        stmt.bindLong(5, entity.getInDateTime().getTime());
 
        java.util.Date outDateTime = entity.getOutDateTime();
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
            // true is stored as 1 and false as 0.
            stmt.bindLong(13, isExported ? 1l: 0l);
        }
 
        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(14, labels);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(15, comment);
        }
 
        String userCodeInc = entity.getUserCodeInc();
        if (userCodeInc != null) {
            stmt.bindString(16, userCodeInc);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, for example on a row that has not been
        // assigned an id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogLocation readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the "_id" column, and the other columns follow in
        // Properties order; NOT NULL columns are read without isNull checks.
        LogLocation entity = new LogLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // companyid
            cursor.getString(offset + 2), // customerCode
            cursor.getString(offset + 3), // visitorCode
            new java.util.Date(cursor.getLong(offset + 4)), // inDateTime
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // outDateTime
            cursor.getDouble(offset + 6), // inLat
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // outLat
            cursor.getDouble(offset + 8), // inLong
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // outLong
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // inAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // outAddress
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isExported
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // labels
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // comment
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // userCodeInc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogLocation entity, int offset) {
        // Refills an existing entity in place from the same column layout as the constructor-based
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyid(cursor.getInt(offset + 1));
        entity.setCustomerCode(cursor.getString(offset + 2));
        entity.setVisitorCode(cursor.getString(offset + 3));
        entity.setInDateTime(new java.util.Date(cursor.getLong(offset + 4)));
        entity.setOutDateTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setInLat(cursor.getDouble(offset + 6));
        entity.setOutLat(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setInLong(cursor.getDouble(offset + 8));
        entity.setOutLong(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setInAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOutAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsExported(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setLabels(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setComment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserCodeInc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LogLocation entity, long rowId) {
        // Copies the row id SQLite generated on insert into the entity so later updates and
        // deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogLocation entity) {
        // Null-safe: a null entity has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to run UPDATE statements for this entity.
        return true;
    }

    @Override
    public QueryBuilder<LogLocation> queryBuilder() {
        // Every query built here starts with the company filter, and any later where() conditions
        // are ANDed with it; this includes getEnterLog and getExistingEnterLog.
        return QueryBuilder.internalCreate(this).where(Properties.Companyid.eq(GlobalClass.MyUserDef.companyId));
    }

    @Override
    public List<LogLocation> loadAll() {
        // Appends the company filter to the generated select-all SQL and passes companyId as a
        // string bind argument by concatenating it with "".
        Cursor cursor = db.rawQuery(statements.getSelectAll() + " WHERE COMPANYID = ?", new String[]{"" + GlobalClass.MyUserDef.companyId});
        // The helper reads every row and closes the cursor.
        return loadAllAndCloseCursor(cursor);
    }

    /**
     * A row counts as open when IN_DATE_TIME is set and OUT_DATE_TIME is NULL, restricted to the
     * given customer code and the current company.
     */
    public LogLocation getEnterLog(String customerCode) {
        Query<LogLocation> logLocationQuery = queryBuilder()
                .where(Properties.CustomerCode.eq(customerCode), Properties.InDateTime.isNotNull(), Properties.OutDateTime.isNull())
                .build();

        LogLocation logLocation;
        try {
            // unique() returns null when nothing matches and throws DaoException when more than
            // one row matches.
            logLocation = logLocationQuery.unique();
        } catch (DaoException e) {
            // more than one match: take the first
            List<LogLocation> logLocations = logLocationQuery.list();
            // No ordering is set on the query, so which of several open rows comes first depends
            // on SQLite's row order.
            logLocation = logLocations == null ? null : logLocations.get(0);
        }
        return logLocation;
    }

    /**
     * Looks up the row with the same customer code and id as the given entity, within the current
     * company, using the same null-or-first fallback as getEnterLog.
     */
    public LogLocation getExistingEnterLog(LogLocation logLocation) {
        Query<LogLocation> logLocationQuery = queryBuilder()
                .where(Properties.CustomerCode.eq(logLocation.getCustomerCode()), Properties.Id.eq(logLocation.getId()))
                .build();

        LogLocation existingLog;
        try {
            existingLog = logLocationQuery.unique();
        } catch (DaoException e) {
            // more than one match: take the first
            List<LogLocation> logLocations = logLocationQuery.list();
            existingLog = logLocations == null ? null : logLocations.get(0);
        }
        return existingLog;
    }


    /**
     * Returns true exactly when getEnterLog finds an open row for the customer in the current
     * company.
     */
    public boolean isExit(String customerCode){
        return getEnterLog(customerCode) != null;
    }

}
