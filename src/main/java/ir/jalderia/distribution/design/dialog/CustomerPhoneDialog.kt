package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View

import ir.jalderia.distribution.databinding.DialogCustomerPhoneBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog

/**
 * این دیالوگ برای ویرایش و ثبت شماره همراه مشتری استفاده می‌شود
 */
class CustomerPhoneDialog() : BaseDialog<DialogCustomerPhoneBinding>() {
    // The callback holds the calling screen, so it stays out of the arguments Bundle; a dialog the
    // system rebuilds has none and closes on accept.
    private var onPhoneNumberInputted: ((phoneNumber: String) -> Unit)? = null

    constructor(
        customerName: String? = null,
        initialPhoneNumber: String? = null,
        onPhoneNumberInputted: (phoneNumber: String) -> Unit
    ) : this() {
        arguments = Bundle().apply {
            putString("customerName", customerName)
            putString("initialPhoneNumber", initialPhoneNumber)
        }
        this.onPhoneNumberInputted = onPhoneNumberInputted
    }

    override fun getDialogTitle(): String {
        return "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647"
    }

    override fun createBindingInstance(): DialogCustomerPhoneBinding {
        return DialogCustomerPhoneBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null name or number shows as empty text.
        binding.tvCustomerName.text = arguments?.getString("customerName").orEmpty()
        binding.edCustomerPhone.setText(arguments?.getString("initialPhoneNumber").orEmpty())
        binding.btnAcceptExit.setOnClickListener {
            val phoneNumber = binding.edCustomerPhone.text.toString()

            // Blank or whitespace-only input leaves the dialog open and fires no callback.
            // Non-blank text is passed on untrimmed.
            if (phoneNumber.isBlank())
                return@setOnClickListener

            // The callback runs before dismiss(), so the caller gets the number while this dialog
            // is still shown.
            onPhoneNumberInputted?.invoke(phoneNumber)
            dismiss()
        }
        binding.btnCancelExit.setOnClickListener {
            dismiss()
        }
    }
}
