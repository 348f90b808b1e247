package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to view "VW_SALES_PLAN_INFO": the title of one sales plan of a company.
 */
public class vwSalesPlanInfo implements Serializable {

    private Integer companyid;
    private String title;

    public vwSalesPlanInfo() {
    }

    public vwSalesPlanInfo(Integer companyid, String title) {
        this.companyid = companyid;
        this.title = title;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
