/*
 * Adapts BaseInvoiceFragment to wastage invoices. The price variant and source id are both off,
 * the save parameters match the sale screen's, and a WastageInvoiceViewModel is created for each
 * entity id. The blacklist override reports that no dialog handled the party.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.wastage

import android.view.View
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

class WastageInvoiceFragment : BaseInvoiceFragment<WastageInvoiceViewModel, InvoiceDtl, Invoice>() {

    override fun getTitle(): String = getString(R.string.title_fragment_wastage_invoice)

    override fun getFactureNumberTitle(): String = getString(R.string.label_invoice_number)

    override fun getFacturePriceTitle(): String = getString(R.string.label_invoice_total_price)

    /**
     * Fixed off here, unlike the sale screen, which asks its view model.
     */
    override fun isPriceVariantEnabled(): Boolean = false

    override fun isSourceIdEnabled(): Boolean = false

    override fun getSaveInvoiceSettings() =
            SaveInvoiceParams(false, viewModel.discountType != DiscountType.NONE,
                    Settings.visitorDiscountNotAllowed())

    override fun createNewViewModel(mainEntityId: Long) = WastageInvoiceViewModel(mainEntityId)

    /**
     * Always false, so this override never invokes the listener.
     */
    override fun blacklistHandledByDialog(party: Party, onContinue: View.OnClickListener): Boolean = false

    override fun showcasePageGuides() {

    }

    override fun showcase() {

    }

    override fun showcaseGuideNo() {

    }
}
