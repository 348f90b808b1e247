/*
 * Narrows the sale view model to wastage. Prices are editable only when the wastage price type is
 * 2, and article sizes are off. Pricing falls to the inherited wastage branch, so type 0 gives a
 * fixed buy price and type 2 an editable one.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.wastage

import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.design.invoicelogic.invoices.sale.SaleInvoiceViewModel
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.dataprovider.Settings

class WastageInvoiceViewModel(entityId: Long) : SaleInvoiceViewModel(entityId) {

    override val invoiceType: InvoiceType get() = InvoiceType.WASTAGE

    override fun isPriceEditable(): Boolean = Settings.wastagePriceType() == 2

    override val partiesType: PartyType get() = PartyType.Buyer

    override fun isArticleSizeEnabled(): Boolean = false

    override fun shouldCheckStore(): Boolean = true
}
