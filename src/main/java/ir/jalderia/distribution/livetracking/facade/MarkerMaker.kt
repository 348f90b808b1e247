/*
 * Keeps one Mapbox symbol per party on the map, each drawn with a bitmap rendered from the visitor
 * symbol layout and added to the style under the party code. A single shared instance comes from
 * getInstance, which builds the SymbolManager once; callers then create, refresh, mark offline or
 * delete markers through it. Every symbol carries a JSON data object with the party code, address,
 * log id, counter, creation time and offline and clicked flags. That data is how existing markers
 * are found again and how their state is read back. The addedSymbols list tracks the symbols
 * created here, and each entry's style image must be removed along with it.
 */
package ir.jalderia.distribution.livetracking.facade

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import ir.zallenex.sdk_map.maps.MapView
import ir.elvilix.tmap.util.BitmapFactoryCompat
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.VisitorSymbolBinding
import ir.jalderia.distribution.livetracking.model.CommonMarker
import ir.jalderia.distribution.livetracking.model.SymbolUpdater
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import java.util.ArrayList
import java.util.Date
import kotlin.math.abs

/**
 * The constructor is private, so instances come only from getInstance in the companion object.
 */
class MarkerMaker private constructor(mapView: MapView, mapBoxMap: MapboxMap, style: Style) {
    private var style: Style? = null
    private var manager: SymbolManager? = null
    /**
     * Searched linearly to find a party's symbol. Each party is expected to appear at most once,
     * because the create paths first look for an existing symbol and update it instead.
     */
    private val addedSymbols: MutableList<Symbol> = ArrayList()
    private lateinit var mapView: MapView
    private lateinit var mapboxMap: MapboxMap

    fun getManager(): SymbolManager? {
        return manager
    }

    /**
     * Only clears the shared reference so the next getInstance builds a fresh manager. Symbols and
     * style images already on the map are left in place.
     */
    fun destroyObject(): Unit {
        maker = null
    }


    init {
        createManagerInstance(mapView, mapBoxMap, style)
    }


    /**
     * Stores the map objects used later for inflating layouts, reading colors and reloading the
     * style. The manager is built only when none exists yet.
     */
    private fun createManagerInstance(mapView: MapView, mapBoxMap: MapboxMap, style: Style) {
        this.style = style
        this.mapView = mapView
        this.mapboxMap = mapBoxMap
        if (manager == null) {
            // The sdk_map MapView extends the Mapbox MapView, so the symbol manager takes it as it
            // is, as the FillManager of MapCircleManager does.
            manager = SymbolManager(mapView, mapBoxMap, style)
            // Overlap is allowed so markers at close or equal coordinates are all drawn instead of
            // some being hidden by collision checks.
            manager!!.iconAllowOverlap = true
            manager!!.iconPadding = 2f
        }
    }

    /**
     * Keeps the cached style while it is non-null and fully loaded; otherwise it fetches the map's
     * current style so image calls target a usable style.
     */
    private fun reloadStyle() {
        if ((style != null) && (style?.isFullyLoaded)!!) {
        } else {
            style = mapboxMap.style
        }
    }

    private fun initCreatingMarker(partyCode: String): Symbol? {
        reloadStyle()
        return getPartyExistingSymbol(partyCode)
    }


    /**
     * Builds the party's image first, using the offline flag stored on any existing symbol, then
     * either updates that symbol in place or creates a new one. A counter of -1 marks this as a
     * plain party marker, not a log marker.
     */
    fun createMarker(party: Party, clicked: Boolean, colorState: Int? = null): Symbol {
        val partyCode = party.code
        val existingSymbol = initCreatingMarker(partyCode)
        val offline = getIsOffline(existingSymbol)
        val imageId = getMarker(party, clicked, -1, offline, colorState)
        val creationTime = Date().time
        return if (existingSymbol != null) {
            SymbolUpdater(existingSymbol).setAddress(party.address)
                .setIsClicked(clicked)
                .setIconImageId(imageId)
                .update(manager!!)
            existingSymbol
        } else {
            val commonMarker = CommonMarker(
                party = party,
                creationTime = creationTime,
                imageId = imageId,
                isOffline = false,
                isClicked = clicked
            )
            createCommonMarker(commonMarker)
        }
    }

    /**
     * These keys are what getPartyCode, getPartyAddress, getIsOffline, isClicked and
     * getOfflineSymbols read back from the symbol later.
     */
    private fun generateJsonDataForMarker(commonMarker: CommonMarker): JsonObject {
        val data = JsonObject()
        val party = commonMarker.party
        data.addProperty(PARTY_ID, party.code)
        data.addProperty(PARTY_NAME, party.name)
        data.addProperty(ADDRESS, party.address)
        data.addProperty(LOG_ID, commonMarker.logId)
        data.addProperty(COUNTER, commonMarker.counter)
        data.addProperty(CREATION_TIME, commonMarker.creationTime)
        data.addProperty(IS_OFFLINE, commonMarker.isOffline)
        data.addProperty(IS_CLICKED, commonMarker.isClicked)
        return data
    }

    private fun createCommonMarker(commonMarker: CommonMarker): Symbol {
        val data = generateJsonDataForMarker(commonMarker)
        // The icon image name equals the party code, as returned by addImageToStyle. The negative
        // y offset moves the bubble up from the coordinate.
        val symbol = manager!!.create(
            SymbolOptions()
                .withLatLng(
                    LatLng(
                        (commonMarker.party.latitude).toDouble(),
                        (commonMarker.party.longitude).toDouble()
                    )
                )
                .withIconImage(commonMarker.imageId)
                .withIconOpacity(1f)
                .withIconSize(1f)
                .withIconOffset(arrayOf(0f, -20f))
                .withData(data)
        )
        addedSymbols.add(symbol)
        return symbol
    }


    /**
     * Places a marker at a GPS report's entry point with a visit counter. If the customer code has
     * no party in the database, nothing is drawn.
     */
    private fun createLogMarker(reportLog: GpsReport, clicked: Boolean, counter: Int) {
        val existingSymbol = initCreatingMarker(reportLog.customerCode)
        val party: Party = getParty(reportLog.customerCode) ?: return
        // Only the loaded party object's coordinates are overwritten, so the marker sits at the
        // report's location rather than the stored party location.
        party.latitude = reportLog.inLat
        party.longitude = reportLog.inLong

        val imageId = getMarker(party, clicked, counter, false)
        // A report without an id is stored with log id 0.
        val logId = reportLog.id ?: 0L
        val creationTime = Date().time
        if (existingSymbol != null) {
            SymbolUpdater(existingSymbol)
                .setLatLng((party.latitude).toDouble(), (party.longitude).toDouble())
                .setIconImageId(imageId)
                .setOffline(false)
                .setIsClicked(clicked)
                .update(manager!!)
        } else {
            val commonMarker = CommonMarker(
                party = party,
                creationTime = creationTime,
                imageId = imageId,
                logId = logId,
                counter = counter,
                isOffline = false
            )

            createCommonMarker(commonMarker)
        }
    }

    /**
     * Synchronized so that two renders for the same party can't interleave their remove and add of
     * the image with that party's code as its name.
     */
    @Synchronized
    private fun addImageToStyle(
        colorId: Int,
        party: Party?,
        counter: Int,
        isOffline: Boolean
    ): String {
        val partyCode = party!!.code
        removeImageFromStyle(partyCode) // drop the old image so it can be replaced

        val v = VisitorSymbolBinding.inflate(LayoutInflater.from(mapView.context))
        v.partyName.text = party.name
        v.partyBubble.setBubbleColor(colorId)
        // A counter of -1 means no counter; any other value, for example 3, is shown as the text
        // "3" in the bubble color.
        if (counter == -1) {
            v.counterText.visibility = View.GONE
        } else {
            v.counterText.visibility = View.VISIBLE
            v.counterText.text = counter.toString()
            v.counterText.setTextColor(colorId)
        }
        // The online or offline indicator appears only for middleman parties on plain markers,
        // never on log markers.
        if (party.ismiddleman && counter == -1) {
            if (isOffline) {
                v.onlineIndicator.setImageResource(R.drawable.ic_offline)
                v.pulsingCircle.visibility = View.GONE
            } else {
                v.onlineIndicator.setImageResource(R.drawable.ic_online)
                v.pulsingCircle.visibility = View.VISIBLE
            }
        } else {
            v.onlineIndicator.visibility = View.GONE
        }
        val markerBitmap = BitmapFactoryCompat().generate(v.root)
        // The image id is the party code, so each party has exactly one image, replaced on every
        // render.
        val imageId = party.code
        reloadStyle()
        style!!.addImage(imageId, markerBitmap)
        return imageId
    }

    private fun removeImageFromStyle(partyCode: String) {
        try {
            style!!.removeImage(partyCode)
        } catch (ex: Exception) {
        }
    }

    /**
     * Picks the bubble color and renders the image. Log markers (counter not -1) always use the
     * middleman palette, ignoring the party's own flag and colorState.
     */
    private fun getMarker(
        party: Party?,
        clicked: Boolean,
        counter: Int,
        isOffline: Boolean,
        colorState: Int? = null,
    ): String {
        val color = if (counter == -1) {
            getSymbolColorByPartyType(party!!.ismiddleman, clicked, colorState)
        } else {
            getSymbolColorByPartyType(true, clicked)
        }

        return addImageToStyle(color, party, counter, isOffline)
    }

    /**
     * Middlemen get the guide color, or the selected color when clicked. Other parties are colored
     * by colorState: 0, 1 and 2 map to the three location states, and null or any other value
     * falls back to the accent color.
     */
    private fun getSymbolColorByPartyType(isMidMan: Boolean, clicked: Boolean, colorState: Int? = null): Int {
        val id: Int = if (isMidMan) {
            if (!clicked) {
                R.color.color_text_guide
            } else {
                R.color.visitorSelected
            }
        } else {
            when (colorState) {
                0 -> {
                    R.color.color_customer_location_stat1
                }
                1 -> {
                    R.color.color_customer_location_stat2
                }
                2 -> {
                    R.color.color_customer_location_stat3
                }
                else -> {
                    R.color.colorAccent
                }
            }
        }

        return ResourcesCompat.getColor(mapView.context.resources, id, null)
    }

    /**
     * Removes the images before clearing the list, since the image names are read from the tracked
     * symbols' data.
     */
    fun deleteAll() {
        removeAllImagesFromStyle()
        addedSymbols.clear()
        manager!!.deleteAll()
    }

    private fun removeAllImagesFromStyle() {
        // If the style isn't fully loaded, no images are removed, but the caller still clears the
        // list and the manager.
        if (!style!!.isFullyLoaded) {
            return
        }

        addedSymbols.forEach {
            val data = it.data as JsonObject
            style!!.removeImage(getPartyCode(data))
        }
    }

    /**
     * Deletes the marker of the given party.
     */
    fun delete(partyCode: String) {
        val symbol = getPartyExistingSymbol(partyCode) ?: return
        symbol.let {
            manager!!.delete(it)
            addedSymbols.remove(it)
            style!!.removeImage(partyCode)
        }
    }

    fun deleteAllNearbyVisitors() {
        // Iterates over a copy because matching symbols are removed from addedSymbols inside the
        // loop. Each symbol's party is looked up in the database to check the middleman flag.
        addedSymbols.toList().forEach {
            val party = getParty(it.data)
            if (party != null && party.ismiddleman) {
                style!!.removeImage(party.code)
                addedSymbols.remove(it)
                manager!!.delete(it)
            }

        }
    }


    /**
     * Returns the first tracked symbol whose stored party code matches. Symbols without data are
     * skipped.
     */
    private fun getPartyExistingSymbol(partyCode: String): Symbol? {
        addedSymbols.forEach {
            val data = it.data as JsonObject? ?: return@forEach
            if (getPartyCode(data) == partyCode) {
                return it
            }
        }

        return null
    }

    private fun getPartyCode(
        symbolData: JsonObject,
    ): String {
        // The element's toString gives JSON text with quotes, e.g. "P12" including the quote
        // characters, so these are stripped to get P12.
        return symbolData[PARTY_ID].toString().replace("\"", "")
    }

    fun getPartyAddress(symbolData: JsonElement?): String {
        return if (symbolData != null) {
            val data = symbolData as JsonObject
            data[ADDRESS].toString().replace("\"", "")
        } else {
            ""
        }
    }

    /**
     * Reads the party code from the symbol data and loads the matching party from the database. It
     * returns null if the element is null or no row matches.
     */
    fun getParty(jsonElement: JsonElement?): Party? {
        return if (jsonElement != null) {
            val data = jsonElement as JsonObject
            val partyCode = getPartyCode(data)
            DB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq(partyCode))
                .build().list().firstOrNull()
        } else {
            null
        }
    }

    fun getParty(partyCode: String): Party? {
        val list = DB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq(partyCode))
            .build().list()
        return if (list.isNotEmpty()) {
            list[0]
        } else {
            null
        }
    }


    fun insertLog(logLocation: GpsReport, clicked: Boolean, counter: Int) {
        createLogMarker(logLocation, clicked, counter)
    }

    /**
     * Updates the marker of a party that is already added,
     * otherwise creates a new one through [createMarker].
     */
    fun insertOrUpdate(party: Party, colorState: Int?): Symbol? {
        // With no existing symbol it defers to createMarker, unclicked.
        val existingSymbol = getPartyExistingSymbol(party.code)
            ?: return createMarker(party, false, colorState)

        val index = addedSymbols.indexOf(existingSymbol)

        // The clicked state is read from the symbol's data, so a refresh keeps the current
        // selection color.
        val clicked = isClicked(existingSymbol)

        val imageId = getMarker(party, clicked, -1, false, colorState)
        val creationTime = Date().time
        val symbolUpdater = SymbolUpdater(existingSymbol)

        // Resetting the creation time to now keeps this symbol out of getOfflineSymbols for the
        // next 15 seconds.
        symbolUpdater
            .setCreationTime(creationTime)
            .setOffline(false)
            .setIconImageId(imageId)
            .setLatLng((party.latitude).toDouble(), (party.longitude).toDouble())
            .setAddress(party.address)
            .update(manager!!)

        addedSymbols[index] = existingSymbol

        return existingSymbol
    }

    /**
     * Meant to be called repeatedly; each symbol not refreshed recently is redrawn with the
     * offline indicator and gets a new creation time.
     */
    fun updateOfflineSymbols() {
        getOfflineSymbols().forEach {
            createOfflineMarker(it)
        }

    }

    private fun getOfflineSymbols(): List<Symbol> {
        val list: MutableList<Symbol> = ArrayList()
        val time = Date().time
        addedSymbols.forEach {
            val data = (it.data as JsonObject?) ?: return@forEach
            // Times are in milliseconds, so 15000 is 15 seconds. A symbol created at 1000 is stale
            // at 17000, since the difference is 16000. Using abs also counts creation times in the
            // future.
            if (abs(data[CREATION_TIME].asLong - time) > 15000) {
                list.add(it)
            }
        }
        return list
    }


    private fun createOfflineMarker(symbol: Symbol) {
        reloadStyle()
        val data = symbol.data
        val party = getParty(data) ?: return
        // The offline image is drawn unclicked, with no counter and with the default color for the
        // party's type.
        val imageId = getMarker(party, false, -1, true)
        val creationTime = Date().time
        SymbolUpdater(symbol)
            .setIconImageId(imageId)
            .setOffline(true)
            .setCreationTime(creationTime)
            .update(manager!!)
    }


    fun addSymbolClickListener(listener: OnSymbolClickListener) {
        // Removing first keeps the same listener from being registered twice when this is called
        // again.
        manager!!.removeClickListener(listener)
        manager!!.addClickListener(listener)
    }

    private fun getIsOffline(symbol: Symbol?): Boolean {
        if (symbol == null) return false
        val data = (symbol.data as JsonObject?) ?: return false
        // A missing flag counts as online.
        return data[IS_OFFLINE]?.asBoolean ?: false
    }


    private fun isClicked(symbol: Symbol?): Boolean {
        if (symbol == null) return false
        val data = (symbol.data as JsonObject?) ?: return false
        return data[IS_CLICKED]?.asBoolean ?: false
    }


    companion object {
        const val PARTY_ID = "partyId"
        const val PARTY_NAME = "partyName"
        const val ADDRESS = "address"
        const val COUNTER = "counter"
        const val LOG_ID = "logId"
        const val CREATION_TIME = "creationTime"
        const val IS_OFFLINE = "isOffline"
        const val IS_CLICKED = "isClicked"

        /**
         * The shared instance that getInstance returns; destroyObject resets it to null.
         */
        private var maker: MarkerMaker? = null

        @JvmStatic
        fun getInstance(mapView: MapView, mapBoxMap: MapboxMap, style: Style): MarkerMaker {
            if (maker == null)
                maker = MarkerMaker(mapView, mapBoxMap, style)
            return maker!!
        }


    }
}
