/*
 * Shows a settlement slip filled from a map passed in the launching intent, then renders it to a
 * bitmap for printing or to a one-page PDF for saving or sharing. The companion's getPackedData
 * builds that map from a Settlement, with numbers already formatted and party balance strings
 * computed. onCreate reads the map back through getDataAsString, fills the bound views and sizes
 * the layout to the printer's paper width. handlePrint saves the layout as a PNG and then prints,
 * either through the storage-permission checker or directly, and finishes the activity.
 * onPostResume starts printing on its own unless settingPrinterPreFactor is set, so onCreate must
 * load settings first.
 */
package ir.jalderia.distribution.reports

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfDocument.PageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TableRow
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.kishcore.sdk.hybrid.api.SDKManager

import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemPrintMenuBinding
import ir.jalderia.distribution.databinding.SettelmentPrintActivityBinding
import ir.jalderia.distribution.utils.FileUtils
import ir.jalderia.distributionrestaurantlibrary.PrintImpl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.AccountDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.pos.techno.CheckStoragePermissionForSSTechnoP3
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.FileHandler
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.TNCDateTime
import ir.jalderia.tncFramework.baseclass.binding.AutoBindHandler
import ir.jalderia.tncFramework.dataprovider.CompanyDao
import ir.jalderia.tncFramework.dataprovider.Settings

import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.TreeMap
import kotlin.math.abs

class BitmapReceiptPrintActivity : BasePrinterActivity() {

    /**
     * Assigned in onCreate and dereferenced with !! everywhere else, so nothing that touches it
     * may run before onCreate.
     */
    var binding: SettelmentPrintActivityBinding? = null

    /**
     * paddingLeft and paddingTop are where the view bitmap is drawn on the PDF page. The
     * horizontal and vertical values are twice those and are added to the page size, so the margin
     * is equal on both sides.
     */
    private var paddingHorizontal = 0
    private var paddingVertical = 0
    private var paddingLeft = 0
    private var paddingTop = 0

    private var settings: Settings? = null
    private lateinit var checkStoragePermissionForSSTechnoP3: CheckStoragePermissionForSSTechnoP3

    /**
     * Throws if the intent carries no extras at all. The cast is unchecked, so a map with other
     * key or value types is not rejected here.
     */
    private val inputData: Map<String?, Any?>?
        get() {
            val extras = intent.extras
            return extras!![intentInputKey] as Map<String?, Any?>?
        }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettelmentPrintActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)

        // Example: if _24sdp resolves to 30px and _8sdp to 10px, the PDF gets 60px of extra width
        // and 20px of extra height, and the view is drawn at (30, 10).
        paddingLeft = resources.getDimensionPixelSize(R.dimen._24sdp)
        paddingHorizontal = paddingLeft * 2
        paddingTop = resources.getDimensionPixelSize(R.dimen._8sdp)
        paddingVertical = paddingTop * 2


        findViewById<MaterialCardView>(R.id.buttonPrintBitmap).setOnClickListener {
            handlePrint()
        }
        handlePrintMenu()
        AutoBindHandler.bind(this, 0)
        settings = Settings()
        // Must load before onPostResume, which reads settingPrinterPreFactor from this object.
        settings!!.loadSettingFromDB()

        val data = inputData
        binding!!.tvTitle.text = getDataAsString(data, "title")
        binding!!.tvDate.text = getDataAsString(data, "date")
        binding!!.tvOwnerValue.text = getDataAsString(data, "owner")
        binding!!.tvPartyValue.text = getDataAsString(data, "partyName")
        binding!!.tvAmountValue.text = getDataAsString(data, "totalVal")
        binding!!.tvDiscountValue.text = getDataAsString(data, "discountVal")
        binding!!.tvFinalAmountValue.text = getDataAsString(data, "finalVal")
        binding!!.tvCachValue.text = getDataAsString(data, "cachVal")
        binding!!.tvElectronicValue.text = getDataAsString(data, "electronicVal")
        binding!!.tvSettlementNumberValue.text = getDataAsString(data, "code")

        // Defaults to false when the key is absent. The value must be a Boolean or the cast
        // throws; getPackedData always stores one.
        val isCostIncome = if (data != null && data.containsKey("isCostIncome"))
            data["isCostIncome"] as Boolean
        else
            false

        // Cost/income slips have no party, so both balance rows are hidden and the heading label
        // text is swapped.
        if (isCostIncome) {
            binding!!.partyRemainContainer.gone()
            binding!!.partyRemainContainerBy.gone()

            binding!!.txtSarfaslTitle.text = getString(R.string.lblHeadingName)
        } else {
            val rawPartyRemain = getDataAsString(data, "partyRemain")
            val rawPartyRemainBySettlement = getDataAsString(data, "partyRemainBySettlement")

            binding!!.tvPartyRemain.text = rawPartyRemain
            binding!!.tvPartyRemainBySettlement.text = rawPartyRemainBySettlement
        }

        val rawChequeValue = getDataAsString(data, "chequeVal")
        // getPackedData only adds chequeVal when the cheque sum is above zero, so a missing key is
        // shown as "0".
        val chequeValue = if (rawChequeValue.isEmpty()) "0" else rawChequeValue

        binding!!.tvChequeValue.text = chequeValue

        // Each cheque becomes one appended table row numbered from 1. The cheque amount must be
        // non-null or formatting throws.
        if (data != null && data["chequeData"] != null) {
            val chequeList = data["chequeData"] as List<Cheque>
            chequeList.forEachIndexed { index, cheque ->
                val inflater = LayoutInflater.from(this)
                val view =
                    inflater.inflate(R.layout.settlement_data, null) as TableRow
                val mDate = TNCDateTime(cheque.dueDate)
                val tvDueDate = view.findViewById<MaterialTextView>(R.id.tvDueDate)
                tvDueDate.text = mDate.jalaliDateInString

                val tvSumAmount = view.findViewById<MaterialTextView>(R.id.tvSumAmount)
                tvSumAmount.text = Utils.formatNumber(cheque.amount!!)

                val tvChequeNo = view.findViewById<MaterialTextView>(R.id.tvChequeNo)
                tvChequeNo.text = cheque.number

                val tvRowNum = view.findViewById<MaterialTextView>(R.id.tvRow)
                tvRowNum.text = (index + 1).toString()

                binding!!.layChequeList.addView(view)
            }
        } else {
            binding!!.layChequeList.visibility = View.GONE
            binding!!.layTotalChequeValue.visibility = View.GONE
        }
        // Runs whether or not cheque rows were added. It removes the child at position 1 of the
        // cheque table, so it depends on the child order defined in the layout.
        binding!!.layChequeList.removeViewAt(1);
        // The slip is as wide as the smaller of the screen and the paper width, less 16px.
        // Example: screen 1080px and paper 576px give a 560px layout.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val printerMaxWidth = getPaperWidth(GlobalSetting.printerPreferences.paperWidth)
        val width = if (printerMaxWidth > screenWidth) screenWidth else printerMaxWidth
        val layoutParams = FrameLayout.LayoutParams(width - 16, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        binding!!.layRoot.layoutParams = layoutParams
        // Padding values per printer SDK are raw pixels, not density-scaled.
        when (GlobalSetting.printerPreferences.selectedSDK) {
            BasePrinterService.DeviceSDK.WoosimR241, BasePrinterService.DeviceSDK.DravalorLKP21B,
            BasePrinterService.DeviceSDK.WoosimR240
                -> {
                binding!!.layRoot.setPadding(13, 30, 20, 30)
            }

            BasePrinterService.DeviceSDK.BixolonSPPR310, BasePrinterService.DeviceSDK.BixolonSPPR200
                -> {
                binding!!.layRoot.setPadding(0, 10, 0, 30)
            }

            else -> {
                // On POS devices the scroll view fills the parent and the slip gets no padding.
                if (isPOS()) {
                    binding!!.scrollViewReportFormPrint.layoutParams.width =
                        FrameLayout.LayoutParams.MATCH_PARENT
                    binding!!.layRoot.setPadding(0, 0, 0, 0)
                } else {
                    binding!!.layRoot.setPadding(0, 10, 0, 30)
                }
            }
        }

        binding!!.buttonPrintBitmap.setOnClickListener {
            handlePrint()
        }

        // Initialised only when isPosSZZT() is true, matching closePrinter in onStop. Failures are
        // only logged, and the activity continues.
        if (isPosSZZT())
            try {
                SDKManager.init(this)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        val context = this;
        // handlePrint uses this checker on two device types. Its callback prints the layout and
        // then closes the activity, the same as the direct path.
        checkStoragePermissionForSSTechnoP3 = CheckStoragePermissionForSSTechnoP3(context) {
            PrintImpl(
                context, binding!!.layRoot, null, 1, "factor",
                "ir.jalderia.tncHolooOrder"
            ).executePrinting()
            finish()
        }
    }


    /**
     * Runs on every resume and prints automatically unless the pre-factor setting is on. On POS
     * devices the call is posted to layRoot so it runs from the view's message queue instead of
     * immediately.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (!settings!!.settingPrinterPreFactor) {
            if (isPOS()) {
                binding!!.layRoot.post {
                    kotlin.run { handlePrint() }
                }
            } else
                handlePrint()
        }
    }

    /**
     * A missing key gives "". A key present with a null value throws through requireNonNull, and a
     * null map throws at the !!.
     */
    private fun getDataAsString(data: Map<String?, Any?>?, key: String): String {
        return if (data!!.containsKey(key)) {
            Objects.requireNonNull(data[key]).toString()
        } else ""
    }

    /**
     * The directory is created before the PNG is written to imagePath. PrintImpl receives the
     * layout view itself, not the saved path.
     */
    private fun handlePrint() {
        FileHandler.makeDirectories(imageDir)
        val bitmap = Utils.getBitmapFromView(
            binding!!.layRoot
        )
        GlobalClass.saveImage(bitmap, imagePath)
        if (isSSTechnoP3()) {
            checkStoragePermissionForSSTechnoP3.checkPermission()
        } else if (isAisinoA75()) {
            checkStoragePermissionForSSTechnoP3.checkReadAndWritePermission()
        } else {
            PrintImpl(
                this, binding!!.layRoot, null,
                1, "factor", "ir.jalderia.tncHolooOrder"
            ).executePrinting()
            finish()
        }
    }

    /**
     * Opens a popup with share and save-to-PDF actions above the anchor button. Each action
     * dismisses the popup after it runs.
     */
    private fun handlePrintMenu() {
        findViewById<MaterialCardView?>(R.id.btnSaveToPDF).setOnClickListener { anchorView: View ->
            val printMenu: ItemPrintMenuBinding = ItemPrintMenuBinding.inflate(layoutInflater)
            val popupWindow = PopupWindow(printMenu.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

            popupWindow.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_round_rectangle_white, null
                )
            )
            popupWindow.elevation = DensityUtils.dpToPx(10).toFloat()
            printMenu.btnShare.setOnClickListener { view ->
                shareOrSaveReceiptToPdf(true)
                popupWindow.dismiss()
            }
            printMenu.btnSaveToPdf.setOnClickListener { view ->
                shareOrSaveReceiptToPdf(false)
                popupWindow.dismiss()
            }
            val contentView = printMenu.root
            // The popup content is not laid out yet, so it is measured with UNSPECIFIED specs to
            // get a real measuredHeight for the offset.
            val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            contentView.measure(spec, spec)

            // showAsDropDown places the popup top at the anchor's bottom plus yOffset. Example:
            // menu 200px and anchor 120px give −320, so the popup's bottom lines up with the
            // anchor's top.
            val yOffset = -contentView.measuredHeight - anchorView.height
            val xOffset = 0


            popupWindow.showAsDropDown(anchorView, xOffset, yOffset)
        }
    }

    /**
     * The work is posted to the main looper and reads layRoot's current width and height, so the
     * view must already be laid out. With a 560x1500 layout and the paddings above, the page is
     * 620x1520.
     */
    private fun shareOrSaveReceiptToPdf(isShare: Boolean) {
        val document = PdfDocument()

        Handler(Looper.getMainLooper()).post {
            val pageWidth = binding!!.layRoot.width + paddingHorizontal
            val pageHeight = binding!!.layRoot.height + paddingVertical

            val pageInfo = PageInfo.Builder(pageWidth, pageHeight, 1).create()
            val page = document.startPage(pageInfo)

            // Throws if ViewUtils returns no bitmap. The bitmap is drawn offset by paddingLeft and
            // paddingTop.
            page.canvas.drawBitmap(
                ViewUtils.getBitmapFromView(
                    binding!!.layRoot, paddingHorizontal, paddingVertical
                )!!,
                paddingLeft.toFloat(), paddingTop.toFloat(),
                null
            )

            document.finishPage(page)

            var uri: Uri? = null

            // Saving names the file from the title and settlement code in Downloads. Sharing
            // writes to the cache directory. On IOException an error toast is shown and uri stays
            // null.
            try {
                if (!isShare) {
                    val title = buildString {
                        append(binding!!.tvTitle.text)
                        append("_")
                        append(binding!!.tvSettlementNumberValue.text)
                        append(".pdf")
                    }

                    uri = FileUtils.savePDFInDownloadsDirectory(document, this, title)
                } else {
                    uri = FileUtils.savePDFInCacheDirectory(document, this)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, R.string.str_save_error_message, Toast.LENGTH_SHORT).show()
            }

            // The document is closed after the save attempt whether or not it succeeded.
            document.close()

            // Sharing without a uri shows the error toast. Saving shows success only when a uri
            // came back, because the failure toast was already shown in the catch block.
            if (isShare) {
                uri?.let { shareInvoice(it) } ?: run {
                    Toast.makeText(
                        this,
                        R.string.str_save_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                uri?.let {
                    Toast.makeText(
                        this,
                        R.string.str_save_success_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Builds a chooser for a PDF send intent and grants read and write access to the uri for every
     * package that resolves the chooser. The read flag is also set on the intent itself.
     */
    private fun shareInvoice(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = "application/pdf"

        val chooserIntent = Intent.createChooser(shareIntent, "Send to...")

        val resInfoList = packageManager.queryIntentActivities(
            chooserIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(
                packageName, uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        shareResult.launch(chooserIntent)
    }

    // Clears the cached images directory once the share chooser returns.
    private val shareResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val storageDir = File(cacheDir, "images")

        // listFiles returns null when the directory does not exist. Files are deleted first
        // because the directory must be empty for its own delete to succeed. Results are not
        // checked.
        storageDir.listFiles()?.let {
            for (file in it) {
                file.delete()
            }
        }
        storageDir.delete()
    }

    /**
     * The file name is fixed, so each print overwrites the previous image at
     * <base>/Print/factor.png.
     */
    private val imagePath: String
        get() = this.imageDir + "factor" + ".png"

    private val imageDir: String
        get() {
            return GlobalClass.softwareSettings.selectFileDialogPath + File.separator +
                    "Print" + File.separator
        }

    /**
     * Releases the printer opened through SDKManager on SZZT devices. Errors are only logged, and
     * super.onStop always runs.
     */
    @SuppressLint("CheckResult")
    override fun onStop() {
        if (isPosSZZT())
            try {
                SDKManager.closePrinter()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        super.onStop()
    }

    companion object {
        /**
         * Callers must store the map from getPackedData under this key, because inputData reads it
         * from there.
         */
        @JvmStatic
        val intentInputKey: String
            get() = "Input_Key"

        /**
         * Looks up the cost/income account by heading code and keeps the first match. The party
         * name falls back to that account's name, then to "". isCostIncome is true only when there
         * is no party but an account was found. ispayout must be non-null or the !! throws.
         * cachVal and electronicVal are added only when they are non-null, and the cheque keys
         * only when the cheque sum is above zero.
         */
        @JvmStatic
        fun getPackedData(settlement: Settlement): TreeMap<String, Any> {
            val accountDao = DB.accountDao
            val account: Account? = if (settlement.costIncomeHeadingCode != null)
                accountDao.queryBuilder()
                    .where(AccountDao.Properties.SarfaslCode.eq(settlement.costIncomeHeadingCode))
                    .list()
                    .firstOrNull()
            else
                null

            val data = TreeMap<String, Any>()
            val titleId = if (settlement.ispayout!!) R.string.paymentBill else R.string.reciptionBill
            data["title"] = GlobalClass.getStringFromResources(titleId)
            data["date"] = TNCDateTime(settlement.actiondate).jalaliDateInString
            data["owner"] = getUsername(settlement.owner)
            data["partyName"] = settlement.party?.fullName ?: account?.sarfaslName ?: ""
            data["isCostIncome"] = settlement.party == null && account != null
            val totalVal = settlement.amount ?: 0.0
            val discountVal = settlement.discount ?: 0.0
            data["totalVal"] = Utils.formatNumber(totalVal)
            data["discountVal"] = Utils.formatNumber(discountVal)

            data["finalVal"] = Utils.formatNumber(totalVal - discountVal)
            if (settlement.cachvalue != null)
                data["cachVal"] = Utils.formatNumber(settlement.cachvalue ?: 0.0)
            if (settlement.electronicvalue != null)
                data["electronicVal"] = Utils.formatNumber(settlement.electronicvalue ?: 0.0)
            if (settlement.chequeSumValue > 0.0) {
                data["chequeVal"] = Utils.formatNumber(settlement.chequeSumValue)
                data["chequeData"] = settlement.chequeList
            }
            data["isPayout"] = settlement.ispayout.toString()
            data["code"] = settlement.code ?: ""
            if (settlement.party != null) {
                // times(−1) applies to the nature, so the result is remain × −nature. Example:
                // remain 500 with nature 1 gives −500. A missing nature gives zero.
                val remainParty =
                    (settlement.party!!.partyaccremain ?: 0.0) * (settlement.party!!.partyaccnature
                        ?: 0)
                        .times(-1)

                // partyRemain is the balance without this settlement. partyRemainBySettlement
                // applies the settlement's final amount, which is total minus discount.
                data["partyRemain"] =
                    getPartyRemainValueStr(remainParty, 0.0, settlement.ispayout!!)
                data["partyRemainBySettlement"] =
                    getPartyRemainValueStr(remainParty, (totalVal - discountVal), settlement.ispayout!!)
            }
            return data
        }

        private fun getPartyRemainValueStr(
            remainParty: Double,
            settlementFinalValue: Double,
            isPayout: Boolean
        ): String {
            val value: Double

            // A payout subtracts the settlement value and a receipt adds it. Example: remainParty
            // −500 with a 200 receipt gives −300, while a 200 payout gives −700.
            if (isPayout)
                value = remainParty + (settlementFinalValue * -1)
            else
                value = remainParty + settlementFinalValue

            // Positive and negative results show the absolute value followed by one of two
            // suffixes. Zero is formatted alone, with no suffix.
            return if (value > 0)
                Utils.formatNumber(abs(value)) + " بس "
            else if (value < 0)
                Utils.formatNumber(abs(value)) + " بد "
            else
                Utils.formatNumber(0.0)
        }

        /**
         * Finds the current user's company, where userCodes and usernames are parallel
         * comma-separated lists. It returns the name at the position where owner matches a code.
         * Items are not trimmed, so "7, 9" holds " 9", which never equals "9". It returns "" when
         * the company, either list or a match is missing.
         */
        private fun getUsername(owner: String?): String {
            if (owner.isNullOrBlank()) return ""
            val company = DB.companyDao
                .queryBuilder()
                .where(CompanyDao.Properties.Id.eq(GlobalClass.MyUserDef.companyId))
                .list()
                .firstOrNull() ?: return ""

            var ids: List<String>? = null
            if (company.userCodes != null)
                ids = company.userCodes.split(",")

            var usernames: List<String>? = null
            if (company.usernames != null)
                usernames = company.usernames.split(",")

            if (ids.isNullOrEmpty() || usernames.isNullOrEmpty()) return ""

            for (i in ids.indices) {
                val id = ids[i]
                if (id == owner) {
                    return usernames[i]
                }
            }
            return ""
        }
    }
}
