/*
 * Plain serializable entity for one MIDDLEMAN row, with a nullable key, text fields, nullable
 * flags and an action date. Its one rule concerns guid: the full constructor and setGuid replace a
 * null guid with a fresh random UUID. The no-argument and id-only constructors leave guid null
 * until setGuid is called.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Row of MIDDLEMAN: a middleman (broker) that a party may have; the columns follow MiddlemanDao.Properties.
 */
public class Middleman implements Serializable {

    /**
     * Null until a key is assigned; the id-only constructor sets just this field.
     */
    private Long id;
    private String guid;
    private String code;
    private String name;
    private String lastname;
    /**
     * Wrapper types let each of these columns be null as well as set.
     */
    private Integer isrecived;
    private Boolean isexported;
    private Boolean isinserted;
    private java.util.Date actiondate;
    private String owner;
    private String partycustomcode;
    private Integer companyid;

    /**
     * Leaves every field null, guid included.
     */
    public Middleman() {
    }

    public Middleman(Long id) {
        this.id = id;
    }

    /**
     * Every null argument stays null except guid, so two calls with a null guid give two different
     * guids.
     */
    public Middleman(Long id, String guid, String code, String name, String lastname, Integer isrecived, Boolean isexported, Boolean isinserted, java.util.Date actiondate, String owner, String partycustomcode, Integer companyid) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.code = code;
        this.name = name;
        this.lastname = lastname;
        this.isrecived = isrecived;
        this.isexported = isexported;
        this.isinserted = isinserted;
        this.actiondate = actiondate;
        this.owner = owner;
        this.partycustomcode = partycustomcode;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Can return null only for an object built by the first two constructors that was never given
     * setGuid.
     */
    public String getGuid() {
        return guid;
    }

    /** Not-null value; a null argument is replaced with a new random UUID. */
    public void setGuid(String guid) {
        // Example: setGuid(null) stores a new 36-character UUID string, while any non-null
        // argument is kept exactly as given.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    public Boolean getIsexported() {
        return isexported;
    }

    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
    }

    public Boolean getIsinserted() {
        return isinserted;
    }

    public void setIsinserted(Boolean isinserted) {
        this.isinserted = isinserted;
    }

    public java.util.Date getActiondate() {
        // Returns the stored Date itself, so changing that Date changes this entity.
        return actiondate;
    }

    public void setActiondate(java.util.Date actiondate) {
        this.actiondate = actiondate;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPartycustomcode() {
        return partycustomcode;
    }

    public void setPartycustomcode(String partycustomcode) {
        this.partycustomcode = partycustomcode;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

}
