/*
 * Drives location publishing, visit recording, the daily plan, the map picker and the supervisor's
 * screens through AppDriver against the seeded server. Tests move the simulated device with
 * driver.at and advance time with settle and waitFor. They then read state from the static
 * PublisherEmitService.service, the local DB, the server's visitor log, application shadows and
 * started intents. The helpers chain: grantLocation comes before the hub publishes, sendMyLocation
 * toggles the publisher, and openVisitScreen followed by recordEntryThenExit brings a test to the
 * survey dialog. tearDown destroys and clears the static service before stopping the driver.
 */
package ir.jalderia.distribution.livetracking

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import ir.androidexception.datatable.DataTable
import ir.elvilix.tmap.LocationPoint
import ir.elvilix.tmap.MapFragment
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.at
import ir.jalderia.distribution.MainActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.DailyPlanActivity
import ir.jalderia.distribution.activities.MapActivity
import ir.jalderia.distribution.activities.SelectReportActivity
import ir.jalderia.distribution.cells
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.getFromServer
import ir.jalderia.distribution.livetracking.report.DialogVisitorReport
import ir.jalderia.distribution.livetracking.report.RecordReportActivity
import ir.jalderia.distribution.livetracking.report.VisitorDetailedReportActivity
import ir.jalderia.distribution.livetracking.report.survey.SurveyDialog
import ir.jalderia.distribution.livetracking.util.BoundsCalculator
import ir.jalderia.distribution.livetracking.util.LocationStateChangedReceiver
import ir.jalderia.distribution.postToServer
import ir.jalderia.distribution.row
import ir.jalderia.distribution.serverTime
import ir.jalderia.distribution.settle
import ir.jalderia.distribution.texts
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.map.MapService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The visitor's location, the visits, the daily plan and the supervisor's screens. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val driver = AppDriver()

    @After
    fun tearDown() {
        // The running service is held in a static field, so it is destroyed and nulled here;
        // otherwise it would leak into the next test.
        PublisherEmitService.service?.onDestroy()
        PublisherEmitService.service = null
        driver.stop()
    }

    /**
     * Grants the location and phone-state permissions on the application's shadow, so the app's
     * permission checks pass with no prompt.
     */
    private fun grantLocation() = shadowOf(driver.app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    /**
     * Clicks the hub's send-location toggle and runs the pending work. From off it starts the
     * publisher; when sending was already on, the same click turns it off.
     */
    private fun sendMyLocation(main: MainActivity) {
        main.findViewById<View>(R.id.sendLocationLay).performClick()
        driver.idle()
    }

    @Test
    fun theSwitchPublishesTheVisitorsLocationWithTheCustomersBesideIt() {
        grantLocation()
        val main = driver.fetchedHub()
        sendMyLocation(main)
        // The static field is filled once the publisher service has started after the toggle, so a
        // null here fails the test at once.
        val service = PublisherEmitService.service!!

        driver.at(35.68240, 51.35510) // at the door of customer 00001
        driver.waitFor { service.lastKnownLocation != null }

        assertTrue(service.isPublisherRunning)
        // Only customer 00001 is near this point, so the nearby list holds exactly that one code.
        assertEquals(listOf("00001"), service.lastKnownNearbyCustomers.map { it.code })

        driver.settle(5000) // the publisher's interval
        driver.at(36.13240, 51.35510) // 50 km from every customer
        // Waiting on the new latitude makes the wait end only after the second fix is handled, not
        // on the first fix that is still stored.
        driver.waitFor { service.lastKnownLocation!!.latitude == 36.13240 }
        assertEquals(emptyList<Party>(), service.lastKnownNearbyCustomers)
    }

    @Test
    fun theLocationCheckWarnsOnceOnlyWhenNoProviderIsOnAndBearsADeviceWithNone() {
        val login = driver.start()
        val manager = MapService.getLocManager()
        // Counts only the dialogs one call shows: the shown-dialogs list keeps growing through the
        // test, so the size before is subtracted from the size after.
        fun dialogsOfACheck(): Int {
            val before = ShadowDialog.getShownDialogs().size
            MapService.checkLocationProviders(login)
            return ShadowDialog.getShownDialogs().size - before
        }
        manager.allProviders.forEach { shadowOf(manager).setProviderEnabled(it, true) }
        assertEquals(0, dialogsOfACheck())
        manager.allProviders.forEach { shadowOf(manager).setProviderEnabled(it, false) }
        // With every provider off, a single warning is expected; with all of them on, none.
        assertEquals(1, dialogsOfACheck())
        manager.allProviders.forEach { shadowOf(manager).removeProvider(it) }
        assertEquals(1, dialogsOfACheck()) // only the message that the device cannot locate
    }

    /** From the hub, standing at customer 00001, to the visit screen that the hub starts. */
    private fun openVisitScreen(): ActivityController<RecordReportActivity> {
        grantLocation()
        val main = driver.fetchedHub()
        sendMyLocation(main)
        driver.at(35.68240, 51.35510)
        main.findViewById<View>(R.id.cvRecordVisit).performClick()
        // Each try advances time by 500 ms until the hub has started another activity. peek leaves
        // the intent in place so that nextStartedActivity can take it next.
        driver.waitFor {
            driver.settle(500)
            shadowOf(main).peekNextStartedActivity() != null
        }
        val next = shadowOf(main).nextStartedActivity
        // On a wrong screen, check fails with a message that names the component that was actually
        // started.
        check(next.component!!.className == RecordReportActivity::class.java.name) { "started ${next.component}" }
        // Robolectric does not launch started activities itself, so the visit screen is built from
        // the captured intent; setup runs it through create, start and resume.
        return Robolectric.buildActivity(RecordReportActivity::class.java, next).setup()
    }

    /** Records the entry at the only nearby customer, then its exit once the entry's answer shows, as the overlay makes a user wait. */
    private fun recordEntryThenExit(report: RecordReportActivity) {
        val list = report.findViewById<RecyclerView>(R.id.rcvNearbyCustomers)
        driver.waitFor { list.adapter!!.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.btnRecordInOut).performClick()
        driver.waitFor {
            // Three signals together: one local location log, the server's log naming 00001, and
            // the visible done icon. Only then does the second click count as the exit.
            DB.logLocationDao.loadAll().size == 1 && getVisitorLogs().contains("00001") &&
                report.findViewById<View>(R.id.doneIcon).visibility == View.VISIBLE
        }
        list.row(0).findViewById<View>(R.id.btnRecordInOut).performClick()
    }

    @Test
    fun aVisitIsRecordedAtTheCustomerWithItsSurvey() {
        val report = openVisitScreen().get()
        recordEntryThenExit(report)
        // The exit opens the survey dialog, which is found under the tag "SURVEY_DIALOG".
        val survey = driver.fragment<SurveyDialog>(report, "SURVEY_DIALOG")
        val labels = survey.requireView().findViewById<RecyclerView>(R.id.recyclerViewLabels)
        labels.row(0).performClick()
        survey.requireView().findViewById<android.widget.EditText>(R.id.edtDescItem).setText("قفسه ها پر بود")
        survey.requireView().findViewById<View>(R.id.btnSelect).performClick()

        driver.waitFor { getVisitorLogs().contains("قفسه ها پر بود") }
        // The server's JSON must hold exactly one log in data, because single() throws otherwise;
        // the entry and the exit therefore end up in one record.
        val log = com.google.gson.JsonParser.parseString(getVisitorLogs()).asJsonObject
            .getAsJsonArray("data").single().asJsonObject
        assertEquals("00001", log.get("customerCode").asString)
        assertTrue(log.has("outDateTime") && !log.get("outDateTime").isJsonNull)
        // The labels field carries the id of the picked label as a string; the first row is
        // expected to be the first label stored in the DB.
        assertEquals(DB.surveyLabelDao.loadAll().first().id.toString(), log.get("labels").asString)
    }

    @Test
    fun theSurveyOfAVisitIsStillSentWhenThePhoneTurns() {
        val screen = openVisitScreen()
        recordEntryThenExit(screen.get())
        driver.fragment<SurveyDialog>(screen.get(), "SURVEY_DIALOG")

        // recreate destroys and rebuilds the activity as a rotation would, and the fragment
        // manager restores the open dialog into the new instance.
        val report = screen.recreate().get()
        driver.idle()
        // one survey, which still sends its answer and closes
        val survey = report.supportFragmentManager.fragments.filterIsInstance<SurveyDialog>().single()
        survey.requireView().findViewById<RecyclerView>(R.id.recyclerViewLabels).row(0).performClick()
        survey.requireView().findViewById<android.widget.EditText>(R.id.edtDescItem).setText("قفسه ها پر بود")
        survey.requireView().findViewById<View>(R.id.btnSelect).performClick()
        driver.waitFor { getVisitorLogs().contains("قفسه ها پر بود") }
        driver.waitFor { report.supportFragmentManager.fragments.none { it is SurveyDialog } }
    }

    /**
     * The visitor log the server holds for visitor code 001, returned as a raw JSON string.
     */
    private fun getVisitorLogs() = driver.getFromServer("android/visitor-log?visitor-code=001")

    /** The seed's admin supervises the visitors. */
    private fun supervisor(): MainActivity = driver.fetchedHub(user = "admin", password = "1234")

    @Test
    fun turningTheLocationBackOnRestartsThePublisher() {
        grantLocation()
        val main = driver.fetchedHub()
        sendMyLocation(main)
        val first = PublisherEmitService.service!!
        first.onDestroy()
        // Puts the visitor's GPS flag on in shared preferences and enables the GPS provider. The
        // broadcast below therefore sees a state in which the publisher is expected to run. commit
        // writes synchronously.
        driver.app.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE).edit()
            .putBoolean("DO_GPS_VISITOR_STUFF_KEY", true).commit()
        val manager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Thread.sleep(1100)

        // Calls the receiver directly instead of broadcasting, so it runs synchronously and the
        // asserts can read the static service right after.
        LocationStateChangedReceiver().onReceive(driver.app, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))

        val again = PublisherEmitService.service
        assertNotNull(again)
        // Identity, not equality: the receiver must have started a new instance rather than left
        // the destroyed one in the field.
        assertTrue(again !== first)
        assertTrue(again!!.isReady())
    }

    /**
     * Counts the receivers registered on the application whose type is
     * LocationStateChangedReceiver.
     */
    private fun locationReceivers() =
        shadowOf(driver.app).registeredReceivers.count { it.broadcastReceiver is LocationStateChangedReceiver }

    /**
     * Marks location sending as already on before the hub starts. commit makes the write visible
     * at once.
     */
    private fun sendingWasLeftOn() = driver.app.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE)
        .edit().putBoolean("IS_SEND_GPS_ENABLED", true).commit()

    @Test
    fun theHubListensForLocationChangesOnceHoweverOftenItIsResumed() {
        grantLocation()
        sendingWasLeftOn()
        driver.fetchedHub() // resumed once at login and again after the sync
        // Exactly one after two resumes: resuming again must not register a second receiver.
        assertEquals(1, locationReceivers())
    }

    @Test
    fun turningTheLocationOffStopsListeningForLocationChanges() {
        grantLocation()
        sendingWasLeftOn()
        val main = driver.fetchedHub()
        sendMyLocation(main) // the switch was on
        // Since sending was on, this click turns it off, and the hub's location receiver must be
        // unregistered.
        assertEquals(0, locationReceivers())
    }

    @Test
    fun theDailyPlanRoutesFromTheMapsPointToThePickedCustomers() {
        grantLocation()
        val main = driver.fetchedHub()
        main.findViewById<View>(R.id.cvDailySchedule).performClick()
        val plan = driver.open(main, DailyPlanActivity::class.java)
        driver.idle() // the preview map is ready and hands its point over as the start

        plan.findViewById<View>(R.id.btnFindRoute).performClick()
        // With no customer picked, the route button starts no activity.
        assertEquals(null, shadowOf(plan).nextStartedActivity) // no customer yet

        val customer = DB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq("00002")).unique()
        plan.findViewById<TSearchView>(R.id.searchParties).setSelectedItem(customer)
        driver.settle(1100)
        assertEquals(listOf("فروشگاه مهر"), texts(plan.findViewById(R.id.partyChipGroup)))
        plan.findViewById<View>(R.id.btnFindRoute).performClick()

        val route = driver.open(plan, MapActivity::class.java)
        driver.idle()
        val args = route.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single().requireArguments()
        assertEquals(MapFragment.MapMode.ROUTE, args.getSerializable(MapFragment.EXTRA_MAP_MODE))
        val start = args.getParcelable<LocationPoint>(MapFragment.EXTRA_DEFAULT_OR_START_POINT)!!
        // The start is the preview map's point, (35.6892, 51.3890); the single destination is
        // customer 00002's stored coordinates.
        assertEquals(35.6892 to 51.3890, start.latitude to start.longitude)
        val stop = args.getParcelableArrayList<LocationPoint>(MapFragment.EXTRA_DESTINATIONS)!!.single()
        assertEquals(29.62509 to 52.48724, stop.latitude to stop.longitude)

        // a customer without a location is placed on the map picker and joins the plan at once
        val unplaced = DB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq("00003")).unique()
        // A latitude of 0.0 marks the party as having no location here. Only the in-memory object
        // changes, not the DB row.
        unplaced.latitude = 0.0
        plan.findViewById<TSearchView>(R.id.searchParties).setSelectedItem(unplaced)
        // Hands the plan the picker's answer directly, as RESULT_OK with a RESULT_POINT, in place
        // of running the picker. The new chip is then expected second.
        shadowOf(plan).receiveResult(shadowOf(plan).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("RESULT_POINT", LocationPoint(32.65, 51.66)))
        driver.settle(1100)
        assertEquals(listOf("فروشگاه مهر", "هایپر نگین"), texts(plan.findViewById(R.id.partyChipGroup)))
    }

    @Test
    fun theMapPickerHandsBackThePickedPlace() {
        val main = driver.fetchedHub()
        val intent = MapActivity.getActivityIntent(main, null, MapFragment.MapMode.CHOOSE_LOCATION,
            null, null, true, "سوپرمارکت امید", true)
        val picker = org.robolectric.Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        val mapView = picker.findViewById<MapView>(R.id.mapView)
        var map: MapboxMap? = null
        mapView.getMapAsync { map = it }
        driver.idle()
        // The expected coordinate comes from projecting the same screen point the tap hits, so the
        // assertion holds for any camera position.
        val tapped = map!!.projection.fromScreenLocation(PointF(40f, 60f))

        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down event and an up event at the same time and the same point (40, 60) form one
            // tap on the map.
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 40f, 60f, 0))
        driver.settle(500) // a single tap is told apart from a double one
        picker.findViewById<android.widget.EditText>(R.id.txtAddress).setText("تهران، خیابان آزادی")
        picker.findViewById<View>(R.id.btnChooseLocation).performClick()

        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        assertEquals("تهران، خیابان آزادی", result.getStringExtra("RESULT_ADDRESS"))
        val picked = result.getParcelableExtra<LocationPoint>("RESULT_POINT")!!
        assertEquals(tapped.latitude to tapped.longitude, picked.latitude to picked.longitude)
    }

    @Test
    fun theSupervisorsMapOpensWithTheVisitorSearch() {
        val main = supervisor()
        main.findViewById<View>(R.id.cvDailySchedule).performClick()
        val map = driver.open(main, VisitorSubscriberActivity::class.java)

        // On the supervisor's map, the visitor search dialog is found under the tag "1".
        val search = driver.fragment<SearchVisitorDialog>(map, "1")
        assertTrue(search.isAdded)
        // the visitor search lists the company's visitors: a header and the seed's three
        val bar = search.requireView().findViewById<TSearchView>(R.id.searchBar)
        var found: RecyclerView? = null
        // Each try clears focus and clicks the search icon to reopen the popup, then reads the
        // latest popup's list. The wait ends when the list holds four items.
        driver.waitFor {
            bar.clearFocus(); bar.findViewById<View>(R.id.search_mag_icon).performClick()
            found = shadowOf(driver.app).latestPopupWindow.contentView.findViewById(R.id.rcvSearchParty)
            found!!.adapter?.itemCount == 4
        }
        // Rows 1 to 3 skip the header at 0; one of them has to show the expected visitor.
        assertTrue((1..3).any { texts(found!!.row(it)).contains("علی رضایی") })
    }

    @Test
    fun theBoundsTheMapFitsHoldEveryParty() {
        // a triangle: the third is the farthest from the first, the second lies north of both
        val corners = listOf(35.70 to 51.40, 35.80 to 51.40, 35.72 to 51.10)
        // One Party per corner, with only latitude and longitude set. Every corner must then fall
        // inside the returned bounds.
        val bounds = BoundsCalculator.getBounds(corners.map { (lat, lon) -> Party().apply { latitude = lat; longitude = lon } })
        for ((lat, lon) in corners) assertTrue("$lat,$lon outside $bounds", bounds.contains(LatLng(lat, lon)))
    }

    @Test
    fun theVisitorReportListsTheVisitsOfTheDay() {
        val main = supervisor()
        // Posts one visit by visitor 001 at customer 00002, stamped with the server's current time
        // so that it counts as today's.
        driver.postToServer("android/visitor-log", """[{"Id":0,"RMId":7,"visitorCode":"001","companyId":1,
            "customerCode":"00002","inDateTime":"${serverTime()}","inLat":29.62509,"inLong":52.48724}]""")

        main.findViewById<View>(R.id.cvVisitorReport).performClick()
        val menu = driver.open(main, SelectReportActivity::class.java)
        val tiles = menu.findViewById<RecyclerView>(R.id.rvReportViews)
        // Finds the visitor tile by its text rather than its position, so a change in tile order
        // does not break the test.
        val tile = (0 until tiles.adapter!!.itemCount).first { texts(tiles.row(it)).contains(menu.getString(R.string.str_visitor_functionality)) }
        tiles.row(tile).findViewById<View>(R.id.cardItemReportView).performClick()
        val dialog = driver.fragment<DialogVisitorReport>(menu, "reportFromMainActivity")
        // Confirms the report dialog with its default choices.
        dialog.binding.okCancelLay.btnSelect.performClick()
        val report = driver.open(menu, VisitorDetailedReportActivity::class.java)

        // cells returns each table row as its cell texts; the one posted visit should give exactly
        // one row.
        val rows = report.findViewById<DataTable>(R.id.dtVisitorReport).cells()
        assertEquals(1, rows.size)
        assertTrue(rows.toString(), rows.single().any { it.contains("فروشگاه مهر") })
        assertTrue(rows.toString(), rows.single().contains("علی رضایی")) // the visitor 001
    }
}
