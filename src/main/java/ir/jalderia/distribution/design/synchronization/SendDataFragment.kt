/*
 * Lets the user choose which kinds of records to upload (parties, invoices, orders, received
 * articles, settlements, locations), optionally narrow each kind to ids picked in a list activity,
 * then back up the local data and send. Ticking a checkbox enables its select button, and each
 * select button opens a list whose result is routed by request code into SendDataViewModel. The
 * send button requires a persisted backup folder and a successful backup before it asks the view
 * model to send. The view model's LiveData then drives the progress dialog (through the
 * activity-scoped SyncDataSVM), the error dialogs and the success banner. The banner only appears
 * after the host has called setDoneLayout.
 */
package ir.jalderia.distribution.design.synchronization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager

import ir.jalderia.distribution.BackupPermissionDialog
import ir.jalderia.distribution.FetchingDataProgressDialog
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.PartyListActivity
import ir.jalderia.distribution.databinding.FragmentSendDataBinding
import ir.jalderia.distribution.databinding.PartSuccessfullyDoneBinding
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListActivity
import ir.jalderia.distribution.design.invoicelogic.orderList.OrderListActivity
import ir.jalderia.distribution.design.invoicelogic.receivedarticles.ReceivedArticlesListActivity
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementListActivity
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.BackupUtils
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class SendDataFragment : Fragment() {

    /**
     * These codes only route a returned result inside resultLaunch, so all five must stay
     * distinct, or the first matching branch would take another list's ids.
     */
    private val reqCodeSelectOrders = 1
    private val reqCodeSelectReceivedArticles = 2
    private val reqCodeSelectParties = 3
    private val reqCodeSelectSettlement = 4
    private var reqCodeSelectInvoices = 0

    private lateinit var viewModel: SendDataViewModel
    private lateinit var sharedViewModel: SyncDataSVM
    private lateinit var binding: FragmentSendDataBinding
    private var doneLayout: PartSuccessfullyDoneBinding? = null

    /**
     * These launchers are registered in property initializers because registerForActivityResult
     * must run before the fragment is created. Kotlin initializes properties in declaration order,
     * so the request codes above must stay declared first. If they were moved below, each would
     * still read 0 here and every result would be routed as invoices.
     */
    private val selectPartyLauncher = resultLaunch(reqCodeSelectParties)
    private val selectInvoiceLauncher = resultLaunch(reqCodeSelectInvoices)
    private val selectOrderLauncher = resultLaunch(reqCodeSelectOrders)
    private val selectReceivedArticleLauncher = resultLaunch(reqCodeSelectReceivedArticles)
    private val selectSettlementLauncher = resultLaunch(reqCodeSelectSettlement)

    @Suppress("UNCHECKED_CAST")
    private fun resultLaunch(requestCode:Int): ActivityResultLauncher<Intent> {
        // A cancelled result or one without data is dropped. Otherwise the "RESULT_SELECTED_IDS"
        // extra is read as an ArrayList of ids. Invoices assign the property directly, while the
        // other kinds go through the view model's setters.
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                result.takeIf { it.resultCode == Activity.RESULT_OK }
                    ?.data
                    ?.let { intent ->
                        when (requestCode) {
                            reqCodeSelectInvoices -> {
                                val ids = intent.getSerializableExtra("RESULT_SELECTED_IDS") as java.util.ArrayList<Long>
                                viewModel.selectedInvoice = ids
                            }
                            reqCodeSelectOrders -> {
                                val ids = intent.getSerializableExtra("RESULT_SELECTED_IDS") as java.util.ArrayList<Long>
                                viewModel.setOrders(ids)
                            }
                            reqCodeSelectReceivedArticles -> {
                                val ids = intent.getSerializableExtra("RESULT_SELECTED_IDS") as java.util.ArrayList<Long>
                                viewModel.setReceivedArts(ids)
                            }
                            reqCodeSelectSettlement -> {
                                val ids = intent.getSerializableExtra("RESULT_SELECTED_IDS") as java.util.ArrayList<Long>
                                viewModel.setSettlements(ids)
                            }
                            reqCodeSelectParties -> {
                                val ids = intent.getSerializableExtra("RESULT_SELECTED_IDS") as java.util.ArrayList<Long>
                                viewModel.setParties(ids)
                            }
                        }
                    }
            }
    }


    companion object {
        fun newInstance() = SendDataFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment. The shared one is scoped to the activity, so
        // it is the same instance for everything attached to that activity.
        viewModel = ViewModelProvider(this).get(SendDataViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SyncDataSVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root itself.
        binding = FragmentSendDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before setupComponents hides any section, so hidden sections still
        // start with their select buttons disabled.
        setListeners()
        setupComponents()
    }

    @Suppress("UNCHECKED_CAST")
    private fun setListeners() {
        // Each select button starts disabled and is only enabled while its checkbox is ticked.
        setVisibilityListener(binding.chkSendParties,binding.btnSelectParties)
        setVisibilityListener(binding.chkSendReceivedArticles,binding.btnSelectReceivedArticles)
        setVisibilityListener(binding.chkSendInvoices,binding.btnSelectInvoices)
        setVisibilityListener(binding.chkSendOrders,binding.btnSelectOrders)
        setVisibilityListener(binding.chkSendSettlements,binding.btnSelectSettlements)

        binding.btnSelectParties.setOnClickListener {
            // The ids the view model already holds are passed to the list, and the returned ids
            // replace them.
            selectPartyLauncher.launch(PartyListActivity.getIntent(requireActivity(), ListAction.SELECT,viewModel.selectedPartyIds))
        }

        binding.btnSelectInvoices.setOnClickListener {
            selectInvoiceLauncher.launch(InvoiceListActivity.getIntent(requireActivity(), ListAction.SELECT,viewModel.selectedInvoice,false))
        }

        binding.btnSelectOrders.setOnClickListener {
            selectOrderLauncher.launch(OrderListActivity.getIntent(requireActivity(), ListAction.SELECT,viewModel.selectedOrderIds,false))
        }

        binding.btnSelectReceivedArticles.setOnClickListener {
            selectReceivedArticleLauncher.launch(ReceivedArticlesListActivity.getIntent(requireActivity(), ListAction.SELECT,viewModel.selectedReceivedArticleIds))
        }

        binding.btnSelectSettlements.setOnClickListener {
            selectSettlementLauncher.launch(SettlementListActivity.getIntent(requireActivity(), ListAction.SELECT,viewModel.selectedSettlementIds, justFetchedFromServer = false, isPartyFinanceType = true))
        }

        // The send flow is to check the backup folder, then write a backup, and only then upload.
        binding.btnSend.setOnClickListener {
            // ensure backup destination is selected and persisted
            if (!BackupUtils.isPersistedUriValid(requireContext())) {
                // With no valid persisted folder, the user is asked to pick one. Success shows the
                // readable path, and failure shows the permission message. Sending is not
                // attempted in this click, so the user has to press send again.
                BackupPermissionDialog({
                    val msg = "مسیر پشتیبان\n" + BackupUtils.getReadablePathFromTreeUri()
                    DialogBaseError.getInstance(
                        msg,
                        getString(R.string.backup_route_saved_successfully),
                        null,
                        DialogType.SUCCESS
                    ).show(childFragmentManager, "SUCCESS_BACKUP")
                }, {
                    GlobalClass.showMessage(R.string.backupPermissionError)
                }).show(childFragmentManager, "BACK_UP_DB")
                return@setOnClickListener
            }

            // If the backup fails, the send is blocked entirely.
            val okBackup = BackupUtils.backupToTree(requireContext(), BackupUtils.BackupType.SEND_DATA)
            // The checkbox states go to the view model in this order: parties, invoices, orders,
            // received articles, settlements, locations. A connection error is reported through
            // DistServerConnectionError on the current activity.
            if (okBackup) {
                // continue with send
                viewModel.onBtnSendToServerClick(
                    binding.chkSendParties.isChecked,
                    binding.chkSendInvoices.isChecked,
                    binding.chkSendOrders.isChecked,
                    binding.chkSendReceivedArticles.isChecked,
                    binding.chkSendSettlements.isChecked,
                    binding.chkSendLocations.isChecked,
                    Sync.CallbackBuilder(onError = { error -> DistServerConnectionError(requireActivity(),error) })
                )
            } else {
                GlobalClass.showMessage(R.string.backupPermissionError)
            }
        }

        // Values read through contentIfNotHandled are consumed, so an event already handled yields
        // null and is skipped when a new view observes it again. A false value shows nothing.
        viewModel.isSentToServer.observe(viewLifecycleOwner) { uploadedEvent ->
            uploadedEvent.contentIfNotHandled?.let {
                if(it) showSuccessfullySentLayout()
            }
        }

        viewModel.message.observe(viewLifecycleOwner) { messageEvent ->
            messageEvent.contentIfNotHandled?.let {
                Messages.showMessage(binding.root,getString(it))
            }
        }

        // This value is not wrapped in an event. LiveData hands its latest value to every new
        // observer, so a recreated view shows the last error dialog again.
        viewModel.showErrorDialog.observe(viewLifecycleOwner) {
            DialogBaseError.getInstance(it.errorCode,it.message).show(requireActivity().supportFragmentManager,"ErrorInSync")
        }

        // The sync list and the SEND type are stored on the shared view model before the progress
        // dialog is shown.
        viewModel.lstSyncs.observe(viewLifecycleOwner) { lstSyncs ->
            lstSyncs.contentIfNotHandled?.let {
                sharedViewModel.entitySyncList = it
                sharedViewModel.syncType = FetchingDataProgressDialog.SyncType.SEND
                FetchingDataProgressDialog.getInstance().apply {
                    // On success, observers on partiesFromInvoice are removed before observing
                    // again, so repeated sends never stack observers. Each emission, including the
                    // current value delivered on observe, calls syncParties.
                    setOnSendResponseReceivedListener { response ->
                        if (response.isSuccess()) {
                            viewModel.onSuccess()
                            viewModel.partiesFromInvoice.removeObservers(viewLifecycleOwner)
                            viewModel.partiesFromInvoice.observe(viewLifecycleOwner) {
                                viewModel.syncParties()
                            }
                        } else {
                            // On failure, one dialog is shown per error, tagged with that error's
                            // code. A null or empty error list shows nothing.
                            response.error?.let {
                                if(it.isNotEmpty()) {
                                    for (e in it){
                                        DialogBaseError.getInstance( e.errorCode, e.getNotSentCustomerErrorMessage(requireContext()) ).show(requireActivity().supportFragmentManager, e.errorCode)
                                    }
                                }
                            }
                        }
                    }
                }.show(requireActivity().supportFragmentManager,"showProgress")

            }
        }

    }

    /**
     * Unticking the checkboxes also disables the select buttons through their listeners. The view
     * model is then reset, and the banner fades in and is hidden 2000 ms later on the main looper.
     * If doneLayout was never set, both visibility changes do nothing.
     */
    private fun showSuccessfullySentLayout() {
        binding.chkSendParties.isChecked = false
        binding.chkSendInvoices.isChecked = false
        binding.chkSendOrders.isChecked = false
        binding.chkSendReceivedArticles.isChecked = false
        binding.chkSendSettlements.isChecked = false
        binding.chkSendLocations.isChecked = false
        viewModel.reset()
        TransitionManager.beginDelayedTransition(binding.root)
        doneLayout?.successfulContent?.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({
            doneLayout?.successfulContent?.visibility = View.GONE
        },2000)
    }

    /**
     * The target starts disabled whatever the checkbox state, and from then on its enabled state
     * mirrors every check change.
     */
    private fun setVisibilityListener(checkBox: CheckBox, view: View) {
        ViewUtils.setEnabled(view,false)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            ViewUtils.setEnabled(view,isChecked)
        }
    }

    /**
     * Each section is shown only when settings or the view model allow that kind. Settlements need
     * either pay or receipt access.
     */
    private fun setupComponents() {
        binding.layoutSendReceivedArticles.visibility = if(Settings.isAllowReceiveArticleEnabled()){
            View.VISIBLE
        }else
            View.GONE
        binding.layoutSendSettlements.visibility = if(Settings.hasPayAccess() || Settings.hasReceiptAccess()){
            View.VISIBLE
        }else
            View.GONE
        binding.layoutSendParties.visibility = if( viewModel.allowParties() )
            View.VISIBLE
        else
            View.GONE

        binding.layoutSendInvoices.visibility = if( viewModel.allowInvoices() )
            View.VISIBLE
        else
            View.GONE

        binding.layoutSendOrders.visibility = if( viewModel.allowOrders() )
            View.VISIBLE
        else
            View.GONE
        binding.layoutSendLocations.visibility = if(Settings.doGpsVisitorStuff()) View.VISIBLE else View.GONE
    }

    /**
     * The host supplies the success banner, and until it does, showSuccessfullySentLayout only
     * clears the form and resets the view model.
     */
    fun setDoneLayout(doneLayout: PartSuccessfullyDoneBinding) {
        this.doneLayout = doneLayout
    }


}
