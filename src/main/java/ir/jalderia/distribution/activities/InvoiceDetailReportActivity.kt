/*
 * Shows a per-line invoice detail report as a table whose visible columns come from twelve boolean
 * preferences. onCreate reads the filter extras from the launching intent, builds an
 * InvoiceOrderReportVM through a custom factory and observes its detail stream. On success it
 * stores the items in invDetails and passes setDataTable the header from setHeaderTable and the
 * rows from setTableValues. Both builders check the same prfs flags in the same sequence, so each
 * cell lands under its header. setHeaderTable must run before setSumWeight because it recomputes
 * sumTitleWeight, which the sum row reads.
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
import ir.jalderia.distribution.enums.SendInvoiceStatus
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distribution.reports.dataModel.InvoiceDetailItem
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPointWithoutRound
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import java.util.ArrayList
import java.util.Date

class InvoiceDetailReportActivity : BaseReportActivity() {

    /**
     * Width of the tax column in the header, and the width of the value cell that setSumWeight
     * puts in the sum row.
     */
    private val sumPriceWeight = 5
    /**
     * Total width of every visible header column except tax, recomputed from zero by each
     * setHeaderTable call. With the default preferences (user, total price, price, amount,
     * article, invoice number and row shown), it comes to 5+4+4+4+4+3+4 = 28.
     */
    private var sumTitleWeight = 0
    /**
     * Items from the last successful load. The list is empty until then, so setTableValues yields
     * no rows before data arrives.
     */
    private var invDetails = listOf<InvoiceDetailItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses 12 because the prfs getters and setHeaderTable read reportPrefKeys at indexes 0
        // through 11.
        createPrfsKeys(12, ReportSettingType.INVOICE_DETAIL)
        handleMenuVisibility()
        handlePrintMenu()

        //region fetch params
        val invoiceId = intent.getLongExtra("INVOICE_ID", -1)
        // Missing extras take defaults: each invoice-type flag becomes true, the invoice id -1,
        // the only-final filter false, and the string filters null.
        val isReportBuy = intent.getBooleanExtra("REPORT_BUY", true)
        val isReportSale = intent.getBooleanExtra("REPORT_SALE", true)
        val isReportReturnSale = intent.getBooleanExtra("REPORT_RETURN_OF_SALE", true)
        val isReportWastage = intent.getBooleanExtra("REPORT_WASTAGE", true)
        val userCode = intent.getStringExtra("REPORT_USER_CODE")
        val onlyFinalInvoices = intent.getBooleanExtra("REPORT_ONLY_FINAL_INVOICES", false)
        val invoiceNoFrom = intent.getStringExtra("REPORT_INVOICE_NUMBER_FROM")
        val invoiceNoTo = intent.getStringExtra("REPORT_INVOICE_NUMBER_TO")
        // The serializable extras are cast to nullable types, so an absent extra yields null
        // rather than a cast failure.
        val dateFrom = intent.getSerializableExtra("REPORT_DATE_FROM") as Date?
        val dateTo = intent.getSerializableExtra("REPORT_DATE_TO") as Date?
        val selectedParties = intent.getSerializableExtra("REPORT_PARTY") as ArrayList<Party>?
        val selectedArticles = intent.getSerializableExtra("REPORT_ARTICLE") as ArrayList<Article>?
        //endregion

        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // ViewModelProvider calls this factory only when no instance exists for this
                // activity yet, so a recreated activity reuses the view model it already loaded.
                // The factory builds only InvoiceOrderReportVM, passing the intent filters by
                // position.
                if (modelClass.isAssignableFrom(InvoiceOrderReportVM::class.java))
                    return InvoiceOrderReportVM(
                        true,
                        invoiceId,
                        isReportBuy,
                        isReportSale,
                        isReportWastage,
                        isReportReturnSale,
                        false,
                        false,
                        SendInvoiceStatus.REPORT_ALL.ordinal,
                        dateFrom,
                        dateTo,
                        null,
                        null,
                        null,
                        null,
                        selectedParties,
                        selectedArticles,
                        userCode,
                        onlyFinalInvoices,
                        invoiceNoFrom,
                        invoiceNoTo
                    ) as T
                else
                    throw IllegalArgumentException("ViewModel class is not sub-type of InvoiceReportVM")
            }
        }

        val vm = ViewModelProvider(this, factory)[InvoiceOrderReportVM::class.java]
        // Every emitted state drives the progress bar, but only Success replaces the table.
        vm.getOrderOrInvoiceDetails.observe(this@InvoiceDetailReportActivity) {
            if (it is DataState.Failure) {
                handleProgressbarVisibility(false)
                Toast.makeText(this, R.string.msg_fetching_report_failed, Toast.LENGTH_SHORT).show()
            } else if (it is DataState.Loading) {
                handleProgressbarVisibility(true)
            } else if (it is DataState.Success<*>) {
                handleProgressbarVisibility(false)
                // Each successful result also shows or hides the offline warning, based on the
                // view model's network-error flag.
                isShowOfflineWarning(vm.hasNetworkError())
                // The !! throws if a Success state carries null data.
                invDetails = it.data!! as List<InvoiceDetailItem>
                // Arguments are evaluated left to right, so setHeaderTable refreshes
                // sumTitleWeight and reportColumnsSetting before the rows are built.
                setDataTable(setHeaderTable(), setTableValues())
            }
        }
    }


    /**
     * Adds one header item for each enabled column, in the same sequence that setTableValues
     * writes cells. It sums the widths of all columns except tax into sumTitleWeight. It then
     * rebuilds reportColumnsSetting with all twelve columns, whether shown or hidden.
     */
    override fun setHeaderTable(): DataTableHeader.Builder {
        val formatHeaderTableColumn = DataTableHeader.Builder()
        val strInvNumInvDtl = getString(R.string.InvoiceDtlRow_cap)
        val strInvoiceNumber = getString(R.string.lbInvNo_cap)
        val strArticleCode = getString(R.string.str_article_code)
        val TaxTitle = getString(R.string.sum_tax_title)
        val DiscountTitle = getString(R.string.label_per_discount)
        val ArticleTitle = getString(R.string.articleTitle_cap)
        val AmountTitle = getString(R.string.label_amount)
        val UnitTitle = getString(R.string.str_article_unit)
        val PriceTitle = getString(R.string.str_article_price)
        val TotalPriceTitle = getString(R.string.str_total_price)
        val PartyTitle = getString(R.string.lbInvParty_cap)
        val invUserName = getString(R.string.str_user_name)

        // Reset here so that repeated calls, such as one after a reload, do not keep adding
        // widths.
        sumTitleWeight = 0
        if(prfs11)formatHeaderTableColumn.item(
            invUserName,
            5
        ).also { sumTitleWeight += 5 }
        if(prfs7)formatHeaderTableColumn.item(
            PartyTitle,
            4
        ).also { sumTitleWeight += 4 }
        if(prfs10)formatHeaderTableColumn.item(
            TotalPriceTitle,
            4
        ).also { sumTitleWeight += 4 }
        if(prfs5)formatHeaderTableColumn.item(
            PriceTitle,
            4
        ).also { sumTitleWeight += 4 }
        if(prfs4)formatHeaderTableColumn.item(
            UnitTitle,
            5
        ).also { sumTitleWeight += 5 }
        if(prfs3)formatHeaderTableColumn.item(
            AmountTitle,
            4
        ).also { sumTitleWeight += 4 }
        if(prfs2)formatHeaderTableColumn.item(
            ArticleTitle,
            4
        ).also { sumTitleWeight += 4 }
        if(prfs8)formatHeaderTableColumn.item(
            DiscountTitle,
            4
        ).also { sumTitleWeight += 4 }
        // Tax is left out of sumTitleWeight, and setSumWeight adds its width separately as the
        // second sum-row weight.
        if(prfs6)formatHeaderTableColumn.item(
            TaxTitle,
            sumPriceWeight
        )
        if(prfs9)formatHeaderTableColumn.item(
            strArticleCode,
            4
        ).also { sumTitleWeight += 4 }
        if(prfs1)formatHeaderTableColumn.item(
            strInvoiceNumber,
            3
        ).also { sumTitleWeight += 3 }
        if(prfs0)formatHeaderTableColumn.item(
            strInvNumInvDtl,
            4
        ).also { sumTitleWeight += 4 }


        // Cleared first so that each rebuild lists every column exactly once. This list follows
        // its own order and records each column's title, preference key and current flag.
        reportColumnsSetting.clear()
        reportColumnsSetting.add(
            ReportColumnStatus(
                strInvNumInvDtl,
                reportPrefKeys[0],
                prfs0
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                AmountTitle,
                reportPrefKeys[3],
                prfs3
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                strInvoiceNumber,
                reportPrefKeys[1],
                prfs1
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                UnitTitle,
                reportPrefKeys[4],
                prfs4
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                strArticleCode,
                reportPrefKeys[9],
                prfs9
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                PriceTitle,
                reportPrefKeys[5],
                prfs5
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                DiscountTitle,
                reportPrefKeys[8],
                prfs8
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                TotalPriceTitle,
                reportPrefKeys[10],
                prfs10
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                TaxTitle,
                reportPrefKeys[6],
                prfs6
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                PartyTitle,
                reportPrefKeys[7],
                prfs7
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                ArticleTitle,
                reportPrefKeys[2],
                prfs2
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                invUserName,
                reportPrefKeys[11],
                prfs11
            )
        )

        return formatHeaderTableColumn
    }

    /**
     * Builds one row per loaded item, adding a cell for each enabled flag in the same sequence as
     * setHeaderTable so that cells line up with headers.
     */
    override fun setTableValues(): ArrayList<DataTableRow> {
        val rows = ArrayList<DataTableRow>()
        invDetails.forEach { inv ->
            val builder = DataTableRow.Builder()
            // A null owner becomes an empty cell, which keeps the row's cell count equal to the
            // header's.
            if (prfs11)builder.value(inv.owner ?: "")
            if (prfs7)builder.value(inv.partyName)
            if (prfs10)builder.value(inv.totalPrice.toStringThousandPoint())
            if (prfs5)builder.value(inv.price.toStringThousandPoint())
            if (prfs4)builder.value(inv.unitName)
            if (prfs3)builder.value(inv.count.toStringThousandPointWithoutRound())
            if (prfs2)builder.value(inv.articleName)
            // discount is a pair whose first value is formatted; a trailing % is added only when
            // second is true, so a pair (x, true) shows x followed by %.
            if (prfs8)builder.value(inv.discount.first.toStringThousandPoint() + if (inv.discount.second) "%" else "")
            if (prfs6)builder.value(inv.sumTax.toStringThousandPoint())
            if (prfs9)builder.value(inv.articleCode)
            if (prfs1)builder.value(inv.invoiceNumber)
            if (prfs0)builder.value(inv.rowNumber.toString())

            rows.add(builder.build())
        }
        return rows
    }

    /**
     * Returns sum-row widths only while the tax column is shown: sumTitleWeight, then
     * sumPriceWeight, then three hideTextViewStatus entries. With tax off, the list is empty. It
     * depends on the sumTitleWeight left by the latest setHeaderTable call, so default columns
     * plus tax give 28 and 5 followed by the three hidden entries.
     */
    override fun setSumWeight(): List<Int> {
        val weights = ArrayList<Int>()
        if (prfs6) {
            weights.add(sumTitleWeight)
            weights.add(if (prfs6) sumPriceWeight else hideTextViewStatus)
            weights.add(hideTextViewStatus)
            weights.add(hideTextViewStatus)
            weights.add(hideTextViewStatus)
        }
        return weights
    }

    /**
     * Each getter re-reads SharedPreferences on every access, so a changed column setting takes
     * effect at the next header and row rebuild. The defaults keep columns 0, 1, 2, 3, 5, 10 and
     * 11 visible when a key is unset.
     */
    private val prfs0 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[0], true)
    private val prfs1 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[1], true)
    private val prfs2 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[2], true)
    private val prfs3 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[3], true)
    private val prfs4 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[4], false)
    private val prfs5 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[5], true)
    private val prfs6 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[6], false)
    private val prfs7 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[7], false)
    private val prfs8 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[8], false)
    private val prfs9 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[9], false)
    private val prfs10 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[10], true)
    private val prfs11 get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[11], true)

}
