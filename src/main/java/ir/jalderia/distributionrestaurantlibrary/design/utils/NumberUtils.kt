/*
 * Converts between numbers and text: null-to-zero defaults, lenient parsing of entered numbers,
 * plain non-scientific formatting and rounding to a set number of decimals. Rounding formats
 * through DecimalFormat with English symbols and parses the string back, so the '.' separator
 * survives the round trip.
 */
package ir.jalderia.distributionrestaurantlibrary.design.utils

import ir.jalderia.tncFramework.Utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.jvm.JvmStatic

object NumberUtils {

    @JvmStatic
    fun getNoneNullValue(value: Double?): Double {
        return value ?: 0.0
    }

    @JvmStatic
    fun getNoneNullValue(value: Int?): Int {
        return value ?: 0
    }

    @JvmStatic
    fun getDoubleValue(value: String?): Double {
        var valueInRawFormat = 0.0
        // Null or empty text gives 0.0. Text the direct parse rejects, such as 1,250, is retried
        // after getRawNumber strips separators, and text that still fails gives -1.0, which cannot
        // be told apart from a real -1.
        if (value == null || value.isEmpty()) return valueInRawFormat
        try {
            valueInRawFormat = value.toDouble()
        } catch (e: NumberFormatException) {
            try {
                valueInRawFormat = getRawNumber(value).toDouble()
            } catch (e: NumberFormatException) {
                valueInRawFormat = -1.toDouble()
            }
        }
        return valueInRawFormat
    }

    /**
     * @param number may contain thousands separators, which are removed after normalizing
     */
    @JvmStatic
    fun getRawNumber(number: String?): String {
        val normalizedNumber = Utils.normalizeFasterNoNull(number)
        return normalizedNumber.replace(",", "").replace("\u066c", "")
    }

    @JvmStatic
    fun getScientificNotationLessStringFromDouble(value: Double): String {
        // Pattern 0 never uses exponent notation, e.g. 1.0E-5 prints as 0.00001 rather than in
        // scientific form.
        val dF = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        dF.maximumFractionDigits = 340
        return dF.format(value)
    }

    @JvmStatic
    fun roundXDecimalPoints(value: Double, roundUp: Boolean?, numOfDecimals: Int): String {
        val pattern = StringBuilder("#.")
        for (i in 0 until numOfDecimals) {
            pattern.append("#")
        }
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        val decimalFormat = DecimalFormat(pattern.toString(), symbols)
        return if (roundUp == null) {
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            decimalFormat.format(value)
        } else if (roundUp) {
            // UP and DOWN round away from and towards zero, so roundUp(-1.2341) gives -1.235;
            // HALF_UP rounds ties away from zero, e.g. 2.5 becomes 3.
            decimalFormat.roundingMode = RoundingMode.UP
            decimalFormat.format(value)
        } else {
            decimalFormat.roundingMode = RoundingMode.DOWN
            decimalFormat.format(value)
        }
    }

    @JvmStatic
    fun roundUp(amount: Double): Double {
        val upTo3Decimals = roundXDecimalPoints(amount, true, 3)
        return upTo3Decimals.toDouble()
    }

    @JvmStatic
    fun roundToWholeNumber(amount: Double): Long {
        val round = roundXDecimalPoints(amount, null, 0)
        return round.toDouble().toLong()
    }
}
