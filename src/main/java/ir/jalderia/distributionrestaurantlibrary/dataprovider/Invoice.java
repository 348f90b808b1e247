/*
 * Holds one invoice row and its links to other rows for a greenDAO-style data layer, and exposes
 * them through MainEntity with InvoiceDtl as the detail type. Scalar columns are plain fields. The
 * to-one links to party, reservation table and fact config are loaded on demand: each getter
 * compares the current foreign key with the key it last resolved, and reloads only when they
 * differ. The to-many lists (details, art sizes, serials, cheques) are queried once by this
 * invoice's id and then cached until a reset method or a setter replaces them. A DaoSession must
 * first be attached through __setDaoSession; otherwise the relation getters and delete, update and
 * refresh throw DaoException. The cached relation fields are written inside synchronized(this).
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import de.greenrobot.dao.DaoException;

import ir.jalderia.distributionrestaurantlibrary.R;
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity;
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.ReserveRequestDto;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.dataprovider.Party;
import ir.jalderia.tncFramework.dataprovider.PartyDao;

import java.util.List;
import java.util.UUID;

/**
 * The MainEntity type argument fixes InvoiceDtl as the detail entity, which getDtlEntity and
 * setDtlList also use.
 */
public class Invoice implements MainEntity<InvoiceDtl> {

    private Long id;
    private String guid;
    private String title;
    private String code;
    private java.util.Date InvoiceDate;
    private String InvoiceStrDate;
    private Integer companyid;
    private Boolean isexported;
    /**
     * A primitive long, so an invoice always carries a party key; a new instance starts at 0
     * unless a value is set. isValid treats 0 or less as no party.
     */
    private long partyID;
    /**
     * The partyID value that the cached party field was last loaded for. It stays null until the
     * first getParty or setParty, and a null value forces a load.
     */
    private Long party__resolvedKey;

    /**
     * Nullable foreign key. Null means no table is linked, and setInvoiceResTable(null) produces
     * that state.
     */
    private Long invoiceResTableId;
    /**
     * The invoiceResTableId that the cached invoiceResTable was loaded for. It stays null after a
     * null link, so a null key is looked up again on every get.
     */
    private Long invoiceResTable__resolvedKey;

    private Integer stockinfluence;
    private Integer saveState;
    private Long factconfigid;
    /**
     * The factconfigid last resolved into factConfig. It works the same way as the other
     * __resolvedKey fields.
     */
    private Long factConfig__resolvedKey;
    private Integer factstyle;
    private java.util.Date actiondate;
    private Double finalprice;
    private Long serverid;
    private String clientName;
    private String clientMobile;
    private Double depositprice;
    private java.util.Date deliverydate;
    private String deliverytime;
    private String owner;
    private Integer printconfigtype;
    private Double depositPirceInCach;
    private Double depositPirceInElectronic;

    private Integer settlementDateDay;
    private java.util.Date settlementDate;
    private String historydesc;
    private String cardtabledesc;
    private Integer invoicecartabloperation;
    private String cardtablestate;
    private Integer cartablestateindicator;
    private Integer settlementconfig;
    private java.util.Date settlementcachdate;
    private java.util.Date settlementchequedate;
    /**
     * The POS fields, including posamount, are held as strings. Nothing in this class parses or
     * checks them.
     */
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
    private Double discountprice;
    private Double serverdiscountprice;
    private Double servercommissionprice;

    private Double visitordiscountprice;

    private Double taxSum;
    private Integer invtype;
    private Boolean isInvoiceSettled;
    private Boolean orderIsConvertedToInvoice;

    /**
     * The payment amounts are boxed Doubles, where null means unset. Nothing here ties them to
     * finalprice or totalPrice, so any sums are computed elsewhere.
     */
    private Double cashAmount;
    private Double creditAmount;
    private Double electronicAmount;
    private String fundSarfasl;
    private String accountSarfasl;

    private Boolean isTakeaway;
    private Boolean isOnlineFacture;
    private Integer guestCount;
    private String midManCode;

    private Double customerDiscount;
    private Double garconDiscount;
    private Double totalPrice;
    private String collector;

    private String tableName;
    private String typeChar;
    private Double unconfirmedPayment;

    private String sourceId;

    /**
     * Set only by __setDaoSession. The transient modifier keeps it out of Java serialization, so a
     * deserialized invoice is detached until it is attached again.
     */
    private transient DaoSession daoSession;
    /**
     * Transient and not taken by the full constructor, so it is carried only in memory on this
     * instance.
     */
    private transient ReserveRequestDto reserveRequestDto;

    /**
     * The invoice DAO taken from daoSession. delete, update and refresh depend on it being
     * non-null.
     */
    private transient InvoiceDao myDao;

    /**
     * Cached to-one target. It is valid only while party__resolvedKey equals partyID.
     */
    private Party party;
    private InvoiceResTable invoiceResTable;
    private FactConfig factConfig;
    /**
     * Cached to-many results. Null means "not loaded yet", and the next getter call then queries
     * by this invoice's id.
     */
    private List<InvoiceDtl> invoiceDtlList;
    private List<InvoiceDtlArtSize> invoiceDtlArtSizeList;
    private List<InvoiceDtlSerial> invoiceDtlSerialList;
    private List<Cheque> chequeList;
    /**
     * Not part of the full constructor and not reset by any method here; it changes only through
     * setType.
     */
    private String type;

    /**
     * Leaves guid null, because setGuid is not called here; a random guid is generated only when
     * setGuid runs.
     */
    public Invoice() {
    }

    public Invoice(Long id) {
        this.id = id;
    }

    @Override
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity. myDao then becomes null as well, so delete, update and
        // refresh throw until a session is attached again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInvoiceDao() : null;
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
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        // A null argument is replaced by a new random UUID string. So setGuid(null) never stores
        // null, and each such call gives a different value.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public java.util.Date getInvoiceDate() {
        return InvoiceDate;
    }

    @Override
    public void setInvoiceDate(java.util.Date InvoiceDate) {
        this.InvoiceDate = InvoiceDate;
    }

    @Override
    public String getInvoiceStrDate() {
        return InvoiceStrDate;
    }

    @Override
    public void setInvoiceStrDate(String InvoiceStrDate) {
        this.InvoiceStrDate = InvoiceStrDate;
    }

    @Override
    public Integer getCompanyid() {
        return companyid;
    }

    @Override
    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    @Override
    public Boolean getIsexported() {
        return isexported;
    }

    @Override
    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
    }

    @Override
    public long getPartyID() {
        return partyID;
    }

    @Override
    public void setPartyID(long partyID) {
        this.partyID = partyID;
    }

    @Override
    public Long getInvoiceResTableId() {
        return invoiceResTableId;
    }

    @Override
    public void setInvoiceResTableId(Long invoiceResTableId) {
        this.invoiceResTableId = invoiceResTableId;
    }

    @Override
    public Integer getStockinfluence() {
        return stockinfluence;
    }

    @Override
    public void setStockinfluence(Integer stockinfluence) {
        this.stockinfluence = stockinfluence;
    }

    @Override
    public Integer getSaveState() {
        return saveState;
    }

    @Override
    public void setSaveState(Integer saveState) {
        this.saveState = saveState;
    }

    @Override
    public Long getFactconfigid() {
        return factconfigid;
    }

    @Override
    public void setFactconfigid(Long factconfigid) {
        this.factconfigid = factconfigid;
    }

    @Override
    public Integer getFactstyle() {
        return factstyle;
    }

    @Override
    public void setFactstyle(Integer factstyle) {
        this.factstyle = factstyle;
    }

    @Override
    public java.util.Date getActiondate() {
        return actiondate;
    }

    @Override
    public void setActiondate(java.util.Date actiondate) {
        this.actiondate = actiondate;
    }

    @Override
    public Double getFinalprice() {
        return finalprice;
    }

    @Override
    public void setFinalprice(Double finalprice) {
        this.finalprice = finalprice;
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
    public String getClientName() {
        return clientName;
    }

    @Override
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    @Override
    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    @Override
    public Double getDepositprice() {
        return depositprice;
    }

    @Override
    public void setDepositprice(Double depositprice) {
        this.depositprice = depositprice;
    }

    @Override
    public java.util.Date getDeliverydate() {
        return deliverydate;
    }

    @Override
    public void setDeliverydate(java.util.Date deliverydate) {
        this.deliverydate = deliverydate;
    }

    @Override
    public String getDeliverytime() {
        return deliverytime;
    }

    @Override
    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public Integer getPrintconfigtype() {
        return printconfigtype;
    }

    @Override
    public void setPrintconfigtype(Integer printconfigtype) {
        this.printconfigtype = printconfigtype;
    }

    @Override
    public Double getDepositPirceInCach() {
        return depositPirceInCach;
    }

    @Override
    public void setDepositPirceInCach(Double depositPirceInCach) {
        this.depositPirceInCach = depositPirceInCach;
    }

    @Override
    public Double getDepositPirceInElectronic() {
        return depositPirceInElectronic;
    }

    @Override
    public void setDepositPirceInElectronic(Double depositPirceInElectronic) {
        this.depositPirceInElectronic = depositPirceInElectronic;
    }

    @Override
    public Integer getSettlementDateDay() {
        return settlementDateDay;
    }

    @Override
    public void setSettlementDateDay(Integer settlementDateDay) {
        this.settlementDateDay = settlementDateDay;
    }

    @Override
    public java.util.Date getSettlementDate() {
        return settlementDate;
    }

    @Override
    public void setSettlementDate(java.util.Date settlementDate) {
        this.settlementDate = settlementDate;
    }

    @Override
    public String getHistorydesc() {
        return historydesc;
    }

    @Override
    public void setHistorydesc(String historydesc) {
        this.historydesc = historydesc;
    }

    @Override
    public String getCardtabledesc() {
        return cardtabledesc;
    }

    @Override
    public void setCardtabledesc(String cardtabledesc) {
        this.cardtabledesc = cardtabledesc;
    }

    @Override
    public Integer getInvoicecartabloperation() {
        return invoicecartabloperation;
    }

    @Override
    public void setInvoicecartabloperation(Integer invoicecartabloperation) {
        this.invoicecartabloperation = invoicecartabloperation;
    }

    @Override
    public String getCardtablestate() {
        return cardtablestate;
    }

    @Override
    public void setCardtablestate(String cardtablestate) {
        this.cardtablestate = cardtablestate;
    }

    @Override
    public Integer getCartablestateindicator() {
        return cartablestateindicator;
    }

    @Override
    public void setCartablestateindicator(Integer cartablestateindicator) {
        this.cartablestateindicator = cartablestateindicator;
    }

    @Override
    public Integer getSettlementconfig() {
        return settlementconfig;
    }

    @Override
    public void setSettlementconfig(Integer settlementconfig) {
        this.settlementconfig = settlementconfig;
    }

    @Override
    public java.util.Date getSettlementcachdate() {
        return settlementcachdate;
    }

    @Override
    public void setSettlementcachdate(java.util.Date settlementcachdate) {
        this.settlementcachdate = settlementcachdate;
    }

    @Override
    public java.util.Date getSettlementchequedate() {
        return settlementchequedate;
    }

    @Override
    public void setSettlementchequedate(java.util.Date settlementchequedate) {
        this.settlementchequedate = settlementchequedate;
    }

    @Override
    public String getPosterminalno() {
        return posterminalno;
    }

    @Override
    public void setPosterminalno(String posterminalno) {
        this.posterminalno = posterminalno;
    }

    @Override
    public String getPosmerchantid() {
        return posmerchantid;
    }

    @Override
    public void setPosmerchantid(String posmerchantid) {
        this.posmerchantid = posmerchantid;
    }

    @Override
    public String getPosserial() {
        return posserial;
    }

    @Override
    public void setPosserial(String posserial) {
        this.posserial = posserial;
    }

    @Override
    public String getPostracenumber() {
        return postracenumber;
    }

    @Override
    public void setPostracenumber(String postracenumber) {
        this.postracenumber = postracenumber;
    }

    @Override
    public String getPosamount() {
        return posamount;
    }

    @Override
    public void setPosamount(String posamount) {
        this.posamount = posamount;
    }

    @Override
    public String getPosmaskedpan() {
        return posmaskedpan;
    }

    @Override
    public void setPosmaskedpan(String posmaskedpan) {
        this.posmaskedpan = posmaskedpan;
    }

    @Override
    public String getPoserror() {
        return poserror;
    }

    @Override
    public void setPoserror(String poserror) {
        this.poserror = poserror;
    }

    @Override
    public Boolean getIspossucceed() {
        return ispossucceed;
    }

    @Override
    public void setIspossucceed(Boolean ispossucceed) {
        this.ispossucceed = ispossucceed;
    }

    @Override
    public String getPosdate() {
        return posdate;
    }

    @Override
    public void setPosdate(String posdate) {
        this.posdate = posdate;
    }

    @Override
    public String getPostime() {
        return postime;
    }

    @Override
    public void setPostime(String postime) {
        this.postime = postime;
    }

    @Override
    public String getClientsignature() {
        return clientsignature;
    }

    @Override
    public void setClientsignature(String clientsignature) {
        this.clientsignature = clientsignature;
    }

    @Override
    public Double getDiscountprice() {
        return discountprice;
    }

    @Override
    public void setDiscountprice(Double discountprice) {
        this.discountprice = discountprice;
    }

    @Override
    public Double getServerdiscountprice() {
        return serverdiscountprice;
    }

    @Override
    public void setServerdiscountprice(Double serverdiscountprice) {
        this.serverdiscountprice = serverdiscountprice;
    }

    @Override
    public Double getServercommissionprice() {
        return servercommissionprice;
    }

    @Override
    public void setServercommissionprice(Double servercommissionprice) {
        this.servercommissionprice = servercommissionprice;
    }

    public Double getVisitordiscountprice() {
        return visitordiscountprice;
    }

    public void setVisitordiscountprice(Double visitordiscountprice) {
        this.visitordiscountprice = visitordiscountprice;
    }

    @Override
    public Double getTaxSum() {
        return taxSum;
    }

    @Override
    public void setTaxSum(Double taxSum) {
        this.taxSum = taxSum;
    }

    @Override
    public Integer getInvtype() {
        return invtype;
    }

    @Override
    public void setInvtype(Integer invtype) {
        this.invtype = invtype;
    }

    public Boolean getIsInvoiceSettled() {
        return isInvoiceSettled;
    }

    public void setIsInvoiceSettled(Boolean isInvoiceSettled) {
        this.isInvoiceSettled = isInvoiceSettled;
    }

    public Boolean getOrderIsConvertedToInvoice() {
        return orderIsConvertedToInvoice;
    }

    public void setOrderIsConvertedToInvoice(Boolean orderIsConvertedToInvoice) {
        this.orderIsConvertedToInvoice = orderIsConvertedToInvoice;
    }

    @Override
    public Double getCashAmount() {
        return cashAmount;
    }

    @Override
    public void setCashAmount(Double cashAmount) {
        this.cashAmount = cashAmount;
    }

    @Override
    public Double getCreditAmount() {
        return creditAmount;
    }

    @Override
    public void setCreditAmount(Double creditAmount) {
        this.creditAmount = creditAmount;
    }

    @Override
    public Double getElectronicAmount() {
        return electronicAmount;
    }

    @Override
    public void setElectronicAmount(Double electronicAmount) {
        this.electronicAmount = electronicAmount;
    }

    @Override
    public String getFundSarfasl() {
        return fundSarfasl;
    }

    @Override
    public void setFundSarfasl(String fundSarfasl) {
        this.fundSarfasl = fundSarfasl;
    }

    @Override
    public String getAccountSarfasl() {
        return accountSarfasl;
    }

    @Override
    public void setAccountSarfasl(String accountSarfasl) {
        this.accountSarfasl = accountSarfasl;
    }

    public Boolean getIsTakeaway() {
        return isTakeaway;
    }

    public void setIsTakeaway(Boolean isTakeaway) {
        this.isTakeaway = isTakeaway;
    }

    public Boolean getIsOnlineFacture() {
        return isOnlineFacture;
    }

    public void setIsOnlineFacture(Boolean isOnlineFacture) {
        this.isOnlineFacture = isOnlineFacture;
    }

    public Integer getGuestCount() {
        return guestCount;
    }

    public void setGuestCount(Integer guestCount) {
        this.guestCount = guestCount;
    }

    public String getMidManCode() {
        return midManCode;
    }

    public void setMidManCode(String midManCode) {
        this.midManCode = midManCode;
    }

    public Double getCustomerDiscount() {
        return customerDiscount;
    }

    public void setCustomerDiscount(Double customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    public Double getGarconDiscount() {
        return garconDiscount;
    }

    public void setGarconDiscount(Double garconDiscount) {
        this.garconDiscount = garconDiscount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTypeChar() {
        return typeChar;
    }

    public void setTypeChar(String typeChar) {
        this.typeChar = typeChar;
    }

    public Double getUnconfirmedPayment() {
        return unconfirmedPayment;
    }

    public void setUnconfirmedPayment(Double unconfirmedPayment) {
        this.unconfirmedPayment = unconfirmedPayment;
    }

    public String getSourceId() {
        return sourceId;
    }

    @Override
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public Party getParty() {
        // The primitive key is boxed for equals. For example, if the last resolved key is 5 and
        // partyID is now 7, the party is loaded again; if both are 7, the cached object is
        // returned without touching the session.
        long __key = this.partyID;
        if (party__resolvedKey == null || !party__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, and only the paired assignment below is
            // synchronized, so the object and its key are always updated together. If no row
            // matches, null is cached against this key, and later calls return null without
            // another load until partyID changes.
            Party partyNew = daoSession.getPartyDao().load(__key);
            synchronized (this) {
                party = partyNew;
                party__resolvedKey = __key;
            }
        }
        return party;
    }

    @Override
    public void setParty(Party party) {
        // Null is rejected because partyID is a primitive and has no empty state to fall back on.
        if (party == null) {
            throw new DaoException("To-one property 'partyID' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.party = party;
            // The key is taken from the given party, and the resolved key is set to match, so the
            // next getParty returns this object without a database load.
            partyID = party.getId();
            party__resolvedKey = partyID;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public InvoiceResTable getInvoiceResTable() {
        // Here the key may be null. In that case invoiceResTable__resolvedKey also ends up null,
        // so the null check sends every call to the DAO again.
        Long __key = this.invoiceResTableId;
        if (invoiceResTable__resolvedKey == null
                || !invoiceResTable__resolvedKey.equals(__key)) {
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

    @Override
    public void setInvoiceResTable(InvoiceResTable invoiceResTable) {
        synchronized (this) {
            this.invoiceResTable = invoiceResTable;
            // Linking null clears the foreign key and the resolved key together; a non-null table
            // copies its id into both.
            invoiceResTableId = invoiceResTable == null ? null : invoiceResTable.getId();
            invoiceResTable__resolvedKey = invoiceResTableId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    @Override
    public FactConfig getFactConfig() {
        // The key may be null, as with invoiceResTableId; the load and cache steps below follow
        // the same rules.
        Long __key = this.factconfigid;
        if (factConfig__resolvedKey == null || !factConfig__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FactConfig factConfigNew = daoSession.getFactConfigDao().load(__key);
            synchronized (this) {
                factConfig = factConfigNew;
                factConfig__resolvedKey = __key;
            }
        }
        return factConfig;
    }

    @Override
    public void setFactConfig(FactConfig factConfig) {
        synchronized (this) {
            this.factConfig = factConfig;
            // Keeps factconfigid, factConfig and the resolved key consistent, so getFactConfig
            // skips the lookup afterwards.
            factconfigid = factConfig == null ? null : factConfig.getId();
            factConfig__resolvedKey = factconfigid;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<InvoiceDtl> getInvoiceDtlList() {
        // The null test outside the lock avoids locking once the list is loaded.
        if (invoiceDtlList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query selects detail rows by this invoice's id, so its result depends on id
            // having been set, for example after the invoice was inserted.
            List<InvoiceDtl> invoiceDtlListNew = daoSession.getInvoiceDtlDao()._queryInvoice_InvoiceDtlList(id);
            synchronized (this) {
                // Checked again under the lock. If two threads both ran the query, the first to
                // get here installs its list and the second result is discarded, so every caller
                // sees the same list object.
                if (invoiceDtlList == null) {
                    invoiceDtlList = invoiceDtlListNew;
                }
            }
        }
        return invoiceDtlList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Override
    public synchronized void resetInvoiceDtlList() {
        // Synchronized on the same monitor as the getter's inner block. The next getInvoiceDtlList
        // therefore queries again and does not return a stale list.
        invoiceDtlList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<InvoiceDtlArtSize> getInvoiceDtlArtSizeList() {
        if (invoiceDtlArtSizeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern as the detail list: the query runs outside the lock and is keyed
            // by this invoice's id.
            List<InvoiceDtlArtSize> invoiceDtlArtSizeListNew = daoSession.getInvoiceDtlArtSizeDao()._queryInvoice_InvoiceDtlArtSizeList(id);
            synchronized (this) {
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
    @Override
    public synchronized void resetInvoiceDtlArtSizeList() {
        invoiceDtlArtSizeList = null;
    }

    public List<InvoiceDtlSerial> getInvoiceDtlSerialList() {
        if (invoiceDtlSerialList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern, keyed by this invoice's id. The result stays cached until
            // resetInvoiceDtlSerialList.
            List<InvoiceDtlSerial> invoiceDtlSerialListNew = daoSession.getInvoiceDtlSerialDao()._queryInvoice_InvoiceDtlSerialList(id);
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
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Override
    public List<Cheque> getChequeList() {
        if (chequeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Fills the chequeList field, which is shared with the varargs overload and
            // setChequeList.
            List<Cheque> chequeListNew = daoSession.getChequeDao()._queryInvoice_ChequeList(id);
            synchronized (this) {
                if (chequeList == null) {
                    chequeList = chequeListNew;
                }
            }
        }
        return chequeList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Override
    public synchronized void resetChequeList() {
        chequeList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void delete() {
        // Fails fast with DaoException when no session is attached, because there is no DAO to
        // delegate to.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void update() {
        // Writes the current field values through the attached DAO. Cached relation objects and
        // lists are not written by this call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Override
    public void refresh() {
        // Reloads the column values from the database into this instance through the attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public List<DtlAttribute> getDtlAttributes() {
        // Runs a new query on every call, with no caching. The two where conditions are combined
        // with AND: rows must match the current user's companyId from GlobalClass.MyUserDef and
        // this invoice's id.
        return DB.dtlAttributeDao.queryBuilder()
                .where(DtlAttributeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        DtlAttributeDao.Properties.InvoiceId.eq(this.id))
                .build().list();
    }

    @Override
    public Class<?> getDtlEntity() {
        // Lets generic invoice logic learn the detail class without knowing the concrete entity.
        return InvoiceDtl.class;
    }

    @Override
    public String getStockinfluenceString() {
        // getStockinfluence() is unboxed for the comparison, so stockinfluence must be set before
        // this call. A value of 0 gives the buy string, and any other value, such as 1 or -1,
        // gives the sale string.
        if (this.getStockinfluence() == 0)
            return GlobalClass.getStringResource(R.string.invoiceBuy);
        else
            return GlobalClass.getStringResource(R.string.invoiceSale);
    }

    @Override
    public String getPartyTitle() {
        // Starts empty, so the result is "" when there is no party. This method also needs an
        // attached session if the party has not been resolved yet, because getParty throws
        // otherwise.
        String partyTitle = "";

        // Each getParty() call checks the resolved key again, but after the first call only the
        // first load touches the database.
        if (getParty() != null) {
            if (getParty().getName() != null)
                partyTitle += getParty().getName();

            // A space goes in front of the last name even when the name is null. For example, name
            // "A" with last name "B" gives "A B", name null with last name "B" gives " B", and
            // name "A" with last name null gives "A".
            if (getParty().getLastname() != null)
                partyTitle += " " + getParty().getLastname();
        }
        return partyTitle;
    }

    @Override
    public String getTableTitle() {
        // Returns "" both when no table is linked and when the linked table has no title;
        // otherwise it returns the title. It may load the table through the session, like
        // getInvoiceResTable.
        return (getInvoiceResTable() != null && getInvoiceResTable().getTitle() != null) ? getInvoiceResTable().getTitle() : "";
    }

    @Override
    public List<Cheque> getChequeList(Void... voids) {
        // Behaves like getChequeList() and shares the same cached chequeList field, so both
        // overloads return the same list once it is loaded.
        if (chequeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Cheque> chequeListNew = daoSession.getChequeDao()._queryInvoice_ChequeList(id);
            synchronized (this) {
                if (chequeList == null) {
                    chequeList = chequeListNew;
                }
            }
        }
        return chequeList;
    }

    @Override
    public void setDtlList(List<InvoiceDtl> _dtlList) {
        // Replaces the cached detail list directly. The next getInvoiceDtlList returns this list
        // without querying, and nothing is written to the database.
        this.invoiceDtlList = _dtlList;
    }

    @Override
    public void setChequeList(List<Cheque> _chequeList) {
        // Overwrites the shared cheque cache for both getChequeList overloads. A null argument
        // makes the next get query again.
        this.chequeList = _chequeList;
    }

    public Party getPartyRefreshed() {
        try {
            // Always queries by the current partyID, bypassing the cached party and its resolved
            // key, and leaves that cache unchanged.
            return DB.partyDao.queryBuilder()
                    .where(PartyDao.Properties.Id.eq(this.partyID))
                    .build()
                    .unique();
        } catch (DaoException ex) {
            // unique() returns null when no row matches and throws DaoException when more than one
            // row matches; that exception is turned into null here.
            return null;
        }
    }

    /**
     * Fills every persisted column in field order. It does not attach a session, load relations or
     * set type and reserveRequestDto, so __setDaoSession is still needed before any relation
     * access.
     */
    public Invoice(Long id, String guid, String title, String code, java.util.Date InvoiceDate, String InvoiceStrDate, Integer companyid, Boolean isexported, long partyID, Long invoiceResTableId, Integer stockinfluence, Integer saveState, Long factconfigid, Integer factstyle, java.util.Date actiondate, Double finalprice, Long serverid, String clientName, String clientMobile, Double depositprice, java.util.Date deliverydate, String deliverytime, String owner, Integer printconfigtype, Double depositPirceInCach, Double depositPirceInElectronic, Integer settlementDateDay, java.util.Date settlementDate, String historydesc, String cardtabledesc, Integer invoicecartabloperation, String cardtablestate, Integer cartablestateindicator, Integer settlementconfig, java.util.Date settlementcachdate, java.util.Date settlementchequedate, String posterminalno, String posmerchantid, String posserial, String postracenumber, String posamount, String posmaskedpan, String poserror, Boolean ispossucceed, String posdate, String postime, String clientsignature, Double discountprice, Double serverdiscountprice, Double servercommissionprice, Double visitordiscountprice, Double taxSum, Integer invtype, Boolean isInvoiceSettled, Boolean orderIsConvertedToInvoice, Double cashAmount, Double creditAmount, Double electronicAmount, String fundSarfasl, String accountSarfasl, Boolean isTakeaway, Boolean isOnlineFacture, Integer guestCount, String midManCode, Double customerDiscount, Double garconDiscount, Double totalPrice, String collector, String tableName, String typeChar, Double unconfirmedPayment, String sourceId) {
        this.id = id;
        // Goes through setGuid, not a direct assignment, so a null guid becomes a fresh random
        // UUID for every instance built this way.
        this.setGuid(guid);
        this.title = title;
        this.code = code;
        this.InvoiceDate = InvoiceDate;
        this.InvoiceStrDate = InvoiceStrDate;
        this.companyid = companyid;
        this.isexported = isexported;
        // Sets only the key. party__resolvedKey stays null, so the first getParty loads the party.
        this.partyID = partyID;
        this.invoiceResTableId = invoiceResTableId;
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
        this.discountprice = discountprice;
        this.serverdiscountprice = serverdiscountprice;
        this.servercommissionprice = servercommissionprice;
        this.visitordiscountprice = visitordiscountprice;
        this.taxSum = taxSum;
        this.invtype = invtype;
        this.isInvoiceSettled = isInvoiceSettled;
        this.orderIsConvertedToInvoice = orderIsConvertedToInvoice;
        this.cashAmount = cashAmount;
        this.creditAmount = creditAmount;
        this.electronicAmount = electronicAmount;
        this.fundSarfasl = fundSarfasl;
        this.accountSarfasl = accountSarfasl;
        this.isTakeaway = isTakeaway;
        this.isOnlineFacture = isOnlineFacture;
        this.guestCount = guestCount;
        this.midManCode = midManCode;
        this.customerDiscount = customerDiscount;
        this.garconDiscount = garconDiscount;
        this.totalPrice = totalPrice;
        this.collector = collector;
        this.tableName = tableName;
        this.typeChar = typeChar;
        this.unconfirmedPayment = unconfirmedPayment;
        this.sourceId = sourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns only what setReserveRequestDto stored on this in-memory instance; it is not loaded
     * from the database here.
     */
    public ReserveRequestDto getReserveRequestDto() {
        return reserveRequestDto;
    }

    public void setReserveRequestDto(ReserveRequestDto reserveRequestDto) {
        this.reserveRequestDto = reserveRequestDto;
    }

    public boolean isValid() {
        // Invalid only when there is neither a positive party key nor a positive table key. For
        // example, partyID 0 with a null table id gives false, partyID 0 with table id 3 gives
        // true, and partyID 5 with a null table id gives true.
        if (this.partyID <= 0 && (this.invoiceResTableId == null || this.invoiceResTableId <= 0)) {
            return false;
        }
        return true;
    }

}
