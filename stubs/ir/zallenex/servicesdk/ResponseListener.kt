// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// receives the answer to one request, on the main thread.
package ir.zallenex.servicesdk

import ir.zallenex.servicesdk.model.base.MapirError

interface ResponseListener<T> {
    fun onSuccess(response: T)

    fun onError(error: MapirError)
}
