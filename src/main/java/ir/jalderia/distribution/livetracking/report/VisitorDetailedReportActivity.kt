/*
 * Shows a table of visitor GPS visit logs passed in the launching intent, and lets the user print
 * it or flip the screen orientation. onCreate reads the current orientation first, because
 * setupDataTable uses it to decide whether the extra "date until" column appears in both header
 * and rows. Each row looks up the visitor and customer names by code in the party table. The print
 * button picks a path from the selected printer SDK: some devices go through a storage-permission
 * helper whose callback prints, and the rest print the table view directly.
 */
package ir.jalderia.distribution.livetracking.report

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ir.androidexception.datatable.model.DataTableHeader
import ir.androidexception.datatable.model.DataTableRow
import ir.androidexception.datatable.model.TableCell
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityVisitorDetailedReportBinding
import ir.jalderia.distribution.design.customviews.TncTimeDateImpl
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.PrintImpl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.pos.techno.CheckStoragePermissionForSSTechnoP3
import ir.jalderia.tncFramework.dataprovider.PartyDao

class VisitorDetailedReportActivity :
    BaseToolbarActivity<ActivityVisitorDetailedReportBinding>() {

    /**
     * Decides whether the table gets the extra leading out-date column; it is set from the
     * configuration in onCreate and flipped by the rotate button.
     */
    private var isLandscape: Boolean = false
    private var mLogList: ArrayList<GpsReport>? = null
    private lateinit var checkStoragePermissionForSSTechnoP3: CheckStoragePermissionForSSTechnoP3

    override fun createBindingInstance(): ActivityVisitorDetailedReportBinding =
        ActivityVisitorDetailedReportBinding.inflate(layoutInflater)

    override fun getToolbarTitle(): String = getString(R.string.visiting_report)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isLandscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE

        // Unchecked cast of the serialized extra; when the extra is absent the list stays null and
        // no table is built, but both buttons are still wired.
        mLogList = intent.getSerializableExtra("DETAILED_REPORT_LOGS_FROM_MAIN") as ArrayList<GpsReport>?

        mLogList?.let {
            setupDataTable(it)
        }

        handlePrintButton()

        setRotateBtn()


        // Created after the listeners are set, which works because the print listener reads this
        // lateinit field only on click, after onCreate has returned. The callback repeats the same
        // PrintImpl call as the default print branch.
        checkStoragePermissionForSSTechnoP3 =
            CheckStoragePermissionForSSTechnoP3(this) {
                // perform printing
                PrintImpl(
                    this,
                    binding.dtVisitorReport,
                    null,
                    1,
                    "visitorReport",
                    "ir.jalderia.tncHolooOrder"
                ).executePrinting()
            }
    }

    private fun setupDataTable(mLogs: ArrayList<GpsReport>) {

        //Datatable set font
        val font = ResourcesCompat.getFont(this, R.font.iransans_regular)

        val header = DataTableHeader.Builder()
            .apply {
                // Without braces this only guards the "date until" column. Landscape therefore has
                // 6 columns and portrait has 5, which must match the row cells added below.
                if (isLandscape)
                    item(getString(R.string.lbl_date_until), 4)
                item(getString(R.string.lbl_date_from), 4)
                item(getString(R.string.end_time), 3)
                item(getString(R.string.start_time), 3)
                item(getString(R.string.lbl_customer), 5)
                item(getString(R.string.visitor), 5)
            }
            .build()

        //Datatable set rows
        val data = ArrayList<DataTableRow>().apply {

            mLogs.forEach { items ->

                val row = DataTableRow.Builder()

                // Each log runs two queries, one for the visitor and one for the customer, matched
                // by code; firstOrNull yields null when no party matches, and the name cell then
                // falls back to "---".
                val visitor = DB.partyDao.queryBuilder()
                    .where(PartyDao.Properties.Code.eq(items.visitorCode)).build().list()
                    .firstOrNull()

                val customer = DB.partyDao.queryBuilder()
                    .where(PartyDao.Properties.Code.eq(items.customerCode)).build().list()
                    .firstOrNull()

                val values = arrayListOf<TableCell>().apply {
                    // Cells are added in the same order as the header items. The landscape-only
                    // out-date cell shows "----" when outDateTime is null. Example: in portrait a
                    // row has 5 cells and starts with the in-date.
                    if (isLandscape) {
                        add(
                            TableCell(
                                if (items.outDateTime == null) "----" else DateUtils.getPersianSmartDate(
                                    items.outDateTime
                                )
                            )
                        )
                    }
                    add(TableCell(DateUtils.getPersianSmartDate(items.inDateTime)))
                    add(TableCell(TncTimeDateImpl.getNormalTime(items.outDateTime)))
                    add(TableCell(TncTimeDateImpl.getNormalTime(items.inDateTime)))
                    add(TableCell(customer?.name ?: "---"))
                    add(TableCell(visitor?.name ?: "---"))
                }

                row.values(values)

                add(row.build())
            }

        }

        // Typeface, header and rows are all set before inflate, which builds the table view from
        // them.
        with(binding.dtVisitorReport) {
            setMTypeface(font)
            setHeader(header)
            setRows(data)
            inflate(this@VisitorDetailedReportActivity)
        }
    }

    private fun handlePrintButton() {
        binding.btnPrintReport.setOnClickListener { v -> onPrintButtonClick(v) }
    }

    private fun onPrintButtonClick(v: View?) {
        // TechnoP3_SEPEHR and TechnoP10_Mellat go through checkPermission, and AISINO_A75 goes
        // through checkReadAndWritePermission. Every other SDK prints the table view at once, with
        // no permission step.
        when (GlobalSetting.printerPreferences.getSelectedSDK()) {
            BasePrinterService.DeviceSDK.TechnoP3_SEPEHR,
            BasePrinterService.DeviceSDK.TechnoP10_Mellat
            -> checkStoragePermissionForSSTechnoP3.checkPermission()

            BasePrinterService.DeviceSDK.AISINO_A75
            -> checkStoragePermissionForSSTechnoP3.checkReadAndWritePermission()

            else -> //print the table view
                PrintImpl(
                    this,
                    binding.dtVisitorReport,
                    null,
                    1,
                    "visitorReport",
                    "ir.jalderia.tncHolooOrder"
                ).executePrinting()
        }
    }

    private fun setRotateBtn() {
        binding.btnRotate.setOnClickListener { onRotateButtonClick(it) }
    }

    /**
     * Only flips the flag and requests the opposite orientation; the table is not rebuilt here.
     * The column set changes only when onCreate runs again and rereads the actual orientation.
     */
    private fun onRotateButtonClick(view: View?) {
        if (isLandscape) {
            isLandscape = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            isLandscape = true
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }
}
