/*
 * Holds one customer division with a numeric code and title.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

data class CustomerDivisionDto(
    val code: Long,
    val title: String
)
