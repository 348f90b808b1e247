package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Entity mapped to table "DTL_ATTRIBUTE": the amount of one attribute (variety) of the article
 * of an invoice line.
 */
public class DtlAttribute implements Serializable {

    private Long id;
    /** Not-null value. */
    private String guid;
    private Double amount;
    private Long companyid;
    private Long serverId;
    private long attrServerId;
    private String aCode;
    private long dtlId;
    private long invoiceId;
    private Integer priceIndex;

    /** Held in memory only: the attribute's name path, and the price and discount picked for it. */
    private String attrName;
    private Double selectedPrice;
    private Double selectedDiscount;

    public DtlAttribute() {
    }

    public DtlAttribute(Long id) {
        this.id = id;
    }

    public DtlAttribute(Long id, String guid, Double amount, Long companyid, Long serverId, long attrServerId, String aCode, long dtlId, long invoiceId, Integer priceIndex) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.amount = amount;
        this.companyid = companyid;
        this.serverId = serverId;
        this.attrServerId = attrServerId;
        this.aCode = aCode;
        this.dtlId = dtlId;
        this.invoiceId = invoiceId;
        this.priceIndex = priceIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getGuid() {
        return guid;
    }

    /** Not-null value; a null argument is replaced with a new random UUID. */
    public void setGuid(String guid) {
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public long getAttrServerId() {
        return attrServerId;
    }

    public void setAttrServerId(long attrServerId) {
        this.attrServerId = attrServerId;
    }

    public String getACode() {
        return aCode;
    }

    public void setACode(String aCode) {
        this.aCode = aCode;
    }

    public long getDtlId() {
        return dtlId;
    }

    public void setDtlId(long dtlId) {
        this.dtlId = dtlId;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Integer getPriceIndex() {
        return priceIndex;
    }

    public void setPriceIndex(Integer priceIndex) {
        this.priceIndex = priceIndex;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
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

    /** The article attribute this row counts, found by article code and attribute id; null if none. */
    public ArticleAttribute getArticleAttribute() {
        return DB.articleAttributeDao.getUnique(aCode, attrServerId);
    }

    /**
     * The price row of this attribute with this row's price index (any index when it has none);
     * null if none.
     */
    public ArticlePrice getArticleAttrPrice() {
        List<ArticlePrice> prices = DB.articlePriceDao.queryBuilder()
                .where(ArticlePriceDao.Properties.ArticleCode.eq(aCode),
                        ArticlePriceDao.Properties.AttrId.eq(attrServerId),
                        ArticlePriceDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .orderAsc(ArticlePriceDao.Properties.PriceIndex)
                .list();
        for (ArticlePrice price : prices) {
            if (priceIndex == null || priceIndex.equals(price.getPriceIndex())) {
                return price;
            }
        }
        return null;
    }

}
