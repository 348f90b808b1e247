/*
 * Builds one persistence session over a SQLite database by turning a map of template DaoConfig
 * objects into live DAOs that are handed out through getters. The constructor makes three passes
 * over the same list of DAO types. First it clones each template config and initializes an
 * identity scope on the clone. Then it builds each DAO from its clone with this session as owner,
 * and finally registers each DAO with the parent session under a class literal. The clones stay in
 * fields so that clear() can empty their identity scopes after the parent's own clear, and the
 * getters only return instances already built.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends ir.jalderia.tncFramework.dataprovider.DaoSession {

    /**
     * Session-private copies of the template configs, one per DAO type, each carrying the identity
     * scope this session set up in the constructor. They are kept after construction because
     * clear() reaches the scopes only through these fields. A config added here therefore needs
     * matching lines both in the constructor and in clear().
     */
    private final DaoConfig unitDaoConfig;
    private final DaoConfig articleGroupDaoConfig;
    private final DaoConfig metricDeliveryDayDaoConfig;
    private final DaoConfig articleDaoConfig;
    private final DaoConfig attributeDaoConfig;
    private final DaoConfig articlePriceDaoConfig;
    private final DaoConfig articleAttributeDaoConfig;
    private final DaoConfig invoiceResTableDaoConfig;
    private final DaoConfig factConfigDaoConfig;
    private final DaoConfig articleSizeDaoConfig;
    private final DaoConfig articleArtClassDaoConfig;
    private final DaoConfig articleSerialDaoConfig;
    private final DaoConfig metricArticleDaoConfig;
    private final DaoConfig invoiceDaoConfig;
    private final DaoConfig invoiceDtlDaoConfig;
    private final DaoConfig invoiceDtlArtSizeDaoConfig;
    private final DaoConfig invoiceDtlSerialDaoConfig;
    private final DaoConfig dtlAttributeDaoConfig;
    private final DaoConfig resReserveTableDaoConfig;
    private final DaoConfig descriptionDaoConfig;
    private final DaoConfig articleUnitGroupDaoConfig;
    private final DaoConfig vwInvoiceDaoConfig;
    private final DaoConfig vwArticleDaoConfig;
    private final DaoConfig vwArticleUnitDaoConfig;
    private final DaoConfig vwArticleUnitPriceDaoConfig;
    private final DaoConfig vwArticleMainGroupDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig bankDaoConfig;
    private final DaoConfig chequeDaoConfig;
    private final DaoConfig settlementDaoConfig;
    private final DaoConfig vwSettlementDaoConfig;
    private final DaoConfig partyChequeInfoDaoConfig;
    private final DaoConfig vwPartyChequeInfoDaoConfig;
    private final DaoConfig targetlocationDaoConfig;
    private final DaoConfig salesPlanInfoDaoConfig;
    private final DaoConfig vwPartySalesPlanInfoDaoConfig;
    private final DaoConfig vwSalesPlanInfoDaoConfig;
    private final DaoConfig ordersDaoConfig;
    private final DaoConfig orderDtlDaoConfig;
    private final DaoConfig vwOrdersDaoConfig;
    private final DaoConfig partyMoienDaoConfig;
    private final DaoConfig posDaoConfig;
    private final DaoConfig articleCustomCodesDaoConfig;
    private final DaoConfig logLocationDaoConfig;
    private final DaoConfig gpsReportDaoConfig;
    private final DaoConfig visitorCoordinateDaoConfig;
    private final DaoConfig resFoodCommentsDaoConfig;
    private final DaoConfig favoriteArticleDaoConfig;
    private final DaoConfig surveyLabelDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig costIncomeDaoConfig;

    /**
     * The DAOs, each built once in the constructor from its matching config above and returned
     * unchanged by its getter, so every caller of the session works with the same DAO object and
     * the same identity scope. Adding a type means a config field, a DAO field, clone and scope
     * setup, construction, registration, a clear() line and a getter.
     */
    private final UnitDao unitDao;
    private final ArticleGroupDao articleGroupDao;
    private final MetricDeliveryDayDao metricDeliveryDayDao;
    private final ArticleDao articleDao;
    private final AttributeDao attributeDao;
    private final ArticlePriceDao articlePriceDao;
    private final ArticleAttributeDao articleAttributeDao;
    private final InvoiceResTableDao invoiceResTableDao;
    private final FactConfigDao factConfigDao;
    private final ArticleSizeDao articleSizeDao;
    private final ArticleArtClassDao articleArtClassDao;
    private final ArticleSerialDao articleSerialDao;
    private final MetricArticleDao metricArticleDao;
    private final InvoiceDao invoiceDao;
    private final InvoiceDtlDao invoiceDtlDao;
    private final InvoiceDtlArtSizeDao invoiceDtlArtSizeDao;
    private final InvoiceDtlSerialDao invoiceDtlSerialDao;
    private final DtlAttributeDao dtlAttributeDao;
    private final ResReserveTableDao resReserveTableDao;
    private final DescriptionDao descriptionDao;
    private final ArticleUnitGroupDao articleUnitGroupDao;
    private final vwInvoiceDao vwInvoiceDao;
    private final vwArticleDao vwArticleDao;
    private final vwArticleUnitDao vwArticleUnitDao;
    private final vwArticleUnitPriceDao vwArticleUnitPriceDao;
    private final vwArticleMainGroupDao vwArticleMainGroupDao;
    private final AccountDao accountDao;
    private final BankDao bankDao;
    private final ChequeDao chequeDao;
    private final SettlementDao settlementDao;
    private final vwSettlementDao vwSettlementDao;
    private final PartyChequeInfoDao partyChequeInfoDao;
    private final vwPartyChequeInfoDao vwPartyChequeInfoDao;
    private final targetlocationDao targetlocationDao;
    private final SalesPlanInfoDao salesPlanInfoDao;
    private final vwPartySalesPlanInfoDao vwPartySalesPlanInfoDao;
    private final vwSalesPlanInfoDao vwSalesPlanInfoDao;
    private final OrdersDao ordersDao;
    private final OrderDtlDao orderDtlDao;
    private final vwOrdersDao vwOrdersDao;
    private final PartyMoienDao partyMoienDao;
    private final PosDao posDao;
    private final ArticleCustomCodesDao articleCustomCodesDao;
    private final LogLocationDao logLocationDao;
    private final GpsReportDao gpsReportDao;
    private final VisitorCoordinateDao visitorCoordinateDao;
    private final ResFoodCommentsDao resFoodCommentsDao;
    private final FavoriteArticleDao favoriteArticleDao;
    private final SurveyLabelDao surveyLabelDao;
    private final TaskDao taskDao;
    private final NoteDao noteDao;
    private final CostIncomeDao costIncomeDao;

    /**
     * The type argument is applied to every cloned config, so all DAOs of one session follow the
     * same identity-scope policy, and daoConfigMap is only read here, never written. The map must
     * hold an entry for each DAO class looked up below. A missing key makes get return null, and
     * the clone() call that follows then throws NullPointerException, so the session is never
     * built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The parent session is built first with the same database, scope type and map, because
        // Java requires the super call before any other statement and the DAOs constructed later
        // receive this already initialized session as their owner.
        super(db, type, daoConfigMap);

        // Cloning keeps identity-scope setup off the shared map entry, since initIdentityScope
        // acts on this session's copy and two sessions made from one map do not share a scope set
        // up by either of them. Traced for one type: the UnitDao.class entry is cloned, the clone
        // gets a scope for type, the clone is stored in unitDaoConfig, later passed to new
        // UnitDao, and finally emptied by clear().
        unitDaoConfig = daoConfigMap.get(UnitDao.class).clone();
        // The scope is initialized here, before any DAO exists, so each DAO constructor further
        // down receives a config whose scope is already in place. Moving a DAO construction above
        // its scope setup would hand it a config that lacks that state.
        unitDaoConfig.initIdentityScope(type);

        articleGroupDaoConfig = daoConfigMap.get(ArticleGroupDao.class).clone();
        articleGroupDaoConfig.initIdentityScope(type);

        metricDeliveryDayDaoConfig = daoConfigMap.get(MetricDeliveryDayDao.class).clone();
        metricDeliveryDayDaoConfig.initIdentityScope(type);

        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.initIdentityScope(type);

        attributeDaoConfig = daoConfigMap.get(AttributeDao.class).clone();
        attributeDaoConfig.initIdentityScope(type);

        articlePriceDaoConfig = daoConfigMap.get(ArticlePriceDao.class).clone();
        articlePriceDaoConfig.initIdentityScope(type);

        articleAttributeDaoConfig = daoConfigMap.get(ArticleAttributeDao.class).clone();
        articleAttributeDaoConfig.initIdentityScope(type);

        invoiceResTableDaoConfig = daoConfigMap.get(InvoiceResTableDao.class).clone();
        invoiceResTableDaoConfig.initIdentityScope(type);

        factConfigDaoConfig = daoConfigMap.get(FactConfigDao.class).clone();
        factConfigDaoConfig.initIdentityScope(type);

        articleSizeDaoConfig = daoConfigMap.get(ArticleSizeDao.class).clone();
        articleSizeDaoConfig.initIdentityScope(type);

        articleArtClassDaoConfig = daoConfigMap.get(ArticleArtClassDao.class).clone();
        articleArtClassDaoConfig.initIdentityScope(type);

        articleSerialDaoConfig = daoConfigMap.get(ArticleSerialDao.class).clone();
        articleSerialDaoConfig.initIdentityScope(type);

        metricArticleDaoConfig = daoConfigMap.get(MetricArticleDao.class).clone();
        metricArticleDaoConfig.initIdentityScope(type);

        invoiceDaoConfig = daoConfigMap.get(InvoiceDao.class).clone();
        invoiceDaoConfig.initIdentityScope(type);

        invoiceDtlDaoConfig = daoConfigMap.get(InvoiceDtlDao.class).clone();
        invoiceDtlDaoConfig.initIdentityScope(type);

        invoiceDtlArtSizeDaoConfig = daoConfigMap.get(InvoiceDtlArtSizeDao.class).clone();
        invoiceDtlArtSizeDaoConfig.initIdentityScope(type);

        invoiceDtlSerialDaoConfig = daoConfigMap.get(InvoiceDtlSerialDao.class).clone();
        invoiceDtlSerialDaoConfig.initIdentityScope(type);

        dtlAttributeDaoConfig = daoConfigMap.get(DtlAttributeDao.class).clone();
        dtlAttributeDaoConfig.initIdentityScope(type);

        resReserveTableDaoConfig = daoConfigMap.get(ResReserveTableDao.class).clone();
        resReserveTableDaoConfig.initIdentityScope(type);

        descriptionDaoConfig = daoConfigMap.get(DescriptionDao.class).clone();
        descriptionDaoConfig.initIdentityScope(type);

        articleUnitGroupDaoConfig = daoConfigMap.get(ArticleUnitGroupDao.class).clone();
        articleUnitGroupDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every remaining type, including the
        // lower-case names, and each class literal must match a key in the map exactly for the
        // lookup to succeed.
        vwInvoiceDaoConfig = daoConfigMap.get(vwInvoiceDao.class).clone();
        vwInvoiceDaoConfig.initIdentityScope(type);

        vwArticleDaoConfig = daoConfigMap.get(vwArticleDao.class).clone();
        vwArticleDaoConfig.initIdentityScope(type);

        vwArticleUnitDaoConfig = daoConfigMap.get(vwArticleUnitDao.class).clone();
        vwArticleUnitDaoConfig.initIdentityScope(type);

        vwArticleUnitPriceDaoConfig = daoConfigMap.get(vwArticleUnitPriceDao.class).clone();
        vwArticleUnitPriceDaoConfig.initIdentityScope(type);

        vwArticleMainGroupDaoConfig = daoConfigMap.get(vwArticleMainGroupDao.class).clone();
        vwArticleMainGroupDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        bankDaoConfig = daoConfigMap.get(BankDao.class).clone();
        bankDaoConfig.initIdentityScope(type);

        chequeDaoConfig = daoConfigMap.get(ChequeDao.class).clone();
        chequeDaoConfig.initIdentityScope(type);

        settlementDaoConfig = daoConfigMap.get(SettlementDao.class).clone();
        settlementDaoConfig.initIdentityScope(type);

        vwSettlementDaoConfig = daoConfigMap.get(vwSettlementDao.class).clone();
        vwSettlementDaoConfig.initIdentityScope(type);

        partyChequeInfoDaoConfig = daoConfigMap.get(PartyChequeInfoDao.class).clone();
        partyChequeInfoDaoConfig.initIdentityScope(type);

        vwPartyChequeInfoDaoConfig = daoConfigMap.get(vwPartyChequeInfoDao.class).clone();
        vwPartyChequeInfoDaoConfig.initIdentityScope(type);

        targetlocationDaoConfig = daoConfigMap.get(targetlocationDao.class).clone();
        targetlocationDaoConfig.initIdentityScope(type);

        salesPlanInfoDaoConfig = daoConfigMap.get(SalesPlanInfoDao.class).clone();
        salesPlanInfoDaoConfig.initIdentityScope(type);

        vwPartySalesPlanInfoDaoConfig = daoConfigMap.get(vwPartySalesPlanInfoDao.class).clone();
        vwPartySalesPlanInfoDaoConfig.initIdentityScope(type);

        vwSalesPlanInfoDaoConfig = daoConfigMap.get(vwSalesPlanInfoDao.class).clone();
        vwSalesPlanInfoDaoConfig.initIdentityScope(type);

        ordersDaoConfig = daoConfigMap.get(OrdersDao.class).clone();
        ordersDaoConfig.initIdentityScope(type);

        orderDtlDaoConfig = daoConfigMap.get(OrderDtlDao.class).clone();
        orderDtlDaoConfig.initIdentityScope(type);

        vwOrdersDaoConfig = daoConfigMap.get(vwOrdersDao.class).clone();
        vwOrdersDaoConfig.initIdentityScope(type);

        partyMoienDaoConfig = daoConfigMap.get(PartyMoienDao.class).clone();
        partyMoienDaoConfig.initIdentityScope(type);

        posDaoConfig = daoConfigMap.get(PosDao.class).clone();
        posDaoConfig.initIdentityScope(type);

        articleCustomCodesDaoConfig = daoConfigMap.get(ArticleCustomCodesDao.class).clone();
        articleCustomCodesDaoConfig.initIdentityScope(type);

        logLocationDaoConfig = daoConfigMap.get(LogLocationDao.class).clone();
        logLocationDaoConfig.initIdentityScope(type);

        gpsReportDaoConfig = daoConfigMap.get(GpsReportDao.class).clone();
        gpsReportDaoConfig.initIdentityScope(type);

        visitorCoordinateDaoConfig = daoConfigMap.get(VisitorCoordinateDao.class).clone();
        visitorCoordinateDaoConfig.initIdentityScope(type);

        resFoodCommentsDaoConfig = daoConfigMap.get(ResFoodCommentsDao.class).clone();
        resFoodCommentsDaoConfig.initIdentityScope(type);

        favoriteArticleDaoConfig = daoConfigMap.get(FavoriteArticleDao.class).clone();
        favoriteArticleDaoConfig.initIdentityScope(type);

        surveyLabelDaoConfig = daoConfigMap.get(SurveyLabelDao.class).clone();
        surveyLabelDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        costIncomeDaoConfig = daoConfigMap.get(CostIncomeDao.class).clone();
        costIncomeDaoConfig.initIdentityScope(type);

        // DAO construction begins only after every config is prepared, and each DAO gets its own
        // cloned config plus this session. Because this is passed while the constructor is still
        // running, each DAO receives a session whose registrations further down have not run yet
        // at that moment.
        unitDao = new UnitDao(unitDaoConfig, this);
        articleGroupDao = new ArticleGroupDao(articleGroupDaoConfig, this);
        metricDeliveryDayDao = new MetricDeliveryDayDao(metricDeliveryDayDaoConfig, this);
        articleDao = new ArticleDao(articleDaoConfig, this);
        attributeDao = new AttributeDao(attributeDaoConfig, this);
        articlePriceDao = new ArticlePriceDao(articlePriceDaoConfig, this);
        articleAttributeDao = new ArticleAttributeDao(articleAttributeDaoConfig, this);
        invoiceResTableDao = new InvoiceResTableDao(invoiceResTableDaoConfig, this);
        factConfigDao = new FactConfigDao(factConfigDaoConfig, this);
        articleSizeDao = new ArticleSizeDao(articleSizeDaoConfig, this);
        articleArtClassDao = new ArticleArtClassDao(articleArtClassDaoConfig, this);
        articleSerialDao = new ArticleSerialDao(articleSerialDaoConfig, this);
        metricArticleDao = new MetricArticleDao(metricArticleDaoConfig, this);
        invoiceDao = new InvoiceDao(invoiceDaoConfig, this);
        invoiceDtlDao = new InvoiceDtlDao(invoiceDtlDaoConfig, this);
        invoiceDtlArtSizeDao = new InvoiceDtlArtSizeDao(invoiceDtlArtSizeDaoConfig, this);
        invoiceDtlSerialDao = new InvoiceDtlSerialDao(invoiceDtlSerialDaoConfig, this);
        dtlAttributeDao = new DtlAttributeDao(dtlAttributeDaoConfig, this);
        resReserveTableDao = new ResReserveTableDao(resReserveTableDaoConfig, this);
        descriptionDao = new DescriptionDao(descriptionDaoConfig, this);
        articleUnitGroupDao = new ArticleUnitGroupDao(articleUnitGroupDaoConfig, this);
        vwInvoiceDao = new vwInvoiceDao(vwInvoiceDaoConfig, this);
        vwArticleDao = new vwArticleDao(vwArticleDaoConfig, this);
        vwArticleUnitDao = new vwArticleUnitDao(vwArticleUnitDaoConfig, this);
        vwArticleUnitPriceDao = new vwArticleUnitPriceDao(vwArticleUnitPriceDaoConfig, this);
        vwArticleMainGroupDao = new vwArticleMainGroupDao(vwArticleMainGroupDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        bankDao = new BankDao(bankDaoConfig, this);
        chequeDao = new ChequeDao(chequeDaoConfig, this);
        settlementDao = new SettlementDao(settlementDaoConfig, this);
        vwSettlementDao = new vwSettlementDao(vwSettlementDaoConfig, this);
        partyChequeInfoDao = new PartyChequeInfoDao(partyChequeInfoDaoConfig, this);
        vwPartyChequeInfoDao = new vwPartyChequeInfoDao(vwPartyChequeInfoDaoConfig, this);
        targetlocationDao = new targetlocationDao(targetlocationDaoConfig, this);
        salesPlanInfoDao = new SalesPlanInfoDao(salesPlanInfoDaoConfig, this);
        vwPartySalesPlanInfoDao = new vwPartySalesPlanInfoDao(vwPartySalesPlanInfoDaoConfig, this);
        vwSalesPlanInfoDao = new vwSalesPlanInfoDao(vwSalesPlanInfoDaoConfig, this);
        ordersDao = new OrdersDao(ordersDaoConfig, this);
        orderDtlDao = new OrderDtlDao(orderDtlDaoConfig, this);
        vwOrdersDao = new vwOrdersDao(vwOrdersDaoConfig, this);
        partyMoienDao = new PartyMoienDao(partyMoienDaoConfig, this);
        posDao = new PosDao(posDaoConfig, this);
        articleCustomCodesDao = new ArticleCustomCodesDao(articleCustomCodesDaoConfig, this);
        logLocationDao = new LogLocationDao(logLocationDaoConfig, this);
        gpsReportDao = new GpsReportDao(gpsReportDaoConfig, this);
        visitorCoordinateDao = new VisitorCoordinateDao(visitorCoordinateDaoConfig, this);
        resFoodCommentsDao = new ResFoodCommentsDao(resFoodCommentsDaoConfig, this);
        favoriteArticleDao = new FavoriteArticleDao(favoriteArticleDaoConfig, this);
        surveyLabelDao = new SurveyLabelDao(surveyLabelDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        costIncomeDao = new CostIncomeDao(costIncomeDaoConfig, this);

        // Each DAO is registered with the parent session under a class literal: Unit.class for
        // unitDao, Invoice.class for invoiceDao, and so on down the list. The object passed must
        // be the one built from the matching config above, so that the registration and the getter
        // for that type refer to the same DAO and the same identity scope.
        registerDao(Unit.class, unitDao);
        registerDao(ArticleGroup.class, articleGroupDao);
        registerDao(MetricDeliveryDay.class, metricDeliveryDayDao);
        registerDao(Article.class, articleDao);
        registerDao(Attribute.class, attributeDao);
        registerDao(ArticlePrice.class, articlePriceDao);
        registerDao(ArticleAttribute.class, articleAttributeDao);
        registerDao(InvoiceResTable.class, invoiceResTableDao);
        registerDao(FactConfig.class, factConfigDao);
        registerDao(ArticleSize.class, articleSizeDao);
        registerDao(ArticleArtClass.class, articleArtClassDao);
        registerDao(ArticleSerial.class, articleSerialDao);
        registerDao(MetricArticle.class, metricArticleDao);
        registerDao(Invoice.class, invoiceDao);
        registerDao(InvoiceDtl.class, invoiceDtlDao);
        registerDao(InvoiceDtlArtSize.class, invoiceDtlArtSizeDao);
        registerDao(InvoiceDtlSerial.class, invoiceDtlSerialDao);
        registerDao(DtlAttribute.class, dtlAttributeDao);
        registerDao(ResReserveTable.class, resReserveTableDao);
        registerDao(Description.class, descriptionDao);
        registerDao(ArticleUnitGroup.class, articleUnitGroupDao);
        registerDao(vwInvoice.class, vwInvoiceDao);
        registerDao(vwArticle.class, vwArticleDao);
        registerDao(vwArticleUnit.class, vwArticleUnitDao);
        registerDao(vwArticleUnitPrice.class, vwArticleUnitPriceDao);
        registerDao(vwArticleMainGroup.class, vwArticleMainGroupDao);
        registerDao(Account.class, accountDao);
        registerDao(Bank.class, bankDao);
        registerDao(Cheque.class, chequeDao);
        registerDao(Settlement.class, settlementDao);
        registerDao(vwSettlement.class, vwSettlementDao);
        registerDao(PartyChequeInfo.class, partyChequeInfoDao);
        registerDao(vwPartyChequeInfo.class, vwPartyChequeInfoDao);
        registerDao(targetlocation.class, targetlocationDao);
        registerDao(SalesPlanInfo.class, salesPlanInfoDao);
        registerDao(vwPartySalesPlanInfo.class, vwPartySalesPlanInfoDao);
        registerDao(vwSalesPlanInfo.class, vwSalesPlanInfoDao);
        registerDao(Orders.class, ordersDao);
        registerDao(OrderDtl.class, orderDtlDao);
        registerDao(vwOrders.class, vwOrdersDao);
        registerDao(PartyMoien.class, partyMoienDao);
        registerDao(Pos.class, posDao);
        registerDao(ArticleCustomCodes.class, articleCustomCodesDao);
        registerDao(LogLocation.class, logLocationDao);
        registerDao(GpsReport.class, gpsReportDao);
        registerDao(VisitorCoordinate.class, visitorCoordinateDao);
        registerDao(ResFoodComments.class, resFoodCommentsDao);
        registerDao(FavoriteArticle.class, favoriteArticleDao);
        registerDao(SurveyLabel.class, surveyLabelDao);
        registerDao(Task.class, taskDao);
        registerDao(Note.class, noteDao);
        registerDao(CostIncome.class, costIncomeDao);
    }

    /**
     * Empties in-memory identity state only and touches no rows in the database. Afterwards a load
     * through any DAO here finds no cached instance and builds a new object from the database,
     * while objects callers already hold keep their field values but are no longer the ones the
     * scope hands out.
     */
    @Override
    public void clear() {
        // The parent's clear runs first so that whatever state it owns is reset. It has no
        // reference to the configs cloned in this class, which is why each of them is cleared
        // explicitly below.
        super.clear();

        // getIdentityScope returns the scope created on the clone in the constructor, and each
        // config field has its own line here. A config left out of this list would keep its cached
        // objects across clear().
        unitDaoConfig.getIdentityScope().clear();
        articleGroupDaoConfig.getIdentityScope().clear();
        metricDeliveryDayDaoConfig.getIdentityScope().clear();
        articleDaoConfig.getIdentityScope().clear();
        attributeDaoConfig.getIdentityScope().clear();
        articlePriceDaoConfig.getIdentityScope().clear();
        articleAttributeDaoConfig.getIdentityScope().clear();
        invoiceResTableDaoConfig.getIdentityScope().clear();
        factConfigDaoConfig.getIdentityScope().clear();
        articleSizeDaoConfig.getIdentityScope().clear();
        articleArtClassDaoConfig.getIdentityScope().clear();
        articleSerialDaoConfig.getIdentityScope().clear();
        metricArticleDaoConfig.getIdentityScope().clear();
        invoiceDaoConfig.getIdentityScope().clear();
        invoiceDtlDaoConfig.getIdentityScope().clear();
        invoiceDtlArtSizeDaoConfig.getIdentityScope().clear();
        invoiceDtlSerialDaoConfig.getIdentityScope().clear();
        dtlAttributeDaoConfig.getIdentityScope().clear();
        resReserveTableDaoConfig.getIdentityScope().clear();
        descriptionDaoConfig.getIdentityScope().clear();
        articleUnitGroupDaoConfig.getIdentityScope().clear();
        vwInvoiceDaoConfig.getIdentityScope().clear();
        vwArticleDaoConfig.getIdentityScope().clear();
        vwArticleUnitDaoConfig.getIdentityScope().clear();
        vwArticleUnitPriceDaoConfig.getIdentityScope().clear();
        vwArticleMainGroupDaoConfig.getIdentityScope().clear();
        accountDaoConfig.getIdentityScope().clear();
        bankDaoConfig.getIdentityScope().clear();
        chequeDaoConfig.getIdentityScope().clear();
        settlementDaoConfig.getIdentityScope().clear();
        vwSettlementDaoConfig.getIdentityScope().clear();
        partyChequeInfoDaoConfig.getIdentityScope().clear();
        vwPartyChequeInfoDaoConfig.getIdentityScope().clear();
        targetlocationDaoConfig.getIdentityScope().clear();
        salesPlanInfoDaoConfig.getIdentityScope().clear();
        vwPartySalesPlanInfoDaoConfig.getIdentityScope().clear();
        vwSalesPlanInfoDaoConfig.getIdentityScope().clear();
        ordersDaoConfig.getIdentityScope().clear();
        orderDtlDaoConfig.getIdentityScope().clear();
        vwOrdersDaoConfig.getIdentityScope().clear();
        partyMoienDaoConfig.getIdentityScope().clear();
        posDaoConfig.getIdentityScope().clear();
        articleCustomCodesDaoConfig.getIdentityScope().clear();
        logLocationDaoConfig.getIdentityScope().clear();
        gpsReportDaoConfig.getIdentityScope().clear();
        visitorCoordinateDaoConfig.getIdentityScope().clear();
        resFoodCommentsDaoConfig.getIdentityScope().clear();
        favoriteArticleDaoConfig.getIdentityScope().clear();
        surveyLabelDaoConfig.getIdentityScope().clear();
        taskDaoConfig.getIdentityScope().clear();
        noteDaoConfig.getIdentityScope().clear();
        costIncomeDaoConfig.getIdentityScope().clear();
    }

    /**
     * Getters return the DAO fields directly, with no lazy creation. Because the fields are final
     * and assigned in the constructor, a getter on a fully built session never returns null and
     * always returns the same object, the one registered with the parent session.
     */
    public UnitDao getUnitDao() {
        return unitDao;
    }

    public ArticleGroupDao getArticleGroupDao() {
        return articleGroupDao;
    }

    public MetricDeliveryDayDao getMetricDeliveryDayDao() {
        return metricDeliveryDayDao;
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public AttributeDao getAttributeDao() {
        return attributeDao;
    }

    public ArticlePriceDao getArticlePriceDao() {
        return articlePriceDao;
    }

    public ArticleAttributeDao getArticleAttributeDao() {
        return articleAttributeDao;
    }

    public InvoiceResTableDao getInvoiceResTableDao() {
        return invoiceResTableDao;
    }

    public FactConfigDao getFactConfigDao() {
        return factConfigDao;
    }

    public ArticleSizeDao getArticleSizeDao() {
        return articleSizeDao;
    }

    public ArticleArtClassDao getArticleArtClassDao() {
        return articleArtClassDao;
    }

    public ArticleSerialDao getArticleSerialDao() {
        return articleSerialDao;
    }

    public MetricArticleDao getMetricArticleDao() {
        return metricArticleDao;
    }

    /**
     * Returns the DAO registered under Invoice.class, so work done through this getter and through
     * that registration reaches one DAO and one identity scope, and both paths share cached
     * instances until clear() runs.
     */
    public InvoiceDao getInvoiceDao() {
        return invoiceDao;
    }

    public InvoiceDtlDao getInvoiceDtlDao() {
        return invoiceDtlDao;
    }

    public InvoiceDtlArtSizeDao getInvoiceDtlArtSizeDao() {
        return invoiceDtlArtSizeDao;
    }

    public InvoiceDtlSerialDao getInvoiceDtlSerialDao() {
        return invoiceDtlSerialDao;
    }

    public DtlAttributeDao getDtlAttributeDao() {
        return dtlAttributeDao;
    }

    public ResReserveTableDao getResReserveTableDao() {
        return resReserveTableDao;
    }

    public DescriptionDao getDescriptionDao() {
        return descriptionDao;
    }

    public ArticleUnitGroupDao getArticleUnitGroupDao() {
        return articleUnitGroupDao;
    }

    /**
     * Getter names capitalize the first letter of the field, so the vwInvoiceDao field is reached
     * through getVwInvoiceDao while the returned type keeps its lower-case name.
     */
    public vwInvoiceDao getVwInvoiceDao() {
        return vwInvoiceDao;
    }

    public vwArticleDao getVwArticleDao() {
        return vwArticleDao;
    }

    public vwArticleUnitDao getVwArticleUnitDao() {
        return vwArticleUnitDao;
    }

    public vwArticleUnitPriceDao getVwArticleUnitPriceDao() {
        return vwArticleUnitPriceDao;
    }

    public vwArticleMainGroupDao getVwArticleMainGroupDao() {
        return vwArticleMainGroupDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public BankDao getBankDao() {
        return bankDao;
    }

    public ChequeDao getChequeDao() {
        return chequeDao;
    }

    public SettlementDao getSettlementDao() {
        return settlementDao;
    }

    public vwSettlementDao getVwSettlementDao() {
        return vwSettlementDao;
    }

    public PartyChequeInfoDao getPartyChequeInfoDao() {
        return partyChequeInfoDao;
    }

    public vwPartyChequeInfoDao getVwPartyChequeInfoDao() {
        return vwPartyChequeInfoDao;
    }

    /**
     * As with the other lower-case types, only the first letter is capitalized in the getter name.
     * The DAO behind it was built from targetlocationDaoConfig and registered under
     * targetlocation.class.
     */
    public targetlocationDao getTargetlocationDao() {
        return targetlocationDao;
    }

    public SalesPlanInfoDao getSalesPlanInfoDao() {
        return salesPlanInfoDao;
    }

    public vwPartySalesPlanInfoDao getVwPartySalesPlanInfoDao() {
        return vwPartySalesPlanInfoDao;
    }

    public vwSalesPlanInfoDao getVwSalesPlanInfoDao() {
        return vwSalesPlanInfoDao;
    }

    /**
     * getOrdersDao and getOrderDtlDao return separate DAOs with separate configs and identity
     * scopes, so caching in one does not reach the other. Only clear() touches both, emptying each
     * scope in turn.
     */
    public OrdersDao getOrdersDao() {
        return ordersDao;
    }

    public OrderDtlDao getOrderDtlDao() {
        return orderDtlDao;
    }

    public vwOrdersDao getVwOrdersDao() {
        return vwOrdersDao;
    }

    public PartyMoienDao getPartyMoienDao() {
        return partyMoienDao;
    }

    public PosDao getPosDao() {
        return posDao;
    }

    public ArticleCustomCodesDao getArticleCustomCodesDao() {
        return articleCustomCodesDao;
    }

    /**
     * Like every getter here, this one does no database work, because the DAO and its identity
     * scope already exist. Any query or write happens only when a method is called on the returned
     * object.
     */
    public LogLocationDao getLogLocationDao() {
        return logLocationDao;
    }

    public GpsReportDao getGpsReportDao() {
        return gpsReportDao;
    }

    public VisitorCoordinateDao getVisitorCoordinateDao() {
        return visitorCoordinateDao;
    }

    public ResFoodCommentsDao getResFoodCommentsDao() {
        return resFoodCommentsDao;
    }

    public FavoriteArticleDao getFavoriteArticleDao() {
        return favoriteArticleDao;
    }

    public SurveyLabelDao getSurveyLabelDao() {
        return surveyLabelDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    /**
     * The last DAO in every list in the constructor and in clear(). A type appended after it needs
     * lines in each of those passes, plus a getter like this one, so that it is built, registered,
     * cleared and reachable.
     */
    public CostIncomeDao getCostIncomeDao() {
        return costIncomeDao;
    }

}
