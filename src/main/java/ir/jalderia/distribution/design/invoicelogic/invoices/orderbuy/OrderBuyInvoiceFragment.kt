/*
 * Sets up the shared invoice screen for purchase orders, pairing it with OrderBuyInvoiceViewModel
 * over Invoice headers and InvoiceDtl rows. It differs from the delivery screen in its titles, and
 * its save settings are built from the view model's current discount type.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.orderbuy

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType

class OrderBuyInvoiceFragment : BaseInvoiceFragment<OrderBuyInvoiceViewModel, InvoiceDtl, Invoice>() {
    override fun getTitle(): String {
        return getString(R.string.title_fragment_order_buy_invoice)
    }

    override fun getFactureNumberTitle(): String = getString(R.string.str_order_number_title)

    override fun getFacturePriceTitle(): String = getString(R.string.order_price)

    /**
     * The second flag is true whenever the discount type is anything but NONE. It is read on each
     * call, so it follows changes made after the screen opens.
     */
    override fun getSaveInvoiceSettings() = SaveInvoiceParams(true, viewModel.discountType != DiscountType.NONE)

    override fun createNewViewModel(mainEntityId: Long) = OrderBuyInvoiceViewModel(mainEntityId)

    override fun isPriceVariantEnabled(): Boolean = false

    override fun showcasePageGuides() {
    }

    override fun showcaseGuideNo() {
    }

    override fun showcase() {
    }

    override fun isSourceIdEnabled(): Boolean = false
}
