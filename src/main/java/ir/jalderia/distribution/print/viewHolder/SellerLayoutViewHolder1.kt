/*
 * Builds a seller-details preview as a two-column table. initViews adds one row per option with a
 * non-empty value, showing the resolved title and the value, and hides the row when isCheck is
 * false. updateView later finds a row by its position, so the table's children must stay in the
 * same order as the filtered option list.
 */
package ir.jalderia.distribution.print.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import ir.jalderia.distribution.R
import ir.jalderia.distribution.print.setting.model.PrintOption
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone

class SellerLayoutViewHolder1(val inflater: LayoutInflater, val view: View?) : PrintOptionViewHolder {

    private val optionList = ArrayList<PrintOption>()
    private var printPreview: View? = view ?: inflater.inflate(R.layout.seller_layout_view_holder_1, null)
    /**
     * Looked up from the current view each time, so setCurrentView changes which table receives
     * rows.
     */
    private val tableLayout: TableLayout?
        get() = printPreview?.findViewById<TableLayout>(R.id.table_view)

    override fun setCurrentView(view: View) {
        this.printPreview = view
    }

    override fun addToParentView(parent: FrameLayout) {
        printPreview?.let { parent.addView(it) }
    }

    override fun addIndices(
        list: List<DtlEntity>,
        methodPool: Array<InvoiceReportFormatter.IOnBindValueFromInvoiceDtl>
    ) {
    }

    override fun initViews(optionList: List<PrintOption>) {
        this.optionList.addAll(optionList)
        optionList.forEach {
            if (it.value.isNotEmpty()) {
                addRow(it)
            }
        }
    }

    /**
     * Each row is inflated from two_columns_table_row. option.title is a string resource id, and
     * its text gets a trailing colon.
     */
    private fun addRow(option: PrintOption) {
        val row: View? = inflater.inflate(R.layout.two_columns_table_row, null)
        row?.findViewById<TextView>(R.id.text_view_title)?.let {
            it.text = "${inflater.context?.getString(option.title)}:"
        }
        row?.findViewById<TextView>(R.id.text_view_value)?.let { it.text = option.value }
        // Unchecked rows are still added, only hidden, so row positions keep matching the list of
        // options with non-empty values.
        row?.findViewById<TableRow>(R.id.table_row)?.let { it.showOrGone(option.isCheck) }
        tableLayout?.addView(row)
    }

    override fun updateView(option: PrintOption) {
        // Example: options with values "", "x" and "y" filter down to the last two, so updating
        // the third option gives index 1, the second table row. A key with no match gives -1, for
        // which getChildAt returns null, so nothing changes.
        optionList
                .filter { it.value.isNotEmpty() }
                .indexOfFirst {
                    it.preferenceKey == option.preferenceKey
                }
                .let { index ->
                    tableLayout?.getChildAt(index)
                }
                ?.findViewById<TableRow>(R.id.table_row)
                ?.let { it.visibility = if (option.isCheck) View.VISIBLE else View.GONE }
    }

    override fun fixRowVisibility(optionList: List<PrintOption>) {
    }

    fun updateTitle(title: String) {
        printPreview
                ?.findViewById<TextView>(R.id.txtTitle)
                ?.text = title
    }
}
