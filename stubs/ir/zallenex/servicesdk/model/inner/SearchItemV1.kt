// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// one place found by the version-1 search.
package ir.zallenex.servicesdk.model.inner

data class SearchItemV1(
    val province: String,
    val city: String,
    val title: String,
    val address: String,
    val type: String,
    val fClass: String,
    val text: String,
    val coordinate: CoordinateV1
)
