/*
 * Records a visitor's stop at a party as a location log and exposes the results to a screen
 * through LiveData. On creation it builds three lists in the background: the nearby customers
 * flagged by whether they have a visit log, the searchable parties that are not nearby, and the
 * survey labels. A visit is recorded through setStateEvent. This takes the party's existing log
 * from getEnterLog, then either fills its out fields or creates a new log, saves it, and adjusts
 * the shared-preference flags. Depending on the transfer type it then syncs the log, and it
 * reports the outcome on dataState. Survey answers are later attached to the saved log through the
 * repository, and the result is reported on surveyResult.
 */
package ir.jalderia.distribution.livetracking.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.R
import ir.jalderia.distribution.livetracking.PublisherEmitService
import ir.jalderia.distribution.livetracking.repository.VisitorLogRepository
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.VisitorLogSync
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RecordVisitVM(
    var location: Location?,
    private val nearbyCustomersTemp: ArrayList<Party>,
    internal val visitorLogRepository: VisitorLogRepository
) : ViewModel() {

    /**
     * Timestamp written into the log. It starts as the current time, is moved to the location's
     * fix time whenever a location is applied, and has its milliseconds zeroed before each record.
     */
    var dateTime: Calendar = Calendar.getInstance()
    private val sharedPrefs: SharedPreferences = GlobalClass.sharedpreferences
    private var assignedPartyListJob: Job? = null
    private var nearbyCustomersJob: Job? = null
    /**
     * Filled asynchronously by loadSurveyLabels, so it stays empty until that query returns on the
     * main thread.
     */
    val surveyLabels = ArrayList<SurveyLabel>()

    private val _dataState =
        MutableLiveData<DataState<Pair<LogLocation, Boolean>>>()
    val dataState: LiveData<DataState<Pair<LogLocation, Boolean>>>
        get() = _dataState

    internal val _surveyResult = MutableLiveData<DataState<Pair<LogLocation, Boolean>>>()
    val surveyResult: LiveData<DataState<Pair<LogLocation, Boolean>>>
        get() = _surveyResult

    internal val _nearbyCustomers = MutableLiveData<List<Pair<Boolean, Party>>>()
    val nearbyCustomers: LiveData<List<Pair<Boolean, Party>>>
        get() = _nearbyCustomers

    private val _searchPartyList = MutableLiveData<DataState<List<Party>>>()
    val searchPartyList: LiveData<DataState<List<Party>>>
        get() = _searchPartyList

    init {
        // Location.time is epoch milliseconds, so the calendar takes the fix time rather than the
        // creation time.
        location?.let { dateTime.apply { timeInMillis = it.time } }
        if (nearbyCustomersTemp.isNotEmpty())
            createNearbyCustomerListForRecyclerview()
        createPartySearchList()
        loadSurveyLabels()
    }

    private fun loadSurveyLabels() {
        Observable
            .fromCallable {
                // The query runs on the io scheduler. The clear-and-refill runs on the main
                // thread, so readers there never see a half-filled list.
                DB.surveyLabelDao.queryBuilder().list()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                surveyLabels.clear()
                surveyLabels.addAll(it)
            }
    }

    fun setStateEvent(event: RecordVisitStateEvent) {
        if (event is RecordVisitStateEvent.InsertOrUpdateVisitEvent)
            insertOrUpdateLogLocation(event.selectedParty, event.context)
    }

    /**
     * builds the nearby customer list for the recyclerview, visited ones first
     */
    fun createNearbyCustomerListForRecyclerview(partyList: List<Party> = nearbyCustomersTemp) {
        // Cancelling the previous job stops an older, slower run from posting its list after a
        // newer one.
        nearbyCustomersJob?.cancel()
        nearbyCustomersJob = viewModelScope.launch(Dispatchers.IO) {
            // Pairs each party with the in-time of the log getEnterLog returns, or null when there
            // is none.
            val partyAndVisitedListPair = partyList.map {
                val enterLog = DB.logLocationDao.getEnterLog(it.code)
                enterLog?.inDateTime to it
            }
            // In Kotlin's ordering null sorts below any date, so descending order puts parties
            // without a log last. For example, A at 10:00, B with none and C at 11:00 become
            // (true,C), (true,A), (false,B). postValue is used because this runs on the IO
            // dispatcher.
            _nearbyCustomers.postValue(partyAndVisitedListPair.sortedByDescending {
                it.first
            }.map { (date, party) ->
                (date != null) to party
            })
        }
    }

    /**
     * builds the party search list, excluding nearby customers
     */
    private fun createPartySearchList() {
        assignedPartyListJob?.cancel()
        // The flow is collected on viewModelScope's main dispatcher, which is why onEach may set
        // value directly.
        assignedPartyListJob = getPartySearchList(nearbyCustomersTemp)
            .onEach {
                _searchPartyList.value = it
            }
            .launchIn(viewModelScope)
    }

    private fun getPartySearchList(nearbyCustomersTemp: ArrayList<Party>): Flow<DataState<List<Party>>> =
        flow {
            try {
                val partyBuilder = DB.partyDao
                    .queryBuilder()

                // The conditions passed to where are combined with AND, and the later where calls
                // add further AND conditions. The result therefore keeps only parties that are
                // both buyer and seller and not middlemen.
                partyBuilder.where(
                    PartyDao.Properties.Isbuyer.eq(true),
                    PartyDao.Properties.Isseller.eq(true)
                )

                // The code exclusion is added only when there are nearby customers; otherwise just
                // the middleman filter applies.
                val filteredParties = if (nearbyCustomersTemp.isNotEmpty()) {
                    partyBuilder
                        .where(PartyDao.Properties.Ismiddleman.eq(0),
                            PartyDao.Properties.Code.notIn(nearbyCustomersTemp.map { it.code }))
                        .build().list()
                } else {
                    partyBuilder
                        .where(PartyDao.Properties.Ismiddleman.eq(0))
                        .build().list()
                }
                emit(DataState.Success(filteredParties))
            } catch (e: Exception) {
                // Any query exception becomes a Failure emission instead of ending the flow with
                // an error.
                emit(DataState.Failure(e))
            }
        }

    private fun insertOrUpdateLogLocation(nearbyParty: Party, context: Context) {
        // Everything below runs synchronously on the caller's thread, so Loading is set before the
        // database work starts.
        _dataState.value = DataState.Loading
        //no coordinates available yet, the visit can't be recorded
        val lastKnownLocation = location
        // This checks the stored location. A newer fix from the service is applied only later, in
        // prepareLogLocation.
        if (lastKnownLocation == null) {
            _dataState.value = DataState.Failure(Exception(context.getString(R.string.need_internet_for_coordinates)))
            return
        }

        //query from visitor log if exists, request edit else, new one
        val existGpsReportItem = DB.logLocationDao.getEnterLog(nearbyParty.code)
        // This must come after the null check, because editLog and makeNewLogInstance dereference
        // location with !!.
        val logLocation: LogLocation = prepareLogLocation(nearbyParty.code, existGpsReportItem)
        try {
            if (existGpsReportItem != null) {
                //edit
                DB.logLocationDao.update(logLocation)
                // Updating an existing log clears the selected party and turns off invoicing by
                // GPS report. Inserting stores the party code and turns invoicing on.
                with(sharedPrefs.edit()) {
                    remove(Constant.SELECTED_PARTY_IN_GPS_REPORT_SP)
                    putBoolean(Constant.CAN_ISSUE_INVOICE_BY_GPS_REPORT, false)
                    apply()
                }
            } else {
                //insert
                DB.logLocationDao.insert(logLocation)
                with(sharedPrefs.edit()) {
                    putString(Constant.SELECTED_PARTY_IN_GPS_REPORT_SP, nearbyParty.code)
                    putBoolean(Constant.CAN_ISSUE_INVOICE_BY_GPS_REPORT, true)
                    apply()
                }
            }
        } catch (e: Exception) {
            //failure
            _dataState.value = DataState.Failure(e)
            // Returning here keeps a Success from overwriting the Failure.
            return
        }

        // Only transfer type 0 sends right away. In every outcome the Boolean in the Pair tells
        // the observer whether the log reached the server.
        if (GlobalClass.softwareSettings.transferType == 0) {
            //send log to server
            sendToServer { result ->
                if (result) {
                    //success
                    _dataState.value = DataState.Success(Pair(logLocation, true))
                } else {
                    //couldn't send
                    _dataState.value = DataState.Success(Pair(logLocation, false))
                }
            }
        } else {
            _dataState.value = DataState.Success(Pair(logLocation, false))
        }
    }

    private fun sendToServer(endCommand: ((success: Boolean) -> Unit)) {
        // onFinish forwards the sync's Boolean result to the caller's callback.
        val sync = VisitorLogSync(Sync.CallbackBuilder(onFinish = {
            endCommand(it)
        }))
        // Pending logs are gathered on the calling thread before send is launched in
        // viewModelScope.
        sync.setupLogsToSend()
        viewModelScope.launch {
            sync.send()
        }
    }

    private fun prepareLogLocation(nearbyPartyCode: String, existGpsReportItem: LogLocation?): LogLocation {
        updateLocationAndTime()

        return if (existGpsReportItem != null) //edit
            editLog(existGpsReportItem)
        else //insert
            makeNewLogInstance(nearbyPartyCode)
    }

    private fun updateLocationAndTime() {
        // When the service or its fix is null, the existing location and dateTime are kept.
        val latestLocation = PublisherEmitService.service?.lastKnownLocation
        if (latestLocation != null) {
            location = latestLocation
            dateTime.apply { timeInMillis = latestLocation.time }
        }
        // For example, 10:15:30.789 becomes 10:15:30.000.
        dateTime.set(Calendar.MILLISECOND, 0)
    }

    private fun editLog(existGpsReportItem: LogLocation): LogLocation {
        existGpsReportItem.apply {
            this.outDateTime = dateTime.time
            // With no extras the address is null. With extras but no "address" key, it is an empty
            // string.
            this.outAddress = location!!.extras?.let { it.getString("address") ?: "" }
            this.outLat = location!!.latitude
            this.outLong = location!!.longitude
            // Marks the edited log as not exported, so it counts as unsent again.
            this.setIsExported(false)
        }
        return existGpsReportItem
    }

    private fun makeNewLogInstance(nearbyPartyCode: String): LogLocation {
        // The values are positional. The in-time and in-coordinates come from dateTime and
        // location, and the fields left null are filled when the log is later edited.
        return LogLocation(
            null,
            GlobalClass.MyUserDef.companyId.toInt(),
            nearbyPartyCode,
            Settings.getUserPartyCode(),
            dateTime.time,
            null,
            location!!.latitude,
            null,
            location!!.longitude,
            null,
            location!!.extras?.let { it.getString("address") ?: "" },
            null,
            false,
            null,
            null,
            GlobalClass.MyUserDef.UserCode
        )
    }

    /**
     * This is the only event type, and setStateEvent ignores anything else.
     */
    sealed class RecordVisitStateEvent {
        class InsertOrUpdateVisitEvent(val selectedParty: Party, val context: Context) :
            RecordVisitStateEvent()
    }

    fun manualVisitRecordAllowed(): Boolean {
        // Manual recording is allowed whenever the setting that forbids it returns false.
        return !Settings.cannotManualRecordVisit()
    }

    fun addSurveyResult(labels: List<SurveyLabel>, desc: String, logLocation: LogLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            // The description is converted before storing. The repository result is posted from
            // the IO dispatcher.
            val sanitized = Utils.convertToHolooText(desc)!!
            _surveyResult.postValue(visitorLogRepository.addSurveyResultToLog(labels, sanitized, logLocation))
        }
    }
}
