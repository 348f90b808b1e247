// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// its start-up call. The web service cannot be reached from here (see MapService), so there is
// nothing to set up.
package ir.zallenex.servicesdk

import android.content.Context

object MapirService {
    @JvmStatic
    fun init(context: Context, apiKey: String) {
    }
}
