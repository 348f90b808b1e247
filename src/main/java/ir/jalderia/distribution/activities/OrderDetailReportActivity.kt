/*
 * Shows the line items of orders as a configurable data table. onCreate reads the report filters
 * from the launching intent and builds an InvoiceOrderReportVM through an inline factory, with the
 * invoice flags off and the order flags taken from the intent. It then observes the view model's
 * detail stream. Each successful result replaces the stored rows and passes freshly built headers
 * and rows to setDataTable. Thirteen boolean preferences decide which columns appear, and the
 * header and row builders add columns in the same reversed order so each cell lines up with its
 * header.
 */
package ir.jalderia.distribution.activities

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
import ir.jalderia.distribution.reports.dataModel.InvoiceDetailItem
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import java.util.Date

class OrderDetailReportActivity : BaseReportActivity() {

    /**
     * Assigned in onCreate before handleObserve runs; getPrfs11 and getPrfs12 read it, so building
     * headers or rows before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: InvoiceOrderReportVM
    /**
     * Starts empty and is replaced as a whole on every Success state; setTableValues turns
     * whatever it holds into table rows.
     */
    private var orderDtls = listOf<InvoiceDetailItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the 13 preference keys that getPrfs0 to getPrfs12 read as reportPrefKeys[0] to
        // [12], so it must run before any column preference is read.
        createPrfsKeys(13, ReportSettingType.ORDER_DETAIL)
        // A missing extra falls back to the ALL_ORDERS ordinal, which is also the only value that
        // allows the status column to appear.
        val reportDetectIsGeneral =
            intent.getIntExtra("REPORT_DETECT_IS_GENERAL", SendOrderStatus.ALL_ORDERS.ordinal)
        // -1L stands for "no order id passed"; it is forwarded to the view model unchanged.
        val orderId = intent.getLongExtra("ORDER_ID", -1L)
        val reportBuy = intent.getBooleanExtra("REPORT_BUY", false)
        val reportSale = intent.getBooleanExtra("REPORT_SALE", false)
        // A missing extra yields null through the nullable cast, but an extra of another type
        // throws ClassCastException.
        val reportDateFrom = intent.getSerializableExtra("REPORT_DATE_FROM") as Date?
        val reportDateTo = intent.getSerializableExtra("REPORT_DATE_TO") as Date?
        val reportDeliveryDateFrom = intent.getSerializableExtra("REPORT_DELIVERY_DATE_FROM") as Date?
        val reportDeliveryDateTo = intent.getSerializableExtra("REPORT_DELIVERY_DATE_TO") as Date?
        val reportParty = intent.getSerializableExtra("REPORT_PARTY") as ArrayList<Party>?
        val reportArticle = intent.getSerializableExtra("REPORT_ARTICLE") as ArrayList<Article>?
        val reportUserCode = intent.getStringExtra("REPORT_USER_CODE")
        val reportOnlyFinalInvoices = intent.getBooleanExtra("REPORT_ONLY_FINAL_INVOICES", false)
        val reportInvoiceNumberFrom = intent.getStringExtra("REPORT_INVOICE_NUMBER_FROM")
        val reportInvoiceNumberTo = intent.getStringExtra("REPORT_INVOICE_NUMBER_TO")
        // The factory captures the local filter values; ViewModelProvider calls it only when no
        // InvoiceOrderReportVM exists yet for this activity, so a recreated activity keeps the
        // earlier instance.
        viewModel = ViewModelProvider(this, object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Rejects requests for any class that InvoiceOrderReportVM cannot be assigned to,
                // which keeps the unchecked cast below from producing a wrong type.
                if (!modelClass.isAssignableFrom(InvoiceOrderReportVM::class.java)) {
                    throw IllegalArgumentException("ViewModel class is not sub-type of InvoiceReportVM")
                }
                // Only order filters come from the intent: every invoice-type flag is false and
                // both settlement dates are null.
                return InvoiceOrderReportVM(
                    true, selectedInvoiceOrOrderId = orderId, isBuyInvoiceChecked = false, isSaleInvoiceChecked = false,
                    isWastageInvoiceChecked = false, isReturnFromSaleChecked = false, isSaleOrderChecked = reportSale, isBuyOrderChecked = reportBuy,
                    invoiceOrderStatus = reportDetectIsGeneral, selectedDateFrom = reportDateFrom, selectedDateTo = reportDateTo,
                    settlementDateFrom = null, settlementDateTo = null, deliveryDateFrom = reportDeliveryDateFrom, deliveryDateTo = reportDeliveryDateTo,
                    selectedParties = reportParty, selectedArticles = reportArticle, userCode = reportUserCode,
                    onlyFinalInvoices = reportOnlyFinalInvoices, invoiceNumberFrom = reportInvoiceNumberFrom, invoiceNumberTo = reportInvoiceNumberTo
                ) as T
            }
        }).get(InvoiceOrderReportVM::class.java)
        // Registered only after viewModel is assigned, because the observer reads it.
        handleObserve()
    }

    private fun handleObserve() {
        // Observing with the activity as lifecycle owner delivers states only while the activity
        // is active and drops the observer when it is destroyed.
        viewModel.getOrderOrInvoiceDetails.observe(this) { state ->
            when (state) {
                is DataState.Failure -> {
                    handleProgressbarVisibility(false)
                    // On failure the table keeps whatever rows it showed before and only a short
                    // toast is shown.
                    Toast.makeText(this, R.string.msg_fetching_report_failed, Toast.LENGTH_SHORT).show()
                }
                is DataState.Loading -> {
                    handleProgressbarVisibility(true)
                }
                is DataState.Success -> {
                    handleProgressbarVisibility(false)
                    // A success can still carry a network error flag, in which case the offline
                    // warning is shown alongside the data.
                    isShowOfflineWarning(viewModel.hasNetworkError())
                    // A Success state whose data is null throws NullPointerException here.
                    orderDtls = state.data!!
                    // setHeaderTable is evaluated first, so reportColumnsSetting is refilled
                    // before the rows are built.
                    setDataTable(setHeaderTable(), setTableValues())
                }
            }
        }
    }

    override fun setHeaderTable(): DataTableHeader.Builder {
        val builder = DataTableHeader.Builder()

        val orderNumber = getString(R.string.str_order_number_title)
        val colOrderDate = getString(R.string.str_order_date)
        val colDeliveryDate = getString(R.string.str_delivery_date)
        val colParty = getString(R.string.lbInvParty_cap)
        val colArticleNameCap = getString(R.string.articleTitle_cap)
        val colArticleCodeCap = getString(R.string.str_article_code)
        val colCount = getString(R.string.InvoiceDtlAmount_cap)
        val colUnit = getString(R.string.str_article_unit)
        val colPrice = getString(R.string.capPhi)
        val colDiscount = getString(R.string.label_per_discount)
        val colTotalPrice = getString(R.string.str_total_price)
        val colOrderTypeTitle = getString(R.string.str_order_type_title)
        val colStatus = getString(R.string.capTblStatus)

        // Header columns are added from the last column to the first
        if (getPrfs12())
            builder.item(colStatus, 5)
        if (getPrfs11())
            builder.item(colOrderTypeTitle, 4)
        if (getPrfs10())
            builder.item(colTotalPrice, 5)
        if (getPrfs9())
            builder.item(colDiscount, 4)
        if (getPrfs8())
            builder.item(colPrice, 4)
        if (getPrfs7())
            builder.item(colUnit, 3)
        if (getPrfs6())
            builder.item(colCount, 3)
        if (getPrfs5())
            builder.item(colArticleCodeCap, 4)
        if (getPrfs4())
            builder.item(colArticleNameCap, 5)
        if (getPrfs3())
            builder.item(colParty, 5)
        if (getPrfs2())
            builder.item(colDeliveryDate, 4)
        if (getPrfs1())
            builder.item(colOrderDate, 4)
        if (getPrfs0())
            builder.item(orderNumber, 3)

        // Cleared and refilled on every call so repeated successes do not pile up duplicate
        // entries. Unlike the builder, this list runs from column 0 to 12, and it holds 11 to 13
        // entries depending on the two view-model conditions below.
        reportColumnsSetting.clear()
        reportColumnsSetting.add(ReportColumnStatus(orderNumber, reportPrefKeys[0], getPrfs0()))
        reportColumnsSetting.add(ReportColumnStatus(colOrderDate, reportPrefKeys[1], getPrfs1()))
        reportColumnsSetting.add(ReportColumnStatus(colDeliveryDate, reportPrefKeys[2], getPrfs2()))
        reportColumnsSetting.add(ReportColumnStatus(colParty, reportPrefKeys[3], getPrfs3()))
        reportColumnsSetting.add(ReportColumnStatus(colArticleNameCap, reportPrefKeys[4], getPrfs4()))
        reportColumnsSetting.add(ReportColumnStatus(colArticleCodeCap, reportPrefKeys[5], getPrfs5()))
        reportColumnsSetting.add(ReportColumnStatus(colCount, reportPrefKeys[6], getPrfs6()))
        reportColumnsSetting.add(ReportColumnStatus(colUnit, reportPrefKeys[7], getPrfs7()))
        reportColumnsSetting.add(ReportColumnStatus(colPrice, reportPrefKeys[8], getPrfs8()))
        reportColumnsSetting.add(ReportColumnStatus(colDiscount, reportPrefKeys[9], getPrfs9()))
        reportColumnsSetting.add(ReportColumnStatus(colTotalPrice, reportPrefKeys[10], getPrfs10()))
        // Same condition that getPrfs11 checks, so the order-type column can be neither shown nor
        // offered in the settings without it.
        if (viewModel.isShowOrderStatusIntoDetail)
            reportColumnsSetting.add(ReportColumnStatus(colOrderTypeTitle, reportPrefKeys[11], getPrfs11()))
        // The status column is offered only when the report covers all orders, matching getPrfs12.
        if (viewModel.invoiceOrderStatus == SendOrderStatus.ALL_ORDERS.ordinal)
            reportColumnsSetting.add(ReportColumnStatus(colStatus, reportPrefKeys[12], getPrfs12()))
        return builder
    }

    /**
     * Each cell is added under the same getPrfs check and in the same order as setHeaderTable, so
     * every row has exactly as many cells as there are headers.
     */
    override fun setTableValues(): ArrayList<DataTableRow> {
        val data: ArrayList<DataTableRow> = ArrayList()
        for (row in orderDtls) {
            val dataBuilder = DataTableRow.Builder()
            if (getPrfs12())
                // A null order status becomes an empty cell instead of failing.
                dataBuilder.value(row.orderStatus?.asString(this) ?: "")
            if (getPrfs11())
                dataBuilder.value(row.orderType)
            if (getPrfs10())
                dataBuilder.value(row.totalPrice.toStringThousandPoint())
            if (getPrfs9())
                // discount.first is the amount and discount.second marks it as a percentage. A
                // pair holding (10, true) shows the formatted 10 followed by "%", while (10,
                // false) shows the formatted 10 alone.
                dataBuilder.value(row.discount.first.toStringThousandPoint() + if (row.discount.second) "%" else "")
            if (getPrfs8())
                dataBuilder.value(row.price.toStringThousandPoint())
            if (getPrfs7())
                dataBuilder.value(row.unitName)
            if (getPrfs6())
                dataBuilder.value(row.count.toStringThousandPoint())
            if (getPrfs5())
                dataBuilder.value(row.articleCode)
            if (getPrfs4())
                dataBuilder.value(row.articleName)
            if (getPrfs3())
                dataBuilder.value(row.partyName)
            if (getPrfs2())
                dataBuilder.value(row.deliveryDate)
            if (getPrfs1())
                dataBuilder.value(row.orderDate)
            if (getPrfs0())
                dataBuilder.value(row.invoiceNumber)
            data.add(dataBuilder.build())
        }
        return data
    }

    /**
     * Returns no weights, so this report defines no summed columns.
     */
    override fun setSumWeight(): List<Int> = ArrayList()

    /**
     * Each getter reads preferences on every call, so one row triggers up to 13 reads. Only
     * columns 0, 3, 4, 6 and 10 default to visible.
     */
    private fun getPrfs0(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[0], true)
    private fun getPrfs1(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[1], false)
    private fun getPrfs2(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[2], false)
    private fun getPrfs3(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[3], true)
    private fun getPrfs4(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[4], true)
    private fun getPrfs5(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[5], false)
    private fun getPrfs6(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[6], true)
    private fun getPrfs7(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[7], false)
    private fun getPrfs8(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[8], false)
    private fun getPrfs9(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[9], false)
    private fun getPrfs10(): Boolean = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[10], true)
    /**
     * Visible only when the view model enables order status in details and the stored preference
     * is true.
     */
    private fun getPrfs11(): Boolean = viewModel.isShowOrderStatusIntoDetail && GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[11], false)
    /**
     * Visible only when invoiceOrderStatus is the ALL_ORDERS ordinal and the stored preference is
     * true. Any other status hides the column whatever the preference says.
     */
    private fun getPrfs12(): Boolean = viewModel.invoiceOrderStatus == SendOrderStatus.ALL_ORDERS.ordinal && GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[12], false)

}
