/*
 * Defines two table layouts, each with its own option list: PrintLayout uses
 * tablePrintLayoutOption and ViewHolder1 uses tableViewHolder1Option. Neither has an isEditable
 * flag.
 */
package ir.jalderia.distribution.print.setting.model

import ir.jalderia.distribution.R

enum class TableViewOption(
    val layout: Int,
    val options: List<PrintOption>,
    val preferenceKey: Int,
) {
    PrintLayout(
        R.layout.print_layout, tablePrintLayoutOption, 1000
    ),
    ViewHolder1(
        R.layout.print_layout_view_holder_1, tableViewHolder1Option, 1001
    )
}
