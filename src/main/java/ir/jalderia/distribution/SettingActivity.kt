/*
 * Shows a settings screen with three expandable sections (server connection, general, print),
 * where opening one collapses the other two, and on accept it checks, saves and returns change
 * flags. onCreate reads the invoice-open flag, loads the settings entity and printer preferences,
 * and looks up the views. onPostResume then adds the section listeners once and sets the button
 * and switch listeners on every resume. Accept asks each registered OnSaveClickListener, checks
 * that the port text parses as an integer, saves printer preferences, writes IP, port and key into
 * the entity, reloads global settings and returns flags read from two dialog fragments' static
 * fields.
 */
package ir.jalderia.distribution

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.SwitchCompat

import com.github.florent37.expansionpanel.ExpansionLayout

import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.distribution.databinding.ActivitySettingBinding
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class SettingActivity : BaseToolbarActivity<ActivitySettingBinding>() {
    /**
     * Read from the launching intent and false when absent; when true, touching the metric switch
     * makes it unclickable and shows a warning dialog.
     */
    private var isInvoiceOpen: Boolean = false
    private lateinit var entity: Settings
    private var lookUpPartySetting: TSearchView? = null
    /**
     * Filled through addOnSaveClickListener and asked in registration order on accept; any false
     * result stops the save before the port check.
     */
    private val listeners = mutableListOf<OnSaveClickListener>()
    private var edServerIp: EditText? = null
    private var edPortNo: EditText? = null
    private var edSecretKey: EditText? = null
    private var expansionConnectServerLayout: ExpansionLayout? = null
    private var expansionPublicSettingLayout: ExpansionLayout? = null
    private var expansionPrintLayout: ExpansionLayout? = null
    private var swMetricControl: SwitchCompat? = null
    /**
     * onPostResume runs on every resume, so this flag limits each section to a single indicator
     * listener.
     */
    private var indicatorListenersAdded = false

    /**
     * Returning false vetoes the save, so the port check, storing and finish are all skipped.
     */
    interface OnSaveClickListener {
        fun onSaveClicked(view: View): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isInvoiceOpen = intent.getBooleanExtra("INVOICE_IS_OPEN_KEY", false)

        setToolbarTitle(getString(R.string.setting_Title))
        entity = GlobalClass.softwareSettings
        // Loaded here and written back by savePreferences only when the user accepts.
        GlobalSetting.printerPreferences.loadPreferences()

        // Must run before onPostResume, which dereferences these fields with !!.
        findViewById()
    }

    override fun hasDateIcon(): Boolean {
        return false
    }

    override fun hasSettingsIcon(): Boolean {
        return false
    }

    override fun createBindingInstance(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    fun addOnSaveClickListener(listener: OnSaveClickListener) {
        listeners.add(listener)
    }

    /**
     * The party lookup only gets the outside click when the layout contained it.
     */
    override fun onPartySearchViewOutSideClick() {
        if (lookUpPartySetting != null)
            lookUpPartySetting!!.outSideClick()
        super.onPartySearchViewOutSideClick()
    }

    override fun onPostResume() {
        super.onPostResume()

        if (!indicatorListenersAdded) {
            btnServerConnectionSetting()
            btnPublicSetting()
            btnPrintSetting()
            indicatorListenersAdded = true
        }
        // Runs on every resume, but setOnClickListener and setOnTouchListener replace the earlier
        // listener, so handlers do not stack.
        clickListeners()

        // The extra stays on the intent, so the server section is expanded again on every resume,
        // not just the first.
        val openConnectToServerSetting =
            intent.getBooleanExtra("openConnectToServerSetting", false)
        if (openConnectToServerSetting) {
            // post queues the expand on the view's message queue, so it runs after the current
            // resume work.
            expansionConnectServerLayout!!.post {
                expansionConnectServerLayout!!.expand(true)
            }
        }
    }

    private fun clickListeners() {
        binding.btnCancelSettings.setOnClickListener {
            finish()
        }

        binding.btnAcceptSettings.setOnClickListener { view ->
            // Once a listener rejects the save, the remaining listeners are not asked
            var isValid = true
            for (listener in listeners) {
                if (!isValid || !listener.onSaveClicked(view)) {
                    isValid = false
                }
            }

            if (!isValid) {
                return@setOnClickListener
            }

            // Example: "80a" gives toIntOrNull null, so the server section opens, the port field
            // gets focus and an error, and nothing is saved; an empty port passes and is stored as
            // null.
            val portText = getText(true, edPortNo!!.text).trim { it <= ' ' }
            if (portText.isNotEmpty() && portText.toIntOrNull() == null) {
                expansionConnectServerLayout!!.expand(true)
                edPortNo!!.requestFocus()
                edPortNo!!.error = getString(R.string.str_port_error)
                return@setOnClickListener
            }

            GlobalSetting.printerPreferences.savePreferences()
            // getComponentsValues always returns true, so the refresh below always runs and
            // updateAble always goes back to false.
            entity.updateAble = true
            if (getComponentsValues(entity)) {
                entity.updateAble = false
                GlobalClass.GetSoftwareSettings()
                // Copied after GetSoftwareSettings so the user definition takes the freshly loaded
                // key.
                GlobalClass.MyUserDef.UserInterFaceKey = GlobalClass.softwareSettings.userInterfaceKey
            }

            // Each extra is whatever the fragment's static field holds at accept time, not only
            // changes made on this screen.
            val intent = Intent()
            intent.putExtra(
                "CHANGE_SWITCH_OFFLINE_ARTICLE_STORE_KEY",
                ConnectServerSettingDialogFragment.IS_CHANGE_SWITCH_OFFLINE_ARTICLE_STORE
            )
            intent.putExtra(
                "CHANGE_SWITCH_CUSTOM_CARD_SIZE_KEY",
                PublicSettingDialogFragment.IS_CHANGE_SWITCH_CUSTOM_CARD_SIZE
            )
            intent.putExtra(
                "CHANGE_RB_PARTY_SEARCH_TYPE_KEY",
                PublicSettingDialogFragment.IS_CHANGE_RB_PARTY_SEARCH_TYPE
            )
            intent.putExtra(
                "CHANGE_SWITCH_METRIC_CONTROL_KEY",
                PublicSettingDialogFragment.IS_CHANGE_SWITCH_METRIC
            )
            intent.putExtra(
                "CHANGE_SWITCH_NOT_SHOW_INVENTORY_PRICE",
                PublicSettingDialogFragment.IS_CHANGE_SWITCH_SHOW_INVENTORY_PRICE
            )
            intent.putExtra(
                "CHANGE_SWITCH_CHOOSE_AMOUNT_AFTER_SCAN",
                PublicSettingDialogFragment.IS_CHANGE_SHOW_AMOUNT_AFTER_SCAN
            )
            // Only accept sets a result; cancel finishes without one.
            setResult(Activity.RESULT_OK, intent)

            finish()
        }

        // Returns false in both branches, so the touch is never consumed here; with an open
        // invoice the switch is first made unclickable.
        swMetricControl!!.setOnTouchListener { _, _ ->
            if (!isInvoiceOpen) false
            else {
                swMetricControl!!.setClickable(false)
                val title = getString(R.string.warning_Title)
                val errorMsg = getString(R.string.str_open_invoice_warning)
                val dialog: DialogBaseError =
                    DialogBaseError.getInstance(title, errorMsg, null, null)
                dialog.show(supportFragmentManager, "DialogBaseError")
                false
            }
        }
    }

    /**
     * Has no parameters, so the calls inside resolve to the Activity's findViewById(id) rather
     * than recursing.
     */
    fun findViewById() {
        expansionConnectServerLayout = findViewById(R.id.expansionConnectServerLayout)
        expansionPublicSettingLayout = findViewById(R.id.expansionPublicSettingLayout)
        expansionPrintLayout = findViewById(R.id.expansionPrintLayout)
        edServerIp = findViewById(R.id.ed_server_ip)
        swMetricControl = findViewById(R.id.switchMetricControl)
        edPortNo = findViewById(R.id.edPortNo)
        edSecretKey = findViewById(R.id.edSecretKey)
        lookUpPartySetting = findViewById(R.id.lookUpPartySetting)
    }

    /**
     * With the two matching methods below, opening any section collapses the other two, so at most
     * one stays open through the indicators.
     */
    private fun btnServerConnectionSetting() {
        expansionConnectServerLayout!!.addIndicatorListener { indicatorLayout, opened ->
            if (opened) {
                expansionPublicSettingLayout!!.collapse(true)
                expansionPrintLayout!!.collapse(true)
            }
        }
    }

    private fun btnPublicSetting() {
        expansionPublicSettingLayout!!.addIndicatorListener { indicatorLayout, opened ->
            if (opened) {
                expansionConnectServerLayout!!.collapse(true)
                expansionPrintLayout!!.collapse(true)
            }
        }
    }

    private fun btnPrintSetting() {
        expansionPrintLayout!!.addIndicatorListener { indicatorLayout, opened ->
            if (opened) {
                expansionPublicSettingLayout!!.collapse(true)
                expansionConnectServerLayout!!.collapse(true)
            }
        }
    }

    /**
     * Connect type is always set to 0 and server number cleared, whatever the input.
     */
    private fun getComponentsValues(tmpEntity: Settings): Boolean {
        tmpEntity.setConnectType(0)
        tmpEntity.setServerNo(null)
        //Edit Text
        tmpEntity.setServerIp(getText(true, edServerIp!!.text).trim { it <= ' ' })
        // Relies on the accept handler's earlier integer check; blank text becomes a null port.
        tmpEntity.setPortNo(getIntegerFromString(getText(true, edPortNo!!.text).trim { it <= ' ' }))
        tmpEntity.setUserInterfaceKey(getText(true, edSecretKey!!.text).trim { it <= ' ' })
        return true
    }

    /**
     * Example: "12" gives 12 and "" gives null; non-numeric text makes toInt throw, so callers
     * check the text first.
     */
    private fun getIntegerFromString(str: String?): Int? {
        if (str == null || str.isEmpty()) {
            return null
        }
        return str.trim { it <= ' ' }.toInt()
    }

    /**
     * Null or empty text gives ""; with normalization, the result of Utils.normalizeFaster is used
     * when it is non-null, otherwise the raw text.
     */
    fun getText(toNormalization: Boolean, text: Editable?): String {
        if (text == null || text.isEmpty()) {
            return ""
        }
        if (toNormalization) {
            val normalString = Utils.normalizeFaster(text.toString())
            if (normalString != null) {
                return normalString.toString()
            }
        }
        return text.toString()
    }


}
