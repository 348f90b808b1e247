/*
 * Holds one logged location visit: an entry point with time, latitude, longitude and address, an
 * optional exit point, and the company, customer and visitor codes it belongs to, together with
 * export, label and comment fields. Most accessors override GPSDto, so the object can be used
 * wherever a GPSDto is expected, and Serializable lets it go through Java serialization.
 * getCustomer resolves the stored customerCode to a Party through the shared BaseDB.partyDao.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import ir.jalderia.distributionrestaurantlibrary.dtos.GPSDto;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.Party;
import ir.jalderia.tncFramework.dataprovider.PartyDao;

import java.io.Serializable;
import java.util.Date;

public class LogLocation extends GPSDto implements Serializable {

    /**
     * id is a nullable Long, so an object can exist before it has a key; the one-argument
     * constructor sets only this field.
     */
    private Long id;
    /**
     * companyid is a primitive int, so an object built with the no-argument constructor reports
     * company 0.
     */
    private int companyid;
    private String customerCode;
    private String visitorCode;
    private Date inDateTime;
    private Date outDateTime;
    /**
     * Entry coordinates are primitive doubles and are 0.0 when never set. The exit coordinates are
     * Double, so they can stay null until they are set.
     */
    private double inLat;
    private Double outLat;
    private double inLong;
    private Double outLong;
    private String inAddress;
    private String outAddress;
    private Boolean isExported;
    private String labels;
    private String comment;
    private String userCodeInc;

    /**
     * counter is not among the full constructor's arguments, so it stays 0 until setCounter is
     * called.
     */
    private int counter;

    public LogLocation() {
    }

    public LogLocation(Long id) {
        this.id = id;
    }

    /**
     * Assigns every field except counter. outLat and outLong may be passed as null, but inLat and
     * inLong may not: a null Double passed there fails with a NullPointerException when it is
     * unboxed.
     */
    public LogLocation(Long id, int companyid, String customerCode, String visitorCode, Date inDateTime, Date outDateTime, double inLat, Double outLat, double inLong, Double outLong, String inAddress, String outAddress, Boolean isExported, String labels, String comment, String userCodeInc) {
        this.id = id;
        this.companyid = companyid;
        this.customerCode = customerCode;
        this.visitorCode = visitorCode;
        this.inDateTime = inDateTime;
        this.outDateTime = outDateTime;
        this.inLat = inLat;
        this.outLat = outLat;
        this.inLong = inLong;
        this.outLong = outLong;
        this.inAddress = inAddress;
        this.outAddress = outAddress;
        this.isExported = isExported;
        this.labels = labels;
        this.comment = comment;
        this.userCodeInc = userCodeInc;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int getCompanyid() {
        return companyid;
    }

    @Override
    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    @Override
    public String getCustomerCode() {
        return customerCode;
    }

    @Override
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @Override
    public String getVisitorCode() {
        return visitorCode;
    }

    @Override
    public void setVisitorCode(String visitorCode) {
        this.visitorCode = visitorCode;
    }

    @Override
    public Date getInDateTime() {
        return inDateTime;
    }

    @Override
    public void setInDateTime(Date inDateTime) {
        this.inDateTime = inDateTime;
    }

    @Override
    public Date getOutDateTime() {
        return outDateTime;
    }

    @Override
    public void setOutDateTime(Date outDateTime) {
        this.outDateTime = outDateTime;
    }

    @Override
    public double getInLat() {
        return inLat;
    }

    @Override
    public void setInLat(double inLat) {
        this.inLat = inLat;
    }

    @Override
    public Double getOutLat() {
        return outLat;
    }

    @Override
    public void setOutLat(Double outLat) {
        this.outLat = outLat;
    }

    @Override
    public double getInLong() {
        return inLong;
    }

    @Override
    public void setInLong(double inLong) {
        this.inLong = inLong;
    }

    @Override
    public Double getOutLong() {
        return outLong;
    }

    @Override
    public void setOutLong(Double outLong) {
        this.outLong = outLong;
    }

    @Override
    public String getInAddress() {
        return inAddress;
    }

    @Override
    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    @Override
    public String getOutAddress() {
        return outAddress;
    }

    @Override
    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    public Boolean getIsExported() {
        return isExported;
    }

    public void setIsExported(Boolean isExported) {
        this.isExported = isExported;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUserCodeInc() {
        return userCodeInc;
    }

    public void setUserCodeInc(String userCodeInc) {
        this.userCodeInc = userCodeInc;
    }

    @Override
    public int getCounter() {
        return counter;
    }

    @Override
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public Party getCustomer() {
        // Runs a fresh query on every call, because nothing is cached in this object. greenDAO's
        // unique() returns null when no party has this code and throws when more than one does, so
        // party codes must be distinct for this lookup to succeed.
        return BaseDB.partyDao.queryBuilder()
                .where(PartyDao.Properties.Code.eq(customerCode))
                .unique();
    }
}
