/*
 * Maps Invoice objects to the 72-column INVOICE SQLite table for the greenDAO base class, which
 * runs inserts, updates and queries and calls the hooks here. bindValues writes each field into
 * slot ordinal+1, and readEntity reads it from column offset+ordinal. Properties, the CREATE TABLE
 * list and both methods must therefore share one order. Dates travel as epoch milliseconds,
 * Booleans as 1 or 0, and unset wrapper fields as SQL NULL. Unlike the other DAOs here, it keeps
 * the DaoSession it was built with and hands it to each Invoice the base class attaches.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INVOICE".
 */
public class InvoiceDao extends AbstractDao<Invoice, Long> {

    /**
     * Holds the name that createTable and dropTable also write as literals in their SQL, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "INVOICE";

    /**
     * Properties of entity Invoice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * There are seventy-two properties, ordinals 0 to 71. Each ordinal is the cursor column
         * relative to offset and one less than the bind slot: Id at 0 uses slot 1, and SourceId at
         * 71 uses slot 72. Inserting a property in the middle shifts every later ordinal, slot and
         * column, so the CREATE TABLE list, bindValues and both readEntity methods must all shift
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        /**
         * Date properties sit in INTEGER columns that hold Date.getTime() milliseconds. The others
         * are Actiondate, Deliverydate, SettlementDate, Settlementcachdate and
         * Settlementchequedate.
         */
        public final static Property InvoiceDate = new Property(4, java.util.Date.class, "InvoiceDate", false, "INVOICE_DATE");
        /**
         * InvoiceStrDate is its own TEXT column; the DAO writes it and InvoiceDate separately and
         * never checks that they agree.
         */
        public final static Property InvoiceStrDate = new Property(5, String.class, "InvoiceStrDate", false, "INVOICE_STR_DATE");
        public final static Property Companyid = new Property(6, Integer.class, "companyid", false, "COMPANYID");
        /**
         * Boolean properties such as this one are held as INTEGER 1 or 0, with NULL for an unset
         * value.
         */
        public final static Property Isexported = new Property(7, Boolean.class, "isexported", false, "ISEXPORTED");
        /**
         * PartyID is the only property with a primitive type here, matching the NOT NULL PARTY_ID
         * column. It has no null state, so it is bound on every write and read with no null check.
         */
        public final static Property PartyID = new Property(8, long.class, "partyID", false, "PARTY_ID");
        public final static Property InvoiceResTableId = new Property(9, Long.class, "invoiceResTableId", false, "INVOICE_RES_TABLE_ID");
        public final static Property Stockinfluence = new Property(10, Integer.class, "stockinfluence", false, "STOCKINFLUENCE");
        public final static Property SaveState = new Property(11, Integer.class, "saveState", false, "SAVE_STATE");
        public final static Property Factconfigid = new Property(12, Long.class, "factconfigid", false, "FACTCONFIGID");
        public final static Property Factstyle = new Property(13, Integer.class, "factstyle", false, "FACTSTYLE");
        public final static Property Actiondate = new Property(14, java.util.Date.class, "actiondate", false, "ACTIONDATE");
        public final static Property Finalprice = new Property(15, Double.class, "finalprice", false, "FINALPRICE");
        public final static Property Serverid = new Property(16, Long.class, "serverid", false, "SERVERID");
        public final static Property ClientName = new Property(17, String.class, "clientName", false, "CLIENT_NAME");
        public final static Property ClientMobile = new Property(18, String.class, "clientMobile", false, "CLIENT_MOBILE");
        public final static Property Depositprice = new Property(19, Double.class, "depositprice", false, "DEPOSITPRICE");
        public final static Property Deliverydate = new Property(20, java.util.Date.class, "deliverydate", false, "DELIVERYDATE");
        public final static Property Deliverytime = new Property(21, String.class, "deliverytime", false, "DELIVERYTIME");
        public final static Property Owner = new Property(22, String.class, "owner", false, "OWNER");
        public final static Property Printconfigtype = new Property(23, Integer.class, "printconfigtype", false, "PRINTCONFIGTYPE");
        public final static Property DepositPirceInCach = new Property(24, Double.class, "depositPirceInCach", false, "DEPOSIT_PIRCE_IN_CACH");
        public final static Property DepositPirceInElectronic = new Property(25, Double.class, "depositPirceInElectronic", false, "DEPOSIT_PIRCE_IN_ELECTRONIC");
        public final static Property SettlementDateDay = new Property(26, Integer.class, "settlementDateDay", false, "SETTLEMENT_DATE_DAY");
        public final static Property SettlementDate = new Property(27, java.util.Date.class, "settlementDate", false, "SETTLEMENT_DATE");
        public final static Property Historydesc = new Property(28, String.class, "historydesc", false, "HISTORYDESC");
        public final static Property Cardtabledesc = new Property(29, String.class, "cardtabledesc", false, "CARDTABLEDESC");
        public final static Property Invoicecartabloperation = new Property(30, Integer.class, "invoicecartabloperation", false, "INVOICECARTABLOPERATION");
        public final static Property Cardtablestate = new Property(31, String.class, "cardtablestate", false, "CARDTABLESTATE");
        public final static Property Cartablestateindicator = new Property(32, Integer.class, "cartablestateindicator", false, "CARTABLESTATEINDICATOR");
        public final static Property Settlementconfig = new Property(33, Integer.class, "settlementconfig", false, "SETTLEMENTCONFIG");
        public final static Property Settlementcachdate = new Property(34, java.util.Date.class, "settlementcachdate", false, "SETTLEMENTCACHDATE");
        public final static Property Settlementchequedate = new Property(35, java.util.Date.class, "settlementchequedate", false, "SETTLEMENTCHEQUEDATE");
        public final static Property Posterminalno = new Property(36, String.class, "posterminalno", false, "POSTERMINALNO");
        public final static Property Posmerchantid = new Property(37, String.class, "posmerchantid", false, "POSMERCHANTID");
        public final static Property Posserial = new Property(38, String.class, "posserial", false, "POSSERIAL");
        public final static Property Postracenumber = new Property(39, String.class, "postracenumber", false, "POSTRACENUMBER");
        /**
         * Posamount is typed String and stored as TEXT, unlike the Double amounts, so it goes in
         * and comes out as text with no numeric conversion.
         */
        public final static Property Posamount = new Property(40, String.class, "posamount", false, "POSAMOUNT");
        public final static Property Posmaskedpan = new Property(41, String.class, "posmaskedpan", false, "POSMASKEDPAN");
        public final static Property Poserror = new Property(42, String.class, "poserror", false, "POSERROR");
        public final static Property Ispossucceed = new Property(43, Boolean.class, "ispossucceed", false, "ISPOSSUCCEED");
        public final static Property Posdate = new Property(44, String.class, "posdate", false, "POSDATE");
        public final static Property Postime = new Property(45, String.class, "postime", false, "POSTIME");
        public final static Property Clientsignature = new Property(46, String.class, "clientsignature", false, "CLIENTSIGNATURE");
        public final static Property Discountprice = new Property(47, Double.class, "discountprice", false, "DISCOUNTPRICE");
        public final static Property Serverdiscountprice = new Property(48, Double.class, "serverdiscountprice", false, "SERVERDISCOUNTPRICE");
        public final static Property Servercommissionprice = new Property(49, Double.class, "servercommissionprice", false, "SERVERCOMMISSIONPRICE");
        public final static Property Visitordiscountprice = new Property(50, Double.class, "visitordiscountprice", false, "VISITORDISCOUNTPRICE");
        public final static Property TaxSum = new Property(51, Double.class, "taxSum", false, "TAX_SUM");
        public final static Property Invtype = new Property(52, Integer.class, "invtype", false, "INVTYPE");
        public final static Property IsInvoiceSettled = new Property(53, Boolean.class, "isInvoiceSettled", false, "IS_INVOICE_SETTLED");
        public final static Property OrderIsConvertedToInvoice = new Property(54, Boolean.class, "orderIsConvertedToInvoice", false, "ORDER_IS_CONVERTED_TO_INVOICE");
        public final static Property CashAmount = new Property(55, Double.class, "cashAmount", false, "CASH_AMOUNT");
        public final static Property CreditAmount = new Property(56, Double.class, "creditAmount", false, "CREDIT_AMOUNT");
        public final static Property ElectronicAmount = new Property(57, Double.class, "electronicAmount", false, "ELECTRONIC_AMOUNT");
        public final static Property FundSarfasl = new Property(58, String.class, "fundSarfasl", false, "FUND_SARFASL");
        public final static Property AccountSarfasl = new Property(59, String.class, "accountSarfasl", false, "ACCOUNT_SARFASL");
        public final static Property IsTakeaway = new Property(60, Boolean.class, "isTakeaway", false, "IS_TAKEAWAY");
        public final static Property IsOnlineFacture = new Property(61, Boolean.class, "isOnlineFacture", false, "IS_ONLINE_FACTURE");
        public final static Property GuestCount = new Property(62, Integer.class, "guestCount", false, "GUEST_COUNT");
        public final static Property MidManCode = new Property(63, String.class, "midManCode", false, "MID_MAN_CODE");
        public final static Property CustomerDiscount = new Property(64, Double.class, "customerDiscount", false, "CUSTOMER_DISCOUNT");
        public final static Property GarconDiscount = new Property(65, Double.class, "garconDiscount", false, "GARCON_DISCOUNT");
        public final static Property TotalPrice = new Property(66, Double.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property Collector = new Property(67, String.class, "collector", false, "COLLECTOR");
        public final static Property TableName = new Property(68, String.class, "tableName", false, "TABLE_NAME");
        public final static Property TypeChar = new Property(69, String.class, "typeChar", false, "TYPE_CHAR");
        public final static Property UnconfirmedPayment = new Property(70, Double.class, "unconfirmedPayment", false, "UNCONFIRMED_PAYMENT");
        public final static Property SourceId = new Property(71, String.class, "sourceId", false, "SOURCE_ID");
    }

    /**
     * Session passed to the two-argument constructor. It stays null when the one-argument
     * constructor builds the DAO, and attachEntity then passes that null on.
     */
    private DaoSession daoSession;

    public InvoiceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session in the field as well as passing it to the base class, because attachEntity
     * needs it later.
     */
    public InvoiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when INVOICE already exists. With
        // false, a second call makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list runs in ordinal order 0 to 71. Besides the _id key, only GUID (NOT NULL
        // UNIQUE) and PARTY_ID (NOT NULL) carry constraints. So a second invoice with an existing
        // GUID fails on insert, while every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'INVOICE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'TITLE' TEXT," + // 2: title
                "'CODE' TEXT," + // 3: code
                "'INVOICE_DATE' INTEGER," + // 4: InvoiceDate
                "'INVOICE_STR_DATE' TEXT," + // 5: InvoiceStrDate
                "'COMPANYID' INTEGER," + // 6: companyid
                "'ISEXPORTED' INTEGER," + // 7: isexported
                "'PARTY_ID' INTEGER NOT NULL ," + // 8: partyID
                "'INVOICE_RES_TABLE_ID' INTEGER," + // 9: invoiceResTableId
                "'STOCKINFLUENCE' INTEGER," + // 10: stockinfluence
                "'SAVE_STATE' INTEGER," + // 11: saveState
                "'FACTCONFIGID' INTEGER," + // 12: factconfigid
                "'FACTSTYLE' INTEGER," + // 13: factstyle
                "'ACTIONDATE' INTEGER," + // 14: actiondate
                "'FINALPRICE' REAL," + // 15: finalprice
                "'SERVERID' INTEGER," + // 16: serverid
                "'CLIENT_NAME' TEXT," + // 17: clientName
                "'CLIENT_MOBILE' TEXT," + // 18: clientMobile
                "'DEPOSITPRICE' REAL," + // 19: depositprice
                "'DELIVERYDATE' INTEGER," + // 20: deliverydate
                "'DELIVERYTIME' TEXT," + // 21: deliverytime
                "'OWNER' TEXT," + // 22: owner
                "'PRINTCONFIGTYPE' INTEGER," + // 23: printconfigtype
                "'DEPOSIT_PIRCE_IN_CACH' REAL," + // 24: depositPirceInCach
                "'DEPOSIT_PIRCE_IN_ELECTRONIC' REAL," + // 25: depositPirceInElectronic
                "'SETTLEMENT_DATE_DAY' INTEGER," + // 26: settlementDateDay
                "'SETTLEMENT_DATE' INTEGER," + // 27: settlementDate
                "'HISTORYDESC' TEXT," + // 28: historydesc
                "'CARDTABLEDESC' TEXT," + // 29: cardtabledesc
                "'INVOICECARTABLOPERATION' INTEGER," + // 30: invoicecartabloperation
                "'CARDTABLESTATE' TEXT," + // 31: cardtablestate
                "'CARTABLESTATEINDICATOR' INTEGER," + // 32: cartablestateindicator
                "'SETTLEMENTCONFIG' INTEGER," + // 33: settlementconfig
                "'SETTLEMENTCACHDATE' INTEGER," + // 34: settlementcachdate
                "'SETTLEMENTCHEQUEDATE' INTEGER," + // 35: settlementchequedate
                "'POSTERMINALNO' TEXT," + // 36: posterminalno
                "'POSMERCHANTID' TEXT," + // 37: posmerchantid
                "'POSSERIAL' TEXT," + // 38: posserial
                "'POSTRACENUMBER' TEXT," + // 39: postracenumber
                "'POSAMOUNT' TEXT," + // 40: posamount
                "'POSMASKEDPAN' TEXT," + // 41: posmaskedpan
                "'POSERROR' TEXT," + // 42: poserror
                "'ISPOSSUCCEED' INTEGER," + // 43: ispossucceed
                "'POSDATE' TEXT," + // 44: posdate
                "'POSTIME' TEXT," + // 45: postime
                "'CLIENTSIGNATURE' TEXT," + // 46: clientsignature
                "'DISCOUNTPRICE' REAL," + // 47: discountprice
                "'SERVERDISCOUNTPRICE' REAL," + // 48: serverdiscountprice
                "'SERVERCOMMISSIONPRICE' REAL," + // 49: servercommissionprice
                "'VISITORDISCOUNTPRICE' REAL," + // 50: visitordiscountprice
                "'TAX_SUM' REAL," + // 51: taxSum
                "'INVTYPE' INTEGER," + // 52: invtype
                "'IS_INVOICE_SETTLED' INTEGER," + // 53: isInvoiceSettled
                "'ORDER_IS_CONVERTED_TO_INVOICE' INTEGER," + // 54: orderIsConvertedToInvoice
                "'CASH_AMOUNT' REAL," + // 55: cashAmount
                "'CREDIT_AMOUNT' REAL," + // 56: creditAmount
                "'ELECTRONIC_AMOUNT' REAL," + // 57: electronicAmount
                "'FUND_SARFASL' TEXT," + // 58: fundSarfasl
                "'ACCOUNT_SARFASL' TEXT," + // 59: accountSarfasl
                "'IS_TAKEAWAY' INTEGER," + // 60: isTakeaway
                "'IS_ONLINE_FACTURE' INTEGER," + // 61: isOnlineFacture
                "'GUEST_COUNT' INTEGER," + // 62: guestCount
                "'MID_MAN_CODE' TEXT," + // 63: midManCode
                "'CUSTOMER_DISCOUNT' REAL," + // 64: customerDiscount
                "'GARCON_DISCOUNT' REAL," + // 65: garconDiscount
                "'TOTAL_PRICE' REAL," + // 66: totalPrice
                "'COLLECTOR' TEXT," + // 67: collector
                "'TABLE_NAME' TEXT," + // 68: tableName
                "'TYPE_CHAR' TEXT," + // 69: typeChar
                "'UNCONFIRMED_PAYMENT' REAL," + // 70: unconfirmedPayment
                "'SOURCE_ID' TEXT);"); // 71: sourceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error. With true, nothing
        // happens. Either way, a successful drop removes every stored invoice row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INVOICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Invoice entity) {
        // The statement is reused for each write. Clearing it makes every slot skipped below go in
        // as NULL rather than carry a value left from the previous invoice.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT key. A set id is
        // written as the key unchanged.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bound without a null check because GUID is NOT NULL. Android's bindString throws
        // IllegalArgumentException on null, so the invoice must hold a guid before it is written.
        stmt.bindString(2, entity.getGuid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        // Example: a Date whose getTime() is 86400000 is written as the integer 86400000 in slot 5
        // and read back as new Date(86400000), an equal Date. Milliseconds survive the round trip.
        java.util.Date InvoiceDate = entity.getInvoiceDate();
        if (InvoiceDate != null) {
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
 
        // Example: true is written as 1 and false as 0, and null leaves slot 8 NULL. Reading maps
        // 0 to false, any other number to true, and NULL to null.
        Boolean isexported = entity.getIsexported();
        if (isexported != null) {
            stmt.bindLong(8, isexported ? 1L: 0L);
        }
 
        // Written with no null check: the value is a primitive long and the column is NOT NULL, so
        // there is no null to skip.
        stmt.bindLong(9, entity.getPartyID());
 
        // From here each wrapper field follows one pattern. A null value is skipped and stays NULL
        // after clearBindings; a set value goes to slot ordinal+1, here slot 10 for
        // invoiceResTableId at ordinal 9.
        Long invoiceResTableId = entity.getInvoiceResTableId();
        if (invoiceResTableId != null) {
            stmt.bindLong(10, invoiceResTableId);
        }
 
        // Integer fields are widened to long for bindLong and read back with getInt in readEntity;
        // the value is unchanged because it started as an Integer.
        Integer stockinfluence = entity.getStockinfluence();
        if (stockinfluence != null) {
            stmt.bindLong(11, stockinfluence);
        }
 
        Integer saveState = entity.getSaveState();
        if (saveState != null) {
            stmt.bindLong(12, saveState);
        }
 
        Long factconfigid = entity.getFactconfigid();
        if (factconfigid != null) {
            stmt.bindLong(13, factconfigid);
        }
 
        Integer factstyle = entity.getFactstyle();
        if (factstyle != null) {
            stmt.bindLong(14, factstyle);
        }
 
        java.util.Date actiondate = entity.getActiondate();
        if (actiondate != null) {
            stmt.bindLong(15, actiondate.getTime());
        }
 
        // Doubles go to REAL columns through bindDouble. Example: a finalprice of 12.5 is written
        // to slot 16 and read back from column offset+15 as 12.5.
        Double finalprice = entity.getFinalprice();
        if (finalprice != null) {
            stmt.bindDouble(16, finalprice);
        }
 
        Long serverid = entity.getServerid();
        if (serverid != null) {
            stmt.bindLong(17, serverid);
        }
 
        String clientName = entity.getClientName();
        if (clientName != null) {
            stmt.bindString(18, clientName);
        }
 
        String clientMobile = entity.getClientMobile();
        if (clientMobile != null) {
            stmt.bindString(19, clientMobile);
        }
 
        Double depositprice = entity.getDepositprice();
        if (depositprice != null) {
            stmt.bindDouble(20, depositprice);
        }
 
        // Deliverydate is stored as milliseconds in slot 21, while deliverytime in slot 22 is a
        // separate string; the DAO links the two in no way.
        java.util.Date deliverydate = entity.getDeliverydate();
        if (deliverydate != null) {
            stmt.bindLong(21, deliverydate.getTime());
        }
 
        String deliverytime = entity.getDeliverytime();
        if (deliverytime != null) {
            stmt.bindString(22, deliverytime);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(23, owner);
        }
 
        Integer printconfigtype = entity.getPrintconfigtype();
        if (printconfigtype != null) {
            stmt.bindLong(24, printconfigtype);
        }
 
        // The two deposit amounts take slots 25 and 26 as REAL values. Each is skipped on its own
        // when null, so one can be stored while the other stays NULL.
        Double depositPirceInCach = entity.getDepositPirceInCach();
        if (depositPirceInCach != null) {
            stmt.bindDouble(25, depositPirceInCach);
        }
 
        Double depositPirceInElectronic = entity.getDepositPirceInElectronic();
        if (depositPirceInElectronic != null) {
            stmt.bindDouble(26, depositPirceInElectronic);
        }
 
        // settlementDateDay (slot 27) is a plain Integer, while settlementDate (slot 28) is a Date
        // in milliseconds. They are written independently.
        Integer settlementDateDay = entity.getSettlementDateDay();
        if (settlementDateDay != null) {
            stmt.bindLong(27, settlementDateDay);
        }
 
        java.util.Date settlementDate = entity.getSettlementDate();
        if (settlementDate != null) {
            stmt.bindLong(28, settlementDate.getTime());
        }
 
        String historydesc = entity.getHistorydesc();
        if (historydesc != null) {
            stmt.bindString(29, historydesc);
        }
 
        String cardtabledesc = entity.getCardtabledesc();
        if (cardtabledesc != null) {
            stmt.bindString(30, cardtabledesc);
        }
 
        Integer invoicecartabloperation = entity.getInvoicecartabloperation();
        if (invoicecartabloperation != null) {
            stmt.bindLong(31, invoicecartabloperation);
        }
 
        String cardtablestate = entity.getCardtablestate();
        if (cardtablestate != null) {
            stmt.bindString(32, cardtablestate);
        }
 
        Integer cartablestateindicator = entity.getCartablestateindicator();
        if (cartablestateindicator != null) {
            stmt.bindLong(33, cartablestateindicator);
        }
 
        Integer settlementconfig = entity.getSettlementconfig();
        if (settlementconfig != null) {
            stmt.bindLong(34, settlementconfig);
        }
 
        // Two more Date fields, in slots 35 and 36, each written as getTime() milliseconds only
        // when set.
        java.util.Date settlementcachdate = entity.getSettlementcachdate();
        if (settlementcachdate != null) {
            stmt.bindLong(35, settlementcachdate.getTime());
        }
 
        java.util.Date settlementchequedate = entity.getSettlementchequedate();
        if (settlementchequedate != null) {
            stmt.bindLong(36, settlementchequedate.getTime());
        }
 
        // The pos* string fields fill slots 37 to 43 and 45 to 46, bound as given. ispossucceed,
        // in slot 44, is the one Boolean among them.
        String posterminalno = entity.getPosterminalno();
        if (posterminalno != null) {
            stmt.bindString(37, posterminalno);
        }
 
        String posmerchantid = entity.getPosmerchantid();
        if (posmerchantid != null) {
            stmt.bindString(38, posmerchantid);
        }
 
        String posserial = entity.getPosserial();
        if (posserial != null) {
            stmt.bindString(39, posserial);
        }
 
        String postracenumber = entity.getPostracenumber();
        if (postracenumber != null) {
            stmt.bindString(40, postracenumber);
        }
 
        String posamount = entity.getPosamount();
        if (posamount != null) {
            stmt.bindString(41, posamount);
        }
 
        String posmaskedpan = entity.getPosmaskedpan();
        if (posmaskedpan != null) {
            stmt.bindString(42, posmaskedpan);
        }
 
        String poserror = entity.getPoserror();
        if (poserror != null) {
            stmt.bindString(43, poserror);
        }
 
        Boolean ispossucceed = entity.getIspossucceed();
        if (ispossucceed != null) {
            stmt.bindLong(44, ispossucceed ? 1L: 0L);
        }
 
        String posdate = entity.getPosdate();
        if (posdate != null) {
            stmt.bindString(45, posdate);
        }
 
        String postime = entity.getPostime();
        if (postime != null) {
            stmt.bindString(46, postime);
        }
 
        String clientsignature = entity.getClientsignature();
        if (clientsignature != null) {
            stmt.bindString(47, clientsignature);
        }
 
        // Slots 48 to 52 take five Double amounts, each written only when set. An invoice with no
        // taxSum therefore stores NULL rather than 0, and reading it gives null, not 0.0.
        Double discountprice = entity.getDiscountprice();
        if (discountprice != null) {
            stmt.bindDouble(48, discountprice);
        }
 
        Double serverdiscountprice = entity.getServerdiscountprice();
        if (serverdiscountprice != null) {
            stmt.bindDouble(49, serverdiscountprice);
        }
 
        Double servercommissionprice = entity.getServercommissionprice();
        if (servercommissionprice != null) {
            stmt.bindDouble(50, servercommissionprice);
        }
 
        Double visitordiscountprice = entity.getVisitordiscountprice();
        if (visitordiscountprice != null) {
            stmt.bindDouble(51, visitordiscountprice);
        }
 
        Double taxSum = entity.getTaxSum();
        if (taxSum != null) {
            stmt.bindDouble(52, taxSum);
        }
 
        Integer invtype = entity.getInvtype();
        if (invtype != null) {
            stmt.bindLong(53, invtype);
        }
 
        // Two more Booleans, in slots 54 and 55, stored as 1 or 0 or left NULL.
        Boolean isInvoiceSettled = entity.getIsInvoiceSettled();
        if (isInvoiceSettled != null) {
            stmt.bindLong(54, isInvoiceSettled ? 1L: 0L);
        }
 
        Boolean orderIsConvertedToInvoice = entity.getOrderIsConvertedToInvoice();
        if (orderIsConvertedToInvoice != null) {
            stmt.bindLong(55, orderIsConvertedToInvoice ? 1L: 0L);
        }
 
        // cashAmount, creditAmount and electronicAmount take slots 56 to 58. The DAO does not
        // check that they add up to any other amount.
        Double cashAmount = entity.getCashAmount();
        if (cashAmount != null) {
            stmt.bindDouble(56, cashAmount);
        }
 
        Double creditAmount = entity.getCreditAmount();
        if (creditAmount != null) {
            stmt.bindDouble(57, creditAmount);
        }
 
        Double electronicAmount = entity.getElectronicAmount();
        if (electronicAmount != null) {
            stmt.bindDouble(58, electronicAmount);
        }
 
        // fundSarfasl and accountSarfasl are strings in slots 59 and 60, written as given.
        String fundSarfasl = entity.getFundSarfasl();
        if (fundSarfasl != null) {
            stmt.bindString(59, fundSarfasl);
        }
 
        String accountSarfasl = entity.getAccountSarfasl();
        if (accountSarfasl != null) {
            stmt.bindString(60, accountSarfasl);
        }
 
        Boolean isTakeaway = entity.getIsTakeaway();
        if (isTakeaway != null) {
            stmt.bindLong(61, isTakeaway ? 1L: 0L);
        }
 
        Boolean isOnlineFacture = entity.getIsOnlineFacture();
        if (isOnlineFacture != null) {
            stmt.bindLong(62, isOnlineFacture ? 1L: 0L);
        }
 
        // guestCount goes to slot 63. A null count is stored as NULL, not 0, and comes back as
        // null.
        Integer guestCount = entity.getGuestCount();
        if (guestCount != null) {
            stmt.bindLong(63, guestCount);
        }
 
        String midManCode = entity.getMidManCode();
        if (midManCode != null) {
            stmt.bindString(64, midManCode);
        }
 
        Double customerDiscount = entity.getCustomerDiscount();
        if (customerDiscount != null) {
            stmt.bindDouble(65, customerDiscount);
        }
 
        Double garconDiscount = entity.getGarconDiscount();
        if (garconDiscount != null) {
            stmt.bindDouble(66, garconDiscount);
        }
 
        // totalPrice (slot 67) is stored apart from finalprice (slot 16); this DAO computes
        // neither from the other.
        Double totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindDouble(67, totalPrice);
        }
 
        String collector = entity.getCollector();
        if (collector != null) {
            stmt.bindString(68, collector);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(69, tableName);
        }
 
        String typeChar = entity.getTypeChar();
        if (typeChar != null) {
            stmt.bindString(70, typeChar);
        }
 
        Double unconfirmedPayment = entity.getUnconfirmedPayment();
        if (unconfirmedPayment != null) {
            stmt.bindDouble(71, unconfirmedPayment);
        }
 
        // Slot 72 is the last one. sourceId is property 71 and the final CREATE TABLE column, so a
        // new property would take ordinal 72 and slot 73.
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(72, sourceId);
        }
    }

    /**
     * The base class calls this hook when it attaches an Invoice to this DAO, such as one just
     * read or inserted. After the base step, the entity receives the stored session, which is null
     * if the one-argument constructor built this DAO.
     */
    @Override
    protected void attachEntity(Invoice entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. A NULL _id yields null rather than a number from
        // getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Invoice readEntity(Cursor cursor, int offset) {
        // Builds a new Invoice from 72 consecutive columns starting at offset, with column
        // offset+n feeding constructor argument n. Every wrapper column is checked with isNull
        // first, while guid and partyID are read directly because their columns are NOT NULL.
        // Example with offset 3: id comes from column 3, guid from column 4 and sourceId from
        // column 74.
        Invoice entity = new Invoice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // InvoiceDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // InvoiceStrDate
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // companyid
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isexported
            cursor.getLong(offset + 8), // partyID
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // invoiceResTableId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // stockinfluence
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // saveState
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // factconfigid
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // factstyle
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // actiondate
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // finalprice
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // serverid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // clientName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // clientMobile
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // depositprice
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // deliverydate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deliverytime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // owner
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // printconfigtype
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // depositPirceInCach
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // depositPirceInElectronic
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // settlementDateDay
            cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)), // settlementDate
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // historydesc
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // cardtabledesc
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // invoicecartabloperation
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // cardtablestate
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // cartablestateindicator
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // settlementconfig
            cursor.isNull(offset + 34) ? null : new java.util.Date(cursor.getLong(offset + 34)), // settlementcachdate
            cursor.isNull(offset + 35) ? null : new java.util.Date(cursor.getLong(offset + 35)), // settlementchequedate
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // posterminalno
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // posmerchantid
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // posserial
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // postracenumber
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // posamount
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // posmaskedpan
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // poserror
            cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0, // ispossucceed
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // posdate
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // postime
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // clientsignature
            cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47), // discountprice
            cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48), // serverdiscountprice
            cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49), // servercommissionprice
            cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50), // visitordiscountprice
            cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51), // taxSum
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // invtype
            cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0, // isInvoiceSettled
            cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0, // orderIsConvertedToInvoice
            cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55), // cashAmount
            cursor.isNull(offset + 56) ? null : cursor.getDouble(offset + 56), // creditAmount
            cursor.isNull(offset + 57) ? null : cursor.getDouble(offset + 57), // electronicAmount
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // fundSarfasl
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // accountSarfasl
            cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0, // isTakeaway
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0, // isOnlineFacture
            cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62), // guestCount
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // midManCode
            cursor.isNull(offset + 64) ? null : cursor.getDouble(offset + 64), // customerDiscount
            cursor.isNull(offset + 65) ? null : cursor.getDouble(offset + 65), // garconDiscount
            cursor.isNull(offset + 66) ? null : cursor.getDouble(offset + 66), // totalPrice
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // collector
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // tableName
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // typeChar
            cursor.isNull(offset + 70) ? null : cursor.getDouble(offset + 70), // unconfirmedPayment
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71) // sourceId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Invoice entity, int offset) {
        // Overwrites every field of an existing Invoice with the row at offset, in the same column
        // order as the constructor above. Fields whose column is NULL become null, so no earlier
        // value is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The stored milliseconds become a new Date object, so the entity does not share a Date
        // instance with the cursor or any earlier read.
        entity.setInvoiceDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setInvoiceStrDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // getShort(...) != 0 turns 1 into true and 0 into false, reversing how bindValues wrote
        // the flag.
        entity.setIsexported(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        // Read without isNull, since PARTY_ID is NOT NULL and the setter takes a primitive long.
        entity.setPartyID(cursor.getLong(offset + 8));
        entity.setInvoiceResTableId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStockinfluence(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSaveState(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFactconfigid(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setFactstyle(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setActiondate(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setFinalprice(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setServerid(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setClientName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setClientMobile(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDepositprice(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setDeliverydate(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setDeliverytime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOwner(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPrintconfigtype(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setDepositPirceInCach(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setDepositPirceInElectronic(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setSettlementDateDay(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setSettlementDate(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
        entity.setHistorydesc(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCardtabledesc(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setInvoicecartabloperation(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setCardtablestate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCartablestateindicator(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setSettlementconfig(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setSettlementcachdate(cursor.isNull(offset + 34) ? null : new java.util.Date(cursor.getLong(offset + 34)));
        entity.setSettlementchequedate(cursor.isNull(offset + 35) ? null : new java.util.Date(cursor.getLong(offset + 35)));
        entity.setPosterminalno(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPosmerchantid(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPosserial(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPostracenumber(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPosamount(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPosmaskedpan(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPoserror(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIspossucceed(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        entity.setPosdate(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPostime(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setClientsignature(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setDiscountprice(cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47));
        entity.setServerdiscountprice(cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48));
        entity.setServercommissionprice(cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49));
        entity.setVisitordiscountprice(cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50));
        entity.setTaxSum(cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51));
        entity.setInvtype(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        entity.setIsInvoiceSettled(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setOrderIsConvertedToInvoice(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setCashAmount(cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55));
        entity.setCreditAmount(cursor.isNull(offset + 56) ? null : cursor.getDouble(offset + 56));
        entity.setElectronicAmount(cursor.isNull(offset + 57) ? null : cursor.getDouble(offset + 57));
        entity.setFundSarfasl(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setAccountSarfasl(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setIsTakeaway(cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0);
        entity.setIsOnlineFacture(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setGuestCount(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setMidManCode(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setCustomerDiscount(cursor.isNull(offset + 64) ? null : cursor.getDouble(offset + 64));
        entity.setGarconDiscount(cursor.isNull(offset + 65) ? null : cursor.getDouble(offset + 65));
        entity.setTotalPrice(cursor.isNull(offset + 66) ? null : cursor.getDouble(offset + 66));
        entity.setCollector(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setTableName(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setTypeChar(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setUnconfirmedPayment(cursor.isNull(offset + 70) ? null : cursor.getDouble(offset + 70));
        // The last column, offset+71; a cursor holding fewer than offset+72 columns cannot supply
        // it.
        entity.setSourceId(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Invoice entity, long rowId) {
        // Since _id is INTEGER PRIMARY KEY, the SQLite row id is the _id value. If SQLite assigns
        // 7 to an invoice inserted with a null id, the entity then holds 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Invoice entity) {
        // Returns null for a null entity and for an invoice not yet inserted, whose id is still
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
        // Answers true: invoices are changed in place by updateKeyAfterInsert and the second
        // readEntity.
        return true;
    }

}
