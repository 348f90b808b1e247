/*
 * Holds one row of the ARTICLE_SIZE table: a guid, an article code, a row index, a size code, an
 * amount, and two integer flags. The full constructor routes guid through setGuid, which replaces
 * null with a random UUID string. ArticleSizeDao relies on this when it binds the guid column
 * without a null check.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "ARTICLE_SIZE": the stock of one size of an article.
 */
public class ArticleSize implements Serializable {

    /**
     * Local key in column _id. ArticleSizeDao.updateKeyAfterInsert sets it after an insert.
     */
    private Long id;
    /** Not-null value. */
    private String guid;
    private String artcode;
    private Integer rowindex;
    private String sizecode;
    /**
     * A boxed Double, so a missing amount stays null in the REAL column instead of becoming 0.0.
     */
    private Double amount;
    private Integer companyid;
    private Integer isrecived;

    public ArticleSize() {
    }

    /**
     * Sets only the key. Every other field keeps its Java default.
     */
    public ArticleSize(Long id) {
        this.id = id;
    }

    public ArticleSize(Long id, String guid, String artcode, Integer rowindex, String sizecode, Double amount, Integer companyid, Integer isrecived) {
        // The parameters follow column order 0 to 7, matching the values that
        // ArticleSizeDao.readEntity passes.
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.artcode = artcode;
        this.rowindex = rowindex;
        this.sizecode = sizecode;
        this.amount = amount;
        this.companyid = companyid;
        this.isrecived = isrecived;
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
        // A non-null value is kept exactly as given. A guid already used by another row will make
        // an insert fail the UNIQUE constraint on GUID.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getArtcode() {
        return artcode;
    }

    public void setArtcode(String artcode) {
        this.artcode = artcode;
    }

    public Integer getRowindex() {
        return rowindex;
    }

    public void setRowindex(Integer rowindex) {
        this.rowindex = rowindex;
    }

    public String getSizecode() {
        return sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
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

}
