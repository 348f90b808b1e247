/*
 * Holds one row of the ATTR_SELL_PRICE table as a serializable object, with one field per column
 * in the same order. AttrSellPriceDao builds instances with the full constructor when reading,
 * reads the getters when binding, and writes the generated key back through setId. No setter
 * checks or converts its value.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

public class AttrSellPrice implements Serializable,Cloneable {
    /**
     * Null until the row is inserted; AttrSellPriceDao then sets it to the generated row id and
     * uses it as the key.
     */
    private Long id;
    /**
     * serverId and attrId are primitives, so they hold 0 after the no-argument constructor and are
     * always written, matching their NOT NULL columns.
     */
    private long serverId;
    private long attrId;
    /**
     * Must be non-null before the object is inserted through AttrSellPriceDao, whose bind step
     * rejects a null article code.
     */
    private String articleCode;
    /**
     * This field and the boxed fields below may be null; the DAO writes null as SQL NULL and reads
     * NULL back as null.
     */
    private Integer sellPriceId;
    private Double sellPriceValue;
    private Double buyPrice;
    private Double minSellPrice;
    private Double maxSellPrice;
    private Double discountAmount;
    private Double discountPercent;
    private Integer isReceived;
    private Long companyid;

    /**
     * Leaves the boxed fields and articleCode null, and serverId and attrId at 0.
     */
    public AttrSellPrice() {
    }

    public AttrSellPrice(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order, which is the order AttrSellPriceDao.readEntity
     * passes cursor values in.
     */
    public AttrSellPrice(Long id, long serverId, long attrId, String articleCode, Integer sellPriceId, Double sellPriceValue, Double buyPrice, Double minSellPrice, Double maxSellPrice, Double discountAmount, Double discountPercent, Integer isReceived, Long companyid) {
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

    public String getArticleCode() {
        return articleCode;
    }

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
