/*
 * Holds one row of the INVOICE_DTL_SERIAL table: serial text, buy date, duration, guarantor,
 * comment and a check flag, together with required long keys to an article serial, an article, an
 * invoice detail and an invoice. Once a DAO hands it a DaoSession through __setDaoSession,
 * getArticleSerial and getArticle load their targets on demand. Each target is cached against the
 * key it was loaded for, and delete, update and refresh forward to InvoiceDtlSerialDao. Without a
 * session those calls throw DaoException, while the plain getters and setters still work.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import java.util.UUID;

/**
 * Entity mapped to table INVOICE_DTL_SERIAL.
 */
public class InvoiceDtlSerial implements java.io.Serializable {

    private Long id;
    /** Not-null value. */
    private String guid;
    private Integer companyid;
    private String serial;
    private java.util.Date buyDate;
    private Long serverid;
    private Long duration;
    private String guarantor;
    private String comment;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean isChecked;
    /**
     * These primitive relation keys default to 0 when an instance is built without them.
     */
    private long articleSerialID;
    private long ArticleID;
    private long invoiceDtlId;
    private long InvoiceID;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InvoiceDtlSerialDao myDao;

    private ArticleSerial articleSerial;
    /**
     * Key articleSerial was last loaded for; null means never resolved.
     */
    private Long articleSerial__resolvedKey;

    private Article article;
    private Long Article__resolvedKey;


    public InvoiceDtlSerial() {
    }

    public InvoiceDtlSerial(Long id) {
        this.id = id;
    }

    /**
     * Full constructor with arguments in column order; guid passes through setGuid, so a null guid
     * becomes a random UUID.
     */
    public InvoiceDtlSerial(Long id, String guid, Integer companyid, String serial, java.util.Date buyDate, Long serverid, Long duration, String guarantor, String comment, Boolean isChecked, long articleSerialID, long ArticleID, long invoiceDtlId, long InvoiceID) {
        this.id = id;
        setGuid(guid);
        this.companyid = companyid;
        this.serial = serial;
        this.buyDate = buyDate;
        this.serverid = serverid;
        this.duration = duration;
        this.guarantor = guarantor;
        this.comment = comment;
        this.isChecked = isChecked;
        this.articleSerialID = articleSerialID;
        this.ArticleID = ArticleID;
        this.invoiceDtlId = invoiceDtlId;
        this.InvoiceID = InvoiceID;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The transient session and DAO are null after Java deserialization, so relation and
        // persistence calls throw until a session is set again.
        myDao = daoSession != null ? daoSession.getInvoiceDtlSerialDao() : null;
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
        // Null gets a fresh random UUID string; the no-arg and id-only constructors leave guid
        // null until this runs.
        this.guid =  guid == null ? UUID.randomUUID().toString() : guid;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public java.util.Date getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(java.util.Date buyDate) {
        this.buyDate = buyDate;
    }

    public Long getServerid() {
        return serverid;
    }

    public void setServerid(Long serverid) {
        this.serverid = serverid;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getGuarantor() {
        return guarantor;
    }

    public void setGuarantor(String guarantor) {
        this.guarantor = guarantor;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public long getArticleSerialID() {
        return articleSerialID;
    }

    public void setArticleSerialID(long articleSerialID) {
        this.articleSerialID = articleSerialID;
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
    public ArticleSerial getArticleSerial() {
        long __key = this.articleSerialID;
        // Reloads when unresolved or when articleSerialID moved since the last load, e.g. resolved
        // 3 with the key now 4 loads row 4; only the assignments are synchronized, the load is
        // not.
        if (articleSerial__resolvedKey == null || !articleSerial__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ArticleSerialDao targetDao = daoSession.getArticleSerialDao();
            // A missing row yields null, which is cached as resolved, so it is not queried again
            // until the key changes.
            ArticleSerial articleSerialNew = targetDao.load(__key);
            synchronized (this) {
                articleSerial = articleSerialNew;
            	articleSerial__resolvedKey = __key;
            }
        }
        return articleSerial;
    }

    public void setArticleSerial(ArticleSerial articleSerial) {
        // Null is rejected because the primitive key cannot represent a missing relation.
        if (articleSerial == null) {
            throw new DaoException("To-one property 'articleSerialID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.articleSerial = articleSerial;
            // Unboxing getId throws NullPointerException when the given serial has not been
            // inserted and has no id.
            articleSerialID = articleSerial.getId();
            articleSerial__resolvedKey = articleSerialID;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Article getArticle() {
        long __key = this.ArticleID;
        // Same lazy check as getArticleSerial, keyed on ArticleID and Article__resolvedKey.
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
            // Keeps ArticleID and the resolved key equal, so the next getArticle returns this
            // object without a load.
            ArticleID = Article.getId();
            Article__resolvedKey = ArticleID;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Requires the DAO set by __setDaoSession; a new or deserialized instance has none.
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
        // Overwrites this instance's fields from the stored row with the same id.
        myDao.refresh(this);
    }

}
