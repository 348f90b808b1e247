/*
 * Shows a party's moein (ledger) report as a right-to-left data table. It reads the party code,
 * date range and flags from its launch Intent, builds a MoienReportViewModel with them, and reacts
 * to the LiveData states for loading, failure and success. On success it rebuilds the header, the
 * rows and the sum-row weights. The same nine preference-backed flags (getPrfs0 to getPrfs8) drive
 * all three, so column order and visibility stay in step between them.
 */
package ir.jalderia.distribution.activities

import android.content.Context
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
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoien
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.util.Date

/**
 * A column is shown only when its flag is on. The count and price columns also need hasDetails.
 */
class MoeinReportActivity : BaseReportActivity() {
    private lateinit var viewModel: MoienReportViewModel
    private var hasDiscountDeduction = false
    private var hasDetails = false
    private var partyCode: String? = null
    private var fromDate: Date? = null
    private var toDate: Date? = null
    /**
     * Combined width of the row-number column and the visible non-money columns, used by the sum
     * row's title cell. It is recomputed in setHeaderTable.
     */
    private var sumTitleWeight: Int = 0

    /**
     * Relative layout weights of the table columns. The same values are reused for the header, the
     * rows and the sum row so their cells line up.
     */
    private var rowWeight: Int = 2
    private var dateWeight: Int = 4
    private var numberWeight: Int = 4
    private var detailWeight: Int = 6
    private var detailCountWeight: Int = 3
    private var priceWeight: Int = 4
    private var debtorWeight: Int = 4
    private var creditorWeight: Int = 4
    private var remainWeight: Int = 4
    private var resultWeight: Int = 3


    /**
     * Rows from the latest successful load. Until then it stays empty, so setTableValues produces
     * no rows.
     */
    private var partyMoienList: List<PartyMoien> = emptyList()

    companion object {
        const val HAS_DETAIL_KEY = "HAS_DETAIL_KEY"
        const val PARTY_CODE_KEY = "PARTY_CODE_KEY"
        const val FROM_DATE_KEY = "FROM_DATE_KEY"
        const val TO_DATE_KEY = "TO_DATE_KEY"
        const val HAS_DISCOUNT_DEDUCTION_KEY = "HAS_DISCOUNT_DEDUCTION_KEY"
        const val SHOW_PREVIOUS_REMAIN_KEY = "SHOW_PREVIOUS_REMAIN_KEY"

        // Builds the launch Intent. The dates travel as Serializable extras and are read back with
        // getSerializableExtra in onCreate.
        fun getIntent(
            context: Context,
            partyCode: String?,
            fromDate: Date?,
            toDate: Date?,
            hasDiscountDeduction: Boolean,
            showPreviousRemain: Boolean,
            hasDetails: Boolean
        ): Intent {
            return Intent(context, MoeinReportActivity::class.java).apply {
                putExtra(HAS_DETAIL_KEY, hasDetails)
                putExtra(PARTY_CODE_KEY, partyCode)
                putExtra(FROM_DATE_KEY, fromDate)
                putExtra(TO_DATE_KEY, toDate)
                putExtra(SHOW_PREVIOUS_REMAIN_KEY, showPreviousRemain)
                putExtra(HAS_DISCOUNT_DEDUCTION_KEY, hasDiscountDeduction)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates nine preference keys, one for each column flag read by getPrfs0 to getPrfs8
        // through reportPrefKeys[0..8].
        createPrfsKeys(9, ReportSettingType.MOEIN)

        hasDetails = intent.getBooleanExtra(HAS_DETAIL_KEY, false)
        hasDiscountDeduction = intent.getBooleanExtra(HAS_DISCOUNT_DEDUCTION_KEY, false)
        partyCode = intent.getStringExtra(PARTY_CODE_KEY)
        fromDate = intent.getSerializableExtra(FROM_DATE_KEY) as Date?
        toDate = intent.getSerializableExtra(TO_DATE_KEY) as Date?

        viewModel = ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =

                    if (modelClass.isAssignableFrom(MoienReportViewModel::class.java)) {
                        // PARTY_CODE_KEY must be present in the Intent; a null party code throws
                        // here when the ViewModel is first created.
                        MoienReportViewModel(
                            partyCode = partyCode!!,
                            fromDate = fromDate,
                            toDate = toDate,
                            hasDiscountDeduction = hasDiscountDeduction,
                            intent.getBooleanExtra(SHOW_PREVIOUS_REMAIN_KEY, false),
                            hasDetails = hasDetails
                        ) as T
                    } else {
                        throw IllegalArgumentException("Unknown ViewModel Instance")

                    }
            }).get(MoienReportViewModel::class.java)

        setObservers()
    }

    private fun setObservers() {
        // Loading shows the progress bar, and Failure hides it and shows a toast. Success hides
        // it, stores the rows and redraws the whole table.
        viewModel.moienList.observe(this,
            { dataState ->
                if (dataState is DataState.Loading) {
                    handleProgressbarVisibility(true)
                } else if (dataState is DataState.Failure) {
                    handleProgressbarVisibility(false)
                    Toast.makeText(this, R.string.moeinError, Toast.LENGTH_SHORT)
                        .show()
                } else if (dataState is DataState.Success) {
                    handleProgressbarVisibility(false)
                    isShowOfflineWarning(viewModel.hasNetworkError())
                    // A Success state is expected to carry non-null data; a null list throws.
                    partyMoienList = dataState.data!!
                    setDataTable(setHeaderTable(), setTableValues())
                }
            })

        viewModel.moienSumResults.observe(
            this,
            {
                sumResult(it)
            }
        )
    }

    override fun setHeaderTable(): DataTableHeader.Builder {
        // Starts from the row-number width. Each visible non-money column below adds its own
        // weight. Example with hasDetails false and no saved preferences: date (4) and description
        // (6) are on, and number, count and price are off, giving 2 + 4 + 6 = 12.
        sumTitleWeight = rowWeight
        val headerBuilder = DataTableHeader.Builder()

        val strDate = getString(R.string.label_date)
        // With details the number column holds invoice numbers, otherwise document codes, which
        // matches the value chosen in setTableValues.
        val strSanadNumber =
            if (hasDetails) getString(R.string.capPriceNo)
            else getString(R.string.str_sanad_number)
        val strDescription = getString(R.string.str_description_title)
        val strCount = getString(R.string.label_amount)
        val strPrice = getString(R.string.str_unit_price)
        val strDebtor = getString(R.string.str_debtor_title)
        val strCreditor = getString(R.string.str_creditor_title)
        val strRemaining = getString(R.string.str_moein_remaining)
        val strResult = getString(R.string.str_detect_title)

        // Columns are added from the last one to the first (right-to-left table)
        if (getPrfs8()) headerBuilder.item(strResult, resultWeight)
        if (getPrfs7()) headerBuilder.item(strRemaining, remainWeight)
        if (getPrfs6()) headerBuilder.item(strCreditor, creditorWeight)
        if (getPrfs5()) headerBuilder.item(strDebtor, debtorWeight)
        if (getPrfs4()) {
            headerBuilder.item(strPrice, priceWeight)
            sumTitleWeight += priceWeight
        }
        if (getPrfs3()) {
            headerBuilder.item(strCount, detailCountWeight)
            sumTitleWeight += detailCountWeight
        }
        if (getPrfs2()) {
            headerBuilder.item(strDescription, detailWeight)
            sumTitleWeight += detailWeight
        }
        if (getPrfs1()) {
            headerBuilder.item(strSanadNumber, numberWeight)
            sumTitleWeight += numberWeight
        }
        if (getPrfs0()) {
            headerBuilder.item(strDate, dateWeight)
            sumTitleWeight += dateWeight
        }

        // The row-number column is added last, so it is always shown at the far (left) end of the
        // right-to-left table.
        headerBuilder.item("ردیف", rowWeight)

        // Rebuilds the list of toggleable columns on every header build. Each entry pairs a label
        // with its preference key and current state.
        reportColumnsSetting.clear()
        reportColumnsSetting.add(
            ReportColumnStatus(
                strDate,
                reportPrefKeys[0],
                getPrfs0()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                strSanadNumber,
                reportPrefKeys[1],
                getPrfs1()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                strDescription,
                reportPrefKeys[2],
                getPrfs2()
            )
        )
        // Count and price are offered as settings only with details, since getPrfs3 and getPrfs4
        // are always false without them.
        if (hasDetails) {
            reportColumnsSetting.add(
                ReportColumnStatus(
                    strCount,
                    reportPrefKeys[3],
                    getPrfs3()
                )
            )
        }
        if (hasDetails) {
            reportColumnsSetting.add(
                ReportColumnStatus(
                    strPrice,
                    reportPrefKeys[4],
                    getPrfs4()
                )
            )
        }
        reportColumnsSetting.add(
            ReportColumnStatus(
                strDebtor,
                reportPrefKeys[5],
                getPrfs5()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                strCreditor,
                reportPrefKeys[6],
                getPrfs6()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                strRemaining,
                reportPrefKeys[7],
                getPrfs7()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                strResult,
                reportPrefKeys[8],
                getPrfs8()
            )
        )
        return headerBuilder
    }

    override fun setTableValues(): ArrayList<DataTableRow> {
        val arrayValues = ArrayList<DataTableRow>()

        // Values must be added in exactly the same order and under the same flags as the header
        // items, or cells shift under the wrong titles.
        for (i in partyMoienList.indices) {
            val rowBuilder = DataTableRow.Builder()
            if (getPrfs8()) rowBuilder.value(partyMoienList[i].result ?: "")
            if (getPrfs7()) rowBuilder.value(
                if (hasDiscountDeduction) partyMoienList[i].remainByDiscount.toStringThousandPoint()
                else partyMoienList[i].remain.toStringThousandPoint()
            )
            if (getPrfs6()) rowBuilder.value(
                partyMoienList[i].bestankar.toStringThousandPoint()
            )
            if (getPrfs5()) rowBuilder.value(
                partyMoienList[i].bedehkar.toStringThousandPoint()
            )
            if (getPrfs4()) rowBuilder.value(
                partyMoienList[i].moeinDetailPrice.toStringThousandPoint()
            )
            if (getPrfs3()) rowBuilder.value(
                partyMoienList[i].moeinDetailAmount.toStringThousandPoint()
            )
            if (getPrfs2()) rowBuilder.value(
                if (hasDetails) (partyMoienList[i].description ?: "")
                else (partyMoienList[i].rowdescription ?: "")
            )
            if (getPrfs1()) rowBuilder.value(
                if (hasDetails) (partyMoienList[i].invoiceNumber ?: "-").toString()
                else (partyMoienList[i].doccode ?: "-").toString()
            )
            if (getPrfs0()) rowBuilder.value(partyMoienList[i].docjalalidate ?: "")
            // The row number is 1-based and is always added as the last cell, matching the header.
            rowBuilder.value((i + 1).toString())
            arrayValues.add(rowBuilder.build())
        }
        return arrayValues
    }

    /**
     * Returns an empty list when none of debtor, creditor, remain or result is visible. Otherwise
     * it returns five entries: the title width, then each money column's weight, or
     * hideTextViewStatus where that column is hidden. Example with defaults and hasDetails false:
     * [12, hide, hide, 4, 3].
     */
    override fun setSumWeight(): List<Int> {
        val list = ArrayList<Int>()
        if (getPrfs5() ||
            getPrfs6() ||
            getPrfs7() ||
            getPrfs8()
        ) {
            list.add(sumTitleWeight)
            list.add(
                if (getPrfs5()) debtorWeight
                else hideTextViewStatus
            )
            list.add(
                if (getPrfs6()) creditorWeight
                else hideTextViewStatus
            )
            list.add(
                if (getPrfs7()) remainWeight
                else hideTextViewStatus
            )
            list.add(
                if (getPrfs8()) resultWeight
                else hideTextViewStatus
            )
        }
        return list
    }

    private fun getPrfs0(): Boolean {
        // The date column is shown by default only when the report has no details.
        return GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[0], !hasDetails)
    }

    private fun getPrfs1(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[1], false)
    }

    private fun getPrfs2(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[2], true)
    }

    private fun getPrfs3(): Boolean {
        // This column is forced off without details, whatever the stored preference says.
        return hasDetails && GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[3], true)
    }

    private fun getPrfs4(): Boolean {
        // This column is forced off without details, whatever the stored preference says.
        return hasDetails && GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[4], true)
    }

    private fun getPrfs5(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[5], false)
    }

    private fun getPrfs6(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[6], false)
    }

    private fun getPrfs7(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[7], true)
    }

    private fun getPrfs8(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[8], true)
    }
}
