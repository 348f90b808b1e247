/*
 * An EditText that routes every text watcher through one internal forwarder, can reformat decimal
 * input with grouping separators, marks empty required fields with a red border and hint, and
 * reports taps on its compound drawables. init registers the only watcher the platform sees;
 * addTextChangedListener and removeTextChangedListener just edit the listeners list, so
 * NumberTextWatcher and the border-reset watcher are both reached through that forwarder.
 * doubleValue reads the number back after stripping separators. onTouchEvent re-reads the four
 * drawables on each press and runs a hit test per side that calls onDrawableClickListener.
 */
package ir.jalderia.distributionrestaurantlibrary.customviews

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.component.OnDrawableClickListener

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale

class TEditText : AppCompatEditText {
    /**
     * Watchers added through the override below, called by the forwarder in insertion order;
     * adding the same watcher twice makes it run twice.
     */
    private val listeners = ArrayList<TextWatcher>()
    /**
     * Created on the first failed checkRequired and then kept, so repeated failures never stack
     * extra watchers.
     */
    private var resetRedBorderOnChange: TextWatcher? = null
    private var drawableLeft: Drawable? = null
    private var drawableRight: Drawable? = null
    private var drawableTop: Drawable? = null
    private var drawableBottom: Drawable? = null
    private var onDrawableClickListener: OnDrawableClickListener? = null
    /**
     * Touch point of the last ACTION_DOWN, in view pixels, which the drawable hit tests read.
     */
    private var positionX = 0
    private var positionY = 0
    /**
     * True from a failed checkRequired until the first non-empty text after it.
     */
    private var inErrorState = false

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.TEditText
            )
            val isNumber = typedArray.getBoolean(
                R.styleable.TEditText_isDecimalNumber,
                false
            )
            // The watcher added here goes into listeners through the overridden
            // addTextChangedListener, so the forwarder below calls it.
            if (isNumber) {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                addTextChangedListener(
                    NumberTextWatcher(
                        this
                    )
                )
            }
            typedArray.recycle()
        }

        // Forwards to the registered listeners while detached, so edits they make don't re-enter this watcher.
        super.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                val watcher: TextWatcher = this
                super@TEditText.removeTextChangedListener(watcher)
                // Iterates over a copy, so a listener can add or remove watchers during the
                // callback without breaking the loop. While the forwarder is detached, a setText
                // done by one listener is not passed on to the others.
                for (listener in ArrayList(listeners))
                    listener.beforeTextChanged(s, start, count, after)
                super@TEditText.addTextChangedListener(watcher)
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val watcher: TextWatcher = this
                super@TEditText.removeTextChangedListener(watcher)
                for (listener in ArrayList(listeners))
                    listener.onTextChanged(s, start, before, count)
                super@TEditText.addTextChangedListener(watcher)
            }

            override fun afterTextChanged(s: Editable) {
                val watcher: TextWatcher = this
                super@TEditText.removeTextChangedListener(watcher)
                for (listener in ArrayList(listeners))
                    listener.afterTextChanged(s)
                super@TEditText.addTextChangedListener(watcher)
            }
        })
    }

    val textNullSafe: String
        get() = if (text != null) text.toString() else ""

    val doubleValue: Double
        get() {
            return try {
                val strVal = getRawText()
                // Empty or non-numeric text gives 0.0. For example, "1,234.5" becomes "1234.5"
                // after the separators are stripped, then 1234.5.
                if (strVal.isEmpty()) 0.0 else strVal.toDouble()
            } catch (ignored: NumberFormatException) {
                0.0
            } catch (ignored1: NullPointerException) {
                0.0
            }
        }

    // Strips both the Latin comma and the Arabic thousands separator.
    private fun getRawText(): String {
        val str = Utils.normalizeFasterNoNull(textNullSafe)
        return str.replace(SEPARATOR_COMMA, "").replace("\u066c", "")
    }

    fun setText(str: String?) {
        super.setText(str)
    }

    fun setText(value: Double) {
        super.setText(NumberUtils.getScientificNotationLessStringFromDouble(value))
    }

    override fun addTextChangedListener(watcher: TextWatcher) {
        // Never reaches the platform directly; the forwarder from init delivers every callback.
        listeners.add(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        // ArrayList.remove drops only the first matching entry, so a watcher added twice needs two
        // removals.
        listeners.remove(watcher)
    }

    /**
     * Returns false only for an enabled field with empty text. A disabled field, or one holding
     * only spaces, passes, and the pass branch also restores the normal background.
     */
    fun checkRequired(): Boolean {
        val strMessage = context.getString(R.string.msg_required_field)
        return if (isEnabled
                && textNullSafe.isEmpty()
            ) {
                // A failure to show the message is printed and ignored, so the field still gets
                // marked below.
                try {
                    val view = rootView
                    Messages.showMessage(view, context.getString(R.string.msgFillRequired))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hint = strMessage

                setHintTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.Red
                    )
                )
                GlobalClass.setBackGround(this, ResourcesCompat.getDrawable(resources, R.drawable.ed_error_border, null))
                inErrorState = true
                // The reset watcher clears the error once the user types something. It sets the
                // hint to "" rather than restoring any earlier hint.
                if (resetRedBorderOnChange == null) {
                    resetRedBorderOnChange = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence, start: Int, count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence, start: Int, before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            // Clearing inErrorState stops later edits from resetting the
                            // background again.
                            if (s.isNotEmpty()
                                    && inErrorState
                            ) {
                                hint = ""
                                setBackgroundResource(R.drawable.rounded_background_edittext)
                                inErrorState = false
                            }
                        }
                    }
                    addTextChangedListener(resetRedBorderOnChange!!)
                }
                false
            } else {
                setBackgroundResource(R.drawable.rounded_background_edittext)
                true
            }
    }

    override fun setCompoundDrawables(
        left: Drawable?, top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // Only non-null sides are recorded, so a null argument keeps the earlier field value;
        // onTouchEvent re-reads compoundDrawables anyway.
        if (left != null) {
            drawableLeft = left
        }
        if (right != null) {
            drawableRight = right
        }
        if (top != null) {
            drawableTop = top
        }
        if (bottom != null) {
            drawableBottom = bottom
        }
        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a press is tested. Each side is checked separately, so one touch can fire more than
        // one side. On a hit the action is changed to ACTION_CANCEL before super.onTouchEvent
        // receives the event.
        if (event.action == MotionEvent.ACTION_DOWN) {
            positionX = event.x.toInt()
            positionY = event.y.toInt()
            // compoundDrawables is ordered left, top, right, bottom, hence the indices 0, 2, 1, 3
            // used here.
            drawableLeft = compoundDrawables[0]
            if (drawableLeft != null) {
                val bounds = drawableLeft!!.bounds
                setupDrawableLeftClick(bounds, event)
            }
            drawableRight = compoundDrawables[2]
            if (drawableRight != null) {
                val bounds = drawableRight!!.bounds
                setupDrawableRightClick(bounds, event)
            }
            drawableTop = compoundDrawables[1]
            if (drawableTop != null) {
                val bounds = drawableTop!!.bounds
                setupDrawableTopClick(bounds, event)
            }
            drawableBottom = compoundDrawables[3]
            if (drawableBottom != null) {
                val bounds = drawableBottom!!.bounds
                setupDrawableBottomClick(bounds, event)
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setupDrawableLeftClick(bounds: Rect, event: MotionEvent) {
        // 13dp in pixels, rounded; at density 2 this gives 26.5, which becomes 26.
        val SLOP = (13 * resources.displayMetrics.density + 0.5).toInt()
        var x = positionX
        var y = positionY
        // Bounds is the drawable's own rectangle, compared against view coordinates. A miss is
        // retried with the point moved up and left by SLOP, keeping the raw value where the shift
        // would reach 0, then y is capped at x. With bounds (0,0,40,40), touch (50,30) and SLOP
        // 26, the point becomes (24,4), which is a hit.
        if (!bounds.contains(positionX, positionY)) {
            x = positionX - SLOP
            y = positionY - SLOP
            if (x <= 0) x = positionX
            if (y <= 0) y = positionY
            if (x < y) y = x
        }
        val checkBounds = bounds.contains(x, y)
        if (checkBounds && onDrawableClickListener != null) {
            onDrawableClickListener!!.onClick(DrawablePosition.LEFT)
            event.action = MotionEvent.ACTION_CANCEL
        }
    }

    private fun setupDrawableRightClick(bounds: Rect, event: MotionEvent) {
        // Measures x from the right edge, minus 13, and moves y up by 13. With width 300 and touch
        // (280,20), the point becomes (7,7), which lies inside bounds (0,0,40,40).
        var x = positionX + 13
        var y = positionY - 13
        x = width - x
        if (x <= 0) {
            x += 13
        }
        if (y <= 0) y = positionY
        val checkBounds = bounds.contains(x, y)
        if (checkBounds && onDrawableClickListener != null) {
            onDrawableClickListener!!.onClick(DrawablePosition.RIGHT)
            event.action = MotionEvent.ACTION_CANCEL
        }
    }

    private fun setupDrawableTopClick(bounds: Rect, event: MotionEvent) {
        // A hit lies within half the drawable's width plus 13px of the content centre, and no
        // more than 13px below the drawable. For width 300 with 10px padding each side and a 40px
        // drawable, any x within 33 of 150 counts.
        val centerX = (width - paddingLeft - paddingRight) / 2 + paddingLeft
        val tolerance = 13
        val differenceValue = Math.abs(centerX - positionX)
        val isPressed = differenceValue <= bounds.width() / 2 + tolerance &&
                positionY <= paddingTop + bounds.height() + tolerance

        if (isPressed && onDrawableClickListener != null) {
            onDrawableClickListener!!.onClick(DrawablePosition.TOP)
            event.action = MotionEvent.ACTION_CANCEL
        }
    }

    private fun setupDrawableBottomClick(bounds: Rect, event: MotionEvent) {
        val centerX = (width - paddingLeft - paddingRight) / 2 + paddingLeft
        val tolerance = 13
        val differenceValue = Math.abs(centerX - positionX)
        // Same horizontal test as the top drawable; vertically the touch must be at most 13px
        // above the drawable's band. With height 200, paddingBottom 10 and a 40px drawable, y must
        // be at least 137.
        val isPressed = differenceValue <= bounds.width() / 2 + tolerance &&
                positionY >= height - paddingBottom - bounds.height() - tolerance

        if (isPressed && onDrawableClickListener != null) {
            onDrawableClickListener!!.onClick(DrawablePosition.BOTTOM)
            event.action = MotionEvent.ACTION_CANCEL
        }
    }

    fun setDrawableClickListener(onDrawableClickListener: OnDrawableClickListener?) {
        this.onDrawableClickListener = onDrawableClickListener
    }

    /**
     * The " " passes through the watchers, so the reset watcher sees non-empty text and clears the
     * error border; the second call then empties the field.
     */
    fun resetRequiredColors() {
        hint = ""
        setText(" ")
        setText("")
    }

    /**
     * Reformats numbers with grouping commas as the user types, keeping the cursor in the same
     * relative position.
     */
    class NumberTextWatcher(private val et: EditText) : TextWatcher {
        private val df: DecimalFormat
        private val dfnd: DecimalFormat
        private var hasFractionalPart = true
        private var editable = false

        init {
            val symbols = DecimalFormatSymbols(Locale.ENGLISH)
            // English symbols fix the grouping separator as ',' and the decimal separator as '.'.
            // df keeps up to three fraction digits and always shows the point, so "12." survives
            // formatting; dfnd drops any fraction.
            df = DecimalFormat("#,###.###", symbols)
            df.isDecimalSeparatorAlwaysShown = true
            dfnd = DecimalFormat("#,###", symbols)
            // Overrides the initializer; onTextChanged sets the real value before each
            // afterTextChanged.
            hasFractionalPart = false
        }

        override fun afterTextChanged(s: Editable) {
            // The setText calls below raise afterTextChanged again; this flag makes that nested
            // call return at once.
            if (editable) return
            try {
                editable = true
                val inilen: Int
                val endlen: Int
                inilen = et.text.length
                val v =
                    s.toString().replace(df.decimalFormatSymbols.groupingSeparator.toString(), "")
                // Empty or unparseable text throws ParseException, which is caught, leaving the
                // text as typed.
                val n = df.parse(v)
                var cp = et.selectionStart
                if (hasFractionalPart) {
                    var size = 0
                    // Counts typed trailing fraction zeros the formatted number loses, capped at 2.
                    // For "1.0" that is 1, and "1." gets one "0" appended back.
                    size = v.length - v.trimEnd('0').length
                    if (size > 2) size = 2
                    et.setText(df.format(n))
                    for (cnt in 0 until size) et.append("0")
                } else et.setText(dfnd.format(n))
                endlen = et.text.length
                // Moves the cursor by the change in length. Typing the fourth digit of "1234" with
                // the cursor at 4 gives "1,234", so the cursor moves to 5.
                val sel = cp + (endlen - inilen)
                // Clamped to the text: 0 or less gives 0, and anything past the end gives length -
                // 1.
                cp = if (sel > 0 && sel <= et.text.length) sel else if (sel <= 0) 0 else et.text.length - 1
                et.setSelection(cp)
            } catch (ex: NumberFormatException) {
            } catch (e: ParseException) {
            } finally {
                editable = false
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Decides whether the fraction-keeping format df or the integer format dfnd is used.
            hasFractionalPart = s.toString().contains(df.decimalFormatSymbols.decimalSeparator.toString())
        }

    }

    companion object {
        private const val SEPARATOR_COMMA = ","
    }
}
