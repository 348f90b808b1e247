/*
 * Lists report columns as checkable rows and writes each toggle straight back into the status of
 * the matching ReportColumnStatus in the list passed in. The caller reads the chosen columns from
 * that same list afterwards, and the adapter itself raises no change notifications.
 */
package ir.jalderia.distribution.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.ReportColumnStatus
import ir.jalderia.distribution.databinding.ItemReportColumnSettingBinding

class ReportColumnSettingAdapter(private val reportColumnsSetting: List<ReportColumnStatus>) : RecyclerView.Adapter<ReportColumnSettingAdapter.ReportColumnSettingVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportColumnSettingVH {
        val binding = ItemReportColumnSettingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ReportColumnSettingVH(binding)
    }

    override fun onBindViewHolder(holder: ReportColumnSettingVH, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return reportColumnsSetting.size
    }

    inner class ReportColumnSettingVH(private val binding: ItemReportColumnSettingBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val reportColumnStatus = reportColumnsSetting[position]

            // The root view is itself the checkable widget, holding both the text and the checked
            // state.
            binding.root.apply {
                // Drop the listener of a recycled view so it doesn't fire for its previous position
                setOnCheckedChangeListener(null)
                isChecked = reportColumnStatus.status
                text = reportColumnStatus.title

                // The write uses the position captured at bind time, so the list's order must not
                // change while it is shown.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    reportColumnsSetting[position].status = isChecked
                }
            }
        }
    }
}
