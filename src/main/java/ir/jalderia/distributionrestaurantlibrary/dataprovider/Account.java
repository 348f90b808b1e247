/*
 * Holds one bank account record as a plain bean, and AccountDao persists it to and from the
 * ACCOUNT table. AccountDao builds instances from a cursor row through the full constructor and
 * reads them back through the getters when binding an insert or update. The guid is the one field
 * with logic: passing null through setGuid, or through the full constructor, stores a freshly
 * generated random UUID string instead. Boxed fields may be null and map to NULL columns, while
 * the primitive serverId and chequeCoffer always carry a value.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

public class Account implements Serializable {

    /**
     * Not-null value.
     */
    private String guid;
    /**
     * Null until the row is first inserted; AccountDao leaves a null id unbound so SQLite assigns
     * the next AUTOINCREMENT key, then writes that row id back here in updateKeyAfterInsert.
     */
    private Long id;
    /**
     * Not-null value.
     */
    private String c_code;
    /**
     * Not-null value.
     */
    private String bankCode;
    /**
     * Not-null value.
     */
    private String account_n;
    private String branchNumber;
    private String branchName;
    private String sarfaslCode;
    private String sarfaslName;
    /**
     * Boxed Booleans keep three states: null is stored as a NULL column, distinct from false;
     * AccountDao writes true as 1 and false as 0.
     */
    private Boolean isCheckingAccount;
    private Boolean hasPos;
    private String shebaNum;
    private String cardNum;
    private String accOwnerName;
    private String bankCodeC;
    private Boolean isActive;
    private Integer sarfaslType;
    /**
     * Primitive on purpose: it defaults to 0 and is always bound, matching the NOT NULL SERVER_ID
     * column, as chequeCoffer does with false and CHEQUE_COFFER.
     */
    private long serverId;
    private boolean chequeCoffer;
    /**
     * AccountDao.queryBuilder filters on this value, so an account whose companyid is null or
     * differs from the current user's companyId never comes back from queries built there.
     */
    private Integer companyid;

    /**
     * Leaves guid, c_code, bankCode and account_n null; all four must be set before insert,
     * because AccountDao binds them without a null check and the table declares them NOT NULL.
     */
    public Account() {
    }

    /**
     * Sets only the key; the same four required fields still need values before the entity is
     * saved.
     */
    public Account(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order rather than the field order, which
     * AccountDao.readEntity relies on when it passes cursor columns 0 to 19 positionally; guid
     * goes through setGuid so a null argument still yields a non-null guid.
     */
    public Account(Long id, String guid,  String c_code, String bankCode, String account_n, String branchNumber, String branchName, String sarfaslCode, String sarfaslName, Boolean isCheckingAccount, Boolean hasPos, String shebaNum, String cardNum, String accOwnerName, String bankCodeC, Boolean isActive, Integer sarfaslType, long serverId, boolean chequeCoffer, Integer companyid) {
        this.id = id;
        this.setGuid(guid);
        this.c_code = c_code;
        this.bankCode = bankCode;
        this.account_n = account_n;
        this.branchNumber = branchNumber;
        this.branchName = branchName;
        this.sarfaslCode = sarfaslCode;
        this.sarfaslName = sarfaslName;
        this.isCheckingAccount = isCheckingAccount;
        this.hasPos = hasPos;
        this.shebaNum = shebaNum;
        this.cardNum = cardNum;
        this.accOwnerName = accOwnerName;
        this.bankCodeC = bankCodeC;
        this.isActive = isActive;
        this.sarfaslType = sarfaslType;
        this.serverId = serverId;
        this.chequeCoffer = chequeCoffer;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Not-null value.
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setGuid(String guid) {
        // A null argument gets a new UUID on every call, so setGuid(null) twice gives two
        // different values; a non-null argument is kept as is, without any format check.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    /**
     * Not-null value.
     */
    public String getC_code() {
        return c_code;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    /**
     * Not-null value.
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Not-null value.
     */
    public String getAccount_n() {
        return account_n;
    }

    /**
     * Not-null value; ensure this value is available before it is saved to the database.
     */
    public void setAccount_n(String account_n) {
        this.account_n = account_n;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getSarfaslCode() {
        return sarfaslCode;
    }

    public void setSarfaslCode(String sarfaslCode) {
        this.sarfaslCode = sarfaslCode;
    }

    public String getSarfaslName() {
        return sarfaslName;
    }

    public void setSarfaslName(String sarfaslName) {
        this.sarfaslName = sarfaslName;
    }

    public Boolean getIsCheckingAccount() {
        return isCheckingAccount;
    }

    public void setIsCheckingAccount(Boolean isCheckingAccount) {
        this.isCheckingAccount = isCheckingAccount;
    }

    public Boolean getHasPos() {
        return hasPos;
    }

    public void setHasPos(Boolean hasPos) {
        this.hasPos = hasPos;
    }

    public String getShebaNum() {
        return shebaNum;
    }

    public void setShebaNum(String shebaNum) {
        this.shebaNum = shebaNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getAccOwnerName() {
        return accOwnerName;
    }

    public void setAccOwnerName(String accOwnerName) {
        this.accOwnerName = accOwnerName;
    }

    public String getBankCodeC() {
        return bankCodeC;
    }

    public void setBankCodeC(String bankCodeC) {
        this.bankCodeC = bankCodeC;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getSarfaslType() {
        return sarfaslType;
    }

    public void setSarfaslType(Integer sarfaslType) {
        this.sarfaslType = sarfaslType;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public boolean getChequeCoffer() {
        return chequeCoffer;
    }

    public void setChequeCoffer(boolean chequeCoffer) {
        this.chequeCoffer = chequeCoffer;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

}
