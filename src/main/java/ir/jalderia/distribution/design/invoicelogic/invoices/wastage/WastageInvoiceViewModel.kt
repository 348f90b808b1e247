package ir.jalderia.distribution.design.invoicelogic.invoices.wastage

import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.design.invoicelogic.invoices.sale.SaleInvoiceViewModel
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.dataprovider.Settings

class WastageInvoiceViewModel(entityId: Long) : SaleInvoiceViewModel(entityId) {

    override fun getInvoiceType(): InvoiceType = InvoiceType.WASTAGE

    override fun isPriceEditable(): Boolean = Settings.wastagePriceType() == 2

    override fun getPartiesType(): PartyType = PartyType.Buyer

    override fun isArticleSizeEnabled(): Boolean = false

    override fun shouldCheckStore(): Boolean = true
}
