/*
 * Maps Cheque objects to the CHEQUE SQLite table for greenDAO's AbstractDao, which drives these
 * hooks: bindValues writes an entity into an insert or update statement, readEntity and readKey
 * turn a cursor row back into an entity, and updateKeyAfterInsert stores the new row id. Four
 * things must stay in the same column order: the ordinals in Properties, the 1-based bind indexes
 * (ordinal + 1), the cursor offsets (offset + ordinal) and the column list in createTable.
 * Entities it attaches receive this DAO's session, which Cheque needs for its own delete, update,
 * refresh and getBank. Two cached queries list the cheques of one invoice or of one settlement.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "CHEQUE".
 */
public class ChequeDao extends AbstractDao<Cheque, Long> {

    /**
     * The same literal is repeated inside createTable and dropTable, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "CHEQUE";

    /**
     * Properties of entity Cheque.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal must match the column's position in createTable and its cursor offset
         * in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InvoiceId = new Property(1, Long.class, "invoiceId", false, "INVOICE_ID");
        public final static Property Guid = new Property(2, String.class, "guid", false, "GUID");
        public final static Property Number = new Property(3, String.class, "number", false, "NUMBER");
        public final static Property SayyadNo = new Property(4, String.class, "sayyadNo", false, "SAYYAD_NO");
        public final static Property IsSayyad = new Property(5, Boolean.class, "isSayyad", false, "IS_SAYYAD");
        /**
         * long.class rather than Long.class mirrors the primitive bankId and the NOT NULL BANK_ID
         * column.
         */
        public final static Property BankId = new Property(6, long.class, "bankId", false, "BANK_ID");
        public final static Property IssueDate = new Property(7, java.util.Date.class, "issueDate", false, "ISSUE_DATE");
        public final static Property DueDate = new Property(8, java.util.Date.class, "dueDate", false, "DUE_DATE");
        public final static Property BranchName = new Property(9, String.class, "branchName", false, "BRANCH_NAME");
        public final static Property BranchCode = new Property(10, String.class, "branchCode", false, "BRANCH_CODE");
        public final static Property AccountNo = new Property(11, String.class, "accountNo", false, "ACCOUNT_NO");
        public final static Property BackNo = new Property(12, String.class, "backNo", false, "BACK_NO");
        public final static Property Amount = new Property(13, Double.class, "amount", false, "AMOUNT");
        public final static Property SerialNo = new Property(14, String.class, "serialNo", false, "SERIAL_NO");
        public final static Property Description = new Property(15, String.class, "description", false, "DESCRIPTION");
        public final static Property IsPayout = new Property(16, Boolean.class, "isPayout", false, "IS_PAYOUT");
        public final static Property ServerId = new Property(17, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Actiondate = new Property(18, java.util.Date.class, "actiondate", false, "ACTIONDATE");
        public final static Property Companyid = new Property(19, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Settlementtid = new Property(20, Long.class, "settlementtid", false, "SETTLEMENTTID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * attachEntity passes entities a null session, and they remain detached.
     */
    private DaoSession daoSession;

    public ChequeDao(DaoConfig config) {
        super(config);
    }

    public ChequeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'CHEQUE' (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans and dates are stored as INTEGER (1/0 and epoch milliseconds) and the amount as
        // REAL, matching the conversions in bindValues and readEntity; because GUID is NOT NULL
        // UNIQUE, inserting a second row with the same guid fails.
        db.execSQL("CREATE TABLE " + constraint + "'CHEQUE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'INVOICE_ID' INTEGER," + // 1: invoiceId
                "'GUID' TEXT NOT NULL UNIQUE ," + // 2: guid
                "'NUMBER' TEXT," + // 3: number
                "'SAYYAD_NO' TEXT," + // 4: sayyadNo
                "'IS_SAYYAD' INTEGER," + // 5: isSayyad
                "'BANK_ID' INTEGER NOT NULL ," + // 6: bankId
                "'ISSUE_DATE' INTEGER," + // 7: issueDate
                "'DUE_DATE' INTEGER," + // 8: dueDate
                "'BRANCH_NAME' TEXT," + // 9: branchName
                "'BRANCH_CODE' TEXT," + // 10: branchCode
                "'ACCOUNT_NO' TEXT," + // 11: accountNo
                "'BACK_NO' TEXT," + // 12: backNo
                "'AMOUNT' REAL," + // 13: amount
                "'SERIAL_NO' TEXT," + // 14: serialNo
                "'DESCRIPTION' TEXT," + // 15: description
                "'IS_PAYOUT' INTEGER," + // 16: isPayout
                "'SERVER_ID' INTEGER," + // 17: serverId
                "'ACTIONDATE' INTEGER," + // 18: actiondate
                "'COMPANYID' INTEGER," + // 19: companyid
                "'SETTLEMENTTID' INTEGER);"); // 20: settlementtid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHEQUE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cheque entity) {
        // Clearing first matters because the statement is reused: any parameter skipped below for
        // a null field is then bound as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the Properties ordinal + 1, since SQLite parameters start at 1; a
            // null id is left unbound, so the insert gets NULL and AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
 
        Long invoiceId = entity.getInvoiceId();
        if (invoiceId != null) {
            stmt.bindLong(2, invoiceId);
        }
 
        // Bound without a null check because Cheque.setGuid never leaves guid null.
        stmt.bindString(3, entity.getGuid());
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(4, number);
        }
 
        String sayyadNo = entity.getSayyadNo();
        if (sayyadNo != null) {
            stmt.bindString(5, sayyadNo);
        }
 
        Boolean isSayyad = entity.getIsSayyad();
        if (isSayyad != null) {
            // true is stored as 1 and false as 0, while null stays NULL, so the column keeps three
            // states.
            stmt.bindLong(6, isSayyad ? 1L: 0L);
        }
 
        // A primitive, so it is always bound; an unset bankId writes 0.
        stmt.bindLong(7, entity.getBankId());
 
        java.util.Date issueDate = entity.getIssueDate();
        if (issueDate != null) {
            // Stored as milliseconds since the epoch from Date.getTime(); readEntity rebuilds the
            // same instant with new Date(long).
            stmt.bindLong(8, issueDate.getTime());
        }
 
        java.util.Date dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(9, dueDate.getTime());
        }
 
        String branchName = entity.getBranchName();
        if (branchName != null) {
            stmt.bindString(10, branchName);
        }
 
        String branchCode = entity.getBranchCode();
        if (branchCode != null) {
            stmt.bindString(11, branchCode);
        }
 
        String accountNo = entity.getAccountNo();
        if (accountNo != null) {
            stmt.bindString(12, accountNo);
        }
 
        String backNo = entity.getBackNo();
        if (backNo != null) {
            stmt.bindString(13, backNo);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(14, amount);
        }
 
        String serialNo = entity.getSerialNo();
        if (serialNo != null) {
            stmt.bindString(15, serialNo);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(16, description);
        }
 
        Boolean isPayout = entity.getIsPayout();
        if (isPayout != null) {
            stmt.bindLong(17, isPayout ? 1L: 0L);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(18, serverId);
        }
 
        java.util.Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            stmt.bindLong(19, actiondate.getTime());
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(20, companyid);
        }
 
        Long settlementtid = entity.getSettlementtid();
        if (settlementtid != null) {
            stmt.bindLong(21, settlementtid);
        }
    }

    @Override
    protected void attachEntity(Cheque entity) {
        // The parent call runs first; the session is then passed on so the entity can resolve
        // getBank and run its own delete, update and refresh.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Cheque readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so column n is read at
        // offset + n; GUID and BANK_ID are NOT NULL columns and are read without an isNull check.
        Cheque entity = new Cheque( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // invoiceId
            cursor.getString(offset + 2), // guid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sayyadNo
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isSayyad
            cursor.getLong(offset + 6), // bankId
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // issueDate
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // dueDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // branchName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // branchCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // accountNo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // backNo
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // amount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // serialNo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // description
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isPayout
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // serverId
            cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // actiondate
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // companyid
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // settlementtid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cheque entity, int offset) {
        // Refills an existing instance in place, in column order, so every field is overwritten
        // from the row, including fields that are now NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInvoiceId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGuid(cursor.getString(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSayyadNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort(...) != 0 reads any non-zero INTEGER as true: 1 gives true, 0 gives false, and
        // NULL gives null.
        entity.setIsSayyad(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setBankId(cursor.getLong(offset + 6));
        entity.setIssueDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setDueDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setBranchName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBranchCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccountNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBackNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAmount(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setSerialNo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDescription(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsPayout(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setServerId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setActiondate(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setCompanyid(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSettlementtid(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Cheque entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, the SQLite row id is the _id value, so writing
        // it back makes the entity match its row; for example, the first insert into an empty
        // table gets rowId 1 and id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Cheque entity) {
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
        // true lets greenDAO run update and refresh on Cheque rows.
        return true;
    }

    /**
     * Each query is built once on first use and then reused; every call takes a per-thread copy
     * and only swaps the parameter.
     */
    private Query<Cheque> invoice_ChequeListQuery;
    private Query<Cheque> settlement_ChequeListQuery;

    /** Internal query to resolve the "chequeList" to-many relationship of Invoice. */
    public List<Cheque> _queryInvoice_ChequeList(Long invoiceId) {
        // The lock ensures that only one thread builds the shared query.
        synchronized (this) {
            if (invoice_ChequeListQuery == null) {
                QueryBuilder<Cheque> queryBuilder = queryBuilder();
                // eq(null) only creates the INVOICE_ID = ? condition; the real value is set as
                // parameter 0 on each call.
                queryBuilder.where(Properties.InvoiceId.eq(null));
                invoice_ChequeListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter here
        // does not disturb another thread running the same query.
        Query<Cheque> query = invoice_ChequeListQuery.forCurrentThread();
        query.setParameter(0, invoiceId);
        // Lists every cheque whose INVOICE_ID equals the argument; for example, invoiceId 12
        // returns all rows with INVOICE_ID = 12, or an empty list when there are none.
        return query.list();
    }

    /** Internal query to resolve the "chequeList" to-many relationship of Settlement. */
    public List<Cheque> _querySettlement_ChequeList(Long settlementtid) {
        // The same lazy, locked build as the invoice query, but on SETTLEMENTTID and with its own
        // cached Query.
        synchronized (this) {
            if (settlement_ChequeListQuery == null) {
                QueryBuilder<Cheque> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Settlementtid.eq(null));
                settlement_ChequeListQuery = queryBuilder.build();
            }
        }
        Query<Cheque> query = settlement_ChequeListQuery.forCurrentThread();
        query.setParameter(0, settlementtid);
        // Returns all cheques whose SETTLEMENTTID equals the argument, or an empty list.
        return query.list();
    }

}
