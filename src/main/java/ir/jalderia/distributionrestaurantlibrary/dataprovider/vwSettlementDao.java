/*
 * Maps vwSettlement to a SQLite view named VW_SETTLEMENT through greenDAO's AbstractDao, keyed by
 * a Long. createTable builds the view by formatting an SQL template with column names from
 * SettlementDao, PartyDao and ChequeDao plus two resource strings. The view joins settlements to
 * parties and cheques and groups the result per settlement. The Properties ordinals, the 1-based
 * bind indexes in bindValues and the offsets in both readEntity methods follow one column order,
 * id through actiondate, so a new column must go at the same position in each. Dates travel as
 * long epoch milliseconds in both directions.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ir.jalderia.distributionrestaurantlibrary.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.dataprovider.PartyDao;

import java.util.Date;

/**
* DAO for view "VW_SETTLEMENT".
*/
public class vwSettlementDao extends AbstractDao<vwSettlement, Long> {

    /**
     * Used both as the view name in the CREATE VIEW template and in the DROP VIEW statement, which
     * keeps the two in step.
     */
    public static final String TABLENAME = "VW_SETTLEMENT";

    /**
     * Properties of entity vwSettlement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the id property is flagged as primary key and maps to the _id column. Its ordinal 0
         * is also the cursor offset that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Settlementid = new Property(1, Long.class, "settlementid", false, "SETTLEMENTID");
        public final static Property Partyname = new Property(2, String.class, "partyname", false, "PARTYNAME");
        public final static Property Amount = new Property(3, Double.class, "amount", false, "AMOUNT");
        public final static Property Cachvalue = new Property(4, Double.class, "cachvalue", false, "CACHVALUE");
        public final static Property Electronicvalue = new Property(5, Double.class, "electronicvalue", false, "ELECTRONICVALUE");
        public final static Property Chequevalue = new Property(6, Double.class, "chequevalue", false, "CHEQUEVALUE");
        public final static Property Direction = new Property(7, String.class, "direction", false, "DIRECTION");
        public final static Property Actiondate = new Property(8, Date.class, "actiondate", false, "ACTIONDATE");
    }


    public vwSettlementDao(DaoConfig config) {
        super(config);
    }

    public vwSettlementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Recreates the underlying database view.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Dropping with IF EXISTS first lets this succeed when the view already exists, whatever
        // ifNotExists holds. The view is then rebuilt from the current column names and resource
        // strings.
        dropTable(db, true);

        db.execSQL(getSqlCommandView());
    }

    /**
     * Drops the underlying database view.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The name is wrapped in single quotes. With ifExists false, execSQL throws an
        // SQLException when the view is absent.
        String sql = "DROP VIEW " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, vwSettlement entity) {
        // Clearing first resets every parameter to NULL. A null field skipped below therefore
        // binds NULL rather than a value left over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above each Properties ordinal.
            stmt.bindLong(1, id);
        }
 
        Long settlementid = entity.getSettlementid();
        if (settlementid != null) {
            stmt.bindLong(2, settlementid);
        }
 
        String partyname = entity.getPartyname();
        if (partyname != null) {
            stmt.bindString(3, partyname);
        }
 
        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(4, amount);
        }
 
        Double cachvalue = entity.getCachvalue();
        if (cachvalue != null) {
            stmt.bindDouble(5, cachvalue);
        }
 
        Double electronicvalue = entity.getElectronicvalue();
        if (electronicvalue != null) {
            stmt.bindDouble(6, electronicvalue);
        }
 
        Double chequevalue = entity.getChequevalue();
        if (chequevalue != null) {
            stmt.bindDouble(7, chequevalue);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(8, direction);
        }
 
        Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            // For example, a Date one second after the epoch binds as 1000.
            stmt.bindLong(9, actiondate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset plus 0, matching Id's ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public vwSettlement readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so it is 0 for a plain query
        // on the view. Each isNull check keeps a SQL NULL as null rather than reading a number
        // from a NULL column.
        vwSettlement entity = new vwSettlement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // settlementid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partyname
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // amount
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // cachvalue
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // electronicvalue
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // chequevalue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // direction
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // actiondate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwSettlement entity, int offset) {
        // Refreshes an existing instance in place, using the same column offsets as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSettlementid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPartyname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setCachvalue(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setElectronicvalue(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setChequevalue(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setDirection(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActiondate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(vwSettlement entity, long rowId) {
        // The SQLite row id from the insert becomes the entity's id and is also returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(vwSettlement entity) {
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
        return true;
    }
    
    private static String getSqlCommandView(){
        // The template has 21 %s slots, filled in order by the 21 arguments below. PARTYNAME joins
        // first and last name with a space; in SQLite a NULL on either side makes the whole result
        // NULL, so a settlement with no matching party gets a null partyname. The LEFT JOINs keep
        // settlements with no party or no cheque. GROUP BY on the settlement id folds several
        // cheques into one row: cheques of 100 and 250 give CHEQUEVALUE 350.
        String sqlCommand = "CREATE VIEW  %s AS " +
            "SELECT s.%s, s.%s AS \'SETTLEMENTID\', p.%s || \' \' || p.%s AS \'PARTYNAME\', " +
            "s.%s, s.%s, s.%s, SUM(c.%s) AS \'CHEQUEVALUE\',  CASE WHEN s.%s = 0 THEN \'%s\' ELSE \'%s\' END AS \'DIRECTION\', s.%s FROM %s AS s " +
                "LEFT JOIN %s AS p ON s.%s = p.%s " +
                "LEFT JOIN %s AS c ON c.%s = s.%s " +
                "GROUP BY s.%s";

        // Argument order must track the placeholder order: view name, settlement id twice, the two
        // party name parts, three settlement amounts, cheque amount, payout flag, the two label
        // strings, action date, then table names and join columns. The labels are read from
        // resources at this moment. DIRECTION thus holds the text for payout flag 0 or for any
        // other value, in the language active when the view was created.
        return String.format(sqlCommand, TABLENAME, SettlementDao.Properties.Id.columnName, SettlementDao.Properties.Id.columnName,
                PartyDao.Properties.Name.columnName, PartyDao.Properties.Lastname.columnName,
                SettlementDao.Properties.Amount.columnName, SettlementDao.Properties.Cachvalue.columnName,
                SettlementDao.Properties.Electronicvalue.columnName, ChequeDao.Properties.Amount.columnName,
                SettlementDao.Properties.Ispayout.columnName, GlobalClass.getStringFromResources(R.string.lblReception),
                GlobalClass.getStringFromResources(R.string.lblPaymentType), SettlementDao.Properties.Actiondate.columnName,
                "SETTLEMENT",
                "PARTY", SettlementDao.Properties.Partyid.columnName, PartyDao.Properties.Id.columnName,
                "CHEQUE", ChequeDao.Properties.Settlementtid.columnName,SettlementDao.Properties.Id.columnName,
                SettlementDao.Properties.Id.columnName

               );
    }
    
}
