/*
 * Shows each Version as a row whose changelog text is split into blocks at blank lines, with one
 * child view inflated per block. The first line of each block keeps its normal style. Row identity
 * for list diffing comes from versionCode alone, and row content is compared with Version's
 * equals. ListAdapter computes the diff and calls onCreateViewHolder and onBindViewHolder, which
 * hands the current item to ViewHolder.bind.
 */
package ir.jalderia.distribution.design.versions.btmsheet.adapter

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

import ir.jalderia.distribution.databinding.ItemBtmVersionBinding
import ir.jalderia.distribution.databinding.ItemVersionPrevBinding
import ir.jalderia.distribution.design.versions.utils.Version

class VersionBtmAdapter :
    ListAdapter<Version, VersionBtmAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Version>() {
        override fun areItemsTheSame(oldItem: Version, newItem: Version): Boolean {
            // Two items with the same versionCode count as one row, so a changed changelog rebinds
            // the existing row rather than inserting a new one.
            return oldItem.versionCode == newItem.versionCode
        }

        override fun areContentsTheSame(oldItem: Version, newItem: Version): Boolean {
            return oldItem == newItem
        }

    }) {

    inner class ViewHolder(private val binding: ItemBtmVersionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Version) {

            // Holders are recycled, so blocks from a previously bound item must be cleared first,
            // or they would pile up under the new item's blocks.
            binding.versionContainer.removeAllViews()
            // A null changelog gives null here, so the row shows no blocks. For example,
            // "1.2\nfix\n\n1.1\nadd" yields two blocks.
            val versions = item.changelog?.split("\n\n")
            versions?.forEach { version ->
                if (version.isBlank()) return@forEach

                // The view is inflated without attaching, so parent layout params apply; it is
                // added explicitly once its text is set.
                val itemBinding =
                    ItemVersionPrevBinding.inflate(
                        LayoutInflater.from(binding.root.context),
                        binding.versionContainer,
                        false
                    )

                // Trimming first stops a block that starts with a newline from producing an empty
                // first line that would get the normal style.
                val lines = version.trim().split("\n")
                val builder = SpannableStringBuilder()

                lines.forEachIndexed { index, line ->
                    val start = builder.length
                    if (index > 0) builder.append("\n") // اضافه کردن خط جدید فقط اگر ضروری باشد
                    builder.append(line.trim())
                    // For later lines, start was taken before the "\n" was appended, so the span
                    // also covers that newline. Example: after "1.2" (length 3), appending "\nfix"
                    // gives start 3 and end 7.
                    val end = builder.length

                    // خطوط بعد از خط اول، کوچک‌تر و کمرنگ‌تر نمایش داده می‌شوند
                    if (index > 0) {
                        // EXCLUSIVE_EXCLUSIVE keeps the next appended line from being pulled into
                        // this span at its end boundary.
                        builder.setSpan(
                            ForegroundColorSpan(Color.GRAY),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            RelativeSizeSpan(0.85f),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                // The SPANNABLE buffer type keeps the spans as a Spannable inside the TextView.
                itemBinding.tvTitle.setText(builder, TextView.BufferType.SPANNABLE)

                binding.versionContainer.addView(itemBinding.root)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBtmVersionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
