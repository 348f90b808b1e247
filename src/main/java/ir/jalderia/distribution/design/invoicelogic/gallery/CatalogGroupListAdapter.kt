/*
 * Lists gallery groups in a RecyclerView, drawing each row's title, highlight and selected-article
 * badge in bind. Row clicks, getSelectedItemForSearch and outside callers all go through select,
 * which updates selectedItemPos and selectedGalleryGroupId together, rebinds the old and new rows
 * and reports the chosen group to the listener. setNewList swaps in new contents and moves the
 * highlight to wherever the remembered id now sits.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemCatalogGroupBinding

/**
 * Shows the gallery groups with at most one selected. The selected row is tracked by position for
 * highlighting and by group id for getSelectedGalleryGroupId. setNewList rewrites the constructor's list
 * in place.
 */
class CatalogGroupListAdapter(
    private val galleryGroupList: MutableList<GalleryGroup>,
    private val onGalleryGroupClickListener: OnGalleryGroupClickListener
) :
    RecyclerView.Adapter<CatalogGroupListAdapter.GalleryGroupViewHolder>() {
    /**
     * Position of the highlighted row, or -1 for none; bind compares each row's position against
     * it, and setNewList re-finds it by id only when it is not -1.
     */
    private var selectedItemPos = -1
    /**
     * Id of the last group chosen through select; starts at 0 and is the id setNewList searches
     * for.
     */
    private var selectedGalleryGroupId = 0L

    interface OnGalleryGroupClickListener {
        fun onGalleryGroupClick(articleGroupItem: GalleryGroup?)
    }

    inner class GalleryGroupViewHolder(private val itemCategoryViewBinding: ItemCatalogGroupBinding) :
        RecyclerView.ViewHolder(itemCategoryViewBinding.getRoot()) {

        init {
            itemCategoryViewBinding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is being removed or the
                // adapter is changing, so such clicks are dropped instead of indexing the list
                // with -1.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION)
                    select(galleryGroupList[position].articleGroup.id!!)
            }
        }

        fun bind(position: Int, galleryGroup: GalleryGroup) {
            itemCategoryViewBinding.txtCategoryTitle.text = galleryGroup.title
            // A row is highlighted only when its position matches selectedItemPos, so select must
            // notify both the old and the new row for the highlight to move.
            itemCategoryViewBinding.root.isSelected = position == selectedItemPos
            if (galleryGroup.selectedArticlesCount > 0) {
                itemCategoryViewBinding.txtSelectedArticlesInCategory.visibility = View.VISIBLE
                // With the badge shown, the top padding uses _8sdp instead of normal_space, and
                // the other three sides stay normal_space.
                itemCategoryViewBinding.root.setPadding(
                    getDimension(R.dimen.normal_space),
                    getDimension(R.dimen._8sdp),
                    getDimension(R.dimen.normal_space),
                    getDimension(R.dimen.normal_space)
                )
                // Counts above 99 show the fixed string. Other counts print as a Double, so 3.0
                // shows as "3.0".
                if (galleryGroup.selectedArticlesCount > 99.0)
                    itemCategoryViewBinding.txtSelectedArticlesInCategory.text =
                        itemCategoryViewBinding.root.resources.getString(R.string.msg_more_than_99)
                else
                    itemCategoryViewBinding.txtSelectedArticlesInCategory.text =
                        galleryGroup.selectedArticlesCount.toString()
            } else {
                // Padding is set on both branches because a recycled holder keeps whatever padding
                // its previous row set.
                itemCategoryViewBinding.txtSelectedArticlesInCategory.visibility = View.GONE
                itemCategoryViewBinding.root.setPadding(
                    getDimension(R.dimen.normal_space),
                    getDimension(R.dimen.normal_space),
                    getDimension(R.dimen.normal_space),
                    getDimension(R.dimen.normal_space)
                )
            }
        }

        /**
         * Resources.getDimension returns pixels as a float, and toInt truncates, so 12.7 px
         * becomes 12.
         */
        private fun getDimension(id: Int): Int =
            itemCategoryViewBinding.root.context.resources.getDimension(id).toInt()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryGroupViewHolder =
        GalleryGroupViewHolder(
            ItemCatalogGroupBinding.inflate(LayoutInflater.from(parent.context))
        )

    override fun onBindViewHolder(holder: GalleryGroupViewHolder, position: Int) {
        holder.bind(position, galleryGroupList[position])
    }

    override fun getItemCount(): Int = galleryGroupList.size


    fun setNewList(newList : List<GalleryGroup>){
        galleryGroupList.clear()
        galleryGroupList.addAll(newList)
        if (selectedItemPos != -1)
            // indexOfFirst gives -1 when the selected group is missing from the new list, which
            // drops the highlight without calling the listener.
            selectedItemPos = galleryGroupList.indexOfFirst { it.articleGroup.id == selectedGalleryGroupId }
        notifyDataSetChanged()
    }

    // Returns the position of the selected group, or -1 when nothing is selected
    fun select(articleGroupId: Long): Int {
        // An id of -1 clears the selection: the old row is rebound and the listener receives null.
        if (articleGroupId != -1L) {
            for (index in 0 until galleryGroupList.size) {
                val id = galleryGroupList[index].articleGroup.id
                // The first group with a matching id wins. For example, with row 2 selected and
                // the id at row 5, rows 2 and 5 are notified, the listener gets row 5's group and
                // 5 is returned.
                if (id != null && id == articleGroupId) {
                    val old = selectedItemPos
                    selectedGalleryGroupId = articleGroupId
                    selectedItemPos = index
                    if (old != -1) notifyItemChanged(old)
                    notifyItemChanged(selectedItemPos)
                    onGalleryGroupClickListener.onGalleryGroupClick(galleryGroupList[index])
                    return index
                }
            }
        } else {
            val old = selectedItemPos
            selectedItemPos = -1
            if (old != -1) notifyItemChanged(old)
            onGalleryGroupClickListener.onGalleryGroupClick(null)
        }

        // Reached both after clearing and when no group has the id; an unknown id changes nothing
        // and does not call the listener.
        return -1
    }


    fun getSelectedGalleryGroupId() = selectedGalleryGroupId

    /**
     * Checks every group's code and calls select on each match, so each match fires the listener
     * and, with repeated codes, the last match stays selected; no match leaves the selection as it
     * was.
     */
    fun getSelectedItemForSearch(articleGroupCode: String) {
        for (index in galleryGroupList.indices) {
            if (articleGroupCode == galleryGroupList[index].articleGroup.code) {
                select(galleryGroupList[index].articleGroup.id!!)
            }
        }
    }


}
