/*
 * Reuses the sale invoice view model for returns from buyers. It changes only the invoice type,
 * the price-editing setting, the store check and how an article's price is chosen.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.returnsale

import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.design.invoicelogic.invoices.sale.SaleInvoiceViewModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.dataprovider.Settings

class ReturnFromSaleInvoiceViewModel(entityId: Long) : SaleInvoiceViewModel(entityId) {

    override val invoiceType: InvoiceType get() = InvoiceType.RETURN_FROM_SALE

    override val partiesType: PartyType get() = PartyType.Buyer

    override fun isPriceEditable(): Boolean = Settings.isPriceEditableByReturnFromSale()

    /**
     * Ignores the invoiceType argument and the parent's wastage branch, and always takes the
     * article's sale cost, or 0.0 when that is null.
     */
    override fun getArticlePrice(article: Article, invoiceType: InvoiceType): Double = article.defaultCostSale ?: 0.0

    override fun isArticleSizeEnabled(): Boolean = Settings.isKitShoesEnabled()

    override fun shouldCheckStore(): Boolean = false
}
