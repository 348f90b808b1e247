/*
 * Outcomes of an SMS send; only Failed carries a reason.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

sealed interface SmsResult {
    object Sent : SmsResult
    object Delivered : SmsResult
    data class Failed(val reason: String?) : SmsResult
}
