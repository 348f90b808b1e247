/*
 * Records entry and exit visits for parties near the device, picked either from a nearby list or
 * by manual party search. onCreate builds RecordVisitVM from the intent's location and party list,
 * registers with the running PublisherEmitService for live nearby updates, and subscribes to the
 * view model's LiveData. Every tap ends in recordVisit, which sends an InsertOrUpdateVisitEvent.
 * The dataState result then either opens a survey dialog or shows success directly, and a finished
 * survey also shows success. One overlay, doneInsertingRecord, shows progress and then the
 * outcome, and afterRecord hides it.
 */
package ir.jalderia.distribution.livetracking.report

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityRecordReportBinding
import ir.jalderia.distribution.design.customviews.TncTimeDateImpl
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.livetracking.PublisherEmitService
import ir.jalderia.distribution.livetracking.report.repositoryImp.VisitorLogRepositoryImp
import ir.jalderia.distribution.livetracking.report.survey.SurveyDialog
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distribution.livetracking.viewmodel.RecordVisitVM
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

class RecordReportActivity : BaseToolbarActivity<ActivityRecordReportBinding>(),
    PublisherEmitService.NearbyPartiesListener {
    companion object {
        const val CUSTOMERS_KEY = "NEARBY_PARTIES_KEY"
        const val LOCATION_TO_LOG = "LOCATION_TO_LOG"
        /**
         * The list must really be an ArrayList, because the cast throws otherwise. It travels as a
         * Serializable extra, which onCreate reads back under the same key.
         */
        fun getActivityIntent(
            context: Context, nearbyCustomers: List<Party>,
            location: Location?,
        ) = Intent(context, RecordReportActivity::class.java)
            .putExtra(CUSTOMERS_KEY, nearbyCustomers as ArrayList<Party>)
            .putExtra(LOCATION_TO_LOG, location)
    }

    private lateinit var viewModel: RecordVisitVM
    private lateinit var adapter: NearbyCustomersAdapter
    /**
     * True while a visit recorded from the nearby list is pending. afterSuccess uses it to choose
     * between rebuilding that list and relabelling the manual party button.
     */
    private var isItemClick: Boolean = false

    /**
     * Kept so that a successful surveyResult can dismiss the dialog that is open.
     */
    private var surveyDialog: SurveyDialog? = null
    override fun createBindingInstance(): ActivityRecordReportBinding =
        ActivityRecordReportBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // May be null, because the caller passes an optional location.
        val location = intent.getParcelableExtra<Location>(LOCATION_TO_LOG)
        val nearbyCustomersTemp = intent.getSerializableExtra(CUSTOMERS_KEY) as ArrayList<Party>
        val service = PublisherEmitService.service
        val visitorLogRepository = VisitorLogRepositoryImp()
        // A custom factory is needed because RecordVisitVM takes constructor arguments. The
        // provider reuses an existing instance for this activity, so create runs only when none
        // exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RecordVisitVM(
                    location,
                    nearbyCustomersTemp,
                    visitorLogRepository
                ) as T
            }
        }).get(RecordVisitVM::class.java)

        // The adapter is created only when there are nearby parties, which is why the
        // nearbyCustomers observer checks isInitialized.
        setupRecycler(nearbyCustomersTemp.isNotEmpty())
        // The service reference can be null. In that case no live nearby updates reach this
        // screen.
        service?.setNearbyPartiesListener(this)
        handleObserver()
        setPartySearchUI()

    }


    private fun handleObserver() {
        viewModel.searchPartyList.observe(this) {
            if (it is DataState.Success) {
                // Each Success builds a fresh TSearchPartyImpl and attaches new observers to its
                // LiveData.
                searchPartyImpl = TSearchPartyImpl(
                    this,
                    it.data as List<Party>,
                    null,
                )
                binding.lookupOtherParties.setOnPartyAdapterResultListener(searchPartyImpl)
                searchPartyImpl.selectedParty.observe(this) { selectedParty ->
                    selectedParty?.let { populateSelectedPartyLayout(it) }
                }
                searchPartyImpl.partySelectionFullStr.observe(this) {
                    // Clears the typed query and shows the selection text from the search helper
                    // as the hint.
                    binding.lookupOtherParties.setQuery("", true)
                    binding.lookupOtherParties.queryHint = it
                }
            } else if (it is DataState.Failure) {
                Toast.makeText(
                    this,
                    getString(R.string.msg_fetching_party_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        viewModel.dataState.observe(this) {
            when (it) {
                is DataState.Failure -> {
                    showError()
                }
                is DataState.Loading -> {
                    displayProgressBar(true)
                }
                is DataState.Success -> {

                    // A survey is offered only for an exit record, meaning outDateTime is set, and
                    // only when survey labels exist. Every other success goes straight to
                    // showSuccess.
                    if (viewModel.surveyLabels.isNotEmpty() && (it.data!!.first.outDateTime != null)) {
                        if (viewModel.surveyLabels.isNotEmpty()) {
                            // Hides the spinner before the dialog appears, because showSuccess
                            // will not run until the survey ends.
                            displayProgressBar(false)
                            showSurvey(it.data)
                        }
                    } else {
                        showSuccess(it.data!!)
                    }

                }
            }
        }


        viewModel.surveyResult.observe(this)
        {
            when (it) {
                is DataState.Failure -> {
                    showError()

                }
                is DataState.Loading -> {
                    displayProgressBar(true)

                }
                is DataState.Success -> {
                    // Dismisses the survey dialog before showing the result of the submitted
                    // survey.
                    surveyDialog?.dismiss()
                    showSuccess(it.data!!)
                }

            }
        }



        viewModel.nearbyCustomers.observe(this) {
            if (::adapter.isInitialized) adapter.setNewList(it)
        }
    }

    private fun showSurvey(data: Pair<LogLocation, Boolean>) {
        // The first callback submits the chosen labels and description for this log. The second
        // shows success with the original record, bypassing surveyResult.
        surveyDialog =
            SurveyDialog(viewModel.dateTime, viewModel.surveyLabels, { labels, description ->
                viewModel.addSurveyResult(labels, description, data.first)
            }) { showSuccess(data) }
        // The dialog cannot be cancelled, so the user can leave it only through one of its two
        // callbacks.
        surveyDialog!!.isCancelable = false
        surveyDialog!!.show(supportFragmentManager, "SURVEY_DIALOG")
    }

    private fun setupRecycler(existNearbyParty: Boolean) {
        if (existNearbyParty) {
            // The adapter starts empty and is filled through the nearbyCustomers LiveData. A tap
            // records the visit and marks it as coming from the list.
            adapter = NearbyCustomersAdapter(ArrayList()) {
                recordVisit(it)
                isItemClick = true
            }
            binding.rcvNearbyCustomers.layoutManager = LinearLayoutManager(this)
            binding.rcvNearbyCustomers.adapter = adapter
            binding.rcvNearbyCustomers.visibility = View.VISIBLE
            binding.layNoNearbyCustomers.visibility = View.GONE
        } else {
            binding.rcvNearbyCustomers.visibility = View.GONE
            binding.layNoNearbyCustomers.visibility = View.VISIBLE
        }
    }

    private lateinit var searchPartyImpl: TSearchPartyImpl
    private fun setPartySearchUI() {
        // When the view model disallows manual records, the whole manual search section is hidden.
        if (!viewModel.manualVisitRecordAllowed()) {
            binding.layManualVisitRecord.showOrGone(false)
        } else {
            // Falls back to selection type 0 when no preference is stored.
            var partySelectionType: Int = GlobalClass.sharedpreferences.getInt(
                ConstantValues.PARTY_SELECTION, 0
            )
            val partySelectionFullStr =
                TSearchPartyImpl.partySelectionType(partySelectionType)
            binding.lookupOtherParties.setQueryHint(
                getString(
                    R.string.str_lookup_party_hint,
                    partySelectionFullStr
                )
            )
        }
    }

    private fun populateSelectedPartyLayout(selectedParty: Party) {
        val selectedPartyLay = binding.selectedPartyLay
        // The label follows the DAO's isExit result for this party code. True shows the exit
        // label, and false shows the entry label.
        setReportButton(DB.logLocationDao.isExit(selectedParty.code))

        selectedPartyLay.root.visibility = View.VISIBLE
        selectedPartyLay.nearbyCustomerName.setText(selectedParty.name)
        selectedPartyLay.nearbyCustomerAddress.setText(selectedParty.address)
        // The listener captures this party, and selecting another party replaces it.
        selectedPartyLay.btnRecordInOut.setOnClickListener {
            recordVisit(selectedParty)
        }
    }

    private fun recordVisit(selectedParty: Party) {
        viewModel.setStateEvent(
            RecordVisitVM.RecordVisitStateEvent.InsertOrUpdateVisitEvent(
                selectedParty,
                this
            )
        )
    }

    /**
     * Makes the overlay visible in both cases. When loading stops, the done icon replaces the
     * spinner, but the message text is left for the caller to set.
     */
    private fun displayProgressBar(isDisplayed: Boolean) {
        if (isDisplayed) {
            binding.prgLoading.visibility = View.VISIBLE
            binding.doneIcon.visibility = View.GONE
            binding.infoText.text = getString(R.string.please_wait)
        } else {
            binding.prgLoading.visibility = View.GONE
            binding.doneIcon.visibility = View.VISIBLE
        }
        binding.doneInsertingRecord.visibility = View.VISIBLE
    }


    private fun showError() {
        displayProgressBar(false)
        binding.doneIcon.setImageResource(R.drawable.ic_exclamation_circle)
        binding.infoText.text =
            "ثبت ساعت با خطا مواجه شد. لطفا از درون برنامه اقدام به ارسال دوباره نمایید."
        // Hides the result overlay automatically 3000 ms after an error.
        Handler(Looper.getMainLooper()).postDelayed({
            afterRecord()
        }, 3000)
    }

    private fun showSuccess(data: Pair<LogLocation, Boolean>) {
        val insertToServerDone = data.second
        displayProgressBar(false)
        // Holds a drawable and a string resource, chosen by whether the server insert succeeded.
        val icon_message: Pair<Int, Int> =
            if (insertToServerDone) {
                // The close button appears only in the not-sent case, where the overlay does not
                // hide by itself.
                binding.btnClose.visibility = View.GONE
                (Pair(R.drawable.ic_done, R.string.msg_operation_done_successfully))
            } else {
                binding.btnClose.visibility = View.VISIBLE
                Pair(R.drawable.vector_warning, R.string.msg_visit_not_register_to_server)
            }


        binding.doneIcon.setImageResource(icon_message.first)

        val infoText = getString(icon_message.second)
        val message =
            infoText + " \n " + "زمان ثبت شده: " + TncTimeDateImpl.getNormalTime(viewModel.dateTime)
        binding.infoText.text = message

        // A set outDateTime marks the record just saved as an exit.
        val isExit = data.first.outDateTime != null
        afterSuccess(isExit)


        // After a server success the overlay closes on its own after 3 seconds. Otherwise it stays
        // until the user taps close.
        if (insertToServerDone) {
            Handler(Looper.getMainLooper()).postDelayed({
                afterRecord()
            }, 3000)
        } else {
            binding.btnClose.setOnClickListener {
                afterRecord()
            }
        }

    }

    private fun afterSuccess(isExit: Boolean) {

        // For list taps, the nearby list is rebuilt and the flag is reset. For a manual party, the
        // button is relabelled for its next action.
        if (isItemClick) {
            viewModel.createNearbyCustomerListForRecyclerview()
            isItemClick = false
        } else {
            // The flag is inverted. After an exit, false gives the entry label for the next tap,
            // and after an entry, true gives the exit label.
            setReportButton(!isExit)
        }

    }

    private fun setReportButton(isExit: Boolean) {
        binding.selectedPartyLay.btnRecordTxt.setText(
            if (isExit) getString(R.string.insert_exit)
            else getString(R.string.insert_entry)
        )
    }

    private fun afterRecord() {
        binding.doneInsertingRecord.visibility = View.GONE
    }

    /**
     * This is the service callback. It stores the new location, rebuilds the recycler with a new
     * adapter when parties exist, and then asks the view model to refresh the list.
     */
    override fun onNearbyPartiesChanged(nearbyParties: List<Party>, location: Location) {
        viewModel.location = location
        setupRecycler(nearbyParties.isNotEmpty())

        viewModel.createNearbyCustomerListForRecyclerview(nearbyParties)
    }

    override fun onPartySearchViewOutSideClick() {
        // Lets the search view handle the outside click before the base activity does.
        binding.lookupOtherParties.outSideClick()
        super.onPartySearchViewOutSideClick()
    }
}
