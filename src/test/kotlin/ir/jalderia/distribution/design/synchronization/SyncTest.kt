/*
 * Drives the synchronization screen against the local test server. It covers a full fetch and its
 * request order, a fetch with the server stopped, the error dialog across recreation, the
 * automatic fetch settings with a start after boot, and sending chosen records. Calls are observed
 * through a java.util.logging handler on OkHttp's logger that matches request lines, so the order
 * check depends on that log being written. fetch ticks fetch-all, taps receive and waits for the
 * progress dialog to appear and then disappear, which is how tests know a fetch has ended. Results
 * are read from database tables, shared preferences, backup file names and started services.
 */
package ir.jalderia.distribution.design.synchronization

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.MainActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.dialog.ServerConnectionErrorDialog
import ir.jalderia.distribution.design.invoicelogic.InvoiceSteps
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.receivedarticles.ReceivedArticlesListActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder.SaveReceivedArticlesActivity
import ir.jalderia.distribution.design.synchronization.autoupdate.FetchDataInRegularReceiver
import ir.jalderia.distribution.design.synchronization.autoupdate.FetchDataInRegularService
import ir.jalderia.distribution.design.synchronization.autoupdate.ReceiveDataDialog
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.tap
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The sync screen: fetch, its order and error answer, automatic fetch, send, search. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val driver = AppDriver()
    /**
     * The JDK logger named after OkHttpClient, to which the handler in recordCalls is attached.
     */
    private val httpLog = Logger.getLogger(OkHttpClient::class.java.name)
    /**
     * Kept so tearDown can remove it. Loggers are shared across the JVM, so a handler left
     * attached would keep collecting calls from later tests.
     */
    private var callRecorder: Handler? = null

    @After
    fun tearDown() {
        callRecorder?.let { httpLog.removeHandler(it) }
        driver.stop()
    }

    /**
     * Taps the change-information card on the main screen and returns the sync screen it starts.
     */
    private fun openSync(main: MainActivity): SynchronizationActivity {
        main.findViewById<View>(R.id.cvChangeInformation).performClick()
        return driver.open(main, SynchronizationActivity::class.java)
    }

    /** The server calls the app makes, as its HTTP log names them ("android/bank", ...). */
    private fun recordCalls(): List<String> {
        val calls = mutableListOf<String>()
        callRecorder = object : Handler() {
            override fun publish(record: LogRecord) {
                // Takes the request line's path after the api prefix, up to any query string; for
                // example, a GET line for android/bank?x=1 records android/bank. Appends are
                // synchronized because the log can be written from OkHttp's threads.
                Regex("^--> \\w+ http://[^/]+/TncHoloo/api/([^?]+)").find(record.message)
                    ?.let { synchronized(calls) { calls += it.groupValues[1] } }
            }
            override fun flush() {}
            override fun close() {}
        }
        httpLog.addHandler(callRecorder)
        return calls
    }

    /** Asks for everything and waits until the progress dialog has come and gone. */
    private fun fetch(sync: SynchronizationActivity) {
        driver.waitFor { sync.findViewById<View>(R.id.btnReceive) != null }
        sync.findViewById<View>(R.id.chkFetchAll).performClick()
        sync.findViewById<View>(R.id.btnReceive).performClick()
        // shown latches once the progress dialog has been seen, so the wait ends only after it has
        // appeared and gone. A check for absence alone would pass before the fetch began.
        var shown = false
        driver.waitFor(120_000) {
            val progress = sync.supportFragmentManager.findFragmentByTag("showProgress")
            shown = shown || progress != null
            shown && progress == null
        }
    }

    @Test
    fun fetchingBacksUpThenFillsTheTablesInTheServersOrder() {
        // Recording starts after the screen opens, so the login's own calls are not in the list.
        val sync = openSync(driver.loginFromStart())
        val calls = recordCalls()
        fetch(sync)

        // A backup for the fetch is written to the backup folder.
        assertTrue(driver.backupFolder.list()!!.any { it.endsWith("_holooBackup_get_data") })
        assertEquals(30, DB.articleDao.loadAll().size)
        assertEquals(28, DB.partyDao.loadAll().size) // 25 customers and the 3 visitors
        assertEquals(listOf("001", "002", "003"), DB.middlemanDao.loadAll().map { it.code }.sorted())
        assertTrue(Settings.canSearchInvoice())
        // each path once, in the order first asked for (pictures come one call each)
        val order = calls.map { it.replace(Regex("/pic-data/.*"), "/pic-data") }
            .filter { it.startsWith("android/") && it != "android/settings/backupId" }.distinct()
        // The backup-id call is left out of the order, and picture paths are cut down to /pic-data
        // before distinct keeps each path's first appearance.
        assertEquals(
            listOf(
                "settings/factConfig", "settings", "visitor-log/labels", "bank", "heading", "heading/cost-income",
                "product/customCode", "unit", "group", "product", "product/prices", "size", "serial", "artClass",
                "description", "product/variety", "variety", "unitGroup", "product/deliveryTime", "product/metric",
                "customer/division", "customer/midMan", "customer", "customer/check", "customer/group",
                "product/pic-info", "product/pic-data", "customer/pic-info", "customer/pic-data", "visitor-log"
            ).map { "android/$it" },
            order
        )
    }

    @Test
    fun aFetchWithoutTheServerAnswersWithTheConnectionErrorAndKeepsNothing() {
        val sync = openSync(driver.loginFromStart())
        // Stops the driver, and with it the server, after the screen is open, so the fetch finds
        // no server.
        driver.stop()
        driver.waitFor { sync.findViewById<View>(R.id.btnReceive) != null }
        sync.findViewById<View>(R.id.chkFetchAll).performClick()
        sync.findViewById<View>(R.id.btnReceive).performClick()

        // The error dialog must be present and the progress dialog gone, so the check runs after
        // the fetch has ended.
        driver.waitFor {
            sync.supportFragmentManager.findFragmentByTag("ServerConnectError") != null &&
                sync.supportFragmentManager.findFragmentByTag("showProgress") == null
        }
        assertEquals(0, DB.articleDao.loadAll().size)
    }

    @Test
    fun theConnectionErrorStillShowsAndClosesWhenThePhoneTurns() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.cvChangeInformation).performClick()
        // Built with Robolectric's ActivityController from the intent that main started, so
        // recreate can be called on it below.
        val screen = Robolectric.buildActivity(SynchronizationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        driver.stop()
        driver.waitFor { screen.get().findViewById<View>(R.id.btnReceive) != null }
        screen.get().findViewById<View>(R.id.chkFetchAll).performClick()
        screen.get().findViewById<View>(R.id.btnReceive).performClick()
        val message = { sync: SynchronizationActivity ->
            driver.fragment<ServerConnectionErrorDialog>(sync, "ServerConnectError").requireView()
                .findViewById<TextView>(R.id.txtMessage).text.toString()
        }
        val shown = message(screen.get())

        // recreate destroys and rebuilds the activity as a configuration change does; the restored
        // dialog must show the same message.
        val sync = screen.recreate().get()
        assertEquals(shown, message(sync))
        val dialog = driver.fragment<ServerConnectionErrorDialog>(sync, "ServerConnectError")
        dialog.requireView().findViewById<View>(R.id.txt_connectionTest_confirm).performClick()
        // Confirming must remove the dialog from the rebuilt screen.
        driver.waitFor { !dialog.isAdded }
    }

    @Test
    fun theAutomaticFetchIsScheduledAndStarted() {
        val sync = openSync(driver.loginFromStart())
        driver.waitFor { sync.findViewById<View>(R.id.btnAutoReceiveSetting) != null }
        sync.findViewById<View>(R.id.btnAutoReceiveSetting).performClick()
        val dialog = driver.fragment<ReceiveDataDialog>(sync, "ReceiveDataDialog")
        // Turns on automatic fetch in periodic mode with 30 as the period and settings included,
        // then accepts.
        with(dialog.binding) {
            switchAutoReceiveData.isChecked = true
            rbPeriodic.isChecked = true
            etPeriodic.setText("30")
            chkFetchSettings.isChecked = true
            btnAcceptSettings.performClick()
        }

        val prefs = GlobalClass.sharedpreferences
        assertTrue(prefs.getBoolean("IS_AUTO_UPDATE_CHECKED", false))
        // The text 30 is stored as a Long under PeriodicNumber.
        assertEquals(30L, prefs.getLong("PeriodicNumber", 0))
        assertEquals("RbPeriodic", prefs.getString("TypeReceiveData", null))
        // Accepting starts FetchDataInRegularService, which is read from the app shadow's queue of
        // started services.
        assertEquals(FetchDataInRegularService::class.java.name,
            shadowOf(driver.app).nextStartedService.component!!.className)
    }

    @Test
    fun afterABootTheServiceFetchesAtTheChosenTime() {
        val sync = openSync(driver.loginFromStart())
        driver.waitFor { sync.findViewById<View>(R.id.btnAutoReceiveSetting) != null }
        sync.findViewById<View>(R.id.btnAutoReceiveSetting).performClick()
        val dialog = driver.fragment<ReceiveDataDialog>(sync, "ReceiveDataDialog")
        // One minute from now, written as HH:mm into tvSelectTime; for example, 09:41 when the
        // clock shows 09:40.
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
        with(dialog.binding) {
            switchAutoReceiveData.isChecked = true
            rbHour.isChecked = true
            tvSelectTime.text = String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE))
            chkFetchSettings.isChecked = true
            btnAcceptSettings.performClick()
        }
        // Empties the queue of services started by accepting, so the next started service comes
        // from the boot receiver.
        shadowOf(driver.app).clearStartedServices()

        // Calls the receiver directly with BOOT_COMPLETED, as the system does after a restart.
        FetchDataInRegularReceiver().onReceive(driver.app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val start = shadowOf(driver.app).nextStartedService
        assertEquals(FetchDataInRegularService::class.java.name, start.component!!.className)
        // startCommand(0, 1) passes flags 0 and start id 1.
        val service = Robolectric.buildService(FetchDataInRegularService::class.java, start).create().startCommand(0, 1)

        // Survey labels in the database show that the service's fetch has run.
        driver.waitFor(100_000) { DB.surveyLabelDao.loadAll().isNotEmpty() }
        service.destroy()
    }

    @Test
    fun aChosenCustomerIsSentAndTheScreenSaysSo() {
        val sync = openSync(driver.loginFromStart())
        // A full fetch first, so the party table has a record to choose.
        fetch(sync)
        driver.waitFor { sync.findViewById<View>(R.id.btnSelectParties) != null }
        sync.findViewById<View>(R.id.chkSendParties).performClick()
        sync.findViewById<View>(R.id.btnSelectParties).performClick()
        // The picking screen is not run; its result is delivered straight to the sync screen with
        // the first party's id.
        val pick = shadowOf(sync).nextStartedActivityForResult
        val party = DB.partyDao.loadAll().first()
        shadowOf(sync).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("RESULT_SELECTED_IDS", arrayListOf(party.id)))

        assertTrue(sync.findViewById<android.widget.CheckBox>(R.id.chkSendParties).isChecked)
        sync.findViewById<View>(R.id.btnSend).performClick()
        // a successful send clears the choices
        driver.waitFor(60_000) { !sync.findViewById<android.widget.CheckBox>(R.id.chkSendParties).isChecked }
        // A send also writes a backup to the backup folder.
        assertTrue(driver.backupFolder.list()!!.any { it.endsWith("_holooBackup_send_data") })
    }

    @Test
    fun aChosenDeliveryOfReceivedGoodsIsSent() {
        val steps = InvoiceSteps(driver)
        steps.installScanner()
        val hub = driver.fetchedHub()
        Settings.setBooleanValue("Transfertype", "1") // "send later": the delivery stays on the device
        GlobalClass.GetSoftwareSettings()
        val list = driver.tap(hub, R.id.cv_received_goods, ReceivedArticlesListActivity::class.java)
        val delivery = driver.open(list, InvoiceActivity::class.java)
        steps.fill(delivery, "00005", "6260001000007", "6")
        steps.save(steps.proceed(delivery, SaveReceivedArticlesActivity::class.java))

        val sync = openSync(hub)
        driver.waitFor { sync.findViewById<View>(R.id.btnSelectReceivedArticles) != null }
        sync.findViewById<View>(R.id.chkSendReceivedArticles).performClick()
        sync.findViewById<View>(R.id.btnSelectReceivedArticles).performClick()
        val pick = shadowOf(sync).nextStartedActivityForResult
        // single() fails unless the saved delivery is the only row in the orders table.
        val saved = DB.ordersDao.loadAll().single()
        shadowOf(sync).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("RESULT_SELECTED_IDS", arrayListOf(saved.id)))

        sync.findViewById<View>(R.id.btnSend).performClick()
        // A successful send unticks the received-goods choice.
        driver.waitFor(60_000) { !sync.findViewById<android.widget.CheckBox>(R.id.chkSendReceivedArticles).isChecked }
        // sent: kept as exported, or deleted
        assertTrue(DB.ordersDao.loadAll().all { it.isexported == true })
    }
}
