package ir.jalderia.distribution.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update as atomicUpdate

/**
 * Base ViewModel holding a state StateFlow and an intent SharedFlow. Subclasses write through the
 * protected mutable flows and expose only the read-only views.
 */
open class BaseVm<
        I,
        S : Any>(initialState: S) : ViewModel() {

    protected val _states: MutableStateFlow<S> = MutableStateFlow(initialState)
    val states: StateFlow<S> = _states.asStateFlow()

    /**
     * With no replay, emissions made while nobody collects are lost. The 64-slot buffer lets emits
     * go through without suspending while collectors lag.
     */
    protected val _intents = MutableSharedFlow<I>(extraBufferCapacity = 64)
    val intents: SharedFlow<I> = _intents.asSharedFlow()

    fun launchIo(block: suspend () -> Unit) {
        viewModelScope.launch(context = Dispatchers.IO) {
            block()
        }
    }

    fun launchMain(block: suspend () -> Unit) {
        viewModelScope.launch(context = Dispatchers.Main) {
            block()
        }
    }

    /**
     * kotlinx's compare-and-set update: if another update lands in between, the new value is
     * computed again from the latest one, so concurrent updates do not overwrite each other.
     */
    inline fun <T> MutableStateFlow<T>.update(newUpdate: T.() -> T) {
        atomicUpdate(newUpdate)
    }
}
