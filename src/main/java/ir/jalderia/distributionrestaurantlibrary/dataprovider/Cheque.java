/*
 * Holds one CHEQUE row in memory and lets that row act on its own record once ChequeDao has given
 * it a session. ChequeDao copies columns into these fields in readEntity and back out in
 * bindValues. It calls __setDaoSession through attachEntity, and that session is the shared state
 * that delete, update, refresh and the lazy getBank all need; each of them throws DaoException
 * while it is missing. The bank link is kept twice: as the stored bankId, and as a cached Bank
 * object tagged with the key it was loaded for. Serialization skips the transient session fields,
 * so a deserialized copy is detached until it is attached again.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "CHEQUE": a cheque received for an invoice (invoiceId, 0 for none) or
 * for a settlement (settlementtid).
 */
public class Cheque implements Serializable {

    /**
     * Null until the row is inserted; ChequeDao.updateKeyAfterInsert then stores the row id that
     * the AUTOINCREMENT _id column assigned.
     */
    private Long id;
    private Long invoiceId;
    /** Not-null value. */
    private String guid;
    private String number;
    private String sayyadNo;
    private Boolean isSayyad;
    /**
     * A primitive long, so it can never be null; it maps to the NOT NULL BANK_ID column and is 0
     * on a new Cheque() until it is set.
     */
    private long bankId;
    private java.util.Date issueDate;
    private java.util.Date dueDate;
    private String branchName;
    private String branchCode;
    private String accountNo;
    private String backNo;
    private Double amount;
    private String serialNo;
    private String description;
    private Boolean isPayout;
    private Long serverId;
    private java.util.Date actiondate;
    private Integer companyid;
    private Long settlementtid;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChequeDao myDao;

    /**
     * Cached result of getBank, valid only while bank__resolvedKey equals bankId.
     */
    private Bank bank;
    /**
     * Key the cached bank was loaded or set for; null means nothing is cached yet, so the first
     * getBank always queries BankDao.
     */
    private Long bank__resolvedKey;

    public Cheque() {
    }

    public Cheque(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the column order of ChequeDao.Properties, which is the order
     * ChequeDao.readEntity passes them in.
     */
    public Cheque(Long id, Long invoiceId, String guid, String number, String sayyadNo, Boolean isSayyad, long bankId, java.util.Date issueDate, java.util.Date dueDate, String branchName, String branchCode, String accountNo, String backNo, Double amount, String serialNo, String description, Boolean isPayout, Long serverId, java.util.Date actiondate, Integer companyid, Long settlementtid) {
        this.id = id;
        this.invoiceId = invoiceId;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.number = number;
        this.sayyadNo = sayyadNo;
        this.isSayyad = isSayyad;
        this.bankId = bankId;
        this.issueDate = issueDate;
        this.dueDate = dueDate;
        this.branchName = branchName;
        this.branchCode = branchCode;
        this.accountNo = accountNo;
        this.backNo = backNo;
        this.amount = amount;
        this.serialNo = serialNo;
        this.description = description;
        this.isPayout = isPayout;
        this.serverId = serverId;
        this.actiondate = actiondate;
        this.companyid = companyid;
        this.settlementtid = settlementtid;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getChequeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    /** Not-null value. */
    public String getGuid() {
        return guid;
    }

    /** Not-null value; a null argument is replaced with a new random UUID. */
    public void setGuid(String guid) {
        // The GUID column is declared NOT NULL UNIQUE, so this entity never sends null there, but
        // two cheques given the same non-null guid break the UNIQUE constraint on insert.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSayyadNo() {
        return sayyadNo;
    }

    public void setSayyadNo(String sayyadNo) {
        this.sayyadNo = sayyadNo;
    }

    public Boolean getIsSayyad() {
        return isSayyad;
    }

    public void setIsSayyad(Boolean isSayyad) {
        this.isSayyad = isSayyad;
    }

    public long getBankId() {
        return bankId;
    }

    /**
     * Changing the key leaves the cached bank in place; the next getBank sees that it differs from
     * bank__resolvedKey and reloads.
     */
    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public java.util.Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(java.util.Date issueDate) {
        this.issueDate = issueDate;
    }

    public java.util.Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(java.util.Date dueDate) {
        this.dueDate = dueDate;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBackNo() {
        return backNo;
    }

    public void setBackNo(String backNo) {
        this.backNo = backNo;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getIsPayout() {
        return isPayout;
    }

    public void setIsPayout(Boolean isPayout) {
        this.isPayout = isPayout;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public java.util.Date getActiondate() {
        return actiondate;
    }

    public void setActiondate(java.util.Date actiondate) {
        this.actiondate = actiondate;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public Long getSettlementtid() {
        return settlementtid;
    }

    public void setSettlementtid(Long settlementtid) {
        this.settlementtid = settlementtid;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null for an entity built with new and never attached, and for one restored by
        // deserialization.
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
    public Bank getBank() {
        long __key = this.bankId;
        // Reloads only when the key changed. With bank__resolvedKey 3 and bankId set to 5, the
        // equality test fails and BankDao.load(5) runs; a second call with bankId still 5 returns
        // the cached object without a query. The boxed key is compared by value.
        if (bank__resolvedKey == null || !bank__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the two assignments below are made together
            // under synchronized(this), so bank and its key stay consistent for other callers.
            Bank bankNew = daoSession.getBankDao().load(__key);
            synchronized (this) {
                bank = bankNew;
                bank__resolvedKey = __key;
            }
        }
        return bank;
    }

    public void setBank(Bank bank) {
        // Null is refused because bankId is a primitive tied to a NOT NULL column and would have
        // no value to take.
        if (bank == null) {
            throw new DaoException("To-one property 'bankId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.bank = bank;
            // Key and cache are updated together, so a following getBank returns this object
            // without querying the database.
            bankId = bank.getId();
            bank__resolvedKey = bankId;
        }
    }

}
