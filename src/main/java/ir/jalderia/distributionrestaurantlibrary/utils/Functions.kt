/*
 * Stand-alone extension helpers with no shared state for null defaults, number parsing and
 * English-grouped formatting, joining collections into strings, and sizing Android views and
 * dialogs.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.tncFramework.dataprovider.Party
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

fun String?.asNullSafe(): String = if (this.isNullOrBlank()) "" else this

fun Boolean?.asNullSafe() = this ?: false

// Falls back to the raw digits of a formatted number; -1.0 if that fails as well
fun String?.toSafeDouble(): Double {
    // Null or empty text gives 0.0, while text that neither parse accepts gives -1.0;
    // whitespace-only text is not empty, so it goes to the parsers.
    return if (this.isNullOrEmpty())
        0.0
    else try {
        toDouble()
    } catch (e: NumberFormatException) {
        try {
            NumberUtils.getRawNumber(this).toDouble()
        } catch (e: NumberFormatException) {
            -1.0
        }
    }
}

fun Double?.toStringThousandPoint(): String {
    val df = NumberFormat.getInstance(Locale.ENGLISH) as DecimalFormat
    // The pattern has no fraction digits, so the value is rounded: 1234.6 becomes "1,235".
    df.applyPattern("#,###")
    return if (this != null) df.format(this).trim() else "0"
}

fun Double?.toStringThousandPointWithoutRound(): String {
    val df = NumberFormat.getInstance(Locale.ENGLISH) as DecimalFormat
    df.applyPattern("#,###.###")
    return if (this != null) df.format(this).trim() else "0"
}

fun Double?.isNullOrZeroLower() = this == null || this <= 0.0

fun String.toThousandPoint() = trim().toSafeDouble()
    .toStringThousandPoint()

fun StringBuilder.removeLastIndexOf(removable: String) = try {
    // If removable is absent, lastIndexOf is -1, delete throws, and the catch returns the builder
    // unchanged.
    delete(lastIndexOf(removable), removable.length + lastIndexOf(removable))
} catch (e: Exception) {
    this
}

fun Editable?.getNullSafeLength() = this?.length ?: 0

fun <T> List<T>?.asNullSafe(): List<T> = this ?: listOf()

fun <T> List<T>?.toArrayList() = ArrayList(this.asNullSafe())

inline fun <T> Collection<T>.concatItemsBy(concatChar: String): String =
    StringBuilder().apply {
        for (value in this@concatItemsBy) {
            append(value)
            append(concatChar)
        }
    }.removeLastIndexOf(concatChar).toString()

fun Party?.hasNoPriceType(): Boolean {
    this ?: return true
    return partypriceno == null || partypriceno <= 0
}

fun DialogFragment.setLayoutBySmallestWidth() {
    // The width is the screen's smaller side minus two tenths of it, using integer division: 1080
    // gives 1080 - 108 * 2 = 864.
    requireDialog().window!!.setLayout(getSmallestWidth() - getSmallestWidth() / 10 * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
}

fun DialogFragment.getSmallestWidth(): Int =
    Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

fun <T> MutableCollection<T>.reload(newCollection: Collection<T>) {
    clear()
    addAll(newCollection)
}

fun View.showOrGone(shouldShow: Boolean) {
    visibility = if (shouldShow) View.VISIBLE else View.GONE
}

fun Number?.isNullOrZero() = this == null || this == 0

fun String.toWindowsStandardFileName(): String {
    // Each of \ / : * ? " < > | becomes an underscore before trimming, so "a/b:c " gives "a_b_c".
    return Regex("[\\\\/:*?\"<>|]").replace(this, "_").trim()
}
