// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the distance and duration of one leg of a route.
package ir.zallenex.servicesdk.model.inner

data class ETALeg(val distance: Double, val duration: Double)
