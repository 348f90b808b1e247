/*
 * Holds a sync type and a mutable list of entity syncs, shared across configuration changes as
 * ViewModel state.
 */
package ir.jalderia.distribution.design.synchronization

import androidx.lifecycle.ViewModel

import ir.jalderia.distribution.FetchingDataProgressDialog
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync

class SyncDataSVM: ViewModel() {
    var syncType: FetchingDataProgressDialog.SyncType? = null
    var entitySyncList = arrayListOf<Sync<*, *>>()

}
