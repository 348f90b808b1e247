/*
 * Drives a group of upload syncs and mirrors their progress into one SyncStrategyModel, which
 * strategyModel exposes. startSync resets the model, gives each Sync a config copy that carries a
 * listener, and then calls send. Listener updates are posted through one shared SerializeHandler.
 * A shared AtomicInteger counts finished syncs to give overall progress and the all-finished flag,
 * and each finishing sync also stores its sender's response when one exists.
 */
package ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncProgressListener
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.SerializeHandler
import java.util.concurrent.atomic.AtomicInteger

class SendSyncStrategy : SyncStrategy {
    /**
     * Listeners read this property when each posted block runs. A model assigned here during a
     * sync therefore receives the later updates, and strategyModel returns it as well.
     */
    var syncStrategyModel = SyncStrategyModel()
    override suspend fun startSync(entitySyncs: List<Sync<*, *>>) {
        with(syncStrategyModel) {
            setMaxValue(0)
            setProgress(0)
            setProgressInPercent(0)
            setAllTasksMaxProgress(entitySyncs.size)
            setAllTasksPercentageProgress(0)
            setAllTasksProgress(0)
        }

        val handler = SerializeHandler()
        val finishedTaskCount = AtomicInteger(0)
        entitySyncs.forEach { entitySync ->
            entitySync.config(
                entitySync.config.copy(
                    syncProgressListener = object : SyncProgressListener {
                        override fun onConnecting() {
                            handler.post {
                                with(syncStrategyModel) {
                                    // The maximum starts as the size of the sender's toSend list.
                                    // A later onTotalCountDetermined call replaces it.
                                    setMaxValue(entitySync.sender.toSend.size)
                                    setProgress(0)
                                    setProgressInPercent(0)
                                    setConnectingState(true)
                                }
                            }
                        }

                        override fun onTitleDetermined(title: UiText) {
                            handler.post { syncStrategyModel.setTitle(title) }
                        }

                        override fun onTotalCountDetermined(totalCount: Int) {
                            handler.post { syncStrategyModel.setMaxValue(totalCount) }
                        }

                        override fun onProgress(syncedCountSoFar: Int) {
                            handler.post {
                                syncStrategyModel.setProgress(syncedCountSoFar)
                                // This uses the values just stored, so 30 of 120 items gives 25.
                                syncStrategyModel.setProgressInPercent(
                                    getValueInPercentage(
                                        syncStrategyModel.progress.value!!,
                                        syncStrategyModel.maxValue.value!!
                                    )
                                )
                            }
                        }

                        override fun onFinish() {
                            handler.post {
                                // A null response is skipped, so the last non-null response among
                                // the finished syncs stays in the model.
                                entitySync.sender.response?.let {
                                    syncStrategyModel.setSendResponse(it)
                                }
                                // The counter is incremented once here, and the lines below read
                                // it with get(). With 4 syncs, the third finish gives 300 / 4 =
                                // 75.
                                with(finishedTaskCount.incrementAndGet()) {

                                    syncStrategyModel.setAllTasksProgress(
                                        finishedTaskCount.get()
                                    )

                                    syncStrategyModel.setAllTasksPercentageProgress(
                                        ((finishedTaskCount.get() * 100) / (syncStrategyModel.getAllTasksMaxProgress().value!!))
                                    )
                                    // The flag is set only when the count reaches the list size,
                                    // so an empty list never sets it.
                                    if (finishedTaskCount.get() == entitySyncs.size) {
                                        syncStrategyModel.setIsAllFinished(true)
                                    }

                                }
                            }
                        }
                    }
                )
            )
            entitySync.send()
        }
    }

    fun getValueInPercentage(value: Int, maxValue: Int): Int {
        // A maximum of zero or less becomes 1 to avoid division by zero, so 3 with a maximum of 0
        // returns 300.
        val safeMaxValue = if (maxValue <= 0) 1 else maxValue
        return (value * 100) / safeMaxValue
    }

    override val strategyModel: SyncStrategyModel
        get() = syncStrategyModel
}
