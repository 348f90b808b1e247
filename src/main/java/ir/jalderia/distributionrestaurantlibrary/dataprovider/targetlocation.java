package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "TARGETLOCATION". Only the company column is known: the table is
 * created, migrated and cleared per company, and nothing reads it yet.
 */
public class targetlocation implements Serializable {

    private Long id;
    private Integer companyid;

    public targetlocation() {
    }

    public targetlocation(Long id) {
        this.id = id;
    }

    public targetlocation(Long id, Integer companyid) {
        this.id = id;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

}
