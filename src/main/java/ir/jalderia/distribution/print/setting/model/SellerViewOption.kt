/*
 * Defines two seller section layouts, both using sellerList, with keys 2001 and 2002. Only
 * PrintSeller is marked editable.
 */
package ir.jalderia.distribution.print.setting.model

import ir.jalderia.distribution.R

enum class SellerViewOption(
    val layout: Int,
    val options: List<PrintOption>,
    val preferenceKey: Int,
    val isEditable: Boolean
) {
    PrintNone(
        R.layout.print_customer_1, sellerList, 2001, false
    ),
    PrintSeller(
        R.layout.seller_layout_view_holder_1, sellerList, 2002, true
    )
}
