/*
 * Holds one settlement row: ids, amounts, the pos* strings, accounting codes and state. Once
 * attached to a DaoSession, it also loads its related Party, InvoiceResTable and Cheque rows on
 * demand. __setDaoSession supplies the session and this entity's SettlementDao; delete, update and
 * refresh throw DaoException without it, and so do the relation getters whenever they need the
 * database. The to-one getters cache the loaded object together with the foreign key it was loaded
 * for, partyid or invresid, and reload when that key changes, while the cheque list stays cached
 * until resetChequeList. getChequeSumValue totals the cached cheque list, and tmpChequeList is a
 * separate list that no method here reads or saves.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import ir.jalderia.tncFramework.dataprovider.Party;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Entity mapped to table "SETTLEMENT": a receipt or a payment (ispayout) of a party, in cash,
 * by card (electronicvalue) and by the cheques that point at it.
 */
public class Settlement implements Serializable {

    /**
     * Null until inserted; getChequeList queries the cheques by this value.
     */
    private Long id;
    /** Not-null value. */
    private String guid;
    private Integer companyid;
    private java.util.Date actiondate;
    private String owner;
    private Long serverid;
    /**
     * amount, discount, cachvalue and electronicvalue are independent nullable Doubles; nothing in
     * this class computes one from the others or checks how they relate.
     */
    private Double amount;
    private Double discount;
    private Double cachvalue;
    private Double electronicvalue;
    /**
     * Foreign key read by getParty; changing it with setPartyid makes the next getParty reload,
     * because the cached party's key no longer matches.
     */
    private Long partyid;
    private Boolean ispayout;
    private Boolean isexported;
    private String code;
    private java.util.Date issuedate;
    private String posterminalno;
    private String posmerchantid;
    private String posserial;
    private String postracenumber;
    /**
     * Kept as a String, unlike the Double amount fields, and never converted or compared to them
     * here.
     */
    private String posamount;
    private String posmaskedpan;
    private String poserror;
    private Boolean ispossucceed;
    private String posdate;
    private String postime;
    private String posreservenumber;
    private String posrrn;
    private String posref;
    private String fundSarfasl;
    private String accountSarfasl;
    private String bankCode;
    private String description;
    private Integer state;
    /**
     * Foreign key behind getInvoiceResTable; invoiceId below is a separate plain value that no
     * relation here reads.
     */
    private Long invresid;
    private Long invoiceId;
    private String typeChar;
    private String costIncomeCode;
    private String costIncomeHeadingCode;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SettlementDao myDao;

    /**
     * Cached result of getParty; it only counts as current while party__resolvedKey equals
     * partyid.
     */
    private Party party;
    /**
     * The partyid value that party was loaded or set for; while it is null, the next getParty
     * always goes to the database.
     */
    private Long party__resolvedKey;

    private InvoiceResTable invoiceResTable;
    private Long invoiceResTable__resolvedKey;

    /**
     * Null means not yet loaded or reset; once set, getChequeList returns this same list until
     * resetChequeList.
     */
    private List<Cheque> chequeList;

    /** Cheques received with a downloaded settlement; saved once the settlement has its id. */
    private List<Cheque> tmpChequeList;

    public Settlement() {
    }

    public Settlement(Long id) {
        this.id = id;
    }

    public Settlement(Long id, String guid, Integer companyid, java.util.Date actiondate, String owner, Long serverid, Double amount, Double discount, Double cachvalue, Double electronicvalue, Long partyid, Boolean ispayout, Boolean isexported, String code, java.util.Date issuedate, String posterminalno, String posmerchantid, String posserial, String postracenumber, String posamount, String posmaskedpan, String poserror, Boolean ispossucceed, String posdate, String postime, String posreservenumber, String posrrn, String posref, String fundSarfasl, String accountSarfasl, String bankCode, String description, Integer state, Long invresid, Long invoiceId, String typeChar, String costIncomeCode, String costIncomeHeadingCode) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.companyid = companyid;
        this.actiondate = actiondate;
        this.owner = owner;
        this.serverid = serverid;
        this.amount = amount;
        this.discount = discount;
        this.cachvalue = cachvalue;
        this.electronicvalue = electronicvalue;
        this.partyid = partyid;
        this.ispayout = ispayout;
        this.isexported = isexported;
        this.code = code;
        this.issuedate = issuedate;
        this.posterminalno = posterminalno;
        this.posmerchantid = posmerchantid;
        this.posserial = posserial;
        this.postracenumber = postracenumber;
        this.posamount = posamount;
        this.posmaskedpan = posmaskedpan;
        this.poserror = poserror;
        this.ispossucceed = ispossucceed;
        this.posdate = posdate;
        this.postime = postime;
        this.posreservenumber = posreservenumber;
        this.posrrn = posrrn;
        this.posref = posref;
        this.fundSarfasl = fundSarfasl;
        this.accountSarfasl = accountSarfasl;
        this.bankCode = bankCode;
        this.description = description;
        this.state = state;
        this.invresid = invresid;
        this.invoiceId = invoiceId;
        this.typeChar = typeChar;
        this.costIncomeCode = costIncomeCode;
        this.costIncomeHeadingCode = costIncomeHeadingCode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, so delete, update and refresh then throw; both
        // session fields are transient, so a deserialized Settlement also arrives without them.
        myDao = daoSession != null ? daoSession.getSettlementDao() : null;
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
        // Each call with null generates a different value, so calling setGuid(null) on an object
        // that already has a guid replaces it; toString gives the 36-character UUID form.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Long getServerid() {
        return serverid;
    }

    public void setServerid(Long serverid) {
        this.serverid = serverid;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getCachvalue() {
        return cachvalue;
    }

    public void setCachvalue(Double cachvalue) {
        this.cachvalue = cachvalue;
    }

    public Double getElectronicvalue() {
        return electronicvalue;
    }

    public void setElectronicvalue(Double electronicvalue) {
        this.electronicvalue = electronicvalue;
    }

    public Long getPartyid() {
        return partyid;
    }

    public void setPartyid(Long partyid) {
        this.partyid = partyid;
    }

    public Boolean getIspayout() {
        return ispayout;
    }

    public void setIspayout(Boolean ispayout) {
        this.ispayout = ispayout;
    }

    public Boolean getIsexported() {
        return isexported;
    }

    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public java.util.Date getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(java.util.Date issuedate) {
        this.issuedate = issuedate;
    }

    public String getPosterminalno() {
        return posterminalno;
    }

    public void setPosterminalno(String posterminalno) {
        this.posterminalno = posterminalno;
    }

    public String getPosmerchantid() {
        return posmerchantid;
    }

    public void setPosmerchantid(String posmerchantid) {
        this.posmerchantid = posmerchantid;
    }

    public String getPosserial() {
        return posserial;
    }

    public void setPosserial(String posserial) {
        this.posserial = posserial;
    }

    public String getPostracenumber() {
        return postracenumber;
    }

    public void setPostracenumber(String postracenumber) {
        this.postracenumber = postracenumber;
    }

    public String getPosamount() {
        return posamount;
    }

    public void setPosamount(String posamount) {
        this.posamount = posamount;
    }

    public String getPosmaskedpan() {
        return posmaskedpan;
    }

    public void setPosmaskedpan(String posmaskedpan) {
        this.posmaskedpan = posmaskedpan;
    }

    public String getPoserror() {
        return poserror;
    }

    public void setPoserror(String poserror) {
        this.poserror = poserror;
    }

    public Boolean getIspossucceed() {
        return ispossucceed;
    }

    public void setIspossucceed(Boolean ispossucceed) {
        this.ispossucceed = ispossucceed;
    }

    public String getPosdate() {
        return posdate;
    }

    public void setPosdate(String posdate) {
        this.posdate = posdate;
    }

    public String getPostime() {
        return postime;
    }

    public void setPostime(String postime) {
        this.postime = postime;
    }

    public String getPosreservenumber() {
        return posreservenumber;
    }

    public void setPosreservenumber(String posreservenumber) {
        this.posreservenumber = posreservenumber;
    }

    public String getPosrrn() {
        return posrrn;
    }

    public void setPosrrn(String posrrn) {
        this.posrrn = posrrn;
    }

    public String getPosref() {
        return posref;
    }

    public void setPosref(String posref) {
        this.posref = posref;
    }

    public String getFundSarfasl() {
        return fundSarfasl;
    }

    public void setFundSarfasl(String fundSarfasl) {
        this.fundSarfasl = fundSarfasl;
    }

    public String getAccountSarfasl() {
        return accountSarfasl;
    }

    public void setAccountSarfasl(String accountSarfasl) {
        this.accountSarfasl = accountSarfasl;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getInvresid() {
        return invresid;
    }

    public void setInvresid(Long invresid) {
        this.invresid = invresid;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getTypeChar() {
        return typeChar;
    }

    public void setTypeChar(String typeChar) {
        this.typeChar = typeChar;
    }

    public String getCostIncomeCode() {
        return costIncomeCode;
    }

    public void setCostIncomeCode(String costIncomeCode) {
        this.costIncomeCode = costIncomeCode;
    }

    public String getCostIncomeHeadingCode() {
        return costIncomeHeadingCode;
    }

    public void setCostIncomeHeadingCode(String costIncomeHeadingCode) {
        this.costIncomeHeadingCode = costIncomeHeadingCode;
    }

    /**
     * Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a Settlement created with new and never
        // attached fails here.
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
        // Reloads the column values from the database over unsaved changes; the cached party,
        // invoiceResTable and chequeList are not cleared here, though the to-one getters reload if
        // the refreshed key differs.
        myDao.refresh(this);
    }

    /** To-one relationship, resolved on first access. */
    public Party getParty() {
        // Example: after a load for partyid 7 the resolved key is 7; if partyid then becomes 9,
        // the check fails and party 9 is loaded. A null partyid always triggers a load, whatever
        // the resolved key is.
        Long __key = this.partyid;
        if (party__resolvedKey == null || !party__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the two cache fields are written under it, so
            // setParty never sees or leaves the object and its key out of step.
            Party partyNew = daoSession.getPartyDao().load(__key);
            synchronized (this) {
                party = partyNew;
                party__resolvedKey = __key;
            }
        }
        return party;
    }

    public void setParty(Party party) {
        synchronized (this) {
            this.party = party;
            // Keeps the foreign key in step with the object; a party whose id is null leaves
            // partyid and the resolved key null, so the next getParty goes to the database.
            partyid = party == null ? null : party.getId();
            party__resolvedKey = partyid;
        }
    }

    /** To-one relationship, resolved on first access. */
    public InvoiceResTable getInvoiceResTable() {
        // Same caching rule as getParty, keyed by invresid instead of partyid.
        Long __key = this.invresid;
        if (invoiceResTable__resolvedKey == null || !invoiceResTable__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            InvoiceResTable invoiceResTableNew = daoSession.getInvoiceResTableDao().load(__key);
            synchronized (this) {
                invoiceResTable = invoiceResTableNew;
                invoiceResTable__resolvedKey = __key;
            }
        }
        return invoiceResTable;
    }

    public void setInvoiceResTable(InvoiceResTable invoiceResTable) {
        synchronized (this) {
            this.invoiceResTable = invoiceResTable;
            // Same pairing of object, invresid and resolved key as in setParty.
            invresid = invoiceResTable == null ? null : invoiceResTable.getId();
            invoiceResTable__resolvedKey = invresid;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    public List<Cheque> getChequeList() {
        if (chequeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queries by the current id; the result is a snapshot, and cheques added or removed in
            // the database later are not seen until resetChequeList.
            List<Cheque> chequeListNew = daoSession.getChequeDao()._querySettlement_ChequeList(id);
            synchronized (this) {
                // Checked again under the lock so that when two threads query at once, the first
                // list stored wins and both callers return it.
                if (chequeList == null) {
                    chequeList = chequeListNew;
                }
            }
        }
        return chequeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetChequeList() {
        // The next getChequeList, and so the next getChequeSumValue, queries the database again.
        chequeList = null;
    }

    /** The sum of the amounts of the cheques stored for this settlement. */
    public double getChequeSumValue() {
        // Example: cheques with amounts 100, null and 250 sum to 350, and an empty list gives 0.
        // Because this goes through getChequeList, a detached entity whose list is not yet loaded
        // throws DaoException, a stale cached list gives a stale sum, and cheques held only in
        // tmpChequeList are not counted.
        double sum = 0;
        for (Cheque cheque : getChequeList()) {
            if (cheque.getAmount() != null) {
                sum += cheque.getAmount();
            }
        }
        return sum;
    }

    /**
     * Returns the list as stored, which may be null; nothing in this class fills it.
     */
    public List<Cheque> getTmpChequeList() {
        return tmpChequeList;
    }

    public void setTmpChequeList(List<Cheque> tmpChequeList) {
        // Keeps the caller's list object itself, not a copy.
        this.tmpChequeList = tmpChequeList;
    }

}
