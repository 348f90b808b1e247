/*
 * Holds one FACT_CONFIG row as plain fields with getters and setters; the only rule it enforces is
 * in setGuid, also used by the full constructor, which replaces a null guid with a random UUID.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "FACT_CONFIG": one kind of invoice the server allows.
 */
public class FactConfig implements Serializable {

    /**
     * Row key; null until FactConfigDao inserts the object and writes the new row id into it.
     */
    private Long id;
    /** Not-null value. */
    private String guid;
    private String title;
    private String code;
    private Integer stockInfluence;
    /**
     * Nullable flags: FactConfigDao writes true as 1, false as 0 and null as NULL.
     */
    private Boolean allowfinalsave;
    private Boolean allowtmpsave;
    private Integer companyid;
    private Integer isrecived;

    /**
     * This constructor and the id-only one leave guid null until setGuid runs. FactConfigDao binds
     * guid with bindString, which rejects null.
     */
    public FactConfig() {
    }

    public FactConfig(Long id) {
        this.id = id;
    }

    public FactConfig(Long id, String guid, String title, String code, Integer stockInfluence, Boolean allowfinalsave, Boolean allowtmpsave, Integer companyid, Integer isrecived) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.title = title;
        this.code = code;
        this.stockInfluence = stockInfluence;
        this.allowfinalsave = allowfinalsave;
        this.allowtmpsave = allowtmpsave;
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
        // Example: setGuid(null) stores a new 36-character random UUID string, while setGuid("x")
        // keeps "x".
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

    public Integer getStockInfluence() {
        return stockInfluence;
    }

    public void setStockInfluence(Integer stockInfluence) {
        this.stockInfluence = stockInfluence;
    }

    public Boolean getAllowfinalsave() {
        return allowfinalsave;
    }

    public void setAllowfinalsave(Boolean allowfinalsave) {
        this.allowfinalsave = allowfinalsave;
    }

    public Boolean getAllowtmpsave() {
        return allowtmpsave;
    }

    public void setAllowtmpsave(Boolean allowtmpsave) {
        this.allowtmpsave = allowtmpsave;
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
