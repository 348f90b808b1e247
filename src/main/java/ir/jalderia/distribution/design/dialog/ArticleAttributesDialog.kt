/*
 * A dialog that lists an article's attribute rows, lets the user enter amounts and prices for
 * them, and passes the confirmed selection to the hosting activity. The companion factories pack
 * the arguments into a Bundle, and onCreate reads them back and builds AttributesDialogVM through
 * a custom factory. onViewCreated sets up the UI, listeners and observers, then requests the
 * attribute list. The list observer builds the adapter, the Select button sends the adapter's
 * selections to the view model, and the validation observer either shows an error or reports the
 * amounts and dismisses the dialog.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogArticleAttributesBinding
import ir.jalderia.distribution.design.OnAmountSelectListener
import ir.jalderia.distribution.design.dialog.adapters.AttributesAdapter
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryArticle
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

class ArticleAttributesDialog : BaseDialog<DialogArticleAttributesBinding>() {

    /**
     * Stays -1 when the dialog is opened for a gallery article; the DtlEntity factory passes that
     * row's number instead. The value is forwarded unchanged to onAmountSelected.
     */
    private var rowNumber = -1
    private var isGift: Boolean = false
    private var twoThirdsScreenHeight: Int = 0
    /**
     * Assigned only when the attaching context implements OnAmountSelectListener. The validation
     * Success branch calls it without checking.
     */
    private lateinit var onAmountSelectListener: OnAmountSelectListener
    /**
     * When true, attributes whose inventory from CalcArticleStore is zero or below are hidden
     * before the adapter is built.
     */
    private var filterExist = false

    lateinit var invoiceType: InvoiceType
    lateinit var attrAdapter: AttributesAdapter
    lateinit var viewModel: AttributesDialogVM
    lateinit var dtlRowStatus: DtlRowStatus

    override fun getDialogTitle(): String {
        return getString(R.string.menu_article_article_level)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAmountSelectListener)
            onAmountSelectListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Integer arithmetic, so a 1920 px screen gives 1920 * 2 / 3 = 1280. setUi uses it as the
        // maximum height of the list container.
        twoThirdsScreenHeight = Utils.getScreenHeight(requireActivity()) * 2 / 3

        val article = requireArguments().getSerializable(ARG_ARTICLE) as Article

        // The key name aside, this holds the DtlAttribute list. The private factory stores an
        // empty list instead of null, so the cast always has a list to read.
        val entityDtlList = requireArguments().getSerializable(ARG_ENTITY_ID) as ArrayList<DtlAttribute>

        dtlRowStatus = requireArguments().getSerializable(ARG_DTL_ROW_STATUS) as DtlRowStatus

        isGift = requireArguments().getBoolean(ARG_IS_GIFT, false)

        rowNumber = requireArguments().getInt(ARG_ROW_NUM, -1)

        val partyPriceIndex = requireArguments().getInt(ARG_PARTY_PRICE_INDEX)

        invoiceType = requireArguments().getSerializable(ARG_INVOICE_TYPE) as InvoiceType

        filterExist = requireArguments().getBoolean(ARG_FILTER_EXIST)


        // A custom factory is needed because AttributesDialogVM takes constructor arguments.
        // ViewModelProvider calls create only when the dialog's viewModelStore has no instance
        // yet; otherwise the stored view model is returned and these arguments go unused.
        val factory = object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                // True for exactly the two statuses where setUi pre-checks the new-row checkbox.
                val showCheckBox = dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB
                        || dtlRowStatus == DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW

                return AttributesDialogVM(
                    article,
                    entityDtlList,
                    invoiceType,
                    partyPriceIndex,
                    showCheckBox) as T
            }
        }

        viewModel = ViewModelProvider(viewModelStore,
            factory
        ).get(AttributesDialogVM::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUi()
        setListeners()
        setObservers()
        // Fired after setObservers so that the Loading, Success and Failure states reach the
        // registered observer.
        viewModel.callEvent(AttributesDialogVM.AttributesEvent.FetchAttrList)
    }

    private fun setObservers() {

        viewModel.attrList.observe(viewLifecycleOwner, {

            when (it) {
                is DataState.Success -> {
                    binding.prgArtLevels.visibility = View.GONE
                    // The Success state is treated as always carrying a list.
                    var attrList = it.data!!
                    // Returning here leaves attrAdapter uninitialized, and the Select click
                    // handler checks for that. The check runs before filtering, so a list that the
                    // filter empties still gets an empty adapter instead of the hint.
                    if (attrList.isEmpty()) {
                        showEmptyAttributesHint()
                        return@observe
                    } else {
                        val calcArticleStore = CalcArticleStore(invoiceType)

                        if (filterExist) {
                            attrList = attrList.filter { calcArticleStore.getArticleAttrInventory(it) > 0 }
                        }

                        // The item callback gets a row position and opens PriceVariantDialog for
                        // that attribute. When that dialog calls back, the row is redrawn so it
                        // shows the changed price.
                        attrAdapter = AttributesAdapter(requireContext(), viewModel.invoiceType,
                            attrList, isGift, viewModel.partyPriceIndex) {
                            PriceVariantDialog.getInstance(viewModel.article, attrList[it])
                            { attrAdapter.notifyItemChanged(it) }
                                .show(requireActivity().supportFragmentManager, "PRICE_VARIANT_DIALOG")
                        }

                        binding.rcvLevels.apply {
                            adapter = attrAdapter
                            layoutManager = LinearLayoutManager(requireContext(),
                                RecyclerView.VERTICAL, false)
                        }
                    }
                }
                is DataState.Failure -> {
                    binding.prgArtLevels.visibility = View.GONE
                    Messages.showMessage(binding.root, R.string.err_loading_data)
                }
                is DataState.Loading -> {
                    binding.prgArtLevels.visibility = View.VISIBLE
                }
            }

        })

        // Receives the view model's check of the selection started by the Select button.
        viewModel.selectedAttributesErrorCheck.observe(viewLifecycleOwner, {

            when (it) {
                is DataState.Failure -> {

                    // A failure only shows a message; the dialog stays open so the user can
                    // correct the amounts.
                    Messages.showMessage(binding.root, it.message.asString(requireContext()))

                }
                is DataState.Success -> {

                    // Both totalAmount and amount take the view model's amountSum. Each validated
                    // attribute is converted back to a DtlAttribute for the invoice row.
                    val amountModel = AmountModel.Builder()
                        .totalAmount(viewModel.amountSum)
                        .amount(viewModel.amountSum)
                        .dtlAttributes(it.data!!.map { articleAttribute -> articleAttribute.toDtlAttribute() })
                        .build()

                    // A non-gift selection goes out with the row number and the new-row checkbox
                    // state. A gift is wrapped in a GalleryArticle marked as a gift and carries no
                    // row number.
                    if (!isGift) {
                        onAmountSelectListener.onAmountSelected(
                            viewModel.article, amountModel, rowNumber,
                            binding.chbNewRowArticle.isChecked, null
                        )
                    } else {
                        onAmountSelectListener.onGiftAmountSelected(
                            GalleryArticle.Builder(viewModel.article)
                                .giftAmountModel(amountModel)
                                .isNewRow(binding.chbNewRowArticle.isChecked)
                                .isGift(true)
                                .build())
                    }
                    // Reached only after a successful check, so the dialog closes once the
                    // listener has received the amounts.
                    dismiss()
                }
                else -> {}
            }

        })

    }

    private fun showEmptyAttributesHint() {
        binding.rcvLevels.visibility = View.GONE
        binding.btnSelectLevel.visibility = View.GONE
        binding.hintNoAttributes.visibility = View.VISIBLE
    }

    private fun setUi() = binding.apply {


        // NOT_SHOW_ACTIVE_CHB checks the hidden checkbox, SHOW_CHB_ONE_ROW shows it for the user
        // to choose, and NOT_SHOW_CHB_MORE_THAN_ONE_ROW checks it and shows the new-row notice.
        // Any other status leaves the layout defaults.
        when (dtlRowStatus) {
            DtlRowStatus.NOT_SHOW_ACTIVE_CHB -> chbNewRowArticle.isChecked = true
            DtlRowStatus.SHOW_CHB_ONE_ROW -> chbNewRowArticle.visibility = View.VISIBLE
            DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW -> {
                chbNewRowArticle.isChecked = true
                txtAddNewRowToInvoiceList.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // Posted because layoutBottom has no measured height until layout runs. The bottom padding
        // keeps the last rows from sitting under the button bar.
        layoutBottom.post {
            rcvLevels.setPadding(0, 0, 0, layoutBottom.height)
        }

        layoutRecycler.setMaxHeight(twoThirdsScreenHeight)

    }

    private fun setListeners() {

        binding.btnCancelLevel.setOnClickListener {
            dismiss()
        }

        binding.btnSelectLevel.setOnClickListener {
            // Before a non-empty list arrives there is no adapter to read selections from, so the
            // click is ignored.
            if (!::attrAdapter.isInitialized) return@setOnClickListener
            // The adapter's amount, price, discount and article-price selections are passed
            // together for the view model to check.
            viewModel.callEvent(
                AttributesDialogVM.AttributesEvent.OnSelectClicked(
                    attrAdapter.selectedAmounts,
                    attrAdapter.selectedPrices,
                    attrAdapter.selectedDiscounts,
                    attrAdapter.selectedArticlePrices,
                )
            )
        }
    }

    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }

    override fun createBindingInstance(): DialogArticleAttributesBinding {
        return DialogArticleAttributesBinding.inflate(layoutInflater)
    }

    companion object {
        private const val ARG_ARTICLE = "ARG_ARTICLE"
        private const val ARG_ENTITY_ID = "ARG_ENTITY_ID"
        private const val ARG_DTL_ROW_STATUS = "ARG_DTL_ROW_STATUS"
        private const val ARG_IS_GIFT = "ARG_IS_GIFT"
        private const val ARG_ROW_NUM = "ARG_ROW_NUM"
        private const val ARG_PARTY_PRICE_INDEX = "ARG_PARTY_PRICE_INDEX"
        private const val ARG_INVOICE_TYPE = "ARG_INVOICE_TYPE"
        private const val ARG_FILTER_EXIST = "ARG_FILTER_EXIST"

        /**
         * Private so that callers go through the two public overloads, which supply the article,
         * the gift flag and the row number from their source object.
         */
        private fun getInstance(
            article: Article,
            isGift: Boolean,
            entityDtlList: ArrayList<DtlAttribute>?,
            rowNumber: Int,
            dtlRowStatus: DtlRowStatus,
            invoiceType: InvoiceType,
            partyPriceIndex: Int,
            filterExist: Boolean = false
        ): ArticleAttributesDialog {

            val attributesDialog = ArticleAttributesDialog()

            val bundle = Bundle()

            bundle.putSerializable(ARG_ARTICLE, article)
            // A null list is stored as an empty one so that onCreate's non-null cast holds.
            bundle.putSerializable(ARG_ENTITY_ID, entityDtlList ?: arrayListOf<DtlAttribute>())
            bundle.putSerializable(ARG_DTL_ROW_STATUS, dtlRowStatus)
            bundle.putBoolean(ARG_IS_GIFT, isGift)
            bundle.putInt(ARG_ROW_NUM, rowNumber)
            bundle.putInt(ARG_PARTY_PRICE_INDEX, partyPriceIndex)
            bundle.putSerializable(ARG_INVOICE_TYPE, invoiceType)
            bundle.putBoolean(ARG_FILTER_EXIST, filterExist)

            attributesDialog.arguments = bundle

            return attributesDialog
        }

        /**
         * Opens the dialog from a gallery article; the row number is fixed at -1 because there is
         * no existing invoice row.
         */
        fun getInstance(
            galleryArticle: GalleryArticle,
            entityDtlList: ArrayList<DtlAttribute>,
            dtlRowStatus: DtlRowStatus,
            invoiceType: InvoiceType,
            partyPriceIndex: Int,
            filterExist: Boolean = false) =

        getInstance(
            galleryArticle.article,
            galleryArticle.isGift,
            entityDtlList,
            -1,
            dtlRowStatus,
            invoiceType,
            partyPriceIndex,
            filterExist
        )

        /**
         * Opens the dialog for an existing invoice row, so that row's number travels back through
         * onAmountSelected.
         */
        fun getInstance(
            dtlEntity: DtlEntity,
            entityDtlList: ArrayList<DtlAttribute>,
            dtlRowStatus: DtlRowStatus,
            invoiceType: InvoiceType,
            partyPriceIndex: Int,
            filterExist: Boolean = false) =

        getInstance(
            dtlEntity.article,
            dtlEntity.isGift,
            entityDtlList,
            dtlEntity.rowNumber,
            dtlRowStatus,
            invoiceType,
            partyPriceIndex,
            filterExist
        )

    }


}
