/*
 * A bottom-anchored, non-cancelable dialog where the user picks how data is received
 * automatically: once a day at a chosen time, or every N minutes, plus which kinds of data to
 * fetch. getInstance packs the mode flag and an optional callback into the arguments.
 * onViewCreated reads them, attaches listeners and restores the saved values last. The accept
 * button validates the period and writes the choices to GlobalClass.sharedpreferences under the
 * companion's keys. In fetch-data mode it also stores the auto-update switch and stops or restarts
 * FetchDataInRegularService.
 */
package ir.jalderia.distribution.design.synchronization.autoupdate

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogReceiveDataBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.io.Serializable

/**
 * Serves as the checked-change listener for both radio buttons and the auto-receive switch, and
 * dispatches on the view id.
 */
class ReceiveDataDialog : BaseDialog<DialogReceiveDataBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * This flag controls whether the auto-receive layout is shown, whether the switch is saved and
     * restored, and whether accepting touches the service.
     */
    private var fromFetchData = false

    /**
     * The cancel button calls this callback before dismissing.
     */
    private var switchSettingClick: OnSwitchSettingClick? = null
    /**
     * These are the allowed bounds, in minutes, for the periodic value: 1 to 1440, which is one
     * day.
     */
    private val oneMinute = 1.toLong()
    private val dayMinute = 1440.toLong()

    override fun getDialogTitle(): String {
        return getString(R.string.btnRecive_Cap)
    }

    override fun getDialogIcon(): Int {
        return 0
    }

    override fun getMarginDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen._24sdp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        // set it cancelable false
        isCancelable = false
    }

    override fun createBindingInstance(): DialogReceiveDataBinding {
        return DialogReceiveDataBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if there are no arguments, so the dialog must be created through
        // getInstance.
        fromFetchData = requireArguments().getBoolean(FROM_FETCH_DATA)
        switchSettingClick = requireArguments().getSerializable(SWITCH_SETTING_CLICK) as OnSwitchSettingClick?
        handleLayAutoReceiveData()
        handleSwitchAutoReceiveData()
        handleTvSelectTime()
        handleRbHour()
        handleRbPeriodic()
        handleEtPeriodic()
        handleBtnCancelSettings()
        handleBtnAcceptSettings()
        // This runs after the listeners are attached, so restoring the checked states goes through
        // onCheckedChanged and applies the matching backgrounds, alpha and enabled states.
        getValuePreferences()
    }

    override fun onResume() {
        super.onResume()

        // set the dialog to gravity bottom
        val window = requireDialog().window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        // Half of the width left over beside the dialog is used as its lift from the bottom edge.
        // For example, a 1080 px decor with a 1000 px window gives a 40 px offset.
        val mDialogMarginWidth =
            (requireActivity().window.decorView.width - wlp.width) / 2
        wlp.y = mDialogMarginWidth
        wlp.horizontalMargin = 0.01f
        window.attributes = wlp
    }

    private fun handleLayAutoReceiveData(){
        if (fromFetchData){
            binding.layAutoReceiveData.visibility = View.VISIBLE
        } else {
            binding.layAutoReceiveData.visibility = View.GONE
        }
    }

    private fun handleSwitchAutoReceiveData(){
        binding.switchAutoReceiveData.setOnCheckedChangeListener(this)
        // The switch is scaled by half of the _1sdp dimension in pixels; on a device where _1sdp
        // is 2 px, the scale stays 1.
        binding.switchAutoReceiveData.scaleX = resources.getDimension(R.dimen._1sdp) / 2
        binding.switchAutoReceiveData.scaleY = resources.getDimension(R.dimen._1sdp) / 2
    }

    private fun handleTvSelectTime() {
        binding.tvSelectTime.setOnClickListener {
            // The label text is expected as "HH:mm", with the default "12:50", and is split into
            // the starting hour and minute for the picker.
            val timeSplit = binding.tvSelectTime.text.toString().split(":")
            val newDialog = TimePickerDialog.newInstance(
                null,
                timeSplit[0].toInt(),
                timeSplit[1].toInt(),
                true, ProjectType.DISTRIBUTION,
            )
            newDialog.show(requireActivity().supportFragmentManager, "")
            newDialog.setOnTimeSetListener { view, hourOfDay, minute ->
                var time = if (hourOfDay.toString().length == 1) "0" else ""
                time += "$hourOfDay:"
                time += if (minute.toString().length == 1) "0" else ""
                time += "$minute"
                binding.tvSelectTime.text = time
            }
        }
    }

    private fun handleRbHour() {
        binding.rbHour.setOnCheckedChangeListener(this)
        binding.rbHour.tag = RB_HOUR
    }

    private fun handleRbPeriodic() {
        binding.rbPeriodic.setOnCheckedChangeListener(this)
        binding.rbPeriodic.tag = RB_PERIODIC
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleEtPeriodic() {
        // The check is delayed because getValuePreferences runs after this in onViewCreated; by
        // then the restored radio choice has set whether the field is enabled.
        binding.etPeriodic.postDelayed({
            if (binding.etPeriodic.isEnabled){
                setCursorVisible()
            }
        },500)

        binding.etPeriodic.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setCursorVisible()
            }
        }
    }

    private fun setCursorVisible(){
        // This puts the cursor at the end of the current text.
        binding.etPeriodic.setSelection(binding.etPeriodic.text?.length?: 0)
        binding.etPeriodic.isCursorVisible = true
    }

    private fun handleBtnCancelSettings() {
        binding.btnCancelSettings.setOnClickListener {
            switchSettingClick!!.onSettingSwitchClicked()
            dismiss()
        }
    }

    private fun handleBtnAcceptSettings() {
        binding.btnAcceptSettings.setOnClickListener {
            val intent = Intent(
                requireActivity(),
                FetchDataInRegularService::class.java
            )
            val editor = GlobalClass.sharedpreferences.edit()

            // In fetch-data mode, the switch state is saved first, whatever happens to validation
            // below. Turning it off stops the service and closes without saving the other
            // settings.
            if (fromFetchData){
                editor.putBoolean("IS_AUTO_UPDATE_CHECKED",binding.switchAutoReceiveData.isChecked)
                editor.apply()
                if (binding.layAutoReceiveData.isVisible && !binding.switchAutoReceiveData.isChecked) {
                    requireActivity().stopService(intent)
                    dismiss()
                    return@setOnClickListener
                }
            }

            if (binding.layAutoReceiveData.isVisible && !binding.switchAutoReceiveData.isChecked){
                dismiss()
                return@setOnClickListener
            }

            // An empty field becomes "0", which falls below the one-minute bound and shows the
            // range message. For example, "1500" is rejected as over 1440, while "30" is accepted.
            var perio = binding.etPeriodic.text!!.toString()
            if (perio.isEmpty()) perio = "0"
            val numPerio = perio.toLong()
            if (numPerio> dayMinute || numPerio< oneMinute) {
                GlobalClass.showMessage(R.string.minuteMaximum)
            }
            else {
                // The period is saved both as the typed text, which is restored into the field,
                // and as a number.
                editor.putString(PERIODIC, perio)
                editor.putLong(PERIODIC_NUMBER, numPerio)
                if (binding.rbHour.isChecked) {
                    // The mode is stored as the radio's tag, RB_HOUR or RB_PERIODIC, which
                    // getValuePreferences compares against.
                    editor.putString(TYPE_RECEIVE_DATA, binding.rbHour.tag.toString())
                } else {
                    editor.putString(TYPE_RECEIVE_DATA, binding.rbPeriodic.tag.toString())
                }
                editor.putString(SELECT_TIME, binding.tvSelectTime.text.toString())
                editor.putBoolean(FETCH_SETTINGS, binding.chkFetchSettings.isChecked)
                editor.putBoolean(FETCH_ARTICLES, binding.chkFetchArticles.isChecked)
                editor.putBoolean(FETCH_ARTICLE_IMAGES, binding.chkFetchArticleImages.isChecked)
                editor.putBoolean(FETCH_PARTIES, binding.chkFetchParties.isChecked)
                editor.putBoolean(FETCH_PARTY_IMAGES, binding.chkFetchPartyImages.isChecked)
                // The values are applied before the at-least-one check. So a selection with
                // nothing ticked is still saved, although the dialog stays open with a message.
                editor.apply()
                if (binding.chkFetchArticles.isChecked || binding.chkFetchSettings.isChecked || binding.chkFetchParties.isChecked || binding.chkFetchArticleImages.isChecked || binding.chkFetchPartyImages.isChecked){
                    if (fromFetchData){
                        // Stopping first ends any running instance, so the following start creates
                        // the service afresh after the new values are written.
                        requireActivity().stopService(intent)
                        requireActivity().startService(intent)
                    }
                    // The dialog only closes once at least one data kind is ticked.
                    dismiss()
                }else{
                    GlobalClass.showMessage(R.string.msg_choose_at_least_one_setting)
                }
            }
        }
    }

    /**
     * The two radios are kept mutually exclusive here. Each branch acts only on the newly checked
     * button and unchecks the other, whose own callback with false does nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.rbHour -> {
                if (isChecked) {
                    binding.layHour.background = ResourcesCompat.getDrawable(
                        this.resources,
                        R.drawable.background_focused_round_receive_data,
                        null
                    )
                    binding.layPeriodic.background = ResourcesCompat.getDrawable(
                        this.resources,
                        R.drawable.background_round_receive_data,
                        null
                    )
                    binding.rbHour.isChecked = true
                    binding.rbPeriodic.isChecked = false
                    // Hour mode disables the period field, enables the time label and dims the
                    // periodic panel to half alpha. Periodic mode does the reverse.
                    binding.etPeriodic.isEnabled = false
                    binding.tvSelectTime.isEnabled = true
                    binding.layHour.alpha = 1f
                    binding.layPeriodic.alpha = 0.5f
                }
            }
            R.id.rbPeriodic -> {
                if (isChecked) {
                    binding.layHour.background = ResourcesCompat.getDrawable(
                        this.resources,
                        R.drawable.background_round_receive_data,
                        null
                    )
                    binding.layPeriodic.background = ResourcesCompat.getDrawable(
                        this.resources,
                        R.drawable.background_focused_round_receive_data,
                        null
                    )
                    binding.rbPeriodic.isChecked = true
                    binding.rbHour.isChecked = false
                    binding.etPeriodic.isEnabled = true
                    binding.tvSelectTime.isEnabled = false
                    binding.layPeriodic.alpha = 1f
                    binding.layHour.alpha = 0.5f
                }
            }
            R.id.switchAutoReceiveData -> {
                // The switch enables or disables the time and data layouts as a whole through
                // ViewUtils.
                if (isChecked) {
                    ViewUtils.setEnabled(binding.layTime, true)
                    ViewUtils.setEnabled(binding.layData, true)
                } else {
                    ViewUtils.setEnabled(binding.layTime, false)
                    ViewUtils.setEnabled(binding.layData, false)
                }
            }
        }
    }

    private fun getValuePreferences() {
        val preferences = GlobalClass.sharedpreferences
        // When no type is saved, hour mode is the default.
        val receiveDataChecked = preferences.getString(TYPE_RECEIVE_DATA, binding.rbHour.tag.toString())
        if (receiveDataChecked == binding.rbHour.tag.toString())
            binding.rbHour.isChecked = true
        else
            binding.rbPeriodic.isChecked = true
        // When nothing is saved, the defaults are "12:50" and "15" minutes.
        binding.tvSelectTime.text = preferences.getString(SELECT_TIME, SELECT_TIME_VALUE)
        binding.etPeriodic.setText(preferences.getString(PERIODIC, PERIODIC_VALUE))
        binding.chkFetchSettings.isChecked = preferences.getBoolean(FETCH_SETTINGS, false)
        binding.chkFetchArticles.isChecked = preferences.getBoolean(FETCH_ARTICLES, false)
        binding.chkFetchArticleImages.isChecked = preferences.getBoolean(FETCH_ARTICLE_IMAGES, false)
        binding.chkFetchParties.isChecked = preferences.getBoolean(FETCH_PARTIES, false)
        binding.chkFetchPartyImages.isChecked = preferences.getBoolean(FETCH_PARTY_IMAGES, false)
        // The switch is only restored in fetch-data mode, since its layout is hidden otherwise.
        if (fromFetchData){
            binding.switchAutoReceiveData.isChecked = preferences.getBoolean(
                "IS_AUTO_UPDATE_CHECKED",false)
        }
    }

    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }

    /**
     * Extending Serializable lets the callback go into the arguments Bundle, and being a fun
     * interface lets callers pass a lambda.
     */
    fun interface OnSwitchSettingClick : Serializable {
        fun onSettingSwitchClicked()
    }

    companion object {
        const val SELECT_TIME = "SelectTime"
        const val SELECT_TIME_VALUE = "12:50"
        const val PERIODIC = "Periodic"
        const val PERIODIC_NUMBER = "PeriodicNumber"
        const val PERIODIC_VALUE = "15"
        const val TYPE_RECEIVE_DATA = "TypeReceiveData"
        const val RB_HOUR = "RbHour"
        const val RB_PERIODIC = "RbPeriodic"
        const val FETCH_SETTINGS = "FetchSettings"
        const val FETCH_ARTICLES = "FetchArticles"
        const val FETCH_ARTICLE_IMAGES = "FetchArticleImages"
        const val FETCH_PARTIES = "FetchParties"
        const val FETCH_PARTY_IMAGES = "FetchPartyImages"
        private const val SWITCH_SETTING_CLICK = "SWITCH_SETTING_CLICK"
        private const val FROM_FETCH_DATA = "FROM_FETCH_DATA"

        /**
         * The callback may be null. The cancel button dereferences it with !!.
         */
        fun getInstance(fromFetchData:Boolean,switchSettingClick: OnSwitchSettingClick?): ReceiveDataDialog {
            val bundle = Bundle()
            bundle.putBoolean(FROM_FETCH_DATA,fromFetchData)
            bundle.putSerializable(SWITCH_SETTING_CLICK,switchSettingClick)
            val newDialog = ReceiveDataDialog()
            newDialog.arguments = bundle
            return newDialog
        }
    }
}
