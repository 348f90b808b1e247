/*
 * Holds one row of price data as a serializable bean with no behaviour of its own. The row has a
 * local id, server and attribute ids, an article code, a sell-price id and value, buy, minimum and
 * maximum sell prices, a discount amount and percent, a received value and a company id. Instances
 * are filled through the full constructor or the setters and read back through the getters.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "ATTR_PRICE_TYPE", read and written by AttrPriceTypeDao.
 */
public class AttrPriceType implements Serializable {

    /**
     * Boxed so it can be null; getId returns null until the constructor or setId supplies a value.
     */
    private Long id;
    /**
     * serverId and attrId are primitives, so they read as 0 rather than null when never set.
     */
    private long serverId;
    private long attrId;
    /** Not-null value. */
    private String articleCode;
    private Integer sellPriceId;
    /**
     * All price and discount fields are boxed Doubles and may be null. No relation between them,
     * such as the minimum not exceeding the maximum, is enforced here.
     */
    private Double sellPriceValue;
    private Double buyPrice;
    private Double minSellPrice;
    private Double maxSellPrice;
    private Double discountAmount;
    private Double discountPercent;
    private Integer isReceived;
    /**
     * Held as Long here, while Bank and ArticleUnitGroup hold their companyid as Integer.
     */
    private Long companyid;

    public AttrPriceType() {
    }

    public AttrPriceType(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument exactly as given, with no defaulting; unlike the guid beans, a null
     * articleCode is stored as null.
     */
    public AttrPriceType(Long id, long serverId, long attrId, String articleCode, Integer sellPriceId, Double sellPriceValue, Double buyPrice, Double minSellPrice, Double maxSellPrice, Double discountAmount, Double discountPercent, Integer isReceived, Long companyid) {
        this.id = id;
        this.serverId = serverId;
        this.attrId = attrId;
        this.articleCode = articleCode;
        this.sellPriceId = sellPriceId;
        this.sellPriceValue = sellPriceValue;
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

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getAttrId() {
        return attrId;
    }

    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }

    /** Not-null value. */
    public String getArticleCode() {
        return articleCode;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public Integer getSellPriceId() {
        return sellPriceId;
    }

    public void setSellPriceId(Integer sellPriceId) {
        this.sellPriceId = sellPriceId;
    }

    public Double getSellPriceValue() {
        return sellPriceValue;
    }

    public void setSellPriceValue(Double sellPriceValue) {
        this.sellPriceValue = sellPriceValue;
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
