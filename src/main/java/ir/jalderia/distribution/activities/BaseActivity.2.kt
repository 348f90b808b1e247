package ir.jalderia.distribution.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> AppCompatActivity.collectFlow(
    stateFlow: Flow<T>,
    lifecycle: Lifecycle.State = Lifecycle.State.CREATED,
    collect: (T) -> Unit
) {
    this.lifecycleScope.launch {
        // Collection is cancelled below the given state and restarts on re-entry.
        this@collectFlow.repeatOnLifecycle(lifecycle) {
            stateFlow.collect { collect(it) }
        }
    }
}

fun <T> Fragment.collectFlow(
    stateFlow: Flow<T>,
    lifecycle: Lifecycle.State = Lifecycle.State.RESUMED,
    collect: (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Tied to the view lifecycle, so collection ends with the view; calling this before
        // onCreateView throws.
        this@collectFlow.viewLifecycleOwner.repeatOnLifecycle(lifecycle) {
            stateFlow.collect { collect(it) }
        }
    }
}
