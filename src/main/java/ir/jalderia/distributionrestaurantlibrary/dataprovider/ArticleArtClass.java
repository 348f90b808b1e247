/*
 * Plain serializable bean for one record with a string guid, a nullable numeric id, codes, a row
 * index, two amounts, a company id and an isrecived value. Like Account, it routes guid through
 * setGuid, so a null argument is replaced with a freshly generated random UUID string.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

public class  ArticleArtClass implements Serializable {

    /**
     * Not-null value.
     */
    private String guid;
    /**
     * Null until a value is assigned; boxed so that an unset key differs from zero.
     */
    private Long id;
    private String artcode;
    /**
     * Every field below is a boxed type, so each one may be null; callers reading amount or
     * secondAmount into a primitive double must check for null first.
     */
    private Long rowindex;
    private String scode;
    private String sclass;
    private Double amount;
    private Double secondAmount;
    private Integer companyid;
    private Integer isrecived;

    /**
     * Leaves guid null until setGuid or the full constructor is used.
     */
    public ArticleArtClass() {
    }

    public ArticleArtClass(Long id) {
        this.id = id;
    }

    public ArticleArtClass(Long id, String guid, String artcode, Long rowindex, String scode,
            String sclass, Double amount, Double secondAmount, Integer companyid, Integer isrecived) {
        this.id = id;
        // Routed through setGuid so that a null guid argument still yields a non-null value.
        this.setGuid(guid);
        this.artcode = artcode;
        this.rowindex = rowindex;
        this.scode = scode;
        this.sclass = sclass;
        this.amount = amount;
        this.secondAmount = secondAmount;
        this.companyid = companyid;
        this.isrecived = isrecived;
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
        // Each null argument produces a new UUID, so repeated null calls change the guid; a
        // non-null value is stored unchanged, without any check of its format.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getArtcode() {
        return artcode;
    }

    public void setArtcode(String artcode) {
        this.artcode = artcode;
    }

    public Long getRowindex() {
        return rowindex;
    }

    public void setRowindex(Long rowindex) {
        this.rowindex = rowindex;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getSclass() {
        return sclass;
    }

    public void setSclass(String sclass) {
        this.sclass = sclass;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getSecondAmount() {
        return secondAmount;
    }

    public void setSecondAmount(Double secondAmount) {
        this.secondAmount = secondAmount;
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

}
