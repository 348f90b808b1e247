/*
 * Holds one order record for greenDAO persistence and presents it through MainEntity as an invoice
 * whose detail rows are OrderDtl objects. Column values are plain fields. The linked FactConfig,
 * the Party and the detail list are loaded lazily through the DaoSession handed in by
 * __setDaoSession, and each is cached until its foreign key changes or the list is reset. A
 * session must be attached before a lazy getter has to load, and before delete, update or refresh;
 * otherwise those calls throw DaoException. The MainEntity overrides near the end delegate to the
 * order-specific methods, so generic invoice code and order code share the same cached detail
 * list.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.dataprovider.Party;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The type argument ties MainEntity's detail-list methods to OrderDtl, which getDtlEntity also
 * reports at runtime.
 */
public class Orders implements MainEntity<OrderDtl>{

    private Long id;
    private String guid;
    private String title;
    private String code;
    private Date InvoiceDate;
    private String InvoiceStrDate;
    private Integer companyid;
    private Boolean isexported;
    /**
     * Cached Party for partyID, valid only while party__resolvedKey equals partyID; getParty
     * refills it when they differ.
     */
    private Party party;
    /**
     * Primitive long, so it is never null and is 0 after the no-argument and id-only constructors;
     * setParty keeps it in step with the cached Party.
     */
    private long partyID;
    private Integer stockinfluence;
    private Integer saveState;
    /**
     * Cached FactConfig for factconfigid, filled either by a load in getFactConfig or directly by
     * setFactConfig.
     */
    private FactConfig factConfig;
    private Long factconfigid;
    private Integer factstyle;
    private Date actiondate;
    private Double finalprice;
    private Long serverid;
    private String clientName;
    private String clientMobile;
    private Double depositprice;
    private Date deliverydate;
    private String deliverytime;
    private String owner;
    private Integer printconfigtype;
    private Double depositPirceInCach;
    private Double depositPirceInElectronic;
    private Integer settlementDateDay;
    private Date settlementDate;
    private String historydesc;
    private String cardtabledesc;
    private Integer invoicecartabloperation;
    private String cardtablestate;
    private Integer cartablestateindicator;
    private Integer settlementconfig;
    private Date settlementcachdate;
    private Date settlementchequedate;
    private String posterminalno;
    private String posmerchantid;
    private String posserial;
    private String postracenumber;
    private String posamount;
    private String posmaskedpan;
    private String poserror;
    private Boolean ispossucceed;
    private String posdate;
    private String postime;
    private String clientsignature;

    /**
     * Null means not loaded yet; getOrderDtlList fills it on first access, and resetOrderDtlList
     * sets it back to null to force a fresh query.
     */
    private List<OrderDtl> orderDtlList;

    public Orders() {
    }


    /**
     * Set together with daoSession by __setDaoSession; transient, so it is left out of serialized
     * state, and null here means delete, update and refresh throw.
     */
    private transient OrdersDao myDao;

    private transient DaoSession daoSession;

    /**
     * The factconfigid value that the cached factConfig was loaded for; while it is null or
     * differs from the current factconfigid, getFactConfig queries again.
     */
    private Long factConfig__resolvedKey;


    /**
     * The partyID value that the cached party was loaded for; a null or different value makes
     * getParty query again.
     */
    private Long party__resolvedKey;


    public Orders(Long id) {
        this.id = id;
    }
    /**
     * Copies every column but leaves the relation objects unresolved until first access. guid goes
     * through setGuid, so passing null here gives the order a random UUID, whereas the no-argument
     * and id-only constructors leave guid null until setGuid is called.
     */
    public Orders(Long id, String guid, String title, String code,
                  Date InvoiceDate, String InvoiceStrDate, Integer companyid,
                  Boolean isexported, long partyID, Integer stockinfluence, Integer saveState,
                  Long factconfigid, Integer factstyle, Date actiondate, Double finalprice,
                  Long serverid, String clientName, String clientMobile, Double depositprice,
                  Date deliverydate, String deliverytime, String owner,
                  Integer printconfigtype, Double depositPirceInCach, Double depositPirceInElectronic,
                  Integer settlementDateDay, Date settlementDate, String historydesc,
                  String cardtabledesc, Integer invoicecartabloperation, String cardtablestate,
                  Integer cartablestateindicator, Integer settlementconfig, Date settlementcachdate,
                  Date settlementchequedate, String posterminalno, String posmerchantid,
                  String posserial, String postracenumber, String posamount, String posmaskedpan,
                  String poserror, Boolean ispossucceed, String posdate, String postime, String clientsignature) {
        this.id = id;
        this.setGuid(guid);
        this.title = title;
        this.code = code;
        this.InvoiceDate = InvoiceDate;
        this.InvoiceStrDate = InvoiceStrDate;
        this.companyid = companyid;
        this.isexported = isexported;
        this.partyID = partyID;
        this.stockinfluence = stockinfluence;
        this.saveState = saveState;
        this.factconfigid = factconfigid;
        this.factstyle = factstyle;
        this.actiondate = actiondate;
        this.finalprice = finalprice;
        this.serverid = serverid;
        this.clientName = clientName;
        this.clientMobile = clientMobile;
        this.depositprice = depositprice;
        this.deliverydate = deliverydate;
        this.deliverytime = deliverytime;
        this.owner = owner;
        this.printconfigtype = printconfigtype;
        this.depositPirceInCach = depositPirceInCach;
        this.depositPirceInElectronic = depositPirceInElectronic;
        this.settlementDateDay = settlementDateDay;
        this.settlementDate = settlementDate;
        this.historydesc = historydesc;
        this.cardtabledesc = cardtabledesc;
        this.invoicecartabloperation = invoicecartabloperation;
        this.cardtablestate = cardtablestate;
        this.cartablestateindicator = cartablestateindicator;
        this.settlementconfig = settlementconfig;
        this.settlementcachdate = settlementcachdate;
        this.settlementchequedate = settlementchequedate;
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
        this.clientsignature = clientsignature;
    }


    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so that delete, update,
        // refresh and any lazy load throw DaoException until a session is attached again.
        myDao = daoSession != null ? daoSession.getOrdersDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        // Null is replaced by a fresh random UUID string, so after any call guid is non-null; a
        // non-null argument is stored unchanged.
        if (guid == null)
            guid = UUID.randomUUID().toString();
        this.guid = guid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getInvoiceDate() {
        return this.InvoiceDate;
    }

    public void setInvoiceDate(Date InvoiceDate) {
        this.InvoiceDate = InvoiceDate;
    }

    public String getInvoiceStrDate() {
        return this.InvoiceStrDate;
    }

    public void setInvoiceStrDate(String InvoiceStrDate) {
        this.InvoiceStrDate = InvoiceStrDate;
    }

    public Integer getCompanyid() {
        return this.companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public Boolean getIsexported() {
        return this.isexported;
    }

    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
    }

    public long getPartyID() {
        return this.partyID;
    }

    /**
     * Changing the key does not clear the cached Party, but the next getParty sees a mismatch with
     * party__resolvedKey and reloads; for example, with party 3 resolved, setPartyID(9) makes
     * getParty load party 9.
     */
    public void setPartyID(long partyID) {
        this.partyID = partyID;
    }

    public Integer getStockinfluence() {
        return this.stockinfluence;
    }

    public void setStockinfluence(Integer stockinfluence) {
        this.stockinfluence = stockinfluence;
    }

    public Integer getSaveState() {
        return this.saveState;
    }

    public void setSaveState(Integer saveState) {
        this.saveState = saveState;
    }

    public Long getFactconfigid() {
        return this.factconfigid;
    }

    /**
     * As with partyID, the cached FactConfig stays until getFactConfig notices the new key and
     * loads the matching row.
     */
    public void setFactconfigid(Long factconfigid) {
        this.factconfigid = factconfigid;
    }

    public Integer getFactstyle() {
        return this.factstyle;
    }

    public void setFactstyle(Integer factstyle) {
        this.factstyle = factstyle;
    }

    public Date getActiondate() {
        return this.actiondate;
    }

    public void setActiondate(Date actiondate) {
        this.actiondate = actiondate;
    }
    public Double getFinalprice() {
        return this.finalprice;
    }
    public void setFinalprice(Double finalprice) {
        this.finalprice = finalprice;
    }

    public Long getServerid() {
        return this.serverid;
    }

    public void setServerid(Long serverid) {
        this.serverid = serverid;
    }

    public String getClientName() {
        return this.clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
    public String getClientMobile() {
        return this.clientMobile;
    }

    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    public Double getDepositprice() {
        return this.depositprice;
    }

    public void setDepositprice(Double depositprice) {
        this.depositprice = depositprice;
    }

    public Date getDeliverydate() {
        return this.deliverydate;
    }

    public void setDeliverydate(Date deliverydate) {
        this.deliverydate = deliverydate;
    }

    public String getDeliverytime() {
        return this.deliverytime;
    }

    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Integer getPrintconfigtype() {
        return this.printconfigtype;
    }

    public void setPrintconfigtype(Integer printconfigtype) {
        this.printconfigtype = printconfigtype;
    }

    public Double getDepositPirceInCach() {
        return this.depositPirceInCach;
    }

    public void setDepositPirceInCach(Double depositPirceInCach) {
        this.depositPirceInCach = depositPirceInCach;
    }

    public Double getDepositPirceInElectronic() {
        return this.depositPirceInElectronic;
    }

    public void setDepositPirceInElectronic(Double depositPirceInElectronic) {
        this.depositPirceInElectronic = depositPirceInElectronic;
    }

    public Integer getSettlementDateDay() {
        return this.settlementDateDay;
    }

    public void setSettlementDateDay(Integer settlementDateDay) {
        this.settlementDateDay = settlementDateDay;
    }

    public Date getSettlementDate() {
        return this.settlementDate;
    }

    public void setSettlementDate(Date settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getHistorydesc() {
        return this.historydesc;
    }

    public void setHistorydesc(String historydesc) {
        this.historydesc = historydesc;
    }

    public String getCardtabledesc() {
        return this.cardtabledesc;
    }

    public void setCardtabledesc(String cardtabledesc) {
        this.cardtabledesc = cardtabledesc;
    }

    public Integer getInvoicecartabloperation() {
        return this.invoicecartabloperation;
    }

    public void setInvoicecartabloperation(Integer invoicecartabloperation) {
        this.invoicecartabloperation = invoicecartabloperation;
    }

    public String getCardtablestate() {
        return this.cardtablestate;
    }

    public void setCardtablestate(String cardtablestate) {
        this.cardtablestate = cardtablestate;
    }

    public Integer getCartablestateindicator() {
        return this.cartablestateindicator;
    }

    public void setCartablestateindicator(Integer cartablestateindicator) {
        this.cartablestateindicator = cartablestateindicator;
    }

    public Integer getSettlementconfig() {
        return this.settlementconfig;
    }

    public void setSettlementconfig(Integer settlementconfig) {
        this.settlementconfig = settlementconfig;
    }

    public Date getSettlementcachdate() {
        return this.settlementcachdate;
    }

    public void setSettlementcachdate(Date settlementcachdate) {
        this.settlementcachdate = settlementcachdate;
    }

    public Date getSettlementchequedate() {
        return this.settlementchequedate;
    }

    public void setSettlementchequedate(Date settlementchequedate) {
        this.settlementchequedate = settlementchequedate;
    }

    public String getPosterminalno() {
        return this.posterminalno;
    }

    public void setPosterminalno(String posterminalno) {
        this.posterminalno = posterminalno;
    }

    public String getPosmerchantid() {
        return this.posmerchantid;
    }

    public void setPosmerchantid(String posmerchantid) {
        this.posmerchantid = posmerchantid;
    }

    public String getPosserial() {
        return this.posserial;
    }

    public void setPosserial(String posserial) {
        this.posserial = posserial;
    }

    public String getPostracenumber() {
        return this.postracenumber;
    }

    public void setPostracenumber(String postracenumber) {
        this.postracenumber = postracenumber;
    }

    public String getPosamount() {
        return this.posamount;
    }

    public void setPosamount(String posamount) {
        this.posamount = posamount;
    }

    public String getPosmaskedpan() {
        return this.posmaskedpan;
    }

    public void setPosmaskedpan(String posmaskedpan) {
        this.posmaskedpan = posmaskedpan;
    }

    public String getPoserror() {
        return this.poserror;
    }

    public void setPoserror(String poserror) {
        this.poserror = poserror;
    }

    public Boolean getIspossucceed() {
        return this.ispossucceed;
    }

    public void setIspossucceed(Boolean ispossucceed) {
        this.ispossucceed = ispossucceed;
    }

    public String getPosdate() {
        return this.posdate;
    }

    public void setPosdate(String posdate) {
        this.posdate = posdate;
    }

    public String getPostime() {
        return this.postime;
    }

    public void setPostime(String postime) {
        this.postime = postime;
    }

    public String getClientsignature() {
        return this.clientsignature;
    }

    public void setClientsignature(String clientsignature) {
        this.clientsignature = clientsignature;
    }

    /** To-one relationship, resolved on first access. */
    public FactConfig getFactConfig() {
        Long __key = this.factconfigid;
        // Loads when nothing has been resolved yet or the key changed since the last load; with
        // resolved key 4 and factconfigid 4 the cached object is returned, while factconfigid 6
        // triggers a load of 6.
        if (factConfig__resolvedKey == null
                || !factConfig__resolvedKey.equals(__key)) {
            // Read once into a local so the null check and the later call use the same reference.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            FactConfigDao targetDao = daoSession.getFactConfigDao();
            // The load runs outside the lock, so two threads may both query; the lock only makes
            // the cached object and its key change together.
            FactConfig factConfigNew = targetDao.load(__key);
            synchronized (this) {
                factConfig = factConfigNew;
                factConfig__resolvedKey = __key;
            }
        }
        return factConfig;
    }


    public void setFactConfig(FactConfig factConfig) {
        synchronized (this) {
            this.factConfig = factConfig;
            // Keeps factconfigid and the resolved key equal to the object's id, so the next
            // getFactConfig returns this object without a query; null clears both keys, so the
            // next getFactConfig goes back to the load path.
            factconfigid = factConfig == null ? null : factConfig.getId();
            factConfig__resolvedKey = factconfigid;
        }
    }


    /** To-one relationship, resolved on first access. */
    @Override
    public Party getParty() {
        long __key = this.partyID;
        // The primitive key is boxed for equals, so the comparison with the stored Long is by
        // value, not by reference.
        if (party__resolvedKey == null || !party__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            Party partyNew = daoSession.getPartyDao().load(__key);
            synchronized (this) {
                party = partyNew;
                party__resolvedKey = __key;
            }
        }
        return this.party;
    }
    @Override
    public void setParty(Party party) {
        // partyID is a primitive long and cannot hold a missing party, so null is rejected before
        // any field changes.
        if (party == null) {
            throw new DaoException(
                    "To-one property 'partyID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.party = party;
            partyID = party.getId();
            party__resolvedKey = partyID;
        }
    }

    /** To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.*/
    public List<OrderDtl> getOrderDtlList() {
        // Queries only while nothing is cached; an empty result list is cached as well and is not
        // queried again until a reset.
        if (orderDtlList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            OrderDtlDao targetDao = daoSession.getOrderDtlDao();
            List<OrderDtl> orderDtlListNew = targetDao
                    ._queryOrders_OrderDtlList(id);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list in the meantime,
                // that list is kept and this result is dropped, so callers end up sharing one list
                // instance.
                if (orderDtlList == null) {
                    orderDtlList = orderDtlListNew;
                }
            }
        }
        return orderDtlList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOrderDtlList() {
        // Synchronized like the assignment in getOrderDtlList, so a reset cannot be lost between
        // that method's check and its store.
        orderDtlList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Needs an attached session; the entity is passed to the session's OrdersDao for deletion.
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
        // Writes the current field values through the session's OrdersDao, so the id must already
        // belong to a stored row.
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
        // Overwrites this object's fields with the values stored for its id.
        myDao.refresh(this);
    }

    @Override
    public List<DtlAttribute> getDtlAttributes() {
        // Goes through DB.dtlAttributeDao instead of daoSession, so the detached check of the
        // other accessors does not apply; rows must match both the company id in
        // GlobalClass.MyUserDef and this order's id as InvoiceId.
        return DB.dtlAttributeDao.queryBuilder()
                .where(DtlAttributeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),DtlAttributeDao.Properties.InvoiceId.eq(id)).build().list();
    }

    @Override
    public List<OrderDtl> getInvoiceDtlList() {
        // Same cached list as getOrderDtlList, including the DaoException while detached.
        return getOrderDtlList();
    }

    @Override
    public Class<?> getDtlEntity() {
        return OrderDtl.class;
    }

    @Override
    public void resetInvoiceDtlList() {
        resetOrderDtlList();
    }

    @Override
    public void setDtlList(List<OrderDtl> dtlList) {
        // Replaces the cache directly, with no query and no lock; nothing is written to the
        // database, and a later resetInvoiceDtlList discards the list.
        orderDtlList=dtlList;
    }

    @Override
    public void setChequeList(List<Cheque> chequeList) {

    }

    @Override
    public String getPartyTitle() {
        // Starts empty, so a null party, name and last name together give an empty title.
        String tmpPartyTitle="";
        // Throws DaoException while detached, before the null check is reached.
        Party party=getParty();
        if (party!=null){
            if (getParty().getName()!=null)
                tmpPartyTitle=getParty().getName();
            // The space is added even when the name was null, so a party with only last name B
            // gives " B"; name A with last name B gives "A B".
            if (getParty().getLastname()!=null)
                tmpPartyTitle=tmpPartyTitle+" "+getParty().getLastname();
        }
        return tmpPartyTitle;
    }
}
