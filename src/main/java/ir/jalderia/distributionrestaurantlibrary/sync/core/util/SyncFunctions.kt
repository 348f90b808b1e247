/*
 * Helpers for the sync layer that turn loosely formatted strings and text input into numbers,
 * falling back to zero when parsing fails. They parse dates in two fixed English-locale patterns,
 * trying full date-time first and date-only second. Other helpers map nulls to defaults, clamp a
 * Date to the bounds of its day, and wrap a file as a multipart upload. The date helpers chain
 * together, so toTimeMillis and getTncDateTime rely on the fallbacks of parseNotNullDateTime and
 * parseDate.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

import android.text.Editable
import android.util.Base64
import ir.jalderia.distributionrestaurantlibrary.utils.removeLastIndexOf
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.TNCDateTime
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * NO_WRAP keeps the output on one line, e.g. "abc" becomes "YWJj".
 */
fun String.encodeBase64(): String =
        Base64.encodeToString(toByteArray(charset("UTF-8")), Base64.NO_WRAP);

// A new formatter on each use, since SimpleDateFormat is not safe to share between sync threads
private val dateTimeFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
/**
 * Date-only pattern, used when the full date-time pattern fails.
 */
private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

/**
 * Null or empty gives 0.0. A slash is read as the decimal point, so "12/5" gives 12.5, and
 * anything still unparsable gives 0.0.
 */
fun String?.toValidDouble() = try {
    if (isNullOrEmpty()) 0.0
    else {
        replace("/", ".").toDouble()
    }
} catch (e: NumberFormatException) {
    0.0
}

/**
 * After Utils.normalizeFasterNoNull, Latin and Arabic thousands separators are stripped, so
 * "1,250" gives 1250.0. Null, empty or unparsable text gives 0.0.
 */
fun Editable?.editableToDouble(): Double {
    val str = this?.toString() ?: ""
    return try {
        val numeric =
                Utils.normalizeFasterNoNull(str)
                        .replace(",", "")
                        .replace("٬", "") //arabic thousands separator
        if (numeric.isEmpty()) {
            0.0
        } else {
            numeric.toDouble()
        }
    } catch (e: NumberFormatException) {
        0.0
    } catch (e: NullPointerException) {
        0.0
    }
}

/**
 * Each piece between delimiters is wrapped, so "a,b" builds "'a','b'," and the trailing delimiter
 * is then passed to removeLastIndexOf. An empty string still yields one piece.
 */
fun String.wrapCompoundString(
        left: String = "\'",
        right: String = "\'",
        delimiter: String = ","
): String {
    val builder = StringBuilder()
    this.split(delimiter).forEach {
        builder.append(left)
        builder.append(it)
        builder.append(right)
        builder.append(delimiter)
    }
    return builder.removeLastIndexOf(delimiter).toString()
}


/**
 * Null or blank input gives null. When the given format fails, the string falls back to the
 * date-only pattern, so a string with no time part still parses.
 */
fun String?.parseNotNullDateTime(
        format: DateFormat = dateTimeFormat
): Date? {
    val dateTimeString = this?.trim()
    return if (dateTimeString?.isNotEmpty() == true) {
        try {
            format.parse(dateTimeString)
        } catch (e: ParseException) {
            this.parseDate()
        }
    } else null
}

/**
 * Returns null for blank input or text that does not match the pattern, instead of throwing.
 */
fun String?.parseDate(
        format: DateFormat = dateFormat
): Date? {
    val dateTimeString = this?.trim()
    return if (dateTimeString?.isNotEmpty() == true) {
        try {
            format.parse(dateTimeString)
        } catch (e: ParseException) {
            null
        }
    } else null
}

/**
 * This overload is chosen only for a non-null receiver, and it turns any failure into Date(0), the
 * epoch, instead of null.
 */
fun String.parseNotNullDateTime() =
        parseNotNullDateTime(dateTimeFormat) ?: Date(0)

/**
 * Returns -1 for null, blank or unparsable input.
 */
fun String?.toTimeMillis(format: DateFormat = dateTimeFormat): Long {
    return this?.parseNotNullDateTime(format)?.time ?: -1
}

/**
 * dateStr is nullable, so this resolves to the nullable overload; if parsing fails, the
 * TNCDateTime is left as constructed.
 */
fun getTncDateTime(dateStr: String?): TNCDateTime {
    val date = dateStr.parseNotNullDateTime()
    return TNCDateTime().apply {
        if (date != null) setDate(date)
    }
}

fun Boolean?.toBooleanOrFalse() = this ?: false

fun Long?.toLongOrZero() = this ?: 0L

fun String?.toLongOrZero() = if (this.isNullOrBlank()) 0L else this.toLongOrNull() ?: 0L

fun Int?.toIntOrZero() = this ?: 0

fun Double?.isNullOrZero(): Boolean {
    return this == null || this.compareTo(0.0) == 0
}

fun Double?.toDoubleOrZero() = this ?: 0.0

fun Date.toShortGregDateString(): String {
    return TNCDateTime(this).toString(TNCDateTime.WEB_SERVICE_DATE_PATTERN)
}

fun Date.toLongGregDateString(): String {
    return TNCDateTime(this).toString(TNCDateTime.WEB_SERVICE_DATE_TIME_PATTERN)
}

fun String?.parseTncDateTime(): TNCDateTime {
    val date = this.parseNotNullDateTime()
    return TNCDateTime().apply {
        if (date != null) setDate(date)
    }
}

/**
 * Uses the default Calendar, so the start of the day is in the device's time zone.
 */
fun Date.toMinTime(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 0
    c[Calendar.MINUTE] = 0
    c[Calendar.SECOND] = 0
    c[Calendar.MILLISECOND] = 0
    return c.time
}

/**
 * Last millisecond of the same day, 23:59:59.999, in the device's time zone.
 */
fun Date.toMaxTime(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 23
    c[Calendar.MINUTE] = 59
    c[Calendar.SECOND] = 59
    c[Calendar.MILLISECOND] = 999
    return c.time
}

/**
 * Both bounds are excluded even though the range is closed: 1.0 inside 1.0..2.0 is false.
 */
infix fun Double.inside(startEndRange: ClosedRange<Double>): Boolean {
    return this > startEndRange.start && this < startEndRange.endInclusive
}

/**
 * Returns null when nothing exists at the path. Otherwise the file is sent in form field "file"
 * under its own name, typed as image/jpg.
 */
fun makeMultipartObject(path: String): MultipartBody.Part? {
    return File(path).run {
        if (!exists()) return null
        this.asRequestBody(
                "image/jpg".toMediaTypeOrNull()
        ).run {
            MultipartBody.Part.createFormData(
                    "file",
                    name,
                    this
            )
        }
    }
}
