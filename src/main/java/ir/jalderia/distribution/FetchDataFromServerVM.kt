/*
 * Runs one sync session inside a ViewModel. At construction it picks a strategy from syncType,
 * keeps that strategy's model and launches startSync over entitySyncs in viewModelScope. The work
 * therefore starts as soon as the ViewModel exists and is cancelled when the ViewModel is cleared.
 * The public LiveData getters forward the model's progress, title, message and send-response
 * streams for the UI to observe. cancelAll stops the job first and only then raises the
 * isCancelled flag.
 */
package ir.jalderia.distribution

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distribution.FetchingDataProgressDialog.SyncType
import ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy.FetchSyncStrategy
import ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy.InvoiceSearchStrategy
import ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy.SendSyncStrategy
import ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy.SyncMessage
import ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy.SyncStrategy
import ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy.SyncStrategyModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class FetchDataFromServerVM(
    private val entitySyncs: List<Sync<*, *>>,
    private val syncType: SyncType

) : ViewModel() {
    /**
     * Kept mutable privately and exposed read-only through isCancelled().
     */
    private val isCancelled = MutableLiveData<Boolean>(false)
    /**
     * Assigned in init before any getter can run; every LiveData getter below reads from it.
     */
    private var syncStrategyModel: SyncStrategyModel
    private var syncJob: Job? = null


    init {
        val strategy = this.getStrategy()
        syncStrategyModel = strategy.strategyModel
        syncJob?.cancel()
        // The coroutine inherits viewModelScope, so clearing the ViewModel also cancels this sync.
        syncJob = viewModelScope.launch {
            strategy.startSync(entitySyncs)
        }
    }


    /**
     * These are getters, not stored values, so each access returns whatever LiveData the model
     * currently holds.
     */
    val connectingState: LiveData<Boolean> get() = syncStrategyModel.connectingState
    val title: LiveData<UiText> get() = syncStrategyModel.title
    val maxValue: LiveData<Int> get() = syncStrategyModel.maxValue
    val progress: LiveData<Int> get() = syncStrategyModel.progress
    val progressInPercent: LiveData<Int> get() = syncStrategyModel.progressInPercent
    val isAllFinished: LiveData<Boolean> get() = syncStrategyModel.isAllFinished()
    val syncMessage: LiveData<SyncMessage> get() = syncStrategyModel.syncMessage
    val allTasksMaxProgress: LiveData<Int> get() = syncStrategyModel.getAllTasksMaxProgress()
    val allTasksPercentageProgress: LiveData<Int> get() = syncStrategyModel.getAllTasksPercentageProgress()
    val allTasksProgress: LiveData<Int> get() = syncStrategyModel.getAllTasksProgress()
    fun isCancelled() = isCancelled as LiveData<Boolean>
    val sendResponse: LiveData<BaseDto<GenericResponse>> get() = syncStrategyModel.sendResponse

    /**
     * cancelAndJoin waits until the sync coroutine has fully stopped, so observers see true only
     * after the work has ended. Setting value directly is allowed because viewModelScope runs on
     * the main thread.
     */
    fun cancelAll() {
        viewModelScope.launch {
            syncJob?.cancelAndJoin()
            isCancelled.value = true
        }
    }

    /**
     * The when has no else branch, so every SyncType value needs its own branch here.
     */
    private fun getStrategy(): SyncStrategy = when (syncType) {
        SyncType.FETCH -> FetchSyncStrategy()
        SyncType.SEND -> SendSyncStrategy()
        SyncType.INVOICE_SEARCH -> InvoiceSearchStrategy()
    }

}
