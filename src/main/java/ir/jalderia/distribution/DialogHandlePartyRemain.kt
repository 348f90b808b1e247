/*
 * Builds a dialog warning that a party lacks credit for an invoice or a document. getInstance
 * packs the two mode flags and the serialized Party into the fragment arguments. Callers register
 * the ok and cancel listeners before the view exists. onViewCreated then reads the arguments back,
 * may hide the cancel button, attaches the listeners and fills the info text. Afterwards
 * notOutOfCredit reports the result by checking whether the cancel button stayed visible.
 */
package ir.jalderia.distribution

import android.os.Bundle
import android.view.View

import ir.jalderia.distribution.databinding.DialogHandlePartyRemainBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.tncFramework.dataprovider.Party

class DialogHandlePartyRemain : BaseDialog<DialogHandlePartyRemainBinding>() {


    /**
     * Both listeners are only stored here and are attached in onViewCreated, so setting one after
     * the view is created leaves the buttons unchanged.
     */
    private var okClickListener: View.OnClickListener? = null
    private var cancelClickListener: View.OnClickListener? = null

    override fun createBindingInstance(): DialogHandlePartyRemainBinding {
        return DialogHandlePartyRemainBinding.inflate(layoutInflater)

    }

    override fun getDialogTitle(): String {
        // Uses the same IS_INVOICE flag as the cancel-button check, so the title and the chosen
        // party flag always match the mode.
        return if (requireArguments().getBoolean(IS_INVOICE)) {
            getString(R.string.refusingExcludingInvoice)
        } else {
            getString(R.string.refusingExcludingDocument)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        // Requires arguments built by getInstance: requireArguments throws if none were set, and
        // the cast fails if no Party is stored under PARTY.
        val party: Party = bundle.getSerializable(PARTY) as Party
        // A party flagged as out of credit cannot cancel, so the cancel button is hidden
        if (bundle.getBoolean(IS_INVOICE)) {
            // A null flag is treated like false, so the cancel button stays visible.
            if (party.factoutofetebar != null) {
                if (party.factoutofetebar) {
                    binding.creditOkCancel.btnCancelAmountDialog.setVisibility(View.GONE)
                }
            }
        } else {
            if (party.sanadoutofetebar != null) {
                if (party.sanadoutofetebar) {
                    binding.creditOkCancel.btnCancelAmountDialog.setVisibility(View.GONE)
                }
            }
        }
        if (cancelClickListener != null) {
            binding.creditOkCancel.btnCancelAmountDialog.setOnClickListener(cancelClickListener)
        }
        if (okClickListener != null) {
            binding.creditOkCancel.btnSelect.setOnClickListener(okClickListener)
        }
        // The visitor flag only picks which label is passed as the format argument of the
        // lackOfBudget text.
        binding.tvInfo.text = getString(
            R.string.lackOfBudget,
            if (bundle.getBoolean(IS_VISITOR))
                getString(R.string.visitor)
            else getString(R.string.lbInvParty_cap)
        )
    }


    /**
     * Returns true when the flag for the current mode was null or false. This is meaningful only
     * after onViewCreated has run the visibility check.
     */
    fun notOutOfCredit(): Boolean {
        return binding.creditOkCancel.btnCancelAmountDialog.getVisibility() != View.GONE
    }

    fun setOnOkClick(clickListener: View.OnClickListener) {
        okClickListener = clickListener
    }

    fun setOnCancelClick(clickListener: View.OnClickListener) {
        cancelClickListener = clickListener
    }

    companion object {
        private const val IS_INVOICE = "isInvoice"
        private const val IS_VISITOR = "isVisitor"
        private const val PARTY = "party"

        /**
         * The three values travel through the arguments Bundle rather than constructor parameters,
         * so onViewCreated can read them back with the same keys.
         */
        fun getInstance(
            isInvoice: Boolean,
            isVisitor: Boolean, party: Party
        ): DialogHandlePartyRemain {
            val bundle = Bundle()
            val dialog = DialogHandlePartyRemain()
            bundle.putBoolean(IS_INVOICE, isInvoice)
            bundle.putBoolean(IS_VISITOR, isVisitor)
            bundle.putSerializable(PARTY, party)
            dialog.arguments = bundle
            return dialog
        }
    }





}
