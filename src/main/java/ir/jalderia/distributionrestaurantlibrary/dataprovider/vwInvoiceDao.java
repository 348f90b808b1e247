/*
 * Defines the SQLite view VW_INVOICE, which joins each invoice row with its party, restaurant
 * table and FACT_CONFIG rows, and converts the view's rows to and from vwInvoice objects for
 * greenDAO's AbstractDao. The Properties ordinals fix each column's position: getSqlCommandView
 * selects the columns in that order, bindValues binds at ordinal plus one, and both readEntity
 * methods read at offset plus ordinal. createTable must run before the view is queried, and
 * because it drops the view first it can be called again to rebuild it. The SQL is built from the
 * column and table names of InvoiceDao, PartyDao, InvoiceResTableDao and FactConfigDao, so
 * renaming a column there changes the view.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ir.jalderia.tncFramework.dataprovider.PartyDao;

/**
 * DAO for view "VW_INVOICE".
 */
public class vwInvoiceDao extends AbstractDao<vwInvoice, Long> {

    /**
     * Used as the view name by createTable, dropTable and getSqlCommandView, so all three follow
     * any change to it.
     */
    public static final String TABLENAME = "VW_INVOICE";

    /**
     * Properties of entity vwInvoice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the view and in the cursor row; Id is the
         * only property flagged as primary key and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * DATE is an alias for the invoice's string date column, so queries on this property
         * compare text, not a numeric date.
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Partyname = new Property(3, String.class, "partyname", false, "PARTYNAME");
        public final static Property Tablename = new Property(4, String.class, "tablename", false, "TABLENAME");
        public final static Property Isexported = new Property(5, Boolean.class, "isexported", false, "ISEXPORTED");
        public final static Property Stockinfluence = new Property(6, String.class, "stockinfluence", false, "STOCKINFLUENCE");
        public final static Property Factstyle = new Property(7, Integer.class, "factstyle", false, "FACTSTYLE");
        public final static Property Serverid = new Property(8, Long.class, "serverid", false, "SERVERID");
        public final static Property Finalprice = new Property(9, Double.class, "finalprice", false, "FINALPRICE");
        public final static Property Companyid = new Property(10, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Historydesc = new Property(11, String.class, "historydesc", false, "HISTORYDESC");
        public final static Property Cardtablestate = new Property(12, String.class, "cardtablestate", false, "CARDTABLESTATE");
        public final static Property Discountprice = new Property(13, Double.class, "discountprice", false, "DISCOUNTPRICE");
        public final static Property Serverdiscountprice = new Property(14, Double.class, "serverdiscountprice", false, "SERVERDISCOUNTPRICE");
        public final static Property Servercommissionprice = new Property(15, Double.class, "servercommissionprice", false, "SERVERCOMMISSIONPRICE");
        public final static Property Factconfigid = new Property(16, Integer.class, "factconfigid", false, "FACTCONFIGID");
        public final static Property Stockinfluenceid = new Property(17, Integer.class, "stockinfluenceid", false, "STOCKINFLUENCEID");
    }

    public vwInvoiceDao(DaoConfig config) {
        super(config);
    }

    public vwInvoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Drops any existing view and creates it again, so ifNotExists has no effect. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Dropping with ifExists true keeps the first call from failing when no view exists yet,
        // and lets a later call replace a view built from older SQL.
        dropTable(db, true);
        // The CREATE VIEW text carries no IF NOT EXISTS, which is why the drop must come first;
        // otherwise a second call would fail.
        db.execSQL(getSqlCommandView());
    }

    /** Drops the underlying database view. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement fails, and execSQL throws SQLException, when no view
        // of this name exists.
        String sql = "DROP VIEW " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /**
     * One row per invoice: the party's name and last name, the title of its restaurant table, and
     * the title of its kind of invoice (FACT_CONFIG) as the stock influence text next to its number.
     */
    public static String getSqlCommandView() {
        // The LEFT JOINs keep every invoice even when its party, table or FACT_CONFIG row is
        // missing, giving NULL in the joined columns. In SQLite, || yields NULL if either side is
        // NULL, so PARTYNAME is "A B" for name A and last name B, but NULL when either part or the
        // party itself is missing. The SELECT list must stay in Properties ordinal order, because
        // rows are read by position, not by name.
        return "CREATE VIEW " + TABLENAME + " AS SELECT " +
                "i." + InvoiceDao.Properties.Id.columnName + ", " +
                "i." + InvoiceDao.Properties.Code.columnName + ", " +
                "i." + InvoiceDao.Properties.InvoiceStrDate.columnName + " AS " + Properties.Date.columnName + ", " +
                "p." + PartyDao.Properties.Name.columnName + " || ' ' || p." + PartyDao.Properties.Lastname.columnName + " AS " + Properties.Partyname.columnName + ", " +
                "t." + InvoiceResTableDao.Properties.Title.columnName + " AS " + Properties.Tablename.columnName + ", " +
                "i." + InvoiceDao.Properties.Isexported.columnName + ", " +
                "f." + FactConfigDao.Properties.Title.columnName + " AS " + Properties.Stockinfluence.columnName + ", " +
                "i." + InvoiceDao.Properties.Factstyle.columnName + ", " +
                "i." + InvoiceDao.Properties.Serverid.columnName + ", " +
                "i." + InvoiceDao.Properties.Finalprice.columnName + ", " +
                "i." + InvoiceDao.Properties.Companyid.columnName + ", " +
                "i." + InvoiceDao.Properties.Historydesc.columnName + ", " +
                "i." + InvoiceDao.Properties.Cardtablestate.columnName + ", " +
                "i." + InvoiceDao.Properties.Discountprice.columnName + ", " +
                "i." + InvoiceDao.Properties.Serverdiscountprice.columnName + ", " +
                "i." + InvoiceDao.Properties.Servercommissionprice.columnName + ", " +
                "i." + InvoiceDao.Properties.Factconfigid.columnName + ", " +
                "i." + InvoiceDao.Properties.Stockinfluence.columnName + " AS " + Properties.Stockinfluenceid.columnName +
                " FROM " + InvoiceDao.TABLENAME + " i" +
                " LEFT JOIN " + PartyDao.TABLENAME + " p ON i." + InvoiceDao.Properties.PartyID.columnName + " = p." + PartyDao.Properties.Id.columnName +
                " LEFT JOIN " + InvoiceResTableDao.TABLENAME + " t ON i." + InvoiceDao.Properties.InvoiceResTableId.columnName + " = t." + InvoiceResTableDao.Properties.Id.columnName +
                " LEFT JOIN " + FactConfigDao.TABLENAME + " f ON i." + InvoiceDao.Properties.Factconfigid.columnName + " = f." + FactConfigDao.Properties.Id.columnName;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, vwInvoice entity) {
        // Clears earlier values first: null fields below are skipped rather than bound, so on a
        // reused statement they would otherwise keep the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so each field binds at its Properties ordinal plus
            // one; id, ordinal 0, goes to parameter 1.
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String partyname = entity.getPartyname();
        if (partyname != null) {
            stmt.bindString(4, partyname);
        }
 
        String tablename = entity.getTablename();
        if (tablename != null) {
            stmt.bindString(5, tablename);
        }
 
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            // Booleans are stored as integers: true binds 1, false binds 0.
            stmt.bindLong(6, isexported ? 1L: 0L);
        }
 
        String stockinfluence = entity.getStockinfluence();
        if (stockinfluence != null) {
            stmt.bindString(7, stockinfluence);
        }
 
        Integer factstyle = entity.getFactstyle();
        if (factstyle != null) {
            // Integer values are widened to long for bindLong; a null leaves the parameter
            // unbound, which SQLite reads as NULL.
            stmt.bindLong(8, factstyle);
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(9, serverid);
        }
 
        Double finalprice = entity.getFinalprice();
        if (finalprice != null) {
            // Doubles go through bindDouble and are read back with getDouble, so this mapping does
            // no rounding.
            stmt.bindDouble(10, finalprice);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(11, companyid);
        }
 
        String historydesc = entity.getHistorydesc();
        if (historydesc != null) {
            stmt.bindString(12, historydesc);
        }
 
        String cardtablestate = entity.getCardtablestate();
        if (cardtablestate != null) {
            stmt.bindString(13, cardtablestate);
        }
 
        Double discountprice = entity.getDiscountprice();
        if (discountprice != null) {
            stmt.bindDouble(14, discountprice);
        }
 
        Double serverdiscountprice = entity.getServerdiscountprice();
        if (serverdiscountprice != null) {
            stmt.bindDouble(15, serverdiscountprice);
        }
 
        Double servercommissionprice = entity.getServercommissionprice();
        if (servercommissionprice != null) {
            stmt.bindDouble(16, servercommissionprice);
        }
 
        Integer factconfigid = entity.getFactconfigid();
        if (factconfigid != null) {
            stmt.bindLong(17, factconfigid);
        }
 
        Integer stockinfluenceid = entity.getStockinfluenceid();
        if (stockinfluenceid != null) {
            // Parameter 18 matches the last ordinal, 17; a property added to Properties needs its
            // own bind here at its ordinal plus one.
            stmt.bindLong(18, stockinfluenceid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, so a NULL id reads as a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public vwInvoice readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and isNull is checked first so a NULL
        // stays null instead of becoming 0; offset is nonzero when this entity's columns do not
        // start the row.
        vwInvoice entity = new vwInvoice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // partyname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tablename
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isexported
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stockinfluence
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // factstyle
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // serverid
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // finalprice
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // companyid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // historydesc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cardtablestate
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // discountprice
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // serverdiscountprice
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // servercommissionprice
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // factconfigid
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // stockinfluenceid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, vwInvoice entity, int offset) {
        // Overwrites every field of the given object in place, setting nulls too, so no value from
        // its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPartyname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTablename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort(...) != 0 maps any nonzero stored value to true, so 1 and 2 both read as true
        // and 0 as false.
        entity.setIsexported(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setStockinfluence(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFactstyle(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setServerid(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFinalprice(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setCompanyid(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHistorydesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCardtablestate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDiscountprice(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setServerdiscountprice(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setServercommissionprice(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setFactconfigid(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Column 17 is read with getInt, matching the bindLong at parameter 18.
        entity.setStockinfluenceid(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(vwInvoice entity, long rowId) {
        // Takes the SQLite row id as the new key, writes it into the entity and returns the same
        // value.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(vwInvoice entity) {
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
        return true;
    }

}
