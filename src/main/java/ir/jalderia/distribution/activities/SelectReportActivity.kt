/*
 * Builds the main report menu as a grid of tiles, one for each report area that the current
 * settings and database content allow. onCreate sets the title and calls createReportViews. That
 * method checks each visibility predicate in turn, adds a ReportView with a title, icon and click
 * listener for every check that passes, and hands the list to a ReportViewAdapter in an
 * RtlGridLayoutManager. The visibility checks read the DB DAOs and Settings. Each tile's listener
 * either starts another selection activity or shows a report dialog on supportFragmentManager.
 */
package ir.jalderia.distribution.activities

import android.content.Intent
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View

import ir.jalderia.distribution.R
import ir.jalderia.distribution.ReportView
import ir.jalderia.distribution.adapters.ReportViewAdapter
import ir.jalderia.distribution.databinding.ActivitySelectReportBinding
import ir.jalderia.distribution.design.customviews.RtlGridLayoutManager
import ir.jalderia.distribution.design.dialog.ChequeReportDialog
import ir.jalderia.distribution.design.dialog.FinancialReportDialog
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.livetracking.report.DialogVisitorReport
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfigDao
import ir.jalderia.tncFramework.dataprovider.Settings

class SelectReportActivity : BaseToolbarActivity<ActivitySelectReportBinding>() {
    // Fact configs with code 3 and above are invoice types
    private fun isInvoiceReportVisible(): Boolean {
        // Counts FactConfig rows whose Code is at least 3. For example, if only codes 1 and 2
        // exist, the count is 0 and the invoice tile stays hidden even with search permission.
        val factConfigsCount = DB.factConfigDao.queryBuilder()
            .where(FactConfigDao.Properties.Code.ge(3L)).count()
        val isAccess = Settings.canSearchInvoice()
        return factConfigsCount > 0 && isAccess
    }


    // Fact configs with code 2 and below are order types
    private fun isOrderReportVisible(): Boolean {
        // Mirrors the invoice check with Code at most 2, so a row with code 3 counts only toward
        // invoices. The same search permission gates both tiles.
        val orderFactCount = DB.factConfigDao.queryBuilder()
            .where(FactConfigDao.Properties.Code.le(2L)).count()
        val isAccess =
            Settings.canSearchInvoice()
        return orderFactCount > 0 && isAccess
    }

    private fun isChequeReportVisible() = Settings.isPartyCheckInfoAllowed()
    private fun isPartyReportVisible() = Settings.isSendPartyAllowed()
    private fun isPartyMoienReportVisible() = Settings.isMoienReportAllowed()
    /**
     * Needs at least one party row and either pay or receipt access. With no parties, the
     * financial tile is hidden whatever the permissions are.
     */
    private fun getFinancialVisibility() =
        DB.partyDao.queryBuilder().count() > 0 && (Settings.hasPayAccess() || Settings.hasReceiptAccess())

    private fun isVisitorReportVisible(): Boolean {
        return Settings.isGpsAvailable() && Settings.isGpsAdmin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.visiting_report))
        createReportViews()
    }

    override fun createBindingInstance(): ActivitySelectReportBinding {
        return ActivitySelectReportBinding.inflate(layoutInflater)
    }

    /**
     * Tiles are added in the order the checks run, so that order is the display order. If no check
     * passes, the adapter gets an empty list and the grid is blank. Visibility is decided once per
     * call and does not follow later settings changes.
     */
    private fun createReportViews() {
        val reportViews = arrayListOf<ReportView>();

        if (isInvoiceReportVisible()) {
            val title = getString(R.string.capInvoice)
            val listener = View.OnClickListener {
                startActivity(
                    Intent(
                        this@SelectReportActivity, SelectInvoiceReportActivity::class.java
                    )
                )
            }
            reportViews.add(ReportView(title, R.drawable.ic_invoice, listener))
        }
        if (isOrderReportVisible()) {
            val title = getString(R.string.capOrder)
            val listener = View.OnClickListener {
                startActivity(
                    Intent(
                        this@SelectReportActivity, SelectOrderReportActivity::class.java
                    )
                )
            }
            reportViews.add(ReportView(title, R.drawable.ic_orders, listener))
        }

        if (isChequeReportVisible()) {

            val title = getString(R.string.lblCheque)
            val listener = View.OnClickListener {
                val chequeReportDialog = ChequeReportDialog.newInstance()
                chequeReportDialog.show(supportFragmentManager, "ChequeReportDialog")
            }
            reportViews.add(ReportView(title, R.drawable.vector_cheque_report, listener))
        }
        // One tile covers two permissions, and which screen it opens is decided at click time
        // below.
        if (isPartyReportVisible() || isPartyMoienReportVisible()) {

            val title = getString(R.string.lbInvParty_cap)
            // The settings are read again on each click. If both are allowed, the chooser activity
            // opens; if only the party report is allowed, PartyReportActivity opens directly; if
            // only the other is allowed, MoeinDialog is shown. If both became false after the tile
            // was built, the click does nothing.
            val listener = View.OnClickListener {
                if (isPartyReportVisible() && isPartyMoienReportVisible()) {
                    startActivity(
                        Intent(
                            this@SelectReportActivity,
                            SelectPartyReportActivity::class.java
                        )
                    )
                } else if (isPartyReportVisible()) {
                    startActivity(
                        Intent(
                            this@SelectReportActivity, PartyReportActivity::class.java
                        )
                    )
                } else if (isPartyMoienReportVisible()) {
                    val moenDialog = MoeinDialog.getInstance(null, true)
                    moenDialog.show(supportFragmentManager, "InvoiceReportDialog")
                }
            }
            reportViews.add(ReportView(title, R.drawable.ic_customers, listener))
        }

        if (getFinancialVisibility()) {
            val title = getString(R.string.financialDepartment)
            val listener = View.OnClickListener {
                val financialReportDialog = FinancialReportDialog.newInstance()
                financialReportDialog.show(supportFragmentManager, "FinancialReportDialog")
            }
            reportViews.add(ReportView(title, R.drawable.ic_financial_department, listener))
        }

        if (isVisitorReportVisible()) {
            val title = getString(R.string.str_visitor_functionality)
            val listener = View.OnClickListener {
                DialogVisitorReport.getInstance(null, DialogVisitorReport.ReportType.ADVANCED)
                    .show(supportFragmentManager, "reportFromMainActivity")
            }
            reportViews.add(ReportView(title, R.drawable.ic_map, listener))
        }

        val orientation = resources.configuration.orientation
        // Portrait gives 2 columns and any other orientation gives 3. For example, six visible
        // tiles fill 3 rows in portrait and 2 in landscape.
        val spanCount = if (orientation == ORIENTATION_PORTRAIT) 2 else 3
        binding.rvReportViews.apply {
            layoutManager = RtlGridLayoutManager(context, spanCount)
            adapter = ReportViewAdapter(reportViews)
        }
    }
}
