/*
 * Lists articles with a radio button each, lets the user select one of them, and reports the
 * selected article through onSelectDtl. articles.first supplies the rows, and articles.second
 * chooses a box-based inventory display. lastSelectedPosition starts at 0, so the first row is
 * checked and reported as soon as it is bound. A click refreshes the old and new rows, and binding
 * the checked row calls onSelectDtl again. So the callback fires each time the selected row is
 * bound, including when it scrolls back into view.
 */
package ir.jalderia.distribution.design.dialog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemSelectArticleBinding
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.dataprovider.Settings

class SelectOneArticleAdapter(
    private val context: Context,
    private val articles: Pair<List<Article>, Boolean>,
    private val invoiceType: InvoiceType,
    private val onSelectDtl: (Article) -> Unit
) : RecyclerView.Adapter<SelectOneArticleAdapter.SelectOneArticleViewHolder>() {

    private var lastSelectedPosition = 0
    /**
     * This setting is read once when the adapter is created, so later changes to it reach only a
     * new adapter.
     */
    private val allowShowArticleStock = Settings.getBooleanValue("allowShowArticleStock")
    /**
     * When this is true, the inventory cell shows box amounts instead of unit inventory.
     */
    private val isCarton = articles.second

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectOneArticleViewHolder {
        return SelectOneArticleViewHolder(
            ItemSelectArticleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SelectOneArticleViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return articles.first.size
    }

    inner class SelectOneArticleViewHolder(private val binding: ItemSelectArticleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.rbArtivle.setOnClickListener {
                // notifyItemChanged only schedules rebinds, and they run after
                // lastSelectedPosition is updated below. So the old row binds unchecked and the
                // new row binds checked. If the same row is clicked again, it is simply rebound
                // and reported again.
                notifyItemChanged(lastSelectedPosition)
                notifyItemChanged(absoluteAdapterPosition)
                lastSelectedPosition = absoluteAdapterPosition
            }
            // A tap anywhere on the row goes through the radio button's listener, so both paths
            // select the row in the same way.
            binding.root.setOnClickListener { binding.rbArtivle.performClick() }
        }

        fun bind(position: Int) {
            val article = articles.first[position]

            // The check state is set on every bind because holders are recycled and may carry
            // another row's state.
            if (position == lastSelectedPosition) {
                binding.rbArtivle.isChecked = true
                onSelectDtl.invoke(article)
            } else
                binding.rbArtivle.isChecked = false

            if (allowShowArticleStock) {
                if (isCarton) {
                    binding.lblCatalogInventory.text = context.getString(R.string.label_inventory_box)
                    val boxAmount =
                        if (Utils.shouldShowBoxStore())
                            Utils.getAmountOfBoxStore(article)
                        else 0.0
                    binding.txtInventory.setText(boxAmount)
                } else {
                    binding.lblCatalogInventory.text = context.getString(R.string.label_inventory)
                    // Unit inventory is computed for this adapter's invoiceType, with null passed
                    // as the second argument.
                    val inventory = CalcArticleStore(invoiceType).getArticleInventory(article, null)
                    binding.txtInventory.setText(inventory)
                }
            } else
                binding.layoutInventory.visibility = View.GONE

            // An article without a group gets null text, which clears any title the recycled row
            // held before.
            binding.txtArticleGroup.text = article.articleGroup?.title
            binding.txtArticleTitle.text = article.title
        }
    }
}
