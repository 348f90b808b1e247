/*
 * Sync payload describing one middleman, keyed by code.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

data class MidManDto(
    val code: String,
    val lastName: String,
    val name: String,
    val partyCustomCode: String
)
