/*
 * Steps a quantity in a TTextView up or down by one after truncating doubleValue. For example, 2.7
 * gives 3 on add, and reduce never goes below 1.
 */
package ir.jalderia.distribution.reports

import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView

object PrintUtils {
    fun addAmount(textView: TTextView) {
        val count = (textView.doubleValue + 1).toInt()
        textView.text = count.toString()
    }

    fun reduceAmount(textView: TTextView) {
        var count = (textView.doubleValue - 1).toInt()
        if (count < 1)
            count = 1

        textView.text = count.toString()
    }
}
