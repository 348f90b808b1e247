/*
 * Holds one row of the ARTICLE_PRICE table as a plain mutable object with fourteen nullable boxed
 * fields, a getter and a setter for each, and three constructors. ArticlePriceDao builds it from a
 * cursor through the full constructor, or refills it through the setters, and reads it through the
 * getters when binding insert and update statements. Each field's Java type must therefore match
 * the column type declared in ArticlePriceDao.createTable. It implements Serializable, so a whole
 * instance can be written out with Java serialization.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "ARTICLE_PRICE": one price type (priceIndex) of an article, or of one
 * of its attributes when attrId is not 0.
 */
public class ArticlePrice implements Serializable {

    /**
     * Local row key stored in column _id. It is null until the row is inserted, and then
     * ArticlePriceDao.updateKeyAfterInsert writes the new row id back through setId.
     */
    private Long id;
    private Long serverId;
    /**
     * A null here is stored as SQL NULL, not as 0, so a query that tests attrId against 0 does not
     * match null rows.
     */
    private Long attrId;
    private String articleCode;
    private Integer priceIndex;
    private String sellPriceTitle;
    /**
     * The price fields are boxed Doubles, so a missing price stays null on the way in and out of
     * the REAL columns instead of turning into 0.0.
     */
    private Double sellPrice;
    private Double buyPrice;
    private Double minSellPrice;
    private Double maxSellPrice;
    private Double discountAmount;
    private Double discountPercent;
    /**
     * This is stored in an INTEGER column and read back with Cursor.getInt, so it stays within int
     * range.
     */
    private Integer isReceived;
    private Long companyid;

    public ArticlePrice() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public ArticlePrice(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow column order 0 to 13, which is the order ArticlePriceDao.readEntity
     * passes cursor values. Swapping two parameters of the same type, such as sellPrice and
     * buyPrice, still compiles but loads each value into the wrong field.
     */
    public ArticlePrice(Long id, Long serverId, Long attrId, String articleCode, Integer priceIndex, String sellPriceTitle, Double sellPrice, Double buyPrice, Double minSellPrice, Double maxSellPrice, Double discountAmount, Double discountPercent, Integer isReceived, Long companyid) {
        this.id = id;
        this.serverId = serverId;
        this.attrId = attrId;
        this.articleCode = articleCode;
        this.priceIndex = priceIndex;
        this.sellPriceTitle = sellPriceTitle;
        this.sellPrice = sellPrice;
        this.buyPrice = buyPrice;
        this.minSellPrice = minSellPrice;
        this.maxSellPrice = maxSellPrice;
        this.discountAmount = discountAmount;
        this.discountPercent = discountPercent;
        this.isReceived = isReceived;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getAttrId() {
        return attrId;
    }

    public void setAttrId(Long attrId) {
        this.attrId = attrId;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public Integer getPriceIndex() {
        return priceIndex;
    }

    public void setPriceIndex(Integer priceIndex) {
        this.priceIndex = priceIndex;
    }

    public String getSellPriceTitle() {
        return sellPriceTitle;
    }

    public void setSellPriceTitle(String sellPriceTitle) {
        this.sellPriceTitle = sellPriceTitle;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(Double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public Double getMinSellPrice() {
        return minSellPrice;
    }

    public void setMinSellPrice(Double minSellPrice) {
        this.minSellPrice = minSellPrice;
    }

    public Double getMaxSellPrice() {
        return maxSellPrice;
    }

    public void setMaxSellPrice(Double maxSellPrice) {
        this.maxSellPrice = maxSellPrice;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public Integer getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(Integer isReceived) {
        this.isReceived = isReceived;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

}
