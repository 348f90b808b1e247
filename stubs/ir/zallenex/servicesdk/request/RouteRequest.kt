// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// a routing request from a start point through one or more destinations.
package ir.zallenex.servicesdk.request

import ir.zallenex.servicesdk.enums.RouteOverView
import ir.zallenex.servicesdk.enums.RouteType
import ir.zallenex.servicesdk.model.base.BaseModel
import ir.zallenex.servicesdk.model.inner.CoordinateV1

class RouteRequest private constructor(
    val start: CoordinateV1,
    val destinations: List<CoordinateV1>,
    val routeType: RouteType,
    val routeOverView: RouteOverView
) : BaseModel() {

    companion object {
        class Builder(
            startLatitude: Double,
            startLongitude: Double,
            endLatitude: Double,
            endLongitude: Double,
            private val routeType: RouteType
        ) {
            private val start = CoordinateV1(startLatitude, startLongitude)
            private val destinations = arrayListOf(CoordinateV1(endLatitude, endLongitude))
            private var overView = RouteOverView.NONE

            fun routeOverView(overView: RouteOverView): Builder {
                this.overView = overView
                return this
            }

            /** Adds a further destination after the ones already given. */
            fun addDestination(latitude: Double, longitude: Double): Builder {
                destinations.add(CoordinateV1(latitude, longitude))
                return this
            }

            fun build(): RouteRequest = RouteRequest(start, destinations.toList(), routeType, overView)
        }
    }
}
