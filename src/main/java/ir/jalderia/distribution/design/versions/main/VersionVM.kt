/*
 * Holds the version screen's state and turns user intents into one-off actions. Intents posted to
 * the buffered intent flow are collected on the IO dispatcher for the ViewModel's lifetime and
 * passed to interact, which turns a version click into a ShowVersionDetails action on the action
 * flow. The version list in state changes only through updateChangeLogs.
 */
package ir.jalderia.distribution.design.versions.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distribution.design.versions.utils.Version
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VersionVM : ViewModel() {

    private val _state = MutableStateFlow(VersionState.initial)
    val state: StateFlow<VersionState> = _state.asStateFlow()

    private val _action = MutableSharedFlow<VersionAction>()
    val action: SharedFlow<VersionAction> = _action.asSharedFlow()

    /**
     * Up to 64 intents can wait here while the collector is busy, so tryEmit from the UI does not
     * have to suspend.
     */
    val intent = MutableSharedFlow<VersionIntent>(extraBufferCapacity = 64)

    init {
        launchIo {
            intent.collect(::interact)
        }
    }

    fun interact(intent: VersionIntent) {
        when(intent) {
            is VersionIntent.VersionClicked -> launchIo { _action.emit(VersionAction.ShowVersionDetails(intent.versionId)) }
            else -> Unit
        }
    }

    private fun launchIo(block : suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
    }

    /**
     * Reads the current value, applies newUpdate to it and writes the result back.
     */
    fun <T> MutableStateFlow<T>.update(newUpdate: T.() -> T) {
        value = newUpdate(value)
    }

    fun updateChangeLogs(changelogs: List<Version>) {
        _state.update { copy(versions = changelogs) }
    }
}
