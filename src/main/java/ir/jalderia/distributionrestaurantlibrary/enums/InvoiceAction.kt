/*
 * Two-value marker for an invoice action: EDIT or NEW_INVOICE.
 */
package ir.jalderia.distributionrestaurantlibrary.enums

enum class InvoiceAction {
    EDIT, NEW_INVOICE
}
