/*
 * Holds the state of a dialog that places items into slots and stores the chosen layout in shared
 * preferences. The UI sends Action values through interact, and a single collector started in init
 * filters out quick repeats and hands each remaining action to its handler. Handlers change one
 * UiState flow: the current slot-to-item map, a copy kept for cancel, and the set of items already
 * placed. One-shot UiEvent values tell the UI to show an error or close. Layouts are saved as
 * resource entry names, and loadSlotNames reads them back or falls back to a fixed default.
 */
package ir.jalderia.distribution.design.dialog.sortingarticledialog

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SlotViewModel : ViewModel() {

    /**
     * filledSlots maps a slot id to an item id, and tempFilledSlots keeps the map given at Init
     * for cancel. After every handler, disabledItems equals the set of values in filledSlots.
     */
    data class UiState(
        val filledSlots: Map<Int, Int> = emptyMap(),
        val tempFilledSlots: Map<Int, Int> = emptyMap(),
        val disabledItems: Set<Int> = emptySet()
    ) {
        companion object {
            val initial = UiState()
        }
    }

    sealed interface Action {
        data class Init(val prefilled: Map<Int, Int>) : Action
        data class AddItem(val slotId: Int, val itemId: Int) : Action
        data class RemoveItem(val slotId: Int) : Action
        data class SavePrefilled(val context: Context, val filledSlots: Map<Int, Int>) : Action
        data class ConfirmButtonClicked(val context: Context) : Action
        data class CancelButtonClicked(val context: Context) : Action
        data class ReturnToDefaultClicked(val prefilled: Map<Int, Int>) : Action
        object SlotsGetEmpty : Action
    }

    private val _uiState = MutableStateFlow(UiState.initial)
    val uiState = _uiState.asStateFlow()

    /**
     * This flow has no replay or buffer, so emit in interact suspends until the collector started
     * in init takes the action.
     */
    private val _action = MutableSharedFlow<Action>()

    sealed interface UiEvent {
        object ShowSlotEmptyError : UiEvent
        object DismissDialog : UiEvent
    }

    /**
     * This flow has no replay, so an event emitted while the UI is not collecting is lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    init {
        viewModelScope.launch {
            // Init is always handled. Any other action that repeats the previous one within
            // 300 ms is dropped, so quick repeated taps or drops are handled once while
            // different actions all pass.
            var lastAction: Action? = null
            var lastActionTime = 0L
            _action
                .shareIn(viewModelScope, SharingStarted.Lazily, 0)
                .filter { action ->
                    val now = SystemClock.elapsedRealtime()
                    // Equality is data-class equality, so AddItem(3,7) followed by AddItem(3,7)
                    // counts as a repeat and AddItem(3,8) does not. For example, a repeat at
                    // t=1000 then t=1250 is dropped (250 < 300), but one at t=1300 passes.
                    val isRepeat = action !is Action.Init && action == lastAction && now - lastActionTime < 300
                    // The time and action are recorded even for dropped repeats, so a burst of
                    // identical actions, each within 300 ms of the last, keeps being dropped.
                    lastAction = action
                    lastActionTime = now
                    !isRepeat
                }
                .collect { action ->
                    when (action) {
                        is Action.Init -> handleInit(action.prefilled)
                        is Action.AddItem -> handleAdd(action.slotId, action.itemId)
                        is Action.RemoveItem -> handleRemove(action.slotId)
                        is Action.SavePrefilled -> saveSlots(action.context, action.filledSlots)
                        is Action.ConfirmButtonClicked -> confirmButtonClicked(action.context)
                        is Action.CancelButtonClicked -> cancelButtonClicked(action.context)
                        is Action.ReturnToDefaultClicked -> returnToDefaultClicked(action.prefilled)
                        is Action.SlotsGetEmpty -> showMessage()
                    }
                }
        }
    }

    /**
     * tempFilledSlots is left unchanged, so cancel after a reset still restores the map from Init.
     */
    internal fun returnToDefaultClicked(prefilled: Map<Int, Int>) {
        _uiState.update {
            it.copy(
                filledSlots = prefilled,
                disabledItems = prefilled.values.toSet()
            )
        }
    }

    internal fun showMessage() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.ShowSlotEmptyError)
        }
    }

    /**
     * Each action is emitted from its own coroutine, so this call returns without waiting.
     */
    fun interact(action: Action) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    internal fun handleInit(prefilled: Map<Int, Int>) {
        _uiState.update {
            it.copy(
                filledSlots = prefilled,
                tempFilledSlots = prefilled, // for cancel button
                disabledItems = prefilled.values.toSet()
            )
        }
    }

    /**
     * Putting an item in an occupied slot replaces the old item: {1→A} plus (1,B) gives {1→B}, and
     * disabled becomes {B}.
     */
    internal fun handleAdd(slotId: Int, itemId: Int) {
        viewModelScope.launch {
            val currentFilledSlots = _uiState.value.filledSlots.toMutableMap()
            currentFilledSlots[slotId] = itemId

            _uiState.update {
                it.copy(
                    filledSlots = currentFilledSlots,
                    disabledItems = currentFilledSlots.values.toSet()
                )
            }
        }
    }

    /**
     * Keys and values are Android resource ids, written as entry names like
     * "txtSlot1:layCatalogTitle" joined by commas. An empty map writes an empty string, which
     * hasSavedSlots and loadSlotNames treat as nothing saved.
     */
    internal fun saveSlots(context: Context, filled: Map<Int, Int>) {
        val resSlotsAndTitles =
            filled.entries.joinToString(",") { (slotIdRes, titleIdRes) ->
                val slotName = context.resources.getResourceEntryName(slotIdRes)
                val titleName = context.resources.getResourceEntryName(titleIdRes)
                "$slotName:$titleName"
            }

        val edit = GlobalClass.sharedpreferences.edit()
        edit.putString(Constant.ARTICLE_TITLES, resSlotsAndTitles)
        edit.apply()
    }

    fun loadSlotNames(): Map<String, String> {
        val string = GlobalClass.sharedpreferences.getString(Constant.ARTICLE_TITLES, null)
        return if (string.isNullOrBlank()) {
            prefilled
        } else {
            // Pieces without exactly one colon are skipped. If a slot name appears twice, toMap
            // keeps its last title.
            string.split(",").mapNotNull {
                val parts = it.split(":")
                if (parts.size == 2) parts[0] to parts[1] else null
            }.toMap()
        }
    }

    /**
     * Default layout, given as slot entry name to title entry name, returned when nothing usable
     * is stored.
     */
    private val prefilled = mapOf(
        "txtSlot1" to "layCatalogTitle",
        "txtSlot2" to "layCatalogUnit",
        "txtSlot3" to "layCatalogInStock",
        "txtSlot4" to "layCatalogAmountIntBox",
        "txtSlot5" to "layCatalogDiscount"
    )

    fun hasSavedSlots(): Boolean {
        val string = GlobalClass.sharedpreferences.getString(Constant.ARTICLE_TITLES, null)
        // The stored string must be non-blank and contain at least one slot:title separator.
        return !string.isNullOrBlank() && string.contains(":")
    }

    fun clearPref() {
        val edit = GlobalClass.sharedpreferences.edit()
        // After the key is removed, loadSlotNames returns the default layout again.
        edit.remove(Constant.ARTICLE_TITLES)
        edit.apply()
    }

    internal fun handleRemove(slotId: Int) {
        viewModelScope.launch {
            val currentFilledSlots = _uiState.value.filledSlots.toMutableMap()
            // Removing a slot that holds nothing leaves the map unchanged.
            currentFilledSlots.remove(slotId)

            val updated = currentFilledSlots.toMap()

            _uiState.update {
                it.copy(
                    filledSlots = updated,
                    disabledItems = updated.values.toSet()
                )
            }
        }
    }

    internal fun confirmButtonClicked(context: Context) {
        // The layout is saved before the empty check, so an empty layout is still written even
        // though the dialog stays open and shows the error.
        saveSlots(context, _uiState.value.filledSlots)

        viewModelScope.launch {
            if (_uiState.value.filledSlots.isEmpty()) {
                showMessage()
            } else {
                _uiEvent.emit(UiEvent.DismissDialog)
            }
        }
    }

    internal fun cancelButtonClicked(context: Context) {
        // The map captured at Init is written back, then cleared. A second cancel before the next
        // Init would therefore save an empty map.
        saveSlots(context, _uiState.value.tempFilledSlots)
        _uiState.update {
            it.copy(
                tempFilledSlots = emptyMap()
            )
        }

        viewModelScope.launch {
            _uiEvent.emit(UiEvent.DismissDialog)
        }
    }
}
