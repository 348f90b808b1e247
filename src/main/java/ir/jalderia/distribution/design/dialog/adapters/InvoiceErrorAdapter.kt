/*
 * Fills each row of an invoice error dialog list from an InvoiceError, and the dialog type held in
 * `type` decides which titles, value cells and groups the row shows. onCreateViewHolder inflates
 * the item binding, and onBindViewHolder passes the position to InvoiceErrorVH.bind, which reads
 * that entity and runs the matching branch. The price types and the out-of-range inventory types
 * show value1 with two limit cells through bindLimitCells. The insufficient-inventory types hide
 * groupLay3 and show two values. ZERO_ARTICLE_PRICE hides every value group. Because `type` is a
 * plain var and nothing here calls notify, a new type reaches only rows bound after the change.
 */
package ir.jalderia.distribution.design.dialog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemInvoiceErrorBinding
import ir.jalderia.distribution.design.InvoiceError
import ir.jalderia.distribution.design.dialog.NoStockDialog
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower

/**
 * One adapter shows one kind of error layout at a time, because every row reads the same `type`
 * when it is bound.
 */
class InvoiceErrorAdapter(
    private val context: Context,
    private var entities: List<InvoiceError>,
    var type: NoStockDialog.InvoiceDialogType
) : RecyclerView.Adapter<InvoiceErrorAdapter.InvoiceErrorVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceErrorVH {
        val binding = ItemInvoiceErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvoiceErrorVH(binding)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun onBindViewHolder(holder: InvoiceErrorVH, position: Int) {
        holder.bind(position)
    }

    inner class InvoiceErrorVH(private val binding: ItemInvoiceErrorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // RecyclerView passes positions from 0 up to getItemCount minus one, so this index
            // stays within entities.
            val entity = entities[position]

            binding.txtArticleName.text = entity.articleName

            // Any other type sets only txtArticleName, and every other view keeps its inflated or
            // last-bound state.
            when (type) {
                NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ATTR_PRICE -> {
                    // A null attrName becomes an empty string, so the text a recycled row held
                    // before is still replaced.
                    binding.txtAttrName.text = entity.attrName ?: ""
                    binding.txtTitle1.text = context.getString(R.string.txtSelectedPriceTitle)
                    binding.txtTitle2.text = context.getString(R.string.txtMinPriceTitle)
                    binding.txtTitle3.text = context.getString(R.string.txtMaxPriceTitle)
                    binding.txtValue1.setText(entity.value1)
                    bindLimitCells(entity)
                }

                NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ARTICLE_PRICE -> {
                    // The article-level branches hide the attribute name view instead of filling
                    // it.
                    binding.txtAttrName.visibility = View.GONE
                    binding.txtTitle1.text = context.getString(R.string.txtSelectedPriceTitle)
                    binding.txtTitle2.text = context.getString(R.string.txtMinPriceTitle)
                    binding.txtTitle3.text = context.getString(R.string.txtMaxPriceTitle)
                    binding.txtValue1.setText(entity.value1)
                    bindLimitCells(entity)
                }

                // As in the article inventory branch, value2 and value3 give way to str_tree_line
                // when value1 passes isNullOrZeroLower. txtTitle1 is not set in the inventory branches.
                NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ATTR_INVENTORY -> {
                    binding.txtAttrName.text = entity.attrName ?: ""
                    binding.txtTitle2.text = context.getString(R.string.txtMinInventoryTitle)
                    binding.txtTitle3.text = context.getString(R.string.txtMaxInventoryTitle)
                    binding.txtValue1.setText(entity.value1)
                    bindLimitCells(entity)
                }

                NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ARTICLE_INVENTORY -> {
                    binding.txtAttrName.visibility = View.GONE
                    binding.txtTitle2.text = context.getString(R.string.txtMinInventoryTitle)
                    binding.txtTitle3.text = context.getString(R.string.txtMaxInventoryTitle)
                    binding.txtValue1.setText(entity.value1)
                    bindLimitCells(entity)
                }

                NoStockDialog.InvoiceDialogType.INSUFFICIENT_ATTR_INVENTORY -> {
                    // Only two values exist for insufficient stock, so the third group is hidden
                    // and txtTitle3 is never set.
                    binding.groupLay3.visibility = View.GONE
                    binding.txtAttrName.text = entity.attrName ?: ""
                    // This one title covers the second cell, and txtTitle1 keeps its inflated
                    // text.
                    binding.txtTitle2.text = context.getString(R.string.str_article_inventory)
                    binding.txtValue1.setText(entity.value1)
                    binding.txtValue2.setText(entity.value2)
                }

                NoStockDialog.InvoiceDialogType.INSUFFICIENT_ARTICLE_INVENTORY -> {
                    binding.txtAttrName.visibility = View.GONE
                    binding.groupLay3.visibility = View.GONE
                    binding.txtTitle2.text = context.getString(R.string.str_article_inventory)
                    binding.txtValue1.setText(entity.value1)
                    binding.txtValue2.setText(entity.value2)
                }

                // Only the article name is filled here, because none of value1, value2 or value3
                // is used for a zero price.
                NoStockDialog.InvoiceDialogType.ZERO_ARTICLE_PRICE -> {
                    binding.txtAttrName.visibility = View.GONE
                    binding.groupLay1.visibility = View.GONE
                    binding.groupLay2.visibility = View.GONE
                    binding.groupLay3.visibility = View.GONE
                }

                else -> {}
            }
        }

        /** value2 and value3, or str_tree_line in both when value1 passes isNullOrZeroLower. */
        private fun bindLimitCells(entity: InvoiceError) {
            // The caller sets txtValue1 before this call, so value1 stays visible even when both
            // limits are replaced.
            if (entity.value1.isNullOrZeroLower()) {
                binding.txtValue2.text = context.getString(R.string.str_tree_line)
                binding.txtValue3.text = context.getString(R.string.str_tree_line)
            } else {
                binding.txtValue2.setText(entity.value2)
                binding.txtValue3.setText(entity.value3)
            }
        }
    }
}
