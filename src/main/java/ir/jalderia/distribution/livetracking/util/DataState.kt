/*
 * Represents a request as Loading, Success with optional data, or Failure with an optional
 * exception and a message; only Success holds data.
 */
package ir.jalderia.distribution.livetracking.util

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

sealed class DataState<out R>(val data: R?) {
    class Success<out T>(data: T?) : DataState<T>(data)
    data class Failure(
        val exception: java.lang.Exception? = null,
        val message: UiText = UiText.unknownError()
    ) : DataState<Nothing>(data = null)


    object Loading : DataState<Nothing>(data = null)
}
