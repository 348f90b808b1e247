/*
 * Fetches one page through receiver, reports a running item total to the sync's progress listener,
 * and returns the response unchanged.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

import android.util.Log

internal suspend fun <Dto> fetchAndSaveRequest(
    page: Int,
    receiver: suspend (page: Int) -> BaseDto<Dto>?,
    sync: Sync<Dto, *>
): BaseDto<Dto>? {
    val response = receiver(page)
    // Page 3 at 50 items per page, with 20 items returned, gives 120; a null response or null data
    // adds 0.
    val count = (page - 1) * sync.itemsPerPage + (response?.data?.size ?: 0)
    sync.config.syncProgressListener?.onProgress(count)
    Log.d("request", "${response?.data}")
    return response
}
