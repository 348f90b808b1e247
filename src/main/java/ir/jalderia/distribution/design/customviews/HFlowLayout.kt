/*
 * Measures the children against the available width and starts a new row when the next child would
 * not fit. onLayout repeats the same wrap with the final width and, in right-to-left layouts,
 * mirrors the x positions. addedObjects lists the parties of the chips in the order they were
 * added. A close icon removes both its chip and its party, while removeAllAddedObjects empties
 * only the list and leaves the chip views in place.
 */
package ir.jalderia.distribution.design.customviews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.tncFramework.dataprovider.Party

/**
 * Lays its children out in rows that wrap, from the start side. Besides plain views it holds
 * removable chips for parties; addedObjects lists the parties of the chips added.
 */
class HFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    val addedObjects = ArrayList<Any>()

    /** Adds a chip for the party; its close icon removes chip and party again. */
    fun addChip(party: Party?, activity: Activity) {
        if (party == null) return
        val chipBinding = ItemChipBinding.inflate(activity.layoutInflater, this, false)
        chipBinding.chip.text = party.name
        chipBinding.chip.setOnCloseIconClickListener {
            removeView(chipBinding.root)
            // remove drops the first equal party, so if a party was added twice, one entry stays
            // after one close.
            addedObjects.remove(party)
        }
        addedObjects.add(party)
        addView(chipBinding.root)
    }

    fun addAllChips(parties: List<Party>, activity: Activity) {
        for (party in parties) addChip(party, activity)
    }

    fun removeAllAddedObjects() {
        addedObjects.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // When the parent sets no width limit, the wrap check below is off and every child stays
        // in one row.
        val unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
            // rowWidth > 0 gives a child wider than maxWidth a row of its own instead of leaving
            // an empty row. Example: maxWidth 300 and children 120, 150, 80. 120+150=270 fits,
            // then 270+80=350 wraps, so the rows are 270 and 80 wide and usedWidth is 270.
            if (!unlimited && rowWidth > 0 && rowWidth + child.measuredWidth > maxWidth) {
                height += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            usedWidth = maxOf(usedWidth, rowWidth)
        }
        // Inside the loop only a wrap adds a row's height, so the last row is added here.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Same wrap test as onMeasure, now against the width actually laid out.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            // In RTL, x counts from the right padding edge. With r-l 400, paddingRight 10, x 0 and
            // a child 100 wide, left is 400-10-0-100=290.
            val left = if (rtl) r - l - paddingRight - x - child.measuredWidth else paddingLeft + x
            child.layout(left, y, left + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
