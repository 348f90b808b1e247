/*
 * Holds one PARTY_IMAGE_PATH row as a bean that links a party code to an image file name and path.
 * PartyImagePathDao fills it from cursor columns 0 to 7 and reads the getters when it binds
 * statements. Every field is a nullable wrapper, so SQL NULL survives the round trip. The two
 * Boolean fields are stored by the DAO as INTEGER 1 or 0.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;

/**
 * Row of PARTY_IMAGE_PATH: a picture file of a party; isexported is true once it is on the server.
 */
public class PartyImagePath implements Serializable {

    private Long id;
    private String partyCode;
    private String fileName;
    private String path;
    /**
     * This is a three-way value: null, true or false. Null is stored as SQL NULL and read back as
     * null, not as false.
     */
    private Boolean isDefault;
    private Boolean isexported;
    /**
     * companyid and isrecived are Long here, while PartyGroup and Partylevel use Integer for the
     * same names, so copying values between these classes needs a conversion.
     */
    private Long companyid;
    private Long isrecived;

    public PartyImagePath() {
    }

    public PartyImagePath(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column offsets 0 to 7 in PartyImagePathDao.readEntity. fileName and
     * path are adjacent String parameters, so swapping them still compiles but stores each value
     * in the other's column.
     */
    public PartyImagePath(Long id, String partyCode, String fileName, String path, Boolean isDefault, Boolean isexported, Long companyid, Long isrecived) {
        this.id = id;
        this.partyCode = partyCode;
        this.fileName = fileName;
        this.path = path;
        this.isDefault = isDefault;
        this.isexported = isexported;
        this.companyid = companyid;
        this.isrecived = isrecived;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPartyCode() {
        return partyCode;
    }

    public void setPartyCode(String partyCode) {
        this.partyCode = partyCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean getIsexported() {
        return isexported;
    }

    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public Long getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Long isrecived) {
        this.isrecived = isrecived;
    }

}
