/*
 * Shows a dialog that lists the price types of one item and returns the picked price through a
 * callback. Each getInstance overload puts its item and a serialized callback into the arguments
 * bundle. onCreate reads the callbacks back and builds a PriceVariantViewModel from the same
 * bundle. Once the view exists, the list observer rebuilds the adapter with the view model's
 * preselected row. The select button passes the adapter's chosen row to the view model, and the
 * selectedPrice observer fires the callbacks that are present and closes the dialog.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogPriceVariantBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import java.io.Serializable

class PriceVariantDialog : BaseDialog<DialogPriceVariantBinding>() {

    /**
     * Assigned in onCreate, which runs before onViewCreated reads it.
     */
    private lateinit var viewModel: PriceVariantViewModel
    /**
     * Replaced on every priceList emission and null until the first one; the select button reads
     * it through !!.
     */
    private var adapter: DialogListAdapter? = null
    private var isViewingMode: Boolean = false
    /**
     * Only the callback stored by the getInstance overload that was used comes back non-null; the
     * other two stay null and are skipped when a price is chosen.
     */
    private var onPriceSelectedInvoice: ((dtlEntity: DtlEntity, selectedPrice: DialogListItemModel) -> Unit)? = null
    private var onPriceSelectedCatalog: ((article: Article, selectedPrice: DialogListItemModel) -> Unit)? = null
    private var onPriceSelectedAttr: (() -> Unit)? = null


    companion object {
        const val ARG_DTL_ENTITY = "ARG_DTL_ENTITY"
        const val ARG_ON_PRICE_SELECTED_INVOICE = "ARG_ON_PRICE_SELECTED_INVOICE"
        const val ARG_ON_PRICE_SELECTED_CATALOG = "ARG_ON_PRICE_SELECTED_CATALOG"
        const val ARG_ON_PRICE_SELECTED_ATTR = "ARG_ON_PRICE_SELECTED_ATTR"
        const val ARG_IS_VIEWING_MODE = "ARG_IS_VIEWING_MODE"
        const val ARG_ARTICLE = "ARG_ARTICLE"
        const val ARG_ARTICLE_ATTR = "ARG_ARTICLE_ATTR"

        /**
         * Invoice flow: the entity goes to the view model, which builds the price list from it
         * whenever it is not null.
         */
        fun getInstance(
            dtlEntity: DtlEntity?,
            onPriceSelectedInvoice: (dtlEntity: DtlEntity, selectedPrice: DialogListItemModel) -> Unit
        ): PriceVariantDialog {
            val arg = Bundle()
            arg.putSerializable(ARG_DTL_ENTITY, dtlEntity)
            arg.putSerializable(ARG_ON_PRICE_SELECTED_INVOICE, onPriceSelectedInvoice as Serializable)

            return PriceVariantDialog().apply {
                arguments = arg
            }
        }

        /**
         * Catalog flow: with isViewingMode true the select button is hidden, so this dialog never
         * reports a choice.
         */
        fun getInstance(
            article: Article,
            isViewingMode: Boolean,
            onPriceSelectedCatalog: (article: Article, selectedPrice: DialogListItemModel?) -> Unit
        ): PriceVariantDialog {
            val arg = Bundle()
            arg.putBoolean(ARG_IS_VIEWING_MODE, isViewingMode)
            arg.putSerializable(ARG_ARTICLE, article)
            arg.putSerializable(ARG_ON_PRICE_SELECTED_CATALOG, onPriceSelectedCatalog as Serializable)

            return PriceVariantDialog().apply {
                arguments = arg
            }
        }

        /**
         * Attribute flow: the view model writes the choice into articleAttr itself, so the
         * callback takes no arguments.
         */
        fun getInstance(
            article: Article,
            articleAttr: ArticleAttribute,
            onPriceSelectedAttr: () -> Unit
        ): PriceVariantDialog {
            val arg = Bundle()
            arg.putSerializable(ARG_ARTICLE, article)
            arg.putSerializable(ARG_ARTICLE_ATTR, articleAttr)
            arg.putSerializable(ARG_ON_PRICE_SELECTED_ATTR, onPriceSelectedAttr as Serializable)

            return PriceVariantDialog().apply {
                arguments = arg
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()

        // Each cast gives null for a key this instance's overload did not store, which leaves that
        // callback field null.
        onPriceSelectedInvoice =
            bundle.getSerializable(ARG_ON_PRICE_SELECTED_INVOICE) as ((dtlEntity: DtlEntity, selectedPrice: DialogListItemModel) -> Unit)?

        onPriceSelectedCatalog =
            bundle.getSerializable(ARG_ON_PRICE_SELECTED_CATALOG) as ((article: Article, selectedPrice: DialogListItemModel) -> Unit)?

        onPriceSelectedAttr =
            bundle.getSerializable(ARG_ON_PRICE_SELECTED_ATTR) as (() -> Unit)?

        isViewingMode = bundle.getBoolean(ARG_IS_VIEWING_MODE, false)

        // Passes all three bundle entries, with missing ones as null; the view model picks its
        // mode from which of them are set.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (!modelClass.isAssignableFrom(PriceVariantViewModel::class.java))
                    throw IllegalArgumentException("ViewModel class is different than PriceVariantViewModel")

                return PriceVariantViewModel(
                    bundle.getSerializable(ARG_DTL_ENTITY) as DtlEntity?,
                    bundle.getSerializable(ARG_ARTICLE) as Article?,
                    bundle.getSerializable(ARG_ARTICLE_ATTR) as ArticleAttribute?
                ) as T
            }

        }


        // Scoped to this dialog's own viewModelStore, so the factory runs only when no model
        // exists there yet, and an existing model is reused.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(
            PriceVariantViewModel::class.java
        )
    }

    override fun createBindingInstance() = DialogPriceVariantBinding.inflate(
        LayoutInflater.from(context)
    )

    override fun getDialogTitle(): String {
        return getString(R.string.title_dialog_price_variant)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted list gets a fresh adapter whose preselected row matches the item's current
        // price index, or -1 when nothing matches.
        viewModel.priceList.observe(viewLifecycleOwner, { priceList ->

            adapter = DialogListAdapter(
                priceList ?: ArrayList(),
                viewModel.getSelectedPricePosition()
            )

            binding.rcvPriceVariant.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.rcvPriceVariant.adapter = adapter
        })

        val btnSelect = binding.btnSelect
        // Without the button the list can only be viewed; no selection is ever sent to the view
        // model.
        if (isViewingMode) {
            btnSelect.visibility = View.GONE
        }

        // A position of -1 means no row is picked, for example when getSelectedPricePosition found
        // no match and the user has not tapped a row, so a message is shown instead.
        btnSelect.setOnClickListener { view ->
            if (adapter!!.selectedItemPosition > -1) {
                viewModel.onBtnSelectClick(adapter!!.selectedItemPosition)
            } else
                Messages.showMessage(view, R.string.msgChooseOneItem)
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // Set by onBtnSelectClick; the invoice and catalog callbacks receive the view model's
        // entity or article with the chosen row, while the attribute callback gets nothing.
        viewModel.selectedPrice.observe(viewLifecycleOwner, { selectedPrice ->
            onPriceSelectedInvoice?.invoke(viewModel.dtlEntity!!, selectedPrice)
            onPriceSelectedCatalog?.invoke(viewModel.article!!, selectedPrice)
            onPriceSelectedAttr?.invoke()
            dismiss()
        })
    }

    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }
}
