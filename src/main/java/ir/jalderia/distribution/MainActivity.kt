/*
 * Drives the home screen of the distribution app. It inflates one layout into separate bindings
 * for the app bar, the content, and the drawer header and body, wires every click handler, and
 * greys out or colours each card according to MainViewModel and InvoiceAccessSettings. onCreate
 * does the one-time wiring and the version checks; onStart recreates accessSettings and rebuilds
 * the cards and the floating menu that depend on it. Location sharing is driven by the
 * "IS_SEND_GPS_ENABLED" preference, the drawer switch and the PublisherEmitService singleton. The
 * record-visit flow gets permissions, starts the publisher, then polls on the main looper until a
 * location exists before opening RecordReportActivity.
 */
package ir.jalderia.distribution

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.clans.fab.FloatingActionButton
import ir.zallenex.tracker.PublisherService
import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.distribution.activities.AboutUsActivity
import ir.jalderia.distribution.activities.BaseActivity
import ir.jalderia.distribution.activities.ContactUsActivity
import ir.jalderia.distribution.activities.DailyPlanActivity
import ir.jalderia.distribution.activities.OtherProductsActivity
import ir.jalderia.distribution.activities.PartyListActivity
import ir.jalderia.distribution.activities.RegisterSuggestionsActivity
import ir.jalderia.distribution.activities.SelectReportActivity
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.autoUpdate.UpdateDialog
import ir.jalderia.distribution.databinding.ActivityMainBinding
import ir.jalderia.distribution.databinding.AppBarMainBinding
import ir.jalderia.distribution.databinding.ContentMainBinding
import ir.jalderia.distribution.databinding.NavBodyMainBinding
import ir.jalderia.distribution.databinding.NavHeaderMainBinding
import ir.jalderia.distribution.design.IndependentGalleryCatalog
import ir.jalderia.distribution.design.dialog.ExitDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListActivity
import ir.jalderia.distribution.design.invoicelogic.orderList.OrderListActivity
import ir.jalderia.distribution.design.invoicelogic.receivedarticles.ReceivedArticlesListActivity
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementListActivity
import ir.jalderia.distribution.design.note.NoteActivity
import ir.jalderia.distribution.design.synchronization.SynchronizationActivity
import ir.jalderia.distribution.design.synchronization.autoupdate.FetchDataInRegularService
import ir.jalderia.distribution.design.versions.VersionsActivity
import ir.jalderia.distribution.design.versions.btmsheet.VersionSheet
import ir.jalderia.distribution.design.versions.utils.getVersionsFlow
import ir.jalderia.distribution.design.versions.utils.requireCurrentVersion
import ir.jalderia.distribution.livetracking.PublisherEmitService
import ir.jalderia.distribution.livetracking.PublisherListener
import ir.jalderia.distribution.livetracking.VisitorSubscriberActivity
import ir.jalderia.distribution.livetracking.report.RecordReportActivity
import ir.jalderia.distribution.livetracking.util.LocationStateChangedReceiver
import ir.jalderia.distribution.livetracking.util.PublisherDestroyer
import ir.jalderia.distribution.utils.NetworkHelper
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.utils.InvoiceAccessSettings
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.DevTool
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.DeviceInfo
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Settings
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import java.util.Date
import java.util.logging.Level

/**
 * Acts as the GuideMaterialShowcase, so the guide's skip buttons call back into showcase,
 * showcasePageGuides and showcaseGuideNo. Acts as the PublisherListener, so the location publisher
 * reports its running state to onStateChanged.
 */
class MainActivity : BaseActivity(), GuideMaterialShowcase, PublisherListener {

    /**
     * Starts false and becomes true on the first tap of the drawer's location row, and nothing
     * sets it back to false. Until then, the switch listener only stores the preference and
     * returns, so isChecked changes made in code do not start sending or show the warning.
     */
    private var isSwitchClicked: Boolean = false

    /**
     * Created in onResume on API 23+ only when location sending is enabled; onPause removes its
     * "NETWORK_STATE_CHANGED" listener.
     */
    private var networkHelper: NetworkHelper? = null
    /**
     * Non-null only after registerReceiver succeeds. Whenever the publisher is torn down, it is
     * passed to PublisherDestroyer and reset to null, so the next onResume registers a new
     * receiver.
     */
    private var locationStateChangedReceiver: LocationStateChangedReceiver? = null
    /**
     * Stays true from a record-visit tap until the report opens, polling gives up, an error is
     * shown or the activity is destroyed. The runnable and onRequestPermissionsResult both read it
     * to decide whether to keep going.
     */
    private var pendingRecordVisit: Boolean = false
    /**
     * Counts polling rounds for the current record visit; waitForRecordVisitLocation resets it to
     * zero.
     */
    private var recordVisitCheckAttempts: Int = 0
    /**
     * Bound to the main looper, so the polling runnable runs on the UI thread, where it may start
     * an activity or show a dialog.
     */
    private val recordVisitHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Polls the publisher service until it is ready and has a location, then opens the visit
     * report with that location and the nearby customers.
     */
    private val recordVisitRunnable: Runnable = object : Runnable {
        override fun run() {
            // A run queued before the flow was cancelled or finished exits here.
            if (!pendingRecordVisit) return

            val publisherService: PublisherEmitService? = PublisherEmitService.service
            val lastLocation: Location? = publisherService?.lastKnownLocation

            // All three conditions are needed: the service exists, it reports ready, and it holds
            // a last known location.
            if (publisherService != null && publisherService.isReady() && lastLocation != null) {
                // The flag is cleared first, so a later permission result or a stray queued run
                // cannot open a second report.
                pendingRecordVisit = false
                startActivity(
                    RecordReportActivity.getActivityIntent(
                        context = this@MainActivity,
                        nearbyCustomers = publisherService.lastKnownNearbyCustomers,
                        location = lastLocation
                    )
                )
            } else if (recordVisitCheckAttempts++ < 20) {
                // The post-increment compares the old count: counts 0 through 19 repost, and the
                // twenty-first failed check (count 20) gives up. With the first check posted
                // immediately, that is 21 checks spread over about 20 × 500 ms = 10 seconds.
                recordVisitHandler.postDelayed(this, 500)
            } else {
                // The wait timed out, so the flow ends with the location warning, which has no
                // settings action here.
                pendingRecordVisit = false
                showLocationError()
            }
        }
    }

    /**
     * Set just before the location warning sends the user to this app's system settings page.
     * onResume reads and clears it to either resume the record visit or end it with an error.
     */
    private var openedRecordVisitSettings: Boolean = false
    private lateinit var viewModel: MainViewModel
    private lateinit var binding: ActivityMainBinding
    /**
     * Internal rather than private, so code elsewhere in the same module can reach the app bar
     * views.
     */
    internal lateinit var bindingAppBar: AppBarMainBinding
    private lateinit var bindingContent: ContentMainBinding
    private lateinit var bindingDrawerBody: NavBodyMainBinding
    private lateinit var bindingDrawerHeader: NavHeaderMainBinding
    /**
     * Recreated in onStart and onResume. The card and menu handlers dereference it with !!, so
     * they must only run after onStart has assigned it.
     */
    private var accessSettings: InvoiceAccessSettings? = null

    /**
     * launchWhenResumed suspends until the screen is resumed, so a state change reported while
     * paused is shown once the user returns. The coroutine is cancelled if the activity is
     * destroyed first.
     */
    override fun onStateChanged(isRunning: Boolean) {
        lifecycleScope.launchWhenResumed {
            Messages.showMessage(
                binding.root,
                if (isRunning) getString(R.string.service_turn_on)
                else getString(R.string.service_turn_off)
            )
        }
    }

    /**
     * bindViews must run before setContentView because it assigns binding. handleUserName reads
     * viewModel, so the view model has to exist before the handle* calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setContentView(binding.root)
        // The inline factory builds MainViewModel with no arguments; ViewModelProvider keeps the
        // same instance across configuration changes.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel() as T
        })
            .get(MainViewModel::class.java)
        viewModel.preparePrinter()
        handleUserName()
        handleImageViewClose()
        handleTextViewExit()
        handleImageViewDrawerMenu()
        handleChooseImage()
        handleImageViewBtnSetting()
        handleButtonRegisterSuggestion()
        handleButtonOtherProducts()
        handleButtonGuide()
        handleButtonAboutUs()
        handleButtonContactUs()
        handleButtonNotes()
        handleButtonVersions()
        handleTextViewVersion()
        initSharedPreferences()
        setSendLocationSwitch()
        handleUpdateMessage()

        // Visitor accounts start the publisher only when no service instance exists yet. GPS admin
        // accounts instead stop any running publisher, because this screen never publishes for
        // them.
        if (Settings.doGpsVisitorStuff() && PublisherEmitService.service == null) startStopSendingLocation()
        else if (Settings.isGpsAdmin()) stopSendingLocation()

        // The check against savedInstanceState keeps the warning from repeating when the activity
        // is recreated, for example on rotation.
        if (viewModel.prefsWarningDayStatus && savedInstanceState == null)
            findOrderOrInvoice(Date(), getDateBySettlementOffset())

        // when the current version is marked as a forced update, record its version code
        collectFlow(
            stateFlow = getVersionsFlow(
                context = this,
                resId = R.raw.changelogs
            ),
            collect = {
                // check for force update
                if (
                    requireCurrentVersion(it, "5.90", 218)
                        .force
                ) {
                    viewModel.updateLatestVersionCode(218)
                }
            })

        // Each event emitted by showUpdateEvent opens the changelog sheet.
        collectFlow(viewModel.showUpdateEvent) {
            showUpdateDialog()
        }
        // The collectors for the backup and password errors are started last, once the view model
        // exists.
        observeStates()
    }

    /**
     * The "MESSAGE_UPDATE" preference acts as a small state value: 1 slides the update banner in,
     * and closing it writes 2 so it stays hidden on later launches. The default 0, or any value
     * other than 1, shows nothing.
     */
    private fun handleUpdateMessage() {
        val preferences = GlobalClass.sharedpreferences
        if (preferences.getInt("MESSAGE_UPDATE", 0) == 1) {

            Utils.slideInOutAnimation(
                bindingAppBar.frameUpdateMessage,
                bindingAppBar.root,
                show = true,
                80
            )

            bindingAppBar.btnClose.setOnClickListener {
                preferences.edit {
                    putInt("MESSAGE_UPDATE", 2)
                    apply()
                }
                Utils.slideInOutAnimation(
                    bindingAppBar.frameUpdateMessage,
                    bindingAppBar.root,
                    show = false,
                    80
                )
            }
        }
    }

    /**
     * Opens the changelog bottom sheet for the version code "218", which matches the code passed
     * to requireCurrentVersion in onCreate.
     */
    private fun showUpdateDialog() {
        VersionSheet.newInstance("218")
            .show(supportFragmentManager, "show_change_log")
    }

    /**
     * accessSettings is rebuilt first because most handlers below read it. Because this runs on
     * every start, listeners are rebound and greyed states re-evaluated after the user returns
     * from settings or synchronization.
     */
    override fun onStart() {
        super.onStart()
        accessSettings = InvoiceAccessSettings()
        handleGpsUI()
        handleRapidFloatingAction()
        handleButtonAppUpdate()
        handleCvFinancialDepartment()
        handleCvReceivedGoods()
        handleCvInvoice()
        handleCvCustomers()
        handleCvOrder()
        handleCvCatalog()
        handleReports()
        handleCvChangeInformation()
        handleCvDailyPlan()
        handleCvRecordVisit()
        displayGuide()
    }

    /**
     * Each flow is collected in its own coroutine that pauses while the screen is not resumed.
     * Only a true value opens a dialog, so false values are ignored.
     */
    private fun observeStates() {
        lifecycleScope.launchWhenResumed {
            viewModel.showInvalidBackupError.collect {
                if (it) showBackupValidationErrorDialog()
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.showPasswordError.collect {
                if (it) showWrongPasswordErrorDialog()
            }
        }
    }

    /**
     * Shows an error whose message names the company, preferring the printer's report company
     * name.
     */
    private fun showBackupValidationErrorDialog() {
        var companyTitle = GlobalSetting.printerPreferences.reportCompName
        // fall back to the company title when no report company name is set
        if (companyTitle == null || companyTitle.trim { it <= ' ' }.isEmpty())
            companyTitle = DB.companyDao.loadByRowId(GlobalClass.MyUserDef.companyId).title

        DialogBaseError.getInstance(
            null,
            getString(R.string.invalid_backup_error, companyTitle),
            null,
            DialogType.ERROR
        ).show(supportFragmentManager, "errorBackup")
    }

    /**
     * Shows a wrong-password error. Confirming it deletes the current user's row for this company
     * and user name, then opens LoginActivity.
     */
    private fun showWrongPasswordErrorDialog() {
        val dialog = DialogBaseError.getInstance(
            null,
            getString(R.string.wrong_password_error),
            null,
            DialogType.ERROR
        )
        dialog.setOnOkClick {
            // remove the stored user so that the login has to be repeated
            DB.db.execSQL(
                "DELETE FROM " + BaseDB.usersDao.tablename + " WHERE companyid = ? AND username = ?",
                arrayOf<Any?>(GlobalClass.MyUserDef.companyId.toString(), GlobalClass.MyUserDef.UserName)
            )
            startActivity(Intent(this, LoginActivity::class.java))
            // finish removes this screen, so Back from the login screen cannot return to it.
            finish()
        }
        dialog.show(supportFragmentManager, "errorBackup")
    }

    /**
     * Chains the two home-screen showcases. If the first is skipped, the second is tried at once;
     * otherwise the first showcase's dismissal triggers the second. singleUse ids "3" and "4" keep
     * the two showcases apart.
     */
    private fun displayGuide() {
        if (viewModel.shouldSkipGuids1()) {
            displayGuide2()
            return
        }

        MaterialShowcaseView.Builder(this)
            .setTarget(bindingContent.cvChangeInformation)
            .setTitleText(R.string.str_home_title_guide2)
            .setContentText(R.string.str_home_guide2)
            .setSkipPageGuidesText("بستن راهنما")
            .setSkipText("غیر فعالسازی راهنماها")
            .withRectangleShape()
            .singleUse("3")
            .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
            .setListener(object : IShowcaseListener {
                override fun onShowcaseDismissed(materialShowcaseView: MaterialShowcaseView) {
                    displayGuide2()
                }

                override fun onShowcaseDisplayed(materialShowcaseView: MaterialShowcaseView) {
                }
            })
            .show()
            .setGuide(this)
    }

    /**
     * The record-visit card, the drawer switch row and the toolbar location icon are all hidden
     * when GPS is unavailable or the account is a GPS admin. Otherwise the card and row are shown,
     * and the icon appears only while the publisher is not running.
     */
    private fun handleGpsUI() {
        when {
            !Settings.isGpsAvailable() -> {
                bindingContent.cvRecordVisit.visibility = View.GONE
                bindingDrawerBody.sendLocationParent.visibility = View.GONE
                bindingAppBar.locationIcon.visibility = View.GONE
            }
            Settings.isGpsAdmin() -> {
                bindingContent.cvRecordVisit.visibility = View.GONE
                bindingDrawerBody.sendLocationParent.visibility = View.GONE
                bindingAppBar.locationIcon.visibility = View.GONE
            }
            else -> {
                bindingContent.cvRecordVisit.visibility = View.VISIBLE
                bindingDrawerBody.sendLocationParent.visibility = View.VISIBLE
                if (PublisherEmitService.service?.isPublisherRunning == true)
                    bindingAppBar.locationIcon.visibility = View.GONE
                else
                    bindingAppBar.locationIcon.visibility = View.VISIBLE
                // Re-registering on every onStart points the running service's callbacks at the
                // current activity instance.
                PublisherEmitService.service?.publisherListener = this@MainActivity
            }
        }


        // The location icon only appears while the publisher is not running; tapping it shows the
        // location warning.
        bindingAppBar.locationIcon.setOnClickListener { showLocationError() }
    }

    /**
     * Tapping anywhere on the row goes through performClick, so the row and the switch share one
     * listener. The listener stores the new checked state in every case, including changes made in
     * code.
     */
    private fun setSendLocationSwitch() = bindingDrawerBody.apply {
        val spShowMessageKey = "spShouldShowMessageKey"
        sendLocationLay.setOnClickListener {
            isSwitchClicked = true
            switchSendLocation.performClick()
        }
        switchSendLocation.setOnCheckedChangeListener { _, isCheck ->
            val editor = GlobalClass.sharedpreferences!!.edit()
            editor.putBoolean("IS_SEND_GPS_ENABLED", isCheck)
            editor.apply()

            if (!isSwitchClicked) return@setOnCheckedChangeListener

            val preferences = GlobalClass.sharedpreferences
            // The counter starts at 1 when missing; showing the warning while it is below 4 and
            // then adding one gives three displays, at counts 1, 2 and 3.
            val numberOfLocationMessageShowed = preferences.getInt(spShowMessageKey, 1)
            if (isCheck) {

                startStopSendingLocation() //   to start sending the user's location

                //  for showing at most 3 times.
                if (numberOfLocationMessageShowed < 4) {
                    DialogBaseError.getInstance(
                        "اخطار",
                        getString(R.string.send_location_starts_when_you_restart_app),
                        null,
                        DialogType.ERROR
                    )
                        .show(supportFragmentManager, "showDescAboutLocation")
                    val counterEditor = preferences.edit()
                    counterEditor.putInt(spShowMessageKey, numberOfLocationMessageShowed + 1)
                    counterEditor.apply()
                }
            } else {
                // Turning the switch off tears down the publisher and drops the receiver
                // reference, so the next resume registers a new one if sending is turned back on.
                PublisherDestroyer(this@MainActivity, locationStateChangedReceiver).destroy()
                locationStateChangedReceiver = null
            }
        }
    }

    /**
     * The report card is colored and clickable only when the view model allows it; otherwise it is
     * greyed and gets no listener.
     */
    private fun handleReports() {
        if (!viewModel.shouldShowReportCard())
            ViewUtils.setViewDarkWhite(bindingContent.cvVisitorReport)
        else {
            ViewUtils.setViewColored(bindingContent.cvVisitorReport)
            bindingContent.cvVisitorReport.setOnClickListener {
                startActivity(Intent(this, SelectReportActivity::class.java))
            }
        }
    }

    /**
     * Starts FetchDataInRegularService when it is not already running and the auto-update flag is
     * set in the named private preferences file.
     */
    private fun initSharedPreferences() {

        val sharedPreferences = getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE)

        if (!Utils.isMyServiceRunning(this, FetchDataInRegularService::class.java)
            && sharedPreferences.getBoolean("IS_AUTO_UPDATE_CHECKED", false)
        ) {

            DevTool.getInstance().logger.log(Level.INFO, "FetchDataInRegularService is running")
            startService(Intent(applicationContext, FetchDataInRegularService::class.java))
        }
    }

    /**
     * The second showcase targets the customers card; its listener callbacks are empty, so
     * dismissing it ends the guide chain.
     */
    private fun displayGuide2() {
        if (viewModel.shouldSkipGuids2())
            return

        MaterialShowcaseView.Builder(this)
            .setTarget(bindingContent.cvCustomers)
            .setTitleText(R.string.str_home_title_guide4)
            .setContentText(R.string.str_home_guide4)
            .setSkipPageGuidesText("بستن راهنما")
            .setSkipText("غیر فعالسازی راهنماها")
            .withRectangleShape()
            .singleUse("4")
            .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
            .setListener(object : IShowcaseListener {
                override fun onShowcaseDismissed(materialShowcaseView: MaterialShowcaseView) {
                }

                override fun onShowcaseDisplayed(materialShowcaseView: MaterialShowcaseView) {
                }
            })
            .show()
            .setGuide(this)
    }

    /**
     * Sends only when the account is a visitor, the preference is enabled and the network is up;
     * otherwise stopSendingLocation runs. An existing service that is not ready is restarted, and
     * a ready one is left alone. A missing service is created only once permissionsGranted returns
     * true, and that call may instead ask for a permission.
     */
    private fun startStopSendingLocation() {
        val isShouldSend =
            GlobalClass.sharedpreferences.getBoolean("IS_SEND_GPS_ENABLED", false)

        val isNetworkAvailable = ir.jalderia.tncFramework.Utils.isNetworkAvailable(this)
        if (Settings.doGpsVisitorStuff() && isShouldSend && isNetworkAvailable) {
            // A safe call compared with false is true only when the service exists and is not
            // ready; a null service yields null and takes the else branch.
            if (PublisherEmitService.service?.isReady() == false)
                PublisherEmitService.service?.restart()
            else {
                if (permissionsGranted() && PublisherEmitService.service == null)
                    PublisherEmitService.getInstance(this, this)
            }
        } else
            stopSendingLocation()
    }

    /**
     * Does nothing unless PublisherService is running, in which case the receiver reference is
     * also left untouched.
     */
    private fun stopSendingLocation() {
        if (!Utils.isMyServiceRunning(this, PublisherService::class.java)) return
        PublisherDestroyer(this, locationStateChangedReceiver).destroy()
        locationStateChangedReceiver = null
    }

    /**
     * Listens for the platform's PROVIDERS_CHANGED broadcast, which is sent when location
     * providers are switched on or off. A failure is only logged, and the field stays null, so the
     * next onResume tries again.
     */
    private fun registerReceiver() {
        // Registered once; later resumes keep the receiver already registered.
        if (locationStateChangedReceiver != null) return
        try {
            val filter = IntentFilter()
            filter.addAction("android.location.PROVIDERS_CHANGED")
            val receiver = LocationStateChangedReceiver(this)
            registerReceiver(receiver, filter)
            locationStateChangedReceiver = receiver
        } catch (e: Exception) {
            Log.e(TAG, "registerReceiver: $e")
        }
    }

    /**
     * When sending is enabled, setting isChecked fires the switch listener, which writes the same
     * preference back. The settings-return check runs after super.onResume, with the screen
     * resumed.
     */
    override fun onResume() {
        accessSettings = InvoiceAccessSettings() //   reload

        viewModel.backupId

        if (!Settings.isGpsAdmin() && GlobalClass.sharedpreferences.getBoolean(
                "IS_SEND_GPS_ENABLED",
                false
            )
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                networkHelper = NetworkHelper.getInstance(applicationContext, this)
            bindingDrawerBody.switchSendLocation.isChecked = true
            registerReceiver()
        }
        super.onResume()
        GlobalClass.setLastShowActivity(this)

        // The user is back from the app settings page. If every required permission is now
        // granted, the publisher is started and polling begins; otherwise the flow ends and the
        // warning offers settings again.
        if (openedRecordVisitSettings) {
            openedRecordVisitSettings = false
            if (areRecordVisitPermissionsGranted()) {
                startStopSendingLocation()
                waitForRecordVisitLocation()
            } else {
                finishPendingRecordVisitWithError(showSettingsOnConfirm = true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            networkHelper?.removeListener("NETWORK_STATE_CHANGED")
    }

    /**
     * The sub-bindings are bound to included layouts found by id inside the inflated root, so all
     * five bindings share one view tree.
     */
    private fun bindViews() {
        binding = ActivityMainBinding.inflate(layoutInflater).also {
            bindingAppBar = AppBarMainBinding.bind(it.root.findViewById(R.id.appBarMain))
            bindingContent = ContentMainBinding.bind(it.root.findViewById(R.id.layoutMainContent))
            bindingDrawerBody = NavBodyMainBinding.bind(it.root.findViewById(R.id.drawerBody))
            bindingDrawerHeader = NavHeaderMainBinding.bind(it.root.findViewById(R.id.drawerHeader))
        }
    }

    private fun handleUserName() {
        bindingDrawerHeader.tvUserName.text = viewModel.userName
    }

    private fun handleImageViewClose() {
        bindingDrawerHeader.close.setOnClickListener { closeDrawer() }
    }

    /**
     * Closes the drawer before showing the logout dialog; the dialog's callback is empty.
     */
    private fun handleTextViewExit() {
        bindingDrawerHeader.exit.setOnClickListener {
            closeDrawer()
            ExitDialog.getInstance(ExitDialog.ExitType.IS_LOGOUT) {}
                .show(supportFragmentManager, "logout")
        }
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawers()
    }

    private fun handleImageViewDrawerMenu() {
        // The drawer opens from the right edge, so Gravity.RIGHT must match the drawer's layout
        // gravity.
        bindingAppBar.drawerMenu.setOnClickListener { binding.drawerLayout.openDrawer(Gravity.RIGHT) }
    }

    private fun handleChooseImage() {
        bindingDrawerHeader.layChooseImage.setOnClickListener {
        }
    }

    private fun handleImageViewBtnSetting() {
        bindingAppBar.btnSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    private fun handleCvChangeInformation() {
        bindingContent.cvChangeInformation.setOnClickListener {
            startActivity(SynchronizationActivity.getIntent(this))
            closeDrawer()
        }
    }

    private fun handleButtonRegisterSuggestion() = bindingDrawerBody.btnRegisterSuggestion.setOnClickListener {
        activityOpener(it, RegisterSuggestionsActivity::class.java)
    }

    private fun handleButtonOtherProducts() = bindingDrawerBody.btnOtherProducts.setOnClickListener {
        activityOpener(it, OtherProductsActivity::class.java)
    }

    /**
     * Opens the help link from resources in whatever app handles ACTION_VIEW.
     */
    private fun handleButtonGuide() = bindingDrawerBody.btnGuide.setOnClickListener {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(resources.getString(R.string.help_link))
        startActivity(i)
    }

    private fun handleButtonAboutUs() = bindingDrawerBody.btnAboutUs.setOnClickListener {
        activityOpener(it, AboutUsActivity::class.java)
    }

    /**
     * Versions are compared as integers with the dots removed: "5.90" becomes 590, which is also
     * the default when no latest version is stored. If 591 is stored and the installed name is
     * "5.90", then 591 > 590 and the update button is shown. A name containing anything but digits
     * and dots makes toInt throw.
     */
    private fun handleButtonAppUpdate() = bindingDrawerBody.apply {
        val latestVersion: Int = GlobalClass.sharedpreferences.getInt(
            "THE_LATEST_APK_VERSION",
            "5.90".replace(".", "").toInt()
        )
        val currentVersion: Int = DeviceInfo.getApkVrName().replace(".", "").toInt()

        if (latestVersion > currentVersion) {
            btnAppUpdate.visibility = View.VISIBLE
            btnAppUpdate.setOnClickListener {
                UpdateDialog.getInstance(
                    false,
                    true,
                    Constant.APP_SERVER_DOWNLOAD_ADDRESS,
                    latestVersion
                ).show(supportFragmentManager, "UpdateDialog")
            }
        } else {
            btnAppUpdate.visibility = View.GONE
        }
    }

    private fun handleButtonContactUs() = bindingDrawerBody.btnContactUs.setOnClickListener {
        startActivity(Intent(it.context, ContactUsActivity::class.java))
        closeDrawer()
    }

    private fun handleButtonNotes() = bindingDrawerBody.btnNotes.setOnClickListener {
        startActivity(Intent(it.context, NoteActivity::class.java))
        closeDrawer()
    }

    private fun handleButtonVersions() = bindingDrawerBody.btnVersions.setOnClickListener {
        startActivity(Intent(it.context, VersionsActivity::class.java))
        closeDrawer()
    }

    private fun handleTextViewVersion() {
        bindingDrawerBody.tvVersion.text = resources.getString(
            R.string.version_number,
            DeviceInfo.getApkVrName()
        )
    }

    /**
     * The finance card opens the settlement list in view mode, with no preselected ids and
     * party-finance type.
     */
    private fun handleCvFinancialDepartment() = bindingContent.apply {
        if (!viewModel.showFinances()) ViewUtils.setViewDarkWhite(cvFinancialDepartment)
        else {
            ViewUtils.setViewColored(cvFinancialDepartment)
            cvFinancialDepartment.setOnClickListener {
                startActivity(
                    SettlementListActivity.getIntent(
                        context = this@MainActivity,
                        listAction = ListAction.VIEW,
                        selectedIds = null,
                        justFetchedFromServer = false,
                        isPartyFinanceType = true
                    )
                )
            }
        }
    }

    /**
     * The invoice card is greyed only when all four invoice kinds are hidden or disabled; any one
     * of them colors it and opens the invoice list.
     */
    private fun handleCvInvoice() {
        if (!accessSettings!!.isBuyInvoiceVisible() && !accessSettings!!.isSaleInvoiceVisible() &&
            !accessSettings!!.isWastageInvoiceEnabled() && !accessSettings!!.isReturnFromSaleInvoiceEnabled()
        ) {
            ViewUtils.setViewDarkWhite(bindingContent.cvInvoice)
        } else {
            ViewUtils.setViewColored(bindingContent.cvInvoice)
            bindingContent.cvInvoice.setOnClickListener {
                startActivity(
                    InvoiceListActivity.getIntent(
                        this,
                        ListAction.VIEW,
                        null,
                        false
                    )
                )
            }
        }
    }

    /**
     * Greyed only when both buy and sale orders are hidden.
     */
    private fun handleCvOrder() {

        if (!accessSettings!!.isBuyOrderVisible() && !accessSettings!!.isSaleOrderVisible())
            ViewUtils.setViewDarkWhite(bindingContent.cvOrders)
        else {
            ViewUtils.setViewColored(bindingContent.cvOrders)
            //  go to Order list by order settings
            bindingContent.cvOrders.setOnClickListener {
                startActivity(
                    OrderListActivity.getIntent(
                        this,
                        ListAction.VIEW,
                        null,
                        false
                    )
                )
            }
        }
    }

    /**
     * Both conditions must hold: the view model allows received goods and access settings report
     * articles exist.
     */
    private fun handleCvReceivedGoods() {
        if (!viewModel.receivedGoodsAreAllowed() || !accessSettings!!.thereAreArticles)
            ViewUtils.setViewDarkWhite(bindingContent.cvReceivedGoods)
        else {
            ViewUtils.setViewColored(bindingContent.cvReceivedGoods)
            bindingContent.cvReceivedGoods.setOnClickListener {
                startActivity(
                    ReceivedArticlesListActivity.getIntent(
                        this@MainActivity,
                        ListAction.VIEW,
                        null
                    )
                )
            }
        }
    }

    /**
     * The customer card is always active, unlike the other cards, and opens the party list in view
     * mode.
     */
    private fun handleCvCustomers() = bindingContent.cvCustomers.setOnClickListener {
        startActivity(
            PartyListActivity.getIntent(
                this@MainActivity, ListAction.VIEW,
                null
            )
        )
        closeDrawer()
    }

    /**
     * The catalog needs at least one article, as reported by accessSettings.
     */
    private fun handleCvCatalog() {
        if (!accessSettings!!.thereAreArticles)
            ViewUtils.setViewDarkWhite(bindingContent.cvCatalog)
        else {
            ViewUtils.setViewColored(bindingContent.cvCatalog)
            bindingContent.cvCatalog.setOnClickListener {
                startActivity(IndependentGalleryCatalog.getInstance(this))
            }
        }
    }

    /**
     * Requires a network connection. GPS admin accounts get the visitor-tracking screen, and
     * everyone else gets the daily plan; without a network only a message is shown.
     */
    private fun handleCvDailyPlan() = bindingContent.cvDailySchedule.setOnClickListener { v ->
        if (ir.jalderia.tncFramework.Utils.isNetworkAvailable(this)) {
            when {
                Settings.isGpsAvailable() && Settings.isGpsAdmin() ->
                    activityOpener(v, VisitorSubscriberActivity::class.java)
                else -> activityOpener(v, DailyPlanActivity::class.java)
            }
        } else
            Messages.showMessage(
                v.rootView,
                R.string.errorNetworkNotAvailable
            )
    }

    /**
     * Checking the switch here fires its listener, which stores "IS_SEND_GPS_ENABLED" as true so
     * startStopSendingLocation will send. If a permission is missing, permissionsGranted has
     * already asked for it, and onRequestPermissionsResult continues the flow while
     * pendingRecordVisit stays true.
     */
    private fun handleCvRecordVisit() = bindingContent.cvRecordVisit.setOnClickListener {
        pendingRecordVisit = true
        bindingDrawerBody.switchSendLocation.isChecked = true

        if (!permissionsGranted())
            return@setOnClickListener

        startStopSendingLocation()
        waitForRecordVisitLocation()
    }

    /**
     * Removing earlier callbacks first keeps a single polling chain running; the first check is
     * posted with no delay.
     */
    private fun waitForRecordVisitLocation() {
        recordVisitHandler.removeCallbacks(recordVisitRunnable)
        recordVisitCheckAttempts = 0
        recordVisitHandler.post(recordVisitRunnable)
    }

    /**
     * Cancels polling and unchecks the switch, whose listener then stores false before the warning
     * is shown.
     */
    private fun finishPendingRecordVisitWithError(showSettingsOnConfirm: Boolean = false) {
        recordVisitHandler.removeCallbacks(recordVisitRunnable)
        pendingRecordVisit = false
        bindingDrawerBody.switchSendLocation.isChecked = false
        showLocationError(showSettingsOnConfirm)
    }

    /**
     * Without the flag, the warning is informational only. With it, OK marks that settings were
     * opened and launches this app's system details page; if that launch throws, the flow ends
     * with a plain warning.
     */
    private fun showLocationError(showSettingsOnConfirm: Boolean = false) {
        val dialog = DialogBaseError.getInstance(
            getString(R.string.location_warning_title),
            getString(R.string.record_visit_location_warning_message),
            null,
            DialogType.WARNING
        )

        if (showSettingsOnConfirm) {
            dialog.setOnOkClick {
                openedRecordVisitSettings = true
                try {
                    // Dismissing with state loss allowed avoids a failure if the activity state
                    // was already saved.
                    dialog.dismissAllowingStateLoss()
                    startActivity(
                        Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:$packageName")
                        )
                    )
                } catch (e: Exception) {
                    openedRecordVisitSettings = false
                    finishPendingRecordVisitWithError()
                }
            }
        }

        dialog.show(supportFragmentManager, "errorRecordVisit")
    }

    //  open a new invoice of the given type,
    //  unless a GPS report is required first
    private fun onRegisterNewInvoiceClick(invoiceType: InvoiceType) {
        if (accessSettings!!.cannotAccessInvoiceUntilGpsReport())
            Messages.showMessage(binding.root, getString(R.string.cannot_issue_invoice_until_gps_report))
        else
            startActivity(
                InvoiceActivity.newIntent(
                    this, null, InvoiceAction.NEW_INVOICE, invoiceType,
                    -1
                )
            )
    }

    /**
     * Shared by drawer and card buttons: starts the target screen and closes the drawer.
     */
    private fun activityOpener(v: View, destActivity: Class<*>) {
        startActivity(Intent(v.context, destActivity))
        closeDrawer()
    }

    /**
     * Checks fine location, then phone state, then background location on Android Q and later, and
     * requests only the first one missing before returning false. Each grant comes back through
     * onRequestPermissionsResult, which calls this again for the next one, so with nothing granted
     * on Q it takes three prompts.
     */
    private fun permissionsGranted(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSION_ACCESS_FINE_LOCATION
            )
            return false
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                REQUEST_PERMISSION_READ_PHONE_STATE
            )
            return false
        } else if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                REQUEST_PERMISSION_ACCESS_BACKGROUND_LOCATION
            )
            return false
        }
        return true
    }

    /**
     * Checks the same set as permissionsGranted but never prompts; it is used after returning from
     * the settings page.
     */
    private fun areRecordVisitPermissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED &&
            (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                )
    }

    /**
     * A denial during a record visit offers a jump to the app settings, where permissions can
     * still be granted.
     */
    private fun handleRecordVisitPermissionDenied() {
        showLocationError(showSettingsOnConfirm = true)
    }

    /**
     * Three distinct request codes, all handled by the same branch of onRequestPermissionsResult.
     */
    companion object {
        private const val REQUEST_PERMISSION_ACCESS_FINE_LOCATION: Int = 1000
        private const val REQUEST_PERMISSION_READ_PHONE_STATE: Int = 1001
        private const val REQUEST_PERMISSION_ACCESS_BACKGROUND_LOCATION: Int = 1002
    }

    /**
     * Only the first grant result is read, since each request asks for one permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSION_ACCESS_FINE_LOCATION,
            REQUEST_PERMISSION_READ_PHONE_STATE,
            REQUEST_PERMISSION_ACCESS_BACKGROUND_LOCATION
            -> {
                when {
                    // A grant re-runs permissionsGranted, which either asks for the next missing
                    // permission or returns true and lets sending and polling start.
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ->
                        if (permissionsGranted()) {
                            startStopSendingLocation()
                            if (pendingRecordVisit) waitForRecordVisitLocation()
                        }
                    // A denial only matters during a record visit; otherwise nothing happens.
                    pendingRecordVisit ->
                        handleRecordVisitPermissionDenied()
                }
            }
        }
    }

    /**
     * Builds a mini floating button with the given id, label and icon; the id is later used by
     * onFabItemClick to choose the invoice type.
     */
    private fun makeFabItem(
        label: Int,
        icon: Int,
        id: Int
    ): FloatingActionButton = FloatingActionButton(this).apply {
        this.id = id
        this.labelText = getString(label)
        this.setColorNormalResId(R.color.cultured)
        this.setColorPressedResId(R.color.cultured)
        this.setImageResource(icon)
        this.buttonSize = FloatingActionButton.SIZE_MINI
    }

    /**
     * The existing buttons are removed first because this runs on every onStart; without that,
     * each return to the screen would add duplicates. Up to four entries are added, each only when
     * its access flag is set.
     */
    private fun handleRapidFloatingAction() = bindingAppBar.apply {
        famMain.removeAllMenuButtons()
        if (accessSettings!!.isBuyOrderVisible()) {
            val fab: FloatingActionButton = makeFabItem(
                label = R.string.invoiceBuyReq,
                icon = R.drawable.ic_request_buy,
                id = R.id.fabMainOrderBuy
            )
            famMain.addMenuButton(fab)
            onFabItemClick(fab)
        }
        if (accessSettings!!.isSaleOrderVisible()) {
            val fab: FloatingActionButton = makeFabItem(
                label = R.string.invoiceSaleReq,
                icon = R.drawable.ic_request_sell,
                id = R.id.fabMainOrderSale
            )
            famMain.addMenuButton(fab)
            onFabItemClick(fab)
        }
        if (accessSettings!!.isBuyInvoiceVisible()) {
            val fab: FloatingActionButton = makeFabItem(
                label = R.string.test_buy_invoice,
                icon = R.drawable.ic_invoice_buy,
                id = R.id.fabMainInvoiceBuy
            )
            famMain.addMenuButton(fab)
            onFabItemClick(fab)
        }
        if (accessSettings!!.isSaleInvoiceVisible()) {
            val fab: FloatingActionButton = makeFabItem(
                label = R.string.title_fragment_sale_invoice,
                icon = R.drawable.ic_invoice_sale,
                id = R.id.fabMainInvoiceSale
            )
            famMain.addMenuButton(fab)
            onFabItemClick(fab)
        }
        famMain.apply {
            setClosedOnTouchOutside(true)

            if (childCount > 2) ViewUtils.setViewColored(this) else ViewUtils.setViewDarkWhite(this)
        }
    }

    /**
     * Each button's id selects the invoice type; an id not listed does nothing.
     */
    fun onFabItemClick(fab: FloatingActionButton) {
        fab.setOnClickListener {
            when (fab.id) {

                R.id.fabMainInvoiceBuy -> onRegisterNewInvoiceClick(InvoiceType.BUY)

                R.id.fabMainInvoiceSale -> onRegisterNewInvoiceClick(InvoiceType.SALE)

                R.id.fabMainOrderBuy -> onRegisterNewInvoiceClick(InvoiceType.ORDER_BUY)

                R.id.fabMainOrderSale -> onRegisterNewInvoiceClick(InvoiceType.ORDER_SALE)
            }
        }
    }

    /**
     * Back first closes an open floating menu; only when it is closed does the exit dialog appear.
     */
    override fun onBackPressed() {
        if (bindingAppBar.famMain.isOpened)
            bindingAppBar.famMain.close(true)
        else
            ExitDialog.getInstance(ExitDialog.ExitType.IS_EXIT_APP) {}
                .show(supportFragmentManager, "ExitDialog")
    }

    /**
     * Removes pending polling so the runnable cannot start the report screen after this activity
     * is gone.
     */
    override fun onDestroy() {
        recordVisitHandler.removeCallbacks(recordVisitRunnable)
        pendingRecordVisit = false
        super.onDestroy()
    }

    override fun showcase() {
        // user skipped the guide
        viewModel.saveSkipAllGuides()
    }

    /**
     * Stores that only this page's guides should be skipped.
     */
    override fun showcasePageGuides() {
        viewModel.saveSkipMainPageGuides()
    }

    /**
     * Stores that the two home-screen guides should be skipped.
     */
    override fun showcaseGuideNo() {
        viewModel.saveSkipGuids1And2()
    }
}
