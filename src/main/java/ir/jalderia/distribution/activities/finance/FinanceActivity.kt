/*
 * Records one financial settlement, a receipt or a payment, booked either against a party or
 * against a cost/income heading. onCreate builds the view model first, then reads the launch
 * extras (which also loads any settlement being edited and builds the pager pages), then registers
 * LiveData observers, then sets up the party/heading chooser. A new settlement gets a receive page
 * and a payment page. EDIT and FACTURE_SETTLEMENT get a single page chosen by settlementType, with
 * the tab strip hidden and swiping disabled. A party picked in the search view is pushed to every
 * receive or payment page. A successful save shows a success panel, returns RESULT_OK and closes
 * after two seconds.
 */
package ir.jalderia.distribution.activities.finance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityFinanceLayoutBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuFinanceTypeBinding
import ir.jalderia.distribution.databinding.ItemSynchronizationTabBinding
import ir.jalderia.distribution.design.dialog.PartyDtlDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.activity.DynamicViewPager
import ir.jalderia.distribution.design.invoicelogic.activity.PagerItem
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementAction
import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncome
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.irKish.IrKishPosResult
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * Listens for save results from the pages through OnSuccessListener, and for POS terminal results
 * through OnShowPosResultDialog.
 */
class FinanceActivity : BaseToolbarActivity<ActivityFinanceLayoutBinding>(), OnSuccessListener,
    OnShowPosResultDialog {
    override fun getToolbarTitle(): String {
        return getString(R.string.financialProcedures)
    }

    private var action: SettlementAction? = null
    private var settlementType: SettlementType? = null
    /**
     * Defaults to 0 when the extra is absent; it is used to look up settlementToEdit and is handed
     * to the payment page.
     */
    private var settlementId: Long = 0

    //For Receives
    private var remainPrice: Double = 0.0
    /**
     * Read from the extras but only handed to the receive page in the EDIT/FACTURE_SETTLEMENT
     * path, together with remainPrice and typeChar.
     */
    private var invoiceId: Long = 0
    private var typeChar: String? = null

    /**
     * Pre-selected in the search view when the party list arrives, but only if no settlement is
     * being edited.
     */
    private var selectedPartyFromListPage: Party? = null
    /**
     * Assigned in initTabs during fetchBundle; the observers and POS handling dereference it with
     * !!, so it must exist before they run.
     */
    private var dynamicAdapter: DynamicViewPager? = null
    /**
     * Replaced on every partyList emission and null until the first one, so the safe call in
     * setFinanceTypeVisibility skips clearing the party before then.
     */
    private var searchPartyImpl: TSearchPartyImpl? = null
    private var settlementToEdit: Settlement? = null
    /**
     * Must be created before fetchBundle, which reads the settlement through it.
     */
    lateinit var viewModel: FinanceActivityViewModel
    private val handler = Handler(Looper.getMainLooper())
    private val exitRunnable = Runnable { finish() }
    /**
     * Registered as a property so it is in place before the activity starts. The started screen
     * returns the new party under "ADD_PARTY_KEY"; it becomes the selection and the view model is
     * told a party was added.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val party = result.data!!.getSerializableExtra("ADD_PARTY_KEY") as Party
                binding.searchParties.setSelectedItem(selectedParty = party)
                viewModel.onNewPartyInserted()
            }
        }

    /**
     * Order matters: fetchBundle needs viewModel, and the observers are attached after initTabs so
     * dynamicAdapter is ready when a party selection is forwarded to the pages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModelInstance()
        fetchBundle()
        setObserver()
        setupUI()
        // The saved party display type (0 when unset) becomes a label that is inserted into the
        // search hint.
        val displayType = GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
        val displayStr = TSearchPartyImpl.partySelectionType(displayType)
        binding.searchParties.queryHint = getString(R.string.str_lookup_party_hint, displayStr)
    }

    private fun setupUI() {
        // A new settlement, or one without a cost/income heading code, starts in party mode; an
        // edited settlement with a heading code starts in heading mode.
        viewModel.updateIsPartyFinanceType(settlementToEdit?.costIncomeHeadingCode == null)
        // The mode chooser is shown only when the settings grant cost/income access.
        binding.btnFinanceType.showOrGone(Settings.hasCostIncomeAccess())
        binding.btnFinanceType.setOnClickListener {
            // The popup is inflated on each click. This local binding shadows the activity's
            // binding, which is why the anchor below is qualified with this@FinanceActivity.
            val binding = ItemOptionMenuFinanceTypeBinding.inflate(layoutInflater)
            val popup = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

            popup.apply {
                setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.bg_round_rectangle_white,
                        null
                    )
                )
                elevation = DensityUtils.dpToPx(10).toFloat()
            }

            // The radio icons mirror the current mode; value!! relies on the mode having been set
            // in setupUI before any click.
            if (viewModel.isPartyFinanceType.value!!) {
                binding.imgParty.setImageResource(R.drawable.drawable_radio_button_checked_selected)
                binding.imgCost.setImageResource(R.drawable.drawable_radio_button_unchecked_selected)
            } else {
                binding.imgParty.setImageResource(R.drawable.drawable_radio_button_unchecked_selected)
                binding.imgCost.setImageResource(R.drawable.drawable_radio_button_checked_selected)
            }

            // Choosing either option goes through setFinanceTypeVisibility, so the selection
            // belonging to the other mode is cleared.
            binding.btnParty.setOnClickListener {
                viewModel.updateIsPartyFinanceType(true)
                setFinanceTypeVisibility()
                popup.dismiss()
            }
            binding.btnHeadings.setOnClickListener {
                viewModel.updateIsPartyFinanceType(false)
                setFinanceTypeVisibility()
                popup.dismiss()
            }
            popup.showAsDropDown(this@FinanceActivity.binding.btnFinanceType, 0, 0)
        }
        setFinanceTypeVisibility()
    }

    /**
     * Clears whatever belongs to the hidden mode: party mode drops the heading and the cost/income
     * title, heading mode drops the party. It then shows the party search or the heading
     * container, never both.
     */
    private fun setFinanceTypeVisibility() {
        if (viewModel.isPartyFinanceType.value!!) {
            viewModel.onCostIncomeTitleSelected(null)
            viewModel.onCostHeadingSelected(null)
        } else
            searchPartyImpl?.onPartySelected(null)

        binding.searchParties.showOrGone(viewModel.isPartyFinanceType.value!!)
        binding.linearCostIncome.showOrGone(!viewModel.isPartyFinanceType.value!!)
    }

    private fun createViewModelInstance() {
        viewModel = ViewModelProvider(this, FinanceActivityViewModelFactory()).get(
            FinanceActivityViewModel::class.java
        )
    }

    /**
     * The !! requires launch extras, as built by getIntentInstance. Missing longs and doubles read
     * as 0, and missing serializables read as null.
     */
    private fun fetchBundle() {
        val bundle = intent.extras!!
        action = bundle.getSerializable(EXTRA_SETTLEMENT_ACTION) as SettlementAction?
        settlementType = bundle.getSerializable(EXTRA_SETTLEMENT_TYPE) as SettlementType?
        settlementId = bundle.getLong(EXTRA_SETTLEMENT_ID)
        // With no id extra this looks up id 0; a null result means a new settlement.
        settlementToEdit = viewModel.getSettlement(settlementId)
        selectedPartyFromListPage =
            bundle.getSerializable(EXTRA_SELECTED_PARTY_FROM_LIST_PAGE) as Party?
        remainPrice = bundle.getDouble(REMAIN_PRICE)
        invoiceId = bundle.getLong(INVOICE_ID)
        typeChar = bundle.getString(TYPE_CHAR)
        // Called here because the pages depend on action, settlementType and settlementToEdit, all
        // read just above.
        initTabs()
    }

    private fun setObserver() {
        // Each new party list builds a fresh TSearchPartyImpl and rewires the search view to it,
        // together with its two observers.
        viewModel.partyList.observe(this) { list: List<Party> ->
            val impl = TSearchPartyImpl(
                this@FinanceActivity,
                list,
                launcher
            )
            searchPartyImpl = impl
            binding.searchParties.setOnPartyAdapterResultListener(impl)
            // Every selection, including null, is forwarded to each receive or payment page in the
            // pager; other page types are skipped.
            impl.selectedParty.observe(this@FinanceActivity) { party ->
                val count: Int = dynamicAdapter!!.itemCount
                for (i in 0 until count) {
                    val fragment = dynamicAdapter!!.getFragmentAt(i)
                    if (fragment is FinancePaymentFragment) {
                        fragment.onPartySelected(party)
                    } else if (fragment is FinanceReceiveFragment) {
                        fragment.onPartySelected(party)
                    }
                }

                // The details listener is re-bound on each selection so it shows the current
                // party; with no party it does nothing.
                binding.searchParties.setOnShowDetailsClickListener {
                    party?.let {
                        PartyDtlDialog.getInstance(
                            party = it,
                            listAction = ListAction.VIEW_SINGLE
                        ).show(supportFragmentManager, this@FinanceActivity.toString())
                    }
                }
            }

            // When the selection-type label changes, the typed query is cleared and the hint is
            // replaced with the new label.
            impl.partySelectionFullStr.observe(this@FinanceActivity) { str: String ->
                binding.searchParties.setQuery("", true)
                binding.searchParties.queryHint = str
            }

            // Runs on every list emission. The edited settlement's party takes precedence over a
            // party passed from the list page.
            if (settlementToEdit != null) {
                binding.searchParties.setSelectedItem(settlementToEdit!!.party)
            } else if (selectedPartyFromListPage != null) {
                binding.searchParties.setSelectedItem(selectedPartyFromListPage)
            }
        }

        // The heading list and the cost/income titles each rebuild their widget whenever they
        // change.
        viewModel.costHeadingList.observe(this@FinanceActivity) { accounts ->
            setCostHeadingSpinner(accounts)
        }

        viewModel.costAndIncomeTitles.observe(this@FinanceActivity) { costIncomeData ->
            setCostIncomeSpinner(costIncomeData)
        }
    }

    private fun initTabs() {
        val items: List<PagerItem>
        // Any action other than EDIT or FACTURE_SETTLEMENT, null included, gets both pages:
        // receive first, then payment, each carrying its access flag.
        if (!(action == SettlementAction.EDIT || action == SettlementAction.FACTURE_SETTLEMENT)) {
            items = listOf(
                PagerItem(
                    FinanceReceiveFragment.getInstance(null),
                    getString(R.string.action_receive),
                    Settings.hasReceiptAccess()
                ),
                PagerItem(
                    FinancePaymentFragment.getInstance(null, action, settlementId),
                    getString(R.string.financePaying),
                    Settings.hasPayAccess()
                )
            )
        }
        else{
            // When editing, RECEIVE gets the receive page with the invoice details; any other
            // type, null included, gets the payment page.
            items = if (settlementType == SettlementType.RECEIVE) {
                listOf(
                    PagerItem(
                        FinanceReceiveFragment.getInstance(
                            settlementToEdit, remainPrice,
                            invoiceId, typeChar, action
                        ),
                        getString(R.string.action_receive),
                        Settings.hasReceiptAccess()
                    )
                )
            } else {
                listOf(
                    PagerItem(
                        FinancePaymentFragment.getInstance(settlementToEdit, action, settlementId),
                        getString(R.string.financePaying),
                        Settings.hasPayAccess()
                    )
                )
            }
        }
        dynamicAdapter = DynamicViewPager(this, items)
        with(binding) {
            viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            viewPager.adapter = dynamicAdapter
            tabLayout.removeAllTabs()
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The receive page is recognised by its title text, so the view model reloads
                    // cost/income titles for receipts (true) or payments (false) on each page
                    // change.
                    viewModel.refreshCostIncomeTitles(
                        dynamicAdapter!!.getPageTitle(position) == getString(R.string.action_receive)
                    )
                }
            })
            // Each tab uses a custom title view. Its binding is stored in the tab's tag.
            TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
                val tabBinding: ItemSynchronizationTabBinding =
                    ItemSynchronizationTabBinding.inflate(layoutInflater)
                tabBinding.txtTabTitle.text = dynamicAdapter!!.getPageTitle(position)
                tabBinding.root.minimumWidth = 0
                tab.customView = tabBinding.root
                tab.tag = tabBinding
            }.attach()
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.isTabIndicatorFullWidth = true
            tabLayout.addOnTabSelectedListener(FinanceActivityTabSelectedListener())
            // In edit modes the single page stays fixed. FACTURE_SETTLEMENT also locks the party
            // search so the invoice's party cannot change.
            if (action == SettlementAction.EDIT || action == SettlementAction.FACTURE_SETTLEMENT) {
                binding.tabLayout.visibility = View.GONE
                binding.viewPager.apply {
                    isEnabled = false
                    isUserInputEnabled = false
                }
                if(action == SettlementAction.FACTURE_SETTLEMENT){
                    binding.searchParties.disable()
                }
            }
        }
    }

    /**
     * A new settlement with no headings available cannot use heading mode, so the chooser is
     * hidden and party mode is forced. Otherwise the heading field is wired as an autocomplete
     * over account names.
     */
    private fun setCostHeadingSpinner(accounts: List<Account>) {
        if (settlementToEdit == null && accounts.isEmpty()) {
            binding.btnFinanceType.showOrGone(false)
            viewModel.updateIsPartyFinanceType(true)
            setFinanceTypeVisibility()
        } else {
            val adapter = ArrayAdapter(
                this@FinanceActivity,
                R.layout.drop_down_item,
                accounts.map { it.sarfaslName })
            binding.txtCostIncomeHeading.setAdapter(adapter)
            binding.txtCostIncomeHeading.threshold = 0
            binding.txtCostIncomeHeading.setOnClickListener { binding.txtCostIncomeHeading.showDropDown() }
            binding.txtCostIncomeHeading.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Empty text clears the chosen heading and leaves only the search icon; any text
                // also shows the close icon at the start.
                override fun afterTextChanged(p0: Editable?) {
                    if (p0 == null || p0.isEmpty()) {
                        viewModel.onCostHeadingSelected(null)
                        binding.txtCostIncomeHeading.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_search,
                            0
                        )
                    } else {
                        binding.txtCostIncomeHeading.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_close_red,
                            0,
                            R.drawable.ic_search,
                            0
                        )
                    }
                }

            })
            // A heading is committed only when focus leaves, and only on an exact name match. For
            // example, typing "Rent" when only "Rent 1" exists clears the field instead of
            // selecting it.
            binding.txtCostIncomeHeading.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.txtCostIncomeHeading.showDropDown()
                } else {
                    val selectedHeading = accounts.firstOrNull {
                        it.sarfaslName == binding.txtCostIncomeHeading.text.toString()
                    }
                    if (selectedHeading == null) {
                        binding.txtCostIncomeHeading.text?.clear()
                    } else {
                        viewModel.onCostHeadingSelected(selectedHeading)
                    }
                }
            }
            // On finger-up the close icon's hit area is worked out in raw screen X. It starts
            // after the chooser button's width plus both paddings and spans the field's start
            // padding plus the icon width. For example, button 120 plus paddings 8 and 8 gives
            // 136; start padding 10 and icon 24 give 136..170. A hit is consumed; anything else
            // returns false so the field handles the touch normally.
            binding.txtCostIncomeHeading.setOnTouchListener { _, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        super.onTouchEvent(motionEvent)
                        val closeIcon = binding.txtCostIncomeHeading.compoundDrawables[0]
                        if (closeIcon != null) {
                            val touchX = binding.btnFinanceType.width
                                .plus(binding.btnFinanceType.paddingStart)
                                .plus(binding.btnFinanceType.paddingEnd)

                            if (motionEvent.rawX
                                >= touchX
                                &&
                                motionEvent.rawX
                                <= binding.txtCostIncomeHeading.paddingStart
                                    .plus(closeIcon.bounds.width())
                                    .plus(binding.btnFinanceType.width)
                                    .plus(binding.btnFinanceType.paddingStart)
                                    .plus(binding.btnFinanceType.paddingEnd)
                            ) {
                                onCloseIconClicked()
                                return@setOnTouchListener true
                            }
                        }
                    }
                }
                return@setOnTouchListener false
            }

            // Editing a heading-based settlement switches to heading mode and fills the field. The
            // view model's index is applied to this accounts list. Index -1 means the heading is
            // not accessible, so the screen closes with a message.
            if (settlementToEdit != null) {
                if (settlementToEdit!!.costIncomeHeadingCode != null) {
                    viewModel.updateIsPartyFinanceType(false)
                    val index = viewModel.accountIndexByHeadingCode(settlementToEdit!!.costIncomeHeadingCode!!)
                    if (index == -1) {
                        Toast.makeText(
                            this@FinanceActivity,
                            R.string.unable_to_access_to_cost_and_income_headings,
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                        return
                    }
                    binding.txtCostIncomeHeading.setText(accounts[index].sarfaslName)
                    viewModel.onCostHeadingSelected(accounts[index])
                }
            }
        }
    }

    /**
     * Clears the text and the view model's heading together, so the field and the selection stay
     * in step.
     */
    private fun onCloseIconClicked() {
        binding.txtCostIncomeHeading.text.clear()
        viewModel.onCostHeadingSelected(null)
    }

    /**
     * The title spinner is hidden when there are no titles. requestLayout makes the container
     * re-measure after the visibility change.
     */
    private fun setCostIncomeSpinner(costIncomeData: List<CostIncome>) {
        binding.spCostIncomeTitles.showOrGone(costIncomeData.isNotEmpty())
        binding.linearCostIncome.requestLayout()
        if (costIncomeData.isEmpty()) {
            return
        }
        // Each title is displayed through costAndIncomeTitle!!, so every item is expected to carry
        // a title.
        val adapter =
            NewSpinnerAdapter(this, costIncomeData, { it.costAndIncomeTitle!! })
        binding.spCostIncomeTitles.adapter = adapter
        binding.spCostIncomeTitles.setOnItemSelectedIfOnChangeListener(
            CostIncomeItemSelectedListener(
                adapter,
                this@FinanceActivity,
                costIncomeData
            )
        )
        // An edited settlement's cost/income code picks its position; otherwise the first title is
        // used. The choice is also pushed to the view model directly, not only through the
        // listener.
        val index = if (settlementToEdit != null && settlementToEdit!!.costIncomeCode != null)
            viewModel.costIncomeIndexByCode(settlementToEdit!!.costIncomeCode!!)
        else
            0
        binding.spCostIncomeTitles.setSelection(index)
        viewModel.onCostIncomeTitleSelected(costIncomeData[index])
    }

    override fun createBindingInstance(): ActivityFinanceLayoutBinding {
        return ActivityFinanceLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Only a true result is acted on. The success panel is revealed with a transition, RESULT_OK
     * is set for the caller, and exitRunnable finishes the activity 2000 ms later.
     */
    override fun onSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            UIUtils.setVisibleOrGone(binding.successPage, true)
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
            UIUtils.setVisibleOrGone(binding.showSuccess.successfulContent, true)
            setResult(RESULT_OK)
            handler.postDelayed(exitRunnable, 2000)
        }
    }

    /**
     * Result path for screens started without the launcher. A null intent is ignored. An add-party
     * request that is not OK still makes the view model refresh. Request code 1010 results are
     * parsed by IrKishPosResult.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent == null) return
        if (requestCode == ConstantValues.ADD_PARTY_REQUEST_CODE && resultCode != RESULT_OK) {
            viewModel.onNewPartyInserted()
        }
        if (requestCode == 1010) {
            IrKishPosResult(this).posResult(intent)
        }
    }

    /**
     * Builds an error-style dialog, using an empty message when resultValues is null. On a P1000
     * POS the dialog is posted 100 ms later and the current page also shows its own POS result
     * dialog; otherwise it opens at once. Any failure is reported as a long toast.
     */
    override fun onShowDialog(title: String?, messageType: DialogType?, resultValues: String?) {
        try {
            val dialog = DialogBaseError.getInstance(
                title, resultValues ?: "",
                null, messageType
            )
            if (viewModel.isPosP1000()) {
                Handler(Looper.getMainLooper()).postDelayed({ startResultDialog(dialog) }, 100)
                val adapter = dynamicAdapter!!
                val fragment = adapter.getFragmentAt(binding.viewPager.currentItem)
                if (fragment is FinancePaymentFragment) {
                    fragment.showPosResultDialog()
                } else if (fragment is FinanceReceiveFragment) {
                    fragment.showPosResultDialog()
                }
            } else {
                startResultDialog(dialog)
            }
        } catch (e: Throwable) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Uses commitAllowingStateLoss, so the dialog is added even if the activity's state has
     * already been saved.
     */
    private fun startResultDialog(dialog: DialogBaseError) {
        val ft = supportFragmentManager.beginTransaction()
        ft.add(dialog, dialog.tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * The search view handles the outside click first, then the base toolbar activity does.
     */
    override fun onPartySearchViewOutSideClick() {
        binding.searchParties.outSideClick()
        super.onPartySearchViewOutSideClick()
    }

    companion object {
        private const val EXTRA_SETTLEMENT_ACTION = "EXTRA_SETTLEMENT_ACTION"
        private const val EXTRA_SETTLEMENT_TYPE = "EXTRA_SETTLEMENT_TYPE"
        /**
         * The constant's name and its key string differ. fetchBundle and getIntentInstance both
         * use the constant, so they always agree.
         */
        private const val EXTRA_SELECTED_PARTY_FROM_LIST_PAGE =
            "EXTRA_SELECTED_PARTY_FROM_LAST_PAGE"
        private const val EXTRA_SETTLEMENT_ID = "EXTRA_SETTLEMENT_ID"
        private const val REMAIN_PRICE = "REMAIN_PRICE"
        private const val INVOICE_ID = "INVOICE_ID"
        private const val TYPE_CHAR = "TYPE_CHAR"
        private const val TIME = 2000

        /**
         * Builds the intent that fetchBundle expects. action, settlementType and the party travel
         * as serializable extras, matching the getSerializable reads; ids and the remaining price
         * travel as primitives.
         */
        fun getIntentInstance(
            context: Context?, selectedPartyFromListPage: Party?,
            action: SettlementAction?, settlementType: SettlementType?, settlementId: Long,
            remainPrice: Double, invoiceId: Long, typeChar: String?
        ): Intent {
            val intent = Intent(context, FinanceActivity::class.java)
            intent.putExtra(EXTRA_SETTLEMENT_ACTION, action)
            intent.putExtra(EXTRA_SETTLEMENT_TYPE, settlementType)
            intent.putExtra(EXTRA_SETTLEMENT_ID, settlementId)
            intent.putExtra(EXTRA_SELECTED_PARTY_FROM_LIST_PAGE, selectedPartyFromListPage)
            intent.putExtra(REMAIN_PRICE, remainPrice)
            intent.putExtra(INVOICE_ID, invoiceId)
            intent.putExtra(TYPE_CHAR, typeChar)
            return intent
        }
    }
}
