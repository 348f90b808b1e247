package ir.jalderia.distributionrestaurantlibrary.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner that can report a selection only when the selected position really changes, so the
 * automatic selection made when an adapter is set, or a re-selection of the same row, is not
 * reported.
 */
class MSpinner : AppCompatSpinner {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOnItemSelectedIfOnChangeListener(listener: AdapterView.OnItemSelectedListener?) {
        if (listener == null) {
            onItemSelectedListener = null
            return
        }
        // The position shown when the listener is set counts as already reported.
        var lastPosition = selectedItemPosition
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == lastPosition) return
                lastPosition = position
                listener.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                lastPosition = INVALID_POSITION
                listener.onNothingSelected(parent)
            }
        }
    }
}
