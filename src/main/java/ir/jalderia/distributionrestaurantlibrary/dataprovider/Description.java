package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "DESCRIPTION": a ready-made description for invoice lines.
 */
public class Description implements Serializable {

    private Long id;
    /** Not-null value. */
    private String guid;
    private Integer code;
    private String title;
    private Integer companyid;
    private Integer isrecived;

    public Description() {
    }

    public Description(Long id) {
        this.id = id;
    }

    public Description(Long id, String guid, Integer code, String title, Integer companyid, Integer isrecived) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.code = code;
        this.title = title;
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
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
