// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// a point.
package ir.zallenex.servicesdk.model.inner

data class CoordinateV1(val latitude: Double, val longitude: Double)
