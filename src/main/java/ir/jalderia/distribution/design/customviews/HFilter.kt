/*
 * A tap flips isChecked, but only while the view is enabled. The setter then sets the selected
 * state and the background and calls the one listener, if any. The title is read once, from
 * android:text, when the view is built.
 */
package ir.jalderia.distribution.design.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemFilterBinding

/**
 * A filter chip of the list screens: a tap turns it on or off. Its state is isChecked, also shown
 * as isSelected; the title comes from android:text.
 */
class HFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ItemFilterBinding.inflate(LayoutInflater.from(context), this, true)
    private var onCheckedChange: ((View, Boolean) -> Unit)? = null

    var isChecked: Boolean = false
        set(value) {
            // Setting the current value returns here, so the listener hears only real changes and
            // the background is not set again.
            if (field == value) return
            field = value
            isSelected = value
            setBackgroundColor(if (value) ContextCompat.getColor(context, R.color.color_highlight_item) else Color.TRANSPARENT)
            onCheckedChange?.invoke(this, value)
        }

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        binding.txtTitle.text = a.getText(0)
        a.recycle()
        setOnClickListener { if (isEnabled) isChecked = !isChecked }
    }

    fun setOnCheckedChangeListener(listener: (View, Boolean) -> Unit) {
        onCheckedChange = listener
    }
}
