/*
 * Supplies the data rules for the delivery invoice: new Orders and OrderDtl instances, cost-based
 * prices, Seller as the party, no discount and no store check. Loading reads the Orders row
 * through the DAO, refreshes it from the session and then resets its detail list. Invoice codes
 * come from a counter keyed by the invoice type's ordinal.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.deliveryarticles

import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragmentViewModel
import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class DeliveryOfReceivedArticlesViewModel(entityId: Long) : BaseInvoiceFragmentViewModel<OrderDtl, Orders>(entityId) {
    override fun getNewMainEntityInstance(): Orders = Orders()

    override fun getNewDtlEntityInstance(): OrderDtl = OrderDtl()

    /**
     * Uses the article's cost and falls back to 0.0 when defaultCost is null. The invoiceType
     * argument is ignored.
     */
    override fun getArticlePrice(article: Article, invoiceType: InvoiceType): Double = article.defaultCost ?: 0.0

    override val invoiceType: InvoiceType get() = InvoiceType.DELIVERY_ARTICLE

    override fun isPriceEditable(): Boolean = Settings.isPriceEditableByBuyAndOrderBuy()

    override val partiesType: PartyType get() = PartyType.Seller

    override fun getEntity(entityId: Long): Orders {
        val entity = DB.ordersDao.load(entityId)
        // Refresh reloads the entity's fields from the database, in case the session cache holds
        // an older copy, before the detail list is reset.
        DB.daoSession.refresh(entity)
        entity.resetInvoiceDtlList()
        return entity
    }


    override fun determineDiscountType() = DiscountType.NONE
    /**
     * The counter is chosen by the enum ordinal, so reordering InvoiceType entries would change
     * which counter each invoice type uses.
     */
    override fun generateCode(): String = Utils.getNextCodeOfInvoice(invoiceType.ordinal).toString()

    override fun shouldCheckStore(): Boolean = false

    override fun shouldShowUnknownBarcode() = true

    fun isPriceVariantEnabled(): Boolean {
        return Settings.isKitPriceType() && GlobalClass.softwareSettings.priceTypeLocation == 1
    }
}
