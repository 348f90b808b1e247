/*
 * Shows a list of items, each with a title and a value, and tracks one selected row. Clicking a
 * row updates selectedItemPosition and rebinds both the old and the new row. bind() then sets each
 * row's selected state by comparing its index with that position. The position is public, so
 * callers can read the user's choice.
 */
package ir.jalderia.distribution.design.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.databinding.ItemDialogListBinding
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel

/**
 * A selectedItemPosition of -1 means no row is selected.
 */
class DialogListAdapter(
    private val data: List<DialogListItemModel>,
    var selectedItemPosition: Int
) : RecyclerView.Adapter<DialogListAdapter.PriceViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val itemBinding = ItemDialogListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PriceViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    inner class PriceViewHolder(var binding: ItemDialogListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Rebinding the previous row clears its highlight. This is skipped for -1 because
                // no such row exists.
                if (selectedItemPosition != -1) {
                    notifyItemChanged(selectedItemPosition)
                }
                // Example: with row 2 selected, tapping row 5 rebinds rows 2 and 5, and only row 5
                // ends up selected.
                selectedItemPosition = absoluteAdapterPosition
                notifyItemChanged(selectedItemPosition)
            }
        }

        fun bind(model: DialogListItemModel, index: Int) {

            binding.run {
                txtTitle.text = model.title
                txtValue.text = model.value.toString()

                // When the position is -1, the row's selected state is left as it was.
                if (selectedItemPosition != -1)
                    root.isSelected = selectedItemPosition == index
            }
        }
    }

}
