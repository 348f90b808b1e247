/*
 * Holds one favorite-article row: a key, an article code and a company id, with plain getters and
 * setters and no checks of its own.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "FAVORITE_ARTICLE": an article the user marked, by code.
 */
public class FavoriteArticle implements Serializable {

    private Long id;
    private String articleCode;
    private Long companyid;

    public FavoriteArticle() {
    }

    public FavoriteArticle(Long id) {
        this.id = id;
    }

    /**
     * Stores all three values as given; a null code or company id is kept as null.
     */
    public FavoriteArticle(Long id, String articleCode, Long companyid) {
        this.id = id;
        this.articleCode = articleCode;
        this.companyid = companyid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleCode() {
        return articleCode;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

}
