/*
 * Shows a filterable invoice report in a data table. onCreate reads the filters from the launching
 * intent and passes them to InvoiceOrderReportVM through a custom factory, then observes its
 * invoice list and its sum. Each successful load stores the list in invoices and rebuilds the
 * header and the rows. The visible columns come from the prfs getters, which read shared
 * preferences on every access. setSumWeight reads the sumTitleWeight that setHeaderTable last
 * computed. Each row's options button opens a popup to view details, print, or start settling the
 * invoice's remaining credit.
 */
package ir.jalderia.distribution.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ir.androidexception.datatable.model.DataTableHeader
import ir.androidexception.datatable.model.DataTableRow
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ReportColumnStatus
import ir.jalderia.distribution.activities.finance.FinanceActivity
import ir.jalderia.distribution.databinding.ItemInvoiceReportMenuBinding
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementAction
import ir.jalderia.distribution.enums.ReportSettingType
import ir.jalderia.distribution.enums.SendInvoiceStatus
import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distribution.reports.InvoiceReportType
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.TableName
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

import java.util.ArrayList
import java.util.Date

/**
 * Column visibility, the column settings list and the sum-row weights are supplied here as
 * overrides of BaseReportActivity's hooks.
 */
class InvoiceReportActivity : BaseReportActivity() {
    private lateinit var viewModel: InvoiceOrderReportVM
    /**
     * Stays -1 until onCreate reads the extra, and is then compared against InvoiceReportType
     * ordinals to pick the date filter, the status column and the settle rule.
     */
    private var invoiceReportType = -1
    /**
     * Starts empty and is replaced only by a Success result. setTableValues maps it to rows, and
     * onResume uses its emptiness to tell whether any load has happened.
     */
    private var invoices = listOf<Invoice>()
    /**
     * Each of these four flags defaults to true when the intent lacks its extra. They are passed
     * to the view model, and the sum observer counts how many are set.
     */
    var isInvoiceBuy = false
    var isInvoiceSale = false
    var isReturnOfSale = false
    var isWastage = false
    /**
     * Only one of the two date pairs is filled, depending on the report type. The other pair stays
     * null and reaches the view model as null.
     */
    var selectedDateFrom: Date? = null
    var selectedDateTo: Date? = null
    var settlementDateFrom: Date? = null
    var settlementDateTo: Date? = null
    /**
     * Assigned in onCreate from REPORT_PARTY before the factory captures it.
     */
    private lateinit var selectedParties: ArrayList<Party>

    /**
     * when the invoice list is already loaded, reset it in the view model on resume
     */
    override fun onResume() {
        super.onResume()
        // The first onResume follows onCreate before any result arrives, so invoices is empty and
        // no reset happens. Only after data has been shown does returning to this screen call
        // resetInvoiceList.
        if (invoices.isNotEmpty())
            viewModel.resetInvoiceList()
    }

    /**
     * Recomputed from zero on each setHeaderTable call and then handed to setSumWeight as the
     * width of the sum row's title cell.
     */
    private var sumTitleWeight = 0
    /**
     * Used by both the header's sum column and the sum row, so the two cells get the same width.
     */
    private val sumPriceWeight = 5
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With -1 as the fallback, a missing extra matches no report type, so the settlement date
        // pair is used and the status column stays hidden.
        invoiceReportType = intent.getIntExtra("REPORT_DETECT_IS_GENERAL", -1)
        isInvoiceBuy = intent.getBooleanExtra("REPORT_BUY", true)
        isInvoiceSale = intent.getBooleanExtra("REPORT_SALE", true)
        isReturnOfSale = intent.getBooleanExtra("REPORT_RETURN_OF_SALE", true)
        isWastage = intent.getBooleanExtra("REPORT_WASTAGE", true)
        val userCode = intent.getStringExtra("REPORT_USER_CODE")
        val onlyFinalInvoices = intent.getBooleanExtra("REPORT_ONLY_FINAL_INVOICES", false)
        val invoiceNumberFrom = intent.getStringExtra("REPORT_INVOICE_NUMBER_FROM")
        val invoiceNumberTo = intent.getStringExtra("REPORT_INVOICE_NUMBER_TO")
        // in the ALL_INVOICE report, the date range applies to the invoice/order date
        // otherwise the date range applies to the settlement date
        if (invoiceReportType == InvoiceReportType.ALL_INVOICE.ordinal) {
            selectedDateFrom = (intent.getSerializableExtra("REPORT_DATE_FROM") as Date?)
            selectedDateTo = (intent.getSerializableExtra("REPORT_DATE_TO") as Date?)
        } else {
            settlementDateFrom =
                (intent.getSerializableExtra("REPORT_DATE_FROM") as Date?)
            settlementDateTo =
                (intent.getSerializableExtra("REPORT_DATE_TO") as Date?)
        }
        // The extra must be present: the non-null cast throws when the intent has no REPORT_PARTY.
        selectedParties = (intent.getSerializableExtra("REPORT_PARTY") as ArrayList<Party>)

        // Nine keys are requested, one for each column getter prfs0 to prfs8, which index
        // reportPrefKeys from 0 to 8.
        createPrfsKeys(9, ReportSettingType.INVOICE)

        // A factory is needed because the view model takes constructor arguments.
        // ViewModelProvider calls it only when this activity has no instance yet, so after a
        // configuration change the existing view model and its original filters are reused.
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(InvoiceOrderReportVM::class.java))
                    // The order types are fixed to false and the delivery dates to null. The
                    // status filter is REPORT_ALL for ALL_INVOICE and REPORT_NOT_SELECTED for
                    // every other report type.
                    return InvoiceOrderReportVM(
                        isBuyInvoiceChecked = isInvoiceBuy,
                        isSaleInvoiceChecked = isInvoiceSale,
                        isWastageInvoiceChecked = isWastage,
                        isReturnFromSaleChecked = isReturnOfSale,
                        isSaleOrderChecked = false, isBuyOrderChecked = false, deliveryDateFrom = null, deliveryDateTo = null,
                        invoiceOrderStatus = if (invoiceReportType == InvoiceReportType.ALL_INVOICE.ordinal) SendInvoiceStatus.REPORT_ALL.ordinal else SendInvoiceStatus.REPORT_NOT_SELECTED.ordinal,
                        selectedDateFrom = selectedDateFrom,
                        selectedDateTo = selectedDateTo,
                        settlementDateFrom = settlementDateFrom,
                        settlementDateTo = settlementDateTo,
                        selectedParties = selectedParties,
                        userCode = userCode,
                        onlyFinalInvoices = onlyFinalInvoices,
                        invoiceNumberFrom = invoiceNumberFrom,
                        invoiceNumberTo = invoiceNumberTo
                    ) as T
                // Any other requested class is rejected, so only InvoiceOrderReportVM can come
                // from this factory.
                throw IllegalArgumentException("ViewModel class is not sub-type of InvoiceReportVM")
            }
        }

        viewModel = ViewModelProvider(this, factory).get(InvoiceOrderReportVM::class.java)
        viewModel.getOrdersOrInvoices.observe(this) { result ->
            when (result) {
                is DataState.Failure -> {
                    // On failure the progress bar is hidden and a toast is shown. The invoices
                    // list and the table keep their previous contents.
                    handleProgressbarVisibility(false)
                    Toast.makeText(
                        this,
                        R.string.msg_fetching_report_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is DataState.Loading -> handleProgressbarVisibility(true)
                is DataState.Success<List<Invoice>> -> {
                    // show the offline warning when fetching hit a network error
                    isShowOfflineWarning(viewModel.hasNetworkError())
                    // fill data table
                    invoices = (result.data as MutableList<Invoice>?)!!
                    // The !! above throws if Success carries null data. Arguments run left to
                    // right, so setHeaderTable refreshes sumTitleWeight before the rows are built.
                    setDataTable(setHeaderTable(), setTableValues())
                }
            }
        }
        // Every sum result hides the progress bar, whichever branch follows.
        viewModel.getSumOfOrderOrInvoices.observe(this) { sum ->
            handleProgressbarVisibility(false)
            // have multiple data
            val countSelectedItems = listOf(
                isInvoiceBuy,
                isInvoiceSale,
                isReturnOfSale,
                isWastage
            ).count { it }

            // Example: if buy and sale are both true, the count is 2 and the sum card is hidden.
            // With only sale true, the count is 1 and the sum can be shown.
            if (countSelectedItems > 1) {
                binding.cardSumResult.showOrGone(false)
                return@observe
            }

            // A sum of zero or less adds nothing and leaves the card as it already was.
            if (sum > 0.toDouble()) {
                val items: ArrayList<Double> = arrayListOf()
                items.add(sum)
                sumResult(items)
            }
        }
    }

    /**
     * Header items are added from index 8 (user) down to 0 (code), with the options column first.
     * setTableValues adds row values in exactly this order so that cells line up under their
     * titles.
     */
    override fun setHeaderTable(): DataTableHeader.Builder {
        val builder = DataTableHeader.Builder()
        val capPriceNo = getString(R.string.capPriceNo)
        val lbInvParty_cap = getString(R.string.lbInvParty_cap)
        val str_type_title = getString(R.string.str_type_title)
        val str_invoice_date = getString(R.string.str_invoice_date)
        val capSettlementDate = getString(R.string.capSettlementDate)
        val capTblStatus = getString(R.string.capTblStatus)
        val capTblNvcSum = getString(R.string.capTblNvcSum)
        val options = getString(R.string.str_options_title)
        val str_user_name = getString(R.string.str_user_name)
        // Example with the default preferences (3, 4 and 5 off): user 5 + sum 5 + party 5 + type 4
        // + code 4 gives 23. The options column is never counted.
        sumTitleWeight = 0
        if (prfs7)
            builder.item(options, 3)
        if (prfs8) {
            sumTitleWeight += 5
            builder.item(str_user_name, 5)
        }
        if (prfs6) {
            sumTitleWeight += 5
            builder.item(capTblNvcSum, sumPriceWeight)
        }
        if (prfs5) {
            sumTitleWeight += 5
            builder.item(capTblStatus, 5)
        }
        if (prfs4) {
            sumTitleWeight += 4
            builder.item(capSettlementDate, 4)
        }
        if (prfs3) {
            sumTitleWeight += 4
            builder.item(str_invoice_date, 4)
        }
        if (prfs2) {
            sumTitleWeight += 5
            builder.item(lbInvParty_cap, 5)
        }
        if (prfs1) {
            sumTitleWeight += 4
            builder.item(str_type_title, 4)
        }
        if (prfs0) {
            sumTitleWeight += 4
            builder.item(capPriceNo, 2)
        }

        // The column settings list is rebuilt from scratch on each call, in index order except
        // that user (8) comes before options (7). The status entry is added only for ALL_INVOICE,
        // matching the gate in prfs5, so other reports offer no toggle for it.
        reportColumnsSetting.clear()
        reportColumnsSetting.add(ReportColumnStatus(capPriceNo, reportPrefKeys[0], prfs0))
        reportColumnsSetting.add(ReportColumnStatus(str_type_title, reportPrefKeys[1], prfs1))
        reportColumnsSetting.add(ReportColumnStatus(lbInvParty_cap, reportPrefKeys[2], prfs2))
        reportColumnsSetting.add(ReportColumnStatus(str_invoice_date, reportPrefKeys[3], prfs3))
        reportColumnsSetting.add(ReportColumnStatus(capSettlementDate, reportPrefKeys[4], prfs4))
        if (invoiceReportType == InvoiceReportType.ALL_INVOICE.ordinal)
            reportColumnsSetting.add(ReportColumnStatus(capTblStatus, reportPrefKeys[5], prfs5))
        reportColumnsSetting.add(ReportColumnStatus(capTblNvcSum, reportPrefKeys[6], prfs6))
        reportColumnsSetting.add(ReportColumnStatus(str_user_name, reportPrefKeys[8], prfs8))
        reportColumnsSetting.add(ReportColumnStatus(options, reportPrefKeys[7], prfs7))

        return builder
    }

    /**
     * Produces one row per invoice, gated by the same preferences and in the same order as
     * setHeaderTable. Each getter is read again per row, so all rows reflect the current
     * preferences.
     */
    override fun setTableValues(): ArrayList<DataTableRow> {
        return invoices.map { invoice ->
            val builder = DataTableRow.Builder()

            if (prfs7)
                // The click lambda captures this row's invoice, so the popup always acts on the
                // invoice of the row that was tapped.
                builder.setButton(
                    null,
                    R.drawable.ic_more_vertical
                ) { view -> handleOptionMenu(view, invoice) }

            if (prfs8)
                builder.value(invoice.owner ?: "")

            if (prfs6)
                builder.value(invoice.finalprice.toStringThousandPoint())

            if (prfs5)
                // A null settled flag gets the same unsettled label as false.
                builder.value(
                    when (invoice.isInvoiceSettled) {
                        false -> "تسویه نشده"
                        true -> "تسویه شده"
                        else -> "تسویه نشده"
                    }
                )

            if (prfs4)
                // An empty formatted settlement date is shown as "---" so the cell is not blank.
                builder.value(DateUtils.getPersianSmartDate(invoice.settlementDate).ifEmpty { "---" })

            if (prfs3)
                builder.value(DateUtils.getPersianSmartDate(invoice.invoiceDate))

            if (prfs2)
                builder.value(invoice.partyTitle)

            if (prfs1)
                builder.value(InvoiceTypeDeterminer.getInvoiceType(invoice).persianTitle)

            if (prfs0)
                builder.value(invoice.code)

            builder.build()
        } as ArrayList<DataTableRow>
    }

    /**
     * Returns an empty list when the sum column is hidden. Otherwise, with the example above, it
     * returns [23, 5, hideTextViewStatus, hideTextViewStatus, hideTextViewStatus]: title width,
     * price width, then three cells marked hidden.
     */
    override fun setSumWeight(): List<Int> {
        val list = mutableListOf<Int>()

        if (prfs6) {
            list.add(sumTitleWeight)
            list.add(if (prfs6) sumPriceWeight else hideTextViewStatus)
            list.add(hideTextViewStatus)
            list.add(hideTextViewStatus)
            list.add(hideTextViewStatus)
        }

        return list
    }

    /**
     * Builds the per-row options popup. The details and print buttons are always visible; the
     * settle button's visibility depends on the report type, the invoice and the user's settings.
     */
    private fun handleOptionMenu(it: View, invoice: Invoice) {
        // check action must be show or disable
        val optionsBinding = ItemInvoiceReportMenuBinding.inflate(layoutInflater)
        // The final true makes the popup focusable, so it takes key events such as back.
        val popWindow =
            PopupWindow(
                optionsBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        popWindow.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_round_rectangle_white,
                null
            )
        )
        popWindow.elevation = DensityUtils.dpToPx(10).toFloat()
        UIUtils.setVisibleOrGone(optionsBinding.btnShowInvoiceDetails, true)
        UIUtils.setVisibleOrGone(optionsBinding.btnPrint, true)
        // Settle shows only in REMAIN_INVOICE for SALE invoices whose collector is empty or equals
        // the middle man code, and only when the user is a collector with receipt access. Example:
        // a buy invoice, or a sale invoice in ALL_INVOICE, hides it.
        var isVisibleSettleButton = true
        // visible or gone button SETTLE ?
        if (invoiceReportType == InvoiceReportType.REMAIN_INVOICE.ordinal && InvoiceTypeDeterminer.getInvoiceType(invoice) == InvoiceType.SALE) {
            if ((invoice.collector.isNullOrEmpty() || invoice.collector.equals(Settings.getMiddleManCode())) &&
                Settings.isCollector() && Settings.hasReceiptAccess()
            ) {
                isVisibleSettleButton = true
            } else
                isVisibleSettleButton = false
        } else
            isVisibleSettleButton = false
        UIUtils.setVisibleOrGone(optionsBinding.btnSettle, isVisibleSettleButton)
        optionsBinding.btnShowInvoiceDetails.setOnClickListener {
            val intent = Intent(this, InvoiceDetailReportActivity::class.java)
            // The invoice id is sent as a Long extra under INVOICE_ID.
            intent.putExtra("INVOICE_ID", invoice.id.toLong())
            startActivity(intent)
            popWindow.dismiss()
        }
        optionsBinding.btnPrint.setOnClickListener {
            printInvoice(invoice)
            popWindow.dismiss()
        }
        optionsBinding.btnSettle.setOnClickListener {
            // The popup is dismissed first, so it closes whether or not the settlement goes ahead.
            popWindow.dismiss()
            // find returns null when no TableName has this name. Only a TmpFacture match stops the
            // settlement here.
            val tbName = TableName.values().find { it.name == invoice.tableName }
            // for temp invoices when TmpFacture is , show error and stop
            if (tbName == TableName.TmpFacture) {
                Toast.makeText(
                    this, "امکان تسویه فاکتورهای آنلاین وجود ندارد",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            //------------------ refresh the invoice and compute the remaining credit to know whether it is settled ----------------
            invoice.refresh()
            // The invoice is refreshed first so that creditAmount and unconfirmedPayment are
            // current before the remaining credit is computed.
            val offlineSettlementsAmount =
                viewModel.getOfflineSettlementsAmount(invoice.code)
            // Example: credit 1,000,000 minus unconfirmed 300,000 minus offline settlements
            // 200,000 gives 500,000, which becomes remainPrice. A missing unconfirmed payment
            // counts as zero.
            val invoiceCredit = invoice.creditAmount -
                    (invoice.unconfirmedPayment ?: 0.toDouble()) -
                    offlineSettlementsAmount
            // Zero or negative credit means earlier payments already cover the invoice, so the
            // finance screen is not opened.
            if (invoiceCredit <= 0) {
                Toast.makeText(
                    this,
                    "این فاکتور قبلا تسویه شده است و در انتظار ارسال یا تایید می‌باشد",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Opens a receive settlement for this invoice with settlementId -1. The invoice id
            // falls back to -1 when the invoice has no server id.
            startActivity(
                FinanceActivity.getIntentInstance(
                    this,
                    selectedPartyFromListPage = invoice.party,
                    action = SettlementAction.FACTURE_SETTLEMENT,
                    settlementType = SettlementType.RECEIVE,
                    settlementId = -1,
                    remainPrice = invoiceCredit,
                    invoiceId = invoice.serverid ?: -1,
                    typeChar = invoice.typeChar
                )
            )
        }

        // The popup is anchored below the tapped row button, with no offset.
        popWindow.showAsDropDown(it, 0, 0)
    }

    /**
     * Builds a formatter from the invoice's id and the invoice itself, and starts printing with
     * argument 1.
     */
    private fun printInvoice(invoice: Invoice) {
        InvoiceReportFormatter(
            invoice.id,
            invoice
        ).startPrint(1)
    }
    //region SHOW OR HIDE COLUMNS -------------------------------------------------------------------------------------------------



    private val prfs0 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[0], true)

    /**
     * These getters read shared preferences on every access, so a changed toggle applies at the
     * next header or row build. Columns 0, 1, 2, 6, 7 and 8 default to visible.
     */
    private val prfs1 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[1], true)

    private val prfs2 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[2], true)

    /**
     * Invoice date, settlement date and status default to hidden until their preference is set.
     */
    private val prfs3 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[3], false)

    private val prfs4 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[4], false)

    /**
     * Status is also forced off outside ALL_INVOICE, even if its preference was saved as true in
     * another report type.
     */
    private val prfs5 get() = invoiceReportType == InvoiceReportType.ALL_INVOICE.ordinal &&
            GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[5], false)

    private val prfs6 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[6], true)

    private val prfs7 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[7], true)

    private val prfs8 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[8], true)
    //endregion
}
