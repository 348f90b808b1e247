/*
 * Wraps a map Symbol so its JSON data properties, icon and position can be changed through chained
 * setters and then written back to the map in one update call.
 */
package ir.jalderia.distribution.livetracking.model

import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager

class SymbolUpdater(private val symbol: Symbol) {

    private var jsonObject: JsonObject

    init {
        // The cast is unchecked, so the symbol's data must already be a JsonObject or construction
        // throws.
        jsonObject = symbol.data as JsonObject
    }

    fun setCreationTime(creationTime: Long): SymbolUpdater {
        // Each data setter drops the old key before adding the new value, so the key ends up
        // holding only the latest value.
        jsonObject.remove("creationTime")
        jsonObject.addProperty("creationTime", creationTime)
        return this
    }

    fun setAddress(address: String): SymbolUpdater {
        jsonObject.remove("address")
        jsonObject.addProperty("address", address)
        return this
    }

    fun setCounter(counter: Int): SymbolUpdater {
        jsonObject.remove("counter")
        jsonObject.addProperty("counter", counter)
        return this
    }

    fun setOffline(isOffline: Boolean): SymbolUpdater {
        jsonObject.remove("isOffline")
        jsonObject.addProperty("isOffline", isOffline)
        return this
    }

    fun setIsClicked(isClicked: Boolean): SymbolUpdater {
        jsonObject.remove("isClicked")
        jsonObject.addProperty("isClicked", isClicked)
        return this
    }

    fun setIconImageId (imageId: String): SymbolUpdater{
        symbol.iconImage = imageId
        return this
    }

    fun setLatLng(lat: Double, lng: Double): SymbolUpdater {
        symbol.latLng = LatLng(lat,lng)
        return this
    }

    /**
     * Call this last: the setters only change this object's JsonObject and the symbol's fields,
     * and nothing is pushed to the map until the data is reassigned and the manager updates the
     * symbol.
     */
    fun update(manager: SymbolManager){
        symbol.data = jsonObject
        manager.update(symbol)
    }
}
