/*
 * Holds observable sync state for a UI: connection flag, title, per-task and overall progress,
 * completion flag, result message and the last send response. Each value lives in a private
 * serializable live-data holder. Code running the sync writes through the setter methods, and
 * observers read the read-only LiveData views. The overall-progress fields are exposed twice, once
 * as their mutable holders and once as read-only LiveData. The class implements Serializable, and
 * every holder field uses the serializable live-data type.
 */
package ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy

import androidx.lifecycle.LiveData
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.SerializeMutableLiveData
import java.io.Serializable

class SyncStrategyModel : Serializable {
    private val mConnectingState = SerializeMutableLiveData<Boolean>()
    private val mTitle = SerializeMutableLiveData<UiText>()
    private val mMaxValue = SerializeMutableLiveData<Int>()
    private val mProgress = SerializeMutableLiveData<Int>()
    private val mProgressInPercent = SerializeMutableLiveData<Int>()
    private val mIsAllFinished = SerializeMutableLiveData<Boolean>()
    private val mSyncMessage = SerializeMutableLiveData<SyncMessage>()
    private val allTasksMaxProgress = SerializeMutableLiveData<Int>()
    private val allTasksPercentageProgress = SerializeMutableLiveData<Int>()
    private val allTasksProgress = SerializeMutableLiveData<Int>()
    private val mSendResponse = SerializeMutableLiveData<BaseDto<GenericResponse>>()
    /**
     * This is a plain flag, not an observable value, so setting it notifies no observer and
     * readers must poll it.
     */
    var isCancelled = false

    /**
     * Returns the mutable holder itself, so callers can set the value without going through
     * setAllTasksMaxProgress. getAllTasksMaxProgressLiveData returns the same object typed as
     * read-only.
     */
    fun getAllTasksMaxProgress(): SerializeMutableLiveData<Int> {
        return allTasksMaxProgress
    }

    fun getAllTasksPercentageProgress(): SerializeMutableLiveData<Int> {
        return allTasksPercentageProgress
    }

    fun getAllTasksProgress(): SerializeMutableLiveData<Int> {
        return allTasksProgress
    }


    val sendResponse: LiveData<BaseDto<GenericResponse>>
        get() = mSendResponse

    fun setSendResponse(response: BaseDto<GenericResponse>) {
        mSendResponse.value = response
    }

    val connectingState: LiveData<Boolean>
        get() = mConnectingState

    fun setConnectingState(mConnectingState: Boolean) {
        this.mConnectingState.value = mConnectingState
    }

    val title: LiveData<UiText>
        get() = mTitle

    fun setTitle(mTitle: UiText) {
        this.mTitle.value = mTitle
    }

    val maxValue: LiveData<Int>
        get() = mMaxValue

    fun setMaxValue(mMaxValue: Int) {
        this.mMaxValue.value = mMaxValue
    }

    val progress: LiveData<Int>
        get() = mProgress

    fun setProgress(mProgress: Int) {
        this.mProgress.value = mProgress
    }

    val progressInPercent: LiveData<Int>
        get() = mProgressInPercent

    fun setProgressInPercent(mProgressInPercent: Int) {
        // Values outside 0..100 are stored as 0 rather than clamped: 150 and -5 both become 0,
        // while 100 stays 100.
        val finalPercentage = if(mProgressInPercent in 0..100) mProgressInPercent else 0
        this.mProgressInPercent.value = finalPercentage
    }

    /**
     * Exposed as a function rather than a property, unlike the other read-only views.
     */
    fun isAllFinished(): LiveData<Boolean> {
        return mIsAllFinished
    }

    fun setIsAllFinished(mIsAllFinished: Boolean) {
        this.mIsAllFinished.value = mIsAllFinished
    }

    val syncMessage: LiveData<SyncMessage>
        get() = mSyncMessage

    /**
     * Replaces the whole SyncMessage, so changing a message that is already set emits nothing
     * until it is set again.
     */
    fun setSyncMessage(mSyncMessage: SyncMessage) {
        this.mSyncMessage.value = mSyncMessage
    }

    fun getAllTasksMaxProgressLiveData(): LiveData<Int> {
        return allTasksMaxProgress
    }

    fun setAllTasksMaxProgress(allTasksMaxProgress: Int) {
        this.allTasksMaxProgress.value = allTasksMaxProgress
    }

    fun getAllTasksPercentageProgressLiveData(): LiveData<Int> {
        return allTasksPercentageProgress
    }

    /**
     * Stored as given, with no 0..100 check, unlike setProgressInPercent.
     */
    fun setAllTasksPercentageProgress(allTasksPercentageProgress: Int) {
        this.allTasksPercentageProgress.value = allTasksPercentageProgress
    }

    fun getAllTasksProgressLiveData(): LiveData<Int> {
        return allTasksProgress
    }

    fun setAllTasksProgress(allTasksProgress: Int) {
        this.allTasksProgress.value = allTasksProgress
    }
}
