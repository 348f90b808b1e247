package ir.jalderia.distribution.design.note.task

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.databinding.ItemTaskAddButtonBinding
import ir.jalderia.distribution.databinding.ItemTaskBinding
import ir.jalderia.distribution.design.note.utils.NoteTextColor
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Task

/**
 * The checklist of a note: one row per task (done box and its text) and, last, a row that adds a
 * task. Each change is handed to the listeners; the tasks themselves are kept by the view model.
 */
class TaskAdapter(
    private val onTaskStateChangeListener: (task: Task, isComplete: Boolean) -> Unit,
    private val onTaskTextChange: (task: Task, text: String) -> Unit,
    private val onTaskTextFocusListener: (task: Task, position: Int) -> Unit,
    private val onAddTaskListener: () -> Unit
) : ListAdapter<Task, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Task>() {
    override fun areItemsTheSame(oldItem: Task, newItem: Task) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Task, newItem: Task) =
        oldItem.text == newItem.text && oldItem.state == newItem.state && oldItem.textColor == newItem.textColor
}) {
    override fun getItemCount(): Int = super.getItemCount() + 1

    override fun getItemViewType(position: Int): Int =
        if (position == super.getItemCount()) TYPE_ADD else TYPE_TASK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ADD)
            AddViewHolder(ItemTaskAddButtonBinding.inflate(inflater, parent, false))
        else
            TaskViewHolder(ItemTaskBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TaskViewHolder) holder.bind(getItem(position))
    }

    /**
     * Colours the text of the task shown at pos, once the view model has stored the colour.
     */
    fun changeTextTaskColor(task: Task, color: NoteTextColor, pos: Int) {
        if (pos in 0 until currentList.size && currentList[pos].id == task.id) {
            currentList[pos].textColor = color.name
            notifyItemChanged(pos)
        }
    }

    inner class TaskViewHolder(private val binding: ItemTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        private var task: Task? = null

        init {
            binding.checkboxTask.setOnCheckedChangeListener { _, isChecked ->
                val t = task ?: return@setOnCheckedChangeListener
                if (t.state != isChecked) onTaskStateChangeListener(t, isChecked)
            }
            binding.editTextTask.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val t = task ?: return
                    val text = s?.toString() ?: ""
                    if (binding.editTextTask.hasFocus() && text != t.text) onTaskTextChange(t, text)
                }
            })
            binding.editTextTask.setOnFocusChangeListener { _, hasFocus ->
                val t = task ?: return@setOnFocusChangeListener
                if (hasFocus) onTaskTextFocusListener(t, bindingAdapterPosition)
            }
        }

        fun bind(item: Task) {
            task = null
            binding.checkboxTask.isChecked = item.state
            binding.editTextTask.setText(item.text)
            val color = runCatching { NoteTextColor.valueOf(item.textColor ?: NoteTextColor.BLACK.name) }
                .getOrDefault(NoteTextColor.BLACK)
            binding.editTextTask.setTextColor(color.toColorInt(binding.root.context))
            task = item
        }
    }

    inner class AddViewHolder(binding: ItemTaskAddButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.tvAddItem.setOnClickListener { onAddTaskListener() }
        }
    }

    companion object {
        private const val TYPE_TASK = 0
        private const val TYPE_ADD = 1
    }
}
