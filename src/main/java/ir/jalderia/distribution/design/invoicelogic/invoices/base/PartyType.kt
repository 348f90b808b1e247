/*
 * The two sides an invoice's counterparty can be on.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

enum class PartyType {
    Buyer,
    Seller
}
