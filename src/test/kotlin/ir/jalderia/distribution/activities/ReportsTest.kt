/*
 * Robolectric tests of the report screens, all reached from the main screen's report card. Tests
 * that need documents post them to the driver's server with postToServer before opening the menu.
 * The invoiceJson arguments line up with the assertions: party code, a document kind, an article
 * code, a quantity and a unit price. Each test then picks tiles by their shown titles, fills the
 * options dialog and opens the report activity. Once the DataTable holds more than its header, the
 * test reads its cell texts with cells(). Report rows and column settings are also checked against
 * what the app stores and keeps in its preferences.
 */
package ir.jalderia.distribution.activities

import android.view.View
import android.widget.CheckBox
import ir.androidexception.datatable.DataTable
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.MainActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.cells
import ir.jalderia.distribution.design.dialog.ChequeReportDialog
import ir.jalderia.distribution.design.dialog.FinancialReportDialog
import ir.jalderia.distribution.design.dialog.InvoiceReportDialog
import ir.jalderia.distribution.design.dialog.OrderReportDialog
import ir.jalderia.distribution.design.dialog.ReportColumnsSettingDialog
import ir.jalderia.distribution.orderJson
import ir.jalderia.distribution.receiptJson
import ir.jalderia.distribution.tapRightIcon
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distribution.activities.finance.FinancialReportActivity
import org.robolectric.Robolectric
import java.util.Date
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.invoiceJson
import ir.jalderia.distribution.postToServer
import ir.jalderia.distribution.row
import ir.jalderia.distribution.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reports, opened from the main screen's report card. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    /**
     * A fresh instance per test gives each test its own driver; no ServerCalls recorder is used in
     * this class.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun reports(main: MainActivity): SelectReportActivity {
        // The card's click starts the report menu, and driver.open returns that started activity.
        main.findViewById<View>(R.id.cvVisitorReport).performClick()
        return driver.open(main, SelectReportActivity::class.java)
    }

    /** A finger on the report menu's tile with the given title. */
    private fun tile(menu: SelectReportActivity, title: Int) = driver.touch(menu.window.decorView, menu.getString(title))

    /** A finger on the invoice report choice with the given word. */
    private fun invoiceReportDialog(main: MainActivity, word: Int): Pair<SelectInvoiceReportActivity, InvoiceReportDialog> {
        val menu = reports(main)
        // The invoice tile leads to a screen of invoice report choices, where the choice is again
        // found by its text.
        tile(menu, R.string.capInvoice)
        val invoices = driver.open(menu, SelectInvoiceReportActivity::class.java)
        driver.touch(invoices.window.decorView, invoices.getString(word))
        // The dialog is returned along with its screen, so the caller can accept it and then open
        // the report from that screen.
        return invoices to driver.fragment(invoices, "InvoiceReportDialog")
    }

    @Test
    fun theInvoiceReportListsTheServersSaleInvoicesWithTheirSum() {
        val main = driver.fetchedHub()
        driver.postToServer("android/invoice", invoiceJson("00001", 4, "0101001", 2, 65000))
        driver.postToServer("android/invoice", invoiceJson("00002", 4, "0101001", 1, 50000))
        // Three invoices are posted, but this one has 3 as its second argument instead of 4. The
        // two rows asserted below match only the other two: 2 × 65,000 and 1 × 50,000.
        driver.postToServer("android/invoice", invoiceJson("00001", 3, "0101001", 5, 52000))

        val (invoices, dialog) = invoiceReportDialog(main, R.string.w_btnSelectAllInvoice)
        dialog.binding.chbReportSaleInvoice.isChecked = true
        dialog.binding.btnAcceptDialog.performClick()
        val report = driver.open(invoices, InvoiceReportActivity::class.java)

        val table = report.findViewById<DataTable>(R.id.tblReport)
        // The sum field is filled separately from the table rows, so both are waited for.
        driver.waitFor { table.childCount > 1 && report.findViewById<android.widget.TextView>(R.id.txtSumOfDebtor).text.isNotEmpty() }
        val rows = table.cells()
        // Invoice "00001" at 2 × 65,000 = 130,000 and invoice "00002" at 1 × 50,000 make exactly
        // two rows.
        assertEquals(2, rows.size)
        assertTrue(rows.any { it.contains("سوپرمارکت امید") && it.contains("130,000") })
        assertTrue(rows.any { it.contains("50,000") })
        // The commas are stripped so the text compares as a plain number: 130,000 + 50,000 =
        // 180,000.
        assertEquals("180000", report.findViewById<android.widget.TextView>(R.id.txtSumOfDebtor).text.toString().replace(",", ""))
    }

    @Test
    fun theDetailedInvoiceReportShowsEachLineOfTheServersInvoices() {
        val main = driver.fetchedHub()
        // a line sent without its unit (as a delivery of received articles may be)
        driver.postToServer("android/invoice", invoiceJson("00001", 4, "0101001", 3, 65000).replace("\"unitCode\":\"1\",", ""))

        val (invoices, dialog) = invoiceReportDialog(main, R.string.w_btnDetailInvoices)
        dialog.binding.chbReportSaleInvoice.isChecked = true
        dialog.binding.btnAcceptDialog.performClick()
        val report = driver.open(invoices, InvoiceDetailReportActivity::class.java)

        val table = report.findViewById<DataTable>(R.id.tblReport)
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        // single() fails if the table has no line or more than one.
        val line = table.cells().single()
        assertTrue(line.toString(), line.contains("عدس درشت 900 گرمی"))
        assertTrue(line.toString(), line.contains("65,000"))
        // 3 × 65,000 = 195,000: the quantity and the line total both appear in the row.
        assertTrue(line.toString(), line.contains("195,000") && line.contains("3"))
        // The stored line still has a unit whose title can be read, although its unit code was
        // removed from the posted JSON.
        assertEquals("عدد", DB.invoiceDtlDao.loadAll().single().unit.title)
    }

    @Test
    fun theOrderReportListsTheServersSaleOrders() {
        val main = driver.fetchedHub()
        driver.postToServer("android/order", orderJson("00003", 2, "0101001", 4, 65000))
        // Both orders are for party "00003"; the report shows only one, the one with 4 × 65,000 =
        // 260,000.
        driver.postToServer("android/order", orderJson("00003", 1, "0101001", 9, 52000))

        val menu = reports(main)
        tile(menu, R.string.capOrder)
        val orders = driver.open(menu, SelectOrderReportActivity::class.java)
        orders.findViewById<View>(R.id.btnSelectAllOrders).performClick()
        val dialog = driver.fragment<OrderReportDialog>(orders, "OrderReportDialog")
        dialog.binding.chbReportSaleOrder.isChecked = true
        dialog.binding.btnAcceptDialog.performClick()
        val report = driver.open(orders, OrderReportActivity::class.java)

        val table = report.findViewById<DataTable>(R.id.tblReport)
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        val row = table.cells().single()
        assertTrue(row.toString(), row.contains("هایپر نگین") && row.contains("260,000"))
    }

    @Test
    fun theChequeReportListsTheCustomersChequesNotYetCashed() {
        val main = driver.fetchedHub()
        val menu = reports(main)
        tile(menu, R.string.lblCheque)
        val dialog = driver.fragment<ChequeReportDialog>(menu, "ChequeReportDialog")
        // Asks only for cheques not yet collected.
        dialog.binding.rbChequePayTypeNotCollect.isChecked = true
        // Both due-date bounds are set through the right-hand icons of their fields before the
        // dialog is accepted.
        driver.tapRightIcon(dialog.binding.edtChequeDueDateFrom)
        driver.tapRightIcon(dialog.binding.edtChequeDueDateTo)
        dialog.binding.btnAcceptDialog.performClick()
        val report = driver.open(menu, ChequeReportActivity::class.java)

        val table = report.findViewById<DataTable>(R.id.tblReport)
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        val rows = table.cells()
        // The fetched data gives four cheques that match these options; rows.toString() is the
        // failure message.
        assertEquals(rows.toString(), 4, rows.size)
        assertTrue(rows.toString(), rows.any { it.contains("731200") && it.contains("12,000,000") })
        // texts() is given the table's header row, so the list holds the column titles in order.
        val titles = ir.jalderia.distribution.texts(table.headerLinearLayout)
        assertEquals(titles.toString(), "سرفصل", titles[titles.size - 2]) // the customer's column, before the row number
    }

    @Test
    fun theCustomerReportListsEveryCustomerWithTheirBalance() {
        val main = driver.fetchedHub()
        val menu = reports(main)
        // This tile leads to a choice screen; selecting all parties there opens the report for
        // them.
        tile(menu, R.string.lbInvParty_cap)
        val choice = driver.open(menu, SelectPartyReportActivity::class.java)
        choice.findViewById<View>(R.id.btnSelectParty).performClick()
        val report = driver.open(choice, PartyReportActivity::class.java)

        val table = report.findViewById<DataTable>(R.id.tblReport)
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        val rows = table.cells()
        // 25 rows, one for each fetched customer.
        assertEquals(25, rows.size)
        assertTrue(rows.toString(), rows.any { it.contains("فروشگاه مهر") && it.contains("1,500,000") })
    }

    @Test
    fun theFinancialReportListsTheServersReceipts() {
        val main = driver.fetchedHub()
        // One receipt of 700,000 from party "00002", whose name the row is expected to show.
        driver.postToServer("android/settlement", receiptJson("00002", 700000))

        val menu = reports(main)
        tile(menu, R.string.financialDepartment)
        val dialog = driver.fragment<FinancialReportDialog>(menu, "FinancialReportDialog")
        dialog.binding.chbReportFinancialReceipt.isChecked = true
        dialog.binding.btnAcceptDialog.performClick()
        val report = driver.open(menu, FinancialReportActivity::class.java)

        val table = report.findViewById<DataTable>(R.id.tblReport)
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        val row = table.cells().single()
        assertTrue(row.toString(), row.contains("فروشگاه مهر") && row.contains("700,000"))
    }

    @Test
    fun aHiddenColumnLeavesTheTableAndStaysHidden() {
        val main = driver.fetchedHub()
        driver.postToServer("android/invoice", invoiceJson("00001", 4, "0101001", 2, 65000))
        val (invoices, dialog) = invoiceReportDialog(main, R.string.w_btnSelectAllInvoice)
        dialog.binding.chbReportSaleInvoice.isChecked = true
        dialog.binding.btnAcceptDialog.performClick()
        val report = driver.open(invoices, InvoiceReportActivity::class.java)
        val table = report.findViewById<DataTable>(R.id.tblReport)
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        // Before the change, the single row holds the customer's name in one of its cells.
        assertTrue(table.cells().single().contains("سوپرمارکت امید"))

        report.findViewById<View>(R.id.btnReportTableColumnsSetting).performClick()
        val columns = driver.fragment<ReportColumnsSettingDialog>(report, "ReportColumnsSettingDialog")
        val list = columns.binding.rvReportColumnSetting
        // Every row of the column settings list is a CheckBox; single() picks the one titled with
        // the party column's label.
        val party = (0 until list.adapter!!.itemCount).map { list.row(it) as CheckBox }
            .single { it.text == report.getString(R.string.lbInvParty_cap) }
        party.isChecked = false
        columns.binding.btnAccept.performClick()
        // Lets the table redraw after the dialog is accepted.
        driver.idle()

        // No cell of the row equals the customer's name any longer, so the party column has left
        // the table.
        assertTrue(table.cells().single().none { it == "سوپرمارکت امید" })
        // all() is true on an empty map, so this also requires at least one saved key with this
        // prefix. The unchecked column must be stored as a value other than true.
        assertEquals(false, GlobalClass.sharedpreferences.all.filterKeys { it.startsWith("REPORT_SETTING_CB_") }
            .values.all { it == true })
    }

    @Test
    fun invoicesFallingDueSoonAreReportedWhenTheMainScreenOpens() {
        driver.fetchedHub()
        // The warning is switched on with an offset of 10 days; commit() writes it at once, before
        // the next main screen reads it.
        GlobalClass.sharedpreferences.edit().putBoolean("WARNING_DAY_OFFSET_STATUS_KEY", true)
            .putInt("WARNING_DAY_OFFSET_VALUE_KEY", 10).commit()
        // 3 × 86,400,000 ms puts the settlement date three days ahead, within the 10-day window.
        val inThreeDays = Date(System.currentTimeMillis() + 3 * 86_400_000L)
        driver.postToServer("android/invoice", invoiceJson("00002", 4, "0101001", 1, 65000, settlementDate = inThreeDays))
        // This invoice gets no settlement date, so it is not expected in the warning report.
        driver.postToServer("android/invoice", invoiceJson("00003", 4, "0101001", 1, 65000))

        // A new main screen is built so that its startup runs with the warning settings already in
        // place; the report activity it starts is then picked up.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val report = driver.open(main, InvoiceReportActivity::class.java)

        val table = report.findViewById<DataTable>(R.id.tblReport)
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        // Only the invoice of party "00002", due in three days, is listed.
        val row = table.cells().single()
        assertTrue(row.toString(), row.contains("فروشگاه مهر"))
    }
}
