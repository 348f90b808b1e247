/*
 * Wraps a result as Success with data, or as Error with a UiText and optional data.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

sealed class DataState<T: Any?> constructor(
    val data: T? = null,
    val uiText: UiText? = null
    ) {
    fun isSuccess(): Boolean{
        return this is Success
    }

    class Success<T : Any?>(
        data: T?
    ) : DataState<T>(data = data)

    class Error<T : Any?>(
        uiText: UiText,
        data: T? = null
    ) : DataState<T>(uiText = uiText, data = data)

}
