/*
 * Holds the parameters of a static map request: a width, a height, a zoom level, and either one
 * labelled point or a list of custom markers. Both public constructors delegate to the private
 * primary one, whose init block checks the zoom before the constructor body fills in the point
 * fields or the marker list. The nested Builder collects markers one by one and builds through the
 * marker-list constructor.
 */
package ir.zallenex.servicesdk.request

import ir.zallenex.servicesdk.enums.StaticMapMarker
import ir.zallenex.servicesdk.model.base.BaseModel
import ir.zallenex.servicesdk.model.inner.CustomMarker

class StaticMapRequest private constructor(width: Int, height: Int, zoom: Int = 1) : BaseModel() {

    var latitude: Double = 0.0
        private set

    var longitude: Double = 0.0
        private set

    var width: Int = 0
        private set

    var height: Int = 0
        private set

    var zoom: Int = 0
        private set

    var label: String = " "
        private set

    var markerType: StaticMapMarker = StaticMapMarker.RED
        private set

    var markers: ArrayList<CustomMarker> = arrayListOf()
        private set

    /**
     * Runs before either secondary constructor body, so a zoom of 0 or 21 throws a
     * RuntimeException before any position or marker is stored.
     */
    init {
        if (zoom < 1 || zoom > 20) {
            throw RuntimeException("Zomm level for static map api must be between 1 and 20; (can't be $zoom")
        }
        this.width = width
        this.height = height
        this.zoom = zoom
    }

    constructor(
        latitude: Double,
        longitude: Double,
        width: Int,
        height: Int,
        zoom: Int = 1,
        label: String,
        markerType: StaticMapMarker
    ) : this(width, height, zoom) {
        this.latitude = latitude
        this.longitude = longitude
        this.label = label
        this.markerType = markerType
    }

    constructor(
        markers: ArrayList<CustomMarker>,
        width: Int,
        height: Int,
        zoom: Int = 1
    ) : this(width, height, zoom) {
        this.markers = markers
    }

    companion object {
        /**
         * The zoom is not checked here; a value such as 25 only fails when build creates the
         * request.
         */
        class Builder(private val width: Int, private val height: Int, private var zoom: Int) {

            private var markers: ArrayList<CustomMarker> = arrayListOf()

            // Without an explicit zoom level the builder uses 12.
            constructor(width: Int, height: Int) : this(width, height, 12)

            fun addMarker(
                latitude: Double?,
                longitude: Double?,
                label: String?,
                markerType: StaticMapMarker?
            ): Builder {
                // Any null argument throws a NullPointerException here, and nothing is added to
                // the list.
                markers.add(CustomMarker(latitude!!, longitude!!, label!!, markerType!!))
                return this
            }

            fun build(): StaticMapRequest {
                // Fails even if the zoom is valid, so addMarker must be called at least once
                // before build.
                if (markers.isEmpty())
                    throw RuntimeException("Markers list can not be empty, add at least one CustomMarker to makers list.")

                return StaticMapRequest(markers, width, height, zoom)
            }
        }
    }
}
