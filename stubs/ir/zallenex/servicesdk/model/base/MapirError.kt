// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// why a request failed.
package ir.zallenex.servicesdk.model.base

data class MapirError(val errorCode: Int, val errorMessage: String)
