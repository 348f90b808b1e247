/*
 * Shows a dialog that lists invoice errors grouped by kind, with one RecyclerView section per
 * kind. A caller builds it through getInstance with a map keyed by InvoiceDialogType ordinals. The
 * map is stored as a Serializable argument and read back in onCreate. In onViewCreated, each
 * handler looks up its own key and, when an entry exists, makes its section visible and binds an
 * InvoiceErrorAdapter to that list. The accept button just dismisses the dialog.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.databinding.DialogNoStockBinding
import ir.jalderia.distribution.design.InvoiceError
import ir.jalderia.distribution.design.dialog.adapters.InvoiceErrorAdapter
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.utils.Utils
import java.io.Serializable

class NoStockDialog : BaseDialog<DialogNoStockBinding>() {

    /**
     * This is computed in onCreate and applied as the content's max height in onViewCreated.
     * Multiplying before dividing keeps integer precision: a height of 1001 gives 2002 / 3 = 667,
     * while 2 * (1001 / 3) would give 666.
     */
    private var twoThirdsScreenHeight = 0

    /**
     * Keys are InvoiceDialogType ordinals, so the map must be built against the same constant
     * order; reordering the enum would send lists to the wrong sections.
     */
    private lateinit var invoiceErrorTypeList: Map<Int, List<InvoiceError>>

    /**
     * Each constant selects one section of the dialog and is also passed to InvoiceErrorAdapter
     * together with that section's list.
     */
    enum class InvoiceDialogType {
        ZERO_ARTICLE_PRICE,
        OUT_OF_RANGE_ARTICLE_PRICE,
        OUT_OF_RANGE_ATTR_PRICE,
        OUT_OF_RANGE_ARTICLE_INVENTORY,
        OUT_OF_RANGE_ATTR_INVENTORY,
        INSUFFICIENT_ARTICLE_INVENTORY,
        INSUFFICIENT_ATTR_INVENTORY
    }

    override fun createBindingInstance(): DialogNoStockBinding {
        return DialogNoStockBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is limited to two thirds of the screen height
        twoThirdsScreenHeight = 2 * Utils.getScreenHeight(requireActivity()) / 3
        // The argument is only set by getInstance, so the dialog should be created through it;
        // requireArguments throws when no argument bundle was set.
        invoiceErrorTypeList = requireArguments().getSerializable(ARG_INVOICE_ERROR_TYPE_LIST) as Map<Int, List<InvoiceError>>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Capping the content height keeps the dialog from growing past two thirds of the screen
        // however many sections are shown.
        binding.layoutContent.maxHeight = twoThirdsScreenHeight

        // Each handler touches only its own section views, so the call order does not change which
        // sections appear.
        handleZeroArticlePriceError()
        handleOutOfRangeArticlePriceError()
        handleOutOfRangeAttrPriceError()
        handleOutOfRangeArticleInventoryError()
        handleOutOfRangeAttrInventoryError()
        handleInsufficientArticleInventoryError()
        handleInsufficientAttrInventoryError()

        setClickListener()
    }

    private fun handleZeroArticlePriceError() {
        // A missing key means no errors of this kind, so the section keeps the visibility the
        // layout gives it. A key present with an empty list still shows the section, with no rows.
        val zeroArticlePriceList =
            invoiceErrorTypeList[InvoiceDialogType.ZERO_ARTICLE_PRICE.ordinal] ?: return
        binding.layZeroPrice.visibility = View.VISIBLE
        binding.rcvZeroPrice.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceErrorAdapter(
                requireContext(), zeroArticlePriceList, InvoiceDialogType.ZERO_ARTICLE_PRICE
            )
        }
    }

    /**
     * Same pattern as the zero-price handler: look up this kind's list, return if absent,
     * otherwise reveal the section and attach a vertical list adapter.
     */
    private fun handleOutOfRangeArticlePriceError() {
        val outOfRangeArticlePriceList =
            invoiceErrorTypeList[InvoiceDialogType.OUT_OF_RANGE_ARTICLE_PRICE.ordinal] ?: return
        binding.layOutOfRangePrice.visibility = View.VISIBLE
        binding.rcvOutOfRangePrice.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceErrorAdapter(
                requireContext(),
                outOfRangeArticlePriceList,
                InvoiceDialogType.OUT_OF_RANGE_ARTICLE_PRICE
            )

        }
    }

    private fun handleOutOfRangeAttrPriceError() {
        val outOfRangeAttrPriceList =
            invoiceErrorTypeList[InvoiceDialogType.OUT_OF_RANGE_ATTR_PRICE.ordinal] ?: return
        binding.layOutOfRangeAttrPrice.visibility = View.VISIBLE
        binding.rcvOutOfRangeAttrPrice.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceErrorAdapter(
                requireContext(),
                outOfRangeAttrPriceList,
                InvoiceDialogType.OUT_OF_RANGE_ATTR_PRICE
            )
        }
    }

    private fun handleOutOfRangeArticleInventoryError() {
        val outOfRangeArticleInventoryList =
            invoiceErrorTypeList[InvoiceDialogType.OUT_OF_RANGE_ARTICLE_INVENTORY.ordinal] ?: return
        binding.layOutOfRangeInventory.visibility = View.VISIBLE
        binding.rcvOutOfRangeInventory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceErrorAdapter(
                requireContext(),
                outOfRangeArticleInventoryList,
                InvoiceDialogType.OUT_OF_RANGE_ARTICLE_INVENTORY
            )
        }
    }

    private fun handleOutOfRangeAttrInventoryError() {
        val outOfRangeArticleAttrList =
            invoiceErrorTypeList[InvoiceDialogType.OUT_OF_RANGE_ATTR_INVENTORY.ordinal] ?: return
        binding.layOutOfRangeAttrInventory.visibility = View.VISIBLE
        binding.rcvOutOfRangeAttrInventory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceErrorAdapter(
                requireContext(),
                outOfRangeArticleAttrList,
                InvoiceDialogType.OUT_OF_RANGE_ATTR_INVENTORY
            )
        }
    }

    /**
     * The Elvis return sits on its own line but behaves the same as in the other handlers.
     */
    private fun handleInsufficientArticleInventoryError() {
        val insufficientArticleInventoryList =
            invoiceErrorTypeList[InvoiceDialogType.INSUFFICIENT_ARTICLE_INVENTORY.ordinal]
                ?: return
        binding.layInsufficientInventory.visibility = View.VISIBLE
        binding.rcvInsufficientInventory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceErrorAdapter(
                requireContext(),
                insufficientArticleInventoryList,
                InvoiceDialogType.INSUFFICIENT_ARTICLE_INVENTORY
            )
        }
    }

    private fun handleInsufficientAttrInventoryError() {
        val insufficientAttrInventoryList =
            invoiceErrorTypeList[InvoiceDialogType.INSUFFICIENT_ATTR_INVENTORY.ordinal] ?: return
        binding.layInsufficientAttrInventory.visibility = View.VISIBLE
        binding.rcvInsufficientAttrInventory.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceErrorAdapter(
                requireContext(),
                insufficientAttrInventoryList,
                InvoiceDialogType.INSUFFICIENT_ATTR_INVENTORY
            )
        }
    }

    private fun setClickListener() {
        // Accepting only closes the dialog; nothing is reported back to the caller.
        binding.btnAccept.setOnClickListener { dismiss() }
    }

    override fun getDialogTitle(): String = ""

    companion object {
        private const val ARG_INVOICE_ERROR_TYPE_LIST = "ARG_INVOICE_ERROR_TYPE_LIST"

        /**
         * The cast to Serializable succeeds only when the runtime map class implements it, such as
         * HashMap or LinkedHashMap; otherwise it throws ClassCastException here, before the dialog
         * is shown.
         */
        fun getInstance(invoiceErrorTypeList: Map<Int, List<InvoiceError>>): NoStockDialog {
            return NoStockDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_INVOICE_ERROR_TYPE_LIST, invoiceErrorTypeList as Serializable)
                }
            }
        }
    }
}
