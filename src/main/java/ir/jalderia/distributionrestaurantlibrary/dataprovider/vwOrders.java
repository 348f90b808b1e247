/*
 * Holds one order row from the view as eight nullable fields, which vwOrdersDao fills by column
 * position through the full constructor or the setters, so the constructor's argument order must
 * match the view's column order.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to view "VW_ORDERS": an order with its party's name, the list counterpart of
 * vwInvoice.
 */
public class vwOrders implements Serializable {

    private Long id;
    private String code;
    /**
     * Kept as the text the view supplies; nothing here parses it, so sorting by it compares
     * strings.
     */
    private String date;
    /**
     * Null when the order has no matching party, or when either the name or the last name is
     * missing, since the view joins them with ||.
     */
    private String partyname;
    /**
     * Boolean with null allowed; the DAO stores true as 1 and false as 0.
     */
    private Boolean isexported;
    private Long serverid;
    /**
     * Double, so null and 0.0 are different values.
     */
    private Double finalprice;
    private Integer companyid;

    public vwOrders() {
    }

    public vwOrders(Long id) {
        this.id = id;
    }

    public vwOrders(Long id, String code, String date, String partyname, Boolean isexported, Long serverid, Double finalprice, Integer companyid) {
        this.id = id;
        this.code = code;
        this.date = date;
        this.partyname = partyname;
        this.isexported = isexported;
        this.serverid = serverid;
        this.finalprice = finalprice;
        this.companyid = companyid;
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

    public Boolean getIsexported() {
        return isexported;
    }

    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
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

    public void setFinalprice(Double finalprice) {
        this.finalprice = finalprice;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

}
