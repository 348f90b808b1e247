/*
 * Shows a list of Version items in a RecyclerView, one row per version with its name, a date
 * formatted by DateUtils, and up to three changelog blocks. Each block is inflated as its own
 * child view, with its first line in normal style and the following lines styled as secondary
 * text. A row click sends the item currently at that row's position to the onItemClicked callback.
 */
package ir.jalderia.distribution.design.versions.main.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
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

class Adapter(private val onItemClicked: (Version) -> Unit) : ListAdapter<Version, Adapter.ViewHolder>(object : DiffUtil.ItemCallback<Version>() {
    /**
     * Rows are matched by versionCode, so a changed version with the same code is updated in place
     * rather than replaced.
     */
    override fun areItemsTheSame(oldItem: Version, newItem: Version): Boolean {
        return oldItem.versionCode == newItem.versionCode
    }

    override fun areContentsTheSame(oldItem: Version, newItem: Version): Boolean {
        return oldItem == newItem
    }

}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemVersionsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ItemVersionsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Version): Unit = with(binding) {
            root.setOnClickListener {
                // Looks up the item by the holder's current position instead of using the bound
                // item, so the click follows list changes made after binding.
                onItemClicked(getItem(absoluteAdapterPosition))
            }
            tvVersion.text = item.versionName
            // Holders are recycled, so the previous item's changelog views must be cleared or they
            // would pile up under the new ones.
            versionContainer.removeAllViews()
            // Only the first three changelog blocks are shown
            val changeLogs = item.changelog?.split("\n\n")?.take(3)

            // A null date is passed on as null; otherwise the value is wrapped in a Date.
            tvDate.text = DateUtils.getPersianSmartDate(item.date?.let { Date(it) })


            changeLogs?.forEach {
                // Blank blocks are skipped but still count toward the three taken above; for
                // example, "a\n\n\n\nb" splits into "a", "" and "b", and only "a" and "b" are
                // shown.
                if (it.isNotBlank()) {
                    val versionChangeLogBinding =
                        ItemVersionPrevBinding.inflate(LayoutInflater.from(binding.root.context), versionContainer, false)

                    // Trimming first keeps leading or trailing newlines from producing empty
                    // lines.
                    val lines = it.trim().split("\n")
                    val builder = SpannableStringBuilder()

                    lines.forEachIndexed { index, line ->
                        val start = builder.length
                        // start is taken before the separator, so each styled span also covers its
                        // leading newline. For "Fixes\n- a", the second line spans 5 to 9.
                        if (index > 0) builder.append("\n")
                        builder.append(line.trim())
                        val end = builder.length

                        // Lines after the first are shown smaller and in gray
                        if (index > 0) {
                            builder.setSpan(ForegroundColorSpan(Color.GRAY), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            builder.setSpan(RelativeSizeSpan(0.85f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                    versionChangeLogBinding.tvTitle.setText(builder, TextView.BufferType.SPANNABLE)
                    versionContainer.addView(versionChangeLogBinding.root)
                }
            }
        }
    }

}
