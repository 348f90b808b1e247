/*
 * Wraps one mutable java.util.Calendar and reads or shifts the date it holds. The getters turn its
 * zero-based month into 1–12 and its Sunday-first weekday into a Monday-first 0–6. plusDays and
 * minusDays move the date in place and return the same object for chaining, and the toString
 * variants format it through shared SimpleDateFormat instances built from GlobalClass patterns.
 * The overloads that take a Date first write it into the held calendar, so every later call on the
 * object sees that date.
 */
package ir.jalderia.tncFramework.baseclass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Provide easy date time manipulation support.
 */
public class TNCDateTime {
    private Calendar calendar;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setDate(Date date) {
        calendar.setTime(date);
    }

    public TNCDateTime() {
        calendar = Calendar.getInstance();
        setDate(new Date());
    }

    public TNCDateTime(Date date) {
        calendar = Calendar.getInstance();
        setDate(date);
    }

    /**
     * The Calendar created first is replaced by the argument through setCalendar, so this object
     * shares the caller's Calendar and plusDays or minusDays change it too.
     */
    public TNCDateTime(Calendar calendar) {
        this.calendar = Calendar.getInstance();
        setCalendar(calendar);
    }

    /**
     * m is 1-based and stored as Calendar's 0-based month, so (2020, 3, 15) sets MONTH to 2. Hour,
     * minute and second keep the current time because set(y, m, d) leaves them untouched.
     */
    public TNCDateTime(int y, int m, int d) {
        calendar = Calendar.getInstance();
        calendar.set(y, m - 1, d);
    }

    /**
     * Retrieve year (Miladi)
     */
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Retrieve month (Miladi)
     *
     * @return a number between 1 and 12
     */
    public int getMonthOfYear() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Retrieve day of month (Miladi)
     *
     * @return a number between 1 and 31
     */
    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Retrieve year of the given date (Miladi)
     */
    public int getYear(Date date) {
        // Overwrites the held date, so after getYear(d) the other getters also report d rather
        // than the earlier date.
        calendar.setTime(date);
        return getYear();
    }

    /**
     * Retrieve month of the given date (Miladi)
     *
     * @return a number between 1 and 12
     */
    public int getMonthOfYear(Date date) {
        calendar.setTime(date);
        return getMonthOfYear();
    }

    /**
     * Retrieve day of month of the given date (Miladi)
     *
     * @return a number between 1 and 31
     */
    public int getDayOfMonth(Date date) {
        calendar.setTime(date);
        return getDayOfMonth();
    }

    /**
     * Retrieve day of week of the given date
     *
     * @return see {@link #getDayOfWeek()}
     */
    public int getDayOfWeek(Date date) {
        calendar.setTime(date);
        return getDayOfWeek();
    }

    /**
     * @return day of week (Monday = 0, Tuesday = 1, ... Sunday = 6), or -1 if unknown
     */
    public int getDayOfWeek() {
        // Shifts Calendar's Sunday-first constants to a Monday-first index, so SUNDAY maps to 6
        // and MONDAY to 0. The default branch is reached only for a value outside
        // SUNDAY..SATURDAY.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return 6;
            case Calendar.MONDAY:
                return 0;
            case Calendar.TUESDAY:
                return 1;
            case Calendar.WEDNESDAY:
                return 2;
            case Calendar.THURSDAY:
                return 3;
            case Calendar.FRIDAY:
                return 4;
            case Calendar.SATURDAY:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * %02d sets a minimum width, so 5 prints as 05 while a four-digit year such as 1402 prints in
     * full.
     */
    public static final String SHORT_DATE_PATTERN = "%02d/%02d/%02d";
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat(GlobalClass.datePattern, Locale.ENGLISH);
    public static final SimpleDateFormat longDateTimeFormat = new SimpleDateFormat(GlobalClass.dateTimePattern, Locale.ENGLISH);
    public static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat(GlobalClass.timePattern, Locale.ENGLISH);
    public static final SimpleDateFormat WEB_SERVICE_DATE_TIME_PATTERN = new SimpleDateFormat(GlobalClass.webServiceDateTimePattern, Locale.ENGLISH);
    public static final SimpleDateFormat WEB_SERVICE_DATE_PATTERN = new SimpleDateFormat(GlobalClass.webServiceDatePattern, Locale.ENGLISH);
    public static final SimpleDateFormat WEB_SERVICE_TIME_PATTERN = new SimpleDateFormat(GlobalClass.webServiceTimePattern, Locale.ENGLISH);


    @Override
    public String toString() {
        return toString(shortDateFormat);
    }

    public String toString(Date date) {
        calendar.setTime(date);
        return toString();
    }

    public TNCDateTime minusDays(int days) {
        Calendar cal = getCalendar();
        // Subtracts a fixed count of milliseconds, days × 86,400,000, instead of stepping a
        // calendar field; minusDays(2) removes 172,800,000 ms.
        cal.setTimeInMillis(cal.getTimeInMillis() - convertDaysToTimeStamp(days));
        return this;
    }

    public TNCDateTime minusDays() {
        return minusDays(1);
    }

    public TNCDateTime plusDays(int days) {
        Calendar cal = getCalendar();
        cal.setTimeInMillis(cal.getTimeInMillis() + convertDaysToTimeStamp(days));
        return this;
    }

    public TNCDateTime plusDays() {
        return plusDays(1);
    }

    public Date toDate() {
        return calendar.getTime();
    }

    public String getJalaliDateInString() {
        // The month goes to DateCst.MyConvert zero-based, and the first three elements of the
        // returned array are printed in the same %02d/%02d/%02d layout as SHORT_DATE_PATTERN.
        int[] jalali = DateCst.MyConvert(getYear(), getMonthOfYear() - 1, getDayOfMonth());
        return String.format("%02d/%02d/%02d", jalali[0], jalali[1], jalali[2]);
    }

    public String toString(SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(calendar.getTime());
    }

    private long convertDaysToTimeStamp(long days) {
        // days is a long, so an int argument is widened and the product is computed in 64 bits; 1
        // day gives 86,400,000.
        return days * 24 * 60 * 60 * 1000;
    }
}
