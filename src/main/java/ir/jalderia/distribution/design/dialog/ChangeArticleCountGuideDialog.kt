/*
 * Shows a guide dialog that tells the user to pick items from the invoice, then offers to go to
 * it. The isAmount flag chooses between the article-count wording and the metric delivery-day
 * wording. Both the flag and the callback travel in the fragment arguments, so the dialog must be
 * created through newInstance. Accept runs the callback and then dismisses the dialog, while
 * cancel only dismisses it.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogChangeArticleCountGuideBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import java.io.Serializable
import kotlin.jvm.JvmStatic

class ChangeArticleCountGuideDialog : BaseDialog<DialogChangeArticleCountGuideBinding>() {

    /**
     * Extends Serializable so that a lambda given as this listener can be placed in the arguments
     * Bundle by putSerializable.
     */
    fun interface OnGoToInvoiceListener : Serializable {
        fun onGoToInvoice()
    }

    companion object {

        private const val IS_AMOUNT  = "IS_AMOUNT"
        private const val GO_TO_INVOICE  = "GO_TO_INVOICE"
        /**
         * The only setup path: onViewCreated calls requireArguments and casts the listener to a
         * non-null type, so a dialog built another way fails there.
         */
        @JvmStatic
        fun newInstance(isAmount : Boolean, onGoToInvoice : OnGoToInvoiceListener): ChangeArticleCountGuideDialog {
            val fragment = ChangeArticleCountGuideDialog()
            val args = Bundle()
            args.putBoolean(IS_AMOUNT, isAmount)
            args.putSerializable(GO_TO_INVOICE, onGoToInvoice)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBindingInstance(): DialogChangeArticleCountGuideBinding =
        DialogChangeArticleCountGuideBinding.inflate(layoutInflater)

    /**
     * Returns 0 for no icon resource.
     */
    override fun getDialogIcon(): Int = 0

    override fun getDialogTitle(): String = getString(R.string.str_guide)

    override fun setBackgroundColorDialog(): Int = R.color.color_background_gray

    override fun getMarginDialogWidth(): Int = resources.getDimensionPixelSize(R.dimen._16sdp)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var isAmount = requireArguments().getBoolean(IS_AMOUNT,false)
        // The cast fails if GO_TO_INVOICE is missing or holds another type.
        val goToInvoice  =  requireArguments().getSerializable(GO_TO_INVOICE ) as OnGoToInvoiceListener

        val txt_title = if(isAmount){
            getString(R.string.str_select_articles_from_invoic)
        }else{
            getString(R.string.str_select_metric_delivery_day_from_invoic)
        }

        val guideDescriptionMessage = if(isAmount){
            getString(R.string.str_article_guide_count)
        }else{
            getString(R.string.str_metric_delivery_day_guide_count)
        }

        binding.txtMoreThanOneDialogTitle.text = txt_title
        binding.txtMoreThanOneDialogDesc.text = guideDescriptionMessage

        binding.btnCancelDialog.setOnClickListener { dismiss() }
        // The callback runs before dismiss, so it fires while the dialog is still attached.
        binding.btnAcceptDialog.setOnClickListener {
            goToInvoice.onGoToInvoice()
            dismiss()
        }
    }
}
