/*
 * Collects one receipt, splitting the received amount into cash, card-terminal (POS), cheque and
 * discount parts, and saves it through the view model as a PrepaymentObject. The fragment's
 * arguments are read in onCreate. onViewCreated then wires the text watcher, the observers and the
 * initial field values in that order. Every edit to the five amount fields runs updateRemain,
 * which keeps the read-only remain field at the received amount minus the sum of the parts. Saving
 * goes doSave, then hasErrors, then buildPrepaymentObject, then an optional blacklist dialog, then
 * finalizeSave and viewModel.onSave; the view model's success value is passed on to the host
 * activity.
 */
package ir.jalderia.distribution.activities.finance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.cheques.ChequesListActivity
import ir.jalderia.distribution.databinding.FragmentFinanceReceiveBinding
import ir.jalderia.distribution.design.dialog.SettlementDescDialog
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementAction
import ir.jalderia.distribution.prepayment.PrepaymentObject
import ir.jalderia.distribution.reports.PrintUtils
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.TTextWatcher
import ir.jalderia.distribution.utils.blacklist.BlacklistManager
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.DialogBaseError
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.util.Date

/**
 * Also implements the guide callbacks that record which showcase guides the user chose to skip.
 */
class FinanceReceiveFragment : Fragment(), GuideMaterialShowcase {

    /**
     * Inflated in onAttach rather than onCreateView, so onCreate can already enable or disable
     * views; onCreateView only returns its root.
     */
    lateinit var binding: FragmentFinanceReceiveBinding

    /**
     * Created in onCreate through a custom factory and scoped to this fragment.
     */
    internal lateinit var viewModel: ReceiveOrPaymentFinanceVM
    /**
     * Obtained from the host activity, so it is the same instance any other component asking the
     * activity's provider gets; it supplies isPartyFinanceType and the cost/income heading.
     */
    private lateinit var sharedVM: FinanceActivityViewModel

    private lateinit var openChequesActivity: ActivityResultLauncher<Intent>
    /**
     * Set either from the cheque screen's result or from the settlement being edited, and passed
     * to onSave.
     */
    private var cheques: List<Cheque>? = null
    /**
     * Cheque total returned by the cheque screen; passed to onSave alongside the list.
     */
    private var sumOfAmounts: Double = 0.0
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * -1 is the getInstance default when no invoice is given.
     */
    private var invoiceId: Long = -1L
    private var typeChar: String? = null
    private var settlementToEdit: Settlement? = null
    /**
     * When positive, it prefills the received amount and is an upper bound for it in
     * buildPrepaymentObject; 0 disables both.
     */
    private var remainPrice = 0.0
    /**
     * Gregorian settlement date, set to today or to the edited settlement's date, and replaced by
     * the date picker.
     */
    private var date: Date? = null
    private var selectedParty: Party? = null
    private var settlementAction: SettlementAction? = null
    /**
     * While true, the shared text watcher ignores changes. Code that edits watched fields and then
     * calls updateRemain itself sets it, so the watcher does not recompute the remain a second
     * time.
     */
    internal var editing = false
    /**
     * The success observer dereferences this with !!, so the host activity is expected to
     * implement OnSuccessListener.
     */
    private var listener: OnSuccessListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        binding = FragmentFinanceReceiveBinding.inflate(layoutInflater)
        // TYPE_NULL keeps the soft keyboard from opening on these three fields; their text is only
        // set by code (remain, cheque result, date picker).
        binding.remain.inputType = InputType.TYPE_NULL
        binding.receiveCheque.inputType = InputType.TYPE_NULL
        binding.receiveDate.inputType = InputType.TYPE_NULL
        if (context is OnSuccessListener)
            listener = context
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the selected party is saved here; onViewCreated reads it back under the same key.
        outState.putSerializable("SelectedPartyKey", selectedParty)
    }

    override fun onPause() {
        super.onPause()
        // Dismisses an open date picker when the fragment leaves the foreground.
        datePickerDialog?.dismiss()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Disables every view under the main layout when the user has no receipt access; this
        // works here only because the binding already exists.
        ViewUtils.enableOrDisableViews(Settings.hasReceiptAccess(), binding.mainLayout)

        // A non-null settlement switches the whole screen into edit mode.
        settlementToEdit = requireArguments().getSerializable(ARG_RECEIVE_SETTLEMENT_TO_EDIT) as Settlement?
        remainPrice = requireArguments().getDouble(REMAIN_PRICE)
        invoiceId = requireArguments().getLong(INVOICE_ID)
        typeChar = requireArguments().getString(TYPE_CHAR)
        settlementAction = requireArguments().getSerializable(EXTRA_SETTLEMENT_ACTION) as SettlementAction?

        sharedVM = ViewModelProvider(requireActivity()).get(FinanceActivityViewModel::class.java)

        // A factory is needed because the view model takes constructor arguments; server errors
        // from its sync callback open DistServerConnectionError on the activity. Any other
        // requested class throws.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(ReceiveOrPaymentFinanceVM::class.java)) {
                    return ReceiveOrPaymentFinanceVM(
                        Sync.CallbackBuilder(onError = {

                            DistServerConnectionError(requireActivity(), it)


                        }), true) as T

                } else {
                    throw IllegalArgumentException("Error")
                }
            }
        }
        viewModel = ViewModelProvider(this, factory).get(ReceiveOrPaymentFinanceVM::class.java)
        // In edit mode, seeds the description that the description dialog opens with; a null
        // description becomes empty.
        settlementToEdit?.let {
            viewModel.settlementDesc = it.description.orEmpty()
        }
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started.
        openChequesActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onNewChequesResult(it)
        }
    }

    /**
     * Acts only on RESULT_OK with data. A missing list becomes an empty list and a missing sum
     * becomes 0.0. Setting the cheque field fires the text watcher, so the remain updates.
     */
    private fun onNewChequesResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {

            cheques = data.getSerializableExtra("RESULT_ALL_CHEQUES") as List<Cheque>? ?: ArrayList()
            sumOfAmounts = data.getDoubleExtra("RESULT_AMOUNT_SUM", 0.0)
            binding.receiveCheque.setText(sumOfAmounts)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the party after recreation; in edit mode setUI then replaces it with the
        // settlement's party.
        if (savedInstanceState != null) {
            selectedParty = savedInstanceState.getSerializable("SelectedPartyKey") as Party?
        }

        // The watcher is registered before setUI fills the fields, so those setText calls already
        // compute the remain shown on open.
        setListeners()
        setObservers()
        setUI()

        displayGuide()
    }

    /**
     * Shows the cheque-button guide unless a skip flag is set; the first two flags are written by
     * showcase and showcasePageGuides below.
     */
    private fun displayGuide() {
        if (!GlobalClass.sharedpreferences.getBoolean("skipAllDistributionGuides", false) && !GlobalClass.sharedpreferences.getBoolean("skipPageFinanceRFDistributionGuides", false) && !GlobalClass.sharedpreferences.getBoolean("skipPageFinanceRFDistributionGuidesNo", false)) {
            val showcaseBuilder = MaterialShowcaseView.Builder(activity)
            showcaseBuilder.setTarget(binding.imgReceiveNewCheque)
                .setTitleText(R.string.str_invoice_title_guide9)
                .setContentText(R.string.str_invoice_guide9)
                .setSkipPageGuidesText("بستن راهنما")
                .setSkipText("غیر فعالسازی راهنماها")
                .withRectangleShape()
                .singleUse("5")
                .setMaskColour(ContextCompat.getColor(requireActivity(), R.color.background_color_guides_))
                .setListener(object : IShowcaseListener {
                    // No action is taken when the guide appears or is dismissed.
                    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {}
                    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {}
                }).show().setGuide(this)
        }
    }

    private fun setUI() {
        binding.printCountLayout.printReceipt.setText(R.string.print_report_count)
        val persianCalendar = PersianCalendar()
        // The print checkbox state is kept in shared preferences under a key built from the class
        // name, so it carries over to the next receipt.
        binding.printCountLayout.printReceipt.isChecked = GlobalClass.sharedpreferences.getBoolean(
            FinanceReceiveFragment::class.java.name + ".doPrintReceive", false)

        binding.printCountLayout.printReceipt.setOnCheckedChangeListener { _: View?, checked: Boolean ->
            GlobalClass.sharedpreferences.edit().apply {
                putBoolean(
                    FinanceReceiveFragment::class.java.name + ".doPrintReceive", checked
                )
                apply()
            }.apply()
        }
        // Each setText below fires the watcher, so the remain reflects the edited settlement's
        // cash, POS, cheque and discount values.
        if (settlementToEdit != null) { // edit mode
            date = settlementToEdit!!.issuedate
            binding.moneyAmountReceived.setText(settlementToEdit!!.amount.toDouble())
            binding.receiptDiscountAmount.setText(settlementToEdit!!.discount.toDouble())
            binding.receiveCash.setText(settlementToEdit!!.cachvalue.toDouble())
            binding.receivePOS.setText(settlementToEdit!!.electronicvalue.toDouble())
            binding.receiveCheque.setText(settlementToEdit!!.chequeSumValue)
            cheques = settlementToEdit!!.chequeList
            selectedParty = settlementToEdit!!.party
        } else {
            // Today's Persian date is converted to Gregorian; the month is shifted by one, as it
            // also is for the picker's result.
            date = PersianDateConverter().toGregorianDate(
                PersianDateModel(persianCalendar.persianYear, persianCalendar.persianMonth + 1, persianCalendar.persianDay)
            )
            // For example, a remainPrice of 250000 prefills the received amount with "250000.0".
            if (remainPrice > 0) binding.moneyAmountReceived.setText(remainPrice.toString())
        }

        binding.receiveDate.setText(DateUtils.getPersianSmartDate(date))
        val action: SettlementAction? = SettlementAction.FACTURE_SETTLEMENT

        // Runs last, after the fields are filled, to decide whether the POS field gets its
        // terminal icon.
        setupPOS()
    }

    private fun setObservers() {
        // All LiveData observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.messages.observe(viewLifecycleOwner, Observer { message: String ->
            Messages.showMessage(binding.root, message)
        })

        viewModel.success.observe(viewLifecycleOwner, Observer { isSuccess: Boolean ->
            listener!!.onSuccess(isSuccess)
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer { loading: Boolean ->
            UIUtils.setVisibleOrGone(binding.progressBar, loading)
        })

        // The error dialog is shown with the error code as its fragment tag.
        viewModel.showErrorDialog.observe(viewLifecycleOwner, Observer { msg: SyncError ->
            DialogBaseError
                .getInstance(msg.errorCode, msg.getNotSentCustomerErrorMessage(requireContext()))
                .show(requireActivity().supportFragmentManager, msg.errorCode)
        })


        // Each fund or account list emission rebuilds the matching spinner.
        viewModel.fundList.observe(viewLifecycleOwner, Observer { funds: List<Account> ->
            setFundSpinner(funds)
        })
        viewModel.accountList.observe(viewLifecycleOwner, Observer { accounts: List<Account> ->
            setAccountSpinner(accounts)
        })

        // Collects only while the fragment is resumed. For a non-party type, the discount is
        // cleared under the editing guard and the remain is recomputed once. The discount section
        // is visible only for the party type.
        lifecycleScope.launchWhenResumed {
            sharedVM.isPartyFinanceType.collect {
                if (!it) {
                    editing = true

                    binding.receiptDiscountAmount.text?.clear()
                    updateRemain()
                    editing = false

                }
                binding.discountContainer.showOrGone(it)
            }
        }
    }

    /**
     * With no funds, the whole cash section is hidden. With one fund, the chooser is hidden and
     * that fund is reported directly. Otherwise a spinner is built.
     */
    private fun setFundSpinner(funds: List<Account>) {

        if (funds.isEmpty()) {
            binding.layoutReceiveCash.visibility = View.GONE
            return
        }

        if (funds.size == 1) {
            binding.layFunds.visibility = View.GONE
            viewModel.onFundSarfaslCodeChanged(funds[0])
            return
        }

        val adapter = NewSpinnerAdapter(requireContext(), funds) { it.sarfaslName }

        binding.spFunds.adapter = adapter
        binding.spFunds.setOnItemSelectedIfOnChangeListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adapter.setItemSelection(position)

                viewModel.onFundSarfaslCodeChanged(funds[position])

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })


        // In edit mode, the spinner starts on the settlement's fund heading if it has one;
        // otherwise it starts on the first fund.
        val index: Int = if (settlementToEdit != null) {
            val fundSarfasl = settlementToEdit!!.getFundSarfasl()
            if (fundSarfasl != null) viewModel.fundIndexByHeadingCode(fundSarfasl) else 0
        } else 0

        // The chosen fund is also reported directly, besides any selection event.
        binding.spFunds.setSelection(index)
        viewModel.onFundSarfaslCodeChanged(funds[index])
    }

    /**
     * Same layout as setFundSpinner, but for POS accounts; with no accounts, the POS section is
     * hidden.
     */
    private fun setAccountSpinner(accounts: List<Account>) {
        if (accounts.isEmpty()) {
            binding.layoutReceivePOS.visibility = View.GONE
            return
        }
        if (accounts.size == 1) {
            binding.layAccounts.visibility = View.GONE

            viewModel.onAccountSarfaslCodeChanged(accounts[0])
            return
        }
        val adapter = NewSpinnerAdapter(requireContext(), accounts) { it.sarfaslName }
        binding.spAccounts.adapter = adapter
        binding.spAccounts.setOnItemSelectedIfOnChangeListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                adapter.setItemSelection(position)
                viewModel.onAccountSarfaslCodeChanged(accounts[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        // An edited settlement's account wins; otherwise the last POS heading code saved in
        // preferences is used, and if none is saved, the first account.
        val accountSarfasl = settlementToEdit?.accountSarfasl
        val index = if (accountSarfasl != null) {
            viewModel.accountIndexByHeadingCode(accountSarfasl)
        } else { //set last selected pos sarfasl

            val posSarfaslCode = GlobalClass.sharedpreferences.getString(Constant.LAST_SELECTED_POS_SARFASL_CODE, "")
            if (!posSarfaslCode.isNullOrEmpty())
                viewModel.accountIndexByHeadingCode(posSarfaslCode)
            else
                0
        }

        binding.spAccounts.setSelection(index)
        viewModel.onAccountSarfaslCodeChanged(accounts[index])
    }

    /**
     * Returns what is left for cash (0) or POS (1) after the other parts; any other argument gives
     * 0. Example for cash: amount 1,000,000, POS 300,000, discount 50,000 and cheque 200,000 give
     * 450,000. The result goes negative when the other parts exceed the amount.
     */
    private fun calcOnDoubleTap(whichEdtClicked: Int): Double {
        var sum: Double = when (whichEdtClicked) {
            0 -> {
                binding.moneyAmountReceived.doubleValue -
                        binding.receivePOS.doubleValue -
                        binding.receiptDiscountAmount.doubleValue
            }
            1 -> {
                binding.moneyAmountReceived.doubleValue -
                        binding.receiveCash.doubleValue -
                        binding.receiptDiscountAmount.doubleValue
            }
            else -> return 0.0
        }

        // The cheque value is subtracted in both cases.
        sum -= binding.receiveCheque.doubleValue
        return sum
    }

    private fun setListeners() {


        binding.btnReceivedAddDesc.setOnClickListener {
            SettlementDescDialog.getInstance(viewModel.settlementDesc) { desc -> viewModel.settlementDesc = desc }
                .show(requireActivity().supportFragmentManager, "DESC_DIALOG")
        }

        binding.btnAcceptReceive.setOnClickListener {
            // isDoubleClicked filters repeated taps so one press triggers at most one save.
            if (!viewModel.isDoubleClicked()) doSave()
        }

        binding.imgReceiveNewCheque.setOnClickListener { openChequeListActivity() }

        // One watcher instance serves all five amount fields; any change recomputes the remain
        // unless the editing guard is set.
        val myTextWatcher: TextWatcher = object : TTextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (editing) return
                editing = true
                updateRemain()
                editing = false
            }
        }
        binding.moneyAmountReceived.addTextChangedListener(myTextWatcher)
        binding.receiveCash.addTextChangedListener(myTextWatcher)
        binding.receivePOS.addTextChangedListener(myTextWatcher)
        binding.receiveCheque.addTextChangedListener(myTextWatcher)
        binding.receiptDiscountAmount.addTextChangedListener(myTextWatcher)

        // Before the field takes focus, the cursor is moved to the end; post runs this after the
        // touch has placed its own selection. Returning false lets normal touch handling continue.
        binding.moneyAmountReceived.setOnTouchListener { view, _ ->
            setEditTextSelection(view as EditText)
            false
        }

        // Toggles the field: when cash is zero, it is filled with the remainder from
        // calcOnDoubleTap; otherwise it is reset to 0.
        binding.btnEnterReceiveCash.setOnClickListener {
            binding.receiveCash.setText(if (binding.receiveCash.doubleValue == 0.0) calcOnDoubleTap(0) else 0.0)
        }

        binding.btnEnterReceivePos.setOnClickListener {
            binding.receivePOS.setText(if (binding.receivePOS.doubleValue == 0.0) calcOnDoubleTap(1) else 0.0)
        }


        // The discount dialog receives the current received amount, and its result is written into
        // the discount field.
        binding.btnCalcReceiptDiscountValue.setOnClickListener {
            CalcValueOfDiscountDialog.newInstance(totalAmount) { amount: Double ->
                binding.receiptDiscountAmount.setText(amount)
            }
                .show(requireActivity().supportFragmentManager, "CalcValueOfDiscountDialog")
        }

        binding.receiveDate.setOnClickListener { handleDatePicker() }

        // The print count buttons change the count text that buildPrepaymentObject reads.
        binding.printCountLayout.btnAddAttrAmount.setOnClickListener {
            PrintUtils.addAmount(binding.printCountLayout.txtPrintCount);
        }
        binding.printCountLayout.btnReduceAttrAmount.setOnClickListener {
            PrintUtils.reduceAmount(binding.printCountLayout.txtPrintCount);
        }
    }

    private fun setEditTextSelection(editText: EditText) {
        if (!editText.isFocused) editText.post { editText.setSelection(editText.text?.length ?: 0) }
    }

    /**
     * Opens only when the received amount passes checkRequired. It passes the current cheques and
     * the settlement id in edit mode, or -1 otherwise.
     */
    private fun openChequeListActivity() {
        if (binding.moneyAmountReceived.checkRequired()) {
            var editId = -1L
            if (settlementToEdit != null) editId = settlementToEdit!!.id

            openChequesActivity.launch(
                ChequesListActivity.getIntent(
                    requireContext(),
                    binding.moneyAmountReceived.doubleValue,
                    getAvailableChequesSumAmount(cheques),
                    cheques,
                    editId,
                    -1,
                    false
                )
            )
        }
    }

    /**
     * Sum of the current cheques plus the remain. Example: cheques of 200,000 and 100,000 with a
     * remain of 50,000 give 350,000, the amount the cheques may total.
     */
    private fun getAvailableChequesSumAmount(chequeList: List<Cheque>?): Double {
        var sum = 0.0
        if (!chequeList.isNullOrEmpty()) {
            for (cheque in chequeList) {
                sum += cheque.amount
            }
        }
        return sum + binding.remain.doubleValue
    }


    /**
     * Without a POS-capable printer, the icon is removed. Otherwise the POS is prepared and a tap
     * on the right-hand icon starts a transaction.
     */
    private fun setupPOS() {
        val receivePOS = binding.receivePOS
        if (!viewModel.getIfSelectedPrinterSupportPOS()) {
            receivePOS.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            viewModel.makePos(requireActivity(),this)
            receivePOS.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ResourcesCompat.getDrawable(
                    receivePOS.resources, R.drawable.ic_pos, null
                ), null
            )
            receivePOS.setDrawableClickListener { drawablePosition: DrawablePosition -> onPosClick(drawablePosition) }
        }
    }

    /**
     * Only the right-hand drawable counts. The transaction is posted to the main looper so it runs
     * after the current click is handled.
     */
    private fun onPosClick(drawablePosition: DrawablePosition) {
        if (drawablePosition == DrawablePosition.RIGHT && !posHasErrors()) Handler(Looper.getMainLooper()).post { doTransaction() }
    }

    /**
     * Blocks the transaction when the remain is empty, or when the POS amount is empty or under
     * 1000 (900 is rejected, 1000 passes).
     */
    private fun posHasErrors(): Boolean {
        if (binding.remain.text.toString().trim().isEmpty()) {
            val txtMore = getString(R.string.txtMore)
            Messages.showMessage(
                binding.root, getString(
                    R.string.errorPaymentMoreOrLessThanTotalAmount,
                    getString(R.string.financeReceiving),
                    txtMore
                )
            )
            return true
        } else if (binding.receivePOS.textNullSafe.isEmpty() || binding.receivePOS.doubleValue < 1000) {
            Messages.showMessage(binding.root, R.string.wrongPrice)
            return true
        }
        return false
    }

    /**
     * Any exception from starting the transaction is shown as a POS connection error instead of
     * propagating.
     */
    private fun doTransaction() {
        try {
            viewModel.beginPOSTransaction(binding.receivePOS.doubleValue)
        } catch (ex: Exception) {
            Messages.showMessage(binding.root, R.string.posConnectionError)
            Log.v("TAG1", "errorrrrrr: $ex")
        }
    }

    /**
     * Only closes the POS through the view model.
     */
    fun showPosResultDialog() {
        viewModel.closePos()
    }

    /**
     * The picker always opens on today's date, not on the current settlement date; the chosen
     * month is shifted by one before conversion.
     */
    private fun handleDatePicker() {
        val persianCalendar = PersianCalendar()
        datePickerDialog = DatePickerDialog.newInstance(
            persianCalendar.persianYear, persianCalendar.persianMonth, persianCalendar.persianDay, ProjectType.DISTRIBUTION
        ) { _: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            date = PersianDateConverter().toGregorianDate(
                PersianDateModel(year, monthOfYear + 1, dayOfMonth)
            )
            binding.receiveDate.setText(DateUtils.getPersianSmartDate(date))
        }
        if (datePickerDialog != null) datePickerDialog!!.show(requireActivity().supportFragmentManager, "DATE_PICKER")
    }

    /**
     * For a party-type receipt, the blacklist dialog may take over: it then runs finalizeSave
     * through onContinue, and the direct call is skipped. Otherwise the save goes straight
     * through.
     */
    private fun doSave() {
        if (hasErrors()) return
        val res = buildPrepaymentObject() ?: return

        if (sharedVM.isPartyFinanceType.value == true && handledBlacklistByDialog { finalizeSave(res) }) {
            return
        } else {
            finalizeSave(res)
        }
    }

    /**
     * Invoice id and type are attached only here, just before the view model saves.
     */
    private fun finalizeSave(res: PrepaymentObject) {
        res.invoiceId = invoiceId
        res.typeChar = typeChar

        viewModel.onSave(res, cheques, sumOfAmounts)

    }

    /**
     * Needs a party for the party type, a cost/income heading for the other type, and a filled
     * received amount in every case.
     */
    private fun hasErrors(): Boolean {

        if (sharedVM.isPartyFinanceType.value == true && selectedParty == null) {
            Messages.showMessage(binding.root, getString(R.string.errorPartyNotSelectedFinance))
            return true
        }

        if (sharedVM.isPartyFinanceType.value != true) {
            if (sharedVM.costIncomeHeading == null) {
                Messages.showMessage(binding.root, getString(R.string.errorNoCostIncomeSelected))
                return true
            }
        }

        if (!binding.moneyAmountReceived.checkRequired()) return true
        return false
    }

    /**
     * Returns null after showing a message for a negative cash or POS value, or for an amount
     * above a positive remainPrice (500,000 allowed, 600,000 entered is rejected).
     */
    private fun buildPrepaymentObject(): PrepaymentObject? {
        val prepaymentObject = PrepaymentObject()
        val cash = binding.receiveCash.doubleValue
        if (cash < 0) { // TODO: check < or <=
            Messages.showMessage(binding.root, R.string.str_warning_cash_amount)
            return null
        }
        prepaymentObject.cashValue = cash
        val electronicDepositValue = binding.receivePOS.doubleValue
        if (electronicDepositValue < 0) { // TODO: check < or <=
            Messages.showMessage(binding.root, R.string.str_warning_electronic_amount)
            return null
        }
        prepaymentObject.electronicDepositValue = electronicDepositValue
        if (remainPrice > 0) {
            if (binding.moneyAmountReceived.doubleValue > remainPrice) {
                Messages.showMessage(binding.remain, getString(R.string.input_is_more_than_remain))
                return null
            }
        }
        prepaymentObject.discountValue = binding.receiptDiscountAmount.doubleValue
        prepaymentObject.maxValue = totalAmount
        prepaymentObject.party = selectedParty
        prepaymentObject.receiptPrintEnabled = binding.printCountLayout.printReceipt.isChecked

        // The print count is read as a double and truncated to an int.
        prepaymentObject.printCount = binding.printCountLayout.txtPrintCount.doubleValue.toInt()

        // Marks the object as a receipt rather than a payout. The persisted id is set only in edit
        // mode.
        prepaymentObject.isPayout = false
        if (settlementToEdit != null) prepaymentObject.persistedSettlementId = settlementToEdit!!.id

        prepaymentObject.settlementDate = date
        prepaymentObject.settlementCode = viewModel.settlementCode
        prepaymentObject.isPartyFinanceType = sharedVM.isPartyFinanceType.value
        prepaymentObject.costIncomeHeading =  sharedVM.costIncomeHeading
        prepaymentObject.costIncome =  sharedVM.costIncome

        return prepaymentObject
    }

    /**
     * Called only for the party type, after hasErrors has required a selected party, so the !!
     * holds on that path.
     */
    private fun handledBlacklistByDialog(onContinue: View.OnClickListener): Boolean {

        return BlacklistManager(
            requireActivity(), selectedParty!!, onContinue
        ).handledBlacklistByDialog()

    }

    /**
     * remain = received − cash − POS − cheque − discount, skipping empty fields. Example:
     * 1,000,000 − 400,000 − 300,000 − 0 − 50,000 gives 250,000. A negative total leaves the remain
     * unchanged, and the result is negative when the parts exceed the total.
     */
    fun updateRemain() {
        val totalAmount = totalAmount
        if (totalAmount < 0) return
        var sum = 0.0
        if (binding.receiveCash.textNullSafe.isNotEmpty()) sum += binding.receiveCash.doubleValue
        if (binding.receivePOS.textNullSafe.isNotEmpty()) sum += binding.receivePOS.doubleValue
        if (binding.receiveCheque.text.toString().trim().isNotEmpty()) sum += binding.receiveCheque.doubleValue
        if (binding.receiptDiscountAmount.textNullSafe.isNotEmpty()) sum += binding.receiptDiscountAmount.doubleValue
        binding.remain.setText(totalAmount - sum)
    }

    /**
     * An empty received-amount field counts as 0.
     */
    private val totalAmount: Double
        get() = if (binding.moneyAmountReceived.textNullSafe.isNotEmpty()) binding.moneyAmountReceived.doubleValue else 0.0

    override fun onStop() {
        // The POS is closed on stop only when the view model reports this POS kind.
        if (viewModel.isPosSZZT()) viewModel.closePos()
        super.onStop()
    }

    /**
     * Sets the party used by validation, saving and the blacklist check; it is also kept across
     * recreation.
     */
    fun onPartySelected(entity: Party?) {
        selectedParty = entity
    }

    /**
     * Sets the flag that stops every guide, as checked in displayGuide.
     */
    override fun showcase() {
        GlobalClass.sharedpreferences.edit().apply {
            putBoolean("skipAllDistributionGuides", true); apply()
        }.apply()
    }

    /**
     * Sets the flag that stops this page's guides.
     */
    override fun showcasePageGuides() {
        GlobalClass.sharedpreferences.edit().apply {
            putBoolean("skipPageFinanceRFDistributionGuides", true); apply()
        }.apply()
    }

    /**
     * Reads the counter, writes a flag whose key ends in counter+1, then stores counter+1.
     * Example: with the counter at 0, key "…GuidesNo1" becomes true and the counter becomes 1.
     */
    override fun showcaseGuideNo() {
        GlobalClass.sharedpreferences.edit().apply {
            putBoolean("skipPageFinanceRFDistributionGuidesNo" + (GlobalClass.sharedpreferences.getInt("GuidesNoDistributionPageFinanceRF", 0) + 1), true);
            apply()
        }.apply()
        GlobalClass.sharedpreferences.edit().apply {
            putInt("GuidesNoDistributionPageFinanceRF", (GlobalClass.sharedpreferences.getInt("GuidesNoDistributionPageFinanceRF", 0) + 1));
            apply()
        }.apply()
    }

    companion object {
        const val REMAIN_PRICE = "REMAIN_PRICE"
        const val ARG_RECEIVE_SETTLEMENT_TO_EDIT = "ARG_RECEIVE_SETTLEMENT_TO_EDIT"

        private const val TYPE_CHAR = "TYPE_CHAR"
        private const val EXTRA_SETTLEMENT_ACTION = "EXTRA_SETTLEMENT_ACTION"
        private const val INVOICE_ID = "INVOICE_ID"


        /**
         * The defaults mean no remain limit, no invoice (-1), no type and no action; a null
         * settlement opens a new receipt rather than an edit.
         */
        fun getInstance(
            settlement: Settlement?,
            remainPrice: Double = 0.0,
            invoiceId: Long = -1L,
            typeChar: String? = null,
            action: SettlementAction? = null
        ): FinanceReceiveFragment {
            val fragment = FinanceReceiveFragment()
            val bundle = Bundle()
            bundle.putDouble(REMAIN_PRICE, remainPrice)
            bundle.putLong(INVOICE_ID, invoiceId)
            bundle.putString(TYPE_CHAR, typeChar)
            bundle.putSerializable(ARG_RECEIVE_SETTLEMENT_TO_EDIT, settlement)
            bundle.putSerializable(EXTRA_SETTLEMENT_ACTION, action)
            fragment.arguments = bundle
            return fragment
        }

    }
}
