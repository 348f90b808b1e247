/*
 * Holds one row of the party sales-plan view as a serializable object that also acts as an
 * ILocation, so location code can read and set its coordinates and point type.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import ir.jalderia.tncFramework.baseclass.location.ILocation;

import java.io.Serializable;

public class vwPartySalesPlanInfo implements Serializable, ILocation {

    /**
     * The boxed fields may be null, mirroring nullable columns. Latitude, longitude and
     * geopointtype are primitives and stay 0 when the empty or id-only constructor is used.
     */
    private Long id;
    private String title;
    private Integer companyid;
    private Integer isrecived;
    private Long partyid;
    private double latitude;
    private double longitude;
    private int geopointtype;

    public vwPartySalesPlanInfo() {
    }

    public vwPartySalesPlanInfo(Long id) {
        this.id = id;
    }

    public vwPartySalesPlanInfo(Long id, String title, Integer companyid, Integer isrecived, Long partyid, double latitude, double longitude, int geopointtype ) {
        this.id = id;
        this.title = title;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.partyid = partyid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.geopointtype = geopointtype;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Long getPartyid() {
        return partyid;
    }

    public void setPartyid(Long partyid) {
        this.partyid = partyid;
    }

    /**
     * The coordinate accessors meet ILocation directly on the primitive fields, so they never
     * return null.
     */
    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(double Latitude) {
        this.latitude = Latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLongitude(double Longitude) {
        this.longitude = Longitude;
    }

    public int getGeopointtype() {
        return geopointtype;
    }

    public void setGeopointtype(int geopointtype) {
        this.geopointtype = geopointtype;
    }

    /**
     * The ILocation accessors and setGeopointtype/getGeopointtype share the one geopointtype
     * field, so a value set through either pair is visible through the other.
     */
    @Override
    public void setGeoPointType(int geoPointType) {
        setGeopointtype(geoPointType);
    }
    @Override
    public int getGeoPointType() {
        return getGeopointtype();
    }
}
