/*
 * Calls receivePaged on each entity sync in list order and turns each sync's progress callbacks
 * into updates on the shared strategyModel. Per-task fields (max, progress, percent, title,
 * connecting) are overwritten by whichever sync reports them. The all-tasks counters count
 * finished syncs against the list size. Every listener posts its updates through one
 * SerializeHandler and shares the same finish counter and SyncMessage. When the counter reaches
 * the list size, the model is marked finished and the collected message is published, unless the
 * model is cancelled or the message is empty.
 */
package ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncProgressListener
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.SerializeHandler
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

class FetchSyncStrategy : SyncStrategy, Serializable {

    override var strategyModel = SyncStrategyModel()

    /**
     * Resets every counter before any sync starts, and sets the all-tasks maximum to the number of
     * syncs.
     */
    override suspend fun startSync(entitySyncs: List<Sync<*, *>>) {
        strategyModel.setMaxValue(0)
        strategyModel.setProgress(0)
        strategyModel.setProgressInPercent(0)
        strategyModel.setAllTasksMaxProgress(entitySyncs.size)
        strategyModel.setAllTasksPercentageProgress(0)
        strategyModel.setAllTasksProgress(0)
        val serializeHandler = SerializeHandler()
        // Counts finished syncs across all listeners.
        val currentProgress = AtomicInteger(0)
        // Gathers one summary per finished sync that has a snackbar title.
        val message: SyncMessage = SyncMessage()

        entitySyncs.forEach { entitySync ->
            val progressListener = object : SyncProgressListener {
                override fun onConnecting() {
                    serializeHandler.post {
                        strategyModel.setMaxValue(0)
                        strategyModel.setProgress(0)
                        strategyModel.setProgressInPercent(0)
                        strategyModel.setConnectingState(true)
                    }
                }

                override fun onTitleDetermined(title: UiText) {
                    serializeHandler.post { strategyModel.setTitle(title) }
                }

                // The percentage is taken from the stored progress and the stored max. For
                // example, 50 of 200 gives 25.
                override fun onProgress(syncedCountSoFar: Int) {
                    serializeHandler.post {
                        strategyModel.setProgress(syncedCountSoFar)
                        strategyModel.setProgressInPercent(
                            getValueInPercentage(
                                strategyModel.progress.value!!.toInt(),
                                strategyModel.maxValue.value!!.toInt()
                            )
                        )
                    }
                }

                override fun onTotalCountDetermined(totalCount: Int) {
                    serializeHandler.post { strategyModel.setMaxValue(totalCount) }
                }

                // The summary uses the per-task max and progress as they stand when this sync
                // finishes.
                override fun onFinish() {
                    serializeHandler.post {
                        val snackBarText = entitySync.snackBarInfoTitle()
                        if (snackBarText != null && strategyModel.maxValue.value != null)
                            message.add(
                                SyncMessage.SyncMessageContent(
                                    totalValue = strategyModel.maxValue.value ?: 0,
                                    syncName = snackBarText,
                                    syncedValue = strategyModel.progress.value ?: 0,
                                )
                            )
                        currentProgress.incrementAndGet()
                        strategyModel.setAllTasksProgress(currentProgress.get())
                        // Three of four syncs finished gives (3*100)/4 = 75. With an empty list no
                        // listener runs, so the zero divisor is never reached here.
                        strategyModel.setAllTasksPercentageProgress((currentProgress.get() * 100) / strategyModel.getAllTasksMaxProgress().value!!)
                        // Only the listener that brings the count up to the list size sets the
                        // finished flag and the message.
                        if (currentProgress.get() == entitySyncs.size) {
                            strategyModel.setIsAllFinished(true)
                            if (!strategyModel.isCancelled)
                                if (message.isNotEmpty())
                                    strategyModel.setSyncMessage(message)
                        }
                    }
                }
            }
            // Gives each sync a copy of its config that carries its own listener, so callbacks can
            // tell which entitySync finished.
            entitySync.config(
                entitySync.config.copy(
                    syncProgressListener = progressListener
                )
            ).receivePaged()
        }
    }

    private fun getValueInPercentage(
        value: Int, maxValue: Int
    ): Int {
        // A zero max gives 0, which avoids division by zero. Float math keeps the fraction before
        // truncation, so 1 of 3 gives 33.
        return if (maxValue == 0) 0 else ((value * 1.0f / maxValue) * 100).toInt()
    }
}
