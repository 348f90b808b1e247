/*
 * Offers two order report choices, a summary and a detailed one, and each opens an
 * OrderReportDialog. onCreate titles the toolbar and attaches the click listeners. The only value
 * passed on to the dialog is whether detail is wanted.
 */
package ir.jalderia.distribution.activities

import android.os.Bundle

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivitySelectOrderReportBinding
import ir.jalderia.distribution.design.dialog.OrderReportDialog
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity

class SelectOrderReportActivity : BaseToolbarActivity<ActivitySelectOrderReportBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.str_order_reports_title))
        handleListener();
    }

    override fun createBindingInstance(): ActivitySelectOrderReportBinding {
        return ActivitySelectOrderReportBinding.inflate(layoutInflater)
    }

    /**
     * The summary button passes false to the dialog factory, and the detail button passes true.
     */
    private fun handleListener()=binding.apply {
        btnSelectAllOrders.setOnClickListener { showOrderFilterDialog(false) }
        btnDetailOrders.setOnClickListener { showOrderFilterDialog(true) }
    }

    private fun showOrderFilterDialog(hasDetail: Boolean) {
        OrderReportDialog.newInstance(hasDetail).show(supportFragmentManager, "OrderReportDialog")
    }
}
