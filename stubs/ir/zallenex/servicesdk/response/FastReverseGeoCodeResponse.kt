// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the short address of a point.
package ir.zallenex.servicesdk.response

import ir.zallenex.servicesdk.model.base.MapirResponse

class FastReverseGeoCodeResponse(val addressCompact: String) : MapirResponse()
