/*
 * Shows invoices as collapsible rows in a RecyclerView, with optional checkbox selection and
 * per-row detail sections chosen by the adapter's Type. onCreateViewHolder inflates a row, and the
 * holder's init wires the click listeners once and applies the Type-based visibility once. Each
 * onBindViewHolder call runs bind, which colours the row by invoice type, fills the amount fields
 * and reapplies expansion and selection state. Expansion is stored on each InvoiceItem and
 * selection in selectedIds, so both survive view recycling. setNewList and addAllToSelectedIds
 * change that state and then trigger a full rebind.
 */
package ir.jalderia.distribution.design.invoicelogic.invoicelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemInvoiceBinding
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist.InvoiceItem
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.TaxUtils

class InvoiceListAdapter(
    private val list: MutableList<InvoiceItem>,
    private val selectMode: Boolean,
    givenSelectedIds: ArrayList<Long>?,
    private val type: Type,
    private val onShowOptionPopMenuListener: (View, View, InvoiceItem) -> Unit
) :
    RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder>() {

    /**
     * Selected invoice ids in insertion order. The listener and addAllToSelectedIds both check
     * before adding, so neither puts in duplicates, and the checkboxes are redrawn from this list
     * on every bind.
     */
    var selectedIds: ArrayList<Long> = ArrayList()

    init {
        // Ids passed in are ignored unless selection mode is on, so a non-selecting list always
        // starts with nothing selected.
        if (selectMode && givenSelectedIds != null) {
            selectedIds.addAll(givenSelectedIds)
        }
    }

    inner class InvoiceViewHolder(private val binding: ItemInvoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val context = binding.root.context

        init {
            // The position is read when the click happens, not when the holder is created, because
            // a recycled holder shows a different item later.
            binding.imgOptions.setOnClickListener {
                onShowOptionPopMenuListener.invoke(
                    binding.root,
                    binding.imgOptions,
                    list[absoluteAdapterPosition]
                )
            }
            if (selectMode) {
                binding.chk.visibility = View.VISIBLE
                // Setting isChecked in bind also fires this listener. bind sets it to exactly
                // whether the id is already in selectedIds, so that call neither adds nor removes
                // an id.
                binding.chk.setOnCheckedChangeListener { _, checked ->
                    val invoiceItem = list[absoluteAdapterPosition]
                    if (checked) {
                        if (!selectedIds.contains(invoiceItem.id))
                            selectedIds.add(invoiceItem.id)
                    } else
                        selectedIds.remove(invoiceItem.id)
                }
            } else {
                binding.chk.visibility = View.GONE
            }
            binding.root.setOnClickListener { v ->
                val visibility = binding.layoutMoreInfo.visibility
                val expended = visibility == View.VISIBLE

                // The transition must start before any visibility changes so that the expand or
                // collapse is animated.
                TransitionManager.beginDelayedTransition(binding.layoutMoreInfo)
                binding.txtInvoiceDateClosed.visibility =
                    if (expended) View.VISIBLE else View.GONE
                // Flipping the stored flag and then calling notifyItemChanged lets bind apply the
                // real visibilities. The date line set just above is overwritten by bind from this
                // flag.
                list[absoluteAdapterPosition].isExpended = !expended
                notifyItemChanged(absoluteAdapterPosition)
            }
            // type is fixed for the adapter, so these visibilities are set once per holder. bind
            // later also sets layoutCommissionPrice, which stays GONE for any type other than
            // INVOICE.
            when (type) {
                Type.ORDER -> {
                    binding.layoutCommissionPrice.visibility = View.GONE
                    binding.layoutDeposit.visibility = View.VISIBLE
                }

                Type.RECEIVED_ARTICLES -> {
                    binding.layoutCommissionPrice.visibility = View.GONE
                    binding.layoutVisitorDiscount.visibility = View.GONE
                    binding.layoutCalculatedDiscount.visibility = View.GONE
                    binding.layoutToPay.visibility = View.GONE
                }

                else -> {}
            }
        }

        fun bind(entity: InvoiceItem) {
            // DELIVERY_ARTICLE borrows the wastage colour and the return-from-sale background.
            // Unlisted types keep whatever styling the recycled view last had.
            when (entity.invoiceType) {
                InvoiceType.BUY, InvoiceType.ORDER_BUY -> {
                    binding.imgInvoiceType
                        .setColorFilter(ContextCompat.getColor(context, R.color.invoice_buy_color))
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_invoice_buy)
                }

                InvoiceType.SALE, InvoiceType.ORDER_SALE -> {
                    binding.imgInvoiceType
                        .setColorFilter(ContextCompat.getColor(context, R.color.invoice_sale_color))
                    binding.rootLayout.setBackgroundResource(R.drawable.bg_invoice_sale)
                }

                InvoiceType.RETURN_FROM_SALE -> {
                    binding.imgInvoiceType
                        .setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.invoice_return_from_sale_color
                            )
                        )
                    binding.rootLayout
                        .setBackgroundResource(R.drawable.bg_invoice_return_from_sale)
                }

                InvoiceType.WASTAGE -> {
                    binding.imgInvoiceType
                        .setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.invoice_wastage_color
                            )
                        )
                    binding.rootLayout
                        .setBackgroundResource(R.drawable.bg_invoice_wastage)
                }
                InvoiceType.DELIVERY_ARTICLE -> {
                    binding.imgInvoiceType
                        .setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.invoice_wastage_color
                            )
                        )
                    binding.rootLayout
                        .setBackgroundResource(R.drawable.bg_invoice_return_from_sale)
                }
                else -> {}
            }
            binding.txtTitle.text = entity.partyName
            binding.txtInvoiceNumber.text = entity.code
            // The !! throws if invoiceType is null. The same holds for the tax check below.
            binding.txtInvoiceType.text = getInvoiceTypeString(entity.invoiceType!!)
            binding.txtInvoiceDate.text = entity.date
            binding.txtInvoiceDateClosed.text = entity.date
            binding.txtCommissionPrice.setText(entity.commissionPrice)
            binding.txtTaxPrice.setText(entity.taxSum.toDoubleOrZero())
            binding.txtVisitorDiscount.setText(entity.visitorDiscount)
            binding.txtCalculatedDiscount.setText(entity.calculatedDiscount)
            binding.txtToPayPrice.setText(entity.remainPrice)
            binding.txtTotalAmount.setText(entity.totalAmount)
            binding.txtTotalPrice.setText(entity.totalPrice + entity.taxSum.toDoubleOrZero())
            binding.txtDeposit.setText(entity.depositAmount)
            if (selectMode)
                // The checkbox must be reset on every bind, or a recycled row would keep the
                // previous item's check state.
                binding.chk.isChecked = selectedIds.contains(list[absoluteAdapterPosition].id)
            binding.layoutMoreInfo.visibility = if (entity.isExpended) View.VISIBLE else View.GONE
            binding.txtInvoiceDateClosed.visibility =
                if (entity.isExpended) View.GONE else View.VISIBLE
            // Commission is shown only in INVOICE lists, and then only while the row is expanded.
            binding.layoutCommissionPrice.visibility =
                if (type == Type.INVOICE && entity.isExpended) View.VISIBLE else View.GONE
            // The tax row needs both tax to apply to this invoice type and the row to be expanded.
            binding.layoutTaxPrice.visibility =
                if (TaxUtils.isTaxInactive(entity.invoiceType!!).not() && entity.isExpended) View.VISIBLE else View.GONE

            binding.sentToServer.visibility =
                if (entity.isSentToServer && entity.isExpended) View.VISIBLE else View.GONE
        }

        /**
         * Maps each invoice type to its label. Order types share the label of their plain type,
         * and any type not listed gets default_type.
         */
        private fun getInvoiceTypeString(invoiceType: InvoiceType): String {
            val typeRes = when (invoiceType) {
                InvoiceType.BUY,
                InvoiceType.ORDER_BUY -> R.string.invoice_type_buy

                InvoiceType.SALE,
                InvoiceType.ORDER_SALE -> R.string.invoice_type_sale

                InvoiceType.RETURN_FROM_SALE -> R.string.invoice_type_return_from_sale
                InvoiceType.WASTAGE -> R.string.invoice_type_wastage
                InvoiceType.DELIVERY_ARTICLE -> R.string.invoice_type_received_articles

                else -> R.string.default_type
            }
            return binding.root.context.resources.getString(typeRes)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InvoiceViewHolder {
        val binding = ItemInvoiceBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return InvoiceViewHolder(binding)
    }

    /**
     * bind reads the item at the holder's own adapter position for the selection check, which
     * matches position here during a normal bind.
     */
    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    /**
     * The list was passed into the constructor and is cleared in place, so the caller's list
     * changes too. A null argument throws at the !!.
     */
    fun setNewList(invoiceList: List<InvoiceItem>?) {
        list.clear()
        list.addAll(invoiceList!!)
        // A full refresh is needed because the whole contents were replaced.
        notifyDataSetChanged()
    }

    /**
     * Merges ids without duplicating them. For example, selectedIds [1, 2] plus [2, 3] becomes [1,
     * 2, 3]. Nothing is removed here.
     */
    fun addAllToSelectedIds(selectedInvoices: ArrayList<Long>) {
        for (selectedInvoiceId in selectedInvoices) {
            if (!selectedIds.contains(selectedInvoiceId))
                selectedIds.add(selectedInvoiceId)
        }
        // A full rebind makes every visible checkbox reflect the merged selection.
        notifyDataSetChanged()
    }

    /**
     * Chooses which detail sections the rows show. INVOICE is the only type that can show
     * commission, ORDER shows the deposit, and RECEIVED_ARTICLES hides the discount, commission
     * and to-pay sections.
     */
    enum class Type {
        INVOICE, ORDER, RECEIVED_ARTICLES
    }
}
