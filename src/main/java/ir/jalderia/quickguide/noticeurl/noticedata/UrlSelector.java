/*
 * Filters NoticeUrl rows down to the urls that may be shown now. A row qualifies when DA reports
 * it not hidden, now is within its date range and its hour window, and its command rule passes.
 * Command 1 always passes. Command 2 passes only on the day LastShowed plus ShowedCount. Command 3
 * passes only while OnlyOnce is not 1. Command 4 repeats the date check. getAvailableUrls rebuilds
 * the result on each call and keeps input order.
 */
package ir.jalderia.quickguide.noticeurl.noticedata;

import android.text.format.DateUtils;

import ir.jalderia.quickguide.noticeurl.dataprovider.NoticeUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UrlSelector {

    List<NoticeUrl> noticeUrls;
    List<String> urls = new ArrayList<>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    /**
     * Today's date as year, month and day strings, taken once when the selector is built.
     */
    String curDate[] = sdf.format(new Date()).toString().split("-");

    public UrlSelector(List<NoticeUrl> noticeUrls) {

        this.noticeUrls = noticeUrls;

    }

    private void AvailableUrls() {
        for (int i = 0; i < noticeUrls.size(); i++) {
            NoticeUrl noticeUrl = noticeUrls.get(i);
            if (DA.getDontShowState(noticeUrl.getUrl()) == false
                    && checkIsBetweenStartAndEndDate(noticeUrl.getStartDate(), noticeUrl.getEndDate())
                    && checkIsBetweenStartAndEndTime(noticeUrl.getStartHour(), noticeUrl.getEndHour())
                    ) {
                // Commands other than 1 to 4 add nothing.
                switch (noticeUrl.getCommand()) {
                    case 1:
                        urls.add(noticeUrl.getUrl());
                        break;
                    case 2:
                        if (checkStateEveryNDayShow(noticeUrl.getShowedCount(), DA.getLastShowed(noticeUrl.getUrl()))) {
                            urls.add(noticeUrl.getUrl());
                        }
                        break;
                    case 3:
                        if (checkOnlyOne(noticeUrl.getUrl())) {
                            urls.add(noticeUrl.getUrl());
                        }
                        break;
                    case 4:
                        if (checkIsBetweenStartAndEndDate(noticeUrl.getStartDate(), noticeUrl.getEndDate())) {
                            urls.add(noticeUrl.getUrl());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Bounds are seconds since midnight, and both 0 turns the window off. Seconds are ignored and
     * both ends are exclusive. For start 32400 (09:00) and end 61200 (17:00), 09:00 gives 32400
     * and is rejected, while 09:01 gives 32460 and is accepted.
     */
    private boolean checkIsBetweenStartAndEndTime(Long StartHourLong, Long EndHourLong) {

        if(StartHourLong==0 && EndHourLong==0) return true;
        Calendar calendar=Calendar.getInstance();

        long secondsSinceMidnight=calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 ;

        if(secondsSinceMidnight<EndHourLong  && secondsSinceMidnight>StartHourLong ){
            return true;
        }else  return false;
    }

    /**
     * Inclusive from the start day at 00:00:00 to the end day at 23:59:59, local time. For start
     * "2015-03-10" and end "2015-03-12", any moment on those three days passes.
     */
    private boolean checkIsBetweenStartAndEndDate(String startDate, String endDate) {
        Calendar startDate2Mili = getCalendaAtMidNightByString(startDate, true);
        Calendar endDate2Mili = getCalendaAtMidNightByString(endDate, false);
        Calendar calendar=Calendar.getInstance();

        if(calendar.getTimeInMillis()>=startDate2Mili.getTimeInMillis() && calendar.getTimeInMillis()<=endDate2Mili.getTimeInMillis())
        {
            return true;
        }
        else  return false;
    }
    /**
     * Returns epoch milliseconds, then the date in 12-hour clock with milliseconds.
     */
    private String describeCalendar(Calendar calendar)
    {
        SimpleDateFormat sdf22=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss-SSS");
        return calendar.getTimeInMillis()+"  -  "+sdf22.format(calendar.getTime());
    }

    /**
     * Parses yyyy-MM-dd and subtracts one from the month because Calendar months start at 0. set
     * does not touch milliseconds, which keep the value of the current instant.
     */
    private Calendar getCalendaAtMidNightByString(String start_end, boolean isStart) {
        String startList[] = start_end.split("-");
        Calendar calendar = Calendar.getInstance();
        if (isStart) {
            calendar.set(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]) - 1, Integer.valueOf(startList[2]), 0, 0, 0);

        } else {
            calendar.set(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]) - 1, Integer.valueOf(startList[2]), 23, 59, 59);
        }

        return calendar;

    }

    /**
     * Passes only when OnlyOnce differs from 1; a url with no row yields 1 and is rejected.
     */
    private boolean checkOnlyOne(String urls) {
        int onlyone = DA.getUrlOnlyOnce(urls);
        if (onlyone != 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only on the exact day lastShowed plus ShowedCount. For example, last 2015-03-10
     * with count 3 gives 2015-03-13.
     */
    private Boolean checkStateEveryNDayShow(Integer ShowedCount, String last_showed) {
        String[] last_showed_arr = parseDate(last_showed);
        int lastShowed = daysFromFirstYear(last_showed_arr);
        int runCheck = ShowedCount + lastShowed;
        int curCount = daysFromFirstYear(curDate);
        if (runCheck == curCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Day index is the number of calendar days since 1970-01-01, so consecutive dates differ by one.
     */
    private int daysFromFirstYear(String[] dates) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields and UTC has no daylight shifts, so each date maps to an
        // exact multiple of a day.
        calendar.clear();
        calendar.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
        return (int) (calendar.getTimeInMillis() / DateUtils.DAY_IN_MILLIS);
    }

    private String[] parseDate(String dates) {
        return dates.split("-");
    }

    public List<String> getAvailableUrls() {
        // A fresh list on each call keeps repeated calls from piling up duplicates.
        urls = new ArrayList<>();
        AvailableUrls();
        return urls;
    }

    /**
     * Size of the list from the last getAvailableUrls call, or 0 before any call.
     */
    public int getUrlsSize() {
        return urls.size();
    }
}
