// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the address of a point, and the point it was matched to.
package ir.zallenex.servicesdk.response

import ir.zallenex.servicesdk.model.base.MapirResponse
import ir.zallenex.servicesdk.model.inner.CoordinateV1

class ReverseGeoCodeResponse(val addressCompact: String, val geom: CoordinateV1) : MapirResponse()
