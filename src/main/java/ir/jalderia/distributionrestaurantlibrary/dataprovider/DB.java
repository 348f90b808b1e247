/*
 * Holds the app's greenDAO database and exposes a static DAO for each table and view of this
 * library, alongside DAOs inherited from BaseDB. initDB opens the subsystem's database file
 * through DaoMaster.DevOpenHelper and builds the session. It then assigns the DAO fields, runs
 * updateTable when an upgrade has raised DaoMaster.needUpdateTeble, and rebuilds the view DAOs.
 * Callers read the static fields directly, so initDB must have run before any of them is used. The
 * four unit checks query the article table once and keep the answer in static fields for later
 * calls.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.content.Context;

import ir.jalderia.quickguide.noticeurl.QuickGuideList;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.dataprovider.BaseDB;

public class DB extends BaseDB {
    /**
     * Static DAO handles shared by the whole app. Each stays null until initDB assigns it from the
     * session, so reading one earlier gives null.
     */
    public static DtlAttributeDao dtlAttributeDao;
    public static UnitDao unitDao;
    public static InvoiceDao invoiceDao;
    public static InvoiceDtlDao invoiceDtlDao;
    public static ArticleAttributeDao articleAttributeDao;
    public static ArticleDao articleDao;
    public static FavoriteArticleDao favoriteArticleDao;
    public static vwArticleDao vArticleDao;
    public static vwArticleUnitDao vArticleUnitDao;
    public static vwArticleUnitPriceDao vArticleUnitPriceDao;
    public static vwInvoiceDao vInvoiceDao;
    public static ArticlePriceDao articlePriceDao;
    public static AttributeDao attributeDao;
    /**
     * Lazy caches for the four unit checks below: null means not yet computed. Once set, nothing
     * in this class clears them, so article data changed after the first call is not reflected.
     */
    private static Boolean isTwoUnit;
    private static Boolean isTwoUnitNew;
    private static Boolean isThreeUnit;
    private static Boolean isThreeUnitNew;
    public static OrdersDao ordersDao;
    public static OrderDtlDao orderDtlDao;
    public static vwOrdersDao vOrdersDao;
    public static InvoiceResTableDao invoiceResTableDao;
    public static ResReserveTableDao resReserveTableDao;
    public static ArticleGroupDao articleGroupDao;
    public static FactConfigDao factConfigDao;
    public static DescriptionDao descriptionDao;
    public static ArticleUnitGroupDao articleUnitGroupDao;
    public static ArticleCustomCodesDao articleCustomCodesDao;
    public static ResFoodCommentsDao resFoodCommentsDao;
    public static ArticleSizeDao articleSizeDao;
    public static MetricArticleDao metricArticleDao;
    public static MetricDeliveryDayDao metricDeliveryDayDao;
    public static InvoiceDtlArtSizeDao invoiceDtlArtSizeDao;
    /**
     * Session, master and open helper created in initDB. The session is the source every DAO field
     * below is taken from.
     */
    public static DaoSession daoSession;
    public static DaoMaster daoMaster;
    public static DaoMaster.DevOpenHelper helper;
    public static AccountDao accountDao;
    public static BankDao bankDao;
    public static ChequeDao chequeDao;
    public static PartyChequeInfoDao partyChequeInfoDao;
    public static vwPartyChequeInfoDao vwpartyChequeInfoDao;
    public static SettlementDao settlementDao;
    public static vwSettlementDao vSettlementDao;
    public static targetlocationDao targetlocationDao;
    public static PartyMoienDao partyMoienDao;
    public static PosDao posDao;
    public static SurveyLabelDao surveyLabelDao;
    public static TaskDao taskDao;
    public static NoteDao noteDao;
    public static LogLocationDao logLocationDao;
    public static GpsReportDao gpsReportDao;
    public static CostIncomeDao costIncomeDao;
    public static VisitorCoordinateDao visitorCoordinateDao;
    public static SalesPlanInfoDao salesPlanInfoDao;
    public static vwSalesPlanInfoDao vwsalesPlanInfoDao;
    public static vwPartySalesPlanInfoDao vwpartySalesPlanInfoDao;
    public static ArticleArtClassDao articleArtClassDao;
    public static ArticleSerialDao articleSerialDao;
    public static InvoiceDtlSerialDao invoiceDtlSerialDao;


    /**
     * Passes the subsystem set and app number to BaseDB. No database is opened here; that waits
     * for initDB.
     */
    public DB(GlobalClass.SubSystems subSystems, int appNo) {
        super(subSystems, appNo);
    }



    /**
     * Runs updateSchemaTable over the inherited and library table DAOs in a fixed order. It reads
     * the static DAO fields, so it must only run after initDB has assigned them. initDB calls it
     * only when DaoMaster.needUpdateTeble is set. View DAOs are left out because initDB drops and
     * recreates them on every start anyway.
     */
    public static void updateTable() {
        updateSchemaTable(partylevelDao);
        updateSchemaTable(middlemanDao);
        updateSchemaTable(partyDao);
        updateSchemaTable(partyImagePathsDao);
        updateSchemaTable(partyGroupDao);
        updateSchemaTable(tncSettingsDao);
        updateSchemaTable(companyDao);
        updateSchemaTable(usersDao);
        updateSchemaTable(articleImagePathsDao);
        updateSchemaTable(articleDao);
        updateSchemaTable(favoriteArticleDao);
        updateSchemaTable(articleGroupDao);
        updateSchemaTable(attributeDao);
        updateSchemaTable(articleAttributeDao);
        updateSchemaTable(articlePriceDao);
        updateSchemaTable(dtlAttributeDao);
        updateSchemaTable(unitDao);
        updateSchemaTable(invoiceDao);
        updateSchemaTable(invoiceDtlDao);
        updateSchemaTable(ordersDao);
        updateSchemaTable(orderDtlDao);
        updateSchemaTable(invoiceResTableDao);
        updateSchemaTable(resReserveTableDao);
        updateSchemaTable(articleGroupDao);
        updateSchemaTable(factConfigDao);
        updateSchemaTable(descriptionDao);
        updateSchemaTable(articleUnitGroupDao);
        updateSchemaTable(articleCustomCodesDao);
        updateSchemaTable(resFoodCommentsDao);
        updateSchemaTable(articleSizeDao);
        updateSchemaTable(metricArticleDao);
        updateSchemaTable(metricDeliveryDayDao);
        updateSchemaTable(invoiceDtlArtSizeDao);
        updateSchemaTable(bankDao);
        updateSchemaTable(accountDao);
        updateSchemaTable(chequeDao);
        updateSchemaTable(partyChequeInfoDao);
        updateSchemaTable(salesPlanInfoDao);
        updateSchemaTable(logLocationDao);
        updateSchemaTable(gpsReportDao);
        updateSchemaTable(visitorCoordinateDao);
        // Cheques without an invoice get 0 instead of NULL
        try {
            // Runs after updateSchemaTable(chequeDao), so it acts on the cheque table as that step
            // left it. Any SQL failure is swallowed and the remaining updates still run. Example:
            // a cheque row with InvoiceId NULL ends with InvoiceId 0, while a row holding 57 keeps
            // 57.
            db.execSQL("UPDATE " + chequeDao.getTablename() +
                    " SET " + ChequeDao.Properties.InvoiceId.columnName + " = 0" +
                    " WHERE " + ChequeDao.Properties.InvoiceId.columnName + " IS NULL");
        } catch (Exception e) {

        }
        updateSchemaTable(settlementDao);
        updateSchemaTable(targetlocationDao);
        updateSchemaTable(partyMoienDao);
        updateSchemaTable(posDao);
        updateSchemaTable(surveyLabelDao);
        updateSchemaTable(taskDao);
        updateSchemaTable(noteDao);
        updateSchemaTable(costIncomeDao);
        updateSchemaTable(articleArtClassDao);
        updateSchemaTable(articleSerialDao);
        updateSchemaTable(invoiceDtlSerialDao);
    }

    @Override
    public void initDB(Context context) {
        // Setup only happens while IsInit is false; a call made with it true changes nothing.
        if (!IsInit) {
            super.initDB(context);
            // Picks the database file name by main subsystem. Only these two cases assign helper,
            // so any other subsystem leaves helper at its previous value when getWritableDatabase
            // is called.
            switch (getMainSubSystem()) {
                case sysSpadPortable:
                    helper = new DaoMaster.DevOpenHelper(context, "TNCSpadPortableData", null);
                    break;
                case sysHolooPortable:
                    helper = new DaoMaster.DevOpenHelper(context, "TNCHolooPortableData", null);
                    break;
            }
            // Per SQLiteOpenHelper, getWritableDatabase calls onCreate for a new file, or
            // onUpgrade when the stored schema version differs. DevOpenHelper.onUpgrade raises
            // DaoMaster.needUpdateTeble inside this call, which is why the flag is tested only
            // after this line.
            db = helper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();

            setADaoSession(daoSession);
            // Inherited DAO fields are assigned first, then this library's. All must be set before
            // updateTable, which passes each field to updateSchemaTable.
            partylevelDao = daoSession.getPartylevelDao();
            middlemanDao = daoSession.getMiddlemanDao();
            partyDao = daoSession.getPartyDao();
            partyImagePathsDao = daoSession.getPartyImagePathDao();
            partyGroupDao = daoSession.getPartyGroupDao();
            tncSettingsDao = daoSession.getTNCSettingsDao();
            companyDao = daoSession.getCompanyDao();
            usersDao = daoSession.getUsersDao();
            articleImagePathsDao = daoSession.getArticleImagePathsDao();
            articleDao = daoSession.getArticleDao();
            favoriteArticleDao = daoSession.getFavoriteArticleDao();
            attributeDao = daoSession.getAttributeDao();
            articleAttributeDao = daoSession.getArticleAttributeDao();
            articlePriceDao = daoSession.getArticlePriceDao();
            dtlAttributeDao = daoSession.getDtlAttributeDao();
            unitDao = daoSession.getUnitDao();
            invoiceDao = daoSession.getInvoiceDao();
            invoiceDtlDao = daoSession.getInvoiceDtlDao();
            ordersDao = daoSession.getOrdersDao();
            orderDtlDao = daoSession.getOrderDtlDao();
            vOrdersDao = daoSession.getVwOrdersDao();
            invoiceResTableDao = daoSession.getInvoiceResTableDao();
            resReserveTableDao = daoSession.getResReserveTableDao();
            articleGroupDao = daoSession.getArticleGroupDao();
            factConfigDao = daoSession.getFactConfigDao();
            descriptionDao = daoSession.getDescriptionDao();
            vInvoiceDao = daoSession.getVwInvoiceDao();
            articleUnitGroupDao = daoSession.getArticleUnitGroupDao();
            articleCustomCodesDao = daoSession.getArticleCustomCodesDao();
            resFoodCommentsDao = daoSession.getResFoodCommentsDao();
            vArticleDao = daoSession.getVwArticleDao();
            vArticleUnitDao = daoSession.getVwArticleUnitDao();
            vArticleUnitPriceDao = daoSession.getVwArticleUnitPriceDao();
            articleSizeDao = daoSession.getArticleSizeDao();
            metricArticleDao = daoSession.getMetricArticleDao();
            metricDeliveryDayDao = daoSession.getMetricDeliveryDayDao();
            invoiceDtlArtSizeDao = daoSession.getInvoiceDtlArtSizeDao();
            chequeDao = daoSession.getChequeDao();
            bankDao = daoSession.getBankDao();
            accountDao = daoSession.getAccountDao();
            partyChequeInfoDao = daoSession.getPartyChequeInfoDao();
            vwpartyChequeInfoDao = daoSession.getVwPartyChequeInfoDao();
            settlementDao = daoSession.getSettlementDao();
            vSettlementDao = daoSession.getVwSettlementDao();
            targetlocationDao = daoSession.getTargetlocationDao();
            logLocationDao = daoSession.getLogLocationDao();
            gpsReportDao = daoSession.getGpsReportDao();
            visitorCoordinateDao = daoSession.getVisitorCoordinateDao();
            salesPlanInfoDao = daoSession.getSalesPlanInfoDao();
            vwsalesPlanInfoDao = daoSession.getVwSalesPlanInfoDao();
            vwpartySalesPlanInfoDao = daoSession.getVwPartySalesPlanInfoDao();
            partyMoienDao = daoSession.getPartyMoienDao();
            posDao = daoSession.getPosDao();
            surveyLabelDao = daoSession.getSurveyLabelDao();
            taskDao = daoSession.getTaskDao();
            noteDao = daoSession.getNoteDao();
            costIncomeDao = daoSession.getCostIncomeDao();
            articleArtClassDao = daoSession.getArticleArtClassDao();
            articleSerialDao = daoSession.getArticleSerialDao();
            invoiceDtlSerialDao=daoSession.getInvoiceDtlSerialDao();
            // Raised by DevOpenHelper.onUpgrade during getWritableDatabase. A new file goes
            // through onCreate only, leaves the flag false and skips the per-table updates.
            if (DaoMaster.needUpdateTeble) {
                updateTable();
            }
            // Views are always rebuilt
            vInvoiceDao.dropTable(db, true);
            // DaoMaster.createAllTables never creates these view DAOs, so this drop-and-create is
            // what makes them exist. It also brings them in line with the current DAO definitions
            // on every start, even when no upgrade took place.
            vInvoiceDao.createTable(db, true);

            vArticleDao.dropTable(db, true);
            vArticleDao.createTable(db, true);

            vArticleUnitDao.dropTable(db, true);
            vArticleUnitDao.createTable(db, true);

            vArticleUnitPriceDao.dropTable(db, true);
            vArticleUnitPriceDao.createTable(db, true);

            vwArticleMainGroupDao.dropTable(db, true);
            vwArticleMainGroupDao.createTable(db, true);

            vSettlementDao.dropTable(db, true);
            vSettlementDao.createTable(db, true);

            vwpartyChequeInfoDao.dropTable(db, true);
            vwpartyChequeInfoDao.createTable(db, true);

            vwsalesPlanInfoDao.dropTable(db, true);
            vwsalesPlanInfoDao.createTable(db, true);

            vwpartySalesPlanInfoDao.dropTable(db, true);
            vwpartySalesPlanInfoDao.createTable(db, true);

            vOrdersDao.dropTable(db, true);
            vOrdersDao.createTable(db, true);

            // Runs last, after the database, DAOs and views are ready.
            QuickGuideList.init();
        }
    }


    /**
     * Returns the cached answer when present. Otherwise the result is false unless
     * GlobalClass.isHolooOrder or isSpadOrder holds. In that case it is true only if GetResult on
     * articleDao returns something non-null for the where clause istowunit = 1. Example: a Spad
     * order app with one such article gives true, stored in isTwoUnit so later calls skip the
     * query. Any other app type gives false without touching the database. articleDao must already
     * be assigned by initDB.
     */
    public static boolean isTwoUnit() {
        if (isTwoUnit != null) return isTwoUnit;
        boolean result = GlobalClass.isHolooOrder() || GlobalClass.isSpadOrder();
        if (result) {
            result = DB.GetResult(DB.articleDao, "(istowunit = 1)") != null;
        }
        isTwoUnit = result;
        return result;
    }

    /**
     * Same pattern as isTwoUnit, but tests istowunitnew = 1 and caches the answer in isTwoUnitNew.
     */
    public static boolean isTwoUnitNew() {
        if (isTwoUnitNew != null) return isTwoUnitNew;
        boolean result = GlobalClass.isHolooOrder() || GlobalClass.isSpadOrder();
        if (result) {
            result = DB.GetResult(DB.articleDao, "(istowunitnew = 1)") != null;
        }
        isTwoUnitNew = result;
        return result;
    }

    /**
     * Same pattern as isTwoUnit, but tests isthreeunit = 1 and caches the answer in isThreeUnit.
     */
    public static boolean isThreeUnit() {
        if (isThreeUnit != null) return isThreeUnit;
        boolean result = GlobalClass.isHolooOrder() || GlobalClass.isSpadOrder();
        if (result) {
            result = DB.GetResult(DB.articleDao, "(isthreeunit = 1)") != null;
        }
        isThreeUnit = result;
        return result;
    }

    /**
     * Same pattern as isTwoUnit, but tests isthreeunitnew = 1 and caches the answer in
     * isThreeUnitNew.
     */
    public static boolean isThreeUnitNew() {
        if (isThreeUnitNew != null) return isThreeUnitNew;
        boolean result = GlobalClass.isHolooOrder() || GlobalClass.isSpadOrder();
        if (result) {
            result = DB.GetResult(DB.articleDao, "(isthreeunitnew = 1)") != null;
        }
        isThreeUnitNew = result;
        return result;
    }
}
