/*
 * Loads a paged result one page at a time: loadNextBatch requests the current page, takes
 * totalPages from the response and advances the counter, and doAutomatic repeats this until the
 * counter passes totalPages.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.tncFramework.DevTool
import java.util.logging.Level
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class AutoPaging<T>(
    private val onRequest: suspend (page: Int) -> BaseDto<T>?,
    private val onResponse: suspend (response: BaseDto<T>?, finished: Boolean) -> Unit,
) : Paging<BaseDto<T>?> {
    private var page: Int = 1
    private var totalPages = 1
    override suspend fun loadNextBatch(): BaseDto<T>? {
        val response = onRequest(page)
        // Without paging info the response is treated as a single page
        if (response?.totalCount == null || response?.totalPages == null || response?.totalPages == 1) {
            page++
            return response
        }
        // For example, with totalPages 3, pages 1, 2 and 3 are requested, then page becomes 4 and
        // the loop ends.
        totalPages = response?.totalPages ?: 1
        page++
        return response
    }

    suspend fun doAutomatic(dispatcher: CoroutineContext) {
        while (hasNext()) {
            // Only the request runs on dispatcher; onResponse and logging stay in the caller's
            // context.
            val response: BaseDto<T>? = withContext(dispatcher) {
                return@withContext loadNextBatch()
            }
            // Checked after page has advanced, so finished is true only for the last page.
            onResponse(response, !this.hasNext())
            DevTool.getInstance()
                .logger.log(Level.INFO, response.toString())
        }
    }

    private fun hasNext() :Boolean {
        return page <= totalPages
    }
}
