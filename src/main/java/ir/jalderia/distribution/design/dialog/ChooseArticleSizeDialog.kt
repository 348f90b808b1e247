/*
 * Lets the user split an invoice line's quantity across article sizes and hands the chosen amounts
 * back to the host activity. onCreate reads the arguments and builds two view models:
 * ArticleSizeDialogVm over the line entity, and ChangeAmountViewModel over its first, second and
 * third amounts. The size list adapter writes each row's edited amount into its list, sums the
 * rows into the total field and pushes that sum to ChangeAmountViewModel, whose secondAmount and
 * thirdAmount then fill their own fields. Confirming goes through ArticleSizeDialogVm, and its
 * updateDtlEntity emission builds the AmountModel that is reported before the dialog dismisses.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogArticleSizeBinding
import ir.jalderia.distribution.databinding.ItemArticleSizeBinding
import ir.jalderia.distribution.design.OnAmountSelectListener
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryArticle
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.utils.TTextWatcher
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSize
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass

import kotlin.jvm.JvmStatic

class ChooseArticleSizeDialog : BaseDialog<DialogArticleSizeBinding>() {

    /**
     * Assigned in onCreate, which runs before onViewCreated, so every view-setup step below can
     * read it.
     */
    private lateinit var viewModel: ArticleSizeDialogVm
    /**
     * Replaced by a new instance each time invoiceDtlArticleSizes emits a non-empty list.
     */
    private var adapter: ArticleSizeListAdapter? = null
    /**
     * Set only when the host context implements OnAmountSelectListener; while it is null,
     * confirming just dismisses without reporting anything.
     */
    private var onAmountSelectListener: OnAmountSelectListener? = null
    /**
     * Chooses the checkbox setup in setupViews; any other value, including null, leaves the
     * layout's defaults.
     */
    private var dtlRowStatus: DtlRowStatus? = null
    /**
     * When true, bind hides size rows whose stock amount is not above zero.
     */
    private var filterExist = false
    private var invoiceType: InvoiceType = InvoiceType.NONE
    /**
     * Reported to onAmountSelected on the normal path; the gift path does not use it.
     */
    private var rowNumber: Int = 0
    /**
     * Picks onGiftAmountSelected instead of onAmountSelected when the result is reported.
     */
    private var isGift: Boolean = false
    lateinit var changeAmountViewModel: ChangeAmountViewModel

    /**
     * Stays true until the user taps a size's add or reduce button or focuses a size amount. While
     * it is true, text set by bind does not overwrite the total, and the list observer may still
     * fill the total from the entity's amount.
     */
    var isFirstRun = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the receiver of the selected amounts, so the listener is taken from
        // the context rather than from the arguments.
        if (context is OnAmountSelectListener) {
            onAmountSelectListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are read before this factory, so the fields below are filled in on every
        // creation, including when a retained ArticleSizeDialogVm is reused. A missing entity
        // throws at dtl!!, and a missing invoice type throws at the non-null cast.
        val dtl = requireArguments().run {
            isGift = getBoolean(ARG_IS_GIFT, false)
            val entity = getSerializable(ARG_ENTITY_DTL) as DtlEntity?
            dtlRowStatus = getSerializable(ARG_DTL_ROW_STATUS) as DtlRowStatus?
            filterExist = requireArguments().getBoolean(ARG_FILTER_EXIST)
            invoiceType = getSerializable("INVOICE_TYPE_EXTRA") as InvoiceType
            entity
        }
        // A line entity with no row number is reported as row 0.
        rowNumber = dtl!!.rowNumber ?: 0
        // ViewModelProvider keeps the instance in this fragment's viewModelStore, so this factory
        // runs only when no ArticleSizeDialogVm exists there yet.
        viewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ArticleSizeDialogVm::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return ArticleSizeDialogVm(dtl, invoiceType) as T
                } else {
                    throw IllegalArgumentException("ViewModel class is different than ArticleSizeDialogVm")
                }
            }
        })[ArticleSizeDialogVm::class.java]

        changeAmountViewModel = ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ChangeAmountViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return ChangeAmountViewModel(viewModel.dtlEntity.article, viewModel.dtlEntity.amount!!,
                        viewModel.dtlEntity.secondamount.toDoubleOrZero(),
                        viewModel.dtlEntity.thirdamount.toDoubleOrZero(), invoiceType) as T
                } else {
                    throw IllegalArgumentException("ViewModel is not ChangeAmountViewModel")
                }
            }
        })[ChangeAmountViewModel::class.java]
    }

    override fun createBindingInstance(): DialogArticleSizeBinding {
        return DialogArticleSizeBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.dialog_title_article_size)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews reads viewModel, and observers are attached before the click listeners so a
        // confirm result always has an observer.
        setupViews()
        handleObserve()
        handleListener()
    }

    private fun setupViews() {
        when (dtlRowStatus) {
            // Checks the new-row box without making it visible, so the result is reported as a new
            // row.
            DtlRowStatus.NOT_SHOW_ACTIVE_CHB -> {
                binding.chbNewRowArticle.isChecked = true
            }

            // Shows the box unchecked, leaving the new-row choice to the user.
            DtlRowStatus.SHOW_CHB_ONE_ROW -> {
                binding.chbNewRowArticle.visibility = View.VISIBLE
            }

            // Checks the box and shows the text for adding a new row to the invoice list.
            DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW -> {
                binding.chbNewRowArticle.isChecked = true
                binding.txtAddNewRowToInvoiceList.visibility = View.VISIBLE
            }

            else -> {

            }
        }

        ViewUtils.setViewDarkWhite(binding.edTotalItem)
        ViewUtils.setViewDarkWhite(binding.edtSecondAmount)
        ViewUtils.setViewDarkWhite(binding.edtThirdAmount)

        // Each extra amount field is shown only when isNullOrZeroLower is false for the matching
        // article count (package for the second field, box for the third).
        binding.secondAmountContainer.showOrGone(!viewModel.dtlEntity.article.articlecountpackage.isNullOrZeroLower())

        binding.thirdAmountContainer.showOrGone(!viewModel.dtlEntity.article.articlecountbox.isNullOrZeroLower())
    }

    private fun handleObserve() {
        viewModel.run {

            // An empty list shows the empty message instead of the recycler. The total is filled
            // from dtlEntity.amount only while isFirstRun holds, so a later emission does not undo
            // the user's size edits.
            invoiceDtlArticleSizes.observe(viewLifecycleOwner) { lst ->
                if (lst.isNotEmpty()) {
                    binding.rcvSizeList.visibility = View.VISIBLE
                    binding.txtEmptyListMessage.visibility = View.GONE
                    adapter = ArticleSizeListAdapter(lst)
                    binding.rcvSizeList.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    binding.rcvSizeList.adapter = adapter
                } else {
                    binding.rcvSizeList.visibility = View.GONE
                    binding.txtEmptyListMessage.visibility = View.VISIBLE
                }

                val amount = dtlEntity.amount
                if (amount != null) {
                    if (isFirstRun)
                        binding.edTotalItem.setText(Utils.formatNumber(amount.toDouble()))
                }
            }

            // Reached after a confirm click. A total of zero shows a warning and returns without
            // dismissing, so the user can correct it.
            updateDtlEntity.observe(viewLifecycleOwner) { entity ->
                onAmountSelectListener?.let { listener ->
                    if (binding.edTotalItem.doubleValue == 0.0) {
                        Messages.showMessage(
                            binding.root,
                            getString(R.string.warn_zero_amount)
                        )
                        return@observe
                    }
                    // The second and third amounts come from changeAmountViewModel rather than
                    // from their edit fields, and the size breakdown comes from the entity's
                    // tempInvoiceDtlArticleSizeList.
                    if (!isGift) {
                        listener.onAmountSelected(
                            entity.article,
                            AmountModel.Builder().amount(binding.edTotalItem.doubleValue).secondAmount(changeAmountViewModel.nullSafeSecondAmount).thirdAmount(changeAmountViewModel.nullSafeThirdAmount)
                                .invoiceDtlArtSizes(
                                entity.tempInvoiceDtlArticleSizeList
                            ).build(),
                            rowNumber,
                            binding.chbNewRowArticle.isChecked, null
                        )
                    } else {
                        // On the gift path the amounts are wrapped in a GalleryArticle flagged as
                        // a gift, and no row number is passed.
                        listener.onGiftAmountSelected(
                            GalleryArticle.Builder(
                                entity.article
                            ).giftAmountModel(
                                AmountModel.Builder().amount(binding.edTotalItem.doubleValue).secondAmount(changeAmountViewModel.nullSafeSecondAmount).thirdAmount(changeAmountViewModel.nullSafeThirdAmount)
                                    .invoiceDtlArtSizes(
                                        entity.tempInvoiceDtlArticleSizeList
                                    ).build()
                            )
                                .isNewRow(binding.chbNewRowArticle.isChecked).isGift(true).build()
                        )
                    }
                    // Runs only after a listener call; the elvis branch dismisses when there is no
                    // listener.
                    dismiss()
                } ?: dismiss()
            }

            // Shows a toast only when contentIfNotHandled yields a text.
            message.observe(viewLifecycleOwner) {
                (it.contentIfNotHandled)?.let { uiText ->
                    Messages.showToast(
                        requireContext(),
                        uiText.asString(requireContext())
                    )
                }
            }
        }

        changeAmountViewModel.run {
            // Throws at it!! if a null value is posted.
            secondAmount.observe(viewLifecycleOwner) {
                binding.edtSecondAmount.setText(Utils.formatNumber(it!!))
            }

            thirdAmount.observe(viewLifecycleOwner) {
                binding.edtThirdAmount.setText(Utils.formatNumber(it!!))
            }

        }
    }

    private fun handleListener() {
        binding.btnSelect.setOnClickListener {
            // Passes the current total; the outcome comes back through updateDtlEntity, not as a
            // return value.
            viewModel.onBtnConfirmClick(binding.edTotalItem.doubleValue)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Holds the list it was given and changes the amount of its items in place, so the summed
     * values stay on those same InvoiceDtlArtSize objects.
     */
    inner class ArticleSizeListAdapter(private val invoiceDtlArtSizeList: List<InvoiceDtlArtSize>) :
        RecyclerView.Adapter<ArticleSizeListAdapter.ViewHolder>() {

        inner class ViewHolder(private val itemBinding: ItemArticleSizeBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            init {
                itemBinding.btnReduceAmount.setOnClickListener {
                    isFirstRun = false
                    // Steps the field's value down by one; for example 2 becomes 1. At 0 the
                    // result is -1, so the tap is ignored and this button never stores a negative
                    // amount.
                    var v = itemBinding.edtAmount.doubleValue - 1
                    if (v < 0) return@setOnClickListener
                    invoiceDtlArtSizeList[absoluteAdapterPosition].amount = v
                    // Rebinding sets the new text, which fires the text watcher below to recompute
                    // the total.
                    notifyItemChanged(absoluteAdapterPosition)
                }
                itemBinding.btnAddAmount.setOnClickListener {
                    isFirstRun = false
                    var v = itemBinding.edtAmount.doubleValue + 1
                    // Stores the incremented value unless it is still negative, for example when
                    // the field held -3.
                    if (v < 0) return@setOnClickListener
                    invoiceDtlArtSizeList[absoluteAdapterPosition].amount = v
                    notifyItemChanged(absoluteAdapterPosition)
                }

                itemBinding.edtAmount.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(view: View, hasFocus: Boolean) {
                        // Focusing a size amount means the user is editing, so later text changes
                        // may overwrite the total.
                        if (hasFocus) isFirstRun = false
                    }
                })

                itemBinding.edtAmount.addTextChangedListener(object : TTextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Stores the field's value on this row, then sums every row's amount,
                        // throwing at amount!! if any row has none. For example, rows of 2, 3 and
                        // 0 give a total of 5.
                        val v = itemBinding.edtAmount.doubleValue
                        invoiceDtlArtSizeList[absoluteAdapterPosition].amount = v

                        var newAmount = 0.0
                        invoiceDtlArtSizeList.forEach {
                            newAmount += it.amount!!
                        }
                        // Skipped while isFirstRun holds, so the text set by the first binds does
                        // not replace the entity's own total.
                        if (!isFirstRun) {
                            binding.edTotalItem.setText(Utils.formatNumber(newAmount))

                            // pass the summed size amounts to changeAmountViewModel
                            changeAmountViewModel.onAmountChanged(newAmount)
                        }
                    }
                })
            }

            fun bind(invoiceDtlArtSize: InvoiceDtlArtSize) {
                if (filterExist) {
                    // The check is on the article size's stock amount, not on the amount entered
                    // for the row.
                    itemBinding.container.showOrGone(invoiceDtlArtSize.articleSize.amount!! > 0)
                }
                // Marks rows with no remaining stock, but only when the ShowMinimumRemainOfStocks
                // preference is on.
                itemBinding.container.isActivated =
                    if (GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks", false)) {
                        invoiceDtlArtSize.articleSize.amount!! <= 0
                    } else false
                // Setting this text fires the row's text watcher, which writes the value back and
                // re-sums the list.
                itemBinding.edtAmount.setText(invoiceDtlArtSize.amount)
                itemBinding.txtTitle.setText(invoiceDtlArtSize.articleSize.sizecode)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemArticleSizeBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Binds by the position given, while the click handlers use absoluteAdapterPosition to
            // find the row they change.
            holder.bind(invoiceDtlArtSizeList[position])
        }

        override fun getItemCount(): Int {
            return invoiceDtlArtSizeList.size
        }

    }

    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate; the invoice type uses the literal key
         * "INVOICE_TYPE_EXTRA" in both places.
         */
        private const val ARG_ENTITY_DTL = "ARG_ENTITY_DTL"
        private const val ARG_DTL_ROW_STATUS = "ARG_DTL_ROW_STATUS"
        private const val ARG_FILTER_EXIST = "ARG_FILTER_EXIST"
        private const val ARG_IS_GIFT = "ARG_IS_GIFT"

        @JvmStatic
        fun newInstance(
            entityDtl: DtlEntity,
            dtlRowStatus: DtlRowStatus,
            filterExist: Boolean = false, invoiceType: InvoiceType, isGift: Boolean
        ): ChooseArticleSizeDialog {
            // Everything goes into the arguments bundle, so onCreate can read it back even when
            // the fragment is recreated.
            return ChooseArticleSizeDialog().also {
                it.arguments = Bundle().apply {
                    putSerializable(ARG_ENTITY_DTL, entityDtl)
                    putSerializable(ARG_DTL_ROW_STATUS, dtlRowStatus)
                    putBoolean(ARG_FILTER_EXIST, filterExist)
                    putSerializable("INVOICE_TYPE_EXTRA", invoiceType)
                    putBoolean(ARG_IS_GIFT, isGift)
                }
            }
        }
    }

}
