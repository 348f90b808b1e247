/*
 * Holds one cheque from the customer check endpoint; only sarfaslName may be null, and its dates
 * stay strings until conversion.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

data class CustomerCheckDto(
    val id: Int,
    val checkCode: String,
    val chequeNo: String,
    val accountNumber: String,
    val amount: Double,
    val partyCode: String,
    val attainDate: String,
    val backNo: String,
    val bankName: String,
    val creationDate: String,
    val documentNumber: String,
    val dueDate: String,
    val fundName: String,
    val sayadNo: String,
    val serialNumber: String,
    val sarfaslName: String?
)
