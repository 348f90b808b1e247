/*
 * Maps Account objects to the ACCOUNT SQLite table for the greenDAO framework, so the base class
 * can insert, load, update and query them. Each column has a fixed ordinal that ties together the
 * Properties constants, the CREATE TABLE column order, the 1-based statement bind indexes and the
 * cursor offsets used when reading. bindValues turns an entity into statement parameters, the two
 * readEntity methods turn a cursor row back into an entity, and updateKeyAfterInsert stores the
 * generated key. queryBuilder is overridden so that queries built through it only see rows of the
 * company held in GlobalClass.MyUserDef.companyId.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

/**
 * DAO for table "ACCOUNT".
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Matches the name quoted literally in createTable and dropTable; those strings are not built
     * from this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is both the cursor offset and one less
         * than the bind index; for example Companyid is ordinal 19, read at offset + 19 and bound
         * at index 20. The true flag marks Id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property C_code = new Property(2, String.class, "c_code", false, "C_CODE");
        public final static Property BankCode = new Property(3, String.class, "bankCode", false, "BANK_CODE");
        public final static Property Account_n = new Property(4, String.class, "account_n", false, "ACCOUNT_N");
        public final static Property BranchNumber = new Property(5, String.class, "branchNumber", false, "BRANCH_NUMBER");
        public final static Property BranchName = new Property(6, String.class, "branchName", false, "BRANCH_NAME");
        public final static Property SarfaslCode = new Property(7, String.class, "sarfaslCode", false, "SARFASL_CODE");
        public final static Property SarfaslName = new Property(8, String.class, "sarfaslName", false, "SARFASL_NAME");
        public final static Property IsCheckingAccount = new Property(9, Boolean.class, "isCheckingAccount", false, "IS_CHECKING_ACCOUNT");
        public final static Property HasPos = new Property(10, Boolean.class, "hasPos", false, "HAS_POS");
        public final static Property ShebaNum = new Property(11, String.class, "shebaNum", false, "SHEBA_NUM");
        public final static Property CardNum = new Property(12, String.class, "cardNum", false, "CARD_NUM");
        public final static Property AccOwnerName = new Property(13, String.class, "accOwnerName", false, "ACC_OWNER_NAME");
        public final static Property BankCodeC = new Property(14, String.class, "bankCodeC", false, "BANK_CODE_C");
        public final static Property IsActive = new Property(15, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property SarfaslType = new Property(16, Integer.class, "sarfaslType", false, "SARFASL_TYPE");
        /**
         * Declared with primitive classes to match the non-nullable entity fields and the NOT NULL
         * columns, unlike the boxed types above.
         */
        public final static Property ServerId = new Property(17, long.class, "serverId", false, "SERVER_ID");
        public final static Property ChequeCoffer = new Property(18, boolean.class, "chequeCoffer", false, "CHEQUE_COFFER");
        public final static Property Companyid = new Property(19, Integer.class, "companyid", false, "COMPANYID");
    }


    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session through to the greenDAO base class together with the config.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing with a "table already exists" SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, bindValues and
        // readEntity. GUID is UNIQUE, so inserting a second row with an existing guid fails with a
        // constraint error; random UUIDs from setGuid make that a concern mainly for guids set
        // explicitly.
        db.execSQL("CREATE TABLE " + constraint + "'ACCOUNT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'C_CODE' TEXT NOT NULL ," + // 2: c_code
                "'BANK_CODE' TEXT NOT NULL ," + // 3: bankCode
                "'ACCOUNT_N' TEXT NOT NULL ," + // 4: account_n
                "'BRANCH_NUMBER' TEXT," + // 5: branchNumber
                "'BRANCH_NAME' TEXT," + // 6: branchName
                "'SARFASL_CODE' TEXT," + // 7: sarfaslCode
                "'SARFASL_NAME' TEXT," + // 8: sarfaslName
                "'IS_CHECKING_ACCOUNT' INTEGER," + // 9: isCheckingAccount
                "'HAS_POS' INTEGER," + // 10: hasPos
                "'SHEBA_NUM' TEXT," + // 11: shebaNum
                "'CARD_NUM' TEXT," + // 12: cardNum
                "'ACC_OWNER_NAME' TEXT," + // 13: accOwnerName
                "'BANK_CODE_C' TEXT," + // 14: bankCodeC
                "'IS_ACTIVE' INTEGER," + // 15: isActive
                "'SARFASL_TYPE' INTEGER," + // 16: sarfaslType
                "'SERVER_ID' INTEGER NOT NULL ," + // 17: serverId
                "'CHEQUE_COFFER' INTEGER NOT NULL ," + // 18: chequeCoffer
                "'COMPANYID' INTEGER);"); // 19: companyid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACCOUNT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // The compiled statement is reused across entities, so clearing first keeps a previous
        // entity's value out of a column whose field is null here and is skipped below; a
        // parameter left unbound after clearing is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, which lets the AUTOINCREMENT key assign a new value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These four are bound with no null check and map to NOT NULL columns, so callers must set
        // them; setGuid covers guid only if it was called or the full constructor was used.
        stmt.bindString(2, entity.getGuid());
        stmt.bindString(3, entity.getC_code());
        stmt.bindString(4, entity.getBankCode());
        stmt.bindString(5, entity.getAccount_n());
 
        String branchNumber = entity.getBranchNumber();
        if (branchNumber != null) {
            stmt.bindString(6, branchNumber);
        }
 
        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(7, branchName);
        }
 
        String sarfaslCode = entity.getSarfaslCode();
        if (sarfaslCode != null) {
            stmt.bindString(8, sarfaslCode);
        }
 
        String sarfaslName = entity.getSarfaslName();
        if (sarfaslName != null) {
            stmt.bindString(9, sarfaslName);
        }
 
        Boolean isCheckingAccount = entity.getIsCheckingAccount();
        if (isCheckingAccount != null) {
            // Booleans are stored as integers: true binds 1 and false binds 0, while null is
            // skipped and stays NULL.
            stmt.bindLong(10, isCheckingAccount ? 1L: 0L);
        }
 
        Boolean hasPos = entity.getHasPos();
        if (hasPos != null) {
            stmt.bindLong(11, hasPos ? 1L: 0L);
        }
 
        String shebaNum = entity.getShebaNum();
        if (shebaNum != null) {
            stmt.bindString(12, shebaNum);
        }
 
        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(13, cardNum);
        }
 
        String accOwnerName = entity.getAccOwnerName();
        if (accOwnerName != null) {
            stmt.bindString(14, accOwnerName);
        }
 
        String bankCodeC = entity.getBankCodeC();
        if (bankCodeC != null) {
            stmt.bindString(15, bankCodeC);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(16, isActive ? 1L: 0L);
        }
 
        Integer sarfaslType = entity.getSarfaslType();
        if (sarfaslType != null) {
            stmt.bindLong(17, sarfaslType);
        }
        // Both primitive fields are always bound; chequeCoffer goes through the same 1/0
        // conversion as the boxed Booleans.
        stmt.bindLong(18, entity.getServerId());
        stmt.bindLong(19, entity.getChequeCoffer() ? 1L: 0L);
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(20, companyid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, and otherwise the key read at the row's
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Builds the entity positionally in constructor order. The four required text columns are
        // read without an isNull check, and since guid passes through setGuid, a NULL GUID would
        // come back as a fresh random UUID. Boolean columns are read with getShort != 0, so 1
        // gives true, 0 gives false and any other non-zero value also gives true.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.getString(offset + 2), // c_code
            cursor.getString(offset + 3), // bankCode
            cursor.getString(offset + 4), // account_n
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // branchNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // branchName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sarfaslCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sarfaslName
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isCheckingAccount
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // hasPos
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shebaNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cardNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // accOwnerName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bankCodeC
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isActive
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // sarfaslType
            cursor.getLong(offset + 17), // serverId
            cursor.getShort(offset + 18) != 0, // chequeCoffer
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // companyid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructing
        // overload; setGuid applies the same null-to-UUID replacement.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setC_code(cursor.getString(offset + 2));
        entity.setBankCode(cursor.getString(offset + 3));
        entity.setAccount_n(cursor.getString(offset + 4));
        entity.setBranchNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranchName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSarfaslCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSarfaslName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCheckingAccount(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setHasPos(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setShebaNum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCardNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAccOwnerName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBankCodeC(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsActive(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setSarfaslType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setServerId(cursor.getLong(offset + 17));
        entity.setChequeCoffer(cursor.getShort(offset + 18) != 0);
        entity.setCompanyid(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // The SQLite row id equals _id for an INTEGER PRIMARY KEY column, so storing it on the
        // entity lets later updates and deletes through this DAO find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that Account rows may be updated in place.
        return true;
    }

    /** Query builder limited to accounts of the current user's company. */
    @Override
    public QueryBuilder<Account> queryBuilder() {
        // Reads GlobalClass.MyUserDef.companyId each time a builder is created, so a builder made
        // before that value changes keeps the old company. An SQL equality test never matches
        // NULL, so rows with a null COMPANYID are excluded from every query built here.
        return QueryBuilder.internalCreate(this).where(Properties.Companyid.eq(GlobalClass.MyUserDef.companyId));
    }
}
