/*
 * Mutable, serializable record of one USERS row: a numeric id, a guid, a company id, a user name
 * and a password, each nullable and reached through plain getters and setters. UsersDao builds it
 * from a cursor with the five-argument constructor or refills it through the setters, and writes
 * it back through the getters.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;

/**
 * Row of USERS: a user name and password that may log in to a company.
 */
public class Users implements Serializable {

    /**
     * Boxed so that null can mean the row has no key yet; UsersDao then leaves the key unbound on
     * insert and stores the row id SQLite assigns.
     */
    private Long id;
    private String guid;
    private Integer companyid;
    private String username;
    private String password;

    public Users() {
    }

    public Users(Long id) {
        this.id = id;
    }

    public Users(Long id, String guid, Integer companyid, String username, String password) {
        this.id = id;
        this.guid = guid;
        this.companyid = companyid;
        this.username = username;
        this.password = password;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
