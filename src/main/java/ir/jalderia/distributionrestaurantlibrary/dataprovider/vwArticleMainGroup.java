/*
 * Holds one main group row as three nullable fields, id, mgroup and companyid, set through the
 * constructors or setters with no checks.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to view "VW_ARTICLE_MAIN_GROUP": one main group title of the article groups.
 */
public class vwArticleMainGroup implements Serializable {

    private Long id;
    /**
     * Plain text with no length or uniqueness check.
     */
    private String mgroup;
    private Integer companyid;

    public vwArticleMainGroup() {
    }

    public vwArticleMainGroup(Long id) {
        this.id = id;
    }

    /**
     * Stores all three arguments as given; the no-argument and id-only constructors leave the
     * remaining fields null.
     */
    public vwArticleMainGroup(Long id, String mgroup, Integer companyid) {
        this.id = id;
        this.mgroup = mgroup;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMgroup() {
        return mgroup;
    }

    public void setMgroup(String mgroup) {
        this.mgroup = mgroup;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

}
