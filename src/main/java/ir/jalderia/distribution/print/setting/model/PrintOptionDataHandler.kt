/*
 * Builds and applies the print-layout options for the printer setup screens. getOptionList reads a
 * saved JSON setting for an option type and view type, fills in titles from the built-in defaults,
 * and orders the result the same way as the defaults; fetchChangeToLayoutNewMethod hands that list
 * to a view holder. fetchChangeToLayout and fixData first force some article-column preferences to
 * false when the database unit mode or the discount and unit settings rule those columns out, so
 * later reads of those preferences already see false. getOldMethodWeight reads one column's width
 * percentage from the column-size container.
 */
package ir.jalderia.distribution.print.setting.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.distribution.R
import ir.jalderia.distribution.print.viewHolder.ArticleLayoutViewHolder1
import ir.jalderia.distribution.print.viewHolder.CustomerLayoutViewHolder1
import ir.jalderia.distribution.print.viewHolder.HeaderLayoutViewHolder8
import ir.jalderia.distribution.print.viewHolder.PrintOptionViewHolder
import ir.jalderia.distribution.print.viewHolder.SellerLayoutViewHolder1
import ir.jalderia.distribution.reports.ColumnSizeActivity
import ir.jalderia.distribution.reports.PrinterPreferences
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_BOX_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_CODE_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_COUNT_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_DES_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_DISCOUNT_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_FEE_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_NAME_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_PACKAGE_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_SUB_GROUP_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_SUM_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ARTICLE_UNIT_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant.ROW_KEY
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * Holds no state of its own; every call reads the preference stores, DB and Settings at call time,
 * so results follow whatever was saved last.
 */
object PrintOptionDataHandler {

    /**
     * Returns the stored option list when one exists and parses, otherwise the defaults of the
     * enum constant named by viewType; both are ordered by sortList.
     */
    fun getOptionList(printerPreferences: PrinterPreferences, optionType: OptionType, viewType: String): List<PrintOption> {
        try {

            // The storage key joins the enum name and the view type, e.g. OptionType.Header with
            // "PrintHeader8" reads "Header_PrintHeader8"; a null result means nothing was saved,
            // and the defaults are used.
            val json = printerPreferences.getPrintSettingResult("${optionType.name}_$viewType")
            var result: PrintSettingResult? = null

            json?.let {
                // The anonymous TypeToken subclass supplies the full type for Gson; malformed JSON
                // throws here and lands in the catch below.
                result = Gson().fromJson<PrintSettingResult>(it, object : TypeToken<PrintSettingResult>() {}.type)
            }

            // valueOf throws IllegalArgumentException when viewType is not a constant name of that
            // enum; here it is caught, but the same lookup after the catch runs outside the try
            // and propagates to the caller.
            val options: List<PrintOption> = when (optionType) {
                OptionType.Header -> HeaderViewOption.valueOf(viewType).options
                OptionType.Customer -> CustomerViewOption.valueOf(viewType).options
                OptionType.Table -> TableViewOption.valueOf(viewType).options
                OptionType.Seller -> SellerViewOption.valueOf(viewType).options
            }

            return if (result != null) {
                val list = ArrayList<PrintOption>()
                // The stored entries decide which options appear; a default option that was never
                // stored is not added to the result.
                result!!.options.forEach { printResultOption ->
                    val option = options.firstOrNull { it.preferenceKey == printResultOption.preferenceKey }
                    // Titles are taken from the matching default by preferenceKey, and become 0
                    // when no default has that key.
                    list.add(printResultOption.copy(title = option?.title ?: 0))
                }
                sortList(list, optionType, viewType)
            } else {
                sortList(options, optionType, viewType)
            }
        } catch (e: Exception) {
            // Any failure while reading or parsing falls through to the default list below instead
            // of returning.
            e.printStackTrace()
        }

        // Fallback path, reached only after an exception inside the try.
        val options: List<PrintOption> = when (optionType) {
            OptionType.Header -> HeaderViewOption.valueOf(viewType).options
            OptionType.Customer -> CustomerViewOption.valueOf(viewType).options
            OptionType.Table -> TableViewOption.valueOf(viewType).options
            OptionType.Seller -> SellerViewOption.valueOf(viewType).options
        }
        return sortList(options, optionType, viewType)
    }

    // Orders the options the same way as the default option list of the view type.
    private fun sortList(options: List<PrintOption>, optionType: OptionType, viewType: String): List<PrintOption> {

        val order: List<PrintOption> = when (optionType) {
            OptionType.Header -> HeaderViewOption.valueOf(viewType).options
            OptionType.Customer -> CustomerViewOption.valueOf(viewType).options
            OptionType.Table -> TableViewOption.valueOf(viewType).options
            OptionType.Seller -> SellerViewOption.valueOf(viewType).options
        }

        // Maps each default key to its position, e.g. defaults [A, B, C] give {A=0, B=1, C=2}; if
        // a key repeats, toMap keeps its last index.
        val sortMap = order.mapIndexed { index, option -> option.preferenceKey to index }.toMap()

        // Keys missing from the map give null, which sortedBy puts first, and the sort is stable,
        // so stored [C, A, X] becomes [X, A, C].
        return options.sortedBy { sortMap[it.preferenceKey] }
    }

    /**
     * Loads the option list for the type and view, then lets the matching view holder build its
     * views from it.
     */
    fun fetchChangeToLayoutNewMethod(optionType: OptionType, viewType: String, viewGroup: ViewGroup?, inflater: LayoutInflater) {
        // An as-cast: it throws ClassCastException if the global preferences object is not a
        // PrinterPreferences.
        val prefs = GlobalSetting.printerPreferences as PrinterPreferences
        val optionList = getOptionList(prefs, optionType, viewType)

        // Only the listed enum constants produce a holder; any other view type yields null, and
        // the method then does nothing beyond loading the list.
        val viewHolder: PrintOptionViewHolder? = when (optionType) {

            OptionType.Header -> {
                when (HeaderViewOption.valueOf(viewType)) {
                    HeaderViewOption.PrintHeader8 -> HeaderLayoutViewHolder8(inflater, viewGroup)
                    else -> null
                }
            }

            OptionType.Customer -> {
                when (CustomerViewOption.valueOf(viewType)) {
                    CustomerViewOption.PrintCustomer6 -> CustomerLayoutViewHolder1(inflater, viewGroup)
                    else -> null
                }
            }

            OptionType.Table -> {
                // The table case ignores viewType and the inflater and always builds
                // ArticleLayoutViewHolder1 with a null inflater.
                ArticleLayoutViewHolder1(null, viewGroup)
            }

            OptionType.Seller -> {
                when (SellerViewOption.valueOf(viewType)) {
                    SellerViewOption.PrintSeller -> SellerLayoutViewHolder1(inflater, viewGroup)
                    else -> null
                }
            }
        }
        viewHolder?.let {
            // The holder receives the sorted list from getOptionList, so its views follow the
            // default ordering.
            it.initViews(optionList)
        }
    }

    /**
     * Shows or hides each article column header and value pair in a LinearLayout according to the
     * saved column flags.
     */
    fun fetchChangeToLayout(viewGroup: ViewGroup) {
        val sharedpreferences = GlobalClass.sharedpreferences!!
        // Throws ClassCastException if the group is not a LinearLayout; after this line it is
        // smart-cast for the lookups below.
        viewGroup as LinearLayout

        val tvPrintPackage = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintPackage)
        val tvPrintPackageValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintPackageValue)
        val tvPrintBox = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintBox)
        val tvPrintBoxValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintBoxValue)
        val tvPrintDiscount = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintDiscount)
        val tvPrintDiscountValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintDiscountValue)
        val tvPrintUnit = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintUnit)
        val tvPrintUnitValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintUnitValue)
        val tvPrintRow = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintRow)
        val tvPrintRowValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintRowValue)
        val tvPrintName = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintName)
        val tvPrintNameValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintNameValue)
        val tvPrintArticleCode = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintArticleCode)
        val tvPrintArticleCodeValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintArticleCodeValue)
        val tvPrintSubGroup = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintSubGroup)
        val tvPrintSubGroupValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintSubGroupValue)
        val tvPrintSubGroupValueContainer = viewGroup.findViewById<LinearLayout>(R.id.tvPrintSubGroupValueContainer)

        val tvPrintCount = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintCount)
        val tvPrintCountValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintCountValue)
        val tvPrintFee = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintFee)
        val tvPrintFeeValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintFeeValue)

        val tvPrintTotalAmount = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintTotalAmount)
        val tvPrintTotalAmountValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintTotalAmountValue)

        val tvPrintDescription = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintDescription)
        val tvPrintDescriptionValue = viewGroup.findViewById<MaterialTextView>(R.id.tvPrintDescriptionValue)

        // These writes must come before the reads below: apply updates SharedPreferences in memory
        // at once, so getBoolean then returns false for the columns that cannot apply, whatever
        // the user chose. With neither two- nor three-unit mode, both package and box are turned
        // off.
        if (!DB.isTwoUnit() && !DB.isThreeUnit()) {
            var editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_PACKAGE_KEY, false)
            editor?.putBoolean(ARTICLE_BOX_KEY, false)
            editor?.apply()
            editor?.apply()
        } else if (DB.isTwoUnit() && !DB.isThreeUnit()) {
            var editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_PACKAGE_KEY, false)
            editor?.apply()
            editor?.apply()
        }

        // The discount column is forced off only when neither percentage nor linear discount is in
        // effect.
        if (!Settings.isPercentageDiscountAffected() && !Settings.isLinearDiscountEffected()) {
            val editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_DISCOUNT_KEY, false)
            editor?.apply()
            editor?.apply()
        }

        // The unit column is forced off when unit use is disabled.
        if (!Settings.isUseUnitEnabled()) {
            val editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_UNIT_KEY, false)
            editor?.apply()
            editor?.apply()
        }

        // Defaults when never saved: row, name, count, fee and total are shown; code, sub group,
        // package, box, unit, discount and description are hidden.
        val row = sharedpreferences.getBoolean(ROW_KEY, true)
        tvPrintRow.visibilityOrGone(row)
        tvPrintRowValue.visibilityOrGone(row)

        val name = sharedpreferences.getBoolean(ARTICLE_NAME_KEY, true)
        tvPrintName.visibilityOrGone(name)
        tvPrintNameValue.visibilityOrGone(name)

        val code = sharedpreferences.getBoolean(ARTICLE_CODE_KEY, false)
        tvPrintArticleCode.visibilityOrGone(code)
        tvPrintArticleCodeValue.visibilityOrGone(code)

        val subGroup = sharedpreferences.getBoolean(ARTICLE_SUB_GROUP_KEY, false)
        tvPrintSubGroup.visibilityOrGone(subGroup)
        tvPrintSubGroupValue.visibilityOrGone(subGroup)
        // The container is looked up with a safe call, so a layout without it still works; the
        // other views are used directly.
        tvPrintSubGroupValueContainer?.visibilityOrGone(subGroup)

        val count = sharedpreferences.getBoolean(ARTICLE_COUNT_KEY, true)
        tvPrintCount.visibilityOrGone(count)
        tvPrintCountValue.visibilityOrGone(count)

        val packageItem = sharedpreferences.getBoolean(ARTICLE_PACKAGE_KEY, false)
        tvPrintPackage.visibilityOrGone(packageItem)
        tvPrintPackageValue.visibilityOrGone(packageItem)

        val box = sharedpreferences.getBoolean(ARTICLE_BOX_KEY, false)
        tvPrintBox.visibilityOrGone(box)
        tvPrintBoxValue.visibilityOrGone(box)

        val unit = sharedpreferences.getBoolean(ARTICLE_UNIT_KEY, false)
        tvPrintUnit.visibilityOrGone(unit)
        tvPrintUnitValue.visibilityOrGone(unit)

        val discount = sharedpreferences.getBoolean(ARTICLE_DISCOUNT_KEY, false)
        tvPrintDiscount.visibilityOrGone(discount)
        tvPrintDiscountValue.visibilityOrGone(discount)

        val fee = sharedpreferences.getBoolean(ARTICLE_FEE_KEY, true)
        tvPrintFee.visibilityOrGone(fee)
        tvPrintFeeValue.visibilityOrGone(fee)

        val total = sharedpreferences.getBoolean(ARTICLE_SUM_KEY, true)
        tvPrintTotalAmount.visibilityOrGone(total)
        tvPrintTotalAmountValue.visibilityOrGone(total)

        val description = sharedpreferences.getBoolean(ARTICLE_DES_KEY, false)
        tvPrintDescription.visibilityOrGone(description)
        tvPrintDescriptionValue.visibilityOrGone(description)
    }

    /**
     * GONE also frees the view's space in the layout, so hidden columns do not leave gaps.
     */
    private fun View.visibilityOrGone(isShow: Boolean) {
        this.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Returns a copy of the list in which options that cannot apply under the current unit,
     * discount and unit-use settings carry forceEnable = true; it also writes those preferences as
     * false, the same way fetchChangeToLayout does. The input list itself is not modified.
     */
    fun fixData(optionList: List<PrintOption>): ArrayList<PrintOption> {
        val list = ArrayList<PrintOption>(optionList)

        if (!DB.isTwoUnit() && !DB.isThreeUnit()) {
            // The !! throws NullPointerException if the list lacks the package or box option, so
            // callers must pass a list that contains every key this method may look up.
            val optionPackage = optionList.firstOrNull { it.preferenceKey == ARTICLE_PACKAGE_KEY }!!
            val optionBox = optionList.firstOrNull { it.preferenceKey == ARTICLE_BOX_KEY }!!

            // Indices come from optionList, and they are valid in list because list starts as an
            // element-for-element copy of it.
            var index = optionList.indexOf(optionPackage)
            list.set(index, optionPackage.copy(forceEnable = true))
            index = optionList.indexOf(optionBox)
            list.set(index, optionBox.copy(forceEnable = true))

            val sharedpreferences = GlobalClass.sharedpreferences!!
            var editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_PACKAGE_KEY, false)
            editor?.putBoolean(ARTICLE_BOX_KEY, false)
            editor?.apply()
            editor?.apply()

        } else if (DB.isTwoUnit() && !DB.isThreeUnit()) {
            // Two-unit mode only: just the package option is flagged and its preference cleared.
            val option = optionList.firstOrNull { it.preferenceKey == ARTICLE_PACKAGE_KEY }!!
            val index = optionList.indexOf(option)
            list.set(index, option.copy(forceEnable = true))

            val sharedpreferences = GlobalClass.sharedpreferences!!
            var editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_PACKAGE_KEY, false)
            editor?.apply()
            editor?.apply()
        }

        // Flags the discount option when neither discount kind is in effect; the option must be
        // present or the !! throws.
        if (!Settings.isPercentageDiscountAffected() && !Settings.isLinearDiscountEffected()) {
            val option = optionList.firstOrNull { it.preferenceKey == ARTICLE_DISCOUNT_KEY }!!
            val index = optionList.indexOf(option)
            list.set(index, option.copy(forceEnable = true))

            val sharedpreferences = GlobalClass.sharedpreferences!!
            var editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_DISCOUNT_KEY, false)
            editor?.apply()
            editor?.apply()
        }

        // Flags the unit option when unit use is disabled; the option must be present or the !!
        // throws.
        if (!Settings.isUseUnitEnabled()) {
            val option = optionList.firstOrNull { it.preferenceKey == ARTICLE_UNIT_KEY }!!
            val index = optionList.indexOf(option)
            list.set(index, option.copy(forceEnable = true))

            val sharedpreferences = GlobalClass.sharedpreferences!!
            var editor = sharedpreferences.edit()
            editor?.putBoolean(ARTICLE_UNIT_KEY, false)
            editor?.apply()
            editor?.apply()
        }
        // Options untouched by any branch keep their original objects and positions.
        return list
    }

    /**
     * Returns the width percentage for one column, using the given container or building one from
     * the printer preferences when it is null.
     */
    fun getOldMethodWeight(index: Int, reportFormatContainer: ColumnSizeActivity.ReportFormatContainer?, printerPreferences: PrinterPreferences): Int {
        val articleReportFormatContainer: ColumnSizeActivity.ReportFormatContainer =
            reportFormatContainer ?: ColumnSizeActivity.ReportFormatContainer(printerPreferences)
        // An index outside colsPercent throws IndexOutOfBoundsException.
        return articleReportFormatContainer.colsPercent[index].let {
            // -1 is reported as 0, e.g. colsPercent [10, -1, 30] gives 0 for index 1 and 30 for
            // index 2.
            if (it == -1) return@let 0
            else return@let it
        }
    }
}
