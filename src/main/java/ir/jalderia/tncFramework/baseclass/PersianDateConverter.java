package ir.jalderia.tncFramework.baseclass;

/**
 * Jalali (Solar Hijri) helpers used by the date controls: month names, month lengths, leap years,
 * the Jalali-to-Gregorian conversion and the long Jalali text of a date. Months are 1-based.
 * Gregorian-to-Jalali is DateCst's conversion, and both follow the same 33-year leap cycle.
 */
public class PersianDateConverter {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final int[] G_DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int[] J_DAYS_IN_MONTH = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    public static String[] GetMonth() {
        return MONTH_NAMES.clone();
    }

    /**
     * 1 when the Jalali year has 366 days (Esfand 30 exists), 0 otherwise.
     */
    public static int jLeap(int year) {
        int pos = Math.floorMod(year - 979, 33);
        return (pos % 4 == 0 && pos != 32) ? 1 : 0;
    }

    public static int getMonthDay(int year, int month) {
        return DateCst.GetMonthSpace(year, month);
    }

    /**
     * Returns {year, month, day} of the Gregorian date, month 1-based.
     */
    public static int[] toGregorianDate(int jy, int jm, int jd) {
        int jy2 = jy - 979;
        int jDayNo = 365 * jy2 + (jy2 / 33) * 8 + (jy2 % 33 + 3) / 4;
        for (int i = 0; i < jm - 1; ++i)
            jDayNo += J_DAYS_IN_MONTH[i];
        jDayNo += jd - 1;

        int gDayNo = jDayNo + 79;
        int gy = 1600 + 400 * (gDayNo / 146097);
        gDayNo = gDayNo % 146097;
        boolean leap = true;
        if (gDayNo >= 36525) {
            gDayNo--;
            gy += 100 * (gDayNo / 36524);
            gDayNo = gDayNo % 36524;
            if (gDayNo >= 365)
                gDayNo++;
            else
                leap = false;
        }
        gy += 4 * (gDayNo / 1461);
        gDayNo %= 1461;
        if (gDayNo >= 366) {
            leap = false;
            gDayNo--;
            gy += gDayNo / 365;
            gDayNo = gDayNo % 365;
        }
        int i;
        for (i = 0; gDayNo >= G_DAYS_IN_MONTH[i] + ((i == 1 && leap) ? 1 : 0); i++)
            gDayNo -= G_DAYS_IN_MONTH[i] + ((i == 1 && leap) ? 1 : 0);
        return new int[]{gy, i + 1, gDayNo + 1};
    }

    /**
     * The Jalali date in words, for example "5 مهر 1402".
     */
    public static String toPersianDateStr(TNCDateTime date) {
        int[] j = DateCst.MyConvert(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        return j[2] + " " + MONTH_NAMES[j[1] - 1] + " " + j[0];
    }
}
