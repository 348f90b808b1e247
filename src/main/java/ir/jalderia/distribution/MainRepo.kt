/*
 * Wraps the settings API's backup-id request in a cold Flow that emits one DataState each time it
 * is collected.
 */
package ir.jalderia.distribution

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.DataState
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.api.SettingApi
import ir.jalderia.distributionrestaurantlibrary.sync.setting.di.SettingProvider
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class MainRepo(
    val api:SettingApi = SettingProvider.api
) {
    fun getBackupIdFromServer() = flow<DataState<Int>> {
        // Any Throwable becomes an error state, including a null-assertion failure when data or
        // error is missing. Only an HTTP 401 carries a status code, so callers can tell it apart.
        val state: DataState<Int> = try {
            val result = api.getBackupId()
            if (result.isSuccess()) {
                // Success takes the backupId of the first data element.
                DataState.Success(result.data!![0]!!.backupId)
            } else {
                // Failure shows the message of the first error entry.
                DataState.Error(UiText.DynamicString(result.error!![0].message))
            }
        } catch (e: Throwable) {
            if (e is HttpException && e.code() == 401) {
                DataState.Error(uiText = UiText.unknownError(), 401)
            } else {
                DataState.Error(UiText.unknownError(), null)
            }
        }
        emit(state)

    }
}
