package ir.jalderia.distribution.activities

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Same non-atomic read-then-write as the member in BaseVm.
 */
inline fun <T> MutableStateFlow<T>.update(newUpdate: T.() -> T) {
    value = value.newUpdate()
}
