package ir.jalderia.distribution.activities

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update as atomicUpdate

/**
 * Same as the member in BaseVm: kotlinx's compare-and-set update.
 */
inline fun <T> MutableStateFlow<T>.update(newUpdate: T.() -> T) {
    atomicUpdate(newUpdate)
}
