/*
 * Robolectric tests of the settlement screen opened from the financial department card. Each test
 * either sends a document and reads the body the local server received through ServerCalls, or
 * keeps documents on the device and checks the settlement list. newSettlement goes from the main
 * screen through the settlement list to a new FinanceActivity. page waits until the wanted
 * fragment of the pager has a view, and choose sets the party by its code. sentSettlement has to
 * come after the accept click, because it waits for the screen to close before reading the last
 * posted body. Cheques go through their own list and form, and each is handed back with
 * returnResult.
 */
package ir.jalderia.distribution.activities.finance

import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ServerCalls
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementListActivity
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.tap
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import ir.jalderia.tncFramework.dataprovider.PartyDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.row
import ir.jalderia.distribution.texts
import androidx.viewpager2.widget.ViewPager2
import ir.jalderia.distribution.rows
import ir.jalderia.distribution.waitUntilClosed
import org.junit.Test
import android.content.DialogInterface
import android.app.AlertDialog
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import ir.jalderia.distribution.activities.cheques.ChequesListActivity
import ir.jalderia.distribution.activities.cheques.NewChequeActivity
import ir.jalderia.distribution.tapRightIcon
import ir.jalderia.distribution.returnResult
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settlement list, receipts, payments, cost/income entries and cheques, from the financial department card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where the lists show their rows
class FinanceTest {
    /**
     * Each test gets a fresh instance, so each has its own driver and recorder.
     */
    private val driver = AppDriver()
    /**
     * The recorder on the driver's server port keeps the bodies posted to "android/settlement".
     */
    private val server = ServerCalls(driver.server.port())

    @After
    fun tearDown() {
        server.stop()
        driver.stop()
    }

    private fun newSettlement(): FinanceActivity {
        val list = driver.tap(driver.fetchedHub(), R.id.cv_financial_department, SettlementListActivity::class.java)
        // The add button on the settlement list opens a new finance screen.
        return driver.tap(list, R.id.btnAddSettlement, FinanceActivity::class.java)
    }

    /**
     * F is reified so the fragment list can be filtered by type; the pages may not be attached, or
     * have a view yet, when the screen opens.
     */
    private inline fun <reified F : Fragment> page(finance: FinanceActivity): F {
        var page: F? = null
        // page is assigned inside the condition, so the fragment from the last check is the one
        // returned.
        driver.waitFor { page = finance.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull(); page?.view != null }
        return page!!
    }

    private fun choose(finance: FinanceActivity, partyCode: String) {
        // greenDAO's unique() returns the one party with this code.
        val party = BaseDB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq(partyCode)).unique()
        finance.findViewById<TSearchView>(R.id.searchParties).setSelectedItem(party)
        // Lets the screen react to the selected party before amounts are entered.
        driver.idle()
    }

    /** What the server got once the screen has shown its success page and closed (the server's answer is handled). */
    private fun sentSettlement(finance: FinanceActivity): JsonObject {
        driver.waitUntilClosed(finance)
        // The posted body is a JSON array; its first element is the settlement.
        return server.lastPosted("android/settlement")[0].asJsonObject
    }

    /**
     * The same amount goes into both the total received and the cash part, so the receipt is fully
     * paid in cash.
     */
    private fun receipt(finance: FinanceActivity, partyCode: String, amount: String) {
        val receive = page<FinanceReceiveFragment>(finance).requireView()
        choose(finance, partyCode)
        receive.findViewById<TEditText>(R.id.moneyAmountReceived).setText(amount)
        receive.findViewById<TEditText>(R.id.receiveCash).setText(amount)
        receive.findViewById<View>(R.id.btnAcceptReceive).performClick()
    }

    @Test
    fun aCashReceiptGoesToTheServer() {
        val finance = newSettlement()
        receipt(finance, "00002", "500000")

        val sent = sentSettlement(finance)
        assertEquals("00002", sent["customerCode"].asString)
        // A receipt is sent with payment false; the payment test below expects true.
        assertFalse(sent["payment"].asBoolean)
        assertEquals(500000.0, sent["cash"].asDouble, 0.0)
        // With cash only, the total payment equals the cash amount.
        assertEquals(500000.0, sent["totalPayment"].asDouble, 0.0)
    }

    @Test
    fun aPaymentGoesToTheServer() {
        val finance = newSettlement()
        // Page index 1 of the pager is the payment page; page() then waits for its fragment view.
        finance.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val pay = page<FinancePaymentFragment>(finance).requireView()
        choose(finance, "00005")
        pay.findViewById<TEditText>(R.id.paymentAmount).setText("300000")
        pay.findViewById<TEditText>(R.id.paymentInCash).setText("300000")
        pay.findViewById<View>(R.id.btnAcceptPayment).performClick()

        val sent = sentSettlement(finance)
        assertEquals("00005", sent["customerCode"].asString)
        assertTrue(sent["payment"].asBoolean)
        assertEquals(300000.0, sent["cash"].asDouble, 0.0)
    }

    @Test
    fun aCostIncomeEntryGoesToTheServerUnderItsHeading() {
        val finance = newSettlement()
        finance.findViewById<View>(R.id.btnFinanceType).performClick()
        // The finance type button opens a popup; its headings choice switches the screen to cost
        // and income entries.
        shadowOf(finance.application).latestPopupWindow.contentView.findViewById<View>(R.id.btnHeadings).performClick()
        val heading = finance.findViewById<AutoCompleteTextView>(R.id.txtCostIncomeHeading)
        // The field is focused, filled and then unfocused, so anything the screen does when the
        // field loses focus sees the typed heading.
        heading.requestFocus()
        heading.setText("هزینه حمل")
        heading.clearFocus()
        driver.idle()
        val receive = page<FinanceReceiveFragment>(finance).requireView()
        receive.findViewById<TEditText>(R.id.moneyAmountReceived).setText("200000")
        receive.findViewById<TEditText>(R.id.receiveCash).setText("200000")
        receive.findViewById<View>(R.id.btnAcceptReceive).performClick()

        val sent = sentSettlement(finance)
        assertEquals(200000.0, sent["cash"].asDouble, 0.0)
    }

    @Test
    fun aReceiptUnderAHeadingOffersTheIncomeTitles() {
        val finance = newSettlement()
        finance.findViewById<View>(R.id.btnFinanceType).performClick()
        shadowOf(finance.application).latestPopupWindow.contentView.findViewById<View>(R.id.btnHeadings).performClick()
        // Waits for the receive page before looking for the titles spinner.
        page<FinanceReceiveFragment>(finance)
        val titles = finance.findViewById<Spinner>(R.id.spCostIncomeTitles)
        // The spinner gets its adapter later, so it is waited for before reading it.
        driver.waitFor { titles.adapter != null }

        // the first row asks to choose a title; the rest are the titles a receipt may take
        val offered = (1 until titles.adapter.count).flatMap { texts(titles.adapter.getDropDownView(it, null, titles)) }
        assertEquals(listOf("درآمد خدمات", "درآمد متفرقه"), offered)
    }

    @Test
    fun theSettlementListShowsASavedReceipt() {
        val hub = driver.fetchedHub()
        // the list holds what is not sent yet: keep documents on the device (connection setting "send later")
        Settings.setBooleanValue("Transfertype", "1")
        // The settings are read back into the app after the change, so the rest of the test uses
        // "send later".
        GlobalClass.GetSoftwareSettings()
        // with no settlement yet the list goes straight on to a new one
        val empty = driver.tap(hub, R.id.cv_financial_department, SettlementListActivity::class.java)
        // An empty list finishes itself straight away, after starting the finance screen.
        assertTrue(empty.isFinishing)
        val finance = driver.open(empty, FinanceActivity::class.java)
        receipt(finance, "00002", "500000")
        driver.waitUntilClosed(finance)
        // With documents kept on the device, nothing is posted to the settlement path.
        assertFalse(server.posted("android/settlement"))

        val list = driver.tap(hub, R.id.cv_financial_department, SettlementListActivity::class.java)
        // The list now holds the one saved receipt.
        assertEquals(1, driver.rows(list, R.id.rcvSettlementList))
    }

    @Test
    fun aNewReceiptIsNumberedAfterReceiptTen() {
        val hub = driver.fetchedHub()
        Settings.setBooleanValue("Transfertype", "1")
        GlobalClass.GetSoftwareSettings()
        // eleven receipts kept on the device: numbers 1 to 10, then the next one
        repeat(11) {
            val list = driver.tap(hub, R.id.cv_financial_department, SettlementListActivity::class.java)
            // Only the first pass meets an empty list, which finishes and opens the finance screen
            // itself. Later passes find a non-empty list and use its add button.
            val finance = if (list.isFinishing) driver.open(list, FinanceActivity::class.java)
            else driver.tap(list, R.id.btnAddSettlement, FinanceActivity::class.java)
            receipt(finance, "00002", "1000")
            // Each receipt must be finished before the next round opens the list again.
            driver.waitUntilClosed(finance)
        }

        // the list, largest number first
        val list = driver.tap(hub, R.id.cv_financial_department, SettlementListActivity::class.java)
        // The filter layout is opened so its sort spinners and apply button can be used.
        list.findViewById<View>(R.id.btnShowFilterLayout).performClick()
        list.findViewById<Spinner>(R.id.order_by_spinner).setSelection(0) // by number
        list.findViewById<Spinner>(R.id.arrangement_strategy_spinner).setSelection(1) // descending
        list.findViewById<View>(R.id.btnApplyFilter).performClick()
        driver.idle()
        // All eleven kept receipts are listed.
        assertEquals(11, driver.rows(list, R.id.rcvSettlementList))
        val rows = list.findViewById<RecyclerView>(R.id.rcvSettlementList)
        val numbers = (0..1).map { rows.row(it).findViewById<TextView>(R.id.txtSettlementNumber).text.toString() }
        // Each text is the label followed by the number; sorted descending, the first two are 11
        // and 10.
        assertEquals(listOf("شماره تسویه: 11", "شماره تسویه: 10"), numbers)
    }

    /** Picks today in the date picker a date field's icon opens. */
    private fun pickToday(screen: NewChequeActivity, field: Int) {
        driver.tapRightIcon(screen.findViewById(field))
        // The picker fragment is found by the tag "DATE_PICKER".
        val picker = driver.fragment<DatePickerDialog>(screen, "DATE_PICKER")
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the field take the picked date before the next step.
        driver.idle()
    }

    @Test
    fun aReceiptByChequeGoesToTheServerWithItsCheque() {
        val finance = newSettlement()
        val receive = page<FinanceReceiveFragment>(finance).requireView()
        choose(finance, "00002")
        receive.findViewById<TEditText>(R.id.moneyAmountReceived).setText("1000000")
        // The cheque icon on the receive page opens the cheque list, and its add button opens the
        // cheque form.
        val cheques = driver.tap(finance, R.id.imgReceiveNewCheque, ChequesListActivity::class.java)
        val cheque = driver.tap(cheques, R.id.addCheque, NewChequeActivity::class.java)
        cheque.findViewById<TEditText>(R.id.chequeNo).setText("123456")
        cheque.findViewById<TEditText>(R.id.accountNo).setText("0101-22-333")
        cheque.findViewById<TEditText>(R.id.chequeAmount).setText("1000000")
        pickToday(cheque, R.id.issueDate)
        pickToday(cheque, R.id.dueDate)
        cheque.findViewById<View>(R.id.btnSaveCheque).performClick()
        // The saved cheque is handed back to the list as the form's result.
        driver.returnResult(cheque, cheques)
        // The list now shows the one new cheque.
        assertEquals(1, driver.rows(cheques, R.id.rcvCheques))
        cheques.findViewById<View>(R.id.btnSaveAllCheques).performClick()
        // Saving all cheques hands them back to the finance screen before the receipt is accepted.
        driver.returnResult(cheques, finance)
        receive.findViewById<View>(R.id.btnAcceptReceive).performClick()

        val sent = sentSettlement(finance)
        val sentCheques = sent.getAsJsonArray("checkDtoList")
        // The one cheque is sent inside the settlement under "checkDtoList".
        assertEquals(1, sentCheques.size())
        assertEquals(1000000.0, sentCheques[0].asJsonObject["amount"].asDouble, 0.0)
        // No cash was entered, so the total payment is the cheque's 1,000,000.
        assertEquals(1000000.0, sent["totalPayment"].asDouble, 0.0)
    }
}
