/*
 * Lists the three invoice sending status options a caller can pick.
 */
package ir.jalderia.distribution.enums

enum class SendInvoiceStatus {
    EXCHANGE_NOT_SETTLED,
    REPORT_ALL,
    REPORT_NOT_SELECTED
}
