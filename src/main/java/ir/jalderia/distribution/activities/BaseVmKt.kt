package ir.jalderia.distribution.activities

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Same compare-and-set loop as the member in BaseVm.
 */
inline fun <T> MutableStateFlow<T>.update(newUpdate: T.() -> T) {
    while (true) {
        val prevValue = value
        if (compareAndSet(prevValue, prevValue.newUpdate())) return
    }
}
