/*
 * Holds one row of the INVOICE_DTL_ART_SIZE table: an amount, company id, action date and server
 * id, plus four required long keys to an article size, an article, an invoice detail and an
 * invoice. The DAO's attachEntity hands it a DaoSession through __setDaoSession. That session lets
 * getArticleSize and getArticle load their targets lazily and cache each against the key it was
 * loaded for. It also lets delete, update and refresh forward to the entity's own DAO. A detached
 * instance keeps plain field access but throws DaoException from those relation and persistence
 * calls.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import java.util.UUID;

/**
 * Entity mapped to table INVOICE_DTL_ART_SIZE.
 */
public class InvoiceDtlArtSize implements java.io.Serializable {

    /**
     * Null until the row is inserted; the DAO's updateKeyAfterInsert then writes the SQLite row id
     * here.
     */
    private Long id;
    /** Not-null value. */
    private String guid;
    private Double amount;
    private Integer companyid;
    /**
     * Persisted as epoch milliseconds via Date.getTime and rebuilt with new Date(long) on read.
     */
    private java.util.Date actiondate;
    private Long serverid;
    /**
     * These primitive keys map to NOT NULL columns; an instance built without them carries 0.
     */
    private long articleSizeID;
    private long ArticleID;
    private long invoiceDtlId;
    private long InvoiceID;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InvoiceDtlArtSizeDao myDao;

    private ArticleSize articleSize;
    /**
     * Key the cached articleSize was loaded for; null means never resolved, and a mismatch with
     * articleSizeID forces a reload.
     */
    private Long articleSize__resolvedKey;

    private Article article;
    private Long Article__resolvedKey;


    public InvoiceDtlArtSize() {
    }

    public InvoiceDtlArtSize(Long id) {
        this.id = id;
    }

    /**
     * Full constructor used by the DAO's readEntity, with arguments in column order; guid goes
     * through setGuid, so a null guid is replaced by a random UUID.
     */
    public InvoiceDtlArtSize(Long id, String guid, Double amount, Integer companyid, java.util.Date actiondate, Long serverid, long articleSizeID, long ArticleID, long invoiceDtlId, long InvoiceID) {
        this.id = id;
        setGuid(guid);
        this.amount = amount;
        this.companyid = companyid;
        this.actiondate = actiondate;
        this.serverid = serverid;
        this.articleSizeID = articleSizeID;
        this.ArticleID = ArticleID;
        this.invoiceDtlId = invoiceDtlId;
        this.InvoiceID = InvoiceID;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Both session fields are transient, so after Java deserialization they are null and
        // relation or persistence calls throw until this is called again.
        myDao = daoSession != null ? daoSession.getInvoiceDtlArtSizeDao() : null;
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

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setGuid(String guid) {
        // A null argument gets a fresh random UUID string, so after this setter guid is never
        // null; the no-arg and id-only constructors leave it null until set.
        this.guid =  guid == null ? UUID.randomUUID().toString() : guid;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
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

    public long getArticleSizeID() {
        return articleSizeID;
    }

    public void setArticleSizeID(long articleSizeID) {
        this.articleSizeID = articleSizeID;
    }

    public long getArticleID() {
        return ArticleID;
    }

    public void setArticleID(long ArticleID) {
        this.ArticleID = ArticleID;
    }

    public long getInvoiceDtlId() {
        return invoiceDtlId;
    }

    public void setInvoiceDtlId(long invoiceDtlId) {
        this.invoiceDtlId = invoiceDtlId;
    }

    public long getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(long InvoiceID) {
        this.InvoiceID = InvoiceID;
    }

    /** To-one relationship, resolved on first access. */
    public ArticleSize getArticleSize() {
        long __key = this.articleSizeID;
        // Reloads only when never resolved or when articleSizeID changed since, e.g. resolved key
        // 5 with articleSizeID now 7 loads row 7; the load runs outside the lock and only the two
        // assignments are synchronized.
        if (articleSize__resolvedKey == null || !articleSize__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArticleSizeDao targetDao = daoSession.getArticleSizeDao();
            // If no row has this key the result is null, and that null is cached as resolved, so
            // later calls return null without querying until the key changes.
            ArticleSize articleSizeNew = targetDao.load(__key);
            synchronized (this) {
                articleSize = articleSizeNew;
            	articleSize__resolvedKey = __key;
            }
        }
        return articleSize;
    }

    public void setArticleSize(ArticleSize articleSize) {
        // Null is rejected because ARTICLE_SIZE_ID is NOT NULL and the primitive key cannot
        // represent a missing relation.
        if (articleSize == null) {
            throw new DaoException("To-one property 'articleSizeID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.articleSize = articleSize;
            // getId returns a Long; unboxing it throws NullPointerException if the given
            // ArticleSize has no id yet, so it must be inserted first.
            articleSizeID = articleSize.getId();
            articleSize__resolvedKey = articleSizeID;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Article getArticle() {
        long __key = this.ArticleID;
        // Same lazy scheme as getArticleSize, keyed on ArticleID and Article__resolvedKey.
        if (Article__resolvedKey == null || !Article__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArticleDao targetDao = daoSession.getArticleDao();
            Article ArticleNew = targetDao.load(__key);
            synchronized (this) {
                article = ArticleNew;
            	Article__resolvedKey = __key;
            }
        }
        return article;
    }

    public void setArticle(Article Article) {
        if (Article == null) {
            throw new DaoException("To-one property 'ArticleID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.article = Article;
            ArticleID = Article.getId();
            Article__resolvedKey = ArticleID;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Active operations need the DAO set by __setDaoSession; a new or deserialized instance
        // has none.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
