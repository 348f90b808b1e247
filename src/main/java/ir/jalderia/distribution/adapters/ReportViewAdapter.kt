/*
 * Shows report entries as cards with a title and an image, and hands each card's click to the
 * listener carried in its ReportView. The adapter keeps no state beyond the list it was given.
 */
package ir.jalderia.distribution.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.ReportView
import ir.jalderia.distribution.databinding.ItemReportViewBinding

class ReportViewAdapter(private val reportViews: List<ReportView>) : RecyclerView.Adapter<ReportViewAdapter.ReportViewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewViewHolder {
        val binding = ItemReportViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ReportViewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportViewViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return reportViews.size
    }

    inner class ReportViewViewHolder(private val binding: ItemReportViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val reportView = reportViews[position]

            binding.apply {
                txtItemReportView.text = reportView.title
                // imageId is used as a drawable resource id.
                imgItemReportView.setImageResource(reportView.imageId)
                // The listener is reassigned on every bind, so a recycled card never keeps the
                // previous report's action.
                cardItemReportView.setOnClickListener(
                    reportView.mOnClickListener
                )
            }
        }
    }
}
