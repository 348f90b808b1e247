/*
 * Holds one row of the ARTICLE_SERIAL table and keeps a non-null guid. The no-argument
 * constructor, and so the id-only constructor, creates a random UUID string, and setGuid replaces
 * a null argument with a new one. The full constructor also routes through setGuid, in column
 * order for ArticleSerialDao. The other fields are nullable and set without checks.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "ARTICLE_SERIAL": one serial number of an article, with its guarantee.
 */
public class ArticleSerial implements Serializable {

    private Long id;
    /** Not-null value. */
    private String guid;
    private String serial;
    private String aCode;
    private String guarantor;
    /**
     * Stored as a nullable INTEGER column. Its unit is not fixed anywhere in this class.
     */
    private Long duration;
    private Integer companyid;
    private Integer isrecived;
    /**
     * ArticleSerialDao stores this as epoch milliseconds from getTime. A Date whose getTime() is
     * 1000 is saved as 1000 and read back as an equal Date.
     */
    private java.util.Date buyDate;

    public ArticleSerial() {
        // Each new instance gets its own random guid. Two instances built this way therefore never
        // collide on the UNIQUE GUID column unless one is given the other's guid.
        this.guid = UUID.randomUUID().toString();
    }

    public ArticleSerial(Long id) {
        // The call to this() runs first so that the guid is set before the id.
        this();
        this.id = id;
    }

    public ArticleSerial(Long id, String guid, String serial, String aCode, String guarantor, Long duration, Integer companyid, Integer isrecived, java.util.Date buyDate) {
        // The parameters follow column order 0 to 8, matching the values that
        // ArticleSerialDao.readEntity passes.
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.serial = serial;
        this.aCode = aCode;
        this.guarantor = guarantor;
        this.duration = duration;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.buyDate = buyDate;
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
        // A non-null value is kept exactly as given, even an empty string. A guid that already
        // belongs to another stored row will cause the next insert to fail the column's UNIQUE
        // constraint.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getACode() {
        return aCode;
    }

    public void setACode(String aCode) {
        this.aCode = aCode;
    }

    public String getGuarantor() {
        return guarantor;
    }

    public void setGuarantor(String guarantor) {
        this.guarantor = guarantor;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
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

    public java.util.Date getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(java.util.Date buyDate) {
        this.buyDate = buyDate;
    }

}
