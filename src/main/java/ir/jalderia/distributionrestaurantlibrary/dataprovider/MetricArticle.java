/*
 * Serializable entity for the METRIC_ARTICLE table, with every field a nullable wrapper that
 * MetricArticleDao binds and reads by column position. getArticle resolves the related Article on
 * each call by querying the shared DB.articleDao with this row's article code and company id.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

public class MetricArticle implements Serializable {

    private Long id;
    private String articleCode;
    private String invoiceCodeTypeIndex;
    private Double remainLength;
    private Double buyPrice;
    private Long companyid;
    private Integer isrecived;

    public MetricArticle() {
    }

    public MetricArticle(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order MetricArticleDao.readEntity reads.
     */
    public MetricArticle(Long id, String articleCode, String invoiceCodeTypeIndex, Double remainLength, Double buyPrice, Long companyid, Integer isrecived) {
        this.id = id;
        this.articleCode = articleCode;
        this.invoiceCodeTypeIndex = invoiceCodeTypeIndex;
        this.remainLength = remainLength;
        this.buyPrice = buyPrice;
        this.companyid = companyid;
        this.isrecived = isrecived;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getInvoiceCodeTypeIndex() {
        return this.invoiceCodeTypeIndex;
    }

    public void setInvoiceCodeTypeIndex(String invoiceCodeTypeIndex) {
        this.invoiceCodeTypeIndex = invoiceCodeTypeIndex;
    }

    public Double getRemainLength() {
        return remainLength;
    }

    public void setRemainLength(Double remainLength) {
        this.remainLength = remainLength;
    }

    public Double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(Double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    /**
     * Runs a query on every call and caches nothing; unique() returns null when no article matches
     * and throws DaoException when several do.
     */
    public Article getArticle() {
        return DB.articleDao.queryBuilder().
                where(ArticleDao.Properties.Code.eq(articleCode),
                        ArticleDao.Properties.Companyid.eq(companyid)).
                unique();
    }
}
