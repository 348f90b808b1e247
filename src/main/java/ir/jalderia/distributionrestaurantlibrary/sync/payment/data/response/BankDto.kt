/*
 * Holds one bank as received from the server: its code and name.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response

data class BankDto(
	val bankCode: String,
	val bankName: String,
)
