/*
 * Draws a single shaded polygon around a point on the map and keeps one shared instance of this
 * class. getInstance builds the FillManager once. drawCircle either creates the fill or moves the
 * existing one, deleteCircle removes it, and onDestroy releases the manager and clears the shared
 * instance. Calls must follow that order: after onDestroy the manager is null, so a fresh instance
 * must be fetched before drawing again.
 */
package ir.jalderia.distribution.livetracking.facade

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Fill
import com.mapbox.mapboxsdk.plugins.annotation.FillManager
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions

import ir.zallenex.sdk_map.maps.MapView
import ir.jalderia.distribution.livetracking.util.BoundsCalculator

/*
*   This class manages map circles
* */

class MapCircleManager private constructor(
    mapView: MapView,
    mapBoxMap: MapboxMap,
    style: Style
) {

    private var manager: FillManager? = null
    private var fill: Fill? = null

    init {
        manager = FillManager(
            mapView,
            mapBoxMap,
            style,
            "mapbox-android-symbol-layer-1"
        )
    }

    companion object{
        private var instance: MapCircleManager? = null

        /**
         * The arguments are used only when no instance exists. Later calls return the existing
         * object even if they pass another map or style.
         */
        fun getInstance(mapView: MapView, mapBoxMap: MapboxMap, style: Style): MapCircleManager{
            if (instance == null) instance =
                MapCircleManager( mapView, mapBoxMap, style)

            return instance!!
        }
    }

    fun drawCircle(point: LatLng, radius: Float) {
        val list = BoundsCalculator.getCircleFillByRadius(point, radius)

        /*
        * For Updating coordinates of existing circle
        * */
        if (fill != null) {

            // Updating the existing fill's points moves it rather than adding a second polygon.
            fill!!.latLngs = list
            manager!!.update(fill)

        } else {

            fill = manager!!.create(
                FillOptions()
                    .withLatLngs(list)
                    .withFillColor("#8C6AD7")
                    .withFillOpacity(0.2f)
                    .withFillOutlineColor("#8C6AD7")
            )
        }
    }

    fun deleteCircle() {
        // This removes every fill held by this manager. Clearing fill makes the next drawCircle
        // create a new one.
        manager!!.deleteAll()
        fill = null
    }

    fun onDestroy() {
        manager?.onDestroy()
        manager = null
        fill = null
        // Clearing instance lets the next getInstance build a new manager for a new map.
        instance = null
    }

}
