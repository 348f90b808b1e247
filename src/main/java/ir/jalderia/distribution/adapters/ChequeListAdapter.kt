/*
 * Shows cheques in a RecyclerView, one expandable card each. The adapter keeps the caller's
 * mutable list and refills that same object in setNewChequesList before redrawing everything. Each
 * holder fills its card from the cheque at its position and reports options-button taps to the
 * caller. When fromReport is true the options button is hidden, so the callback cannot be reached.
 */
package ir.jalderia.distribution.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.databinding.ChequeListItemBinding
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils

/** To update the list, use [setNewChequesList]*/
class ChequeListAdapter(
    private val chequeList: MutableList<Cheque>,
    private val fromReport: Boolean,
    private val onOptionsMenuSelected: (View, Cheque, position: Int) -> Unit
) : RecyclerView.Adapter<ChequeListAdapter.ChequeListVH>() {

    init {
        // Ids come from getItemId, which returns the position, so an id names a slot rather than a
        // particular cheque.
        setHasStableIds(true)
    }

    fun setNewChequesList(cheques: List<Cheque>?) {
        chequeList.clear()
        // The list is cleared first, so a null argument throws here and leaves the adapter empty.
        chequeList.addAll(cheques!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChequeListVH {
        return ChequeListVH(
            ChequeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChequeListVH, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return chequeList.size
    }

    override fun getItemId(position: Int): Long {
        // With three cheques the ids are 0, 1 and 2; after a new list is set, its first cheque
        // again gets id 0.
        return position.toLong()
    }

    inner class ChequeListVH(var binding: ChequeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // hide and un_hide cheque details clicked
            binding.btnCloseExpandViews.setOnClickListener {
                UIUtils.handleTransition(
                    binding.chequeCard, binding.hiddenViews,
                    binding.btnCloseExpandViews
                )
            }

            // passes the clicked view, its cheque and position to the options callback
            binding.btnOptions.setOnClickListener {
                // The listener is set once per holder, and the position is read at tap time, so it
                // sends whichever cheque is in that slot now.
                onOptionsMenuSelected(
                    it,
                    chequeList[absoluteAdapterPosition],
                    absoluteAdapterPosition
                )
            }
        }

        fun bind(position: Int) {
            val cheque = chequeList[position]

            binding.btnOptions.visibility = if (fromReport) View.GONE else View.VISIBLE
            // Numbering starts at 1, so the cheque at position 0 shows as 1.
            binding.chequeCount.text = (position + 1).toString()
            // Each bind runs a database load to get the bank title.
            binding.bankName.text = DB.bankDao.load(cheque.bankId).title
            binding.branchName.text = cheque.branchName
            binding.branchCode.text = cheque.branchCode
            binding.accountID.text = cheque.accountNo
            binding.chequeID.text = cheque.number
            binding.txtSayyadNumber.text = cheque.sayyadNo
            binding.issueDate.text = DateUtils.getPersianSmartDate(cheque.issueDate)
            binding.dueDate.text = DateUtils.getPersianSmartDate(cheque.dueDate)
            binding.chequeAmount.text = cheque.amount.toStringThousandPoint()
            // A null description hides the field, but an empty string still shows it.
            if (cheque.description != null) {
                binding.chequeDescription.visibility = View.VISIBLE
                binding.chequeDescription.text = cheque.description
            } else {
                binding.chequeDescription.visibility = View.GONE
            }
        }
    }

}
