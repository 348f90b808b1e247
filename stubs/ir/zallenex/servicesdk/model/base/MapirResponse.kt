// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the base of the response models.
package ir.zallenex.servicesdk.model.base

open class MapirResponse
