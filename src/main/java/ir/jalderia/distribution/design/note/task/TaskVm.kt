/*
 * Holds the editing state for one note's checklist of tasks and turns UI commands into database
 * changes. Callers pass Action values to interact, which emits them into a shared flow. A single
 * collector, started in init, sends each action to a private handler. Handlers read and write the
 * note and task tables through DB's DAOs in viewModelScope coroutines. Results go out as UiState
 * copies in a StateFlow, or as one-off UiEvent values in a SharedFlow. UpdateNoteId must run
 * first, because fetching, pinning, title edits, deletion and back handling all act on the stored
 * note id.
 */
package ir.jalderia.distribution.design.note.task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distribution.design.note.utils.NoteTextColor
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Task
import ir.jalderia.distributionrestaurantlibrary.dataprovider.TaskDao
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TaskVm : ViewModel() {
    private val _uiState = MutableStateFlow(UiState.initial)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The flow has no replay, so an event emitted while no one is collecting is not kept.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * interact is the only place that emits into this stream, and handleAction is its only
     * collector.
     */
    private val _action = MutableSharedFlow<Action>()
    private fun handleAction() {
        viewModelScope.launch {
            // Each action becomes its own inner flow, and flatMapMerge merges them without waiting
            // for an earlier inner flow to finish.
            _action.shareIn(viewModelScope, SharingStarted.Lazily)
                .flatMapMerge { action ->
                    // User-triggered actions are debounced; note id updates and fetches pass through directly
                    when (action) {
                        is Action.BackPressed -> flowOf(action).debounce(300)
                        is Action.DeleteNote -> flowOf(action).debounce(300)
                        is Action.NotePinned -> flowOf(action).debounce(300)
                        is Action.AddTask -> flowOf(action).debounce(300)
                        is Action.ChangeCurrentTaskColor -> flowOf(action).debounce(300)
                        is Action.FocusOnCurrentTask -> flowOf(action).debounce(300)
                        is Action.UpdateNoteTitle -> flowOf(action).debounce(300)
                        is Action.UpdateTask -> flowOf(action).debounce(300)
                        is Action.UpdateNoteId -> flowOf(action)
                        is Action.FetchTasks -> flowOf(action)
                    }
                }
                .collect { action ->
                    when (action) {
                        is Action.AddTask -> addTask(action.noteId)
                        is Action.UpdateNoteTitle -> updateNoteTitle(action.title)
                        is Action.UpdateNoteId -> updateNoteId(action.noteId)
                        is Action.FetchTasks -> fetchData()
                        is Action.UpdateTask -> updateTask(action.task)
                        is Action.FocusOnCurrentTask -> focusOnCurrentTask(action.task, action.position)
                        is Action.ChangeCurrentTaskColor -> changeCurrentTaskColor(action.color)
                        is Action.NotePinned -> notePinned()
                        is Action.DeleteNote -> deleteNote()
                        is Action.BackPressed -> backPressed()
                    }
                }
        }
    }

    /**
     * Public entry point for the view; emitting inside a coroutine keeps this call non-suspending.
     */
    fun interact(action: Action) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    /**
     * Does nothing unless a task has focus. It reloads that task by id and stores color.name, the
     * enum constant's name, as its text color. The event is sent only when a focus position is
     * also set.
     */
    private fun changeCurrentTaskColor(color: NoteTextColor) {
        viewModelScope.launch {
            uiState.value.currentTask?.let {
                val task = DB.taskDao.load(it.id)
                task.textColor = color.name
                DB.taskDao.update(task)
                _uiState.value.currentTaskPos?.let { pos ->
                    _uiEvent.emit(UiEvent.ChangeTaskTextColor(color, it, pos))
                }
            }
        }
    }

    /**
     * Flips the stored pinned flag and mirrors the new value into currentNoteState.
     */
    private fun notePinned() {
        viewModelScope.launch {
            val note = DB.noteDao.load(_uiState.value.currentNoteId)
            note.pinned = !note.pinned
            DB.noteDao.update(note)
            _uiState.update {
                it.copy(currentNoteState = note.pinned)
            }
        }
    }

    /**
     * Has no effect without a note id. With no tasks the whole note is removed; otherwise only the
     * empty tasks are pruned.
     */
    private fun backPressed() {
        viewModelScope.launch {
            if (uiState.value.currentNoteId != null) {
                if (uiState.value.tasks.isEmpty()) {
                    deleteNote()
                } else {
                    deleteEmptyTasks()
                }
            }
        }
    }

    /**
     * Matches only text that is exactly "", so a task holding spaces survives. With three tasks
     * all "", the note is deleted; with two of three "", just those two rows are deleted. The
     * tasks list in UiState is left as it is.
     */
    private fun deleteEmptyTasks() {
        viewModelScope.launch {
            val tasks = uiState.value.tasks
            val emptyTasks = tasks.filter {
                it.text == ""
            }
            if (uiState.value.tasks.size == emptyTasks.size) {
                deleteNote()
            } else {
                DB.taskDao.deleteInTx(emptyTasks)
            }
        }
    }

    private fun deleteNote() {
        viewModelScope.launch {
            // Tasks for the note are removed before the note itself, so no task rows remain
            // pointing at a deleted note.
            DB.taskDao.queryBuilder()
                .where(TaskDao.Properties.NoteId.eq(uiState.value.currentNoteId))
                .buildDelete().executeDeleteWithoutDetachingEntities()
            DB.noteDao.deleteByKey(DB.noteDao.load(uiState.value.currentNoteId).id)
            // Clearing the id makes later backPressed and fetchData calls do nothing until a new
            // id is set.
            _uiState.update {
                it.copy(currentNoteId = null)
            }
            _uiEvent.emit(UiEvent.NavigateBack)
        }
    }

    /**
     * The focused task and its list position are what changeCurrentTaskColor acts on.
     */
    private fun focusOnCurrentTask(task: Task, position: Int) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    currentTask = task,
                    currentTaskPos = position
                )
            }
        }
    }

    private fun updateTask(task: Task) {
        viewModelScope.launch {
            // isBlank treats whitespace-only text as empty, unlike the exact "" check in
            // deleteEmptyTasks. A blank task is deleted and the list is reloaded; either way the
            // edit time is stamped.
            if (task.text.isBlank()) {
                DB.taskDao.delete(task)
                fetchData()
            } else {
                DB.taskDao.update(task)
            }
            _uiState.update {
                it.copy(lastDateEdite = System.currentTimeMillis())
            }
        }
    }

    /**
     * Does nothing when no note id is set. Otherwise it replaces the whole task list with the
     * note's rows, then refreshes the pinned flag.
     */
    private fun fetchData() {
        viewModelScope.launch {
            _uiState.value.currentNoteId?.let { currentNoteId ->
                val query = DB.taskDao.queryBuilder()
                query.where(TaskDao.Properties.NoteId.eq(currentNoteId))
                val list = query.list()
                val emptyList = list.filter {
                    it.text == ""
                }
                _uiState.update {
                    it.copy(tasks = list)
                }

                val note = DB.noteDao.load(currentNoteId)
                _uiState.update {
                    it.copy(currentNoteState = note.pinned)
                }
            }
        }
    }

    /**
     * Runs synchronously inside the collector, so the id is in place before any later action is
     * handled.
     */
    private fun updateNoteId(noteId: Long) {
        _uiState.update {
            it.copy(currentNoteId = noteId)
        }
    }

    private fun updateNoteTitle(title: String) {
        viewModelScope.launch {
            val note = DB.noteDao.load(_uiState.value.currentNoteId)
            note.title = title
            DB.noteDao.update(note)

            _uiState.update {
                it.copy(lastDateEdite = System.currentTimeMillis())
            }
        }
    }

    /**
     * The note id comes from the action, not from UiState. insert returns the new row's key, which
     * is used to reload the stored entity. That entity, blank and unchecked, is appended to the
     * current list.
     */
    private fun addTask(currentNoteId: Long) {
        viewModelScope.launch {
            val insert = DB.taskDao.insert(Task().apply {
                noteId = currentNoteId
                text = ""
                state = false
            })
            val task = DB.taskDao.load(insert)

            _uiState.update {
                it.copy(tasks = uiState.value.tasks + task, lastDateEdite = System.currentTimeMillis())
            }
        }
    }

    /**
     * Starts the single action collector for the life of the view model.
     */
    init {
        handleAction()
    }

    /**
     * The commands the view may send through interact.
     */
    sealed interface Action {
        data class AddTask(val noteId: Long) : Action
        data class UpdateNoteTitle(val title: String) : Action
        data class UpdateNoteId(val noteId: Long) : Action
        object FetchTasks : Action
        data class UpdateTask(val task: Task) : Action
        data class FocusOnCurrentTask(val task: Task, val position: Int) : Action
        data class ChangeCurrentTaskColor(val color: NoteTextColor) : Action
        object NotePinned : Action
        object DeleteNote : Action
        object BackPressed : Action
    }

    /**
     * lastDateEdite holds System.currentTimeMillis of the latest edit, and currentNoteState
     * mirrors the note's pinned flag.
     */
    data class UiState(
        val isLoading: Boolean,
        val tasks: List<Task> = emptyList(),
        val currentTask: Task? = null,
        val currentTaskPos: Int? = null,
        val lastDateEdite: Long? = null,
        val currentNoteId: Long? = null,
        val currentNoteState: Boolean = false,
    ) {
        companion object {
            /**
             * Built once, when the companion object is initialized, so every TaskVm starts with
             * that same timestamp.
             */
            val initial = UiState(
                isLoading = true,
                lastDateEdite = System.currentTimeMillis(),
            )
        }
    }

    /**
     * One-off signals for the view. ChangeTaskTextColor carries the task and its position so only
     * that row needs restyling.
     */
    sealed interface UiEvent {
        data class ChangeTaskTextColor(val color: NoteTextColor, val task: Task, val pos: Int) : UiEvent
        object NavigateBack : UiEvent
    }
}
