/*
 * Extends the framework DaoMaster with this library's tables. The static methods create or drop
 * each table after the framework's own, and the constructor registers the library DAO classes,
 * views included, so sessions it opens receive their configs. DevOpenHelper is the open helper
 * DB.initDB uses. On a schema version change it drops nothing, adds only missing tables and raises
 * needUpdateTeble. DB.initDB reads that flag after opening the database to decide whether to run
 * DB.updateTable. View DAOs are registered here, but only DB.initDB creates them.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMaster extends ir.jalderia.tncFramework.dataprovider.DaoMaster {
    /**
     * Static, process-wide flag. DevOpenHelper.onUpgrade raises it, and DB.initDB reads it right
     * after getWritableDatabase. Nothing in these two classes clears it.
     */
    public static boolean needUpdateTeble;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The framework's tables are created first, then this library's in a fixed order.
        // ifNotExists is passed to every call, so with true an existing database only gains the
        // tables it lacks. View DAOs are not created here.
        ir.jalderia.tncFramework.dataprovider.DaoMaster.createAllTables(db, ifNotExists);
        UnitDao.createTable(db, ifNotExists);
        ArticleGroupDao.createTable(db, ifNotExists);
        MetricDeliveryDayDao.createTable(db, ifNotExists);
        ArticleDao.createTable(db, ifNotExists);
        AttributeDao.createTable(db, ifNotExists);
        ArticlePriceDao.createTable(db, ifNotExists);
        ArticleAttributeDao.createTable(db, ifNotExists);
        InvoiceResTableDao.createTable(db, ifNotExists);
        FactConfigDao.createTable(db, ifNotExists);
        ArticleSizeDao.createTable(db, ifNotExists);
        ArticleArtClassDao.createTable(db, ifNotExists);
        ArticleSerialDao.createTable(db, ifNotExists);
        MetricArticleDao.createTable(db, ifNotExists);
        InvoiceDao.createTable(db, ifNotExists);
        InvoiceDtlDao.createTable(db, ifNotExists);
        InvoiceDtlArtSizeDao.createTable(db, ifNotExists);
        InvoiceDtlSerialDao.createTable(db, ifNotExists);
        DtlAttributeDao.createTable(db, ifNotExists);
        ResReserveTableDao.createTable(db, ifNotExists);
        DescriptionDao.createTable(db, ifNotExists);
        ArticleUnitGroupDao.createTable(db, ifNotExists);

        // These tables follow the article and invoice ones. A new table DAO needs an entry here,
        // in dropAllTables and in the constructor before it is created, dropped and configured for
        // sessions.
        AccountDao.createTable(db, ifNotExists);
        BankDao.createTable(db, ifNotExists);
        ChequeDao.createTable(db, ifNotExists);
        SettlementDao.createTable(db, ifNotExists);
        PartyChequeInfoDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.targetlocationDao.createTable(db, ifNotExists);
        SalesPlanInfoDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.OrdersDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtlDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoienDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.PosDao.createTable(db, ifNotExists);
        ArticleCustomCodesDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocationDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReportDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinateDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.ResFoodCommentsDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabelDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.TaskDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.NoteDao.createTable(db, ifNotExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncomeDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createAllTables in the same order, with framework tables first. With ifExists
        // true, greenDAO emits DROP TABLE IF EXISTS, so a table that is already missing raises no
        // error.
        ir.jalderia.tncFramework.dataprovider.DaoMaster.dropAllTables(db, ifExists);
        UnitDao.dropTable(db, ifExists);
        ArticleGroupDao.dropTable(db, ifExists);
        MetricDeliveryDayDao.dropTable(db, ifExists);
        ArticleDao.dropTable(db, ifExists);
        AttributeDao.dropTable(db, ifExists);
        ArticlePriceDao.dropTable(db, ifExists);
        ArticleAttributeDao.dropTable(db, ifExists);
        InvoiceResTableDao.dropTable(db, ifExists);
        FactConfigDao.dropTable(db, ifExists);
        ArticleSizeDao.dropTable(db, ifExists);
        ArticleArtClassDao.dropTable(db, ifExists);
        ArticleSerialDao.dropTable(db, ifExists);
        MetricArticleDao.dropTable(db, ifExists);
        InvoiceDao.dropTable(db, ifExists);
        InvoiceDtlDao.dropTable(db, ifExists);
        InvoiceDtlArtSizeDao.dropTable(db, ifExists);
        InvoiceDtlSerialDao.dropTable(db, ifExists);
        DtlAttributeDao.dropTable(db, ifExists);
        ResReserveTableDao.dropTable(db, ifExists);
        DescriptionDao.dropTable(db, ifExists);
        ArticleUnitGroupDao.dropTable(db, ifExists);

        AccountDao.dropTable(db, ifExists);
        BankDao.dropTable(db, ifExists);
        ChequeDao.dropTable(db, ifExists);
        SettlementDao.dropTable(db, ifExists);
        PartyChequeInfoDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.targetlocationDao.dropTable(db, ifExists);
        SalesPlanInfoDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.OrdersDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtlDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoienDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.PosDao.dropTable(db, ifExists);
        ArticleCustomCodesDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocationDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReportDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinateDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.ResFoodCommentsDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabelDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.TaskDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.NoteDao.dropTable(db, ifExists);
        ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncomeDao.dropTable(db, ifExists);
    }

    /**
     * Binds the open helper to the inherited SCHEMA_VERSION. SQLiteOpenHelper compares it with the
     * version stored in the file to choose onCreate or onUpgrade. onUpgrade is left to subclasses
     * such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version 135");
            // Passing true means calling onCreate on a database that already has tables only adds
            // the missing ones. DevOpenHelper.onUpgrade depends on this to keep existing rows.
            createAllTables(db, true);
        }
    }

    /**
     * Each registerDaoClass call fills daoConfigMap, which newSession hands to DaoSession. A DAO
     * class left out here has no config in any session this master opens. View DAOs are registered
     * alongside tables even though createAllTables skips them.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db);
        registerDaoClass(UnitDao.class);
        registerDaoClass(ArticleGroupDao.class);
        registerDaoClass(MetricDeliveryDayDao.class);
        registerDaoClass(ArticleDao.class);
        registerDaoClass(AttributeDao.class);
        registerDaoClass(ArticlePriceDao.class);
        registerDaoClass(ArticleAttributeDao.class);
        registerDaoClass(InvoiceResTableDao.class);
        registerDaoClass(FactConfigDao.class);
        registerDaoClass(ArticleSizeDao.class);
        registerDaoClass(ArticleArtClassDao.class);
        registerDaoClass(ArticleSerialDao.class);
        registerDaoClass(MetricArticleDao.class);
        registerDaoClass(InvoiceDao.class);
        registerDaoClass(InvoiceDtlDao.class);
        registerDaoClass(InvoiceDtlArtSizeDao.class);
        registerDaoClass(InvoiceDtlSerialDao.class);
        registerDaoClass(DtlAttributeDao.class);
        registerDaoClass(ResReserveTableDao.class);
        registerDaoClass(DescriptionDao.class);
        registerDaoClass(ArticleUnitGroupDao.class);
        registerDaoClass(vwInvoiceDao.class);
        registerDaoClass(vwArticleDao.class);
        registerDaoClass(vwArticleUnitDao.class);
        registerDaoClass(vwArticleUnitPriceDao.class);
        registerDaoClass(vwArticleMainGroupDao.class);

        registerDaoClass(AccountDao.class);
        registerDaoClass(BankDao.class);
        registerDaoClass(ChequeDao.class);
        registerDaoClass(SettlementDao.class);
        registerDaoClass(vwSettlementDao.class);
        registerDaoClass(PartyChequeInfoDao.class);
        registerDaoClass(vwPartyChequeInfoDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.targetlocationDao.class);
        registerDaoClass(SalesPlanInfoDao.class);
        registerDaoClass(vwPartySalesPlanInfoDao.class);
        registerDaoClass(vwSalesPlanInfoDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.OrdersDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtlDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.vwOrdersDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoienDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.PosDao.class);
        registerDaoClass(ArticleCustomCodesDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocationDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReportDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinateDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.ResFoodCommentsDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabelDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.TaskDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.NoteDao.class);
        registerDaoClass(ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncomeDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Default session uses IdentityScopeType.Session, so within one session an entity loaded
        // twice by key comes back as the same object. DB.initDB uses this overload.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; for example, IdentityScopeType.None turns off
        // the per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * On upgrade, creates missing tables without dropping existing ones and
     * flags that the table schemas need updating.
     */
    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // MESSAGE_UPDATE is written as 1 only when it reads 0, and a missing key also reads 0.
            // Repeated upgrades therefore leave any non-zero value as it is. apply() saves the
            // change asynchronously.
            if (GlobalClass.sharedpreferences.getInt("MESSAGE_UPDATE", 0) == 0) {
                SharedPreferences.Editor editor = GlobalClass.sharedpreferences.edit();
                editor.putInt("MESSAGE_UPDATE", 1);
                editor.apply();
            }
            onCreate(db);
            // Raised after onCreate, so if creating tables throws, the flag stays as it was.
            // DB.initDB checks it once getWritableDatabase returns and then runs DB.updateTable.
            DaoMaster.needUpdateTeble = true;
        }
    }

}
