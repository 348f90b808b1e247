package ir.jalderia.distributionrestaurantlibrary.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView that neither hands the initial focus to a child nor scrolls to a child when it takes
 * focus, so a dialog keeps its scroll position while the user moves between fields.
 */
class NonFocusingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean = true

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int = 0
}
