/*
 * Holds the shared state of a visitor location report: LiveData for report lists, party selection
 * and clicks, and a StateFlow of map marker data. A visitor must be chosen through
 * getRouteForVisitor, and dateFrom must be set, before getCustomerVisitorLog runs, because that
 * method force-unwraps both. getCustomerVisitorLog starts three requests in one coroutine. Visitor
 * coordinates set the first and last locations, visitor log rows become CustomerState entries
 * through updateCustomerData, and an order-invoice request recolours those entries by customer
 * code. onPartiesSelected uses the same order-invoice request to attach an integer to each
 * selected party, or null where it isn't fetched or the request fails.
 */
package ir.jalderia.distribution.livetracking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocationDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinate
import ir.jalderia.distributionrestaurantlibrary.dtos.GpsReportParams
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.InMemorySync
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.VisitorLogSync
import ir.jalderia.distributionrestaurantlibrary.sync.gps.di.GpsProvider
import ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data.VisitorCoordinateSync
import ir.jalderia.distributionrestaurantlibrary.utils.concatItemsBy
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VisitorReportSharedVM : ViewModel() {
    /**
     * The coroutine from the last onPartiesSelected call is kept here so that a new selection
     * cancels the old request before that request can post stale results.
     */
    private var job: Job? = null
    private val _queriedLocationLogs = MutableLiveData<List<GpsReport>>()
    val queriedLocationLogs: LiveData<List<GpsReport>> = _queriedLocationLogs

    private val _locationLogList = MutableLiveData<List<GpsReport>>()
    val locationLogList: LiveData<List<GpsReport>> = _locationLogList

    private val _selectedParties = MutableLiveData<List<Pair<Party, Int?>>>()
    val selectedParties: LiveData<List<Pair<Party, Int?>>> get() = _selectedParties

    /**
     * Pairs the chosen visitor code with the dateFrom in effect when it was chosen; the marker and
     * location queries read only the code from it.
     */
    private val _selectedParty = MutableLiveData<Pair<String, Date>?>()
    val selectedParty: LiveData<Pair<String, Date>?> get() = _selectedParty


    private val _selectedLogFromMap = MutableLiveData<GpsReport>()
    val selectedLogFromMap: LiveData<GpsReport> get() = _selectedLogFromMap

    private val _selectedLogFromList = MutableLiveData<GpsReport>()
    val selectedLogFromList: LiveData<GpsReport> get() = _selectedLogFromList

    private val _reportCloseClicked = MutableLiveData<Boolean>()
    val reportCloseClicked: LiveData<Boolean>
        get() = _reportCloseClicked

    /**
     * Both dates start at the moment of construction, and dateTo starts as the same Date object as
     * dateFrom, so the default range is a single day.
     */
    var dateFrom: Date? = Calendar.getInstance().time
    var dateTo: Date? = dateFrom

    /**
     * These setters use setValue, so they must be called on the main thread.
     */
    fun onShowReportOnMapClicked(queriedLocationLogs: List<GpsReport>) {
        _queriedLocationLogs.value = queriedLocationLogs
    }

    fun onPopulateReportList(locationLogList: List<GpsReport>) {
        _locationLogList.value = locationLogList
    }



    /**
     * The marker data starts with no customers and no first or last location; every change goes
     * through update with copy.
     */
    private  val markerDataMutableStateFlow = MutableStateFlow(MarkerData(listOf()))
    private  val markerDataFlow: StateFlow<MarkerData> = markerDataMutableStateFlow.asStateFlow()

    fun getCustomerVisitorLog(){
        viewModelScope.launch {

            // This throws if no visitor is selected or dateFrom is null. Only dateFrom is passed,
            // and dateTo is ignored here.
            VisitorCoordinateSync().queryWithFinalResult(selectedParty.value!!.first,dateFrom!!) {

                // An empty result leaves the previous first and last locations in place.
                if(it.isNotEmpty()){
                    markerDataMutableStateFlow.update { markerData ->
                        markerData.copy(
                            firstLocation = it.first(),
                            lastLocation = it.last()
                        )
                    }
                }
            }

            // The range runs from dateFrom until dateFrom, so only that one day's visit logs are
            // asked for.
            VisitorLogSync().queryWithFinalResult(
                GpsReportParams.Builder()
                    .addVisitorCodes(listOf(selectedParty.value!!.first))
                    .setDateFrom(dateFrom)
                    .setDateUntil(dateFrom)
                    .setShowLastEnters(false).build()
            ) {
                // The rows replace the whole customer list, which resets every colour to 0.0.
                updateCustomerData(it, DB.partyDao)
            }
            // The customer codes are read from the flow when the request is built, joined by
            // commas, and sent with the date range as short Gregorian strings.
            InMemorySync(
                onRequest = {
                    GpsProvider.api.getPartiesHasOrderInvoice(
                        dateFrom?.toShortGregDateString(),
                        dateTo?.toShortGregDateString(),
                        markerDataMutableStateFlow.value.customerState.map { it.customerCode }
                            .concatItemsBy(",")
                    )
                },
                onResult = { result, _ ->
                    if (result.isNotEmpty()) {
                        // An absent moreInfo keeps the current colours.
                        val moreInfo = result[0].moreInfo
                        // For example, with moreInfo {"C1": 2.0} and customers C1 and C2, C1 gets
                        // colorValue 2.0 and C2 keeps its current value. A value that is not a
                        // Double makes the cast throw.
                        markerDataMutableStateFlow.update {
                            it.copy(
                                customerState = it.customerState.map {customerState->
                                    customerState.copy(colorValue = (moreInfo?.get(customerState.customerCode) as Double?)
                                        ?: customerState.colorValue)
                                }
                            )
                        }
                    }
                }
            ).executeReceive()



        }

    }

    /**
     * Builds one CustomerState per log row, so a repeated customer code gives repeated entries.
     * All names come from a single query over the distinct codes. A party with a null name maps to
     * "Unkonws", and a code with no party row maps to "UnKnown". outLoc is set only when both out
     * coordinates are present. The first and last locations survive because of the copy.
     */
    internal fun updateCustomerData(logLocations:List<LogLocation>,partyDao: PartyDao){
        val dataMap=partyDao.queryBuilder().where(
            PartyDao.Properties.Code.`in`(logLocations.map { it.customerCode }.distinct())
        ).list().associate { it.code to (it.name?:"Unkonws") }
         markerDataMutableStateFlow.update {
            it.copy(
                customerState =  logLocations.map {log->
                    CustomerState(
                        customerCode = log.customerCode,
                        customerName = dataMap[log.customerCode]?:"UnKnown",
                        inLoc = Location(log.inLat,log.inLong),
                        outLoc = log.outLat?.let {outLat->
                            log.outLong?.let {outLong->
                                Location(outLat,outLong)
                            }
                        },
                        inTime = log.inDateTime,
                        outTime = log.outDateTime,
                        colorValue = 0.0
                    )
                }
            )
        }

    }
    /**
     * The single state object behind the marker StateFlow.
     */
    data class MarkerData(val customerState: List<CustomerState>, val firstLocation:VisitorCoordinate?=null,
                          val lastLocation:VisitorCoordinate?=null)
    /**
     * colorValue is the number taken from the order-invoice moreInfo map, and stays 0.0 until a
     * response supplies it.
     */
    data class CustomerState(
        val customerCode:String,
        val customerName:String,
        val inLoc: Location?=null,
        val outLoc: Location?=null,
        val inTime: Date?=null,
        val outTime: Date?=null,
        val colorValue:Double
    )
    data class Location(val lat: Double, val lon: Double)
    /**
     * Exposes a read-only view, so only this class can change the marker data.
     */
    fun getMarkerDataFlow(): StateFlow<MarkerData> {
        return markerDataFlow
    }

    /**
     * Returns the customer code with its in and out points for each log row of the selected
     * visitor. The query is that visitor AND (inDateTime <= dateFrom OR outDateTime >= dateFrom).
     * A missing out coordinate falls back, one coordinate at a time, to the matching in
     * coordinate.
     */
    fun getCustomersLocation():List<Pair<String,Pair<CustomerLocation,CustomerLocation>>>{
        if (selectedParty.value?.first!=null && dateFrom!=null){
           return DB.logLocationDao.queryBuilder().where(LogLocationDao.Properties.VisitorCode.eq (selectedParty.value?.first )).whereOr(
                LogLocationDao.Properties.InDateTime.le(dateFrom),
                LogLocationDao.Properties.OutDateTime.ge(dateFrom)
            ).list().map {
                Pair(
                    it.customerCode,
                    Pair(
                        CustomerLocation(it.inLat,it.inLong),
                        CustomerLocation( it.outLat?:it.inLat,it.outLong?:it.inLong)
                    )
                )
            }
        }
        // With no selected visitor or no dateFrom, no query is made.
        return emptyList()
    }
    /**
     * When a visitor is selected or transferType is non-zero, parties are posted at once with a
     * null value. Otherwise the order-invoice request runs on the IO dispatcher, which is why
     * every result goes through postValue.
     */
    fun onPartiesSelected(selectedParties: List<Party>, visitorSelected: Boolean) {
        if (visitorSelected ||
            GlobalClass.softwareSettings.transferType != 0) {
            _selectedParties.postValue(selectedParties.map { Pair(it, null) })
        } else {
            val partyCodes = selectedParties.map { it.code }.concatItemsBy(",")

            // Cancelling first means only the newest selection can post.
            job?.cancel()
            job = viewModelScope.launch(Dispatchers.IO) {
                // The onConnect callback also posts null values, so observers may see nulls before
                // the counts arrive.
                InMemorySync(
                    //Every call have api method to call which implemented, and data to be sent to that method.
                    onRequest = {
                        GpsProvider.api.getPartiesHasOrderInvoice(
                            dateFrom?.toShortGregDateString(),
                            dateTo?.toShortGregDateString(),
                            partyCodes
                        )
                    },
                    onResult = { result, _ ->
                        if (result.isNotEmpty()) {
                            val moreInfo = result[0].moreInfo
                            if (moreInfo!=null && moreInfo.isNotEmpty()){
                                // For example, with moreInfo {"P1": 3.7} and parties P1 and P2,
                                // the result is (P1, 3) and (P2, 0). toInt truncates, and a code
                                // missing from the map gets 0, not null.
                                _selectedParties.postValue(selectedParties.map { Pair(it, (moreInfo[it.code] as Double?)?.toInt() ?: 0) })
                            }else {
                                // An empty or absent moreInfo is treated the same as no data: each
                                // party gets null.
                                _selectedParties.postValue(selectedParties.map { Pair(it, null) })
                            }
                        }else{
                            _selectedParties.postValue(selectedParties.map { Pair(it, null) })
                        }
                    },
                    onError = {
                        _selectedParties.postValue(selectedParties.map { Pair(it, null) })
                    },
                    callbackBuilder = Sync.CallbackBuilder(onConnect = {
                        _selectedParties.postValue(selectedParties.map { Pair(it, null) })
                    })
                ).executeReceive()
            }

        }
    }

    fun getRouteForVisitor(party: Party) {
        // This throws if dateFrom is null. The date is captured now, so later changes to dateFrom
        // don't change this selection.
        _selectedParty.value = Pair(party.code,dateFrom !!)
    }

    fun onLogSelectedFromList(selectedLogFromList: GpsReport) {
        _selectedLogFromList.value = selectedLogFromList
    }

    fun onLogSelectedFromMap(selectedLogFromMap: GpsReport) {
        _selectedLogFromMap.value = selectedLogFromMap
    }

    fun onReportCloseClicked() {
        // Only true is ever stored. Setting it again still notifies active observers, because
        // LiveData dispatches every setValue.
        _reportCloseClicked.value = true
    }

}
