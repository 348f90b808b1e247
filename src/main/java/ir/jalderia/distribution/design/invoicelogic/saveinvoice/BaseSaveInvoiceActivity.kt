/*
 * Runs the final step of saving an invoice or order: it shows totals and discounts, splits the
 * amount to pay across cash, POS, credit and cheque, then saves through the view model, prints,
 * and closes with a result. onCreate builds the subclass's view model and the error callback,
 * reads SaveInvoiceParams from the intent, then runs loadUi, setClickListeners and observeChanges
 * in that order. Text watchers push each edit into the view model, and LiveData observers write
 * the recomputed amounts back into the fields. The isBackLocked flag is shared: it is set when a
 * server request starts and cleared by the observers that receive its outcome. The companion's
 * newIntent builds the launching intent and picks which subclass opens.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.res.ResourcesCompat
import androidx.transition.TransitionManager
import com.google.gson.Gson
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.cheques.ChequesListActivity
import ir.jalderia.distribution.databinding.ActivitySaveInvoiceBinding
import ir.jalderia.distribution.design.dialog.DtlDescriptionDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceSavedInstance
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveinvoice.SaveInvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder.SaveReceivedArticlesActivity
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distribution.reports.PrintUtils
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.credit.InvoiceCredit
import ir.jalderia.distribution.utils.credit.PartyCreditCalculator
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.irKish.IrKishPosResult
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition

/**
 * Subclasses only supply the view model; all screen logic, payment splitting, POS handling and
 * result reporting live here, and POS result dialogs come in through
 * OnShowPosResultDialog.onShowDialog.
 */
abstract class BaseSaveInvoiceActivity : BaseToolbarActivity<ActivitySaveInvoiceBinding>(), OnShowPosResultDialog {
    /**
     * Assigned once in onCreate before setup runs; every listener and observer reads it, so none
     * of them may be wired before that assignment.
     */
    internal lateinit var viewModel: BaseSaveInvoiceActivityVm<*,*>
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Read from the EXTRA_SETTINGS extra; loadUi dereferences it with !!, so the launching intent
     * must carry non-null settings.
     */
    private var config: SaveInvoiceParams? = null
    private var openChequesActivity: ActivityResultLauncher<Intent>? = null
    /**
     * Passed to the server discount and save calls; its onError shows the connection error through
     * DistServerConnectionError with the error text.
     */
    private lateinit var errorCallback: Sync.CallbackBuilder
    /**
     * Built only by the isInvoiceStoredInDatabase observer; showPrintPreview dereferences it, so
     * printing must follow that event.
     */
    private var formatter: InvoiceReportFormatter? = null
    /**
     * Main-looper handler used for the delayed exit after the success layout appears.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set when a discount calculation or loading starts and cleared by the discount, commission,
     * message, error and no-connection observers; a loading value of false hides the progress
     * layout but leaves this flag set.
     */
    private var isBackLocked: Boolean = false
    /**
     * Called exactly once, from onCreate.
     */
    protected abstract fun createViewModel(): BaseSaveInvoiceActivityVm<*,*>



    /**
     * The view model and errorCallback must exist before setup, because loadUi may start a server
     * discount calculation that uses both. The result launcher is registered here because the
     * Activity Result API requires registration before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden when the screen opens, even though it has editable amount
        // fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val bundle = intent.extras
        viewModel = createViewModel()
        errorCallback = Sync.CallbackBuilder(
            onError = { text ->
                DistServerConnectionError.invoke(this, text)
            }
        )
        // bundle!! throws if the activity was started without extras; newIntent always adds them,
        // but it can put a null SaveInvoiceParams.
        config = bundle!!.getSerializable(EXTRA_SETTINGS) as SaveInvoiceParams?
        openChequesActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            onNewChequesResult(result)
        }
        setup()
    }

    /**
     * Handles results from the POS app; a result without data is dropped, and only request code
     * 1010 is handed to an IrKishPosResult built with this activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        if (requestCode == 1010) {
            val irKishPosResult = IrKishPosResult(this)
            irKishPosResult.posResult(data)
        }
    }

    override fun createBindingInstance(): ActivitySaveInvoiceBinding {
        return ActivitySaveInvoiceBinding.inflate(layoutInflater)
    }

    /**
     * Back does nothing while the success layout shows, since exit finishes the screen from there.
     * With no detail changes and a blank title, it simply goes back. Otherwise it writes the
     * title, visitor discount, positive payment amounts and chosen fund and account codes into the
     * launching intent and returns it as RESULT_CANCELED, so the caller can restore what was
     * entered.
     */
    override fun onBackPressed() {
        if (binding.doneLayout.successfulContent.visibility == View.VISIBLE) return
        // A running request holds back only while its progress layout shows, so a request that
        // ends without clearing the lock, for example on a server error, does not trap the user.
        if (isBackLocked && binding.progressLayout.visibility == View.VISIBLE) return
        val description = viewModel.mainEntity.title
        if (!viewModel.isDtlListChanged && (description == null || description.trim().isEmpty())) {
            super.onBackPressed()
            return
        }

        // This is the activity's own launching intent, changed in place rather than copied.
        val intentResult = intent
        intentResult.putExtra(EXTRA_MAIN_VISITOR_DISCOUNT, viewModel.visitorDiscount)
        intentResult.putExtra(EXTRA_MAIN_TITLE, description)

        val mainEntity = viewModel.mainEntity
        val toPayCash = mainEntity.cashAmount
        val toPayCredit = mainEntity.creditAmount
        val toPayPos = mainEntity.electronicAmount

        // A null or zero amount leaves its extra absent; for example cash 0 and credit 250000 put
        // only EXTRA_TO_PAY_CREDIT.
        if (toPayCash != null && toPayCash > 0) intentResult.putExtra(EXTRA_TO_PAY_CASH, toPayCash)
        if (toPayCredit != null && toPayCredit > 0) intentResult.putExtra(EXTRA_TO_PAY_CREDIT, toPayCredit)
        if (toPayPos != null && toPayPos > 0) intentResult.putExtra(EXTRA_TO_PAY_POS, toPayPos)


        //Fund
        if (binding.layoutSelectFund.visibility == View.VISIBLE && binding.layoutSaveInCash.visibility == View.VISIBLE) {
            // The cast holds because setFundSpinner fills this spinner with Account items.
            val fundAccount = (binding.spSelectFund.selectedItem as Account)
            intentResult.putExtra(EXTRA_FUND_SARFASL_CODE, fundAccount.sarfaslCode)
        }
        //Account
        if (binding.layoutSelectAccount.visibility == View.VISIBLE && binding.layoutSaveInPos.visibility == View.VISIBLE) {
            val account = (binding.spSelectAccount.selectedItem as Account)
            intentResult.putExtra(EXTRA_ACCOUNT_SARFASL_CODE, account.sarfaslCode)
        }
        setResult(RESULT_CANCELED, intentResult)
        super.onBackPressed()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_save_invoice_activity)
    }

    /**
     * loadUi sets the initial field texts before setClickListeners attaches the text watchers, so
     * those first setText calls do not reach the view model's change handlers.
     */
    private fun setup() {
        loadUi()
        setClickListeners()
        observeChanges()
    }

    /**
     * Sets visibility from the view model and SaveInvoiceParams, fills the header and amount
     * fields, and applies the order or invoice wording.
     */
    private fun loadUi() {
        // The settlement section is shown only for invoices whose settlement is active; orders and
        // other types never show it.
        binding.layoutTasvieh.visibility = if (viewModel.isInvoice() && viewModel.isActiveSettlement()) VISIBLE else GONE
        binding.discountLayout.visibility = if(config!!.isShowDeposit) VISIBLE else GONE
        binding.visitorDiscountLayout.visibility = if(config!!.isHideVisitorDiscount) GONE else VISIBLE
        binding.calculatedDiscountLayout.visibility = if(config!!.isShowCalculatedDiscount) VISIBLE else GONE
        // The commission row follows the same isShowCalculatedDiscount flag as the calculated
        // discount row.
        binding.calculatedCommissionLayout.visibility = if(config!!.isShowCalculatedDiscount) VISIBLE else GONE
        // When calculated discounts are shown and the app is online, the server calculation starts
        // at once with false, and back stays locked until the discount or commission result
        // arrives.
        if (config!!.isShowCalculatedDiscount) {
            if (viewModel.isOfflineMode().not()) {
                isBackLocked = true
                viewModel.onCalculateServerDiscountClick(false, errorCallback)
            }
        }
        when {
            // Orders get a delivery date and order wording; every other type hides the delivery
            // date row.
            viewModel.isOrder() -> {
                binding.txtDeliveryDate.text = DateUtils.getPersianSmartDate(viewModel.deliveryDate)
                binding.txtFacturePrice.text = getString(R.string.order_price)
                binding.printCountLayout.printReceipt.text = getString(R.string.print_order_count)
                binding.txtTab.text = getString(R.string.str_order_number_title)
                setToolbarTitle(getString(R.string.rgItemRegOrder_cap))
            }
            else -> {
                binding.deliveryDateLayout.visibility = GONE
                binding.printCountLayout.printReceipt.text = getString(R.string.print_count)
            }
        }

        binding.txtInvoiceNumber.setText(viewModel.getInvoiceCode())
        binding.txtDate.setText(DateUtils.getPersianSmartDate(viewModel.getInvoiceDate()))
        binding.edtTotalPrice.setText(viewModel.totalPrice)
        binding.edtVisitorDiscount.setText(viewModel.visitorDiscount)
        binding.edtDeposit.setText(viewModel.deposit)
        // Only invoices have a vertex date row; for all other types it is hidden.
        if (!viewModel.isInvoice()) {
            binding.layVertexDate.visibility = GONE
        } else {
            val vertexDate = viewModel.getVertexDate()
            binding.txtVertexDate.text = DateUtils.getPersianSmartDate(vertexDate)
        }
        binding.printCountLayout.printReceipt.isChecked = viewModel.defaultPrintInvoiceAfterInsertion

        // The expanded state is read from shared preferences, where the expandableLayoutTasvieh
        // listener stores it on every toggle; the default is collapsed.
        if (GlobalClass.sharedpreferences.getBoolean(ConstantValues.SETTLE_IS_EXPAND_PREF, false))
            binding.expandableLayoutTasvieh.expand(false)
        else binding.expandableLayoutTasvieh.collapse(false)


        // The cheque row is made visible only for SALE; for other types it keeps the layout's own
        // visibility.
        if(viewModel.invoiceType == InvoiceType.SALE){
            binding.layoutSaveInCheque.visibility = View.VISIBLE
        }

        setupPOS()
    }

    /**
     * Each observer is tied to this activity's lifecycle and writes a view model value into its
     * field, or reacts to a one-time event.
     */
    private fun observeChanges() {
        viewModel.toPayPrice.observe(this) {
            binding.edtToPayPrice.setText(it)
        }
        viewModel.toPayCash.observe(this) {
            binding.edtSaveInCash.setText(it)
        }
        viewModel.toPayCredit.observe(this) {
            binding.edtSaveInCredit.setText(it)
        }
        viewModel.toPayPos.observe(this) {
            binding.edtSaveInPos.setText(it)
        }
        viewModel.toPayCheque.observe(this) {
            binding.txtSaveInCheque.setText(it)
        }
        // An arriving discount result ends the server calculation, so it releases the back lock.
        viewModel.totalDiscount.observe(this) {
            isBackLocked = false
            binding.edtCalculatedDiscount.setText(it)
        }
        viewModel.commissionPrice.observe(this) {
            isBackLocked = false
            binding.edtCommissionPrice.setText(it)
        }
        viewModel.isLoading.observe(this) {
            // A null content is treated as false and hides the progress layout; only true sets the
            // back lock.
            val isLoading = it.contentIfNotHandled ?: false

            if (isLoading) {
                isBackLocked = true
                binding.progressLayout.visibility = VISIBLE
            } else {
                binding.progressLayout.visibility = GONE
            }
        }
        // After the local save, a report formatter is built for the saved entity, whose id must be
        // non-null because of id!!. In offline mode, printing and the success layout happen here;
        // online, the success layout waits for isInvoiceSentToServer.
        viewModel.isInvoiceStoredInDatabase.observe(this) {
            val mainEntity = it.contentIfNotHandled ?: return@observe
            InvoiceReportFormatter.initReport(InvoiceTypeDeterminer.getInvoiceType(mainEntity))
            formatter =
                InvoiceReportFormatter(mainEntity.id!!, mainEntity)

            if (viewModel.isOfflineMode()) {
                showPrintPreview()
                showSuccessfullyDoneLayout("")
            }
        }
        viewModel.isInvoiceSentToServer.observe(this) {
            var invoiceCustomCode = it.contentIfNotHandled
            // The custom code is kept only for invoices and only when it is digits with an
            // optional decimal part: "1234" and "12.5" are kept, while "A-12" or null become "".
            if (invoiceCustomCode.isNullOrEmpty() || !viewModel.isInvoice() || invoiceCustomCode.matches("\\d+(?:\\.\\d+)?".toRegex()).not())
                invoiceCustomCode = ""

            showSuccessfullyDoneLayout(invoiceCustomCode)
        }
        viewModel.message.observe(this) {
            // A message that has already been handled is skipped; a new one is shown and releases
            // the back lock.
            val message = it.contentIfNotHandled ?: return@observe
            Messages.showMessage(binding.root, message)
            isBackLocked = false
        }
        viewModel.fundList.observe(this) {
            setFundSpinner(it)
        }
        viewModel.accountList.observe(this) {
            setAccountSpinner(it)
        }

        // Shows the error dialog, using the error code as its fragment tag, and releases the back
        // lock.
        viewModel.showError.observe(this) { errorData ->
            DialogBaseError.getInstance(
                errorData.errorCode,
                errorData.getNotSentCustomerErrorMessage(this),
            ).show(supportFragmentManager, errorData.errorCode)
            isBackLocked = false
        }

        // Print requests from the view model go through the same checkbox and print count check as
        // the offline path.
        viewModel.showPrintPreview.observe(this) {
            showPrintPreview()
        }

        viewModel.noConnectionEstablished.observe(this){
            isBackLocked = false
        }


    }

    /**
     * Ignores cancelled results and results without data. A null cheque list becomes an empty
     * list, the summed amount (0.0 when absent) becomes the cheque share, and the credit field is
     * set to 0, which its watcher passes to onCreditChanged.
     */
    private fun onNewChequesResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK || result.data ==null) return
        val data = result.data!!
        viewModel.cheques = data.getSerializableExtra("RESULT_ALL_CHEQUES") as List<Cheque>?
        if (viewModel.cheques == null) viewModel.cheques = arrayListOf()
        val sum = data
            .getDoubleExtra("RESULT_AMOUNT_SUM", 0.0)
        viewModel.updateToPayCheque(sum)
        binding.edtSaveInCredit.setText(0.0)
    }

    /**
     * Sends the current to-pay total, the remaining cheque share, the cheques chosen so far and
     * the entity id (-1 while unsaved) to the cheque list; the result comes back through
     * onNewChequesResult.
     */
    private fun openChequeListActivity() {
        val launcher = openChequesActivity!!
        val toPay = binding.edtToPayPrice.doubleValue
        // index 3: cheque share of the remaining amount
        val mustPay = viewModel.calcRemainOnDoubleTap(3)
        launcher.launch(ChequesListActivity.getIntent(
            this,
            toPay,
            mustPay,
            viewModel.cheques,
            -1L,
            viewModel.mainEntity.id ?: -1L,
            false
        ))
    }

    /**
     * Prints only when the print checkbox is ticked; the count field is truncated to an Int, so
     * 2.0 prints twice. It needs formatter, which is built only when the invoice is stored in the
     * database.
     */
    private fun showPrintPreview() {
        if (binding.printCountLayout.printReceipt.isChecked) {
            val printCount: Int =
                binding.printCountLayout.txtPrintCount.doubleValue.toInt()
            formatter!!.startPrint(printCount)
        }
    }

    /**
     * Synchronized on the activity because both the offline store event and the server event call
     * it. With a non-empty code and DISPLAY_INVOICE_CUSTOM_CODE_KEY enabled, it shows the code and
     * a confirm button that exits; otherwise it exits on its own after TIME ms.
     */
    @Synchronized
    private fun showSuccessfullyDoneLayout(invoiceCustomCode: String) {
        binding.contentLayout.visibility = GONE
        TransitionManager.beginDelayedTransition(binding.root)
        binding.doneLayout.successfulContent.visibility = VISIBLE

        if (invoiceCustomCode != "" && GlobalClass.sharedpreferences.getBoolean("DISPLAY_INVOICE_CUSTOM_CODE_KEY", false)) {
            binding.doneLayout.txtInvoiceCustomCode.visibility = VISIBLE
            binding.doneLayout.btnConfirm.visibility = VISIBLE
            @SuppressLint("StringFormatInvalid") val message =
                getString(R.string.invoice_number, invoiceCustomCode)
            binding.doneLayout.txtInvoiceCustomCode.text = message
        } else handler.postDelayed({ exit() }, TIME)
    }

    /**
     * Returns the launching intent with RESULT_OK, unchanged by this method.
     */
    private fun exit() {
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Wires the save, discount, date, payment and print controls to the view model; the watchers
     * are attached here, after loadUi has filled the fields.
     */
    private fun setClickListeners() = with(binding) {
        btnCreateOrSave.setOnClickListener {
            // A negative to-pay price means the discounts exceed the cost, so saving stops.
            if (edtToPayPrice.doubleValue < 0.0) {
                Messages.showMessage(root, R.string.msgDiscountMoreThanCost)
                return@setOnClickListener
            }
            // Saving goes on only when the remainder is 0 or equals the whole to-pay price; with
            // to-pay 500000, a remainder of 0 or 500000 passes, but 300000 shows the
            // settled-amount warning.
            if (viewModel.getRemainOfAmount() != 0.0 && viewModel.getRemainOfAmount() != NumberUtils.getNoneNullValue(viewModel.toPayPrice.value)) {
                Messages.showMessage(root, R.string.str_warning_settled_amount)
                return@setOnClickListener
            }

            // Cash, POS and credit are checked in that order; the first negative one shows its
            // warning, and only when all three pass does continueProcess run.
            if (edtSaveInCash.doubleValue < 0.0)
                Messages.showMessage(root, R.string.str_warning_cash_amount)
            else if (edtSaveInPos.doubleValue < 0.0)
                Messages.showMessage(root, R.string.str_warning_electronic_amount)
            else if (edtSaveInCredit.doubleValue < 0.0)
                Messages.showMessage(root, R.string.str_warning_credit_amount)
            else continueProcess()
        }
        btnAddDesc.setOnClickListener {
            DtlDescriptionDialog.getInstance(mainEntity = viewModel.mainEntity).show(supportFragmentManager, "DESC_DIALOG")
        }
        // Tapping the calculated discount field asks the server again with true, and the
        // commission field does the same with false; both lock back until a result observer clears
        // the lock.
        edtCalculatedDiscount.setOnClickListener {
            isBackLocked = true
            viewModel.onCalculateServerDiscountClick(true, errorCallback)
        }

        edtCommissionPrice.setOnClickListener {
            isBackLocked = true
            viewModel.onCalculateServerDiscountClick(false, errorCallback)
        }

        printCountLayout.printReceipt.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPrintInvoiceAfterInsertionChanged(isChecked)
        }

        //Vertex Application Handlers
        if (viewModel.isInvoice()) {
            txtVertexDate.setOnClickListener { dateClickListeners() }
        } else if (viewModel.isOrder()) {
            txtDeliveryDate.setOnClickListener { dateClickListeners() }
        }

        doneLayout.btnConfirm.setOnClickListener { exit() }

        expandableLayoutTasvieh.addListener { _, expanded ->
            val editor = GlobalClass.sharedpreferences.edit()
            editor.putBoolean(ConstantValues.SETTLE_IS_EXPAND_PREF, expanded)
            editor.apply()
        }

        //discountLayout handlers
        edtDeposit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onDepositChanged(edtDeposit.doubleValue)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //visitorDiscountLayout handlers
        edtVisitorDiscount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.onVisitorDiscountChanged(edtVisitorDiscount.doubleValue)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //Settle Invoice Handler
        edtSaveInCash.addTextChangedListener(object : TextWatcher {
            // A null Editable is passed on as "", so the view model always gets a string.
            override fun afterTextChanged(editable: Editable?) {
                val value = editable?.toString() ?: ""
                viewModel.onCashChanged(value)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtSaveInCredit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val value = editable?.toString() ?: ""
                viewModel.onCreditChanged(value)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        edtSaveInPos.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val value = editable?.toString() ?: ""
                viewModel.onPosChanged(value)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Toggles cash: an empty (0) field is filled with the remainder for share 0, and any other
        // value is reset to 0; the watcher then forwards the new text.
        btnEnterSaveInCash.setOnClickListener {
            edtSaveInCash.setText(
                if (edtSaveInCash.doubleValue == 0.0) viewModel.calcRemainOnDoubleTap(
                    0
                ) else 0.0
            )
        }
        // The same toggle for POS, using remainder share 1.
        btnEnterSaveInPose.setOnClickListener {
            edtSaveInPos.setText(
                if (edtSaveInPos.doubleValue == 0.0) viewModel.calcRemainOnDoubleTap(
                    1
                ) else 0.0
            )
        }

        btnEnterSaveCredit.setOnClickListener {
            setCreditAmount(binding)
        }

        txtSaveInCheque.setOnClickListener {
            openChequeListActivity()
        }

        //PrintLayout Handlers
        printCountLayout.btnAddAttrAmount.setOnClickListener {
            PrintUtils.addAmount(
                printCountLayout.txtPrintCount
            )
        }
        printCountLayout.btnReduceAttrAmount.setOnClickListener {
            PrintUtils.reduceAmount(
                printCountLayout.txtPrintCount
            )
        }
    }

    /**
     * The same toggle for credit, using remainder share 2.
     */
    private fun setCreditAmount(binding: ActivitySaveInvoiceBinding) {
        with(binding.edtSaveInCredit) {
            setText(if (doubleValue == 0.0) viewModel.calcRemainOnDoubleTap(2) else 0.0)
        }
    }

    /**
     * Without POS support on the selected printer, all drawables are removed and no POS is
     * created. Otherwise a POS connection is made, the POS icon is set as the right drawable, and
     * taps on it go to onPosClick.
     */
    private fun setupPOS() {
        val editTextField = binding.edtSaveInPos
        if (!viewModel.getIfSelectedPrinterSupportPOS()) editTextField.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        ) else {
            viewModel.makePos(this, null)
            editTextField.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(editTextField.resources, R.drawable.ic_pos, null),
                null
            )

            editTextField.setDrawableClickListener { position ->
                onPosClick(position)
            }
        }
    }

    /**
     * Only taps on the right drawable, where the POS icon is set, start a transaction; it is
     * posted to the main looper so it runs after the current touch handling ends.
     */
    private fun onPosClick(position: DrawablePosition) {
        if (position == DrawablePosition.RIGHT) {
            if (posHasErrors()) return
            Handler(Looper.getMainLooper()).post { doTransaction() }
        }
    }

    /**
     * Blocks the transaction when the remainder is negative, or when the POS field is empty or
     * below 1000; for example 999 is rejected and 1000 passes.
     */
    private fun posHasErrors(): Boolean {
        if (viewModel.getRemainOfAmount() < 0.0) {
            Messages.showMessage(
                binding.root,
                getString(R.string.errorInvoiceMoreOrLessThanTotalAmount)
            )
            return true
        }
        if (binding.edtSaveInPos.textNullSafe.isEmpty() || binding.edtSaveInPos.doubleValue < 1000) {
            Messages.showMessage(binding.root, R.string.wrongPrice)
            return true
        }
        return false
    }

    /**
     * Any exception from starting the transaction is shown as a POS connection error instead of
     * being thrown.
     */
    private fun doTransaction() {
        try {
            viewModel.beginPOSTransaction(binding.edtSaveInPos.doubleValue)
        } catch (e: Exception) {
            Messages.showMessage(binding.root, R.string.posConnectionError)
        }
    }

    /**
     * With no funds, the cash row is hidden; with one fund, the picker is hidden and that fund's
     * code is used. With more, the spinner selects the entity's saved fund, or the first fund, and
     * that code is sent to the view model.
     */
    private fun setFundSpinner(funds: List<Account>) {
        if (funds.isEmpty()) {
            binding.layoutSaveInCash.visibility = GONE
            return
        } else if (funds.size == 1) {
            binding.layoutSelectFund.visibility = GONE
            val code = funds[0].sarfaslCode
            viewModel.onFundSarfaslCodeChanged(code)
            return
        }

        val adapter =
            NewSpinnerAdapter(this, funds, entityConverter = FundNameProvider)
        binding.spSelectFund.adapter = adapter
        binding.spSelectFund.setOnItemSelectedIfOnChangeListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.onFundSarfaslCodeChanged(funds[position].sarfaslCode)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        )

        var index = 0
        val fundSarfasl = viewModel.mainEntity.fundSarfasl
        if (fundSarfasl != null) {
            index = viewModel.fundIndexByHeadingCode(fundSarfasl)
        }

        // The code is also sent directly after setSelection, so the view model gets it whether or
        // not the listener fires for this selection.
        binding.spSelectFund.setSelection(index)
        val code = funds[index].sarfaslCode
        viewModel.onFundSarfaslCodeChanged(code)

    }

    /**
     * Mirrors setFundSpinner for POS accounts: no accounts hides the POS row, and one account
     * hides the picker. With more, the entity's saved account is preferred, then the last POS code
     * stored in preferences, then index 0.
     */
    private fun setAccountSpinner(accounts: List<Account>) {
        if (accounts.isEmpty()) {
            binding.layoutSaveInPos.visibility = GONE
            return
        } else if (accounts.size == 1) {
            binding.layoutSelectAccount.visibility = GONE
            val code = accounts[0].sarfaslCode
            viewModel.onAccountSarfaslCodeChanged(code)
            return
        }

        val adapter = NewSpinnerAdapter(
            this,
            accounts,
            entityConverter = AccountNameProvider
        )
        binding.spSelectAccount.adapter = adapter
        binding.spSelectAccount.setOnItemSelectedIfOnChangeListener(
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.onAccountSarfaslCodeChanged(accounts[position].sarfaslCode)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        )


        var index = 0
        val accountSarfasl = viewModel.mainEntity.accountSarfasl
        if (accountSarfasl != null) {
            index = viewModel.accountIndexByHeadingCode(accountSarfasl)
        } else {
            // Used only when the entity has no account yet; an empty or missing stored code keeps
            // index 0.
            val code = GlobalClass.sharedpreferences.getString(Constant.LAST_SELECTED_POS_SARFASL_CODE,"")
            if(!code.isNullOrEmpty()) {
                index = viewModel.accountIndexByHeadingCode(code)
            }
        }

        binding.spSelectAccount.setSelection(index)
        val code = accounts[index].sarfaslCode
        viewModel.onAccountSarfaslCodeChanged(code)

    }

    /**
     * Returns true only for SALE invoices whose credit calculator takes over; false lets the
     * caller save at once.
     */
    private fun handledPartyCredit(creditCalculator: PartyCreditCalculator): Boolean {

        if (viewModel.invoiceType != InvoiceType.SALE) return false
        return creditCalculator.handledCredit()
    }

    /**
     * isEdit comes from the intent's action extra and falls back to the companion's invoiceAction.
     * When the credit flow ends, onEnd saves; if it needs the user, its dialog is shown under the
     * tag "InvoiceCredit".
     */
    private fun buildCreditCalculator(finalEntity: MainEntity<*> ): PartyCreditCalculator = InvoiceCredit(
        entity = finalEntity,
        isEdit = (intent.getSerializableExtra(EXTRA_INVOICE_ACTION) as InvoiceAction? ?: invoiceAction) == InvoiceAction.EDIT,
        finalProcess = object : PartyCreditCalculator.FinalProcess {
            override fun onEnd() {
                viewModel.onSaveClick(errorCallback)
            }

            override fun openCreditDialog(dialog: AppCompatDialogFragment) {
                dialog.show(supportFragmentManager, "InvoiceCredit")
            }
        }
    )

    /**
     * Payment defaults are applied first, so the credit amount checked next already includes them.
     * The credit check runs only for a positive credit amount; if the calculator takes over, this
     * returns so the save happens once, through onEnd.
     */
    private fun continueProcess() {
        viewModel.applyPaymentDefaults()

        if (viewModel.mainEntity.creditAmount?.let {  it > 0 } == true) {
            if (handledPartyCredit(buildCreditCalculator(viewModel.mainEntity))) return
        }
        viewModel.onSaveClick(errorCallback)
    }

    /**
     * Dismisses any open date picker when the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        datePickerDialog?.dismiss()
    }

    /**
     * Releases the POS connection whenever the activity stops.
     */
    override fun onStop() {
        viewModel.closePos()
        super.onStop()
    }

    /**
     * The picker starts from the invoice's article vertex date, the order's delivery date, or
     * epoch 0 for any other type. Its months count from 0 while PersianDateModel counts from 1, so
     * month 7 is shown as 6, and a pick of 6 is stored as 7.
     */
    private fun dateClickListeners() {
        val date = when {
            viewModel.isInvoice() -> viewModel.getArticleVertexDate().time
            viewModel.isOrder() -> viewModel.deliveryDate.time
            else -> 0L
        }
        val persianDate = PersianDateConverter().getPersianDate(date)

        datePickerDialog = DatePickerDialog.newInstance(
            persianDate.year,
            persianDate.month - 1,
            persianDate.dayOfMonth,
            ProjectType.DISTRIBUTION,
        ) { _, year, monthOfYear, dayOfMonth ->
            val pDate = PersianDateModel(year, monthOfYear + 1, dayOfMonth)
            val currentDate = PersianDateConverter().toGregorianDate(pDate)
            when {
                viewModel.isOrder() -> {
                    binding.txtDeliveryDate.text =
                        DateUtils.getPersianSmartDate(currentDate)
                    viewModel.deliveryDate = currentDate
                }
                viewModel.isInvoice() -> {
                    binding.txtVertexDate.text = DateUtils.getPersianSmartDate(currentDate)
                    viewModel.setVertexDate(currentDate)
                }
            }
        }
        datePickerDialog?.show(supportFragmentManager, "DatePickerDialog")
    }

    /**
     * Builds the POS result dialog, with a null result text shown as "". On a P1000 device, the
     * dialog is added 100 ms later and the POS is closed right away; on others it is added at
     * once.
     */
    override fun onShowDialog(title: String?, messageType: DialogType?, resultValues: String?) {
        val dialogBaseError = DialogBaseError.getInstance(title, resultValues ?: "", null, messageType)
        if (viewModel.isPosP1000()) {
            Handler(Looper.getMainLooper()).postDelayed({ startResultDialog(dialogBaseError) }, 100)
            viewModel.closePos()
        } else startResultDialog(dialogBaseError)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity's state has been
     * saved, where a plain commit would throw.
     */
    private fun startResultDialog(dialogBaseError: DialogBaseError) {
        supportFragmentManager.beginTransaction()
            .add(dialogBaseError, dialogBaseError.tag).commitAllowingStateLoss()
    }


    companion object {
        /**
         * Delay in milliseconds before the automatic exit from the success layout.
         */
        private const val TIME = 2000L

        /**
         * Protected keys that newIntent writes for the subclasses.
         */
        @JvmStatic
        protected val EXTRA_ENTITY = "EXTRA_ENTITY"
        @JvmStatic
        protected val EXTRA_TOTAL_DISCOUNT = "EXTRA_TOTAL_DISCOUNT"
        @JvmStatic
        protected val EXTRA_SETTINGS = "EXTRA_SETTINGS"

        /**
         * Public keys that onBackPressed writes into the cancelled result for the caller.
         */
        const val EXTRA_MAIN_TITLE = "EXTRA_MAIN_TITLE"
        const val EXTRA_TO_PAY_CASH = "EXTRA_TO_PAY_CASH"
        const val EXTRA_TO_PAY_CREDIT = "EXTRA_TO_PAY_CREDIT"
        const val EXTRA_TO_PAY_POS = "EXTRA_TO_PAY_POS"
        const val EXTRA_FUND_SARFASL_CODE = "EXTRA_FUND_SARFASL_CODE"
        const val EXTRA_MAIN_VISITOR_DISCOUNT = "ARG_MAIN_VISITOR_DISCOUNT"
        const val EXTRA_ACCOUNT_SARFASL_CODE = "EXTRA_ACCOUNT_SARFASL_CODE"
        private const val EXTRA_INVOICE_ACTION = "EXTRA_INVOICE_ACTION"

        /**
         * This is held in the companion, so it is shared by every instance. newIntent sets it and
         * also puts the action in the intent; buildCreditCalculator prefers the intent value and
         * falls back to this one only when the intent has none.
         */
        private var invoiceAction: InvoiceAction? = null

        /**
         * Saves the entity, as Gson JSON inside an InvoiceSavedInstance, to preferences under
         * BASE_INVOICE_FRAGMENT_STATE, and records the action in the shared companion field. It
         * then targets SaveReceivedArticlesActivity for DELIVERY_ARTICLE and SaveInvoiceActivity
         * for every other type, adding the discount, settings and action extras.
         */
        fun newIntent(context: Context,
                      invoiceType: InvoiceType,
                      mainEntity: MainEntity<*>,
                      stepSettings: SaveInvoiceParams?,
                      totalDiscount: Double,
                      action: InvoiceAction):Intent {
            val entityString = Gson().toJson(mainEntity)
            val baseInvoiceFragmentState = InvoiceSavedInstance(mainEntity.party,
                mainEntity.id ?: -1L,
                entityString)

            // apply writes the preference asynchronously, so the intent returns without waiting
            // for the disk.
            GlobalClass.sharedpreferences.edit().putString(
                Constant.BASE_INVOICE_FRAGMENT_STATE,
                Gson().toJson(baseInvoiceFragmentState)
            ).apply()

            invoiceAction = action

            val resultIntent = when (invoiceType)  {
                InvoiceType.DELIVERY_ARTICLE -> {
                    Intent(context, SaveReceivedArticlesActivity::class.java)
                }
                else -> {
                    Intent(context, SaveInvoiceActivity::class.java)
                }
            }
            resultIntent.putExtra(EXTRA_TOTAL_DISCOUNT, totalDiscount)
            resultIntent.putExtra(EXTRA_SETTINGS, stepSettings)
            resultIntent.putExtra(EXTRA_INVOICE_ACTION, action)

            return resultIntent
        }


    }
}
