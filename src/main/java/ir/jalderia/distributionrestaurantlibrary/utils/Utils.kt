/*
 * Text normalisation and small null-safe checks. convertToHolooText swaps two letter code points,
 * then passes the text to getEnglishText, which turns Persian and Arabic-Indic digits into ASCII
 * digits. The remaining helpers wrap nullable values or read Settings and DB flags, and
 * calcCoefficient feeds the multiplier used by TaxCalculator.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.isNullOrZero
import ir.jalderia.tncFramework.dataprovider.Settings

import kotlin.jvm.JvmStatic

object Utils {

    /**
     * The three arrays are aligned by index: entry i in each is the same digit. Reordering any of
     * them breaks the mapping.
     */
    private val persianChars = arrayOf("۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹")
    private val arabicChars = arrayOf("٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩")
    private val englishNums = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")


    @JvmStatic
    fun convertToHolooText(input: String?): String? {
        var result = input
        // Null or empty input is passed on unchanged, and getEnglishText returns it as is.
        if (!input.isNullOrEmpty()) {
            if (input.contains("\u06cc"))
                result = result?.replace("\u06cc", "\u064a")
            if (input.contains("\u0643"))
                result = result?.replace("\u0643", "\u06a9")
        }
        return getEnglishText(result)
    }

    fun String.toEnglishNumbers(): String? = getEnglishText(this)

    @JvmStatic
    fun getEnglishText(text: String?) : String?{
        var result = text
        if (!text.isNullOrEmpty()){

            // For each digit both script forms are replaced, so mixed text such as "۱٢" becomes
            // "12".
            for (i in englishNums.indices) {
                if (result?.contains(persianChars[i]) == true)
                    result = result.replace(persianChars[i], englishNums[i])
                if (result?.contains(arabicChars[i]) == true)
                    result = result.replace(arabicChars[i], englishNums[i])
            }
        }

        return result
    }

    @JvmStatic
    fun isNotNullAndGreaterThanZero(number: Number?) =
        number != null && number.toInt() > 0

    @JvmStatic
    fun <T : String?> isNullOrEmpty(string: T): Boolean = string.isNullOrEmpty()

    @JvmStatic
    fun <T : List<*>?> isNullOrEmpty(list: T): Boolean = list.isNullOrEmpty()


    @JvmStatic
    fun getNullSafeBool(nullableBool: Boolean?): Boolean = nullableBool ?: false

    @JvmStatic
    fun isHolooMetric(): Boolean = Settings.isKitCarpet() && !DB.isThreeUnit() && !DB.isTwoUnit()

    @JvmStatic
    fun isMetricArticleEnable(invoiceType: Int): Boolean =
        isHolooMetric() && invoiceType == InvoiceType.ORDER_SALE.ordinal

    @JvmStatic
    fun calcCoefficient(dtlEntity: DtlEntity): Double {
        // With unit calculation on and a coefficient of 2.5, the result is 2.5. If unit
        // calculation is off, or isNullOrZero holds for the coefficient, the result is 1.0, which
        // leaves amount * price unchanged in TaxCalculator.
        return if (Settings.isCalcByUnitEnabled() && !dtlEntity.coefficient.isNullOrZero()) {
            dtlEntity.coefficient!!
        } else {
            1.0
        }
    }

}
