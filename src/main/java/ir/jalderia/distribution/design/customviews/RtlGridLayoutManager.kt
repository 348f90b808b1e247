package ir.jalderia.distribution.design.customviews

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that fills its rows from right to left, whatever the layout direction.
 */
class RtlGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun isLayoutRTL(): Boolean = true
}
