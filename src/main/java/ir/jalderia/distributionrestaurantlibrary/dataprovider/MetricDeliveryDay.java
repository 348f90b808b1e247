/*
 * Serializable data holder for a delivery time tied to an article. It keeps the article both as a
 * code and as a numeric articleId, together with a company id and a received flag. It has plain
 * getters and setters and no database logic of its own.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

public class MetricDeliveryDay implements Serializable{

    private Long id;
    private String uniqueCode;
    private String articleCode;
    private String deliveryTime;
    /**
     * Nullable, unlike articleId, so it can be left unset.
     */
    private Long deliveryTimeId;
    private Long companyid;
    private Integer isrecived;
    /**
     * Primitive long, so it is 0 rather than null whenever it has not been set.
     */
    private long articleId;

    /**
     * Leaves every reference field null and articleId 0.
     */
    public MetricDeliveryDay() {
    }

    /**
     * Sets only the id; articleId stays 0.
     */
    public MetricDeliveryDay(Long id) {
        this.id = id;
    }

    /**
     * Sets every field; articleId is a primitive long, so a Long argument that is null throws
     * NullPointerException on unboxing.
     */
    public MetricDeliveryDay(Long id, String uniqueCode, String articleCode, String deliveryTime, Long deliveryTimeId, Long companyid, Integer isrecived, long articleId) {
        this.id = id;
        this.uniqueCode = uniqueCode;
        this.articleCode = articleCode;
        this.deliveryTime = deliveryTime;
        this.deliveryTimeId = deliveryTimeId;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.articleId = articleId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Long getDeliveryTimeId() {
        return deliveryTimeId;
    }

    public void setDeliveryTimeId(Long deliveryTimeId) {
        this.deliveryTimeId = deliveryTimeId;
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

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }
}
