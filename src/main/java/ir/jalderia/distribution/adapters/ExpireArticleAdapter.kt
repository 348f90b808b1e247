/*
 * ListAdapter diffs each submitted list with the callback below, matching rows by id and rebinding
 * a row when its item is no longer equal. Each row shows the lot name on the left and its
 * formatted amount on the right.
 */
package ir.jalderia.distribution.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.databinding.ItemArticleExpireBinding
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPointWithoutRound

/**
 * Lists the expiry lots of an article: the lot name on one side and its amount on the other.
 */
class ExpireArticleAdapter : ListAdapter<ExpireArticle, ExpireArticleAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<ExpireArticle>() {
        /**
         * With the same id, a changed name or amount is shown as an update of that row rather than
         * as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: ExpireArticle, newItem: ExpireArticle) = oldItem.id == newItem.id
        /**
         * This relies on ExpireArticle's equals.
         */
        override fun areContentsTheSame(oldItem: ExpireArticle, newItem: ExpireArticle) = oldItem == newItem
    }
) {

    class ViewHolder(private val binding: ItemArticleExpireBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ExpireArticle) {
            binding.leftTitle.text = item.name
            binding.rightTitle.text = item.amount.toStringThousandPointWithoutRound()
        }
    }

    // attachToParent is false because RecyclerView adds the row view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemArticleExpireBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))
}
