/*
 * Holds one unit row for an article as seven nullable fields, set through the constructors or
 * setters without checks or derived values; the full constructor takes its arguments in field
 * declaration order.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to view "VW_ARTICLE_UNIT": a unit an article is sold in.
 */
public class vwArticleUnit implements Serializable {

    private Long id;
    private String title;
    private String code;
    private Integer companyid;
    /**
     * Integer, not Boolean, so any int value or null is accepted; this class attaches no meaning
     * to particular values.
     */
    private Integer isrecived;
    /**
     * No range check: zero, negative values and null are stored as given, so code that multiplies
     * or divides by it must handle them.
     */
    private Double coefficient;
    /**
     * Integer key, held as given; nothing here checks that a matching article exists.
     */
    private Integer articleid;

    public vwArticleUnit() {
    }

    public vwArticleUnit(Long id) {
        this.id = id;
    }

    public vwArticleUnit(Long id, String title, String code, Integer companyid, Integer isrecived, Double coefficient, Integer articleid) {
        this.id = id;
        this.title = title;
        this.code = code;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.coefficient = coefficient;
        this.articleid = articleid;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Double getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(Double coefficient) {
        this.coefficient = coefficient;
    }

    public Integer getArticleid() {
        return articleid;
    }

    public void setArticleid(Integer articleid) {
        this.articleid = articleid;
    }

}
