/*
 * Presents a bottom-anchored, non-cancelable dialog where the user picks visitors or customers (or
 * one visitor for a route lookup), optionally within a date range, and passes the choice to the
 * activity-scoped VisitorReportSharedVM. onCreate restores parties persisted in the arguments,
 * sets up both view models and registers the location-picker result. onViewCreated then places the
 * window, rebuilds chips, wires the radio buttons and observers and reloads the party list. Each
 * party-list emission installs a fresh search adapter whose selection becomes a chip, the route
 * party, or a map launch when coordinates are missing. Dates are stored in sharedVM. The select
 * button checks date order and selection before calling sharedVM and dismissing.
 */
package ir.jalderia.distribution.livetracking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.elvilix.tmap.LocationPoint
import ir.elvilix.tmap.MapFragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.MapActivity
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.DialogSearchVisitorBinding
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.livetracking.viewmodel.SearchVisitorViewModel
import ir.jalderia.distribution.livetracking.viewmodel.VisitorReportSharedVM
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.isNullOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toMinTime
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party
import java.io.Serializable
import java.util.Date

/**
 * Dialog whose binding comes from createBindingInstance; its title and outside-click handling come
 * from BaseDialog overrides.
 */
class SearchVisitorDialog : BaseDialog<DialogSearchVisitorBinding>() {

    companion object {

        private const val argPersistedParties = "persistedParties"

        /**
         * The list is stored as a Serializable and initSelectedParties casts it back to
         * ArrayList<Party>, so callers pass an ArrayList or null; null restores nothing.
         */
        fun getInstance(persistedParties: List<Party>?): SearchVisitorDialog {
            val dialog = SearchVisitorDialog()
            val args = Bundle().apply {
                putSerializable(argPersistedParties, persistedParties as Serializable?)
            }
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var viewModel: SearchVisitorViewModel
    /**
     * Activity-scoped, so the chosen dates and the selection results outlive this dialog; assigned
     * in onCreate before any view code reads it.
     */
    lateinit var sharedVM: VisitorReportSharedVM
    /**
     * Half the screen height, set in onCreate and used as the scroll view's maximum height.
     */
    private var screenHeight = 0

    /**
     * Parties currently shown as chips: addChip appends, a chip's close icon removes,
     * setupSearchView clears, and show-all replaces the contents on select.
     */
    private val selectedParties = mutableListOf<Party>()
    override fun createBindingInstance(): DialogSearchVisitorBinding {
        return DialogSearchVisitorBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle() = this.getString(R.string.titleViewSettings)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog and its window exist by onViewCreated for a shown dialog fragment; the !! throws
        // otherwise.
        val window = dialog!!.window!!

        val params = window.attributes
        val deviceSpaceSize =
            requireContext().resources.getDimension(R.dimen.screen_side_space).toInt()
        // With BOTTOM gravity, y is an offset from the bottom edge, so the dialog floats
        // screen_side_space above it.
        params.y = deviceSpaceSize
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        dialog!!.window!!.attributes = params
        // Not cancelable, so only the cancel and select buttons close it.
        dialog!!.setCancelable(false)

        // initViews runs before the radio listeners below are attached, so setRbSelected there
        // does not trigger setupSearchView a second time.
        initViews()

        handleObserve()
        // Fires on both check and uncheck, so switching to the client radio calls
        // setupSearchView(false); the route party is reset so it cannot carry over between modes.
        binding.rbVisitor.setOnCheckedChangeListener { _, b ->
            viewModel.party = null
            setupSearchView(b)
        }
        // Route mode needs one visitor and a single date, so the to-date, spacer and show-all row
        // are hidden and chip views are removed.
        binding.rbRoute.setOnCheckedChangeListener { _, b ->
            viewModel.party = null
            if (b) {
                binding.linearDates.visibility = View.VISIBLE
                binding.linearToDate.visibility = View.GONE
                binding.viewWidthSpacer.visibility = View.GONE
                binding.txtFromDate.text = getString(R.string.label_date)
                binding.laySwitchShowAll.visibility = View.GONE
                if (binding.partyChipGroup.childCount > 0) {
                    binding.partyChipGroup.removeAllViewsInLayout()
                    binding.partyChipGroup.removeAllAddedObjects()
                }
            } else {
                binding.laySwitchShowAll.visibility = View.VISIBLE
                binding.linearDates.visibility = View.GONE
                binding.searchBar.setSelectedItem(null)
            }
        }
        // Reloads for whichever radio is checked now, after initViews may have changed it through
        // setRbSelected.
        viewModel.reloadList(binding.rbVisitor.isChecked)

        setListeners()
    }

    /**
     * Each party-list emission builds a new adapter and observes its selection and hint streams
     * for the view lifecycle.
     */
    private fun handleObserve() {
        viewModel.apply {
            partyList.observe(viewLifecycleOwner, { parties ->

                TSearchPartyImpl(requireActivity(), parties)

                    .also {
                        binding.searchBar.setOnPartyAdapterResultListener(it)
                        it.selectedParty.observe(viewLifecycleOwner, { party: Party? ->
                            if (party == null)
                                // A null selection, such as one left after the search bar is
                                // cleared, is ignored.
                                return@observe

                            // Stored before any mode check, so the location-result callback in
                            // onCreate knows which party to update, and route mode has its party
                            // for the select button.
                            this@SearchVisitorDialog.viewModel.party = party

                            // In route mode the party stays only in viewModel.party; no chip is
                            // made.
                            if (isSelectRoute())
                                return@observe


                            // If party was previously added as a chip just return
                            if (selectedParties.contains(party)) {
                                binding.searchBar.setSelectedItem(null)
                                return@observe
                            }

                            // Parties flagged ismiddleman become chips without a coordinate check.
                            if (party.ismiddleman)
                                addChip(party)
                            else {
                                // A customer with no longitude or latitude opens the map to pick
                                // one; in this path no chip is added, and the result handler in
                                // onCreate only updates the party.
                                if (party.longitude.isNullOrZero() || party.latitude.isNullOrZero()) {

                                    // Defaults to true when the preference was never written;
                                    // forwarded to MapActivity.
                                    val isRetainCoordinate: Boolean = GlobalClass.sharedpreferences.getBoolean(
                                        "SAVE_ADDRESS_CHANGES",
                                        true
                                    )

                                    chooseLocationLauncher.launch(
                                        MapActivity.getActivityIntent(
                                            requireContext(),
                                            null,
                                            MapFragment.MapMode.CHOOSE_LOCATION,
                                            null,
                                            null,
                                            true,
                                            party.name,
                                            isRetainCoordinate
                                        )
                                    )
                                } else
                                    addChip(party)
                            }

                            // Set selected party to null so that it discards from the dropdown
                            binding.searchBar.setSelectedItem(null)
                        })
                        // The adapter's selection-type text replaces the hint set by
                        // setupSearchViewHint and clears any typed query.
                        it.partySelectionFullStr.observe(viewLifecycleOwner) { partySelectionType ->
                            binding.searchBar.apply {
                                // CLEAR previous text
                                setQuery("", true)
                                queryHint = partySelectionType
                            }
                        }
                    }
            })
        }
    }

    private fun initViews() {
        // Copied first because setupSearchView clears selectedParties; the copy is then added
        // back.
        val restoredParties = selectedParties.toList()
        // With nothing restored the dialog opens in visitor mode; otherwise the mode follows the
        // first restored party.
        setupSearchView(restoredParties.firstOrNull()?.ismiddleman ?: true)
        binding.apply {
            if (restoredParties.isNotEmpty()) {
                setRbSelected(restoredParties[0].ismiddleman)
                selectedParties.addAll(restoredParties)
                partyChipGroup.addAllChips(selectedParties, requireActivity())
            }
        }

        binding.apply {

            edtDataTo.apply {
                // A null sharedVM.dateTo leaves the field empty, and the same holds
                // for dateFrom below.
                sharedVM.dateTo?.let { setTextToEdtDate(this, it) }
                this.setOnClickListener {
                    onDateClick(this, sharedVM.dateTo) {
                        sharedVM.dateTo = it
                    }
                }

               // The right compound drawable is the close icon from putCloseIcon; tapping it
               // empties the field and drops the stored date.
               this.setDrawableClickListener {  drawablePosition ->
                        if (drawablePosition == DrawablePosition.RIGHT) {
                            removeCloseIcon(this)
                            sharedVM.dateTo = null
                        }
                    }

            }
            edtDataFrom.apply {
                sharedVM.dateFrom?.let { setTextToEdtDate(this, it) }
                this.setOnClickListener {

                    onDateClick(this, sharedVM.dateFrom) {
                        sharedVM.dateFrom = it
                    }
                }

               this.setDrawableClickListener {  drawablePosition ->
                        if (drawablePosition == DrawablePosition.RIGHT) {
                            removeCloseIcon(this)
                            sharedVM.dateFrom = null
                        }
                    }

            }
        }
        // Caps the scrolling content at half the screen height computed in onCreate.
        binding.scrollDialog.maxHeight = screenHeight
    }

    /**
     * Formats the date with DateUtils and adds the close icon so the field can be cleared.
     */
    private fun setTextToEdtDate(edt: TEditText, date: Date) {

        edt.setText(DateUtils.getPersianSmartDate(date))
        putCloseIcon(edt)
    }

    /**
     * Puts the red close icon in the right slot, which the drawable-click listeners in initViews
     * watch.
     */
    private fun putCloseIcon(view: EditText) {

        view.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ResourcesCompat.getDrawable(resources, R.drawable.vector_round_close_red, null),
            null
        )

    }

    private fun removeCloseIcon(edt: EditText) {
        edt.setText("")
        edt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Opens the Persian date picker at currentDate when one is set, converts the pick to a
     * Gregorian Date, reports it through selectedDate, then shows it in edt.
     */
    private fun onDateClick(edt: TEditText, currentDate: Date?, selectedDate: (Date) -> Unit) {
        val pcFrom = PersianCalendar()
        if (currentDate != null) {
            pcFrom.time = currentDate
        }


        val datePickerDialog = DatePickerDialog.newInstance(
            pcFrom.persianYear, pcFrom.persianMonth, pcFrom.persianDay, ProjectType.DISTRIBUTION
        ) { _, returnedYear, returnedMonth, returnedDay ->
            // The picker's month is zero-based, so add 1
            val date = PersianDateConverter().toGregorianDate(
                PersianDateModel(
                    returnedYear,
                    returnedMonth + 1,
                    returnedDay
                )
            )
            // The callback stores the date in sharedVM before the field text is updated.
            selectedDate(date)

            setTextToEdtDate(edt, date)

        }
        datePickerDialog.show(requireActivity().supportFragmentManager, "DATE_PICKER_DIALOG")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Computed here so screenHeight is ready before initViews sets the scroll view's max
        // height.
        screenHeight = Utils.getScreenHeight(requireActivity()) / 2
        // Restores persisted parties before the view exists, so initViews can rebuild chips from
        // them.
        initSelectedParties()
        // The fragment-scoped view model holds the party list and current party; sharedVM is
        // shared with the activity.
        viewModel = ViewModelProvider(this)[SearchVisitorViewModel::class.java]
        sharedVM = ViewModelProvider(requireActivity())[VisitorReportSharedVM::class.java]

        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment is started.
        chooseLocationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            // Only a successful result with data updates the party; cancelling the map changes
            // nothing.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val data = it.data!!
                val address: String? = data.getStringExtra("RESULT_ADDRESS")
                val locationPoint: LocationPoint? = data.getParcelableExtra("RESULT_POINT")
                val isRetainCoordinate: Boolean =
                    data.getBooleanExtra("SAVE_ADDRESS_CHANGES", true)

                // Updates viewModel.party, which the selection observer set before launching the
                // map, with the picked point and address; the success message appears only when
                // this returns true.
                if (TSearchPartyImpl.setPartyDBUpdate(
                        viewModel.party,
                        locationPoint,
                        address,
                        isRetainCoordinate
                    )
                ) {
                    Messages.showMessage(
                        binding.root, String.format(
                            getString(R.string.msgPartyCoordinateAddSuccess),
                            viewModel.party!!.name
                        )
                    )
                }

            }
        }

    }

    // Restores the previously selected parties passed in the arguments
    private fun initSelectedParties() {
        // A missing argument becomes an empty list, leaving selectedParties unchanged.
        requireArguments().getSerializable(argPersistedParties).run {
            val parties = this as ArrayList<Party>? ?: emptyList()
            if (parties.isNotEmpty()) {
                selectedParties.clear()
                selectedParties.addAll(parties)
            }
        }
    }

    /**
     * Launched from the selection observer for customers without coordinates; its result is
     * handled in onCreate.
     */
    private lateinit var chooseLocationLauncher: ActivityResultLauncher<Intent>

    /**
     * true checks the visitor radio, false the client radio.
     */
    private fun setRbSelected(isMidMan: Boolean) {

        if (isMidMan)
            binding.rbVisitor.isChecked = true
        else
            binding.rbClient.isChecked = true
    }


    /**
     * Resets the hint from the saved preference each time the dialog resumes, replacing any hint
     * the adapter set.
     */
    override fun onResume() {
        super.onResume()
        setupSearchViewHint(binding.rbVisitor.isChecked)
    }

    private fun setupSearchViewHint(isVisitor: Boolean) {
        // The stored PARTY_SELECTION int, 0 when unset, is turned into a label for the hint.
        val partyType = TSearchPartyImpl.partySelectionType(
            GlobalClass.sharedpreferences.getInt(
                ConstantValues.PARTY_SELECTION, 0
            )
        )
        binding.searchBar.queryHint =
            if (isVisitor) getString(R.string.str_lookup_visitor_hint, partyType) else
                getString(R.string.str_lookup_party_hint, partyType)
    }

    /**
     * Switches between visitor and customer mode: clears chips and selectedParties, recolors the
     * two radios, sets date and show-all visibility, and reloads the list.
     */
    private fun setupSearchView(isVisitor: Boolean) {

        setupSearchViewHint(isVisitor)

        // Clear previously selected parties each time this gets called
        selectedParties.clear()

        binding.apply {
            if (partyChipGroup.childCount > 0) {
                partyChipGroup.removeAllViewsInLayout()
                partyChipGroup.removeAllAddedObjects()
            }
            // Visitor mode shows the route radio group; with route checked it uses a single date,
            // otherwise no dates and the show-all row.
            if (isVisitor) {
                rbVisitor.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    setBackgroundResource(R.color.colorAccent)
                }
                rbClient.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_guide))
                    setBackgroundResource(R.color.colorOnPrimary)
                }

                binding.rgVisitor.isVisible = true
                if (binding.rbRoute.isChecked) {
                    binding.linearDates.isVisible = true
                    binding.linearToDate.isVisible = false
                    binding.viewWidthSpacer.isVisible = false
                    binding.txtFromDate.text = getString(R.string.label_date)
                    binding.laySwitchShowAll.isVisible = false
                } else {
                    binding.laySwitchShowAll.isVisible = true
                    binding.linearDates.isVisible = false
                }
            } else {
                rbClient.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    setBackgroundResource(R.color.colorAccent)
                }
                rbVisitor.apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_guide))
                    setBackgroundResource(R.color.colorOnPrimary)
                }

                binding.linearDates.isVisible = true
                binding.linearToDate.isVisible = true
                binding.viewWidthSpacer.isVisible = true
                binding.rgVisitor.isVisible = false
                binding.txtFromDate.text = getString(R.string.str_date_from)
                binding.laySwitchShowAll.isVisible = true
                binding.searchBar.setSelectedItem(null)
            }
        }
        // RELOAD each time the visitor rb is clicked
        viewModel.reloadList(isVisitor)
    }

    /**
     * The party is kept as the chip root's tag, so the close handler removes exactly the party
     * that chip shows.
     */
    private fun addChip(party: Party) {
        selectedParties.add(party)

        ItemChipBinding.inflate(layoutInflater).apply {
            root.tag = party
            chip.text = party.name
            // Not clickable, so only the close icon acts on the chip.
            chip.isClickable = false

            chip.setOnCloseIconClickListener { _: View? ->
                val tag = root.tag as Party
                selectedParties.remove(tag)
                binding.partyChipGroup.removeView(root)
            }
            binding.partyChipGroup.addView(root)
        }
    }

    /**
     * Route mode needs both visitor and route radios checked; with the client radio chosen it is
     * always false.
     */
    private fun isSelectRoute() = binding.rbVisitor.isChecked && binding.rbRoute.isChecked
    private fun setListeners() {
        binding.apply {
            // While show-all is on, chips are hidden and the search bar is disabled, since every
            // party will be sent.
            switchShowAll.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                partyChipGroup.isVisible = !isChecked
                ViewUtils.setEnabled(searchBar, !isChecked)
                ViewUtils.enableOrDisableViews(!isChecked, searchBar)
            }
            // Tapping anywhere on the row toggles the switch.
            laySwitchShowAll.setOnClickListener { _ ->
                switchShowAll.performClick()
            }

            okCancelLay.btnCancelAmountDialog.setOnClickListener {
                dismiss()
            }
            okCancelLay.btnSelect.setOnClickListener {

                // The from date is rejected when, after toMinTime, it falls after the to date; the
                // check runs only when both dates are set.
                val dateFrom =
                    if (sharedVM.dateFrom != null) sharedVM.dateFrom!! else null
                if (dateFrom != null && sharedVM.dateTo != null) {
                    if (dateFrom.toMinTime().after(sharedVM.dateTo)) {
                        Messages.showMessage(binding.root, R.string.msgFromDateLsToDate)
                        return@setOnClickListener
                    }
                }
                // Route mode requires a selected party and then asks sharedVM for that visitor's
                // route and the customer visitor log.
                if (isSelectRoute()) {
                    if (viewModel.party == null) {
                        Toast.makeText(
                            requireContext(),
                            this@SearchVisitorDialog.getString(R.string.str_select_party_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    sharedVM.getRouteForVisitor(viewModel.party!!)
                    sharedVM.getCustomerVisitorLog()
                } else {

                    // Outside route mode, at least one chip or show-all is required.
                    if (selectedParties.isEmpty() && !switchShowAll.isChecked) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.msg_choose_at_least_one_person),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return@setOnClickListener
                    }
                    if (binding.switchShowAll.isChecked) {

                        val allParties = viewModel.allParties

                        // Only customer mode stops on an empty allParties; visitor mode goes on
                        // and may send an empty list.
                        if (!binding.rbVisitor.isChecked)
                            if (allParties.isNullOrEmpty()) {
                                Toast.makeText(
                                    requireContext(),
                                    getString(R.string.errorNoPartyHasLocation),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@setOnClickListener
                            }
                        // Show-all replaces the chips with every party from the view model.
                        selectedParties.clear()
                        if (allParties != null) {
                            selectedParties.addAll(allParties)
                        }
                    }

                    // visitorSelected tells sharedVM whether the list holds visitors or customers.
                    sharedVM.onPartiesSelected(selectedParties, visitorSelected = binding.rbVisitor.isChecked)
                }

                // Reached only after the checks above pass; any failure returns early and the
                // dialog stays open.
                dismiss()
            }
        }
    }

    /**
     * Lets the search bar react to a tap outside it before the base dialog handles the same event.
     */
    override fun onPartySearchViewOutSideClick() {

        binding.searchBar.outSideClick()
        super.onPartySearchViewOutSideClick()
    }
}
