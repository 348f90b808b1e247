package ir.jalderia.distribution.design.invoicelogic

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.HardwareScanner
import ir.jalderia.distribution.MainActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.design.dialog.ArticlesBySameCodeDialog
import ir.jalderia.distribution.design.dialog.ChangeAmountDialog
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListActivity
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveinvoice.SaveInvoiceActivity
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.tap
import ir.jalderia.distribution.touch
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

/** What a user does on the invoice screens, for the invoice tests. */
class InvoiceSteps(private val driver: AppDriver, val scanner: HardwareScanner = HardwareScanner()) {

    /** The device's scanner, before the invoice screen that reads it opens. */
    fun installScanner() = scanner.install()

    /** From the program's start to a new invoice or order opened by [button] of the list behind [listCard]. */
    fun newInvoice(listCard: Int = R.id.cv_invoice, listType: Class<out Activity> = InvoiceListActivity::class.java,
                   button: Int = R.id.btnInvoiceSale, beforeList: () -> Unit = {}, main: MainActivity? = null): InvoiceActivity {
        scanner.install()
        val hub = main ?: driver.fetchedHub()
        beforeList()
        val list = driver.tap(hub, listCard, listType)
        return driver.tap(list, button, InvoiceActivity::class.java)
    }

    fun form(activity: InvoiceActivity): BaseInvoiceFragment<*, *, *> {
        var fragment: BaseInvoiceFragment<*, *, *>? = null
        driver.waitFor {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<BaseInvoiceFragment<*, *, *>>().firstOrNull()
            fragment?.view != null
        }
        return fragment!!
    }

    fun party(code: String): Party = BaseDB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq(code)).unique()

    fun chooseParty(activity: InvoiceActivity, code: String) {
        form(activity).requireView().findViewById<TSearchView>(R.id.edtParty).setSelectedItem(party(code))
        driver.idle()
    }

    /**
     * Scans a barcode with the device's scanner and enters the amounts in the dialog that opens
     * (units, and boxes when given); when several articles carry the code, the first is picked.
     */
    fun scan(activity: InvoiceActivity, barcode: String, amount: String, boxes: String? = null) {
        scanner.scan(barcode)
        val fm = activity.supportFragmentManager
        driver.waitFor { fm.findFragmentByTag("CHANGE_AMOUNT_DIALOG") != null || fm.findFragmentByTag("ArticlesBySameCodeDialog") != null }
        (fm.findFragmentByTag("ArticlesBySameCodeDialog") as ArticlesBySameCodeDialog?)?.let { same ->
            val rows = same.requireView().findViewById<RecyclerView>(R.id.rvSelectDuplicateArticles)
            rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
            rows.getChildAt(0).performClick()
            same.requireView().findViewById<View>(R.id.btnAcceptSelectDtl).performClick()
        }
        val view = driver.fragment<ChangeAmountDialog>(activity, "CHANGE_AMOUNT_DIALOG").requireView()
        view.findViewById<TEditText>(R.id.edtAmount).setText(amount)
        boxes?.let { view.findViewById<TEditText>(R.id.edtThirdAmount).setText(it) }
        driver.touch(view, activity.getString(R.string.w_btnSelect))
    }

    /** A customer and one scanned article: the invoice screen is ready to proceed. */
    fun fill(activity: InvoiceActivity, partyCode: String, barcode: String, amount: String, boxes: String? = null) {
        chooseParty(activity, partyCode)
        scan(activity, barcode, amount, boxes)
        driver.waitFor { form(activity).viewModel.entityDtlList.value?.size == 1 }
    }

    fun <S : BaseSaveInvoiceActivity> proceed(activity: InvoiceActivity, saveScreen: Class<S>): S =
        driver.tap(activity, R.id.btnProceed, saveScreen)

    fun proceed(activity: InvoiceActivity): SaveInvoiceActivity = proceed(activity, SaveInvoiceActivity::class.java)

    /** Saves on the save screen and waits for its "done" page, shown once the server has the document. */
    fun save(save: BaseSaveInvoiceActivity) {
        save.findViewById<View>(R.id.btnCreateOrSave).performClick()
        driver.waitFor { save.findViewById<View>(R.id.contentLayout).visibility == View.GONE }
    }
}
