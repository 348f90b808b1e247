/*
 * Shows each Version as a RecyclerView row with its name, its date and its changelog, which is
 * split into blocks at blank lines. The ListAdapter's diff callback matches rows by versionCode,
 * and treats a row's content as unchanged when Version's equals says so. On each bind, the row's
 * container is rebuilt with one inflated child per changelog block. In each child, the first line
 * is styled normally and every later line is gray and smaller.
 */
package ir.jalderia.distribution.design.versions.details.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.databinding.ItemVersionPrevBinding
import ir.jalderia.distribution.databinding.ItemVersionsBinding
import ir.jalderia.distribution.design.versions.utils.Version
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import java.util.Date

internal class Adapter : ListAdapter<Version, Adapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Version>() {
        override fun areItemsTheSame(oldItem: Version, newItem: Version): Boolean {
            // Items with the same versionCode count as the same row, so an edited changelog is
            // animated as an update rather than as a remove and an insert.
            return oldItem.versionCode == newItem.versionCode
        }

        override fun areContentsTheSame(oldItem: Version, newItem: Version): Boolean {
            // Relies on Version's own equals to decide whether the row needs rebinding.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVersionsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemVersionsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Version) {
            binding.tvVersion.text = item.versionName
            // Holders are recycled, so the previous item's block views must be cleared here, or
            // they would pile up under the new item.
            binding.versionContainer.removeAllViews()

            // For example, "A\nb\n\nC" gives the blocks "A\nb" and "C". A null changelog adds no
            // blocks, and empty pieces from extra blank lines are skipped.
            item.changelog?.split("\n\n")?.forEach { section ->
                if (section.isNotBlank()) {
                    val prevBinding = ItemVersionPrevBinding.inflate(
                        LayoutInflater.from(binding.root.context),
                        binding.versionContainer,
                        false
                    )

                    val lines = section.trim().split("\n")
                    val spannable = android.text.SpannableStringBuilder()

                    lines.forEachIndexed { index, line ->
                        val start = spannable.length

                        // جداکننده خط
                        if (index > 0) spannable.append("\n")

                        spannable.append(line.trim())

                        // خطوط بعدی رنگی و کوچک‌تر
                        if (index > 0) {
                            spannable.setSpan(
                                ForegroundColorSpan(Color.GRAY),
                                start,
                                spannable.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                RelativeSizeSpan(0.85f),
                                start,
                                spannable.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    // SPANNABLE keeps the color and size spans attached to the text.
                    prevBinding.tvTitle.setText(spannable, TextView.BufferType.SPANNABLE)
                    binding.versionContainer.addView(prevBinding.root)
                }
            }

            // The date is passed to Date(long), which reads it as milliseconds since the epoch. A
            // null date passes null on.
            binding.tvDate.text = DateUtils.getPersianSmartDate(item.date?.let { Date(it) })
        }
    }

}
