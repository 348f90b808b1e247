/*
 * Shows the general app settings as a dialog or inline fragment, and writes the user's choices
 * back when the hosting SettingActivity reports a save click. onAttach registers the fragment as
 * the save listener. onViewCreated takes the shared Settings entity, fills the switches, radio
 * groups, spinner and party lookup from shared preferences, then wires the directory picker,
 * view-model observers, buttons and radio listeners. Several fields keep the first-loaded value of
 * a setting so that onSaveClicked can compare it with the final control state and set the public
 * companion flags for changed settings. Saving reads binding, entity and viewModel, which are
 * lateinit, so it must not run before onViewCreated.
 */
package ir.jalderia.distribution

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.LayoutPublicSettingBinding
import ir.jalderia.distribution.design.dialog.ArticleDisplayTypeDialog
import ir.jalderia.distribution.design.dialog.PartyDisplayTypeDialog
import ir.jalderia.distribution.design.dialog.sortingarticledialog.SortingArticleDisplayTypeDialog
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.gallery.CustomCardHeightPrefs
import ir.jalderia.distribution.enums.ArticleSearchType
import ir.jalderia.distribution.enums.PartySearchType
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.File

/**
 * Implements the SettingActivity save callback; onSaveClicked persists every control and always
 * returns true.
 */
class PublicSettingDialogFragment : DialogFragment(), SettingActivity.OnSaveClickListener {
    private lateinit var binding: LayoutPublicSettingBinding

    /**
     * Hides Fragment.getContext. It is set from view.context in onViewCreated and used by the file
     * picker; reading it earlier throws because it is lateinit.
     */
    private lateinit var context: Context

    /**
     * Stays null until a directory is picked, and save writes it to the entity only when it is
     * non-empty.
     */
    private var filepath: String? = null

    private lateinit var entity: Settings

    /**
     * Each holds the child index of the checked button in its radio group and is saved as-is. The
     * load code maps enum ordinals to buttons, so the layout's child order must match the ordinals
     * for a value to round-trip.
     */
    private var rbPartySearchTypeValue = 0
    private var rbArticleSearchTypeValue = 0
    private var rbArticleDisplayTypeValue = 0

    /**
     * Snapshots of the loaded search types; only the party one is compared at save.
     */
    private var partySearchTypeFirstStatus = 0
    private var articleSearchTypeFirstStatus = 0

    private var metricFirstStatus = false

    private lateinit var viewModel: PublicSettingDialogVM

    /**
     * Card size changes live in this object and are persisted only by its apply() call in
     * setCustomCardsSettings.
     */
    private val cardHeightPrefs = CustomCardHeightPrefs()
    private var customCardsSizeFirstStatus = false
    private var switchNotShowInventoryAndPriceStatus = false
    /**
     * Refreshed from preferences only when the choose-amount row is shown; when the row is hidden
     * it stays true for the save comparison.
     */
    private var swChooseAmountAfterBarcodeScanState = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SettingActivity).addOnSaveClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        // Scoped to this fragment, so the selected default party survives configuration changes
        // with it.
        viewModel = ViewModelProvider(this).get(PublicSettingDialogVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutPublicSettingBinding.inflate(inflater, container, false)
        // When the fragment is declared in a layout it renders inline instead of opening its own
        // dialog window.
        showsDialog = !isInLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before componentsValues, which both reads and changes the entity.
        entity = GlobalClass.softwareSettings

        context = view.context

        // Runs before handleRadioGroup, so checking the initial buttons fires no index listener
        // and the radio fields keep the raw preference values.
        componentsValues()

        handleEdSelectDirectory()

        handleObserver()

        handleBtn()

        handleRadioGroup()

        handlePriceTypeSpinner()

    }

    private fun handleObserver() {
        // Every emission of the party list builds a new adapter and attaches fresh observers to
        // that adapter's LiveData.
        viewModel.partyList.observe(viewLifecycleOwner) { parties: List<Party> ->
            val lookupPartySearchItemAdapter: TSearchPartyImpl =
                TSearchPartyImpl(requireActivity(), parties)
            binding.lookUpPartySetting.setOnPartyAdapterResultListener(
                lookupPartySearchItemAdapter
            )

            lookupPartySearchItemAdapter.selectedParty.observe(
                viewLifecycleOwner
            ) { party: Party? -> viewModel.onPartyChanged(party) }

            // After a pick, the typed query is cleared and the hint shows the selection text
            // instead.
            lookupPartySearchItemAdapter.partySelectionFullStr.observe(
                viewLifecycleOwner
            ) { partySelection: String ->
                binding.lookUpPartySetting.setQuery("", true)
                binding.lookUpPartySetting.setQueryHint(
                    partySelection
                )
            }

            viewModel.initDefaultParty
        }

        // With no initial party, the hint is built from the PARTY_SELECTION preference, which
        // defaults to 0.
        viewModel.initSelectedParty.observe(viewLifecycleOwner) { party: Party? ->
            binding.lookUpPartySetting.setSelectedItem(
                party
            )
            if (party == null) {
                binding.lookUpPartySetting.setQueryHint(
                    getString(
                        R.string.str_lookup_party_hint,
                        TSearchPartyImpl.partySelectionType(
                            GlobalClass.sharedpreferences.getInt(
                                ConstantValues.PARTY_SELECTION, 0
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * The spinner is shown only for the kit price type with at least two price types. Otherwise
     * both rows are hidden and no adapter is set, so selectedItem is null at save and -1 is
     * stored.
     */
    private fun handlePriceTypeSpinner() {
        val availableTypeNames = DetermineArticlePrice().getAvailableTypeNames(requireContext())

        val isKitPriceType = Settings.isKitPriceType()

        if (!isKitPriceType || availableTypeNames.size <= 1) {
            binding.layDefPriceType.visibility = View.GONE
            binding.secondLine.visibility = View.GONE
            return
        }
        binding.spinnerDefPriceType.adapter = NewSpinnerAdapter(requireContext(), availableTypeNames) { item ->
            item.first
        }
        val articlesDefaultPriceType = GlobalClass.sharedpreferences
            .getInt("ARTICLES_DEFAULT_PRICE_TYPE", 0)
        binding.spinnerDefPriceType.setSelection(
            getSelectedPriceTypePosition(
                articlesDefaultPriceType,
                availableTypeNames
            )
        )
    }

    /**
     * Maps a stored price-type id to a spinner position by matching Pair.second. With
     * [("A",3),("B",5)], id 5 gives 1, and an unknown id 7 falls back to 0.
     */
    private fun getSelectedPriceTypePosition(
        priceTypeIndex: Int, typeNames: List<Pair<String, Int>>
    ): Int {
        for ((i, item) in typeNames.withIndex()) {
            if (priceTypeIndex == item.second) return i
        }
        return 0
    }

    /**
     * Each listener turns the checked view id into its child position; for example, a checked
     * third button gives 2. Only user changes after setup reach these listeners.
     */
    private fun handleRadioGroup() {
        binding.rgArticleDisplayType.setOnCheckedChangeListener { _: RadioGroup?, _: Int ->
            var radioButton = binding.rgArticleDisplayType.findViewById<View>(
                binding.rgArticleDisplayType.checkedRadioButtonId
            )
            rbArticleDisplayTypeValue = binding.rgArticleDisplayType.indexOfChild(radioButton)
        }

        binding.rgPartySearchType.setOnCheckedChangeListener { _: RadioGroup?, _: Int ->
            var radioButton = binding.rgPartySearchType.findViewById<View>(
                binding.rgPartySearchType.checkedRadioButtonId
            )
            rbPartySearchTypeValue = binding.rgPartySearchType.indexOfChild(radioButton)
        }

        binding.rgArticleSearchType.setOnCheckedChangeListener { _: RadioGroup?, _: Int ->
            var radioButton = binding.rgArticleSearchType.findViewById<View>(
                binding.rgArticleSearchType.checkedRadioButtonId
            )
            rbArticleSearchTypeValue = binding.rgArticleSearchType.indexOfChild(radioButton)
        }
    }

    private fun handleBtn() {
        binding.btnPartyDisplayType.setOnClickListener {
            val partyDisplayTypeDd = PartyDisplayTypeDialog.newInstance()
            partyDisplayTypeDd.show(requireActivity().supportFragmentManager, "PartyDisplayTypeDialog")
        }

        binding.btnArticleDisplayType.setOnClickListener {
            val articlesSettingDd = ArticleDisplayTypeDialog.getInstance()
            articlesSettingDd.show(requireActivity().supportFragmentManager, "ArticleDisplayTypeDialog")
        }

        binding.btnArticleShow.setOnClickListener { v: View? ->
            val sortingArticleDialog = SortingArticleDisplayTypeDialog.getNewArticleInstance()
            sortingArticleDialog.show(requireActivity().supportFragmentManager, "NewArticleDialog")
        }

        // The add button has no upper bound, while minus stops at 0, so the buttons never make the
        // offset negative.
        binding.btnInvoiceSettlementWarningDayOffsetAdd.setOnClickListener {
            setInvoiceSettlementWarningDayOffsetValue(getInvoiceSettlementWarningDayOffsetValue() + 1)
        }
        binding.btnInvoiceSettlementWarningDayOffsetMinus.setOnClickListener {
            if (getInvoiceSettlementWarningDayOffsetValue() > 0) {
                setInvoiceSettlementWarningDayOffsetValue(
                    getInvoiceSettlementWarningDayOffsetValue() - 1
                )
            }
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if the text field holds anything other than an
     * integer, such as an empty string.
     */
    private fun getInvoiceSettlementWarningDayOffsetValue(): Int {
        return Integer.parseInt(binding.txtInvoiceSettlementWarningDayOffset.text.toString())
    }

    private fun setInvoiceSettlementWarningDayOffsetValue(value: Int) {
        binding.txtInvoiceSettlementWarningDayOffset.setText(
            value.toString()
        )
    }

    private fun componentsValues() {
        entity.updateAble = true

        // Above Android 9 the storage-path row and its divider are hidden, so the directory is
        // shown and pickable only on API 28 and below.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            binding.linearStorage.visibility = View.GONE
            binding.firstLine.visibility = View.GONE
        } else {
            binding.edSelectDirectory.setText(entity.selectFileDialogPath)
        }

        // Defaults to the sub-group-and-article ordinal when nothing is stored.
        rbArticleDisplayTypeValue = GlobalClass.sharedpreferences.getInt(
            "ARTICLE_DISPLAY_TYPE_IN_CATALOG",
            Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal
        )

        // A stored value matching none of the four ordinals leaves every button unchecked, and
        // that value is still saved back unchanged unless the user picks one.
        if (rbArticleDisplayTypeValue == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
            binding.rbArticle.isChecked = true
        } else if (
            rbArticleDisplayTypeValue ==
            Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_ARTICLE.ordinal
        ) {
            binding.rbMainGroupAndArticle.isChecked = true
        } else if (
            rbArticleDisplayTypeValue == Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal
        ) {
            binding.rbSubGroupAndArticle.isChecked = true
        } else if (
            rbArticleDisplayTypeValue ==
            Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_SUB_GROUP_AND_ARTICLE.ordinal
        ) {
            binding.rbMainGroupAndSubGroupAndArticle.isChecked = true
        }

        partySearchTypeFirstStatus = GlobalClass.sharedpreferences.getInt(
            ConstantValues.PARTY_SEARCH_TYPE_PREF, ir.jalderia.distribution.enums.PartySearchType.NORMAL.ordinal
        )

        articleSearchTypeFirstStatus = GlobalClass.sharedpreferences.getInt(
            ConstantValues.ARTICLE_SEARCH_TYPE_PREF, ArticleSearchType.COMBINATIONAL.ordinal
        )

        rbPartySearchTypeValue = partySearchTypeFirstStatus
        rbArticleSearchTypeValue = articleSearchTypeFirstStatus

        // Any value other than NORMAL checks the special-word button.
        if (rbPartySearchTypeValue == PartySearchType.NORMAL.ordinal) {
            binding.rbPartySearchNormal.isChecked = true
        } else {
            binding.rbPartySearchSpecialWord.isChecked = true
        }

        // Any value other than SEQUEMTIAL checks the combinational button.
        if (rbArticleSearchTypeValue == ArticleSearchType.SEQUEMTIAL.ordinal) {
            binding.rbArticleSearchSequentional.isChecked = true
        } else {
            binding.rbArticleSearchCombinational.isChecked = true
        }

        binding.switchInsertAfterRegister.isChecked = entity.insertAfterSave

        binding.switchArticlesExpandedByDefault.isChecked = entity.getShowArticlesExpanded()

        // Shown only when due dates are enabled; otherwise the row keeps its layout-defined
        // visibility.
        if (Settings.isDueDateEnabled()) {
            binding.layoutInvoiceSettlementWarningDayOffset.visibility =
                 View.VISIBLE
        }
        setupInvoiceSettlementWarningSwitch()
        binding.switchDisplayInvoiceCustomCode.isChecked =
            GlobalClass.sharedpreferences.getBoolean(
                "DISPLAY_INVOICE_CUSTOM_CODE_KEY",
                false
            )
        articleCardSwitchState()
        setupDefaultPartySwitch()
        metricSwitchState()
        switchNotShowInventoryAndPriceState()
        handleSwitchRoundedBoxAmount()
        handleSwitchSavePrints()

        // The choose-amount-after-scan row appears only for box stores or single-unit setups.
        val isHrStatus = Utils.shouldShowBoxStore() || Utils.isSingleUnit()
        binding.laySwChooseAmountAfterScan.showOrGone(isHrStatus)
        if (isHrStatus) {
            swChooseAmountAfterBarcodeScanState = swChooseAmountAfterBarcodeScanState()
        }

    }

    private fun handleSwitchSavePrints() {
        binding.swSavePrintImageOnDisk.isChecked = GlobalClass.sharedpreferences.getBoolean(
            Constant.SWITCH_SAVE_PRINT_IMAGE, true
        )
    }

    private fun handleSwitchRoundedBoxAmount() {
        // The rounded-box option exists only for two-unit databases. Otherwise the row is hidden
        // and the switch is left unchecked, so save stores false.
        val switchStatus = if (DB.isTwoUnit()) {
            GlobalClass.sharedpreferences.getBoolean(Constant.SWITCH_IS_ROUNDED_BOX_AMOUNT, false)
        } else {
            binding.layoutRoundedBoxAmount.visibility =  View.GONE
            false
        }

        binding.switchRoundedBoxAmount.isChecked = switchStatus
    }

    private fun switchNotShowInventoryAndPriceState() {
        val status = GlobalClass.sharedpreferences.getBoolean(
            ConstantValues.SWITCH_NOT_SHOW_INVENTORY_PRICE_PREF,
            false
        )
        binding.switchNotShowInventoryAndPrice.isChecked = status
        switchNotShowInventoryAndPriceStatus = status
    }

    /**
     * Both sets the switch and returns the loaded value, which defaults to true, for the later
     * change comparison.
     */
    private fun swChooseAmountAfterBarcodeScanState(): Boolean {
        val status =
            GlobalClass.sharedpreferences.getBoolean(ConstantValues.SWITCH_CHOOSE_AMOUNT_AFTER_SCAN, true)
        binding.swChooseAmountAfterBarcodeScan.isChecked = status
        return status
    }

    /**
     * The stored state is applied by a direct call because the listener is attached only after
     * isChecked is set.
     */
    private fun setupInvoiceSettlementWarningSwitch() {
        val warningSwitchState = GlobalClass.sharedpreferences.getBoolean(
            "WARNING_DAY_OFFSET_STATUS_KEY",
            false
        )
        binding.switchInvoiceSettlementWarning.isChecked = warningSwitchState
        invoiceSettlementWarningSwitchChangeStatus(warningSwitchState)
        binding.switchInvoiceSettlementWarning.setOnCheckedChangeListener(
            OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                invoiceSettlementWarningSwitchChangeStatus(
                    isChecked
                )
            })
    }

    /**
     * Each time the switch turns on, the offset is reloaded from preferences, so an unsaved edit
     * is replaced. If 3 is stored and the user typed 7, off then on shows 3 again.
     */
    private fun invoiceSettlementWarningSwitchChangeStatus(status: Boolean) {
        binding.linearInvoiceSettlementWarningDayOffset.visibility =
            if (status) View.VISIBLE else View.GONE

        if (status) {
            val value = GlobalClass.sharedpreferences.getInt(
                "WARNING_DAY_OFFSET_VALUE_KEY",
                0
            )
            setInvoiceSettlementWarningDayOffsetValue(value)
        }
    }

    /**
     * The party lookup is visible only while the default-party switch is on.
     */
    private fun setupDefaultPartySwitch() {
        val status = GlobalClass.sharedpreferences
            .getBoolean(ConstantValues.DEFAULT_PARTY_SWITCH_STATUS_PREF, false)
        binding.switchDefaultParty.isChecked = status
        defaultPartySwitchChangeStatus(status)
        binding.switchDefaultParty.setOnCheckedChangeListener(
            OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                defaultPartySwitchChangeStatus(
                    isChecked
                )
            })
    }

    private fun defaultPartySwitchChangeStatus(status: Boolean) {
        binding.lookUpPartySetting.visibility = if (status) View.VISIBLE else View.GONE
    }

    /**
     * The visibility depends on isHolooMetric, but the stored value is loaded either way and saved
     * only if it changes.
     */
    private fun metricSwitchState() {
        binding.linearMetricControl.visibility =
            if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric()) View.VISIBLE else View.GONE
        val status =
            GlobalClass.sharedpreferences.getBoolean(Constant.METRIC_CONTROL_PREF, true)
        binding.switchMetricControl.isChecked = status
        metricFirstStatus = status
    }

    /**
     * The listener is attached before isChecked is set, so loading true fires it and fills the
     * card fields. A listener fires only on an actual change, so loading false leaves the panel at
     * its layout visibility.
     */
    private fun articleCardSwitchState() {
        setArticleHeightSwitchListener()

        customCardsSizeFirstStatus = cardHeightPrefs.isEnabled
        binding.swCustomCards.isChecked = customCardsSizeFirstStatus
    }

    private fun setArticleHeightSwitchListener() {
        binding.swCustomCards.setOnCheckedChangeListener(
            OnCheckedChangeListener { _: CompoundButton?, switchState: Boolean ->
                if (switchState) {
                    // Fields are filled only while the height reads 0.0, so toggling the switch
                    // off and on keeps values the user entered.
                    if (binding.edtCatalogCardHeight.doubleValue == 0.0) setupArticleCardSettings()
                }
                binding.layCustomCatalogCards.visibility = if (switchState) View.VISIBLE else View.GONE
            })
    }

    private fun setupArticleCardSettings() {
        // A stored span of 1 selects one column; any other value selects two columns.
        val spanCount = cardHeightPrefs.getSpanCountNoEnableCheck()
        binding.rbOneColumn.isChecked = spanCount == 1
        binding.rbTwoColumns.isChecked = spanCount != 1
        setEdtCatalogCardHeightValue()
    }

    private fun setEdtCatalogCardHeightValue() {
        var savedHeight = cardHeightPrefs.getCustomHeightNoEnableCheck()
        // A saved height of 0 means none is set. The fallback is half the display width, so a
        // 1080-pixel-wide screen gives 540.
        if (savedHeight == 0) {
            savedHeight = setDefaultArticleCardHeight()
        }
        binding.edtCatalogCardHeight.setText(savedHeight.toString())
    }

    // Half of the display width
    private fun setDefaultArticleCardHeight(): Int {
        val display = DensityUtils.getDisplaySize(requireContext())
        return display.x / 2
    }

    private fun handleEdSelectDirectory() {
        // Only a tap on the left drawable opens the picker; taps on other drawable positions are
        // ignored.
        this.binding.edSelectDirectory.setDrawableClickListener { target ->
            when (target) {
                DrawablePosition.LEFT -> selectDirectory()
                else -> return@setDrawableClickListener
            }
        }
    }

    private fun selectDirectory() {
        val properties = DialogProperties()
        properties.selection_mode = DialogConfigs.SINGLE_MODE
        properties.selection_type = DialogConfigs.DIR_SELECT
        // Browsing is rooted and started at /mnt, which is also the fallback directory; null
        // extensions apply no file filter.
        properties.root = File("/mnt")
        properties.error_dir = File("/mnt")
        properties.offset = File("/mnt")
        properties.extensions = null
        val dialog = FilePickerDialog(context, properties)
        dialog.setPositiveBtnName(requireContext().getString(R.string.confirm_cap))
        dialog.setNegativeBtnName(requireContext().getString(R.string.cancel))
        // In single mode the first entry is the chosen directory. It is shown right away but
        // reaches the entity only on save.
        dialog.setDialogSelectionListener(DialogSelectionListener { files ->
            binding.edSelectDirectory.setText(files[0])
            binding.edSelectDirectory.gravity = Gravity.LEFT
            filepath = files[0]
        })
        dialog.show()
    }

    /**
     * Height and column count are written only while the switch is on; turning it off keeps the
     * old values and just disables them. The height is truncated, so 250.7 becomes 250.
     */
    private fun setCustomCardsSettings() {
        if (binding.swCustomCards.isChecked) {
            cardHeightPrefs.setCustomHeight(binding.edtCatalogCardHeight.doubleValue.toInt())

            val spanCount = if (binding.rbOneColumn.isChecked) 1 else 2
            cardHeightPrefs.setSpanCount(spanCount)
        }

        val imageCustomCardsStatus = binding.swCustomCards.isChecked

        // Set when the enabled state differs from the state loaded at startup.
        IS_CHANGE_SWITCH_CUSTOM_CARD_SIZE = customCardsSizeFirstStatus != imageCustomCardsStatus
        cardHeightPrefs.isEnabled = imageCustomCardsStatus

        cardHeightPrefs.apply()
    }

    /**
     * Writes the preferences, compares them with the startup snapshots to set the companion flags,
     * persists the card settings, and then updates the shared entity.
     */
    override fun onSaveClicked(v: View): Boolean {

        val sharedpreferences: SharedPreferences = GlobalClass.sharedpreferences
        val editor: SharedPreferences.Editor = sharedpreferences.edit()

        val switchDisplayInvoiceCustomCodeStatus: Boolean =
            binding.switchDisplayInvoiceCustomCode.isChecked
        editor.putBoolean(
            "DISPLAY_INVOICE_CUSTOM_CODE_KEY",
            switchDisplayInvoiceCustomCodeStatus
        )

        val isRoundedBoxAmount: Boolean = binding.switchRoundedBoxAmount.isChecked
        editor.putBoolean(Constant.SWITCH_IS_ROUNDED_BOX_AMOUNT, isRoundedBoxAmount)

        val switchNotShowInventoryAndPriceStatus: Boolean =
            binding.switchNotShowInventoryAndPrice.isChecked
        // Written only when the value differs from the one loaded, and the companion flag records
        // that.
        IS_CHANGE_SWITCH_SHOW_INVENTORY_PRICE =
            this.switchNotShowInventoryAndPriceStatus != switchNotShowInventoryAndPriceStatus
        if (IS_CHANGE_SWITCH_SHOW_INVENTORY_PRICE) {
            editor.putBoolean(
                ConstantValues.SWITCH_NOT_SHOW_INVENTORY_PRICE_PREF,
                switchNotShowInventoryAndPriceStatus
            )
        }

        val swChooseAmountAfterScanStatus: Boolean =
            binding.swChooseAmountAfterBarcodeScan.isChecked
        IS_CHANGE_SHOW_AMOUNT_AFTER_SCAN =
            swChooseAmountAfterBarcodeScanState != swChooseAmountAfterScanStatus
        if (IS_CHANGE_SHOW_AMOUNT_AFTER_SCAN) {
            editor.putBoolean(
                ConstantValues.SWITCH_CHOOSE_AMOUNT_AFTER_SCAN,
                swChooseAmountAfterScanStatus
            )
        }

        editor.putInt(ConstantValues.PARTY_SEARCH_TYPE_PREF, rbPartySearchTypeValue)

        editor.putInt(ConstantValues.ARTICLE_SEARCH_TYPE_PREF, rbArticleSearchTypeValue)

        editor.putInt("ARTICLE_DISPLAY_TYPE_IN_CATALOG", rbArticleDisplayTypeValue)
        // Stores -1 when the spinner has no selection, as when the price-type row is hidden.
        @Suppress("UNCHECKED_CAST")
        editor.putInt(
            "ARTICLES_DEFAULT_PRICE_TYPE",
            (binding.spinnerDefPriceType.selectedItem as Pair<String, Int>?)?.second ?: -1
        )

        // For display types without main groups, the stored main-group value is reset to 0.
        if (rbArticleDisplayTypeValue == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal ||
            rbArticleDisplayTypeValue == Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal
        ) {
            editor.putInt("ARTICLE_MAIN_GROUP_VALUE", 0)
        }

        val warningDayOffsetSwitchStatus: Boolean = binding.switchInvoiceSettlementWarning.isChecked
        editor.putBoolean("WARNING_DAY_OFFSET_STATUS_KEY", warningDayOffsetSwitchStatus)

        // The offset is saved only while the warning is enabled; parsing a non-integer throws here
        // and stops the rest of the save.
        if (warningDayOffsetSwitchStatus) {
            editor.putInt(
                "WARNING_DAY_OFFSET_VALUE_KEY",
                getInvoiceSettlementWarningDayOffsetValue()
            )
        }

        val defaultPartySwitchStatus: Boolean = binding.switchDefaultParty.isChecked
        editor.putBoolean(ConstantValues.DEFAULT_PARTY_SWITCH_STATUS_PREF, defaultPartySwitchStatus)

        // The party code is written only when the switch is on and a party has been picked;
        // otherwise the previously stored code is kept.
        if (defaultPartySwitchStatus) {
            if (viewModel.party != null) {
                editor.putString(ConstantValues.DEFAULT_PARTY_CODE_PREF, viewModel.party!!.code)
            }
        }

        val metricSwitchStatus = binding.switchMetricControl.isChecked
        IS_CHANGE_SWITCH_METRIC = metricFirstStatus != metricSwitchStatus
        if (IS_CHANGE_SWITCH_METRIC) {
            editor.putBoolean(Constant.METRIC_CONTROL_PREF, metricSwitchStatus)
        }

        editor.putBoolean(Constant.SWITCH_SAVE_PRINT_IMAGE, binding.swSavePrintImageOnDisk.isChecked)

        // apply() commits the edits to memory at once and writes to disk in the background.
        editor.apply()


        editor.apply()

        // Compares the startup party search type with the current radio index; the article search
        // type gets no such flag.
        IS_CHANGE_RB_PARTY_SEARCH_TYPE = partySearchTypeFirstStatus != rbPartySearchTypeValue

        setCustomCardsSettings()

        // Runs after the card preferences have been applied.
        CatalogInvoiceSVM.catalogDisplayStatus()

        entity.setInsertAfterSave(binding.switchInsertAfterRegister.isChecked)

        entity.setShowArticlesExpanded(binding.switchArticlesExpandedByDefault.isChecked)

        // The directory path changes only when one was picked in this session, so an empty or null
        // path keeps the stored one.
        if (!filepath.isNullOrEmpty()) {
            entity.setSelectFileDialogPath(filepath)
        }

        return true
    }

    /**
     * The flags live in the companion object, so they persist across fragment instances, and every
     * save overwrites them.
     */
    companion object {
        var IS_CHANGE_RB_PARTY_SEARCH_TYPE = false
        var IS_CHANGE_SWITCH_SHOW_INVENTORY_PRICE = false
        var IS_CHANGE_SWITCH_METRIC = false
        var IS_CHANGE_SHOW_AMOUNT_AFTER_SCAN = false
        var IS_CHANGE_SWITCH_CUSTOM_CARD_SIZE = false
    }
}
