/*
 * Backs a live-tracking map screen. It keeps a cache of parties whose positions were updated and
 * hands marker work to a MarkerMaker, which the caller must assign before calling any marker
 * method. A timer repeatedly asks that MarkerMaker to refresh offline markers on the main thread.
 * Route requests load a visitor's stored coordinates off the main thread, keep only points that
 * have a position, sort them by date and send them to the map service. Route geometry, the route
 * points and user messages come back through LiveData.
 */
package ir.jalderia.distribution.livetracking.viewmodel

import android.location.Location
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonElement
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager

import ir.zallenex.servicesdk.MapService
import ir.zallenex.servicesdk.ResponseListener
import ir.zallenex.servicesdk.enums.RouteOverView
import ir.zallenex.servicesdk.enums.RouteType
import ir.zallenex.servicesdk.model.base.MapirError
import ir.zallenex.servicesdk.model.inner.RouteItem
import ir.zallenex.servicesdk.request.RouteRequest
import ir.zallenex.servicesdk.response.FastReverseGeoCodeResponse
import ir.zallenex.servicesdk.response.RouteResponse
import ir.jalderia.distribution.R
import ir.jalderia.distribution.livetracking.facade.MarkerMaker
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinate
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data.VisitorCoordinateSync
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VisitorActivityVM : ViewModel() {
    /**
     * Null whenever no offline check is scheduled, because cancelTimer resets it.
     */
    private var timer: Timer? = null
    /**
     * addSymbol finds entries here by party code, so repeated updates for one code change the same
     * cached object.
     */
    private val partiesWithUpdatedLocation: MutableList<Party> = mutableListOf()
    /**
     * Most methods below dereference this with !!, so calling them before it is assigned throws.
     */
    var markerMaker: MarkerMaker? = null
    private val mapService = MapService()
    private val _message = MutableLiveData<UiText>()
    val message: LiveData<UiText> = _message
    private val _geo = MutableLiveData<String?>()
    val geo: LiveData<String?> = _geo
    private val _latLngList = MutableLiveData<List<LatLng>>()
    val latLngList: LiveData<List<LatLng>> = _latLngList

    /**
     * Coordinates are written at once, while the address is filled in later when reverse geocoding
     * succeeds. On error the address keeps its previous value.
     */
    private fun setLocation(loc: Location, party: Party) {
        mapService.fastReverseGeoCode(loc.latitude, loc.longitude, object: ir.zallenex.servicesdk.ResponseListener<FastReverseGeoCodeResponse> {
            override fun onSuccess(result: FastReverseGeoCodeResponse) {
                party.address = result.addressCompact
            }

            override fun onError(error: MapirError) {

            }

        })
        party.longitude = loc.longitude
        party.latitude = loc.latitude
    }

    // Returns the index of the party with the given code, or -1 if it is not in the list
    private fun getExistingPartyIndex(partyCode: String): Int {
        // A linear scan that returns the first match if codes repeat.
        for (i in partiesWithUpdatedLocation.indices) {
            if (partiesWithUpdatedLocation[i].code == partyCode)
                return i
        }
        return -1
    }

    fun getManager(): SymbolManager? {
        return markerMaker!!.getManager()
    }

    fun getParty(symbolData: JsonElement?): Party? {
        return markerMaker!!.getParty(symbolData)
    }

    fun getParty(partyCode: String): Party? {
        return markerMaker!!.getParty(partyCode)
    }
    fun getPartyAddress(jsonElement: JsonElement): String {
        return markerMaker!!.getPartyAddress(jsonElement)
    }

    fun createMarker(party: Party?, clicked: Boolean): Symbol {
        return markerMaker!!.createMarker(party!!, clicked)
    }

    /**
     * Does nothing if markerMaker is null, and markerMaker stays assigned afterwards.
     */
    fun destroyMarkerMaker() {
        if (markerMaker == null) {
            return
        }
        markerMaker!!.destroyObject()
        if (markerMaker!!.getManager() != null) {
            markerMaker!!.getManager()!!.onDestroy()
        }
    }

    /**
     * Example: the first call for code "A" finds no cached entry, so the party is fetched from
     * markerMaker, given the location and appended at index 0. A later call finds index 0 and
     * updates that same object. If markerMaker does not know the code, the method returns null and
     * inserts nothing. A null location refreshes the marker with the party's current coordinates.
     */
    fun addSymbol(partyCode: String, location: Location?, colorState: Int?): Party? {
        val party: Party
        val partyIndex = getExistingPartyIndex(partyCode)

        if (partyIndex > -1) {
            party = partiesWithUpdatedLocation[partyIndex]
            if (location != null)
                setLocation(location, party)
            partiesWithUpdatedLocation[partyIndex] = party
        } else {

            party = getParty(partyCode) ?: return null
            if (location != null)
                setLocation(location, party)

            partiesWithUpdatedLocation.add(party)
        }

        markerMaker!!.insertOrUpdate(party, colorState)
        return party
    }

    fun addLogSymbol(logLocation: GpsReport?, clicked: Boolean, counter: Int) {
        markerMaker!!.insertLog(logLocation!!, clicked, counter)
    }

    fun getClickedLogLocation(id: Long): GpsReport {
        return DB.gpsReportDao.load(id)
    }

    /**
     * Returns the cached list itself, so callers that change it also change what addSymbol finds.
     */
    fun getPartiesWithUpdatedLocation(): MutableList<Party> {
        return partiesWithUpdatedLocation
    }

    fun deleteAllNearbyVisitors() {
        markerMaker!!.deleteAllNearbyVisitors()
        // Removes the parties flagged ismiddleman. A party whose flag is null makes this throw.
        partiesWithUpdatedLocation.removeAll { p -> p.ismiddleman!! }
    }

    fun cancelTimer() {
        if (timer == null)
            return
        // A cancelled Timer cannot schedule again, so the field is cleared and
        // setUpdateOfflineVisitors creates a new one.
        timer!!.cancel()
        timer!!.purge()
        timer = null

    }

    private inner class OfflineCheckingTask() : TimerTask() {
        /**
         * run executes on the Timer's own thread, so marker updates are posted to the main looper.
         */
        private val mHandler: Handler = Handler(Looper.getMainLooper())
        override fun run() {
            mHandler.post { markerMaker!!.updateOfflineSymbols() }
        }

    }

    fun setUpdateOfflineVisitors() {
        // Cancelling first keeps a single timer running, and it leaves timer null so a fresh Timer
        // is always created.
        cancelTimer()

        if (timer == null) {
            timer = Timer()
        }
        val task = OfflineCheckingTask()

        // first in 20 sec then every 20 sec
        timer!!.scheduleAtFixedRate(task, 1000 * 20, 1000 * 20)
    }

    override fun onCleared() {
        // Stops the timer so its task no longer posts marker updates after the ViewModel is
        // cleared.
        cancelTimer()
        super.onCleared()
    }

    fun getVisitorRoute(data: Pair<String, Date>){
        viewModelScope.launch(Dispatchers.IO) {
            val sync = VisitorCoordinateSync()
            sync.queryWithFinalResult(data.first, data.second) { result ->
                val visitorLogData = result.filter { ( it.latitude != null && it.longitude != null ) }.sortedBy { it.coordinateDate }
                route(visitorLogData)
            }
        }
    }

    private fun route(locationPointList: List<VisitorCoordinate>){
        when(locationPointList.size){
            // Fewer than two located points cannot form a route. postValue is used because this
            // runs from the IO coroutine.
            0,1 -> {
                _message.postValue(UiText.StringResource(R.string.str_not_route_available))
            }
            else -> {
                // The first two points become the origin and the first destination. Example: with
                // five points, index 0 is the start, index 1 is the first destination, and indexes
                // 2, 3 and 4 are added by the loop below.
                val lat1 = locationPointList[0].latitude!!
                val long1 = locationPointList[0].longitude!!
                val lat2 = locationPointList[1].latitude!!
                val long2 = locationPointList[1].longitude!!

                val builder = RouteRequest.Companion.Builder(lat1.toDouble(), long1.toDouble(), lat2.toDouble(), long2.toDouble(), RouteType.DRIVING).routeOverView(RouteOverView.NONE)

                locationPointList.filterIndexed { index, _ -> index > 1 }.forEach { location ->
                    builder.addDestination(location.latitude!!.toDouble(), location.longitude!!.toDouble())
                }

                mapService.route(builder.build(), object : ResponseListener<RouteResponse> {
                    override fun onSuccess(response: RouteResponse) {
                        // Only the first returned route's geometry is published, while latLngList
                        // carries the raw sorted points.
                        _geo.value = (response.routes[0] as RouteItem).geometry
                        _latLngList.value = locationPointList.map { LatLng(it.latitude!!, it.longitude!!) }
                    }

                    override fun onError(error: MapirError) {
                        _message.value = UiText.DynamicString(error.errorMessage)
                    }
                })
            }
        }
    }
}
