/*
 * Shows a settlement (receipt/payment) report as a data table whose twelve columns are each
 * switched on or off by a stored boolean preference. onCreate reads the filters from the intent,
 * builds FinancialReportVM through a factory, and observes its settlement stream. On success it
 * stores the list and rebuilds the table from setHeaderTable and setTableValues. Both methods add
 * columns from index 11 down to 0, so a cell lines up with its header only while both test the
 * same flags in the same order. Rows with a cheque amount open an options popup, and the others
 * print directly.
 */
package ir.jalderia.distribution.activities.finance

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
import ir.jalderia.distribution.activities.BaseReportActivity
import ir.jalderia.distribution.activities.cheques.ChequesListActivity
import ir.jalderia.distribution.databinding.ItemChequeReportMenuBinding
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementItem
import ir.jalderia.distribution.enums.ReportSettingType
import ir.jalderia.distribution.enums.SettlementState
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distribution.reports.SettlementFormatter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.distributionrestaurantlibrary.utils.toSafeDouble
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import java.util.ArrayList
import java.util.Date

class FinancialReportActivity : BaseReportActivity() {
    /**
     * Stays empty until the first Success arrives, so setTableValues before then returns no rows.
     */
    private var settlementList : List<SettlementItem> = emptyList()
    /**
     * Read from the intent in onCreate, passed to the view model, and used by setHeaderTable to
     * pick the title of column 1.
     */
    var isPartyFinanceType = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any prfsN getter reads reportPrefKeys. The count 12 matches indices
        // 0..11 used by the getters and by the column settings below.
        createPrfsKeys(12,ReportSettingType.FINANCIAL)
        val isReceipt = intent.getBooleanExtra("REPORT_FINANCIAL_IS_RECEIPT", false)
        val isPayment = intent.getBooleanExtra("REPORT_FINANCIAL_IS_PAYMENT", false)
        isPartyFinanceType = intent.getBooleanExtra("IS_PARTY_FINANCE_TYPE",false)
        // Both dates are cast to a nullable type, so a missing extra becomes null rather than
        // failing.
        val dateFrom=intent.getSerializableExtra("REPORT_CHEQUE_DATE_FROM_KEY") as Date?
        val dateTo=intent.getSerializableExtra("REPORT_CHEQUE_DATE_UNTIL_KEY") as Date?
        val selectedParties = intent.getSerializableExtra("REPORT_PARTY_LIST_KEY") as MutableSet<Party>
        // Both sets are cast to non-null types, so the caller must supply these extras.
        val selectedAccounts = intent.getSerializableExtra("REPORT_ACCOUNT_LIST_KEY") as MutableSet<Account>
        // The factory captures the local filter values. The provider calls it only when no
        // FinancialReportVM exists yet for this activity, so after a configuration change the
        // existing model and its original filters are reused.
        val vm=ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Any other requested class falls through to the exception.
                if(modelClass.isAssignableFrom(FinancialReportVM::class.java))
                    return FinancialReportVM(selectedParties,selectedAccounts,isReceipt,isPayment,isPartyFinanceType,dateFrom,dateTo) as T
                throw IllegalArgumentException("Unknown ViewModel Class")
            }
        })[FinancialReportVM::class.java]
        // Each emission moves the progress bar; only Success touches the table.
        vm.getSettlements.observe(this){
            when(it){
                is DataState.Success -> {
                    handleProgressbarVisibility(false)
                    isShowOfflineWarning(vm.hasNetworkError())
                    // Assumes a Success always carries non-null data; a null here throws.
                    settlementList=it.data!!
                    // The header is built first, which also refills reportColumnsSetting before
                    // the rows are produced.
                    setDataTable(setHeaderTable(),setTableValues())
                }
                is DataState.Failure -> {handleProgressbarVisibility(false); Toast.makeText(this,R.string.msg_fetching_report_failed,Toast.LENGTH_SHORT).show() }
                is DataState.Loading -> { handleProgressbarVisibility(true) }
            }
        }
    }

    /**
     * Adds only the enabled columns, as title plus width weight, from index 11 down to 0. With the
     * default flags (0, 1, 2, 3, 6 and 11 on), it adds options, final price, date, type,
     * party/name and settlement number, with weights 3+4+4+3+5+3 = 22.
     */
    override fun setHeaderTable(): DataTableHeader.Builder {
        val builder = DataTableHeader.Builder()
        val settlementNoTitle: String=getString(R.string.str_settlement_no)
        val partyOrNameTitle: String=getString(if(isPartyFinanceType) R.string.lbInvParty_cap else R.string.headingName)
        val typeTitle: String=getString(R.string.str_type_title)
        val dateTitle: String=getString(R.string.str_date_title)
        val totalAmountTitle: String=getString(R.string.str_total_amount_title)
        val discountTitle: String=getString(R.string.label_discount)
        val finalPriceTitle: String=getString(R.string.final_price_label)
        val inCashTitle: String=getString(R.string.inCash)
        val inPosTitle: String=getString(R.string.inPOS)
        val chequeTitle: String=getString(R.string.lblCheque)
        val statusTitle: String=getString(R.string.capTblStatus)
        val optionsTitle: String=getString(R.string.str_options_title)
        if (prfs11) builder.item(optionsTitle,3)
        if (prfs10) builder.item(statusTitle,4)
        if (prfs9) builder.item(chequeTitle,4)
        if (prfs8) builder.item(inPosTitle,4)
        if (prfs7) builder.item(inCashTitle,4)
        if (prfs6) builder.item(finalPriceTitle,4)
        if (prfs5) builder.item(discountTitle,4)
        if (prfs4) builder.item(totalAmountTitle,4)
        if (prfs3) builder.item(dateTitle,4)
        if (prfs2) builder.item(typeTitle,3)
        if (prfs1) builder.item(partyOrNameTitle,5)
        if (prfs0) builder.item(settlementNoTitle,3)
        // Rebuilt on every call, in natural order 0..11, for all twelve columns whether visible or
        // not, so the settings list always holds 12 entries tied to reportPrefKeys by index.
        reportColumnsSetting.clear()
        reportColumnsSetting.add(ReportColumnStatus(settlementNoTitle,reportPrefKeys[0],prfs0))
        reportColumnsSetting.add(ReportColumnStatus(partyOrNameTitle,reportPrefKeys[1],prfs1))
        reportColumnsSetting.add(ReportColumnStatus(typeTitle,reportPrefKeys[2],prfs2))
        reportColumnsSetting.add(ReportColumnStatus(dateTitle,reportPrefKeys[3],prfs3))
        reportColumnsSetting.add(ReportColumnStatus(totalAmountTitle,reportPrefKeys[4],prfs4))
        reportColumnsSetting.add(ReportColumnStatus(discountTitle,reportPrefKeys[5],prfs5))
        reportColumnsSetting.add(ReportColumnStatus(finalPriceTitle,reportPrefKeys[6],prfs6))
        reportColumnsSetting.add(ReportColumnStatus(inCashTitle,reportPrefKeys[7],prfs7))
        reportColumnsSetting.add(ReportColumnStatus(inPosTitle,reportPrefKeys[8],prfs8))
        reportColumnsSetting.add(ReportColumnStatus(chequeTitle,reportPrefKeys[9],prfs9))
        reportColumnsSetting.add(ReportColumnStatus(statusTitle,reportPrefKeys[10],prfs10))
        reportColumnsSetting.add(ReportColumnStatus(optionsTitle,reportPrefKeys[11],prfs11))
        return builder
    }

    /**
     * Builds one row per settlement. Cells are added in the same descending flag order as
     * setHeaderTable so each cell matches its header.
     */
    override fun setTableValues(): ArrayList<DataTableRow> {
        val tableRows: ArrayList<DataTableRow> = ArrayList()
        for (item in settlementList) {
            val builder: DataTableRow.Builder = DataTableRow.Builder()

            if (prfs11) {
                // A positive cheque amount decides both the icon and what a click does.
                val hasCheque = item.chequePrice.toDouble() > 0
                builder.setButton(null,if (hasCheque) R.drawable.ic_more_vertical else R.drawable.ic_print){
                    // Without a cheque the button prints at once; with one it opens the popup
                    // anchored to the clicked view.
                    if (!hasCheque) printSettlement(item.id)
                    else handleOptionMenu(it,item)
                }
            }

            // Only CONFIRM and ONLINE ordinals are matched; any other state value is shown with
            // the OFFLINE title.
            if (prfs10) {
                val state = item.state
                builder.value(
                        if (state == SettlementState.CONFIRM.ordinal) SettlementState.CONFIRM.persianTitle
                        else if (state == SettlementState.ONLINE.ordinal) SettlementState.ONLINE.persianTitle
                        else SettlementState.OFFLINE.persianTitle
                )
            }

            if (prfs9) {
                builder.value(item.chequePrice.toDouble().toStringThousandPoint())
            }

            if (prfs8) {
                builder.value(item.posPrice.toDouble().toStringThousandPoint())
            }

            if (prfs7) {
                builder.value(item.cashPrice.toDouble().toStringThousandPoint())
            }

            if (prfs6) {
                // Final price is computed here rather than stored, e.g. total 1500 and discount
                // 200 give 1300.
                val finalPrice = item.totalAmount.toSafeDouble() - item.discount.toSafeDouble()
                builder.value(finalPrice.toStringThousandPoint())
            }

            if (prfs5) {
                builder.value(item.discount.toSafeDouble().toStringThousandPoint())
            }

            if (prfs4) {
                builder.value(item.totalAmount.toSafeDouble().toStringThousandPoint())
            }

            if (prfs3) {
                // The date is shown as the item holds it, with no formatting.
                builder.value(item.date)
            }

            if (prfs2) {
                // The type title is resolved against this activity's context.
                builder.value(item.settlementType.persianTitle.asString(this))
            }

            if (prfs1) {
                // Party name and number pass through asNullSafe before being shown.
                builder.value(item.partyName.asNullSafe())
            }

            if (prfs0) {
                builder.value(item.number.asNullSafe())
            }


            // Every settlement yields a row, even when all flags are off and the row has no cells.
            tableRows.add(builder.build())
        }
        return tableRows
    }
    /**
     * Returns no weights, so this report defines no sum columns.
     */
    override fun setSumWeight(): List<Int> {
        return ArrayList()
    }

    /**
     * Reloads the settlement from the database by id instead of printing the list item, then hands
     * it to the formatter with the argument 1.
     */
    fun printSettlement(settlementItemId: Long){
        SettlementFormatter(DB.settlementDao.load(settlementItemId)).startPrint(1)
    }
    /**
     * Inflates a fresh popup for each click. The last constructor argument makes it focusable, so
     * touching outside dismisses it.
     */
    fun handleOptionMenu(view: View, settlementItem: SettlementItem){
        val binding = ItemChequeReportMenuBinding.inflate(layoutInflater)
        val window = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        )
        //Set background drawable
        window.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_round_rectangle_white, null))
        //Set elevation
        window.elevation = DensityUtils.dpToPx(10).toFloat()
        // Both menu buttons are always made visible here.
        UIUtils.setVisibleOrGone(
            binding.btnShowChequeDetails,
            true
        )
        UIUtils.setVisibleOrGone(
            binding.btnPrint,
            true
        )
        binding.btnShowChequeDetails.setOnClickListener {
            // Passes this settlement's cheque list to the cheque list screen, then closes the
            // popup.
            startActivity(ChequesListActivity.getIntent(this,0.0,0.0,settlementItem.chequeList,-1L,-1L,true))
            window.dismiss()
        }
        binding.btnPrint.setOnClickListener {
            // Prints the same way as the direct button path, then closes the popup.
            printSettlement(settlementItem.id)
            window.dismiss()
        }
        // Shown just below the clicked button with no offset.
        window.showAsDropDown(view, 0, 0)
    }
    /**
     * Each flag is read from shared preferences on every access, so the header and rows use
     * whatever is stored at the moment they run. Flags 0, 1, 2, 3, 6 and 11 default to true, and
     * the rest default to false.
     */
    private val prfs0: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[0], true)
    private val prfs1: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[1], true)
    private val prfs2: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[2], true)
    private val prfs3: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[3], true)
    private val prfs4: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[4], false)
    private val prfs5: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[5], false)
    private val prfs6: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[6], true)
    private val prfs7: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[7], false)
    private val prfs8: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[8], false)
    private val prfs9: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[9], false)
    private val prfs10: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[10], false)
    private val prfs11: Boolean
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[11], true)
}
