/*
 * Shows the cheques passed in through the launching Intent, lets the user add, edit or delete
 * them, and returns the edited list and its sum as the activity result. A ViewModel built from the
 * Intent extras owns the list. The activity watches two of its emissions: the list emission opens
 * NewChequeActivity, and the sum emission refreshes the total and the adapter. Cheques coming back
 * from NewChequeActivity go into the ViewModel through newOrUpdateCheque. When opened from a
 * report, the add and save buttons are hidden, and the adapter receives the same flag.
 */
package ir.jalderia.distribution.activities.cheques

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.ChequeListAdapter
import ir.jalderia.distribution.databinding.ActivityChequeBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distribution.design.UndoDeletionPopup
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils

import java.io.Serializable

class ChequesListActivity : BaseToolbarActivity<ActivityChequeBinding>() {

    /**
     * Assigned in onCreate before setupView and the later setup steps run, so those steps can use
     * it freely.
     */
    lateinit var viewModel: ChequeListViewModel

    /**
     * Created in setAdapter, which runs after setObservers, so the sum observer reaches it only
     * through a safe call.
     */
    private var chequeListAdapter: ChequeListAdapter? = null

    /**
     * Registered while the activity is being constructed, as the result API requires, and every
     * result is forwarded to onNewChequeResult.
     */
    private val openNewChequeActivity: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onNewChequeResult(it)
    }

    /**
     * Stays -1 when the launcher sent no settlement id, and is passed on unchanged to
     * NewChequeActivity.
     */
    private var settlementId: Long = -1
    private var fromReport = false

    override fun createBindingInstance(): ActivityChequeBinding {
        return ActivityChequeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settlementId = intent.getLongExtra(KEY_SETTLEMENT_ID, -1)
        fromReport = intent.getBooleanExtra(KEY_FROM_REPORT, false)
        // A custom factory is needed because the ViewModel takes constructor arguments from the
        // Intent. The provider calls it only when no ViewModel exists yet for this activity, so
        // the extras are read once per ViewModel.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (!modelClass.isAssignableFrom(ChequeListViewModel::class.java))
                    throw IllegalArgumentException("ViewModel class is not sub-type of ChequeReportVM")
                val receivingAmount = intent.getDoubleExtra(KEY_RECEIVING_AMOUNT, 0.00)
                // A missing or null cheque extra falls back to an empty list, so the ViewModel
                // never gets null.
                val allDefinedCheques = intent.getSerializableExtra(KEY_ALL_CHEQUES) as MutableList<Cheque>? ?: arrayListOf()
                // The remaining amount becomes the ViewModel's maximum amount. For example,
                // getIntent(..., 500.0, 200.0, ...) yields a receiving amount of 500.0 and a
                // maximum of 200.0, and a missing extra gives 0.0.
                val maxAmount = intent.getDoubleExtra(KEY_REMAINING_AMOUNT, 0.00)
                return ChequeListViewModel(allDefinedCheques, receivingAmount, maxAmount) as T
            }
        })[ChequeListViewModel::class.java]

        setupView()
        setObservers()
        setAdapter()
        setListener()
    }

    private fun setupView() {
        setToolbarTitle(getString(R.string.titleCheques))
        if (fromReport) {
            binding.addCheque.visibility = View.GONE
            binding.btnSaveAllCheques.visibility = View.GONE
        } else {
            binding.addCheque.visibility = View.VISIBLE
            binding.btnSaveAllCheques.visibility = View.VISIBLE
        }
    }

    private fun onNewChequeResult(it: ActivityResult) {
        // A cancelled result, or one without data, leaves the list as it is.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            val resultIntent = it.data!!
            // The cheque may be null and is passed to the ViewModel as it is.
            val cheque = resultIntent.getSerializableExtra("ARG_CHEQUE_OBJECT") as Cheque?
            viewModel.newOrUpdateCheque(cheque)
        }
    }

    // Going back returns the current cheques the same way the save button does
    override fun onBackPressed() {
        binding.btnSaveAllCheques.performClick()
    }

    private fun setObservers() {
        // Both add and edit reach NewChequeActivity through this emission, triggered by
        // getAllDefinedCheques; selectedCheque decides which mode it opens in.
        // A value already held when this activity subscribes belongs to an earlier instance.
        var skipHeldValue = viewModel.lastChequeList.value != null
        viewModel.lastChequeList.observe(this) { newList ->
            if (skipHeldValue) {
                skipHeldValue = false
                return@observe
            }
            // toMutableList makes a copy, so removing the edited cheque in showNewChequeActivity
            // does not change the emitted list.
            showNewChequeActivity(newList.toMutableList())
        }
        // Each sum emission also reloads the adapter from the ViewModel, so the rows are redrawn
        // whenever the total is recomputed.
        viewModel.getUpdateSumOfAmount().observe(this) {
            binding.sumOfCheques.setText(it)
            chequeListAdapter?.setNewChequesList(viewModel.getChequeList())
        }
    }

    private fun setAdapter() {
        // The callback gets the anchor view, the cheque and its position, and builds a new option
        // popup on each click.
        chequeListAdapter = ChequeListAdapter(arrayListOf(), fromReport) { view, cheque, position ->
            val bindingOptionMenu = ItemOptionMenuBinding.inflate(layoutInflater)
            val popUpOptionMenu = PopupWindow(bindingOptionMenu.root, WRAP_CONTENT, WRAP_CONTENT, true).apply {
                setBackgroundDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_round_rectangle_white, null))
                // 10 dp is converted to pixels so the shadow looks the same across screen
                // densities.
                elevation = DensityUtils.dpToPx(10).toFloat()
            }
            bindingOptionMenu.btnDelete.apply { UIUtils.setVisibleOrGone(this, true) }
            bindingOptionMenu.btnEdit.apply { UIUtils.setVisibleOrGone(this, true) }
            // The cheque is removed from the ViewModel at once, before the undo countdown starts.
            // Undo puts it back at its original position.
            bindingOptionMenu.btnDelete.setOnClickListener {
                val popup = UndoDeletionPopup()
                val mainLayout = binding.root
                val action = object : UndoDeletionPopup.UndoPopUpAction {
                    override fun doBeforeCountDown() {
                        viewModel.removeCheque(cheque)
                    }

                    override fun onUndo() {
                        viewModel.onCancelRemoveClick(position, cheque)
                    }
                }
                popup.show(mainLayout, action)
                popUpOptionMenu.dismiss()
            }
            bindingOptionMenu.btnEdit.setOnClickListener {
                // The selected cheque must be set before getAllDefinedCheques triggers the list
                // emission, because showNewChequeActivity reads it to choose edit mode.
                viewModel.setSelectedCheque(cheque)
                viewModel.getAllDefinedCheques()
                popUpOptionMenu.dismiss()
            }
            popUpOptionMenu.showAsDropDown(view, 0, 0)
        }
        binding.rcvCheques.apply {
            layoutManager = LinearLayoutManager(this@ChequesListActivity, LinearLayoutManager.VERTICAL, false)
            adapter = chequeListAdapter
        }
        // Computes the first sum, which fills the total field and, through the sum observer, the
        // adapter rows.
        viewModel.refreshSumOfAmounts(null)
    }

    private fun setListener() {
        binding.apply {
            addCheque.setOnClickListener {
                // Clearing the selection makes the next list emission open NewChequeActivity for a
                // new cheque.
                viewModel.setSelectedCheque(null)
                viewModel.getAllDefinedCheques()
            }
            if (!fromReport) {
                // Skipped in report mode, where addCheque is hidden; calling show() after
                // scrolling would make it visible again.
                rcvCheques.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE)
                            addCheque.show()
                        else
                            addCheque.hide()
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                })
            }
            btnSaveAllCheques.setOnClickListener {
                onSave()
            }
        }
    }

    private fun onSave() {
        val resultIntent = Intent()
        // The list is cast to Serializable so it can travel as an Intent extra.
        resultIntent.putExtra(RESULT_ALL_CHEQUES, viewModel.getChequeList() as Serializable)
        resultIntent.putExtra(RESULT_AMOUNT_SUM, viewModel.getSumOfAmounts())
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun showNewChequeActivity(allDefinedCheques: MutableList<Cheque>) {
        val chequeForEdit = viewModel.getSelectedCheque()
        chequeForEdit?.let {
            // remove uses equality, so the cheque being edited is left out of the list passed as
            // the other defined cheques.
            allDefinedCheques.remove(it)
        }

        openNewChequeActivity.launch(
            NewChequeActivity.getIntent(
                this,
                viewModel.getReceivingAmount(),
                viewModel.getMaxValueForChequeEntryForm(),
                chequeForEdit,
                allDefinedCheques,
                settlementId
            )
        )
    }

    companion object {
        const val KEY_RECEIVING_AMOUNT = "ARG_RECEIVING_AMOUNT"
        const val KEY_REMAINING_AMOUNT = "ARG_REMAINING_AMOUNT"
        const val KEY_ALL_CHEQUES = "ARG_ALL_CHEQUES"
        const val KEY_FROM_REPORT = "KEY_FROM_REPORT"
        const val RESULT_ALL_CHEQUES = "RESULT_ALL_CHEQUES"
        const val RESULT_AMOUNT_SUM = "RESULT_AMOUNT_SUM"
        const val RETURNED_ALL_CHEQUES = "ARG_ALL_CHEQUES"
        const val KEY_SETTLEMENT_ID = "ARG_SETTLEMENT_ID"
        const val KEY_INVOICE_ID = "ARG_INVOICE_ID"
        const val KEY_CHEQUE_FOR_EDIT = "ARG_CHEQUE_FOR_EDIT"


        /**
         * Builds the Intent that onCreate reads. remainingAmount becomes the ViewModel's maximum
         * amount, and settlementId is later forwarded to NewChequeActivity.
         */
        fun getIntent(
            context: Context,
            receivingAmount: Double,
            remainingAmount: Double,
            allChequesList: List<Cheque>?,
            settlementId: Long,
            invoiceId:Long,
            fromReport: Boolean,
        ): Intent {
            return Intent(context, ChequesListActivity::class.java).apply {
                putExtra(KEY_RECEIVING_AMOUNT, receivingAmount)
                putExtra(KEY_REMAINING_AMOUNT, remainingAmount)
                // A null list is stored as null, and onCreate then substitutes an empty list.
                putExtra(KEY_ALL_CHEQUES, allChequesList as Serializable?)
                putExtra(KEY_SETTLEMENT_ID, settlementId)
                putExtra(KEY_INVOICE_ID, invoiceId)
                putExtra(KEY_FROM_REPORT, fromReport)
            }
        }
    }

}
