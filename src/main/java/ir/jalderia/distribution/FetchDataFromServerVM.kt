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
     * Starts false. It turns true only after the sync job has fully stopped.
     */
    private val isCancelled = MutableLiveData<Boolean>(false)
    private var syncStrategyModel: SyncStrategyModel
    private var syncJob: Job? = null


    /**
     * The sync starts as soon as the ViewModel is created. Each instance runs exactly one
     * strategy.
     */
    init {
        val strategy = this.getStrategy()
        // The model is taken before launching, so every getter already has its LiveData before the
        // sync emits anything.
        syncStrategyModel = strategy.getStrategyModel()
        syncJob?.cancel()
        // viewModelScope cancels this job when the ViewModel is cleared.
        syncJob = viewModelScope.launch {
            strategy.startSync(entitySyncs)
        }
    }


    /**
     * These return the model's LiveData, which stays the same object for the ViewModel's lifetime.
     */
    fun getConnectingState(): LiveData<Boolean> = syncStrategyModel.connectingState
    fun getTitle(): LiveData<UiText> = syncStrategyModel.title
    fun getMaxValue(): LiveData<Int> = syncStrategyModel.maxValue
    fun getProgress(): LiveData<Int> = syncStrategyModel.progress
    fun getProgressInPercent(): LiveData<Int> = syncStrategyModel.progressInPercent
    fun getIsAllFinished(): LiveData<Boolean> = syncStrategyModel.isAllFinished()
    fun getSyncMessage(): LiveData<SyncMessage> = syncStrategyModel.syncMessage
    fun getAllTasksMaxProgress(): LiveData<Int> = syncStrategyModel.getAllTasksMaxProgress()
    fun getAllTasksPercentageProgress(): LiveData<Int> = syncStrategyModel.getAllTasksPercentageProgress()
    fun getAllTasksProgress(): LiveData<Int> = syncStrategyModel.getAllTasksProgress()
    fun isCancelled() = isCancelled as LiveData<Boolean>
    fun getSendResponse(): LiveData<BaseDto<GenericResponse>> = syncStrategyModel.sendResponse

    /**
     * cancelAndJoin waits for the job to finish before the flag is set. A second call finds the
     * job already done and sets true again.
     */
    fun cancelAll() {
        viewModelScope.launch {
            syncJob?.cancelAndJoin()
            isCancelled.value = true
        }
    }

    /**
     * The when is exhaustive over SyncType, so a new type needs its own branch here.
     */
    private fun getStrategy(): SyncStrategy = when (syncType) {
        SyncType.FETCH -> FetchSyncStrategy()
        SyncType.SEND -> SendSyncStrategy()
        SyncType.INVOICE_SEARCH -> InvoiceSearchStrategy()
    }

}
