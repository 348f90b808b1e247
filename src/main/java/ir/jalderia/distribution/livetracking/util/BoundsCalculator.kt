/*
 * Turns geographic points into map bounding boxes, distances and circle outlines. Party
 * coordinates are copied into LatLng values and passed to the min/max box builder. toBounds builds
 * a square box around a center using the private great-circle offset helper. The two distance
 * methods use different formulas and units, and getCircleFillByRadius approximates a circle with a
 * flat degree-per-kilometer conversion. The object holds no state, so each result depends only on
 * the arguments.
 */
package ir.jalderia.distribution.livetracking.util

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

import ir.jalderia.tncFramework.dataprovider.Party

import java.util.ArrayList

import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object BoundsCalculator {

     /**
      * Both coordinates are force-unwrapped, so a party with a null latitude or longitude throws
      * NullPointerException.
      */
     fun getBounds(parties: List<Party>):LatLngBounds{
        val latlngList=ArrayList<LatLng>()
        parties.forEach{
            latlngList.add(LatLng().apply {
                longitude=it.longitude!!
                latitude=it.latitude!!
            })
        }
        return  getBoundsFromLatLng(latlngList)
    }

    fun getBoundsFromLatLng(points: List<LatLng>): LatLngBounds {
        // A single point gives a zero-size box at that point, unless either coordinate is exactly
        // 0.0, in which case the whole world is returned. An empty list reaches minOf, which
        // throws NoSuchElementException.
        if (points.size == 1) {
            val item = points[0]
           return if (item.latitude!=0.0 && item.longitude!=0.0)
                LatLngBounds.from( item.latitude,item.longitude, item.latitude,item.longitude)
            else
                LatLngBounds.world()
        }

        // The box spans the least and greatest latitude and longitude of all points.
        val latimin = points.minOf { it.latitude }
        val longimin = points.minOf { it.longitude }
        val longimax = points.maxOf { it.longitude }
        val latimax = points.maxOf { it.latitude }

       // Mapbox's from takes north, east, south, west in that order, so the maxima come first.
       return LatLngBounds.from(latimax, longimax, latimin, longimin)
    }

    /**
     * Uses the spherical law of cosines: both latitudes and the longitude gap give the cosine of
     * the central angle, and acos turns it into an angle. Each degree of that angle is scaled by
     * 60 × 1.1515 = 69.09.
     */
    fun getDistance(firstParty: LatLng, otherParty: LatLng): Double {
        val theta = firstParty.longitude - otherParty.longitude
        var dist = sin(Math.toRadians(firstParty.latitude)) * sin(Math.toRadians(otherParty.latitude)) + (cos(
            Math.toRadians(firstParty.latitude)
        )
                * cos(Math.toRadians(otherParty.latitude)) * cos(Math.toRadians(theta)))
        dist = acos(dist)
        dist = Math.toDegrees(dist)
        dist *= 60.0 * 1.1515
        return dist
    }

    /**
     * Applies the haversine formula with the radius below. For two equator points one degree of
     * longitude apart, c = 0.017453 rad, giving about 111,226 with inMeters and 111.2 kilometers
     * otherwise.
     */
    fun haversineDistance(firstParty: LatLng, otherParty: LatLng, inMeters: Boolean): Double {
        val lat1 = firstParty.latitude
        val lat2 = otherParty.latitude
        val lon1 = firstParty.longitude
        val lon2 = otherParty.longitude
        val dLat = Math.toRadians((lat2 - lat1))
        val dLon = Math.toRadians((lon2 - lon1))
        val a: Double = sin(dLat / 2).pow(2.0) + sin(dLon / 2).pow(2.0) * cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
        val c = 2 * asin(sqrt(a))
        // Earth radius in meters
        return if (inMeters) 6.3728E06 * c else c * (6.3728E06 / 1000)
    }

    /**
     * Finds the point reached by moving distance meters from from along heading, measured in
     * degrees clockwise from north. The returned longitude is not wrapped into −180..180.
     */
    private fun computeOffset(
        from: LatLng,
        distance: Double,
        heading: Double
    ): LatLng {
        val distanceVar = distance / 6.3728E06
        val headingRadians = Math.toRadians(heading)
        val fromLatRadians = Math.toRadians(from.latitude)
        val fromLonRadians = Math.toRadians(from.longitude)
        val cosDistance = cos(distanceVar)
        val sinDistance = sin(distanceVar)
        val sinFromLat = sin(fromLatRadians)
        val cosFromLat = cos(fromLatRadians)
        val sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * cos(headingRadians)
        val dLon = atan2(
            sinDistance * cosFromLat * sin(headingRadians),
            cosDistance - sinFromLat * sinLat
        )
        return LatLng(Math.toDegrees(asin(sinLat)), Math.toDegrees(fromLonRadians + dLon))
    }

    fun toBounds(
        centerPoint: LatLng,
        radiusInMeters: Double
    ): LatLngBounds {
        // The corners lie on the diagonals. For a 1000 m radius each corner is 1414.2 m away at
        // 225° (southwest) and 45° (northeast), about 1000 m off on each axis.
        val distanceFromCenterToCorner = radiusInMeters * sqrt(2.0)
        val southwestCorner = computeOffset(centerPoint, distanceFromCenterToCorner, 225.0)
        val northeastCorner = computeOffset(centerPoint, distanceFromCenterToCorner, 45.0)

       return LatLngBounds.from(
            northeastCorner.latitude,
            northeastCorner.longitude,
            southwestCorner.latitude,
            southwestCorner.longitude
        )

    }

     fun getCircleFillByRadius(centerCoordinates: LatLng, radiusInKilometers: Float): List<List<LatLng>> {
        val outerPoints = ArrayList<LatLng>()

        // Kilometers are divided by kilometers-per-degree figures, and the longitude figure
        // shrinks with cos(latitude). At 60° a 1 km radius gives 0.0180° of longitude and 0.0090°
        // of latitude. The 25 points are 14.4° apart, the first is not repeated at the end, and
        // the ring is returned inside one outer list.
        val distanceX = radiusInKilometers / (111.319 * cos(centerCoordinates.latitude * Math.PI / 180))
        val distanceY = radiusInKilometers / 110.574

        val step = 2 * Math.PI / 25
        (0 until 25)
            .map {
                step * it
            }.forEach { theta ->
                val x: Double = distanceX * cos(theta)
                val y: Double = distanceY * sin(theta)
                outerPoints.add(LatLng(centerCoordinates.latitude + y, centerCoordinates.longitude + x))
            }

        return listOf(outerPoints)
    }
}
