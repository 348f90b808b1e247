package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "ARTICLE_GROUP": a sub group of articles and the title of the main
 * group it belongs to.
 */
public class ArticleGroup implements Serializable {

    private Long id;
    /** Not-null value. */
    private String guid;
    private String title;
    private String code;
    private Integer companyid;
    private Integer isrecived;
    private String mgrouptitle;

    public ArticleGroup() {
    }

    public ArticleGroup(Long id) {
        this.id = id;
    }

    public ArticleGroup(Long id, String guid, String title, String code, Integer companyid, Integer isrecived, String mgrouptitle) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.title = title;
        this.code = code;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.mgrouptitle = mgrouptitle;
    }

    /**
     * For the entries that lists add in front of the stored groups (such as "all"); guid stays
     * null, so such an entry is not meant to be saved.
     */
    public ArticleGroup(Long id, String title, String mgrouptitle, String code) {
        this.id = id;
        this.title = title;
        this.mgrouptitle = mgrouptitle;
        this.code = code;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getMgrouptitle() {
        return mgrouptitle;
    }

    public void setMgrouptitle(String mgrouptitle) {
        this.mgrouptitle = mgrouptitle;
    }

}
