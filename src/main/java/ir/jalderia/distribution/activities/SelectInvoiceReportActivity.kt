/*
 * Shows three invoice report buttons and opens an InvoiceReportDialog for the chosen kind.
 * onCreate sets the toolbar title and then wires the buttons. Each click passes an
 * InvoiceReportType ordinal to the dialog factory, so the dialog receives a plain Int rather than
 * the enum.
 */
package ir.jalderia.distribution.activities

import android.os.Bundle

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivitySelectInvoiceReportBinding
import ir.jalderia.distribution.design.dialog.InvoiceReportDialog
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.reports.InvoiceReportType

class SelectInvoiceReportActivity : BaseToolbarActivity<ActivitySelectInvoiceReportBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.str_invoice_reports_title))
        handleListener()
    }

    override fun createBindingInstance(): ActivitySelectInvoiceReportBinding {
        return ActivitySelectInvoiceReportBinding.inflate(layoutInflater)
    }

    /**
     * Each button maps to one InvoiceReportType. Because the ordinal is what gets sent, reordering
     * that enum's constants changes which number each button passes.
     */
    private fun handleListener() = binding.apply {
        btnSelectAllInvoice.setOnClickListener { showInvoiceFilterDialog(InvoiceReportType.ALL_INVOICE.ordinal) }
        btnUnSettleSelectAllInvoice.setOnClickListener { showInvoiceFilterDialog(InvoiceReportType.REMAIN_INVOICE.ordinal) }
        btnDetailInvoices.setOnClickListener { showInvoiceFilterDialog(InvoiceReportType.DETAIL_INVOICE.ordinal) }
    }

    /**
     * Each click builds a fresh dialog and shows it under a fixed tag.
     */
    private fun showInvoiceFilterDialog(invoiceReportType: Int) {
        val invoiceReportDialog = InvoiceReportDialog.newInstance(invoiceReportType)
        invoiceReportDialog.show(supportFragmentManager, "InvoiceReportDialog")
    }
}
