/*
 * Reuses the sale invoice view model for buying: the type becomes BUY and the counterparty is a
 * Seller. Price editing and article sizes follow settings, the store check is off, and prices come
 * from the article's default cost.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.buy

import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.design.invoicelogic.invoices.sale.SaleInvoiceViewModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.dataprovider.Settings

class BuyInvoiceViewModel(entityId: Long) : SaleInvoiceViewModel(entityId) {
    override val invoiceType: InvoiceType get() = InvoiceType.BUY

    override val partiesType: PartyType get() = PartyType.Seller

    override fun isPriceEditable() = Settings.isPriceEditableByBuyAndOrderBuy()

    override fun isArticleSizeEnabled(): Boolean = Settings.isKitShoesEnabled()

    /**
     * Returning false switches off the store check that the sale logic would make.
     */
    override fun shouldCheckStore(): Boolean = false

    override fun getArticlePrice(article: Article, invoiceType: InvoiceType): Double {
        // An article with a null default cost gets a price of 0.0.
        return article.defaultCost ?: 0.0
    }
}
