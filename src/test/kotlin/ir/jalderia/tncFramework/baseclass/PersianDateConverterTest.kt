/*
 * Checks the Jalali conversions both ways, with known dates and then with every day of 2010 to
 * 2029. toGregorianDate takes and returns 1-based months. DateCst.MyConvert takes a 0-based
 * Gregorian month, so (2023, 8, 27) is 27 September, and the sweep passes g[1] − 1. getMonthDay
 * and jLeap must agree with the conversions, because the sweep checks each converted day against
 * its month length.
 */
package ir.jalderia.tncFramework.baseclass

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ir.jalderia.tncFramework.HApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.GregorianCalendar

/** The Jalali calendar of the date fields and the date dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class PersianDateConverterTest {
    @Test
    fun knownDatesConvertBothWays() {
        assertArrayEquals(intArrayOf(2023, 9, 27), PersianDateConverter.toGregorianDate(1402, 7, 5))
        // 1399 is a leap year, so 30 Esfand exists, and it falls on 20 March 2021.
        assertArrayEquals(intArrayOf(2021, 3, 20), PersianDateConverter.toGregorianDate(1399, 12, 30))
        assertArrayEquals(intArrayOf(2025, 3, 21), PersianDateConverter.toGregorianDate(1404, 1, 1))
        assertArrayEquals(intArrayOf(1402, 7, 5), DateCst.MyConvert(2023, 8, 27))
        // TNCDateTime takes a 1-based month here, since (2023, 9, 27) gives the same 5 Mehr 1402
        // as the first check.
        assertEquals("5 مهر 1402", PersianDateConverter.toPersianDateStr(TNCDateTime(2023, 9, 27)))
    }

    @Test
    fun everyDayOfTwentyYearsRoundTrips() {
        val day = GregorianCalendar(2010, Calendar.JANUARY, 1)
        // The loop covers 1 January 2010 to 31 December 2029. Each day must fall within its Jalali
        // month and convert back to the same Gregorian date.
        while (day.get(Calendar.YEAR) < 2030) {
            val g = intArrayOf(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
            val j = DateCst.MyConvert(g[0], g[1] - 1, g[2])
            assertTrue(j[2] <= PersianDateConverter.getMonthDay(j[0], j[1]))
            assertArrayEquals(g, PersianDateConverter.toGregorianDate(j[0], j[1], j[2]))
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    @Test
    fun esfandHasThirtyDaysOnlyInLeapYears() {
        // jLeap returns 1 or 0 rather than a Boolean.
        assertEquals(1, PersianDateConverter.jLeap(1399))
        assertEquals(0, PersianDateConverter.jLeap(1400))
        assertEquals(1, PersianDateConverter.jLeap(1403))
        assertEquals(30, PersianDateConverter.getMonthDay(1403, 12))
        assertEquals(29, PersianDateConverter.getMonthDay(1402, 12))
        // Month 6 has 31 days while month 12 has 29, or 30 in a leap year.
        assertEquals(31, PersianDateConverter.getMonthDay(1402, 6))
    }
}
