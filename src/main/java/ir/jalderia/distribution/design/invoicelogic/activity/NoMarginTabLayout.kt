/*
 * Divides the available width evenly among the tabs, which are the children of the first child, by
 * giving each tab a minimum width. It then strips horizontal margins and padding from every tab
 * and its children and grandchildren before TabLayout measures normally. A missing first child, no
 * tabs, or an unspecified width mode go straight to the default measure.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import ir.jalderia.distribution.R

class NoMarginTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val container = getChildAt(0)

        if (container == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Tabs are the children of the first child, if it is a ViewGroup
        val tabs = when (container) {
            is ViewGroup -> container.children.toList()
            else -> emptyList()
        }

        if (tabs.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthPerTab = totalWidth / tabs.size
        // Remainder pixels; e.g. 101 px over 4 tabs gives 25 each with an extraPx of 1.
        var extraPx = totalWidth % tabs.size

        tabs.forEach { tabView ->
            val extra = if (extraPx > 0) 1 else 0
            extraPx--
            tabView.setMinimumWidth(widthPerTab + extra)

            // Remove margins/padding from the tab view itself
            killMarginsAndPadding(tabView)

            // Remove spacing from its children and grandchildren
            if (tabView is ViewGroup) {
                tabView.children.forEach { child ->
                    killMarginsAndPadding(child)
                    if (child is ViewGroup) {
                        child.children.forEach { grandChild ->
                            killMarginsAndPadding(grandChild)
                        }
                    }
                }
            }
        }

        // Re-measure with corrected dimensions
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Zeroes both the left/right and the start/end margins so either layout direction is covered,
     * and reassigns the params so the view lays out again. Top and bottom padding are kept.
     */
    private fun killMarginsAndPadding(view: View) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            marginStart = 0
            marginEnd = 0
            view.layoutParams = this
        }
        view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
    }
}
