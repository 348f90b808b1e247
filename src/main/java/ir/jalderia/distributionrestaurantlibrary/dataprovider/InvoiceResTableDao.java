/*
 * Maps InvoiceResTable entities to rows of the INVOICE_RES_TABLE SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema, bindValues
 * writes an entity into a prepared statement, and the two readEntity methods build or refill an
 * entity from a cursor row. All of them rely on one shared column order: the Properties ordinals 0
 * to 17, the CREATE TABLE column list, the bind indices 1 to 18 and the cursor offsets 0 to 17
 * must line up, so a column that is added or moved must change every one of them together. After
 * an insert, updateKeyAfterInsert copies the new row id back onto the entity.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "INVOICE_RES_TABLE".
*/
public class InvoiceResTableDao extends AbstractDao<InvoiceResTable, Long> {

    /**
     * Table name for this DAO; the SQL in createTable and dropTable spells the name out again as a
     * literal, so a rename must change those strings too.
     */
    public static final String TABLENAME = "INVOICE_RES_TABLE";

    /**
     * Properties of entity InvoiceResTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is also the column's cursor offset, and the bind index is one
         * higher, so Isrecived at ordinal 5 is read at offset+5 and bound at index 6. Only Id is
         * flagged as primary key, and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Companyid = new Property(4, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(5, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Lastpaycode = new Property(6, Integer.class, "lastpaycode", false, "LASTPAYCODE");
        /**
         * Both Date properties are kept in INTEGER columns as epoch milliseconds, not as text.
         */
        public final static Property Lastpaydatetime = new Property(7, Date.class, "lastpaydatetime", false, "LASTPAYDATETIME");
        public final static Property Lastpayprice = new Property(8, Double.class, "lastpayprice", false, "LASTPAYPRICE");
        public final static Property Lastopencode = new Property(9, Integer.class, "lastopencode", false, "LASTOPENCODE");
        public final static Property Lastopendatetime = new Property(10, Date.class, "lastopendatetime", false, "LASTOPENDATETIME");
        public final static Property Lastopenprice = new Property(11, Double.class, "lastopenprice", false, "LASTOPENPRICE");
        public final static Property Opentablecount = new Property(12, Integer.class, "opentablecount", false, "OPENTABLECOUNT");
        public final static Property Chaircount = new Property(13, Integer.class, "chaircount", false, "CHAIRCOUNT");
        /**
         * The three Boolean properties are kept in INTEGER columns as 1 or 0, or as NULL when
         * unset.
         */
        public final static Property IsSettled = new Property(14, Boolean.class, "isSettled", false, "IS_SETTLED");
        public final static Property IsAttend = new Property(15, Boolean.class, "isAttend", false, "IS_ATTEND");
        public final static Property IsOnlineFacture = new Property(16, Boolean.class, "isOnlineFacture", false, "IS_ONLINE_FACTURE");
        public final static Property GuestCount = new Property(17, Integer.class, "guestCount", false, "GUEST_COUNT");
    }


    /**
     * Used when no DaoSession is needed; the second constructor also hands the session to
     * AbstractDao.
     */
    public InvoiceResTableDao(DaoConfig config) {
        super(config);
    }
    
    public InvoiceResTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is the only column declared NOT NULL and UNIQUE, so inserting an entity whose guid
        // repeats an existing row fails with a constraint error. _id uses AUTOINCREMENT, so SQLite
        // does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'INVOICE_RES_TABLE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'CODE' TEXT," + // 2: code
                "'TITLE' TEXT," + // 3: title
                "'COMPANYID' INTEGER," + // 4: companyid
                "'ISRECIVED' INTEGER," + // 5: isrecived
                "'LASTPAYCODE' INTEGER," + // 6: lastpaycode
                "'LASTPAYDATETIME' INTEGER," + // 7: lastpaydatetime
                "'LASTPAYPRICE' REAL," + // 8: lastpayprice
                "'LASTOPENCODE' INTEGER," + // 9: lastopencode
                "'LASTOPENDATETIME' INTEGER," + // 10: lastopendatetime
                "'LASTOPENPRICE' REAL," + // 11: lastopenprice
                "'OPENTABLECOUNT' INTEGER," + // 12: opentablecount
                "'CHAIRCOUNT' INTEGER," + // 13: chaircount
                "'IS_SETTLED' INTEGER," + // 14: isSettled
                "'IS_ATTEND' INTEGER," + // 15: isAttend
                "'IS_ONLINE_FACTURE' INTEGER," + // 16: isOnlineFacture
                "'GUEST_COUNT' INTEGER);"); // 17: guestCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table has already been dropped or was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INVOICE_RES_TABLE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InvoiceResTable entity) {
        // The statement is reused across entities, so its bindings are cleared first. Any
        // parameter skipped below because its field is null then stays NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next AUTOINCREMENT
        // value on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Guid is bound without a null check, matching its NOT NULL column. Android's bindString
        // rejects null with IllegalArgumentException, so every entity must carry a guid before it
        // is saved.
        stmt.bindString(2, entity.getGuid());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(5, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(6, isrecived);
        }
 
        Integer lastpaycode = entity.getLastpaycode();
        if (lastpaycode != null) {
            stmt.bindLong(7, lastpaycode);
        }
 
        Date lastpaydatetime = entity.getLastpaydatetime();
        if (lastpaydatetime != null) {
            // The Date is stored as milliseconds since the epoch, and readEntity rebuilds it with
            // new Date(long). For example, a stored 1000 comes back as one second after the epoch.
            stmt.bindLong(8, lastpaydatetime.getTime());
        }
 
        Double lastpayprice = entity.getLastpayprice();
        if (lastpayprice != null) {
            stmt.bindDouble(9, lastpayprice);
        }
 
        Integer lastopencode = entity.getLastopencode();
        if (lastopencode != null) {
            stmt.bindLong(10, lastopencode);
        }
 
        Date lastopendatetime = entity.getLastopendatetime();
        if (lastopendatetime != null) {
            stmt.bindLong(11, lastopendatetime.getTime());
        }
 
        Double lastopenprice = entity.getLastopenprice();
        if (lastopenprice != null) {
            stmt.bindDouble(12, lastopenprice);
        }
 
        Integer opentablecount = entity.getOpentablecount();
        if (opentablecount != null) {
            stmt.bindLong(13, opentablecount);
        }
 
        Integer chaircount = entity.getChaircount();
        if (chaircount != null) {
            stmt.bindLong(14, chaircount);
        }
 
        Boolean isSettled = entity.getIsSettled();
        if (isSettled != null) {
            // true binds 1 and false binds 0, while null is left unbound and stays NULL, so the
            // column keeps all three states.
            stmt.bindLong(15, isSettled ? 1L: 0L);
        }
 
        Boolean isAttend = entity.getIsAttend();
        if (isAttend != null) {
            stmt.bindLong(16, isAttend ? 1L: 0L);
        }
 
        Boolean isOnlineFacture = entity.getIsOnlineFacture();
        if (isOnlineFacture != null) {
            stmt.bindLong(17, isOnlineFacture ? 1L: 0L);
        }
 
        Integer guestCount = entity.getGuestCount();
        if (guestCount != null) {
            stmt.bindLong(18, guestCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the first position of this entity's columns; the result is
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InvoiceResTable readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code works
        // when other columns come before them; column offset+k holds property ordinal k. Guid is
        // read without a NULL check because its column is NOT NULL. Booleans count any nonzero
        // value as true, so a stored 2 reads as true.
        InvoiceResTable entity = new InvoiceResTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // companyid
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isrecived
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // lastpaycode
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // lastpaydatetime
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // lastpayprice
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // lastopencode
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // lastopendatetime
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // lastopenprice
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // opentablecount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // chaircount
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isSettled
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isAttend
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isOnlineFacture
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // guestCount
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, InvoiceResTable entity, int offset) {
        // Refills an existing entity in place instead of constructing a new one. Every field is
        // overwritten, and each NULL column sets its field to null, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsrecived(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLastpaycode(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLastpaydatetime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLastpayprice(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setLastopencode(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLastopendatetime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setLastopenprice(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setOpentablecount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setChaircount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsSettled(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsAttend(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsOnlineFacture(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setGuestCount(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    @Override
    protected Long updateKeyAfterInsert(InvoiceResTable entity, long rowId) {
        // rowId is the SQLite rowid returned by the insert. Because _id is an INTEGER PRIMARY KEY,
        // that is the same value, so the entity now holds the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InvoiceResTable entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates and refreshes on entities of this table.
        return true;
    }
    
}
