/*
 * Holds one row of ARTICLE_CUSTOM_CODES: an id, a GUID, an article id, a custom code, a company id
 * and a received flag, with only the GUID kept non-null.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "ARTICLE_CUSTOM_CODES".
 */
public class ArticleCustomCodes implements Serializable {

    private Long id;
    /** Not-null value. */
    private String guid;
    private String articleid;
    private String customcode;
    private Integer companyid;
    private Integer isrecived;

    public ArticleCustomCodes() {
    }

    public ArticleCustomCodes(Long id) {
        this.id = id;
    }

    public ArticleCustomCodes(Long id, String guid, String articleid, String customcode, Integer companyid, Integer isrecived) {
        this.id = id;
        // Routed through setGuid so a null guid is replaced by a random UUID string instead of
        // being stored as null.
        this.setGuid(guid);
        this.articleid = articleid;
        this.customcode = customcode;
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

    /** Not-null value; a random UUID is used when null is given. */
    public void setGuid(String value) {
        // Every call with null generates a fresh UUID, so two such calls on the same object give
        // different GUIDs; pass the current value to keep it.
        this.guid = value != null ? value : UUID.randomUUID().toString();
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getCustomcode() {
        return customcode;
    }

    public void setCustomcode(String customcode) {
        this.customcode = customcode;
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
