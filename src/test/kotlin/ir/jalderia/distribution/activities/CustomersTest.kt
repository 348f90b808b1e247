/*
 * Robolectric tests that drive the app's customer screens through AppDriver on a phone-sized
 * screen, with a ServerCalls recorder on the driver's server port so a test can check which
 * requests reached it. Most tests start from the fetched main screen, then go through the customer
 * list, its row menu and popups, the invoice list's customer search, or the display settings. Two
 * tests build the list with an ActivityController instead of the driver, so they can recreate the
 * activity and check that dialogs come back after a rotation. The fetched data gives 25 customers,
 * so a newly entered one becomes the 26th, with code "00026".
 */
package ir.jalderia.distribution.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.placeInDisplaySettings
import ir.jalderia.distribution.row
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.design.dialog.CustomerPhoneDialog
import ir.jalderia.distribution.design.dialog.CustomerPhoneNumberErrorDialog
import ir.jalderia.distribution.design.dialog.PartyDtlDialog
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListActivity
import ir.jalderia.distribution.tap
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ServerCalls
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.rows
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.PartyDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The customer list, a new customer, a customer's details and ledger,
 * and the customers' display settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where the lists show their rows
class CustomersTest {
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own driver
     * and recorder.
     */
    private val driver = AppDriver()
    /**
     * The recorder is bound to the port of the driver's server, which lets tests look at
     * server.calls and the posted bodies.
     */
    private val server = ServerCalls(driver.server.port())

    @After
    fun tearDown() {
        // The recorder built on the driver's port is stopped first, then the driver itself.
        server.stop()
        driver.stop()
    }

    /**
     * Waits, through the shared step, until the list shows at least one row before returning it.
     */
    private fun customerList(): PartyListActivity = driver.customerList(driver.fetchedHub())

    /** The customer list on a screen the test can turn as a rotation does. */
    private fun turnableCustomerList(): ActivityController<PartyListActivity> {
        // The card is clicked by hand here, not with driver.tap, because the started intent has to
        // be handed to an ActivityController of its own.
        val hub = driver.fetchedHub()
        // Clicking before the card has its listener would start nothing, and nextStartedActivity
        // below would be null.
        driver.waitFor { hub.findViewById<View>(R.id.cv_customers).hasOnClickListeners() }
        hub.findViewById<View>(R.id.cv_customers).performClick()
        // setup() takes the new activity through create, start and resume; the returned controller
        // lets the test call recreate() later.
        return Robolectric.buildActivity(PartyListActivity::class.java, shadowOf(hub).nextStartedActivity).setup()
    }

    @Test
    fun theCustomersPhoneDialogKeepsTheNameAndNumberWhenThePhoneTurns() {
        val screen = turnableCustomerList()
        CustomerPhoneDialog("فروشگاه مهر", "09121111111") {}.show(screen.get().supportFragmentManager, "CustomerPhone")
        // Lets the show transaction commit, so the dialog exists in the fragment manager before
        // the activity is recreated.
        driver.idle()
        // recreate() rebuilds the activity the way a configuration change does; the fragment
        // manager brings the dialog back under the same tag.
        val list = screen.recreate().get()
        // The binding read here belongs to the restored dialog instance, so the name and number
        // checked below are the ones that survived the recreation.
        driver.fragment<CustomerPhoneDialog>(list, "CustomerPhone").binding.let {
            assertEquals("فروشگاه مهر", it.tvCustomerName.text.toString())
            assertEquals("09121111111", it.edCustomerPhone.text.toString())
            it.btnAcceptExit.performClick()
        }
        // The dialog counts as closed only once no fragment with its tag is left.
        driver.waitFor { list.supportFragmentManager.findFragmentByTag("CustomerPhone") == null }
    }

    @Test
    fun theMissingPhoneDialogStillClosesWhenThePhoneTurns() {
        val screen = turnableCustomerList()
        CustomerPhoneNumberErrorDialog {}.show(screen.get().supportFragmentManager, "CustomerPhoneError")
        driver.idle()
        val list = screen.recreate().get()
        // Only checks that the restored instance's button still dismisses the dialog.
        driver.fragment<CustomerPhoneNumberErrorDialog>(list, "CustomerPhoneError").binding.btnAcceptDialog.performClick()
        driver.waitFor { list.supportFragmentManager.findFragmentByTag("CustomerPhoneError") == null }
    }

    @Test
    fun theCustomerListShowsTheFetchedCustomers() {
        // Expects 25 rows, the number of customers in the fetched data.
        assertEquals(25, driver.rows(customerList(), R.id.partyList))
    }

    @Test
    fun aNewCustomerIsStoredAndListed() {
        val list = customerList()
        driver.newCustomer(list, "فروشگاه تازه", "09120000000")

        // The customer is looked up by the mobile number just entered; greenDAO's unique() allows
        // at most one match.
        val party = BaseDB.partyDao.queryBuilder().where(PartyDao.Properties.Mobileno.eq("09120000000")).unique()
        // With 25 fetched customers, the next code is "00026".
        assertEquals("00026", party.code)
        // The list refreshes after returning from the form, so its row count grows from 25 to 26.
        driver.waitFor { driver.rows(list, R.id.partyList) == 26 }
    }

    @Test
    fun theLedgerOfACustomerComesFromTheServer() {
        val list = customerList()
        val rows = list.findViewById<RecyclerView>(R.id.partyList)
        // The menu button of the first row opens a popup window, which Robolectric's shadow
        // returns as latestPopupWindow.
        rows.getChildAt(0).findViewById<View>(R.id.btnPartyMenu).performClick()
        shadowOf(list.application).latestPopupWindow.contentView.findViewById<View>(R.id.btnMoein).performClick()
        // The ledger dialog is found by its fragment tag "MOEIN".
        val dialog = driver.fragment<MoeinDialog>(list, "MOEIN")
        dialog.requireView().findViewById<View>(R.id.btnSeeMoeinReport).performClick()
        val ledger = driver.open(list, MoeinReportActivity::class.java)

        // The test waits for both the request to the ledger path and for stored ledger rows,
        // because the stored rows come from that server answer.
        driver.waitFor { server.calls.any { it.path == "android/customer/moienReport" } && DB.partyMoienDao.count() > 0 }
        assertTrue(DB.partyMoienDao.loadAll().isNotEmpty())
        assertNotNull(ledger)
    }

    @Test
    fun theDetailsOfTheChosenCustomerOpenFromTheInvoiceList() {
        val list = driver.tap(driver.fetchedHub(), R.id.cv_invoice, InvoiceListActivity::class.java)
        val search = list.findViewById<TSearchView>(R.id.lookUpParty)
        // Customer "00002" is chosen directly through the search view, without typing.
        search.setSelectedItem(BaseDB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq("00002")).unique())
        // Lets the search view react to the selection before its icon is clicked.
        driver.idle()
        // with a customer chosen the search icon turns into the "details" eye
        search.findViewById<View>(R.id.search_mag_icon).performClick()

        // The details dialog is tagged with the activity's toString(), so that is the tag used to
        // find it.
        val details = driver.fragment<PartyDtlDialog>(list, list.toString()).requireView()
        val rows = details.findViewById<RecyclerView>(R.id.rcvParty)
        assertEquals(1, rows.adapter!!.itemCount)
        // A RecyclerView only creates its child views during layout, so without measure and layout
        // getChildAt(0) would have nothing to return.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val shown = ArrayList<View>()
        // findViewsWithText collects every view under the row whose text matches the customer's
        // name.
        rows.getChildAt(0).findViewsWithText(shown, "فروشگاه مهر", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
    }

    @Test
    fun aFieldPlacedInTheDisplaySettingsIsShownAndSearchedInTheCustomerSearch() {
        val hub = driver.fetchedHub()
        // "mobile" from the palette onto the second place
        val mobile = driver.placeInDisplaySettings(hub, R.id.btnPartyDisplayType, "PartyDisplayTypeDialog", R.id.txtPartyMobileSelection, R.id.txtPartyPropertiesSelected2)

        val list = driver.customerList(hub)
        val search = list.findViewById<TSearchView>(R.id.lookUpParty)
        // a tap on the field (without touch mode it took the focus as the screen opened, before the list was read)
        search.clearFocus()
        search.findViewById<View>(R.id.search_mag_icon).performClick()
        val found = shadowOf(list.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rcvSearchParty)
        // Row 0 is the header, so more than one item means at least one customer is listed.
        driver.waitFor { (found.adapter?.itemCount ?: 0) > 1 }
        // the header's "search type" moves the search from the name to the placed field
        found.row(0).findViewById<View>(R.id.btnItemHeaderPartySearchType).performClick()
        driver.idle()
        // After the switch, the query hint names the placed field's label, not the name.
        assertTrue(search.queryHint.toString().contains(mobile))

        search.setQuery("09120100037", false)
        // Two items: the header plus the single customer whose mobile number matches.
        driver.waitFor { found.adapter!!.itemCount == 2 }
        val shown = found.row(1)
        assertEquals("فروشگاه مهر", shown.findViewById<TextView>(R.id.txtItemPartyProperty1).text.toString())
        // The second property column shows the placed mobile field, next to the name in the first.
        assertEquals("09120100037", shown.findViewById<TextView>(R.id.txtItemPartyProperty2).text.toString())
        shown.performClick()
        // Tapping the result filters the customer list down to that one customer.
        driver.waitFor { driver.rows(list, R.id.partyList) == 1 }
    }
}
