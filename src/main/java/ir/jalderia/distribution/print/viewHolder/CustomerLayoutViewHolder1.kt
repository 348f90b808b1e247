/*
 * Builds a two-column table of label and value rows for customer print options, adding one row for
 * each option whose value is non-empty, and later shows or hides those rows as options change. A
 * copy of the options is kept so that an option can be matched to its row by position among the
 * options that produced rows. The article-related hooks do nothing here.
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
import ir.jalderia.distribution.reports.InvoiceReportFormatter.IOnBindValueFromInvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone

class CustomerLayoutViewHolder1(val inflater: LayoutInflater, val view: View?): PrintOptionViewHolder {
    /**
     * Falls back to inflating its own layout when no view is supplied.
     */
    private var printPreview: View? = view ?: inflater.inflate(R.layout.customer_layout_view_holder_1, null)
    /**
     * Looked up from the current view each time, so setCurrentView changes which table receives
     * rows.
     */
    private val tableLayout: TableLayout?
        get() = printPreview?.findViewById(R.id.table_view)
    /**
     * Only ever appended to, so a second initViews call adds its options and rows after the
     * existing ones.
     */
    private val optionList: ArrayList<PrintOption> = arrayListOf()


    override fun setCurrentView(view: View){
        this.printPreview = view
    }

    override fun addToParentView(parent: FrameLayout) {
        printPreview?.let { parent.addView(it) }
    }

    override fun initViews(optionList: List<PrintOption>) {
        this.optionList.addAll(optionList)
        // Options with an empty value get no row, which is why updateView applies the same filter
        // when it computes indices.
        optionList.forEach { if (it.value.isNotEmpty()) addRow(it) }
    }

    override fun addIndices(list: List<DtlEntity>, methodPool: Array<IOnBindValueFromInvoiceDtl>) {
    }

    override fun fixRowVisibility(optionList: List<PrintOption>) {
    }

    private fun addRow(option: PrintOption){
        val row: View? = inflater.inflate(R.layout.two_columns_table_row, null)
        row?.findViewById<TextView>(R.id.text_view_title)?.let {
            // The title is a string resource resolved through the inflater's context, with a colon
            // added, e.g. "Name" becomes "Name:".
            it.text = "${inflater.context?.getString(option.title)}:"
        }
        row?.findViewById<TextView>(R.id.text_view_value)?.let {
            it.text = option.value
        }
        // Rows for unchecked options are still added, only hidden, so child positions stay aligned
        // with the filtered options.
        row?.findViewById<TableRow>(R.id.table_row)?.let { it.showOrGone(option.isCheck) }
        tableLayout?.addView(row)
    }


    override fun updateView(option: PrintOption) {
        // Child index equals the index among stored options that produced a row. A
        // missing key gives -1, getChildAt returns null, and nothing changes.
        val index = optionList.filter { it.value.isNotEmpty() }.indexOfFirst { it.preferenceKey == option.preferenceKey }
        // Example: stored options A (value ""), B ("x"), C ("y"); updating C filters to [B, C],
        // gives index 1 and toggles the second table child.
        tableLayout?.getChildAt(index)?.findViewById<TableRow>(R.id.table_row)?.let { it.showOrGone(option.isCheck) }
    }


    /**
     * Sets the heading text, or does nothing when the current view has no txtTitle.
     */
    fun updateTitle(title: String){
        printPreview?.findViewById<TextView>(R.id.txtTitle)?.let {
            it.text = title
        }
    }

}
