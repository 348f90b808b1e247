/*
 * Contract for a print-preview section. A holder owns one preview View and attaches it to a
 * FrameLayout. It applies a full PrintOption list through initViews, then single changed options
 * through updateView.
 */
package ir.jalderia.distribution.print.viewHolder

import android.view.View
import android.widget.FrameLayout

import ir.jalderia.distribution.print.setting.model.PrintOption
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

interface PrintOptionViewHolder {
    fun setCurrentView(view: View)
    fun addToParentView(parent: FrameLayout)
    fun initViews(optionList: List<PrintOption>)
    fun updateView(option: PrintOption)
    /**
     * Has an empty default, so implementers that need no row fixing can leave it out.
     */
    fun fixRowVisibility(optionList: List<PrintOption>) {}
    fun addIndices(
            list: List<DtlEntity>,
            methodPool: Array<InvoiceReportFormatter.IOnBindValueFromInvoiceDtl>
    )
}
