/*
 * Shows a card slider whose pages are ready-built view groups rather than data bound into inflated
 * widgets. Callers set plus mode with setPlus and pass items to renewItems, which replaces the
 * whole list and refreshes every page. Binding moves each item's own view into the holder's frame,
 * and only while plus mode is on.
 */
package ir.jalderia.distribution.print

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.islamkhsh.CardSliderAdapter
import ir.jalderia.distribution.R
import ir.jalderia.distribution.print.model.SliderItem

class SliderAdapter : CardSliderAdapter<SliderAdapter.SliderAdapterVH>() {

    private var mIsPlus = false
    private var mSliderItems:List<SliderItem> = ArrayList()

    fun renewItems(sliderItems: List<SliderItem>) {
        mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    fun getItem(position:Int):SliderItem = mSliderItems[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderAdapterVH {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_slider_layout_item, parent, false)
        return SliderAdapterVH(view)
    }

    override fun bindVH(holder: SliderAdapterVH, position: Int) {
        val sliderItem = mSliderItems[position]
        // The item's view is only attached in "plus" mode
        if (mIsPlus) {
            // Clear the recycled frame, then detach the item's view from any earlier parent,
            // because Android throws when adding a view that already has one.
            holder.imageSliderLayoutItem.removeAllViews()
            (sliderItem.viewGroup.parent as? ViewGroup)?.removeView(sliderItem.viewGroup)
            holder.imageSliderLayoutItem.addView(sliderItem.viewGroup)
        }
    }

    override fun getItemCount(): Int {
        return mSliderItems.size
    }

    inner class SliderAdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageSliderLayoutItem: FrameLayout = itemView.findViewById(R.id.image_slider_layout_item)
    }

    /**
     * No refresh happens here, so the flag takes effect only on the next bind, for example after
     * renewItems.
     */
    fun setPlus(plus: Boolean) {
        mIsPlus = plus
    }

}
