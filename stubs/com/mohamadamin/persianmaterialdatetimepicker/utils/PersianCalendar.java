// Stand-in for the Persian date/time picker library's calendar (not served by any registry):
// a GregorianCalendar that also reads and sets the date in the Persian (Jalali, solar hijri)
// calendar. Written from its callers; the leap years follow the 33-year arithmetic rule.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

/**
 * Persian months are 0-based like {@link java.util.Calendar#MONTH} (0 = Farvardin, 11 = Esfand);
 * days and years are 1-based. The Persian fields are always derived from the Gregorian fields, so
 * setTime/setTimeInMillis/set move both views together.
 */
public class PersianCalendar extends GregorianCalendar {

    /** Days in the months of a common year: six of 31, five of 30, then Esfand with 29. */
    private static final int[] MONTH_DAYS = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    /** Day number (see {@link #persianDayNumber}) of 1 Farvardin 1403, which fell on 2024-03-20. */
    private static final long ANCHOR_EPOCH_DAY = epochDay(2024, 3, 20);
    private static final long ANCHOR_DAY_NUMBER = persianDayNumber(1403, 0, 1);

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long timeInMillis) {
        super();
        setTimeInMillis(timeInMillis);
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    /** 0-based month. */
    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    /**
     * Moves the calendar to the given Persian date and keeps the time of day.
     *
     * @param month 0-based month; values outside 0..11 roll into the neighbouring years
     */
    public void setPersianDate(int year, int month, int day) {
        year += Math.floorDiv(month, 12);
        month = Math.floorMod(month, 12);
        long epochDay = persianDayNumber(year, month, day) - ANCHOR_DAY_NUMBER + ANCHOR_EPOCH_DAY;
        int[] g = civilFromEpochDay(epochDay);
        set(YEAR, g[0]);
        set(MONTH, g[1] - 1);
        set(DAY_OF_MONTH, g[2]);
        // Reading a field makes the calendar recompute its time now.
        get(DAY_OF_MONTH);
    }

    /** True when Esfand of this Persian year has 30 days. */
    public static boolean isPersianLeapYear(int year) {
        return Math.floorMod(25L * year + 11, 33) < 8;
    }

    /** Number of days of a 0-based Persian month in the given year. */
    public static int persianMonthLength(int year, int month) {
        if (month == 11 && isPersianLeapYear(year)) return 30;
        return MONTH_DAYS[month];
    }

    private int[] toPersian() {
        long dayNumber = epochDay(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH))
                - ANCHOR_EPOCH_DAY + ANCHOR_DAY_NUMBER;
        int year = (int) Math.floorDiv(dayNumber, 365) + 1;
        while (persianDayNumber(year, 0, 1) > dayNumber) year--;
        while (persianDayNumber(year + 1, 0, 1) <= dayNumber) year++;
        int dayOfYear = (int) (dayNumber - persianDayNumber(year, 0, 1));
        int month = 0;
        while (month < 11 && dayOfYear >= persianMonthLength(year, month)) {
            dayOfYear -= persianMonthLength(year, month);
            month++;
        }
        return new int[]{year, month, dayOfYear + 1};
    }

    /** Days from 1 Farvardin of year 1 to the given Persian date (0-based month). */
    private static long persianDayNumber(int year, int month, int day) {
        long days = 365L * (year - 1) + leapYearsBefore(year);
        for (int m = 0; m < month; m++) days += MONTH_DAYS[m];
        return days + day - 1;
    }

    /** Leap years among 1 .. year-1. */
    private static long leapYearsBefore(int year) {
        long n = year - 1L;
        long count = Math.floorDiv(n, 33) * 8;
        for (long y = Math.floorDiv(n, 33) * 33 + 1; y <= n; y++) {
            if (isPersianLeapYear((int) y)) count++;
        }
        return count;
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date (1-based month). */
    private static long epochDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153L * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }

    /** Inverse of {@link #epochDay}: {year, 1-based month, day}. */
    private static int[] civilFromEpochDay(long epochDay) {
        long z = epochDay + 719468;
        long era = Math.floorDiv(z, 146097);
        long dayOfEra = z - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        long mp = (5 * dayOfYear + 2) / 153;
        int day = (int) (dayOfYear - (153 * mp + 2) / 5 + 1);
        int month = (int) (mp < 10 ? mp + 3 : mp - 9);
        long year = yearOfEra + era * 400 + (month <= 2 ? 1 : 0);
        return new int[]{(int) year, month, day};
    }
}
