/*
 * Maps PartyChequeInfo entities to rows of the PARTY_CHEQUE_INFO SQLite table through greenDAO's
 * AbstractDao. bindValues writes entity fields into a prepared statement by column position,
 * readKey and the two readEntity methods read them back from a cursor, and the Properties ordinals
 * tie both directions to the same column order. The deep-load path builds one SELECT that
 * left-joins PARTY on PARTYID, reads this table's columns first and the Party columns right after
 * them, then attaches the Party to the entity. The session given to the two-argument constructor
 * is what attachEntity, getSelectDeep and loadCurrentDeep use to reach the session and PartyDao.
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

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table PARTY_CHEQUE_INFO.
 */
public class PartyChequeInfoDao extends AbstractDao<PartyChequeInfo, Long> {

    /**
     * createTable, dropTable and getSelectDeep spell this table name out literally, so renaming
     * the table means changing all of them, not just this constant.
     */
    public static final String TABLENAME = "PARTY_CHEQUE_INFO";

    /**
     * Properties of entity PartyChequeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the cursor position used by readEntity and is one less than the bind index
         * used by bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds a PARTY row id; the deep query matches it against PARTY._id.
         */
        public final static Property Partyid = new Property(1, Long.class, "partyid", false, "PARTYID");
        public final static Property Amount = new Property(2, Double.class, "amount", false, "AMOUNT");
        public final static Property CreationDate = new Property(3, Long.class, "creationDate", false, "CREATION_DATE");
        public final static Property DueDate = new Property(4, Long.class, "dueDate", false, "DUE_DATE");
        public final static Property AttainDate = new Property(5, Long.class, "attainDate", false, "ATTAIN_DATE");
        public final static Property BankName = new Property(6, String.class, "bankName", false, "BANK_NAME");
        public final static Property FundName = new Property(7, String.class, "fundName", false, "FUND_NAME");
        public final static Property BackNo = new Property(8, String.class, "backNo", false, "BACK_NO");
        public final static Property ChequeNo = new Property(9, String.class, "chequeNo", false, "CHEQUE_NO");
        public final static Property AccountNumber = new Property(10, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property SerialNumber = new Property(11, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property SayyadNumber = new Property(12, String.class, "sayyadNumber", false, "SAYYAD_NUMBER");
        public final static Property DocumentNumber = new Property(13, String.class, "documentNumber", false, "DOCUMENT_NUMBER");
        /**
         * Isrecived and Companyid are Integer here, so they are bound with bindLong after widening
         * and read back with getInt.
         */
        public final static Property Isrecived = new Property(14, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Companyid = new Property(15, Integer.class, "companyid", false, "COMPANYID");
        public final static Property SarfaslName = new Property(16, String.class, "sarfaslName", false, "SARFASL_NAME");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;

    /**
     * Cached SQL prefix for deep queries, built on the first getSelectDeep call and reused
     * afterwards.
     */
    private String selectDeep;


    public PartyChequeInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeping the session lets attached entities receive it and lets the deep queries fetch
     * PartyDao's columns and loader.
     */
    public PartyChequeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing table is left
        // alone; with false, creating over an existing table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, the bind indexes and
        // the readEntity positions; AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'PARTY_CHEQUE_INFO' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PARTYID' INTEGER," + // 1: partyid
                "'AMOUNT' REAL," + // 2: amount
                "'CREATION_DATE' INTEGER," + // 3: creationDate
                "'DUE_DATE' INTEGER," + // 4: dueDate
                "'ATTAIN_DATE' INTEGER," + // 5: attainDate
                "'BANK_NAME' TEXT," + // 6: bankName
                "'FUND_NAME' TEXT," + // 7: fundName
                "'BACK_NO' TEXT," + // 8: backNo
                "'CHEQUE_NO' TEXT," + // 9: chequeNo
                "'ACCOUNT_NUMBER' TEXT," + // 10: accountNumber
                "'SERIAL_NUMBER' TEXT," + // 11: serialNumber
                "'SAYYAD_NUMBER' TEXT," + // 12: sayyadNumber
                "'DOCUMENT_NUMBER' TEXT," + // 13: documentNumber
                "'ISRECIVED' INTEGER," + // 14: isrecived
                "'COMPANYID' INTEGER," + // 15: companyid
                "'SARFASL_NAME' TEXT);"); // 16: sarfaslName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS 'PARTY_CHEQUE_INFO', which does
        // nothing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PARTY_CHEQUE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PartyChequeInfo entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so ordinal n binds at n + 1; a null id leaves slot 1 NULL,
        // which on insert lets SQLite assign the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long partyid = entity.getPartyid();
        if (partyid != null) {
            stmt.bindLong(2, partyid);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(3, amount);
        }
 
        Long creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindLong(4, creationDate);
        }
 
        Long dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(5, dueDate);
        }
 
        Long attainDate = entity.getAttainDate();
        if (attainDate != null) {
            stmt.bindLong(6, attainDate);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(7, bankName);
        }
 
        String fundName = entity.getFundName();
        if (fundName != null) {
            stmt.bindString(8, fundName);
        }
 
        String backNo = entity.getBackNo();
        if (backNo != null) {
            stmt.bindString(9, backNo);
        }
 
        String chequeNo = entity.getChequeNo();
        if (chequeNo != null) {
            stmt.bindString(10, chequeNo);
        }
 
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(11, accountNumber);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(12, serialNumber);
        }
 
        String sayyadNumber = entity.getSayyadNumber();
        if (sayyadNumber != null) {
            stmt.bindString(13, sayyadNumber);
        }
 
        String documentNumber = entity.getDocumentNumber();
        if (documentNumber != null) {
            stmt.bindString(14, documentNumber);
        }
 
        // The Integer is unboxed and widened to long because SQLiteStatement has no int binder.
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(15, isrecived);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(16, companyid);
        }
 
        String sarfaslName = entity.getSarfaslName();
        if (sarfaslName != null) {
            stmt.bindString(17, sarfaslName);
        }
    }

    @Override
    protected void attachEntity(PartyChequeInfo entity) {
        super.attachEntity(entity);
        // Hands the entity the session this DAO was built with, which is null after the
        // one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets a caller read the key from a wider joined row; position offset + 0 is
        // _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PartyChequeInfo readEntity(Cursor cursor, int offset) {
        // Arguments must follow column order; checking isNull first keeps a NULL column as null
        // instead of the 0 or 0.0 the cursor getters would return.
        PartyChequeInfo entity = new PartyChequeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // partyid
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // amount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // creationDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // dueDate
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // attainDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bankName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fundName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // backNo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chequeNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // accountNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // serialNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sayyadNumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // documentNumber
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isrecived
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // companyid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // sarfaslName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartyChequeInfo entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including setting null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartyid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAmount(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCreationDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDueDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAttainDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBankName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFundName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBackNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChequeNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccountNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSerialNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSayyadNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDocumentNumber(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsrecived(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCompanyid(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSarfaslName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PartyChequeInfo entity, long rowId) {
        // Copies SQLite's row id into the entity after an insert, e.g. an entity inserted with a
        // null id that becomes row 42 now has id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PartyChequeInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates for this entity type.
        return true;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Selects this table's columns under alias T, then all PartyDao columns under alias
            // T0, so each joined row holds both entities side by side.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPartyDao().getAllColumns());
            builder.append(" FROM PARTY_CHEQUE_INFO T");
            // LEFT JOIN keeps cheques whose PARTYID is null or matches no party; those rows carry
            // NULL party columns.
            builder.append(" LEFT JOIN PARTY T0 ON T.'PARTYID'=T0.'_id'");
            // The trailing space lets callers append WHERE directly, as loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PartyChequeInfo loadCurrentDeep(Cursor cursor, boolean lock) {
        PartyChequeInfo entity = loadCurrent(cursor, 0, lock);
        // This table's 17 columns fill positions 0 to 16, so the Party columns start at
        // getAllColumns().length, which is 17.
        int offset = getAllColumns().length;

        Party party = loadCurrentOther(daoSession.getPartyDao(), cursor, offset);
        entity.setParty(party);

        return entity;    
    }

    public PartyChequeInfo loadDeep(Long key) {
        // The deep lookup builds its WHERE from the key columns, so the base check requires
        // exactly one; a null key then returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a placeholder on T's key column, filled by the key's string
        // form from keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null, more than one row throws with the row count, and the finally
            // block closes the cursor on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PartyChequeInfo objects. */
    public List<PartyChequeInfo> loadAllDeepFromCursor(Cursor cursor) {
        // Presizes the list to the row count; an empty cursor skips locking and returns an empty
        // list.
        int count = cursor.getCount();
        List<PartyChequeInfo> list = new ArrayList<PartyChequeInfo>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and room reserved for count
            // entities, which is why each row is loaded with lock false; unlocking in finally runs
            // even if a row fails to read.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<PartyChequeInfo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The finally block closes the cursor even when reading a row throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PartyChequeInfo> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the prefix's trailing space, so it must include
        // the WHERE keyword and name columns through the T or T0 aliases, e.g. "WHERE T.'AMOUNT' >
        // ?", with selectionArg filling the placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
