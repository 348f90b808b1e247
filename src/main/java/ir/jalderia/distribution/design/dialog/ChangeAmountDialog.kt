/*
 * A dialog for editing up to three quantities of one article for an invoice, which then hands the
 * result back. One of the companion `getInstance` overloads builds it from an `Article`, a
 * `GalleryArticle` or a `DtlEntity` and packs everything into the arguments bundle. `onCreate`
 * reads that bundle, builds a `ChangeAmountViewModel` holding the article and amounts, and takes
 * the activity-scoped `CatalogInvoiceSVM`. `onViewCreated` sets up the views, binds the view
 * model's LiveData to the three inputs, sends typed text and +/- clicks back into the view model,
 * and wires the select button. On select, non-gift amounts go to the host's
 * `OnAmountSelectListener` and gift amounts go to the shared view model.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogChangeAmountBinding
import ir.jalderia.distribution.design.OnAmountSelectListener
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryArticle
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.dataprovider.Settings

class ChangeAmountDialog : BaseDialog<DialogChangeAmountBinding>() {

    /**
     * Set only when the hosting context implements the interface. While it is null, the select
     * button just dismisses the dialog, for gifts too, so nothing is saved.
     */
    private var onAmountSelectListener: OnAmountSelectListener? = null
    /**
     * Shared with the rest of the activity through activity scope. It is used here only to add
     * gift rows.
     */
    private lateinit var sharedViewModel: CatalogInvoiceSVM
    private lateinit var viewModel: ChangeAmountViewModel
    /**
     * Assigned in onCreate from the arguments. setupViews reads it, so onCreate must run first,
     * which the fragment lifecycle ensures.
     */
    private lateinit var dtlRowStatus: DtlRowStatus
    /**
     * Forwarded on select only when isHolooMetric() is true. Otherwise null is sent.
     */
    private var metricDeliveryDay: MetricDeliveryDay? = null
    private var isGift = false
    private var isSelectBoxPrice = false
    /**
     * -1 unless the caller supplies a row. The gallery overload of getInstance always passes -1.
     */
    private var rowNumber = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAmountSelectListener) {
            onAmountSelectListener = context
        }
    }

    /**
     * requireArguments throws if the dialog was not created through getInstance. Each non-null
     * cast also throws if its key is missing from the bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val articleArg = requireArguments().getSerializable(ARG_ARTICLE) as Article
        val amountArg = requireArguments().getDouble(ARG_AMOUNT)
        val secondAmountArg = requireArguments().getDouble(ARG_SECOND_AMOUNT)
        val thirdAmountArg = requireArguments().getDouble(ARG_THIRD_AMOUNT)
        val invoiceTypeArg = requireArguments().getSerializable(ARG_INVOICE_TYPE) as InvoiceType
        dtlRowStatus = requireArguments().getSerializable(DTL_ROW_STATUS_EXTRA) as DtlRowStatus
        // A nullable cast, because getInstance may store a null delivery day under this key.
        metricDeliveryDay = requireArguments().getSerializable(METRIC_DELIVERY_DAY_EXTRA) as MetricDeliveryDay?
        isGift = requireArguments().getBoolean(ARG_IS_GIFT)
        isSelectBoxPrice = requireArguments().getBoolean(ARG_IS_SELECT_BOX_PRICE)
        rowNumber = requireArguments().getInt(ROW_NUMBER)

        // A custom factory is needed because the view model takes constructor arguments, which are
        // captured here from the bundle. After a configuration change the provider returns the
        // existing view model without calling the factory, so edited amounts survive and the
        // bundle values are not applied again.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ChangeAmountViewModel::class.java)) {
                    return ChangeAmountViewModel(
                            articleArg,
                            amountArg,
                            secondAmountArg,
                            thirdAmountArg,
                            invoiceTypeArg,
                    ) as T
                }
                // Any request for a different ViewModel class fails immediately.
                throw IllegalArgumentException("ViewModel is not ChangeAmountViewModel")
            }
        }
        viewModel = ViewModelProvider(viewModelStore, factory)[ChangeAmountViewModel::class.java]
        // Activity scope, so gifts added here reach the same CatalogInvoiceSVM the activity's
        // other screens use.
        sharedViewModel = ViewModelProvider(requireActivity())[CatalogInvoiceSVM::class.java]

    }

    override fun createBindingInstance(): DialogChangeAmountBinding {
        return DialogChangeAmountBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.title_dialog_change_amount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before the listeners are attached. That way the checkbox states set from
        // the arguments do not go through the listeners.
        setupViews()
        handleObserver()
        handleTextChangeListener()
        handleClickListener()
    }

    private fun setupViews() {
        binding.apply {
        val article = viewModel.article
        // With this setting, articlecountbox must be non-null or `!!` throws. A count below 1,
        // such as 0, passes true as the disable flag for the add-amount layout.
        if (Settings.isUseExist2Only()) {
            val articleCountBox = article.articlecountbox!!
            val isDisable = articleCountBox < 1
            ViewUtils.enableOrDisableViews(isDisable, layoutAddAmount)
        }

        if (Settings.isAllowShowArticleStockEnabled()) {
            val articleInventory =
                    CalcArticleStore(viewModel.invoiceType).getArticleInventory(article, null)
            // Stock comes from CalcArticleStore for the current invoice type. A null second
            // argument is passed.
            txtInventory.setText(articleInventory)

            txtBoxInventory.setText(
                    if (Utils.shouldShowBoxStore()) Utils.getAmountOfBoxStore(article) else 0.0)

            var packageInventory = 0.0
            // The null and zero checks prevent a division by zero. For example, an inventory of 24
            // with articlecountpackage 6 shows 4, while a null or 0 count leaves 0.0.
            if (Utils.shouldShowPackageStore() && article.articlecountpackage != null && article.articlecountpackage != 0.0) {
                packageInventory = articleInventory / viewModel.article.articlecountpackage!!
            }
            txtPackageInventory.setText(packageInventory)

        } else {
            layoutInventory.isVisible = false
            layoutPackageInventory.isVisible = false
            layoutBoxInventory.isVisible = false
        }

        // The checkbox starts from the caller's isSelectBoxPrice. The flag for singleUnitLayout is
        // the negation of its checked state, and the listener below recomputes it on every toggle.
        if (viewModel.isArticleBoxPriceAvailable()) {
            chbSelectBoxPrice.isChecked = isSelectBoxPrice
            var isDisable = !chbSelectBoxPrice.isChecked
            ViewUtils.enableOrDisableViews(isDisable, singleUnitLayout)

             // This repeats the isUseExist2Only rule from the top of the method, so the add-amount
             // layout ends in the same state after the box-price setup.
             if (Settings.isUseExist2Only()) {
                 val articleCountBox = article.articlecountbox!!
                 isDisable = articleCountBox < 1
                 ViewUtils.enableOrDisableViews(isDisable, layoutAddAmount)
             }

            chbSelectBoxPrice.setOnCheckedChangeListener { buttonView, isChecked ->
                val isDisable = !isChecked
                ViewUtils.enableOrDisableViews(isDisable, singleUnitLayout)
            }
        } else {
            // Forcing it unchecked keeps a caller-supplied true from reaching isUsingBoxPrice at
            // select time.
            linearSelectBoxPrice.isVisible = false
            chbSelectBoxPrice.isChecked = false
        }

        // The checkbox value matters because the select handler reads it as the new-row flag.
        // NOT_SHOW_ACTIVE_CHB checks it without changing visibility, SHOW_CHB_ONE_ROW only makes
        // it visible, and NOT_SHOW_CHB_MORE_THAN_ONE_ROW checks it and shows the new-row notice.
        // Any other status leaves the layout defaults.
        when (dtlRowStatus) {
            DtlRowStatus.NOT_SHOW_ACTIVE_CHB -> {
                chbNewRowArticle.isChecked = true
            }

            DtlRowStatus.SHOW_CHB_ONE_ROW -> {
                chbNewRowArticle.isVisible = true
            }

            DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW -> {
                chbNewRowArticle.isChecked = true
                txtAddNewRowToInvoiceList.isVisible = true
            }

            else -> {}
        }

        }
    }

    /**
     * Each amount observer writes the value into its field and moves the cursor to the end. A null
     * value throws because of `!!`.
     */
    private fun handleObserver() = binding.apply {
        viewModel.amount.observe(viewLifecycleOwner) {
            edtAmount.setText(it!!)
            edtAmount.setSelection(edtAmount.textNullSafe.length)
        }

        viewModel.secondAmount.observe(viewLifecycleOwner) {
            edtSecondAmount.setText(it!!)
            edtSecondAmount.setSelection(edtSecondAmount.textNullSafe.length)
        }

        viewModel.thirdAmount.observe(viewLifecycleOwner) {
            edtThirdAmount.setText(it!!)
            edtThirdAmount.setSelection(edtThirdAmount.textNullSafe.length)
        }

        // The view model decides whether the package and box rows are shown. The dialog only
        // mirrors that state.
        viewModel.isSecondAmountVisible.observe(viewLifecycleOwner) {
            packageUnitLayout.isVisible = it
        }

        viewModel.isThirdAmountVisible.observe(viewLifecycleOwner) {
            boxUnitLayout.isVisible = it
        }
    }

    /**
     * Each watcher parses the whole field text with NumberUtils.getDoubleValue and pushes the
     * result into the view model after every edit. A null Editable is parsed as an empty string.
     */
    private fun handleTextChangeListener() = binding.apply {
        edtAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onAmountChanged(NumberUtils.getDoubleValue(s?.toString() ?: ""))
            }
        })

        edtSecondAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onSecondAmountChanged(NumberUtils.getDoubleValue(s?.toString() ?: ""))
            }
        })

        edtThirdAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onThirdAmountChanged(NumberUtils.getDoubleValue(s?.toString() ?: ""))
            }
        })
    }

    /**
     * The +/- buttons only forward to the view model. The new values come back through the
     * observers in handleObserver.
     */
    private fun handleClickListener() = binding.apply {
        btnReduceAmount.setOnClickListener { viewModel.onReduceAmountClick() }
        btnAddAmount.setOnClickListener { viewModel.onAddAmountClick() }
        btnReduceSecondAmount.setOnClickListener { viewModel.onReduceSecondAmountClick() }
        btnAddSecondAmount.setOnClickListener { viewModel.onAddSecondAmountClick() }
        btnReduceThirdAmount.setOnClickListener { viewModel.onReduceThirdAmountClick() }
        btnAddThirdAmount.setOnClickListener { viewModel.onAddThirdAmountClick() }
        btnCancelAmountDialog.setOnClickListener { dismiss() }
        btnSelect.setOnClickListener {

            root.clearFocus()

            // This check comes before the gift branch, so a host without the listener also gets no
            // gift added.
            if (onAmountSelectListener == null) {
                dismiss()
                return@setOnClickListener
            }

            // The total comes from the view model's final model together with the article. A total
            // of 0.0 shows a warning and keeps the dialog open so the user can correct it.
            val amountModel = viewModel.finalAmountModel
            val totalAmount = amountModel.calcTotalAmount(viewModel.article)
            if (totalAmount == 0.0) {
                Messages.showMessage(root, getString(R.string.warn_zero_amount))
                return@setOnClickListener
            }

            // Box price only applies when a box amount was entered
            val isUsingBoxPrice =
                    if (viewModel.nullSafeThirdAmount > 0) chbSelectBoxPrice.isChecked else false

            // The flag is set on the model object from finalAmountModel, and that same object is
            // passed on below.
            amountModel.isUsingBoxPrice = isUsingBoxPrice

            if (!isGift) {
                // This local value shadows the field. The delivery day is sent only for Holoo
                // metric, otherwise null.
                val metricDeliveryDay =
                    if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) metricDeliveryDay
                    else null
                // The listener receives the rowNumber argument and the new-row flag, so the host
                // decides whether to replace that row or add a new one.
                onAmountSelectListener!!.onAmountSelected(
                    viewModel.article,
                    amountModel,
                    rowNumber,
                    chbNewRowArticle.isChecked,
                    metricDeliveryDay
                )
            } else {
                // Gifts skip the listener call and never carry rowNumber. isMoreThanOneRow is
                // always false here, and only the new-row checkbox is passed through.
                sharedViewModel.addGift(SharedInvoiceModel.Builder(viewModel.article)
                    .amountModel(amountModel)
                    .isGift(true)
                    .isMoreThanOneRow(false)
                    .isNewArticleRow(chbNewRowArticle.isChecked)
                    .build())
            }

            // Reached after either branch. The early returns above dismiss the dialog only when
            // there is no listener.
            dismiss()
        }
    }

    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }

    companion object {
        /**
         * Bundle keys that getInstance writes and onCreate reads. A value must be stored and read
         * under the same key.
         */
        private const val ARG_ARTICLE = "ARG_ARTICLE"
        private const val ARG_AMOUNT = "ARG_AMOUNT"
        private const val ARG_SECOND_AMOUNT = "ARG_SECOND_AMOUNT"
        private const val ARG_THIRD_AMOUNT = "ARG_THIRD_AMOUNT"
        private const val ARG_IS_GIFT = "ARG_IS_GIFT"
        private const val ARG_IS_SELECT_BOX_PRICE = "ARG_IS_SELECT_BOX_PRICE"
        private const val DTL_ROW_STATUS_EXTRA = "DTL_ROW_STATUS_EXTRA"
        private const val METRIC_DELIVERY_DAY_EXTRA = "METRIC_DELIVERY_DAY_EXTRA"
        private const val ROW_NUMBER = "ROW_NUMBER"
        private const val ARG_INVOICE_TYPE = "ARG_INVOICE_TYPE"

        /**
         * The base factory, which the other two overloads call. rowNumber, dtlRowStatus and
         * invoiceType have no defaults. Each amount defaults to 0.0.
         */
        fun getInstance(
                article: Article,
                amount: Double = 0.0,
                secondAmount: Double = 0.0,
                thirdAmount: Double = 0.0,
                isGift: Boolean = false,
                isSelectBoxPrice: Boolean = false,
                rowNumber: Int,
                dtlRowStatus: DtlRowStatus,
                metricDeliveryDay: MetricDeliveryDay? = null,
                invoiceType: InvoiceType,
        ): ChangeAmountDialog {
            val bundle = Bundle()
            bundle.putSerializable(ARG_ARTICLE, article)
            bundle.putSerializable(DTL_ROW_STATUS_EXTRA, dtlRowStatus)
            bundle.putSerializable(METRIC_DELIVERY_DAY_EXTRA, metricDeliveryDay)

            // A forced new row starts with empty amounts
            bundle.putDouble(
                    ARG_AMOUNT,
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB) 0.0 else amount,
            )
            // For example, with NOT_SHOW_ACTIVE_CHB a secondAmount of 3.0 is stored as 0.0. With
            // any other status it is stored as 3.0.
            bundle.putDouble(
                    ARG_SECOND_AMOUNT,
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB) 0.0 else secondAmount,
            )
            bundle.putDouble(
                    ARG_THIRD_AMOUNT,
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB) 0.0 else thirdAmount,
            )
            // invoiceType is read back in onCreate with a non-null cast, so it must always be
            // stored.
            bundle.putSerializable(ARG_INVOICE_TYPE, invoiceType)
            bundle.putBoolean(ARG_IS_GIFT, isGift)
            bundle.putBoolean(ARG_IS_SELECT_BOX_PRICE, isSelectBoxPrice)
            bundle.putInt(ROW_NUMBER, rowNumber)
            val dialog = ChangeAmountDialog()
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Takes the amounts from giftAmountModel when the gallery item is a gift, otherwise from
         * amountModel. The chosen model must be non-null or `!!` throws. The row number is always
         * -1.
         */
        fun getInstance(
                galleryArticle: GalleryArticle,
                dtlRowStatus: DtlRowStatus,
                invoiceType: InvoiceType,
        ): ChangeAmountDialog {
            val amountModel =
                    if (!galleryArticle.isGift) galleryArticle.amountModel
                    else galleryArticle.giftAmountModel
            // Same Holoo metric gate as the select handler, applied here before the value is
            // stored.
            val metricDeliveryDay = if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) galleryArticle.metricDeliveryDay else null
            return getInstance(
                    article = galleryArticle.article,
                    amount = amountModel!!.amount,
                    secondAmount = amountModel.secondAmount,
                    thirdAmount = amountModel.thirdAmount,
                    isGift = galleryArticle.isGift,
                    isSelectBoxPrice = amountModel.isUsingBoxPrice,
                    rowNumber = -1,
                    dtlRowStatus = dtlRowStatus,
                    metricDeliveryDay = metricDeliveryDay,
                    invoiceType = invoiceType,
            )
        }

        /**
         * Reopens an existing detail row and passes its amounts, its box-price flag and its row
         * number.
         */
        fun getInstance(
            dtlEntity: DtlEntity,
            dtlRowStatus: DtlRowStatus,
            invoiceType: InvoiceType
        ): ChangeAmountDialog {
            // Any exception thrown while reading the entity's metricDeliveryDay is caught and
            // turned into null, so the dialog still opens.
            val metricDeliveryDay = if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) try {
                dtlEntity.metricDeliveryDay
            } catch (ex: Exception) {
                null
            } else null
            return getInstance(
                article = dtlEntity.article,
                amount = dtlEntity.amount,
                secondAmount = dtlEntity.secondamount,
                thirdAmount = dtlEntity.thirdamount,
                isGift = dtlEntity.isGift,
                isSelectBoxPrice = dtlEntity.isUsingBoxPrice,
                rowNumber = dtlEntity.rowNumber,
                dtlRowStatus = dtlRowStatus,
                metricDeliveryDay = metricDeliveryDay,
                invoiceType = invoiceType,
            )
        }

    }
}
