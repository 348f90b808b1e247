/*
 * Shows a list of invoices, lets the user filter it and pick a party, and opens screens to create
 * or edit an invoice; it can also delete or print one, or return the invoices the user selected.
 * onCreate builds the ViewModel from the launch extras, then the setup methods wire the party
 * lookup, the filter panel, the floating menu and the list. The ViewModel's invoiceList LiveData
 * decides between the list and an empty-state pad of create buttons. Its intents flow opens a
 * per-row popup menu. Select mode and server-fetched mode hide the creation menu, and the selected
 * ids survive recreation through the saved instance state.
 */
package ir.jalderia.distribution.design.invoicelogic.invoicelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityInvoiceListBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distribution.design.UndoDeletionPopup
import ir.jalderia.distribution.design.dialog.PartyDtlDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListViewModel.FilteringModel
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListViewModel.FilteringModel.InvoiceByType
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListViewModel.Intents
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import ir.jalderia.distributionrestaurantlibrary.utils.visible
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import java.io.Serializable
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * Implements GuideMaterialShowcase so the three onboarding guides can call back into showcase,
 * showcasePageGuides and showcaseGuideNo, which store the skip flags that the displayGuide methods
 * read.
 */
class InvoiceListActivity : BaseToolbarActivity<ActivityInvoiceListBinding>(), GuideMaterialShowcase {
    /**
     * Created in setupInvoiceListRecyclerView during onCreate. The later non-null assertions on it
     * depend on that setup having run first.
     */
    private var invoiceListAdapter: InvoiceListAdapter? = null
    /**
     * Assigned only when the party list LiveData emits. useSettingResultIntent reads it, so that
     * method must not be reached before the first emission.
     */
    private lateinit var searchPartyImpl: TSearchPartyImpl
    /**
     * Replaced with a freshly inflated binding every time a row's option menu is opened.
     */
    private var optionMenuBinding: ItemOptionMenuBinding? = null
    private lateinit var viewModel: InvoiceListViewModel
    /**
     * Registered in onCreate. A RESULT_OK from the create or edit screen makes the ViewModel react
     * to the new or changed invoice.
     */
    private var registerOrEditInvoiceLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as the result API requires. On success it reads the new party from "ADD_PARTY_KEY",
     * selects it in the lookup, and then tells the ViewModel.
     */
    private val onNewPartyInsertedLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Assumes that a RESULT_OK reply always carries a data intent.
                val data = result.data!!
                val party = data.getSerializableExtra("ADD_PARTY_KEY") as Party
                binding.lookUpParty.setSelectedItem(party)
                viewModel.onNewPartyInserted()
            }
        }

    override fun createBindingInstance(): ActivityInvoiceListBinding =
        ActivityInvoiceListBinding.inflate(layoutInflater)

    /**
     * Saves the adapter's current selection under "invoiceListPersist".
     * setupInvoiceListRecyclerView reads it back only in select or server mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("invoiceListPersist", invoiceListAdapter?.selectedIds as Serializable?)
    }

    override fun getToolbarTitle(): String = getString(R.string.title_invoice_list)

    companion object {
        // Extra keys that getIntent writes and onCreate and setupInvoiceListRecyclerView read
        // back.
        private const val EXTRA_ACTION = "EXTRA_ACTION"
        private const val EXTRA_SELECTED_IDS = "EXTRA_SELECTED_IDS"
        private const val EXTRA_JUST_FETCHED_FROM_SERVER = "EXTRA_JUST_FETCHED_FROM_SERVER"
        // Public key under which the confirm button returns the selected ids to the caller.
        const val RESULT_SELECTED_IDS = "RESULT_SELECTED_IDS"
        @JvmStatic
        fun getIntent(context: Context, listAction: ListAction, selectedIds: ArrayList<Long>?, justFetchedFromServer: Boolean): Intent =
            Intent(context, InvoiceListActivity::class.java).apply {
                putExtra(EXTRA_ACTION, listAction)
                putExtra(EXTRA_SELECTED_IDS, selectedIds)
                putExtra(EXTRA_JUST_FETCHED_FROM_SERVER, justFetchedFromServer)
            }
    }

    /**
     * The ViewModel must exist before any setup call, because every one of them reads its flags or
     * LiveData. The filter chips are enabled only inside setupInvoiceListRecyclerView, after
     * setupFilterLayout, so the second setFilteringModel call made there sees the final enabled
     * states.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom factory passes the ListAction and the just-fetched flag from the launch extras
        // into the ViewModel. The extras must be present, so the activity has to be started
        // through getIntent. The provider consults the factory only when no instance exists yet
        // for this owner.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (!modelClass.isAssignableFrom(InvoiceListViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel Class")
                return InvoiceListViewModel(intent.extras!!.getSerializable(EXTRA_ACTION) as ListAction, intent.extras!!.getBoolean(EXTRA_JUST_FETCHED_FROM_SERVER)) as T
            }
        }).get(InvoiceListViewModel::class.java)
        // Fills the partyList LiveData that setupPartyList observes.
        viewModel.fetchParties()
        registerOrEditInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.onNewInvoiceInsertedChanged()
        }
        // The hint text is built from the stored party-selection setting, which defaults to 0 when
        // it was never saved.
        binding.lookUpParty.queryHint = getString(R.string.str_lookup_party_hint, TSearchPartyImpl.partySelectionType(GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)))

        setupFabButton()
        setupPartyList()
        setupFilterLayout()
        setupObservers()
        setupInvoiceListRecyclerView(savedInstanceState)

        displayGuide()
        // The confirm button exists only in SELECT mode, where the adapter shows selection state.
        binding.btnConfirmSelection.visibility = if (viewModel.action == ListAction.SELECT) VISIBLE else GONE
        // Puts the adapter's selected ids into the activity's own launch intent and returns that
        // intent as the result.
        binding.btnConfirmSelection.setOnClickListener {
            val intent = intent
            intent.putExtra(RESULT_SELECTED_IDS, invoiceListAdapter!!.selectedIds as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shows the first guide, aimed at the party lookup, unless the global flag, the page flag or
     * its own step flag is set. Dismissing it chains to displayGuide2, which chains to
     * displayGuide3. Each step checks its own flag again, so steps that were skipped earlier are
     * passed over.
     */
    private fun displayGuide() {
        if (!GlobalClass.sharedpreferences.getBoolean("skipAllDistributionGuides", false) &&
            !GlobalClass.sharedpreferences.getBoolean("skipPageInvoiceListDistributionGuides", false) &&
            !GlobalClass.sharedpreferences.getBoolean("skipPageInvoiceLADistributionGuidesNo1", false)
        ) {
            MaterialShowcaseView.Builder(this)
                .setTarget(binding.lookUpParty)
                .setTitleText(R.string.str_invoice_title_guide1)
                .setContentText(R.string.str_invoice_guide1)
                .setSkipPageGuidesText("بستن راهنما")
                .setSkipText("غیر فعالسازی راهنماها")
                .withRectangleShape()
                .singleUse("8")//unique id for showcase
                .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
                .setListener(object : IShowcaseListener {
                    override fun onShowcaseDismissed(materialShowcaseView: MaterialShowcaseView) {
                        displayGuide2()
                    }

                    override fun onShowcaseDisplayed(materialShowcaseView: MaterialShowcaseView) {
                    }
                })
                .show()
                .setGuide(this)
        }
    }

    /**
     * Second guide step. It targets the filter toggle button and continues to displayGuide3 on
     * dismissal.
     */
    private fun displayGuide2() {
        if (!GlobalClass.sharedpreferences.getBoolean("skipAllDistributionGuides", false) &&
            !GlobalClass.sharedpreferences.getBoolean("skipPageInvoiceListDistributionGuides", false) &&
            !GlobalClass.sharedpreferences.getBoolean("skipPageInvoiceLADistributionGuidesNo2", false)
        ) {
            MaterialShowcaseView.Builder(this)
                .setTarget(binding.btnShowFilterLayout)
                .setTitleText(R.string.str_invoice_title_guide2)
                .setContentText(R.string.str_invoice_guide2)
                .setSkipPageGuidesText("بستن راهنما")
                .setSkipText("غیر فعالسازی راهنماها")
                .withRectangleShape()
                .singleUse("9")//unique id for showcase
                .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
                .setListener(object : IShowcaseListener {
                    override fun onShowcaseDismissed(materialShowcaseView: MaterialShowcaseView) {
                        displayGuide3()
                    }

                    override fun onShowcaseDisplayed(materialShowcaseView: MaterialShowcaseView) {
                    }
                })
                .show()
                .setGuide(this)
        }
    }

    /**
     * Last guide step. It targets the floating invoice menu.
     */
    private fun displayGuide3() {
        if (!GlobalClass.sharedpreferences.getBoolean("skipAllDistributionGuides", false) &&
            !GlobalClass.sharedpreferences.getBoolean("skipPageInvoiceListDistributionGuides", false) &&
            !GlobalClass.sharedpreferences.getBoolean("skipPageInvoiceLADistributionGuidesNo3", false)
        ) {
            MaterialShowcaseView.Builder(this)
                .setTarget(binding.famInvoiceList)
                .setTitleText(R.string.str_invoice_title_guide3)
                .setContentText(R.string.str_invoice_guide3)
                .setSkipPageGuidesText("بستن راهنما")
                .setSkipText("غیر فعالسازی راهنماها")
                .withRectangleShape()
                .singleUse("10")//unique id for showcase
                .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
                .setListener(object : IShowcaseListener {
                    // End of the chain, so dismissal starts nothing further.
                    override fun onShowcaseDismissed(materialShowcaseView: MaterialShowcaseView) {
                    }

                    override fun onShowcaseDisplayed(materialShowcaseView: MaterialShowcaseView) {
                    }
                })
                .show()
                .setGuide(this)
        }
    }

    /**
     * Error messages from the ViewModel appear as an error dialog. The observer asserts that the
     * message is non-null.
     */
    private fun setupObservers() {
        viewModel.message.observe(this) { message ->
            DialogBaseError.getInstance(null, message!!.asString(this), null, DialogType.ERROR).show(supportFragmentManager, "invoiceError")
        }
        // Only ShowItemOptionMenu is handled. It carries the row view, the options view, the
        // invoice and the permission flags used below.
        collectFlow(viewModel.intents) { intent ->
            when (intent) {
                is Intents.ShowItemOptionMenu -> {
                    optionMenuBinding = ItemOptionMenuBinding.inflate(layoutInflater)
                    optionMenuBinding?.let { binding ->
                        if (intent.isFromServer) {
                            // Delete visibility
                            binding.btnDelete.visibility = when {
                                intent.mainEntity.invoiceType === InvoiceType.BUY && intent.isDeleteBuyFactureEnabled -> View.VISIBLE
                                intent.mainEntity.invoiceType === InvoiceType.SALE && intent.isDeleteSaleFactureEnabled -> View.VISIBLE
                                intent.mainEntity.invoiceType === InvoiceType.RETURN_FROM_SALE && intent.isDeleteReturnFromSaleFactureEnabled -> View.VISIBLE
                                intent.mainEntity.invoiceType === InvoiceType.WASTAGE && intent.isDeleteWastageFactureEnabled -> View.VISIBLE
                                else -> View.GONE
                            }
                            // Edit visibility
                            binding.btnEdit.visibility = when {
                                intent.mainEntity.invoiceType === InvoiceType.BUY && intent.isEditBuyFactureEnabled -> View.VISIBLE
                                intent.mainEntity.invoiceType === InvoiceType.SALE && intent.isEditSaleFactureEnabled -> View.VISIBLE
                                intent.mainEntity.invoiceType === InvoiceType.RETURN_FROM_SALE && intent.isEditReturnFromSaleFactureEnabled -> View.VISIBLE
                                intent.mainEntity.invoiceType === InvoiceType.WASTAGE && intent.isEditWastageFactureEnabled -> View.VISIBLE
                                else -> View.GONE
                            }
                        } else {
                            // Both buttons are visible
                            binding.btnDelete.visible()
                            binding.btnEdit.visible()
                        }

                        // The popup is created focusable, so touches outside it dismiss it and
                        // trigger the dismiss listener below.
                        val menuPopup = PopupWindow(
                            binding.root,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            true
                        )
                        menuPopup.setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_round_rectangle_white, null))
                        menuPopup.elevation = DensityUtils.dpToPx(10).toFloat()
                        // Print is always offered in this menu, and the description entry is
                        // always hidden.
                        binding.btnPrint.visible()
                        binding.btnDescription.gone()
                        binding.btnEdit.setOnClickListener {
                            // The edit screen opens only when checkBeforeEdit allows it, with no
                            // party and the invoice's own type and id. The popup closes in either
                            // case.
                            if (viewModel.checkBeforeEdit(intent.mainEntity))
                                registerOrEditInvoiceLauncher!!.launch(InvoiceActivity.newIntent(this, null, InvoiceAction.EDIT, intent.mainEntity.invoiceType!!, intent.mainEntity.id))
                            menuPopup.dismiss()
                        }
                        // Deletion runs in stages. doBeforeCountDown removes the invoice through
                        // deleteInvoice, onUndo cancels it, and onFinish removes it from the
                        // server once the undo window ends. The undo popup is anchored to the
                        // activity root, not to the menu.
                        binding.btnDelete.setOnClickListener {
                            UndoDeletionPopup().show(this@InvoiceListActivity.binding.root, object : UndoDeletionPopup.UndoPopUpAction {
                                override fun doBeforeCountDown() {
                                    viewModel.deleteInvoice(intent.mainEntity)
                                }

                                override fun onUndo() {
                                    viewModel.onCancelDeletionClick()
                                }

                                override fun onFinish() {
                                    viewModel.deleteInvoiceFromServer(intent.mainEntity)
                                }
                            })
                            menuPopup.dismiss()
                        }
                        binding.btnPrint.setOnClickListener {
                            // The report formatter is initialised for the invoice type before the
                            // report object is built from the invoice the ViewModel resolves for
                            // this id.
                            InvoiceReportFormatter.initReport(intent.mainEntity.invoiceType)
                            val report = InvoiceReportFormatter(intent.mainEntity.id, viewModel.getInvoiceFromId(intent.mainEntity.id, intent.mainEntity))
                            report.startPrint(1)
                            menuPopup.dismiss()
                        }
                        // The row and its options view stay highlighted while the popup is open.
                        // The dismiss listener clears both, whether the popup closes from a button
                        // or from an outside touch.
                        menuPopup.showAsDropDown(intent.optionsView, 0, 0)
                        intent.optionsView.isSelected = true
                        intent.root.isSelected = true
                        menuPopup.setOnDismissListener {
                            intent.root.isSelected = false
                            intent.optionsView.isSelected = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks creation while the ViewModel says a GPS report is still required. Otherwise it opens
     * the invoice screen for a new invoice with the currently selected party and id -1.
     */
    private fun onRegisterNewInvoiceClick(invoiceType: InvoiceType?) {
        if (viewModel.cannotAccessInvoiceUntilGpsReport()) {
            Messages.showMessage(binding.root, getString(R.string.cannot_issue_invoice_until_gps_report))
            return
        }
        registerOrEditInvoiceLauncher?.let { launcher ->
            val intent: Intent? = invoiceType?.let {
                InvoiceActivity.newIntent(this, viewModel.selectedParty, InvoiceAction.NEW_INVOICE, invoiceType, -1)
            }
            launcher.launch(intent)
        }
    }

    /**
     * The adapter gets selection mode, the preselected ids from the extras and the INVOICE type.
     * Each row's options click is forwarded to the ViewModel with the row, the options view and
     * the invoice.
     */
    private fun setupInvoiceListRecyclerView(savedInstanceState: Bundle?) {
        invoiceListAdapter = InvoiceListAdapter(ArrayList(), viewModel.action == ListAction.SELECT, intent.extras!!.getSerializable(EXTRA_SELECTED_IDS) as ArrayList<Long>?, InvoiceListAdapter.Type.INVOICE) { root, optionsView, mainEntity -> viewModel.checkUserVisibility(root, optionsView, mainEntity) }
        binding.rcvInvoiceList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcvInvoiceList.adapter = invoiceListAdapter
        // With no item animator, each replaced list redraws without change animations.
        binding.rcvInvoiceList.itemAnimator = null
        // The ViewModel's per-type permissions enable the filter chips. extractFilteringModel
        // falls back to these enabled states when no chip is selected.
        ViewUtils.setEnabled(binding.filterBuyInvoice, viewModel.isBuyInvoiceEnabled)
        ViewUtils.setEnabled(binding.filterSaleInvoice, viewModel.isSaleInvoiceEnabled)
        ViewUtils.setEnabled(binding.filterWastageInvoice, viewModel.isWastageInvoiceEnabled)
        ViewUtils.setEnabled(binding.filterReturnFromSaleInvoice, viewModel.isReturnFromSaleInvoiceEnabled)
        // An empty list in normal mode shows the create-button pad, unless the party was just
        // changed. For example, after switching to a party with no invoices, partyIsChanged is
        // true, so an empty list is shown instead and the flag is reset. Any other emission
        // replaces the adapter data and scrolls to the top.
        viewModel.invoiceList.observe(this) { invoices ->
            if (invoices.isEmpty() && !isSelectOrServerMode && !viewModel.partyIsChanged) setupInvoiceBtnPad() else {
                viewModel.partyIsChanged = false
                toggleEmptyListVisibility(false)
                invoiceListAdapter!!.setNewList(invoices)
                binding.rcvInvoiceList.scrollToPosition(0)
            }
        }
        viewModel.setFilteringModel(extractFilteringModel())
        // Runs after the adapter was built from the extras, so after recreation the saved
        // selection replaces the preselection from the launch intent.
        if (savedInstanceState != null && isSelectOrServerMode) {
            invoiceListAdapter!!.selectedIds = savedInstanceState.getSerializable("invoiceListPersist") as ArrayList<Long>
        }
    }

    /**
     * Shows the empty-state pad. Each create button gets a click handler only if its type is
     * allowed, and is disabled otherwise. The handlers are set again on every empty emission.
     */
    private fun setupInvoiceBtnPad() {
        toggleEmptyListVisibility(true)
        if (viewModel.isSaleInvoiceEnabled) binding.btnInvoiceSale.setOnClickListener { onRegisterNewInvoiceClick(InvoiceType.SALE) }
        else ViewUtils.setEnabled(binding.btnInvoiceSale, false)
        if (viewModel.isBuyInvoiceEnabled) binding.btnInvoiceBuy.setOnClickListener { onRegisterNewInvoiceClick(InvoiceType.BUY) }
        else ViewUtils.setEnabled(binding.btnInvoiceBuy, false)
        if (viewModel.isReturnFromSaleInvoiceEnabled) binding.btnInvoiceRetFSale.setOnClickListener { onRegisterNewInvoiceClick(InvoiceType.RETURN_FROM_SALE) }
        else ViewUtils.setEnabled(binding.btnInvoiceRetFSale, false)
        if (viewModel.isWastageInvoiceEnabled) binding.btnInvoiceWaste.setOnClickListener { onRegisterNewInvoiceClick(InvoiceType.WASTAGE) }
        else ViewUtils.setEnabled(binding.btnInvoiceWaste, false)
    }

    /**
     * true shows only the button pad. false restores the list and the search bar and hides the
     * pad.
     */
    private fun toggleEmptyListVisibility(showInvoiceButtons: Boolean) {
        if (showInvoiceButtons) {
            binding.rcvInvoiceList.visibility = GONE
            binding.famInvoiceList.visibility = GONE
            binding.searchLayout.visibility = GONE
            binding.invoiceBtnPad.visibility = VISIBLE
        } else {
            binding.rcvInvoiceList.visibility = VISIBLE
            // The floating menu is not simply made visible here, so that it stays hidden in select
            // or server mode.
            setFabVisibility()
            binding.searchLayout.visibility = VISIBLE
            binding.invoiceBtnPad.visibility = GONE
        }
    }

    /**
     * Both spinners restore the positions kept in the ViewModel, falling back to 0 when a stored
     * position is past the item count. For example, a stored 3 with two strategies selects 0.
     */
    private fun setupFilterLayout() {
        val orderByAdapter = SpinnerAdapter(this, resources.getStringArray(R.array.invoice_order_by_filters).toList()) { t: String -> t }
        binding.orderBySpinner.adapter = orderByAdapter
        binding.orderBySpinner.setSelection(if (viewModel.selectedOrderByPosition < orderByAdapter.count) viewModel.selectedOrderByPosition else 0)

        val arrangementStrategyAdapter = SpinnerAdapter(this, resources.getStringArray(R.array.arragement_strategy_filters).toList()) { t: String -> t }
        binding.arrangementStrategySpinner.adapter = arrangementStrategyAdapter
        binding.arrangementStrategySpinner.setSelection(if (viewModel.selectedArrangementStrategyPosition < arrangementStrategyAdapter.count) viewModel.selectedArrangementStrategyPosition else 0)

        // Toggles the filter panel. The list is blurred and hidden while the panel is open, and in
        // normal mode the floating menu hides with it and comes back when the panel closes.
        binding.btnShowFilterLayout.setOnClickListener {
            binding.filterLayout.visibility = if (binding.filterLayout.visibility == VISIBLE) GONE else VISIBLE
            binding.btnShowFilterLayout.setSelected(binding.filterLayout.visibility == VISIBLE)

            UIUtils.doBlur(this, binding.invoiceBlurLayout, binding.filterLayout.visibility == VISIBLE, binding.rcvInvoiceList)
            binding.rcvInvoiceList.visibility = if (binding.filterLayout.visibility == VISIBLE) GONE else VISIBLE
            if (!isSelectOrServerMode)
                if (binding.filterLayout.visibility == VISIBLE) binding.famInvoiceList.hideMenu(true)
                else binding.famInvoiceList.showMenu(true)
        }
        // Applies the current filter, then reuses the toggle button's click to close the panel.
        binding.btnApplyFilter.setOnClickListener {
            viewModel.setFilteringModel(extractFilteringModel())
            binding.btnShowFilterLayout.performClick()
        }
        // Gives the ViewModel an initial filter built from the spinner positions restored above.
        viewModel.setFilteringModel(extractFilteringModel())
    }

    /**
     * True in SELECT mode or when the list was fetched from the server. Creation entry points are
     * hidden in both.
     */
    private val isSelectOrServerMode: Boolean
        get() = viewModel.action == ListAction.SELECT || viewModel.isFetchedFromServerMode

    /**
     * Builds the filter from the panel's current controls. The first strategy position means
     * ascending. When no type chip is selected, every enabled type counts as selected: with only
     * sale and buy enabled, buy and sale become true and the other two false. The not-sent chip is
     * used as it is.
     */
    private fun extractFilteringModel(): FilteringModel {
        val arrangementStrategyIsAscending = binding.arrangementStrategySpinner.selectedItemPosition == 0

        var buyFilterIsSelected =  binding.filterBuyInvoice.isSelected
        var saleFilterIsSelected = binding.filterSaleInvoice.isSelected
        var ReturnFromSaleFilterIsSelected =  binding.filterReturnFromSaleInvoice.isSelected
        var wastageFilterIsSelected = binding.filterWastageInvoice.isSelected
        val notSentFilterIsSelected = binding.filterNotSent.isSelected

        if (!buyFilterIsSelected && !saleFilterIsSelected && !ReturnFromSaleFilterIsSelected && !wastageFilterIsSelected) {
            buyFilterIsSelected = binding.filterBuyInvoice.isEnabled
            saleFilterIsSelected = binding.filterSaleInvoice.isEnabled
            ReturnFromSaleFilterIsSelected = binding.filterReturnFromSaleInvoice.isEnabled
            wastageFilterIsSelected = binding.filterWastageInvoice.isEnabled
        }
        // Order-by positions 0, 1 and 2 map to invoice number, date and party.
        val invoiceByType: InvoiceByType? = when (binding.orderBySpinner.selectedItemPosition) {
            0-> InvoiceByType.INVOICE_NUMBER
            1-> InvoiceByType.DATE
            2-> InvoiceByType.PARTY
            else -> {
                null
            }
        }
        return InvoiceListViewModel.FilteringModel(invoiceByType!!,arrangementStrategyIsAscending, buyFilterIsSelected, saleFilterIsSelected, ReturnFromSaleFilterIsSelected, wastageFilterIsSelected, notSentFilterIsSelected)
    }

    /**
     * Each party list emission builds a new search helper, attaches it to the lookup and observes
     * its selected party and mode text.
     */
    private fun setupPartyList() {
        viewModel.partyList.observe(this, { partyList: List<Party> ->
            searchPartyImpl = TSearchPartyImpl(this, partyList, onNewPartyInsertedLauncher)
            binding.lookUpParty.setOnPartyAdapterResultListener(searchPartyImpl)
            // Each selected party, null included, is passed to the ViewModel.
            searchPartyImpl.selectedParty.observe(this) { party: Party? ->
                viewModel.onPartyChanged(party)
            }
            // A change of search mode clears the typed query and shows the new mode text as the
            // hint.
            searchPartyImpl.partySelectionFullStr.observe(this) { s: String? ->
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.queryHint = s
            }
            // The details dialog opens only when the ViewModel holds a selected party.
            binding.lookUpParty.setOnShowDetailsClickListener {
                if (viewModel.selectedParty == null) return@setOnShowDetailsClickListener
                PartyDtlDialog.getInstance(viewModel.selectedParty!!, ListAction.VIEW_SINGLE).show(supportFragmentManager, this@InvoiceListActivity.toString())
            }
        })
    }

    /**
     * Builds a mini action button with a label, an icon and an id. It uses the same colour for the
     * normal and pressed states.
     */
    private fun makeFabItem(@StringRes labelRes: Int, @DrawableRes iconRes: Int, fabId: Int): FloatingActionButton =
        FloatingActionButton(this).apply {
            id = fabId
            labelText = getString(labelRes)
            setColorNormalResId(R.color.cultured)
            setColorPressedResId(R.color.cultured)
            setImageResource(iconRes)
            buttonSize = FloatingActionButton.SIZE_MINI
        }

    /**
     * Adds a menu button only for the invoice types the ViewModel enables, in the order wastage,
     * return-from-sale, buy, sale. The ids given here are the ones onFabItemClick matches on.
     */
    private fun setupFabButton() {
        if (viewModel.isWastageInvoiceEnabled) binding.famInvoiceList.addMenuButton(makeFabItem(R.string.title_wastage_invoice, R.drawable.ic_wastage, R.id.fabInvoiceWastage).also { onFabItemClick(it) })
        if (viewModel.isReturnFromSaleInvoiceEnabled) {
            binding.famInvoiceList.addMenuButton(makeFabItem(R.string.title_return_from_sale_invoice, R.drawable.ic_return_from_sale, R.id.fabInvoiceReturnSale).also { onFabItemClick(it) })
        }
        if (viewModel.isBuyInvoiceEnabled) binding.famInvoiceList.addMenuButton(makeFabItem(R.string.title_buy_invoice, R.drawable.ic_invoice_buy, R.id.fabInvoiceBuy).also { onFabItemClick(it) })
        if (viewModel.isSaleInvoiceEnabled) {
            binding.famInvoiceList.addMenuButton(makeFabItem(R.string.title_sell_invoice, R.drawable.ic_invoice_sale, R.id.fabInvoiceSale).also { onFabItemClick(it) })
        }
        // Touching outside the open menu closes it.
        binding.famInvoiceList.setClosedOnTouchOutside(true)
        setFabVisibility()
    }

    private fun setFabVisibility() {
        binding.famInvoiceList.visibility = if (isSelectOrServerMode) GONE else VISIBLE
    }

    /**
     * Closes the menu without animation, then starts creation for the type matching the button's
     * id. An id not listed here does nothing.
     */
    fun onFabItemClick(fab: FloatingActionButton) {
        fab.setOnClickListener {
            binding.famInvoiceList.close(false)
            when (fab.id) {
                R.id.fabInvoiceSale -> onRegisterNewInvoiceClick(InvoiceType.SALE)
                R.id.fabInvoiceBuy -> onRegisterNewInvoiceClick(InvoiceType.BUY)
                R.id.fabInvoiceReturnSale -> onRegisterNewInvoiceClick(InvoiceType.RETURN_FROM_SALE)
                R.id.fabInvoiceWastage -> onRegisterNewInvoiceClick(InvoiceType.WASTAGE)
            }
        }
    }

    /**
     * Passes the settings result and the party search helper on after the base handling. This
     * needs searchPartyImpl to be assigned already.
     */
    override fun useSettingResultIntent(result: Intent) {
        super.useSettingResultIntent(result)
        changePartyLookupSearchType(result, searchPartyImpl)
    }

    /**
     * Back closes the open floating menu first, then the filter panel through its toggle, and only
     * then leaves the screen.
     */
    override fun onBackPressed() {
        when {
            binding.famInvoiceList.isOpened -> binding.famInvoiceList.close(true)
            binding.filterLayout.visibility == VISIBLE -> binding.btnShowFilterLayout.performClick()
            else -> super.onBackPressed()
        }
    }

    /**
     * Sets the global skip flag, so all three guide steps stay hidden from then on.
     */
    override fun showcase() {
        val sharedpreferences = GlobalClass.sharedpreferences
        val editor = sharedpreferences.edit()
        editor.putBoolean("skipAllDistributionGuides", true)
        editor.apply()
        editor.apply()
    }

    /**
     * Sets the page-level flag, so this screen's guide steps stay hidden.
     */
    override fun showcasePageGuides() {
        val sharedpreferences = GlobalClass.sharedpreferences
        val editor = sharedpreferences.edit()
        editor.putBoolean("skipPageInvoiceListDistributionGuides", true)
        editor.apply()
        editor.apply()
    }

    /**
     * Reads the step counter (0 if never set), sets the skip flag for counter+1 and stores
     * counter+1. For example, a counter of 0 marks step No1 and becomes 1, and the next call marks
     * No2. These keys match the step flags that the displayGuide methods check.
     */
    override fun showcaseGuideNo() {
        val sharedpreferences = GlobalClass.sharedpreferences
        val editor = sharedpreferences.edit()
        editor.putBoolean(
            "skipPageInvoiceLADistributionGuidesNo" + (GlobalClass.sharedpreferences.getInt("GuidesNoDistributionPageInvoiceLA", 0) + 1),
            true
        )
        editor.putInt("GuidesNoDistributionPageInvoiceLA", GlobalClass.sharedpreferences.getInt("GuidesNoDistributionPageInvoiceLA", 0) + 1)
        editor.apply()
        editor.apply()
    }

    /**
     * The lookup handles the outside click before the base class does.
     */
    override fun onPartySearchViewOutSideClick() {
        binding.lookUpParty.outSideClick()
        super.onPartySearchViewOutSideClick()
    }
}
