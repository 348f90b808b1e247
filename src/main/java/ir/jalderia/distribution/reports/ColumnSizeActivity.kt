/*
 * Lets the user pick which item columns appear on a printed invoice, previews the choice live and
 * stores it in two places. initViews hides columns whose feature is turned off, seeds one checkbox
 * per column from shared preferences, and toggles the matching header and value cells of an
 * inflated print preview. The Save button first writes the checkbox flags to shared preferences,
 * then calls saveValues. saveValues reads each row of layColumns (header text, weight field,
 * visibility) into a ReportFormatContainer. That container encodes the weights as an
 * "index:percent" string in the printer preferences. loadValuesIntoView runs after layout and
 * fills the weight fields from those stored preferences.
 */
package ir.jalderia.distribution.reports

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.textview.MaterialTextView

import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.LayoutColumnSizeBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.basegui.IForm
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * Also an IForm, so it must supply saveValues and the onCreate(context, container) overload; the
 * toolbar title and view binding come from BaseToolbarActivity.
 */
class ColumnSizeActivity : BaseToolbarActivity<LayoutColumnSizeBinding>(), IForm {

    /**
     * Snapshot of one row of layColumns, built by getAllColumns and consumed by saveValues.
     */
    class ColumnSpecification {
        var isChecked = false
        /**
         * Percentage typed in the row's weight field, or -1 when that field is empty.
         */
        var weight = 0
        var title: String? = null
        /**
         * Position of the row in layColumns, which is also its slot in colsPercent and headers.
         */
        var index = 0
    }

    override fun createBindingInstance() = LayoutColumnSizeBinding.inflate(layoutInflater)

    override fun getToolbarTitle(): String {
        return getString(R.string.editFactorFormat)
    }

    companion object{
        /**
         * Creates the shared container lazily from GlobalSetting.printerPreferences on first call
         * and returns the same instance afterwards, until saveValues or loadValuesIntoView assigns
         * a new one.
         */
        @JvmStatic
        fun getReportFormat(): ReportFormatContainer? {
            if (reportFormat == null) {
                reportFormat = ReportFormatContainer(GlobalSetting.printerPreferences as PrinterPreferences)
            }
            return reportFormat
        }

        /**
         * Lives in the companion object, so every instance of this activity and every caller of
         * getReportFormat sees the same container.
         */
        private var reportFormat: ReportFormatContainer? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadValuesIntoView only posts its work to layColumns, so the weight fields are filled
        // after initViews has finished and the rows have been laid out.
        loadValuesIntoView()
        initViews()
    }

    private fun initViews() {

        val sharedpreferences = GlobalClass.sharedpreferences

        // Inflated with no parent, so the root's layout params are not resolved against
        // previewLayout; addView then attaches it with default params.
        val includedLayout =
            LayoutInflater.from(this).inflate(R.layout.print_layout, null) as LinearLayout
        binding.previewLayout.addView(includedLayout)

        val tvPrintPackage = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintPackage)
        val tvPrintPackageValue =
            includedLayout.findViewById<MaterialTextView>(R.id.tvPrintPackageValue)
        val tvPrintBox = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintBox)
        val tvPrintBoxValue = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintBoxValue)
        val tvPrintDiscount = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintDiscount)
        val tvPrintDiscountValue =
            includedLayout.findViewById<MaterialTextView>(R.id.tvPrintDiscountValue)
        val tvPrintUnit = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintUnit)
        val tvPrintUnitValue = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintUnitValue)
        val tvPrintRow = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintRow)
        val tvPrintRowValue = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintRowValue)
        val tvPrintName = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintName)
        val tvPrintNameValue =
            includedLayout.findViewById<MaterialTextView>(R.id.tvPrintNameValue)
        val tvPrintArticleCode =
            includedLayout.findViewById<MaterialTextView>(R.id.tvPrintArticleCode)
        val tvPrintArticleCodeValue =
            includedLayout.findViewById<MaterialTextView>(R.id.tvPrintArticleCodeValue)
        val tvPrintSubGroup = includedLayout.findViewById<MaterialTextView>(R.id.tvPrintSubGroup)
        val tvPrintSubGroupValue =
            includedLayout.findViewById<MaterialTextView>(R.id.tvPrintSubGroupValue)
        val tvPrintCount = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintCount
        )
        val tvPrintCountValue = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintCountValue
        )
        val tvPrintFee = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintFee
        )
        val tvPrintFeeValue = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintFeeValue
        )
        val tvPrintTotalAmount = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintTotalAmount
        )
        val tvPrintTotalAmountValue = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintTotalAmountValue
        )


        val tvPrintDescription = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintDescription
        )
        val tvPrintDescriptionValue = includedLayout.findViewById<MaterialTextView>(
            R.id.tvPrintDescriptionValue
        )

        ///-----------------change visibility number on jadval--------------------------///

        if (DB.isTwoUnit() || DB.isThreeUnit()) {

            // With two units but not three, the package column is hidden and its stored flag is
            // forced to false. Because apply() updates the in-memory preferences at once, the
            // getBoolean reads below already see false and the package checkbox starts unchecked.
            if (DB.isTwoUnit() && !DB.isThreeUnit()) {
                binding.packageAmounCol.visibility = View.GONE
                val editor = sharedpreferences.edit()
                editor.putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
                editor.apply()
                editor.apply()
            }
        } else {
            // With neither two nor three units, both the package and box columns are hidden and
            // both flags are forced off, by the same mechanism as above.
            binding.packageAmounCol.visibility = View.GONE
            binding.boxAmountCol.visibility = View.GONE
            val editor = sharedpreferences.edit()
            editor.putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
            editor.putBoolean(Constant.ARTICLE_BOX_KEY, false)
            editor.apply()
            editor.apply()
        }
        // The discount column is dropped only when both discount kinds are off; if either one is
        // enabled it stays available.
        if (!Settings.isPercentageDiscountAffected() && !Settings.isLinearDiscountEffected()) {
            binding.discountCol.visibility = View.GONE
            val editor = sharedpreferences.edit()
            editor.putBoolean(Constant.ARTICLE_DISCOUNT_KEY, false)
            editor.apply()
            editor.apply()
        }
        // The unit column follows the unit setting in the same way: hidden and stored as false
        // when units are disabled.
        if (!Settings.isUseUnitEnabled()) {
            binding.unitCol.visibility = View.GONE
            val editor = sharedpreferences.edit()
            editor.putBoolean(Constant.ARTICLE_UNIT_KEY, false)
            editor.apply()
            editor.apply()
        }

        // Defaults apply only when a key has never been stored. Row, name, count, fee and sum
        // start visible; code, subgroup, package, box, unit, discount and description start
        // hidden. These locals are captured by the listeners below and hold the unsaved choices
        // until Save is pressed.
        var karteKalaRow = sharedpreferences.getBoolean(Constant.ROW_KEY, true)
        var karteKalaName = sharedpreferences.getBoolean(Constant.ARTICLE_NAME_KEY, true)
        var karteKalaCode = sharedpreferences.getBoolean(Constant.ARTICLE_CODE_KEY, false)
        var karteKalaSubGroup =
            sharedpreferences.getBoolean(Constant.ARTICLE_SUB_GROUP_KEY, false)
        var karteKalaCount = sharedpreferences.getBoolean(Constant.ARTICLE_COUNT_KEY, true)
        var karteKalaPackage = sharedpreferences.getBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
        var karteKalaBox = sharedpreferences.getBoolean(Constant.ARTICLE_BOX_KEY, false)
        var karteKalaUnit = sharedpreferences.getBoolean(Constant.ARTICLE_UNIT_KEY, false)
        var karteKalaDiscount = sharedpreferences.getBoolean(Constant.ARTICLE_DISCOUNT_KEY, false)
        var karteKalaFee = sharedpreferences.getBoolean(Constant.ARTICLE_FEE_KEY, true)
        var karteKalaSum = sharedpreferences.getBoolean(Constant.ARTICLE_SUM_KEY, true)
        var karteKalaDes = sharedpreferences.getBoolean(Constant.ARTICLE_DES_KEY, false)

        // The checked state is set before the listener is attached, so no change event fires here.
        // That is why the preview visibility is applied explicitly on the next two lines.
        binding.rowCheckBox.isChecked = karteKalaRow
        visibilityOrGone(tvPrintRow, binding.rowCheckBox.isChecked)
        visibilityOrGone(tvPrintRowValue, binding.rowCheckBox.isChecked)
        // Each toggle updates only the local flag and the preview cells. Nothing reaches shared
        // preferences until Save is pressed, so leaving the screen discards the change.
        binding.rowCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaRow = checkChanged
            visibilityOrGone(tvPrintRow, karteKalaRow)
            visibilityOrGone(tvPrintRowValue, karteKalaRow)
        }

        binding.articleNameCheckBox.isChecked = karteKalaName
        visibilityOrGone(tvPrintName, binding.articleNameCheckBox.isChecked)
        visibilityOrGone(tvPrintNameValue, binding.articleNameCheckBox.isChecked)
        binding.articleNameCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaName = checkChanged
            visibilityOrGone(tvPrintName, karteKalaName)
            visibilityOrGone(tvPrintNameValue, karteKalaName)
        }

        binding.articleCodeCheckBox.isChecked = karteKalaCode
        visibilityOrGone(tvPrintArticleCode, binding.articleCodeCheckBox.isChecked)
        visibilityOrGone(tvPrintArticleCodeValue, binding.articleCodeCheckBox.isChecked)
        binding.articleCodeCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaCode = checkChanged
            visibilityOrGone(tvPrintArticleCode, karteKalaCode)
            visibilityOrGone(tvPrintArticleCodeValue, karteKalaCode)
        }

        binding.articleSubGroupCheckBox.isChecked = karteKalaSubGroup
        visibilityOrGone(tvPrintSubGroup, binding.articleSubGroupCheckBox.isChecked)
        visibilityOrGone(tvPrintSubGroupValue, binding.articleSubGroupCheckBox.isChecked)
        binding.articleSubGroupCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaSubGroup = checkChanged
            visibilityOrGone(tvPrintSubGroup, karteKalaSubGroup)
            visibilityOrGone(tvPrintSubGroupValue, karteKalaSubGroup)
        }

        binding.articleCountCheckBox.isChecked = karteKalaCount

        visibilityOrGone(tvPrintCount, binding.articleCountCheckBox.isChecked)
        visibilityOrGone(
            tvPrintCountValue,
            binding.articleCountCheckBox.isChecked
        )
        binding.articleCountCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaCount = checkChanged
            visibilityOrGone(tvPrintCount, karteKalaCount)
            visibilityOrGone(tvPrintCountValue, karteKalaCount)
        }

        binding.articlePackageCheckBox.isChecked = karteKalaPackage

        visibilityOrGone(tvPrintPackage, binding.articlePackageCheckBox.isChecked)
        visibilityOrGone(tvPrintPackageValue, binding.articlePackageCheckBox.isChecked)
        binding.articlePackageCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaPackage = checkChanged
            visibilityOrGone(tvPrintPackage, karteKalaPackage)
            visibilityOrGone(tvPrintPackageValue, karteKalaPackage)
        }

        binding.articleBoxCheckBox.isChecked = karteKalaBox

        visibilityOrGone(tvPrintBox, binding.articleBoxCheckBox.isChecked)
        visibilityOrGone(tvPrintBoxValue, binding.articleBoxCheckBox.isChecked)
        binding.articleBoxCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaBox = checkChanged
            visibilityOrGone(tvPrintBox, karteKalaBox)
            visibilityOrGone(tvPrintBoxValue, karteKalaBox)
        }

        binding.articleUnitCheckBox.isChecked = karteKalaUnit

        visibilityOrGone(tvPrintUnit, binding.articleUnitCheckBox.isChecked)
        visibilityOrGone(tvPrintUnitValue, binding.articleUnitCheckBox.isChecked)
        binding.articleUnitCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaUnit = checkChanged
            visibilityOrGone(tvPrintUnit, karteKalaUnit)
            visibilityOrGone(tvPrintUnitValue, karteKalaUnit)
        }

        binding.articleDiscountCheckBox.isChecked = karteKalaDiscount

        visibilityOrGone(tvPrintDiscount, binding.articleDiscountCheckBox.isChecked)
        visibilityOrGone(tvPrintDiscountValue, binding.articleDiscountCheckBox.isChecked)
        binding.articleDiscountCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaDiscount = checkChanged
            visibilityOrGone(tvPrintDiscount, karteKalaDiscount)
            visibilityOrGone(tvPrintDiscountValue, karteKalaDiscount)
        }

        binding.articleFeeCheckBox.isChecked = karteKalaFee

        visibilityOrGone(tvPrintFee, binding.articleFeeCheckBox.isChecked)
        visibilityOrGone(tvPrintFeeValue, binding.articleFeeCheckBox.isChecked)
        binding.articleFeeCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaFee = checkChanged
            visibilityOrGone(tvPrintFee, karteKalaFee)
            visibilityOrGone(tvPrintFeeValue, karteKalaFee)
        }
        binding.articleSumCheckBox.isChecked = karteKalaSum

        visibilityOrGone(
            tvPrintTotalAmount,
            binding.articleSumCheckBox.isChecked
        )
        visibilityOrGone(
            tvPrintTotalAmountValue,
            binding.articleSumCheckBox.isChecked
        )
        binding.articleSumCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaSum = checkChanged
            visibilityOrGone(tvPrintTotalAmount, karteKalaSum)
            visibilityOrGone(tvPrintTotalAmountValue, karteKalaSum)
        }
        binding.articleDisCheckBox.isChecked = karteKalaDes

        visibilityOrGone(tvPrintDescription, binding.articleDisCheckBox.isChecked)
        visibilityOrGone(tvPrintDescriptionValue, binding.articleDisCheckBox.isChecked)
        binding.articleDisCheckBox.setOnCheckedChangeListener { compoundButton, checkChanged ->
            karteKalaDes = checkChanged
            visibilityOrGone(tvPrintDescription, karteKalaDes)
            visibilityOrGone(tvPrintDescriptionValue, karteKalaDes)
        }

        // Writes all twelve flags in a single editor, so the flags are stored together before
        // saveValues encodes the column weights.
        binding.btnSaveColSize.setOnClickListener {
            val editor = sharedpreferences.edit()

            editor.putBoolean(Constant.ROW_KEY, karteKalaRow)
            editor.putBoolean(Constant.ARTICLE_NAME_KEY, karteKalaName)
            editor.putBoolean(Constant.ARTICLE_CODE_KEY, karteKalaCode)
            editor.putBoolean(Constant.ARTICLE_SUB_GROUP_KEY, karteKalaSubGroup)
            editor.putBoolean(Constant.ARTICLE_COUNT_KEY, karteKalaCount)
            editor.putBoolean(Constant.ARTICLE_PACKAGE_KEY, karteKalaPackage)
            editor.putBoolean(Constant.ARTICLE_BOX_KEY, karteKalaBox)
            editor.putBoolean(Constant.ARTICLE_UNIT_KEY, karteKalaUnit)
            editor.putBoolean(Constant.ARTICLE_DISCOUNT_KEY, karteKalaDiscount)
            editor.putBoolean(Constant.ARTICLE_FEE_KEY, karteKalaFee)
            editor.putBoolean(Constant.ARTICLE_SUM_KEY, karteKalaSum)
            editor.putBoolean(Constant.ARTICLE_DES_KEY, karteKalaDes)
            editor.apply()
            editor.apply()

            // saveValues always returns true here, so a successful click always sets RESULT_OK,
            // shows the success message and schedules finish().
            if (saveValues()) {
                setResult(RESULT_OK)
                Messages.showMessage(binding.root, R.string.msg_success_work)

                // The 2000 ms delay keeps the success message on screen before the activity
                // closes. It is posted on the root view, so it runs on the UI thread.
                binding.root.postDelayed({
                    finish()
                }, 2000L)
            }
        }
    }

    /**
     * set visibility to view if boolean value is TRUE, otherwise GONE
     * @param view View: header or data cell of a column
     * @param boolean Boolean: whether the view is shown
     */
    private fun visibilityOrGone(view : View, boolean: Boolean){
        if(boolean) view.visibility = View.VISIBLE
        else view.visibility = View.GONE
    }

    /**
     * Builds colsPercent and headers from the current rows of layColumns and persists them through
     * ReportFormatContainer.save. Example: a visible row 2 with weight "30" gives colsPercent[2] =
     * 30 and is stored as "2:30". A hidden row, or one with an empty weight, gives -1 and is left
     * out of the stored string.
     */
    override fun saveValues(): Boolean {
        val colSpecifications = getAllColumns()
        // Covers the case where the posted load in loadValuesIntoView has not run yet, so the
        // shared container may still be unset.
        if (reportFormat == null) {
            reportFormat = ReportFormatContainer(GlobalSetting.printerPreferences as PrinterPreferences)
        }
        // headers is replaced by a new array sized to the rows returned by getAllColumns. Any
        // header from preferences that is not rewritten below stays null.
        reportFormat!!.headers = arrayOfNulls(colSpecifications.size)
        for (i in colSpecifications.indices) {
            val colSpecification = colSpecifications[i]
            // A row counts as selected when its own view in layColumns is VISIBLE; the checkbox
            // state is not read here. A selected row with an empty weight still stores -1.
            if (colSpecification!!.isChecked)
                reportFormat!!.colsPercent[i] = colSpecification.weight
            else
                reportFormat!!.colsPercent[i] = -1
            reportFormat!!.headers[i] = colSpecification.title
            Log.i("PrintOption_0","saveValues: $i header: ${reportFormat!!.headers[i]}  colPerc: ${reportFormat!!.colsPercent[i]}" )
        }
        // The image path is cleared on every save, so save() writes null to reportImagePath.
        reportFormat!!.imagPath = null
        reportFormat!!.save()
        return true
    }

    /**
     * Each child of layColumns must be a ViewGroup whose first child is the header TextView and
     * whose second child is the weight EditText. A weight that is not a whole number makes toInt
     * throw NumberFormatException.
     */
    private fun getAllColumns(): Array<ColumnSpecification?> {
        val colSpecifications = arrayOfNulls<ColumnSpecification?>(12)
        for (i in 0 until binding.layColumns.childCount) {
            val colView = binding.layColumns.getChildAt(i)
            val colViews = getColumnViews(colView as ViewGroup)
            val specification = ColumnSpecification()
            colSpecifications[i] = specification
            // Visibility is the same rule saveValues relies on: GONE or INVISIBLE rows are saved
            // as unselected.
            specification.isChecked = (colView.visibility == View.VISIBLE)
            val weightTxt = colViews[1] as EditText
            // An empty field maps to -1, the same marker used for an unselected column, so both
            // are dropped when save() encodes the weights.
            if (weightTxt.text.isNullOrEmpty())
                specification.weight = -1
            else
                specification.weight = (weightTxt.text.toString()).toInt()
            specification.index = i
            val headTxt = colViews[0] as TextView
            // An empty header is stored as null rather than an empty string.
            specification.title = if (headTxt.length() > 0) headTxt.text.toString() else null
        }
        return colSpecifications
    }

    /**
     * Returns the direct children of v in layout order. Index 0 is the header view and index 1 is
     * the weight field for the rows read here.
     */
    private fun getColumnViews(v: ViewGroup): Array<View?> {
        val colViews = arrayOfNulls<View?>(v.childCount)
        for (i in colViews.indices) {
            colViews[i] = v.getChildAt(i)
        }
        return colViews
    }

    /**
     * Collects the child views of every row of layColumns, one array per row, in the same order as
     * getAllColumns.
     */
    private fun getAllColumnsViews(): ArrayList<Array<View?>> {
        val allColumnsViews = ArrayList<Array<View?>>(12)
        for (i in 0 until binding.layColumns.childCount) {
            val colView = binding.layColumns.getChildAt(i)
            allColumnsViews.add(getColumnViews(colView as ViewGroup))
        }
        return allColumnsViews

    }

    /**
     * The returned Boolean is the result of post, that is, whether the runnable was queued; the
     * loading itself happens later on the UI thread.
     */
    private fun loadValuesIntoView(): Boolean {
        return binding.layColumns.post {
            val allColumnsViews = getAllColumnsViews()
            // Always builds a fresh container from preferences, replacing any shared instance
            // created earlier. It relies on layColumns having at least as many rows as colsPercent
            // has slots.
            reportFormat = ReportFormatContainer(GlobalSetting.printerPreferences as PrinterPreferences)
            for (i in reportFormat!!.colsPercent.indices) {
                val colViews = allColumnsViews[i]

                // Only positive stored percentages are written back to the fields; slots holding
                // -1 or 0 leave the field as the layout defines it.
                if (reportFormat!!.colsPercent[i] > 0) {
                    val weightTxt = colViews[1] as EditText
                    weightTxt.setText(reportFormat!!.colsPercent[i].toString())
                }
            }
            for (i in reportFormat!!.colsPercent.indices) {
                val colViews = allColumnsViews[i]
                if (reportFormat!!.colsPercent[i] > 0) {
                    val weightTxt = colViews[1] as EditText
                    weightTxt.setText((0 + reportFormat!!.colsPercent[i]).toString())
                    reportFormat!!.colsPercent[i] = 0 + (reportFormat!!.colsPercent[i])
                    break
                }
            }
        }
    }

    override fun onCreate(context: Context, container: ViewGroup) {

    }

    /**
     * Holds the report settings read from PrinterPreferences. It exposes the column layout
     * (headers, colsPercent, imagPath) and carries the other flags through unchanged, so save()
     * writes back exactly what the init block read.
     */
    class ReportFormatContainer(private val prefs: PrinterPreferences) {
        var headers : Array<String?>
        /**
         * One percentage per column, with -1 meaning the column is not printed. It always has
         * twelve slots.
         */
        var colsPercent : IntArray
        /**
         * Read from prefs by the init block; saveValues sets it to null before every save.
         */
        var imagPath : String?
        private var footer : String
        private var compName: String
        private var hasPartyName: Boolean
        private var hasTableName: Boolean
        private var hasHistory: Boolean
        private var hasMobileNumber: Boolean
        private var hasReminePrice: Boolean
        private var hasPayment: Boolean
        private var hasPartyaccnaturestr: Boolean
        private var hasTotalArticle: Boolean
        private var hasUser: Boolean
        private var hasSumDiscount: Boolean
        private var hasRemainInvoice: Boolean
        private var hasDeposit: Boolean

        init {
            imagPath = prefs.reportImagePath
            compName = prefs.reportCompName
            footer = prefs.reportFooter
            // Every slot starts at -1, and only the pairs found in reportCols overwrite it. A
            // column missing from the string therefore stays unselected.
            colsPercent = intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
            headers = prefs.reportHeaders
            hasPartyName = prefs.reportHasPartyName
            hasTableName = prefs.reportHasTableName
            hasHistory = prefs.reportHasHistory
            hasMobileNumber = prefs.reportHasMobileNumber
            hasReminePrice = prefs.reportHasReminePrice
            hasPayment = prefs.reportHasPayment
            hasPartyaccnaturestr = prefs.reportHasPartyaccnaturestr
            hasTotalArticle = prefs.reportHasTotalArticle
            hasUser = prefs.reportHasUser
            hasSumDiscount = prefs.reportHasSumDiscount
            hasRemainInvoice = prefs.reportHasRemainInvoice
            hasDeposit = prefs.reportHasDeposit
            // The column string is read from GlobalSetting.printerPreferences rather than from
            // prefs. Every construction shown passes that same object, so both refer to one
            // source. Example: "0:10,3:25" sets colsPercent[0] = 10 and colsPercent[3] = 25. An
            // empty string yields no pairs and leaves every slot at -1.
            val cols = GlobalSetting.printerPreferences!!.reportCols

            // stored as "index:percent" pairs separated by commas
            for(value in cols.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()){
                setValues(value)
            }
        }

        /**
         * Each entry must hold an index and a value separated by ':'. The index must fall within 0
         * until 12; otherwise the array write throws. A missing value makes fields[1] throw, and
         * non-numeric text makes toInt throw.
         */
        private fun setValues(str: String){
            val fields=str.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val index=fields[0].toInt()
            val value=fields[1].toInt()
            colsPercent[index]=value
        }

        /**
         * Encodes colsPercent back into the "index:percent" form the init block parses, copies the
         * other fields to prefs and calls savePreferences once at the end.
         */
        fun save() {
            val strColsPerc = StringBuilder()
            for(i in colsPercent.indices){
                // Only positive percentages are written. Example: [10, -1, 0, 25, -1, ...] becomes
                // "0:10,3:25". A 0 is therefore dropped and reads back as -1 on the next load.
                if(colsPercent[i]>0){
                    if(strColsPerc.isNotEmpty()){
                        strColsPerc.append(",")
                    }
                    strColsPerc.append(i).append(":").append(colsPercent[i])
                }
            }
            prefs.reportCols = strColsPerc.toString()
            prefs.reportImagePath = imagPath
            prefs.reportCompName = compName
            prefs.reportHasPartyName = hasPartyName
            prefs.reportHasPayment = hasPayment
            prefs.reportHasUser = hasUser
            prefs.reportHasHistory = hasHistory
            prefs.reportHasMobileNumber = hasMobileNumber
            prefs.reportHasReminePrice = hasReminePrice
            prefs.reportHasPartyaccnaturestr = hasPartyaccnaturestr
            prefs.reportHasTotalArticle = hasTotalArticle
            prefs.reportHasSumDiscount = hasSumDiscount
            prefs.reportHasRemainInvoice = hasRemainInvoice
            prefs.reportHasDeposit = hasDeposit
            prefs.reportHasTableName = hasTableName

            prefs.reportFooter = footer
            // The headers saved here are whatever saveValues built, including null entries for
            // rows with empty header text.
            prefs.reportHeaders = headers
            prefs.savePreferences()
        }
    }
}
