// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// one marker on a static map.
package ir.zallenex.servicesdk.model.inner

import ir.zallenex.servicesdk.enums.StaticMapMarker

data class CustomMarker(
    val latitude: Double,
    val longitude: Double,
    val label: String,
    val markerType: StaticMapMarker
)
