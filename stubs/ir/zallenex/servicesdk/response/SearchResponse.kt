// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// the places a search found.
package ir.zallenex.servicesdk.response

import ir.zallenex.servicesdk.model.base.MapirResponse
import ir.zallenex.servicesdk.model.inner.SearchItem

class SearchResponse(val searchItems: List<SearchItem>) : MapirResponse()
