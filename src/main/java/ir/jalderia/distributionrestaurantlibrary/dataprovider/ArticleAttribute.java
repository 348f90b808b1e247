/*
 * Holds one article attribute row together with in-memory selection state. The first twelve fields
 * mirror ARTICLE_ATTRIBUTE columns and are filled by ArticleAttributeDao through the full
 * constructor or setters; dtlServerId, selectedAmount, selectedPrice, selectedDiscount,
 * selectedPriceIndex and treeName have no column and live only in memory, set by callers and by
 * queryAllByACodeWithSelectedAmount. toDtlAttribute copies that selection into a DtlAttribute, and
 * getArticleAttrPrices looks up matching price rows by aCode and attrId.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Entity mapped to table "ARTICLE_ATTRIBUTE".
 */
public class ArticleAttribute implements Serializable, Cloneable {

    /**
     * Null until the row is inserted; the DAO then writes the assigned _id back through setId.
     */
    private Long id;
    /**
     * Not-null value.
     */
    private String guid;
    private long serverId;
    /**
     * Not-null value.
     */
    private String aCode;
    private long attrId;
    private double quantity;
    private double min;
    private double max;
    /**
     * Not-null value.
     */
    private String idc;
    private int selected;
    private Integer isReceived;
    private Long companyid;

    private Long dtlServerId;
    /**
     * Starts at 0, so an attribute that never had an amount selected converts to a detail with
     * amount 0.
     */
    private double selectedAmount = 0;
    private Double selectedPrice;
    private Double selectedDiscount;
    private Integer selectedPriceIndex;
    private String treeName;

    public ArticleAttribute() {
    }

    public ArticleAttribute(Long id) {
        this.id = id;
    }

    public ArticleAttribute(Long id, String guid, long serverId, String aCode, long attrId, double quantity, double min, double max, String idc, int selected, Integer isReceived, Long companyid) {
        this.id = id;
        // Goes through setGuid so a null guid from the caller becomes a random UUID instead of
        // breaking the NOT NULL GUID column.
        this.setGuid(guid);
        this.serverId = serverId;
        this.aCode = aCode;
        this.attrId = attrId;
        this.quantity = quantity;
        this.min = min;
        this.max = max;
        this.idc = idc;
        this.selected = selected;
        this.isReceived = isReceived;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Not-null value.
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Not-null value; a random UUID is used when null is given.
     */
    public void setGuid(String value) {
        // Each call with null generates a new UUID, so the GUID changes unless the existing value
        // is passed back in.
        guid = value != null ? value : UUID.randomUUID().toString();
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /**
     * Not-null value.
     */
    public String getACode() {
        return aCode;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setACode(String aCode) {
        this.aCode = aCode;
    }

    public long getAttrId() {
        return attrId;
    }

    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    /**
     * Not-null value.
     */
    public String getIdc() {
        return idc;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setIdc(String idc) {
        this.idc = idc;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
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

    public double getSelectedAmount() {
        return selectedAmount;
    }

    public void setSelectedAmount(Double amount) {
        this.selectedAmount = amount;
    }

    public Double getSelectedPrice() {
        return selectedPrice;
    }

    public void setSelectedPrice(Double selectedPrice) {
        this.selectedPrice = selectedPrice;
    }

    public Double getSelectedDiscount() {
        return selectedDiscount;
    }

    public void setSelectedDiscount(Double selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
    }

    public Integer getSelectedAttrPriceIndex() {
        return selectedPriceIndex;
    }

    public void setSelectedAttrPriceIndex(Integer selectedPriceIndex) {
        this.selectedPriceIndex = selectedPriceIndex;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public DtlAttribute toDtlAttribute() {
        // The new detail receives two leading nulls, selectedAmount, the company id read from
        // GlobalClass.MyUserDef at call time, dtlServerId, attrId, aCode, two zero longs and
        // selectedPriceIndex; dtlServerId stays null unless setDtlServerId was called first.
        DtlAttribute tmpAttr =  new DtlAttribute(null, null, Double.valueOf(this.selectedAmount), Long.valueOf(GlobalClass.MyUserDef.companyId), dtlServerId, this.attrId, this.aCode, 0L, 0L, this.selectedPriceIndex);
        tmpAttr.setAttrName(this.treeName);
        tmpAttr.setSelectedPrice(this.selectedPrice);
        tmpAttr.setSelectedDiscount(this.selectedDiscount);
        return tmpAttr;
    }

    public void setDtlServerId(Long dtlServerId) {
        this.dtlServerId = dtlServerId;
    }

    public List<ArticlePrice> getArticleAttrPrices() {
        // Runs a new query on every call and returns the price rows whose article code equals
        // aCode and whose attribute id equals attrId, both conditions together; the list is empty
        // when none match.
        return DB.articlePriceDao.queryBuilder().where(ArticlePriceDao.Properties.ArticleCode.eq(this.aCode), ArticlePriceDao.Properties.AttrId.eq(this.attrId)).build().list();
    }

    @Override
    public ArticleAttribute clone() throws CloneNotSupportedException {
        // Object.clone copies each field, so the copy shares the same String and boxed-number
        // objects, which are immutable; setting selection values on the copy leaves the original
        // unchanged.
        return (ArticleAttribute) super.clone();
    }
}
