/*
 * Makes tabs fill the measured width equally. Each child of the TabLayout's first child gets a
 * minimum width of its share and no horizontal padding, then the normal measure runs. With no
 * container, no tabs or an unspecified width, nothing is changed.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class ScalableTabLayout : TabLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val container = getChildAt(0) as? ViewGroup
        if (container == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val count = container.childCount
        if (count <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // split the available width evenly between the children
            val widthPerChild = measuredWidth / count
            // the remainder of the division is spread one pixel at a time
            var notDecreasedPartTabsWidthResidue = measuredWidth.rem(count)
            for (i in 0..<count) {
                val tab = container.getChildAt(i)

                // set width to floor(measuredWidth/childCount) + (0 or 1)
                val decrementalTabMinimumWidth: Int
                // E.g. 10 px across 4 tabs: widthPerChild is 2 with a residue of 2, so the tabs
                // get 3, 3, 2, 2.
                if (notDecreasedPartTabsWidthResidue > 0) {
                    decrementalTabMinimumWidth = widthPerChild + 1
                    --notDecreasedPartTabsWidthResidue
                } else {
                    decrementalTabMinimumWidth = widthPerChild
                }
                tab.setMinimumWidth(decrementalTabMinimumWidth)

                // remove paddings
                tab.setPadding(0, tab.paddingTop, 0, tab.paddingBottom)
            }
        }

        // Runs after the minimum widths are set so the base measure sees them; it also runs when
        // the width is unspecified.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
