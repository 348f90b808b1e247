package ir.jalderia.distribution.design.customviews

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the whole text it leaves is a number within [min, max],
 * or a non-negative number below min and no greater than max that more digits may still bring into range.
 */
class InputFilterMinMax(private val min: Double, private val max: Double) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val value = result.toDoubleOrNull() ?: return if (result.isEmpty()) null else ""
        return if (value in min..max || (value in 0.0..max && value < min)) null else ""
    }
}
