// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the base of the request models.
package ir.zallenex.servicesdk.model.base

open class BaseModel
