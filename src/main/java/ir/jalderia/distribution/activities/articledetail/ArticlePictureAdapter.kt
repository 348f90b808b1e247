/*
 * Feeds a card slider with one image per file path, loading each from its path with Glide on every
 * bind. Memory and disk caches are bypassed, and a grey camera drawable stands in while loading
 * and on failure. Taps on a non-empty path report the position through the single-method listener,
 * while an empty path makes the card unclickable. With more than one image, a touch-down asks the
 * view two levels up not to intercept, so swipes move this slider instead of the enclosing pager.
 */
package ir.jalderia.distribution.activities.articledetail

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.islamkhsh.CardSliderAdapter
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ArticlePicturesLayoutBinding

class ArticlePictureAdapter(
    private val context: Context,
    private val imagePaths: List<String>,
    private val onArticleImageClickListener: OnArticleImageClickListener
) :
    CardSliderAdapter<ArticlePictureAdapter.ArticlePictureVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticlePictureVH {

        val binding = ArticlePicturesLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // Replaces the inflated layout params so each card fills the slider in both directions.
        binding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        return ArticlePictureVH(binding)
    }

    override fun getItemCount(): Int = imagePaths.size

    override fun getItemId(position: Int): Long {
        // Ids are just positions; imagePaths is a fixed list, so they stay consistent for this
        // adapter.
        return position.toLong()
    }

    override fun bindVH(holder: ArticlePictureVH, position: Int) {

        holder.bind(position)
    }

    inner class ArticlePictureVH(private val binding: ArticlePicturesLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {

            val filePath = imagePaths[position]
            // With both caches skipped, each bind reads the file again, so new content at an
            // unchanged path still shows.
            Glide.with(context)
                .load(filePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.vector_grey_camera)
                .error(R.drawable.vector_grey_camera)
                .into(binding.imgDetailArticleImage)

            if (filePath.isNotEmpty()) {

                binding.root.setOnClickListener {

                    onArticleImageClickListener.onArticleImageClick(position)
                }
            } else {

                // Holders are recycled, so a listener left over from a previously bound path must
                // be cleared explicitly.
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
            }

            // this code will prevent touch event from going to pager
            if (itemCount > 1) {
                // Only attached with several images; a single image leaves swipes to the outer
                // pager.
                binding.root.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN)
                        v.parent.parent.requestDisallowInterceptTouchEvent(true)
                    // Returning false leaves the event unconsumed, so the click listener above
                    // still fires.
                    return@setOnTouchListener false
                }
            }
        }
    }
    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnArticleImageClickListener
    {
        fun onArticleImageClick(position: Int)
    }
}
