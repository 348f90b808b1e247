/*
 * Shows a list of Party records in a RecyclerView, driven by a PartyListViewModel built from the
 * ListAction passed in the launching intent. Filter spinners and toggles become a
 * PartyFilteringModel that is pushed to the view model, and every party list it emits refills the
 * adapter and rebuilds the TSearchPartyImpl lookup helper, whose chosen party narrows the list to
 * one row. Each row's popup offers edit, delete with undo and a moein report, while
 * NewPartyActivity results make the view model reload. In SELECT mode a confirm button returns the
 * adapter's selected ids, and those ids survive recreation through saved state.
 */
package ir.jalderia.distribution.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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
import ir.elvilix.tmap.LocationPoint
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.activities.PartyListViewModel.PartyFilteringModel.OrdersByType
import ir.jalderia.distribution.adapters.PartiesRecyclerViewAdapter
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityPartyListBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distribution.design.UndoDeletionPopup
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.JvmStatic

class PartyListActivity : BaseToolbarActivity<ActivityPartyListBinding>() {

    /**
     * Created in setupPartiesRecycler; observers registered earlier in setObservers still reach it
     * with !! safely because LiveData delivers values only once the activity is started, after
     * onCreate returns.
     */
    private var adapter: PartiesRecyclerViewAdapter? = null
    private lateinit var viewModel: PartyListViewModel
    /**
     * Replaced on every party list emission; useSettingResultIntent reads it without an
     * initialization check, so it relies on at least one emission having happened.
     */
    private lateinit var searchPartyImpl: TSearchPartyImpl
    /**
     * Assigned in onCreate before setupPartiesRecycler, which passes it on with !!, so that order
     * must be kept.
     */
    private var locationResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Stays null unless allowNewPartyFab() is true; the ?. calls below then do nothing.
     */
    private var fabAddParty: FloatingActionButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory only runs when no PartyListViewModel exists yet, so after recreation the
        // existing instance and its action are reused; the intent must carry EXTRA_ACTION as a
        // ListAction or creation throws.
        viewModel = ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(PartyListViewModel::class.java)) {
                        val action = intent.extras!!.getSerializable(EXTRA_ACTION) as ListAction
                        return PartyListViewModel(action) as T
                    }
                    throw IllegalArgumentException("Unknown ViewModel Class")
                }
            }
        ).get(PartyListViewModel::class.java)

        locationResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onLocationSetResult(it)
        }

        // Stored search-type index, defaulting to 0, used only to build the initial lookup hint.
        val selectedType = GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
        binding.lookUpParty.queryHint =
            getString(
                R.string.str_lookup_party_hint,
                TSearchPartyImpl.partySelectionType(selectedType)
            )
        // Filtering runs first so the spinners hold their restored positions before
        // createPartyFilterModel reads them again inside setupPartiesRecycler.
        setupFilteringLayout()
        setObservers()
        setupPartiesRecycler(savedInstanceState)
        setOurListeners()
    }

    private fun setObservers() {
        viewModel.getIsLoading().observe(this) {
            UIUtils.setVisibleOrGone(binding.progressLayout, it!!)
        }

        // Old helper observers are removed first so a stale helper built from an earlier list
        // cannot keep pushing selections into the view model.
        viewModel.getPartyList().observe(this) {
            if (::searchPartyImpl.isInitialized) {
                searchPartyImpl.selectedParty.removeObservers(this)
                searchPartyImpl.partySelectionFullStr.removeObservers(this)
            }
            searchPartyImpl = TSearchPartyImpl(this, it)
            binding.lookUpParty.setOnPartyAdapterResultListener(searchPartyImpl)
            searchPartyImpl.selectedParty.observe(this) { selectedParty ->
                viewModel.setSelectedParty(selectedParty)
            }

            // Clears the query text before swapping the hint so the visible search matches the
            // newly chosen search type.
            searchPartyImpl.partySelectionFullStr.observe(this) { hint ->
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.queryHint = hint
            }
        }

        // A non-null selection shows just that party; null restores the current full list, and
        // nothing happens if no list has arrived yet.
        viewModel.getSelectedParty().observe(this) { selectedParty ->
            if (selectedParty != null) {
                adapter!!.setNewList(listOf(selectedParty))
            } else
                viewModel.getPartyList().value?.let {
                    adapter!!.setNewList(it)
                }
        }

        viewModel.getMessage().observe(this) {
            Messages.showMessage(this.binding.root, it.asString(this))
        }

    }

    /**
     * Spinner positions map directly: arrangement position 0 means ascending and anything else
     * descending; order-by 0, 1, 2 map to NAME, CODE, BALANCE, and any other position leaves
     * orderBy null so the !! below throws.
     */
    private fun createPartyFilterModel(): PartyListViewModel.PartyFilteringModel {
        val isInAscending = binding.partyArrangementStrategySpinner.getSelectedItemPosition() == 0
        val creditorFilterIsSelected = binding.filterCreditorParty.isSelected
        val debtorFilterIsSelected = binding.filterDebtorParty.isSelected
        val orderBy =
            when (binding.partyTypeFilterSpinner.getSelectedItemPosition()) {
                0 -> OrdersByType.NAME
                1 -> OrdersByType.CODE
                2 -> OrdersByType.BALANCE
                else -> null
            }
        return PartyListViewModel.PartyFilteringModel(
            isInAscending,
            orderBy!!,
            debtorFilterIsSelected,
            creditorFilterIsSelected
        )
    }

    private fun setupFilteringLayout() {
        val spinnerItemArrangementList =
            resources.getStringArray(R.array.arragement_strategy_filters).toList()
        val arrangementStrategyAdapter =
            SpinnerAdapter(this, spinnerItemArrangementList, SpinnerAdapter.EntityConverter {
                it
            })
        binding.partyArrangementStrategySpinner.apply {
            adapter = arrangementStrategyAdapter
            // Restores the view model's saved position, falling back to 0 when it is not below the
            // adapter's item count.
            setSelection(
                if (viewModel.getAscOrDescSpinnerPosition() < arrangementStrategyAdapter.count) viewModel.getAscOrDescSpinnerPosition() else 0
            )
        }
        val spinnerItemOrderBy =
            resources.getStringArray(R.array.party_order_by_filters).toList()
        val partyTypeFilterAdapter =
            SpinnerAdapter(this, spinnerItemOrderBy, SpinnerAdapter.EntityConverter { it })
        binding.partyTypeFilterSpinner.apply {
            adapter = partyTypeFilterAdapter
            setSelection(
                if (viewModel.getOrderByTypeSpinnerPosition() < partyTypeFilterAdapter.count) viewModel.getOrderByTypeSpinnerPosition() else 0
            )
        }
        // visible is read before toggling, so opening the panel blurs the list and hides the
        // confirm button and the FAB, and closing it reverses each of these.
        binding.btnShowFilterLayoutParty.setOnClickListener {
            val visible = binding.partyFilterLayout.visibility == View.VISIBLE
            binding.partyFilterLayout.visibility = if (visible) View.GONE else View.VISIBLE
            binding.btnShowFilterLayoutParty.isSelected = !visible

            UIUtils.doBlur(this, binding.blurLayout, !visible, binding.partyList)
            if (viewModel.action == ListAction.SELECT)
                binding.btnConfirmSelection.visibility = if (visible) View.VISIBLE else View.GONE
            if (viewModel.allowNewPartyFab()) {
                if (visible) fabAddParty!!.show(true) else fabAddParty!!.hide(true)
            }

        }
        // Applies the new model, then reuses the toggle button's click handler to close the panel
        // and undo the blur.
        binding.btnApplyFilter.setOnClickListener {
            viewModel.setFilteringModel(createPartyFilterModel())
            binding.btnShowFilterLayoutParty.performClick()
        }
        // Pushes the default model once so the view model has a filter before any user input.
        viewModel.setFilteringModel(createPartyFilterModel())
    }

    private fun editExistingParty(id: Long) {
        val intent = NewPartyActivity.newIntent(this, id)
        newPartyLauncher.launch(intent)
    }

    /**
     * The FAB is created in code only when new parties are allowed; otherwise the whole action
     * menu is hidden.
     */
    private fun setOurListeners() {
        if (!viewModel.allowNewPartyFab()) binding.famPartyAction.visibility = View.GONE
        else {
            fabAddParty = FloatingActionButton(this)
            fabAddParty?.setOneFab()
        }
        fabAddParty?.setOnClickListener {
            // -1 opens the form for a new party
            newPartyLauncher.launch(NewPartyActivity.newIntent(this, -1))
        }
        // Outside SELECT mode the FAB hides while the list moves and shows again once scrolling
        // stops.
        binding.partyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (viewModel.action != ListAction.SELECT)
                    if (viewModel.allowNewPartyFab())
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) fabAddParty!!.show(true)
                        else fabAddParty!!.hide(true)
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        if (viewModel.action == ListAction.SELECT) {
            binding.btnConfirmSelection.visibility = View.VISIBLE
            // Writes the ids onto the activity's own launching intent and returns that intent as
            // the result.
            binding.btnConfirmSelection.setOnClickListener {
                intent.putExtra(
                    RESULT_SELECTED_IDS,
                    adapter!!.selectedIds as Serializable?
                )
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Adds this button to the action menu and hides the menu's own main button, so the added
     * button is the visible control.
     */
    private fun FloatingActionButton.setOneFab() {
        setColorNormalResId(R.color.fab_color)
        setColorPressedResId(R.color.fab_color)
        val drawable = ContextCompat.getDrawable(
            this@PartyListActivity, R.drawable.ic_add_person
        )
        DrawableCompat.setTint(drawable!!, Color.WHITE)
        setImageDrawable(drawable)
        binding.famPartyAction.addMenuButton(this)
        binding.famPartyAction.hideMenuButton(false)
        binding.famPartyAction.toggle(false)
        binding.famPartyAction.removeFamOpenBackground()
    }


    @Suppress("DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that setupPartiesRecycler reads back after recreation.
        outState.putSerializable("selectedPartiesPersist", adapter!!.selectedIds as Serializable?)
    }

    override fun createBindingInstance(): ActivityPartyListBinding {
        return ActivityPartyListBinding.inflate(layoutInflater)
    }

    /**
     * Runs only for RESULT_OK with data; the point and address are applied to the adapter's
     * currently selected party, SAVE_ADDRESS_CHANGES defaults to true, and the success message
     * falls back to an empty name when no party is selected.
     */
    private fun onLocationSetResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data!!
            val address = data.getStringExtra("RESULT_ADDRESS")
            val location =
                data.getParcelableExtra<LocationPoint?>("RESULT_POINT")
            val party = adapter!!.selectedParty
            val saveToCreditorDB =
                data.getBooleanExtra("SAVE_ADDRESS_CHANGES", true)
            if (TSearchPartyImpl.setPartyDBUpdate(
                    party, location, address, saveToCreditorDB
                )
            ) Messages.showMessage(
                binding.root,
                String.format(
                    getString(R.string.msgPartyCoordinateAddSuccess),
                    party?.name ?: ""
                )
            )

        }
    }

    /**
     * Registered as a property initializer, that is during construction, which is early enough for
     * registerForActivityResult; the callback only fires later, once viewModel is set.
     */
    private val newPartyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onNewPartyInserted()
        }
    }

    private fun setupPartiesRecycler(state: Bundle?) {
        // Starts empty and is filled by the party list observer below; initial checked ids come
        // from EXTRA_SELECTED_IDS.
        adapter =
            PartiesRecyclerViewAdapter(
                this,
                ArrayList(),
                viewModel.action,
                intent.extras!!.getSerializable(EXTRA_SELECTED_IDS) as ArrayList<Long>?,
                { btnDots, party ->
                    val popUpBinding = ItemOptionMenuBinding.inflate(layoutInflater)
                    val popUp = PopupWindow(
                        popUpBinding.root,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    popUp.setBackgroundDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.bg_round_rectangle_white,
                            null
                        )
                    )
                    popUp.elevation = DensityUtils.dpToPx(10).toFloat()
                    // Delete visibility is changed only when isinserted is known; a null value
                    // leaves the layout default.
                    if (party.isinserted != null) {
                        UIUtils.setVisibleOrGone(popUpBinding.btnDelete, party.isinserted)
                    }
                    if (Settings.isMoienReportAllowed()) {
                        popUpBinding.btnMoein.visibility = View.VISIBLE
                    }

                    // Unexported parties are always editable; exported ones are editable only if
                    // added by the current user when editUserParty() is on, else whenever
                    // allowAddParty() is true. For example, an exported party with editUserParty()
                    // off and allowAddParty() on shows Edit.
                    val editVisibility =
                        if (party.isexported) {
                            if (Settings.editUserParty())
                                viewModel.isPartyAddedByCurrentUser(party.userCode)
                            else
                                Settings.allowAddParty()
                        } else true
                    popUpBinding.btnEdit.visibility =
                        if (editVisibility) View.VISIBLE else View.GONE
                    popUpBinding.btnDescription.visibility = View.GONE
                    popUpBinding.btnMoein.setOnClickListener {
                        openMoeinDialog(party.code)
                        popUp.dismiss()
                    }
                    popUpBinding.btnEdit.setOnClickListener {
                        editExistingParty(party.id)
                        popUp.dismiss()
                    }
                    popUpBinding.btnDelete.setOnClickListener {
                        // The party is removed immediately, onUndo asks the view model to restore
                        // it, and images are deleted only when the countdown finishes without
                        // undo.
                        UndoDeletionPopup().show(binding.root, object : UndoDeletionPopup.UndoPopUpAction{
                            override fun doBeforeCountDown() {
                                viewModel.deleteParty(party)
                            }

                            override fun onUndo() {
                                viewModel.undoDelete()
                            }

                            override fun onFinish() {
                                viewModel.deletePartyImages()
                            }

                        })
                        popUp.dismiss()
                    }
                    popUp.showAsDropDown(btnDots, 0, 0)
                },
                locationResultLauncher!!
            )
        binding.partyList.layoutManager = LinearLayoutManager(this)
        binding.partyList.adapter = adapter
        binding.partyList.itemAnimator = null
        // A second observer of the same list, alongside the one in setObservers; it refills the
        // adapter and returns to the top on each new result.
        viewModel.getPartyList().observe(this) {
            adapter!!.setNewList(it)
            binding.partyList.scrollToPosition(0)
        }
        // Pushed again now that the recycler observer exists.
        viewModel.setFilteringModel(createPartyFilterModel())
        // In SELECT mode after recreation, the saved ids replace those taken from the intent, and
        // a missing entry clears the selection.
        if (state != null && viewModel.action == ListAction.SELECT)
            adapter!!.newSelectedIds(
                state.getSerializable("selectedPartiesPersist") as ArrayList<Long>? ?: ArrayList()
            )
    }


    private fun openMoeinDialog(code: String) {
        MoeinDialog.getInstance(code, false).show(supportFragmentManager, "MOEIN")
    }

    /**
     * Applies a search type changed in settings to the current lookup helper.
     */
    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)
        changePartyLookupSearchType(data, searchPartyImpl)
    }

    /**
     * Back first closes an open filter panel through the same toggle handler and only then leaves
     * the screen.
     */
    override fun onBackPressed() {
        if (binding.partyFilterLayout.visibility == View.VISIBLE) binding.btnShowFilterLayoutParty.performClick()
        else super.onBackPressed()
    }

    override fun onPartySearchViewOutSideClick() {
        binding.lookUpParty.outSideClick()
        super.onPartySearchViewOutSideClick()
    }

    companion object {
        private const val EXTRA_ACTION = "EXTRA_ACTION"
        private const val EXTRA_SELECTED_IDS = "EXTRA_SELECTED_IDS"
        const val RESULT_SELECTED_IDS = "RESULT_SELECTED_IDS"

        /**
         * Builds the launching intent; the action is required by the view model factory, while the
         * preselected ids may be null.
         */
        @JvmStatic
        fun getIntent(context: Context?, listAction: ListAction, selectedIds: ArrayList<Long>?): Intent {
            return Intent(context, PartyListActivity::class.java).apply {
                putExtra(EXTRA_ACTION, listAction as Serializable)
                putExtra(EXTRA_SELECTED_IDS, selectedIds as Serializable?)
            }
        }
    }

    override fun getToolbarTitle(): String {
        return "لیست طرف\u200cحساب\u200cها"
    }
}
