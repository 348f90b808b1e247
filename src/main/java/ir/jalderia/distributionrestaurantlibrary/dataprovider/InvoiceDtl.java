/*
 * Holds one invoice line that is stored through a greenDAO session, with lazy loading of the
 * records it points to and a few in-memory working lists. Once the session is attached through
 * __setDaoSession, each to-one getter loads its target by the current foreign-key field and caches
 * it next to a resolved key, and each to-one setter updates the object, the key field and the
 * resolved key together. The to-many lists for sizes and serials are queried by id on first access
 * and stay cached until their reset method is called. The delete, update and refresh methods pass
 * this entity to its own DAO, so they need an attached session. The temp and tmp lists, the type
 * and the attribute query are not part of that caching.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Implements DtlEntity so invoice logic can work with this line through that interface, and
 * Cloneable so clone can use Object.clone.
 */
public class InvoiceDtl implements DtlEntity, Cloneable {

    /**
     * Primary key; null until the row has been saved, and the to-many queries and getDtlAttributes
     * filter by it.
     */
    private Long id;
    private Integer RowNumber;
    private String guid;
    /** Not-null value. */
    private long ArticleID;
    /** Not-null value. */
    private long InvoiceID;
    private Double amount;
    private Double price;
    private Integer priceIndex;
    private Double sumTax;
    private Integer companyid;
    /**
     * Not-null foreign key behind getArticleGroup; a plain long, so an unset value reads as 0, not
     * null.
     */
    private long articlegroupid;
    private Date actiondate;
    private Long serverid;
    private String description;
    private String descriptionIds;
    private Boolean sendOut;
    private Double secondamount;
    private Double extraamount;
    private Double thirdamount;
    /**
     * Not-null foreign key behind getUnit; like ArticleID it defaults to 0 on a new instance.
     */
    private long unitID;
    private Double coefficient;
    private Double takhfifsatrir;
    private Double darsadtakhfif;
    private Boolean isgift;
    private Boolean isUsingBoxPrice;
    private Double metricArticleSoldLength;
    /**
     * Nullable foreign key; unlike the long keys, null here means there is no metric article, and
     * setMetricArticle(null) can store it.
     */
    private Long metricArticleID;
    private Long metricDeliveryDayId;
    private Long artClassRowIndex;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InvoiceDtlDao myDao;

    /**
     * Working list set and read only through its accessors; it is never queried, unlike
     * invoiceDtlArtSizeList.
     */
    private List<InvoiceDtlArtSize> tempInvoiceDtlArticleSizeList;

    private List<InvoiceDtlSerial> tempInvoiceDtlSerialList;

    /**
     * Working copy of attributes; getDtlAttributes ignores it and always runs a fresh query.
     */
    private List<DtlAttribute> tmpDtlAttributes;

    /**
     * Not one of the constructor arguments, so an instance built by the full constructor starts
     * with type null.
     */
    private String type;


    private Article article;
    /**
     * Key the cached article was loaded for; getArticle compares it with ArticleID to tell whether
     * the cache is still current. Each pair of relation and resolved-key fields below works the
     * same way.
     */
    private Long article__resolvedKey;

    private ArticleGroup articleGroup;
    private Long articleGroup__resolvedKey;

    private Unit unit;
    private Long unit__resolvedKey;

    private MetricArticle metricArticle;
    private Long metricArticle__resolvedKey;

    private MetricDeliveryDay metricDeliveryDay;
    private Long metricDeliveryDay__resolvedKey;

    private ArticleArtClass articleArtClass;
    private Long articleArtClass__resolvedKey;

    /**
     * Cached to-many results; null means not yet loaded or reset, so the next get runs the query.
     */
    private List<InvoiceDtlArtSize> invoiceDtlArtSizeList;
    private List<InvoiceDtlSerial> invoiceDtlSerialList;

    /**
     * Takes every column in a fixed order; guid goes through setGuid, so a null guid is replaced
     * by a new random UUID instead of being stored as null.
     */
    public InvoiceDtl(Long id, Integer RowNumber, String guid, long ArticleID,
                      long InvoiceID, Double amount, Double price, Integer priceIndex,
                      Double sumTax, Integer companyid, long articlegroupid,
                      Date actiondate, Long serverid, String description,
                      String descriptionIds, Boolean sendOut, Double secondamount,
                      Double extraamount, Double thirdamount, long unitID,
                      Double coefficient, Double takhfifsatrir, Double darsadtakhfif,
                      Boolean isgift, Boolean isUsingBoxPrice, Double metricArticleSoldLength,
                      Long metricArticleID, Long metricDeliveryDayId, Long artClassRowIndex) {
        this.id = id;
        this.RowNumber = RowNumber;
        setGuid(guid);
        this.ArticleID = ArticleID;
        this.InvoiceID = InvoiceID;
        this.amount = amount;
        this.price = price;
        this.priceIndex = priceIndex;
        this.sumTax = sumTax;
        this.companyid = companyid;
        this.articlegroupid = articlegroupid;
        this.actiondate = actiondate;
        this.serverid = serverid;
        this.description = description;
        this.descriptionIds = descriptionIds;
        this.sendOut = sendOut;
        this.secondamount = secondamount;
        this.extraamount = extraamount;
        this.thirdamount = thirdamount;
        this.unitID = unitID;
        this.coefficient = coefficient;
        this.takhfifsatrir = takhfifsatrir;
        this.darsadtakhfif = darsadtakhfif;
        this.isgift = isgift;
        this.isUsingBoxPrice = isUsingBoxPrice;
        this.metricArticleSoldLength = metricArticleSoldLength;
        this.metricArticleID = metricArticleID;
        this.metricDeliveryDayId = metricDeliveryDayId;
        this.artClassRowIndex = artClassRowIndex;
    }

    /**
     * Leaves every field at its default: ArticleID, InvoiceID, articlegroupid and unitID are 0, so
     * isValid returns false until an article id is set.
     */
    public InvoiceDtl() {
    }

    /**
     * Builds an instance with only its key; guid stays null because setGuid is not called here.
     */
    public InvoiceDtl(Long id) {
        this.id = id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getInvoiceDtlDao() : null;
    }


    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getRowNumber() {
        return RowNumber;
    }

    @Override
    public void setRowNumber(Integer RowNumber) {
        this.RowNumber = RowNumber;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        // Replaces a null guid with a random UUID, so after this call getGuid never returns null;
        // an existing non-null value, even an empty string, is kept as given.
        if (guid == null)
            guid = UUID.randomUUID().toString();
        this.guid = guid;
    }

    /**
     * Not-null value.
     */
    @Override
    public long getArticleID() {
        return ArticleID;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    @Override
    public void setArticleID(long ArticleID) {
        this.ArticleID = ArticleID;
    }

    /**
     * Not-null value.
     */
    @Override
    public long getInvoiceID() {
        return InvoiceID;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    @Override
    public void setInvoiceID(long InvoiceID) {
        this.InvoiceID = InvoiceID;
    }

    @Override
    public Double getAmount() {
        return amount;
    }

    @Override
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @Override
    public Double getPrice() {
        return price;
    }

    @Override
    public void setPrice(Double price) {
        this.price = price;
    }

    @Override
    public Integer getPriceIndex() {
        return priceIndex;
    }

    @Override
    public void setPriceIndex(Integer priceIndex) {
        this.priceIndex = priceIndex;
    }

    @Override
    public Double getSumTax() {
        return sumTax;
    }

    @Override
    public void setSumTax(Double sumTax) {
        this.sumTax = sumTax;
    }

    @Override
    public Integer getCompanyid() {
        return companyid;
    }

    @Override
    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    /**
     * Not-null value.
     */
    @Override
    public long getArticlegroupid() {
        return articlegroupid;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    @Override
    public void setArticlegroupid(long articlegroupid) {
        this.articlegroupid = articlegroupid;
    }

    @Override
    public Date getActiondate() {
        return actiondate;
    }

    @Override
    public void setActiondate(Date actiondate) {
        this.actiondate = actiondate;
    }

    @Override
    public Long getServerid() {
        return serverid;
    }

    @Override
    public void setServerid(Long serverid) {
        this.serverid = serverid;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getDescriptionIds() {
        return descriptionIds;
    }

    @Override
    public void setDescriptionIds(String descriptionIds) {
        this.descriptionIds = descriptionIds;
    }

    @Override
    public Boolean getSendOut() {
        return sendOut;
    }

    @Override
    public void setSendOut(Boolean sendOut) {
        this.sendOut = sendOut;
    }

    @Override
    public Double getSecondamount() {
        return secondamount;
    }

    @Override
    public void setSecondamount(Double secondamount) {
        this.secondamount = secondamount;
    }

    @Override
    public Double getExtraamount() {
        return extraamount;
    }

    @Override
    public void setExtraamount(Double extraamount) {
        this.extraamount = extraamount;
    }

    @Override
    public Double getThirdamount() {
        return thirdamount;
    }

    @Override
    public void setThirdamount(Double thirdamount) {
        this.thirdamount = thirdamount;
    }

    /**
     * Not-null value.
     */
    @Override
    public long getUnitID() {
        return unitID;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    @Override
    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }

    @Override
    public Double getCoefficient() {
        return coefficient;
    }

    @Override
    public void setCoefficient(Double coefficient) {
        this.coefficient = coefficient;
    }

    @Override
    public Double getTakhfifsatrir() {
        return takhfifsatrir;
    }

    @Override
    public void setTakhfifsatrir(Double takhfifsatrir) {
        this.takhfifsatrir = takhfifsatrir;
    }

    @Override
    public Double getDarsadtakhfif() {
        return darsadtakhfif;
    }

    @Override
    public void setDarsadtakhfif(Double darsadtakhfif) {
        this.darsadtakhfif = darsadtakhfif;
    }

    /**
     * Reads the same field as isGift; this pair and isGift/setIsGift are two names for one value.
     */
    public Boolean getIsgift() {
        return isgift;
    }

    /**
     * Accepts null, unlike setIsGift, whose primitive parameter always stores true or false.
     */
    public void setIsgift(Boolean isgift) {
        this.isgift = isgift;
    }

    @Override
    public Boolean getIsUsingBoxPrice() {
        return isUsingBoxPrice;
    }

    @Override
    public void setIsUsingBoxPrice(Boolean value) {
        isUsingBoxPrice = value;
    }

    @Override
    public Double getMetricArticleSoldLength() {
        return metricArticleSoldLength;
    }

    @Override
    public void setMetricArticleSoldLength(Double metricArticleSoldLength) {
        this.metricArticleSoldLength = metricArticleSoldLength;
    }

    public Long getMetricArticleID() {
        return metricArticleID;
    }

    public void setMetricArticleID(Long metricArticleID) {
        this.metricArticleID = metricArticleID;
    }

    public Long getMetricDeliveryDayId() {
        return metricDeliveryDayId;
    }

    public void setMetricDeliveryDayId(Long metricDeliveryDayId) {
        this.metricDeliveryDayId = metricDeliveryDayId;
    }

    @Override
    public Long getArtClassRowIndex() {
        return artClassRowIndex;
    }

    @Override
    public void setArtClassRowIndex(Long artClassRowIndex) {
        this.artClassRowIndex = artClassRowIndex;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public Article getArticle() {
        // ArticleID is autoboxed to Long, so equals compares values; for example a cached key of 5
        // after setArticleID(7) fails the test and the article for 7 is loaded. Changing the key
        // through the plain setter is enough to make the next call reload.
        if (article__resolvedKey == null || !article__resolvedKey.equals(ArticleID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Runs outside the lock, so two threads may both load; the last one to enter the block
            // sets the cache.
            Article articleNew = daoSession.getArticleDao().load(ArticleID);
            // Writes the object and its key together under the lock so another synchronized reader
            // never sees one without the other.
            synchronized (this) {
                article = articleNew;
                article__resolvedKey = ArticleID;
            }
        }
        return article;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setArticle(Article article) {
        // The key is a primitive long with a not-null constraint, so there is no null to store and
        // the call is refused.
        if (article == null) {
            throw new DaoException("To-one property 'ArticleID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.article = article;
            // Copies the key from the given article, so afterwards the cached object and ArticleID
            // agree and the next getArticle does not reload.
            ArticleID = article.getId();
            article__resolvedKey = ArticleID;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public ArticleGroup getArticleGroup() {
        // Same pattern as getArticle, keyed by articlegroupid.
        if (articleGroup__resolvedKey == null || !articleGroup__resolvedKey.equals(articlegroupid)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArticleGroup articleGroupNew = daoSession.getArticleGroupDao().load(articlegroupid);
            synchronized (this) {
                articleGroup = articleGroupNew;
                articleGroup__resolvedKey = articlegroupid;
            }
        }
        return articleGroup;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setArticleGroup(ArticleGroup articleGroup) {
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
     * To-one relationship, resolved on first access.
     */
    @Override
    public Unit getUnit() {
        // Same pattern as getArticle, keyed by unitID.
        if (unit__resolvedKey == null || !unit__resolvedKey.equals(unitID)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Unit unitNew = daoSession.getUnitDao().load(unitID);
            synchronized (this) {
                unit = unitNew;
                unit__resolvedKey = unitID;
            }
        }
        return unit;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setUnit(Unit unit) {
        if (unit == null) {
            throw new DaoException("To-one property 'unitID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.unit = unit;
            unitID = unit.getId();
            unit__resolvedKey = unitID;
        }
    }

    @Override
    public MetricArticle getMetricArticle() {
        Long __key = this.metricArticleID;
        // When metricArticleID is null the resolved key becomes null too, and a null resolved key
        // always fails the first test, so each call with a null key asks the DAO again instead of
        // using the cache.
        if (metricArticle__resolvedKey == null || !metricArticle__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MetricArticleDao targetDao = daoSession.getMetricArticleDao();
            MetricArticle metricArticleNew = targetDao.load(__key);
            synchronized (this) {
                metricArticle = metricArticleNew;
                metricArticle__resolvedKey = __key;
            }
        }
        return metricArticle;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setMetricArticle(MetricArticle metricArticle) {
        synchronized (this) {
            this.metricArticle = metricArticle;
            // Null is allowed here because metricArticleID is a Long; passing null clears both the
            // object and the key.
            metricArticleID = metricArticle == null ? null : metricArticle.getId();
            metricArticle__resolvedKey = metricArticleID;
        }
    }

    @Override
    public MetricDeliveryDay getMetricDeliveryDay() {
        Long __key = this.metricDeliveryDayId;
        // Works like getMetricArticle, keyed by metricDeliveryDayId.
        if (metricDeliveryDay__resolvedKey == null || !metricDeliveryDay__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MetricDeliveryDayDao targetDao = daoSession.getMetricDeliveryDayDao();
            MetricDeliveryDay metricDeliveryDayNew = targetDao.load(__key);
            synchronized (this) {
                metricDeliveryDay = metricDeliveryDayNew;
                metricDeliveryDay__resolvedKey = __key;
            }
        }
        return metricDeliveryDay;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Override
    public void setMetricDeliveryDay(MetricDeliveryDay metricDeliveryDay) {
        synchronized (this) {
            this.metricDeliveryDay = metricDeliveryDay;
            metricDeliveryDayId = metricDeliveryDay == null ? null : metricDeliveryDay.getId();
            metricDeliveryDay__resolvedKey = metricDeliveryDayId;
        }
    }

    /**
     * Looks up the article class by artClassRowIndex with the same caching rules as
     * getMetricArticle, including a fresh load on each call while the key is null.
     */
    public ArticleArtClass getArticleArtClass() {
        Long __key = this.artClassRowIndex;
        if (articleArtClass__resolvedKey == null || !articleArtClass__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArticleArtClassDao targetDao = daoSession.getArticleArtClassDao();
            ArticleArtClass articleArtClassNew = targetDao.load(__key);
            synchronized (this) {
                articleArtClass = articleArtClassNew;
                articleArtClass__resolvedKey = __key;
            }
        }
        return articleArtClass;
    }

    /**
     * Writes the id of the given object into artClassRowIndex, so this setter also changes the
     * stored foreign key; null clears it.
     */
    public void setArticleArtClass(ArticleArtClass articleArtClass) {
        synchronized (this) {
            this.articleArtClass = articleArtClass;
            artClassRowIndex = articleArtClass == null ? null : articleArtClass.getId();
            articleArtClass__resolvedKey = artClassRowIndex;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<InvoiceDtlArtSize> getInvoiceDtlArtSizeList() {
        // Only null counts as not loaded, so an empty list returned by the query is cached and not
        // queried again until resetInvoiceDtlArtSizeList.
        if (invoiceDtlArtSizeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries by id; on an unsaved line id is still null, and that value is passed to the
            // query unchanged.
            List<InvoiceDtlArtSize> invoiceDtlArtSizeListNew = daoSession.getInvoiceDtlArtSizeDao()._queryInvoiceDtl_InvoiceDtlArtSizeList(id);
            synchronized (this) {
                // Checks again inside the lock so a list already set by another thread is kept and
                // this thread's result is discarded.
                if (invoiceDtlArtSizeList == null) {
                    invoiceDtlArtSizeList = invoiceDtlArtSizeListNew;
                }
            }
        }
        return invoiceDtlArtSizeList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetInvoiceDtlArtSizeList() {
        // Only drops the cached list; the next getInvoiceDtlArtSizeList runs the query again to
        // pick up rows changed elsewhere.
        invoiceDtlArtSizeList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<InvoiceDtlSerial> getInvoiceDtlSerialList() {
        // Same load-once pattern as getInvoiceDtlArtSizeList, with the serial query and its own
        // reset.
        if (invoiceDtlSerialList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<InvoiceDtlSerial> invoiceDtlSerialListNew = daoSession.getInvoiceDtlSerialDao()._queryInvoiceDtl_InvoiceDtlSerialList(id);
            synchronized (this) {
                if (invoiceDtlSerialList == null) {
                    invoiceDtlSerialList = invoiceDtlSerialListNew;
                }
            }
        }
        return invoiceDtlSerialList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetInvoiceDtlSerialList() {
        invoiceDtlSerialList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Uses myDao, not daoSession, so this check and the ones in update and refresh depend on
        // __setDaoSession having been called with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * True until __setDaoSession gets a non-null session, and again after it gets null.
     */
    @Override
    public boolean isDetachedFromDaoSession() {
        return daoSession == null;
    }

    @Override
    public List<InvoiceDtlArtSize> getTempInvoiceDtlArticleSizeList() {
        return tempInvoiceDtlArticleSizeList;
    }

    @Override
    public void setTempInvoiceDtlArticleSizeList(List<InvoiceDtlArtSize> tempInvoiceDtlArticleSizeList) {
        this.tempInvoiceDtlArticleSizeList = tempInvoiceDtlArticleSizeList;
    }

    @Override
    public List<InvoiceDtlSerial> getTempInvoiceDtlSerialList() {
        return tempInvoiceDtlSerialList;
    }

    @Override
    public void setTempInvoiceDtlSerialList(List<InvoiceDtlSerial> tempInvoiceDtlSerialList) {
        this.tempInvoiceDtlSerialList = tempInvoiceDtlSerialList;
    }

    @Override
    public List<DtlAttribute> getDtlAttributes() {
        // Builds a new query on each call, filtered by the company id in GlobalClass.MyUserDef and
        // by this line's id. It does not read daoSession, so it runs on a detached instance as
        // well, and it never fills or reads tmpDtlAttributes.
        QueryBuilder<DtlAttribute> builder = DB.dtlAttributeDao
                .queryBuilder()
                .where(DtlAttributeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        DtlAttributeDao.Properties.DtlId.eq(this.id));
        // Returns the rows as a list, so a line with no attributes gives an empty list rather than
        // null.
        return builder.build().list();
    }

    @Override
    public List<DtlAttribute> getTmpDtlAttributes() {
        return tmpDtlAttributes;
    }

    @Override
    public void setTmpDtlAttributes(List<DtlAttribute> tmpDtlAttributes) {
        this.tmpDtlAttributes = tmpDtlAttributes;
    }

    /**
     * Returns the boxed field directly, so the result is null when isgift was never set.
     */
    @Override
    public Boolean isGift() {
        return isgift;
    }

    @Override
    public void setIsGift(boolean isGift) {
        this.isgift = isGift;
    }

    /**
     * Object.clone makes a shallow copy: the clone has the same id, guid and session, and shares
     * the cached relations and every list with this instance. A clone that must be saved as a new
     * row needs its own id and guid set.
     */
    @Override
    public DtlEntity clone() {
        try {
            return (DtlEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; the checked exception is wrapped
            // so callers need not declare it.
            throw new RuntimeException(e);
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }


    /**
     * Checks only that ArticleID is positive; for example a new InvoiceDtl() with ArticleID 0
     * gives false, and after setArticleID(12) it gives true. No other field is looked at.
     */
    public boolean isValid() {
        return ArticleID > 0;
    }

}
