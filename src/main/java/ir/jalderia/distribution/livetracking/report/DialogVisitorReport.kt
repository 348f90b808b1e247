/*
 * Collects one or more visitors, a date range and start/end times, then asks
 * SearchVisitorViewModel for GPS reports. Results either go to the activity-scoped
 * VisitorReportSharedVM for map display or open VisitorDetailedReportActivity. The dialog
 * arguments from getInstance are read in onCreate, and onViewCreated calls setUI, which picks the
 * mode, sets default dates, wires the pickers and observers, and fills the chip group. The picker
 * listeners and the select button share the mode flag and the separate date and time fields;
 * setDateAndTimes merges them only just before the query. A guide overlay can be shown, and the
 * user's choices to skip it are saved in shared preferences.
 */
package ir.jalderia.distribution.livetracking.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.VisitorReportDialogBinding
import ir.jalderia.distribution.design.customviews.TncTimeDateImpl
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.livetracking.viewmodel.SearchVisitorViewModel
import ir.jalderia.distribution.livetracking.viewmodel.VisitorReportSharedVM
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.dtos.GpsReportParams
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.GlobalClass.sharedpreferences
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings
import java.util.Calendar
import java.util.Date
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * Implements GuideMaterialShowcase so the overlay built in displayGuide, linked by setGuide(this),
 * can call back the skip methods at the end of the class.
 */
class DialogVisitorReport : BaseDialog<VisitorReportDialogBinding>(), GuideMaterialShowcase {

    /**
     * ALL shows the toolbar for switching between map and advanced mode; ON_MAP and ADVANCED fix
     * the mode and hide that toolbar.
     */
    enum class ReportType {
        ON_MAP, ADVANCED, ALL
    }

    /**
     * Scoped to the activity, so a host observing the same view model receives map results after
     * this dialog is dismissed.
     */
    private lateinit var sharedVM: VisitorReportSharedVM
    /**
     * Null when the argument is absent; setUI then follows the ADVANCED path.
     */
    private var type: ReportType? = null
    private lateinit var viewModel: SearchVisitorViewModel
    /**
     * True means a single visitor shown on the map; false means the chip visitors in a detailed
     * report. The tab methods toggle it, and the select button, the results observer and the
     * search observer all read it.
     */
    private var shownOnMap = true
    /**
     * Holds only the picked day; hour and minute come from the time arrays in setDateAndTimes.
     */
    private var dateFrom: Date? = null
    private var dateUntil: Date? = null
    /**
     * Holds hour and minute as text, e.g. "05:00" becomes ["05","00"]; setDateAndTimes parses both
     * with toInt, so each array needs two numeric parts.
     */
    private lateinit var timeFrom: Array<String>
    private lateinit var timeUntil: Array<String>

    companion object {
        @JvmStatic
        fun getInstance(party: Party?, type: ReportType): DialogVisitorReport {
            val args = Bundle()
            args.putSerializable("reporting_visitor", party)
            args.putSerializable("report_type", type)
            return DialogVisitorReport().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val party = requireArguments().getSerializable("reporting_visitor") as Party?
        type =
            requireArguments().getSerializable("report_type") as ReportType?
        viewModel = ViewModelProvider(this).get(SearchVisitorViewModel::class.java)
        // A preset party makes setUI hide the search and chip group, and makes setChipGroup add it
        // as the only chip for GPS admins.
        viewModel.party = party
        sharedVM = ViewModelProvider(requireActivity()).get(VisitorReportSharedVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        // The toolbar is visible only for ReportType.ALL, so the guide targets it only then;
        // waiting for the show event gives the overlay a laid-out target.
        if (binding.reportTypeToolbar.isVisible)
            dialog!!.setOnShowListener { displayGuide() }
    }

    private fun displayGuide() {
        // The guide is suppressed when any of these three flags is set; the showcase callbacks
        // below write such flags.
        if (!sharedpreferences.getBoolean(
                "skipAllDistributionGuides",
                false
            )
            && !sharedpreferences.getBoolean(
                "skipPageDialogVRDistributionGuides",
                false
            )
            && !sharedpreferences.getBoolean(
                "skipPageDialogVRDistributionGuidesNo",
                false
            )
        ) {
            // The overlay is built against the hosting activity, and show().setGuide(this) routes
            // its skip buttons to this dialog's callbacks.
            MaterialShowcaseView.Builder(activity)
                .setTarget(binding.reportTypeToolbar)
                .setTitleText(R.string.str_map_title_guide4)
                .setContentText(R.string.str_map_guide4)
                .setSkipPageGuidesText("بستن راهنما")
                .setSkipText("غیر فعالسازی راهنماها")
                .withRectangleShape()
                .singleUse("1") // provide a unique ID used to ensure it is only shown once
                .setMaskColour(ContextCompat.getColor(requireActivity(), R.color.background_color_guides_))
                .setListener(object : IShowcaseListener {
                    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {

                    }

                    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {

                    }

                })
                .show().setGuide(this)
        }
    }

    private fun setUI() {
        // The stored party selection type, defaulting to 0, labels the search hint.
        val partySelection = sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
        binding.lookupVisitor.queryHint =
            getString(R.string.str_lookup_visitor_hint, TSearchPartyImpl.partySelectionType(partySelection))

        // Both listeners are registered before the when below, so performClick there runs
        // setAdvancedChecked or setOnMapChecked.
        binding.tvAdvancedReport.setOnClickListener { setAdvancedChecked() }
        binding.tvReportOnMap.setOnClickListener { setOnMapChecked() }

        // ALL clicks no tab, so shownOnMap starts true while the tab styling stays as the layout
        // defines it until the user picks one.
        when (type) {
            ReportType.ALL -> {
                shownOnMap = true
                binding.reportTypeToolbar.visibility = View.VISIBLE
            }
            ReportType.ON_MAP -> {
                shownOnMap = true
                binding.tvReportOnMap.performClick()
                binding.reportTypeToolbar.visibility = View.GONE
            }
            ReportType.ADVANCED -> {
                shownOnMap = false
                binding.tvAdvancedReport.performClick()
                binding.reportTypeToolbar.visibility = View.GONE
            }
            // A missing type is handled exactly like ADVANCED.
            null -> {
                shownOnMap = false
                binding.tvAdvancedReport.performClick()
                binding.reportTypeToolbar.visibility = View.GONE
            }
        }
        // With a preset visitor, both the search box and the chips stay hidden, whatever the mode.
        if (viewModel.party != null) {
            binding.visitorReportChipGroup.visibility = View.GONE
            binding.lookupVisitor.visibility = View.GONE
        }

        // The default range runs from getFirstDayOfCurrentMonth at 05:00 to now at the time
        // returned by getNormalTime, which must be hour:minute text for the split below.
        with(TncTimeDateImpl()) {
            binding.dateFrom.text = DateUtils.getPersianSmartDate(
                getFirstDayOfCurrentMonth()
            )
            binding.dateUntil.text = getTodayPersianShortDate()
            dateFrom = getFirstDayOfCurrentMonth()
            dateUntil = Date()
            binding.timeFrom.text = "05:00"
            binding.timeUntil.text = TncTimeDateImpl.getNormalTime(dateUntil)
            // The time arrays are derived from the label text, so they start consistent with what
            // is shown.
            timeFrom = binding.timeFrom.text.split(":").toTypedArray()
            timeUntil = binding.timeUntil.text.split(":").toTypedArray()

            // Each picker is built with a listener from showTimeDialog that updates both the label
            // and the matching array.
            binding.timeFrom.setOnClickListener {
                setTimeToTextViewAndShow(
                    requireActivity(),
                    binding.timeFrom,
                    showTimeDialog(true)
                )
            }
            binding.timeUntil.setOnClickListener {
                setTimeToTextViewAndShow(
                    requireActivity(),
                    binding.timeUntil,
                    showTimeDialog(false)
                )
            }
            // Date picks replace only the day; the chosen times are applied again when the user
            // presses select.
            binding.dateFrom.setOnClickListener {
                getDateDialogAndShow(requireActivity(), binding.dateFrom, showDateDialog(true))
            }
            binding.dateUntil.setOnClickListener {
                getDateDialogAndShow(requireActivity(), binding.dateUntil, showDateDialog(false))
            }
        }


        binding.okCancelLay.btnCancelAmountDialog.setOnClickListener { dismiss() }
        binding.okCancelLay.txtSelect.text = getString(R.string.lblShowcase)
        binding.okCancelLay.btnSelect.setOnClickListener {
            // This rewrites dateFrom and dateUntil in place, so pressing select again sets the
            // same hour and minute.
            setDateAndTimes()
            // Equal instants pass; only a start strictly after the end stops the query.
            if (dateFrom!!.after(dateUntil)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.end_date_cant_be_after_start_date), Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val codes = ArrayList<String>()
            // Map mode reports only the single visitor held in the view model, or else the first
            // chip; with neither, nothing is queried. The advanced mode uses every chip.
            if (shownOnMap) {
                val mapParty = viewModel.party
                    ?: (binding.visitorReportChipGroup.addedObjects as List<Party>).firstOrNull()
                    ?: return@setOnClickListener
                codes.add(mapParty.code)
            } else {
                // An empty chip group yields an empty code list, and the query still runs.
                for (selectedParty in binding.visitorReportChipGroup.addedObjects as List<Party>) {
                    codes.add(selectedParty.code)
                }
            }
            val params = GpsReportParams.Builder()
                .addVisitorCodes(codes)
                .setDateFrom(dateFrom)
                .setDateUntil(dateUntil)
                .setShowLastEnters(false)
                .build()
            // The result arrives asynchronously through the gpsReports observer below.
            viewModel.queryReports(params)
        }
        // Null or empty results show a toast and keep the dialog open. Otherwise the destination
        // is chosen by shownOnMap at arrival time, so switching tabs while loading changes where
        // the results go.
        viewModel.gpsReports.observe(viewLifecycleOwner) { gpsReports ->
            if (Utils.isNullOrEmpty(gpsReports)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.msg_no_visit_report_on_given_date),
                    Toast.LENGTH_LONG
                ).show()
                return@observe
            }

            if (shownOnMap) {
                sharedVM.onShowReportOnMapClicked(gpsReports)
            } else {//detailed report
                val intent = Intent(
                    requireContext(),
                    VisitorDetailedReportActivity::class.java
                )
                // Wrapping the results in an ArrayList makes the Serializable overload of putExtra
                // apply.
                intent.putExtra(
                    "DETAILED_REPORT_LOGS_FROM_MAIN",
                    ArrayList(gpsReports)
                )
                startActivity(intent)
            }
            // The dialog is dismissed only after a non-empty result has been handed on.
            dismiss()
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingReports.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.message.observe(viewLifecycleOwner) { msg -> Messages.showMessage(binding.root, msg) }

        // This runs after the observers are attached; it may add chips or start loading the party
        // list.
        setChipGroup()
    }

    /**
     * Requires dateFrom and dateUntil to be set, which setUI does. For example, a picked end day
     * with timeUntil ["18","30"] becomes 18:30 on that day. Seconds and milliseconds of the stored
     * dates are left unchanged.
     */
    private fun setDateAndTimes() {
        val calendarFrom = Calendar.getInstance()
        val calendarUntil = Calendar.getInstance()
        calendarFrom.time = dateFrom!!
        calendarUntil.time = dateUntil!!
        calendarFrom.set(Calendar.MINUTE, timeFrom[1].toInt())
        calendarFrom.set(Calendar.HOUR_OF_DAY, timeFrom[0].toInt())
        calendarUntil.set(Calendar.MINUTE, timeUntil[1].toInt())
        calendarUntil.set(Calendar.HOUR_OF_DAY, timeUntil[0].toInt())
        dateFrom = calendarFrom.time
        dateUntil = calendarUntil.time
    }

    /**
     * There are three cases. A non-admin gets the party matching the user's own code as the sole
     * chip, with search hidden. An admin with a preset party gets that party as a chip. Otherwise
     * the party list is loaded and search is wired.
     */
    private fun setChipGroup() {
        if (!Settings.isGpsAdmin()) {//do not show search card and just show this party on top
            binding.visitorReportChipGroup.addChip(DB.partyDao.queryBuilder()
                .where(PartyDao.Properties.Code.eq(Settings.getUserPartyCode())).build().list().firstOrNull(), requireActivity()
            )
            binding.searchGroupCard.visibility = View.GONE
            return
        } else if (viewModel.party != null) {
            binding.visitorReportChipGroup.addChip(viewModel.party, requireActivity())
            return
        }
        // Each emission of partyList builds a new TSearchPartyImpl and attaches new observers to
        // it.
        viewModel.reloadList(true)
        viewModel.partyList.observe(viewLifecycleOwner) { partyList: List<Party> ->
            val impl = TSearchPartyImpl(
                requireActivity(),
                partyList
            )
            binding.lookupVisitor.setOnPartyAdapterResultListener(impl)
            // Null clears the chosen visitor. In map mode a pick becomes the single reported
            // visitor and fills the query. In advanced mode it is added as a chip unless an equal
            // party is already present, and the search is cleared for the next pick.
            impl.selectedParty.observe(viewLifecycleOwner) { party: Party? ->
                if (party == null) {
                    viewModel.party = null
                    return@observe
                }
                if (shownOnMap) {
                    viewModel.party = (party)
                    binding.lookupVisitor.setQuery(party.name, true)
                    return@observe
                }
                if (!binding.visitorReportChipGroup.addedObjects.contains(party)) {
                    binding.visitorReportChipGroup.addChip(party, requireActivity())
                }
                binding.lookupVisitor.setSelectedItem(null)
            }
            // The full selection-type text from the search adapter becomes the hint, and the query
            // is emptied.
            impl.partySelectionFullStr.observe(viewLifecycleOwner) { query: String? ->
                binding.lookupVisitor.setQuery("", true)
                binding.lookupVisitor.queryHint = query
            }
            // Restores a preset visitor into the search box once the list is available.
            if (viewModel.party != null)
                binding.lookupVisitor.setSelectedItem(viewModel.party)
        }
    }

    /**
     * Map tab: hides the chips, puts the view model's visitor back into the search box, and styles
     * this tab as active.
     */
    private fun setOnMapChecked() {
        shownOnMap = true
        binding.visitorReportChipGroup.visibility = View.GONE
        binding.lookupVisitor.setSelectedItem(viewModel.party)
        binding.tvReportOnMap.background =
            ResourcesCompat.getDrawable(resources, R.drawable.right_corner_pink_rectangle, null)
        binding.tvReportOnMap.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.setting_auto_text_color,
                null
            )
        )
        binding.tvAdvancedReport.background =
            ResourcesCompat.getDrawable(resources, R.drawable.left_corner_rectangle, null)
        binding.tvAdvancedReport.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.blackTextColor,
                null
            )
        )
    }

    /**
     * Advanced tab: shows the chips only when no visitor is preset, clears the search selection,
     * and swaps the active styling.
     */
    private fun setAdvancedChecked() {
        shownOnMap = false
        if (viewModel.party == null)
            binding.visitorReportChipGroup.visibility = View.VISIBLE
        binding.lookupVisitor.setSelectedItem(null)
        binding.tvAdvancedReport.background =
            ResourcesCompat.getDrawable(resources, R.drawable.left_corner_pink_rectangle, null)
        binding.tvAdvancedReport.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.setting_auto_text_color,
                null
            )
        )
        binding.tvReportOnMap.background =
            ResourcesCompat.getDrawable(resources, R.drawable.right_corner_rectangle, null)
        binding.tvReportOnMap.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.blackTextColor,
                null
            )
        )
    }

    /**
     * BaseDialog calls this to inflate the view binding from this dialog's layoutInflater.
     */
    override fun createBindingInstance()=VisitorReportDialogBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String {
        return getString(R.string.titleWorkloadReport)
    }

    /**
     * The Persian picker reports a zero-based month, so 1 is added before conversion; for example,
     * month index 0 becomes Persian month 1.
     */
    private fun showDateDialog(isFrom: Boolean): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { datePickerDialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            val toGregorianDate =
                PersianDateConverter().toGregorianDate(
                    PersianDateModel(
                        year,
                        monthOfYear + 1,
                        dayOfMonth
                    )
                )
            if (isFrom) {
                dateFrom = toGregorianDate
                binding.dateFrom.text = DateUtils.getPersianSmartDate(toGregorianDate)
            } else {
                dateUntil = toGregorianDate
                binding.dateUntil.text = DateUtils.getPersianSmartDate(toGregorianDate)
            }
        }
    }

    /**
     * Pads to two digits, e.g. 9 and 5 give "09:05", which splits into ["09","05"] for the
     * matching time array.
     */
    private fun showTimeDialog(isFrom: Boolean): TimePickerDialog.OnTimeSetListener {
        return TimePickerDialog.OnTimeSetListener { view: RadialPickerLayout?, hourOfDay: Int, minute: Int ->
            var hour = hourOfDay.toString() + ""
            var min = minute.toString() + ""
            hour = if (hour.length == 1) "0$hour:" else
                "$hour:"
            min = if (min.length == 1) "0$min" else min
            val selectedTime = hour + min
            val hour_min = selectedTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (isFrom) {
                timeFrom = hour_min
                binding.timeFrom.text = selectedTime
            } else {
                timeUntil = hour_min
                binding.timeUntil.text = selectedTime
            }
        }
    }


    /**
     * Sets the flag that suppresses every distribution guide in displayGuide.
     */
    override fun showcase() {
        val editor = sharedpreferences.edit()
        editor.putBoolean("skipAllDistributionGuides", true)
        editor.apply()
        editor.apply()
    }

    /**
     * Sets the flag that suppresses this dialog's guide in displayGuide.
     */
    override fun showcasePageGuides() {
        val editor = sharedpreferences.edit()
        editor.putBoolean("skipPageDialogVRDistributionGuides", true)
        editor.apply()
        editor.apply()
    }

    /**
     * Increments a counter and writes a key suffixed with the new count; starting from 0, it
     * stores "skipPageDialogVRDistributionGuidesNo1" as true and the counter as 1.
     */
    override fun showcaseGuideNo() {
        val editor = sharedpreferences.edit()
        editor.putBoolean(
            "skipPageDialogVRDistributionGuidesNo" + (GlobalClass.sharedpreferences.getInt(
                "GuidesNoDistributionPageDialogVR",
                0
            ) + 1),
            true
        )
        editor.putInt(
            "GuidesNoDistributionPageDialogVR",
            GlobalClass.sharedpreferences.getInt(
                "GuidesNoDistributionPageDialogVR",
                0
            ) + 1
        )
        editor.apply()
        editor.apply()
    }

    /**
     * Forwards outside clicks to the search view so it can react to them.
     */
    override fun onPartySearchViewOutSideClick() {
        binding.lookupVisitor.outSideClick()
    }

}
