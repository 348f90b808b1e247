// Stand-in for the map web service SDK (ir.zallenex.servicesdk, not served by any registry):
// a search for places by text, optionally limited to some kinds of place.
package ir.zallenex.servicesdk.request

import ir.zallenex.servicesdk.enums.SelectOptions
import ir.zallenex.servicesdk.model.base.BaseModel

class SearchRequest private constructor(
    val text: String,
    val selectOptions: Set<SelectOptions>
) : BaseModel() {

    companion object {
        class Builder(private val text: String) {
            private val options = linkedSetOf<SelectOptions>()

            fun select(option: SelectOptions): Builder {
                options.add(option)
                return this
            }

            fun build(): SearchRequest = SearchRequest(text, options.toSet())
        }
    }
}
