/*
 * Runs a form for entering or editing one received cheque and hands the finished Cheque back to
 * the caller as the activity result. onCreate must call receiveIntents before the other setup
 * steps: it fills currentCheque, either from the extras or as a new Cheque, and later steps
 * dereference it without checks. After that the amount watcher, the date pickers and the bank
 * spinner feed the form state. On save, a chain of validations runs first, then assignInputData
 * copies the fields into currentCheque and putResultObject returns it with RESULT_OK.
 */
package ir.jalderia.distribution.activities.cheques

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.databinding.ActivityNewChequeBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.utils.TTextWatcher
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Bank
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPointWithoutRound
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import java.io.Serializable
import java.util.Date
import java.util.Objects

class NewChequeActivity : BaseToolbarActivity<ActivityNewChequeBinding>() {
    /**
     * Re-entrancy guard for the amount watcher, because replacing the text inside afterTextChanged
     * fires the watcher again.
     */
    private var editing = false
    private var receivingAmount = 0.0
    /**
     * Balance still owed before this cheque is counted; the remaining-amount label shows this
     * value minus the typed amount.
     */
    var remainingAmount = 0.0
    private var currentCheque: Cheque? = null
    /**
     * Picked dates are kept here as Date values; the date fields show only their formatted text
     * and are not parsed back.
     */
    private var issueDate: Date? = null
    private var dueDate: Date? = null
    private lateinit var viewModel: NewChequeViewModel
    private var datePickerDialog: DatePickerDialog? = null
    private var allExistingCheques: List<Cheque>? = null
    /**
     * Both ids stay -1 when the extra is absent, and -1 then means the id is not copied onto the
     * cheque.
     */
    private var settlementId: Long = 0
    private var invoiceId: Long = 0

    override fun createBindingInstance(): ActivityNewChequeBinding {
        return ActivityNewChequeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[NewChequeViewModel::class.java]
        setToolbarTitle(getString(R.string.titleNewCheques))
        // Must run before setObservers and setUI, since both dereference currentCheque with !!.
        receiveIntents()
        setObservers()
        setListener()
        setUI()
    }

    private fun setObservers() {
        viewModel.banksList.observe(this) { banks: List<Bank> ->
            binding.spinnerBanks.adapter = SpinnerAdapter(
                this, banks
            ) { t: Bank -> t.title }
            // When the bank list arrives, the spinner is pointed at the edited cheque's bank. A
            // new Cheque also reaches this branch, because currentCheque is never null after
            // receiveIntents.
            if (currentCheque != null) binding.spinnerBanks.setSelection(viewModel.getBankIndexById(currentCheque!!.bankId))
        }
        viewModel.message.observe(this) { message: Int ->
            Messages.showMessage(binding.root, message)
        }
    }

    private fun setListener() {
        val viewBinding = binding
        // add textChanged listener to amount edit text
        viewBinding.chequeAmount.addTextChangedListener(object : TTextWatcher {
            override fun afterTextChanged(editableText: Editable) {
                if (editing) return
                editing = true
                // An emptied field is rewritten to "0" and the remaining balance is reset, so the
                // field never stays blank. For example, with remainingAmount 1,000,000 and an
                // amount of 300,000, the label shows 700,000.
                if (editableText.isNotEmpty()) updateRemain(viewBinding.chequeAmount.doubleValue)
                else {
                    editableText.replace(0, editableText.length, "0")
                    updateRemain(0.0)
                }
                editing = false
            }
        })

        viewBinding.btnSaveCheque.setOnClickListener {
            if (checkValidity()) {
                // Validation alone does not reject a zero amount, so this check blocks it with its
                // own message.
                if (viewBinding.chequeAmount.doubleValue != 0.0) {
                    onSave()
                } else {
                    Messages.showMessage(viewBinding.root, "مبلغ چک نمی تواند صفر باشد.")
                }
            }
        }

        // Only a tap on the right-hand drawable opens the picker. The date fields also get
        // TYPE_NULL in setUI, so they cannot be typed into.
        viewBinding.issueDate.setDrawableClickListener { target: DrawablePosition? ->
            if (target == DrawablePosition.RIGHT) handleDatePicker(
                viewBinding.issueDate
            )
        }
        viewBinding.dueDate.setDrawableClickListener { target: DrawablePosition? ->
            if (target == DrawablePosition.RIGHT) handleDatePicker(
                viewBinding.dueDate
            )
        }
        viewBinding.chequeAmount.setOnTouchListener(object : View.OnTouchListener {
            val gd: GestureDetector =
                GestureDetector(this@NewChequeActivity, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // A double tap fills the amount with the whole remaining balance. This
                        // text change goes through the watcher, which then shows a remaining
                        // balance of 0.
                        viewBinding.chequeAmount.setText(remainingAmount)
                        viewBinding.chequeAmount.post { viewBinding.chequeAmount.clearFocus() }
                        return false
                    }
                })

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The detector's result is returned as the touch result. When it reports the event
                // as unhandled, the field's own touch handling still runs.
                return gd.onTouchEvent(event)
            }
        })
    }

    private fun setUI() {
        val viewBinding = binding
        viewBinding.txtReceivingAmount.text = receivingAmount.toStringThousandPointWithoutRound()
        // In edit mode the amount was set before the watcher was attached, so the remaining
        // balance for the loaded cheque is worked out here once.
        viewBinding.txtRemainingAmount.text =
            if (currentCheque!!.amount != null) (remainingAmount - currentCheque!!.amount!!).toStringThousandPointWithoutRound()
            else
                remainingAmount.toStringThousandPointWithoutRound()

        viewBinding.issueDate.setInputType(InputType.TYPE_NULL)
        viewBinding.dueDate.setInputType(InputType.TYPE_NULL)

        viewBinding.txtSayyadNo.addTextChangedListener(object : TTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // The Sayyad-registration checkbox is highlighted only while a Sayyad number is
                // present. Clearing the number also unchecks the box.
                if (s.trim().toString().isNotEmpty()) ViewUtils.setViewColored(viewBinding.chbRegisterSayyad)
                else {
                    viewBinding.chbRegisterSayyad.isChecked = false
                    ViewUtils.setViewDarkWhite(viewBinding.chbRegisterSayyad)
                }
            }
        })
    }

    private fun onSave() {
        assignInputData()
        putResultObject()
    }

    private fun checkValidity(): Boolean {
        // The checks short-circuit in this order: required fields, dates, uniqueness, Sayyad
        // length, remaining amount. Only the first failure shows its message.
        if (!checkRequiredFields()) return false
        if (!checkDateValidation()) return false
        if (!isChequeUnique()) return false
        return sayyadValidation() && checkRemainAmountValidity()
    }

    private fun sayyadValidation(): Boolean {
        var sayyadNo: CharSequence? = binding.txtSayyadNo.text
        if (sayyadNo != null) {
            sayyadNo = sayyadNo.trim()
            // An empty Sayyad number is allowed. A non-empty one must be at least 16 characters
            // after trimming, so 12 characters fails.
            if (sayyadNo.isNotEmpty()) {
                if (sayyadNo.length < 16) {
                    Messages.showMessage(binding.root, R.string.str_sayyad_validation_error)
                    return false
                }
            }
        }
        return true
    }

    private fun checkDateValidation(): Boolean {
        val dueDate = dueDate
        val issueDate = issueDate
        if (dueDate != null && issueDate != null) {
            // before() is strict, so a due date equal to the issue date passes. If either date was
            // never picked, this check is skipped.
            if (dueDate.before(issueDate)) {
                Messages.showMessage(binding.root, R.string.msgErDueDateIsBeforeIssuDate)
                return false
            }
        }
        return true
    }

    private fun isChequeUnique(): Boolean {
        // The bank, the cheque number and the Sayyad number are compared against the cheques
        // passed in. requireNonNull throws if either text is null.
        return viewModel.isChequeUnique(
            bankID,
            Objects.requireNonNull(binding.chequeNo.text).toString(),
            Objects.requireNonNull(binding.txtSayyadNo.text).toString(),
            currentCheque,
            allExistingCheques
        )
    }

    private fun checkRemainAmountValidity(): Boolean {
        val amount =
            UIUtils.getRawDouble(binding.txtRemainingAmount.text.toString())
        return viewModel.checkRemainAmountValidity(amount)
    }

    private fun checkRequiredFields(): Boolean {
        return viewModel.checkRequired(
            binding.accountNo, binding.chequeNo,
            binding.issueDate, binding.dueDate, binding.chequeAmount
        )
    }

    private fun receiveIntents() {
        receivingAmount = intent.getDoubleExtra(ARG_RECEIVING_AMOUNT, 0.0)
        remainingAmount = intent.getDoubleExtra(ARG_REMAINING_AMOUNT, 0.0)
        // A missing extra means a new cheque. Otherwise the passed cheque is edited in place and
        // returned later.
        currentCheque = intent.getSerializableExtra(ARG_CHEQUE_FOR_EDIT) as Cheque?
        settlementId = intent.getLongExtra(ARG_SETTLEMENT_ID, -1)
        invoiceId = intent.getLongExtra(ARG_INVOICE_ID, -1L)

        if (currentCheque == null) {
            currentCheque = Cheque()
            ViewUtils.setViewDarkWhite(binding.chbRegisterSayyad)
            // Only a new cheque gets an action date of now. An edited cheque keeps its original
            // action date.
            currentCheque!!.actiondate = Date()
            currentCheque!!.companyid = GlobalClass.MyUserDef.companyId.toInt()
        } else setViewsForEdit()

        allExistingCheques = intent.getSerializableExtra(ARG_ALL_CHEQUES) as List<Cheque>?
        if (allExistingCheques == null) allExistingCheques = ArrayList()
    }

    private fun setViewsForEdit() {
        val cheque = currentCheque!!
        val sayyadNo = cheque.sayyadNo
        val viewBinding = binding
        with(viewBinding) {
            branchName.setText(cheque.branchName)
            branchCode.setText(cheque.branchCode)
            accountNo.setText(cheque.accountNo)
            chequeNo.setText(cheque.number)
            txtSayyadNo.setText(sayyadNo)
            // The activity's date fields are set as well as the views' text, so saving without
            // reopening the pickers keeps the stored dates.
            this@NewChequeActivity.issueDate = cheque.issueDate
            this.issueDate.setText(DateUtils.getPersianSmartDate(this@NewChequeActivity.issueDate))
            this@NewChequeActivity.dueDate = cheque.dueDate
            this.dueDate.setText(DateUtils.getPersianSmartDate(this@NewChequeActivity.dueDate))
            // A cheque being edited is assumed to have an amount; a null amount throws here.
            chequeAmount.setText(cheque.amount!!)
            chequeDescription.setText(cheque.description)

            if (sayyadNo != null && sayyadNo.isNotEmpty()) {
                ViewUtils.setViewColored(chbRegisterSayyad)
                chbRegisterSayyad.isChecked = cheque.getIsSayyad()
            } else ViewUtils.setViewDarkWhite(chbRegisterSayyad)
        }
    }

    private fun putResultObject() {
        val i = Intent()
        // Returns the mutated cheque object as the result extra under EXTRA_CHEQUE_OBJECT.
        i.putExtra(EXTRA_CHEQUE_OBJECT, currentCheque)
        setResult(RESULT_OK, i)
        finish()
    }

    private fun assignInputData() {
        val cheque = currentCheque!!

        cheque.companyid = GlobalClass.MyUserDef.companyId.toInt()
        cheque.number = binding.chequeNo.text.toString()
        cheque.sayyadNo = binding.txtSayyadNo.text.toString()
        cheque.setIsSayyad(binding.chbRegisterSayyad.isChecked)
        cheque.bank = bankObject
        // The selected bank must have an id, otherwise !! throws while saving.
        cheque.bankId = bankObject.id!!
        cheque.issueDate = issueDate
        cheque.dueDate = dueDate
        cheque.branchName = binding.branchName.text.toString()
        cheque.branchCode = binding.branchCode.text.toString()
        cheque.accountNo = binding.accountNo.text.toString()
        cheque.amount = binding.chequeAmount.doubleValue
        // Cheques from this screen are always recorded as received, never as payouts.
        cheque.setIsPayout(false) // always is Receive.

        // Existing ids on the cheque are kept when no id was passed (-1).
        if (settlementId != -1L) cheque.settlementtid = settlementId
        if (invoiceId != -1L) cheque.invoiceId = invoiceId

        val text = binding.chequeDescription.text
        cheque.description = (text?.toString() ?: "")
        if (cheque.guid == null) cheque.guid = null
    }

    private fun updateRemain(amount: Double) {
        // Subtracts the typed amount from remainingAmount, for example 500,000 − 200,000 shows
        // 300,000. A negative result is still shown and is left to checkRemainAmountValidity.
        binding.txtRemainingAmount.setText(remainingAmount - amount)
    }

    private fun handleDatePicker(objDate: EditText) {
        // The picker always opens at today's Persian date, even when the field already holds a
        // date.
        val now = PersianCalendar()
        datePickerDialog = DatePickerDialog.newInstance(
            now.persianYear,
            now.persianMonth,
            now.persianDay,
            ProjectType.DISTRIBUTION
        ) { view1: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            if (objDate == binding.issueDate) {
                issueDate = onDateSelected(year, monthOfYear, dayOfMonth)
                objDate.setText(DateUtils.getPersianSmartDate(issueDate))
            } else if (objDate == binding.dueDate) {
                dueDate = onDateSelected(year, monthOfYear, dayOfMonth)
                objDate.setText(DateUtils.getPersianSmartDate(dueDate))
            }
        }

        datePickerDialog?.show(supportFragmentManager, "DATE_PICKER")
    }

    private val bankID: Long
        get() {
            // Assumes the spinner has a selected bank; a null selection makes the cast fail.
            val bank = binding.spinnerBanks.selectedItem as Bank
            return bank.id!!
        }

    private val bankObject: Bank
        get() = binding.spinnerBanks.selectedItem as Bank

    private fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int): Date {
        return viewModel.onDateSelected(year, monthOfYear, dayOfMonth)
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the open picker when the activity is paused.
        if (datePickerDialog != null) datePickerDialog!!.dismiss()
    }

    companion object {
        private const val ARG_RECEIVING_AMOUNT = "ARG_RECEIVING_AMOUNT"
        private const val ARG_REMAINING_AMOUNT = "ARG_REMAINING_AMOUNT"
        private const val ARG_CHEQUE_FOR_EDIT = "ARG_CHEQUE_FOR_EDIT"
        private const val ARG_ALL_CHEQUES = "ARG_ALL_CHEQUES"
        private const val ARG_SETTLEMENT_ID = "ARG_SETTLEMENT_ID"
        private const val ARG_INVOICE_ID = "ARG_INVOICE_ID"
        const val EXTRA_CHEQUE_OBJECT: String = "ARG_CHEQUE_OBJECT"

        /**
         * Passing null for chequeForEdit opens the form for a new cheque. The list is cast to
         * Serializable so it can travel as a serializable extra and be read back in
         * receiveIntents.
         */
        fun getIntent(
            context: Context?, receivingAmount: Double, remainingAmount: Double,
            chequeForEdit: Cheque?, allExistingCheques: List<Cheque>, settlementId: Long
        ): Intent {
            return Intent(context, NewChequeActivity::class.java).putExtra(
                ARG_RECEIVING_AMOUNT,
                receivingAmount
            )
                .putExtra(ARG_REMAINING_AMOUNT, remainingAmount)
                .putExtra(ARG_CHEQUE_FOR_EDIT, chequeForEdit)
                .putExtra(ARG_ALL_CHEQUES, allExistingCheques as Serializable)
                .putExtra(ARG_SETTLEMENT_ID, settlementId)
        }
    }
}
