/*
 * Collects a date range and options for a Moein report and launches MoeinReportActivity with them.
 * Arguments give a party code and a report-tab flag, and these build a MoeinDialogViewModel that
 * holds the chosen dates and party code. When the view is created, the range is prefilled from the
 * first day of the current Persian month to today. Dates are set only through a Persian date
 * picker, and a close icon on each field clears that date in both the field and the view model. In
 * report-tab mode a party search is shown, and the party the user picks becomes the view model's
 * party code.
 */
package ir.jalderia.distribution.activities

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.DialogMoeinReportBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.Calendar
import java.util.Date

class MoeinDialog : BaseDialog<DialogMoeinReportBinding>() {

    private lateinit var viewModel: MoeinDialogViewModel
    /**
     * Read from the arguments in onCreate. It decides whether the party search is shown and
     * observed, and whether a party must be chosen before the report opens.
     */
    private var isFromReportTab = false
    /**
     * Kept so that onPause can dismiss a picker that is still open.
     */
    var datePickerDialog: DatePickerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the caller passed no party code. In report-tab mode the view model's
        // party code is set later from the search.
        val partyCode = requireArguments().getString(PARTY_CODE_KEY)
        isFromReportTab = requireArguments().getBoolean(IS_FROM_REPORT_TAB_KEY)

        // A custom factory is needed because the view model takes constructor arguments. The
        // provider is scoped to this dialog, so the factory only runs when no instance exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(MoeinDialogViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return MoeinDialogViewModel(isFromReportTab, partyCode) as T
                }
                // Only MoeinDialogViewModel can be built here. Any other class requested through
                // this factory fails.
                throw IllegalArgumentException("Unknown ViewModel Class")
            }
        })[MoeinDialogViewModel::class.java]

    }

    override fun onStart() {
        super.onStart()
        // Dates are entered only through the date picker, not the keyboard
        binding.fromDate.inputType = InputType.TYPE_NULL
        binding.toDate.inputType = InputType.TYPE_NULL
    }

    override fun createBindingInstance(): DialogMoeinReportBinding =
        DialogMoeinReportBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String = getString(R.string.str_seeing_moein_report_title)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        // The party list is observed only in report-tab mode, because the search box is hidden
        // otherwise.
        if (isFromReportTab)
            handleObserver()
        setListeners()

    }

    private fun setUI() {
        binding.run {
            if (isFromReportTab) {
                linearSearch.visibility = View.VISIBLE
                lookUpParty.queryHint =
                    getString(R.string.str_lookup_party_hint, viewModel.partySearchType)
            }
            // Sets the 'to' date to today and the 'from' date to the first of the current Persian
            // month. Both are written into the view model every time the view is created.
            getCurrentDate()
            getFirstDayOfMonth()
            // The two checkboxes affect each other's look. Checking one makes the other
            // dark-white, and unchecking it restores the colored style.
            chbMoeinDetail.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ViewUtils.setViewDarkWhite(chbDiscountDeduction)
                } else {
                    ViewUtils.setViewColored(chbDiscountDeduction)
                }
            }
            chbDiscountDeduction.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ViewUtils.setViewDarkWhite(chbMoeinDetail)
                } else {
                    ViewUtils.setViewColored(chbMoeinDetail)
                }
            }

        }
    }

    private fun handleObserver() {
        // Each new party list creates a new search adapter, attaches it to the search box and
        // observes that adapter's selection values.
        viewModel.partyList.observe(
            viewLifecycleOwner
        ) { partyList ->
            val adapterPartySearch =
                TSearchPartyImpl(requireActivity(), partyList)
            binding.lookUpParty.setOnPartyAdapterResultListener(adapterPartySearch)
            adapterPartySearch.selectedParty.observe(
                viewLifecycleOwner
            ) { party: Party? ->
                if (party != null) {
                    // Shows the chosen party's name in the search box and stores its code. That
                    // code is what the report button checks and passes on.
                    binding.lookUpParty.setQuery(party.name, true)
                    viewModel.partyCode = party.code
                }
            }
            // When this full selection string arrives, the query is cleared and the string is
            // shown as the hint instead.
            adapterPartySearch.partySelectionFullStr.observe(viewLifecycleOwner) { partyStr ->
                binding.lookUpParty.run {
                    setQuery("", true)
                    queryHint = partyStr
                }
            }
        }

    }

    override fun onPartySearchViewOutSideClick() {
        binding.lookUpParty.outSideClick()
    }

    private fun setListeners() {
        binding.run {
            // The right-side drawable is the close icon added by putCloseIcon. Tapping it clears
            // that date.
            fromDate.setDrawableClickListener { drawablePosition: DrawablePosition? ->
                if (drawablePosition == DrawablePosition.RIGHT) {
                    removeCloseIcon(fromDate, FROM_DATE_CLOSE)
                }
            }
            toDate.setDrawableClickListener { drawablePosition: DrawablePosition ->
                if (drawablePosition == DrawablePosition.RIGHT) {
                    removeCloseIcon(toDate, TO_DATE_CLOSE)
                }
            }

            // The picker opens on the date the view model currently holds, or on the calendar
            // default if that date was cleared.
            fromDate.setOnClickListener { onDateClick(viewModel.moeinFromDate, true) }
            toDate.setOnClickListener { onDateClick(viewModel.moeinToDate, false) }
            btnCancel.setOnClickListener { dismiss() }
            btnSeeMoeinReport.setOnClickListener {
                // Date order is checked before the party. A reversed range shows a message and
                // does not open the report.
                if (viewModel.moeinDateFromAfterTo()) {
                    Messages.showMessage(
                        binding.root,
                        R.string.msgFromDateLsToDate
                    )
                } else {
                    if (isFromReportTab) {
                        // A party is required only in report-tab mode. Otherwise the party code
                        // from the arguments is passed on as-is, even if it is null.
                        if (viewModel.partyCode.isNullOrEmpty()) {
                            Messages.showMessage(
                                binding.root,
                                R.string.str_select_party_error
                            )
                            return@setOnClickListener
                        }
                    }
                    // A cleared date reaches the activity as null. A set date is normalised by
                    // dateToFromDate for the start and dateToUntilDate for the end. The
                    // previous-remain flag is sent inverted: it is true when showPreviousRemain is
                    // unchecked.
                    startActivity(
                        MoeinReportActivity.getIntent(
                            requireContext(),
                            viewModel.partyCode,
                            viewModel.moeinFromDate?.let { DateUtils.dateToFromDate(it) },
                            viewModel.moeinToDate?.let { DateUtils.dateToUntilDate(it) },
                            binding.chbDiscountDeduction.isChecked,
                            !binding.showPreviousRemain.isChecked,
                            binding.chbMoeinDetail.isChecked
                        )
                    )
                    dismiss()
                }
            }
        }
    }

    private fun onDateClick(currentDate: Date?, isFrom: Boolean) {
        val persianCalendar = PersianCalendar()
        if (currentDate != null)
            persianCalendar.time = currentDate

        datePickerDialog = DatePickerDialog.newInstance(
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay,
            ProjectType.DISTRIBUTION
        ) { _, year, monthOfYear, dayOfMonth ->
            onMoeinDateChanged(year, monthOfYear + 1, dayOfMonth, isFrom)
        }
        datePickerDialog?.show(requireActivity().supportFragmentManager, "DATE_PICKER_DIALOG")
    }

    /**
     * The field text is read back from the view model after the update, so it shows the date the
     * view model actually stored.
     */
    private fun onMoeinDateChanged(year: Int, month: Int, dayOfMonth: Int, isFrom: Boolean) =
        if (isFrom) {
            viewModel.onMoeinFromDateChanged(year, month, dayOfMonth)
            binding.fromDate.apply {
                this.setText(DateUtils.getPersianSmartDate(viewModel.moeinFromDate))
                putCloseIcon(this)
            }
        } else {
            viewModel.onMoeinToDateChanged(year, month, dayOfMonth)
            binding.toDate.apply {
                this.setText(DateUtils.getPersianSmartDate(viewModel.moeinToDate))
                putCloseIcon(this)
            }
        }

    private fun putCloseIcon(view: EditText) {
        val ivRemove =
            ResourcesCompat.getDrawable(resources, R.drawable.vector_round_close_red, null)
        // The icon is placed in the right slot, which is the position the drawable click listeners
        // check for.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, ivRemove, null)
    }

    /**
     * Only FROM_DATE_CLOSE and TO_DATE_CLOSE clear a view-model date. Any other value still
     * empties the field and removes its icon.
     */
    private fun removeCloseIcon(view: EditText, viewWhichHitClose: Int) {
        when (viewWhichHitClose) {
            FROM_DATE_CLOSE -> viewModel.removeMoeinFromDate()
            TO_DATE_CLOSE -> viewModel.removeMoeinToDate()
        }
        view.apply {
            this.setText("")
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun getCurrentDate() {
        val currentDate = Calendar.getInstance().time
        viewModel.onMoeinToDateChanged(currentDate)
        binding.toDate.apply {
            setText(DateUtils.getPersianSmartDate(viewModel.moeinToDate))
            putCloseIcon(this)
        }
    }

    private fun getFirstDayOfMonth() {
        val calendar = PersianCalendar()
        // Keeps the current Persian year and month and sets the day to 1. persianMonth is
        // zero-based, so 1 is added for PersianDateModel. For example, index 6 becomes month 7,
        // day 1, which is then converted to a Gregorian Date.
        calendar.setPersianDate(calendar.persianYear, calendar.persianMonth, 1)
        val persianDateModel = PersianDateModel(
            calendar.persianYear,
            calendar.persianMonth + 1,
            calendar.persianDay
        )
        val selectedDate = PersianDateConverter().toGregorianDate(persianDateModel)
        viewModel.onMoeinFromDateChanged(selectedDate)
        binding.fromDate.run {
            setText(DateUtils.getPersianSmartDate(selectedDate))
            putCloseIcon(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open picker when the dialog pauses, so its callback does not fire while the
        // dialog is in the background.
        if (datePickerDialog != null)
            datePickerDialog!!.dismiss()
    }

    companion object {
        /**
         * These are the argument keys that getInstance writes and onCreate reads back.
         */
        const val PARTY_CODE_KEY = "PARTY_ID_FOR_MOEIN"
        /**
         * These ids tell removeCloseIcon which view-model date to clear.
         */
        private const val FROM_DATE_CLOSE = 0
        private const val TO_DATE_CLOSE = 1
        const val IS_FROM_REPORT_TAB_KEY = "ARG2"

        /**
         * The flag and party code go into fragment arguments, so onCreate can read them again when
         * the dialog is recreated.
         */
        fun getInstance(partyCode: String?, isFromReportTab: Boolean): MoeinDialog {
            val bundle = Bundle()
            bundle.putString(PARTY_CODE_KEY, partyCode)
            bundle.putBoolean(IS_FROM_REPORT_TAB_KEY, isFromReportTab)
            val moeinDialog = MoeinDialog()
            moeinDialog.arguments = bundle
            return moeinDialog
        }
    }
}
