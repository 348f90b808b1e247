/*
 * Plain data object for a TASK row: key, owning note id, text, tick flag and text colour. TaskDao
 * builds it from cursor rows and reads its fields when writing.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "TASK": one line of a note, ticked or not.
 */
public class Task implements Serializable {

    private Long id;
    /**
     * Stays null for a task tied to no note; TaskDao finds a note's tasks by matching this value.
     */
    private Long noteId;
    private String text;
    /**
     * This is a primitive, so it is never null and starts false. The DAO stores it as 1 or 0 in a
     * NOT NULL column.
     */
    private boolean state;
    private String textColor;

    public Task() {
    }

    public Task(Long id) {
        this.id = id;
    }

    public Task(Long id, Long noteId, String text, boolean state, String textColor) {
        this.id = id;
        this.noteId = noteId;
        this.text = text;
        this.state = state;
        this.textColor = textColor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNoteId() {
        return noteId;
    }

    public void setNoteId(Long noteId) {
        this.noteId = noteId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
