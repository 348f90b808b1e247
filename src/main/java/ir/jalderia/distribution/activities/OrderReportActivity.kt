/*
 * Shows a table of orders filtered by criteria passed in the launching intent, with a total row
 * and columns that can be switched on and off. onCreate reads the filter extras and hands them to
 * an InvoiceOrderReportVM. handleObserve then reacts to that view model's LiveData: on success it
 * stores the invoices and rebuilds the table through setHeaderTable and setTableValues, and a
 * second stream shows the sum. Every column is gated by one of the prfs0..prfs7 getters, which
 * read shared preferences on each access. The header, row and sum-weight builders must therefore
 * emit cells in the same order and under the same flags.
 */
package ir.jalderia.distribution.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.androidexception.datatable.model.DataTableHeader
import ir.androidexception.datatable.model.DataTableRow
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ReportColumnStatus
import ir.jalderia.distribution.enums.ReportSettingType
import ir.jalderia.distribution.enums.SendOrderStatus
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import java.util.Date

class
OrderReportActivity : BaseReportActivity() {
    // Width weight of the total-price column. It is used both for its header cell and for the
    // price cell of the sum row.
    private val sumPriceWeight = 5
    // Running total of the weights of every visible column except total price. setHeaderTable
    // recomputes it and setSumWeight reads it, so the header must be built first.
    private var sumTitleWeight = 0
    // Rows currently on screen. onRowClickListener uses the clicked index to look up an invoice
    // here, so this list and the table rows must stay in the same order.
    private var invoices = emptyList<Invoice>()

    private lateinit var viewModel: InvoiceOrderReportVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up the preference keys for this report. The prfs getters below index reportPrefKeys
        // from 0 to 7, matching the count of 8 passed here.
        createPrfsKeys(8, ReportSettingType.ORDER)
        // When the extra is absent, the report defaults to all orders. That default also makes the
        // status column available, through prfs5 and the settings list.
        val invoiceStatuses : Int = intent.getIntExtra("REPORT_DETECT_IS_GENERAL", SendOrderStatus.ALL_ORDERS.ordinal)
        val isBuy : Boolean = intent.getBooleanExtra("REPORT_BUY", false)
        val isSale : Boolean = intent.getBooleanExtra("REPORT_SALE", false)
        val dateFrom : Date? = intent.getSerializableExtra("REPORT_DATE_FROM") as Date?
        val dateTo : Date? = intent.getSerializableExtra("REPORT_DATE_TO") as Date?
        val deliveryDateFrom : Date? = intent.getSerializableExtra("REPORT_DELIVERY_DATE_FROM") as Date?
        val deliveryDateTo : Date? = intent.getSerializableExtra("REPORT_DELIVERY_DATE_TO") as Date?
        val parties : ArrayList<Party> = intent.getSerializableExtra("REPORT_PARTY") as ArrayList<Party>
        val userCode = intent.getStringExtra("REPORT_USER_CODE")
        val isFinalInvoices = intent.getBooleanExtra("REPORT_ONLY_FINAL_INVOICES", false)
        val invoiceNumberFrom = intent.getStringExtra("REPORT_INVOICE_NUMBER_FROM")
        val invoiceNumberTo = intent.getStringExtra("REPORT_INVOICE_NUMBER_TO")

        // The factory runs only when no InvoiceOrderReportVM exists yet for this activity. After a
        // configuration change, get returns the existing instance and the newly read extras are
        // not applied.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(InvoiceOrderReportVM::class.java))
                    // Only the order flags (sale, buy) come from the intent. All invoice-type
                    // flags are false and the settlement dates are null, so this view model is
                    // limited to orders.
                    return InvoiceOrderReportVM(
                        isSaleInvoiceChecked = false, isBuyInvoiceChecked = false,
                        isReturnFromSaleChecked = false, isWastageInvoiceChecked = false,
                        isSaleOrderChecked = isSale, isBuyOrderChecked = isBuy, invoiceOrderStatus = invoiceStatuses,
                        selectedDateFrom = dateFrom, selectedDateTo = dateTo,
                        settlementDateFrom = null, settlementDateTo = null,
                        deliveryDateFrom = deliveryDateFrom, deliveryDateTo = deliveryDateTo,
                        selectedParties = parties, userCode = userCode, onlyFinalInvoices = isFinalInvoices,
                        invoiceNumberFrom = invoiceNumberFrom, invoiceNumberTo = invoiceNumberTo
                    ) as T
                else
                    throw IllegalArgumentException("ViewModel class is not sub-type of InvoiceReportVM")
            }
        }).get(InvoiceOrderReportVM::class.java)
        // Observers are registered after viewModel is assigned. The callbacks and the prfs5 getter
        // both read it.
        handleObserve()
    }

    private fun handleObserve() {
        viewModel.getOrdersOrInvoices.observe(this) { ds ->
            when (ds) {
                is DataState.Loading -> handleProgressbarVisibility(true)
                is DataState.Failure -> {
                    // Failure hides the progress bar itself. On success, the progress bar is
                    // hidden by the sum observer instead.
                    handleProgressbarVisibility(false)
                    Toast.makeText(this, R.string.msg_fetching_report_failed, Toast.LENGTH_SHORT).show()
                }
                is DataState.Success -> {
                    isShowOfflineWarning(viewModel.hasNetworkError())
                    // Rows are stored before the table is built. setTableValues reads this field
                    // rather than taking a parameter.
                    invoices = ds.data!!
                    // setHeaderTable is evaluated before setTableValues because it is the first
                    // argument. It also refreshes sumTitleWeight and reportColumnsSetting.
                    setDataTable(setHeaderTable(), setTableValues())
                }
            }
        }
        viewModel.getSumOfOrderOrInvoices.observe(this) {
            handleProgressbarVisibility(false)
            // A total of zero or less is not shown.
            if (it > 0)
                sumResult(arrayListOf(it))
        }
    }

    // Adds header cells in the order total, status, delivery date, order date, mid-man, party,
    // type, number. It adds each one only if its flag is on. For example, with the default
    // preferences and the all-orders status, the columns are total, mid-man, party, type and
    // number, which gives sumTitleWeight = 5+4+4+4 = 17.
    override fun setHeaderTable(): DataTableHeader.Builder {
        val header = DataTableHeader.Builder()
        val headerInvoiceNo = getString(R.string.str_order_number_title)
        val headerInvoiceTitle = getString(R.string.str_order_type_title)
        val headerPartyName = getString(R.string.lbInvParty_cap)
        val headerInvoiceDate = getString(R.string.str_order_date)
        val headerDeliveryDate = getString(R.string.str_delivery_date)
        val headerStatus = getString(R.string.capTblStatus)
        val headerTotalPrice = getString(R.string.capTblNvcSum)
        val headerMidManName = getString(R.string.lbPartyMidMan_cap)

        if (prfs6)
            header.item(headerTotalPrice, sumPriceWeight)

        // Reset on every call, because the header is rebuilt each time data arrives.
        sumTitleWeight = 0
        if (prfs5) {
            sumTitleWeight += 5
            header.item(headerStatus, 5)
        }
        if (prfs4) {
            sumTitleWeight += 4
            header.item(headerDeliveryDate, 4)
        }
        if (prfs3) {
            sumTitleWeight += 5
            header.item(headerInvoiceDate, 5)
        }
        if (prfs7) {
            sumTitleWeight += 5
            header.item(headerMidManName, 5)
        }
        if (prfs2) {
            sumTitleWeight += 4
            header.item(headerPartyName, 4)
        }
        if (prfs1) {
            sumTitleWeight += 4
            header.item(headerInvoiceTitle, 4)
        }
        if (prfs0) {
            sumTitleWeight += 4
            header.item(headerInvoiceNo, 4)
        }

        // Rebuilds the list of toggleable columns and their current state, in a different order
        // from the table columns. The status entry is listed only for the all-orders report, the
        // same condition that prfs5 checks.
        reportColumnsSetting.clear()
        reportColumnsSetting.add(ReportColumnStatus(headerInvoiceNo, reportPrefKeys[0], prfs0))
        reportColumnsSetting.add(ReportColumnStatus(headerInvoiceTitle, reportPrefKeys[1], prfs1))
        reportColumnsSetting.add(ReportColumnStatus(headerPartyName, reportPrefKeys[2], prfs2))
        reportColumnsSetting.add(ReportColumnStatus(headerMidManName, reportPrefKeys[7], prfs7))
        reportColumnsSetting.add(ReportColumnStatus(headerInvoiceDate, reportPrefKeys[3], prfs3))
        reportColumnsSetting.add(ReportColumnStatus(headerDeliveryDate, reportPrefKeys[4], prfs4))
        if (viewModel.invoiceOrderStatus == SendOrderStatus.ALL_ORDERS.ordinal)
            reportColumnsSetting.add(ReportColumnStatus(headerStatus, reportPrefKeys[5], prfs5))
        reportColumnsSetting.add(ReportColumnStatus(headerTotalPrice, reportPrefKeys[6], prfs6))

        return header
    }

    // Builds one row per invoice. It emits values in exactly the header's order and under the same
    // flags, so every cell lines up with its header.
    override fun setTableValues(): java.util.ArrayList<DataTableRow> {
        val bodyValues = java.util.ArrayList<DataTableRow>()
        for (invoice in invoices) {
            val valueItem = DataTableRow.Builder()
            val midManName = if (invoice.midManCode == null)
                ""
            else {
                // Runs one database query for each invoice that has a mid-man code, to look up the
                // party name by that code.
                val parties = DB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq(invoice.midManCode)).list()
                parties.first().name
            }

            // The price is formatted with thousands separators by toStringThousandPoint.
            if (prfs6)
                valueItem.value(invoice.finalprice.toStringThousandPoint())
            if (prfs5) {
                // Compared with true, so a null flag is shown as not converted.
                val status = if (invoice.orderIsConvertedToInvoice == true)
                    getString(R.string.str_order_converted_to_invoice)
                else
                    getString(R.string.str_not_order_converted_to_invoice)
                valueItem.value(status)
            }
            if (prfs4)
                valueItem.value(DateUtils.getPersianSmartDate(invoice.deliverydate))
            if (prfs3)
                valueItem.value(DateUtils.getPersianSmartDate(invoice.invoiceDate))
            if (prfs7)
                valueItem.value(midManName ?: getString(R.string.lbPartyMidMan_cap))
            if (prfs2)
                valueItem.value(invoice.partyTitle ?: "")
            if (prfs1)
                valueItem.value(InvoiceTypeDeterminer.getInvoiceType(invoice).persianTitle)
            if (prfs0)
                valueItem.value(invoice.code)
            bodyValues.add(valueItem.build())
        }
        return bodyValues
    }

    // Gives weights for the cells of the sum row. The first cell spans all title columns and the
    // second matches the price column width. The remaining three use hideTextViewStatus. When the
    // total-price column is hidden, the list is empty.
    override fun setSumWeight(): List<Int> {
        val sumWeights = java.util.ArrayList<Int>()

        if (prfs6) {
            sumWeights.add(sumTitleWeight)
            sumWeights.add(if (prfs6) sumPriceWeight else hideTextViewStatus)
            sumWeights.add(hideTextViewStatus)
            sumWeights.add(hideTextViewStatus)
            sumWeights.add(hideTextViewStatus)
        }
        return sumWeights
    }

    // The lambda receives the clicked row index and opens the detail screen for that invoice. It
    // also forwards the report's status filter.
    override fun onRowClickListener(): (Int) -> Unit {
        return {
            val intent = Intent(this, OrderDetailReportActivity::class.java)
            intent.putExtra("ORDER_ID", invoices[it].id)
            intent.putExtra("REPORT_DETECT_IS_GENERAL", viewModel.invoiceOrderStatus)
            startActivity(intent)
        }
    }

    private val prfs0: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[0], true)
    private val prfs1: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[1], true)
    private val prfs2: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[2], true)
    private val prfs3: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[3], false)
    private val prfs4: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[4], false)
    // True only for the all-orders report and when its preference is enabled. For any single
    // status the column never appears, whatever the stored setting.
    private val prfs5: Boolean
        get() = viewModel.invoiceOrderStatus == SendOrderStatus.ALL_ORDERS.ordinal
                && GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[5], false)
    private val prfs6: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[6], true)
    private val prfs7: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[7], true)
}
