/*
 * Drives a group of download syncs and mirrors their progress into one SyncStrategyModel.
 * startSync resets the model, gives each Sync a copy of its config that carries a listener, and
 * then starts that sync's paged receive. Each listener posts its model updates through one shared
 * SerializeHandler. One shared AtomicInteger counts the finished syncs and is used to derive
 * overall progress and the all-finished flag.
 */
package ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncProgressListener
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.SerializeHandler
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

class InvoiceSearchStrategy : SyncStrategy, Serializable {

    override var strategyModel: SyncStrategyModel = SyncStrategyModel()

    override suspend fun startSync(entitySyncs: List<Sync<*, *>>) {
        with(strategyModel) {
            // Per-task fields start at zero, and the overall maximum is the number of syncs. With
            // an empty list no listener is made, so setIsAllFinished is never called.
            setMaxValue(0)
            setProgress(0)
            setProgressInPercent(0)
            setAllTasksMaxProgress(entitySyncs.size)
            setAllTasksPercentageProgress(0)
            setAllTasksProgress(0)
        }

        val handler = SerializeHandler()
        val finishedTaskCount = AtomicInteger(0)
        entitySyncs.forEach {entitySync ->
            entitySync.config(
                entitySync.config.copy(
                    syncProgressListener = object : SyncProgressListener {
                        override fun onConnecting() {
                            handler.post {
                                with(strategyModel) {
                                    setMaxValue(0)
                                    setProgress(0)
                                    setProgressInPercent(0)
                                    setConnectingState(true)
                                }
                            }
                        }

                        override fun onTitleDetermined(title: UiText) {
                            handler.post { strategyModel.setTitle(title) }
                        }

                        override fun onTotalCountDetermined(totalCount: Int) {
                            handler.post { strategyModel.setMaxValue(totalCount) }
                        }

                        override fun onProgress(syncedCountSoFar: Int) {
                            handler.post {
                                strategyModel.setProgress(syncedCountSoFar)
                                // The percentage comes from the values just stored, so 50 of 200
                                // gives 25.
                                strategyModel.setProgressInPercent(
                                    getValueInPercentage(
                                        strategyModel.progress.value!!,
                                        strategyModel.maxValue.value!!
                                    )
                                )
                            }
                        }

                        override fun onFinish() {
                            handler.post {
                                with(finishedTaskCount.incrementAndGet()) {

                                    strategyModel.setAllTasksProgress(
                                        finishedTaskCount.get()
                                    )

                                    // Integer division truncates: with 3 syncs and 2 finished this
                                    // gives 200 / 3 = 66. It reaches 100 only when every sync has
                                    // finished.
                                    strategyModel.setAllTasksPercentageProgress(
                                        ((finishedTaskCount.get() * 100) / (strategyModel.getAllTasksMaxProgress().value!!))
                                    )
                                    if (finishedTaskCount.get() == entitySyncs.size) {
                                        strategyModel.setIsAllFinished(true)
                                    }

                                }
                            }
                        }
                    }
                )
            )
            // receivePaged is called only after the listener is installed, so its callbacks reach
            // the model.
            entitySync.receivePaged()
        }
    }

    fun getValueInPercentage(value: Int, maxValue: Int): Int {
        // A maximum of zero or less is treated as 1, so the division cannot fail. The result is
        // then the value times 100, so 5 with a maximum of 0 gives 500.
        val safeMaxValue = if (maxValue <= 0) 1 else maxValue
        return (value * 100) / safeMaxValue
    }
}
