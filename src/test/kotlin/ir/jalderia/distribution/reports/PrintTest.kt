/*
 * Drives the app from its screens to a Wi-Fi receipt printer and checks how wide each printed
 * raster band is, judged from the bytes that printer receives. Each test opens a FakeWifiPrinter
 * in a use block and saves printer settings that point at it through usePrinter. It then walks to
 * a print screen and reads back what was sent. bandWidths finds every GS v 0 raster header in
 * those bytes and turns its bytes-per-row field into dots. A 3-inch setting must give 576-dot
 * bands, and 2 and 4 inches must give 384 and 832.
 */
package ir.jalderia.distribution.reports

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.androidexception.datatable.DataTable
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.FakeWifiPrinter
import ir.elvilix.tncprinters.printer.Preferences
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.InvoiceReportActivity
import ir.jalderia.distribution.activities.SelectInvoiceReportActivity
import ir.jalderia.distribution.activities.SelectReportActivity
import ir.jalderia.distribution.cells
import ir.jalderia.distribution.design.dialog.InvoiceReportDialog
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.invoiceJson
import ir.jalderia.distribution.postToServer
import ir.jalderia.distribution.row
import ir.jalderia.distribution.texts
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Printing an invoice on a Wi-Fi receipt printer, and its width on the paper. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PrintTest {
    /**
     * A new AppDriver is made for each test, since JUnit creates a new instance of the class for
     * every test method.
     */
    private val driver = AppDriver()

    /**
     * Runs after each test, failed ones included, so nothing the driver holds carries over into
     * the next test.
     */
    @After
    fun tearDown() = driver.stop()

    /** The app's printer settings, as the print settings page saves them, pointed at the fake printer. */
    private fun usePrinter(paperWidth: String) {
        // Only the address and port are copied from GlobalSetting.printerPreferences. Every caller
        // runs usePrinter inside the FakeWifiPrinter use block, after the printer object exists.
        val fake = GlobalSetting.printerPreferences
        val prefs = PrinterPreferences(GlobalClass.sharedpreferences)
        // The printer model is set to the same WoosimR341 SDK the FakeWifiPrinter is built with,
        // and the connection type to Wi-Fi.
        prefs.setTypePrinter(DeviceSDK.WoosimR341.name)
        prefs.setSelectedDevice(Preferences.DeviceType.WIFI)
        prefs.deviceIP = fake.deviceIP
        prefs.devicePort = fake.devicePort
        // The paper width is passed as its label text, e.g. "3 Inches", and the tests expect
        // 576-dot bands for that label.
        prefs.paperWidth = paperWidth
        // The settings are written to the shared preferences first and then handed to
        // GlobalSetting.initPrinter together with ColumnSizeActivity's class.
        prefs.savePreferences()
        GlobalSetting.initPrinter(prefs, ColumnSizeActivity::class.java)
    }

    /** Prints from the print preview, or lets the invisible screen print by itself. */
    private fun print(screen: BitmapPrintActivity) {
        // Lets pending work run first, so a screen that prints by itself has had its chance to
        // finish before the isFinishing check.
        driver.idle()
        if (!screen.isFinishing) screen.findViewById<View>(R.id.buttonPrintBitmap).performClick()
    }

    /** The width in dots of each raster image sent to the printer (GS v 0, bytes a row low byte first). */
    private fun bandWidths(data: ByteArray): List<Int> = (0 until data.size - 6)
        .filter { data[it] == 0x1D.toByte() && data[it + 1] == 0x76.toByte() && data[it + 2] == 0x30.toByte() }
        .map { 8 * ((data[it + 4].toInt() and 0xFF) or ((data[it + 5].toInt() and 0xFF) shl 8)) }

    @Test
    fun anInvoiceOfTheReportIsPrintedOnTheReceiptPrinter() {
        val main = driver.fetchedHub()
        // One invoice is put on the server, and the report table is later expected to show it as
        // row 0.
        driver.postToServer("android/invoice", invoiceJson("00001", 4, "0101001", 2, 65000))
        // use closes the printer when the block ends, also when an assertion inside it fails.
        FakeWifiPrinter(DeviceSDK.WoosimR341).use { printer ->
            usePrinter("3 Inches")
            main.findViewById<View>(R.id.cvVisitorReport).performClick()
            val menu = driver.open(main, SelectReportActivity::class.java)
            menu.findViewById<RecyclerView>(R.id.rvReportViews).row(0).findViewById<View>(R.id.cardItemReportView).performClick()
            val select = driver.open(menu, SelectInvoiceReportActivity::class.java)
            select.findViewById<View>(R.id.btnSelectAllInvoice).performClick()
            // The dialog appears after select-all and is looked up by its fragment tag on the
            // selection activity.
            val dialog = driver.fragment<InvoiceReportDialog>(select, "InvoiceReportDialog")
            // Ticking the sale invoice box before accepting is what makes the report list sale
            // invoices.
            dialog.binding.chbReportSaleInvoice.isChecked = true
            dialog.binding.btnAcceptDialog.performClick()
            val report = driver.open(select, InvoiceReportActivity::class.java)
            val table = report.findViewById<DataTable>(R.id.tblReport)
            // Waits until the DataTable has a second child and at least one cell, because the rows
            // are filled in after the activity opens.
            driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }

            // Child 1 of the DataTable is taken as the RecyclerView of rows. Clicking the first
            // cell of row 0 opens a popup that has a print button.
            val row = (table.getChildAt(1) as RecyclerView).row(0) as ViewGroup
            row.getChildAt(0).performClick()
            // Robolectric's shadow of the application records the latest popup window, and that is
            // how the popup's print button is reached.
            shadowOf(driver.app).latestPopupWindow.contentView.findViewById<View>(R.id.btnPrint).performClick()
            // The preview is opened from whichever activity GlobalClass last recorded as shown,
            // not necessarily from the report activity.
            val preview = driver.open(GlobalClass.getLastShowActivity(), BitmapPrintActivity::class.java)
            driver.idle()
            // A positive height shows the preview's content was laid out before printing.
            assertTrue(preview.findViewById<View>(R.id.scrollViewReportFormPrint).height > 0)
            assertTrue(texts(preview.findViewById(R.id.buttonPrintBitmap)).contains(preview.getString(R.string.w_buttonPrintBitmap)))
            print(preview)

            // Everything the printer received is read through printer.bytes(100).
            val sent = printer.bytes(100)
            // On failure, the message shows how many bytes arrived and the first 60 in hex, which
            // tells an empty send from one without raster headers.
            assertTrue("" + sent.size + " " + sent.take(60).joinToString(" ") { "%02x".format(it) }, bandWidths(sent).isNotEmpty())
            // Every band must be 576 dots wide: width bytes 0x48 0x00 give 8 × 72 = 576. The check
            // above guarantees at least one band, since all on an empty list is true.
            assertTrue(bandWidths(sent).all { it == 576 })
        }
    }

    @Test
    fun thePrintedInvoiceIsLaidOutForThePapersWidth() {
        // The returned main activity is not used, because this test starts the print screen
        // straight from an intent.
        driver.fetchedHub()
        driver.postToServer("android/invoice", invoiceJson("00001", 4, "0101001", 2, 65000))
        // InvoiceSync pulls the posted invoice into the local database. receiveAll suspends, so it
        // runs under runBlocking.
        ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.InvoiceSync().let {
            kotlinx.coroutines.runBlocking { it.receiveAll() }
        }
        // single() fails the test unless exactly one invoice was stored.
        val invoice = DB.invoiceDao.loadAll().single()
        // Each label is paired with the dot width its bands must have, e.g. "2 Inches" with 384,
        // which is 48 bytes a row.
        for ((paper, dots) in listOf("2 Inches" to 384, "3 Inches" to 576, "4 Inches" to 832)) {
            // A new printer is opened for each paper width, so each send is read on its own.
            FakeWifiPrinter(DeviceSDK.WoosimR341).use { printer ->
                usePrinter(paper)
                // The print screen gets the invoice's id, the invoice itself and a print counter
                // of 1 as extras.
                val intent = Intent(driver.app, BitmapPrintActivity::class.java)
                    .putExtra("entityHeaderID", invoice.id).putExtra("mainentity", invoice).putExtra("printCounter", 1)
                // setup() takes the activity through create, start and resume before print either
                // clicks its button or finds it finishing.
                print(Robolectric.buildActivity(BitmapPrintActivity::class.java, intent).setup().get())

                val sent = printer.bytes(100)
                val widths = bandWidths(sent)
                assertTrue(paper + " " + sent.size + " " + sent.take(60).joinToString(" ") { "%02x".format(it) }, widths.isNotEmpty())
                // Comparing sets requires every band to have exactly the expected width, with the
                // paper label as the failure message.
                assertEquals(paper, setOf(dots), widths.toSet())
            }
        }
    }

    /** From the main screen to the invoice report of the sale invoices. */
    private fun saleInvoiceReport(main: ir.jalderia.distribution.MainActivity): InvoiceReportActivity {
        main.findViewById<View>(R.id.cvVisitorReport).performClick()
        val menu = driver.open(main, SelectReportActivity::class.java)
        menu.findViewById<RecyclerView>(R.id.rvReportViews).row(0).findViewById<View>(R.id.cardItemReportView).performClick()
        val select = driver.open(menu, SelectInvoiceReportActivity::class.java)
        select.findViewById<View>(R.id.btnSelectAllInvoice).performClick()
        val dialog = driver.fragment<InvoiceReportDialog>(select, "InvoiceReportDialog")
        dialog.binding.chbReportSaleInvoice.isChecked = true
        dialog.binding.btnAcceptDialog.performClick()
        val report = driver.open(select, InvoiceReportActivity::class.java)
        val table = report.findViewById<DataTable>(R.id.tblReport)
        // Returns only once the table holds rows, so callers can act on them at once.
        driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }
        return report
    }

    @Test
    fun aReportIsPrintedAsItsTable() {
        val main = driver.fetchedHub()
        driver.postToServer("android/invoice", invoiceJson("00001", 4, "0101001", 2, 65000))
        FakeWifiPrinter(DeviceSDK.WoosimR341).use { printer ->
            usePrinter("3 Inches")
            val report = saleInvoiceReport(main)

            // The report's own print button prints the whole table, not a single invoice.
            report.findViewById<View>(R.id.btnPrintReport).performClick()
            // distinct() equal to [576] means there is at least one band and none of any other
            // width.
            assertEquals(listOf(576), bandWidths(printer.bytes(100)).distinct())
        }
    }

    @Test
    fun aReceiptOfTheFinancialReportIsPrinted() {
        val main = driver.fetchedHub()
        // A settlement is posted instead of an invoice, so the financial report has a receipt to
        // show.
        driver.postToServer("android/settlement", ir.jalderia.distribution.receiptJson("00002", 700000))
        FakeWifiPrinter(DeviceSDK.WoosimR341).use { printer ->
            usePrinter("3 Inches")
            main.findViewById<View>(R.id.cvVisitorReport).performClick()
            val menu = driver.open(main, SelectReportActivity::class.java)
            val tiles = menu.findViewById<RecyclerView>(R.id.rvReportViews)
            // Finds the report tile by its text rather than its position. first throws if no tile
            // shows the financial department string.
            val tile = (0 until tiles.adapter!!.itemCount)
                .first { ir.jalderia.distribution.texts(tiles.row(it)).contains(menu.getString(R.string.financialDepartment)) }
            tiles.row(tile).findViewById<View>(R.id.cardItemReportView).performClick()
            // The financial dialog opens on the report menu itself, with no selection screen in
            // between.
            val dialog = driver.fragment<ir.jalderia.distribution.design.dialog.FinancialReportDialog>(menu, "FinancialReportDialog")
            dialog.binding.chbReportFinancialReceipt.isChecked = true
            dialog.binding.btnAcceptDialog.performClick()
            val report = driver.open(menu, ir.jalderia.distribution.activities.finance.FinancialReportActivity::class.java)
            val table = report.findViewById<DataTable>(R.id.tblReport)
            driver.waitFor { table.childCount > 1 && table.cells().isNotEmpty() }

            ((table.getChildAt(1) as RecyclerView).row(0) as ViewGroup).getChildAt(0).performClick()
            // Clicking the first cell of the first row opens the receipt print screen from the
            // activity last recorded as shown.
            val receipt = driver.open(GlobalClass.getLastShowActivity(), BitmapReceiptPrintActivity::class.java)
            // The receipt's views must contain this fixed shop name text before printing.
            assertTrue(texts(receipt.window.decorView).contains("فروشگاه مهر"))
            driver.idle()
            // The same step as print, written out for the receipt screen type.
            if (!receipt.isFinishing) receipt.findViewById<View>(R.id.buttonPrintBitmap).performClick()

            // The receipt is held to the same 576-dot width as the invoice.
            assertEquals(listOf(576), bandWidths(printer.bytes(100)).distinct())
        }
    }
}
