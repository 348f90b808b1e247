// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the kinds of place a search is limited to.
package ir.zallenex.servicesdk.enums

enum class SelectOptions {
    CITY, POI
}
