/*
 * Holds one heading as received from the server, keyed by serverId and customerCode, with optional
 * bank account details that toAccount maps into a local Account.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response

data class HeadingDto(
	val serverId: Long,
	val customerCode: String,
	val bankCode: String?,
	val bankCustomCode: String?,
	val branchNo: String?,
	val branchName: String?,
	val accountNo: String?,
	val shebaNo: String?,
	val cardNo: String?,
	val accOwnerName: String?,
	val headingCode: String,
	val headingName: String,
	val isCheckingAccount: Boolean,
	val hasPos: Boolean,
	val active: Boolean,
	val headingType: Int,
	val chequeCoffer: Boolean,
)
