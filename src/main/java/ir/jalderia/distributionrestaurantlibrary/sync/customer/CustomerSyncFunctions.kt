/*
 * Turns a list of parties into comma-joined code and name query parameters on a CustomerSync
 * config.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer

import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.utils.removeLastIndexOf
import ir.jalderia.tncFramework.dataprovider.Party

fun CustomerSync.setParamsFromPartyList(parties: List<Party?>) {
    // An empty list leaves the existing config untouched; a list holding only nulls still reaches
    // config.
    if(parties.isEmpty()) return
    val code =  StringBuilder()
    val name = StringBuilder()

    parties.forEach{
        if (it != null) {
            code.append(it.code).append(",")
            name.append(it.name).append(",")
            it.nationalcode
        }
    }
    // Replaces the whole query map, so earlier parameters are dropped. For codes 1 and 2 the
    // builder holds "1,2," and passes it to removeLastIndexOf; a null result becomes an empty
    // string.
    config(
        config.copy(queryParamsMap = mapOf(
            "code" to (code.removeLastIndexOf(",")?.toString() ?: ""),
            "name" to (name.removeLastIndexOf(",")?.toString() ?: ""),
        ))
    )

}
