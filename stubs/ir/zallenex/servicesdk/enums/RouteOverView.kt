// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// how much of the route's shape the answer carries.
package ir.zallenex.servicesdk.enums

enum class RouteOverView {
    NONE
}
