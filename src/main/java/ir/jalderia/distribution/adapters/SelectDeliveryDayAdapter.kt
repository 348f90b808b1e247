/*
 * Single-choice list of delivery days where tapping a row selects it and tapping it again clears
 * the selection. selectedItemPos holds the chosen index, with -1 meaning nothing is chosen, and
 * each tap reports the chosen day or null through onItemClick.
 */
package ir.jalderia.distribution.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.databinding.ItemSelectDeliveryDayBinding
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay

class SelectDeliveryDayAdapter(
    private val deliveryDays: List<MetricDeliveryDay>,
    initSelectedMetricDeliveryDay: MetricDeliveryDay?,
    private val onItemClick: (metricDeliveryDay: MetricDeliveryDay?) -> Unit,
) : RecyclerView.Adapter<SelectDeliveryDayAdapter.SelectDeliveryDayVH>() {

    /**
     * -1 means no day is selected.
     */
    private var selectedItemPos = -1

    /**
     * Preselects the first day whose uniqueCode matches the given one; a null argument or no match
     * leaves nothing selected.
     */
    init {
        initSelectedMetricDeliveryDay?.also {
            for (index in deliveryDays.indices) {
                if (deliveryDays[index].uniqueCode == it.uniqueCode) {
                    selectedItemPos = index
                    break
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectDeliveryDayVH {
        val binding = ItemSelectDeliveryDayBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SelectDeliveryDayVH(binding)
    }

    override fun getItemCount() = deliveryDays.size

    override fun onBindViewHolder(holder: SelectDeliveryDayVH, position: Int) {
        holder.bind(position)
    }

    inner class SelectDeliveryDayVH(private val binding: ItemSelectDeliveryDayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {

            val metricDeliveryDay: MetricDeliveryDay = deliveryDays[position]

            binding.root.apply {
                text = metricDeliveryDay.deliveryTime
                setOnClickListener {
                    val oldSelectedItemPos = selectedItemPos
                    // Example: with 2 selected, tapping 5 makes it 5, redraws rows 2 and 5, and
                    // reports day 5. Tapping 5 again sets -1, redraws only 5, and reports null.
                    selectedItemPos = if (selectedItemPos == position) -1 else position
                    // Both the old and the new row are redrawn so the highlight moves without
                    // refreshing the whole list.
                    if (oldSelectedItemPos != -1)
                        notifyItemChanged(oldSelectedItemPos)

                    if (selectedItemPos != -1)
                        notifyItemChanged(selectedItemPos)

                    if (selectedItemPos == -1) {
                        onItemClick(null)

                    } else {

                        onItemClick(metricDeliveryDay)
                    }
                }

                // Set on every bind, so a recycled row shows the highlight only when it is the
                // selected position.
                isSelected = position == selectedItemPos
            }


        }
    }

}
