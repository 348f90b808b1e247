/*
 * Holds one cost or income title from the server; isCost tells which kind.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response

data class CostIncomeDto(
	val code: String,
	val name: String,
	val isCost: Boolean,
)
