/*
 * Holds the version list in a StateFlow that starts loading and empty, and updateChangeLogs fills
 * it. It also exposes one-shot navigation actions through a SharedFlow. interact turns a
 * ShowDetails intent into a NavigateToDetails action, which it emits on an IO coroutine tied to
 * viewModelScope.
 */
package ir.jalderia.distribution.design.versions.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distribution.design.versions.main.VersionIntent
import ir.jalderia.distribution.design.versions.utils.Version

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class VersionDtlVM : ViewModel() {

    data class State(
        val isLoading: Boolean,
        val versions: List<Version> = emptyList()
    ) {
        companion object {
            /**
             * The initial state has isLoading true and an empty version list until
             * updateChangeLogs runs.
             */
            val initial = State(isLoading = true)
        }
    }

    private val _state = MutableStateFlow(State.initial)
    val state: StateFlow<State> = _state.asStateFlow()

    sealed interface Action {
        class NavigateToDetails(val versionsCode: String) : Action
    }

    /**
     * This flow has no replay and no buffer, so an action emitted while nobody is collecting is
     * lost, and a slow collector makes emit suspend.
     */
    private val _action = MutableSharedFlow<Action>()
    val action: SharedFlow<Action> = _action.asSharedFlow()


    fun interact(intent: Intent) {
        when (intent) {
            is Intent.ShowDetails -> {
                // emit is a suspend call, so it has to run inside a coroutine, and the emit is
                // cancelled if the view model is cleared.
                launchIo { _action.emit(Action.NavigateToDetails(intent.versionsCode)) }
            }
        }
    }


    sealed interface Intent {
        data class ShowDetails(val versionsCode: String) : Intent
    }

    val intent = MutableSharedFlow<VersionIntent>(extraBufferCapacity = 64)

    private fun launchIo(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
    }

    /**
     * This helper reads value, applies the function, then assigns the result. Because it is a
     * member extension, it can only be called with this view model in scope.
     */
    fun <T> MutableStateFlow<T>.update(newUpdate: (T) -> T) {
        value = newUpdate(value)
    }

    fun updateChangeLogs(changelogs: List<Version>) {
        // copy clears the loading flag and replaces the whole list rather than merging it with the
        // old one.
        _state.update {
            it.copy(
                isLoading = false,
                versions = changelogs
            )
        }
    }

}
