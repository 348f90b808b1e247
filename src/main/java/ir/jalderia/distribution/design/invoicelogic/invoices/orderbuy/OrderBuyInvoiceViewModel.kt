/*
 * Reuses the sale invoice logic for purchase orders. It switches the party to Seller, takes prices
 * from the article's cost and follows the buy-side price-editing setting. Stock is not checked,
 * and sizes follow the shoes-kit setting.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.orderbuy

import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.design.invoicelogic.invoices.sale.SaleInvoiceViewModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.dataprovider.Settings

class OrderBuyInvoiceViewModel(entityId: Long) : SaleInvoiceViewModel(entityId) {

    override val invoiceType: InvoiceType get() = InvoiceType.ORDER_BUY

    override fun isPriceEditable(): Boolean = Settings.isPriceEditableByBuyAndOrderBuy()

    /**
     * Falls back to 0.0 when the article has no cost.
     */
    override fun getArticlePrice(article: Article, invoiceType: InvoiceType): Double = article.defaultCost ?: 0.0

    override val partiesType: PartyType get() = PartyType.Seller

    override fun isArticleSizeEnabled(): Boolean = Settings.isKitShoesEnabled()

    override fun shouldCheckStore(): Boolean = false
}
