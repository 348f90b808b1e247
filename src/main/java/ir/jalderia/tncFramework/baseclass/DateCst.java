/*
 * Converts Gregorian dates to Jalali year, month and day triples and formats a parsed date string
 * in that form. Convert and MyConvert also leave their result in the shared static Date array.
 */
package ir.jalderia.tncFramework.baseclass;

import java.util.ArrayList;

public class DateCst {

    public static int[] Date;
    private static int [] g_days_in_month = {31,28,31,30,31,30,31,31,30,31,30,31};
    private static int [] j_days_in_month ={31,31,31,31,31,31,30,30,30,30,30,29};
    private static String[] monthNames={ "jan", "feb","mar","apr","may","jun","jul","aug","sep","oct","nov","dec"};
    private static ArrayList<String>months=new ArrayList<>();
    public DateCst()
    {

    }

    public static void Convert(int y , int m , int d )
    {
       Date = gregorian_to_jalali(y, m, d);
    }

    public static int[] MyConvert(int y , int m , int d )
    {
        // Takes a zero-based month, as the +1 shows, and both stores and returns the result.
        return   Date = gregorian_to_jalali(y, m + 1, d);
    }

    private static int div(int first, int second)
    {
        return first/second;
    }

    private static int remainder(int first, int second)
    {
        return first - div(first, second) * second ;
    }

    public static int GetMonthSpace(int y , int m)
    {
            // Month 12 has 30 days when PersianDateConverter.jLeap returns 1 and 29 otherwise. Any
            // month up to 6, including 0 or negatives, gets 31.
            if (m == 12)
                if (PersianDateConverter.jLeap(y) == 1)
                    return 30;
                else
                    return 29;
            else
            if (m <= 6)
                return 31;
            else
                return 30;
    }

    public static String ToPersian(String value)
    {
        String [] dates=value.split(" ");
        if(dates.length!=5)
            return value;
        if(months.size() <1) {
            months.add(monthNames[0]);
            months.add(monthNames[1]);
            months.add(monthNames[2]);
            months.add(monthNames[3]);
            months.add(monthNames[4]);
            months.add(monthNames[5]);
            months.add(monthNames[6]);
            months.add(monthNames[7]);
            months.add(monthNames[8]);
            months.add(monthNames[9]);
            months.add(monthNames[10]);
            months.add(monthNames[11]);
        }
        // Tokens are read as day, month name, year and a colon-separated time, and the fifth token
        // is ignored. A month name not in the list gives month 0, and a time without a colon
        // throws ArrayIndexOutOfBoundsException.
        int day=Integer.parseInt(dates[0]);
        int month=months.indexOf(dates[1].toLowerCase())+1;
        int year=Integer.parseInt(dates[2]);
        String time[]=dates[3].split(":");
        int []jdate = gregorian_to_jalali(year,month,day);
        return String.valueOf(jdate[0]) +  "/" +  String.valueOf(jdate[1]) +  "/" +String.valueOf(jdate[2]) + " , " + time[0] + ":" +time[1] ;
    }

    private static int[] gregorian_to_jalali(int gy, int gm, int gd)
    {

        int[] jdate = new int[3];
        int	gy2 = gy - 1600;
        int	gm2 = gm - 1;
        int	gd2 = gd - 1;

        // Counts days from the start of 1600 to the start of gy, treating every fourth year as
        // leap except centuries not divisible by 400.
        int		g_day_no = 365 * gy2 + div(gy2 + 3, 4) - div(gy2 + 99, 100) + div(gy2 + 399, 400);

        for (int	i = 0; i < gm2; ++i)
            g_day_no += g_days_in_month[i];
        // Adds one day once past February in a leap year. For example, gy = 2000 gives gy2 = 400,
        // which is divisible by 400.
        if (gm2 > 1 && ((gy2 % 4 == 0 && gy2 % 100 != 0) || (gy2 % 400 == 0)))
            ++g_day_no;
        g_day_no += gd2;

        int j_day_no = g_day_no - 79;

        int j_np = div(j_day_no, 12053); // 12053 = 365*33 + 32/4
        j_day_no = remainder(j_day_no, 12053);

        int jy = 979 + 33*j_np + 4 * div(j_day_no, 1461); // 1461 = 365*4 + 4/4

        j_day_no = remainder(j_day_no, 1461);

        // The first year of each 1461-day block is the 366-day one. For example, j_day_no = 400
        // adds div(399, 365) = 1 year and leaves remainder(399, 365) = 34.
        if (j_day_no >= 366) {
            jy += div(j_day_no-1, 365);
            j_day_no = remainder((j_day_no-1), 365);
        }

        int		i;
        // Stops at index 11, so the last month takes whatever days remain. For example, 200 days
        // left subtracts six 31-day months down to 14, giving month 7, day 15.
        for (i = 0; i < 11 && j_day_no >= j_days_in_month[i]; ++i) {
            j_day_no -= j_days_in_month[i];
        }
        int jm = i+1;
        int jd = j_day_no+1;

        jdate[0] =  jy;
        jdate[1] =  jm;
        jdate[2] =  jd;

        return jdate;

    }



}
