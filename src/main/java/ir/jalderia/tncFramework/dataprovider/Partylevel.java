/*
 * Holds one PARTYLEVEL row as a bean. PartylevelDao builds it from cursors through the
 * six-argument constructor and reads the getters when it binds statements. Wrapper fields let SQL
 * NULL come back as null rather than 0.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;

/**
 * Row of PARTYLEVEL: a party level (customer division).
 */
public class Partylevel implements Serializable {

    /**
     * Null until insert unless the caller sets it; PartylevelDao.updateKeyAfterInsert fills it
     * with the SQLite row id.
     */
    private Long id;
    private String guid;
    private Integer companyid;
    private String code;
    private String title;
    private Integer isrecived;

    public Partylevel() {
    }

    public Partylevel(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column offsets 0 to 5 in PartylevelDao.readEntity. guid, code and
     * title are all String, so a reorder still compiles but misplaces the values.
     */
    public Partylevel(Long id, String guid, Integer companyid, String code, String title, Integer isrecived) {
        this.id = id;
        this.guid = guid;
        this.companyid = companyid;
        this.code = code;
        this.title = title;
        this.isrecived = isrecived;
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

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

}
