/*
 * Holds one cheque as exchanged by the payment sync code; serverId and documentCode default to
 * null, so callers that build one locally can leave them out.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.domain

data class CheckDto(
    val serverId: Long? = null,
    val bankCode: String?,
    val documentCode: Long? = null,
    val branch: String?,
    val branchCode: String?,
    val accountNo: String,
    val checkNumber: String,
    val sayadId: String?,
    val recordedInSayad: Boolean,
    val issueDate: String,
    val dueDate: String,
    val actionDate: String,
    val amount: Double,
    val description: String?,
)
