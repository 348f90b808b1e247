/*
 * Holds one SURVEY_LABEL row as a plain object with a nullable id key and label name.
 * SurveyLabelDao copies these fields to and from database rows.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "SURVEY_LABEL".
 */
public class SurveyLabel implements Serializable {

    /**
     * Stays null for a new label until the DAO writes the row id back after insert.
     */
    private Long id;
    private String labelName;

    public SurveyLabel() {
    }

    public SurveyLabel(Long id) {
        this.id = id;
    }

    public SurveyLabel(Long id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
