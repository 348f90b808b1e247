/*
 * Serializable holder of a name, a nullable id, two required long ids and two nullable Long ids.
 * Its constructors and setters store values exactly as given, without checks.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

public class Attribute implements Serializable {
    private Long id;
    private String name;
    private long serverId;
    private long parentId;
    private Long serverPId;
    private Long companyid;

    public Attribute() {
    }

    public Attribute(Long id) {
        this.id = id;
    }

    /**
     * When built through the shorter constructors, serverId and parentId are 0, while serverPId,
     * companyid and name stay null.
     */
    public Attribute(Long id, String name, long serverId, long parentId, Long serverPId, Long companyid) {
        this.id = id;
        this.name = name;
        this.serverId = serverId;
        this.parentId = parentId;
        this.serverPId = serverPId;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public Long getServerPId() {
        return serverPId;
    }

    public void setServerPId(Long serverPId) {
        this.serverPId = serverPId;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }
}
