/*
 * Holds one ORDER_DTL row as a mutable object that the invoicelogic code can use through
 * DtlEntity, and that can be attached to a greenDAO DaoSession. Plain getters and setters carry
 * the column values. The session given by __setDaoSession backs delete, update and refresh, and
 * also the three to-one getters, which lazily load the Article, ArticleGroup and Unit named by
 * ArticleID, articlegroupid and unitID. Each relation caches the loaded object together with the
 * key it was loaded for, and reloads when the id field changes. setGuid keeps guid non-null, and
 * clone makes a shallow copy.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity;

import java.util.UUID;

/**
 * Entity mapped to table "ORDER_DTL": one line of an order (Orders), laid out like InvoiceDtl plus
 * the code, barcode and title of the article as they were when the order was written.
 */
public class OrderDtl implements DtlEntity, Cloneable {

    private Long id;
    private Integer RowNumber;
    /** Not-null value. */
    private String guid;
    /**
     * ArticleID, articlegroupid and unitID are primitive longs, so they hold 0, not null, until
     * set. They are the keys the to-one getters load by, and setArticle, setArticleGroup and
     * setUnit overwrite them.
     */
    private long ArticleID;
    private long InvoiceID;
    private Double amount;
    private Double price;
    private Integer priceIndex;
    private Integer companyid;
    private long articlegroupid;
    private java.util.Date actiondate;
    private Long serverid;
    private String description;
    private String descriptionIds;
    private Double secondamount;
    private Double extraamount;
    private Double thirdamount;
    private long unitID;
    private Double coefficient;
    private Double takhfifsatrir;
    private Double darsadtakhfif;
    private Boolean isgift;
    private Boolean isUsingBoxPrice;
    private String artcode;
    private String artbarcode;
    private String arttitle;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderDtlDao myDao;

    /**
     * article__resolvedKey records which ArticleID the cached article was loaded for; null means
     * nothing has been loaded yet. The ArticleGroup and Unit pairs below follow the same rule.
     */
    private Article article;
    private Long article__resolvedKey;

    private ArticleGroup articleGroup;
    private Long articleGroup__resolvedKey;

    private Unit unit;
    private Long unit__resolvedKey;

    public OrderDtl() {
    }

    public OrderDtl(Long id) {
        this.id = id;
    }

    /**
     * Fills every column. The three relation caches start empty, so the first getArticle,
     * getArticleGroup or getUnit call loads from the session.
     */
    public OrderDtl(Long id, Integer RowNumber, String guid, long ArticleID, long InvoiceID, Double amount, Double price, Integer priceIndex, Integer companyid, long articlegroupid, java.util.Date actiondate, Long serverid, String description, String descriptionIds, Double secondamount, Double extraamount, Double thirdamount, long unitID, Double coefficient, Double takhfifsatrir, Double darsadtakhfif, Boolean isgift, Boolean isUsingBoxPrice, String artcode, String artbarcode, String arttitle) {
        this.id = id;
        this.RowNumber = RowNumber;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.ArticleID = ArticleID;
        this.InvoiceID = InvoiceID;
        this.amount = amount;
        this.price = price;
        this.priceIndex = priceIndex;
        this.companyid = companyid;
        this.articlegroupid = articlegroupid;
        this.actiondate = actiondate;
        this.serverid = serverid;
        this.description = description;
        this.descriptionIds = descriptionIds;
        this.secondamount = secondamount;
        this.extraamount = extraamount;
        this.thirdamount = thirdamount;
        this.unitID = unitID;
        this.coefficient = coefficient;
        this.takhfifsatrir = takhfifsatrir;
        this.darsadtakhfif = darsadtakhfif;
        this.isgift = isgift;
        this.isUsingBoxPrice = isUsingBoxPrice;
        this.artcode = artcode;
        this.artbarcode = artbarcode;
        this.arttitle = arttitle;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // myDao is derived from the session. Passing null detaches the line, and afterwards
        // delete, update, refresh and any relation getter that still needs a load throw
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderDtlDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(Integer RowNumber) {
        this.RowNumber = RowNumber;
    }

    /** Not-null value. */
    public String getGuid() {
        return guid;
    }

    /** Not-null value; a null argument is replaced with a new random UUID. */
    public void setGuid(String guid) {
        // Each null argument draws a different UUID, so calling setGuid(null) on an existing line
        // replaces its guid instead of keeping it. Any non-null string is stored as given.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public long getArticleID() {
        return ArticleID;
    }

    public void setArticleID(long ArticleID) {
        this.ArticleID = ArticleID;
    }

    public long getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(long InvoiceID) {
        this.InvoiceID = InvoiceID;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getPriceIndex() {
        return priceIndex;
    }

    public void setPriceIndex(Integer priceIndex) {
        this.priceIndex = priceIndex;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public long getArticlegroupid() {
        return articlegroupid;
    }

    public void setArticlegroupid(long articlegroupid) {
        this.articlegroupid = articlegroupid;
    }

    public java.util.Date getActiondate() {
        return actiondate;
    }

    public void setActiondate(java.util.Date actiondate) {
        this.actiondate = actiondate;
    }

    public Long getServerid() {
        return serverid;
    }

    public void setServerid(Long serverid) {
        this.serverid = serverid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionIds() {
        return descriptionIds;
    }

    public void setDescriptionIds(String descriptionIds) {
        this.descriptionIds = descriptionIds;
    }

    public Double getSecondamount() {
        return secondamount;
    }

    public void setSecondamount(Double secondamount) {
        this.secondamount = secondamount;
    }

    public Double getExtraamount() {
        return extraamount;
    }

    public void setExtraamount(Double extraamount) {
        this.extraamount = extraamount;
    }

    public Double getThirdamount() {
        return thirdamount;
    }

    public void setThirdamount(Double thirdamount) {
        this.thirdamount = thirdamount;
    }

    public long getUnitID() {
        return unitID;
    }

    public void setUnitID(long unitID) {
        this.unitID = unitID;
    }

    public Double getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(Double coefficient) {
        this.coefficient = coefficient;
    }

    public Double getTakhfifsatrir() {
        return takhfifsatrir;
    }

    public void setTakhfifsatrir(Double takhfifsatrir) {
        this.takhfifsatrir = takhfifsatrir;
    }

    public Double getDarsadtakhfif() {
        return darsadtakhfif;
    }

    public void setDarsadtakhfif(Double darsadtakhfif) {
        this.darsadtakhfif = darsadtakhfif;
    }

    public Boolean getIsgift() {
        return isgift;
    }

    public void setIsgift(Boolean isgift) {
        this.isgift = isgift;
    }

    public Boolean getIsUsingBoxPrice() {
        return isUsingBoxPrice;
    }

    public void setIsUsingBoxPrice(Boolean isUsingBoxPrice) {
        this.isUsingBoxPrice = isUsingBoxPrice;
    }

    public String getArtcode() {
        return artcode;
    }

    public void setArtcode(String artcode) {
        this.artcode = artcode;
    }

    public String getArtbarcode() {
        return artbarcode;
    }

    public void setArtbarcode(String artbarcode) {
        this.artbarcode = artbarcode;
    }

    public String getArttitle() {
        return arttitle;
    }

    public void setArttitle(String arttitle) {
        this.arttitle = arttitle;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The check gives detached lines a DaoException instead of a NullPointerException; update
        // and refresh below do the same.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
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
        myDao.refresh(this);
    }

    /** To-one relationship, resolved on first access. */
    public Article getArticle() {
        long __key = this.ArticleID;
        // The cache is reused only while the key matches. For example, after a load for ArticleID
        // 5, setting ArticleID to 8 makes the stored key 5 differ from 8, so the next call
        // reloads.
        if (article__resolvedKey == null || !article__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // load returns null when no Article has this id, and that null is cached and returned
            // like a found row. The read runs outside the lock, which only keeps the object and
            // its key updated together.
            Article articleNew = daoSession.getArticleDao().load(__key);
            synchronized (this) {
                article = articleNew;
                article__resolvedKey = __key;
            }
        }
        return article;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setArticle(Article article) {
        // Rejected because ArticleID is a primitive long and cannot record the absence of an
        // article.
        if (article == null) {
            throw new DaoException("To-one property 'ArticleID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.article = article;
            // getId returns a Long that is unboxed here, so the article must already have an id.
            ArticleID = article.getId();
            article__resolvedKey = ArticleID;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ArticleGroup getArticleGroup() {
        long __key = this.articlegroupid;
        // Same reload rule as getArticle, keyed on articlegroupid.
        if (articleGroup__resolvedKey == null || !articleGroup__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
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
        // Same rule as setArticle: articlegroupid cannot record a missing group, and the group
        // must already have an id.
        if (articleGroup == null) {
            throw new DaoException("To-one property 'articlegroupid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.articleGroup = articleGroup;
            articlegroupid = articleGroup.getId();
            articleGroup__resolvedKey = articlegroupid;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Unit getUnit() {
        long __key = this.unitID;
        // Same reload rule as getArticle, keyed on unitID; a missing Unit is cached as null.
        if (unit__resolvedKey == null || !unit__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Unit unitNew = daoSession.getUnitDao().load(__key);
            synchronized (this) {
                unit = unitNew;
                unit__resolvedKey = __key;
            }
        }
        return unit;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setUnit(Unit unit) {
        // Same rule as setArticle: unitID cannot record a missing unit, and the unit must already
        // have an id.
        if (unit == null) {
            throw new DaoException("To-one property 'unitID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.unit = unit;
            unitID = unit.getId();
            unit__resolvedKey = unitID;
        }
    }

    /**
     * True until __setDaoSession is given a non-null session, and again after it is given null.
     */
    public boolean isDetachedFromDaoSession() {
        return daoSession == null;
    }

    /** Reads the same field as getIsgift. */
    public Boolean isGift() {
        return isgift;
    }

    /**
     * Writes the same field as setIsgift, but takes a primitive, so it cannot store null.
     */
    public void setIsGift(boolean isGift) {
        this.isgift = isGift;
    }

    /** A shallow copy: it shares the session and the resolved relations with this line. */
    public DtlEntity clone() {
        try {
            // super.clone copies every field as-is, guid included, so the copy keeps the
            // original's guid until setGuid is called on it.
            return (DtlEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; the checked exception is
            // wrapped so clone declares none.
            throw new RuntimeException(e);
        }
    }

}
