/*
 * Shows a table of parties whose columns the user can switch on or off. onCreate creates eight
 * preference keys and then observes the view model's party list. Loading shows the progress bar,
 * and failure hides it and shows a toast. Success stores the parties and builds the table from
 * setHeaderTable and setTableValues. Both builders read the same Prfs getters and append cells in
 * the same reversed order, so each value sits under its header.
 */
package ir.jalderia.distribution.activities

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import ir.androidexception.datatable.model.DataTableHeader
import ir.androidexception.datatable.model.DataTableRow
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ReportColumnStatus
import ir.jalderia.distribution.enums.ReportSettingType
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

class PartyReportActivity : BaseReportActivity() {
    /**
     * These flags are read once, when the activity object is created. Prfs4 needs
     * allowPartyChequeRemain, and Prfs5 and Prfs6 need allowPartyRemain, so a disallowed column
     * stays hidden whatever its stored preference says.
     */
    private val allowPartyRemain = Settings.isPartyRemainAllowed()
    private val allowPartyChequeRemain = Settings.isPartyCheckRemainAllowed()
    /**
     * Filled only on DataState.Success, so the table has no rows before the first success.
     */
    private var parties: List<Party> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The count 8 covers reportPrefKeys indices 0 to 7, which the Prfs getters and the column
        // settings below use.
        createPrfsKeys(8, ReportSettingType.PARTY)
        val vm = ViewModelProvider(this)[PartyReportVM::class.java]
        vm.partyList.observe(this) { dataState ->
            when (dataState) {
                is DataState.Failure -> {
                    handleProgressbarVisibility(false)
                    Toast.makeText(this, R.string.msg_fetching_report_failed, Toast.LENGTH_SHORT)
                        .show()
                }
                DataState.Loading -> handleProgressbarVisibility(true)
                is DataState.Success -> {
                    handleProgressbarVisibility(false)
                    isShowOfflineWarning(vm.hasNetworkError())
                    // Stored before setDataTable because setTableValues iterates this list.
                    parties = dataState.data!!
                    setDataTable(setHeaderTable(), setTableValues())
                }
            }
        }
    }

    override fun setHeaderTable(): DataTableHeader.Builder {
        val headerBuilder = DataTableHeader.Builder()
        val codeTitle = getString(R.string.str_party_property_code)
        val phoneTitle = getString(R.string.str_party_property_phone)
        val mobileTitle = getString(R.string.str_party_property_mobile)
        val addressTitle = getString(R.string.str_party_property_address)
        val checkRemainTitle = getString(R.string.str_party_property_check_remaining)
        val remainTitle = getString(R.string.str_party_property_remaining)
        val bedBesTitle =
            getString(R.string.str_party_property_bed_bes) //ترتیب نشون داده شدن برعکسه
        val partyNickname = getString(R.string.nickname)

        // Headers run from the last column to the first and must stay in step with the value order
        // in setTableValues. Name and row number are always added. With default preferences and
        // both settings allowed, Prfs6, Prfs5 and Prfs0 are true, which gives the headers bed/bes,
        // remaining, code, name and row number.
        if (Prfs6) headerBuilder.item(bedBesTitle, 2)
        if (Prfs5) headerBuilder.item(remainTitle, 4)
        if (Prfs4) headerBuilder.item(checkRemainTitle, 4)
        if (Prfs3) headerBuilder.item(addressTitle, 7)
        if (Prfs2) headerBuilder.item(mobileTitle, 4)
        if (Prfs1) headerBuilder.item(phoneTitle, 4)
        if (Prfs0) headerBuilder.item(codeTitle, 4)
        if (Prfs7) headerBuilder.item(partyNickname, 4)
        headerBuilder.item("نام", 7)
        headerBuilder.item("ردیف", 2)

        // Cleared first so repeated header builds do not duplicate entries. Entries follow key
        // order 0 to 7, and indices 4, 5 and 6 are left out when their setting is disallowed.
        reportColumnsSetting.clear()
        reportColumnsSetting.add(
            ReportColumnStatus(
                codeTitle,
                reportPrefKeys[0],
                Prfs0
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                phoneTitle,
                reportPrefKeys[1],
                Prfs1
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                mobileTitle,
                reportPrefKeys[2],
                Prfs2
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                addressTitle,
                reportPrefKeys[3],
                Prfs3
            )
        )
        if (allowPartyChequeRemain) reportColumnsSetting.add(
            ReportColumnStatus(
                checkRemainTitle,
                reportPrefKeys[4],
                Prfs4
            )
        )
        if (allowPartyRemain) reportColumnsSetting.add(
            ReportColumnStatus(
                remainTitle,
                reportPrefKeys[5],
                Prfs5
            )
        )
        if (allowPartyRemain) reportColumnsSetting.add(
            ReportColumnStatus(
                bedBesTitle,
                reportPrefKeys[6],
                Prfs6
            )
        )
        reportColumnsSetting.add(
            ReportColumnStatus(
                partyNickname,
                reportPrefKeys[7],
                Prfs7
            )
        )
        return headerBuilder
    }

    override fun setTableValues(): ArrayList<DataTableRow> {
        val rows = ArrayList<DataTableRow>()

        // Each row appends values under the same Prfs conditions and in the same order as the
        // headers, so a row built with the defaults above has five cells.
        for (i in parties.indices) {
            val rowTitleItems = DataTableRow.Builder()
            // A null text field becomes an empty string, so every enabled column still gets a cell
            // and rows stay aligned.
            if (Prfs6) rowTitleItems.value(parties[i].partyaccnaturestr ?: "")
            if (Prfs5) rowTitleItems.value(parties[i].partyaccremain.toStringThousandPoint())
            if (Prfs4) rowTitleItems.value(parties[i].partychremain.toStringThousandPoint())
            if (Prfs3) rowTitleItems.value(parties[i].address ?: "")
            if (Prfs2) rowTitleItems.value(parties[i].mobileno ?: "")
            if (Prfs1) rowTitleItems.value(parties[i].tellno ?: "")
            if (Prfs0) rowTitleItems.value(parties[i].code ?: "")
            if (Prfs7) rowTitleItems.value(parties[i].nickname ?: "")
            rowTitleItems.value(parties[i].name ?: "")
            // Row numbers start at one: the first party shows 1.
            rowTitleItems.value((i + 1).toString())
            rows.add(rowTitleItems.build())
        }
        return rows
    }

    override fun setSumWeight(): List<Int> = mutableListOf() // Since there is no sumRow

    /**
     * Each getter reads shared preferences on every access, so a changed setting is picked up on
     * the next build. Code, remaining and bed/bes are shown by default, and the rest are hidden.
     */
    private val Prfs0
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[0], true)
    private val Prfs1
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[1], false)
    private val Prfs2
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[2], false)
    private val Prfs3
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[3], false)
    private val Prfs4
        get() = allowPartyChequeRemain && GlobalClass.sharedpreferences.getBoolean(
            reportPrefKeys[4],
            false
        )
    private val Prfs5
        get() = allowPartyRemain && GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[5], true)
    private val Prfs6
        get() = allowPartyRemain && GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[6], true)
    private val Prfs7
        get() = GlobalClass.sharedpreferences.getBoolean(reportPrefKeys[7], false)
}
