/*
 * Shows notes in a RecyclerView. Each row has a title, a done mark, up to three task previews, a
 * date, a pin icon and a popup menu for pin, unpin and delete. ListAdapter diffs each new list
 * against the old one using the callback below. Row click, pin change and delete are passed out
 * through the three constructor callbacks. The adapter never edits its own list, so the owner must
 * submit an updated list for a change to show.
 */
package ir.jalderia.distribution.design.note.note

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemNoteBinding
import ir.jalderia.distribution.databinding.ItemTaskPrevBinding
import ir.jalderia.distribution.databinding.NoteMenuBinding
import ir.jalderia.distribution.design.note.utils.NoteTextColor
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Note
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import ir.jalderia.distributionrestaurantlibrary.utils.visible
import java.util.Date

class NoteAdapter(
    private val onItemClicked: (noteId: Long, noteTitle: String) -> Unit,
    private val onItemPinState: (noteId: Long, position: Int, pin: Boolean) -> Unit,
    private val onItemDelete: (note: Note, position: Int) -> Unit
) : ListAdapter<Note, NoteAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Note>() {
    /**
     * Rows are matched by note id, so a note that moves keeps its row and is not treated as a new
     * one.
     */
    override fun areItemsTheSame(oldItem: Note, newItem: Note): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only the title and pin state count as content. A note whose tasks or date alone changed is
     * treated as unchanged.
     */
    override fun areContentsTheSame(oldItem: Note, newItem: Note): Boolean {
        return oldItem.title == newItem.title && oldItem.pinned == newItem.pinned
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val v = ItemNoteBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemNoteBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Note) {
            binding.root.setOnClickListener {
                onItemClicked(item.id, item.title)
            }

            // Recycled rows still hold the previews of their last note, so these must be cleared
            // first or they would pile up.
            binding.taskContainer.removeAllViews()
            binding.tvNoteTitle.text = item.title

            // The done mark is hidden while any task is still open
            if (item.taskList.any { !it.state }) {
                // With an empty task list, any() returns false and the mark is shown. One open
                // task among several hides it.
                binding.icCheckbox.gone()
            } else {
                binding.icCheckbox.visible()
            }

            // Preview of the first three tasks
            item.taskList.take(3).forEach { task ->
                val taskBinding = ItemTaskPrevBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.taskContainer,
                    false
                )

                // Relative placement puts the checkbox on the end side, which is left in RTL and
                // right in LTR.
                taskBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0,
                    if (task.state) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_normal_grey,
                    0
                )
                taskBinding.tvTitle.text = task.text

                // A null color falls back to BLACK's name. An unknown name makes valueOf throw,
                // and runCatching turns that into BLACK too.
                val tc = kotlin.runCatching {
                    NoteTextColor.valueOf(task.textColor ?: NoteTextColor.BLACK.name)
                }.getOrDefault(NoteTextColor.BLACK)
                taskBinding.tvTitle.setTextColor(tc.toColorInt(binding.root.context))

                binding.taskContainer.addView(taskBinding.root)
            }
            // modifyDate is read as epoch milliseconds by the Date constructor.
            binding.tvDate.text = DateUtils.getPersianSmartDate(Date(item.modifyDate))
            // A null drawable removes a pin icon left from a recycled row.
            val dr = if (!item.pinned) null else ContextCompat.getDrawable(
                binding.root.context, R.drawable.ic_pinned
            )
            binding.tvNoteTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dr, null)
            binding.imgMenu.setOnClickListener {
                val mb = NoteMenuBinding.inflate(LayoutInflater.from(binding.root.context))
                // A focusable popup takes key and touch focus, so Back or a tap outside closes it.
                val p = PopupWindow(mb.root, WRAP_CONTENT, WRAP_CONTENT, true)
                p.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        it.resources,
                        R.drawable.bg_round_rectangle_white,
                        null
                    )
                )
                p.elevation = DensityUtils.dpToPx(10).toFloat()

                (if (item.pinned) mb.menuNoteUnpin else mb.menuNotePin).visible()

                mb.menuNotePin.setOnClickListener {
                    // The position is read at click time, so it matches where the row is now, not
                    // where it was bound. The note itself is the one captured at bind time.
                    onItemPinState(item.id, absoluteAdapterPosition, true)
                    p.dismiss()
                    // Asks for this row to be bound again from whatever item the list holds at
                    // that position.
                    notifyItemChanged(absoluteAdapterPosition)
                }
                mb.menuNoteUnpin.setOnClickListener {
                    onItemPinState(item.id, absoluteAdapterPosition, false)
                    p.dismiss()
                    notifyItemChanged(absoluteAdapterPosition)
                }
                // Delete does not notify the adapter, so removing the row is left to the
                // callback's owner.
                mb.menuNoteDelete.setOnClickListener {
                    onItemDelete(item, absoluteAdapterPosition)
                    p.dismiss()
                }

                // The popup opens below the menu icon with no offset.
                p.showAsDropDown(it, 0, 0)
            }
        }
    }
}
