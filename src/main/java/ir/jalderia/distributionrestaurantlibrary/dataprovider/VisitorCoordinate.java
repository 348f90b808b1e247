/*
 * Plain data object for a VISITOR_COORDINATE row holding a user code, a timestamp, latitude and
 * longitude, an active flag, a company id and a second user code. Every field is a nullable
 * wrapper type, and VisitorCoordinateDao stores each null as a NULL column.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "VISITOR_COORDINATE": a position of a visitor at a time.
 */
public class VisitorCoordinate implements Serializable {

    private Long id;
    private String userCode;
    /**
     * The DAO saves this as its getTime() value in milliseconds and rebuilds it from that number
     * on read.
     */
    private java.util.Date coordinateDate;
    /**
     * Latitude and longitude are separate Doubles, so either one can be null independently of the
     * other.
     */
    private Double latitude;
    private Double longitude;
    /**
     * A Boolean with three states: true, false or null. The DAO keeps null as a NULL column rather
     * than turning it into false.
     */
    private Boolean isActive;
    private Long companyid;
    private String userCodeInc;

    public VisitorCoordinate() {
    }

    public VisitorCoordinate(Long id) {
        this.id = id;
    }

    public VisitorCoordinate(Long id, String userCode, java.util.Date coordinateDate, Double latitude, Double longitude, Boolean isActive, Long companyid, String userCodeInc) {
        this.id = id;
        this.userCode = userCode;
        this.coordinateDate = coordinateDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isActive = isActive;
        this.companyid = companyid;
        this.userCodeInc = userCodeInc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public java.util.Date getCoordinateDate() {
        return coordinateDate;
    }

    public void setCoordinateDate(java.util.Date coordinateDate) {
        this.coordinateDate = coordinateDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public String getUserCodeInc() {
        return userCodeInc;
    }

    public void setUserCodeInc(String userCodeInc) {
        this.userCodeInc = userCodeInc;
    }

}
