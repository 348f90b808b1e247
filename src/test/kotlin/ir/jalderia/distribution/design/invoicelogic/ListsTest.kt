/*
 * Checks that saved documents appear in their list screens, and that concurrent state updates
 * through BaseVm are not lost. Each list test switches the transfer setting so documents stay on
 * the device and reloads the software settings. It then saves one document through InvoiceSteps,
 * taps the list's card on the hub again and waits until the RecyclerView shows exactly one row.
 * The received-goods tests enter the delivery screen from the empty list and save through
 * SaveReceivedArticlesActivity; one of them also reads the row's amount and total.
 */
package ir.jalderia.distribution.design.invoicelogic

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.MainActivity
import ir.jalderia.distribution.activities.BaseVm
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListActivity
import ir.jalderia.distribution.design.invoicelogic.orderList.OrderListActivity
import ir.jalderia.distribution.design.invoicelogic.receivedarticles.ReceivedArticlesListActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder.SaveReceivedArticlesActivity
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.row
import ir.jalderia.distribution.rows
import ir.jalderia.distribution.tap
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The invoice list, the order list and the received-goods list show what was saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where the lists show their rows
class ListsTest {
    /**
     * Built anew for each test method, so no saved document carries over between tests.
     */
    private val driver = AppDriver()
    private val steps = InvoiceSteps(driver)

    @After
    fun tearDown() = driver.stop()

    /**
     * The lists hold the documents kept on the device: the user keeps them there ("send later" in
     * the connection settings), since documents sent at once are not kept.
     */
    private fun fetchedHubSendingLater(): MainActivity {
        val hub = driver.fetchedHub()
        // The value is written first, and GetSoftwareSettings is called after it so the stored
        // value is read back before any screen opens.
        Settings.setBooleanValue("Transfertype", "1")
        GlobalClass.GetSoftwareSettings()
        return hub
    }

    /**
     * Shared by the invoice and order tests: card and button choose the document type, and list is
     * the screen expected to show it. Both use the same article and amount.
     */
    private fun savedThenListed(card: Int, list: Class<out Activity>, button: Int) {
        val hub = fetchedHubSendingLater()
        // Builds from the hub prepared with the send-later setting, not from a newly fetched one.
        val invoice = steps.newInvoice(card, list, button, main = hub)
        steps.fill(invoice, "00001", "6260001000003", "2")
        steps.save(steps.proceed(invoice))

        // A second tap on the same card opens a fresh list, which loads what was just saved.
        val shown = driver.tap(hub, card, list)
        driver.waitFor { driver.rows(shown, R.id.rcvInvoiceList) == 1 }
    }

    @Test
    fun theInvoiceListShowsASavedInvoice() =
        savedThenListed(R.id.cv_invoice, InvoiceListActivity::class.java, R.id.btnInvoiceSale)

    @Test
    fun theOrderListShowsASavedOrder() =
        savedThenListed(R.id.cv_orders, OrderListActivity::class.java, R.id.btnOrderSale)

    @Test
    fun stateUpdatesFromSeveralBackgroundTasksAreAllKept() {
        // Starts the state at 0 for the update calls below.
        val vm = BaseVm<Unit, Int>(0)
        val state = MutableStateFlow(0)
        // Counts down once for each of the four background tasks.
        val done = java.util.concurrent.CountDownLatch(4)
        // Four tasks each make 20,000 increments through the vm's update. The total of 4 × 20,000
        // = 80,000 is reached only if no task's update overwrites another's.
        repeat(4) { vm.launchIo { repeat(20_000) { with(vm) { state.update { this + 1 } } }; done.countDown() } }
        // Blocks until all four tasks have counted down, so the value read next is final.
        done.await()
        assertEquals(80_000, state.value)
    }

    @Test
    fun theReceivedGoodsListShowsASavedDelivery() {
        steps.installScanner()
        val hub = fetchedHubSendingLater()
        // While empty, the list opens a new delivery straight away, so the invoice screen is taken
        // from it.
        val empty = driver.tap(hub, R.id.cv_received_goods, ReceivedArticlesListActivity::class.java)
        val invoice = driver.open(empty, InvoiceActivity::class.java)
        steps.fill(invoice, "00005", "6260001000007", "6")
        steps.save(steps.proceed(invoice, SaveReceivedArticlesActivity::class.java))

        // Reopened from the hub so the list loads the delivery just saved.
        val shown = driver.tap(hub, R.id.cv_received_goods, ReceivedArticlesListActivity::class.java)
        driver.waitFor { driver.rows(shown, R.id.rcvInvoiceList) == 1 }
    }

    @Test
    fun theReceivedGoodsListShowsADeliverysCountAndTotalPrice() {
        steps.installScanner()
        val hub = fetchedHubSendingLater()
        val empty = driver.tap(hub, R.id.cv_received_goods, ReceivedArticlesListActivity::class.java)
        val invoice = driver.open(empty, InvoiceActivity::class.java)
        steps.fill(invoice, "00005", "6260001000007", "6")
        steps.save(steps.proceed(invoice, SaveReceivedArticlesActivity::class.java))

        val shown = driver.tap(hub, R.id.cv_received_goods, ReceivedArticlesListActivity::class.java)
        driver.waitFor { driver.rows(shown, R.id.rcvInvoiceList) == 1 }
        // The list's first row, read once the wait above has seen exactly one.
        val row = shown.findViewById<RecyclerView>(R.id.rcvInvoiceList).row(0)
        // six pieces at the article's cost of 148,000
        assertEquals(6.0, row.findViewById<TTextView>(R.id.txtTotalAmount).doubleValue, 0.0)
        assertEquals(888000.0, row.findViewById<TTextView>(R.id.txtTotalPrice).doubleValue, 0.0)
    }
}
