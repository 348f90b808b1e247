/*
 * Adapts BaseInvoiceFragment to sale invoices. Labels come from string resources and the source id
 * stays off. The save parameters combine the view model's discount type with the visitor-discount
 * setting, and party credit is left to the calculator only for users without pay or receipt
 * rights.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.sale

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distribution.utils.credit.PartyCreditCalculator
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.tncFramework.dataprovider.Settings

class SaleInvoiceFragment : BaseInvoiceFragment<SaleInvoiceViewModel, InvoiceDtl, Invoice>() {

    override fun getTitle(): String = getString(R.string.title_fragment_sale_invoice)

    override fun getFactureNumberTitle(): String = getString(R.string.label_invoice_number)

    override fun getFacturePriceTitle(): String = getString(R.string.label_invoice_total_price)

    /**
     * Delegates to the view model, which requires both the kit price type and a price type
     * location of 0.
     */
    override fun isPriceVariantEnabled(): Boolean = viewModel.isPriceVariantEnabled()

    override fun isSourceIdEnabled(): Boolean = false

    override fun getSaveInvoiceSettings() =
            SaveInvoiceParams(false, viewModel.discountType != DiscountType.NONE,
                    Settings.visitorDiscountNotAllowed())

    override fun createNewViewModel(mainEntityId: Long) = SaleInvoiceViewModel(mainEntityId)

    override fun showcasePageGuides() {

    }

    override fun showcase() {

    }

    override fun showcaseGuideNo() {

    }

    /**
     * The access check runs first and short-circuits: with pay or receipt access the result is
     * false and handledCredit() is never called.
     */
    override fun handledPartyCredit(creditCalculator: PartyCreditCalculator): Boolean =
            !(Settings.hasPayAccess() || Settings.hasReceiptAccess()) && creditCalculator.handledCredit()
}
