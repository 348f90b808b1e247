/*
 * Drives the printer settings and the print layout screens from the main screen and checks what
 * they store. The layouts helper walks from main to settings to the layout chooser. The option
 * helper finds a section's row by its check box label. Tests change rows and save, then read
 * GlobalSetting.printerPreferences, reload it, or rebuild the activity from the same intent to
 * check that the saved values are read back.
 */
package ir.jalderia.distribution.print

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.MainActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SettingActivity
import ir.jalderia.distribution.print.setting.PrintOptionSettingActivity
import ir.jalderia.distribution.print.setting.model.HeaderViewOption
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distribution.settle
import ir.jalderia.distribution.utils.items
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The printer setup, the print layouts, the printed columns' widths and a section's fields. */
@RunWith(RobolectricTestRunner::class)
class PrintFormatTest {
    /**
     * A new driver for each test instance; tearDown stops it after every test.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** From the main screen's settings, the print settings' "edit print layout". */
    private fun layouts(main: MainActivity): SelectPrintFormatActivity {
        main.findViewById<View>(R.id.btn_setting).performClick()
        val settings = driver.open(main, SettingActivity::class.java)
        // Waits until the settings screen has the edit-layout view before clicking it.
        driver.waitFor { settings.findViewById<View>(R.id.editPrintLayout) != null }
        settings.findViewById<View>(R.id.editPrintLayout).performClick()
        return driver.open(settings, SelectPrintFormatActivity::class.java)
    }

    /** The rows of a section's settings screen: its check box and width field. */
    private fun option(screen: Activity, title: Int): ViewGroup {
        val rows = screen.findViewById<ViewGroup>(R.id.viewContainer)
        // Every child of the container is cast to ViewGroup; single fails if no row, or more than
        // one, carries the title.
        return (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
            .single { it.findViewById<CheckBox>(R.id.rowCheckBox).text == screen.getString(title).replace("\n", " ") }
    }

    @Test
    fun theChosenHeaderLayoutIsKeptForPrinting() {
        val layouts = layouts(driver.loginFromStart())
        // Page index 7 is the eighth header layout, expected to be stored under PrintHeader8's
        // key. false skips the animation, so the page changes at once.
        layouts.findViewById<com.github.islamkhsh.CardSliderViewPager>(R.id.headerSlider).setCurrentItem(7, false)

        layouts.findViewById<View>(R.id.btnSelect).performClick()

        assertTrue(layouts.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(layouts).resultCode)
        // The default of -1 makes a missing key fail instead of matching by chance.
        assertEquals(HeaderViewOption.PrintHeader8.preferenceKey,
            GlobalClass.sharedpreferences.getInt(Constant.PRINT_HEADER_KEY, -1))
    }

    @Test
    fun aSwipedSliderTakesTheHeightOfItsNewPage() {
        val layouts = layouts(driver.loginFromStart())
        // Lets the slider and its pages lay out before scrolling; the second settle lets the
        // smooth scroll finish.
        driver.settle(2000)
        val header = layouts.findViewById<com.github.islamkhsh.CardSliderViewPager>(R.id.headerSlider)
        val pages = header.getChildAt(0) as RecyclerView
        pages.smoothScrollToPosition(4)
        driver.settle(2000)

        assertEquals(4, header.currentItem)
        // After the swipe, the slider's height must equal the height of page 4's own view.
        assertEquals(pages.findViewHolderForAdapterPosition(4)!!.itemView.height, header.layoutParams.height)
    }

    @Test
    fun theArticleNameColumnGetsTheWidthTypedForIt() {
        val layouts = layouts(driver.loginFromStart())
        layouts.findViewById<View>(R.id.btnEditSize).performClick()
        val table = driver.open(layouts, PrintOptionSettingActivity::class.java)

        val name = option(table, R.string.capArticleName)
        name.findViewById<CheckBox>(R.id.rowCheckBox).isChecked = true
        name.findViewById<EditText>(R.id.numberSize).setText("50")
        val code = option(table, R.string.str_article_code)
        code.findViewById<CheckBox>(R.id.rowCheckBox).isChecked = false
        table.findViewById<View>(R.id.btnSaveColSize).performClick()
        driver.settle(2500)

        assertTrue(table.isFinishing)
        // reportCols is a comma-separated list of "index:width" pairs; for example, "1:50,3:20"
        // becomes {1=50, 3=20}.
        val cols = GlobalSetting.printerPreferences.reportCols.split(",").associate {
            it.split(":").let { (i, w) -> i.toInt() to w.toInt() }
        }
        // The typed width is kept for column 1, and column 2, whose box was unchecked, is left out
        // completely.
        assertEquals(50, cols[1])
        assertEquals(null, cols[2])
        // initReport rebuilds the weights from the saved columns, so weights[1] follows the typed
        // 50.
        InvoiceReportFormatter.initReport(InvoiceType.SALE)
        assertEquals(50f, InvoiceReportFormatter.weights!![1])
    }

    @Test
    fun theSavedColumnHeadersAreStillThereAfterAReload() {
        val layouts = layouts(driver.loginFromStart())
        layouts.findViewById<View>(R.id.btnEditSize).performClick()
        val table = driver.open(layouts, PrintOptionSettingActivity::class.java)
        option(table, R.string.str_article_code).findViewById<CheckBox>(R.id.rowCheckBox).isChecked = true
        table.findViewById<View>(R.id.btnSaveColSize).performClick()
        driver.settle(2500)
        assertTrue(table.isFinishing)

        // the app reads the printer preferences again on its next start
        GlobalSetting.printerPreferences.loadPreferences()
        // After the reload, header slot 2 holds the article code title that was checked before
        // saving.
        assertEquals(table.getString(R.string.str_article_code), GlobalSetting.printerPreferences.reportHeaders[2])
    }

    @Test
    fun aFieldTurnedOffInTheHeaderStaysOff() {
        val layouts = layouts(driver.loginFromStart())
        layouts.findViewById<com.github.islamkhsh.CardSliderViewPager>(R.id.headerSlider).setCurrentItem(7, false)
        layouts.findViewById<View>(R.id.btnEditHeader).performClick()
        val header = driver.open(layouts, PrintOptionSettingActivity::class.java)
        val rows = header.findViewById<ViewGroup>(R.id.viewContainer)
        val first = rows.getChildAt(0).findViewById<CheckBox>(R.id.rowCheckBox)
        val title = first.text.toString()
        first.isChecked = false

        header.findViewById<View>(R.id.btnSaveColSize).performClick()

        // The header's fields are saved as JSON under the key for PrintHeader8; on failure, the
        // assertion message prints the whole saved text.
        val saved = GlobalSetting.printerPreferences.getPrintSettingResult("Header_PrintHeader8")
        assertTrue(saved, saved.contains("\"isCheck\":false"))
        // Rebuilding from the same intent makes the screen read its rows back from the saved
        // settings.
        val again = org.robolectric.Robolectric.buildActivity(PrintOptionSettingActivity::class.java, header.intent).setup().get()
        // The row is found by the title remembered earlier rather than by position, since the rows
        // may be built in a different order.
        val row = again.findViewById<ViewGroup>(R.id.viewContainer).let { c ->
            (0 until c.childCount).map { c.getChildAt(it).findViewById<CheckBox>(R.id.rowCheckBox) }.single { it.text == title }
        }
        assertEquals(false, row.isChecked)
    }

    @Test
    fun thePrinterChosenInTheSettingsIsKept() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btn_setting).performClick()
        val settings = driver.open(main, SettingActivity::class.java)
        val printers = driver.spinner(settings, R.id.spPrinterType)
        // pick selects by an index taken from the spinner's items; indexOf gives -1 when the title
        // is not listed.
        driver.pick(printers, printers.items.indexOf(DeviceSDK.WoosimR341.title))
        val papers = driver.spinner(settings, R.id.spPaperWidth)
        driver.pick(papers, papers.items.indexOf("4 Inches"))
        settings.findViewById<CompoundButton>(R.id.switchShowPrintPreview).isChecked = true

        settings.findViewById<View>(R.id.btnAcceptSettings).performClick()
        driver.idle()

        // A new PrinterPreferences read from the shared preferences, so the asserts see what was
        // stored and not the settings screen's objects in memory.
        val stored = ir.jalderia.distribution.reports.PrinterPreferences(GlobalClass.sharedpreferences)
        stored.loadPreferences()
        assertEquals(DeviceSDK.WoosimR341, stored.selectedSDK)
        assertEquals("4 Inches", stored.paperWidth)
        // The preview switch is read back through Settings.loadSettingFromDB, not through the
        // printer preferences.
        assertTrue(ir.jalderia.tncFramework.dataprovider.Settings().apply { loadSettingFromDB() }.settingPrinterPreFactor)
    }
}
