/*
 * Holds one row of a party's cheque data as a plain serializable bean: an id, the party's id and
 * name, the amount, three Long date values, several bank and cheque identifiers, a received flag,
 * a company id and a sarfaslName text. An object is filled either through the full constructor or
 * through the no-argument one followed by setters, and is read back through the getters. The class
 * adds no checks and derives no values.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to view "VW_PARTY_CHEQUE_INFO": a cheque of a party with the party's name.
 */
public class vwPartyChequeInfo implements Serializable {

    /**
     * Every field is a boxed type, so any of them may be null when the source row has no value,
     * and the getters return that null unchanged. Callers that unbox amount, the dates or the
     * Integer fields must check for null first.
     */
    private Long id;
    private Long partyid;
    private String partyname;
    private Double amount;
    private Long creationDate;
    private Long dueDate;
    private Long attainDate;
    private String bankName;
    private String fundName;
    private String backNo;
    private String chequeNo;
    private String accountNumber;
    private String serialNumber;
    /**
     * The field is spelled with a capital S, while its getter and setter, getSayyadNumber and
     * setSayyadNumber, give the JavaBeans property name sayyadNumber. Code that matches fields by
     * name must use the field's spelling.
     */
    private String SayyadNumber;
    private String documentNumber;
    /**
     * Stored as an Integer, not a boolean, and the class puts no limit on its values.
     */
    private Integer isrecived;
    private Integer companyid;
    private String sarfaslName;

    /**
     * Leaves every field null, for code that builds the object first and then fills it through the
     * setters.
     */
    public vwPartyChequeInfo() {
    }

    /**
     * Sets only the id; every other field stays null until it is set.
     */
    public vwPartyChequeInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned by position. creationDate, dueDate and attainDate are three Longs in
     * a row, and bankName through documentNumber are eight Strings in a row, so swapping two of
     * them still compiles and silently stores values in the wrong fields.
     */
    public vwPartyChequeInfo(Long id, Long partyid, String partyname, Double amount, Long creationDate, Long dueDate, Long attainDate, String bankName, String fundName, String backNo, String chequeNo, String accountNumber, String serialNumber, String SayyadNumber, String documentNumber, Integer isrecived, Integer companyid, String sarfaslName) {
        this.id = id;
        this.partyid = partyid;
        this.partyname = partyname;
        this.amount = amount;
        this.creationDate = creationDate;
        this.dueDate = dueDate;
        this.attainDate = attainDate;
        this.bankName = bankName;
        this.fundName = fundName;
        this.backNo = backNo;
        this.chequeNo = chequeNo;
        this.accountNumber = accountNumber;
        this.serialNumber = serialNumber;
        this.SayyadNumber = SayyadNumber;
        this.documentNumber = documentNumber;
        this.isrecived = isrecived;
        this.companyid = companyid;
        this.sarfaslName = sarfaslName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPartyid() {
        return partyid;
    }

    public void setPartyid(Long partyid) {
        this.partyid = partyid;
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

    public Long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public Long getDueDate() {
        return dueDate;
    }

    public void setDueDate(Long dueDate) {
        this.dueDate = dueDate;
    }

    public Long getAttainDate() {
        return attainDate;
    }

    public void setAttainDate(Long attainDate) {
        this.attainDate = attainDate;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getBackNo() {
        return backNo;
    }

    public void setBackNo(String backNo) {
        this.backNo = backNo;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSayyadNumber() {
        return SayyadNumber;
    }

    public void setSayyadNumber(String SayyadNumber) {
        this.SayyadNumber = SayyadNumber;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getSarfaslName() {
        return sarfaslName;
    }

    public void setSarfaslName(String sarfaslName) {
        this.sarfaslName = sarfaslName;
    }

}
