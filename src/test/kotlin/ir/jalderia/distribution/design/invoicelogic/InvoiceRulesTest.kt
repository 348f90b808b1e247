/*
 * Robolectric tests of how a sale invoice is priced, checked and sent. Each test drives one sale
 * through InvoiceSteps, optionally writing company flags through companySettings, which runs after
 * the fetch and before the invoice list opens. It then asserts either on the dialog that blocks
 * the way or on the JSON that ServerCalls recorded for android/invoice. sentInvoice takes the
 * first element of the last posted body and line its first dtlDto entry, so each test sends one
 * invoice and reads one line. The @Config screen size gives the list views room to lay out their
 * rows.
 */
package ir.jalderia.distribution.design.invoicelogic

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.rows
import ir.jalderia.distribution.ServerCalls
import ir.jalderia.distribution.design.dialog.NoStockDialog
import ir.jalderia.distribution.design.dialog.articleunit.ArticleUnitDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveinvoice.SaveInvoiceActivity
import ir.jalderia.distribution.DialogHandlePartyRemain
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distribution.activities.customerList
import ir.jalderia.distribution.activities.newCustomer
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.tncFramework.dataprovider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules a sale invoice rests on: units, tax, discounts and the server's
 * discount calculation, stock checks, credit and blacklist warnings, the settlement split, and what
 * the invoice sends to the server. Company settings that differ from the stand-in's are written as
 * a sync would write them, after the fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where the customer list shows its rows
class InvoiceRulesTest {
    /**
     * A fresh driver and server recorder per test, because JUnit builds one instance for each
     * test.
     */
    private val driver = AppDriver()
    private val steps = InvoiceSteps(driver)
    private val server = ServerCalls(driver.server.port())

    @After
    fun tearDown() {
        server.stop()
        driver.stop()
    }

    /**
     * Returns a lambda, not the effect, so newInvoice can run it as beforeList once the fetch has
     * written its own settings. Each pair is a setting key and its value.
     */
    private fun companySettings(vararg values: Pair<String, String>): () -> Unit =
        { values.forEach { (key, value) -> Settings.setBooleanValue(key, value) } }

    private fun sentInvoice(): JsonObject = server.lastPosted("android/invoice")[0].asJsonObject

    private fun JsonObject.line(): JsonObject = getAsJsonArray("dtlDto")[0].asJsonObject

    @Test
    fun aLineSoldByTheCartonTakesTheCartonPrice() {
        // prices by unit: the carton of 20 packs of mung beans sells at 780,000
        val invoice = steps.newInvoice(beforeList = companySettings("IsKitPriceType" to "1", "IsUnitSellPrice" to "1"))
        steps.fill(invoice, "00001", "6260001000006", "2")
        driver.rows(invoice, R.id.rcvEntityDtl)
        // The unit icon on the first detail row opens ArticleUnitDialog under the tag
        // SHOW_UNIT_DIALOG.
        invoice.findViewById<RecyclerView>(R.id.rcvEntityDtl).getChildAt(0).findViewById<View>(R.id.imgUnit).performClick()
        val units = driver.fragment<ArticleUnitDialog>(invoice, "SHOW_UNIT_DIALOG").requireView()
        val list = units.findViewById<RecyclerView>(R.id.rcvUnitList)
        // The unit list has to be laid out before its children exist to be searched for the carton
        // row.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewsWithText("کارتن") }.performClick()
        units.findViewById<View>(R.id.btnSelect).performClick()
        driver.idle()
        steps.save(steps.proceed(invoice))

        // Two cartons at 780,000 each make the line price 780,000 and the final price 2 x 780,000
        // = 1,560,000.
        assertEquals(780000.0, sentInvoice().line()["price"].asDouble, 0.0)
        assertEquals(1560000.0, sentInvoice()["finalPrice"].asDouble, 0.0)
    }

    /**
     * A one-argument overload that returns whether any descendant's text contains text, used above
     * to find the carton row.
     */
    private fun View.findViewsWithText(text: String): Boolean {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    @Test
    fun taxIsAddedToTheInvoiceAtTheCompanysRate() {
        val invoice = steps.newInvoice(beforeList = companySettings(
            "IsCalcVat" to "1", "IsVatFactureMaliyat_F" to "1", "Darsad_Maliyat" to "9"))
        steps.fill(invoice, "00001", "6260001000001", "2")
        steps.save(steps.proceed(invoice))

        // 2 x 65,000 = 130,000; 9% tax = 11,700
        assertEquals(11700.0, sentInvoice()["taxSum"].asDouble, 0.0)
        assertEquals(141700.0, sentInvoice()["finalPrice"].asDouble, 0.0)
    }

    @Test
    fun theSaveScreenShowsTheServersDiscountAndCommission() {
        val invoice = steps.newInvoice()
        steps.fill(invoice, "00001", "6260001000008", "2")
        val save = steps.proceed(invoice)

        // 2 x 230,000 = 460,000 at the article's 3% discount: 13,800; 2% commission on the rest: 8,924
        driver.waitFor { server.posted("android/invoice/calc-discount") && save.findViewById<TextView>(R.id.edtCalculatedDiscount).text.isNullOrEmpty().not() }
        // Only the digits are compared, so separators or currency text around the number do not
        // matter.
        assertEquals("13800", save.findViewById<TextView>(R.id.edtCalculatedDiscount).text.toString().filter { it.isDigit() })
        assertEquals("8924", save.findViewById<TextView>(R.id.edtCommissionPrice).text.toString().filter { it.isDigit() })
        steps.save(save)
        assertEquals(13800.0, sentInvoice()["serverDiscountPrice"].asDouble, 0.0)
    }

    @Test
    fun anArticleOutOfStockIsNotSoldWhenNegativeStockIsNotAllowed() {
        // With negative stock not allowed, proceeding with an article that has no stock opens
        // NoStockDialog instead of the save screen.
        val invoice = steps.newInvoice(beforeList = companySettings("allowNegativeFact" to "0"))
        steps.fill(invoice, "00001", "6260001000004", "1")
        invoice.findViewById<View>(R.id.btnProceed).performClick()

        driver.fragment<NoStockDialog>(invoice, "NoStockDialog")
        // No save screen's fragment is attached and nothing is posted to the server.
        assertTrue(invoice.supportFragmentManager.fragments.none { it.activity is SaveInvoiceActivity })
        assertFalse(server.posted("android/invoice"))
    }

    @Test
    fun aSaleOverTheCustomersCreditIsWarnedOf() {
        val invoice = steps.newInvoice()
        // 400 x 65,000 = 26,000,000 against a credit of 20,000,000
        steps.fill(invoice, "00001", "6260001000001", "400")
        val save = steps.proceed(invoice)
        // The credit check runs on save, and its warning stops the invoice from being posted.
        save.findViewById<View>(R.id.btnCreateOrSave).performClick()

        driver.fragment<DialogHandlePartyRemain>(save, "InvoiceCredit")
        assertFalse(server.posted("android/invoice"))
    }

    @Test
    fun aBlacklistedCustomerIsWarnedOfBeforeTheSaveScreen() {
        val invoice = steps.newInvoice()
        steps.fill(invoice, "00004", "6260001000001", "1")
        invoice.findViewById<View>(R.id.btnProceed).performClick()

        // The blacklist warning is tagged with the party's code.
        val warning = driver.fragment<DialogBaseError>(invoice, "00004")
        // the company lets such invoices be saved (SaveFactListSiah off): OK goes on to the save screen
        warning.requireView().findViewById<View>(R.id.btn_error_confirm).performClick()
        // open succeeds only if confirming the warning starts SaveInvoiceActivity.
        driver.open(invoice, SaveInvoiceActivity::class.java)
    }

    @Test
    fun whatIsNotPaidInCashIsLeftOnCredit() {
        val invoice = steps.newInvoice()
        steps.fill(invoice, "00001", "6260001000001", "2")
        val save = steps.proceed(invoice)
        // the fund picker names the fund by its heading name
        val fund = save.findViewById<android.widget.Spinner>(R.id.spSelectFund)
        // The spinner's shown text for the selected fund must equal that Account's sarfaslName.
        assertEquals((fund.selectedItem as ir.jalderia.distributionrestaurantlibrary.dataprovider.Account).sarfaslName, (fund.adapter.getView(fund.selectedItemPosition, null, fund) as TextView).text.toString())
        // Cash 100,000 plus credit 30,000 covers the whole 2 x 65,000 = 130,000, and each part is
        // sent in its own field.
        save.findViewById<TEditText>(R.id.edtSaveInCash).setText("100000")
        save.findViewById<TEditText>(R.id.edtSaveInCredit).setText("30000")
        steps.save(save)

        assertEquals(100000.0, sentInvoice()["cashAmount"].asDouble, 0.0)
        assertEquals(30000.0, sentInvoice()["creditAmount"].asDouble, 0.0)
    }

    @Test
    fun aNewCustomerReachesTheServerBeforeItsInvoice() {
        val hub = driver.fetchedHub()
        // The customer is created from the customer list on the same hub, and the invoice below is
        // made for party 00026.
        driver.newCustomer(driver.customerList(hub), "فروشگاه تازه", "09120000000")
        val invoice = steps.newInvoice(main = hub)
        steps.fill(invoice, "00026", "6260001000001", "1")
        steps.save(steps.proceed(invoice))

        val posts = server.calls.filter { it.method == "POST" }.map { it.path }
        // The customer POST must come before the invoice POST. If the customer was never posted,
        // indexOf gives -1, which is outside the range, so the test fails.
        assertTrue(posts.indexOf("android/customer") in 0 until posts.indexOf("android/invoice"))
        assertEquals("00026", sentInvoice()["partyCode"].asString)
    }
}
