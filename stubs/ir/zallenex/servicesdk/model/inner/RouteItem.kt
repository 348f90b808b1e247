// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// one route found; geometry is its encoded polyline (precision 5).
package ir.zallenex.servicesdk.model.inner

data class RouteItem(val geometry: String?)
