/*
 * Holds one reservation row as eleven nullable, boxed fields with plain getters and setters and no
 * logic of its own. ResReserveTableDao fills it from a cursor through the eleven-argument
 * constructor or the setters, and writes it back through the getters, so the fields here and the
 * column list there must change together. It keeps no session and no cached related objects:
 * partyId and invoiceId are bare numbers, not resolved links.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "RES_RESERVE_TABLE": a reservation of a restaurant table.
 */
public class ResReserveTable implements Serializable {

    /**
     * Null until the row is inserted; ResReserveTableDao then stores the generated row id here,
     * and its null check on this field decides whether an explicit _id is bound.
     */
    private Long id;
    private String tableCode;
    private String customerName;
    /**
     * Persisted as Date.getTime() milliseconds, so a Date whose getTime() is 1500 is stored as
     * 1500 and read back as new Date(1500); toReserveDate follows the same rule, and nothing here
     * checks that this date comes before it.
     */
    private java.util.Date fromReserveDate;
    private java.util.Date toReserveDate;
    private String description;
    private Integer isrecived;
    private Long companyid;
    private Long partyId;
    private Long invoiceId;
    private String facCode;

    public ResReserveTable() {
    }

    /**
     * Sets only the key; every other field stays null and is written as SQL NULL if this object is
     * inserted as is.
     */
    public ResReserveTable(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order 0 to 10 in which ResReserveTableDao.readEntity passes
     * them, so reordering them means changing that call too; the Date arguments are stored as the
     * same objects, not copies.
     */
    public ResReserveTable(Long id, String tableCode, String customerName, java.util.Date fromReserveDate, java.util.Date toReserveDate, String description, Integer isrecived, Long companyid, Long partyId, Long invoiceId, String facCode) {
        this.id = id;
        this.tableCode = tableCode;
        this.customerName = customerName;
        this.fromReserveDate = fromReserveDate;
        this.toReserveDate = toReserveDate;
        this.description = description;
        this.isrecived = isrecived;
        this.companyid = companyid;
        this.partyId = partyId;
        this.invoiceId = invoiceId;
        this.facCode = facCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTableCode() {
        return tableCode;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public java.util.Date getFromReserveDate() {
        return fromReserveDate;
    }

    public void setFromReserveDate(java.util.Date fromReserveDate) {
        this.fromReserveDate = fromReserveDate;
    }

    public java.util.Date getToReserveDate() {
        return toReserveDate;
    }

    public void setToReserveDate(java.util.Date toReserveDate) {
        this.toReserveDate = toReserveDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public Long getPartyId() {
        return partyId;
    }

    public void setPartyId(Long partyId) {
        this.partyId = partyId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getFacCode() {
        return facCode;
    }

    public void setFacCode(String facCode) {
        this.facCode = facCode;
    }

}
