/*
 * Lists the four order sending status options a caller can pick.
 */
package ir.jalderia.distribution.enums

enum class SendOrderStatus {
    EXCHANGE_NOT_CONVERTED_TO_INVOICE,
    ALL_ORDERS,
    CONVERTED_TO_INVOICE,
    NOT_CONVERTED_TO_INVOICE
}
