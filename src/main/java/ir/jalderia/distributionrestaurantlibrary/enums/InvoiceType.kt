/*
 * Lists invoice kinds, each tied to a string resource for its title.
 */
package ir.jalderia.distributionrestaurantlibrary.enums

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.tncFramework.baseclass.GlobalClass

enum class InvoiceType(titleRes: Int) {
    NONE(R.string.txtEmpty),
    ORDER_BUY(R.string.txtReqBuy),
    ORDER_SALE(R.string.txtReqSale),
    BUY(R.string.txtBuy),
    SALE(R.string.txtSale),
    RETURN_FROM_SALE(R.string.txtReturnFromSale),
    WASTAGE(R.string.txtWastage),
    RETURN_FROM_BUY(R.string.txtReturnFromBuy),
    DELIVERY_ARTICLE(R.string.title_invoice_type_delivery_article);

    /**
     * Resolved once per constant when the enum is first initialized, so a later locale change does
     * not update it.
     */
    val persianTitle: String = GlobalClass.getStringFromResources(titleRes)
}
