/*
 * Applies a price picked in the price-variant dialog: it stores the item's index on the detail
 * row, then passes the row and value to the fragment's adapter, which must be non-null.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

class DtlPriceVariantDialogListener(private val fragment: BaseInvoiceFragment<*, *, *>)
    : (DtlEntity, DialogListItemModel) -> Unit {

    override fun invoke(dtlEntity: DtlEntity, price: DialogListItemModel) {
        dtlEntity.priceIndex = price.index
        fragment.entityDtlAdapter!!.onPriceSelected(dtlEntity, price.value)
    }
}
