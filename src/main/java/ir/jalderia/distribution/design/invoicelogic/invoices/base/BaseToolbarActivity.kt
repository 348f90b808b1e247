/*
 * Hosts a subclass's view binding inside a shared toolbar layout. onCreate inflates the base
 * layout, binds the toolbar and adds the child root from createBindingInstance to the content
 * container. setupUi then reads the overridable hooks for title, date and settings visibility, and
 * setListeners wires the back and settings buttons. The settings screen is launched with the
 * invoice-open flag, and its result reaches useSettingResultIntent only when it is successful and
 * carries data. dispatchTouchEvent drops focus and the keyboard from a focused EditText when the
 * user touches outside it.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.github.clans.fab.FloatingActionMenu

import ir.jalderia.distribution.R
import ir.jalderia.distribution.SettingActivity
import ir.jalderia.distribution.activities.BaseActivity
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityBaseToolbarBinding
import ir.jalderia.distribution.databinding.PartialToolbarBinding
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.util.Date

abstract class BaseToolbarActivity<Binding : ViewBinding> : BaseActivity() {
    /**
     * Reads the lateinit child binding, so using it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    val binding
        get() = childBindingInstance

    /**
     * Starts false and changes only through setInvoiceOpen; it is sent to the settings screen as
     * an extra.
     */
    private var isInvoiceOpen = false

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val settingCallback = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSettingResult(result)
    }

    private fun onSettingResult(result: ActivityResult) {
        // A cancelled or other result code, or a null intent, is dropped, so subclasses only ever
        // receive a successful result with data.
        if (result.resultCode != RESULT_OK) return

        val data = result.data ?: return

        useSettingResultIntent(data)
    }

    private lateinit var childBindingInstance: Binding
    private lateinit var toolbarBinding: PartialToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseBinding = ActivityBaseToolbarBinding.inflate(layoutInflater)
        // The toolbar is bound from the view found inside the base root, which is ready before
        // setContentView.
        toolbarBinding = PartialToolbarBinding.bind(baseBinding.root.findViewById(R.id.toolbarContent))
        setContentView(baseBinding.root)

        // The subclass's createBindingInstance runs inside onCreate, so it must not rely on state
        // the subclass sets after super.onCreate returns.
        childBindingInstance = createBindingInstance()
        baseBinding.content.addView(childBindingInstance.root)

        setupUi()
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Every resume records this activity as the last one shown.
        GlobalClass.setLastShowActivity(this)
    }

    protected abstract fun createBindingInstance(): Binding

    /**
     * A menu kept open to show its only button would dim the screen behind it; the dimming is taken
     * off at once and again after the menu's 300 ms background animation.
     */
    protected fun FloatingActionMenu.removeFamOpenBackground() {
        setBackgroundColor(Color.TRANSPARENT)
        postDelayed({ setBackgroundColor(Color.TRANSPARENT) }, 300)
    }

    /**
     * Defaults: an empty title, with both the date and settings icons visible.
     */
    protected open fun getToolbarTitle(): String = ""

    protected open fun hasDateIcon(): Boolean = true

    protected open fun hasSettingsIcon(): Boolean = true

    protected open fun useSettingResultIntent(data: Intent) {

    }

    protected open fun onPartySearchViewOutSideClick() {
    }

    protected open fun setToolbarTitle(title: String) {
        toolbarBinding.txtAppBarTitle.text = title
    }

    protected fun setInvoiceOpen(isOpen: Boolean){
        isInvoiceOpen = isOpen
    }


    private fun onToolbarBackPressed() {
        onBackPressed()
    }

    private fun setupUi() {
        toolbarBinding.txtAppBarTitle.text = getToolbarTitle()
        // The date is formatted once in onCreate and is not refreshed on resume.
        toolbarBinding.txtDate.text = DateUtils.getPersianSmartDate(Date())
        toolbarBinding.btnSettings.visibility = if (hasSettingsIcon()) View.VISIBLE else View.GONE
        toolbarBinding.layDateToolbar.visibility = if (hasDateIcon()) View.VISIBLE else View.GONE
    }

    private fun setListeners() {
        toolbarBinding.btnGoBack.setOnClickListener { onToolbarBackPressed() }

        toolbarBinding.btnSettings.setOnClickListener {
            val intent = Intent(this, SettingActivity::class.java)
            intent.putExtra("INVOICE_IS_OPEN_KEY", isInvoiceOpen)
            settingCallback.launch(intent)
        }
    }

    protected fun changePartyLookupSearchType(data: Intent, searchPartyImpl: TSearchPartyImpl) {
        // Only an extra that is present and true switches the search type; a missing key reads as
        // false.
        if (data.getBooleanExtra("CHANGE_RB_PARTY_SEARCH_TYPE_KEY", false)) {
            searchPartyImpl.changePartySearchType()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null && view is EditText) {
                // The hook fires on every down touch while an EditText has focus, including
                // touches inside the field.
                onPartySearchViewOutSideClick()

                val sRect = Rect()
                view.getGlobalVisibleRect(sRect)
                // The raw touch position is checked against the field's global visible rectangle;
                // only a touch outside it clears focus and hides the keyboard.
                if (!sRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target view.
        return super.dispatchTouchEvent(ev)
    }
}
