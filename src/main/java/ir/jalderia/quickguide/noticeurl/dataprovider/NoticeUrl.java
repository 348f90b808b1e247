/*
 * Plain data holder for one NOTICE_URL row: NoticeUrlDao turns a cursor row into it through the
 * full constructor or the setters, and writes it back through the getters. Every field is a
 * nullable wrapper, so a NULL column stays null here rather than becoming 0 or false. Callers that
 * unbox a getter must handle that null.
 */
package ir.jalderia.quickguide.noticeurl.dataprovider;

import java.io.Serializable;

/**
 * Row of NOTICE_URL: a notice page (url) and the rules for showing it: command (1 always, 2 every N days, 3 once, 4 within the dates), its date range (yyyy-MM-dd) and hour window (seconds since midnight), and what the user and the app did with it.
 */
public class NoticeUrl implements Serializable {

    /**
     * Primary key. It is null until NoticeUrlDao inserts the row, when updateKeyAfterInsert sets
     * it to the new row id. While it is null, _id is bound as NULL, so SQLite picks the id itself.
     */
    private Long id;
    private String url;
    private String urlTitle;
    private Integer command;
    private Integer contentType;
    private Integer showedCount;
    private String startDate;
    private String endDate;
    /**
     * startHour and endHour are stored in INTEGER columns. For example, a window starting at 08:30
     * holds 8*3600 + 1800 = 30600.
     */
    private Long startHour;
    private Long endHour;
    private String lastShowed;
    private Integer onlyOnce;
    /**
     * NoticeUrlDao stores the four Boolean flags as 1 or 0 in INTEGER columns. Any non-zero stored
     * value reads back as true, and NULL reads back as null.
     */
    private Boolean dontShow;
    private Boolean closeStatus;
    private Boolean mustSave;
    private Boolean urlIsCached;

    /**
     * Leaves every field null; the fields can be filled afterwards through the setters.
     */
    public NoticeUrl() {
    }

    /**
     * Key-only instance; all other fields stay null.
     */
    public NoticeUrl(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the DAO's column offsets 0 to 15, and NoticeUrlDao.readEntity
     * passes cursor values by position. Reordering parameters would shift columns into the wrong
     * fields wherever the types match, with no compile error.
     */
    public NoticeUrl(Long id, String url, String urlTitle, Integer command, Integer contentType, Integer showedCount, String startDate, String endDate, Long startHour, Long endHour, String lastShowed, Integer onlyOnce, Boolean dontShow, Boolean closeStatus, Boolean mustSave, Boolean urlIsCached) {
        this.id = id;
        this.url = url;
        this.urlTitle = urlTitle;
        this.command = command;
        this.contentType = contentType;
        this.showedCount = showedCount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startHour = startHour;
        this.endHour = endHour;
        this.lastShowed = lastShowed;
        this.onlyOnce = onlyOnce;
        this.dontShow = dontShow;
        this.closeStatus = closeStatus;
        this.mustSave = mustSave;
        this.urlIsCached = urlIsCached;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public Integer getCommand() {
        return command;
    }

    public void setCommand(Integer command) {
        this.command = command;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getShowedCount() {
        return showedCount;
    }

    public void setShowedCount(Integer showedCount) {
        this.showedCount = showedCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Long getStartHour() {
        return startHour;
    }

    public void setStartHour(Long startHour) {
        this.startHour = startHour;
    }

    public Long getEndHour() {
        return endHour;
    }

    public void setEndHour(Long endHour) {
        this.endHour = endHour;
    }

    public String getLastShowed() {
        return lastShowed;
    }

    public void setLastShowed(String lastShowed) {
        this.lastShowed = lastShowed;
    }

    public Integer getOnlyOnce() {
        return onlyOnce;
    }

    public void setOnlyOnce(Integer onlyOnce) {
        this.onlyOnce = onlyOnce;
    }

    public Boolean getDontShow() {
        return dontShow;
    }

    public void setDontShow(Boolean dontShow) {
        this.dontShow = dontShow;
    }

    public Boolean getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(Boolean closeStatus) {
        this.closeStatus = closeStatus;
    }

    public Boolean getMustSave() {
        return mustSave;
    }

    public void setMustSave(Boolean mustSave) {
        this.mustSave = mustSave;
    }

    public Boolean getUrlIsCached() {
        return urlIsCached;
    }

    public void setUrlIsCached(Boolean urlIsCached) {
        this.urlIsCached = urlIsCached;
    }

}
