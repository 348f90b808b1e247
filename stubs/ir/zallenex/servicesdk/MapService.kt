// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the client of the map web service (search, routing, reverse geocoding). That service cannot be
// reached from here, so every request is answered on the main thread with an error that says so.
package ir.zallenex.servicesdk

import android.os.Handler
import android.os.Looper
import ir.zallenex.servicesdk.model.base.MapirError
import ir.zallenex.servicesdk.model.inner.CoordinateV1
import ir.zallenex.servicesdk.request.RouteRequest
import ir.zallenex.servicesdk.request.SearchRequest
import ir.zallenex.servicesdk.response.FastReverseGeoCodeResponse
import ir.zallenex.servicesdk.response.ReverseGeoCodeResponse
import ir.zallenex.servicesdk.response.RouteResponse
import ir.zallenex.servicesdk.response.SearchResponse
import org.json.JSONObject

class MapService {

    fun search(request: SearchRequest, listener: ResponseListener<SearchResponse>) = unavailable(listener)

    fun route(request: RouteRequest, listener: ResponseListener<RouteResponse>) = unavailable(listener)

    fun reverseGeoCode(latitude: Double, longitude: Double, listener: ResponseListener<ReverseGeoCodeResponse>) =
        unavailable(listener)

    fun fastReverseGeoCode(latitude: Double, longitude: Double, listener: ResponseListener<FastReverseGeoCodeResponse>) =
        unavailable(listener)

    private fun unavailable(listener: ResponseListener<*>) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(MapirError(SERVICE_UNAVAILABLE, "سرویس نقشه در دسترس نیست"))
        }
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 503

        /**
         * Reads a coordinate object such as {"Latitude": 35.7, "Longitude": 51.4} (key case and the
         * short names lat/lon/lng/x/y are accepted). Returns null when either value is missing.
         */
        fun createCoordinateV1(data: String?): CoordinateV1? = try {
            val json = JSONObject(data!!)
            var latitude: Double? = null
            var longitude: Double? = null
            for (key in json.keys()) {
                when (key.lowercase()) {
                    "latitude", "lat", "y" -> latitude = json.getDouble(key)
                    "longitude", "lon", "lng", "x" -> longitude = json.getDouble(key)
                }
            }
            if (latitude != null && longitude != null) CoordinateV1(latitude, longitude) else null
        } catch (e: Exception) {
            null
        }
    }
}
