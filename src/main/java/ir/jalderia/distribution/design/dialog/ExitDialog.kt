/*
 * Confirmation dialog shown before logging out, closing the app or leaving an invoice. getInstance
 * stores the exit type and a serializable callback in the fragment arguments. onViewCreated reads
 * both back to wire the buttons: cancel dismisses, while accept acts according to the type.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View

import ir.jalderia.distribution.LoginActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.InvoiceDialogExitBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog

import java.io.Serializable

class ExitDialog() : BaseDialog<InvoiceDialogExitBinding>() {

    override fun createBindingInstance(): InvoiceDialogExitBinding {
        return InvoiceDialogExitBinding.inflate(layoutInflater)
    }
    override fun getDialogTitle(): String {
        return getString(R.string.exitConfirm_title)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the dialog was created without getInstance, since only that
        // path sets the arguments.
        val type = requireArguments().getSerializable(EXIT_TYPE_EXTRA) as ExitType
        val exit = requireArguments().getSerializable(ACCEPT_EXIT_EXTRA) as OnAcceptExit
        binding.btnCancelExit.setOnClickListener {
            dismiss()
        }
        binding.btnAcceptExit.setOnClickListener {
            when(type){
                ExitType.IS_LOGOUT->{
                    // The login screen is started before the host activity is finished, so it
                    // replaces the host.
                    startActivity(Intent(context,LoginActivity::class.java))
                    requireActivity().finish()
                }
                ExitType.IS_EXIT_APP->{
                    requireActivity().finish()
                }
                ExitType.IS_EXIT_INVOICE->{
                    // Only this type uses the callback, and the dialog is not dismissed here.
                    exit.callback()
                }
            }
        }

    }
    /**
     * Serializable so it can be stored in the argument Bundle; being a fun interface, callers can
     * pass a lambda.
     */
    fun interface OnAcceptExit: Serializable {
        fun callback()
    }
    companion object{
        private const val EXIT_TYPE_EXTRA = "EXIT_TYPE_EXTRA"
        private const val ACCEPT_EXIT_EXTRA = "ACCEPT_EXIT_EXTRA"
         fun getInstance(
            exitType: ExitType,
            onAcceptExit: OnAcceptExit
        ): ExitDialog {
            val bundle = Bundle()
            val dialog = ExitDialog()
            bundle.putSerializable(EXIT_TYPE_EXTRA,exitType)
            bundle.putSerializable(ACCEPT_EXIT_EXTRA,onAcceptExit)
            dialog.arguments = bundle
            return dialog
        }
    }

    enum class ExitType{
        IS_LOGOUT,
        IS_EXIT_APP,
        IS_EXIT_INVOICE
        }

}
