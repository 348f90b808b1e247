/*
 * Contract for a sync run over entity syncs that reports its state through its model.
 */
package ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync

interface SyncStrategy{
    val strategyModel: SyncStrategyModel
    suspend fun startSync(entitySyncs: List<Sync<*, *>>)
}
