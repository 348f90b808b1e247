package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View

import ir.jalderia.distribution.databinding.DialogCustomerPhoneErrorBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog

/**
 * Confirm-only dialog. The single button runs onConfirm and then closes. No other path in this
 * class invokes the callback.
 */
class CustomerPhoneNumberErrorDialog() : BaseDialog<DialogCustomerPhoneErrorBinding>() {
    // The callback holds the calling screen, so it is kept in a field; a dialog the system
    // rebuilds has none and only closes.
    private var onConfirm: (() -> Unit)? = null

    constructor(onConfirm: () -> Unit) : this() {
        this.onConfirm = onConfirm
    }

    override fun getDialogTitle(): String {
        return "\u0639\u062f\u0645 \u0648\u062c\u0648\u062f \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647"
    }

    override fun createBindingInstance(): DialogCustomerPhoneErrorBinding {
        return DialogCustomerPhoneErrorBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onConfirm runs first, so the caller acts before the dialog goes away.
        binding.btnAcceptDialog.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }
}
