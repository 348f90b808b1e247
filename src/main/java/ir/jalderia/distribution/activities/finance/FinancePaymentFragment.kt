/*
 * Shows a form for entering a payout: a total amount split into cash, POS and an optional
 * discount, with a read-only remain field recalculated after every edit. On accept, doSave
 * validates the form and builds a PrepaymentObject with isPayout set. It then may run a party
 * credit check and a blacklist dialog before handing the object to the fragment's
 * ReceiveOrPaymentFinanceVM. The activity-scoped FinanceActivityViewModel provides the finance
 * type and the cost/income heading. The fragment's own view model supplies fund and account lists
 * for the spinners, reports messages, loading and success through LiveData, and runs POS
 * transactions when the selected printer supports them.
 */
package ir.jalderia.distribution.activities.finance

import android.content.ContentValues.TAG
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentFinancePaymentBinding
import ir.jalderia.distribution.design.dialog.SettlementDescDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementAction
import ir.jalderia.distribution.prepayment.PrepaymentObject
import ir.jalderia.distribution.reports.PrintUtils
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.TTextWatcher
import ir.jalderia.distribution.utils.blacklist.BlacklistManager
import ir.jalderia.distribution.utils.credit.PartyCreditCalculator
import ir.jalderia.distribution.utils.credit.SettlementCredit
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import java.util.Date

/**
 * Edits a new payment, or an existing one when a settlement is passed in the arguments. The party
 * comes from saved state, from the settlement being edited, or from onPartySelected.
 */
class FinancePaymentFragment : Fragment() {
    /**
     * Scoped to the activity, so isPartyFinanceType and the cost/income fields read here are the
     * same values the activity's other screens set.
     */
    private lateinit var sharedVM: FinanceActivityViewModel
    /**
     * Inflated in onAttach rather than onCreateView, so the binding already exists when onCreate
     * and onViewCreated run; onCreateView only returns its root.
     */
    lateinit var binding: FragmentFinancePaymentBinding
    /**
     * Gregorian date of the settlement, filled from the edited settlement, from today's Persian
     * date converted, or from the picker.
     */
    private var date: Date? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Re-entry guard: while true, the shared text watcher returns at once, so text changed by code
     * (such as clearing the discount) does not start a nested updateRemain.
     */
    var editing = false
    /**
     * Stays null unless the host context implements OnSuccessListener; the success observer calls
     * it.
     */
    private var listener: OnSuccessListener? = null
    private var selectedParty: Party? = null
    private var settlementToEdit: Settlement? = null
    /**
     * settlementId and action are used only by the credit check: the id builds the temporary
     * Settlement, and action EDIT marks the check as an edit.
     */
    private var settlementId: Long? = null
    private var action: SettlementAction? = null
    /**
     * Scoped to this fragment and created by the factory in onCreate with isReceive = false.
     */
    lateinit var viewModel: ReceiveOrPaymentFinanceVM

    override fun onAttach(context: Context) {
        super.onAttach(context)
        binding = FragmentFinancePaymentBinding.inflate(layoutInflater)
        // TYPE_NULL keeps the soft keyboard away from these two fields: remain is written by
        // updateRemain and the date by the picker.
        binding.remain.inputType = InputType.TYPE_NULL
        binding.paymentDate.inputType = InputType.TYPE_NULL
        if (context is OnSuccessListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the selected party is stored; onViewCreated reads it back under the same key.
        outState.putSerializable("SelectedPartyKey", selectedParty)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hasPayAccess = Settings.hasPayAccess()
        // Without pay access, every view under mainLayout is disabled, but the listeners below are
        // still attached.
        ViewUtils.enableOrDisableViews(hasPayAccess, binding.mainLayout)
        // setUI runs after this and, when editing, overwrites the restored party with the
        // settlement's own party.
        if (savedInstanceState != null) selectedParty =
            savedInstanceState.getSerializable("SelectedPartyKey") as Party?
        setListeners()
        setObservers()
        setUI()
    }

    override fun onPause() {
        super.onPause()
        // handleDatePicker creates a new dialog each time, so dismissing the stored one on pause
        // drops it.
        if (datePickerDialog != null) datePickerDialog!!.dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three arguments come from getInstance and may be null, hence the nullable casts.
        settlementToEdit =
            requireArguments().getSerializable(ARG_PAYMENT_SETTLEMENT_TO_EDIT) as Settlement?
        action = requireArguments().getSerializable(ARG_SETTLEMENT_ACTION) as SettlementAction?
        settlementId = requireArguments().getSerializable(ARG_SETTLEMENT_ID) as Long?
        sharedVM = ViewModelProvider(requireActivity()).get(FinanceActivityViewModel::class.java)
        // A custom factory is needed because the view model takes constructor arguments; any other
        // requested class throws IllegalArgumentException.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ReceiveOrPaymentFinanceVM::class.java))
                    return ReceiveOrPaymentFinanceVM(
                        Sync.CallbackBuilder(onError = { errorMessage ->
                            DistServerConnectionError(
                                requireActivity(),
                                errorMessage
                            )
                        }),
                        isReceive = false
                    ) as T
                throw IllegalArgumentException("Error")
            }
        }
        // With this fragment as owner, an existing instance is reused across recreation and the
        // factory runs only when none exists.
        viewModel = ViewModelProvider(this, viewModelFactory)[ReceiveOrPaymentFinanceVM::class.java]
        settlementToEdit?.also {
            // A null description becomes an empty string.
            viewModel.settlementDesc = it.description ?: ""
        }
    }

    private fun setUI() {
        val persianCalendar = PersianCalendar()
        val sp = GlobalClass.sharedpreferences
        // The key is built from the class name, so the print checkbox choice persists for this
        // screen between sessions.
        val spKey = FinancePaymentFragment::class.java.name + ".doPrintPayment"
        val lastSelectedSelected = sp.getBoolean(spKey, false)
        with(binding.printCountLayout) {
            printReceipt.setText(R.string.print_report_count)
            printReceipt.isChecked = lastSelectedSelected
            // Each toggle is written to shared preferences immediately, so the next opening starts
            // with the last choice.
            printReceipt.setOnCheckedChangeListener { _, isChecked ->
                val editor = GlobalClass.sharedpreferences.edit().putBoolean(spKey, isChecked)
                editor.apply()
                editor.apply()
            }
        }
        // Edit mode: fields are filled from the settlement. Because the watcher is already
        // attached, remain is recalculated from these values.
        if (settlementToEdit != null) {
            date = settlementToEdit!!.issuedate
            binding.paymentAmount.setText(settlementToEdit!!.amount)
            binding.paymentDiscountAmount.setText(settlementToEdit!!.discount)
            binding.paymentInCash.setText(settlementToEdit!!.cachvalue)
            binding.paymentInPOS.setText(settlementToEdit!!.electronicvalue)
            selectedParty = settlementToEdit!!.party
        } else {
            // New payment: defaults to today. persianMonth is zero-based, so a month index of 0
            // becomes month 1 in PersianDateModel.
            date = PersianDateConverter().toGregorianDate(
                PersianDateModel(
                    persianCalendar.persianYear,
                    persianCalendar.persianMonth + 1,
                    persianCalendar.persianDay
                )
            )
        }
        binding.paymentDate.setText(DateUtils.getPersianSmartDate(date))
        // POS setup runs last, after the amount fields are filled.
        setupPOS()
    }

    private fun setObservers() {
        viewModel.run {
            messages.observe(viewLifecycleOwner) { Messages.showMessage(binding.root, it) }
            // Each success value is passed to the host's onSuccess.
            success.observe(viewLifecycleOwner) { listener!!.onSuccess(it) }
            loading.observe(viewLifecycleOwner) { UIUtils.setVisibleOrGone(binding.progressBar, it) }
            // The error dialog is tagged with the error code, which is also passed as its code
            // argument.
            showErrorDialog.observe(viewLifecycleOwner) { error ->
                val message = error.getNotSentCustomerErrorMessage(requireContext())
                DialogBaseError.getInstance(
                    error.errorCode,
                    message
                ).show(
                    requireActivity().supportFragmentManager, error.errorCode
                )
            }
            // The spinners are rebuilt whenever the view model emits a new fund or account list.
            fundList.observe(viewLifecycleOwner) { setFundSpinner(it) }
            accountList.observe(viewLifecycleOwner) { setAccountSpinner(it) }
        }
        // Collects the finance type from the shared view model only while resumed. For the
        // non-party type the discount is cleared, and updateRemain is called once directly with
        // editing set, so the watcher does not run it a second time.
        lifecycleScope.launchWhenResumed {
            sharedVM.isPartyFinanceType.collect {
                if (!it) {
                    editing = true
                    binding.paymentDiscountAmount.text?.clear()
                    updateRemain()
                    editing = false
                }
                // The discount section is visible only for the party finance type.
                binding.discountContainer.showOrGone(it)
            }
        }
    }

    /**
     * Three cases: an empty list hides the whole cash input; one fund hides the chooser and
     * selects that fund; two or more show a spinner.
     */
    private fun setFundSpinner(list: List<Account>) {
        if (list.isEmpty()) {
            binding.layoutPaymentInCash.visibility = View.GONE
        } else if (list.size == 1) {
            binding.layFunds.visibility = View.GONE
            viewModel.onFundSarfaslCodeChanged(list[0])
        } else {
            val adapter = NewSpinnerAdapter(requireContext(), list) { it.sarfaslName }
            binding.spFunds.adapter = adapter
            binding.spFunds.setOnItemSelectedIfOnChangeListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    adapter.setItemSelection(position)
                    viewModel.onFundSarfaslCodeChanged(list[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

            // When editing, the settlement's fund heading code picks the initial row; otherwise
            // the first row is used. The view model is told directly as well as through the
            // listener.
            val fundIndex =
                if (settlementToEdit?.fundSarfasl != null)
                    viewModel.fundIndexByHeadingCode(settlementToEdit!!.fundSarfasl)
                else 0

            binding.spFunds.setSelection(fundIndex)
            viewModel.onFundSarfaslCodeChanged(list[fundIndex])
        }
    }

    /**
     * Same three-way pattern as setFundSpinner, applied to the POS accounts and the POS input.
     */
    private fun setAccountSpinner(list: List<Account>) {
        if (list.isEmpty()) {
            binding.layoutPaymentInPOS.visibility = View.GONE
        } else if (list.size == 1) {
            binding.layAccounts.visibility = View.GONE
            viewModel.onAccountSarfaslCodeChanged(list[0])
        } else {
            val adapter = NewSpinnerAdapter(requireContext(), list) { item -> item.sarfaslName }
            binding.spAccounts.adapter = adapter

            binding.spAccounts.setOnItemSelectedIfOnChangeListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    adapter.setItemSelection(position)
                    viewModel.onAccountSarfaslCodeChanged(list[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })

            // The starting account is chosen in order: the edited settlement's account heading,
            // then the last POS heading code saved in preferences (an empty string counts as
            // none), then the first row.
            val coding =
                if (settlementToEdit?.accountSarfasl != null) settlementToEdit!!.accountSarfasl
                else {
                    val lastSelectedPOSSarfaslCode =
                        GlobalClass.sharedpreferences.getString(
                            Constant.LAST_SELECTED_POS_SARFASL_CODE,
                            ""
                        )
                    if (!lastSelectedPOSSarfaslCode.isNullOrEmpty()) lastSelectedPOSSarfaslCode
                    else null
                }

            val accountIndex =
                if (coding != null) viewModel.accountIndexByHeadingCode(coding)
                else 0

            binding.spAccounts.setSelection(accountIndex)
            viewModel.onAccountSarfaslCodeChanged(list[accountIndex])
        }
    }

    // 0: amount left for cash after POS and discount, 1: amount left for POS after cash and discount
    private fun calcOnDoubleTap(whichEdtClicked: Int): Double {
        var res = 0.0
        // Example: amount 1000, POS 300, discount 50 gives 650 for cash (index 0). Any index other
        // than 0 or 1 returns 0.0.
        when (whichEdtClicked) {
            0 -> {
                res = binding.paymentAmount.doubleValue
                res -= binding.paymentInPOS.doubleValue
                res -= binding.paymentDiscountAmount.doubleValue
            }

            1 -> {
                res = binding.paymentAmount.doubleValue
                res -= binding.paymentInCash.doubleValue
                res -= binding.paymentDiscountAmount.doubleValue
            }
        }
        return res
    }

    private fun setListeners() {

        binding.run {
            // The dialog opens with the current description, and its result replaces
            // viewModel.settlementDesc.
            btnPaymentAddDesc.setOnClickListener {
                SettlementDescDialog.getInstance(
                    viewModel.settlementDesc
                ) {
                    viewModel.settlementDesc = it
                }.show(requireActivity().supportFragmentManager, "DESC_DIALOG")
            }

            btnAcceptPayment.setOnClickListener {
                // Repeated taps detected by the view model are ignored, so one save does not start
                // twice.
                if (viewModel.isDoubleClicked()) return@setOnClickListener
                doSave()
            }

            // One watcher serves all four amount fields, so any change to them recalculates
            // remain.
            val persianPriceTextWatcher: TTextWatcher = object : TTextWatcher {
                override fun afterTextChanged(editableFromText: Editable) {
                    if (editing) {
                        return
                    }
                    editing = true
                    updateRemain()
                    editing = false
                }
            }

            paymentAmount.addTextChangedListener(persianPriceTextWatcher)
            paymentInCash.addTextChangedListener(persianPriceTextWatcher)
            paymentInPOS.addTextChangedListener(persianPriceTextWatcher)
            paymentDiscountAmount.addTextChangedListener(persianPriceTextWatcher)

            // Returning false lets the normal touch handling continue after the cursor move is
            // scheduled.
            paymentAmount.setOnTouchListener { v, _ ->
                setEditTextSelection(v as EditText)
                false
            }

            // Works as a toggle: an empty or zero cash field is filled with what remains after POS
            // and discount, and a non-zero value is reset to 0. Example: amount 1000, POS 400,
            // discount 0 fills 600; tapping again sets 0.
            btnEnterPaymentInCash.setOnClickListener {
                paymentInCash.setText(
                    if (paymentInCash.doubleValue == 0.0) calcOnDoubleTap(
                        0
                    ) else 0.0
                )
            }

            // Same toggle for POS, using index 1, so POS receives the amount minus cash and
            // discount.
            btnEnterPaymentInPOS.setOnClickListener {
                paymentInPOS.setText(
                    if (paymentInPOS.doubleValue == 0.0) calcOnDoubleTap(
                        1
                    ) else 0.0
                )
            }

            btnCalcPaymentDiscountValue.setOnClickListener {
                // The discount calculator receives the current total, and its result is written
                // into the discount field.
                CalcValueOfDiscountDialog.newInstance(getTotalAmount()) {
                    paymentDiscountAmount.setText(it)
                }.show(requireActivity().supportFragmentManager, "CalcValueOfDiscountDialog")
            }

            paymentDate.setOnClickListener { handleDatePicker() }

            // The print count field is changed by PrintUtils; buildPrepaymentObject later reads it
            // as a whole number.
            printCountLayout.btnAddAttrAmount.setOnClickListener {
                PrintUtils.addAmount(printCountLayout.txtPrintCount)
            }

            printCountLayout.btnReduceAttrAmount.setOnClickListener {
                PrintUtils.reduceAmount(printCountLayout.txtPrintCount)
            }


        }
    }

    private fun setEditTextSelection(editText: EditText) {
        // Runs only when the field is not yet focused; the cursor move is posted so it happens
        // after the current touch event has been handled.
        if (!editText.isFocused) {
            editText.post { editText.setSelection(editText.text?.length ?: 0) }
        }
    }

    /**
     * Save order: validation, then object building (which stops on negative cash or POS), then the
     * credit check (only when a party is set), then the blacklist check (only for the party
     * finance type). When a check returns true, its dialog flow takes over and can finish through
     * finalizeSave itself.
     */
    private fun doSave() {
        if (checkForErrors()) return

        val res = buildPrepaymentObject() ?: return
        if (selectedParty != null) {
            val partyCreditCalculator = buildCreditCalculator(res)
            if (partyCreditCalculator.handledCredit()) return
        }

        if (sharedVM.isPartyFinanceType.value == true) {
            if (handledBlacklistByDialog { finalizeSave(res) }) return
        }

        finalizeSave(res)
    }

    /**
     * Cash and POS must be non-negative, while the discount is not range-checked here. maxValue is
     * the total amount, and persistedSettlementId is set only when editing.
     */
    private fun buildPrepaymentObject(): PrepaymentObject? {
        val prepaymentObject = PrepaymentObject()
        val cashValue = binding.paymentInCash.doubleValue
        if (cashValue < 0) {
            Messages.showMessage(binding.root, R.string.str_warning_cash_amount)
            return null
        }
        prepaymentObject.cashValue = cashValue
        val electronicAmout = binding.paymentInPOS.doubleValue
        if (electronicAmout < 0) {
            Messages.showMessage(binding.root, R.string.str_warning_electronic_amount)
            return null
        }
        prepaymentObject.electronicDepositValue = electronicAmout
        prepaymentObject.discountValue = binding.paymentDiscountAmount.doubleValue
        prepaymentObject.maxValue = getTotalAmount()
        prepaymentObject.party = selectedParty
        prepaymentObject.receiptPrintEnabled = binding.printCountLayout.printReceipt.isChecked
        // The print count is read as a double and truncated, so a value of 2.0 becomes 2.
        prepaymentObject.printCount = binding.printCountLayout.txtPrintCount.doubleValue.toInt()
        prepaymentObject.isPayout = true
        if (settlementToEdit != null) prepaymentObject.persistedSettlementId = settlementToEdit!!.id
        prepaymentObject.settlementDate = date
        prepaymentObject.settlementCode = viewModel.settlementCode
        prepaymentObject.isPartyFinanceType = sharedVM.isPartyFinanceType.value
        prepaymentObject.costIncomeHeading = sharedVM.costIncomeHeading
        prepaymentObject.costIncome = sharedVM.costIncome
        return prepaymentObject
    }

    /**
     * Builds a temporary Settlement from settlementId (which may be null), the total and the
     * discount. If the credit check ends successfully, onEnd saves the prepared object.
     */
    private fun buildCreditCalculator(res: PrepaymentObject): PartyCreditCalculator {
        val s = Settlement(settlementId)
        s.amount = res.maxValue
        s.discount = res.discountValue
        s.party = selectedParty
        return SettlementCredit(s, action == SettlementAction.EDIT,
            object : PartyCreditCalculator.FinalProcess {
                override fun onEnd() {
                    finalizeSave(res)
                }

                override fun openCreditDialog(dialog: AppCompatDialogFragment) {
                    dialog.show(requireActivity().supportFragmentManager, "financeCredit")
                }
            })
    }

    private fun handledBlacklistByDialog(onContinue: View.OnClickListener): Boolean {
        // selectedParty is non-null here: doSave calls this only for the party finance type, and
        // checkForErrors has already stopped that case when no party is selected.
        return BlacklistManager(requireActivity(), selectedParty!!, onContinue)
            .handledBlacklistByDialog()
    }

    private fun finalizeSave(res: PrepaymentObject) {
        // Exceptions thrown by onSave are only logged and not shown to the user.
        try {
            viewModel.onSave(res)
        } catch (e: Exception) {
            Log.e(TAG, "finalizeSave: ", e)
        }
    }

    /**
     * Returns true when saving must stop. The party finance type needs a party; any other type,
     * including a null value, needs a cost/income heading; in both cases the amount field must
     * pass checkRequired.
     */
    private fun checkForErrors(): Boolean {
        if (sharedVM.isPartyFinanceType.value == true && selectedParty == null) {
            Messages.showMessage(binding.root, getString(R.string.errorPartyNotSelectedFinance))
            return true
        } else if (sharedVM.isPartyFinanceType.value != true) {
            if (sharedVM.costIncomeHeading == null) {
                Messages.showMessage(binding.root, getString(R.string.errorNoCostIncomeSelected))
                return true
            }
        }
        return !binding.paymentAmount.checkRequired()
    }

    private fun setupPOS() {
        val edtPaymentInPOS = binding.paymentInPOS
        // Without a POS-capable printer, the POS drawable is removed so there is nothing to tap.
        // Otherwise the POS is created and the right-hand icon starts a transaction.
        if (viewModel.getIfSelectedPrinterSupportPOS().not()) {
            edtPaymentInPOS.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            viewModel.makePos(requireActivity(), this)
            val drawable = ResourcesCompat.getDrawable(
                edtPaymentInPOS.resources, R.drawable.ic_pos, null
            )
            edtPaymentInPOS.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            edtPaymentInPOS.setDrawableClickListener { onDrawableClick(it) }
        }
    }

    private fun onDrawableClick(target: DrawablePosition) {
        // Only the right drawable reacts, and only when posHasErrors passes. The transaction is
        // posted to the main looper, so it starts after the click handler returns.
        if (target == DrawablePosition.RIGHT && !posHasErrors()) {
            Handler(Looper.getMainLooper()).post { doTransaction() }
        }
    }

    private fun doTransaction() {
        try {
            // Any exception from starting the transaction is shown as a POS connection error.
            viewModel.beginPOSTransaction(binding.paymentInPOS.doubleValue)
        } catch (e: Exception) {
            Messages.showMessage(binding.root, R.string.posConnectionError)
        }
    }

    fun showPosResultDialog() {
        // Only asks the view model to close the POS.
        viewModel.closePos()
    }


    /**
     * An empty remain field is reported with the more-or-less-than-total message. Otherwise the
     * POS amount must be present and at least 1000: for example, 999 is rejected and 1000
     * accepted.
     */
    private fun posHasErrors(): Boolean {
        if (binding.remain.text.toString().trim().isEmpty()) {
            val payMoreThan =
                getString(
                    R.string.errorPaymentMoreOrLessThanTotalAmount,
                    getString(R.string.financePaying),
                    getString(R.string.txtMore)
                )
            Messages.showMessage(binding.root, payMoreThan)
            return true
        } else if (binding.paymentInPOS.textNullSafe.length == 0 || binding.paymentInPOS.doubleValue < 1000) {
            Messages.showMessage(binding.root, R.string.wrongPrice)
            return true
        }
        return false
    }


    private fun handleDatePicker() {
        // The picker always opens on today's date, not on the date chosen before. The chosen month
        // is zero-based and gets +1 before conversion.
        val persianCalendar = PersianCalendar()
        val onDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                date = PersianDateConverter().toGregorianDate(
                    PersianDateModel(year, month + 1, day)

                )
                binding.paymentDate.setText(DateUtils.getPersianSmartDate(date))
            }
        datePickerDialog = DatePickerDialog.newInstance(
            persianCalendar.persianYear,
            persianCalendar.persianMonth,
            persianCalendar.persianDay, ProjectType.DISTRIBUTION, onDateSetListener
        )
        // The dialog is kept in datePickerDialog so onPause can dismiss it.
        datePickerDialog?.show(requireActivity().supportFragmentManager, "DATE_PICKER")
    }

    /**
     * remain = total − (cash + POS + discount), with empty fields skipped. Example: total 1000,
     * cash 600, POS empty, discount 50 gives 350. Overpaying makes remain negative, and a negative
     * total leaves the field unchanged.
     */
    fun updateRemain() {
        val totalAmount = getTotalAmount()
        if (totalAmount < 0) return
        var addedValue = 0.0
        if (binding.paymentInCash.textNullSafe.length > 0) addedValue += binding.paymentInCash.doubleValue
        if (binding.paymentInPOS.textNullSafe.length > 0) addedValue += binding.paymentInPOS.doubleValue
        if (binding.paymentDiscountAmount.textNullSafe.length > 0) addedValue += binding.paymentDiscountAmount.doubleValue
        binding.remain.setText(totalAmount - addedValue)
    }

    private fun getTotalAmount(): Double {
        // An empty amount field counts as 0.0.
        return if (binding.paymentAmount.textNullSafe.length > 0) binding.paymentAmount.doubleValue else 0.0
    }

    fun onPartySelected(entity: Party?) {
        // Called from outside the fragment; the party is only written to the bundle later, in
        // onSaveInstanceState.
        this.selectedParty = entity
    }

    override fun onStop() {
        // The POS is closed on stop only when viewModel.isPosSZZT() returns true.
        if (viewModel.isPosSZZT()) viewModel.closePos()
        super.onStop()
    }

    companion object {
        private const val ARG_PAYMENT_SETTLEMENT_TO_EDIT = "ARG_PAYMENT_SETTLEMENT_TO_EDIT"
        private const val ARG_SETTLEMENT_ACTION = "ARG_SETTLEMENT_ACTION"
        private const val ARG_SETTLEMENT_ID = "ARG_SETTLEMENT_ID"
        /**
         * Every argument may be null; a null settlement opens the form for a new payment.
         */
        fun getInstance(
            settlement: Settlement?,
            action: SettlementAction?,
            settlementId: Long?
        ): FinancePaymentFragment {
            val fragment = FinancePaymentFragment()
            val args = Bundle()
            args.putSerializable(ARG_PAYMENT_SETTLEMENT_TO_EDIT, settlement)
            args.putSerializable(ARG_SETTLEMENT_ACTION, action)
            args.putSerializable(ARG_SETTLEMENT_ID, settlementId)
            fragment.arguments = args
            return fragment
        }
    }
}
