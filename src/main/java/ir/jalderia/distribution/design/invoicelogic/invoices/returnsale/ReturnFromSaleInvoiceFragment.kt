/*
 * Adapts the shared invoice screen in BaseInvoiceFragment to return-from-sale invoices. It
 * supplies the title and label strings, turns the source id on, and creates a
 * ReturnFromSaleInvoiceViewModel whose settings decide the price-variant and save options.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.returnsale

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType

class ReturnFromSaleInvoiceFragment : BaseInvoiceFragment<ReturnFromSaleInvoiceViewModel, InvoiceDtl, Invoice>() {

    override fun getTitle(): String = getString(R.string.title_fragment_return_sale_invoice)

    override fun getFactureNumberTitle(): String = getString(R.string.label_invoice_number)

    override fun getFacturePriceTitle(): String = getString(R.string.label_invoice_total_price)

    override fun isPriceVariantEnabled(): Boolean = viewModel.isPriceVariantEnabled()

    override fun isSourceIdEnabled(): Boolean = true

    /**
     * Only two arguments are passed here, while the sale and wastage screens add
     * Settings.visitorDiscountNotAllowed(). The second argument is true for any discount type
     * other than NONE.
     */
    override fun getSaveInvoiceSettings(): SaveInvoiceParams =
            SaveInvoiceParams(false, viewModel.discountType != DiscountType.NONE)

    override fun createNewViewModel(mainEntityId: Long) = ReturnFromSaleInvoiceViewModel(mainEntityId)

    override fun showcasePageGuides() {

    }

    override fun showcase() {

    }

    override fun showcaseGuideNo() {

    }
}
