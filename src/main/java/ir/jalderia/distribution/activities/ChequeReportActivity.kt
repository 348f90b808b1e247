/*
 * Shows a table of party cheques, filtered by options passed in the launching intent. onCreate
 * reads those options, builds a ChequeReportVM through a custom factory, and watches its DataState
 * stream: Loading shows the progress bar, Failure hides it and shows a toast, and Success stores
 * the list and rebuilds the table. Nine boolean preferences, keyed by reportPrefKeys[0..8], turn
 * the columns on or off. setHeaderTable and setTableValues read them in the same order, so each
 * cell lines up under its header.
 */
package ir.jalderia.distribution.activities

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.androidexception.datatable.model.DataTableHeader
import ir.androidexception.datatable.model.DataTableRow
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ReportColumnStatus
import ir.jalderia.distribution.enums.ReportSettingType
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.vwPartyChequeInfo
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.util.Date

class ChequeReportActivity : BaseReportActivity() {

    /**
     * Starts empty and is replaced only on a Success result; setTableValues reads it to build one
     * row per cheque.
     */
    private var partyChequeInfoList = listOf<vwPartyChequeInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The count 9 matches the preference indices 0 to 8 read by getPrfs0 to getPrfs8, so
        // reportPrefKeys must be set up before any of those calls.
        createPrfsKeys(9, ReportSettingType.CHEQUE)

        val isCollected = intent.getBooleanExtra("REPORT_IS_CHEQUE_COLLECTED_KEY", false)
        // The dates are cast as nullable, so a missing date extra becomes null, but the party list
        // is cast as non-null, so the caller must always pass it.
        val fromDate = intent.getSerializableExtra("REPORT_CHEQUE_DATE_FROM_KEY") as Date?
        val untilDate = intent.getSerializableExtra("REPORT_CHEQUE_DATE_UNTIL_KEY") as Date?
        @Suppress("UNCHECKED_CAST")
        val partyIdList = intent.getSerializableExtra("REPORT_PARTY_LIST_KEY") as MutableList<String>

        // ViewModelProvider keeps the view model across configuration changes. After a rotation
        // the factory is not called again, and the view model keeps the filters it was first built
        // with.
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ChequeReportVM::class.java)) return ChequeReportVM(
                    partyIdList, isCollected, fromDate, untilDate
                ) as T
                // Any view model class other than ChequeReportVM (or a supertype of it) fails
                // here.
                throw IllegalArgumentException("ViewModel class is not sub-type of ChequeReportVM")
            }
        }).get(ChequeReportVM::class.java)

        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started.
        viewModel.partyChequeInfoList.observe(this) {
            when (it) {
                is DataState.Failure -> {
                    handleProgressbarVisibility(false)
                    Log.e("ERROR", "partyChequeInfoList: ", it.exception)
                    Toast.makeText(this, R.string.msg_fetching_report_failed, Toast.LENGTH_SHORT).show()
                }
                is DataState.Loading -> handleProgressbarVisibility(true)
                is DataState.Success -> {
                    handleProgressbarVisibility(false)
                    // Shows the offline warning when the view model reports a network error.
                    isShowOfflineWarning(viewModel.hasNetworkError())

                    // A Success whose data is null throws here.
                    partyChequeInfoList = it.data!!
                    // The header is built first. Building it also refills reportColumnsSetting
                    // with the current visibility of each column.
                    setDataTable(setHeaderTable(), setTableValues())
                }
            }
        }
    }

    /**
     * This report returns an empty list.
     */
    override fun setSumWeight(): List<Int> {
        return arrayListOf()
    }

    //region - header table -
    override fun setHeaderTable(): DataTableHeader.Builder {
        val headerTableBuilder = DataTableHeader.Builder()
        val radif = getString(R.string.headingLabel)
        val chequeNo = getString(R.string.chequeNo)
        val creationDate = getString(R.string.lblCreateDate)
        val dueDate = getString(R.string.dueDate)
        val attainDate = getString(R.string.str_attain_date_title)
        val amount = getString(R.string.chequeAmount)
        val accountNumber = getString(R.string.lblAccountNo)
        val backNo = getString(R.string.backNo)
        val sayyadNo = getString(R.string.str_sayyad_no_title)
        val rowNumberTitle = "\u0631\u062f\u064a\u0641"

        // Columns are added from preference 8 down to 0 and then the fixed row-number column. The
        // second argument is the column weight: 4 or 5 for data columns and 2 for the row number.
        if (getPrfs8()) {
            headerTableBuilder.item(sayyadNo, 4)
        }
        if (getPrfs7()) {
            headerTableBuilder.item(backNo, 4)
        }
        if (getPrfs6()) {
            headerTableBuilder.item(accountNumber, 5)
        }
        if (getPrfs5()) {
            headerTableBuilder.item(amount, 4)
        }
        if (getPrfs4()) {
            headerTableBuilder.item(attainDate, 4)
        }
        if (getPrfs3()) {
            headerTableBuilder.item(dueDate, 4)
        }
        if (getPrfs2()) {
            headerTableBuilder.item(creationDate, 4)
        }
        if (getPrfs1()) {
            headerTableBuilder.item(chequeNo, 5)
        }
        if (getPrfs0()) {
            headerTableBuilder.item(radif, 4)
        }
        // The row-number column has no preference, so it is always present and always last,
        // matching the cell added last in setTableValues.
        headerTableBuilder.item(rowNumberTitle, 2)
        //endregion

        //region - header preference bar -
        reportColumnsSetting.clear()
        // The list was cleared just above, so repeated header builds do not duplicate entries. It
        // gets one entry per preference, in index order 0 to 8, each pairing a title with its key
        // and current visibility.
        reportColumnsSetting.add(
            ReportColumnStatus(
                radif,
                reportPrefKeys[0],
                getPrfs0()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                chequeNo,
                reportPrefKeys[1],
                getPrfs1()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                creationDate,
                reportPrefKeys[2],
                getPrfs2()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                dueDate,
                reportPrefKeys[3],
                getPrfs3()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                attainDate,
                reportPrefKeys[4],
                getPrfs4()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                amount,
                reportPrefKeys[5],
                getPrfs5()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                accountNumber,
                reportPrefKeys[6],
                getPrfs6()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                backNo,
                reportPrefKeys[7],
                getPrfs7()
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                sayyadNo,
                reportPrefKeys[8],
                getPrfs8()
            )
        )
        //endregion

        return headerTableBuilder
    }

    override fun setTableValues(): ArrayList<DataTableRow> {
        val list: ArrayList<DataTableRow> = ArrayList()

        // Each cheque becomes one row with cells only for the enabled columns, so the cell count
        // always equals the header count.
        for (i in partyChequeInfoList.indices) {
            val dataTableRowBuilder = DataTableRow.Builder()

            if (getPrfs8())
                // A null text field shows as an empty cell, not as "null".
                dataTableRowBuilder.value(partyChequeInfoList[i].sayyadNumber ?: "")

            if (getPrfs7()) {
                dataTableRowBuilder.value(partyChequeInfoList[i].backNo ?: "")
            }

            if (getPrfs6()) {
                dataTableRowBuilder.value(partyChequeInfoList[i].accountNumber ?: "")
            }

            if (getPrfs5()) {
                // The amount is formatted with a thousands separator.
                dataTableRowBuilder.value(partyChequeInfoList[i].amount.toStringThousandPoint())
            }

            if (getPrfs4()) {
                // Dates go through getPersianDate, which turns the -1 value into an empty cell.
                dataTableRowBuilder.value(getPersianDate(partyChequeInfoList[i].attainDate))
            }

            if (getPrfs3()) {
                dataTableRowBuilder.value(getPersianDate(partyChequeInfoList[i].dueDate))
            }

            if (getPrfs2()) {
                dataTableRowBuilder.value(getPersianDate(partyChequeInfoList[i].creationDate))
            }

            if (getPrfs1()) {
                dataTableRowBuilder.value(partyChequeInfoList[i].chequeNo ?: "")
            }

            if (getPrfs0()) {
                // The party name is used when present, then sarfaslName, and then an empty string.
                dataTableRowBuilder.value(partyChequeInfoList[i].partyname ?: partyChequeInfoList[i].sarfaslName
                ?: "")
            }

            // Row numbers are 1-based: index 0 shows "1" and index 9 shows "10".
            dataTableRowBuilder.value((i + 1).toString())

            list.add(dataTableRowBuilder.build())
        }
        return list
    }


    /**
     * A timestamp of -1 gives an empty string. Any other value, such as 0, is formatted as a full
     * Persian date.
     */
    private fun getPersianDate(timestamp: Long): String {
        return if (timestamp == -1L)
            ""
        else
            DateUtils.getFullPersianSmartDate(Date(timestamp))
    }

    //region - reading shared preferences -
    private fun getPrfs0(): Boolean {
        // The defaults differ by index: 0, 1, 3 and 5 default to shown, while 2, 4, 6, 7 and 8
        // default to hidden. With nothing saved, the table shows the name, cheque number, due
        // date, amount and row number.
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[0],
            true
        )
    }

    private fun getPrfs1(): Boolean {
        // Reading on each call means a changed preference takes effect the next time the header
        // and rows are built.
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[1],
            true
        )
    }
    private fun getPrfs2(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[2],
            false
        )
    }

    private fun getPrfs3(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[3],
            true
        )
    }

    private fun getPrfs4(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[4],
            false
        )
    }

    private fun getPrfs5(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[5],
            true
        )
    }

    private fun getPrfs6(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[6],
            false
        )
    }

    private fun getPrfs7(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[7],
            false
        )
    }

    private fun getPrfs8(): Boolean {
        return GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[8],
            false
        )
    }

}
