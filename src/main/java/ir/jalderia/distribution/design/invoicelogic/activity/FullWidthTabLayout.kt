/*
 * Spreads a tab strip evenly across the measured width. Before the normal TabLayout measure, each
 * tab view under the first child gets a minimum width of an equal share and loses its horizontal
 * padding and margins, along with its direct children.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import ir.jalderia.distribution.R

class FullWidthTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val container = getChildAt(0) as? ViewGroup
        if (container == null || container.childCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        // When the width is unspecified there is no total to split, so the tabs are left as they
        // are.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val tabCount = container.childCount
            val baseWidth = totalWidth / tabCount
            // The leftover pixels go one each to the first tabs; e.g. 100 px over 3 tabs gives 34,
            // 33, 33.
            var remainder = totalWidth % tabCount

            for (i in 0 until tabCount) {
                val tab = container.getChildAt(i)
                val extra = if (remainder > 0) {
                    remainder--
                    1
                } else 0

                tab.setMinimumWidth(baseWidth + extra)

                // حذف padding و margin
                tab.setPadding(0, tab.paddingTop, 0, tab.paddingBottom)
                (tab.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.leftMargin = 0
                    it.rightMargin = 0
                    // Reassigning the params makes the tab lay out again with the zeroed margins;
                    // the child margins below are changed in place without this step.
                    tab.layoutParams = it
                }

                // اگر داخل تب ViewGroup دیگه هست، اون‌ها رو هم پاکسازی کن
                if (tab is ViewGroup) {
                    for (j in 0 until tab.childCount) {
                        val child = tab.getChildAt(j)
                        child.setPadding(0, child.paddingTop, 0, child.paddingBottom)
                        (child.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            it.leftMargin = 0
                            it.rightMargin = 0
                        }
                    }
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
