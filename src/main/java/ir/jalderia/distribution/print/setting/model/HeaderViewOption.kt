/*
 * Defines eight header section layouts, all using headerList as their options. Their numeric keys
 * run from 3001 to 3008, which keeps them clear of the customer (1001–1006) and seller (2001–2002)
 * keys.
 */
package ir.jalderia.distribution.print.setting.model

import ir.jalderia.distribution.R

enum class HeaderViewOption(
    val layout: Int,
    val options: List<PrintOption>,
    val preferenceKey: Int,
    val isEditable: Boolean
) {
    PrintHeader1(
        R.layout.print_header_1, headerList, 3001, false
    ),
    PrintHeader2(
        R.layout.print_header_2, headerList, 3002, false
    ),
    PrintHeader3(
        R.layout.print_header_3, headerList, 3003, false
    ),
    PrintHeader4(
        R.layout.print_header_4, headerList, 3004, false
    ),
    PrintHeader5(
        R.layout.print_header_5, headerList, 3005, false
    ),
    PrintHeader6(
        R.layout.print_header_6, headerList, 3006, false
    ),
    PrintHeader7(
        R.layout.print_header_7, headerList, 3007, false
    ),
    /**
     * This is the only editable header entry; every other entry passes false.
     */
    PrintHeader8(
        R.layout.print_header_8, headerList, 3008, true
    )
}
