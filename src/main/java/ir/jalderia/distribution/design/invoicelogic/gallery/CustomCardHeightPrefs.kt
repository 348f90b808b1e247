/*
 * Keeps the catalog card height, column count and enable flag in memory, loaded from shared
 * preferences at construction and written back together by apply. While the flag is off,
 * getCustomHeight returns 0 and getSpanCount returns 2; the NoEnableCheck variants skip that
 * check.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.content.SharedPreferences

import ir.jalderia.tncFramework.baseclass.GlobalClass

class CustomCardHeightPrefs {
    private val keyCatalogColCount = "catalogColCount"
    private val keyArticleCardHeight = "articleCardHeight"
    private val keyCustomArticleCardsEnabled = "customArticleCardsEnabled"

    private val sp = GlobalClass.sharedpreferences
    /**
     * Read once at construction; 0 means no height is stored.
     */
    private var customHeight = sp.getInt(keyArticleCardHeight, 0)
    var isEnabled = sp.getBoolean(keyCustomArticleCardsEnabled, false)
    private var spanCount = sp.getInt(keyCatalogColCount, 2)

    fun getCustomHeight(): Int {

        if (!isEnabled)
            return 0


        return getCustomHeightNoEnableCheck()
    }

    /**
     * Re-reads the stored height while the cached value is 0, so a 0 passed to setCustomHeight is
     * replaced by the stored value.
     */
    fun getCustomHeightNoEnableCheck(): Int {
        if (customHeight == 0)
            customHeight = sp.getInt(keyArticleCardHeight, 0)

        return customHeight
    }

    fun getSpanCount(): Int {

        return if (isEnabled)
            getSpanCountNoEnableCheck()
        else
            2
    }

    /**
     * Reads the stored count, not the one staged by setSpanCount, so a new count shows here only
     * after apply.
     */
    fun getSpanCountNoEnableCheck(): Int {

        return sp.getInt(keyCatalogColCount, 2)
    }

    fun setCustomHeight(height: Int) {
        customHeight = height
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    /**
     * Writes all three keys together. The staged values start from the stored ones, so
     * skipping a setter keeps the stored value.
     */
    fun apply() {
        val editor = sp.edit()
        editor.putInt(keyArticleCardHeight, customHeight)
        editor.putInt(keyCatalogColCount, spanCount)
        editor.putBoolean(keyCustomArticleCardsEnabled, isEnabled)
        editor.apply()
        editor.apply()
    }
}
