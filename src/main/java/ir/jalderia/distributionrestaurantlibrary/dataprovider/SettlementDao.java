/*
 * Maps Settlement objects to rows of the SETTLEMENT table for greenDAO, which calls the overridden
 * hooks here to move values between entity fields, SQLite statements and cursors. Each field has
 * one ordinal shared by Properties, the CREATE TABLE column order, the bind index (ordinal plus
 * one) and the cursor offset, so adding or moving a column means changing all four places
 * together. Deep loading builds one SELECT that left-joins PARTY and INVOICE_RES_TABLE, then reads
 * the settlement, party and invoice column blocks from each row in that order. The query builder
 * handed out is already limited to the current company id, and getMaxCode reports the largest CODE
 * read as a number.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import ir.jalderia.tncFramework.dataprovider.Party;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "SETTLEMENT".
 */
public class SettlementDao extends AbstractDao<ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement, Long> {

    /**
     * Table name also used by getMaxCode when it builds its raw SQL.
     */
    public static final String TABLENAME = "SETTLEMENT";

    /**
     * Properties of entity Settlement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag); readKey and both readEntity methods read
         * it at offset + 0, and bindValues binds it at index 1. A new entry here needs the same
         * ordinal in createTable, bindValues and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only column declared NOT NULL UNIQUE, so bindValues binds it and readEntity reads it
         * without a null check.
         */
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Companyid = new Property(2, Integer.class, "companyid", false, "COMPANYID");
        /**
         * Date properties are stored as INTEGER milliseconds from Date.getTime().
         */
        public final static Property Actiondate = new Property(3, java.util.Date.class, "actiondate", false, "ACTIONDATE");
        public final static Property Owner = new Property(4, String.class, "owner", false, "OWNER");
        public final static Property Serverid = new Property(5, Long.class, "serverid", false, "SERVERID");
        public final static Property Amount = new Property(6, Double.class, "amount", false, "AMOUNT");
        public final static Property Discount = new Property(7, Double.class, "discount", false, "DISCOUNT");
        public final static Property Cachvalue = new Property(8, Double.class, "cachvalue", false, "CACHVALUE");
        public final static Property Electronicvalue = new Property(9, Double.class, "electronicvalue", false, "ELECTRONICVALUE");
        /**
         * Join key that getSelectDeep matches against PARTY._id.
         */
        public final static Property Partyid = new Property(10, Long.class, "partyid", false, "PARTYID");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, or NULL when unset.
         */
        public final static Property Ispayout = new Property(11, Boolean.class, "ispayout", false, "ISPAYOUT");
        public final static Property Isexported = new Property(12, Boolean.class, "isexported", false, "ISEXPORTED");
        public final static Property Code = new Property(13, String.class, "code", false, "CODE");
        public final static Property Issuedate = new Property(14, java.util.Date.class, "issuedate", false, "ISSUEDATE");
        public final static Property Posterminalno = new Property(15, String.class, "posterminalno", false, "POSTERMINALNO");
        public final static Property Posmerchantid = new Property(16, String.class, "posmerchantid", false, "POSMERCHANTID");
        public final static Property Posserial = new Property(17, String.class, "posserial", false, "POSSERIAL");
        public final static Property Postracenumber = new Property(18, String.class, "postracenumber", false, "POSTRACENUMBER");
        public final static Property Posamount = new Property(19, String.class, "posamount", false, "POSAMOUNT");
        public final static Property Posmaskedpan = new Property(20, String.class, "posmaskedpan", false, "POSMASKEDPAN");
        public final static Property Poserror = new Property(21, String.class, "poserror", false, "POSERROR");
        public final static Property Ispossucceed = new Property(22, Boolean.class, "ispossucceed", false, "ISPOSSUCCEED");
        public final static Property Posdate = new Property(23, String.class, "posdate", false, "POSDATE");
        public final static Property Postime = new Property(24, String.class, "postime", false, "POSTIME");
        public final static Property Posreservenumber = new Property(25, String.class, "posreservenumber", false, "POSRESERVENUMBER");
        public final static Property Posrrn = new Property(26, String.class, "posrrn", false, "POSRRN");
        public final static Property Posref = new Property(27, String.class, "posref", false, "POSREF");
        public final static Property FundSarfasl = new Property(28, String.class, "fundSarfasl", false, "FUND_SARFASL");
        public final static Property AccountSarfasl = new Property(29, String.class, "accountSarfasl", false, "ACCOUNT_SARFASL");
        public final static Property BankCode = new Property(30, String.class, "bankCode", false, "BANK_CODE");
        public final static Property Description = new Property(31, String.class, "description", false, "DESCRIPTION");
        public final static Property State = new Property(32, Integer.class, "state", false, "STATE");
        /**
         * Join key that getSelectDeep matches against INVOICE_RES_TABLE._id; the InvoiceId column
         * below plays no part in the deep join.
         */
        public final static Property Invresid = new Property(33, Long.class, "invresid", false, "INVRESID");
        public final static Property InvoiceId = new Property(34, Long.class, "invoiceId", false, "INVOICE_ID");
        public final static Property TypeChar = new Property(35, String.class, "typeChar", false, "TYPE_CHAR");
        public final static Property CostIncomeCode = new Property(36, String.class, "costIncomeCode", false, "COST_INCOME_CODE");
        public final static Property CostIncomeHeadingCode = new Property(37, String.class, "costIncomeHeadingCode", false, "COST_INCOME_HEADING_CODE");
    }

    /**
     * Set only by the two-argument constructor; getSelectDeep, loadCurrentDeep and attachEntity
     * all use it, so the deep-load methods need a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Deep-select SQL, built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so the deep-load methods can't run on a DAO built this way.
     */
    public SettlementDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because the deep-load methods ask it for the Party
     * and InvoiceResTable DAOs.
     */
    public SettlementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals, since cursors are read by position.
        // AUTOINCREMENT makes SQLite give each new row an id above any used before, and the UNIQUE
        // GUID makes a second insert with the same guid fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'SETTLEMENT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'COMPANYID' INTEGER," + // 2: companyid
                "'ACTIONDATE' INTEGER," + // 3: actiondate
                "'OWNER' TEXT," + // 4: owner
                "'SERVERID' INTEGER," + // 5: serverid
                "'AMOUNT' REAL," + // 6: amount
                "'DISCOUNT' REAL," + // 7: discount
                "'CACHVALUE' REAL," + // 8: cachvalue
                "'ELECTRONICVALUE' REAL," + // 9: electronicvalue
                "'PARTYID' INTEGER," + // 10: partyid
                "'ISPAYOUT' INTEGER," + // 11: ispayout
                "'ISEXPORTED' INTEGER," + // 12: isexported
                "'CODE' TEXT," + // 13: code
                "'ISSUEDATE' INTEGER," + // 14: issuedate
                "'POSTERMINALNO' TEXT," + // 15: posterminalno
                "'POSMERCHANTID' TEXT," + // 16: posmerchantid
                "'POSSERIAL' TEXT," + // 17: posserial
                "'POSTRACENUMBER' TEXT," + // 18: postracenumber
                "'POSAMOUNT' TEXT," + // 19: posamount
                "'POSMASKEDPAN' TEXT," + // 20: posmaskedpan
                "'POSERROR' TEXT," + // 21: poserror
                "'ISPOSSUCCEED' INTEGER," + // 22: ispossucceed
                "'POSDATE' TEXT," + // 23: posdate
                "'POSTIME' TEXT," + // 24: postime
                "'POSRESERVENUMBER' TEXT," + // 25: posreservenumber
                "'POSRRN' TEXT," + // 26: posrrn
                "'POSREF' TEXT," + // 27: posref
                "'FUND_SARFASL' TEXT," + // 28: fundSarfasl
                "'ACCOUNT_SARFASL' TEXT," + // 29: accountSarfasl
                "'BANK_CODE' TEXT," + // 30: bankCode
                "'DESCRIPTION' TEXT," + // 31: description
                "'STATE' INTEGER," + // 32: state
                "'INVRESID' INTEGER," + // 33: invresid
                "'INVOICE_ID' INTEGER," + // 34: invoiceId
                "'TYPE_CHAR' TEXT," + // 35: typeChar
                "'COST_INCOME_CODE' TEXT," + // 36: costIncomeCode
                "'COST_INCOME_HEADING_CODE' TEXT);"); // 37: costIncomeHeadingCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SETTLEMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Settlement entity) {
        // greenDAO reuses compiled statements, so earlier bindings are cleared first; without this
        // a field that is null now would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id stays unbound and so NULL, letting SQLite assign the next _id on insert;
        // updateKeyAfterInsert then copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString throws IllegalArgumentException on null, so guid must be set before
        // any insert or update.
        stmt.bindString(2, entity.getGuid());
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(3, companyid);
        }
 
        // Stored as milliseconds; a Date one second after the epoch binds as 1000, and readEntity
        // rebuilds it with new Date(1000).
        java.util.Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            stmt.bindLong(4, actiondate.getTime());
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(5, owner);
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(6, serverid);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(7, amount);
        }
 
        Double discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindDouble(8, discount);
        }
 
        Double cachvalue = entity.getCachvalue();
        if (cachvalue != null) {
            stmt.bindDouble(9, cachvalue);
        }
 
        Double electronicvalue = entity.getElectronicvalue();
        if (electronicvalue != null) {
            stmt.bindDouble(10, electronicvalue);
        }
 
        Long partyid = entity.getPartyid();
        if (partyid != null) {
            stmt.bindLong(11, partyid);
        }
 
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        Boolean ispayout = entity.getIspayout();
        if (ispayout != null) {
            stmt.bindLong(12, ispayout ? 1L: 0L);
        }
 
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            stmt.bindLong(13, isexported ? 1L: 0L);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(14, code);
        }
 
        java.util.Date issuedate = entity.getIssuedate();
        if (issuedate != null) {
            stmt.bindLong(15, issuedate.getTime());
        }
 
        String posterminalno = entity.getPosterminalno();
        if (posterminalno != null) {
            stmt.bindString(16, posterminalno);
        }
 
        String posmerchantid = entity.getPosmerchantid();
        if (posmerchantid != null) {
            stmt.bindString(17, posmerchantid);
        }
 
        String posserial = entity.getPosserial();
        if (posserial != null) {
            stmt.bindString(18, posserial);
        }
 
        String postracenumber = entity.getPostracenumber();
        if (postracenumber != null) {
            stmt.bindString(19, postracenumber);
        }
 
        String posamount = entity.getPosamount();
        if (posamount != null) {
            stmt.bindString(20, posamount);
        }
 
        String posmaskedpan = entity.getPosmaskedpan();
        if (posmaskedpan != null) {
            stmt.bindString(21, posmaskedpan);
        }
 
        String poserror = entity.getPoserror();
        if (poserror != null) {
            stmt.bindString(22, poserror);
        }
 
        Boolean ispossucceed = entity.getIspossucceed();
        if (ispossucceed != null) {
            stmt.bindLong(23, ispossucceed ? 1L: 0L);
        }
 
        String posdate = entity.getPosdate();
        if (posdate != null) {
            stmt.bindString(24, posdate);
        }
 
        String postime = entity.getPostime();
        if (postime != null) {
            stmt.bindString(25, postime);
        }
 
        String posreservenumber = entity.getPosreservenumber();
        if (posreservenumber != null) {
            stmt.bindString(26, posreservenumber);
        }
 
        String posrrn = entity.getPosrrn();
        if (posrrn != null) {
            stmt.bindString(27, posrrn);
        }
 
        String posref = entity.getPosref();
        if (posref != null) {
            stmt.bindString(28, posref);
        }
 
        String fundSarfasl = entity.getFundSarfasl();
        if (fundSarfasl != null) {
            stmt.bindString(29, fundSarfasl);
        }
 
        String accountSarfasl = entity.getAccountSarfasl();
        if (accountSarfasl != null) {
            stmt.bindString(30, accountSarfasl);
        }
 
        String bankCode = entity.getBankCode();
        if (bankCode != null) {
            stmt.bindString(31, bankCode);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(32, description);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(33, state);
        }
 
        Long invresid = entity.getInvresid();
        if (invresid != null) {
            stmt.bindLong(34, invresid);
        }
 
        Long invoiceId = entity.getInvoiceId();
        if (invoiceId != null) {
            stmt.bindLong(35, invoiceId);
        }
 
        String typeChar = entity.getTypeChar();
        if (typeChar != null) {
            stmt.bindString(36, typeChar);
        }
 
        String costIncomeCode = entity.getCostIncomeCode();
        if (costIncomeCode != null) {
            stmt.bindString(37, costIncomeCode);
        }
 
        String costIncomeHeadingCode = entity.getCostIncomeHeadingCode();
        if (costIncomeHeadingCode != null) {
            // Last bind index is 38, ordinal 37 plus one, matching the final column of
            // createTable.
            stmt.bindString(38, costIncomeHeadingCode);
        }
    }

    @Override
    protected void attachEntity(Settlement entity) {
        super.attachEntity(entity);
        // Hands the entity the session this DAO holds, which is null when the one-argument
        // constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is the first column of the row block that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Settlement readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the ordinals exactly; moving one column without
        // the others shifts every value after it into the wrong field.
        Settlement entity = new Settlement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // companyid
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // actiondate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // owner
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // serverid
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // amount
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // discount
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // cachvalue
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // electronicvalue
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // partyid
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // ispayout
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isexported
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // code
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // issuedate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // posterminalno
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // posmerchantid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // posserial
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // postracenumber
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // posamount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // posmaskedpan
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // poserror
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // ispossucceed
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // posdate
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // postime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // posreservenumber
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // posrrn
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // posref
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // fundSarfasl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // accountSarfasl
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // bankCode
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // description
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // state
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // invresid
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // invoiceId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // typeChar
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // costIncomeCode
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // costIncomeHeadingCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Settlement entity, int offset) {
        // Overwrites every field of an existing instance, id included, so a cached object can be
        // refreshed in place from a cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without isNull, relying on the NOT NULL constraint on GUID.
        entity.setGuid(cursor.getString(offset + 1));
        entity.setCompanyid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setActiondate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setOwner(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setServerid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAmount(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setDiscount(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCachvalue(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setElectronicvalue(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setPartyid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // Reads the stored 0/1 as a short; NULL stays null rather than becoming false.
        entity.setIspayout(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsexported(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIssuedate(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setPosterminalno(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPosmerchantid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPosserial(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPostracenumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPosamount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPosmaskedpan(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPoserror(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIspossucceed(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setPosdate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPostime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPosreservenumber(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPosrrn(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPosref(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFundSarfasl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAccountSarfasl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setBankCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDescription(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setState(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setInvresid(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setInvoiceId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setTypeChar(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCostIncomeCode(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCostIncomeHeadingCode(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Settlement entity, long rowId) {
        // For a table whose key is INTEGER PRIMARY KEY, the insert's rowId is the new _id, so it
        // is written back into the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Settlement entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that existing instances may be updated in place, such as
        // through the three-argument readEntity.
        return true;
    }

    /**
     * Returns the largest CODE taken as an integer, or 0 when the table is empty or every CODE is
     * NULL.
     */
    public long getMaxCode() {
        // CODE is a TEXT column, so each value is cast to INTEGER before MAX compares them as numbers.
        String query = "SELECT MAX(CAST(" + Properties.Code.columnName + " AS INTEGER)) FROM " + TABLENAME;
        // The query runs through DB.db and takes no arguments.
        Cursor cursor = DB.db.rawQuery(query, null);
        try {
            // An aggregate query always yields one row; on an empty table MAX is NULL and
            // Android's getLong returns 0 for it. With codes "7", "12" and "9" the cast makes 12
            // the result, where a text MAX would pick "9"; text that doesn't start with digits
            // casts to 0 in SQLite.
            if (cursor.moveToNext())
                return cursor.getLong(0);

            // Reached only if the cursor has no row at all.
            return 0;
        } finally {
            // Closes the cursor on both the return path and any exception.
            cursor.close();
        }
    }


    /**
     * Builds the deep SELECT once and caches it in selectDeep. Column order is settlement (alias
     * T), then party (T0), then invoice (T1), and loadCurrentDeep depends on that order to find
     * each block.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Takes the party column list from the session's PartyDao, so it follows that DAO's
            // own column set.
            SqlUtils.appendColumns(builder, "T0", daoSession.getPartyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getInvoiceResTableDao().getAllColumns());
            builder.append(" FROM SETTLEMENT T");
            // LEFT JOIN keeps settlements whose PARTYID is NULL or has no match; their party
            // columns come back as NULL.
            builder.append(" LEFT JOIN PARTY T0 ON T.'PARTYID'=T0.'_id'");
            // Same rule for INVRESID: a settlement with no matching invoice row is still returned.
            builder.append(" LEFT JOIN INVOICE_RES_TABLE T1 ON T.'INVRESID'=T1.'_id'");
            // Trailing space so callers can append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Turns one joined row into a Settlement with its Party and InvoiceResTable set. Offsets step
     * through the blocks laid out by getSelectDeep.
     */
    protected Settlement loadCurrentDeep(Cursor cursor, boolean lock) {
        // Settlement columns start at 0; lock is passed on to the identity-scope handling in
        // loadCurrent.
        Settlement entity = loadCurrent(cursor, 0, lock);
        // Settlement has 38 columns, so party columns start at offset 38.
        int offset = getAllColumns().length;

        Party party = loadCurrentOther(daoSession.getPartyDao(), cursor, offset);
        entity.setParty(party);
        // Moves past the party block; if PartyDao has P columns, the invoice block starts at 38 +
        // P.
        offset += daoSession.getPartyDao().getAllColumns().length;

        InvoiceResTable invoiceResTable = loadCurrentOther(daoSession.getInvoiceResTableDao(), cursor, offset);
        entity.setInvoiceResTable(invoiceResTable);

        return entity;    
    }
    
    /**
     * Loads one settlement by id together with its party and invoice row. Returns null for a null
     * key or when no row matches.
     */
    public Settlement loadDeep(Long key) {
        // Deep loading by key supports only a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's key column with a ? placeholder, giving roughly WHERE
        // T._id=?.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text; SQLite applies the INTEGER affinity of _id when comparing, so
        // "42" matches id 42.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty cursor means no settlement has this id.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row for a primary key is treated as an error rather than picking
                // one.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because only this single row is loaded, without the batch locking
            // in loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Settlement objects. */    
    public List<Settlement> loadAllDeepFromCursor(Cursor cursor) {
        // Count sizes the list and the identity-scope reservation ahead of the loop.
        int count = cursor.getCount();
        List<Settlement> list = new ArrayList<Settlement>(count);
        
        // An empty cursor skips the locking and returns an empty list.
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch instead of once per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes lock false because the scope lock is already held for this loop.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so an exception while reading a row doesn't leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Same as loadAllDeepFromCursor but closes the cursor afterwards, including when reading
     * fails.
     */
    protected List<Settlement> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Settlement> queryDeep(String where, String... selectionArg) {
        // The where text is appended unchanged after the deep SELECT, so it must begin with its
        // own keyword and use the T, T0 and T1 aliases; for example queryDeep("WHERE T.'STATE'=?",
        // "2") binds "2" to the placeholder.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

    @Override
    public QueryBuilder<Settlement> queryBuilder() {
        // Each builder starts with a COMPANYID filter taken from GlobalClass.MyUserDef.companyId
        // at the time of the call, so callers only see that company's rows. Rows with a NULL
        // COMPANYID never match the equality test.
        return QueryBuilder.internalCreate(this).where(Properties.Companyid.eq(GlobalClass.MyUserDef.companyId));
    }

}
