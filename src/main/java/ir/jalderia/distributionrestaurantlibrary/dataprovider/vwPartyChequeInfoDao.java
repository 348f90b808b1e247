/*
 * Maps rows of the SQLite view VW_PARTY_CHEQUE_INFO onto vwPartyChequeInfo objects for greenDAO;
 * the view joins cheque records in PARTY_CHEQUE_INFO to their party's name. The static createTable
 * and dropTable manage the view itself, and createTable always drops any existing view before
 * running the statement built by getSqlCommandView. Reads and writes use the Properties ordinals
 * as positions: column i of a row is read at cursor position offset + i and written to statement
 * parameter i + 1 in bindValues. The long _id column is the key, read by readKey and getKey and
 * set on the entity after an insert.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

/**
 * DAO for view "VW_PARTY_CHEQUE_INFO".
 */
public class vwPartyChequeInfoDao extends AbstractDao<vwPartyChequeInfo, Long> {

    /**
     * Used as the DAO's table name and, quoted, in the DROP VIEW statement. It must equal the name
     * in the CREATE VIEW text. Otherwise createTable would not drop the view it is about to
     * create, and a second call would fail because that view already exists.
     */
    public static final String TABLENAME = "VW_PARTY_CHEQUE_INFO";

    /**
     * Properties of entity vwPartyChequeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the cursor offset used in readEntity and, plus one, the bind index
         * in bindValues, so reordering these entries means changing both methods to match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Partyid = new Property(1, Long.class, "partyid", false, "PARTYID");
        public final static Property Partyname = new Property(2, String.class, "partyname", false, "PARTYNAME");
        public final static Property Amount = new Property(3, Double.class, "amount", false, "AMOUNT");
        public final static Property CreationDate = new Property(4, Long.class, "creationDate", false, "CREATION_DATE");
        public final static Property DueDate = new Property(5, Long.class, "dueDate", false, "DUE_DATE");
        public final static Property AttainDate = new Property(6, Long.class, "attainDate", false, "ATTAIN_DATE");
        public final static Property BankName = new Property(7, String.class, "bankName", false, "BANK_NAME");
        public final static Property FundName = new Property(8, String.class, "fundName", false, "FUND_NAME");
        public final static Property BackNo = new Property(9, String.class, "backNo", false, "BACK_NO");
        public final static Property ChequeNo = new Property(10, String.class, "chequeNo", false, "CHEQUE_NO");
        public final static Property AccountNumber = new Property(11, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property SerialNumber = new Property(12, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property SayyadNumber = new Property(13, String.class, "SayyadNumber", false, "SAYYAD_NUMBER");
        public final static Property DocumentNumber = new Property(14, String.class, "documentNumber", false, "DOCUMENT_NUMBER");
        /**
         * Isrecived and Companyid are Integer here, so they are read with getInt and bound through
         * bindLong, which widens them to a 64-bit value.
         */
        public final static Property Isrecived = new Property(15, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Companyid = new Property(16, Integer.class, "companyid", false, "COMPANYID");
        public final static Property SarfaslName = new Property(17, String.class, "sarfaslName", false, "SARFASL_NAME");
    }


    public vwPartyChequeInfoDao(DaoConfig config) {
        super(config);
    }

    public vwPartyChequeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Recreates the underlying database view.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The ifNotExists flag is ignored. The view is always dropped first, with IF EXISTS so a
        // first run does not fail, and then recreated. This picks up any change in the view SQL or
        // in the subsystem setting it reads.
        dropTable(db, true);
        db.execSQL(getSqlCommandView());
    }

    /**
     * Drops the underlying database view.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no such view, execSQL throws an SQLException instead of doing
        // nothing.
        String sql = "DROP VIEW " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, vwPartyChequeInfo entity) {
        // Clearing first matters when a prepared statement is reused: parameters skipped below for
        // null fields then stay NULL instead of keeping the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are one-based, so the property with ordinal 0 binds at 1 and
            // SarfaslName, ordinal 17, binds at 18.
            stmt.bindLong(1, id);
        }
        Long partyid = entity.getPartyid();
        if (partyid != null) {
            stmt.bindLong(2, partyid);
        }
        String partyname = entity.getPartyname();
        if (partyname != null) {
            stmt.bindString(3, partyname);
        }
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(4, amount);
        }

        Long creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindLong(5, creationDate );
        }
        Long dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(6, dueDate);
        }
        Long attainDate = entity.getAttainDate();
        if (attainDate != null) {
            stmt.bindLong(7, attainDate);
        }
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(8, bankName);
        }
        String fundName = entity.getFundName();
        if (fundName != null) {
            stmt.bindString(9, fundName);
        }
        String backNo = entity.getBackNo();
        if (backNo != null) {
            stmt.bindString(10, backNo);
        }
        String chequeNo = entity.getChequeNo();
        if (chequeNo != null) {
            stmt.bindString(11, chequeNo);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(12, accountNumber);
        }
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(13, serialNumber);
        }
        String SayyadNumber = entity.getSayyadNumber();
        if (SayyadNumber != null) {
            stmt.bindString(14, SayyadNumber);
        }
        String documentNumber = entity.getDocumentNumber();
        if (documentNumber != null) {
            stmt.bindString(15, documentNumber);
        }
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(16, isrecived);
        }
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(17, companyid);
        }
        String SarfaslName = entity.getSarfaslName();
        if (SarfaslName != null) {
            stmt.bindString(18, SarfaslName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset; a NULL id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public vwPartyChequeInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity from 18 consecutive columns starting at offset, in Properties order,
        // and checks every column with isNull so SQL NULL becomes Java null for each field. The
        // cursor must list the columns in this order. That order differs from the view's own
        // select list, where AMOUNT is second and PARTYID sixteenth, so a query feeding this must
        // name its columns explicitly.
        vwPartyChequeInfo entity = new vwPartyChequeInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // partyid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partyname
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // amount
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // creationDate
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // dueDate
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // attainDate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bankName
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fundName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // backNo
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // chequeNo
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // accountNumber
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serialNumber
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // SayyadNumber
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // documentNumber
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isrecived
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // companyid
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // SarfaslName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwPartyChequeInfo entity, int offset) {
        // Uses the same positional mapping as the constructor form but overwrites an existing
        // entity, so every field is replaced, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartyid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPartyname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setCreationDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDueDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAttainDate(cursor.isNull(offset + 6) ? null :  cursor.getLong(offset + 6));
        entity.setBankName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFundName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChequeNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccountNumber(cursor.isNull(offset + 11) ? null :cursor.getString(offset + 11));
        entity.setSerialNumber(cursor.isNull(offset + 12) ? null :cursor.getString(offset + 12));
        entity.setSayyadNumber(cursor.isNull(offset + 13) ? null :cursor.getString(offset + 13));
        entity.setDocumentNumber(cursor.isNull(offset + 14) ? null :cursor.getString(offset + 14));
        entity.setIsrecived(cursor.isNull(offset + 15) ? null :cursor.getInt(offset + 15));
        entity.setCompanyid(cursor.isNull(offset + 16) ? null :cursor.getInt(offset + 16));
        entity.setSarfaslName(cursor.isNull(offset + 17) ? null :cursor.getString(offset + 17));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(vwPartyChequeInfo entity, long rowId) {
        // Stores the rowid returned by the insert as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(vwPartyChequeInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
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

    public static String getSqlCommandView() {
        // The PARTYNAME expression depends on the subsystem and is fixed when this string is
        // built. Under sysHolooPortable it is the party's NAME alone; otherwise it is NAME, a
        // space and LASTNAME. Because of the left join, a cheque with no matching party still
        // appears, with PARTYNAME NULL. In the concatenated form a NULL in either NAME or LASTNAME
        // also makes the whole value NULL, so NAME 'A' with LASTNAME NULL gives NULL, not 'A '.
        return "CREATE VIEW VW_PARTY_CHEQUE_INFO AS "+
                "select pci._id,pci.AMOUNT,pci.CREATION_DATE,pci.DUE_DATE,pci.ATTAIN_DATE,pci.BANK_NAME,pci.FUND_NAME,pci.BACK_NO,pci.CHEQUE_NO,"+
                "pci.ACCOUNT_NUMBER,pci.SERIAL_NUMBER,pci.SAYYAD_NUMBER,pci.DOCUMENT_NUMBER,pci.ISRECIVED,pci.COMPANYID, pci.PARTYID, "+
                (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPortable ? " P.NAME ": " P.NAME ||' ' || p.LASTNAME ")+
                "as PARTYNAME, "+
                "pci.SARFASL_NAME "+
                "from PARTY_CHEQUE_INFO pci left join PARTY p on p._id = pci.PARTYID ";
    }

}
