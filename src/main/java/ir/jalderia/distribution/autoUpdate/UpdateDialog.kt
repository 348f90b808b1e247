/*
 * Shows a new-version prompt and sends the user either on to a download dialog or away from the
 * update. getInstance packs the force flag, the checkbox flag, the download address and the latest
 * version number into the fragment arguments. onViewCreated reads them back with requireArguments,
 * so the dialog has to be built through getInstance. A forced update makes the dialog
 * non-cancelable, hides the checkbox and turns cancel into leaving the app. Otherwise cancel can
 * store the version in shared preferences under NOT_SHOW_DIALOG_APK_VERSION before dismissing,
 * while accept opens DownloadDialog with the same address and force flag and then dismisses this
 * dialog.
 */
package ir.jalderia.distribution.autoUpdate

import android.os.Bundle
import android.util.Log
import android.view.View
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogUpdateBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.tncFramework.baseclass.GlobalClass

class UpdateDialog : BaseDialog<DialogUpdateBinding>() {

    companion object {

        const val FORCE_UPDATE = "FORCE_UPDATE"
        private const val IS_CHECKBOX_GONE = "IS_CHECKBOX_GONE"
        private const val THE_LATEST_VERSION = "THE_LATEST_VERSION"
        private const val ADDRESS = "address"
        /**
         * Values are passed through a Bundle because fragment arguments survive the system
         * recreating the dialog, while constructor parameters would not.
         */
        @JvmStatic
        fun getInstance(
            forceUpdate: Boolean,
            isCheckBoxGone: Boolean,
            address: String?,
            theLatestApkVrNameAttr: Int
        ): UpdateDialog {
            val bundle = Bundle()
            bundle.putString(ADDRESS, address)
            bundle.putBoolean(FORCE_UPDATE, forceUpdate)
            bundle.putBoolean(IS_CHECKBOX_GONE, isCheckBoxGone)
            bundle.putInt(THE_LATEST_VERSION, theLatestApkVrNameAttr)

            val dialog = UpdateDialog()
            dialog.arguments = bundle
            return dialog

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
    }

    override fun createBindingInstance(): DialogUpdateBinding {
        return DialogUpdateBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.newVersion)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val forceUpdate = requireArguments().getBoolean(FORCE_UPDATE)
        val address = requireArguments().getString(ADDRESS)
        // A true value hides the checkbox in the non-forced branch below, as the key name says.
        val showCheckbox = requireArguments().getBoolean(IS_CHECKBOX_GONE)
        Log.v("TAG1", "address: $address")
        val theLatestApkVersionName = requireArguments().getInt(THE_LATEST_VERSION)

        // The forced branch takes priority, so the checkbox flag is ignored when forceUpdate is
        // true.
        if (forceUpdate) {
            isCancelable = false
            binding.cbNotShowAgain.visibility = View.GONE
            binding.updateDialogDesc.text = requireContext().getString(R.string.msgForceUpdate)
            binding.txtUpdateCancel.text = requireContext().getString(R.string.exit_cap)
        } else if (showCheckbox) {
            binding.cbNotShowAgain.visibility = View.GONE
        }

        binding.btnCancel.setOnClickListener {
            if (forceUpdate) {
                // Declining a forced update sends the task to the background and finishes every
                // activity in the task, so the app cannot be used without updating.
                requireActivity().moveTaskToBack(true)
                requireActivity().finishAffinity()
            } else {
                // Example: with the box checked and a latest version of 42, the value 42 is saved
                // under NOT_SHOW_DIALOG_APK_VERSION; with it unchecked nothing is written.
                if (binding.cbNotShowAgain.isChecked) {
                    val editor = GlobalClass.sharedpreferences.edit()
                    editor.putInt(
                        "NOT_SHOW_DIALOG_APK_VERSION",
                        theLatestApkVersionName
                    )
                    editor.apply()
                }
                dismiss()
            }
        }
        binding.btnAccept.setOnClickListener {
            DownloadDialog.getInstance(
                address,
                forceUpdate
            ).apply {
                show(
                    this@UpdateDialog.requireActivity().supportFragmentManager,
                    "DownloadDialog"
                )
            }
            dismiss()
        }


    }
}
