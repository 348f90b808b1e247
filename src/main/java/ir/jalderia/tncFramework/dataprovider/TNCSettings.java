/*
 * Bean for a single TNCSETTINGS row that TNCSettingsDao fills from cursor columns 0 to 4 and reads
 * back when it binds insert and update statements. Wrapper types keep SQL NULL as null.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;

/**
 * Row of TNCSETTINGS: one setting as a name and a text value, per company. Read and written through Settings.
 */
public class TNCSettings implements Serializable {

    private Long id;
    private String guid;
    private String itemname;
    /**
     * Stored as TEXT whatever it represents, so a number or flag has to be parsed by the reader;
     * null means the column was NULL.
     */
    private String itemvalue;
    private Integer companyid;

    public TNCSettings() {
    }

    public TNCSettings(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column offsets 0 to 4 in TNCSettingsDao.readEntity. guid, itemname
     * and itemvalue are all String, so swapping them still compiles but mixes up the name and the
     * value.
     */
    public TNCSettings(Long id, String guid, String itemname, String itemvalue, Integer companyid) {
        this.id = id;
        this.guid = guid;
        this.itemname = itemname;
        this.itemvalue = itemvalue;
        this.companyid = companyid;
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

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(String itemvalue) {
        this.itemvalue = itemvalue;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

}
