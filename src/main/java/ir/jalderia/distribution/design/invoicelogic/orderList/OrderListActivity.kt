/*
 * Shows the list of buy and sale orders, lets the user open, edit, delete or print one, and in
 * SELECT mode returns the IDs the user picked. The view model holds the list, the chosen party,
 * the filters and the permission flags; this activity observes them and sends user input back to
 * it. onCreate must build the view model before any setup step, because every setup step reads it.
 * Order rows raise a ShowItemOptionMenu intent through the view model, which this activity turns
 * into a popup menu. New or edited invoices open InvoiceActivity, and a successful return tells
 * the view model to refresh.
 */
package ir.jalderia.distribution.design.invoicelogic.orderList

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityOrdersListBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distribution.design.UndoDeletionPopup
import ir.jalderia.distribution.design.dialog.PartyDtlDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListAdapter
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist.InvoiceItem
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.visible
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

class OrderListActivity : BaseToolbarActivity<ActivityOrdersListBinding>() {

    /**
     * Built in onCreate by a custom factory, so it must not be read before super.onCreate has
     * returned and the provider call has run.
     */
    lateinit var viewModel: OrdersListViewModel

    /**
     * Null unless setupFabButton created it; that happens only when the buy-order FAB flag is on.
     */
    private var fabBuyOrder: FloatingActionButton? = null
    private var fabSaleOrder: FloatingActionButton? = null
    /**
     * Inflated again each time an option menu is shown, so it always refers to the most recent
     * popup's views.
     */
    private var optionMenuBinding: ItemOptionMenuBinding? = null
    private var orderListAdapter: InvoiceListAdapter? = null
    /**
     * Assigned only when the party list LiveData first emits, so any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchPartyImpl: TSearchPartyImpl
    private lateinit var requestInvoice: ActivityResultLauncher<Intent>
    /**
     * Registered in a property initializer so that registration happens before the activity
     * reaches STARTED, which the Activity Result API requires. On RESULT_OK it reads the new Party
     * from the ADD_PARTY_KEY extra, selects it in the lookup view, and then tells the view model.
     */
    private val onNewPartyAddedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val party = result.data!!.getSerializableExtra("ADD_PARTY_KEY") as Party
            binding.lookUpParty.setSelectedItem(party)
            viewModel.onNewPartyInserted()
        }

    companion object {
        /**
         * Private keys for the extras that getIntent writes and onCreate and
         * setupInvoiceListRecyclerView read back.
         */
        private const val EXTRA_SELECTED_IDS: String = "EXTRA_SELECTED_IDS"
        private const val EXTRA_ACTION: String = "EXTRA_ACTION"
        private const val EXTRA_JUST_FETCHED_FROM_SERVER: String =
            "EXTRA_JUST_FETCHED_FROM_SERVER"
        /**
         * Public so that callers can read the selected ID list from the result intent that the
         * confirm button returns.
         */
        const val RESULT_SELECTED_IDS: String = "RESULT_SELECTED_IDS"


        /**
         * Creates an intent for launching [OrderListActivity]
         *
         * @param listAction          Action for list activity
         * @param justFetchedFromServer Whether the list was just fetched from the server
         * @param selectedIds         IDs of selected items in the list
         */
        fun getIntent(
            context: Context, listAction: ListAction,
            selectedIds: ArrayList<Long>?, justFetchedFromServer: Boolean
        ): Intent {
            // Passing null for selectedIds stores a null extra, and setupInvoiceListRecyclerView
            // then hands null to the adapter.
            val intent = Intent(context, OrderListActivity::class.java)
            intent.putExtra(EXTRA_ACTION, listAction)
            intent.putExtra(EXTRA_SELECTED_IDS, selectedIds)
            intent.putExtra(EXTRA_JUST_FETCHED_FROM_SERVER, justFetchedFromServer)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory builds OrdersListViewModel with the list action and the just-fetched flag
        // taken from the launching intent. The flag defaults to false when there are no extras.
        // Any other class makes create throw.
        viewModel = ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(OrdersListViewModel::class.java)) {
                        return OrdersListViewModel(
                            intent.extras?.getSerializable(EXTRA_ACTION) as ListAction,
                            intent.extras?.getBoolean(EXTRA_JUST_FETCHED_FROM_SERVER) ?: false
                        ) as T
                    }
                    throw IllegalArgumentException("Unknown ViewModel Class")
                }
            }).get(OrdersListViewModel::class.java)

        // Starts loading parties. setupPartyList later observes the result, and only then is
        // searchPartyImpl assigned.
        viewModel.fetchParties()

        // A successful return from InvoiceActivity, for either a new or an edited invoice, makes
        // the view model reload; canceled results are ignored.
        requestInvoice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) return@registerForActivityResult
            viewModel.onNewInvoiceInsertedChanged()
        }

        // The party selection type stored in shared preferences (0 when none is stored) chooses
        // the wording of the lookup hint until searchPartyImpl supplies a new one.
        val index: Int = GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
        binding.lookUpParty.queryHint =
            getString(R.string.str_lookup_party_hint, TSearchPartyImpl.partySelectionType(index))

        // setupFabButton must run before anything calls showFab or hideFab. Those methods unwrap
        // fabBuyOrder and fabSaleOrder with !!, and only this method creates them.
        setupFabButton()
        setupPartyList()
        setupFilterLayout()
        setupObservers()
        setupInvoiceListRecyclerView(savedInstanceState)

        binding.btnConfirmSelection.showOrGone(viewModel.action == ListAction.SELECT)
        // Writes the adapter's selected IDs into this activity's own launching intent and returns
        // that intent as the result.
        binding.btnConfirmSelection.setOnClickListener {
            intent.putExtra(RESULT_SELECTED_IDS, orderListAdapter!!.selectedIds)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Sets up observers for various data in the OrdersListViewModel.
     * Displays error messages and shows an option menu based on user interactions.
     * Configures visibility and click listeners for various options in the option menu.
     */
    private fun setupObservers() {
        // Each message the view model emits opens an error dialog.
        viewModel.message.observe(this) { error: UiText ->
            DialogBaseError.getInstance(null, error.asString(this), null, DialogType.ERROR)
                .show(supportFragmentManager, "ordersError")
        }

        // The lambda parameter named intent shadows Activity.intent here. Inside this block intent
        // is the view-model event, not the launching Intent.
        collectFlow(viewModel.intents) { intent ->
            if (intent is OrdersListViewModel.Intents.ShowItemOptionMenu) {
                optionMenuBinding = ItemOptionMenuBinding.inflate(layoutInflater)
                optionMenuBinding?.apply {
                    // Orders fetched from the server show delete and edit only when the matching
                    // permission flag for their type is set. For example, an ORDER_SALE with
                    // isEditSaleOrderEnabled false hides edit. Server orders of any other type
                    // hide both buttons. Local orders always show both.
                    if (intent.isFromServer) {
                        btnDelete.visibility =
                            if ((intent.mainEntity.invoiceType == InvoiceType.ORDER_BUY
                                        && intent.isDeleteBuyOrderEnabled)
                                || (intent.mainEntity.invoiceType == InvoiceType.ORDER_SALE
                                        && intent.isDeleteSaleOrderEnabled)
                            ) View.VISIBLE else View.GONE

                        btnEdit.visibility =
                            if ((intent.mainEntity.invoiceType == InvoiceType.ORDER_BUY
                                        && intent.isEditBuyOrderEnabled)
                                || (intent.mainEntity.invoiceType == InvoiceType.ORDER_SALE
                                        && intent.isEditSaleOrderEnabled)
                            ) View.VISIBLE else View.GONE
                    } else {
                        btnDelete.visible()
                        btnEdit.visible()
                    }
                }


                // The last argument makes the popup focusable, so a touch outside it or the back
                // key dismisses it.
                val mPopupWindow = PopupWindow(
                    optionMenuBinding?.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )

                mPopupWindow.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.bg_round_rectangle_white,
                        null
                    )
                )
                // dpToPx converts 10 dp to pixels for the popup's shadow, so the elevation looks
                // the same at every screen density.
                mPopupWindow.elevation = DensityUtils.dpToPx(10).toFloat()
                optionMenuBinding?.apply {
                    btnPrint.visible()
                    btnDescription.gone()

                    // The popup closes on every edit click. InvoiceActivity opens only if
                    // checkBeforeEdit returns true, and it opens in EDIT mode with the order's ID.
                    btnEdit.setOnClickListener {
                        if (viewModel.checkBeforeEdit(intent.mainEntity)) {
                            val invoiceIntent = InvoiceActivity.newIntent(
                                this@OrderListActivity, null, InvoiceAction.EDIT,
                                intent.mainEntity.invoiceType!!, intent.mainEntity.id
                            )
                            requestInvoice.launch(invoiceIntent)
                        }
                        mPopupWindow.dismiss()
                    }

                    btnDelete.setOnClickListener {
                        // Deleting takes place in stages. doBeforeCountDown asks the view model to
                        // delete the invoice when the undo popup appears. onUndo cancels that
                        // deletion. onFinish, which runs when the countdown ends without an undo,
                        // deletes the order on the server.
                        UndoDeletionPopup().show(binding.root, object :
                            UndoDeletionPopup.UndoPopUpAction {
                            override fun doBeforeCountDown() = viewModel.deleteInvoice(intent.mainEntity)

                            override fun onUndo() = viewModel.onCancelDeletionClick()

                            override fun onFinish() {
                                viewModel.deleteFromServer(intent.mainEntity)
                            }
                        })
                        mPopupWindow.dismiss()
                    }

                    btnPrint.setOnClickListener {
                        // initReport must run before the formatter is built, because it prepares
                        // the report for this invoice type. The formatter then prints the invoice
                        // that getInvoiceFromId looks up by ID.
                        InvoiceReportFormatter.initReport(intent.mainEntity.invoiceType)
                        InvoiceReportFormatter(
                            intent.mainEntity.id,
                            viewModel.getInvoiceFromId(
                                intent.mainEntity.id,
                                intent.mainEntity
                            )
                        ).startPrint(1)

                        mPopupWindow.dismiss()
                    }
                }

                // The anchor row and its options button stay selected while the popup is open, and
                // the dismiss listener clears both. Clearing them keeps the row from staying
                // highlighted after the menu closes.
                mPopupWindow.showAsDropDown(intent.optionsView, 0, 0)
                intent.optionsView.isSelected = true
                intent.root.isSelected = true

                mPopupWindow.setOnDismissListener {
                    intent.root.isSelected = false
                    intent.optionsView.isSelected = false
                }
            }
        }
    }

    override fun createBindingInstance(): ActivityOrdersListBinding {
        return ActivityOrdersListBinding.inflate(layoutInflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current selection so that setupInvoiceListRecyclerView can restore it after
        // recreation. The adapter must already exist, which holds once onCreate has completed.
        outState.putSerializable("orderListPersist", orderListAdapter!!.selectedIds)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_order_list)
    }

    /**
     * Handle the click on new invoice to launch register new invoice
     */
    private fun onRegisterNewInvoiceClick(buyOrSale: InvoiceType) {
        // Invoice creation is blocked, with a message on the root view, while the view model
        // reports that a GPS report is still due.
        if (viewModel.cannotAccessInvoiceUntilGpsReport()) {
            Messages.showMessage(
                binding.root,
                getString(R.string.cannot_issue_invoice_until_gps_report)
            )
            return
        }
        // A new invoice takes the currently selected party, which may be null, and the ID -1L,
        // since it has no stored ID yet.
        val invoiceIntent = InvoiceActivity.newIntent(
            this@OrderListActivity, viewModel.selectedParty,
            InvoiceAction.NEW_INVOICE, buyOrSale, -1L
        )
        requestInvoice.launch(invoiceIntent)
    }

    /**
     * Sets up the RecyclerView for displaying invoice items.
     * Configures layout manager, adapter, and interactions for item options.
     * Adds observer to invoice list changes and updates UI accordingly.
     * Restores selected items if screen rotated during selection mode.
     *
     * @param savedInstanceState Saved instance state of the activity.
     */
    private fun setupInvoiceListRecyclerView(savedInstanceState: Bundle?) {
        // On recreation in SELECT mode the adapter starts with an empty selection, and the saved
        // IDs are added at the end of this method. In every other case the IDs come from the
        // launching intent's extra. Clicking a row's options button forwards the row, the button
        // and the item to checkUserVisibility.
        orderListAdapter =
            InvoiceListAdapter(
                ArrayList(),
                viewModel.action == ListAction.SELECT,
                if (savedInstanceState != null && viewModel.action == ListAction.SELECT) ArrayList<Long>()
                else intent.extras!!.getSerializable(EXTRA_SELECTED_IDS) as ArrayList<Long>?,
                InvoiceListAdapter.Type.ORDER,
                { root: View, optionsView: View, mainEntity: InvoiceItem ->
                    Log.e(
                        TAG,
                        "setupInvoiceListRecyclerView: "
                    )
                    viewModel.checkUserVisibility(root, optionsView, mainEntity)
                })
        binding.rcvInvoiceList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcvInvoiceList.adapter = orderListAdapter
        // A null item animator turns off the change animations when the list is replaced.
        binding.rcvInvoiceList.itemAnimator = null
        // An empty list shows the button pad instead of the list, but only outside SELECT and
        // server modes and only when the party was not just changed. For example, an empty result
        // after a party change resets partyIsChanged and shows an empty list, not the pad. Each
        // list that is shown scrolls back to the top.
        viewModel.invoiceList.observe(this) {
            if (it.isEmpty() && !isSelectOrServerMode && !viewModel.partyIsChanged) {
                setupOrderBtnPad()
                return@observe
            }
            viewModel.partyIsChanged = false
            toggleEmptyListVisibility(false)
            orderListAdapter!!.setNewList(it)
            binding.rcvInvoiceList.scrollToPosition(0)
        }
        if (savedInstanceState != null) {
            if (viewModel.action == ListAction.SELECT) {
                // Restores the IDs that onSaveInstanceState stored. Before this point the adapter
                // was given an empty list in this case, so nothing is counted twice.
                orderListAdapter!!.addAllToSelectedIds(
                    savedInstanceState.getSerializable("orderListPersist") as ArrayList<Long>
                )
            }
        }
    }

    /**
     * Shows the order button pad used when the order list is empty.
     */
    private fun setupOrderBtnPad() {
        toggleEmptyListVisibility(true)

        // This runs every time an empty list arrives. Each time it sets the click listener again
        // for an enabled order type and disables the button for a disabled one.
        if (viewModel.isSaleOrderInvoiceEnabled) {
            binding.btnOrderSale.setOnClickListener {
                onRegisterNewInvoiceClick(InvoiceType.ORDER_SALE)
            }
        } else {
            ViewUtils.setEnabled(binding.btnOrderSale, false)
        }

        if (viewModel.isBuyOrderInvoiceEnabled) {
            binding.btnOrderBuy.setOnClickListener {
                onRegisterNewInvoiceClick(InvoiceType.ORDER_BUY)
            }
        } else {
            ViewUtils.setEnabled(binding.btnOrderBuy, false)
        }
    }

    /**
     * Toggles the visibility of the order list RecyclerView.
     * Shows or hides the RecyclerView, FAM button, order search layout,
     * and the order button pad based on the provided boolean value.
     *
     * @param showOrderButtons If true, shows the order button pad; if false, displays the order list.
     */
    private fun toggleEmptyListVisibility(showOrderButtons: Boolean) {
        binding.rcvInvoiceList.showOrGone(!showOrderButtons)
        // The FAB menu stays hidden in SELECT and server modes even while the list is visible.
        binding.famOrderList.showOrGone(!showOrderButtons && !isSelectOrServerMode)
        binding.orderSearchLayout.showOrGone(!showOrderButtons)
        binding.invoiceBtnPad.showOrGone(showOrderButtons)
    }
    private fun setupFilterLayout() {
        val arrayList = resources.getStringArray(R.array.invoice_order_by_filters).toList()
        val spinnerAdapter = SpinnerAdapter(
            this, arrayList
        ) { it }
        binding.orderBySpinner.adapter = spinnerAdapter

        // A stored position outside the adapter's range falls back to position 0. For example, a
        // stored 5 with a three-item adapter selects 0.
        binding.orderBySpinner.setSelection(
            if (viewModel.selectedOrderByPosition < spinnerAdapter.count)
                viewModel.selectedOrderByPosition else 0
        )

        val arrayList2 =
            resources.getStringArray(R.array.arragement_strategy_filters).toList()
        val spinnerAdapter2 = SpinnerAdapter(
            this, arrayList2
        ) { it }
        binding.arrangementStrategySpinner.adapter = spinnerAdapter2

        binding.arrangementStrategySpinner.setSelection(
            if (viewModel.selectedArrangementStrategyPosition < spinnerAdapter2.count)
                viewModel.selectedArrangementStrategyPosition else 0
        )

        // showLayout holds whether the filter layout is visible before the click, and the click
        // flips that state. Opening the filter blurs the list and hides the FAB. In SELECT mode it
        // also hides the confirm button. Closing it reverses all three.
        binding.btnShowFilterLayout.setOnClickListener {
            val showLayout = binding.filterLayout.visibility == View.VISIBLE

            binding.filterLayout.showOrGone(!showLayout)
            binding.btnShowFilterLayout.isSelected = !showLayout

            UIUtils.doBlur(
                this, binding.ordersBlurLayout, !showLayout,
                binding.rcvInvoiceList
            )

            if (viewModel.action == ListAction.SELECT)
                binding.btnConfirmSelection.showOrGone(showLayout)
            if (showLayout) showFab() else hideFab()
        }

        // Applies the filter and then runs the same toggle as the filter button. When the layout
        // is visible, this closes it and brings back the FAB and the confirm button.
        binding.btnApplyFilter.setOnClickListener {
            viewModel.setFilteringModel(extractFilteringModel())
            binding.btnShowFilterLayout.performClick()
        }

        // These enabled states must be set before the initial extractFilteringModel call below,
        // because that method falls back to isEnabled when neither type filter is selected.
        ViewUtils.setEnabled(
            binding.filterOrderBuyInvoice,
            viewModel.isBuyOrderInvoiceEnabled
        )
        ViewUtils.setEnabled(
            binding.filterOrderSaleInvoice,
            viewModel.isSaleOrderInvoiceEnabled
        )

        viewModel.setFilteringModel(extractFilteringModel())
    }

    /**
     * True in SELECT mode, or whenever the view model says it is not in not-fetched-from-server
     * mode. In either case the FAB menu and the empty-list button pad stay hidden.
     */
    private val isSelectOrServerMode
        get() = viewModel.action == ListAction.SELECT || !viewModel.isNotFetchedFromServerMode()

    private fun extractFilteringModel(): OrdersListViewModel.FilteringModel {
        // The first position of the arrangement spinner means ascending; any other position means
        // descending.
        val isASC = binding.arrangementStrategySpinner.selectedItemPosition == 0

        var buyFilterIsSelected = binding.filterOrderBuyInvoice.isSelected
        var saleFilterIsSelected = binding.filterOrderSaleInvoice.isSelected
        val notSentFilterIsSelected = binding.filterNotSentOrder.isSelected

        // Selecting neither type is treated as selecting every enabled type. For example, with buy
        // enabled and sale disabled, no selection gives buy true and sale false.
        if (!buyFilterIsSelected && !saleFilterIsSelected) {
            buyFilterIsSelected = binding.filterOrderBuyInvoice.isEnabled
            saleFilterIsSelected = binding.filterOrderSaleInvoice.isEnabled
        }

        // Spinner positions 0, 1 and 2 map to invoice number, date and party; other positions give
        // null.
        val orderByType = when (binding.orderBySpinner.selectedItemPosition) {
            0 -> OrdersListViewModel.FilteringModel.OrderByType.INVOICE_NUMBER
            1 -> OrdersListViewModel.FilteringModel.OrderByType.DATE
            2 -> OrdersListViewModel.FilteringModel.OrderByType.PARTY
            else -> null
        }

        return OrdersListViewModel.FilteringModel(
            orderByType!!, isASC,
            buyFilterIsSelected, saleFilterIsSelected, notSentFilterIsSelected
        )
    }

    /**
     * Configures and manages the display of floating action buttons (FAB) for order creation.
     */
    private fun setupFabButton() {
        // With both flags on, the two buttons become labelled mini items inside the expandable
        // menu, and a touch outside the menu closes it.
        if (viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible) {
            fabBuyOrder = FloatingActionButton(this)
            fabBuyOrder?.apply {
                labelText = getString(R.string.title_order_buy)
                setColorNormalResId(R.color.white)
                setColorPressedResId(R.color.white)
                setImageResource(R.drawable.ic_request_buy)
                buttonSize = FloatingActionButton.SIZE_MINI
            }
            binding.famOrderList.addMenuButton(fabBuyOrder)

            fabSaleOrder = FloatingActionButton(this)
            fabSaleOrder?.apply {
                labelText = getString(R.string.title_order_sale)
                setColorNormalResId(R.color.white)
                setColorPressedResId(R.color.white)
                setImageResource(R.drawable.ic_request_sell)
                buttonSize = FloatingActionButton.SIZE_MINI
            }
            binding.famOrderList.addMenuButton(fabSaleOrder)
            binding.famOrderList.setClosedOnTouchOutside(true)

            //Multiple FAB mode
        } else {
            // With only one flag on, that single tinted button is added to the menu. The menu's
            // own button is then hidden and the menu is toggled, so the order button shows without
            // a second tap. With neither flag on, the whole menu is hidden.
            if (!viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible) {
                fabSaleOrder = FloatingActionButton(this)
                fabSaleOrder?.apply {
                    setColorNormalResId(R.color.fab_color)
                    setColorPressedResId(R.color.fab_color)
                }
                val fabImg = ContextCompat.getDrawable(this, R.drawable.ic_request_sell)

                DrawableCompat.setTint(fabImg!!, Color.WHITE)
                fabSaleOrder?.setImageDrawable(fabImg)

                binding.famOrderList.addMenuButton(fabSaleOrder)
                binding.famOrderList.hideMenuButton(false)
                binding.famOrderList.toggle(false)
                binding.famOrderList.removeFamOpenBackground()
            } else {
                if (viewModel.isBuyOrderFabVisible) {
                    if (!viewModel.isSaleOrderFabVisible) {
                        fabBuyOrder = FloatingActionButton(this)
                        fabBuyOrder?.apply {
                            setColorNormalResId(R.color.fab_color)
                            setColorPressedResId(R.color.fab_color)
                        }
                        val fabImg = ContextCompat.getDrawable(this, R.drawable.ic_request_buy)

                        DrawableCompat.setTint(fabImg!!, Color.WHITE)
                        fabBuyOrder?.setImageDrawable(fabImg)

                        binding.famOrderList.addMenuButton(fabBuyOrder)
                        binding.famOrderList.hideMenuButton(false)
                        binding.famOrderList.toggle(false)
                        binding.famOrderList.removeFamOpenBackground()
                    } else {
                        binding.famOrderList.visibility = View.GONE
                    }
                } else {
                    binding.famOrderList.visibility = View.GONE
                }
            }
        }

        // The safe calls leave a button without a listener when it was never created.
        fabBuyOrder?.setOnClickListener { fabOrderClick(InvoiceType.ORDER_BUY) }
        fabSaleOrder?.setOnClickListener { fabOrderClick(InvoiceType.ORDER_SALE) }

        //RecyclerView
        binding.rcvInvoiceList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (viewModel.action == ListAction.SELECT) {
                    super.onScrollStateChanged(recyclerView, newState)
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) showFab() else hideFab()
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun fabOrderClick(invoiceType: InvoiceType) {
        // Only the two-button layout has an open menu to close before the invoice screen starts.
        if (viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible)
            binding.famOrderList.close(false)
        onRegisterNewInvoiceClick(invoiceType)
    }

    /**
     * Each case here matches a case in setupFabButton, so the button it unwraps with !! was
     * created there. With neither flag on, it does nothing. hideFab follows the same rule.
     */
    private fun showFab() {
        if (viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible) {
            binding.famOrderList.showMenu(true)
        } else if (!viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible) {
            fabSaleOrder!!.show(true)
        } else if (viewModel.isBuyOrderFabVisible && !viewModel.isSaleOrderFabVisible) {
            fabBuyOrder!!.show(true)
        }
    }

    private fun hideFab() {
        if (viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible) {
            binding.famOrderList.hideMenu(true)
        } else if (!viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible) {
            fabSaleOrder!!.hide(true)
        } else if (viewModel.isBuyOrderFabVisible && !viewModel.isSaleOrderFabVisible) {
            fabBuyOrder!!.hide(true)
        }
    }

    private fun setupPartyList() {
        // Each emission of the party list builds a new TSearchPartyImpl. It then attaches it to
        // the lookup view and registers its observers again, so the newest instance drives party
        // changes and the hint.
        viewModel.partyList.observe(this) { model: List<Party> ->
            searchPartyImpl = TSearchPartyImpl(this, model, onNewPartyAddedLauncher)
            binding.lookUpParty.setOnPartyAdapterResultListener(searchPartyImpl)
            searchPartyImpl.selectedParty.observe(this) {
                viewModel.onPartyChanged(it)
            }
            // A new selection type clears the search text, submitting the empty query, and puts
            // the type's description in the hint.
            searchPartyImpl.partySelectionFullStr.observe(this) {
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.queryHint = it
            }
            binding.lookUpParty.setOnShowDetailsClickListener {
                // Party details open only when a party is selected.
                if (viewModel.selectedParty == null) return@setOnShowDetailsClickListener
                PartyDtlDialog.getInstance(viewModel.selectedParty!!, ListAction.VIEW_SINGLE)
                    .show(supportFragmentManager, this.toString())
            }
        }
    }

    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)
        // Depends on searchPartyImpl, so it requires the party list to have emitted at least once.
        changePartyLookupSearchType(data, searchPartyImpl)
    }

    /**
     * Back first closes an open two-button FAB menu, then closes the filter layout through the
     * toggle button, and only then leaves the screen.
     */
    override fun onBackPressed() {
        if (viewModel.isBuyOrderFabVisible && viewModel.isSaleOrderFabVisible && binding.famOrderList.isOpened) {
            binding.famOrderList.close(true)
            return
        }
        if (binding.filterLayout.visibility == View.VISIBLE)
            binding.btnShowFilterLayout.performClick()
        else super.onBackPressed()
    }

    override fun onPartySearchViewOutSideClick() {
        // The lookup view handles the outside click before the base class does.
        binding.lookUpParty.outSideClick()
        super.onPartySearchViewOutSideClick()
    }
}
