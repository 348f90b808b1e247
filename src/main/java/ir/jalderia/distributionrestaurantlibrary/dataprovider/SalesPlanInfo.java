/*
 * Holds one SALES_PLAN_INFO row as six nullable, boxed fields with getters and setters and no
 * logic; SalesPlanInfoDao reads and writes it by column position.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "SALES_PLAN_INFO": a party that belongs to a named sales plan (read by
 * the VW_SALES_PLAN_INFO and VW_PARTY_SALES_PLAN_INFO views).
 */
public class SalesPlanInfo implements Serializable {

    private Long id;
    private String title;
    private Long partyid;
    /**
     * An Integer here, unlike the Long companyid of ResReserveTable; SalesPlanInfoDao binds it
     * with bindLong and reads it back with getInt.
     */
    private Integer companyid;
    private Integer isrecived;
    private Integer geopointtype;

    public SalesPlanInfo() {
    }

    public SalesPlanInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order 0 to 5 in which SalesPlanInfoDao.readEntity passes
     * the values, so both must change together.
     */
    public SalesPlanInfo(Long id, String title, Long partyid, Integer companyid, Integer isrecived, Integer geopointtype) {
        this.id = id;
        this.title = title;
        this.partyid = partyid;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.geopointtype = geopointtype;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPartyid() {
        return partyid;
    }

    public void setPartyid(Long partyid) {
        this.partyid = partyid;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    public Integer getGeopointtype() {
        return geopointtype;
    }

    public void setGeopointtype(Integer geopointtype) {
        this.geopointtype = geopointtype;
    }

}
