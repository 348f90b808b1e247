/*
 * Adapts the sale invoice logic to sales orders. The party is the Buyer, prices come from the
 * article's sale price and editing follows the sale-side setting. Unlike the purchase-order and
 * delivery view models, it checks stock, and metric articles follow the ORDER_SALE setting.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.ordersale

import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.design.invoicelogic.invoices.sale.SaleInvoiceViewModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.dataprovider.Settings

class OrderSaleInvoiceViewModel(entityId: Long) : SaleInvoiceViewModel(entityId) {

    override val invoiceType: InvoiceType get() = InvoiceType.ORDER_SALE

    override val partiesType: PartyType get() = PartyType.Buyer

    override fun isPriceEditable(): Boolean = Settings.isPriceEditableBySaleAndOrderSale()

    override fun getArticlePrice(article: Article, invoiceType: InvoiceType): Double = article.defaultCostSale ?: 0.0

    override fun isArticleSizeEnabled(): Boolean = Settings.isKitShoesEnabled()

    /**
     * Uses the ORDER_SALE ordinal directly rather than the invoiceType property, which resolves to
     * the same value here.
     */
    override fun isMetricArticleEnabled(): Boolean = ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable(InvoiceType.ORDER_SALE.ordinal)

    override fun shouldCheckStore(): Boolean = true

}
