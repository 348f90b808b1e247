/*
 * A text view that can show numbers with thousands grouping and reports taps on its left or right
 * compound drawable to registered listeners. When the isDecimalNumber attribute is set,
 * setText(String) parses the text and sends it through setText(Double), which formats it with
 * NumberUtils and then adds comma grouping. doubleValue reverses this by normalizing the shown
 * text and stripping the separators before parsing. onTouchEvent checks each ACTION_DOWN against
 * the drawable bounds and consumes the event when a listener fires; otherwise default handling
 * runs.
 */
package ir.jalderia.distributionrestaurantlibrary.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.tncFramework.Utils
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TTextView : AppCompatTextView {
    val DRAWABLE_RIGHT = 2
    var DRAWABLE_LEFT = 0
        private set

    var drawableRightClick: DrawableRightClickListener? = null
        private set
    var drawableLeftClick: DrawableLeftClickListener? = null
        private set
    private var isDecimalNumber = false

    constructor(context: Context?) : super(context!!) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        init(attrs)
    }

    /**
     * Without attrs, as when the view is created in code, isDecimalNumber stays false and every
     * setText call shows its text unformatted.
     */
    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TTextView)
            isDecimalNumber = a.getBoolean(R.styleable.TTextView_isDecimalNumber, false)
            a.recycle()
        }
    }

    /**
     * Never returns null, so rawText's text.toString() always has a string to normalize.
     */
    override fun getText(): CharSequence {
        return super.getText() ?: ""
    }

    /**
     * In decimal mode a null or empty string is shown as "0". Text that does not parse, such as
     * "1,000" or "abc", is caught below and shown exactly as given.
     */
    fun setText(str: String?) {
        if (isDecimalNumber) {
            val result = if (str.isNullOrEmpty()) {
                "0"
            } else {
                str
            }

            try {
                // Calls the Double overload, so numeric text gets the same formatting as a number
                // passed in directly.
                this.setText(result.toDouble())
            } catch (e: NumberFormatException) {
                super.setText(result)

            }
        } else {
            super.setText(str)
        }
    }

    /**
     * Grouping is applied only in decimal mode; otherwise the NumberUtils string is shown as is.
     */
    fun setText(value: Double?) {
        val returnNumber = NumberUtils.getNoneNullValue(value)

        val resultWithout0 = NumberUtils.getScientificNotationLessStringFromDouble(returnNumber)
        super.setText(if (isDecimalNumber) getThousandFormattedText(resultWithout0) else resultWithout0)
    }

    /**
     * Returns 0.0 when the text is empty or not a number. For example, "1,234.5" becomes rawText
     * "1234.5" and then 1234.5.
     */
    val doubleValue: Double
        get() {
            var result = 0.toDouble()
            try {
                val value = this.rawText
                if (!value.isNullOrEmpty()) result = value.toDouble()
            } catch (ignored: NumberFormatException) {
            } catch (ignored: NullPointerException) {
            }

            return result
        }

    private val rawText: String
        get() {
            var result = Utils.normalizeFasterNoNull(text.toString())
            result = result.replace(SEPARATOR_COMMA, "")
            result = result.replace("\u066C", "")
            return result
        }

    /**
     * The pattern "#,###.###" with English symbols groups by three digits and keeps at most three
     * decimals. For example, 1234567.5 becomes "1,234,567.5" and 0.12345 becomes "0.123".
     */
    private fun getThousandFormattedText(str: String): String {
        if (str.isEmpty()) return str

        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        val df = DecimalFormat("#,###.###", symbols)
        val result = str.toDouble()
        return df.format(result)
    }

    fun setDrawableRightClickListener(listener: DrawableRightClickListener?) {
        this.drawableRightClick = listener
    }

    fun setDrawableLeftClickListener(listener: DrawableLeftClickListener?) {
        this.drawableLeftClick = listener
    }

    /**
     * Only ACTION_DOWN is tested. Returning true after a listener fires keeps the default text
     * view handling from also running for that touch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            // The touch x is turned into a distance from the right edge minus half of 26. For
            // example, with width 300 and a touch at (290, 20), offsetX = 300 - 290 - 13 = -3,
            // which is not positive and so becomes 10. offsetY becomes 7, and the listener fires
            // if the drawable's bounds contain (10, 7).
            if (drawableRightClick != null) {
                // Index 2 of compoundDrawables is the right drawable, in Android's left, top,
                // right, bottom order.
                val bounds = compoundDrawables[DRAWABLE_RIGHT]
                if (bounds != null) {
                    var rect = bounds.bounds
                    var offsetY = 26 / 2
                    var offsetX = width - x - 26 / 2
                    offsetY = if (y - offsetY <= 0) y else y - offsetY
                    offsetX = if (offsetX <= 0) offsetX + 26 / 2 else offsetX
                    if (rect.contains(offsetX, offsetY)) {
                        drawableRightClick!!.onDrawableRightClickListener(this)
                        return true
                    }
                }
            }
            // If the raw point misses, both coordinates are moved back by 13dp in pixels, keeping
            // the original value when the result would be 0 or less. offsetY is then capped at
            // offsetX. For example, at density 2 the offset is 26, so a touch at (40, 30) is
            // tested again as (14, 4).
            if (drawableLeftClick != null) {
                val bounds = compoundDrawables[DRAWABLE_LEFT]
                if (bounds != null) {
                    var rect = bounds.bounds
                    val offset = (13 * resources.displayMetrics.density + 0.5).toInt()
                    var offsetX = x
                    var offsetY = y

                    if (!rect.contains(x, y)) {
                        offsetY = if (y - offset <= 0) y else y - offset
                        offsetX = if (x - offset <= 0) x else x - offset
                        if (offsetX < offsetY)
                            offsetY = offsetX
                    }

                    if (rect.contains(offsetX, offsetY)) {
                        drawableLeftClick!!.onDrawableLeftClickListener(this)
                        return true
                    }

                }
            }
        }
        // Touches that hit no drawable, and all other actions, go to the normal text view
        // handling.
        return super.onTouchEvent(event)
    }

    interface DrawableRightClickListener {
        fun onDrawableRightClickListener(view: View)
    }

    interface DrawableLeftClickListener : Serializable {
        fun onDrawableLeftClickListener(view: View)
    }


    companion object {
        /**
         * The grouping character that getThousandFormattedText inserts and that rawText removes.
         */
        private val SEPARATOR_COMMA = ","
    }
}
