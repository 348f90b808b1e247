/*
 * Holds one ARTICLE row in plain fields. Once __setDaoSession attaches a DaoSession, the article
 * can delete, update and refresh itself through its ArticleDao, and it loads its unit, group and
 * metric delivery days lazily through the session. The two to-one caches remember the key they
 * were loaded for, so changing unitID or articlegroupid makes the next getter reload; the to-many
 * list stays cached until resetMetricDeliveryDayList. Prices, sizes, serials, classes and
 * attributes are never cached: each getter queries the shared DB DAOs by code and the current
 * user's company on every call, without using the session.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Entity mapped to table "ARTICLE": an article (product) with its unit, group, stocks and prices.
 */
public class Article implements Serializable, Cloneable {

    /**
     * Row key. getMetricDeliveryDayList queries with it, and the DAO's update, delete and refresh
     * find the row by it.
     */
    private Long id;
    /** Not-null value. */
    private String guid;
    private String title;
    /**
     * Foreign key of the unit. getUnit loads by this value and setUnit overwrites it with the
     * unit's id; as a primitive long it can never be null.
     */
    private long unitID;
    /**
     * Links the article to its prices, sizes, serials, classes and attributes: each of those
     * getters filters by this value, so changing it changes what they return on the next call.
     */
    private String code;
    private Double defaultCost;
    private Double defaultCostSale;
    private Double boxSalePrice;
    private Boolean isExported;
    private Integer companyid;
    private Integer isrecived;
    /**
     * Foreign key of the article group, read by getArticleGroup and overwritten by setArticleGroup
     * in the same way as unitID.
     */
    private long articlegroupid;
    private String outgroupcode;
    private Double articlestore;
    private Double articlesecondstore;
    private Double discountpercent;
    private Double discountprice;
    private Double articlecountbox;
    private Boolean istowunit;
    private Boolean isarticlel2;
    private String articlecustomcode;
    private String defcomment;
    private Double defaultcostsalelevy;
    private Boolean isuseshoes;
    private Double articleorderstore;
    private String atr1;
    private String atr2;
    private String atr3;
    private String atr4;
    private String atr5;
    private String atr6;
    private String atr7;
    private String atr8;
    private String atr9;
    private String atr10;
    private Double maxcount;
    private Double mincount;
    private Double minstock;
    private Double maxstock;
    private Boolean isactive;
    private Double articlecountpackage;
    private Boolean isthreeunit;
    /**
     * Primitive, unlike isthreeunit, so it starts as false and can't hold null.
     */
    private boolean isthreeunitnew;
    private Double moddat;
    private boolean includeTax;
    private Float levy;
    private Float scot;
    private String cartonCode;
    private Double metricWidthAmount;
    private Double articleCommissionPercent;
    private Integer articleType;
    /**
     * Primitive, so it starts at 0.0 rather than null.
     */
    private double giftThreshold;
    private Double fewTak;
    private Double stock;
    private Double buyPrice;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ArticleDao myDao;

    /** Held in memory only: the barcode the article was found by, and the price type picked for it. */
    private String barCode;
    private DialogListItemModel selectedPriceType;

    /**
     * Cached result of getUnit. It may be null when the load found no row, and it is then kept as
     * null until unitID changes.
     */
    private Unit unit;
    /**
     * The unitID that unit was loaded for; null means it was never resolved. Example: loaded with
     * unitID 5, then setUnitID(7), so the next getUnit sees 5 ≠ 7 and loads unit 7.
     */
    private Long unit__resolvedKey;

    /**
     * Cache for getArticleGroup, paired with articleGroup__resolvedKey just as unit is paired with
     * unit__resolvedKey.
     */
    private ArticleGroup articleGroup;
    private Long articleGroup__resolvedKey;

    /**
     * Lazily loaded delivery days for this id; null means not loaded yet. It is not tied to id, so
     * it stays as it is after setId until resetMetricDeliveryDayList runs.
     */
    private List<MetricDeliveryDay> metricDeliveryDayList;

    /**
     * Leaves guid null; only setGuid and the full constructor replace a null guid with a UUID.
     */
    public Article() {
    }

    /**
     * Sets only the key; guid stays null here too.
     */
    public Article(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name; only guid goes through a setter. The
     * relation caches and the session start empty, so the first getUnit or getArticleGroup call
     * needs an attached session.
     */
    public Article(Long id, String guid, String title, long unitID, String code, Double defaultCost, Double defaultCostSale, Double boxSalePrice, Boolean isExported, Integer companyid, Integer isrecived, long articlegroupid, String outgroupcode, Double articlestore, Double articlesecondstore, Double discountpercent, Double discountprice, Double articlecountbox, Boolean istowunit, Boolean isarticlel2, String articlecustomcode, String defcomment, Double defaultcostsalelevy, Boolean isuseshoes, Double articleorderstore, String atr1, String atr2, String atr3, String atr4, String atr5, String atr6, String atr7, String atr8, String atr9, String atr10, Double maxcount, Double mincount, Double minstock, Double maxstock, Boolean isactive, Double articlecountpackage, Boolean isthreeunit, boolean isthreeunitnew, Double moddat, boolean includeTax, Float levy, Float scot, String cartonCode, Double metricWidthAmount, Double articleCommissionPercent, Integer articleType, double giftThreshold, Double fewTak, Double stock, Double buyPrice) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.title = title;
        this.unitID = unitID;
        this.code = code;
        this.defaultCost = defaultCost;
        this.defaultCostSale = defaultCostSale;
        this.boxSalePrice = boxSalePrice;
        this.isExported = isExported;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.articlegroupid = articlegroupid;
        this.outgroupcode = outgroupcode;
        this.articlestore = articlestore;
        this.articlesecondstore = articlesecondstore;
        this.discountpercent = discountpercent;
        this.discountprice = discountprice;
        this.articlecountbox = articlecountbox;
        this.istowunit = istowunit;
        this.isarticlel2 = isarticlel2;
        this.articlecustomcode = articlecustomcode;
        this.defcomment = defcomment;
        this.defaultcostsalelevy = defaultcostsalelevy;
        this.isuseshoes = isuseshoes;
        this.articleorderstore = articleorderstore;
        this.atr1 = atr1;
        this.atr2 = atr2;
        this.atr3 = atr3;
        this.atr4 = atr4;
        this.atr5 = atr5;
        this.atr6 = atr6;
        this.atr7 = atr7;
        this.atr8 = atr8;
        this.atr9 = atr9;
        this.atr10 = atr10;
        this.maxcount = maxcount;
        this.mincount = mincount;
        this.minstock = minstock;
        this.maxstock = maxstock;
        this.isactive = isactive;
        this.articlecountpackage = articlecountpackage;
        this.isthreeunit = isthreeunit;
        this.isthreeunitnew = isthreeunitnew;
        this.moddat = moddat;
        this.includeTax = includeTax;
        this.levy = levy;
        this.scot = scot;
        this.cartonCode = cartonCode;
        this.metricWidthAmount = metricWidthAmount;
        this.articleCommissionPercent = articleCommissionPercent;
        this.articleType = articleType;
        this.giftThreshold = giftThreshold;
        this.fewTak = fewTak;
        this.stock = stock;
        this.buyPrice = buyPrice;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // myDao is derived from the session, so passing null detaches both at once. After Java
        // deserialization both transient fields are null as well, so the article counts as
        // detached until this runs again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getArticleDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getGuid() {
        return guid;
    }

    /** Not-null value; a null argument is replaced with a new random UUID. */
    public void setGuid(String guid) {
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUnitID() {
        return unitID;
    }

    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getDefaultCost() {
        return defaultCost;
    }

    public void setDefaultCost(Double defaultCost) {
        this.defaultCost = defaultCost;
    }

    public Double getDefaultCostSale() {
        return defaultCostSale;
    }

    public void setDefaultCostSale(Double defaultCostSale) {
        this.defaultCostSale = defaultCostSale;
    }

    public Double getBoxSalePrice() {
        return boxSalePrice;
    }

    public void setBoxSalePrice(Double boxSalePrice) {
        this.boxSalePrice = boxSalePrice;
    }

    public Boolean getIsExported() {
        return isExported;
    }

    public void setIsExported(Boolean isExported) {
        this.isExported = isExported;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    public long getArticlegroupid() {
        return articlegroupid;
    }

    public void setArticlegroupid(long articlegroupid) {
        this.articlegroupid = articlegroupid;
    }

    public String getOutgroupcode() {
        return outgroupcode;
    }

    public void setOutgroupcode(String outgroupcode) {
        this.outgroupcode = outgroupcode;
    }

    public Double getArticlestore() {
        return articlestore;
    }

    public void setArticlestore(Double articlestore) {
        this.articlestore = articlestore;
    }

    public Double getArticlesecondstore() {
        return articlesecondstore;
    }

    public void setArticlesecondstore(Double articlesecondstore) {
        this.articlesecondstore = articlesecondstore;
    }

    public Double getDiscountpercent() {
        return discountpercent;
    }

    public void setDiscountpercent(Double discountpercent) {
        this.discountpercent = discountpercent;
    }

    public Double getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(Double discountprice) {
        this.discountprice = discountprice;
    }

    public Double getArticlecountbox() {
        return articlecountbox;
    }

    public void setArticlecountbox(Double articlecountbox) {
        this.articlecountbox = articlecountbox;
    }

    public Boolean getIstowunit() {
        return istowunit;
    }

    public void setIstowunit(Boolean istowunit) {
        this.istowunit = istowunit;
    }

    public Boolean getIsarticlel2() {
        return isarticlel2;
    }

    public void setIsarticlel2(Boolean isarticlel2) {
        this.isarticlel2 = isarticlel2;
    }

    public String getArticlecustomcode() {
        return articlecustomcode;
    }

    public void setArticlecustomcode(String articlecustomcode) {
        this.articlecustomcode = articlecustomcode;
    }

    public String getDefcomment() {
        return defcomment;
    }

    public void setDefcomment(String defcomment) {
        this.defcomment = defcomment;
    }

    public Double getDefaultcostsalelevy() {
        return defaultcostsalelevy;
    }

    public void setDefaultcostsalelevy(Double defaultcostsalelevy) {
        this.defaultcostsalelevy = defaultcostsalelevy;
    }

    public Boolean getIsuseshoes() {
        return isuseshoes;
    }

    public void setIsuseshoes(Boolean isuseshoes) {
        this.isuseshoes = isuseshoes;
    }

    public Double getArticleorderstore() {
        return articleorderstore;
    }

    public void setArticleorderstore(Double articleorderstore) {
        this.articleorderstore = articleorderstore;
    }

    public String getAtr1() {
        return atr1;
    }

    public void setAtr1(String atr1) {
        this.atr1 = atr1;
    }

    public String getAtr2() {
        return atr2;
    }

    public void setAtr2(String atr2) {
        this.atr2 = atr2;
    }

    public String getAtr3() {
        return atr3;
    }

    public void setAtr3(String atr3) {
        this.atr3 = atr3;
    }

    public String getAtr4() {
        return atr4;
    }

    public void setAtr4(String atr4) {
        this.atr4 = atr4;
    }

    public String getAtr5() {
        return atr5;
    }

    public void setAtr5(String atr5) {
        this.atr5 = atr5;
    }

    public String getAtr6() {
        return atr6;
    }

    public void setAtr6(String atr6) {
        this.atr6 = atr6;
    }

    public String getAtr7() {
        return atr7;
    }

    public void setAtr7(String atr7) {
        this.atr7 = atr7;
    }

    public String getAtr8() {
        return atr8;
    }

    public void setAtr8(String atr8) {
        this.atr8 = atr8;
    }

    public String getAtr9() {
        return atr9;
    }

    public void setAtr9(String atr9) {
        this.atr9 = atr9;
    }

    public String getAtr10() {
        return atr10;
    }

    public void setAtr10(String atr10) {
        this.atr10 = atr10;
    }

    public Double getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(Double maxcount) {
        this.maxcount = maxcount;
    }

    public Double getMincount() {
        return mincount;
    }

    public void setMincount(Double mincount) {
        this.mincount = mincount;
    }

    public Double getMinstock() {
        return minstock;
    }

    public void setMinstock(Double minstock) {
        this.minstock = minstock;
    }

    public Double getMaxstock() {
        return maxstock;
    }

    public void setMaxstock(Double maxstock) {
        this.maxstock = maxstock;
    }

    public Boolean getIsactive() {
        return isactive;
    }

    public void setIsactive(Boolean isactive) {
        this.isactive = isactive;
    }

    public Double getArticlecountpackage() {
        return articlecountpackage;
    }

    public void setArticlecountpackage(Double articlecountpackage) {
        this.articlecountpackage = articlecountpackage;
    }

    public Boolean getIsthreeunit() {
        return isthreeunit;
    }

    public void setIsthreeunit(Boolean isthreeunit) {
        this.isthreeunit = isthreeunit;
    }

    public boolean getIsthreeunitnew() {
        return isthreeunitnew;
    }

    public void setIsthreeunitnew(boolean isthreeunitnew) {
        this.isthreeunitnew = isthreeunitnew;
    }

    public Double getModdat() {
        return moddat;
    }

    public void setModdat(Double moddat) {
        this.moddat = moddat;
    }

    public boolean getIncludeTax() {
        return includeTax;
    }

    public void setIncludeTax(boolean includeTax) {
        this.includeTax = includeTax;
    }

    public Float getLevy() {
        return levy;
    }

    public void setLevy(Float levy) {
        this.levy = levy;
    }

    public Float getScot() {
        return scot;
    }

    public void setScot(Float scot) {
        this.scot = scot;
    }

    public String getCartonCode() {
        return cartonCode;
    }

    public void setCartonCode(String cartonCode) {
        this.cartonCode = cartonCode;
    }

    public Double getMetricWidthAmount() {
        return metricWidthAmount;
    }

    public void setMetricWidthAmount(Double metricWidthAmount) {
        this.metricWidthAmount = metricWidthAmount;
    }

    public Double getArticleCommissionPercent() {
        return articleCommissionPercent;
    }

    public void setArticleCommissionPercent(Double articleCommissionPercent) {
        this.articleCommissionPercent = articleCommissionPercent;
    }

    public Integer getArticleType() {
        return articleType;
    }

    public void setArticleType(Integer articleType) {
        this.articleType = articleType;
    }

    public double getGiftThreshold() {
        return giftThreshold;
    }

    public void setGiftThreshold(double giftThreshold) {
        this.giftThreshold = giftThreshold;
    }

    public Double getFewTak() {
        return fewTak;
    }

    public void setFewTak(Double fewTak) {
        this.fewTak = fewTak;
    }

    public Double getStock() {
        return stock;
    }

    public void setStock(Double stock) {
        this.stock = stock;
    }

    public Double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(Double buyPrice) {
        this.buyPrice = buyPrice;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast with DaoException for a detached article, instead of a NullPointerException
        // on the missing DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes the row found by this article's id.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the mapped fields to the row that has this article's id.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the mapped fields from the row with this id, overwriting unsaved changes in this
        // object.
        myDao.refresh(this);
    }

    /** To-one relationship, resolved on first access. */
    public Unit getUnit() {
        // Reads the key once, so the check, the load and the stored resolved key all use the same
        // value even if unitID changes meanwhile.
        long __key = this.unitID;
        // Reloads only when nothing was resolved yet or when unitID no longer matches the cached
        // key; otherwise the cached unit is returned and no session is needed.
        if (unit__resolvedKey == null || !unit__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; a missing row gives null, which is cached like any
            // other result.
            Unit unitNew = daoSession.getUnitDao().load(__key);
            // Writes unit and unit__resolvedKey as a pair, so a concurrent setUnit can't leave one
            // field holding the other call's value.
            synchronized (this) {
                unit = unitNew;
                unit__resolvedKey = __key;
            }
        }
        return unit;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setUnit(Unit unit) {
        // The null check comes before the lock, so a rejected call changes nothing.
        if (unit == null) {
            throw new DaoException("To-one property 'unitID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.unit = unit;
            // The key follows the given unit, and marking it as resolved makes the next getUnit
            // return this instance without a load.
            unitID = unit.getId();
            unit__resolvedKey = unitID;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ArticleGroup getArticleGroup() {
        // Same lazy scheme as getUnit, keyed by articlegroupid.
        long __key = this.articlegroupid;
        if (articleGroup__resolvedKey == null || !articleGroup__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads through the session's ArticleGroupDao; a missing group gives null and stays
            // cached until articlegroupid changes.
            ArticleGroup articleGroupNew = daoSession.getArticleGroupDao().load(__key);
            synchronized (this) {
                articleGroup = articleGroupNew;
                articleGroup__resolvedKey = __key;
            }
        }
        return articleGroup;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArticleGroup(ArticleGroup articleGroup) {
        // As in setUnit, null is rejected first; then the group, its id as articlegroupid, and
        // that id as the resolved key are stored in one locked step.
        if (articleGroup == null) {
            throw new DaoException("To-one property 'articlegroupid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.articleGroup = articleGroup;
            articlegroupid = articleGroup.getId();
            articleGroup__resolvedKey = articlegroupid;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    public List<MetricDeliveryDay> getMetricDeliveryDayList() {
        // Fast path without locking once the list is loaded.
        if (metricDeliveryDayList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries the delivery days linked to this article's id; the query runs outside the
            // lock.
            List<MetricDeliveryDay> metricDeliveryDayListNew = daoSession.getMetricDeliveryDayDao()._queryArticle_MetricDeliveryDayList(id);
            synchronized (this) {
                // Checked again inside the lock: if another thread stored a list first, that list
                // is kept and this thread's result is dropped, so all callers get the same
                // instance.
                if (metricDeliveryDayList == null) {
                    metricDeliveryDayList = metricDeliveryDayListNew;
                }
            }
        }
        return metricDeliveryDayList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMetricDeliveryDayList() {
        // Only clears the cache, so the next get call reads the rows again and picks up rows
        // changed through their own DAO.
        metricDeliveryDayList = null;
    }

    /** The attributes (varieties) of this article in the current company; queried on every call. */
    public List<ArticleAttribute> getArticleAttributes() {
        // Matches attributes by this article's code rather than by its id.
        return DB.articleAttributeDao.queryAllByACode(code);
    }

    /** The price types of the article itself (attrId 0) in the current company; queried on every call. */
    public List<ArticlePrice> getArticlePrices() {
        // Filters on this code, on attrId 0 and on the company id read from GlobalClass.MyUserDef
        // at call time, so a company switch changes the result without any reset. Rows come back
        // by PriceIndex ascending; for example, indexes 2, 0, 1 are returned as 0, 1, 2.
        return DB.articlePriceDao.queryBuilder()
                .where(ArticlePriceDao.Properties.ArticleCode.eq(code),
                        ArticlePriceDao.Properties.AttrId.eq(0L),
                        ArticlePriceDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .orderAsc(ArticlePriceDao.Properties.PriceIndex)
                .list();
    }

    /** The sizes of this article in the current company; queried on every call. */
    public List<ArticleSize> getArticleSizes() {
        // Filtered by code and the current company as prices are, and ordered by Rowindex
        // ascending.
        return DB.articleSizeDao.queryBuilder()
                .where(ArticleSizeDao.Properties.Artcode.eq(code),
                        ArticleSizeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .orderAsc(ArticleSizeDao.Properties.Rowindex)
                .list();
    }

    /** The serial numbers of this article in the current company; queried on every call. */
    public List<ArticleSerial> getArticleSerials() {
        // No ordering is requested, so serials come back in whatever order the database returns
        // them.
        return DB.articleSerialDao.queryBuilder()
                .where(ArticleSerialDao.Properties.ACode.eq(code),
                        ArticleSerialDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .list();
    }

    /** The classes of this article in the current company; queried on every call. */
    public List<ArticleArtClass> getArticleArtClasses() {
        // Ordered by Rowindex ascending, like sizes.
        return DB.articleArtClassDao.queryBuilder()
                .where(ArticleArtClassDao.Properties.Artcode.eq(code),
                        ArticleArtClassDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .orderAsc(ArticleArtClassDao.Properties.Rowindex)
                .list();
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public DialogListItemModel getSelectedPriceType() {
        return selectedPriceType;
    }

    public void setSelectedPriceType(DialogListItemModel selectedPriceType) {
        this.selectedPriceType = selectedPriceType;
    }

    /** A shallow copy: it shares the session and the resolved relations with this article. */
    @Override
    public Article clone() {
        // super.clone copies every field, including the transient session fields, so the copy
        // stays attached to the same DAO as this article.
        try {
            return (Article) super.clone();
        } catch (CloneNotSupportedException e) {
            // This can't occur here because the class implements Cloneable; wrapping it keeps
            // clone free of a checked exception.
            throw new RuntimeException(e);
        }
    }

}
