/*
 * Feeds image sources given as strings to a slider view and loads each one into the item's root
 * view with Glide. renewItems swaps in the caller's list, while addItem and deleteItem change the
 * current list in place, and each change redraws every item. Images skip both Glide's memory and
 * disk caches, so every bind loads the source again. A default drawable is shown while loading and
 * on error.
 */
package ir.jalderia.distribution.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.smarteist.autoimageslider.SliderViewAdapter

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemPartyImageBinding

class ImageSliderAdapter(private val context: Context) :
    SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH>() {

    private var mSliderItems: MutableList<String> = mutableListOf()

    fun renewItems(sliderItems: MutableList<String>) {
        // The caller's list object is kept, so later addItem or deleteItem calls also change that
        // list.
        mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // A position outside the list throws IndexOutOfBoundsException.
        mSliderItems.removeAt(position)
        notifyDataSetChanged()
    }

    fun addItem(sliderItem: String) {
        mSliderItems.add(sliderItem)
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = mSliderItems[position]

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        return SliderAdapterVH(
            ItemPartyImageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        viewHolder.bind(position)
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }

    inner class SliderAdapterVH(private var binding: ItemPartyImageBinding) : ViewHolder(binding.root) {
        fun bind(position: Int) {
            val sliderItem = mSliderItems[position]
            Glide.with(context)
                .load(sliderItem)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.vector_default_image)
                .error(R.drawable.vector_default_image)
                .fitCenter()
                .into(binding.root)
        }
    }
}
