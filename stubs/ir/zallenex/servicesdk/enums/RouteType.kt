// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// how the route is travelled.
package ir.zallenex.servicesdk.enums

enum class RouteType {
    DRIVING
}
