/*
 * A dialog fragment that lets the user spread an article's amount over its class rows, then hands
 * the result to the host through OnAmountSelectListener. onCreate copies the arguments into fields
 * and builds two view models in the same viewModelStore: ArtClassDialogVm supplies the row list,
 * the confirm event and messages, and ChangeAmountViewModel turns a total into second and third
 * amounts. onViewCreated then sets up views, observers and listeners, in that order. The row
 * adapter edits InvoiceDtlArtClass amounts in place and, once isFirstRun is false, writes their
 * sum into edTotalItem and ChangeAmountViewModel. The confirm button goes through
 * viewModel.onBtnConfirmClick to the updateDtlEntity observer, which calls the gift or normal
 * callback and dismisses.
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
import ir.jalderia.distribution.databinding.DialogArticleClassBinding
import ir.jalderia.distribution.databinding.ItemArticleClassBinding
import ir.jalderia.distribution.design.OnAmountSelectListener
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryArticle
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.utils.TTextWatcher
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ChooseArtClassDialog: BaseDialog<DialogArticleClassBinding>() {

    /**
     * Assigned in onCreate before any view code reads it.
     */
    private lateinit var viewModel: ArtClassDialogVm
    /**
     * Its factory reads viewModel.dtlEntity, so it has to be created after viewModel.
     */
    lateinit var changeAmountViewModel: ChangeAmountViewModel

    /**
     * Replaced by a new adapter every time invoiceDtlArtClassList emits.
     */
    private var adapter: ArtClassAdapter? = null
    /**
     * Taken from dtlEntity.rowNumber, with null becoming 0. It is passed unchanged to
     * onAmountSelected on the non-gift path.
     */
    private var rowNumber = 0

    /**
     * Stays null unless the hosting context implements the interface. In that case a confirm only
     * dismisses the dialog.
     */
    private var onAmountSelectListener: OnAmountSelectListener? = null

    private var dtlRowStatus: DtlRowStatus? = null
    private var isGift = false
    /**
     * When true, bind hides every row whose amount is zero or less.
     */
    private var filterExist = false
    private var invoiceType = InvoiceType.NONE


    /**
     * Only the attach context is checked, so a parent fragment that implements
     * OnAmountSelectListener is not picked up.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAmountSelectListener) {
            this.onAmountSelectListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are copied into isGift, dtlRowStatus, filterExist, invoiceType and
        // rowNumber on every onCreate: a dialog rebuilt after a configuration change gets its
        // view models back from viewModelStore without the factory running again.
        arguments!!
        isGift = requireArguments().getBoolean(ARG_IS_GIFT, false)

        // The cast is non-null, so creating the dialog without this argument throws here.
        val dtlEntity = arguments!!.getSerializable(ARG_ENTITY_DTL) as DtlEntity
        // A nullable cast. A missing status sends setupViews to its empty else branch.
        dtlRowStatus = arguments!!.getSerializable(ARG_DTL_ROW_STATUS) as DtlRowStatus?
        filterExist = requireArguments().getBoolean(ARG_FILTER_EXIST)
        // The key is a literal that must match the one written in newInstance. The cast is
        // non-null, so the argument is required.
        invoiceType =
            arguments!!.getSerializable("INVOICE_TYPE_EXTRA") as InvoiceType
        // For example, a rowNumber of 3L becomes 3 and a null rowNumber becomes 0.
        rowNumber = if (dtlEntity.rowNumber == null) 0 else dtlEntity.rowNumber!!.toInt()
        // The factory runs only when the store has no ArtClassDialogVm yet. Later calls return the
        // existing instance, which keeps its dtlEntity and list.
        viewModel = ViewModelProvider(
            viewModelStore, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(ArtClassDialogVm::class.java)) {
                        return ArtClassDialogVm(dtlEntity, invoiceType) as T
                    }
                    throw IllegalArgumentException("ViewModel class is different than ArtClassDialogVm")
                }
            }
        ).get(ArtClassDialogVm::class.java)


        changeAmountViewModel =
            ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return if (modelClass.isAssignableFrom(ChangeAmountViewModel::class.java)) {
                        ChangeAmountViewModel(
                            viewModel.dtlEntity.article,
                            viewModel.dtlEntity.amount.toDouble(),
                            viewModel.dtlEntity.secondamount.toDoubleOrZero(),
                            viewModel.dtlEntity.thirdamount.toDoubleOrZero(),
                            invoiceType
                        ) as T
                    }
                    else {
                        throw IllegalArgumentException("ViewModel is not ChangeAmountViewModel")
                    }
                }
            }).get(ChangeAmountViewModel::class.java)
    }

    override fun createBindingInstance(): DialogArticleClassBinding {
        return DialogArticleClassBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.dialog_title_article_class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers and listeners both read binding and adapter state, so views are configured
        // first.
        setupViews()
        handleObserve()
        handleListener()
    }

    private fun setupViews() {

        binding.apply {
            // SHOW_CHB_ONE_ROW only reveals the new-row checkbox. The other two statuses pre-check
            // it, and NOT_SHOW_CHB_MORE_THAN_ONE_ROW also shows the add-new-row text. That
            // checkbox state later becomes isNewRow in the callback.
            when(dtlRowStatus) {

                DtlRowStatus.SHOW_CHB_ONE_ROW -> {
                    chbNewRowArticle.visibility = View.VISIBLE
                }
                DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW -> {
                    chbNewRowArticle.isChecked = true
                    txtAddNewRowToInvoiceList.visibility = View.VISIBLE
                }
                DtlRowStatus.NOT_SHOW_ACTIVE_CHB -> {
                    chbNewRowArticle.isChecked = true
                }
                else -> {}
            }

            ViewUtils.setViewDarkWhite(binding.edTotalItem)
            ViewUtils.setViewDarkWhite(binding.edtSecondAmount)
            ViewUtils.setViewDarkWhite(binding.edtThirdAmount)

            // Each extra amount field appears only when isNullOrZeroLower returns false for the
            // article's matching count field.
            secondAmountContainer.showOrGone(!viewModel.dtlEntity.article.articlecountpackage.isNullOrZeroLower())
            thirdAmountContainer.showOrGone(!viewModel.dtlEntity.article.articlecountbox.isNullOrZeroLower())
        }
    }


    private fun handleObserve() {

        viewModel.apply {
            // An empty list shows the empty-list message instead of the RecyclerView. Any other
            // list gets a fresh adapter, whose selectedPosition is recomputed from the amounts.
            invoiceDtlArtClassList.observe(viewLifecycleOwner) { invoiceDtlArtClassList ->
                if (invoiceDtlArtClassList.isNotEmpty()) {
                    binding.rcvClassList.visibility = View.VISIBLE
                    binding.txtEmptyListMessage.visibility = View.GONE
                    adapter = ArtClassAdapter(invoiceDtlArtClassList)
                    binding.rcvClassList.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    binding.rcvClassList.adapter = adapter
                }
                else {
                    binding.rcvClassList.visibility = View.GONE
                    binding.txtEmptyListMessage.visibility = View.VISIBLE
                }

                // The total field is seeded from the entity only while isFirstRun is true. A later
                // emission therefore does not overwrite a total the user has already changed
                // through the rows.
                dtlEntity.amount?.let {
                    if (isFirstRun)
                        binding.edTotalItem.setText(Utils.formatNumber(it.toDouble()))
                }
            }

            // Fires after the view model accepts a confirm. The amounts are read from the dialog's
            // current fields, not from the emitted entity.
            updateDtlEntity.observe(viewLifecycleOwner) { dtlEntity ->

                if (onAmountSelectListener == null) {
                    this@ChooseArtClassDialog.dismiss()
                    return@observe
                }

                // A zero total only shows a warning and keeps the dialog open.
                if (binding.edTotalItem.doubleValue == 0.0) {
                    Messages.showMessage(binding.root, getString(R.string.warn_zero_amount))
                    return@observe
                }

                // The gift path wraps the amounts in a GalleryArticle with isGift set and isNewRow
                // taken from the checkbox. It does not pass rowNumber.
                if (isGift) {
                    onAmountSelectListener!!.onGiftAmountSelected(
                        GalleryArticle.Builder(dtlEntity.article).giftAmountModel(
                            AmountModel.Builder()
                                .amount(binding.edTotalItem.doubleValue)
                                .secondAmount(changeAmountViewModel.nullSafeSecondAmount)
                                .thirdAmount(changeAmountViewModel.nullSafeThirdAmount)
                                .artClassRowIndex(dtlEntity.artClassRowIndex)
                                .build()
                        )
                        .isNewRow(binding.chbNewRowArticle.isChecked)
                        .isGift(true)
                        .build()
                    )
                }
                else {
                    // The normal path passes the article, the amounts, rowNumber, the new-row
                    // checkbox state and a null final argument.
                    onAmountSelectListener!!.onAmountSelected(
                        dtlEntity.article,
                        AmountModel.Builder()
                            .amount(binding.edTotalItem.doubleValue)
                            .secondAmount(changeAmountViewModel.nullSafeSecondAmount)
                            .thirdAmount(changeAmountViewModel.nullSafeThirdAmount)
                            .artClassRowIndex(dtlEntity.artClassRowIndex)
                            .build(),
                        rowNumber,
                        binding.chbNewRowArticle.isChecked,
                        null
                    )
                }
                // Reached only after one of the two callbacks has run.
                dismiss()
            }

            // A toast appears only when contentIfNotHandled yields a value.
            message.observe(viewLifecycleOwner) { message ->
                message.contentIfNotHandled?.let {
                    Messages.showToast(requireContext(), it.asString(requireContext()))
                }
            }
        }

        changeAmountViewModel.apply {
            // Both observers assert non-null, so posting null to either LiveData throws.
            secondAmount.observe(viewLifecycleOwner) {
                binding.edtSecondAmount.setText(Utils.formatNumber(it!!))
            }
            thirdAmount.observe(viewLifecycleOwner) {
                binding.edtThirdAmount.setText(Utils.formatNumber(it!!))
            }
        }
    }

    private fun handleListener() {

        binding.apply {

            btnSelect.setOnClickListener {
                // Passes the current total. Whether updateDtlEntity then emits is decided inside
                // the view model.
                viewModel.onBtnConfirmClick(edTotalItem.doubleValue)
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }


    override fun setBackgroundColorDialog(): Int = R.color.color_background_gray

    /**
     * One class row of the article. amount is mutable because the adapter writes edits straight
     * into the list.
     */
    data class InvoiceDtlArtClass(
        val rowIndex: Long,
        val title: String,
        var amount: Double
    )

    inner class ArtClassAdapter(val invoiceDtlArtClassList: List<InvoiceDtlArtClass>):
        RecyclerView.Adapter<ArtClassAdapter.ViewHolder>() {

        /**
         * Index of the first row with a positive amount, or -1 if there is none. For example,
         * amounts [0, 2, 5] give 1, so bind disables rows 0 and 2.
         */
        var selectedPosition: Int = invoiceDtlArtClassList
            .indexOfFirst { it.amount > 0 }

        inner class ViewHolder(val itemBinding: ItemArticleClassBinding):
            RecyclerView.ViewHolder(itemBinding.root) {

            init {

                itemBinding.apply {

                    // Subtracts 1 from the field's value and ignores results below zero. For
                    // example, 1 becomes 0, which clears selectedPosition and redraws every row as
                    // enabled.
                    btnReduceAmount.setOnClickListener {
                        isFirstRun = false

                        val amount = edtAmount.doubleValue - 1
                        if (amount < 0) return@setOnClickListener
                        val shouldDisable = checkForDisableItems(absoluteAdapterPosition, amount)

                        // Update item amount
                        invoiceDtlArtClassList[absoluteAdapterPosition].amount = amount

                        if (shouldDisable)
                            notifyDataSetChanged()
                        else
                            notifyItemChanged(absoluteAdapterPosition)
                    }

                    // Adding to an unselected row moves the selection there. For example, with
                    // selectedPosition -1, pressing add on row 2 gives 1, sets selectedPosition to
                    // 2 and redraws so the other rows are disabled.
                    btnAddAmount.setOnClickListener {
                        isFirstRun = false

                        val amount = edtAmount.doubleValue + 1
                        if (amount < 0) return@setOnClickListener

                        // Update item amount
                        invoiceDtlArtClassList[absoluteAdapterPosition].amount = amount

                        val shouldDisable = checkForDisableItems(absoluteAdapterPosition, amount)
                        if (shouldDisable)
                            notifyDataSetChanged()
                        else
                            notifyItemChanged(absoluteAdapterPosition)
                    }

                    // Focusing a row field turns off isFirstRun, so typed values start reaching
                    // the total.
                    edtAmount.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus)
                            isFirstRun = false
                    }

                    // Keeps the row amount and the dialog total in sync while typing
                    itemBinding.edtAmount.addTextChangedListener(object : TTextWatcher{
                        // Also fires when bind calls setText, which writes the same amount back.
                        // The sum covers every row, hidden or disabled, so [0, 2, 3] gives 5.
                        override fun afterTextChanged(s: Editable?) {
                            val amount = itemBinding.edtAmount.doubleValue

                            invoiceDtlArtClassList[absoluteAdapterPosition]
                                .amount = amount

                            var totalAmount = 0.0
                            // Calculating sum
                            invoiceDtlArtClassList.forEach {
                                totalAmount += it.amount
                            }

                            // During the first binding this skip keeps the entity's own total
                            // instead of the row sum.
                            if (!isFirstRun) {
                                binding.edTotalItem.setText(Utils.formatNumber(totalAmount))
                                changeAmountViewModel.onAmountChanged(totalAmount)
                            }
                        }
                    })
                }
            }

            fun bind(position: Int) {

                val invoiceDtlArtClass = invoiceDtlArtClassList[position]

                // Only applied when filtering is on; otherwise the container's visibility is left
                // as it is.
                if (filterExist)
                    itemBinding.container.showOrGone(invoiceDtlArtClass.amount > 0)

                // Marks a row only when the shared preference flag is on and the row amount is
                // zero or less.
                itemBinding.container.isActivated = (
                        // Setting for marking items without remaining stock
                        GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks", false) &&
                        // Amount is zero or less
                        invoiceDtlArtClass.amount <= 0
                )

                itemBinding.edtAmount.setText(invoiceDtlArtClass.amount)
                itemBinding.txtTitle.text = invoiceDtlArtClass.title

                // With no selection every row is enabled. Otherwise only the selected row is, so
                // selectedPosition 1 disables row 0.
                val shouldEnable = selectedPosition < 0 || selectedPosition == position
                ViewUtils.enableOrDisableViews(shouldEnable, itemBinding.root)
            }

            // Disable or enable other items after pressing Add or Minus buttons
            fun checkForDisableItems(position: Int, amount: Double): Boolean {
                // A zero amount clears the selection. The caller then redraws all rows so they
                // become enabled again.
                if (amount == 0.0) {
                    selectedPosition = -1
                    return true
                }

                // A new row takes the selection, and a full redraw is needed to disable the
                // previous one.
                if (selectedPosition != position)  {
                    selectedPosition = position
                    return true
                }

                // Same row with a non-zero amount: only that row needs rebinding.
                return false
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemArticleClassBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount() = invoiceDtlArtClassList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Shared by the observers and the row listeners. It starts true and is set false by any row
     * button press or row focus, and nothing shown sets it back. A recreated dialog is a new
     * instance, so it starts true again.
     */
    var isFirstRun = true

    companion object {

        private const val ARG_ENTITY_DTL = "ARG_ENTITY_DTL"
        private const val ARG_DTL_ROW_STATUS = "ARG_DTL_ROW_STATUS"
        private const val ARG_FILTER_EXIST = "ARG_FILTER_EXIST"
        private const val ARG_IS_GIFT = "ARG_IS_GIFT"

        /**
         * Packs the arguments that onCreate reads back. Because filterExist has a default but
         * comes before invoiceType and isGift, callers who skip it must name the later arguments.
         */
        @JvmStatic
        fun newInstance(
            entityDtl: DtlEntity,
            dtlRowStatus: DtlRowStatus,
            filterExist: Boolean = false,
            invoiceType: InvoiceType,
            isGift: Boolean
        ) = ChooseArtClassDialog().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_ENTITY_DTL, entityDtl)
                putSerializable(ARG_DTL_ROW_STATUS, dtlRowStatus)
                putBoolean(ARG_FILTER_EXIST, filterExist)
                // Written under a literal key rather than a constant. It has to match the literal
                // read in onCreate.
                putSerializable("INVOICE_TYPE_EXTRA", invoiceType)
                putBoolean(ARG_IS_GIFT, isGift)
            }
        }
    }
}
