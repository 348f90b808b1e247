/*
 * Shows settlement entries in a RecyclerView, where each row can be expanded into a detail section
 * and, in select mode, carries a checkbox. The adapter owns the row list and a list of selected
 * ids. setNewList replaces the rows and setSelectedIds merges ids in, and both redraw every row.
 * Each holder attaches its listeners once and finds its row through its adapter position when
 * clicked, so a click acts on the item shown at that moment. The expanded flag is stored on the
 * item itself, so it survives view recycling.
 */
package ir.jalderia.distribution.design.invoicelogic.settlement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemSettlementBinding
import ir.jalderia.distribution.enums.SettlementState
import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.toSafeDouble

class SettlementListAdapter(
    private val list: MutableList<SettlementItem>,
    private val selectMode: Boolean,
    initSelectedIds: ArrayList<Long>?,
    private val settlementInteractor: SettlementInteractor?)
    : RecyclerView.Adapter<SettlementListAdapter.SettlementViewHolder>() {

    /**
     * Receives the row's root view, the menu button view and the clicked item.
     */
    interface SettlementInteractor {
        fun onShowOptionPopMenuListener(root: View, optionsView: View, settlementItem: SettlementItem)
    }

    // Only created in select mode (or once ids are set explicitly)
    private var selectedIds: ArrayList<Long>? = null

    /**
     * A null initSelectedIds starts an empty selection; outside select mode the given ids are
     * ignored and selectedIds stays null.
     */
    init {
        if (selectMode) {
            selectedIds = ArrayList()
            if (initSelectedIds != null)
                selectedIds?.addAll(initSelectedIds)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementViewHolder {
        val binding = ItemSettlementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettlementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettlementViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the adapter's own list, not a copy, or null when not in select mode and
     * setSelectedIds was never called.
     */
    fun getSelectedIds(): ArrayList<Long>? = selectedIds

    /**
     * Empties the adapter's list before copying in the new rows, so the argument must be non-null;
     * the same list object is reused.
     */
    fun setNewList(settlementList: List<SettlementItem>?) {
        list.clear()
        list.addAll(settlementList!!)
        notifyDataSetChanged()
    }

    /**
     * Adds to the current selection instead of replacing it and skips ids already present; for
     * example, [1, 2] plus [2, 3] gives [1, 2, 3].
     */
    fun setSelectedIds(selectedSettlements: ArrayList<Long>) {
        if (selectedIds == null)
            selectedIds = ArrayList()

        selectedSettlements.forEach {
            if (!selectedIds!!.contains(it))
                selectedIds!!.add(it)
        }
        notifyDataSetChanged()
    }


    inner class SettlementViewHolder(private val binding: ItemSettlementBinding) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        init {
            // The item is read at click time through absoluteAdapterPosition, because this holder
            // is rebound to other rows; with no interactor, the click does nothing.
            binding.btnSettlementMenu.setOnClickListener {
                settlementInteractor?.onShowOptionPopMenuListener(binding.root, binding.btnSettlementMenu, list[absoluteAdapterPosition])
            }

            binding.chk.showOrGone(selectMode)

            if (selectMode) {
                // bind sets isChecked in code, which also fires this listener, but it sets it to
                // whether the id is already selected, so the add or remove then leaves the
                // selection unchanged. The !! holds because selectedIds exists whenever selectMode
                // is true.
                binding.chk.setOnCheckedChangeListener { _, isChecked ->
                    val id = list[absoluteAdapterPosition].id
                    if (isChecked) {
                        if (!getSelectedIds()!!.contains(id))
                            getSelectedIds()!!.add(id)
                    } else {
                        getSelectedIds()!!.remove(id)
                    }
                }
            }

            binding.root.setOnClickListener {
                // The detail section's visibility decides the new state; the flipped flag goes
                // onto the item, and the rebind from notifyItemChanged shows or hides the section
                // while the delayed transition animates it.
                val expanded = binding.layoutMoreInfo.visibility == View.VISIBLE
                TransitionManager.beginDelayedTransition(binding.layoutMoreInfo)
                list[absoluteAdapterPosition].isExpanded = !expanded
                notifyItemChanged(absoluteAdapterPosition)
            }
        }


        fun bind(settlementItem: SettlementItem) {
            binding.txtTitle.text = settlementItem.partyName
            binding.txtSettlementNumber.text = context.getString(R.string.lblSettlementNo, settlementItem.number)
            binding.txtSettlementType.text = settlementItem.settlementType.persianTitle.asString(context)
            binding.txtSettlementDate.text = settlementItem.date

            // The final amount is total minus discount; for example, "1000" and "150" show 1000,
            // 150 and 850.
            val totalAmountD = settlementItem.totalAmount.toSafeDouble()
            val discountD = settlementItem.discount.toSafeDouble()
            binding.txtTotalAmount.setText(totalAmountD)
            binding.txtDiscountAmount.setText(discountD)
            binding.txtFinalAmount.setText(totalAmountD - discountD)

            // The cash, POS and cheque amounts are shown as given, without parsing.
            binding.tvCashApproach.setText(settlementItem.cashPrice)
            binding.tvPosApproach.setText(settlementItem.posPrice)
            binding.tvChequeApproach.setText(settlementItem.chequePrice)
            binding.layoutMoreInfo.showOrGone(settlementItem.isExpanded)

            // Collapsed rows show the date here and expanded rows show the state title; state is
            // matched against enum ordinals, and any other value shows as offline.
            binding.txtSettlementDateOrStatus.text = if (settlementItem.isExpanded){
                when (settlementItem.state) {
                    SettlementState.CONFIRM.ordinal -> SettlementState.CONFIRM.persianTitle
                    SettlementState.ONLINE.ordinal -> SettlementState.ONLINE.persianTitle
                    else -> SettlementState.OFFLINE.persianTitle
                }
            } else
                settlementItem.date


            // Uses the same state mapping as the text, and a neutral header color when collapsed.
            binding.txtSettlementDateOrStatus.setTextColor(
                ContextCompat.getColor(
                    context, if (settlementItem.isExpanded) {
                        when (settlementItem.state) {
                            SettlementState.CONFIRM.ordinal -> R.color.green_light
                            SettlementState.ONLINE.ordinal -> R.color.colorAccent
                            else -> R.color.invoice_sale_color
                        }
                    } else {
                        R.color.itemHeaderContentColor
                    }
                )
            )

            if (selectMode)
                // Sets the checkbox from selectedIds, so a recycled view does not keep the
                // previous row's check.
                binding.chk.isChecked = getSelectedIds()!!.contains(list[absoluteAdapterPosition].id)

            // isPayout picks both the icon and the row background.
            binding.imgSettlementType.setImageResource(
                if (settlementItem.isPayout) R.drawable.vector_payment else R.drawable.vector_receipt
            )

            binding.rootLayout.setBackgroundResource(
                if (settlementItem.isPayout) R.drawable.bg_invoice_buy else R.drawable.bg_invoice_sale
            )

            // The cheque section is hidden only for PAYMENT type settlements.
            binding.layCheque.showOrGone(settlementItem.settlementType != SettlementType.PAYMENT)
        }
    }
}
