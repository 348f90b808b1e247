/*
 * Shows article image thumbnails from path strings and marks one as selected through the root
 * view's isSelected. mPosition holds the selected index. setImageSelected changes it from outside
 * and rebinds every row, while a row click reports its position to itemClickListener and refreshes
 * only the old and new rows. Each image is loaded by Glide with caching off, and the grey camera
 * drawable is shown while it loads and when loading fails.
 */
package ir.jalderia.distribution.design.dialog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemArticleImageBinding

class ShowArticleImagesAdapter(
    val context: Context,
    private val imagePaths: List<String>,
    private var mPosition: Int,
    val itemClickListener: (Int) -> Unit
) : RecyclerView.Adapter<ShowArticleImagesAdapter.ShowArticleImagesViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShowArticleImagesViewHolder {
        return ShowArticleImagesViewHolder(
            ItemArticleImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ShowArticleImagesViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return imagePaths.size
    }

    /**
     * Every row is rebound because the previously selected index is not tracked separately here.
     */
    fun setImageSelected(currentPosition: Int) {
        mPosition = currentPosition
        notifyDataSetChanged()
    }

    inner class ShowArticleImagesViewHolder(val binding: ItemArticleImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {

            // With both memory and disk caching skipped, every bind reads the image from its path
            // again.
            Glide.with(context)
                .load(imagePaths[position])
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.vector_grey_camera)
                .fitCenter()
                .error(R.drawable.vector_grey_camera)
                .into(binding.imgItemArticleImage)

            binding.root.apply {
                isSelected = position == mPosition
                // The listener captures the position at bind time. The rebinds it triggers run
                // after mPosition is set to that position, so only the clicked row ends up with
                // isSelected true.
                setOnClickListener {
                    itemClickListener.invoke(position)
                    notifyItemChanged(mPosition)
                    notifyItemChanged(position)
                    mPosition = position
                }
            }
        }
    }

}
