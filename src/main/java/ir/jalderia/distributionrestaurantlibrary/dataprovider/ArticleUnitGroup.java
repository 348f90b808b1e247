/*
 * Holds one row of the ARTICLE_UNIT_GROUP table as a serializable bean: a row id, a guid, a code,
 * unit and article ids, company and received values, and ten nullable sale prices.
 * ArticleUnitGroupDao builds instances through the full constructor when it reads a cursor row. It
 * reads them back through the getters when it binds insert or update statements, so the
 * constructor's parameter order must match that DAO's column order. The full constructor and
 * setGuid replace a null guid with a random UUID.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to table "ARTICLE_UNIT_GROUP": a unit an article is sold in, with up to ten
 * sale prices (read by the VW_ARTICLE_UNIT_PRICE view).
 */
public class ArticleUnitGroup implements Serializable {

    /**
     * Row key; when it is null at insert time, SQLite assigns one and the DAO writes it back
     * through setId.
     */
    private Long id;
    /** Not-null value. */
    private String guid;
    private String code;
    /**
     * unitId and articleId are primitive longs, so they are never null; they map to NOT NULL
     * columns and stay 0 in a bean made by the two shorter constructors.
     */
    private long unitId;
    private long articleId;
    private Integer companyid;
    private Integer isrecived;
    /**
     * Ten price slots, each nullable; the DAO skips binding a null price, so it is stored as SQL
     * NULL.
     */
    private Double saleprice;
    private Double saleprice1;
    private Double saleprice2;
    private Double saleprice3;
    private Double saleprice4;
    private Double saleprice5;
    private Double saleprice6;
    private Double saleprice7;
    private Double saleprice8;
    private Double saleprice9;

    /**
     * Leaves every field at its default, guid included, so guid stays null until setGuid or
     * setters fill it.
     */
    public ArticleUnitGroup() {
    }

    public ArticleUnitGroup(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the ARTICLE_UNIT_GROUP column order, which
     * ArticleUnitGroupDao.readEntity depends on when it passes cursor columns positionally.
     */
    public ArticleUnitGroup(Long id, String guid, String code, long unitId, long articleId, Integer companyid, Integer isrecived, Double saleprice, Double saleprice1, Double saleprice2, Double saleprice3, Double saleprice4, Double saleprice5, Double saleprice6, Double saleprice7, Double saleprice8, Double saleprice9) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.code = code;
        this.unitId = unitId;
        this.articleId = articleId;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.saleprice = saleprice;
        this.saleprice1 = saleprice1;
        this.saleprice2 = saleprice2;
        this.saleprice3 = saleprice3;
        this.saleprice4 = saleprice4;
        this.saleprice5 = saleprice5;
        this.saleprice6 = saleprice6;
        this.saleprice7 = saleprice7;
        this.saleprice8 = saleprice8;
        this.saleprice9 = saleprice9;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getGuid() {
        return guid;
    }

    /** Not-null value; a null argument is replaced with a new random UUID. */
    public void setGuid(String guid) {
        // Each null call produces a different UUID, so two beans built with a null guid get
        // distinct values and do not collide on the table's UNIQUE GUID column.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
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

    public Double getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(Double saleprice) {
        this.saleprice = saleprice;
    }

    public Double getSaleprice1() {
        return saleprice1;
    }

    public void setSaleprice1(Double saleprice1) {
        this.saleprice1 = saleprice1;
    }

    public Double getSaleprice2() {
        return saleprice2;
    }

    public void setSaleprice2(Double saleprice2) {
        this.saleprice2 = saleprice2;
    }

    public Double getSaleprice3() {
        return saleprice3;
    }

    public void setSaleprice3(Double saleprice3) {
        this.saleprice3 = saleprice3;
    }

    public Double getSaleprice4() {
        return saleprice4;
    }

    public void setSaleprice4(Double saleprice4) {
        this.saleprice4 = saleprice4;
    }

    public Double getSaleprice5() {
        return saleprice5;
    }

    public void setSaleprice5(Double saleprice5) {
        this.saleprice5 = saleprice5;
    }

    public Double getSaleprice6() {
        return saleprice6;
    }

    public void setSaleprice6(Double saleprice6) {
        this.saleprice6 = saleprice6;
    }

    public Double getSaleprice7() {
        return saleprice7;
    }

    public void setSaleprice7(Double saleprice7) {
        this.saleprice7 = saleprice7;
    }

    public Double getSaleprice8() {
        return saleprice8;
    }

    public void setSaleprice8(Double saleprice8) {
        this.saleprice8 = saleprice8;
    }

    public Double getSaleprice9() {
        return saleprice9;
    }

    public void setSaleprice9(Double saleprice9) {
        this.saleprice9 = saleprice9;
    }

}
