/*
 * Maps Article entities to and from the ARTICLE SQLite table through greenDAO's AbstractDao, which
 * calls bindValues to write a row and readKey or readEntity to rebuild one from a cursor. Each
 * field has one fixed position, its Property ordinal: that number is its column index in the
 * CREATE TABLE statement and in a result cursor, and one less than its statement parameter index.
 * The deep-load methods join UNIT and ARTICLE_GROUP in a single SELECT and split each result row
 * by column counts, so they depend on the DaoSession given to the second constructor. Two lookups
 * at the end filter articles by group or by code, together with the company id read from
 * GlobalClass.MyUserDef.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "ARTICLE".
*/
public class ArticleDao extends AbstractDao<Article, Long> {

    /**
     * Table name that createTable, dropTable and the joined SELECT all write out literally, so
     * renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "ARTICLE";

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal, which must equal the column's position in
         * createTable and in the readEntity offsets; the fourth marks the primary key. Properties
         * with primitive types (unitID, articlegroupid, isthreeunitnew, includeTax, giftThreshold)
         * match the NOT NULL columns and are bound and read without a null check, while boxed
         * types may hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Guid = new Property(1, String.class, "guid", false, "GUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property UnitID = new Property(3, long.class, "unitID", false, "UNIT_ID");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
        public final static Property DefaultCost = new Property(5, Double.class, "defaultCost", false, "DEFAULT_COST");
        public final static Property DefaultCostSale = new Property(6, Double.class, "defaultCostSale", false, "DEFAULT_COST_SALE");
        public final static Property BoxSalePrice = new Property(7, Double.class, "boxSalePrice", false, "BOX_SALE_PRICE");
        public final static Property IsExported = new Property(8, Boolean.class, "isExported", false, "IS_EXPORTED");
        public final static Property Companyid = new Property(9, Integer.class, "companyid", false, "COMPANYID");
        public final static Property Isrecived = new Property(10, Integer.class, "isrecived", false, "ISRECIVED");
        public final static Property Articlegroupid = new Property(11, long.class, "articlegroupid", false, "ARTICLEGROUPID");
        public final static Property Outgroupcode = new Property(12, String.class, "outgroupcode", false, "OUTGROUPCODE");
        public final static Property Articlestore = new Property(13, Double.class, "articlestore", false, "ARTICLESTORE");
        public final static Property Articlesecondstore = new Property(14, Double.class, "articlesecondstore", false, "ARTICLESECONDSTORE");
        public final static Property Discountpercent = new Property(15, Double.class, "discountpercent", false, "DISCOUNTPERCENT");
        public final static Property Discountprice = new Property(16, Double.class, "discountprice", false, "DISCOUNTPRICE");
        public final static Property Articlecountbox = new Property(17, Double.class, "articlecountbox", false, "ARTICLECOUNTBOX");
        public final static Property Istowunit = new Property(18, Boolean.class, "istowunit", false, "ISTOWUNIT");
        public final static Property Isarticlel2 = new Property(19, Boolean.class, "isarticlel2", false, "ISARTICLEL2");
        public final static Property Articlecustomcode = new Property(20, String.class, "articlecustomcode", false, "ARTICLECUSTOMCODE");
        public final static Property Defcomment = new Property(21, String.class, "defcomment", false, "DEFCOMMENT");
        public final static Property Defaultcostsalelevy = new Property(22, Double.class, "defaultcostsalelevy", false, "DEFAULTCOSTSALELEVY");
        public final static Property Isuseshoes = new Property(23, Boolean.class, "isuseshoes", false, "ISUSESHOES");
        public final static Property Articleorderstore = new Property(24, Double.class, "articleorderstore", false, "ARTICLEORDERSTORE");
        public final static Property Atr1 = new Property(25, String.class, "atr1", false, "ATR1");
        public final static Property Atr2 = new Property(26, String.class, "atr2", false, "ATR2");
        public final static Property Atr3 = new Property(27, String.class, "atr3", false, "ATR3");
        public final static Property Atr4 = new Property(28, String.class, "atr4", false, "ATR4");
        public final static Property Atr5 = new Property(29, String.class, "atr5", false, "ATR5");
        public final static Property Atr6 = new Property(30, String.class, "atr6", false, "ATR6");
        public final static Property Atr7 = new Property(31, String.class, "atr7", false, "ATR7");
        public final static Property Atr8 = new Property(32, String.class, "atr8", false, "ATR8");
        public final static Property Atr9 = new Property(33, String.class, "atr9", false, "ATR9");
        public final static Property Atr10 = new Property(34, String.class, "atr10", false, "ATR10");
        public final static Property Maxcount = new Property(35, Double.class, "maxcount", false, "MAXCOUNT");
        public final static Property Mincount = new Property(36, Double.class, "mincount", false, "MINCOUNT");
        public final static Property Minstock = new Property(37, Double.class, "minstock", false, "MINSTOCK");
        public final static Property Maxstock = new Property(38, Double.class, "maxstock", false, "MAXSTOCK");
        public final static Property Isactive = new Property(39, Boolean.class, "isactive", false, "ISACTIVE");
        public final static Property Articlecountpackage = new Property(40, Double.class, "articlecountpackage", false, "ARTICLECOUNTPACKAGE");
        public final static Property Isthreeunit = new Property(41, Boolean.class, "isthreeunit", false, "ISTHREEUNIT");
        public final static Property Isthreeunitnew = new Property(42, boolean.class, "isthreeunitnew", false, "ISTHREEUNITNEW");
        public final static Property Moddat = new Property(43, Double.class, "moddat", false, "MODDAT");
        public final static Property IncludeTax = new Property(44, boolean.class, "includeTax", false, "INCLUDE_TAX");
        public final static Property Levy = new Property(45, Float.class, "levy", false, "LEVY");
        public final static Property Scot = new Property(46, Float.class, "scot", false, "SCOT");
        public final static Property CartonCode = new Property(47, String.class, "cartonCode", false, "CARTON_CODE");
        public final static Property MetricWidthAmount = new Property(48, Double.class, "metricWidthAmount", false, "METRIC_WIDTH_AMOUNT");
        public final static Property ArticleCommissionPercent = new Property(49, Double.class, "articleCommissionPercent", false, "ARTICLE_COMMISSION_PERCENT");
        public final static Property ArticleType = new Property(50, Integer.class, "articleType", false, "ARTICLE_TYPE");
        public final static Property GiftThreshold = new Property(51, double.class, "giftThreshold", false, "GIFT_THRESHOLD");
        public final static Property FewTak = new Property(52, Double.class, "fewTak", false, "FEW_TAK");
        public final static Property Stock = new Property(53, Double.class, "stock", false, "STOCK");
        public final static Property BuyPrice = new Property(54, Double.class, "buyPrice", false, "BUY_PRICE");
    }

    /**
     * Session used to attach entities and to reach the Unit and ArticleGroup DAOs. It stays null
     * when the single-argument constructor is used, so getSelectDeep and loadCurrentDeep then
     * cannot reach those DAOs and entities are attached with a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session. Plain load, insert and update still work, but the deep
     * joins need daoSession.
     */
    public ArticleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the superclass and in this class's own field, because attachEntity
     * and the deep-load code read the local field.
     */
    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'ARTICLE' (...), so
        // calling it again on an existing database does nothing; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, because the cursor readers use fixed
        // offsets 0 to 54. GUID is NOT NULL UNIQUE, so inserting two articles with the same guid
        // fails with a constraint error. _id is AUTOINCREMENT, so rows inserted without an id get
        // a new, increasing key.
        db.execSQL("CREATE TABLE " + constraint + "'ARTICLE' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'GUID' TEXT NOT NULL UNIQUE ," + // 1: guid
                "'TITLE' TEXT," + // 2: title
                "'UNIT_ID' INTEGER NOT NULL ," + // 3: unitID
                "'CODE' TEXT," + // 4: code
                "'DEFAULT_COST' REAL," + // 5: defaultCost
                "'DEFAULT_COST_SALE' REAL," + // 6: defaultCostSale
                "'BOX_SALE_PRICE' REAL," + // 7: boxSalePrice
                "'IS_EXPORTED' INTEGER," + // 8: isExported
                "'COMPANYID' INTEGER," + // 9: companyid
                "'ISRECIVED' INTEGER," + // 10: isrecived
                "'ARTICLEGROUPID' INTEGER NOT NULL ," + // 11: articlegroupid
                "'OUTGROUPCODE' TEXT," + // 12: outgroupcode
                "'ARTICLESTORE' REAL," + // 13: articlestore
                "'ARTICLESECONDSTORE' REAL," + // 14: articlesecondstore
                "'DISCOUNTPERCENT' REAL," + // 15: discountpercent
                "'DISCOUNTPRICE' REAL," + // 16: discountprice
                "'ARTICLECOUNTBOX' REAL," + // 17: articlecountbox
                "'ISTOWUNIT' INTEGER," + // 18: istowunit
                "'ISARTICLEL2' INTEGER," + // 19: isarticlel2
                "'ARTICLECUSTOMCODE' TEXT," + // 20: articlecustomcode
                "'DEFCOMMENT' TEXT," + // 21: defcomment
                "'DEFAULTCOSTSALELEVY' REAL," + // 22: defaultcostsalelevy
                "'ISUSESHOES' INTEGER," + // 23: isuseshoes
                "'ARTICLEORDERSTORE' REAL," + // 24: articleorderstore
                "'ATR1' TEXT," + // 25: atr1
                "'ATR2' TEXT," + // 26: atr2
                "'ATR3' TEXT," + // 27: atr3
                "'ATR4' TEXT," + // 28: atr4
                "'ATR5' TEXT," + // 29: atr5
                "'ATR6' TEXT," + // 30: atr6
                "'ATR7' TEXT," + // 31: atr7
                "'ATR8' TEXT," + // 32: atr8
                "'ATR9' TEXT," + // 33: atr9
                "'ATR10' TEXT," + // 34: atr10
                "'MAXCOUNT' REAL," + // 35: maxcount
                "'MINCOUNT' REAL," + // 36: mincount
                "'MINSTOCK' REAL," + // 37: minstock
                "'MAXSTOCK' REAL," + // 38: maxstock
                "'ISACTIVE' INTEGER," + // 39: isactive
                "'ARTICLECOUNTPACKAGE' REAL," + // 40: articlecountpackage
                "'ISTHREEUNIT' INTEGER," + // 41: isthreeunit
                "'ISTHREEUNITNEW' INTEGER NOT NULL ," + // 42: isthreeunitnew
                "'MODDAT' REAL," + // 43: moddat
                "'INCLUDE_TAX' INTEGER NOT NULL ," + // 44: includeTax
                "'LEVY' REAL," + // 45: levy
                "'SCOT' REAL," + // 46: scot
                "'CARTON_CODE' TEXT," + // 47: cartonCode
                "'METRIC_WIDTH_AMOUNT' REAL," + // 48: metricWidthAmount
                "'ARTICLE_COMMISSION_PERCENT' REAL," + // 49: articleCommissionPercent
                "'ARTICLE_TYPE' INTEGER," + // 50: articleType
                "'GIFT_THRESHOLD' REAL NOT NULL ," + // 51: giftThreshold
                "'FEW_TAK' REAL," + // 52: fewTak
                "'STOCK' REAL," + // 53: stock
                "'BUY_PRICE' REAL);"); // 54: buyPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Article entity) {
        // clearBindings resets every parameter to SQL NULL. Each optional field below is bound
        // only when non-null, so a null field is stored as NULL only because of this reset;
        // without it, a value left from the previous entity bound to this reused statement would
        // be written instead.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a new _id from AUTOINCREMENT; a set
        // id inserts or updates that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // GUID is bound without a null check because the column is NOT NULL UNIQUE, so every
        // entity must carry a guid before it is saved.
        stmt.bindString(2, entity.getGuid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Parameter indexes are ordinal plus one because SQLite parameters start at 1: unitID has
        // ordinal 3 and binds at 4.
        stmt.bindLong(4, entity.getUnitID());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
 
        Double defaultCost = entity.getDefaultCost();
        if (defaultCost != null) {
            stmt.bindDouble(6, defaultCost);
        }
 
        Double defaultCostSale = entity.getDefaultCostSale();
        if (defaultCostSale != null) {
            stmt.bindDouble(7, defaultCostSale);
        }
 
        Double boxSalePrice = entity.getBoxSalePrice();
        if (boxSalePrice != null) {
            stmt.bindDouble(8, boxSalePrice);
        }
 
        // Booleans are stored as INTEGER 1 or 0, since SQLite has no boolean type; readEntity
        // turns any non-zero value back into true.
        Boolean isExported = entity.getIsExported();
        if (isExported != null) {
            stmt.bindLong(9, isExported ? 1L: 0L);
        }
 
        Integer companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindLong(10, companyid);
        }
 
        Integer isrecived = entity.getIsrecived();
        if (isrecived != null) {
            stmt.bindLong(11, isrecived);
        }
        stmt.bindLong(12, entity.getArticlegroupid());
 
        String outgroupcode = entity.getOutgroupcode();
        if (outgroupcode != null) {
            stmt.bindString(13, outgroupcode);
        }
 
        Double articlestore = entity.getArticlestore();
        if (articlestore != null) {
            stmt.bindDouble(14, articlestore);
        }
 
        Double articlesecondstore = entity.getArticlesecondstore();
        if (articlesecondstore != null) {
            stmt.bindDouble(15, articlesecondstore);
        }
 
        Double discountpercent = entity.getDiscountpercent();
        if (discountpercent != null) {
            stmt.bindDouble(16, discountpercent);
        }
 
        Double discountprice = entity.getDiscountprice();
        if (discountprice != null) {
            stmt.bindDouble(17, discountprice);
        }
 
        Double articlecountbox = entity.getArticlecountbox();
        if (articlecountbox != null) {
            stmt.bindDouble(18, articlecountbox);
        }
 
        Boolean istowunit = entity.getIstowunit();
        if (istowunit != null) {
            stmt.bindLong(19, istowunit ? 1L: 0L);
        }
 
        Boolean isarticlel2 = entity.getIsarticlel2();
        if (isarticlel2 != null) {
            stmt.bindLong(20, isarticlel2 ? 1L: 0L);
        }
 
        String articlecustomcode = entity.getArticlecustomcode();
        if (articlecustomcode != null) {
            stmt.bindString(21, articlecustomcode);
        }
 
        String defcomment = entity.getDefcomment();
        if (defcomment != null) {
            stmt.bindString(22, defcomment);
        }
 
        Double defaultcostsalelevy = entity.getDefaultcostsalelevy();
        if (defaultcostsalelevy != null) {
            stmt.bindDouble(23, defaultcostsalelevy);
        }
 
        Boolean isuseshoes = entity.getIsuseshoes();
        if (isuseshoes != null) {
            stmt.bindLong(24, isuseshoes ? 1L: 0L);
        }
 
        Double articleorderstore = entity.getArticleorderstore();
        if (articleorderstore != null) {
            stmt.bindDouble(25, articleorderstore);
        }
 
        String atr1 = entity.getAtr1();
        if (atr1 != null) {
            stmt.bindString(26, atr1);
        }
 
        String atr2 = entity.getAtr2();
        if (atr2 != null) {
            stmt.bindString(27, atr2);
        }
 
        String atr3 = entity.getAtr3();
        if (atr3 != null) {
            stmt.bindString(28, atr3);
        }
 
        String atr4 = entity.getAtr4();
        if (atr4 != null) {
            stmt.bindString(29, atr4);
        }
 
        String atr5 = entity.getAtr5();
        if (atr5 != null) {
            stmt.bindString(30, atr5);
        }
 
        String atr6 = entity.getAtr6();
        if (atr6 != null) {
            stmt.bindString(31, atr6);
        }
 
        String atr7 = entity.getAtr7();
        if (atr7 != null) {
            stmt.bindString(32, atr7);
        }
 
        String atr8 = entity.getAtr8();
        if (atr8 != null) {
            stmt.bindString(33, atr8);
        }
 
        String atr9 = entity.getAtr9();
        if (atr9 != null) {
            stmt.bindString(34, atr9);
        }
 
        String atr10 = entity.getAtr10();
        if (atr10 != null) {
            stmt.bindString(35, atr10);
        }
 
        Double maxcount = entity.getMaxcount();
        if (maxcount != null) {
            stmt.bindDouble(36, maxcount);
        }
 
        Double mincount = entity.getMincount();
        if (mincount != null) {
            stmt.bindDouble(37, mincount);
        }
 
        Double minstock = entity.getMinstock();
        if (minstock != null) {
            stmt.bindDouble(38, minstock);
        }
 
        Double maxstock = entity.getMaxstock();
        if (maxstock != null) {
            stmt.bindDouble(39, maxstock);
        }
 
        Boolean isactive = entity.getIsactive();
        if (isactive != null) {
            stmt.bindLong(40, isactive ? 1L: 0L);
        }
 
        Double articlecountpackage = entity.getArticlecountpackage();
        if (articlecountpackage != null) {
            stmt.bindDouble(41, articlecountpackage);
        }
 
        Boolean isthreeunit = entity.getIsthreeunit();
        if (isthreeunit != null) {
            stmt.bindLong(42, isthreeunit ? 1L: 0L);
        }
        // isthreeunitnew is a primitive boolean on a NOT NULL column, so it is always bound, with
        // false stored as 0.
        stmt.bindLong(43, entity.getIsthreeunitnew() ? 1L: 0L);
 
        Double moddat = entity.getModdat();
        if (moddat != null) {
            stmt.bindDouble(44, moddat);
        }
        // includeTax is likewise always written, as 1 or 0, matching its NOT NULL column.
        stmt.bindLong(45, entity.getIncludeTax() ? 1L: 0L);
 
        // Float values are widened to double for bindDouble and stored as REAL; readEntity reads
        // them back with getFloat, narrowing them again.
        Float levy = entity.getLevy();
        if (levy != null) {
            stmt.bindDouble(46, levy);
        }
 
        Float scot = entity.getScot();
        if (scot != null) {
            stmt.bindDouble(47, scot);
        }
 
        String cartonCode = entity.getCartonCode();
        if (cartonCode != null) {
            stmt.bindString(48, cartonCode);
        }
 
        Double metricWidthAmount = entity.getMetricWidthAmount();
        if (metricWidthAmount != null) {
            stmt.bindDouble(49, metricWidthAmount);
        }
 
        Double articleCommissionPercent = entity.getArticleCommissionPercent();
        if (articleCommissionPercent != null) {
            stmt.bindDouble(50, articleCommissionPercent);
        }
 
        Integer articleType = entity.getArticleType();
        if (articleType != null) {
            stmt.bindLong(51, articleType);
        }
        // giftThreshold has no null branch because its column is REAL NOT NULL and the property is
        // a primitive double.
        stmt.bindDouble(52, entity.getGiftThreshold());
 
        Double fewTak = entity.getFewTak();
        if (fewTak != null) {
            stmt.bindDouble(53, fewTak);
        }
 
        Double stock = entity.getStock();
        if (stock != null) {
            stmt.bindDouble(54, stock);
        }
 
        // buyPrice, ordinal 54, is the last column and binds at parameter 55, the highest index
        // this statement uses.
        Double buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindDouble(55, buyPrice);
        }
    }

    /**
     * Runs after the base class attaches a loaded or inserted entity, and hands it the session so
     * the entity can reach related objects such as its Unit or ArticleGroup later.
     */
    @Override
    protected void attachEntity(Article entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key is at column offset + 0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        // Builds a new Article from one cursor row starting at offset, which is 0 for a plain
        // query and non-zero when these columns sit inside a wider joined row. Nullable columns
        // are checked with isNull first, so NULL becomes a Java null, while NOT NULL columns
        // (guid, unitID, articlegroupid, isthreeunitnew, includeTax, giftThreshold) are read
        // directly. Boolean columns are read as short and compared with 0, so a stored 1 gives
        // true and 0 gives false.
        Article entity = new Article( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // unitID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // code
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // defaultCost
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // defaultCostSale
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // boxSalePrice
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isExported
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // companyid
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isrecived
            cursor.getLong(offset + 11), // articlegroupid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // outgroupcode
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // articlestore
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // articlesecondstore
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // discountpercent
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // discountprice
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // articlecountbox
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // istowunit
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isarticlel2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // articlecustomcode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // defcomment
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // defaultcostsalelevy
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isuseshoes
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // articleorderstore
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // atr1
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // atr2
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // atr3
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // atr4
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // atr5
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // atr6
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // atr7
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // atr8
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // atr9
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // atr10
            cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35), // maxcount
            cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36), // mincount
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37), // minstock
            cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38), // maxstock
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // isactive
            cursor.isNull(offset + 40) ? null : cursor.getDouble(offset + 40), // articlecountpackage
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // isthreeunit
            cursor.getShort(offset + 42) != 0, // isthreeunitnew
            cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43), // moddat
            cursor.getShort(offset + 44) != 0, // includeTax
            cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45), // levy
            cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46), // scot
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // cartonCode
            cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48), // metricWidthAmount
            cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49), // articleCommissionPercent
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // articleType
            cursor.getDouble(offset + 51), // giftThreshold
            cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52), // fewTak
            cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53), // stock
            cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54) // buyPrice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        // Refills an existing entity from the row instead of creating one, with the same offsets
        // and null handling as the constructor-based readEntity above; the two must be changed
        // together whenever a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnitID(cursor.getLong(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDefaultCost(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setDefaultCostSale(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setBoxSalePrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setIsExported(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setCompanyid(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsrecived(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setArticlegroupid(cursor.getLong(offset + 11));
        entity.setOutgroupcode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setArticlestore(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setArticlesecondstore(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setDiscountpercent(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setDiscountprice(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setArticlecountbox(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setIstowunit(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsarticlel2(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setArticlecustomcode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDefcomment(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDefaultcostsalelevy(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setIsuseshoes(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setArticleorderstore(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setAtr1(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAtr2(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAtr3(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAtr4(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAtr5(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAtr6(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAtr7(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAtr8(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAtr9(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAtr10(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMaxcount(cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35));
        entity.setMincount(cursor.isNull(offset + 36) ? null : cursor.getDouble(offset + 36));
        entity.setMinstock(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
        entity.setMaxstock(cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38));
        entity.setIsactive(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setArticlecountpackage(cursor.isNull(offset + 40) ? null : cursor.getDouble(offset + 40));
        entity.setIsthreeunit(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        entity.setIsthreeunitnew(cursor.getShort(offset + 42) != 0);
        entity.setModdat(cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43));
        entity.setIncludeTax(cursor.getShort(offset + 44) != 0);
        entity.setLevy(cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45));
        entity.setScot(cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46));
        entity.setCartonCode(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setMetricWidthAmount(cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48));
        entity.setArticleCommissionPercent(cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49));
        entity.setArticleType(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setGiftThreshold(cursor.getDouble(offset + 51));
        entity.setFewTak(cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52));
        entity.setStock(cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53));
        entity.setBuyPrice(cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Article entity, long rowId) {
        // Called after an insert with the SQLite rowId; because _id is an INTEGER PRIMARY KEY, the
        // rowId is the _id, so writing it into the entity makes later updates and deletes find the
        // new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Article entity) {
        // A null entity gives a null key instead of an exception, and an entity not yet inserted
        // also gives null through its unset id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for this entity type.
        return true;
    }
    
    /**
     * Cached text of the joined SELECT, built on first use by getSelectDeep and reused by every
     * deep query on this DAO instance.
     */
    private String selectDeep;
    
    /**
     * Builds the SELECT once and caches it. The column lists come in a fixed order, Article
     * columns as T, then Unit as T0, then ArticleGroup as T1, and loadCurrentDeep relies on that
     * order to split each row.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUnitDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getArticleGroupDao().getAllColumns());
            builder.append(" FROM ARTICLE T");
            // LEFT JOIN keeps articles whose UNIT_ID or ARTICLEGROUPID matches no row, returning
            // NULLs for the joined columns instead of dropping the article.
            builder.append(" LEFT JOIN UNIT T0 ON T.'UNIT_ID'=T0.'_id'");
            builder.append(" LEFT JOIN ARTICLE_GROUP T1 ON T.'ARTICLEGROUPID'=T1.'_id'");
            // The trailing space lets callers append a WHERE clause straight after the text, as
            // loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Splits one joined row by column counts. The Article occupies columns 0 to 54, so with its 55
     * columns the Unit columns start at offset 55, and the ArticleGroup columns start at 55 plus
     * the Unit DAO's column count. The lock flag is passed on to loadCurrent for the identity
     * scope.
     */
    protected Article loadCurrentDeep(Cursor cursor, boolean lock) {
        Article entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Unit unit = loadCurrentOther(daoSession.getUnitDao(), cursor, offset);
        // A null Unit, which is how a row without a joined unit comes back, skips the setter, so
        // the entity's existing unit field is not overwritten with null.
        if (unit != null) {
            entity.setUnit(unit);
        }
        // The offset moves past the Unit columns whether or not a unit was found, because the
        // joined row always contains those columns, NULL or not.
        offset += daoSession.getUnitDao().getAllColumns().length;

        ArticleGroup articleGroup = loadCurrentOther(daoSession.getArticleGroupDao(), cursor, offset);
        if (articleGroup != null) {
            entity.setArticleGroup(articleGroup);
        }

        return entity;    
    }
    
    /**
     * Loads one article by primary key together with its Unit and ArticleGroup. A null key returns
     * null without a query. assertSinglePk first checks that the entity has exactly one
     * primary-key column, which the WHERE clause below needs.
     */
    public Article loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T.'_id'=? so the key is passed as a bound argument, not pasted into the SQL
        // text.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row means the key did not identify a single
            // article, so an exception reports the count instead of returning an arbitrary row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load does not hold the identity-scope lock
            // itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the null return and the
            // thrown exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Article objects. */
    public List<Article> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list from the row count up front. An empty cursor skips the loop entirely and
        // returns an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<Article> list = new ArrayList<Article>(count);
        
        if (cursor.moveToFirst()) {
            // Takes the identity-scope lock once for the whole loop and reserves room for count
            // entries, which is why loadCurrentDeep is called with lock false for each row; the
            // finally block releases the lock even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Same as loadAllDeepFromCursor, but closes the cursor afterwards even when reading fails, so
     * callers must not use the cursor again.
     */
    protected List<Article> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Article> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the joined SELECT, so it must start with a
        // clause such as "WHERE T.'CODE'=?" and refer to the alias T, T0 or T1. The selectionArg
        // values fill the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    public static String selectByCode ;


    /**
     * Static, so the SQL built by the first call to loadByGroup is shared by every ArticleDao
     * instance in the process.
     */
    public static String selectByGroup ;
    /**
     * Returns the articles of the given group that belong to the current company, without their
     * Unit or ArticleGroup joined in. The group and its id must be non-null, since
     * getId().toString() is called on them.
     */
    public List<Article> loadByGroup(ArticleGroup group){
        if ( selectByGroup == null) {

            // Starts from the base class's plain SELECT for this table, aliased T, then adds the
            // two equality conditions joined by AND, giving one placeholder for ARTICLEGROUPID and
            // one for COMPANYID.
            StringBuilder builder = new StringBuilder(statements.getSelectAll());
            builder.append("WHERE ");
            SqlUtils.appendColumnsEqValue(builder, "T", new String[]{Properties.Articlegroupid.columnName});
            builder.append(" and ");
            SqlUtils.appendColumnsEqValue(builder, "T", new String[]{Properties.Companyid.columnName});
            String sql = builder.toString();
            ArticleDao.selectByGroup = sql;
        }        String sql = ArticleDao.selectByGroup;
        // Arguments bind in the order of the placeholders: group id first, then the company id
        // read from GlobalClass.MyUserDef at call time, so a change of company applies without
        // rebuilding the cached SQL.
        String[] keyArray = new String[] { group.getId().toString(), Long.toString(GlobalClass.MyUserDef.companyId) };
        Cursor cursor = db.rawQuery(sql, keyArray);
        // loadAllAndCloseCursor reads every row into entities through readEntity and closes the
        // cursor afterwards.
        return loadAllAndCloseCursor(cursor);
    }
    /**
     * Returns true when no article of the current company has this code. The two where calls
     * combine with AND, and limit(1) stops the query at the first match, since only emptiness
     * matters.
     */
    public boolean articleNotExists(String code){
        return this.queryBuilder().where(ArticleDao.Properties.Code.eq(code)).where(ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)).limit(1).list().isEmpty();
    }
}
