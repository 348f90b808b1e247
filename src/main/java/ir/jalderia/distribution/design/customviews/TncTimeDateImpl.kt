/*
 * Opens Persian-calendar date and time pickers prefilled from a TextView's current text, and turns
 * dates into display strings. The instance methods read the shown text and pass the picked value
 * only to the caller's listener; none of them writes to the TextView. The companion functions are
 * static for Java callers and share no state, so they can be called in any order.
 */
package ir.jalderia.distribution.design.customviews

import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel

import java.util.Calendar
import java.util.Date

class TncTimeDateImpl {

    /**
     * The TextView must hold "hours:minutes", such as "9:05", or the index access or toInt throws;
     * the picker opens in 24-hour mode at that hour and minute.
     */
    fun setTimeToTextViewAndShow(activity: FragmentActivity, tvSelectTime: TextView, callBack: TimePickerDialog.OnTimeSetListener?) {
        val today = tvSelectTime.text.toString()
        val timeArray = today.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val dialog = TimePickerDialog.newInstance(
            callBack,
            timeArray[0].toInt(),
            timeArray[1].toInt(),
            true,
            ProjectType.DISTRIBUTION
        )
        dialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Builds today's Persian date, converts it to a Gregorian date and returns the text that
     * DateUtils.getPersianSmartDate makes from it.
     */
    fun getTodayPersianShortDate(): String {

        val persianCalendar = PersianCalendar()//getToDay

        return DateUtils.getPersianSmartDate(
            PersianDateConverter().toGregorianDate(
                PersianDateModel(
                    persianCalendar.persianYear,
                    persianCalendar.persianMonth + 1,
                    persianCalendar.persianDay
                )
                //  add one month because PersianCalendar month starts from zero
            )
        )
    }

    fun getFirstDayOfCurrentMonth(): Date {
        val persianCalendar = PersianCalendar()
        // Keeps the current Persian year and month and moves the day to 1; persianMonth is already
        // zero-based, so it is passed back unchanged.
        persianCalendar.setPersianDate(persianCalendar.persianYear, persianCalendar.persianMonth, 1)
        return persianCalendar.time
    }

    fun getDateDialogAndShow(
        activity: FragmentActivity,
        tvSelectDate: TextView,
        callBack: DatePickerDialog.OnDateSetListener?
    ) {

        val today = PersianCalendar()
        // With an empty TextView the picker opens on today; otherwise the text must be
        // "year/month/day" with a one-based month, so a month of 7 becomes index 6.
        if (tvSelectDate.length() > 0) {
            val todayText = tvSelectDate.text.toString()
            val dateArray = todayText.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            today.setPersianDate(dateArray[0].toInt(), dateArray[1].toInt() - 1, dateArray[2].toInt())
        }

        val datePickerDialog = DatePickerDialog.newInstance(
            today.persianYear,
            today.persianMonth,
            today.persianDay,
            ProjectType.DISTRIBUTION,
            callBack
        )

        datePickerDialog.show(activity.supportFragmentManager, "DATE_PICKER_DIALOG")

    }


    companion object {

        @JvmStatic
        fun getElapsedTime(fromDate: Date , toDate : Date?): String {
            if (toDate==null)
                return "----"

            // Integer division truncates: 150000 ms gives 2 minutes, while 90000 ms gives 1 and a
            // negative span gives a negative count.
            val milliseconds = toDate.time - fromDate.time
            val minute = milliseconds / (60 * 1000)
            val res=StringBuilder()

            // Only spans of 2 minutes or more show a number followed by a unit label; anything
            // shorter, zero or negative shows "----".
            if (minute>1)
                res.append(minute).append(" دقیقه")
            else
                res.append("----")

            return res.toString()
        }

        @JvmStatic
        fun getNormalTime(dateTime: Calendar?): String {

            return if (dateTime == null) "" else {
                // Each field is zero-padded to two digits, so 9:05 becomes "09:05" and 14:30 stays
                // "14:30".
                val minutes: String = if (dateTime.get(Calendar.MINUTE) < 10) ("0" + dateTime.get(Calendar.MINUTE)) else dateTime.get(
                    Calendar.MINUTE
                ).toString()
                val hours: String = if (dateTime.get(Calendar.HOUR_OF_DAY) < 10) ("0" + dateTime.get(Calendar.HOUR_OF_DAY)) else dateTime.get(
                    Calendar.HOUR_OF_DAY
                ).toString()
                "$hours:$minutes"
            }
        }

        @JvmStatic
        fun getNormalTime(dateTime: Date?): String {

            // A null Date gives "----", while the Calendar overload gives an empty string for
            // null.
            return if (dateTime == null) "----" else {
                val calendar = Calendar.getInstance()
                calendar.time = dateTime
                getNormalTime(calendar)
            }
        }

        @JvmStatic
        fun getXDaysLaterSinceDate(x: Int, date: Date): Date {

            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar rolls over month and year, so day 30 of a 31-day month plus 3 gives day 2
            // of the next month; a negative x goes back.
            calendar.add(Calendar.DAY_OF_MONTH, x)
            return calendar.time
        }
    }
}
