/*
 * Configures the shared invoice fragment for buy invoices. It turns off price variants and source
 * ids, supplies the buy-specific title and labels, builds the save settings from the view model's
 * discount type, and creates a BuyInvoiceViewModel for the given entity id.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.buy

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType

class BuyInvoiceFragment : BaseInvoiceFragment<BuyInvoiceViewModel, InvoiceDtl, Invoice>() {
    /**
     * The three showcase hooks are empty, so this screen shows no guide.
     */
    override fun showcase() {
    }

    override fun showcaseGuideNo() {
    }

    override fun showcasePageGuides() {
    }

    override fun isPriceVariantEnabled(): Boolean {
        return false
    }

    override fun isSourceIdEnabled(): Boolean {
        return false
    }

    override fun getTitle(): String = getString(R.string.title_fragment_buy_invoice)

    override fun getFactureNumberTitle(): String {
        return getString(R.string.label_invoice_number)
    }

    override fun getFacturePriceTitle(): String {
        return getString(R.string.label_invoice_total_price)
    }

    override fun getSaveInvoiceSettings(): SaveInvoiceParams {
        // The first argument is always false, and the second is true for any discount type other
        // than NONE; for example, NONE gives (false, false).
        return SaveInvoiceParams(
            false,
            viewModel.discountType != DiscountType.NONE
        )
    }

    /**
     * The entity id is passed unchanged to the view model constructor.
     */
    override fun createNewViewModel(mainEntityId: Long) = BuyInvoiceViewModel(mainEntityId)
}
