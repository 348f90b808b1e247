package ir.jalderia.distribution.design.invoicelogic

import ir.elvilix.tncprinters.GlobalSetting
import ir.ikccc.externalpayment.PaymentActivity
import ir.ikccc.externalpayment.TransactionRequest
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ServerCalls
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveinvoice.SaveInvoiceActivity
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.tapRightIcon
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Card payment on the save screen through the device's card terminal: the terminal is
 * chosen in the print settings, the card icon of the "card" field starts the purchase, and the
 * invoice goes to the server with the amount paid by card.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {
    private val driver = AppDriver()
    private val steps = InvoiceSteps(driver)
    private val server = ServerCalls(driver.server.port())

    @After
    fun tearDown() {
        server.stop()
        driver.stop()
    }

    /** A sale of 130,000 on its save screen, with [terminal] as the device's terminal. */
    private fun saveScreenWith(terminal: String): SaveInvoiceActivity {
        val hub = driver.fetchedHub()
        GlobalSetting.printerPreferences.setTypePrinter(terminal)
        GlobalSetting.printerPreferences.savePreferences()
        val invoice = steps.newInvoice(main = hub)
        steps.fill(invoice, "00001", "6260001000001", "2")
        return steps.proceed(invoice)
    }

    private fun payByCard(save: SaveInvoiceActivity) {
        // the whole amount by card, nothing in cash or on credit
        save.findViewById<TEditText>(R.id.edtSaveInCash).setText("0")
        save.findViewById<TEditText>(R.id.edtSaveInCredit).setText("0")
        val card = save.findViewById<TEditText>(R.id.edtSaveInPos)
        card.setText("130000")
        driver.tapRightIcon(card)
    }

    private fun paidAndSent(save: SaveInvoiceActivity) {
        driver.waitFor { save.supportFragmentManager.fragments.any { it is DialogBaseError } }
        assertEquals(1L, DB.posDao.count())
        save.supportFragmentManager.fragments.filterIsInstance<DialogBaseError>().forEach { it.dismiss() }
        steps.save(save)
        assertEquals(130000.0, server.lastPosted("android/invoice")[0].asJsonObject["posAmount"].asDouble, 0.0)
    }

    @Test
    fun aSalePaidThroughTheIranKishTerminal() {
        val save = saveScreenWith("IRANKISH")
        payByCard(save)

        // the terminal's payment app answers the request the save screen sent it
        var request: android.content.Intent? = null
        driver.waitFor { shadowOf(save).nextStartedActivity?.also { request = it } != null }
        assertEquals(TransactionRequest.ACTION_PAYMENT, request!!.action)
        val terminal = Robolectric.buildActivity(PaymentActivity::class.java, android.content.Intent(request)).setup().get()
        shadowOf(save).receiveResult(request, shadowOf(terminal).resultCode, shadowOf(terminal).resultIntent)
        driver.idle()
        paidAndSent(save)
    }

    @Test
    fun aSalePaidThroughTheSzztTerminal() {
        val save = saveScreenWith("SZZTKS8223")
        payByCard(save)
        paidAndSent(save)
    }

    @Test
    fun aP1000PaymentStaysWithTheInvoiceWhenTheTerminalThenReportsItsPrint() {
        val save = saveScreenWith("P1000")
        payByCard(save)

        // the terminal's payment app takes the sale, answers it, then reports the receipt it printed
        var request: android.content.Intent? = null
        driver.waitFor { shadowOf(save).nextStartedActivity?.also { request = it } != null }
        assertEquals("com.pec.smartpos.cpsdk", request!!.action)
        driver.app.sendBroadcast(android.content.Intent("com.pec.ThirdCompany")
            .putExtra("ResponseCode", "00").putExtra("TransactionType", "Sale")
            .putExtra("Amount", request!!.getStringExtra("AM")).putExtra("RRN", "123456789012")
            .putExtra("SerialNumber", "000123").putExtra("TerminalNumber", "98765432")
            .putExtra("CardNumber", "603799******1234"))
        driver.idle()
        driver.app.sendBroadcast(android.content.Intent("com.pec.ThirdCompany").putExtra("PrintStatus", "OK"))
        driver.idle()

        steps.save(save)
        assertEquals(130000.0, server.lastPosted("android/invoice")[0].asJsonObject["posAmount"].asDouble, 0.0)
        // the terminal's record of the payment belongs to the saved invoice
        assertNotNull(DB.posDao.loadAll().single().fk)
    }
}
