// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// one place found by a search, geom being its point.
package ir.zallenex.servicesdk.model.inner

data class SearchItem(val geom: CoordinateV1)
