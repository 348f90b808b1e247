/*
 * Holds the sale-invoice rules that the return and wastage view models inherit and partly
 * override. Existing invoices load through getEntity and new records come from the two factory
 * methods. Prices and codes are worked out from the invoice type and global settings.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.sale

import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragmentViewModel
import ir.jalderia.distribution.design.invoicelogic.invoices.base.PartyType
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

open class SaleInvoiceViewModel(entityId: Long) : BaseInvoiceFragmentViewModel<InvoiceDtl, Invoice>(entityId) {

    override val invoiceType: InvoiceType get() = InvoiceType.SALE

    override val partiesType: PartyType get() = PartyType.Buyer

    override fun isPriceEditable(): Boolean = Settings.isPriceEditableBySaleAndOrderSale()

    override fun isArticleSizeEnabled(): Boolean = Settings.isKitShoesEnabled()

    override fun shouldCheckStore(): Boolean = true

    override fun getEntity(entityId: Long): Invoice = DB.invoiceDao.load(entityId).apply {
        // Re-reads the loaded invoice's fields from the database, then resets the detail and
        // cheque lists so they are fetched again rather than kept from an earlier load.
        DB.daoSession.refresh(this)
        resetInvoiceDtlList()
        resetChequeList()
    }

    override fun getNewMainEntityInstance(): Invoice = Invoice()

    override fun getNewDtlEntityInstance(): InvoiceDtl = InvoiceDtl()

    /**
     * Branches on the invoiceType argument, not the property. WastageInvoiceViewModel does not
     * override this, so passing WASTAGE with wastage price type 1 gives getDefaultCost().
     */
    override fun getArticlePrice(article: Article, invoiceType: InvoiceType): Double =
            when {
                // wastage price types 0 and 2 use the buy price, others the default cost
                invoiceType == InvoiceType.WASTAGE -> when (Settings.wastagePriceType()) {
                    0, 2 -> article.buyPrice
                    else -> article.getDefaultCost()
                }
                else -> article.getDefaultCostSale()
            }

    fun isPriceVariantEnabled(): Boolean =
            Settings.isKitPriceType() && GlobalClass.softwareSettings.priceTypeLocation == 0

    /**
     * Keys the next code on the ordinal of the overriding invoiceType, so reordering the
     * InvoiceType constants changes which sequence is used.
     */
    override fun generateCode(): String = Utils.getNextCodeOfInvoice(invoiceType.ordinal).toString()
}
