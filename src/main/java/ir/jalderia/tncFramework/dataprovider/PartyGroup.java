/*
 * Holds one PARTY_GROUP row in memory as a plain bean. PartyGroupDao builds instances from cursor
 * rows through the seven-argument constructor and reads them back through the getters when it
 * binds insert and update statements. Every field uses a wrapper type, so a SQL NULL column comes
 * back as null rather than as zero or an empty value.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;

/**
 * Row of PARTY_GROUP: a party group with its debit and credit account codes.
 */
public class PartyGroup implements Serializable {

    /**
     * For a new object this stays null unless the caller sets it; insert then leaves the key
     * unbound, and PartyGroupDao.updateKeyAfterInsert writes the SQLite row id back here.
     */
    private Long id;
    private String guid;
    private String name;
    private Integer isrecived;
    private Integer companyid;
    private String moiencodebed;
    private String moiencodebes;

    public PartyGroup() {
    }

    public PartyGroup(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column offsets 0 to 6 in PartyGroupDao.readEntity. guid, name and
     * the two moiencode strings are all String, so swapping two of them still compiles but stores
     * each value in the wrong field.
     */
    public PartyGroup(Long id, String guid, String name, Integer isrecived, Integer companyid, String moiencodebed, String moiencodebes) {
        this.id = id;
        this.guid = guid;
        this.name = name;
        this.isrecived = isrecived;
        this.companyid = companyid;
        this.moiencodebed = moiencodebed;
        this.moiencodebes = moiencodebes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getMoiencodebed() {
        return moiencodebed;
    }

    public void setMoiencodebed(String moiencodebed) {
        this.moiencodebed = moiencodebed;
    }

    public String getMoiencodebes() {
        return moiencodebes;
    }

    public void setMoiencodebes(String moiencodebes) {
        this.moiencodebes = moiencodebes;
    }

}
