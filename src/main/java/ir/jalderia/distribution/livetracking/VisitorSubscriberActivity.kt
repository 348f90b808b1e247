/*
 * Shows selected parties on a map and switches between three views: party markers placed from
 * stored or live locations, a nearby-visitor search around one clicked party, and a numbered list
 * of location logs. LiveData and a flow in the shared view models drive it: selecting parties adds
 * markers or starts the live subscriber, and querying logs replaces the markers with log symbols
 * and opens the report list fragment. Map-dependent helpers (marker maker, circle manager, route
 * line) are created only once the map style loads in onMapReady. Live locations and errors come
 * back through the subscriber callbacks. backState decides what the close button undoes.
 */
package ir.jalderia.distribution.livetracking

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import ir.zallenex.tracker.SubscriberError
import ir.zallenex.tracker.TrackerEvent
import ir.elvilix.tmap.util.Utils
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivityVisitorSubBinding
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.livetracking.facade.MapCircleManager
import ir.jalderia.distribution.livetracking.facade.MarkerMaker
import ir.jalderia.distribution.livetracking.report.DialogVisitorReport
import ir.jalderia.distribution.livetracking.report.OnMapReportFragment
import ir.jalderia.distribution.livetracking.util.BoundsCalculator
import ir.jalderia.distribution.livetracking.viewmodel.MarkerMakerBuilder
import ir.jalderia.distribution.livetracking.viewmodel.VisitorActivityVM
import ir.jalderia.distribution.livetracking.viewmodel.VisitorReportSharedVM
import ir.jalderia.distribution.utils.PhoneCaller
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass.sharedpreferences
import ir.jalderia.tncFramework.dataprovider.Party
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class VisitorSubscriberActivity : BaseToolbarActivity<ActivityVisitorSubBinding>(),
    TrackerEvent.SubscribeListener,
    OnMapReadyCallback, GuideMaterialShowcase, SubscriberListener {

    companion object {
        private const val REQUEST_PERMISSION_READ_PHONE_STATE = 1000
    }

    /**
     * Records which view the close button should leave. REPORT_LIST is set, but the close button
     * ignores it, because the report list closes through the shared view model instead.
     */
    private enum class BackState { REPORT_LIST, PARTY_DETAIL, NEARBY_VISITORS }

    /**
     * Together with counter, this tracks how many markers of the current selection have been
     * placed. When counter reaches this size, the camera frames the whole selection.
     */
    private var selectedPartiesSize = 0
    private var selectedParties: List<Party>? = null
    /**
     * Picks the branch in onLocationReceived: false places markers for the selected parties, true
     * filters visitors by distance from mClickedSymbol.
     */
    private var showNearbyVisitors = false
    /**
     * The party symbol last clicked. It is the centre for the distance circle and the reference
     * point for nearby-visitor distances.
     */
    private var mClickedSymbol: Symbol? = null
    private var subscriber: SubscriberFetchManager? = null
    private var circleManager: MapCircleManager? = null
    private var counter = 0
    private var ft: FragmentTransaction? = null
    /**
     * Only one of logClickListener and regularClickListener is kept attached to the marker maker.
     * Each mode removes the other's listener before adding its own.
     */
    private var logClickListener: OnSymbolClickListener? = null
    private var regularClickListener: OnSymbolClickListener? = null
    private var backState: BackState? = null
    private lateinit var viewModel: VisitorActivityVM
    /**
     * The log drawn as selected, so it can be redrawn as unselected when another log is picked.
     */
    private var lastSelectedLog: GpsReport? = null
    /**
     * Kept so the timeout dialog is shown at most once while it is set, and so a later location
     * can dismiss it.
     */
    private var timerFinishedDialog: DialogBaseError? = null
    private var routeLineManager: LineManager? = null

    var  makerBuilder: MarkerMakerBuilder? = null
    var mapStyle: Style? = null
    var mapBox: MapboxMap? = null
    lateinit var sharedVM: VisitorReportSharedVM


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedVM = ViewModelProvider(this)[VisitorReportSharedVM::class.java]
        viewModel = ViewModelProvider(this)[VisitorActivityVM::class.java]
        binding.vMap.onCreate(savedInstanceState)
        binding.vMap.getMapAsync(this)
        ft = supportFragmentManager.beginTransaction()
        setListeners()
        // The search dialog opens on its own only on a fresh start, not when the activity is
        // recreated with saved state.
        if (savedInstanceState == null) {
            binding.btnSearchVisitor.performClick()
        }
        observeSelectedParties()
        observeOnShowReportOnMap()
        observeOnLogSelectedInList()
        handleObservable()
        displayGuide()
    }

    private fun displayGuide() {
        // Each guide is skipped if all guides or this page's guides are turned off, or if its own
        // numbered key is set. The numbered keys are written by showcaseGuideNo.
        if (notShowGuide()) return
        if (sharedpreferences.getBoolean("skipPageVisitorSADistributionGuidesNo1", false)) {
            return
        }

        val sequence =
            MaterialShowcaseView.Builder(this)
            .setTarget(binding.btnSearchVisitor)
            .setTitleText(R.string.str_map_title_guide1)
            .setContentText(R.string.str_map_guide1)
            .setSkipPageGuidesText("بستن راهنما")
            .setSkipText("غیر فعالسازی راهنماها")
            .withRectangleShape()
            .singleUse("12")
            .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
            .setListener(object : IShowcaseListener {
            override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
            }

            override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {

            }

        })
        sequence.show()
            .setGuide(this)
    }

    private fun notShowGuide(): Boolean {
        return sharedpreferences.getBoolean("skipAllDistributionGuides", false)
                    || sharedpreferences.getBoolean("skipPageVisitorSDistributionGuides", false)

    }


    /**
     * The slider redraws the distance circle around the clicked symbol whenever its value changes.
     * It does nothing until a symbol has been clicked.
     */
    private fun setListeners() {
        binding.btnSearchVisitor.setOnClickListener {
            SearchVisitorDialog.getInstance(selectedParties).show(supportFragmentManager, "1")
        }
        backButtonClick()

        binding.btnNearestVisitor.setOnClickListener {
            showNearestVisitors(true)
        }

        binding.distanceSlider.addOnChangeListener { _, value, _ ->
            if (mClickedSymbol == null) return@addOnChangeListener
            circleManager!!.drawCircle(mClickedSymbol!!.latLng, value)
        }
    }

    /**
     * true clears earlier nearby results, shows the distance controls and restarts the subscriber.
     * false hides them and reopens the detail card of the same clicked party.
     */
    private fun showNearestVisitors(show: Boolean) {
        showNearbyVisitors = show
        if (showNearbyVisitors) {
            deleteNearbyVisitors()
            binding.layVisitorDistanceHandle.visibility = View.VISIBLE
            setSubscriber()
            // Setting 2 and then 1 makes the value change at least once, so the change listener
            // draws the 1 km circle even when the slider already sat at 1.
            binding.distanceSlider.setValue(2f)
            binding.distanceSlider.setValue(1f)
            setBackState(BackState.NEARBY_VISITORS)
        } else {
            binding.layVisitorDistanceHandle.visibility = View.GONE
            deleteNearbyVisitors()
            onPartyClick(mClickedSymbol)
        }
    }

    private fun setBackState(backState: BackState) {
        this.backState = backState
    }

    private fun backButtonClick() {
        binding.btnCloseDetails.setOnClickListener {
            // Only party detail and nearby-visitor mode are handled here. REPORT_LIST and no state
            // do nothing.
            when (backState) {
                BackState.PARTY_DETAIL -> onCloseClick()
                BackState.NEARBY_VISITORS -> showNearestVisitors(false)
                else -> {}
            }
        }

        sharedVM.reportCloseClicked.observe(this) {
            hideReportListFragment()
        }
    }

    private fun observeSelectedParties() {
        // Each emission is a list of pairs of party and colour state. It replaces the whole marker
        // set: old markers, the subscriber and the report list are cleared first, and counter is
        // reset so addSymbol can count the new markers from zero.
        sharedVM.selectedParties.observe(this) { partyByColorList ->

            val parties = partyByColorList.map { it.first }
            showProgress(true)
            counter = 0
            selectedPartiesSize = parties.size
            selectedParties = parties

            removeMarkers()
            hideReportListFragment()

            // Non-middleman parties get their markers at once from stored data. At the first
            // middleman the loop stops and the live subscriber is started, so locations arrive
            // later through onLocationReceived. Parties after that one are not added here.
            for (p in partyByColorList) {
                val party = p.first
                if (party.ismiddleman) {
                    setSubscriber()
                    break
                } else {
                    addSymbol(party.code, null, p.second)
                    displayGuideMap()
                }

            }
            // Switches the marker maker back to party-click mode by detaching both possible
            // earlier listeners before attaching a fresh party listener.
            regularClickListener?.let { viewModel.getManager()!!.removeClickListener(it) }
            regularClickListener = OnSymbolClickListener { onPartyClick(it); true }
            logClickListener?.let { viewModel.getManager()!!.removeClickListener(it) }
            viewModel.markerMaker!!.addSymbolClickListener(regularClickListener!!)
        }

        sharedVM.selectedParty.observe(this) { party ->
            viewModel.getVisitorRoute(party ?: return@observe)
        }
    }

    private fun displayGuideMap() {
        if (notShowGuide()) return
        if (sharedpreferences.getBoolean("skipPageVisitorSADistributionGuidesNo2", false)) {
            return
        }

        val sequence = MaterialShowcaseView.Builder(this).setTarget(binding.cardVisitorSymbol)
            .setTitleText(R.string.str_map_title_guide3).setContentText(R.string.str_map_guide3)
            .setSkipPageGuidesText("بستن راهنما").setSkipText("غیر فعالسازی راهنماها")
            .withRectangleShape().singleUse("13")
            .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
            .setListener(object : IShowcaseListener {
                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                }

                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {

                }

            })
        sequence.show()
            .setGuide(this)
    }

    private fun observeOnLogSelectedInList() {
        // A log picked in the list is drawn the same way as one clicked on the map, but it is not
        // sent back through onLogSelectedFromMap.
        sharedVM.selectedLogFromList.observe(this) {
            lastSelectedLog?.let { log -> viewModel.addLogSymbol(log, false, log.counter) }
            viewModel.addLogSymbol(it, true, it.counter)
            lastSelectedLog = it
            animateCameraByLatLng(listOf(LatLng(it.inLat, it.inLong)))
        }
    }

    private fun observeOnShowReportOnMap() {
        // Replaces party mode with log mode: the visitor timer is cancelled, party markers and the
        // subscriber are cleared, and the report list opens.
        sharedVM.queriedLocationLogs.observe(this) { logs ->
            val latlng = ArrayList<LatLng>()
            viewModel.cancelTimer()
            removeMarkers()
            showHidePartyDtl(false)
            showReportListFragment()
            // Logs are numbered from 1 in query order; for example, three logs get counters 1, 2
            // and 3. That number is drawn on each symbol and restored in onLogClick.
            logs.forEachIndexed { index, it ->
                it.counter = index + 1
                viewModel.addLogSymbol(it, false, it.counter)
                latlng.add(LatLng(it.inLat, it.inLong))
            }
            logClickListener?.let { viewModel.getManager()!!.removeClickListener(it) }
            logClickListener = OnSymbolClickListener { onLogClick(it); true }

            regularClickListener?.let { viewModel.getManager()!!.removeClickListener(it) }
            viewModel.markerMaker!!.addSymbolClickListener(logClickListener!!)
            animateCameraByLatLng(latlng)
            // The same logs are passed on so the report list fragment can show them in the order
            // used for numbering.
            sharedVM.onPopulateReportList(logs)
        }
    }

    private fun handleObservable() {
        viewModel.geo.observe(this) { showRouteDirection(it ?: return@observe) }
        viewModel.latLngList.observe(this) { animateCameraByLatLng(it) }
        viewModel.message.observe(this) { Messages.showMessage(binding.root, it.asString(this)) }
    }

    private fun showRouteDirection(geometry: String) {
        // Each route gets a new LineManager, after the previous route's line is removed. The fourth
        // argument places the line below that layer of the style.
        routeLineManager?.let {
            it.deleteAll()
            it.onDestroy()
        }
        val lineManager = LineManager(binding.vMap, mapBox!!, mapStyle!!, "hw-secondary-tertiary")
        routeLineManager = lineManager
        // The geometry is an encoded polyline with 5 digits of precision. Decoding it with another
        // precision would place the points wrongly.
        val lineString = LineString.fromPolyline(geometry, 5)
        val lineOptions = LineOptions()
            .withGeometry(lineString)
            .withLineColor(Utils.toStringColor(ContextCompat.getColor(this, R.color.route_color)))
            .withLineBlur(3f)
            .withLineOpacity(0.7f)
            .withLineWidth(Utils.dpToPx(this, 5f))
        lineManager.create(lineOptions)
    }

    private fun onLogClick(symbol: Symbol) {
        // Log symbols carry their log id and display number in their JSON data. Symbols without
        // data are ignored.
        val data = symbol.data as JsonObject?
        data?.let {
            val logId = data.get("logId").asLong
            val logCounter = data.get("counter").asInt

            val log = viewModel.getClickedLogLocation(logId)
            log?.let {
                // The number from the symbol is written onto the fetched log so redraws and the
                // list keep showing the same number.
                log.counter = logCounter
                // The previous selection is redrawn as unselected before the new one is drawn as
                // selected.
                lastSelectedLog?.let { log -> viewModel.addLogSymbol(log, false, log.counter) }
                viewModel.addLogSymbol(it, true, logCounter)
                sharedVM.onLogSelectedFromMap(it)
                lastSelectedLog = it
            }
        }
    }

    private fun showReportListFragment() {
        // A new transaction is started for each show, because a committed transaction cannot be
        // reused.
        ft = supportFragmentManager.beginTransaction()
        ft!!.setCustomAnimations(
            R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom
        ).replace(
            R.id.reportListContent,
            OnMapReportFragment(),
            "onMapReportFragment"
        ).commit()
        binding.reportListContent.visibility = View.VISIBLE
        setBackState(BackState.REPORT_LIST)
    }

    /**
     * Nothing happens if the list is not shown. When it is removed, the log markers are cleared
     * too.
     */
    private fun hideReportListFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("onMapReportFragment")
        if (fragment != null) {
            ft = supportFragmentManager.beginTransaction()
            ft!!.remove(fragment).commit()
            binding.reportListContent.visibility = View.GONE
            removeMarkers()
        }
    }

    private fun setSubscriber() {
        // Without READ_PHONE_STATE, this only asks for it. onRequestPermissionsResult calls this
        // again once the permission is granted.
        if (permissionsGranted()) {
            // Rebuilt from the manager's factory each time, with this activity as both context and
            // listener, then restarted so it subscribes again.
            subscriber = SubscriberFetchManager.getInstance(this, this)
            subscriber!!.restart()
        }
    }

    /**
     * Used for both stored and live locations. counter grows only when the view model returns a
     * party; for example, with 3 selected parties the camera frames all of them after the third
     * placed marker. The last party decides whether offline visitors keep being updated or the
     * timer is cancelled.
     */
    private fun addSymbol(partyCode: String, location: Location?, colorState: Int? = null) {
        showProgress(false)
        val party: Party = viewModel.addSymbol(partyCode, location, colorState) ?: return

        if (++counter == selectedPartiesSize) {
            animateCamera(viewModel.getPartiesWithUpdatedLocation())
            if (party.ismiddleman) viewModel.setUpdateOfflineVisitors()
            else viewModel.cancelTimer()
        }
    }

    /**
     * Each contact button is enabled only when its number is non-empty. The SMS button depends on
     * the mobile number.
     */
    private fun populateDtlLayout(selectedParty: Party) {
        binding.txtName.text = selectedParty.name
        binding.txtAddress.text = selectedParty.address
        if (selectedParty.tellno.isNotEmpty()) {
            ViewUtils.setEnabled(binding.btnCallLandLine, true)
            binding.btnCallLandLine.setOnClickListener {
                PhoneCaller.call(
                    this, selectedParty.tellno
                )
            }
        } else ViewUtils.setEnabled(binding.btnCallLandLine, false)

        if (selectedParty.mobileno.isNotEmpty()) {
            ViewUtils.setEnabled(binding.btnCallMobile, true)
            ViewUtils.setEnabled(binding.btnMsg, true)
            binding.btnCallMobile.setOnClickListener {
                PhoneCaller.call(
                    this, selectedParty.mobileno
                )
            }
            binding.btnMsg.setOnClickListener {
                PhoneCaller.sendSMS(this, selectedParty.mobileno)
            }
        } else {
            ViewUtils.setEnabled(binding.btnCallMobile, false)
            ViewUtils.setEnabled(binding.btnMsg, false)
        }

        binding.btnShowWorkload.setOnClickListener {
            DialogVisitorReport.getInstance(selectedParty, DialogVisitorReport.ReportType.ALL)
                .show(supportFragmentManager, "visitorReport")
        }
    }

    /**
     * The symbol data is turned into a party. If it has no data or no matching party, nothing
     * changes.
     */
    private fun onPartyClick(clickedSymbol: Symbol?) {
        mClickedSymbol = clickedSymbol
        val data = mClickedSymbol!!.data as JsonObject? ?: return

        val party = viewModel.getParty(data) ?: return
        party.address = viewModel.getPartyAddress(data)

        // The card is hidden first so showHidePartyDtl(true) below keeps the button visibility
        // chosen in between.
        showHidePartyDtl(false)
        populateDtlLayout(party)

        if (party.ismiddleman) {
            binding.layVisitorDistanceHandle.visibility = View.GONE
            binding.btnNearestVisitor.visibility = View.GONE
            binding.btnShowWorkload.visibility = View.VISIBLE
        } else {
            binding.btnNearestVisitor.visibility = View.VISIBLE
            binding.btnShowWorkload.visibility = View.GONE
            displayGuideParty()
        }
        showHidePartyDtl(true)
        // Middleman markers are redrawn in their clicked style, which replaces mClickedSymbol with
        // the new marker.
        if (party.ismiddleman) setIconsClickedStyle(true)

        setBackState(BackState.PARTY_DETAIL)
        animateCameraByLatLng(listOf(mClickedSymbol!!.latLng))
    }

    private fun displayGuideParty() {
        if (notShowGuide()) return
        if (sharedpreferences.getBoolean("skipPageVisitorSADistributionGuidesNo3", false)) {
            return
        }


        val sequence =
            MaterialShowcaseView.Builder(this).setTarget(binding.btnNearestVisitor)
                .setTitleText(R.string.str_map_title_guide5).setContentText(R.string.str_map_guide5)
                .setSkipPageGuidesText("بستن راهنما").setSkipText("غیر فعالسازی راهنماها")

                .withRectangleShape().singleUse("14")
                .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
                .setListener(object : IShowcaseListener {
                    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                    }

                    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {

                    }

                })
        sequence.show()
            .setGuide(this)
    }

    /**
     * Showing touches only the card and the close button. Hiding also hides the nearest-visitor
     * button and the distance controls if they are visible, so callers set those before showing.
     */
    private fun showHidePartyDtl(show: Boolean) {
        binding.cardPartyDtl.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnCloseDetails.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnNearestVisitor.visibility =
            if (binding.btnNearestVisitor.visibility == View.VISIBLE && !show) View.GONE
            else binding.btnNearestVisitor.visibility

        binding.layVisitorDistanceHandle.visibility =
            if (binding.layVisitorDistanceHandle.visibility == View.VISIBLE && !show) View.GONE
            else binding.layVisitorDistanceHandle.visibility
    }

    private fun showProgress(show: Boolean) {
        binding.prgLoadingSubscriber.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * With clicked true, the view model draws a clicked-style marker and that marker becomes
     * mClickedSymbol. With false, only the detail card is hidden.
     */
    private fun setIconsClickedStyle(clicked: Boolean) {
        if (mClickedSymbol == null) return
        val data = mClickedSymbol!!.data
        val party = viewModel.getParty(data)

        if (clicked) mClickedSymbol = viewModel.createMarker(party, true)

        showHidePartyDtl(clicked)
    }

    /**
     * Clears party markers and the list of parties with updated locations, and stops live updates.
     * Every mode switch goes through this.
     */
    private fun removeMarkers() {
        viewModel.markerMaker!!.deleteAll()
        viewModel.getPartiesWithUpdatedLocation().clear()
        showHidePartyDtl(false)
        stopSubscriber()
    }

    /**
     * Clears the nearby markers and the circle, then stops the subscriber; callers restart it if
     * needed.
     */
    private fun deleteNearbyVisitors() {
        viewModel.deleteAllNearbyVisitors()
        circleManager!!.deleteCircle()
        stopSubscriber()
    }

    private fun onCloseClick() {
        showHidePartyDtl(false)
        setIconsClickedStyle(false)
    }

    /**
     * After any subscriber error the timer is stopped, so onTimerFinished does not also show a
     * timeout dialog.
     */
    override fun onFailure(error: SubscriberError) {
        handleError(error)
        subscriber?.stopTimer()
    }

    private fun handleError(error: SubscriberError) {
        when (error) {
            SubscriberError.INITIALIZE_ERROR -> {
                showErrorDialog(getString(R.string.error_tracker_initialize))
            }
            SubscriberError.TELEPHONY_PERMISSION -> {
                showErrorDialog(getString(R.string.error_tracker_telephony_permission))
                // Called only for its side effect of requesting the phone state permission.
                permissionsGranted()
            }
            SubscriberError.MISSING_API_KEY -> {
                showErrorDialog(getString(R.string.error_tracker_api_missing))
            }
            SubscriberError.MISSING_TRACK_ID -> {
                showErrorDialog(getString(R.string.error_tracker_missing_track_id))
            }
            SubscriberError.MISSING_CONTEXT -> {
                // This case uses a toast instead of a dialog.
                Toast.makeText(this, "Missing Context", Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
            }
        }
    }

    /**
     * One party is centred at zoom 15. Several are fitted into their bounds with 150 px padding on
     * each side.
     */
    private fun animateCamera(parties: List<Party>) {
        if (parties.size == 1) {
            val party = parties[0]
            mapBox!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        party.latitude, party.longitude
                    ), 15.0
                )
            )
        } else {
            val bounds = BoundsCalculator.getBounds(parties)
            val position = mapBox!!.getCameraForLatLngBounds(bounds, intArrayOf(150, 150, 150, 150))!!
            mapBox!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }

    /**
     * The same rule for raw points: one point is centred at zoom 15, several are fitted with 200
     * px padding.
     */
    private fun animateCameraByLatLng(points: List<LatLng>) {
        if (points.size == 1) {
            mapBox!!.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    points[0], 15.0
                )
            )
        } else {
            val bounds = BoundsCalculator.getBoundsFromLatLng(points)
            val position = mapBox!!.getCameraForLatLngBounds(bounds, intArrayOf(200, 200, 200, 200))!!
            mapBox!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }

    /**
     * Showing the dialog can throw IllegalStateException, for example after the state is saved. In
     * that case it returns null, so callers use ?. on the result.
     */
    private fun showErrorDialog(msg: String, title: String? = null) = try {
        val dialog = DialogBaseError.getInstance(title, msg, null, DialogType.ERROR)
        dialog.show(supportFragmentManager, "error")
        dialog
    } catch (e: IllegalStateException) {
        e.printStackTrace()
        null
    }

    private fun permissionsGranted(): Boolean {
        // Returns true only if READ_PHONE_STATE is already granted. Otherwise it starts a
        // permission request and returns false at once.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_PHONE_STATE), REQUEST_PERMISSION_READ_PHONE_STATE
            )
            return false
        }
        return true
    }

    /**
     * live tracker location callback.
     */
    override fun onLocationReceived(topic: String, location: Location) {
        // Any received location stops the timer and closes a timeout dialog that is already
        // showing.
        subscriber?.stopTimer()
        timerFinishedDialog?.dismiss()
        Log.i("jordan", "onLocationReceived topic: $topic location: $location")
        // The party code is the topic text after the last slash; for example, "a/b/123" gives
        // "123". A topic with no slash is used whole.
        val partyCode = topic.substring(topic.lastIndexOf('/') + 1)
        if (!showNearbyVisitors) {
            // In party mode, only locations of selected parties are drawn.
            for (party in selectedParties!!) {
                if (party.code == partyCode) {
                    addSymbol(partyCode, location)
                }
            }
        } else {
            // The slider value is in kilometres. At 1.0, for example, a visitor 800 m from the
            // clicked party is added and one 1200 m away has its marker deleted.
            val distance = binding.distanceSlider.value * 1000
            val distanceInMeters = distance.toDouble()
            if (distanceInMeters >= mClickedSymbol!!.latLng.distanceTo(
                    LatLng(
                        location.latitude, location.longitude
                    )
                )
            ) {
                addSymbol(partyCode, location)
            } else
                viewModel.markerMaker!!.delete(partyCode)
        }
    }

    override fun onLiveTrackerDisconnected() {
        Log.d("jordan", "live tracker disconnected!")
        // The dialog waits until the activity is resumed, so it is not shown while the activity is
        // in the background.
        lifecycleScope.launchWhenResumed {
            showErrorDialog("سرویس نقشه متوقف شد، لطفا دوباره وارد شوید")
        }
        subscriber?.stopTimer()
    }

    /**
     * permission callback.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted READ_PHONE_STATE request retries the subscriber; a denial leaves it
        // stopped.
        if (requestCode == REQUEST_PERMISSION_READ_PHONE_STATE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setSubscriber()
        }
    }

    override fun onMapReady(mapBoxMap: MapboxMap) {
        mapBox = mapBoxMap
        // Everything inside the callback needs the loaded style: the marker maker, the circle
        // manager and the marker builder.
        mapBoxMap.setStyle(
            Style.Builder().fromUri("https://zallenex.ir/vector/styles/main/main_mobile_style.json")
        ) { style ->
            mapStyle = style
            viewModel.markerMaker = MarkerMaker.getInstance(binding.vMap, mapBox!!, style)
            circleManager = MapCircleManager.getInstance(binding.vMap, mapBox!!, style)

            // The first view is a fixed centre at zoom 3.5. Selections later move the camera.
            mapBox!!.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(
                        LatLng(32.4279, 53.6880)
                    ).zoom(3.5).build()
                )
            )

            // The flow is collected only while the activity is resumed. Each emission replaces the
            // builder instance before it renders the new marker data.
            lifecycleScope.launchWhenResumed {
                sharedVM.getMarkerDataFlow().collect { markerData ->
                    // AFTER mapBox + style
                    if( makerBuilder != null ) MarkerMakerBuilder.clearInstance()

                    mapBox?.let { map ->
                        makerBuilder = MarkerMakerBuilder.createOrReplace(
                            this@VisitorSubscriberActivity,
                            binding.vMap,
                            map
                        )
                        mapStyle?.let { s -> makerBuilder?.initWithStyle(s) }

                        makerBuilder?.observeMarkerData(markerData)
                    }

                }
            }
        }
    }

    /**
     * The MapView lifecycle calls are forwarded from each activity callback, as the map view
     * requires.
     */
    override fun onPause() {
        binding.vMap.onPause()
        super.onPause()
    }

    /**
     * Failures while stopping the map view are ignored, so super.onStop still runs.
     */
    override fun onStop() {
        try {
            binding.vMap.apply {
                this.tickReceiver = null
                this.onStop()
            }
        } catch (_: Throwable) {
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Any exception stops the remaining releases in this block, but super.onDestroy still
        // runs.
        try {
            binding.vMap.onDestroy()
            subscriber?.onDestroy()
            viewModel.destroyMarkerMaker()
            routeLineManager?.onDestroy()
            circleManager!!.onDestroy()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        binding.vMap.onStart()
    }

    override fun onResume() {
        binding.vMap.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.vMap.onSaveInstanceState(outState)
    }

    private fun stopSubscriber() {
        if (subscriber != null) subscriber!!.stop()
    }

    override fun createBindingInstance(): ActivityVisitorSubBinding {
        return ActivityVisitorSubBinding.inflate(layoutInflater)
    }

    /**
     * Turns off every guide of the app. notShowGuide checks this key first.
     */
    override fun showcase() {
        sharedpreferences.edit {
            putBoolean("skipAllDistributionGuides", true).apply()
        }
    }

    /**
     * Turns off only this page's guides, the second key checked by notShowGuide.
     */
    override fun showcasePageGuides() {
        sharedpreferences.edit {
            putBoolean("skipPageVisitorSDistributionGuides", true).apply()
        }
    }

    /**
     * Marks the next numbered guide as skipped and moves the stored counter on. For example, with
     * a counter of 0, key "...No1" is set and the counter becomes 1, so the next call sets
     * "...No2". Both reads return the same value because the counter is written after them.
     */
    override fun showcaseGuideNo() {
        sharedpreferences.edit {
            putBoolean(
                "skipPageVisitorSADistributionGuidesNo" + (sharedpreferences
                    .getInt("GuidesNoDistributionPageVisitorSA", 0) + 1), true
            ).apply()
            putInt(
                "GuidesNoDistributionPageVisitorSA", sharedpreferences
                    .getInt("GuidesNoDistributionPageVisitorSA", 0) + 1
            ).apply()
        }
    }

    /**
     * Runs when no visitor location arrived in time. The dialog is created only if none is kept.
     * Its OK button restarts the subscriber timer and then closes the activity.
     */
    override fun onTimerFinished() {
        lifecycleScope.launchWhenResumed {
            if (timerFinishedDialog == null) {
                timerFinishedDialog =
                    showErrorDialog(getString(R.string.no_visitor_founded), "")?.apply {
                        setOnOkClick {
                            subscriber?.startTimer()
                            finish()
                        }
                    }
            }
        }
    }
}
