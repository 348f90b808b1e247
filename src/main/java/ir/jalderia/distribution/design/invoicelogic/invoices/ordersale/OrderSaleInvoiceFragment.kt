/*
 * Sets up the shared invoice screen for sales orders, pairing it with OrderSaleInvoiceViewModel
 * over Invoice headers and InvoiceDtl rows. Unlike the purchase-order screen, it takes the
 * price-variant switch from the view model and leaves the party credit decision to the calculator.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.ordersale

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distribution.utils.credit.PartyCreditCalculator
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType

class OrderSaleInvoiceFragment : BaseInvoiceFragment<OrderSaleInvoiceViewModel, InvoiceDtl, Invoice>() {
    override fun getTitle(): String = getString(R.string.title_fragment_order_sale_invoice)

    override fun getFactureNumberTitle(): String = getString(R.string.str_order_number_title)

    override fun getFacturePriceTitle(): String = getString(R.string.order_price)

    override fun getSaveInvoiceSettings() = SaveInvoiceParams(true, viewModel.discountType != DiscountType.NONE)

    /**
     * OrderSaleInvoiceViewModel does not declare this method, so the answer comes from
     * SaleInvoiceViewModel.
     */
    override fun isPriceVariantEnabled(): Boolean = viewModel.isPriceVariantEnabled()

    override fun createNewViewModel(mainEntityId: Long) = OrderSaleInvoiceViewModel(mainEntityId)

    /**
     * The result is the calculator's own answer, with no screen-specific condition added.
     */
    override fun handledPartyCredit(creditCalculator: PartyCreditCalculator): Boolean {
        return creditCalculator.handledCredit()
    }

    override fun showcasePageGuides() {
    }

    override fun showcaseGuideNo() {
    }

    override fun showcase() {
    }

    override fun isSourceIdEnabled(): Boolean = false
}
