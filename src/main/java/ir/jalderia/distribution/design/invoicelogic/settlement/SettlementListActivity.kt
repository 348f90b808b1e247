/*
 * Shows a list of settlements that the user can view, or pick from and return, narrowed to one
 * party or to one cost/income heading, and opens FinanceActivity to add or edit a settlement.
 * onCreate first builds SettlementListViewModel from the intent extras. It then wires the FAB, the
 * party lookup, the filter panel and the RecyclerView; each sends user choices into the view model
 * and observes its LiveData lists. The view model holds the shared state (action, finance type,
 * selected party, filtering model), and the activity reads it to decide which controls are
 * visible. The companion's getIntent writes the extras that onCreate reads, and in SELECT mode the
 * chosen ids come back under RESULT_SELECTED_IDS.
 */
package ir.jalderia.distribution.design.invoicelogic.settlement

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.activities.finance.FinanceActivity
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivitySettlementListBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuFinanceTypeBinding
import ir.jalderia.distribution.design.UndoDeletionPopup
import ir.jalderia.distribution.design.dialog.PartyDtlDialog
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.enums.SettlementState
import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distribution.reports.SettlementFormatter
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable

class SettlementListActivity :
    BaseToolbarActivity<ActivitySettlementListBinding>() {
    /**
     * Created again on every partyList emission in setupPartyList. Because it is lateinit,
     * setFinanceTypeVisibility checks isInitialized before using it, since the finance type can
     * change before the first party list arrives.
     */
    private lateinit var searchPartyImpl: TSearchPartyImpl
    /**
     * Registered in onCreate, before the activity starts as the Activity Result API requires. It
     * serves both the new-settlement and edit launches, and RESULT_OK makes the view model
     * refresh.
     */
    private var requestSettlement: ActivityResultLauncher<Intent>? = null
    private var listAdapter: SettlementListAdapter? = null
    private var isListShown = false
    lateinit var viewModel: SettlementListViewModel
    /**
     * Registered at construction and handed to TSearchPartyImpl. On RESULT_OK it reads the Party
     * under "ADD_PARTY_KEY", selects it in the lookup and notifies the view model. An OK result
     * that carries no data intent throws at the !!.
     */
    private val onNewParty =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val party = data!!.getSerializableExtra("ADD_PARTY_KEY") as Party
                binding.lookUpParty.setSelectedItem(party)
                viewModel.onNewPartyInserted()
            }
        }


    override fun createBindingInstance(): ActivitySettlementListBinding {
        return ActivitySettlementListBinding.inflate(layoutInflater)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.str_settlement_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory reads three extras written by getIntent. Starting the activity without those
        // extras fails at extras!!, and EXTRA_ACTION must hold a ListAction. ViewModelProvider
        // keeps the instance across configuration changes, so the factory only builds the view
        // model when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass.isAssignableFrom(SettlementListViewModel::class.java)) {
                    SettlementListViewModel(
                        intent.extras!!.getSerializable(EXTRA_ACTION) as ListAction,
                        intent.extras!!.getBoolean(EXTRA_JUST_FETCHED_FROM_SERVER),
                        intent.extras!!.getBoolean(IS_PARTY_FINANCE_TYPE)
                    ) as T
                } else
                    throw IllegalArgumentException("Unknown ViewModel Class")
            }
        }).get(SettlementListViewModel::class.java)
        requestSettlement =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    viewModel.onNewSettlementInsertedChanged()
                }
            }
        // The stored PARTY_SELECTION int, defaulting to 0, picks the selection type whose text is
        // formatted into the lookup hint.
        val partySelectionType =
            TSearchPartyImpl.partySelectionType(
                GlobalClass.sharedpreferences.getInt(
                    ConstantValues.PARTY_SELECTION,
                    0
                )
            )
        binding.lookUpParty.queryHint =
            getString(R.string.str_lookup_party_hint, partySelectionType)

        // setupFabButton must run before setupSettlementListRecyclerView. The list observer may
        // call performClick on the FAB, which needs its click listener in place. setupFilterLayout
        // must also come first, so the spinners hold their positions before extractFilteringModel
        // reads them.
        setupFabButton()
        setupPartyList()

        setupFilterLayout()
        setupSettlementListRecyclerView(savedInstanceState)

        // The confirm button only exists in SELECT mode.
        binding.btnConfirmSelection.visibility =
            if (viewModel.action == ListAction.SELECT) View.VISIBLE else View.GONE
        binding.btnConfirmSelection.setOnClickListener {
            val intent = intent
            // Returns the launching intent with the adapter's selected ids added, so the caller
            // reads them under RESULT_SELECTED_IDS.
            intent.putExtra(RESULT_SELECTED_IDS, listAdapter!!.getSelectedIds() as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
        // Switching between party and heading filtering needs cost/income access and is hidden for
        // lists just fetched from the server.
        binding.btnFinanceType.showOrGone(Settings.hasCostIncomeAccess() && !viewModel.justFetchedFromServer)
        binding.btnFinanceType.setOnClickListener {
            val menuBinding = ItemOptionMenuFinanceTypeBinding.inflate(layoutInflater)
            val popupWindow =
                PopupWindow(menuBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true)
            with(popupWindow) {
                setBackgroundDrawable(ResourcesCompat.getDrawable(resources,
                    R.drawable.bg_round_rectangle_white,
                    null))
                elevation = DensityUtils.dpToPx(10).toFloat()
            }
            // The two radio images mirror the current isPartyFinanceType value each time the popup
            // opens.
            if (viewModel.isPartyFinanceType.value) {
                menuBinding.imgParty.setImageResource(R.drawable.drawable_radio_button_checked_selected)
                menuBinding.imgCost.setImageResource(R.drawable.drawable_radio_button_unchecked_selected)
            } else {
                menuBinding.imgParty.setImageResource(R.drawable.drawable_radio_button_unchecked_selected)
                menuBinding.imgCost.setImageResource(R.drawable.drawable_radio_button_checked_selected)
            }
            // Party mode. setFinanceTypeVisibility then clears the heading filter and swaps the
            // visible input.
            menuBinding.btnParty.setOnClickListener {
                viewModel.updateIsPartyFinanceType(true)
                setFinanceTypeVisibility()
                popupWindow.dismiss()
            }
            // Heading mode. setFinanceTypeVisibility then clears any selected party.
            menuBinding.btnHeadings.setOnClickListener {
                viewModel.updateIsPartyFinanceType(false)
                setFinanceTypeVisibility()
                popupWindow.dismiss()
            }
            popupWindow.showAsDropDown(binding.btnFinanceType, 0, 0)
        }
        // Applies the initial finance type, which also clears the filter that mode does not use.
        setFinanceTypeVisibility()
        setObservers()
    }

    /**
     * The saved ids are restored in setupSettlementListRecyclerView, but only in SELECT mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("settlementListPersist",
            listAdapter!!.getSelectedIds() as Serializable)
    }

    override fun onPartySearchViewOutSideClick() {
        binding.lookUpParty.outSideClick()
        super.onPartySearchViewOutSideClick()
    }

    /**
     * After the base class handles the settings result, the party lookup's search type is updated
     * using the current search implementation.
     */
    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)
        changePartyLookupSearchType(data, searchPartyImpl)
    }

    /**
     * Back first closes an open filter panel, undoing the blur and showing the FAB again if
     * allowed. Only a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.filterLayout.visibility == View.VISIBLE) {
            binding.filterLayout.visibility = View.GONE
            UIUtils.doBlur(this, binding.blurLayoutRcvdArt, false, binding.rcvSettlementList)
            binding.btnShowFilterLayout.isSelected = binding.filterLayout.visibility == View.VISIBLE
            if (showFab()) binding.btnAddSettlement.showOrGone(true)
        } else
            super.onBackPressed()
    }

    private fun setObservers() {
        viewModel.costHeadingList.observe(this) {
            setCostHeadingSpinner(it)
        }
    }

    /**
     * With no accounts no heading can be chosen, so the switch button is hidden and the screen is
     * forced into party mode.
     */
    private fun setCostHeadingSpinner(accountList: List<Account>) {
        if (accountList.isEmpty()) {
            binding.btnFinanceType.showOrGone(false)
            viewModel.updateIsPartyFinanceType(true)
            setFinanceTypeVisibility()
            return
        }

        // The dropdown lists sarfaslName values. A picked text is mapped back to the first account
        // with that name, so duplicate names always resolve to the earliest account.
        val list = accountList.map { account -> account.sarfaslName }
        val autoCompleteTextViewAdapter =
            ArrayAdapter(this, R.layout.drop_down_item, list)
        binding.txtCostIncomeHeading.setAdapter(autoCompleteTextViewAdapter)
        // A threshold of 0 plus the click listener lets the whole list open without typing.
        binding.txtCostIncomeHeading.threshold = 0
        binding.txtCostIncomeHeading.setOnClickListener { _ ->
            binding.txtCostIncomeHeading.showDropDown()
        }
        binding.txtCostIncomeHeading.setOnItemClickListener { parent, view, position, id ->
            val selection = parent.getItemAtPosition(position) as String
            viewModel.onCostHeadingSelected(accountList.firstOrNull { it.sarfaslName == selection })
        }
        binding.txtCostIncomeHeading.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty text clears the heading selection and shows only the search icon. Any text
            // adds the red close icon at the start, which the touch listener below treats as a
            // clear button.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    viewModel.onCostHeadingSelected(null)
                    binding.txtCostIncomeHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_search, 0
                    )
                } else {
                    binding.txtCostIncomeHeading.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_close_red, 0, R.drawable.ic_search, 0
                    )
                }
            }
        })
        // When focus leaves, text that matches no account name is cleared, and the watcher then
        // reports null. So the field only keeps exact names, and typing alone never sets a
        // heading. Gaining focus opens the dropdown.
        binding.txtCostIncomeHeading.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    if (accountList.firstOrNull { it.sarfaslName == binding.txtCostIncomeHeading.text.toString() } == null)
                        binding.txtCostIncomeHeading.text.clear()
                } else {
                    binding.txtCostIncomeHeading.showDropDown()
                }
            }
        // On ACTION_UP this checks whether the tap landed on the start drawable, the close icon.
        // Other events, and taps outside it, return false so the field handles them normally.
        binding.txtCostIncomeHeading.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    super.onTouchEvent(event)
                    //check if clear icon is clicked
                    val drawableStart: Drawable? =
                        binding.txtCostIncomeHeading.compoundDrawables.get(0)
                    drawableStart?.apply {
                        // The hit range starts after btnFinanceType's width plus its paddings and
                        // spans the field's start padding plus the icon width. For example, width
                        // 120 and paddings 10 + 10 give 140; with paddingStart 8 and an icon 24
                        // wide, a raw x from 140 to 172 counts as a tap on the close icon.
                        val drawableStartSpaceWithMargin = binding.btnFinanceType.width +
                                binding.btnFinanceType.paddingStart +
                                binding.btnFinanceType.paddingEnd
                        val rawX = event.rawX
                        if (drawableStartSpaceWithMargin <= rawX && rawX <= (binding.txtCostIncomeHeading.paddingStart + drawableStart.bounds.width() + drawableStartSpaceWithMargin)) {
                            onCloseIconClicked()
                            return@setOnTouchListener true
                        }
                    }
                    return@setOnTouchListener false
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Clearing the text also fires the watcher, which reports null as well. The explicit call sets
     * the selection to null even if the text was already empty.
     */
    private fun onCloseIconClicked() {
        binding.txtCostIncomeHeading.text.clear()
        viewModel.onCostHeadingSelected(null)
    }

    /**
     * Entering party mode drops any cost heading. Entering heading mode drops the party, both in
     * the lookup and in the view model. The list never filters by both at once, and only the
     * matching input stays visible.
     */
    private fun setFinanceTypeVisibility() {
        if (viewModel.isPartyFinanceType.value) {
            viewModel.onCostHeadingSelected(null)
        } else {
            if (this::searchPartyImpl.isInitialized) searchPartyImpl.onPartySelected(null)
            viewModel.onPartyChanged(null)
        }
        binding.lookupPartyContainer.showOrGone(viewModel.isPartyFinanceType.value)
        binding.linearCostIncome.showOrGone(!viewModel.isPartyFinanceType.value)
    }

    /**
     * Opens FinanceActivity to create a RECEIVE settlement for the currently selected party, which
     * may be null. RESULT_OK refreshes the list through requestSettlement.
     */
    private fun onRegisterNewSettlementClick() {
        requestSettlement!!.launch(
            FinanceActivity.getIntentInstance(
                this@SettlementListActivity, viewModel.selectedParty,
                SettlementAction.NEW_SETTLEMENT,
                SettlementType.RECEIVE,
                -1, 0.0, -1, null
            )
        )
    }

    /**
     * Select mode and the preselected ids both come from the intent. EXTRA_SELECTED_IDS may be
     * absent, which gives null.
     */
    private fun setupSettlementListRecyclerView(savedInstanceState: Bundle?) {
        listAdapter = SettlementListAdapter(
            list = ArrayList(),
            selectMode = viewModel.action == ListAction.SELECT,
            initSelectedIds = intent.extras!!
                .getSerializable(EXTRA_SELECTED_IDS) as ArrayList<Long>?,
            settlementInteractor = object : SettlementListAdapter.SettlementInteractor {
                // Builds a fresh options popup for each tap on a row's options view.
                override fun onShowOptionPopMenuListener(
                    selectableView: View,
                    optionsView: View,
                    settlement: SettlementItem,
                ) {
                    val menuBinding = ItemOptionMenuBinding.inflate(layoutInflater)
                    val popupWindow =
                        PopupWindow(
                            menuBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true
                        )
                    popupWindow.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@SettlementListActivity,
                            R.drawable.bg_round_rectangle_white
                        )
                    )
                    popupWindow.elevation = DensityUtils.dpToPx(10).toFloat()
                    menuBinding.btnDelete.visibility = View.VISIBLE
                    menuBinding.btnPrint.visibility = View.VISIBLE
                    menuBinding.btnEdit.visibility = View.VISIBLE
                    menuBinding.btnDescription.visibility = View.GONE
                    // Settlements already sent to the server cannot be deleted, and confirmed ones
                    // cannot be edited either. The state is compared with
                    // SettlementState.CONFIRM.ordinal.
                    if (settlement.isSentToServer) {
                        menuBinding.btnDelete.visibility = View.GONE
                        if (settlement.state == SettlementState.CONFIRM.ordinal)
                            menuBinding.btnEdit.visibility = View.GONE
                    }
                    // Receipts need receipt access and payments need pay access. Without it only a
                    // message is shown and the popup stays open; otherwise the edit screen opens
                    // for this settlement's id.
                    menuBinding.btnEdit.setOnClickListener {
                        if ((settlement.settlementType == SettlementType.RECEIVE && !Settings.hasReceiptAccess())) {
                            Messages.showMessage(binding.root, getString(R.string.errorAccessRecipt))
                        } else if (settlement.settlementType == SettlementType.PAYMENT && !Settings.hasPayAccess())
                            Messages.showMessage(binding.root, getString(R.string.errorAccessPay))
                        else {
                            popupWindow.dismiss()
                            requestSettlement!!.launch(
                                FinanceActivity.getIntentInstance(
                                    this@SettlementListActivity,
                                    null, SettlementAction.EDIT, settlement.settlementType,
                                    settlement.id, 0.0, -1, null
                                )
                            )
                        }
                    }
                    // UndoDeletionPopup runs doBeforeCountDown, which asks the view model to
                    // delete the settlement. onUndo asks the view model to cancel that deletion.
                    // The options popup is not dismissed here.
                    menuBinding.btnDelete.setOnClickListener {
                        UndoDeletionPopup().show(binding.root,
                            object : UndoDeletionPopup.UndoPopUpAction {
                                override fun doBeforeCountDown() {
                                    viewModel.deleteSettlement(settlement)
                                }

                                override fun onUndo() {
                                    viewModel.onCancelDeletionClick()
                                }
                            })
                    }
                    // The full Settlement is loaded from the database by id before printing, since
                    // the row only holds a SettlementItem.
                    menuBinding.btnPrint.setOnClickListener {
                        popupWindow.dismiss()
                        val dbSettlement =
                            DB.settlementDao.load(settlement.id) as Settlement
                        SettlementFormatter(dbSettlement).startPrint(1)
                    }
                    // The row and its options view stay highlighted while the popup is open, and
                    // the dismiss listener clears both.
                    popupWindow.showAsDropDown(optionsView, 0, 0)
                    optionsView.isSelected = true
                    selectableView.isSelected = true
                    popupWindow.setOnDismissListener {
                        selectableView.isSelected = false
                        optionsView.isSelected = false
                    }
                }

            }
        )
        binding.rcvSettlementList.layoutManager =
            LinearLayoutManager(this@SettlementListActivity,
                LinearLayoutManager.VERTICAL, false)
        binding.rcvSettlementList.adapter = listAdapter
        // With no item animator, setNewList and scrollToPosition(0) redraw the list without change
        // animations.
        binding.rcvSettlementList.itemAnimator = null
        //settlement list
        viewModel.settlementList.observe(this) {
            // An empty first list outside SELECT mode, when the FAB is allowed, opens the
            // new-settlement screen through the FAB and closes this screen. isListShown is set
            // once any list has been displayed, so a list that empties later, for example after a
            // delete, keeps the screen open.
            if (it.isEmpty() && !isListShown &&
                viewModel.action != ListAction.SELECT && showFab()
            ) {
                binding.btnAddSettlement.performClick()
                finish()
            } else {
                isListShown = true
                listAdapter!!.setNewList(it)
                binding.rcvSettlementList.scrollToPosition(0)
            }
        }

        // Sends the filtering model again once the list observer is attached.
        viewModel.setFilteringModel(extractFilteringModel())
        // Saved selections are restored only in SELECT mode. In other modes the saved ids are
        // ignored.
        if (savedInstanceState != null)
            if (viewModel.action == ListAction.SELECT)
                listAdapter!!.setSelectedIds(savedInstanceState.getSerializable(
                    "settlementListPersist") as ArrayList<Long>)
    }


    /**
     * Each spinner restores the position stored in the view model. A position beyond the adapter's
     * count falls back to 0, the first entry.
     */
    private fun setupFilterLayout() {
        val orderByAdapter = SpinnerAdapter(this@SettlementListActivity,
            resources.getStringArray(R.array.settlementOrderByFilters).toList()
        ) { item -> item }
        binding.orderBySpinner.adapter = orderByAdapter
        binding.orderBySpinner.setSelection(
            if (viewModel.selectedOrderByPosition < orderByAdapter.count) viewModel.selectedOrderByPosition else 0)
        val arrangementStrategyAdapter =
            SpinnerAdapter(this@SettlementListActivity,
                resources.getStringArray(R.array.arragement_strategy_filters).toList()
            ) { item -> item }
        binding.arrangementStrategySpinner.adapter = arrangementStrategyAdapter
        binding.arrangementStrategySpinner.setSelection(
            if (viewModel.selectedArrangementStrategyPosition < arrangementStrategyAdapter.count)
                viewModel.selectedArrangementStrategyPosition else 0)
        // Toggles the filter panel, blurs the list while it is open, and hides an allowed FAB
        // until the panel closes.
        binding.btnShowFilterLayout.setOnClickListener {
            binding.filterLayout.showOrGone(binding.filterLayout.visibility != View.VISIBLE)
            binding.btnShowFilterLayout.isSelected =
                (binding.filterLayout.visibility == View.VISIBLE)
            val show = binding.filterLayout.visibility == View.VISIBLE
            UIUtils.doBlur(this, binding.blurLayoutRcvdArt, show, binding.rcvSettlementList)
            if (showFab()) {
                binding.btnAddSettlement.showOrGone(!show)
            }
        }
        // Pushes the current spinner choices to the view model, then reuses the toggle button's
        // click to close the panel and remove the blur.
        binding.btnApplyFilter.setOnClickListener {
            viewModel.setFilteringModel(extractFilteringModel())
            binding.btnShowFilterLayout.performClick()
        }
        viewModel.setFilteringModel(extractFilteringModel())
    }

    /**
     * Order position 0, 1 or 2 maps to SETTLEMENT_NUMBER, DATE or PARTY. Arrangement position 0
     * means ascending. For example, positions 1 and 1 give DATE, descending.
     */
    private fun extractFilteringModel(): SettlementListViewModel.FilteringModel {
        return SettlementListViewModel.FilteringModel(
            when (binding.orderBySpinner.selectedItemPosition) {
                0 -> SettlementListViewModel.FilteringModel.OrderByType.SETTLEMENT_NUMBER
                1 -> SettlementListViewModel.FilteringModel.OrderByType.DATE
                2 -> SettlementListViewModel.FilteringModel.OrderByType.PARTY
                else -> null
            }!!,
            ascending = binding.arrangementStrategySpinner.selectedItemPosition == 0
        )
    }

    /**
     * The FAB needs receipt or pay access, a list not just fetched from the server, and VIEW
     * action. For example, a user with pay access only, in VIEW mode with fresh local data, gets
     * true; the same user in SELECT mode gets false.
     */
    private fun showFab(): Boolean {
        return (Settings.hasReceiptAccess() ||
                Settings.hasPayAccess()) && !viewModel.justFetchedFromServer
                && viewModel.action == ListAction.VIEW
    }

    private fun setupFabButton() {
        binding.btnAddSettlement.setOnClickListener { onRegisterNewSettlementClick() }
        binding.btnAddSettlement.showOrGone(showFab())
        // The FAB hides whenever scrolling starts and comes back on idle, but only when showFab
        // allows it.
        binding.rcvSettlementList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (showFab()) binding.btnAddSettlement.show()
                } else
                    binding.btnAddSettlement.hide()
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Each party list emission creates a new TSearchPartyImpl and attaches new observers to it.
     * Its selected party feeds the view model, and its selection text clears the query and becomes
     * the new hint.
     */
    private fun setupPartyList() {
        viewModel.partyList.observe(this) { partyList: List<Party> ->
            searchPartyImpl = TSearchPartyImpl(this, partyList, onNewParty)
            binding.lookUpParty.setOnPartyAdapterResultListener(searchPartyImpl)
            searchPartyImpl.selectedParty.observe(this) { party: Party ->
                viewModel.onPartyChanged(party)
            }
            searchPartyImpl.partySelectionFullStr.observe(this) { s: String ->
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.queryHint = s
            }

            // The details dialog opens only while the view model holds a selected party.
            binding.lookUpParty.setOnShowDetailsClickListener {
                if (viewModel.selectedParty != null)
                    PartyDtlDialog.getInstance(viewModel.selectedParty!!, ListAction.VIEW_SINGLE)
                        .show(supportFragmentManager, this@SettlementListActivity.toString())
            }
        }
    }

    /**
     * The extra keys stay private, so callers must go through getIntent. Only RESULT_SELECTED_IDS
     * is public, so callers can read the returned selection.
     */
    companion object {
        private const val EXTRA_ACTION = "EXTRA_ACTION"
        private const val IS_PARTY_FINANCE_TYPE = "IS_PARTY_FINANCE_TYPE"
        private const val EXTRA_JUST_FETCHED_FROM_SERVER = "EXTRA_JUST_FETCHED_FROM_SERVER"
        private const val EXTRA_SELECTED_IDS = "EXTRA_SELECTED_IDS"
        const val RESULT_SELECTED_IDS = "RESULT_SELECTED_IDS"

        /**
         * Builds the intent whose extras onCreate and setupSettlementListRecyclerView read.
         * selectedIds may be null, and ListAction is stored as a Serializable.
         */
        fun getIntent(
            context: Context?,
            listAction: ListAction,
            selectedIds: ArrayList<Long>?,
            justFetchedFromServer: Boolean,
            isPartyFinanceType: Boolean,
        ): Intent {
            val intent = Intent(context, SettlementListActivity::class.java)
            intent.putExtra(EXTRA_ACTION, listAction as Serializable)
            intent.putExtra(EXTRA_SELECTED_IDS, selectedIds)
            intent.putExtra(EXTRA_JUST_FETCHED_FROM_SERVER, justFetchedFromServer)
            intent.putExtra(IS_PARTY_FINANCE_TYPE, isPartyFinanceType)
            return intent
        }
    }
}
