package ir.jalderia.distributionrestaurantlibrary.sync.core.data

import android.util.Log

internal suspend fun fetchAndSaveRequest(
    page: Int,
    receiver: suspend (page: Int) -> BaseDto,
    sync: Sync
): BaseDto {
    val response = receiver(page)
    val count = (page - 1) * sync.itemsPerPage + (response.data?.size ?: 0)
    sync.config.syncProgressListener?.onProgress(count)
    Log.d("request", "${response.data}")
    return response
}
