/*
 * Runs the note list screen's logic: the UI calls interact with an Action, handleAction routes it
 * to a private handler, and the handlers read or write notes and tasks through DB. Results come
 * back either as a new UiState, holding the ordered notes and the tasks kept for undo, or as a
 * one-shot UiEvent asking the screen to open a note. Deleting, pinning and undoing each end with
 * fetchData, so the list shown matches the database. Undo depends on an earlier delete, because
 * undoDeleteNote reinserts whatever tasks noteDeleted stored in the state.
 */
package ir.jalderia.distribution.design.note.note

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Note
import ir.jalderia.distributionrestaurantlibrary.dataprovider.NoteDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Task
import ir.jalderia.distributionrestaurantlibrary.dataprovider.TaskDao

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class NoteVm : ViewModel() {

    /*
    * UiState
    * ============================================* ============================================* ============================================*/
    private val _uiState = MutableStateFlow(UiState.initial)
    val uiState = _uiState.asStateFlow()


    /*
   * UiEvent
   * ============================================* ============================================* ============================================*/
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    sealed interface UiEvent {
        // Both fields are nullable because NoteClicked passes its own nullable id and title
        // through unchanged.
        data class NavigateToTask(val noteId: Long?, val title: String?) : UiEvent
    }

    /*
    * Action
    * ============================================* ============================================* ============================================*/

    private val _action = MutableSharedFlow<Action>()
    /**
     * Emitting happens in a launched coroutine so that callers do not have to be suspending.
     */
    fun interact(action: Action) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    sealed interface Action {
        object FetchData : Action
        object AddNote : Action
        data class NoteClicked(val id: Long?, val title: String?) : Action
        data class UpdateNoteState(val noteId: Long, val position: Int, val state: Boolean) : Action
        data class NoteDeleted(val id: Long?, val position: Int) : Action
        data class UndoDeleteNote(val note: Note) : Action
    }

    init {
        handleAction()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun handleAction() {
        viewModelScope.launch {

            val shareFlow = _action.shareIn(viewModelScope, SharingStarted.Lazily)
            // Each action becomes its own one-element inner flow, and flatMapMerge merges these
            // flows, so the collector below runs the handlers in the order the merged flow
            // delivers them.
            shareFlow.flatMapMerge {
                when (it) {
                    is Action.AddNote -> flowOf(it).debounce(300)
                    is Action.NoteClicked -> flowOf(it).debounce(300)
                    is Action.NoteDeleted -> flowOf(it).debounce(300)
                    is Action.UpdateNoteState -> flowOf(it).debounce(300)
                    is Action.UndoDeleteNote -> flowOf(it).debounce(300)
                    is Action.FetchData -> flowOf(it)
                }
            }.collect {
                when (it) {
                    is Action.AddNote -> addNote()
                    is Action.FetchData -> fetchData()
                    is Action.NoteClicked -> noteClicked(it.id, it.title)
                    is Action.NoteDeleted -> noteDeleted(it.position, it.id)
                    is Action.UpdateNoteState -> updateNoteState(it.noteId, it.position, it.state)
                    is Action.UndoDeleteNote -> undoDeleteNote(it.note)
                }
            }
        }
    }

    /*
* Action methods
* =========================================================== --- -- - -
* */
    private fun addNote() {

        viewModelScope.launch {

            // insert returns the generated row id, which is sent with an empty title so the screen
            // opens the newly created, unpinned note.
            val id = DB.noteDao.insert(
                Note().apply {
                    pinned = false
                    modifyDate = System.currentTimeMillis()
                    title = ""
                })
            _uiEvent.emit(UiEvent.NavigateToTask(id, ""))

        }
    }

    private fun fetchData() {

        viewModelScope.launch {
            // Pinned notes come first, then newer modifyDate values; for example, a pinned note
            // modified at 100 sorts before an unpinned note modified at 200.
            val notes =
                DB.noteDao.queryBuilder()
                    .apply {
                        orderDesc(NoteDao.Properties.Pinned)
                        orderDesc(NoteDao.Properties.ModifyDate)
                    }.list()

            notes.forEach {
                // Clears each note's cached task relation so the tasks are read again from the
                // database on the next access.
                it.resetTaskList()
            }

            // update state
            _uiState.update { old ->

                old.copy(notes = notes.toMutableSet().toList())
            }
        }
    }

    private fun noteClicked(id: Long?, title: String?) {

        viewModelScope.launch {
            _uiEvent.emit(UiEvent.NavigateToTask(id, title))
        }

    }


    private fun noteDeleted(position: Int, noteId: Long?) {
        viewModelScope.launch {

            // save task to undo
            val list = DB.taskDao.queryBuilder()
                .where(TaskDao.Properties.NoteId.eq(noteId))
                .list()
            // The tasks are saved before they are deleted so that undo can reinsert them; each
            // delete overwrites the saved list, so only the tasks of the most recently deleted
            // note can be restored.
            _uiState.update {
                it.copy(
                    deletedTask = list
                )
            }

            // Removes only the note row; its tasks are deleted by the separate query below.
            DB.noteDao.deleteByKey(noteId)// delete note by id
            // delete task of note
            DB.taskDao.queryBuilder()
                .where(TaskDao.Properties.NoteId.eq(noteId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            // refresh data
            fetchData()
        }
    }

    private fun updateNoteState(noteId: Long, position: Int, state: Boolean) {

        viewModelScope.launch {
            val note = DB.noteDao.load(noteId)
            note.pinned = state
            DB.noteDao.update(note)
            fetchData()
        }
    }

    private fun undoDeleteNote(note: Note) {
        viewModelScope.launch {
            DB.noteDao.insert(note)
            // Inserts the saved tasks in one transaction; an empty list inserts nothing. The list
            // is then cleared so that a repeated undo does not insert the same tasks twice.
            DB.taskDao.insertInTx(_uiState.value.deletedTask)
            _uiState.update {
                it.copy(
                    deletedTask = emptyList()
                )
            }
            fetchData()
        }
    }


    /*
    * State data class
    * */
    data class UiState(
        val isLoading: Boolean,
        val notes: List<Note>,
        val deletedTask: List<Task> = emptyList()
    ) {
        companion object {
            /**
             * The starting state has isLoading set to true and an empty note list until fetchData
             * fills it in.
             */
            val initial = UiState(true, emptyList())
        }
    }


}
