/*
 * Defines six customer section layouts. Each pairs a layout resource with the shared customerList
 * options, a numeric key from 1001 to 1006, and an editable flag.
 */
package ir.jalderia.distribution.print.setting.model

import ir.jalderia.distribution.R

enum class CustomerViewOption(
    val layout: Int,
    val options: List<PrintOption>,
    val preferenceKey: Int,
    val isEditable: Boolean
) {
    PrintCustomer1(
        R.layout.print_customer_1, customerList, 1001, false
    ),
    PrintCustomer2(
        R.layout.print_customer_2, customerList, 1002, false
    ),
    PrintCustomer3(
        R.layout.print_customer_3, customerList, 1003, false
    ),
    PrintCustomer4(
        R.layout.print_customer_4, customerList, 1004, false
    ),
    PrintCustomer5(
        R.layout.print_customer_5, customerList, 1005, false
    ),
    /**
     * This is the only editable customer entry, and the only one whose layout is not a
     * print_customer resource.
     */
    PrintCustomer6(
        R.layout.customer_layout_view_holder_1, customerList, 1006, true
    ),
}
