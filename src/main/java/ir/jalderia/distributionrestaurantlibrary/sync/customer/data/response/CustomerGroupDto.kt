/*
 * Sync payload for one customer group and its two moien codes.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

data class CustomerGroupDto(
    val name: String,
    val moienCodeDebt: String,
    val moienCodeCred: String
)
