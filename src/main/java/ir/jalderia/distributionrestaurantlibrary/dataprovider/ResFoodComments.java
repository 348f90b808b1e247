/*
 * Serializable holder for one row of RES_FOOD_COMMENTS, with id, artcode, comment, companyid and
 * isrecived all kept as nullable boxed values and exposed through plain getters and setters.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "RES_FOOD_COMMENTS": a comment text for a food article.
 */
public class ResFoodComments implements Serializable {

    /**
     * Stays null until the DAO inserts the row and writes the assigned row id back through setId.
     */
    private Long id;
    private String artcode;
    private String comment;
    private Integer companyid;
    private Integer isrecived;

    public ResFoodComments() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public ResFoodComments(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, which ResFoodCommentsDao.readEntity relies
     * on when it builds an instance.
     */
    public ResFoodComments(Long id, String artcode, String comment, Integer companyid, Integer isrecived) {
        this.id = id;
        this.artcode = artcode;
        this.comment = comment;
        this.companyid = companyid;
        this.isrecived = isrecived;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArtcode() {
        return artcode;
    }

    public void setArtcode(String artcode) {
        this.artcode = artcode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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
