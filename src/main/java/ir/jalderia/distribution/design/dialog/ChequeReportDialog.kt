/*
 * Collects filters for a cheque report and opens ChequeReportActivity with them as intent extras.
 * The filters are the chosen parties, shown as removable chips, an optional due-date range and
 * whether the collected pay type is checked. onCreate obtains the view model, and onViewCreated
 * then fills the date fields, observes the party list and wires the buttons. The two dates live in
 * the view model as dateFrom1 and dateTo1 and are written back into the fields on setup. The
 * parties live in selectedParties, which the chips mirror one-to-one.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.ChequeReportActivity
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.DialogChequeReportBinding
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party
import java.io.Serializable
import java.util.Date

class ChequeReportDialog : BaseDialog<DialogChequeReportBinding>() {
    /**
     * Holds the most recently created picker so onPause can close it.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Assigned in onCreate, which runs before onViewCreated reads it in setupViews and
     * handleObserve.
     */
    internal lateinit var viewModel: FilteredReportDialogVM
    /**
     * Kept free of duplicates by the contains check in handleObserve and shrunk by each chip's
     * close icon, so it always matches the chips on screen.
     */
    private val selectedParties: MutableList<Party> = ArrayList()

    companion object {
        fun newInstance(): ChequeReportDialog {
            return ChequeReportDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any picker still open when this dialog pauses.
        if (datePickerDialog != null) datePickerDialog!!.dismiss()
    }

    override fun getDialogTitle() = getString(R.string.str_cheque_report)

    override fun createBindingInstance() = DialogChequeReportBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this dialog, so the stored dates outlive view recreation of the same instance.
        viewModel = ViewModelProvider(this).get(FilteredReportDialogVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        handleObserve()
        handleButtons()
    }

    private fun handleObserve() {
        // Each emission of the party list builds a fresh adapter and registers new observers on
        // it.
        viewModel.partyList.observe(viewLifecycleOwner, Observer {
            val tAdapter = TSearchPartyImpl(requireActivity(), it)
            binding.lookUpParty.setOnPartyAdapterResultListener(tAdapter)
            tAdapter.selectedParty.observe(viewLifecycleOwner, {
                // Null selections are ignored, so the reset to null below adds nothing.
                if (it != null) {
                    if (!selectedParties.contains(it)) {
                        selectedParties.add(it)
                        addChip(it)
                    } else {
                        Messages.showMessage(binding.root, R.string.errorDuplicateParty)
                    }
                    // Clears the lookup after every pick so the next party can be searched.
                    binding.lookUpParty.setSelectedItem(null)
                }
            })
            // Empties the typed query and shows the adapter's summary string as the hint.
            tAdapter.partySelectionFullStr.observe(viewLifecycleOwner, {
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.queryHint = it
            })
        })
    }

    private fun setupViews() {
        // set search party hint
        binding.lookUpParty.queryHint =
            getString(R.string.str_lookup_party_hint, viewModel.partySearchType)

        binding.edtChequeDueDateTo.let {
            // The field is left empty when dateTo1 was cleared by the close icon below.
            viewModel.dateTo1?.let { date -> setTextToEdtDate(it, date) }
            // Opens the picker seeded with the stored date, then stores whatever date the user
            // picks.
            it.setOnClickListener { _ ->
                onDateClick(it, viewModel.dateTo1) { date ->
                    viewModel.dateTo1 = date
                }
            }
            it.setDrawableClickListener {
                // The right drawable is the close icon set by putCloseIcon, so tapping it clears
                // both the field and the stored date.
                if (it == DrawablePosition.RIGHT) {
                    removeCloseIcon(binding.edtChequeDueDateTo)
                    viewModel.dateTo1 = null
                }
            }
        }
        binding.edtChequeDueDateFrom.let {
            // The field is left empty when dateFrom1 was cleared by the close icon below.
            viewModel.dateFrom1?.let { date -> setTextToEdtDate(it, date) }
            it.setOnClickListener { _ ->
                onDateClick(it, viewModel.dateFrom1) { date ->
                    viewModel.dateFrom1 = date
                }
            }
            it.setDrawableClickListener {
                if (it == DrawablePosition.RIGHT) {
                    removeCloseIcon(binding.edtChequeDueDateFrom)
                    viewModel.dateFrom1 = null
                }
            }
        }
    }

    //region view methods

    private fun setTextToEdtDate(edt: TEditText, date: Date) {
        // Every filled date field also gets the close icon, which gives the only way to clear it.
        edt.setText(DateUtils.getPersianSmartDate(date))
        putCloseIcon(edt)
    }

    private fun onDateClick(edt: TEditText, currentDate: Date?, selectedDate: (Date) -> Unit) {
        // Starts at the current date unless a stored date exists.
        val pc = PersianCalendar()
        if (currentDate != null) pc.time = currentDate
        // The callback's month is shifted by one before conversion, matching the zero-based
        // persianMonth passed in when seeding; for example, monthOfYear 0 becomes month 1.
        datePickerDialog = DatePickerDialog.newInstance(
            pc.persianYear, pc.persianMonth, pc.persianDay, ProjectType.DISTRIBUTION
        ) { _, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            val date = PersianDateConverter().toGregorianDate(
                PersianDateModel(
                    year,
                    monthOfYear + 1,
                    dayOfMonth
                )
            )
            // Stores the date before showing it, so the view model and the field stay in step.
            selectedDate(date)
            setTextToEdtDate(edt, date)
        }
        if (datePickerDialog != null) {
            datePickerDialog!!.show(requireActivity().supportFragmentManager, "DATE_PICKER_DIALOG")
        }
    }

    private fun putCloseIcon(view: EditText) {
        // Uses the end slot so the drawable click reports DrawablePosition.RIGHT.
        view.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.vector_round_close_red,
                null
            ),
            null
        )
    }

    private fun removeCloseIcon(edt: EditText) {
        edt.setText("")
        // Removes every compound drawable, not only the close icon.
        edt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun addChip(party: Party) {
        // This local binding shadows the dialog's own, so the dialog's layout is reached through
        // this.binding.
        val binding = ItemChipBinding.inflate(layoutInflater)
        // The tag carries the party so the close handler removes exactly this chip's entry.
        binding.root.tag = party
        binding.chip.text = party.name
        binding.chip.setOnCloseIconClickListener {
            this.binding.selectedPartiesLayout.removeView(binding.root)
            selectedParties.remove(binding.root.tag as Party)
        }
        this.binding.selectedPartiesLayout.addView(binding.root)
    }

    private fun handleButtons() {
        binding.btnCancelDialog.setOnClickListener {
            dismiss()
        }
        binding.btnAcceptDialog.setOnClickListener {
            // A range is rejected only when both bounds are set and from is strictly after to, so
            // equal dates pass.
            if (viewModel.dateFrom1 != null && viewModel.dateTo1 != null && viewModel.dateFrom1!!.after(
                    viewModel.dateTo1
                )
            ) {
                Messages.showMessage(binding.root, R.string.msgFromDateLsToDate)
                return@setOnClickListener
            }
            val intent = Intent(requireContext(), ChequeReportActivity::class.java).apply {
                // Only party codes are sent, in selection order, and an empty list is still sent
                // when no party was chosen.
                val partiesList = selectedParties.map {
                    it.code
                }
                putExtra("REPORT_PARTY_LIST_KEY", partiesList as Serializable)
                putExtra(
                    "REPORT_IS_CHEQUE_COLLECTED_KEY",
                    binding.rbChequePayTypeCollect.isChecked
                )
                // Each bound goes through its own DateUtils helper and is omitted when unset, so
                // the report sees a missing key for an open bound.
                viewModel.dateFrom1?.let {
                    putExtra(
                        "REPORT_CHEQUE_DATE_FROM_KEY",
                        DateUtils.dateToFromDate(it)
                    )
                }
                viewModel.dateTo1?.let {
                    putExtra(
                        "REPORT_CHEQUE_DATE_UNTIL_KEY",
                        DateUtils.dateToUntilDate(it)
                    );
                }
            }
            startActivity(intent)
            // The dialog closes once the report is launched. Cancel closes it without launching.
            dismiss()
        }
    }

    override fun onPartySearchViewOutSideClick() {
        // Forwards clicks outside the dialog to the party lookup.
        binding.lookUpParty.outSideClick()
    }

    //endregion view methods
}
