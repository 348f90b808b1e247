/*
 * Lets the user choose which kinds of data to receive from the server, backs up the local
 * database, then builds a list of sync jobs and opens a progress dialog. The receive button checks
 * three things in order before configAndStartFetchDialog runs: at least one box is ticked, a
 * backup folder is stored, and the backup succeeds. The fetch-all box and the five individual
 * boxes keep each other in step through onCheckedChanged, with isAllChkClick marking changes that
 * came from the fetch-all box. The chosen jobs and the sync type are handed over through a view
 * model scoped to the host activity.
 */
package ir.jalderia.distribution.design.synchronization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ir.jalderia.distribution.BackupPermissionDialog
import ir.jalderia.distribution.FetchingDataProgressDialog
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentFetchDataBinding
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.synchronization.autoupdate.ReceiveDataDialog
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.BackupUtils
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerCheckSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerDivisionSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerGroupSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerPictureSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.MidManSync
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.VisitorLogSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.AccountSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.BankSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.CostIncomeTitlesSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.DescriptionSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.MetricDeliveryTimeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.MetricProductSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductArtClassSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductCustomCodeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductGroupSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductPictureSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductPriceSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSerialSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSizeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductVarietySync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.UnitGroupSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.UnitSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.VarietySync
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.FactConfigSync
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.SettingSync
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.SurveyLabelsSync
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass

/**
 * The fragment is its own checked-change listener for the five individual boxes, so one
 * onCheckedChanged handles all of them.
 */
class FetchDataFragment : Fragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentFetchDataBinding
    /**
     * Set by a click on the fetch-all box so that the next onCheckedChanged call is ignored. It is
     * cleared by whichever callback arrives first.
     */
    private var isAllChkClick = false
    /**
     * Obtained with the activity as owner, so every fragment and dialog of the same activity that
     * asks for SyncDataSVM shares this one instance.
     */
    private lateinit var sharedViewModel: SyncDataSVM


    companion object {
        @JvmStatic
        fun newInstance(): FetchDataFragment {
            return FetchDataFragment()
        }
    }

    /**
     * The view model is resolved here rather than in onViewCreated, so it is ready before any
     * click can reach configAndStartFetchDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SyncDataSVM::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentFetchDataBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached only when hosted by SynchronizationActivity. In any other host
        // the individual boxes never update the fetch-all box, though fetch-all still sets them.
        if (context is SynchronizationActivity) {
            binding.chkFetchSettings.setOnCheckedChangeListener(this)
            binding.chkFetchArticles.setOnCheckedChangeListener(this)
            binding.chkFetchParties.setOnCheckedChangeListener(this)
            binding.chkFetchArticleImages.setOnCheckedChangeListener(this)
            binding.chkFetchPartyImages.setOnCheckedChangeListener(this)
        }

        binding.btnReceive.setOnClickListener {
            val settings = binding.chkFetchSettings.isChecked
            val articles = binding.chkFetchArticles.isChecked
            val parties = binding.chkFetchParties.isChecked
            val articleImages = binding.chkFetchArticleImages.isChecked
            val partyImages = binding.chkFetchPartyImages.isChecked
            // The settings box counts toward this at-least-one check, but
            // configAndStartFetchDialog never reads it.
            if (!articles && !parties && !articleImages && !settings && !partyImages) {
                Messages.showMessage(binding.root, R.string.msg_choose_at_least_one_setting)
            } else {
                // Without a valid stored backup folder, the dialog only asks for one. No fetch
                // starts, so the user has to press receive again after granting access.
                if (!BackupUtils.isPersistedUriValid(requireContext())) {

                    // On success it shows the readable form of the chosen folder after a fixed
                    // label; on failure it shows a one-line error.
                    BackupPermissionDialog(
                        onSuccess = {
                            DialogBaseError.getInstance(
                                "مسیر پشتیبان\n" + BackupUtils.getReadablePathFromTreeUri(),
                                getString(R.string.backup_route_saved_successfully),
                                null,
                                DialogType.SUCCESS
                            ).show(childFragmentManager, "SUCCESS_BACKUP")

                        },
                        onError = {
                            GlobalClass.showMessage(R.string.backupPermissionError)
                        }
                    ).show(childFragmentManager, "BACK_UP_DB")


                } else {
                    // A backup of type GET_DATA is taken before any data is received. If it
                    // returns false, nothing is fetched and an error message is shown.
                    if (BackupUtils.backupToTree(
                            requireContext(),
                            BackupUtils.BackupType.GET_DATA
                        )
                    ) {
                        configAndStartFetchDialog()
                    } else {
                        GlobalClass.showMessage(R.string.error_on_get_backup)
                    }
                }
            }
        }
        // Wires the auto-receive settings button; it is independent of the checkboxes.
        handleBtnAutoReceiveSetting()

        // Uses a click listener rather than a checked-change listener, so this runs only for user
        // taps and not when onCheckedChanged sets the box.
        binding.chkFetchAll.setOnClickListener {
            // Raised before the boxes are changed, because each change that actually flips a box
            // fires onCheckedChanged at once.
            isAllChkClick = true
            if (binding.chkFetchAll.isChecked) {
                binding.chkFetchSettings.isChecked = true
                binding.chkFetchArticles.isChecked = true
                binding.chkFetchParties.isChecked = true
                binding.chkFetchArticleImages.isChecked = true
                binding.chkFetchPartyImages.isChecked = true
            } else {
                binding.chkFetchSettings.isChecked = false
                binding.chkFetchArticles.isChecked = false
                binding.chkFetchParties.isChecked = false
                binding.chkFetchArticleImages.isChecked = false
                binding.chkFetchPartyImages.isChecked = false
            }
        }
    }

    /**
     * inits proper entityList then opens  [FetchingDataProgressDialog] in order to sync all that entities
     */
    private fun configAndStartFetchDialog() {
        // The list order is the order in which jobs are added below.
        val entityList = arrayListOf<Sync<*, *>>()

        // These six jobs are added on every fetch, whatever boxes are ticked. For example, ticking
        // only article images gives 6 + 1 + 1 (visitor log) = 8 jobs.
        entityList.add(FactConfigSync())
        entityList.add(SettingSync())
        entityList.add(SurveyLabelsSync())
        entityList.add(BankSync())
        entityList.add(AccountSync())
        entityList.add(CostIncomeTitlesSync())

        // Adds 14 jobs. With articles and parties ticked, the list holds 6 + 14 + 5 + 1 = 26 jobs.
        if (binding.chkFetchArticles.isChecked) {
            // reset the article update error flag before fetching articles
            GlobalClass.sharedpreferences.edit()
                .putBoolean(Constant.HAS_ARTICLE_UPDATE_ERROR, false).apply()
            entityList.add(ProductCustomCodeSync())
            entityList.add(UnitSync())
            entityList.add(ProductGroupSync())
            entityList.add(ProductSync())
            entityList.add(ProductPriceSync())
            entityList.add(ProductSizeSync())
            entityList.add(ProductSerialSync())
            entityList.add(ProductArtClassSync())
            entityList.add(DescriptionSync())
            entityList.add(ProductVarietySync())
            entityList.add(VarietySync())
            entityList.add(UnitGroupSync())
            entityList.add(MetricDeliveryTimeSync())
            entityList.add(MetricProductSync())

        }
        // Adds five customer-related jobs.
        if (binding.chkFetchParties.isChecked) {
            entityList.add(CustomerDivisionSync())
            entityList.add(MidManSync())
            entityList.add(CustomerSync())
            entityList.add(CustomerCheckSync())
            entityList.add(CustomerGroupSync())
        }

        // Image jobs are separate boxes, so pictures can be fetched without refetching products or
        // customers and the other way round.
        if (binding.chkFetchArticleImages.isChecked) {
            entityList.add(ProductPictureSync())
        }

        if (binding.chkFetchPartyImages.isChecked) {
            entityList.add(CustomerPictureSync())
        }
        // Always added last, after setParamsForLostEnters has been called on it.
        VisitorLogSync().let {
            it.setParamsForLostEnters()
            entityList.add(it)
        }

        // Every job, whatever its type, gets the same error callback, which passes the error to
        // DistServerConnectionError with the current activity.
        entityList.forEach { entity ->
            entity.callbackBuilder =
                Sync.CallbackBuilder(
                    onError = {
                        DistServerConnectionError(requireActivity(), it)
                    }
                )
        }


        // Both values are stored before the dialog is shown, so anything that reads this
        // activity-scoped view model once the dialog opens finds the current list and FETCH.
        sharedViewModel.entitySyncList = entityList
        sharedViewModel.syncType = FetchingDataProgressDialog.SyncType.FETCH

        // Shown on the activity's fragment manager rather than childFragmentManager, so it belongs
        // to the activity rather than to this fragment.
        FetchingDataProgressDialog.getInstance()
            .show(requireActivity().supportFragmentManager, "showProgress")
    }


    /**
     * Opens ReceiveDataDialog with true and an empty callback, so nothing here reacts to its
     * result.
     */
    private fun handleBtnAutoReceiveSetting() {
        binding.btnAutoReceiveSetting.setOnClickListener {
            ReceiveDataDialog.getInstance(true) {}
                .show(requireActivity().supportFragmentManager, "ReceiveDataDialog")
        }
    }

    /**
     * Keeps the fetch-all box consistent with the five individual boxes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the first callback after a fetch-all click is skipped. Later callbacks in the same
        // cascade fall through to the checks below.
        if (isAllChkClick) {
            isAllChkClick = false
        } else {
            if (buttonView != null)
                if (buttonView.id == R.id.chkFetchSettings
                    || buttonView.id == R.id.chkFetchArticles
                    || buttonView.id == R.id.chkFetchArticleImages
                    || buttonView.id == R.id.chkFetchParties
                    || buttonView.id == R.id.chkFetchPartyImages
                ) {
                    // Unticking any one box clears fetch-all.
                    if (!isChecked) {
                        binding.chkFetchAll.isChecked = false
                    } else {
                        // Ticking a box sets fetch-all only when all five are now ticked. With
                        // four ticked and the fifth being ticked now, fetch-all becomes ticked.
                        if (binding.chkFetchSettings.isChecked
                            && binding.chkFetchArticles.isChecked
                            && binding.chkFetchParties.isChecked
                            && binding.chkFetchArticleImages.isChecked
                            && binding.chkFetchPartyImages.isChecked
                        ) {
                            binding.chkFetchAll.isChecked = true
                        }
                    }
                }
        }
    }

}
