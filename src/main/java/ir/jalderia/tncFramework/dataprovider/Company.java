/*
 * Plain serializable entity holding one COMPANY row. CompanyDao builds it from a cursor through
 * the full constructor and reads it through the getters when binding an insert or an update.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;

/**
 * Row of COMPANY: a company (catalog) the server offers at login, with its users' codes and names.
 */
public class Company implements Serializable {

    /**
     * Null until the row is inserted; CompanyDao then sets it to the row id SQLite assigns.
     */
    private Long id;
    private String guid;
    private String code;
    private String title;
    private String catalogname;
    private String description;
    /**
     * userCodes and usernames are each stored as a single string, and this class does not split
     * them.
     */
    private String userCodes;
    private String usernames;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public Company() {
    }

    /**
     * Holds only the key, with every other column null.
     */
    public Company(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the column order that CompanyDao.readEntity passes, from id at cursor
     * offset 0 to usernames at offset 7.
     */
    public Company(Long id, String guid, String code, String title, String catalogname, String description, String userCodes, String usernames) {
        this.id = id;
        this.guid = guid;
        this.code = code;
        this.title = title;
        this.catalogname = catalogname;
        this.description = description;
        this.userCodes = userCodes;
        this.usernames = usernames;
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

    public String getCatalogname() {
        return catalogname;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserCodes() {
        return userCodes;
    }

    public void setUserCodes(String userCodes) {
        this.userCodes = userCodes;
    }

    public String getUsernames() {
        return usernames;
    }

    public void setUsernames(String usernames) {
        this.usernames = usernames;
    }

}
