/*
 * Collects filters for a financial report and opens FinancialReportActivity with them as intent
 * extras. The filters are optional from and to dates, receipt and payment checkboxes, and either a
 * set of parties or a set of cost/income headings. The view model holds the two dates and supplies
 * the party and heading lists through LiveData. The chosen parties and headings live in two
 * insertion-ordered sets, each mirrored as a chip. isPartyFinanceType decides which selection is
 * shown; setFinanceTypeVisibility clears the set of the other mode. onCreate builds the view model
 * before onViewCreated wires the views, observers and buttons in that order.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.PopupWindow

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.finance.FinancialReportActivity
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.DialogFinancialReportBinding
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuFinanceTypeBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

import java.util.Date
import java.util.LinkedHashSet

class FinancialReportDialog : BaseDialog<DialogFinancialReportBinding>() {

    /**
     * Holds only the most recently opened picker so that onPause can dismiss it.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private lateinit var viewModel: FilteredReportDialogVM
    /**
     * add returns false for a party already present by equality, which is how duplicates are
     * detected; the set is sent whole to the report activity.
     */
    private val selectedParties = LinkedHashSet<Party>()
    private val selectedCostIncomeHeadings = LinkedHashSet<Account>()
    /**
     * True filters by parties and false by cost/income headings. It changes only through the type
     * popup, or is forced back to true when the heading list is empty.
     */
    private var isPartyFinanceType = true

    companion object {
        fun newInstance(): FinancialReportDialog {
            return FinancialReportDialog()
        }
    }

    override fun createBindingInstance(): DialogFinancialReportBinding {
        return DialogFinancialReportBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.str_financial_report)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this dialog, so setupViews can restore the dates the view model still holds
        // when the view is recreated.
        viewModel = ViewModelProvider(this).get(FilteredReportDialogVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        handleObserve()
        handleButtons()
    }

    private fun handleObserve() {
        // Every emission of the party list builds a new TSearchPartyImpl and attaches fresh
        // observers to its LiveData.
        viewModel.partyList.observe(viewLifecycleOwner) {
            val searchParty = TSearchPartyImpl(requireActivity(), it)
            binding.lookUpParty.setOnPartyAdapterResultListener(searchParty)

            searchParty.selectedParty.observe(viewLifecycleOwner) { result ->
                if (result == null) return@observe
                // A new party gets a chip; an equal one already chosen shows the duplicate message
                // and adds nothing.
                if (selectedParties.add(result)) {
                    addChip(result)
                } else {
                    Messages.showMessage(binding.root, R.string.errorDuplicateParty)
                }
                // The lookup's selection is reset after each pick, whether or not the party was
                // added.
                binding.lookUpParty.setSelectedItem(null)
            }

            // The reported string replaces the lookup's hint, and the query text is emptied.
            searchParty.partySelectionFullStr.observe(viewLifecycleOwner) {
                binding.lookUpParty.apply {
                    setQuery("", true)
                    setQueryHint(it)
                }
            }
        }

        // An empty heading list hides the type switch and forces party mode; see
        // setCostHeadingSpinner.
        viewModel.costHeadingList.observe(this) {
            setCostHeadingSpinner(it)
        }
    }

    private fun setupViews() {
        binding.lookUpParty.setQueryHint(getString(R.string.str_lookup_party_hint, viewModel.partySearchType))
        binding.edtFinancialDueDateTo.apply {
            // A view-model date cleared by the close icon leaves its field empty.
            viewModel.dateTo1?.let { setTextToEdtDate(this, it) }
            // The picker opens on the current view-model date, and the callback writes the picked
            // date back to the view model.
            setOnClickListener { onDateClick(binding.edtFinancialDueDateTo, viewModel.dateTo1) { date -> viewModel.dateTo1 = date } }
            // Tapping the right drawable clears the text, the icon and the view-model date, so the
            // accept button then sends no date extra for this field.
            setDrawableClickListener { position -> if (position == DrawablePosition.RIGHT) { removeCloseIcon(binding.edtFinancialDueDateTo); viewModel.dateTo1 = null } }
        }
        binding.edtFinancialDateFrom.apply {
            viewModel.dateFrom1?.let { setTextToEdtDate(this, it) }
            setOnClickListener { onDateClick(binding.edtFinancialDateFrom, viewModel.dateFrom1) { date -> viewModel.dateFrom1 = date } }
            setDrawableClickListener { position -> if (position == DrawablePosition.RIGHT) { removeCloseIcon(binding.edtFinancialDateFrom); viewModel.dateFrom1 = null } }
        }
        binding.btnFinanceType.apply {
            // Without cost/income access the switch is hidden, so the dialog stays in party mode.
            showOrGone(Settings.hasCostIncomeAccess())
            setOnClickListener {
                val optionMenuBinding = ItemOptionMenuFinanceTypeBinding.inflate(layoutInflater)
                val popUp = PopupWindow(optionMenuBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_round_rectangle_white, null))
                    elevation = DensityUtils.dpToPx(10).toFloat()
                }

                // The two radio images mirror the mode that is current when the popup opens.
                if (isPartyFinanceType) {
                    optionMenuBinding.imgParty.setImageResource(R.drawable.drawable_radio_button_checked_selected)
                    optionMenuBinding.imgCost.setImageResource(R.drawable.drawable_radio_button_unchecked_selected)
                } else {
                    optionMenuBinding.imgParty.setImageResource(R.drawable.drawable_radio_button_unchecked_selected)
                    optionMenuBinding.imgCost.setImageResource(R.drawable.drawable_radio_button_checked_selected)
                }

                optionMenuBinding.apply {
                    btnParty.setOnClickListener {
                        // Chips are removed only when the mode actually changes; choosing the
                        // current mode again keeps them.
                        if (!isPartyFinanceType) removeChips()
                        isPartyFinanceType = true
                        setFinanceTypeVisibility()
                        popUp.dismiss()
                    }
                    btnHeadings.setOnClickListener {
                        if (isPartyFinanceType) removeChips()
                        isPartyFinanceType = false
                        setFinanceTypeVisibility()
                        popUp.dismiss()
                    }
                }
                popUp.showAsDropDown(binding.btnFinanceType, 0, 0)
            }
        }
        // Applies the initial party mode, so the lookup shows and the heading box is hidden.
        setFinanceTypeVisibility()
    }

    private fun setTextToEdtDate(edt: TEditText, date: Date) {
        edt.setText(DateUtils.getPersianSmartDate(date))
        putCloseIcon(edt)
    }

    /**
     * With no current date, PersianCalendar starts the picker on its default date. The picked
     * month is passed with one added before conversion, so a month value of 0 becomes 1 in
     * PersianDateModel.
     */
    private fun onDateClick(edt: TEditText, currentDate: Date?, selectedDate: (date: Date) -> Unit) {
        val calendar = PersianCalendar()
        if (currentDate != null)
            calendar.time = (currentDate)
        val dialog = DatePickerDialog.newInstance(
                calendar.persianYear, calendar.persianMonth, calendar.persianDay, ProjectType.DISTRIBUTION
        ) { _, year, monthOfYear, dayOfMonth ->
            val pickedDate = PersianDateConverter().toGregorianDate(
                    PersianDateModel(year, monthOfYear + 1, dayOfMonth)
            )
            selectedDate(pickedDate)
            setTextToEdtDate(edt, pickedDate)
        }
        datePickerDialog = dialog
        dialog?.show(requireActivity().supportFragmentManager, "DATE_PICKER_DIALOG")

    }

    private fun putCloseIcon(view: EditText) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.vector_round_close_red, null), null)
    }

    private fun removeCloseIcon(edt: EditText) {
        edt.setText("")
        edt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun addChip(party: Party) {
        val itemChipBinding = ItemChipBinding.inflate(layoutInflater)
        // The tag carries the party that the close icon later removes from selectedParties.
        itemChipBinding.root.tag = party
        itemChipBinding.chip.text = party.name
        itemChipBinding.chip.setOnCloseIconClickListener {
            val selectedParty = itemChipBinding.root.tag as Party
            binding.selectedPartiesLayout.removeView(itemChipBinding.root)
            selectedParties.remove(selectedParty)
        }
        binding.selectedPartiesLayout.addView(itemChipBinding.root)
    }

    private fun addChip(account: Account) {
        val itemChipBinding = ItemChipBinding.inflate(layoutInflater)
        itemChipBinding.root.tag = account
        itemChipBinding.chip.text = account.sarfaslName
        // Heading chips go into the same selectedPartiesLayout as party chips, and their close
        // icon removes the account from selectedCostIncomeHeadings.
        itemChipBinding.chip.setOnCloseIconClickListener {
            val selectedCostIncomeHeading = itemChipBinding.root.tag as Account
            binding.selectedPartiesLayout.removeView(itemChipBinding.root)
            selectedCostIncomeHeadings.remove(selectedCostIncomeHeading)
        }
        binding.selectedPartiesLayout.addView(itemChipBinding.root)
    }

    /**
     * Removes only the chip views; the matching set is cleared by setFinanceTypeVisibility, which
     * both popup callers run right after.
     */
    private fun removeChips() {
        binding.selectedPartiesLayout.apply {
            removeAllViewsInLayout()
            removeAllAddedObjects()
        }
    }

    private fun handleButtons() {
        binding.btnCancelDialog.setOnClickListener {
            dismiss()
        }
        binding.btnAcceptDialog.setOnClickListener {
            // Rejects only a from date strictly after the to date. From the 10th to the 9th is
            // refused; equal dates pass, as does a missing bound.
            if (viewModel.dateFrom1 != null && viewModel.dateTo1 != null &&
                    viewModel.dateFrom1!!.after(viewModel.dateTo1)) {
                Messages.showMessage(binding.root, R.string.msgFromDateLsToDate)
                return@setOnClickListener
            }

            val isReceipts = binding.chbReportFinancialReceipt.isChecked
            val isPayments = binding.chbReportFinancialPayment.isChecked
            // At least one of receipts or payments must be checked.
            if (!isReceipts && !isPayments) {
                Messages.showMessage(binding.root, R.string.msg_choosing_at_least_one_item_is_required)
                return@setOnClickListener
            }

            Intent(requireContext(), FinancialReportActivity::class.java).run {
                // Both sets are always sent. setFinanceTypeVisibility cleared the one for the
                // inactive mode when the mode last changed.
                putExtra("REPORT_PARTY_LIST_KEY", selectedParties)
                putExtra("REPORT_ACCOUNT_LIST_KEY", selectedCostIncomeHeadings)
                putExtra("REPORT_FINANCIAL_IS_RECEIPT", isReceipts)
                putExtra("REPORT_FINANCIAL_IS_PAYMENT", isPayments)
                putExtra("IS_PARTY_FINANCE_TYPE", isPartyFinanceType)
                // Each date extra is added only when that date is set, after passing through
                // DateUtils.
                if (viewModel.dateFrom1 != null) {
                    putExtra("REPORT_CHEQUE_DATE_FROM_KEY", DateUtils.dateToFromDate(viewModel.dateFrom1!!))
                }
                if (viewModel.dateTo1 != null) {
                    putExtra("REPORT_CHEQUE_DATE_UNTIL_KEY", DateUtils.dateToUntilDate(viewModel.dateTo1!!))
                }
                startActivity(this)
            }
            // The dialog closes once the activity has been started.
            dismiss()
        }
    }

    private fun setCostHeadingSpinner(list: List<Account>) {
        // With no headings, party mode is the only option, so the switch is hidden and the mode is
        // reset.
        if (list.isEmpty()) {
            binding.btnFinanceType.showOrGone(false)
            isPartyFinanceType = true
            setFinanceTypeVisibility()
            return
        }
        // The adapter holds only names, so a typed or picked entry is mapped back to its Account
        // by matching the text.
        val adapter = ArrayAdapter<String>(binding.root.context, R.layout.drop_down_item, ArrayList<String>().run { list.forEach { account -> add(account.sarfaslName) }; this })
        binding.txtCostIncomeHeading.setAdapter(adapter)
        // A threshold of 0 lets the dropdown show before anything is typed.
        binding.txtCostIncomeHeading.threshold = 0
        binding.txtCostIncomeHeading.setOnClickListener { binding.txtCostIncomeHeading.showDropDown() } // show predicted search list while clicking
        binding.txtCostIncomeHeading.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // this is where we add selected cost or income to the box when the focus of form CostIncome heading box is lost
                selectedCostIncomeHeadings.apply {
                    // The first account whose name equals the text exactly is added. Text matching
                    // no name adds nothing, and an already chosen account gets no second chip. The
                    // field is cleared in every case.
                    list.find { account -> account.sarfaslName == binding.txtCostIncomeHeading.text.toString() }?.run {
                        if (selectedCostIncomeHeadings.add(this)) {
                            addChip(this)
                        }
                    }
                    binding.txtCostIncomeHeading.text.clear()
                }
            } else {
                // show predicted search list while user have focused the box
                binding.txtCostIncomeHeading.showDropDown()
            }
        }
    }

    private fun setFinanceTypeVisibility() {
        // Keeps only the selection of the active mode and shows the matching input.
        if (isPartyFinanceType) {
            selectedCostIncomeHeadings.clear()
        } else {
            selectedParties.clear()
        }
        binding.lookUpParty.showOrGone(isPartyFinanceType)
        binding.linearCostIncome.showOrGone(!isPartyFinanceType)
    }

    /**
     * Passes clicks outside the party search on to the lookup view.
     */
    override fun onPartySearchViewOutSideClick() {
        binding.lookUpParty.outSideClick()
    }

    override fun onPause() {
        super.onPause()
        // Closes the last date picker opened when the dialog pauses.
        datePickerDialog?.dismiss()
    }

}
