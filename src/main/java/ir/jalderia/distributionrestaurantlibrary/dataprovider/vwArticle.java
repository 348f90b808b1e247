/*
 * Holds one article row as plain fields, filled either all at once by the full constructor or one
 * by one through the setters, with no validation and no derived values. Every field has a boxed
 * type, so null stands for an absent value, and unboxing any of them without a check can throw
 * NullPointerException. Only guid is normalized. setGuid, and the full constructor through it,
 * turn a null into a fresh random UUID string, while the no-argument and id-only constructors
 * leave guid null. All field types are serializable, so the whole object can be written by Java
 * serialization.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.UUID;

/**
 * Entity mapped to view "VW_ARTICLE": an article with the titles of its group and main group.
 */
public class vwArticle implements Serializable {

    /**
     * Long key, null until set; nothing here checks that it is positive or unique.
     */
    private Long id;
    /**
     * Kept as a String, not a UUID object, so any non-null text passed to setGuid is stored
     * without a format check.
     */
    private String guid;
    private String title;
    private String code;
    /**
     * Stored as its own number next to articlegroupname; the two are set separately and nothing
     * keeps them consistent.
     */
    private Integer articlegroupid;
    private String articlegroupname;
    /**
     * Double, so null is kept apart from 0.0; arithmetic on it needs a null check before unboxing.
     */
    private Double articlestore;
    private String articlecustomcode;
    private String articlemgrouptitle;
    /**
     * defaultCost, defaultCostSale and defaultcostsalelevy are independent Doubles; none is
     * computed from another, so changing one leaves the others as they were.
     */
    private Double defaultCost;
    private Double defaultCostSale;
    private Double articlesecondstore;
    private String defcomment;
    private Integer companyid;
    private Double defaultcostsalelevy;
    /**
     * Boolean with three states: true, false and null; using it directly in an if statement throws
     * NullPointerException when it is null.
     */
    private Boolean isuseshoes;
    private Double articleorderstore;
    /**
     * atr1 to atr10 are ten separate nullable strings with identical getters and setters; no code
     * here treats them as a list or checks their content.
     */
    private String atr1;
    private String atr2;
    private String atr3;
    private String atr4;
    private String atr5;
    private String atr6;
    private String atr7;
    private String atr8;
    private String atr9;
    private String atr10;
    /**
     * maxcount and mincount are set independently, and no code here compares them or checks their
     * sign.
     */
    private Double maxcount;
    private Double mincount;
    /**
     * Null when unknown; a caller testing it as a primitive boolean must first decide what null
     * means.
     */
    private Boolean isactive;

    /**
     * Leaves every field null, guid included, until setters are called.
     */
    public vwArticle() {
    }

    /**
     * Sets only id; guid and all other fields remain null.
     */
    public vwArticle(Long id) {
        this.id = id;
    }

    /**
     * Takes the values in field declaration order, so a positional call must keep that order;
     * apart from guid, each argument is stored as given, null included.
     */
    public vwArticle(Long id, String guid, String title, String code, Integer articlegroupid, String articlegroupname, Double articlestore, String articlecustomcode, String articlemgrouptitle, Double defaultCost, Double defaultCostSale, Double articlesecondstore, String defcomment, Integer companyid, Double defaultcostsalelevy, Boolean isuseshoes, Double articleorderstore, String atr1, String atr2, String atr3, String atr4, String atr5, String atr6, String atr7, String atr8, String atr9, String atr10, Double maxcount, Double mincount, Boolean isactive) {
        this.id = id;
        // A null guid becomes a new random UUID (see setGuid).
        this.setGuid(guid);
        this.title = title;
        this.code = code;
        this.articlegroupid = articlegroupid;
        this.articlegroupname = articlegroupname;
        this.articlestore = articlestore;
        this.articlecustomcode = articlecustomcode;
        this.articlemgrouptitle = articlemgrouptitle;
        this.defaultCost = defaultCost;
        this.defaultCostSale = defaultCostSale;
        this.articlesecondstore = articlesecondstore;
        this.defcomment = defcomment;
        this.companyid = companyid;
        this.defaultcostsalelevy = defaultcostsalelevy;
        this.isuseshoes = isuseshoes;
        this.articleorderstore = articleorderstore;
        this.atr1 = atr1;
        this.atr2 = atr2;
        this.atr3 = atr3;
        this.atr4 = atr4;
        this.atr5 = atr5;
        this.atr6 = atr6;
        this.atr7 = atr7;
        this.atr8 = atr8;
        this.atr9 = atr9;
        this.atr10 = atr10;
        this.maxcount = maxcount;
        this.mincount = mincount;
        this.isactive = isactive;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns null for an object from the no-argument or id-only constructor that never went
     * through setGuid.
     */
    public String getGuid() {
        return guid;
    }

    /** Not-null value; a null argument is replaced with a new random UUID. */
    public void setGuid(String guid) {
        // Each null call draws a new random UUID, so setGuid(null) twice gives two different
        // values and never keeps the earlier guid; a non-null argument replaces the old value
        // unchanged.
        this.guid = guid == null ? UUID.randomUUID().toString() : guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getArticlegroupid() {
        return articlegroupid;
    }

    public void setArticlegroupid(Integer articlegroupid) {
        this.articlegroupid = articlegroupid;
    }

    public String getArticlegroupname() {
        return articlegroupname;
    }

    public void setArticlegroupname(String articlegroupname) {
        this.articlegroupname = articlegroupname;
    }

    public Double getArticlestore() {
        return articlestore;
    }

    public void setArticlestore(Double articlestore) {
        this.articlestore = articlestore;
    }

    public String getArticlecustomcode() {
        return articlecustomcode;
    }

    public void setArticlecustomcode(String articlecustomcode) {
        this.articlecustomcode = articlecustomcode;
    }

    public String getArticlemgrouptitle() {
        return articlemgrouptitle;
    }

    public void setArticlemgrouptitle(String articlemgrouptitle) {
        this.articlemgrouptitle = articlemgrouptitle;
    }

    public Double getDefaultCost() {
        return defaultCost;
    }

    public void setDefaultCost(Double defaultCost) {
        this.defaultCost = defaultCost;
    }

    public Double getDefaultCostSale() {
        return defaultCostSale;
    }

    public void setDefaultCostSale(Double defaultCostSale) {
        this.defaultCostSale = defaultCostSale;
    }

    public Double getArticlesecondstore() {
        return articlesecondstore;
    }

    public void setArticlesecondstore(Double articlesecondstore) {
        this.articlesecondstore = articlesecondstore;
    }

    public String getDefcomment() {
        return defcomment;
    }

    public void setDefcomment(String defcomment) {
        this.defcomment = defcomment;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public Double getDefaultcostsalelevy() {
        return defaultcostsalelevy;
    }

    public void setDefaultcostsalelevy(Double defaultcostsalelevy) {
        this.defaultcostsalelevy = defaultcostsalelevy;
    }

    public Boolean getIsuseshoes() {
        return isuseshoes;
    }

    public void setIsuseshoes(Boolean isuseshoes) {
        this.isuseshoes = isuseshoes;
    }

    public Double getArticleorderstore() {
        return articleorderstore;
    }

    public void setArticleorderstore(Double articleorderstore) {
        this.articleorderstore = articleorderstore;
    }

    public String getAtr1() {
        return atr1;
    }

    public void setAtr1(String atr1) {
        this.atr1 = atr1;
    }

    public String getAtr2() {
        return atr2;
    }

    public void setAtr2(String atr2) {
        this.atr2 = atr2;
    }

    public String getAtr3() {
        return atr3;
    }

    public void setAtr3(String atr3) {
        this.atr3 = atr3;
    }

    public String getAtr4() {
        return atr4;
    }

    public void setAtr4(String atr4) {
        this.atr4 = atr4;
    }

    public String getAtr5() {
        return atr5;
    }

    public void setAtr5(String atr5) {
        this.atr5 = atr5;
    }

    public String getAtr6() {
        return atr6;
    }

    public void setAtr6(String atr6) {
        this.atr6 = atr6;
    }

    public String getAtr7() {
        return atr7;
    }

    public void setAtr7(String atr7) {
        this.atr7 = atr7;
    }

    public String getAtr8() {
        return atr8;
    }

    public void setAtr8(String atr8) {
        this.atr8 = atr8;
    }

    public String getAtr9() {
        return atr9;
    }

    public void setAtr9(String atr9) {
        this.atr9 = atr9;
    }

    public String getAtr10() {
        return atr10;
    }

    public void setAtr10(String atr10) {
        this.atr10 = atr10;
    }

    public Double getMaxcount() {
        return maxcount;
    }

    public void setMaxcount(Double maxcount) {
        this.maxcount = maxcount;
    }

    public Double getMincount() {
        return mincount;
    }

    public void setMincount(Double mincount) {
        this.mincount = mincount;
    }

    public Boolean getIsactive() {
        return isactive;
    }

    public void setIsactive(Boolean isactive) {
        this.isactive = isactive;
    }

}
