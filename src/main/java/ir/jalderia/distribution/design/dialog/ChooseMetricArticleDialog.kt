/*
 * Shows a dialog where the user sets the sold length of a metric-width article row, then passes
 * the resulting amount to the host activity. onCreate reads the row entity and row status from the
 * arguments and builds a view model around that entity. onViewCreated then sets up the views,
 * observes the view model's metric article list and wires the buttons, in that order. When
 * showBuyInvoice() is true the length comes from the row picked in the list adapter; otherwise it
 * comes from an editable field with step buttons. On accept, the length and amount are rounded and
 * written into the shared entity before the listener is called.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.SelectMetricAdapter
import ir.jalderia.distribution.databinding.DialogChooseMetricArticleBinding
import ir.jalderia.distribution.design.OnAmountSelectListener
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticle
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import kotlin.math.roundToLong

class ChooseMetricArticleDialog : BaseDialog<DialogChooseMetricArticleBinding>() {

    /**
     * Assigned only in onAttach when the host implements the interface. If it does not, the
     * failure branch and accept throw UninitializedPropertyAccessException.
     */
    private lateinit var onAmountSelectListener: OnAmountSelectListener
    private lateinit var dtlEntity: DtlEntity
    private lateinit var dtlRowStatus: DtlRowStatus

    private lateinit var viewModel: ChooseMetricArticleDialogVM
    private var metricArticle: MetricArticle? = null
    /**
     * Set by the adapter callback in list mode, or read from the edit field on accept in manual
     * mode. It stays 0.0 if the adapter never reports a value.
     */
    private var metricArticleSoldLength: Double = 0.0

    companion object {
        private const val ARG_ENTITY_DTL: String = "ARG_ENTITY_DTL"
        private const val ARG_DTL_ROW_STATUS: String = "ARG_DTL_ROW_STATUS"

        @JvmStatic
        fun newInstance(
            dtlEntity: DtlEntity,
            dtlRowStatus: DtlRowStatus
        ) = ChooseMetricArticleDialog()
            .apply {
                // Arguments are restored when the fragment is recreated, and onCreate reads them
                // back. Both values must therefore be Serializable.
                arguments = Bundle()
                    .apply {
                        putSerializable(ARG_ENTITY_DTL, dtlEntity)
                        putSerializable(ARG_DTL_ROW_STATUS, dtlRowStatus)
                    }
            }
    }

    override fun createBindingInstance(): DialogChooseMetricArticleBinding {
        return DialogChooseMetricArticleBinding.inflate(layoutInflater)
    }

    override fun setBackgroundColorDialog(): Int = 0

    override fun getDialogTitle(): String =
        getString(
            R.string.str_article_width,
            NumberUtils.getScientificNotationLessStringFromDouble(
                NumberUtils.getNoneNullValue(dtlEntity.article.metricWidthAmount)
            )
        )

    override fun getDialogIcon(): Int = 0

    override fun getMarginDialogWidth(): Int {
        return requireContext().resources.getDimensionPixelSize(R.dimen._24sdp)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAmountSelectListener) onAmountSelectListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the factory below, because the factory captures dtlEntity.
        // getDialogTitle also reads it.
        dtlEntity = requireArguments().getSerializable(ARG_ENTITY_DTL) as DtlEntity
        dtlRowStatus = requireArguments().getSerializable(ARG_DTL_ROW_STATUS) as DtlRowStatus
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory can only build ChooseMetricArticleDialogVM; a request for any other
                // class throws.
                if (!modelClass.isAssignableFrom(ChooseMetricArticleDialogVM::class.java)) throw IllegalArgumentException(
                    "ViewModel class is different than MainActivity"
                )
                @Suppress("UNCHECKED_CAST")
                return ChooseMetricArticleDialogVM(dtlEntity) as T
            }
        })[ChooseMetricArticleDialogVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        handleObservable()
        handleButtonsClick()
    }

    private fun setupViews() {
        val binding = binding
        // Any other status leaves the new-row checkbox as the layout defines it.
        when (dtlRowStatus) {
            DtlRowStatus.NOT_SHOW_ACTIVE_CHB -> binding.chbNewRowArticle.isChecked = true
            DtlRowStatus.SHOW_CHB_ONE_ROW -> binding.chbNewRowArticle.visibility =
                View.VISIBLE

            DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW -> {
                binding.apply {
                    chbNewRowArticle.isChecked = true
                    txtAddNewRowToInvoiceList.visibility = View.VISIBLE
                }
            }

            else -> {}
        }
        // In manual mode the list layout is swapped for the length editor. The editor is prefilled
        // with the stored length, or 0.0 when none is stored.
        if (!viewModel.showBuyInvoice()) {
            binding.layoutWithBuyInvoice.visibility = View.GONE
            binding.layoutWithoutBuyInvoice.visibility = View.VISIBLE
            binding.edtMetricLengthAmount.setText(dtlEntity.metricArticleSoldLength ?: 0.0)
        }
    }

    private fun handleObservable() {
        viewModel.metricArticleList.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Loading -> {
                    binding.progressMetricDialog.visibility = View.VISIBLE
                }

                is DataState.Success -> {
                    val list = state.data
                    val binding = binding
                    // With an empty or null list, the accept button is darkened and metricArticle
                    // stays null. In list mode a later accept then only dismisses.
                    if (!list.isNullOrEmpty()) {
                        binding.rvSelectMetric.apply {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = SelectMetricAdapter(
                                requireContext(), dtlEntity, list.toMutableList()
                            ) { metricArticle, metricLengthValue ->
                                metricArticleSoldLength = metricLengthValue
                                this@ChooseMetricArticleDialog.metricArticle = metricArticle
                            }
                        }

                    } else {
                        ViewUtils.setViewDarkWhite(binding.btnAcceptDialog)
                    }
                    binding.progressMetricDialog.visibility = View.GONE
                }

                is DataState.Failure -> {
                    binding.progressMetricDialog.visibility = View.GONE
                    // A missing exception message is reported as an empty string before the dialog
                    // closes.
                    onAmountSelectListener.onErrorCallback(state.exception?.message ?: "")
                    dismiss()
                }

                else -> {}
            }
        }
    }

    private fun handleButtonsClick() {
        val binding = binding
        // The step buttons only matter in manual mode, so they get listeners only there.
        if (!viewModel.showBuyInvoice()) {
            binding.btnMetricDecreaseLength.setOnClickListener {
                inCreaseOrDecreaseLength(-1.0)
            }
            binding.btnMetricIncreaseLength.setOnClickListener {
                inCreaseOrDecreaseLength(1.0)
            }
        }
        binding.btnCancelDialog.setOnClickListener { dismiss() }
        binding.btnAcceptDialog.setOnClickListener {
            // In list mode with no selection, the dialog closes without changing the entity or
            // notifying the listener.
            if (viewModel.showBuyInvoice() && metricArticle == null) {
                dismiss()
                return@setOnClickListener
            }
            if (!viewModel.showBuyInvoice()) {
                metricArticleSoldLength = binding.edtMetricLengthAmount.doubleValue
            }
            dtlEntity.apply {
                // Both values are rounded to three decimals, but the amount is computed from the
                // unrounded length. For example, length 2.34567 becomes 2.346, and with width 1.2
                // the amount is 2.814804, which rounds to 2815/1000 = 2.815. A null
                // metricWidthAmount throws here.
                metricArticleSoldLength =
                    (this@ChooseMetricArticleDialog.metricArticleSoldLength * 1000.0).roundToLong() / 1000.0
                amount =
                    (this@ChooseMetricArticleDialog.metricArticleSoldLength * article.metricWidthAmount!! * 1000.0).roundToLong() / 1000.0
                metricArticle = this@ChooseMetricArticleDialog.metricArticle
            }
            val model = AmountModel.Builder().amount(dtlEntity.amount!!)
                .metricArticle(metricArticle).build()
            // When the computed total is zero, a warning is shown and the dialog stays open. The
            // entity has already been updated above at this point.
            if (metricArticle != null && model.calcTotalAmount(metricArticle!!.article) == 0.0) {
                Messages.showMessage(
                    binding.root,
                    getString(R.string.warn_zero_amount)
                )
            } else {
                // Any exception thrown while reading the delivery day is swallowed, and null is
                // passed on instead.
                val metricArticleDeliveryDay = try {
                    dtlEntity.metricDeliveryDay
                } catch (e: Exception) {
                    null
                }
                // rowNumber must be non-null here. The checkbox state tells the listener whether
                // to add the article as a new row.
                onAmountSelectListener.onAmountSelected(
                    dtlEntity.article, model, dtlEntity.rowNumber!!,
                    binding.chbNewRowArticle.isChecked, metricArticleDeliveryDay
                )
                dismiss()
            }
        }
    }

    /**
     * Adds the step to the current field value, clamps the result at zero and moves the cursor to
     * the end. For example, 0.5 with a -1.0 step gives -0.5, which is shown as 0.0.
     */
    private fun inCreaseOrDecreaseLength(calcValue: Double) {
        val edtMetricLengthAmount = binding.edtMetricLengthAmount
        val doubleValue = edtMetricLengthAmount.doubleValue + calcValue
        edtMetricLengthAmount.setText(if (doubleValue < 0.0) 0.0 else doubleValue)
        edtMetricLengthAmount.setSelection(edtMetricLengthAmount.length())
    }

}
