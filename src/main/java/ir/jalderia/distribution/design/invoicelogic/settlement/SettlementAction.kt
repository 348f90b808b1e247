/*
 * Lists the three settlement actions: edit, new settlement and facture settlement.
 */
package ir.jalderia.distribution.design.invoicelogic.settlement

enum class SettlementAction {
    EDIT, NEW_SETTLEMENT, FACTURE_SETTLEMENT
}
