/*
 * Picks the time of a recurring daily call, about 24 hours after the hour of the last recorded
 * call. It keeps a short history of those times in the default shared preferences under a key the
 * caller gives. getNextDistributedTimestampOverADay reads the history through getDBData, decides
 * whether to move the next call one hour earlier, and writes the result back through updateDB.
 * Periods such as the built-in 0-7 mark clock ranges that the weighted choice treats differently.
 */
package ir.jalderia.tncFramework.wsManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class LoadBalancerOnTime {
    private static class Period{
        private int startH, startM, endH, endM;

        /**
         * Parses H[:M]-H[:M], where a part without minutes means minute 0; for example, 0-7 gives
         * 00:00 to 07:00.
         */
        private Period(String strPeriod){
            String[] strArray = strPeriod.split("-");
            String[] clock = strArray[0].split(":");
            startH = Integer.valueOf(clock[0]);
            startM = (clock.length ==2 ? Integer.valueOf(clock[1]) : 0);

            clock = strArray[1].split(":");
            endH = Integer.valueOf(clock[0]);
            endM = (clock.length ==2 ? Integer.valueOf(clock[1]) : 0);
        }

        /**
         * Hours strictly between start and end match outright. At the end hour only minutes up to
         * endM match, and at the start hour only minutes from startM. For 0-7, 0:00, 3:15 and 7:00
         * match, but 7:01 does not.
         */
        private boolean checkPeriod(int hours, int minutes){
            if (hours > startH && hours < endH)
                return true;
            boolean inStartHour = hours == startH && minutes >= startM;
            return hours == endH ? minutes <= endM : inStartHour;
        }
    }

    /**
     * With fewer history entries than this, the weighted choice is skipped and the full 24 hours
     * is used.
     */
    private static final int HIST_MAX_LENGTH = 3;
    public static final String HIST_DELEMETER = ",";
    private SharedPreferences mSharedPref;
    private Context context;
    private ArrayList<Period> sweetPeriods;
    private String shPrefName;

    public LoadBalancerOnTime(Context context, String prefName){
        this.context = context;
        this.shPrefName = prefName;
        mSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sweetPeriods = new ArrayList<>();
        sweetPeriods.add(new Period("0-7"));
    }

    public long getNextDistributedTimestampOverADay(boolean avoidSweetPeriods, boolean callNow){
        Calendar c = Calendar.getInstance();

        // The base hour comes from the newest stored timestamp, or from the current time if the
        // history is empty.
        String strHist = getDBData();
        String[] arrHist = null;
        if(!strHist.isEmpty()) {
            arrHist = strHist.split(HIST_DELEMETER);
            c.setTimeInMillis(Long.valueOf(arrHist[arrHist.length-1]));
        }
        int iHour = c.get(Calendar.HOUR_OF_DAY);
        Calendar cNew = Calendar.getInstance();
        // Keeps today's date and the current minute but takes the hour of the last call. For
        // example, a last call at 14:xx and a current time of 09:30 give 14:30 today, so the next
        // call is tomorrow at 14:30, or 13:30 when shortened.
        cNew.set(Calendar.HOUR_OF_DAY, iHour);
        boolean isShortedOnce;
        if(callNow){
            isShortedOnce = true;
        }
        else {
            isShortedOnce = false;
            //inside a sweet period shorten with 40% chance, otherwise with 60%
            if (avoidSweetPeriods && (arrHist != null && arrHist.length >= HIST_MAX_LENGTH)) {
                //WEIGHTED PROBABILISTIC DECISION for next call into sweet period if avoid is true
                int weight = 40;
                Random r = new Random();
                int next = r.nextInt(100);
                int iMinute = cNew.get(Calendar.MINUTE);
                boolean isTarget = true;
                // isTarget stays true only while every period checked so far contains the base
                // hour and the current minute. With the single 0-7 period, it simply says whether
                // that time falls inside it.
                for (Period p : sweetPeriods) {
                    if (isTarget && p.checkPeriod(iHour, iMinute))
                        continue;
                    isTarget = false;
                }
                if (isTarget && next <= weight || (!isTarget && next <= 100 - weight))
                    isShortedOnce = true;// else remains false
            }
        }
        // A shortened call resets the history to just the new time. The next two calls then take
        // the full 24 hours before the weighted choice can apply again, unless callNow is set.
        cNew.add(Calendar.HOUR_OF_DAY, ((isShortedOnce)? 23 : 24));
        updateDB(cNew.getTimeInMillis(), isShortedOnce);
        return cNew.getTimeInMillis();
    }

    private void updateDB(long createCallTimeInMillis, boolean recreateWhole){
        SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(context);
        String newHistories;
        if(recreateWhole){
            newHistories = String.valueOf(createCallTimeInMillis);
        }
        else {
            String currentHistories = getDBData();
            // With more than four entries, the oldest is dropped before appending, so the list
            // holds at most five. On an empty history, the split yields one empty element and the
            // new string starts with the delimiter; the timestamp is parsed only from the last
            // element.
            String[] arrCHst = currentHistories.split(HIST_DELEMETER);
            if(arrCHst != null && arrCHst.length > 4){
                int firstHstStartAt = currentHistories.indexOf(HIST_DELEMETER);
                currentHistories = currentHistories.substring(firstHstStartAt+ HIST_DELEMETER.length());
            }
            newHistories = currentHistories + HIST_DELEMETER + createCallTimeInMillis;
        }
        SharedPreferences.Editor editor = shPref.edit();
        editor.putString(shPrefName, newHistories);
        editor.commit();
    }

    public String getDBData(){
        return  mSharedPref.getString(shPrefName, "");
    }
}
