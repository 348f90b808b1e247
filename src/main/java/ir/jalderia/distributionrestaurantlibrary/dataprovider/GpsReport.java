/*
 * Holds one GPS visit record: a visitor and customer code, a required in time and position, an
 * optional out time and position, in and out addresses, and an export flag. It extends GPSDto and
 * overrides its accessors with plain field reads and writes, so a stored report can be passed
 * wherever a GPSDto is expected; GpsReportDao fills and persists it. The counter field is not in
 * the full constructor and is not among the columns GpsReportDao reads or writes. It therefore
 * lives only in memory and is 0 on reports loaded from the database.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import ir.jalderia.distributionrestaurantlibrary.dtos.GPSDto;

import java.io.Serializable;
import java.util.Date;

public class GpsReport extends GPSDto implements Serializable {

    /**
     * This is null until the report is inserted; GpsReportDao then sets it to the generated row
     * id.
     */
    private Long id;

    /** Not-null value. */
    private int companyid;

    /** Not-null value. */
    private  String customerCode;
    private  String visitorCode;
    private  Date inDateTime;
    private  Date outDateTime;
    /**
     * The in coordinates are primitives and default to 0.0. The out coordinates are boxed, so null
     * can be kept and written as a NULL column.
     */
    private  double inLat;
    private  Double outLat;
    private  double inLong;
    private Double outLong;
    private String inAddress;
    private String outAddress;
    private Boolean isExported;
    private int counter;

    public GpsReport() {
    }

    public GpsReport(Long id) {
        this.id = id;
    }

    /**
     * The parameter order follows the GPS_REPORT column order, which GpsReportDao.readEntity
     * relies on when it passes cursor values by position; counter is left at 0.
     */
    public GpsReport(Long id, int companyid, String customerCode, String visitorCode, Date inDateTime, Date outDateTime, double inLat, Double outLat, double inLong, Double outLong, String inAddress, String outAddress, Boolean isExported) {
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
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    @Override
    public int getCompanyid() {
        return companyid;
    }

    @Override
    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    /** Not-null value. */
    @Override
    public String getCustomerCode() {
        return customerCode;
    }

    @Override
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    /** Not-null value. */
    @Override
    public String getVisitorCode() {
        return visitorCode;
    }

    @Override
    public void setVisitorCode(String visitorCode) {
        this.visitorCode = visitorCode;
    }

    /** Not-null value. */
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

    /** Not-null value. */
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

    /** Not-null value. */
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

    /**
     * Three states are kept: null, true and false. GpsReportDao stores them as NULL, 1 and 0 and
     * reads them back the same way.
     */
    public Boolean getIsExported() {
        return isExported;
    }

    public void setIsExported(Boolean isExported) {
        this.isExported = isExported;
    }

    @Override
    public int getCounter() {
        return counter;
    }

    @Override
    public void setCounter(int counter) {
        this.counter = counter;
    }
}
