/*
 * Holds one cheque record linked to a party, with the Party loaded lazily through a DaoSession
 * from __setDaoSession and cached against the partyid it was loaded for. delete, update and
 * refresh forward to the session's PartyChequeInfoDao and throw DaoException while detached. The
 * session fields are transient, so a deserialized copy is detached until a session is set again.
 * clone copies every field, so a clone shares the session, the cached Party and the row id of its
 * source.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import ir.jalderia.tncFramework.dataprovider.Party;

import java.io.Serializable;

public class PartyChequeInfo implements Serializable, Cloneable  {


    /**
     * Not transient, so it is serialized with the object; a deserialized copy whose
     * party__resolvedKey still matches partyid returns it without needing a session.
     */
    private Party party;

    /**
     * Id
     */
    private Long id;
    /**
     * PartyId
     */
    private Long partyid;
    /**
     * Amount
     */
    private Double amount;
    /**
     * CreationDate
     */
    private Long creationDate;
    /**
     * DueDate
     */
    private Long dueDate;
    /**
     * AttainDate
     */
    private Long attainDate;
    /**
     * BankName
     */
    private String bankName;
    /**
     * FundName
     */
    private String fundName;
    /**
     * BackNo
     */
    private String backNo;
    /**
     * ChequeNo
     */
    private String chequeNo;
    /**
     * AccountNumber
     */
    private String accountNumber;
    /**
     * SerialNumber
     */
    private String serialNumber;
    /**
     * SayyadNumber
     */
    private String sayyadNumber;
    /**
     * DocumentNumber
     */
    private String documentNumber;
    /**
     * Isrecived
     */
    private Integer isrecived;
    /**
     * Companyid
     */
    private Integer companyid;
    /**
     * SarfaslName
     */
    private String sarfaslName;
public PartyChequeInfo() {
}
/**
 * Sets only the column values; the Party stays unresolved and the session unset until
 * __setDaoSession is called.
 */
public PartyChequeInfo(Long id, Long partyid, Double amount, Long creationDate,
        Long dueDate, Long attainDate, String bankName, String fundName,
        String backNo, String chequeNo, String accountNumber, String serialNumber,
        String sayyadNumber, String documentNumber, Integer isrecived,
        Integer companyid, String sarfaslName) {
    this.id = id;
    this.partyid = partyid;
    this.amount = amount;
    this.creationDate = creationDate;
    this.dueDate = dueDate;
    this.attainDate = attainDate;
    this.bankName = bankName;
    this.fundName = fundName;
    this.backNo = backNo;
    this.chequeNo = chequeNo;
    this.accountNumber = accountNumber;
    this.serialNumber = serialNumber;
    this.sayyadNumber = sayyadNumber;
    this.documentNumber = documentNumber;
    this.isrecived = isrecived;
    this.companyid = companyid;
    this.sarfaslName = sarfaslName;
}
public PartyChequeInfo(Long id) {
    this.id = id;
}

public Long getId() {
    return this.id;
}

public void setId(Long id) {
    this.id = id;
}

public Long getPartyid() {
    return this.partyid;
}

/**
 * The cached Party is left in place, but the next getParty sees the key no longer matches and
 * reloads.
 */
public void setPartyid(Long partyid) {
    this.partyid = partyid;
}

public Double getAmount() {
    return this.amount;
}

public void setAmount(Double amount) {
    this.amount = amount;
}

public Long getCreationDate() {
    return this.creationDate;
}

public void setCreationDate(Long creationDate) {
    this.creationDate = creationDate;
}

public Long getDueDate() {
    return this.dueDate;
}

public void setDueDate(Long dueDate) {
    this.dueDate = dueDate;
}

public Long getAttainDate() {
    return this.attainDate;
}

public void setAttainDate(Long attainDate) {
    this.attainDate = attainDate;
}

public String getBankName() {
    return this.bankName;
}

public void setBankName(String bankName) {
    this.bankName = bankName;
}

public String getFundName() {
    return this.fundName;
}

public void setFundName(String fundName) {
    this.fundName = fundName;
}

public String getBackNo() {
    return this.backNo;
}

public void setBackNo(String backNo) {
    this.backNo = backNo;
}

public String getChequeNo() {
    return this.chequeNo;
}

public void setChequeNo(String chequeNo) {
    this.chequeNo = chequeNo;
}

public String getAccountNumber() {
    return this.accountNumber;
}

public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
}

public String getSerialNumber() {
    return this.serialNumber;
}

public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
}

public String getSayyadNumber() {
    return this.sayyadNumber;
}

public void setSayyadNumber(String sayyadNumber) {
    this.sayyadNumber = sayyadNumber;
}

public String getDocumentNumber() {
    return this.documentNumber;
}

public void setDocumentNumber(String documentNumber) {
    this.documentNumber = documentNumber;
}

public Integer getIsrecived() {
    return this.isrecived;
}

public void setIsrecived(Integer isrecived) {
    this.isrecived = isrecived;
}

public Integer getCompanyid() {
    return this.companyid;
}

public void setCompanyid(Integer companyid) {
    this.companyid = companyid;
}

public String getSarfaslName() {
    return this.sarfaslName;
}

public void setSarfaslName(String sarfaslName) {
    this.sarfaslName = sarfaslName;
}


    /** To-one relationship, resolved on first access. */
    public Party getParty() {
        Long __key = this.partyid;
        // partyid is a nullable Long, so when partyid and the resolved key are both null the check
        // still takes the load path.
        if (party__resolvedKey == null
                || !party__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            // The load runs outside the lock, so concurrent callers may each query; the lock only
            // keeps the Party and its key consistent.
            Party partyTemp = daoSession.getPartyDao().load(__key);
            synchronized (this) {
                party = partyTemp;
                party__resolvedKey = __key;
            }
        }
        return party;
    }


    public void setParty(Party party) {
        synchronized (this) {
            this.party = party;
            // A null Party is accepted and clears partyid and the resolved key; a non-null one
            // sets both to its id, so the next getParty returns it without a query.
            partyid = party == null ? null : party.getId();
            party__resolvedKey = partyid;
        }
    }

    /** Used for active entity operations. */
    private transient PartyChequeInfoDao myDao;
    /**
     * Transient like myDao, so after deserialization both are null and every session-backed call
     * throws until __setDaoSession runs.
     */
    private transient DaoSession daoSession;

    /**
     * The partyid value the cached party belongs to; not transient, so it survives serialization
     * together with party.
     */
    private Long party__resolvedKey;


    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity for delete, update and refresh.
        myDao = daoSession != null ? daoSession.getPartyChequeInfoDao() : null;
    }
    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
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

    @Override
    public PartyChequeInfo clone() throws CloneNotSupportedException {
        // Shallow copy from Object.clone: the copy keeps the same id, Party reference, session and
        // DAO, so update or delete on it targets the same stored row as the original.
        return (PartyChequeInfo)super.clone();
    }
}
