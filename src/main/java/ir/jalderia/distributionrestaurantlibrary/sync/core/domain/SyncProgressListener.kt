/*
 * Callbacks a sync reports through: connecting, a title, the total count, the running synced count
 * and finish.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.domain

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import java.io.Serializable

interface SyncProgressListener  : Serializable {
    fun onConnecting()
    fun onTitleDetermined(title: UiText)
    fun onTotalCountDetermined(totalCount: Int)
    fun onProgress(syncedCountSoFar: Int)
    fun onFinish()
}
