/*
 * Maps Pos objects to rows of the POS SQLite table under greenDAO's AbstractDao: bindValues writes
 * fields into a prepared statement, readEntity and readKey rebuild objects from a cursor row, and
 * updateKeyAfterInsert and getKey keep the entity id equal to the row id. Every column except the
 * _id key is nullable, so each field is bound and read behind a null check and a missing value
 * round-trips as SQL NULL. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal plus one) and the cursor offsets must stay in the same order. Unlike
 * OrderDtlDao it keeps no session reference and defines no relation query.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "POS".
 */
public class PosDao extends AbstractDao<Pos, Long> {

    /**
     * Same text as the literal in createTable and dropTable, which do not use this constant, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "POS";

    /**
     * Properties of entity Pos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the cursor offset and is one less than the bind index: Id is bound at
         * 1, Companyid (ordinal 13) at 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fk = new Property(1, Long.class, "fk", false, "FK");
        public final static Property JalaliDate = new Property(2, String.class, "jalaliDate", false, "JALALI_DATE");
        /**
         * Ts is a Long stored as INTEGER; JalaliDate before it is a separate TEXT column, and
         * nothing in this class converts between the two.
         */
        public final static Property Ts = new Property(3, Long.class, "ts", false, "TS");
        public final static Property Terminalno = new Property(4, String.class, "terminalno", false, "TERMINALNO");
        public final static Property Merchantid = new Property(5, String.class, "merchantid", false, "MERCHANTID");
        public final static Property Posserial = new Property(6, String.class, "posserial", false, "POSSERIAL");
        public final static Property Reservenumber = new Property(7, String.class, "reservenumber", false, "RESERVENUMBER");
        public final static Property Tracenumber = new Property(8, String.class, "tracenumber", false, "TRACENUMBER");
        public final static Property Rrn = new Property(9, String.class, "rrn", false, "RRN");
        public final static Property Ref = new Property(10, String.class, "ref", false, "REF");
        /**
         * Amount is a String stored as TEXT, so SQL comparisons and sorting on it are textual,
         * e.g. "90" sorts after "100".
         */
        public final static Property Amount = new Property(11, String.class, "amount", false, "AMOUNT");
        public final static Property Maskedpan = new Property(12, String.class, "maskedpan", false, "MASKEDPAN");
        public final static Property Companyid = new Property(13, Integer.class, "companyid", false, "COMPANYID");
    }

    public PosDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to AbstractDao; this class keeps no copy of it and does not override
     * attachEntity.
     */
    public PosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; AUTOINCREMENT means a row id is not handed out again
        // after the row holding it is deleted.
        db.execSQL("CREATE TABLE " + constraint + "'POS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'FK' INTEGER," + // 1: fk
                "'JALALI_DATE' TEXT," + // 2: jalaliDate
                "'TS' INTEGER," + // 3: ts
                "'TERMINALNO' TEXT," + // 4: terminalno
                "'MERCHANTID' TEXT," + // 5: merchantid
                "'POSSERIAL' TEXT," + // 6: posserial
                "'RESERVENUMBER' TEXT," + // 7: reservenumber
                "'TRACENUMBER' TEXT," + // 8: tracenumber
                "'RRN' TEXT," + // 9: rrn
                "'REF' TEXT," + // 10: ref
                "'AMOUNT' TEXT," + // 11: amount
                "'MASKEDPAN' TEXT," + // 12: maskedpan
                "'COMPANYID' INTEGER);"); // 13: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Pos entity) {
        // Every field is optional and skipped when null, so clearing first leaves those parameters
        // NULL instead of any value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        Long fk = entity.getFk();
        if (fk != null) {
            stmt.bindLong(2, fk);
        }
 
        String jalaliDate = entity.getJalaliDate();
        if (jalaliDate != null) {
            stmt.bindString(3, jalaliDate);
        }
 
        Long ts = entity.getTs();
        if (ts != null) {
            stmt.bindLong(4, ts);
        }
 
        String terminalno = entity.getTerminalno();
        if (terminalno != null) {
            stmt.bindString(5, terminalno);
        }
 
        String merchantid = entity.getMerchantid();
        if (merchantid != null) {
            stmt.bindString(6, merchantid);
        }
 
        String posserial = entity.getPosserial();
        if (posserial != null) {
            stmt.bindString(7, posserial);
        }
 
        String reservenumber = entity.getReservenumber();
        if (reservenumber != null) {
            stmt.bindString(8, reservenumber);
        }
 
        String tracenumber = entity.getTracenumber();
        if (tracenumber != null) {
            stmt.bindString(9, tracenumber);
        }
 
        String rrn = entity.getRrn();
        if (rrn != null) {
            stmt.bindString(10, rrn);
        }
 
        String ref = entity.getRef();
        if (ref != null) {
            stmt.bindString(11, ref);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(12, amount);
        }
 
        String maskedpan = entity.getMaskedpan();
        if (maskedpan != null) {
            stmt.bindString(13, maskedpan);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // Parameter 14 is the last one and matches ordinal 13, the final column in
            // createTable.
            stmt.bindLong(14, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset; with offset 0 that is _id itself, and a NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Pos readEntity(Cursor cursor, int offset) {
        // All 14 columns go through isNull, so a NULL column yields a null field rather than 0
        // from the primitive getters.
        Pos entity = new Pos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fk
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jalaliDate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ts
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // terminalno
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // merchantid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // posserial
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reservenumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tracenumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // rrn
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ref
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // amount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // maskedpan
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // companyid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Pos entity, int offset) {
        // Refills an existing Pos in place with the same column layout; NULL columns overwrite the
        // field with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFk(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJalaliDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTs(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTerminalno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMerchantid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosserial(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReservenumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTracenumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRrn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRef(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAmount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMaskedpan(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompanyid(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Pos entity, long rowId) {
        // Stores the row id SQLite returned, so getKey finds the inserted row for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Pos entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing instances through the three-argument
        // readEntity.
        return true;
    }

}
