/*
 * Declares the contract for an invoice header, parameterised by its detail type T. It covers
 * dates, party, table, configuration, payment amounts and cheques, deposits, tax and final price,
 * cartable state, export flags and the pos-prefixed transaction fields. As in DtlEntity, nearly
 * every member has a default that returns null or -1L, or does nothing and ignores its argument,
 * so an implementer supplies only the data it keeps. Five methods lack defaults:
 * getInvoiceDtlList, resetInvoiceDtlList, setDtlList, setChequeList and getDtlEntity. The defaults
 * of refresh, update and delete do nothing, so persistence happens only where an implementer
 * overrides them.
 */
package ir.jalderia.distributionrestaurantlibrary.invoicelogic;

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DaoSession;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfig;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSize;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceResTable;
import ir.jalderia.tncFramework.dataprovider.Party;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * T ties the header to one detail implementation, so getInvoiceDtlList and setDtlList work on that
 * type without casts.
 */
public interface MainEntity<T extends DtlEntity> extends Serializable {

    default Long getId() {
        return null;
    }

    default void setId(Long id) {
    }

    default Long getInvoiceResTableId() {
        return null;
    }

    default void setInvoiceResTableId(Long invoiceResTableId) {
    }

    /**
     * Invoice date, action date and the string form invoiceStrDate are separate members; no
     * default derives one from another.
     */
    default Date getInvoiceDate() {
        return null;
    }

    default void setInvoiceDate(Date invoiceDate) {
    }

    default Date getActiondate() {
        return null;
    }

    default void setActiondate(Date actiondate) {
    }

    default String getInvoiceStrDate() {
        return null;
    }

    default void setInvoiceStrDate(String invoiceStrDate) {
    }

    default Long getFactconfigid() {
        return null;
    }

    default void setFactconfigid(Long factconfigid) {
    }

    default String getCode() {
        return null;
    }

    default void setCode(String code) {
    }

    default Long getServerid() {
        return null;
    }

    default void setServerid(Long serverid) {
    }

    default Integer getCompanyid() {
        return null;
    }

    default void setCompanyid(Integer companyid) {
    }

    /**
     * Credit, cash and electronic amounts are separate accessors; no default sums them or checks
     * them against getFinalprice.
     */
    default Double getCreditAmount() {
        return null;
    }

    default void setCreditAmount(Double creditAmount) {
    }

    default Double getCashAmount() {
        return null;
    }

    default void setCashAmount(Double cashAmount) {
    }

    default Double getElectronicAmount() {
        return null;
    }

    default void setElectronicAmount(Double electronicAmount) {
    }

    default String getTitle() {
        return null;
    }

    default void setTitle(String title) {
    }

    default Integer getStockinfluence() {
        return null;
    }

    default void setStockinfluence(Integer stockinfluence) {
    }

    default void setServercommissionprice(Double servercommissionprice) {
    }

    default Double getServercommissionprice() {
        return null;
    }

    default void setServerdiscountprice(Double serverdiscountprice) {
    }

    default Double getServerdiscountprice() {
        return null;
    }

    default void setDiscountprice(Double discountprice) {
    }

    default Double getDiscountprice() {
        return null;
    }

    default String getGuid() {
        return null;
    }

    default void setGuid(String guid) {
    }

    default Integer getFactstyle() {
        return null;
    }

    default void setFactstyle(Integer factstyle) {
    }

    default Date getSettlementcachdate() {
        return null;
    }

    default void setSettlementcachdate(Date settlementcachdate) {
    }

    default Date getSettlementchequedate() {
        return null;
    }

    default void setSettlementchequedate(Date settlementchequedate) {
    }

    default Integer getSettlementconfig() {
        return null;
    }

    default void setSettlementconfig(Integer settlementconfig) {
    }

    default Integer getPrintconfigtype() {
        return null;
    }

    default void setPrintconfigtype(Integer printconfigtype) {
    }

    default Date getDeliverydate() {
        return null;
    }

    default void setDeliverydate(Date deliverydate) {
    }

    default String getDeliverytime() {
        return null;
    }

    default void setDeliverytime(String deliverytime) {
    }

    /**
     * Abstract: every implementer must return its own detail list of type T.
     */
    List<T> getInvoiceDtlList();

    void resetInvoiceDtlList();

    void setDtlList(List<T> dtlList);

    default InvoiceResTable getInvoiceResTable() {
        return null;
    }

    default void setInvoiceResTable(InvoiceResTable currentInvoiceResTable) {
    }

    default FactConfig getFactConfig() {
        return null;
    }

    default void setFactConfig(FactConfig currentFactconfig) {
    }

    default Party getParty() {
        return null;
    }

    /**
     * Primitive long, so -1L marks "no party" where null could not be returned. getParty defaults
     * to null independently of this.
     */
    default long getPartyID() {
        return -1L;
    }

    default void setParty(Party party) {
    }

    default void setPartyID(long id) {
    }

    default String getOwner() {
        return null;
    }

    default void setOwner(String owner) {
    }

    default String getAccountSarfasl() {
        return null;
    }

    default void setAccountSarfasl(String accountSarfasl) {
    }

    default String getFundSarfasl() {
        return null;
    }

    default void setFundSarfasl(String fundSarfasl) {
    }

    default Integer getSaveState() {
        return null;
    }

    default void setSaveState(Integer saveState) {
    }

    default String getClientName() {
        return null;
    }

    default void setClientName(String clientName) {
    }

    default String getClientsignature() {
        return null;
    }

    default void setClientsignature(String clientsignature) {
    }

    /**
     * The deposit total and its cash and electronic parts are three independent accessors, with no
     * default relation between them.
     */
    default void setDepositprice(Double depositprice) {
    }

    default Double getDepositprice() {
        return null;
    }

    default void setDepositPirceInCach(Double depositPirceInCach) {
    }

    default Double getDepositPirceInCach() {
        return null;
    }

    default void setDepositPirceInElectronic(Double depositPirceInElectronic) {
    }

    default Double getDepositPirceInElectronic() {
        return null;
    }

    default void setTaxSum(Double taxSum) {
    }

    default Double getTaxSum() {
        return null;
    }

    default void setFinalprice(Double finalprice) {
    }

    default Double getFinalprice() {
        return null;
    }

    default void setInvtype(Integer invoicetype) {
    }

    default Integer getInvtype() {
        return null;
    }

    /**
     * Two overloads exist. A call with no arguments resolves to this plain overload, because Java
     * tries non-varargs methods before the Void... form. Both defaults return null.
     */
    default List<Cheque> getChequeList() {
        return null;
    }

    default List<Cheque> getChequeList(Void... params) {
        return null;
    }

    /**
     * Empty default. Calling refresh, update or delete on an implementer that does not override
     * them changes nothing and raises no error.
     */
    default void refresh() {
    }

    /**
     * Abstract, although getChequeList has a default.
     */
    void setChequeList(List<Cheque> chequeList);

    default String getTableTitle() {
        return null;
    }

    default String getPartyTitle() {
        return null;
    }

    default void setHistorydesc(String historydesc) {
    }

    default String getHistorydesc() {
        return null;
    }

    default void resetChequeList() {
    }

    /**
     * Only a getter exists; no default maps getStockinfluence to text.
     */
    default String getStockinfluenceString() {
        return null;
    }

    /**
     * Empty default here, whereas DtlEntity makes its __setDaoSession abstract.
     */
    default void __setDaoSession(DaoSession daoSession) {
    }

    default void delete() {
    }

    default void update() {
    }

    default void setSourceId(String sourceId) {
    }

    default Date getSettlementDate() {
        return null;
    }

    default void setSettlementDate(Date settlementDate) {
    }

    default Integer getSettlementDateDay() {
        return null;
    }

    default void setSettlementDateDay(Integer settlementDateDay) {
    }

    /**
     * The Integer indicator and the String state for the cartable are independent; no default
     * keeps them consistent.
     */
    default Integer getCartablestateindicator() {
        return null;
    }

    default void setCartablestateindicator(Integer cartablestateindicator) {
    }

    default String getCardtablestate() {
        return null;
    }

    default void setCardtablestate(String cardtablestate) {
    }

    default String getCardtabledesc() {
        return null;
    }

    default void setCardtabledesc(String cardtabledesc) {
    }

    default Integer getInvoicecartabloperation() {
        return null;
    }

    default void setInvoicecartabloperation(Integer invoicecartabloperation) {
    }

    default void setIsexported(Boolean isexported) {
    }

    default Boolean getIsexported() {
        return null;
    }

    default void setIspossucceed(Boolean ispossucceed) {
    }

    default Boolean getIspossucceed() {
        return null;
    }

    /**
     * All the pos fields are Strings, including posamount, posdate and postime, so no numeric or
     * date parsing happens through these accessors.
     */
    default void setPosref(String posref) {
    }

    default String getPosref() {
        return null;
    }

    default void setPosreservenumber(String posreservenumber) {
    }

    default String getPosreservenumber() {
        return null;
    }

    default void setPosmaskedpan(String posmaskedpan) {
    }

    default String getPosmaskedpan() {
        return null;
    }

    default void setPosrrn(String posrrn) {
    }

    default String getPosrrn() {
        return null;
    }

    default void setPoserror(String poserror) {
    }

    default String getPoserror() {
        return null;
    }

    default void setPosamount(String posamount) {
    }

    default String getPosamount() {
        return null;
    }

    default void setPosdate(String posdate) {
    }

    default String getPosdate() {
        return null;
    }

    default void setPostime(String posdate) {
    }

    default String getPostime() {
        return null;
    }

    default void setPostracenumber(String postracenumber) {
    }

    default String getPostracenumber() {
        return null;
    }

    default void setPosterminalno(String posterminalno) {
    }

    default String getPosterminalno() {
        return null;
    }

    default void setPosmerchantid(String posmerchantid) {
    }

    default String getPosmerchantid() {
        return null;
    }

    default void setPosserial(String posserial) {
    }

    default String getPosserial() {
        return null;
    }

    /**
     * Setter-only members, such as this one, setUnknownarttitle, setClientMobile and setSourceId,
     * have no getter on the interface. A value written through them cannot be read back through
     * it.
     */
    default void setUnknownartcode(Integer unknownartcode) {
    }

    default void setUnknownarttitle(String unknownarttitle) {
    }

    default void setClientMobile(String clientMobile) {
    }

    /**
     * Header-level size list, separate from each detail's own getInvoiceDtlArtSizeList.
     */
    default List<InvoiceDtlArtSize> getInvoiceDtlArtSizeList() {
        return null;
    }

    default void resetInvoiceDtlArtSizeList() {
    }

    /**
     * Returns a Class because T is erased at run time; this lets callers learn the detail type of
     * a header instance.
     */
    Class<?> getDtlEntity();

    default List<DtlAttribute> getDtlAttributes() {
        return null;
    }
}
