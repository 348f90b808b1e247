/*
 * Shows the received-articles invoices either for browsing and editing or, in SELECT mode, for
 * ticking invoices and returning their ids to the caller. The mode comes from the launching intent
 * and is fixed into the view model by a custom factory. Filter spinners build a FilteringModel
 * that is pushed to the view model, whose invoiceList LiveData refills the adapter. The party
 * lookup feeds its chosen party into the view model. New or edited invoices go through one result
 * launcher that tells the view model to refresh on success. setupFilterLayout must run before
 * setupInvoiceListRecyclerView, because extractFilteringModel reads the spinner positions.
 */
package ir.jalderia.distribution.design.invoicelogic.receivedarticles

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityReceivedArticlesListBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distribution.design.UndoDeletionPopup
import ir.jalderia.distribution.design.dialog.PartyDtlDialog
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListAdapter
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist.InvoiceItem
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

class ReceivedArticlesListActivity :
    BaseToolbarActivity<ActivityReceivedArticlesListBinding>() {
    override fun createBindingInstance() =
        ActivityReceivedArticlesListBinding.inflate(layoutInflater)

    lateinit var viewModel: ReceivedArticlesListViewModel
    /**
     * Null until setupInvoiceListRecyclerView runs in onCreate; the confirm button and
     * onSaveInstanceState dereference it with !!.
     */
    private var listAdapter: InvoiceListAdapter? = null
    private lateinit var searchPartyImpl: TSearchPartyImpl
    /**
     * Becomes true after the first list emission is applied, so the jump to a new invoice on an
     * empty list happens at most once.
     */
    private var isListShown = false
    /**
     * Shared by the new-invoice FAB and the row Edit action; any RESULT_OK from either makes the
     * view model reload.
     */
    private var registerOrEditInvoiceLauncher : ActivityResultLauncher<Intent>? = null
    companion object {
        private const val EXTRA_SELECTED_IDS = "EXTRA_SELECTED_IDS"
        private const val EXTRA_ACTION = "EXTRA_ACTION"
        const val RESULT_SELECTED_IDS = "RESULT_SELECTED_IDS"
        /**
         * The action extra is required: the view model factory in onCreate reads it with !! and a
         * cast, so an intent without it throws. selectedIds may be null.
         */
        fun getIntent(
            context: Context,
            listAction: ListAction,
            selectedIds: ArrayList<Long>?,
        ): Intent {
            val intent = Intent(context, ReceivedArticlesListActivity::class.java)
            intent.putExtra(EXTRA_ACTION, listAction)
            intent.putExtra(EXTRA_SELECTED_IDS, selectedIds)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps a stored instance across configuration changes, so create runs
        // only when none exists yet and the action is read from the intent once per view model.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (!modelClass.isAssignableFrom(ReceivedArticlesListViewModel::class.java))
                    throw IllegalArgumentException("Unknown ViewModel Class")
                val extras = intent!!.extras!!
                val action = extras.getSerializable(EXTRA_ACTION) as ListAction
                return ReceivedArticlesListViewModel(action) as T
            }

        }).get(ReceivedArticlesListViewModel::class.java)

        // Registered inside onCreate, before the activity is started, as the Activity Result API
        // requires.
        registerOrEditInvoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            viewModel.onNewInvoiceInsertedChanged()
        }

        // The hint is built from the saved party selection type, which defaults to 0 when no
        // preference is stored.
        binding.lookUpParty.setQueryHint(
            getString(
                R.string.str_lookup_party_hint,
                TSearchPartyImpl.partySelectionType(
                    GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
                )
            )
        )
        setupFabButton()
        setupPartyList()
        setupFilterLayout()
        setupInvoiceListRecyclerView(savedInstanceState)
        // The confirm button exists only in SELECT mode; the FAB is the reverse (see
        // setupFabButton).
        binding.btnConfirmSelection.showOrGone(viewModel.action == ListAction.SELECT)
        binding.btnConfirmSelection.setOnClickListener {
            // This is Activity.getIntent, not the companion function. The launching intent, with
            // its original extras, is returned as the result with RESULT_SELECTED_IDS added.
            val intent = getIntent()
            intent.putExtra(RESULT_SELECTED_IDS, listAdapter!!.selectedIds)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key read back at the end of setupInvoiceListRecyclerView, where it is
        // restored only in SELECT mode.
        outState.putSerializable(
            "ReceivedArticlesPersist",
            listAdapter!!.selectedIds
        )
    }

    override fun getToolbarTitle() = getString(R.string.title_received_articles_list)

    private fun onRegisterNewInvoiceClick() {
        // -1L stands for no existing invoice id; the party currently picked in the lookup is
        // passed on to the new invoice.
        registerOrEditInvoiceLauncher!!.launch(
            InvoiceActivity.newIntent(
                this,
                viewModel.selectedParty,
                InvoiceAction.NEW_INVOICE,
                InvoiceType.DELIVERY_ARTICLE,
                -1L
            )
        )
    }

    private fun setupInvoiceListRecyclerView(savedInstanceState: Bundle?) {
        listAdapter = InvoiceListAdapter(
            mutableListOf(),
            viewModel.action == ListAction.SELECT,
            if (savedInstanceState != null && viewModel.action == ListAction.SELECT) null
            else intent!!.extras!!.getSerializable(EXTRA_SELECTED_IDS) as ArrayList<Long>?,
            InvoiceListAdapter.Type.RECEIVED_ARTICLES,
            { rowView, settingsIcon, invoiceItem ->
                val menuItemBinding = ItemOptionMenuBinding.inflate(layoutInflater)
                // A focusable popup with a background set, so touching outside it dismisses it and
                // the dismiss listener below runs.
                val popUpWindow = PopupWindow(
                    menuItemBinding.root, RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT, true
                )
                popUpWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(resources,
                    R.drawable.bg_round_rectangle_white,null))
                popUpWindow.elevation = DensityUtils.dpToPx(10).toFloat()
                menuItemBinding.run{
                    btnDelete.visibility = View.VISIBLE
                    btnPrint.visibility = View.VISIBLE
                    btnDescription.visibility = View.GONE
                    btnDelete.setOnClickListener {
                        // The delete is issued before the undo countdown starts; choosing undo
                        // asks the view model to cancel it instead of deleting later.
                        UndoDeletionPopup().show(binding.root,
                            object : UndoDeletionPopup.UndoPopUpAction {
                                override fun doBeforeCountDown() {
                                    viewModel.deleteInvoice(invoiceItem)
                                }

                                override fun onUndo() {
                                    viewModel.onCancelDeletionClick()
                                }
                            })
                        popUpWindow.dismiss()
                    }
                    btnPrint.setOnClickListener {
                        // initReport is given the invoice type before a formatter is built for
                        // that invoice's received articles, then one copy is printed.
                        InvoiceReportFormatter.initReport(invoiceItem.invoiceType)
                        InvoiceReportFormatter(
                            invoiceItem.id,
                            viewModel.getReceivedArticlesFromId(invoiceItem.id)
                        ).startPrint(1)
                        popUpWindow.dismiss()
                    }
                    // Editing passes no party and the invoice's own type and id; invoiceType is
                    // dereferenced with !!, so a row without a type throws here.
                    btnEdit.run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            registerOrEditInvoiceLauncher!!.launch(
                                InvoiceActivity.newIntent(
                                    this@ReceivedArticlesListActivity,
                                    null,
                                    InvoiceAction.EDIT,
                                    invoiceItem.invoiceType!!,
                                    invoiceItem.id,
                                )
                            )
                            popUpWindow.dismiss()
                        }
                    }

                }
                popUpWindow.showAsDropDown(settingsIcon, 0, 0)

                // Row and icon stay highlighted while the menu is open and are cleared by the
                // dismiss listener, whichever button or outside touch closed it.
                settingsIcon.isSelected = true
                rowView.isSelected = true
                popUpWindow.setOnDismissListener {
                    // Clear the selected state when the popup is dismissed
                    rowView.isSelected = false
                    settingsIcon.isSelected = false
                }
            }
        )
        binding.rcvInvoiceList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rcvInvoiceList.adapter = listAdapter
        // Without an item animator, setNewList replaces rows without change animations.
        binding.rcvInvoiceList.itemAnimator = null
        viewModel.invoiceList.observe(this) {
            // A fresh start in browse mode whose first emission is empty goes straight to the
            // new-invoice form and closes this list. For example, opening with no received
            // articles shows the form directly. SELECT mode always shows the list, even when it is
            // empty.
            if (it.isEmpty() && !isListShown && savedInstanceState == null) {
                if (viewModel.action != ListAction.SELECT) {
                    binding.fabReceivedArticle.performClick()
                    finish()
                    return@observe
                }
            }
            isListShown = true
            listAdapter!!.setNewList(it)
            // Every emission, including re-sorts from the filter, returns the view to the top row.
            binding.rcvInvoiceList.scrollToPosition(0)
        }

        // Pushed again now that the observer is attached, so the current spinner choice reaches
        // the view model after the list is wired.
        viewModel.setFilteringModel(extractFilteringModel())

        // Selections restored after recreation replace the ids passed in the intent.
        if (savedInstanceState != null && viewModel.action == ListAction.SELECT) {
            listAdapter!!.addAllToSelectedIds(
                savedInstanceState.getSerializable("ReceivedArticlesPersist") as ArrayList<Long>
            )
        }
    }

    private fun setupFilterLayout() {
        // A stored position is reused only while it is inside the array. For example, a saved
        // position 3 with three entries falls back to 0.
        val orderByArrays = resources.getStringArray(R.array.invoice_order_by_filters).toList()
        val orderBySpinnerAdapter = SpinnerAdapter(this, orderByArrays){ it }
        binding.orderBySpinner.adapter = orderBySpinnerAdapter
        binding.orderBySpinner.setSelection(if (viewModel.selectedOrderByPosition < orderBySpinnerAdapter.count) viewModel.selectedOrderByPosition  else 0)

        val arrangementStrategyArrays = resources.getStringArray(R.array.arragement_strategy_filters).toList()
        val arrangementStrategyAdapter = SpinnerAdapter(this, arrangementStrategyArrays){ it }
        binding.arrangementStrategySpinner.adapter = arrangementStrategyAdapter
        binding.arrangementStrategySpinner.setSelection(if (viewModel.selectedArrangementStrategyPosition < arrangementStrategyAdapter.count) viewModel.selectedArrangementStrategyPosition  else 0)

        // Toggles the filter panel, blurs the list behind it, and hides the FAB while the panel is
        // open; in SELECT mode the FAB stays hidden either way.
        binding.btnShowFilterLayout.setOnClickListener {
            binding.filterLayout.showOrGone(!(binding.filterLayout.visibility == View.VISIBLE))
            binding.btnShowFilterLayout.isSelected = binding.filterLayout.visibility==View.VISIBLE
            UIUtils.doBlur(this, binding.blurLayoutRcvdArt, binding.filterLayout.visibility == View.VISIBLE,binding.rcvInvoiceList)
            if (viewModel.action != ListAction.SELECT)
                binding.fabReceivedArticle.showOrGone(!(binding.filterLayout.visibility == View.VISIBLE))
        }

        // Applies the chosen filter, then closes the panel by replaying the toggle click so blur
        // and FAB state are undone too.
        binding.btnApplyFilter.setOnClickListener {
            viewModel.setFilteringModel(extractFilteringModel())
            binding.btnShowFilterLayout.performClick()
        }
        viewModel.setFilteringModel(extractFilteringModel())
    }

    private fun extractFilteringModel() : ReceivedArticlesListViewModel.FilteringModel{
        val arrangementStrategyPosition = binding.arrangementStrategySpinner.selectedItemPosition
        // Position 0 means ascending; every other position means descending.
        val asc = arrangementStrategyPosition == 0

        var orderByType : ReceivedArticlesListViewModel.FilteringModel.OrderByType? = null
        val orderByPosition = binding.orderBySpinner.selectedItemPosition
        // Only positions 0 to 2 map to an order type; any other position leaves it null and the !!
        // below throws.
        when(orderByPosition){
            0-> orderByType =  ReceivedArticlesListViewModel.FilteringModel.OrderByType.INVOICE_NUMBER
            1-> orderByType =  ReceivedArticlesListViewModel.FilteringModel.OrderByType.DATE
            2-> orderByType =  ReceivedArticlesListViewModel.FilteringModel.OrderByType.PARTY
        }
        return ReceivedArticlesListViewModel.FilteringModel(orderByType!!,asc)
    }

    private fun setupFabButton() {
        binding.fabReceivedArticle.setOnClickListener { onRegisterNewInvoiceClick() }
        binding.fabReceivedArticle.showOrGone(viewModel.action != ListAction.SELECT)
        // The FAB hides as soon as a scroll starts and reappears when scrolling goes idle, but
        // never in SELECT mode.
        binding.rcvInvoiceList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (viewModel.action != ListAction.SELECT)
                        binding.fabReceivedArticle.show()
                } else {
                    binding.fabReceivedArticle.hide()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun setupPartyList() {
        // Each emission of the party list builds a new search helper and moves the observers from
        // the old one to it. searchPartyImpl is only assigned here, so code that reads it relies
        // on the list having arrived.
        viewModel.partyList.observe(this) {
            // Without this, observers on the replaced helper would keep firing alongside the new
            // one's.
            if (::searchPartyImpl.isInitialized) {
                searchPartyImpl.selectedParty.removeObservers(this)
                searchPartyImpl.partySelectionFullStr.removeObservers(this)
            }
            // newPartyAddedLauncher is a property initialized during construction, so it already
            // exists here even though it is declared further down.
            searchPartyImpl = TSearchPartyImpl(this, it, newPartyAddedLauncher)
            binding.lookUpParty.setOnPartyAdapterResultListener(searchPartyImpl)
            searchPartyImpl.selectedParty.observe(this) {
                viewModel.onPartyChanged(it)
            }
            searchPartyImpl.partySelectionFullStr.observe(this) {
                // Any query typed into the lookup is cleared whenever the selection description
                // changes, and the hint is replaced by that description.
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.setQueryHint(it)
            }

           // Re-set on each emission; it does nothing until a party has been chosen.
           binding.lookUpParty.setOnShowDetailsClickListener {
                if (viewModel.selectedParty == null) return@setOnShowDetailsClickListener
                PartyDtlDialog.getInstance(
                    viewModel.selectedParty!!,
                    ListAction.VIEW_SINGLE
                )
                    .show(supportFragmentManager, toString())

            }
        }
    }
    /**
     * Registered as a property initializer, which runs before the activity is created, so
     * registration happens in time.
     */
    private val newPartyAddedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data!!
        // A successful result must carry a Party under ADD_PARTY_KEY; a missing data intent or
        // extra throws. The party is shown in the lookup first, then the view model is told to
        // reload.
        val partyDto: Party = data.getSerializableExtra("ADD_PARTY_KEY") as Party
        binding.lookUpParty.setSelectedItem(partyDto)
        viewModel.onNewPartyInserted()
    }
    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)
        // searchPartyImpl is lateinit, so this needs the party list to have emitted at least once.
        changePartyLookupSearchType(data, searchPartyImpl)
    }
    override fun onPartySearchViewOutSideClick() {
        // The lookup closes its own dropdown before the base class handles the outside click.
        binding.lookUpParty.outSideClick()
        super.onPartySearchViewOutSideClick()
    }

    override fun onBackPressed() {
        // Back closes an open filter panel through the same toggle, and only leaves the screen
        // when the panel is already hidden.
        if (binding.filterLayout.visibility == View.VISIBLE)
            binding.btnShowFilterLayout.performClick()
        else
            super.onBackPressed()
    }
}
