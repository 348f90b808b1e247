package ir.jalderia.distribution.activities.finance

import android.os.Bundle
import android.view.View

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogCalcValueOfDiscountBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages

class CalcValueOfDiscountDialog : BaseDialog<DialogCalcValueOfDiscountBinding>() {
    private var amount: Double = 0.0
    private var onAcceptClicked: ((Double) -> Unit)? = null

    companion object {
        private const val ARG_AMOUNT = "param1"

        /**
         * Creates the dialog for the given amount.
         *
         * @param amount Amount the discount percent is applied to.
         * @param onAcceptClicked Receives the computed discount value.
         * @return A new instance of CalcValueOfDiscountDialog.
         */
        fun newInstance(amount: Double, onAcceptClicked: (Double) -> Unit) =
            CalcValueOfDiscountDialog().apply {
                // The amount travels in the arguments Bundle and is read back in onCreate; the
                // callback is held by this instance only.
                this.onAcceptClicked = onAcceptClicked
                arguments = Bundle().apply {
                    putDouble(ARG_AMOUNT, amount)
                }
            }
    }

    override fun createBindingInstance(): DialogCalcValueOfDiscountBinding =
        DialogCalcValueOfDiscountBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String =
        getString(R.string.dialog_calc_discount_label)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        // Without arguments the amount stays 0.0. After recreation the callback is null, so
        // accepting only dismisses the dialog.
        arguments?.let {
            amount = it.getDouble(ARG_AMOUNT, 0.0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnAccept.setOnClickListener {
                val percent = edtDiscountPercent.doubleValue
                // The valid range is 0 to 100 inclusive. An out-of-range value keeps the dialog
                // open for correction.
                if (percent > 100.0 || percent < 0.0) {
                    Messages.showMessage(binding.root, R.string.error_percent_range)
                    return@setOnClickListener
                }
                // For example, amount 250000 at 12.5 percent gives 250000 * 12.5 / 100 = 31250.
                val valueOfDiscount = amount * percent / 100.0
                onAcceptClicked?.invoke(valueOfDiscount)
                // The callback runs before the dialog closes.
                dismiss()
            }
            btnCancel.setOnClickListener { dismiss() }
        }
    }
}
