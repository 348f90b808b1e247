/*
 * Shows a non-cancelable progress dialog for a data sync, driven entirely by a
 * FetchDataFromServerVM that it builds from the activity-scoped SyncDataSVM's entity list and sync
 * type. The flow runs from onCreate, which reads the shared state and creates the view model, to
 * onViewCreated, which locks cancellation, adjusts the layout for the sync type and wires the
 * LiveData observers to the per-task and overall progress views. The dialog closes itself when the
 * view model reports that all tasks finished or that the run was cancelled, and it forwards send
 * responses to an optional listener.
 */
package ir.jalderia.distribution

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ir.jalderia.distribution.databinding.DialogFetchingDataProgressBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.synchronization.SyncDataSVM
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse

import java.io.Serializable

class FetchingDataProgressDialog : BaseDialog<DialogFetchingDataProgressBinding>(),
    Serializable {
    private lateinit var viewModel: FetchDataFromServerVM
    private lateinit var sharedViewModel: SyncDataSVM
    /**
     * Null until onCreate runs, and it stays null if the shared view model holds no sync type.
     * getDialogTitle and setUI both depend on it, so they are only meaningful after onCreate.
     */
    private var type: SyncType? = null
    /**
     * Optional: when it is unset, send responses from the view model are dropped silently.
     */
    private var onSendResponseReceivedListener: OnSendResponseReceivedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedViewModel =
            ViewModelProvider(requireActivity())[SyncDataSVM::class.java]
        type = sharedViewModel.syncType
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(FetchDataFromServerVM::class.java)) {
                    // type is read from the activity-scoped shared view model on every create.
                    // getDialogTitle and setUI read it later.
                    type = sharedViewModel.syncType
                    // The !! throws if the shared view model has no sync type, so the activity
                    // must set it before showing the dialog. This factory only runs when this
                    // dialog's ViewModelStore has no FetchDataFromServerVM yet, so a recreated
                    // dialog reuses the existing instance.
                    return FetchDataFromServerVM(sharedViewModel.entitySyncList, type!!) as T
                }
                throw IllegalArgumentException("Unknown ViewModel Class")
            }
        }

        viewModel = ViewModelProvider(this, factory)[FetchDataFromServerVM::class.java]
    }

    override fun createBindingInstance() = DialogFetchingDataProgressBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String {
        // Only SEND gets the sending title; FETCH, INVOICE_SEARCH and a null type all fall through
        // to the fetching title.
        return if (type == SyncType.SEND) getString(R.string.dialog_title_sending_data)
        else
            getString(R.string.dialog_title_fetching_data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks back-press and outside-touch dismissal, so the dialog can only close through the
        // cancel button path, isAllFinished, or isCancelled.
        isCancelable = false

        setUI()
        observeData()
    }

    private fun setUI() {
        // Only INVOICE_SEARCH hides the overall-tasks section, leaving just the per-task progress.
        if (type == SyncType.INVOICE_SEARCH) binding.allTasksLayout.visibility = View.GONE
    }

    private fun observeData() = with(binding) {
        viewModel.connectingState.observe(this@FetchingDataProgressDialog) {
            if (it == null) return@observe
            txtMessage.setText(R.string.msg_connecting_to_server)
        }
        viewModel.title.observe(this@FetchingDataProgressDialog) {
            if (it == null) return@observe
            txtMessage.setText(it.asString(requireContext()))
        }
        viewModel.maxValue.observe(this@FetchingDataProgressDialog) {
            if (it == null) return@observe
            txtPerTaskMaxCount.setText("$it")
            // Sets the bar's max together with its label, so later progress values are scaled
            // against this count.
            prgPerTask.max = it
        }
        viewModel.progress.observe(this@FetchingDataProgressDialog) {
            if (it == null) return@observe
            prgPerTask.progress = it
        }
        viewModel.progressInPercent.observe(this@FetchingDataProgressDialog) {
            txtPerTaskProgress.text = resources.getString(R.string.number_in_percentage, it)
        }

        viewModel.syncMessage.observe(this@FetchingDataProgressDialog) {
            Messages.showMessage(requireActivity().window.decorView, it.make(requireContext()))
        }
        viewModel.isAllFinished.observe(this@FetchingDataProgressDialog) {
            // Dismisses on any emitted value, whatever it is.
            this@FetchingDataProgressDialog.dismiss()
        }
        viewModel.allTasksMaxProgress.observe(this@FetchingDataProgressDialog) {
            txtAllTasksCount.setText("$it")
            prgAllTasks.max = it
        }
        viewModel.allTasksPercentageProgress.observe(this@FetchingDataProgressDialog) {
            txtAllTasksProgress.text = resources.getString(R.string.number_in_percentage, it)
        }
        viewModel.allTasksProgress.observe(this@FetchingDataProgressDialog) {
            prgAllTasks.progress = it
        }
        // Unlike the observers above, which use the dialog itself, this one and the next are tied
        // to the view lifecycle.
        viewModel.sendResponse.observe(viewLifecycleOwner) { response ->
            onSendResponseReceivedListener?.onSendResponseReceived(response)
        }
        viewModel.isCancelled().observe(viewLifecycleOwner) { canceled ->
            if (canceled)
                // Dismisses only on true. A false value leaves the dialog open.
                dismiss()
        }
        // Only asks the view model to cancel; the dialog closes later, when isCancelled emits
        // true.
        btnCancel.setOnClickListener { viewModel.cancelAll() }

    }

    fun setOnSendResponseReceivedListener(listener: OnSendResponseReceivedListener) {
        onSendResponseReceivedListener = listener
    }

    enum class SyncType : Serializable {
        FETCH, SEND, INVOICE_SEARCH
    }

    fun interface OnSendResponseReceivedListener : Serializable {
        fun onSendResponseReceived(sendResponse: BaseDto<GenericResponse>)
    }

    companion object {
        /**
         * Returns a fresh dialog with no arguments, because all its input comes from the
         * activity's SyncDataSVM.
         */
        fun getInstance(): FetchingDataProgressDialog {
            return FetchingDataProgressDialog()
        }
    }
}
