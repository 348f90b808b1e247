/*
 * Shows and edits connection and sync settings, then commits them when the host SettingActivity
 * reports a save click. On attach it registers itself with that activity as a save listener.
 * onViewCreated fills the server fields and switches from the Settings object and shared
 * preferences. onSaveClicked writes the transfer types back to that object, stores switch states
 * in preferences and starts, restarts or stops FetchDataInRegularService. The auto-receive switch
 * and its settings button work together through the isPerformClicked flag, and the switch's
 * listener is attached only in onResume.
 */
package ir.jalderia.distribution

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import ir.jalderia.distribution.databinding.LayoutConnectServerSettingBinding
import ir.jalderia.distribution.design.synchronization.autoupdate.FetchDataInRegularService
import ir.jalderia.distribution.design.synchronization.autoupdate.ReceiveDataDialog
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.Utils.isMyServiceRunning
import ir.jalderia.distribution.utils.Utils.startLocationWorker
import ir.jalderia.distribution.utils.Utils.stopLocationWorker
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinate
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data.VisitorCoordinateSync
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.ConnectionTestDialog
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlinx.coroutines.launch
import java.util.Date

class ConnectServerSettingDialogFragment : DialogFragment(), View.OnFocusChangeListener,
    SettingActivity.OnSaveClickListener {


    companion object {
        /**
         * Global flag that every save overwrites: true when the offline article store switch
         * differs from the value loaded when the view was built.
         */
        var IS_CHANGE_SWITCH_OFFLINE_ARTICLE_STORE = false
    }

    private lateinit var binding: LayoutConnectServerSettingBinding
    /**
     * True only while ReceiveDataDialog was opened by the auto-receive switch rather than by a tap
     * on the button. The dialog callback uses it to undo that switch-on.
     */
    private var isPerformClicked = false
    private lateinit var entity: Settings


    override fun onAttach(context: Context) {
        // The cast assumes the host is SettingActivity; any other host throws ClassCastException
        // here.
        super.onAttach(context)
        (context as SettingActivity).addOnSaveClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutConnectServerSettingBinding.inflate(inflater, container, false)
        // When the fragment is placed inside a layout it draws inline, so no separate dialog
        // window is made.
        showsDialog = !isInLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onSaveClicked writes the transfer types back into this same entity reference.
        entity = GlobalClass.softwareSettings
        handleBtnConnectionTest()
        // Runs before handleSwitchAutoReceiveData, which is called from onResume. Setting
        // switchAutoReceiveData here therefore fires no listener and opens no ReceiveDataDialog.
        getComponentsValues(entity)
        handleEdServerIp()
        edSecretKey()
        edPortNo()
        handleBtnAutoReceiveSetting()

    }

    private var offlineArticleStoreFirstStatus = false
    private var sendLocationSwitchStatus = false
    private fun getComponentsValues(obj: Settings?) {
        entity.updateAble = true
        // A null obj throws at this !! before any field is set.
        binding.layConnectServerData.edServerIp.setText(obj!!.serverIp)
        binding.layConnectServerData.edSecretKey.setText(obj.userInterfaceKey)
        binding.layConnectServerData.edPortNo.setText(obj.portNo.toString())
        // A transferType other than 0 or 1 leaves the switch in its layout default state.
        if (obj.transferType != null) {
            // 0 = automatic transfer, 1 = manual transfer
            when (obj.transferType) {
                0 -> binding.switchAutoSendData.isChecked =
                    true
                1 -> binding.switchAutoSendData.isChecked =
                    false
            }
        }
        binding.switchAutoReceiveData.isChecked =
            GlobalClass.sharedpreferences.getBoolean("IS_AUTO_UPDATE_CHECKED", false)
        // Forced to false when isHolooMetric is true, and the row is then hidden. Example: the
        // stored preference is true and isHolooMetric is true, so the baseline is false and the
        // switch is unchecked. A save then stores false.
        offlineArticleStoreFirstStatus =
            GlobalClass.sharedpreferences.getBoolean("OFFLINE_DECREASE_ARTICLE_STORE", false) && !Utils.isHolooMetric()
        binding.linearSeeOfflineArticleStore.visibility =
            if (!Utils.isHolooMetric()) View.VISIBLE else View.GONE
        binding.switchSeeOfflineArticleStore.isChecked = offlineArticleStoreFirstStatus

        binding.layoutSendLocationToServer.isVisible = Settings.doGpsVisitorStuff()
        // Baseline that onSaveClicked compares with the switch to decide whether
        // saveAndSendToServer runs.
        sendLocationSwitchStatus =
            GlobalClass.sharedpreferences.getBoolean(ConstantValues.SWITCH_SEND_VISITOR_LOCATION_TO_SERVER, false)
        binding.switchSendLocationToServer.apply {
            isChecked = sendLocationSwitchStatus
            // Turning the switch on is undone at once when no middle-man code is set, and a
            // message is shown; turning it off is always accepted.
            setOnCheckedChangeListener { _, b ->
                if (b) {
                    val middleManCode = Settings.getMiddleManCode()
                    if (middleManCode.isNullOrBlank()) {
                        isChecked = false
                        Messages.showMessage(binding.root, R.string.str_no_set_visitor)
                        return@setOnCheckedChangeListener
                    }
                }
            }

        }

    }


    private fun handleBtnConnectionTest() {
        binding.btnConnectionTest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                doPing()
            }

            private fun doPing() {
                // The address goes through the framework's normalizeFaster before the ping dialog
                // receives it.
                val serverIpAddress = getText(
                    true,
                    binding.layConnectServerData.edServerIp.text
                )
                // With an empty field no dialog opens and no message is shown.
                if (serverIpAddress.isNotEmpty()) {
                    val connectionDialog =
                        ConnectionTestDialog.getConnectionDialogInstance(serverIpAddress)
                    connectionDialog.show(
                        this@ConnectServerSettingDialogFragment.requireActivity().supportFragmentManager,
                        "testingThePing"
                    )
                }
            }

            // Returns "" for null or empty text. When normalizing, it returns normalizeFaster's
            // result if that is non-null, and otherwise the raw text.
            fun getText(toNormalization: Boolean, text: Editable?): String {
                if (text.isNullOrEmpty()) return ""
                if (toNormalization) {
                    val normalize = ir.jalderia.tncFramework.Utils.normalizeFaster(text.toString())
                    if (normalize != null)
                        return normalize.toString()
                }
                return text.toString()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Re-attached on each resume; the button's enabled state is first synced to the switch.
        handleSwitchAutoReceiveData()
    }

    private fun handleBtnAutoReceiveSetting() {
        binding.btnAutoReceiveSetting.setOnClickListener {
            // When the user opened the dialog by tapping the button, isPerformClicked is false and
            // the callback changes nothing. When the switch opened it, the callback clears the
            // flag, unchecks the switch and disables the button. Unchecking fires the switch
            // listener, which disables the button again and does not click it.
            val receiveDataDialog = ReceiveDataDialog.getInstance(false, switchSettingClick = {
                if (isPerformClicked.not()) return@getInstance
                isPerformClicked = false
                binding.switchAutoReceiveData.isChecked = false
                ViewUtils.setEnabled(binding.btnAutoReceiveSetting, false)
            })
            receiveDataDialog.show(
                requireActivity().supportFragmentManager,
                "ReceiveDataDialog"
            )
        }
    }

    private fun handleSwitchAutoReceiveData() {
        ViewUtils.setEnabled(binding.btnAutoReceiveSetting, binding.switchAutoReceiveData.isChecked)
        binding.switchAutoReceiveData.setOnCheckedChangeListener { _, checked ->
            ViewUtils.setEnabled(binding.btnAutoReceiveSetting, checked)
            if (checked) {
                // Set before performClick so the dialog callback can tell that this opening came
                // from the switch.
                isPerformClicked = true
                binding.btnAutoReceiveSetting.performClick()
            }

        }
    }

    private fun handleEdServerIp() {
        binding.layConnectServerData.edServerIp.onFocusChangeListener = this
    }


    private fun edSecretKey() {
        binding.layConnectServerData.edSecretKey.onFocusChangeListener = this
    }

    private fun edPortNo() {
        binding.layConnectServerData.edPortNo.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.layConnectServerData.edPortNo.onFocusChangeListener = this
    }


    /**
     * Each of the three connection fields shares this listener; on focus the cursor moves to the
     * end of the text. The cast assumes the view is an EditText.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            (v as EditText).setSelection(v.text.length)
        }
    }

    /**
     * Always returns true. The location switch is handled first, and only if it differs from the
     * loaded baseline.
     */
    override fun onSaveClicked(v: View): Boolean {
        if (binding.switchSendLocationToServer.isChecked != sendLocationSwitchStatus) {
            saveAndSendToServer()
        }

        // Uses the same mapping as loading: 0 means automatic, 1 means manual.
        entity.transferType =
            if (binding.switchAutoSendData.isChecked) {
                0
            } else {
                1
            }
        entity.receiveTransferType =
            if (binding.switchAutoReceiveData.isChecked) 0 else 1

        val newOfflineArticleStoreStatus = binding.switchSeeOfflineArticleStore.isChecked
        // Example: baseline false, switch now true, so the flag becomes true. If both are false it
        // becomes false.
        IS_CHANGE_SWITCH_OFFLINE_ARTICLE_STORE =
            offlineArticleStoreFirstStatus != newOfflineArticleStoreStatus
        GlobalClass.sharedpreferences.edit {
            putBoolean(
                "OFFLINE_DECREASE_ARTICLE_STORE",
                newOfflineArticleStoreStatus
            )
        }

        // Read once before any start or stop, so both branches below act on the state found at
        // save time.
        val isFetchDataInRegularServiceRunning =
            isMyServiceRunning(requireContext(), FetchDataInRegularService::class.java)
        // If the service is not running, the preference is set to true and the service starts. If
        // it is running, it is stopped and started again, and the preference is left as it was.
        if (binding.switchAutoReceiveData.isChecked) {
            if (!isFetchDataInRegularServiceRunning) {
                GlobalClass.sharedpreferences.edit {
                    putBoolean(
                        "IS_AUTO_UPDATE_CHECKED",
                        true
                    )
                }

            } else {
                stopService(requireContext())
            }
            startService(requireContext())
        } else {
            // With auto receive off, the preference is cleared; the service is stopped only if it
            // was running.
            GlobalClass.sharedpreferences.edit {
                putBoolean(
                    "IS_AUTO_UPDATE_CHECKED",
                    false
                )
            }
            if (isFetchDataInRegularServiceRunning) {
                stopService(requireContext())
            }

        }
        return true
    }

    private fun saveAndSendToServer() {

        // The location worker follows the switch whether or not the coordinate below is saved or
        // sent.
        val checked = binding.switchSendLocationToServer.isChecked
        if (checked) {
            startLocationWorker(requireContext())
        } else {
            stopLocationWorker(requireContext())
        }
        // The id stays null until the database insert assigns it inside the coroutine.
        val visitLog = VisitorCoordinate(
            null /*The ID.*/,
            Settings.getUserPartyCode(),
            Date() /*Time of visiting*/,
            null,
            null,
            checked,
            GlobalClass.MyUserDef.companyId,
            GlobalClass.MyUserDef.UserCode
        )
        GlobalClass.sharedpreferences.edit {
            putBoolean(ConstantValues.SWITCH_SEND_VISITOR_LOCATION_TO_SERVER, checked)
        }
        // Tied to the view lifecycle, so destroying the view cancels the insert or send. Failures
        // are only printed, and the preference above is already stored.
        viewLifecycleOwner.lifecycleScope.launch {
            kotlin.runCatching {
                with(visitLog) {
                    id = DB.visitorCoordinateDao.insertOrReplace(this)
                    // When offline, the coordinate is only stored in the local table.
                    if (Settings.isOnline()) {
                        VisitorCoordinateSync().run {
                            initSender(listOf(this@with))
                            send()
                        }
                    }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Explicit intent for FetchDataInRegularService; calling this on a service that is not running
     * does nothing.
     */
    private fun stopService(c: Context) {
        val serviceIntent = Intent(c, FetchDataInRegularService::class.java)
        c.stopService(serviceIntent)
    }

    /**
     * startService on a running service does not create a second instance; it delivers another
     * start request.
     */
    private fun startService(c: Context) {
        val serviceIntent = Intent(c, FetchDataInRegularService::class.java)
        c.startService(serviceIntent)
    }
}
