// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the routes found, best first.
package ir.zallenex.servicesdk.response

import ir.zallenex.servicesdk.model.base.MapirResponse
import ir.zallenex.servicesdk.model.inner.RouteItem

class RouteResponse(val routes: List<RouteItem>) : MapirResponse()
