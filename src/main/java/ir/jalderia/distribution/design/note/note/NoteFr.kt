/*
 * Shows the note list and turns every user gesture into a NoteVm Action. The screen's state and
 * navigation come back from the view model through two collected flows. onViewCreated binds the
 * layout and wires the adapter's click, pin and delete callbacks. It then collects uiState to
 * switch between the empty placeholder and the list, and uiEvent to open a task screen in the
 * hosting NoteActivity.
 */
package ir.jalderia.distribution.design.note.note

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.databinding.FragmentNoteBinding
import ir.jalderia.distribution.design.note.NoteActivity
import ir.jalderia.distribution.design.note.task.TaskFr
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Note

class NoteFr : Fragment(R.layout.fragment_note) {

    private val viewModel: NoteVm by viewModels()

    lateinit var adapter: NoteAdapter

    /**
     * Fetching here repeats the load each time the fragment returns to the foreground, not only on
     * first creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.interact(NoteVm.Action.FetchData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNoteBinding.bind(view)

        binding.fabAddNote.setOnClickListener {
            viewModel.interact(NoteVm.Action.AddNote)
        }

        adapter = NoteAdapter(onItemClicked = { id, title ->
            viewModel.interact(NoteVm.Action.NoteClicked(id, title))
        }, onItemPinState = { id, position, isChecked ->
            viewModel.interact(NoteVm.Action.UpdateNoteState(id, position, isChecked))
        }, onItemDelete = { note, position ->
            viewModel.interact(NoteVm.Action.NoteDeleted(note.id, position))
            Snackbar.make(
                requireView(), getString(R.string.msg_delete_note), Snackbar.LENGTH_LONG
            ).setAction(getString(R.string.msg_return_note)) {
                // Undo sends back the full Note captured when the delete happened, while the
                // delete itself sent only the id and position.
                viewModel.interact(NoteVm.Action.UndoDeleteNote(note))
            }.show()
        })

        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext())

        // Both visibilities follow the same isEmpty check, so only one of the placeholder and the
        // list is shown.
        collectFlow(viewModel.uiState) { state ->
            binding.emptyContent.visibility =
                if (state.notes.isEmpty()) View.VISIBLE else View.GONE

            binding.rv.visibility = if (state.notes.isEmpty()) View.GONE else View.VISIBLE

            adapter.submitList(state.notes)
            // Forces the first row to rebind after every submission, on top of the updates
            // submitList makes.
            adapter.notifyItemChanged(0)
        }

        // A null title becomes an empty string, and the event is dropped when the host is not a
        // NoteActivity.
        collectFlow(viewModel.uiEvent) { event ->
            when (event) {
                is NoteVm.UiEvent.NavigateToTask -> {
                    (activity as? NoteActivity)?.showFragment(
                        TaskFr.newInstance(
                            event.noteId, event.title ?: ""
                        )
                    )
                }
            }
        }
    }
}
