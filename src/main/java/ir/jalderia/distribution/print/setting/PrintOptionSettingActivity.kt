/*
 * Shows a screen where the user turns print options on or off and edits their column weights for
 * one section (header, customer, seller or table), with a live preview. onCreate must run initData
 * first to fill optionList from the intent extras, then initViewType to build the preview from
 * that list, then initViews to add one editable row per option. Row listeners replace the edited
 * item in optionList by preferenceKey and push it to the preview holder. On save, the table print
 * layout writes shared-preference booleans and column percents through ReportFormatContainer.
 * Every other section stores JSON through printerPreferences.
 */
package ir.jalderia.distribution.print.setting

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityPrintOptionSettingsBinding
import ir.jalderia.distribution.databinding.PrintOptionItemBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.print.setting.model.OptionType
import ir.jalderia.distribution.print.setting.model.PrintOption
import ir.jalderia.distribution.print.setting.model.PrintOptionDataHandler
import ir.jalderia.distribution.print.setting.model.PrintSettingResult
import ir.jalderia.distribution.print.setting.model.TableViewOption
import ir.jalderia.distribution.print.viewHolder.ArticleLayoutViewHolder1
import ir.jalderia.distribution.print.viewHolder.CustomerLayoutViewHolder1
import ir.jalderia.distribution.print.viewHolder.HeaderLayoutViewHolder8
import ir.jalderia.distribution.print.viewHolder.PrintLayoutViewHolder
import ir.jalderia.distribution.print.viewHolder.PrintOptionViewHolder
import ir.jalderia.distribution.print.viewHolder.SellerLayoutViewHolder1
import ir.jalderia.distribution.reports.ColumnSizeActivity
import ir.jalderia.distribution.reports.PrinterPreferences
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.basegui.IForm

class PrintOptionSettingActivity : BaseToolbarActivity<ActivityPrintOptionSettingsBinding>(),
    IForm {

    /**
     * Filled from VIEW_TYPE_KEY, or empty when the extra is absent; together with optionTypeKey it
     * picks the preview holder and the storage key.
     */
    var viewType = ""
    /**
     * Name of an OptionType constant; initViewType and initDataByNewMethod assume it is non-null.
     */
    private var optionTypeKey: String? = null
    val printerPreferences =  GlobalSetting.printerPreferences as PrinterPreferences
    override fun createBindingInstance(): ActivityPrintOptionSettingsBinding {
        return ActivityPrintOptionSettingsBinding.inflate(layoutInflater)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.editFactorFormat)
    }

    /**
     * Working copy of the options. Items are replaced by copies at their index, not mutated, so
     * listeners must look up the current item before copying it.
     */
    private val optionList = ArrayList<PrintOption>()
    /**
     * Still null while options are loaded; saveValuesByOldMethod creates it on first save.
     */
    private var reportFormat: ColumnSizeActivity.ReportFormatContainer? = null
    /**
     * Assigned in initViewType; the row listeners call it only after onCreate has finished.
     */
    lateinit var printOptionViewHolder: PrintOptionViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initViewType()
        initViews()
    }

    /**
     * Only the Table type combined with the PrintLayout view uses the older storage
     * (shared-preference booleans plus column percents).
     */
    private fun isPrintLayout(): Boolean {
        return optionTypeKey == OptionType.Table.name && viewType == TableViewOption.PrintLayout.name
    }

    /**
     * For example, "Table" with viewType "ViewHolder1" gives ArticleLayoutViewHolder1, and "Table"
     * with "PrintLayout" gives PrintLayoutViewHolder.
     */
    private fun initViewType() {
        val optionType =
            enumValueOf<OptionType>(optionTypeKey!!)
        printOptionViewHolder = when (optionType) {
            OptionType.Header -> {
                HeaderLayoutViewHolder8(layoutInflater, null)
            }
            OptionType.Customer -> {
                CustomerLayoutViewHolder1(layoutInflater, null)
            }
            OptionType.Seller -> {
                SellerLayoutViewHolder1(layoutInflater, null)
            }
            OptionType.Table -> {
                when (TableViewOption.valueOf(viewType)) {
                    TableViewOption.ViewHolder1 -> {
                        ArticleLayoutViewHolder1(layoutInflater , null)
                    }
                    TableViewOption.PrintLayout -> {
                        PrintLayoutViewHolder(layoutInflater)
                    }
                }
            }
        }
        // The preview is attached first and then filled with the options already loaded by
        // initData.
        printOptionViewHolder.addToParentView(binding.previewLayout)
        printOptionViewHolder.initViews(optionList)
    }

    private fun initData() {
        optionTypeKey = intent.getStringExtra(OPTION_TYPE_KEY)
        viewType = intent.getStringExtra(VIEW_TYPE_KEY) ?: ""

        if (isPrintLayout()) {
            initDataByOldMethod()
        } else {
            initDataByNewMethod()
        }
        // Table lists pass through fixData, and the result replaces the list contents in place.
        if (optionTypeKey == OptionType.Table.name) {
            val fixData = PrintOptionDataHandler.fixData(optionList)
            optionList.clear()
            optionList.addAll(fixData)
        }

        // The size label appears only if at least one option has an editable weight.
        binding.lblSize.showOrGone(optionList.any { it.hasWeight })

    }

    private fun initDataByNewMethod() {
        val list = PrintOptionDataHandler.getOptionList(printerPreferences,
            enumValueOf<OptionType>(optionTypeKey!!) , viewType)
        optionList.clear()
        optionList.addAll(list)
    }
    /**
     * Position matters here: the default option at index i reads its weight from column i via
     * getOldMethodWeight, and its checkbox state from shared preferences, falling back to
     * preferenceValue.
     */
    private fun initDataByOldMethod() {
        //checkbox
        val defaultList = TableViewOption.PrintLayout.options
        val showList = ArrayList(defaultList)
        for ((i, item) in defaultList.withIndex()) {
            val isCheck = GlobalClass.sharedpreferences.getBoolean(item.preferenceKey, item.preferenceValue)
            val weight = PrintOptionDataHandler.getOldMethodWeight(i, reportFormat , printerPreferences)
            showList[i] = item.copy(
                isCheck = isCheck ,
                weight = weight
            )
        }
        optionList.clear()
        optionList.addAll(showList)
        Log.i(TAG, "initDataByOldMethode: ${optionList}")
    }

    private fun initViews() {
        for ((i, item) in optionList.withIndex()) {
            addItemToView(i, item)
        }

        // On success the result is set, a message is shown, and the screen closes 2000 ms later so
        // the message stays visible.
        binding.btnSaveColSize.setOnClickListener {
            val isSuccess = saveValues()
            if (isSuccess) {
                setResult(RESULT_OK)
                Messages.showMessage(binding.root, R.string.msg_success_work)
                binding.root.postDelayed({
                    finish()
                }, 2000)
            }
        }
    }

    /**
     * In the print layout the weight is read again by index from the legacy source; otherwise the
     * item's own weight is used.
     */
    private fun addItemToView(index: Int, printOption: PrintOption) {
        val optionItemBinding = PrintOptionItemBinding.inflate(layoutInflater)
        binding.viewContainer.addView(optionItemBinding.root)

        val weight = if (isPrintLayout())
            PrintOptionDataHandler.getOldMethodWeight(index, reportFormat, printerPreferences)
        else printOption.weight

        // Newlines in the title are replaced with spaces so it fits on one checkbox line.
        optionItemBinding.rowCheckBox.text = getString(printOption.title).replace("\n" , " ")
        optionItemBinding.rowCheckBox.isChecked = printOption.isCheck
        optionItemBinding.numberSize.setText(weight.toString())
        // INVISIBLE rather than GONE keeps the row layout aligned for options without a weight.
        optionItemBinding.numberSize.visibility =
            if (printOption.hasWeight) View.VISIBLE else View.INVISIBLE

        optionItemBinding.rowCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val needToUpdate = optionList.first { it.preferenceKey == printOption.preferenceKey }

            val updateItem = needToUpdate.copy(
                isCheck = isChecked
            )
            optionList[optionList.indexOf(needToUpdate)] = updateItem
            printOptionViewHolder.updateView(updateItem)
        }

        optionItemBinding.numberSize.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Empty or non-numeric text gives weight 0; for example "12a" becomes 0 and "25"
            // becomes 25.
            override fun afterTextChanged(p0: Editable?) {
                var weight = 0
                try {
                    if (p0 != null) {
                        weight = p0.toString().toIntOrNull() ?: 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Looked up by key so that a checkbox change already applied to this item survives
                // the weight update.
                val found = optionList.firstOrNull { it.preferenceKey == printOption.preferenceKey }
                val needToUpdate =
                    found?.copy(weight = weight) ?: printOption.copy(weight = weight)

                optionList[optionList.indexOf(found)] = needToUpdate

                printOptionViewHolder.updateView(needToUpdate)
            }
        })
    }

    /**
     * Non-legacy settings are stored as JSON under "<optionType>_<viewType>"; for example Table
     * with ViewHolder1 is stored under "Table_ViewHolder1". This path always returns true.
     */
    override fun saveValues(): Boolean {
        if (isPrintLayout()) return saveValuesByOldMethod()

        val toJson = Gson().toJson(PrintSettingResult(viewType, optionList))
        Log.i(TAG, "saveValues: $toJson")
        printerPreferences.savePrintSettingResult(optionTypeKey + "_" + viewType, toJson)

        return true
    }

    private fun saveValuesByOldMethod(): Boolean {
        //checkbox
        for (option in optionList) {
            // Each option's checkbox state is stored under its own preferenceKey.
            val editor: SharedPreferences.Editor = GlobalClass.sharedpreferences.edit()
            editor.putBoolean(option.preferenceKey, option.isCheck)
            editor.apply()
            editor.apply()
        }
        //sizes
        if (reportFormat == null)
            // Built from the current printer preferences the first time a legacy save happens.
            reportFormat = ColumnSizeActivity.ReportFormatContainer(GlobalSetting.printerPreferences as PrinterPreferences)

        // Maps each preferenceKey to its position in the default option list, for example the
        // third default option maps to 2. Sorting by this map puts the options back in default
        // column order.
        val orderIndex = TableViewOption.PrintLayout.options
            .mapIndexed { index, printOption -> printOption.preferenceKey to index }
            .toMap()

        val orderList = optionList.sortedBy { orderIndex[it.preferenceKey] }

        reportFormat!!.headers = arrayOfNulls(orderList.size)
        for (i in orderList.indices) {
            // A checked column saves its weight (for example 30), and an unchecked column saves
            // -1.
            if (orderList[i].isCheck) reportFormat!!.colsPercent[i] = orderList[i].weight
            else reportFormat!!.colsPercent[i] = -1
            // Headers are rebuilt from the localized titles in the same sorted order as the
            // percents.
            reportFormat!!.headers[i] = getString(orderList[i].title)
            Log.i(
                "PrintOption_0", "saveValues: $i" +
                        " header: ${reportFormat!!.headers[i]}" +
                        "  colPerc: ${reportFormat!!.colsPercent[i]}" +
                        " isCheck: ${orderList[i].isCheck}"
            )
        }
        reportFormat!!.imagPath = null
        reportFormat!!.save()

        return true
    }


    /**
     * Required by IForm but left empty; the screen is built in the Bundle-based onCreate.
     */
    override fun onCreate(context: Context?, parent: ViewGroup?) {

    }
}
