/*
 * Maps CostIncome objects to the COST_INCOME SQLite table through greenDAO's AbstractDao, which
 * calls bindValues to write rows and readEntity or readKey to read them back. The Properties
 * ordinals, the 1-based bind indexes and the cursor offsets all follow the same column order.
 * Unlike ChequeDao it keeps no session and hands none to its entities, since CostIncome has no
 * relations or active-entity methods. resetId adjusts SQLite's AUTOINCREMENT counter so that new
 * ids continue from the highest remaining _id.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COST_INCOME".
 */
public class CostIncomeDao extends AbstractDao<CostIncome, Long> {

    /**
     * Also used by resetId, both to build its SQL and to select the sqlite_sequence row; the
     * literal is repeated in createTable and dropTable.
     */
    public static final String TABLENAME = "COST_INCOME";

    /**
     * Properties of entity CostIncome.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property CostAndIncomeTitle = new Property(2, String.class, "costAndIncomeTitle", false, "COST_AND_INCOME_TITLE");
        public final static Property IsCost = new Property(3, Boolean.class, "isCost", false, "IS_COST");
        public final static Property CompanyId = new Property(4, Long.class, "companyId", false, "COMPANY_ID");
    }

    public CostIncomeDao(DaoConfig config) {
        super(config);
    }

    public CostIncomeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'COST_INCOME' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CODE' TEXT," + // 1: code
                "'COST_AND_INCOME_TITLE' TEXT," + // 2: costAndIncomeTitle
                "'IS_COST' INTEGER," + // 3: isCost
                "'COMPANY_ID' INTEGER);"); // 4: companyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COST_INCOME'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CostIncome entity) {
        // Clearing first means that fields skipped below because they are null bind as SQL NULL
        // rather than inherit the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so AUTOINCREMENT picks the key and updateKeyAfterInsert
        // copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String costAndIncomeTitle = entity.getCostAndIncomeTitle();
        if (costAndIncomeTitle != null) {
            stmt.bindString(3, costAndIncomeTitle);
        }
 
        Boolean isCost = entity.getIsCost();
        if (isCost != null) {
            // true is stored as 1, false as 0, and null as NULL.
            stmt.bindLong(4, isCost ? 1L: 0L);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(5, companyId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CostIncome readEntity(Cursor cursor, int offset) {
        // Column n of this entity is read at offset + n; any non-zero IS_COST reads as true.
        CostIncome entity = new CostIncome( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // costAndIncomeTitle
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isCost
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // companyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CostIncome entity, int offset) {
        // Overwrites every field of an existing instance from the row, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCostAndIncomeTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsCost(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setCompanyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CostIncome entity, long rowId) {
        // The row id equals _id because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CostIncome entity) {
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

    /**
     * Sets the AUTOINCREMENT counter of the table back to its highest _id (0 when empty), after the
     * rows of a company have been deleted before a new download.
     */
    public void resetId() {
        // For example, after deletes leave a highest _id of 7, seq becomes 7 and the next insert
        // gets 8; on an empty table the next insert gets 1. The UPDATE changes nothing while
        // sqlite_sequence has no row for this table, which SQLite creates on the first
        // AUTOINCREMENT insert.
        db.execSQL("UPDATE sqlite_sequence SET seq = (SELECT IFNULL(MAX(_id), 0) FROM " + TABLENAME + ") WHERE name = ?",
                new Object[]{TABLENAME});
    }

}
