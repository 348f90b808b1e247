// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the marker colours of a static map.
package ir.zallenex.servicesdk.enums

enum class StaticMapMarker {
    RED
}
