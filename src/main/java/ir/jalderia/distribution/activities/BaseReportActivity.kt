/*
 * Base screen for tabular reports. Subclasses supply the header, rows and sum-column weights, and
 * this class renders them into the report table and an optional totals card. It also wires the
 * toolbar buttons: column settings, rotation, printing and a share/save-to-PDF popup. The last
 * totals passed to sumResult are kept in moeinSumResult, so closing the column-settings dialog can
 * rebuild the table and re-apply the same sums. Printing goes straight to PrintImpl, or for some
 * device SDKs through a storage-permission helper created in onCreate.
 */
package ir.jalderia.distribution.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ir.androidexception.datatable.model.DataTableHeader
import ir.androidexception.datatable.model.DataTableRow
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ReportColumnStatus
import ir.jalderia.distribution.databinding.ActivityBaseReportBinding
import ir.jalderia.distribution.databinding.ItemPrintMenuBinding
import ir.jalderia.distribution.design.dialog.ReportColumnsSettingDialog
import ir.jalderia.distribution.enums.ReportSettingType
import ir.jalderia.distribution.reports.PDFMaker
import ir.jalderia.distributionrestaurantlibrary.PrintImpl
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.pos.techno.CheckStoragePermissionForSSTechnoP3
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.io.File
import kotlin.math.abs

abstract class BaseReportActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate; touching it earlier throws because it is lateinit.
     */
    protected lateinit var binding: ActivityBaseReportBinding
    /**
     * Seeded from the current configuration in onCreate, then flipped by the rotate button. If a
     * rotation recreates the activity, onCreate reads the new orientation again.
     */
    private var isLandscape = false
    private lateinit var checkStoragePermissionForSSTechnoP3: CheckStoragePermissionForSSTechnoP3
    /**
     * Subclasses fill this through createPrfsKeys; it only ever grows.
     */
    protected val reportPrefKeys = mutableListOf<String>()
    /**
     * This same list instance is handed to ReportColumnsSettingDialog, so subclasses and the
     * dialog share it.
     */
    protected val reportColumnsSetting = mutableListOf<ReportColumnStatus>()
    /**
     * Holds the totals from the last sumResult call, so the column-settings callback can redraw
     * them after rebuilding the table.
     */
    internal var moeinSumResult = emptyList<Double>()
    /**
     * Sentinel weight meaning "hide this totals cell"; setSumTextView turns it into a zero-width,
     * zero-weight view.
     */
    protected val hideTextViewStatus = 0
    /**
     * Registered as a property initializer, so it exists before the activity starts. When the
     * launched activity returns, the images folder in cacheDir is emptied and then removed.
     */
    val shareResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        File(cacheDir, "images").apply {
            listFiles()?.forEach { it.delete() }
            delete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isLandscape = this.resources
            .configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // The callback prints the report table with the "factor" tag and then closes this
        // activity. It is used only by the permission-based print paths in handlePrintButton.
        checkStoragePermissionForSSTechnoP3 = CheckStoragePermissionForSSTechnoP3(this) {
            val mPrintImpl = ir.jalderia.distributionrestaurantlibrary.PrintImpl(
                this, binding.tblReport, null, 1, "factor",
                "ir.jalderia.tncHolooOrder"
            )
            mPrintImpl.executePrinting()
            finish()
        }

        handleButtonClickListener()
        handleMenuVisibility()
        handlePrintButton()
        handlePrintMenu()
    }

    private fun handleButtonClickListener() {
        // When the dialog reports a change, the table is rebuilt from the subclass's header and
        // rows. Sums are re-applied only if sumResult has already been called with a non-empty
        // list.
        binding.btnReportTableColumnsSetting.setOnClickListener {
            ReportColumnsSettingDialog
                .newInstance(reportColumnsSetting) {
                    setDataTable(setHeaderTable(), setTableValues())
                    if (moeinSumResult.isNotEmpty()) {
                        sumResult(moeinSumResult)
                    }
                }
                .show(supportFragmentManager, "ReportColumnsSettingDialog")
        }

        // Only requestedOrientation is changed here; the layout adapts to whatever configuration
        // the system then applies.
        binding.btnRotateReportTable.setOnClickListener {
            if (isLandscape) {
                isLandscape = false
                requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            } else {
                isLandscape = true
                requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * Default is a no-op. Subclasses override it to react to a tapped row, and setDataTable passes
     * it in when inflating the table.
     */
    protected open fun onRowClickListener(): (Int) -> Unit = {}

    /**
     * Expected order is title, debtor, creditor, remains, result. A non-empty list must have at
     * least three entries, and five once three or more sums are passed. An entry equal to
     * hideTextViewStatus hides that cell.
     */
    protected abstract fun setSumWeight(): List<Int>

    protected abstract fun setHeaderTable(): DataTableHeader.Builder

    protected abstract fun setTableValues(): ArrayList<DataTableRow>

    protected fun setDataTable(
        dataTableHeaderBuilder: DataTableHeader.Builder,
        dataRows: ArrayList<DataTableRow>
    ) {
        // Typeface, header and rows must all be set before inflate, which builds the views from
        // them.
        binding.tblReport.run {
            // 1. Custom typeface
            setMTypeface(ResourcesCompat.getFont(this@BaseReportActivity, R.font.iransans_regular))

            // 2. set Header
            setHeader(dataTableHeaderBuilder.build())

            // 3. set Rows
            setRows(dataRows)

            // 4. inflate table --------------------------------------------------------------------
            inflate(this@BaseReportActivity, onRowClickListener())
        }
    }

    protected fun handleProgressbarVisibility(isVisible: Boolean) {
        binding.prgReport.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    protected fun handleMenuVisibility() {
        binding.btnMenuReportTable.visibility = View.VISIBLE
    }
    protected fun isShowOfflineWarning(hasNetworkError: Boolean) {
        binding.cardOfflineWarning.visibility = if (hasNetworkError) View.VISIBLE else View.GONE
    }

    /**
     * Appends count keys built from the catalog name and the setting type's summary, numbered from
     * zero. For example, count 3 adds base+"0", base+"1" and base+"2". Calling it twice adds the
     * same keys again.
     */
    protected fun createPrfsKeys(count: Int, reportSettingType: ReportSettingType) {
        val baseKey = "REPORT_SETTING_CB_${GlobalClass.MyUserDef.catalogName}${reportSettingType.summary}"
        for (i in 0..<count) {
            reportPrefKeys.add(baseKey + i)
        }
    }

    @SuppressLint("SetTextI18n")
    protected fun sumResult(moeinSumResult: List<Double>) {
        // Stored before anything else so the column-settings dialog can replay these exact sums.
        this.moeinSumResult = moeinSumResult
        binding.apply {
            val weights = setSumWeight()
            // With an empty weight list the card's visibility is left unchanged and nothing is
            // filled in.
            if (weights.isNotEmpty()) {
                cardSumResult.visibility = View.VISIBLE

                // set title weight to TextView
                setSumTextView(txtSumTitle, weights[0])

                // sum of debtor
                setSumTextView(txtSumOfDebtor, weights[1])
                // Hidden cells are skipped, so their index in moeinSumResult is never read.
                if (weights[1] != hideTextViewStatus)
                    binding.txtSumOfDebtor.setText(moeinSumResult[0])


                // sum of creditor
                setSumTextView(txtSumOfCreditor, weights[2])
                if (weights[2] != hideTextViewStatus)
                    binding.txtSumOfCreditor.setText(moeinSumResult[1])


                // sum of remains
                if (moeinSumResult.size < 3) {
                    return
                }

                // Worked example: sums [1200.0, 500.0, 700.0] give 700 shown in red with the
                // debtor title. A remainder of -700 shows 700 in green with the creditor title,
                // and 0 uses the guide color and the tree-line string.
                val sumOfRemain = moeinSumResult[2]

                setSumTextView(txtSumOfRemains, weights[3])
                if (weights[3] != hideTextViewStatus) {
                    // The absolute value is shown; the sign is conveyed only by the color and the
                    // result text.
                    txtSumOfRemains.setText(abs(sumOfRemain))
                    txtSumOfRemains.setTextColor(
                        ContextCompat.getColor(
                            this@BaseReportActivity,
                            if (sumOfRemain > 0) {
                                R.color.Red
                            } else {
                                if (sumOfRemain < 0) {
                                    R.color.Green
                                } else {
                                    R.color.color_text_guide
                                }
                            }
                        )
                    )
                }

                setSumTextView(txtSumOfResult, weights[4])
                if (weights[4] != hideTextViewStatus)
                    txtSumOfResult.text = getString(
                        if (sumOfRemain > 0) {
                            R.string.str_debtor_title
                        } else {
                            if (sumOfRemain < 0) {
                                R.string.str_creditor_title
                            } else {
                                R.string.str_tree_line
                            }
                        }
                    )
            }
        }
    }

    /**
     * Width is always 0, so the cell's share of the row comes entirely from its weight. A hidden
     * cell gets weight 0 and collapses to nothing.
     */
    private fun setSumTextView(tv: AppCompatTextView, weight: Int) {
        tv.layoutParams = LinearLayoutCompat.LayoutParams(
            0,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            this.weight =
                if (weight == hideTextViewStatus) {
                    0
                } else {
                    weight
                }.toFloat()
        }
    }

    protected fun handlePrintButton() {
        binding.btnPrintReport.setOnClickListener {
            // For the Techno P3/P10 SDKs and AISINO_A75, printing goes through the permission
            // helper, whose onCreate callback prints with the "factor" tag and finishes the
            // activity. Every other SDK prints immediately with the "Report" tag and the screen
            // stays open.
            when (GlobalSetting.printerPreferences.selectedSDK) {
                BasePrinterService.DeviceSDK.TechnoP3_SEPEHR,
                BasePrinterService.DeviceSDK.TechnoP10_Mellat -> {
                    checkStoragePermissionForSSTechnoP3.checkPermission()
                }

                BasePrinterService.DeviceSDK.AISINO_A75 -> {
                    checkStoragePermissionForSSTechnoP3.checkReadAndWritePermission()
                }

                else -> {
                    PrintImpl(
                        this, binding.tblReport, null, 1,
                        "Report",
                        "ir.jalderia.tncHolooOrder"
                    ).executePrinting()
                }
            }
        }
    }

    protected fun handlePrintMenu() {
        binding.btnMenuReportTable.setOnClickListener {
            // A new menu view and popup are built on every tap. Both buttons dismiss the popup
            // after starting their PDF work.
            val bindingPrintMenu = ItemPrintMenuBinding.inflate(layoutInflater)
            val popupWindow =
                PopupWindow(bindingPrintMenu.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    setBackgroundDrawable(
                        ResourcesCompat.getDrawable(
                            this@BaseReportActivity.resources,
                            R.drawable.bg_round_rectangle_white,
                            null
                        )
                    )
                    // Ten dp are converted to pixels, because elevation is set in pixels.
                    elevation = DensityUtils.dpToPx(10).toFloat()
                }

            bindingPrintMenu.apply {
                btnShare.setOnClickListener {
                    // shareResult is passed along so that any screen started through it triggers
                    // the image-cache cleanup when it returns.
                    val pdfMaker = PDFMaker(this@BaseReportActivity, binding, shareResult) {
                        Toast
                            .makeText(
                                this@BaseReportActivity,
                                R.string.msg_operation_done_successfully,
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }
                    pdfMaker.shareOrSaveInvoiceToPdf(isShare = true)
                    popupWindow.dismiss()
                }

                btnSaveToPdf.setOnClickListener {
                    PDFMaker(this@BaseReportActivity, binding, shareResult) {
                        Toast
                            .makeText(
                                this@BaseReportActivity,
                                R.string.msg_operation_done_successfully,
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }.shareOrSaveInvoiceToPdf(isShare = false)
                    popupWindow.dismiss()
                }
            }

            popupWindow.contentView.apply {
                // The content is measured with unconstrained specs so measuredHeight is known
                // before the popup is shown.
                measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
            }
            // Shifting up by the popup's height plus the anchor's height puts the popup above the
            // button instead of below it. For example, a 200px menu on a 48px button gives a y
            // offset of -248.
            popupWindow.showAsDropDown(it, 0, -popupWindow.contentView.measuredHeight - it.height)
        }
    }
}
