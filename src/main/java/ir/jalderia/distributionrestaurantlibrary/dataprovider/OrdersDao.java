/*
 * Maps Orders entities to and from the SQLite table ORDERS through the greenDAO library, and adds
 * joined loads that also fill each order's FactConfig and Party. AbstractDao drives the flow:
 * inserts and updates call bindValues to fill a prepared statement, reads call readKey and
 * readEntity on cursor rows, and updateKeyAfterInsert copies the new row id back into the entity.
 * Column order is one contract shared by Properties, createTable, bindValues and both readEntity
 * methods. The deep methods build one cached SELECT with two LEFT JOINs and split each cursor row
 * by column counts; they and attachEntity use the DaoSession that only the two-argument
 * constructor stores.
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
import java.util.Date;
import java.util.List;

/**
 * DAO for table "ORDERS".
*/
public class OrdersDao extends AbstractDao<Orders, Long> {

    /**
     * The same name also appears as a literal in createTable, dropTable and getSelectDeep, so all
     * of them must change together.
     */
    public static final String TABLENAME = "ORDERS";

    /**
     * Properties of entity Orders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must match the column's place in
         * createTable and its cursor offset in readEntity. The fourth argument marks the primary
         * key, and the last is the SQL column name, here SQLite's _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Guid is declared NOT NULL UNIQUE in the table, so bindValues binds it without a null
         * check and readEntity reads it without one.
         */
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        /**
         * Date properties such as this one are stored in INTEGER columns as milliseconds since the
         * epoch: Date.getTime() on write and new Date(long) on read.
         */
        public final static Property InvoiceDate = new Property(4, Date.class, "InvoiceDate", false, "INVOICE_DATE");
        public final static Property InvoiceStrDate = new Property(5, String.class, "InvoiceStrDate", false, "INVOICE_STR_DATE");
        public final static Property Companyid = new Property(6, Integer.class, "companyid", false, "COMPANYID");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, and any nonzero value is read back as
         * true.
         */
        public final static Property Isexported = new Property(7, Boolean.class, "isexported", false, "ISEXPORTED");
        /**
         * PartyID uses primitive long, matching the NOT NULL PARTY_ID column. It is also the join
         * key to PARTY in getSelectDeep.
         */
        public final static Property PartyID = new Property(8, long.class, "partyID", false, "PARTY_ID");
        public final static Property Stockinfluence = new Property(9, Integer.class, "stockinfluence", false, "STOCKINFLUENCE");
        public final static Property SaveState = new Property(10, Integer.class, "saveState", false, "SAVE_STATE");
        /**
         * Factconfigid is nullable and is the join key to FACT_CONFIG in getSelectDeep; a null
         * value leaves the joined columns NULL.
         */
        public final static Property Factconfigid = new Property(11, Long.class, "factconfigid", false, "FACTCONFIGID");
        public final static Property Factstyle = new Property(12, Integer.class, "factstyle", false, "FACTSTYLE");
        public final static Property Actiondate = new Property(13, Date.class, "actiondate", false, "ACTIONDATE");
        /**
         * Double properties map to REAL columns and are bound with bindDouble.
         */
        public final static Property Finalprice = new Property(14, Double.class, "finalprice", false, "FINALPRICE");
        public final static Property Serverid = new Property(15, Long.class, "serverid", false, "SERVERID");
        public final static Property ClientName = new Property(16, String.class, "clientName", false, "CLIENT_NAME");
        public final static Property ClientMobile = new Property(17, String.class, "clientMobile", false, "CLIENT_MOBILE");
        public final static Property Depositprice = new Property(18, Double.class, "depositprice", false, "DEPOSITPRICE");
        public final static Property Deliverydate = new Property(19, Date.class, "deliverydate", false, "DELIVERYDATE");
        public final static Property Deliverytime = new Property(20, String.class, "deliverytime", false, "DELIVERYTIME");
        public final static Property Owner = new Property(21, String.class, "owner", false, "OWNER");
        public final static Property Printconfigtype = new Property(22, Integer.class, "printconfigtype", false, "PRINTCONFIGTYPE");
        public final static Property DepositPirceInCach = new Property(23, Double.class, "depositPirceInCach", false, "DEPOSIT_PIRCE_IN_CACH");
        public final static Property DepositPirceInElectronic = new Property(24, Double.class, "depositPirceInElectronic", false, "DEPOSIT_PIRCE_IN_ELECTRONIC");
        public final static Property SettlementDateDay = new Property(25, Integer.class, "settlementDateDay", false, "SETTLEMENT_DATE_DAY");
        public final static Property SettlementDate = new Property(26, Date.class, "settlementDate", false, "SETTLEMENT_DATE");
        public final static Property Historydesc = new Property(27, String.class, "historydesc", false, "HISTORYDESC");
        public final static Property Cardtabledesc = new Property(28, String.class, "cardtabledesc", false, "CARDTABLEDESC");
        public final static Property Invoicecartabloperation = new Property(29, Integer.class, "invoicecartabloperation", false, "INVOICECARTABLOPERATION");
        public final static Property Cardtablestate = new Property(30, String.class, "cardtablestate", false, "CARDTABLESTATE");
        public final static Property Cartablestateindicator = new Property(31, Integer.class, "cartablestateindicator", false, "CARTABLESTATEINDICATOR");
        public final static Property Settlementconfig = new Property(32, Integer.class, "settlementconfig", false, "SETTLEMENTCONFIG");
        public final static Property Settlementcachdate = new Property(33, Date.class, "settlementcachdate", false, "SETTLEMENTCACHDATE");
        public final static Property Settlementchequedate = new Property(34, Date.class, "settlementchequedate", false, "SETTLEMENTCHEQUEDATE");
        public final static Property Posterminalno = new Property(35, String.class, "posterminalno", false, "POSTERMINALNO");
        public final static Property Posmerchantid = new Property(36, String.class, "posmerchantid", false, "POSMERCHANTID");
        public final static Property Posserial = new Property(37, String.class, "posserial", false, "POSSERIAL");
        public final static Property Postracenumber = new Property(38, String.class, "postracenumber", false, "POSTRACENUMBER");
        public final static Property Posamount = new Property(39, String.class, "posamount", false, "POSAMOUNT");
        public final static Property Posmaskedpan = new Property(40, String.class, "posmaskedpan", false, "POSMASKEDPAN");
        public final static Property Poserror = new Property(41, String.class, "poserror", false, "POSERROR");
        public final static Property Ispossucceed = new Property(42, Boolean.class, "ispossucceed", false, "ISPOSSUCCEED");
        public final static Property Posdate = new Property(43, String.class, "posdate", false, "POSDATE");
        public final static Property Postime = new Property(44, String.class, "postime", false, "POSTIME");
        /**
         * Ordinal 45 is the last of 46 properties, so each ORDERS row spans cursor indexes offset
         * through offset+45.
         */
        public final static Property Clientsignature = new Property(45, String.class, "clientsignature", false, "CLIENTSIGNATURE");
    }

    /**
     * Set only by the session constructor. attachEntity and every deep-load method read it, and
     * getSelectDeep and loadCurrentDeep dereference it.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so attached entities receive a null session, and the deep methods
     * need the other constructor to build their SQL.
     */
    public OrdersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao and keeps its own reference for looking up FactConfigDao
     * and PartyDao and for attaching entities.
     */
    public OrdersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'ORDERS' (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in property-ordinal order, as the trailing comments show.
        // AUTOINCREMENT on _id keeps SQLite from reusing ids of deleted rows, and an insert with a
        // NULL _id gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "'ORDERS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'TITLE' TEXT," + // 2: title
                "'CODE' TEXT," + // 3: code
                "'INVOICE_DATE' INTEGER," + // 4: InvoiceDate
                "'INVOICE_STR_DATE' TEXT," + // 5: InvoiceStrDate
                "'COMPANYID' INTEGER," + // 6: companyid
                "'ISEXPORTED' INTEGER," + // 7: isexported
                "'PARTY_ID' INTEGER NOT NULL ," + // 8: partyID
                "'STOCKINFLUENCE' INTEGER," + // 9: stockinfluence
                "'SAVE_STATE' INTEGER," + // 10: saveState
                "'FACTCONFIGID' INTEGER," + // 11: factconfigid
                "'FACTSTYLE' INTEGER," + // 12: factstyle
                "'ACTIONDATE' INTEGER," + // 13: actiondate
                "'FINALPRICE' REAL," + // 14: finalprice
                "'SERVERID' INTEGER," + // 15: serverid
                "'CLIENT_NAME' TEXT," + // 16: clientName
                "'CLIENT_MOBILE' TEXT," + // 17: clientMobile
                "'DEPOSITPRICE' REAL," + // 18: depositprice
                "'DELIVERYDATE' INTEGER," + // 19: deliverydate
                "'DELIVERYTIME' TEXT," + // 20: deliverytime
                "'OWNER' TEXT," + // 21: owner
                "'PRINTCONFIGTYPE' INTEGER," + // 22: printconfigtype
                "'DEPOSIT_PIRCE_IN_CACH' REAL," + // 23: depositPirceInCach
                "'DEPOSIT_PIRCE_IN_ELECTRONIC' REAL," + // 24: depositPirceInElectronic
                "'SETTLEMENT_DATE_DAY' INTEGER," + // 25: settlementDateDay
                "'SETTLEMENT_DATE' INTEGER," + // 26: settlementDate
                "'HISTORYDESC' TEXT," + // 27: historydesc
                "'CARDTABLEDESC' TEXT," + // 28: cardtabledesc
                "'INVOICECARTABLOPERATION' INTEGER," + // 29: invoicecartabloperation
                "'CARDTABLESTATE' TEXT," + // 30: cardtablestate
                "'CARTABLESTATEINDICATOR' INTEGER," + // 31: cartablestateindicator
                "'SETTLEMENTCONFIG' INTEGER," + // 32: settlementconfig
                "'SETTLEMENTCACHDATE' INTEGER," + // 33: settlementcachdate
                "'SETTLEMENTCHEQUEDATE' INTEGER," + // 34: settlementchequedate
                "'POSTERMINALNO' TEXT," + // 35: posterminalno
                "'POSMERCHANTID' TEXT," + // 36: posmerchantid
                "'POSSERIAL' TEXT," + // 37: posserial
                "'POSTRACENUMBER' TEXT," + // 38: postracenumber
                "'POSAMOUNT' TEXT," + // 39: posamount
                "'POSMASKEDPAN' TEXT," + // 40: posmaskedpan
                "'POSERROR' TEXT," + // 41: poserror
                "'ISPOSSUCCEED' INTEGER," + // 42: ispossucceed
                "'POSDATE' TEXT," + // 43: posdate
                "'POSTIME' TEXT," + // 44: postime
                "'CLIENTSIGNATURE' TEXT);"); // 45: clientsignature
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ORDERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Orders entity) {
        // The same compiled statement is reused for many entities, so earlier values are cleared
        // first. Any parameter left unbound below then stays NULL rather than carrying the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are one-based and equal the property ordinal plus one: id, ordinal
            // 0, binds at 1. A null id stays unbound, so the insert stores NULL and SQLite assigns
            // the next row id.
            stmt.bindLong(1, id);
        }
        // Bound without a null check because Android's bindString rejects null with
        // IllegalArgumentException. Every Orders must therefore carry a guid before it is inserted
        // or updated, and a repeated guid violates the UNIQUE constraint.
        stmt.bindString(2, entity.getGuid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        java.util.Date InvoiceDate = entity.getInvoiceDate();
        if (InvoiceDate != null) {
            // Stored as epoch milliseconds: a Date 1000 ms after the epoch is written as 1000 and
            // restored by new Date(1000) in readEntity.
            stmt.bindLong(5, InvoiceDate.getTime());
        }
 
        String InvoiceStrDate = entity.getInvoiceStrDate();
        if (InvoiceStrDate != null) {
            stmt.bindString(6, InvoiceStrDate);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(7, companyid);
        }
 
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            // True maps to 1L and false to 0L. Null stays unbound and so reads back as null rather
            // than false.
            stmt.bindLong(8, isexported ? 1L: 0L);
        }
        // No null check here: PartyID is declared with primitive long and its column is NOT NULL,
        // so a value of 0 is stored as 0, not NULL.
        stmt.bindLong(9, entity.getPartyID());
 
        Integer stockinfluence = entity.getStockinfluence();
        if (stockinfluence != null) {
            stmt.bindLong(10, stockinfluence);
        }
 
        Integer saveState = entity.getSaveState();
        if (saveState != null) {
            stmt.bindLong(11, saveState);
        }
 
        Long factconfigid = entity.getFactconfigid();
        if (factconfigid != null) {
            stmt.bindLong(12, factconfigid);
        }
 
        Integer factstyle = entity.getFactstyle();
        if (factstyle != null) {
            stmt.bindLong(13, factstyle);
        }
 
        java.util.Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            stmt.bindLong(14, actiondate.getTime());
        }
 
        Double finalprice = entity.getFinalprice();
        if (finalprice != null) {
            // Goes through bindDouble into a REAL column; the price fields at indexes 19, 24 and
            // 25 follow the same pattern.
            stmt.bindDouble(15, finalprice);
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(16, serverid);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(17, clientName);
        }
 
        String clientMobile = entity.getClientMobile();
        if (clientMobile != null) {
            stmt.bindString(18, clientMobile);
        }
 
        Double depositprice = entity.getDepositprice();
        if (depositprice != null) {
            stmt.bindDouble(19, depositprice);
        }
 
        java.util.Date deliverydate = entity.getDeliverydate();
        if (deliverydate != null) {
            stmt.bindLong(20, deliverydate.getTime());
        }
 
        String deliverytime = entity.getDeliverytime();
        if (deliverytime != null) {
            stmt.bindString(21, deliverytime);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(22, owner);
        }
 
        Integer printconfigtype = entity.getPrintconfigtype();
        if (printconfigtype != null) {
            stmt.bindLong(23, printconfigtype);
        }
 
        Double depositPirceInCach = entity.getDepositPirceInCach();
        if (depositPirceInCach != null) {
            stmt.bindDouble(24, depositPirceInCach);
        }
 
        Double depositPirceInElectronic = entity.getDepositPirceInElectronic();
        if (depositPirceInElectronic != null) {
            stmt.bindDouble(25, depositPirceInElectronic);
        }
 
        Integer settlementDateDay = entity.getSettlementDateDay();
        if (settlementDateDay != null) {
            stmt.bindLong(26, settlementDateDay);
        }
 
        java.util.Date settlementDate = entity.getSettlementDate();
        if (settlementDate != null) {
            stmt.bindLong(27, settlementDate.getTime());
        }
 
        String historydesc = entity.getHistorydesc();
        if (historydesc != null) {
            stmt.bindString(28, historydesc);
        }
 
        String cardtabledesc = entity.getCardtabledesc();
        if (cardtabledesc != null) {
            stmt.bindString(29, cardtabledesc);
        }
 
        Integer invoicecartabloperation = entity.getInvoicecartabloperation();
        if (invoicecartabloperation != null) {
            stmt.bindLong(30, invoicecartabloperation);
        }
 
        String cardtablestate = entity.getCardtablestate();
        if (cardtablestate != null) {
            stmt.bindString(31, cardtablestate);
        }
 
        Integer cartablestateindicator = entity.getCartablestateindicator();
        if (cartablestateindicator != null) {
            stmt.bindLong(32, cartablestateindicator);
        }
 
        Integer settlementconfig = entity.getSettlementconfig();
        if (settlementconfig != null) {
            stmt.bindLong(33, settlementconfig);
        }
 
        java.util.Date settlementcachdate = entity.getSettlementcachdate();
        if (settlementcachdate != null) {
            stmt.bindLong(34, settlementcachdate.getTime());
        }
 
        java.util.Date settlementchequedate = entity.getSettlementchequedate();
        if (settlementchequedate != null) {
            stmt.bindLong(35, settlementchequedate.getTime());
        }
 
        String posterminalno = entity.getPosterminalno();
        if (posterminalno != null) {
            stmt.bindString(36, posterminalno);
        }
 
        String posmerchantid = entity.getPosmerchantid();
        if (posmerchantid != null) {
            stmt.bindString(37, posmerchantid);
        }
 
        String posserial = entity.getPosserial();
        if (posserial != null) {
            stmt.bindString(38, posserial);
        }
 
        String postracenumber = entity.getPostracenumber();
        if (postracenumber != null) {
            stmt.bindString(39, postracenumber);
        }
 
        String posamount = entity.getPosamount();
        if (posamount != null) {
            stmt.bindString(40, posamount);
        }
 
        String posmaskedpan = entity.getPosmaskedpan();
        if (posmaskedpan != null) {
            stmt.bindString(41, posmaskedpan);
        }
 
        String poserror = entity.getPoserror();
        if (poserror != null) {
            stmt.bindString(42, poserror);
        }
 
        Boolean ispossucceed = entity.getIspossucceed();
        if (ispossucceed != null) {
            // Same 1/0 encoding as isexported, at index 43 for ordinal 42.
            stmt.bindLong(43, ispossucceed ? 1L: 0L);
        }
 
        String posdate = entity.getPosdate();
        if (posdate != null) {
            stmt.bindString(44, posdate);
        }
 
        String postime = entity.getPostime();
        if (postime != null) {
            stmt.bindString(45, postime);
        }
 
        String clientsignature = entity.getClientsignature();
        if (clientsignature != null) {
            // Index 46 for ordinal 45 is the last parameter. Adding a column means extending this
            // method, the DDL, Properties and both readEntity methods in step.
            stmt.bindString(46, clientsignature);
        }
    }

    /**
     * Runs when AbstractDao attaches a loaded or saved entity. After the base class handles it,
     * the entity receives this DAO's session, which is null if the one-argument constructor was
     * used.
     */
    @Override
    protected void attachEntity(Orders entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the start of the row's block. A NULL there returns null
        // instead of reading a number from it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Orders readEntity(Cursor cursor, int offset) {
        // Builds the entity from 46 consecutive columns starting at offset, which is where the
        // ORDERS columns begin in the row (0 for plain queries). Each nullable column is checked
        // with isNull first, so SQL NULL becomes Java null rather than a default number.
        Orders entity = new Orders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // InvoiceDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // InvoiceStrDate
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // companyid
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isexported
            cursor.getLong(offset + 8), // partyID
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // stockinfluence
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // saveState
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // factconfigid
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // factstyle
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // actiondate
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // finalprice
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // serverid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // clientName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // clientMobile
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // depositprice
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // deliverydate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // deliverytime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // owner
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // printconfigtype
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // depositPirceInCach
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // depositPirceInElectronic
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // settlementDateDay
            cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)), // settlementDate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // historydesc
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // cardtabledesc
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // invoicecartabloperation
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // cardtablestate
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // cartablestateindicator
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // settlementconfig
            cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)), // settlementcachdate
            cursor.isNull(offset + 34) ? null : new java.util.Date(cursor.getLong(offset + 34)), // settlementchequedate
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // posterminalno
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // posmerchantid
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // posserial
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // postracenumber
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // posamount
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // posmaskedpan
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // poserror
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0, // ispossucceed
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // posdate
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // postime
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // clientsignature
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Orders entity, int offset) {
        // Refreshes an existing instance in place using the same column mapping as the constructor
        // path above, so both methods must list columns in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // guid and partyID are read without isNull checks because their columns are NOT NULL.
        entity.setGuid(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInvoiceDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setInvoiceStrDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Any nonzero stored value becomes true: 1 gives true and 0 gives false.
        entity.setIsexported(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setPartyID(cursor.getLong(offset + 8));
        entity.setStockinfluence(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSaveState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFactconfigid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFactstyle(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setActiondate(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setFinalprice(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setServerid(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setClientName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClientMobile(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDepositprice(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setDeliverydate(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setDeliverytime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOwner(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPrintconfigtype(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setDepositPirceInCach(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setDepositPirceInElectronic(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setSettlementDateDay(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setSettlementDate(cursor.isNull(offset + 26) ? null : new java.util.Date(cursor.getLong(offset + 26)));
        entity.setHistorydesc(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCardtabledesc(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setInvoicecartabloperation(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setCardtablestate(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCartablestateindicator(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setSettlementconfig(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setSettlementcachdate(cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)));
        entity.setSettlementchequedate(cursor.isNull(offset + 34) ? null : new java.util.Date(cursor.getLong(offset + 34)));
        entity.setPosterminalno(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPosmerchantid(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPosserial(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPostracenumber(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPosamount(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPosmaskedpan(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPoserror(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIspossucceed(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
        entity.setPosdate(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setPostime(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setClientsignature(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Orders entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, SQLite's alias for the row id, so the rowId returned by the
        // insert is the new key. Storing it lets later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Orders entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet,
        // whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Orders instances may be updated and refreshed in
        // place, which the second readEntity supports.
        return true;
    }
    
    /**
     * Deep SELECT text, built once per DAO instance and reused by loadDeep and queryDeep.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        // Built on first use rather than in the constructor, because it needs the column lists of
        // FactConfigDao and PartyDao from the session.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The select lists ORDERS columns as T, then FACT_CONFIG as T0, then PARTY as T1.
            // loadCurrentDeep depends on exactly this order to find each entity's columns.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFactConfigDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPartyDao().getAllColumns());
            builder.append(" FROM ORDERS T");
            // LEFT JOIN keeps orders whose foreign key matches no row; the joined columns then
            // come back NULL.
            builder.append(" LEFT JOIN FACT_CONFIG T0 ON T.'FACTCONFIGID'=T0.'_id'");
            builder.append(" LEFT JOIN PARTY T1 ON T.'PARTY_ID'=T1.'_id'");
            // The trailing space lets callers append a clause directly, as loadDeep does with
            // WHERE and queryDeep does with its where argument.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
      
    protected Orders loadCurrentDeep(Cursor cursor, boolean lock) {
        // ORDERS columns start at index 0. lock true makes loadCurrent take the identity-scope
        // lock itself, while loadAllDeepFromCursor passes false because it already holds that
        // lock.
        Orders entity = loadCurrent(cursor, 0, lock);
        // With 46 ORDERS columns, the FACT_CONFIG block starts at cursor index 46.
        int offset = getAllColumns().length;

        FactConfig factConfig = loadCurrentOther(daoSession.getFactConfigDao(), cursor, offset);
        // Set unconditionally, unlike party below, so whatever the joined columns yield replaces
        // the previous value.
        entity.setFactConfig(factConfig);
        // Skips past the FACT_CONFIG columns: if that table had, say, 5 columns, PARTY would start
        // at 46 + 5 = 51.
        offset += daoSession.getFactConfigDao().getAllColumns().length;

        Party party = loadCurrentOther(daoSession.getPartyDao(), cursor, offset);
        // A null party is not written, so the entity's existing party value is left as it was.
        if (party != null) {
            entity.setParty(party);
        }

        return entity;    
    }

    public Orders loadDeep(Long key) {
        // Throws unless the table has exactly one primary-key column, because the key array below
        // carries a single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // The WHERE is added to a fresh builder, so the cached text stays without a condition for
        // queryDeep.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends a T.'_id'=? condition, qualified with T because FACT_CONFIG and PARTY also have
        // an _id column.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes only string arguments, so the Long key is passed as its decimal text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result returns null; more than one row throws, with the row count in the
            // message.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passing lock true lets loadCurrent lock the identity scope for this single row.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally so the cursor is released on both the return paths and the
            // exception path.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Orders objects. */
    public List<Orders> loadAllDeepFromCursor(Cursor cursor) {
        // The count sizes the list and, when an identity scope exists, reserves room for that many
        // entries before the loop.
        int count = cursor.getCount();
        List<Orders> list = new ArrayList<Orders>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop instead of once per row, which
            // is why loadCurrentDeep is called with lock false. identityScope is null when the DAO
            // runs without one.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Each iteration reads one joined row; an empty cursor fails moveToFirst,
                    // skips the loop and returns an empty list.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so an exception while reading a row does not leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and closes the cursor afterwards even if reading fails; the
     * caller hands over ownership of the cursor.
     */
    protected List<Orders> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Orders> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the select's trailing space, so it must supply
        // its own keyword, for example WHERE T.'OWNER'=? with one selection argument. Columns
        // shared by the joined tables, such as _id, must be qualified with T, T0 or T1.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        // The cursor is closed inside loadDeepAllAndCloseCursor, so the caller receives only the
        // list.
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
