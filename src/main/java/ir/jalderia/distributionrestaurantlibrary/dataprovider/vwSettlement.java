/*
 * Serializable row holder for one settlement as exposed by the VW_SETTLEMENT view. vwSettlementDao
 * either builds it from cursor columns 0 to 8 through the full constructor or refreshes it field
 * by field through the setters. Every field is a boxed type, so a SQL NULL stays null instead of
 * becoming 0.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.Date;

public class vwSettlement implements Serializable {

    /**
     * Row key. readKey and getKey both resolve to this value, and updateKeyAfterInsert overwrites
     * it with the SQLite row id.
     */
    private Long id;
    private Long settlementid;
    private String partyname;
    private Double amount;
    private Double cachvalue;
    private Double electronicvalue;
    /**
     * Holds the view's SUM of the joined cheque amounts for this settlement. With no matching
     * cheque row, SQLite's SUM gives NULL and this stays null rather than 0.
     */
    private Double chequevalue;
    /**
     * Holds one of two label texts that the view picks from the settlement's payout flag, not a
     * code. Comparing it with a fixed string therefore depends on the resource language in effect
     * when the view was built.
     */
    private String direction;
    /**
     * Stored in the database as epoch milliseconds; the DAO converts with getTime and new
     * Date(long).
     */
    private Date actiondate;

    public vwSettlement() {
    }

    public vwSettlement(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order that the DAO's readEntity passes, so reordering
     * here must be mirrored there.
     */
    public vwSettlement(Long id, Long settlementid, String partyname, Double amount, Double cachvalue, Double electronicvalue, Double chequevalue, String direction, Date actiondate) {
        this.id = id;
        this.settlementid = settlementid;
        this.partyname = partyname;
        this.amount = amount;
        this.cachvalue = cachvalue;
        this.electronicvalue = electronicvalue;
        this.chequevalue = chequevalue;
        this.direction = direction;
        this.actiondate = actiondate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSettlementid() {
        return settlementid;
    }

    public void setSettlementid(Long settlementid) {
        this.settlementid = settlementid;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getCachvalue() {
        return cachvalue;
    }

    public void setCachvalue(Double cachvalue) {
        this.cachvalue = cachvalue;
    }

    public Double getElectronicvalue() {
        return electronicvalue;
    }

    public void setElectronicvalue(Double electronicvalue) {
        this.electronicvalue = electronicvalue;
    }

    public Double getChequevalue() {
        return chequevalue;
    }

    public void setChequevalue(Double chequevalue) {
        this.chequevalue = chequevalue;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Date getActiondate() {
        return actiondate;
    }

    public void setActiondate(Date actiondate) {
        this.actiondate = actiondate;
    }

}
