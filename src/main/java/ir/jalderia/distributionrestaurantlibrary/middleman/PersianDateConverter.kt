/*
 * Turns epoch milliseconds into a PersianDateModel that keeps the local time of day, and turns a
 * PersianDateModel back into a Date. Calendar in the default time zone handles the Gregorian side,
 * and the two integer day-count routines in the companion do the calendar arithmetic.
 */
package ir.jalderia.distributionrestaurantlibrary.middleman

import java.util.Calendar
import java.util.Date

/**
 * Converts between Gregorian instants (in the default time zone) and Persian calendar dates.
 */
class PersianDateConverter {

    fun getPersianDate(millis: Long): PersianDateModel {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        // Calendar.MONTH counts from 0, so 1 is added before the 1-based converter sees it.
        val (year, month, day) = gregorianToPersian(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH]
        )
        return PersianDateModel(
            year, month, day,
            calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], calendar[Calendar.SECOND]
        )
    }

    fun toGregorianDate(persianDate: PersianDateModel): Date {
        val (year, month, day) = persianToGregorian(persianDate.year, persianDate.month, persianDate.dayOfMonth)
        val calendar = Calendar.getInstance()
        // clear() zeroes every field first, so the milliseconds, which set() does not touch,
        // become 0 instead of keeping those of the current instant.
        calendar.clear()
        calendar.set(year, month - 1, day, persianDate.hour, persianDate.minute, persianDate.second)
        return calendar.time
    }

    companion object {
        private val DAYS_BEFORE_GREGORIAN_MONTH = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)

        /** Gregorian (month 1-based) to Persian (year, month 1-based, day). */
        fun gregorianToPersian(gy: Int, gm: Int, gd: Int): Triple<Int, Int, Int> {
            val gy2 = if (gm > 2) gy + 1 else gy
            var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
                    gd + DAYS_BEFORE_GREGORIAN_MONTH[gm - 1]
            var jy = -1595 + 33 * (days / 12053)
            days %= 12053
            jy += 4 * (days / 1461)
            days %= 1461
            // Trace for 2024-03-20: days is 1094997. Taking 90 cycles of 12053 gives jy 1375 and
            // leaves 10227, which is exactly 7 blocks of 1461, so jy becomes 1403 and days becomes
            // 0.
            if (days > 365) {
                jy += (days - 1) / 365
                days = (days - 1) % 365
            }
            // Days 0 to 185 fall in the six 31-day months and the rest in the 30-day months, so
            // day 0 gives 1403/1/1.
            return if (days < 186) Triple(jy, 1 + days / 31, 1 + days % 31)
            else Triple(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30)
        }

        /** Persian (month 1-based) to Gregorian (year, month 1-based, day). */
        fun persianToGregorian(jy: Int, jm: Int, jd: Int): Triple<Int, Int, Int> {
            val jy2 = jy + 1595
            var days = -355668 + 365 * jy2 + (jy2 / 33) * 8 + ((jy2 % 33) + 3) / 4 + jd +
                    if (jm < 7) (jm - 1) * 31 else (jm - 7) * 30 + 186
            var gy = 400 * (days / 146097)
            days %= 146097
            if (days > 36524) {
                days--
                gy += 100 * (days / 36524)
                days %= 36524
                if (days >= 365) days++
            }
            gy += 4 * (days / 1461)
            days %= 1461
            if (days > 365) {
                gy += (days - 1) / 365
                days = (days - 1) % 365
            }
            var gd = days + 1
            val leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0
            val monthDays = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
            var gm = 0
            // For 1403/1/1, days is 739330. Removing 5 blocks of 146097 and 6 blocks of 1461
            // leaves 79, so gy is 2024 and gd is 80. This loop then subtracts 31 and 29 and
            // returns 2024-03-20; the gm < 11 guard stops it at December.
            while (gm < 11 && gd > monthDays[gm]) {
                gd -= monthDays[gm]
                gm++
            }
            return Triple(gy, gm + 1, gd)
        }
    }
}
