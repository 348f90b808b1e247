/*
 * Serializable row object for the ARTICLE_IMAGE_PATHS table, which links an article code and a
 * company id to an image path. ArticleImagePathsDao builds instances from cursors, binds them into
 * statements and writes the generated key back through setId.
 */
package ir.jalderia.tncFramework.dataprovider;

import java.io.Serializable;

public class ArticleImagePaths implements Serializable {
    /**
     * Boxed types let null mean "no value". The DAO leaves null fields unbound, so they are stored
     * as SQL NULL, and reads NULL back as null.
     */
    private Long id;
    private String articleCode;
    private String path;
    private Long companyid;

    public ArticleImagePaths() {
    }

    /**
     * Sets only the key. The other fields stay null until set.
     */
    public ArticleImagePaths(Long id) {
        this.id = id;
    }

    public ArticleImagePaths(Long id, String articleCode, String path, Long companyid) {
        this.id = id;
        this.articleCode = articleCode;
        this.path = path;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

}
