/*
 * Shows one note's editable title and its task list. Every user action goes to TaskVm through
 * interact, and the screen is redrawn from the view model's uiState and uiEvent flows.
 * onViewCreated gives the view model the note id before asking for tasks, then wires the adapter,
 * the debounced title, the delete dialog, and the pin and color buttons. Task text edits are held
 * per Task object and saved after a 2 s pause. onDestroyView cancels those waits and writes any
 * unsaved text straight to DB.taskDao.
 */
package ir.jalderia.distribution.design.note.task

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.databinding.DialogConfirmDeleteNoteBinding
import ir.jalderia.distribution.databinding.FragmentTaskBinding
import ir.jalderia.distribution.design.note.utils.NoteTextColor
import ir.jalderia.distribution.design.note.utils.textChanges
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Task
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import java.util.Date
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class TaskFr : Fragment(R.layout.fragment_task) {
    private lateinit var binding: FragmentTaskBinding
    private lateinit var adapter: TaskAdapter
    private val viewModel: TaskVm by viewModels()
    /**
     * Keys are compared by reference, not equals, so two Task objects with equal fields each get
     * their own pending save job.
     */
    private val taskTextJobs = IdentityHashMap<Task, Job>()
    /**
     * Holds the latest unsaved text per task. An entry is removed only when its job finishes, so
     * whatever is left here is written by onDestroyView.
     */
    private val pendingTaskTexts = IdentityHashMap<Task, String>()

    /**
     * If newInstance got a null noteId, the key is absent and getLong returns its default of 0.
     */
    private val noteId: Long by lazy {
        requireArguments().getLong(ARG_NOTE_ID)
    }

    private val noteTitle: String by lazy {
        requireArguments().getString(ARG_NOTE_TITLE, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTaskBinding.bind(view)

        // The note id is sent before FetchTasks, so the view model knows the note before it is
        // asked for tasks.
        viewModel.interact(TaskVm.Action.UpdateNoteId(noteId))
        viewModel.interact(TaskVm.Action.FetchTasks)
        // Must run before the adapter is attached and before collectFlow calls submitList, because
        // the lateinit adapter would throw if it were read first.
        setupAdapter()

        // Bound to the view lifecycle. It pops the back stack itself and then tells the view
        // model.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
            viewModel.interact(TaskVm.Action.BackPressed)
        }

        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext())

        // Sends a title only after 500 ms without typing, and skips blank text and repeats. Typing
        // "ab" and then clearing it never sends an empty title.
        lifecycleScope.launch {
            binding.etNoteTitle.textChanges()
                .debounce(500)
                .filter { !it.isNullOrBlank() }
                .distinctUntilChanged()
                .collect { newTitle ->
                    // Replace the shown title while keeping the cursor inside the new text
                    if (newTitle != binding.etNoteTitle.text.toString()) {
                        val cursorPosition = binding.etNoteTitle.selectionStart
                        binding.etNoteTitle.setText(newTitle)

                        newTitle?.let {
                            binding.etNoteTitle.setSelection(cursorPosition.coerceAtMost(it.length))
                        }
                    }

                    // newTitle cannot be null here, because the blank filter above removed nulls.
                    viewModel.interact(TaskVm.Action.UpdateNoteTitle(newTitle.toString()))
                }
        }

        binding.btnDeleteNote.setOnClickListener {
            val dialogBinding = DialogConfirmDeleteNoteBinding.inflate(layoutInflater)

            val dialog = AlertDialog.Builder(requireContext())
                .setView(dialogBinding.root)
                .create()

            dialogBinding.btnCancelDelete.setOnClickListener {
                dialog.dismiss()
            }

            dialogBinding.btnAcceptDelete.setOnClickListener {
                viewModel.interact(TaskVm.Action.DeleteNote)
                dialog.dismiss()
            }
            // Makes the window background transparent so the dialog layout's own background is the
            // one shown.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.show()
        }

        binding.btnPinned.setOnClickListener {
            viewModel.interact(TaskVm.Action.NotePinned)
        }

        binding.etNoteTitle.setText(noteTitle)
        binding.colorGreen.setOnClickListener {
            viewModel.interact(TaskVm.Action.ChangeCurrentTaskColor(NoteTextColor.GREEN))
        }
        binding.colorOrange.setOnClickListener {
            viewModel.interact(TaskVm.Action.ChangeCurrentTaskColor(NoteTextColor.ORANGE))
        }
        binding.colorRed.setOnClickListener {
            viewModel.interact(TaskVm.Action.ChangeCurrentTaskColor(NoteTextColor.RED))
        }
        binding.colorBlack.setOnClickListener {
            viewModel.interact(TaskVm.Action.ChangeCurrentTaskColor(NoteTextColor.BLACK))
        }

        // Each state replaces the whole list, the edit date (a null lastDateEdite passes a null
        // Date) and the pin icon. When currentNoteState is true the unpinned drawable is shown,
        // otherwise ic_pinned.
        collectFlow(viewModel.uiState) { uiState ->
            adapter.submitList(uiState.tasks)
            binding.txtVertexDate.text =
                DateUtils.getPersianSmartDate(uiState.lastDateEdite?.let { Date(it) })
            binding.btnPinned.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (uiState.currentNoteState) R.drawable.unpinned else ir.jalderia.distribution.R.drawable.ic_pinned
                )
            )
        }

        collectFlow(viewModel.uiEvent) { uiEvent ->
            when (uiEvent) {
                TaskVm.UiEvent.NavigateBack -> {
                    // This goes through the callback registered above, so it pops the back stack
                    // and also sends BackPressed to the view model.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                is TaskVm.UiEvent.ChangeTaskTextColor -> {
                    adapter.changeTextTaskColor(uiEvent.task, uiEvent.color, uiEvent.pos)
                }
            }

        }
    }

    /**
     * A state change updates the task at once. Text changes restart a 2 s timer per task. Typing
     * "a", "ab", "abc" within 2 s saves only "abc", 2 s after the last key.
     */
    private fun setupAdapter() {
        adapter = TaskAdapter(
            onTaskStateChangeListener = { task, isComplete ->
                task.setState(isComplete)
                viewModel.interact(TaskVm.Action.UpdateTask(task))
            },
            onTaskTextChange = { task, text ->
                taskTextJobs[task]?.cancel()
                pendingTaskTexts[task] = text
                taskTextJobs[task] = lifecycleScope.launch {
                    delay(2000)
                    task.setText(text)
                    viewModel.interact(TaskVm.Action.UpdateTask(task))
                    // These removals run only after the delay completes. A job cancelled during
                    // the delay never reaches them, so its text stays pending for the flush in
                    // onDestroyView.
                    taskTextJobs.remove(task)
                    pendingTaskTexts.remove(task)
                }
            },
            onTaskTextFocusListener = { task, pos ->
                viewModel.interact(TaskVm.Action.FocusOnCurrentTask(task, pos))
            },
            onAddTaskListener = {
                viewModel.interact(TaskVm.Action.AddTask(noteId))
            }
        )
    }

    override fun onDestroyView() {
        // Leaving or recreating the screen cancels the 2 s wait, so task text still waiting is
        // written now.
        taskTextJobs.values.forEach { it.cancel() }
        // The jobs are cancelled before the flush so that a delayed save cannot run after the
        // direct database write.
        taskTextJobs.clear()
        pendingTaskTexts.forEach { (task, text) ->
            task.setText(text)
            DB.taskDao.update(task)
        }
        pendingTaskTexts.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_NOTE_ID = "note_id"
        private const val ARG_NOTE_TITLE = "note_title"

        /**
         * Passing a null noteId stores no id key, so the fragment reads 0 as its note id.
         */
        fun newInstance(noteId: Long?, noteTitle: String = ""): TaskFr {
            return TaskFr().apply {
                arguments = Bundle().apply {
                    noteId?.let { putLong(ARG_NOTE_ID, it) }
                    putString(ARG_NOTE_TITLE, noteTitle)
                }
            }
        }
    }
}
