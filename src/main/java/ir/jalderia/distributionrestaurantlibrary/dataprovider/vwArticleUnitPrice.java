/*
 * Holds one row of the VW_ARTICLE_UNIT_PRICE view: one price slot of one article and unit for a
 * company. Every field is a wrapper type, so an SQL NULL can stay null. The full constructor takes
 * its values in the Properties ordinal order that vwArticleUnitPriceDao.readEntity passes them in.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "VW_ARTICLE_UNIT_PRICE".
 */
public class vwArticleUnitPrice implements Serializable {

    /**
     * This id is not unique across rows, because the view repeats the same _id for each price slot
     * of one source row.
     */
    private Long id;
    private Integer companyid;
    private Integer articleid;
    private Integer unitid;
    /**
     * The view produces values 1 to 10: priceno 1 comes from SalePrice, and priceno n above 1
     * comes from SalePrice(n-1).
     */
    private Integer priceno;
    private Double price;

    public vwArticleUnitPrice() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public vwArticleUnitPrice(Long id) {
        this.id = id;
    }

    public vwArticleUnitPrice(Long id, Integer companyid, Integer articleid, Integer unitid, Integer priceno, Double price) {
        this.id = id;
        this.companyid = companyid;
        this.articleid = articleid;
        this.unitid = unitid;
        this.priceno = priceno;
        this.price = price;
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

    public Integer getArticleid() {
        return articleid;
    }

    public void setArticleid(Integer articleid) {
        this.articleid = articleid;
    }

    public Integer getUnitid() {
        return unitid;
    }

    public void setUnitid(Integer unitid) {
        this.unitid = unitid;
    }

    public Integer getPriceno() {
        return priceno;
    }

    public void setPriceno(Integer priceno) {
        this.priceno = priceno;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
