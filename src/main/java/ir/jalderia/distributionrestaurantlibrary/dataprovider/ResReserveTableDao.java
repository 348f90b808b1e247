/*
 * Maps ResReserveTable objects to the RES_RESERVE_TABLE SQLite table for greenDAO's AbstractDao,
 * which runs the actual insert, query, update and delete calls and invokes the hooks here.
 * Properties, createTable, bindValues and both readEntity methods share one column order, ordinals
 * 0 to 10, so each column's ordinal is its cursor offset and one less than its bind index. Writing
 * goes from the entity getters through bindValues; reading goes from the cursor through readEntity
 * into the constructor or the setters. After an insert, updateKeyAfterInsert copies the new row id
 * back into the entity.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RES_RESERVE_TABLE".
 */
public class ResReserveTableDao extends AbstractDao<ResReserveTable, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out again instead of using this
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "RES_RESERVE_TABLE";

    /**
     * Properties of entity ResReserveTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key (fourth argument true) and maps to column _id; the
         * first argument is the ordinal that the bind and read code below relies on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableCode = new Property(1, String.class, "tableCode", false, "TABLE_CODE");
        public final static Property CustomerName = new Property(2, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property FromReserveDate = new Property(3, java.util.Date.class, "fromReserveDate", false, "FROM_RESERVE_DATE");
        public final static Property ToReserveDate = new Property(4, java.util.Date.class, "toReserveDate", false, "TO_RESERVE_DATE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Isrecived = new Property(6, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Companyid = new Property(7, Long.class, "companyid", false, "COMPANYID");
        public final static Property PartyId = new Property(8, Long.class, "partyId", false, "PARTY_ID");
        public final static Property InvoiceId = new Property(9, Long.class, "invoiceId", false, "INVOICE_ID");
        public final static Property FacCode = new Property(10, String.class, "facCode", false, "FAC_CODE");
    }

    public ResReserveTableDao(DaoConfig config) {
        super(config);
    }

    public ResReserveTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // 'RES_RESERVE_TABLE' (...), so running it against an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both dates are INTEGER columns holding epoch milliseconds, and no column is NOT NULL, so
        // any entity field may be null; AUTOINCREMENT on _id lets SQLite pick a new id when none
        // is bound.
        db.execSQL("CREATE TABLE " + constraint + "'RES_RESERVE_TABLE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TABLE_CODE' TEXT," + // 1: tableCode
                "'CUSTOMER_NAME' TEXT," + // 2: customerName
                "'FROM_RESERVE_DATE' INTEGER," + // 3: fromReserveDate
                "'TO_RESERVE_DATE' INTEGER," + // 4: toReserveDate
                "'DESCRIPTION' TEXT," + // 5: description
                "'ISRECIVED' INTEGER," + // 6: isrecived
                "'COMPANYID' INTEGER," + // 7: companyid
                "'PARTY_ID' INTEGER," + // 8: partyId
                "'INVOICE_ID' INTEGER," + // 9: invoiceId
                "'FAC_CODE' TEXT);"); // 10: facCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RES_RESERVE_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ResReserveTable entity) {
        // The statement is reused across entities and null fields below are skipped rather than
        // bound, so without clearing first a null field would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based: the column with ordinal n in Properties goes to index n+1, for
        // example tableCode, ordinal 1, at index 2.
        Long id = entity.getId();
        // A null id leaves _id unbound, that is NULL after clearBindings, so SQLite generates the
        // key; a non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableCode = entity.getTableCode();
        if (tableCode != null) {
            stmt.bindString(2, tableCode);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(3, customerName);
        }
 
        java.util.Date fromReserveDate = entity.getFromReserveDate();
        if (fromReserveDate != null) {
            // Stored as milliseconds from Date.getTime(), matching the new Date(long) in both
            // readEntity methods.
            stmt.bindLong(4, fromReserveDate.getTime());
        }
 
        java.util.Date toReserveDate = entity.getToReserveDate();
        if (toReserveDate != null) {
            stmt.bindLong(5, toReserveDate.getTime());
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            // The Integer is widened to long for binding; both readEntity methods read it back
            // with getInt.
            stmt.bindLong(7, isrecived);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(8, companyid);
        }
 
        Long partyId = entity.getPartyId();
        if (partyId != null) {
            stmt.bindLong(9, partyId);
        }
 
        Long invoiceId = entity.getInvoiceId();
        if (invoiceId != null) {
            stmt.bindLong(10, invoiceId);
        }
 
        String facCode = entity.getFacCode();
        if (facCode != null) {
            stmt.bindString(11, facCode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is non-zero when its
        // columns follow others in a row; only the _id column is read, and NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ResReserveTable readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before its getter, because Cursor getters return
        // primitives and cannot yield null; the argument order must match the entity constructor's
        // parameter order.
        ResReserveTable entity = new ResReserveTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tableCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // customerName
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // fromReserveDate
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // toReserveDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isrecived
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // companyid
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // partyId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // invoiceId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // facCode
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResReserveTable entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and null
        // rules as the constructor form; a NULL column sets the field to null rather than keeping
        // the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustomerName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromReserveDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setToReserveDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsrecived(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCompanyid(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPartyId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setInvoiceId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFacCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ResReserveTable entity, long rowId) {
        // Called after an insert with the row id SQLite returned; storing it in the entity lets a
        // later update or delete of this same object find the new row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ResReserveTable entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True tells AbstractDao that existing instances may be changed in place, which is what
        // the three-argument readEntity does.
        return true;
    }

}
