/*
 * Receives results from a Mapbox LocationEngine and turns the last location into a LocationPoint.
 * It passes that point, or the failure, to a listener held only through a WeakReference, so this
 * callback does not keep the listener alive. When oneTimeUpdate is true, each success or failure
 * also removes this callback from the engine after the listener has been notified.
 */
package ir.elvilix.tmap

import android.location.Location
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineResult
import java.lang.ref.WeakReference

class LocationUpdateCallback(locationEngine: LocationEngine?, onLocationUpdateListener: OnLocationUpdateListener?, private val oneTimeUpdate: Boolean) : LocationEngineCallback<LocationEngineResult> {
    /**
     * If the listener has been garbage-collected, get() returns null and results are dropped
     * silently, but the one-time removal still runs.
     */
    private val onLocationUpdateListener: WeakReference<OnLocationUpdateListener>
    private val locationEngine: LocationEngine?
    override fun onSuccess(result: LocationEngineResult) {
        if (onLocationUpdateListener.get() != null) {
            // A result with no last location sends nothing to the listener.
            val loc: Location? = result.getLastLocation()
            if (loc != null) {
                // Only the coordinates are copied, so the delivered point's title is null.
                onLocationUpdateListener.get()!!.onLocationUpdate(LocationPoint(loc.getLatitude(), loc.getLongitude()))
            }
        }
        if (locationEngine != null && oneTimeUpdate) {
            locationEngine.removeLocationUpdates(this)
        }
    }

    override fun onFailure(exception: Exception) {
        if (onLocationUpdateListener.get() != null) {
            onLocationUpdateListener.get()!!.onFailure(exception)
        }
        if (locationEngine != null && oneTimeUpdate) {
            locationEngine.removeLocationUpdates(this)
        }
    }

    interface OnLocationUpdateListener {
        fun onLocationUpdate(point: LocationPoint?)
        fun onFailure(exception: Exception?)
    }

    init {
        this.onLocationUpdateListener = WeakReference(onLocationUpdateListener)
        this.locationEngine = locationEngine
    }
}
