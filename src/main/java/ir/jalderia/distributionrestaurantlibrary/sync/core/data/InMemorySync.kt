/*
 * Runs one suspend request through the Sync pipeline and keeps the results in memory.
 * executeReceive triggers receiveAll, the identity mapper passes items through unchanged, and each
 * saved batch goes to onResult with its final-batch flag. A null response becomes an empty
 * default, and onError runs after finishing only if the Sync ended BROKEN.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class InMemorySync<Res>(
    private val onRequest: suspend () -> BaseDto<Res>?,
    private val onResult: (List<Res>, Boolean) -> Unit,
    private val onError: (() -> Unit)? = null,
    queryParams: Map<String, String> = HashMap(),

    private val callbackBuilder: Sync.CallbackBuilder? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Configured once, at construction, with only the query parameters.
     */
    private val sync = MemorySync().config(
        Sync.SyncConfig(
            queryParamsMap = queryParams,
        )
    )

    @Suppress("UNCHECKED_CAST")
    private inner class MemorySync : Sync<Res, Res>(
        dispatcher = dispatcher,
        callbackBuilder = callbackBuilder
    ) {
        override val mapper: Mapper<Res, Res> get() {
            return object : Mapper<Res, Res> {
                override fun mapFromDto(dto: Res): Res = dto
            }
        }

        // Page and size are ignored, so any repeated page request reissues the same call.
        override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<Res> {
            val dto = onRequest.invoke()
            return dto ?: BaseDto.getDefault()
        }

        override suspend fun saveEntities(entityList: List<Res>, isFinalBatch: Boolean) {
            onResult.invoke(entityList, isFinalBatch)
        }

        override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
            super.doOnFinishReceive(userEndCommand)
            if (currentStatus == Sync.Status.BROKEN) onError?.invoke()
        }

    }

    suspend fun executeReceive() {
        sync.receiveAll()
    }
}
