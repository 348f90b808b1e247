/*
 * Holds one row of the VW_INVOICE view as a plain serializable object, with a getter and a setter
 * for each of its eighteen fields and no other logic. Every field is a wrapper or a String, so any
 * of them can be null. Nothing is validated or derived: prices, flags, text and ids are stored and
 * returned exactly as set. The full constructor takes its values in field declaration order, so
 * code that fills it from columns by position must supply them in that order.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "VW_INVOICE".
 */
public class vwInvoice implements Serializable {

    /**
     * This is the only field the one-argument constructor sets.
     */
    private Long id;
    private String code;
    /**
     * Kept as a String and never parsed, so sorting or comparing invoices by date depends on the
     * text format of whatever value is set.
     */
    private String date;
    private String partyname;
    private String tablename;
    /**
     * A Boolean that can be null; unboxing it in a condition such as if (getIsexported()) throws a
     * NullPointerException.
     */
    private Boolean isexported;
    /**
     * The stockinfluence text and stockinfluenceid are separate fields, and setting one does not
     * update the other.
     */
    private String stockinfluence;
    private Integer factstyle;
    /**
     * A Long, unlike the Integer ids below, so it can hold values outside the int range.
     */
    private Long serverid;
    /**
     * finalprice and the three discount and commission prices below are independent doubles; none
     * is computed from another here.
     */
    private Double finalprice;
    private Integer companyid;
    private String historydesc;
    private String cardtablestate;
    private Double discountprice;
    private Double serverdiscountprice;
    private Double servercommissionprice;
    private Integer factconfigid;
    private Integer stockinfluenceid;

    /**
     * Leaves every field null.
     */
    public vwInvoice() {
    }

    public vwInvoice(Long id) {
        this.id = id;
    }

    /**
     * The eighteen arguments are assigned one-to-one. Several share a type, so swapping two String
     * or Double arguments still compiles but stores the values in the wrong fields.
     */
    public vwInvoice(Long id, String code, String date, String partyname, String tablename, Boolean isexported, String stockinfluence, Integer factstyle, Long serverid, Double finalprice, Integer companyid, String historydesc, String cardtablestate, Double discountprice, Double serverdiscountprice, Double servercommissionprice, Integer factconfigid, Integer stockinfluenceid) {
        this.id = id;
        this.code = code;
        this.date = date;
        this.partyname = partyname;
        this.tablename = tablename;
        this.isexported = isexported;
        this.stockinfluence = stockinfluence;
        this.factstyle = factstyle;
        this.serverid = serverid;
        this.finalprice = finalprice;
        this.companyid = companyid;
        this.historydesc = historydesc;
        this.cardtablestate = cardtablestate;
        this.discountprice = discountprice;
        this.serverdiscountprice = serverdiscountprice;
        this.servercommissionprice = servercommissionprice;
        this.factconfigid = factconfigid;
        this.stockinfluenceid = stockinfluenceid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    /**
     * Returns the stored wrapper, which may be null.
     */
    public Boolean getIsexported() {
        return isexported;
    }

    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
    }

    public String getStockinfluence() {
        return stockinfluence;
    }

    public void setStockinfluence(String stockinfluence) {
        this.stockinfluence = stockinfluence;
    }

    public Integer getFactstyle() {
        return factstyle;
    }

    public void setFactstyle(Integer factstyle) {
        this.factstyle = factstyle;
    }

    public Long getServerid() {
        return serverid;
    }

    public void setServerid(Long serverid) {
        this.serverid = serverid;
    }

    public Double getFinalprice() {
        return finalprice;
    }

    /**
     * Stores the value as given, without rounding, so any floating-point error in the caller's
     * arithmetic is kept.
     */
    public void setFinalprice(Double finalprice) {
        this.finalprice = finalprice;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getHistorydesc() {
        return historydesc;
    }

    public void setHistorydesc(String historydesc) {
        this.historydesc = historydesc;
    }

    public String getCardtablestate() {
        return cardtablestate;
    }

    public void setCardtablestate(String cardtablestate) {
        this.cardtablestate = cardtablestate;
    }

    public Double getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(Double discountprice) {
        this.discountprice = discountprice;
    }

    public Double getServerdiscountprice() {
        return serverdiscountprice;
    }

    /**
     * Setting this value does not change finalprice or discountprice.
     */
    public void setServerdiscountprice(Double serverdiscountprice) {
        this.serverdiscountprice = serverdiscountprice;
    }

    public Double getServercommissionprice() {
        return servercommissionprice;
    }

    public void setServercommissionprice(Double servercommissionprice) {
        this.servercommissionprice = servercommissionprice;
    }

    public Integer getFactconfigid() {
        return factconfigid;
    }

    public void setFactconfigid(Integer factconfigid) {
        this.factconfigid = factconfigid;
    }

    public Integer getStockinfluenceid() {
        return stockinfluenceid;
    }

    public void setStockinfluenceid(Integer stockinfluenceid) {
        this.stockinfluenceid = stockinfluenceid;
    }

}
