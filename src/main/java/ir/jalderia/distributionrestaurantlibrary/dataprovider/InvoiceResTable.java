/*
 * Holds one restaurant table's data, such as code, title, last open and pay details, counts and
 * flags, as a serializable bean, and answers reservation questions about it. Those questions are
 * answered from the ResReserveTable rows whose TableCode equals this table's code. isInReserveTime
 * and hasReserve run a fresh query on each call rather than reading the list passed to
 * setReserveList. A reservation's window ends at its to-date, or at its from-date plus the
 * configured hours:minutes period when that setting is present.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import ir.jalderia.tncFramework.dataprovider.Settings;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class InvoiceResTable implements Serializable {

    private Long id;
    private String guid;
    private String code;
    private String title;
    private Integer companyid;
    private Integer isrecived;
    private Integer lastpaycode;
    private java.util.Date lastpaydatetime;
    private Double lastpayprice;
    private Integer lastopencode;
    private java.util.Date lastopendatetime;
    private Double lastopenprice;
    private Integer opentablecount;
    private Integer chaircount;
    private Boolean isSettled;
    private Boolean isAttend;
    private Boolean isOnlineFacture;
    private Integer guestCount;
    /**
     * Held in memory only: the full constructor does not fill it, and the reservation checks below
     * do not read it.
     */
    private List<ResReserveTable> resReserveTableList;

    public InvoiceResTable() {
    }

    public InvoiceResTable(Long id) {
        this.id = id;
    }

    public InvoiceResTable(Long id, String guid, String code, String title, Integer companyid, Integer isrecived, Integer lastpaycode, java.util.Date lastpaydatetime, Double lastpayprice, Integer lastopencode, java.util.Date lastopendatetime, Double lastopenprice, Integer opentablecount, Integer chaircount, Boolean isSettled, Boolean isAttend, Boolean isOnlineFacture, Integer guestCount) {
        this.id = id;
        // Goes through setGuid, so a null guid argument is replaced by a random UUID and this
        // constructor always yields a non-null guid; the other two constructors leave guid null.
        setGuid(guid);
        this.code = code;
        this.title = title;
        this.companyid = companyid;
        this.isrecived = isrecived;
        this.lastpaycode = lastpaycode;
        this.lastpaydatetime = lastpaydatetime;
        this.lastpayprice = lastpayprice;
        this.lastopencode = lastopencode;
        this.lastopendatetime = lastopendatetime;
        this.lastopenprice = lastopenprice;
        this.opentablecount = opentablecount;
        this.chaircount = chaircount;
        this.isSettled = isSettled;
        this.isAttend = isAttend;
        this.isOnlineFacture = isOnlineFacture;
        this.guestCount = guestCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    /** A null value is replaced by a newly generated random GUID. */
    public void setGuid(String guid) {
        // Each null call generates a different UUID, so calling setGuid(null) twice gives the
        // object two different guids.
        if (guid ==null)
            guid = UUID.randomUUID().toString();
        this.guid = guid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Integer getLastpaycode() {
        return lastpaycode;
    }

    public void setLastpaycode(Integer lastpaycode) {
        this.lastpaycode = lastpaycode;
    }

    public java.util.Date getLastpaydatetime() {
        return lastpaydatetime;
    }

    public void setLastpaydatetime(java.util.Date lastpaydatetime) {
        this.lastpaydatetime = lastpaydatetime;
    }

    public Double getLastpayprice() {
        return lastpayprice;
    }

    public void setLastpayprice(Double lastpayprice) {
        this.lastpayprice = lastpayprice;
    }

    public Integer getLastopencode() {
        return lastopencode;
    }

    public void setLastopencode(Integer lastopencode) {
        this.lastopencode = lastopencode;
    }

    public java.util.Date getLastopendatetime() {
        return lastopendatetime;
    }

    public void setLastopendatetime(java.util.Date lastopendatetime) {
        this.lastopendatetime = lastopendatetime;
    }

    public Double getLastopenprice() {
        return lastopenprice;
    }

    public void setLastopenprice(Double lastopenprice) {
        this.lastopenprice = lastopenprice;
    }

    public Integer getOpentablecount() {
        return opentablecount;
    }

    public void setOpentablecount(Integer opentablecount) {
        this.opentablecount = opentablecount;
    }

    public Integer getChaircount() {
        return chaircount;
    }

    public void setChaircount(Integer chaircount) {
        this.chaircount = chaircount;
    }

    public Boolean getIsSettled() {
        return isSettled;
    }

    public void setIsSettled(Boolean isSettled) {
        this.isSettled = isSettled;
    }

    public Boolean getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(Boolean isAttend) {
        this.isAttend = isAttend;
    }

    public Boolean getIsOnlineFacture() {
        return isOnlineFacture;
    }

    public void setIsOnlineFacture(Boolean isOnlineFacture) {
        this.isOnlineFacture = isOnlineFacture;
    }

    public Integer getGuestCount() {
        return guestCount;
    }

    public void setGuestCount(Integer guestCount) {
        this.guestCount = guestCount;
    }

    public void setReserveList(List<ResReserveTable> resReserveTableList) {
        this.resReserveTableList = resReserveTableList;
    }

    public List<ResReserveTable> getReserveList() {
        return resReserveTableList;
    }

    public List<ResReserveTable> getReserveListFromDB() {
        // Queries the database on every call, returning all reservations whose TableCode equals
        // this table's code.
        return DB.resReserveTableDao.queryBuilder().where(ResReserveTableDao.Properties.TableCode.eq(code)).build().list();
    }

    /**
     * Returns true when some reservation is current and opentablecount is 0, or when isAttend is
     * true and at least one reservation exists, whatever the time. Both fields are unboxed, so
     * opentablecount must be non-null whenever a reservation exists, and isAttend whenever the
     * first test fails.
     */
    public boolean isInReserveTime() {
        List<ResReserveTable> list = getReserveListFromDB();
        if (list == null || list.isEmpty())
            return false;

        Date now = new Date();
        for (ResReserveTable resReserveTable : list) {
            // Both ends are inclusive. For a reservation from 18:00 to 20:00 with period "01:30",
            // expiry is 19:30: at 19:00 this is true, and at 19:45 it is false.
            if (opentablecount == 0 && !now.before(resReserveTable.getFromReserveDate()) && !now.after(getExpireDate(resReserveTable.getFromReserveDate(), resReserveTable.getToReserveDate())))
                return true;
            if (isAttend)
                return true;
        }
        return false;
    }

    /**
     * Counts only reservations starting strictly after now; one already in progress returns false.
     */
    public boolean hasReserve() {
        List<ResReserveTable> list = getReserveListFromDB();
        if (list == null || list.isEmpty())
            return false;

        Date now = new Date();
        for (ResReserveTable resReserveTable : list) {
            if (resReserveTable.getFromReserveDate().after(now))
                return true;
        }
        return false;
    }

    /**
     * Returns to only when the period setting is null, empty or "00:00"; otherwise to is ignored
     * and the period is added to from, e.g. "02:15" yields from plus 2 hours 15 minutes. The
     * setting must contain a colon between two integers, or split and parseInt throw.
     */
    private Date getExpireDate(Date from, Date to) {
        String expireTime = Settings.getResExpireReservePeriod();
        if (expireTime == null || expireTime.isEmpty() || expireTime.equals("00:00"))
            return to;

        String[] time = expireTime.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.add(Calendar.MINUTE, Integer.parseInt(time[1]));
        return calendar.getTime();
    }
}
