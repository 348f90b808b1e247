/*
 * Formats Date values as Persian calendar strings and moves dates to the bounds of their day. Each
 * formatting method turns the date's epoch milliseconds into a Persian date through a fresh
 * PersianDateConverter and renders it with a fresh PersianDateSchema, so no state is kept between
 * calls. The nullable variants return an empty string for null.
 */
package ir.jalderia.distributionrestaurantlibrary.design.utils

import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateSchema

import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

object DateUtils {

    @JvmStatic
    fun getPersianShortDate(date: Date): String {
        val persianDate = PersianDateConverter().getPersianDate(date.time)
        return PersianDateSchema().getShortDate(persianDate)
    }

    @JvmStatic
    fun getShortTime(date: Date): String {
        val persianDate = PersianDateConverter().getPersianDate(date.time)
        return PersianDateSchema().getShortTime(persianDate)
    }

    @JvmStatic
    fun getFullTime(date: Date): String {
        val persianDate = PersianDateConverter().getPersianDate(date.time)
        return PersianDateSchema().getFullTime(persianDate)
    }

    @JvmStatic
    fun getPersianLongDate(date: Date): String {
        val persianDate = PersianDateConverter().getPersianDate(date.time)
        return PersianDateSchema().getFullDate(persianDate)
    }

    @JvmStatic
    fun getPersianSmartDate(date: Date?): String {
        if (date == null) return ""
        val persianDate = PersianDateConverter().getPersianDate(date.time)
        val persianDateSchema = PersianDateSchema()
        // Takes the last two digits of the Persian year, e.g. 1431 gives 31 and the full date,
        // while 1432 gives 32 and the short date; a negative year gives a negative remainder and
        // also the short date.
        val tensOfYear = getTensOfYear(persianDate.year)
        return if (tensOfYear >= 0 && tensOfYear < 32) persianDateSchema.getFullDate(persianDate) else persianDateSchema.getShortDate(
            persianDate
        )
    }

    @JvmStatic
    fun getFullPersianSmartDate(date: Date?): String {
        if (date == null) return ""
        val persianDate = PersianDateConverter().getPersianDate(date.time)
        return PersianDateSchema().getFullDate(persianDate)
    }

    private fun getTensOfYear(yearInt: Int): Int {
        return yearInt % 100
    }

    fun dateToFromDate(date: Date): Date {
        // Start of day is 00:00:00.000, so an instant exactly at midnight falls within the day.
        return setTimeDate(date, 0, 0, 0, 0)
    }

    /**
     * Last millisecond of the same day, so together with dateToFromDate it gives an inclusive
     * range covering the whole day.
     */
    fun dateToUntilDate(date: Date): Date {
        return setTimeDate(date, 23, 59, 59, 999)
    }

    private fun setTimeDate(
        date: Date,
        hour: Int,
        minute: Int,
        second: Int,
        millisecond: Int
    ): Date {
        // Uses the default time zone, so the day bounds are local ones; the caller's Date is left
        // unchanged because a new Date is returned.
        val fromDate = Calendar.getInstance()
        fromDate.time = date
        fromDate[Calendar.HOUR_OF_DAY] = hour
        fromDate[Calendar.MINUTE] = minute
        fromDate[Calendar.SECOND] = second
        fromDate[Calendar.MILLISECOND] = millisecond
        return fromDate.time
    }
}
