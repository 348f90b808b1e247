/*
 * Lets the user edit the server address, port and secret key that are stored in
 * GlobalClass.softwareSettings. When the view is created, the three fields are filled from that
 * settings object and every button and field listener is attached. The test button reads the
 * normalized IP and port and opens a ConnectionTestDialog with them. The accept button checks the
 * fields, writes the values into the settings object, copies the key into GlobalClass.MyUserDef,
 * dismisses the dialog and notifies the close listener. The cancel button only dismisses.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ConnectToServerSettingBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class ConnectToServerSettingDialog : BaseDialog<ConnectToServerSettingBinding>(),
    View.OnFocusChangeListener {
    /**
     * Called with a null dialog, and only after Accept has saved the values and dismissed.
     */
    fun interface CloseListener {
        fun handleClose(dialog: DialogInterface?)
    }

    /**
     * Stays null until setOnCloseListener is called. Cancel never notifies it.
     */
    private var closeListener: CloseListener? = null

    /**
     * Assigned in onViewCreated, so the click handlers can use it but nothing may read it before
     * the view exists.
     */
    private lateinit var entity: Settings
    /**
     * Highest port accepted. Text that cannot be parsed becomes Int.MAX_VALUE in
     * getIntegerFromString, so it also fails this bound.
     */
    private val maxPort = 65535

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies setStyle only if it is called before the dialog is built, so it
        // is called here rather than in onViewCreated.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
    }

    override fun createBindingInstance(): ConnectToServerSettingBinding {
        return ConnectToServerSettingBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle() = getString(R.string.server_connection_setting)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        entity = GlobalClass.softwareSettings
        // The fields are filled before any listener is attached.
        setComponentsValues(entity)

        handleBtnConnectionTest()

        handleBtnAccept()
        handleBtnCancel()

        handleEdServerIp()
        edSecretKey()
        edPortNo()
    }

    private fun setComponentsValues(obj: Settings?) {
        // Throws if obj is null. The numeric port is shown as text.
        binding.layoutConnectServerData.edServerIp.setText(obj!!.serverIp)
        binding.layoutConnectServerData.edSecretKey.setText(obj.userInterfaceKey)
        binding.layoutConnectServerData.edPortNo.setText(obj.portNo.toString())
    }

    private fun handleEdServerIp() {
        binding.layoutConnectServerData.edServerIp.onFocusChangeListener = this
    }

    private fun edSecretKey() {
        binding.layoutConnectServerData.edSecretKey.onFocusChangeListener =
            this
    }

    private fun edPortNo() {
        binding.layoutConnectServerData.edPortNo.setOnFocusChangeListener(this)
        // On Done, the keyboard is hidden and true consumes the action. For any other action,
        // false leaves the default handling in place.
        binding.layoutConnectServerData.edPortNo.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun handleBtnConnectionTest() {
        binding.btnConnectionTest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {
                connectTest()
            }

            private fun connectTest() {
                // The value is normalized, then spaces and control characters are trimmed from
                // both ends.
                val serverIp = getText(true, binding.layoutConnectServerData.edServerIp.text).toString().trim{ it <= ' '}
                val port = getText(true, binding.layoutConnectServerData.edPortNo.text).toString().trim{ it <= ' '}

                if(serverIp.isNotEmpty() && port.isNotEmpty()) {
                    val portNo = getIntegerFromString(port)
                    // For example, "8080" opens the test dialog, while "99999" or "abc" (parsed as
                    // Int.MAX_VALUE) shows the port error.
                    if (portNo <= maxPort) {
                        val ping = ConnectionTestDialog.getConnectionDialogInstance(serverIp,portNo)
                        ping.show(requireActivity().supportFragmentManager, "testingThePing")
                    } else {
                        val dialog = DialogBaseError.getInstance(null, getString(R.string.str_port_error))
                        dialog.show(requireActivity().supportFragmentManager, "port error")
                    }
                }else{
                    // Only the fields that are empty are passed to checkRequired.
                    if (serverIp.isEmpty()) binding.layoutConnectServerData.edServerIp.checkRequired()
                    if (port.isEmpty()) binding.layoutConnectServerData.edPortNo.checkRequired()
                }

            }
        })
    }

    /**
     * Returns "" for null or empty text. If normalization is requested and Utils.normalizeFaster
     * returns null, the raw text is returned instead.
     */
    fun getText(toNormalization: Boolean, text: Editable?): String {
        if (text == null || text.isEmpty()) return ""

        if (toNormalization) {
            val result = Utils.normalizeFaster(text.toString())
            if (result != null) return result
        }

        return text.toString()
    }

    private fun handleBtnCancel() {
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    private fun handleBtnAccept() {
        binding.btnAccept.setOnClickListener(object : View.OnClickListener {
            override fun onClick(arg0: View) {

                // The fields are checked in this order: key, port, IP. The handler stops at the
                // first one whose checkRequired returns false.
                if(!binding.layoutConnectServerData.edSecretKey.checkRequired())
                    return
                if(!binding.layoutConnectServerData.edPortNo.checkRequired())
                    return
                if(!binding.layoutConnectServerData.edServerIp.checkRequired())
                    return

                // updateAble is set to true before the values are written, and set back to false
                // only when the write succeeds.
                entity.updateAble = true
                if (getComponentsValues(entity)) {
                    entity.updateAble = false

                    // GetSoftwareSettings runs before the key is read from
                    // GlobalClass.softwareSettings, so the copy into MyUserDef uses the value read
                    // after that call.
                    GlobalClass.GetSoftwareSettings()
                    GlobalClass.MyUserDef.UserInterFaceKey =
                        GlobalClass.softwareSettings.userInterfaceKey
                    dismiss()
                    if (closeListener != null)
                        closeListener!!.handleClose(null)
                }
            }

            // Parses the port again and checks it against maxPort. Only when the check passes does
            // it set connectType to 0, clear serverNo and store the IP, port and key, each
            // normalized and trimmed. Otherwise it shows the port error and returns false, leaving
            // the settings untouched.
            fun getComponentsValues(obj: Settings?): Boolean {
                if (getIntegerFromString(
                        getText(true, binding.layoutConnectServerData.edPortNo.text)
                            .toString().trim { it <= ' ' })
                    <= maxPort
                ) {
                    obj!!.connectType = 0
                    obj.serverNo = null
                    obj.serverIp = getText(
                        true,
                        binding.layoutConnectServerData.edServerIp.text
                    ).toString().trim { it <= ' ' }
                    obj.portNo = getIntegerFromString(
                        getText(
                            true,
                            binding.layoutConnectServerData.edPortNo.text
                        ).toString().trim { it <= ' ' })
                    obj.userInterfaceKey = getText(
                        true,
                        binding.layoutConnectServerData.edSecretKey.text
                    ).toString().trim { it <= ' ' }
                    return true
                } else {
                    val msg: String = getString(R.string.str_port_error)

                    val dialog = DialogBaseError.getInstance(null, msg)
                    dialog.show(requireActivity().supportFragmentManager, "port error")
                    return false
                }
            }
        })
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The cast holds because this listener is registered only on the three EditText fields.
        // Focusing a field places the cursor after its existing text.
        if (hasFocus) (view as EditText).setSelection(view.text.length)
    }

    private fun getIntegerFromString(str: String): Int {
        return if (str.isNotEmpty())
            // An empty string gives 0, and text that is not an integer or is too large for Int
            // gives Int.MAX_VALUE. For example, " 443" gives 443 and "44a" gives 2147483647.
            str.trim { it <= ' ' }.toIntOrNull() ?: Int.MAX_VALUE
        else
            0
    }

    fun setOnCloseListener(listener: CloseListener) {
        this.closeListener = listener
    }

    companion object {
        /**
         * The arguments bundle is empty. All values come from GlobalClass.softwareSettings once
         * the view is created.
         */
        fun getInstance(): ConnectToServerSettingDialog {
            val args = Bundle()
            return ConnectToServerSettingDialog().apply { arguments = args }
        }
    }
}
