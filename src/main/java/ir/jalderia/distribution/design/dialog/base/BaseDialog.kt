/*
 * Builds a non-cancelable dialog without a title bar that shows a subclass's view binding inside a
 * shared card layout with a title and an optional icon. onCreateDialog creates the window, and its
 * touch handling takes focus from a focused EditText when a press lands outside it. onCreateView
 * inflates the base card, asks the subclass for its content binding and places that content in the
 * card. onStart then sets the window background and makes the width the shorter screen side minus
 * a margin.
 */
package ir.jalderia.distribution.design.dialog.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.BaseDialogDistBinding
import kotlin.math.min

abstract class BaseDialog<Binding : ViewBinding> : AppCompatDialogFragment() {

    lateinit var binding: Binding
        private set

    private lateinit var baseBinding: BaseDialogDistBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Every touch passes through this override before any child view sees it, and the final
        // super call still delivers the event normally.
        val dialog: Dialog = object : Dialog(requireContext()) {
            // Touching outside a focused EditText clears its focus and hides the keyboard
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    val v = currentFocus
                    if (v is EditText) {
                        // The hook runs on each press while an EditText has focus, before the
                        // bounds check, so it also fires when the press lands inside the field.
                        onPartySearchViewOutSideClick()
                        val outR = Rect()
                        v.getGlobalVisibleRect(outR)
                        // Raw coordinates are screen-relative, which matches the global rectangle
                        // filled above.
                        if (!outR.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                            v.clearFocus()
                            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    }
                }
                return super.dispatchTouchEvent(ev)
            }
        }
        // Window features must be requested before the dialog's content is set, so this stays in
        // onCreateDialog.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        return dialog
    }

    protected open fun onPartySearchViewOutSideClick() {}

    override fun onStart() {
        super.onStart()
        requireDialog().window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_round_dialog, null))
        // A margin of 0 selects the default width of four fifths of the shorter side, so 1080 px
        // gives 1080 - 216 = 864 px.
        if (getMarginDialogWidth() == 0)
            requireDialog().window!!.setLayout(smallestWidth - smallestWidth / 5, WRAP_CONTENT)
        else
            requireDialog().window!!.setLayout(smallestWidth - getMarginDialogWidth(), WRAP_CONTENT)
    }

    /**
     * Taking the shorter side keeps the dialog the same width in portrait and landscape.
     */
    protected val smallestWidth: Int
        protected get() = min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

    open fun getMarginDialogWidth(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        baseBinding = BaseDialogDistBinding.inflate(inflater, container, false)
        // Reading binding before this line throws because it is lateinit.
        binding = createBindingInstance()

        baseBinding.txtDialogTitle.text = getDialogTitle()
        // Only a positive resource id is shown, and 0 hides the icon view.
        if (getDialogIcon() > 0) baseBinding.imgDialogIcon.setImageResource(getDialogIcon())
        else baseBinding.imgDialogIcon.visibility = View.GONE

        // The override returns a color resource id rather than a color value, and 0 keeps the card
        // white.
        if (setBackgroundColorDialog() != 0) baseBinding.root.setCardBackgroundColor(ContextCompat.getColor(requireContext(), setBackgroundColorDialog()))
        else baseBinding.root.setCardBackgroundColor(Color.WHITE)
        baseBinding.content.addView(binding.root)
        return baseBinding.root
    }

    /**
     * Usable only after onCreateView, because baseBinding is lateinit.
     */
    protected fun setTitle(title: String?) {
        baseBinding.txtDialogTitle.text = title
    }

    open fun setBackgroundColorDialog(): Int {
        return 0
    }

    protected abstract fun createBindingInstance(): Binding

    protected open fun getDialogIcon(): Int = 0

    protected abstract fun getDialogTitle(): String?
}
