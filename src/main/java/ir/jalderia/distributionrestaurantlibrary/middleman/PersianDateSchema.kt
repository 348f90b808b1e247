package ir.jalderia.distributionrestaurantlibrary.middleman

import java.util.Locale

/**
 * Text forms of a Persian date: full "1403/05/09", short "03/05/09", full time "14:05:30" and
 * short time "14:05", with Latin digits.
 */
class PersianDateSchema {

    fun getFullDate(date: PersianDateModel): String =
        String.format(Locale.US, "%04d/%02d/%02d", date.year, date.month, date.dayOfMonth)

    fun getShortDate(date: PersianDateModel): String =
        String.format(Locale.US, "%02d/%02d/%02d", date.year % 100, date.month, date.dayOfMonth)

    fun getFullTime(date: PersianDateModel): String =
        String.format(Locale.US, "%02d:%02d:%02d", date.hour, date.minute, date.second)

    fun getShortTime(date: PersianDateModel): String =
        String.format(Locale.US, "%02d:%02d", date.hour, date.minute)
}
