/*
 * Source that returns the next batch of results on each call.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

interface Paging<T> {
    suspend fun loadNextBatch(): T
}
