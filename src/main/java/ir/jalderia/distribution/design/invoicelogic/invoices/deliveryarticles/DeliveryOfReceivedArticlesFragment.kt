/*
 * Sets up the shared invoice screen for delivering received articles, binding it to
 * DeliveryOfReceivedArticlesViewModel over Orders headers and OrderDtl rows. The base fragment
 * calls these overrides for titles, save settings and feature switches, and builds the view model
 * from the main entity id it passes to createNewViewModel.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.deliveryarticles

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders

class DeliveryOfReceivedArticlesFragment : BaseInvoiceFragment<DeliveryOfReceivedArticlesViewModel, OrderDtl, Orders>() {

    override fun getTitle(): String = getString(R.string.title_fragment_delivery_of_received_articles)

    override fun getFactureNumberTitle(): String = getString(R.string.label_invoice_number)

    override fun getFacturePriceTitle(): String = getString(R.string.label_invoice_total_price)

    /**
     * The three flags are fixed here. The order screens instead work out their second flag from
     * the view model's discount type, which this screen's view model always reports as NONE.
     */
    override fun getSaveInvoiceSettings() = SaveInvoiceParams(false, false, true)

    override fun createNewViewModel(mainEntityId: Long) = DeliveryOfReceivedArticlesViewModel(mainEntityId)

    override fun isAddNewArticleEnable(): Boolean {
        return true
    }

    override fun isPriceVariantEnabled(): Boolean = false

    /**
     * The three guide hooks have empty bodies, so calling them does nothing.
     */
    override fun showcasePageGuides() {
    }

    override fun showcaseGuideNo() {
    }

    override fun showcase() {
    }

    override fun isSourceIdEnabled() = false
}
