/*
 * Drives each invoice and order type through the app under Robolectric and checks the JSON that
 * the app posts to a local test server. Each test uses InvoiceSteps over a shared AppDriver to
 * open the right screen and fill in a party code, a barcode and an amount. It then proceeds to the
 * save screen and saves. ServerCalls reads back the last body posted to a path, and the helpers
 * take its first detail line. The SMS test installs a fake ISms binder service before
 * AndroidSmsSender runs, so SmsManager's shadow records the text. tearDown stops the server reader
 * and the driver after each test.
 */
package ir.jalderia.distribution.design.invoicelogic

import android.app.Activity
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.telephony.SmsManager
import com.android.internal.telephony.ISms
import com.google.gson.JsonObject
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ServerCalls
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.orderList.OrderListActivity
import ir.jalderia.distribution.design.invoicelogic.receivedarticles.ReceivedArticlesListActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder.AndroidSmsSender
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder.SaveReceivedArticlesActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder.SmsResult
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.tap
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The seven invoice and order types: from the main screen to the invoice screen,
 * a customer, an article read by the device's scanner with its amount, the save screen, and what
 * reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class InvoicesTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver, steps
     * and server reader.
     */
    private val driver = AppDriver()
    private val steps = InvoiceSteps(driver)
    /**
     * Field initialisers run top to bottom, so the driver exists here and its server's port can be
     * read.
     */
    private val server = ServerCalls(driver.server.port())

    /**
     * Runs even when the test throws, so the driver and its server are always stopped.
     */
    @After
    fun tearDown() {
        server.stop()
        driver.stop()
    }

    /**
     * The whole user path for one document: proceed returns the save screen, and save confirms on
     * it. The received-goods test passes its own save screen type instead of using this helper.
     */
    private fun fillAndSave(invoice: InvoiceActivity, partyCode: String, barcode: String, amount: String) {
        steps.fill(invoice, partyCode, barcode, amount)
        steps.save(steps.proceed(invoice))
    }

    /**
     * First element of what was posted last to the path, read as a JSON object.
     */
    private fun sent(path: String): JsonObject = server.lastPosted(path)[0].asJsonObject

    /**
     * First entry of the document's dtlDto detail array; each test scans one article, so this is
     * the only line checked.
     */
    private fun JsonObject.line(): JsonObject = getAsJsonArray("dtlDto")[0].asJsonObject

    /**
     * The type is compared as the enum's ordinal, which is what the app sends, so reordering
     * InvoiceType changes the number the server receives.
     */
    @Test
    fun aSaleInvoiceGoesToTheServerAtTheSalePrice() {
        // Two of the article at 65,000 each give a line price of 65,000 and a final price of 2 ×
        // 65,000 = 130,000.
        fillAndSave(steps.newInvoice(button = R.id.btnInvoiceSale), "00001", "6260001000001", "2")

        val sent = sent("android/invoice")
        assertEquals(InvoiceType.SALE.ordinal, sent["invoiceType"].asInt)
        assertEquals("00001", sent["partyCode"].asString)
        assertEquals("0101001", sent.line()["productCode"].asString)
        assertEquals(2.0, sent.line()["amount"].asDouble, 0.0)
        assertEquals(65000.0, sent.line()["price"].asDouble, 0.0)
        assertEquals(130000.0, sent["finalPrice"].asDouble, 0.0)
    }

    @Test
    fun aReturnFromSaleInvoiceGoesToTheServer() {
        // The second barcode resolves to product code 0101002 on the return line.
        fillAndSave(steps.newInvoice(button = R.id.btnInvoiceRetFSale), "00002", "6260001000002", "1")

        val sent = sent("android/invoice")
        assertEquals(InvoiceType.RETURN_FROM_SALE.ordinal, sent["invoiceType"].asInt)
        assertEquals("0101002", sent.line()["productCode"].asString)
    }

    @Test
    fun aBuyInvoiceGoesToTheServerAtTheBuyPrice() {
        // Same barcode as the sale test, but the buy screen prices the line at 52,000 rather than
        // 65,000.
        fillAndSave(steps.newInvoice(button = R.id.btnInvoiceBuy), "00005", "6260001000001", "12")

        val sent = sent("android/invoice")
        assertEquals(InvoiceType.BUY.ordinal, sent["invoiceType"].asInt)
        assertEquals(52000.0, sent.line()["price"].asDouble, 0.0)
        assertEquals(12.0, sent.line()["amount"].asDouble, 0.0)
    }

    @Test
    fun aWastageInvoiceGoesToTheServer() {
        fillAndSave(steps.newInvoice(button = R.id.btnInvoiceWaste), "00001", "6260001000003", "3")

        val sent = sent("android/invoice")
        assertEquals(InvoiceType.WASTAGE.ordinal, sent["invoiceType"].asInt)
        assertEquals(3.0, sent.line()["amount"].asDouble, 0.0)
    }

    @Test
    fun aSaleOrderGoesToTheServer() {
        // Orders start from the orders card, go through OrderListActivity and its sale button, and
        // post to android/order rather than android/invoice.
        fillAndSave(steps.newInvoice(R.id.cv_orders, OrderListActivity::class.java, R.id.btnOrderSale), "00003", "6260001000005", "4")

        val sent = sent("android/order")
        assertEquals("00003", sent["partyCode"].asString)
        assertEquals("0101005", sent.line()["productCode"].asString)
    }

    /** The phone's SMS service, which SmsManager asks for the subscription and the message's format. */
    private fun phoneSendsSms() {
        // The fake service returns this binder from any method whose return type is IBinder, and
        // the service is attached to it under the ISms descriptor.
        val binder = Binder()
        // A dynamic proxy answers every ISms call by return type alone: the binder, 1 for an int,
        // false for a boolean, and null otherwise. No call does any work.
        val service = Proxy.newProxyInstance(ISms::class.java.classLoader, arrayOf(ISms::class.java)) { _, method, _ ->
            when (method.returnType) { IBinder::class.java -> binder; Int::class.java -> 1; Boolean::class.java -> false; else -> null }
        } as ISms
        binder.attachInterface(service, "com.android.internal.telephony.ISms")
        // Registered under the name that SmsManager looks up, so the send goes to the proxy and
        // the shadow records it.
        ShadowServiceManager.addBinderService("isms", ISms::class.java, service)
    }

    @Test
    fun anOrdersTextThatTheNetworkTakesTenSecondsToSendIsReportedSent() {
        // Must run before send, because SmsManager asks for the service while sending.
        phoneSendsSms()
        var result: SmsResult? = null
        // Unconfined runs the coroutine on this thread up to its first suspension. By the next
        // line the text has been handed to SmsManager, and result stays null until the sent intent
        // arrives.
        CoroutineScope(Dispatchers.Unconfined).launch { result = AndroidSmsSender().send("+98912000", "سفارش شما ثبت شد") }
        // The shadow's last sent text carries the PendingIntent the sender waits on. A null here
        // means send returned without sending, and the message then shows its result.
        val sms = shadowOf(driver.app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertNotNull("not sent: $result", sms)

        // Advances the main looper's clock by ten seconds before delivery, so a timeout shorter
        // than that in the sender would already have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Fires the sent PendingIntent with RESULT_OK, as the network would. idle then lets the
        // receiver resume the waiting coroutine.
        sms.sentIntent.send(driver.app, Activity.RESULT_OK, null)
        driver.idle()
        assertEquals(SmsResult.Sent, result)
    }

    @Test
    fun aBuyOrderGoesToTheServer() {
        // Twenty pieces of the sixth barcode's article, posted to android/order as code 0101006.
        fillAndSave(steps.newInvoice(R.id.cv_orders, OrderListActivity::class.java, R.id.btnOrderBuy), "00005", "6260001000006", "20")

        val sent = sent("android/order")
        assertEquals("0101006", sent.line()["productCode"].asString)
        assertEquals(20.0, sent.line()["amount"].asDouble, 0.0)
    }

    @Test
    fun aDeliveryOfReceivedArticlesGoesToTheServer() {
        // The received-goods path reads its article through the scanner, so the scanner is
        // installed before the list opens.
        steps.installScanner()
        val list = driver.tap(driver.fetchedHub(), R.id.cv_received_goods, ReceivedArticlesListActivity::class.java)
        // with no received goods yet, the list opens a new delivery at once
        val invoice = driver.open(list, InvoiceActivity::class.java)
        steps.fill(invoice, "00005", "6260001000007", "6")
        // Deliveries are saved through SaveReceivedArticlesActivity rather than the default save
        // screen.
        steps.save(steps.proceed(invoice, SaveReceivedArticlesActivity::class.java))

        // A delivery posts to android/invoice, the same path as invoices.
        val sent = sent("android/invoice")
        assertEquals("0102001", sent.line()["productCode"].asString)
        assertEquals(6.0, sent.line()["amount"].asDouble, 0.0)
    }
}
