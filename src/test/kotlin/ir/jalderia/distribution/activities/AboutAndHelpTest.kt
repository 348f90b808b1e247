/*
 * Checks the drawer's pages from a logged-in main screen. Each test logs in through AppDriver,
 * clicks a drawer button and passes the expected page class to driver.open. It then clicks a
 * button on that page and reads the Intent Robolectric recorded, so no other app is actually
 * launched. Other tests read what the pages write to shared preferences, or look for the
 * coach-mark view in the main window's decor. The last two tests build the quickguide demo
 * activity directly, without logging in, and send it long presses, touches and drag events.
 */
package ir.jalderia.distribution.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/** The drawer's pages and the first-run coach marks. */
@RunWith(RobolectricTestRunner::class)
class AboutAndHelpTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own driver, and tearDown
     * stops it even when an assertion fails.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Removes and returns the oldest start that has not been read yet, so two calls in a row give
     * two different starts. If nothing was started it returns null, and the test fails when it
     * reads a field.
     */
    private fun next(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun aboutUsOpensItsWebPage() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btnAboutUs).performClick()
        val about = driver.open(main, AboutUsActivity::class.java)

        about.findViewById<View>(R.id.btnGotoMyHoloo).performClick()
        val link = next(about)
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.account-portal.example/auth/login", link.dataString)
    }

    @Test
    fun contactUsDialsSupportAndOpensTheStore() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btnContactUs).performClick()
        val contact = driver.open(main, ContactUsActivity::class.java)

        contact.findViewById<View>(R.id.callServices).performClick()
        // The call button starts a chooser; the dial Intent is inside it as EXTRA_INTENT.
        val dial = next(contact).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number is read from the string resource, so the check still holds if the resource
        // changes.
        assertEquals("tel:" + contact.getString(R.string.service_tel), dial.dataString)
        contact.findViewById<View>(R.id.visitHolooStore).performClick()
        // The dial start was already taken by the earlier next call, so this one returns the store
        // button's start.
        assertEquals("https://example.com/store", next(contact).dataString)
    }

    @Test
    fun aSuggestionIsQueuedForTheLogServiceAndThePageCloses() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btnRegisterSuggestion).performClick()
        val page = driver.open(main, RegisterSuggestionsActivity::class.java)
        page.findViewById<TEditText>(R.id.suggest_name).setText("رضا")
        page.findViewById<TEditText>(R.id.suggest_job).setText("فروشنده")
        page.findViewById<TEditText>(R.id.suggest_phone).setText("02155550000")
        page.findViewById<TEditText>(R.id.suggest_mail).setText("reza@example.com")
        page.findViewById<TEditText>(R.id.suggest_text).setText("گزارش کارکرد ماهانه")

        page.findViewById<View>(R.id.btn_send_suggestions).performClick()

        assertTrue(page.isFinishing)
        // The queue is a JSON array kept as one string; with the "[]" default the lookup of index
        // -1 below throws.
        val queue = JSONArray(
            driver.app.getSharedPreferences("TNCLogQueue", Context.MODE_PRIVATE).getString("queue", "[]")
        )
        // Entries are appended, so the last one is the suggestion just sent.
        val entry = queue.getJSONObject(queue.length() - 1)
        assertEquals("CONTACT_US", entry.getString("LogType"))
        assertEquals("رضا", entry.getString("Name"))
        assertEquals("reza@example.com", entry.getString("Email"))
        assertEquals("گزارش کارکرد ماهانه", entry.getString("Description"))
    }

    @Test
    fun otherProductsFallBackToTheWebStoreWithoutTheStoreApp() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btnOtherProducts).performClick()
        val page = driver.open(main, OtherProductsActivity::class.java)
        // a browser is installed, the store app is not
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(driver.app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(driver.app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // With checkActivities on, startActivity throws ActivityNotFoundException for any Intent
        // nothing resolves. Only the https browser above resolves, so the page has to fall back to
        // the web link.
        shadowOf(driver.app).checkActivities(true)

        page.findViewById<View>(R.id.btnInstallHolooAndroid).performClick()
        assertEquals("https://myket.ir/app/com.sunway.holoo", next(page).dataString)
    }

    @Test
    fun theGuideOpensTheOnlineHelp() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btnGuide).performClick()
        val help = next(main)
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals(main.getString(R.string.help_link), help.dataString)
    }

    @Test
    fun theMainScreensCoachMarkCanTurnAllGuidesOff() {
        val main = driver.loginFromStart()
        val decor = main.window.decorView as ViewGroup
        // Only the decor's direct children are searched, and single fails if there is no coach
        // mark or more than one.
        val mark = (0 until decor.childCount).map { decor.getChildAt(it) }
            .filterIsInstance<MaterialShowcaseView>().single()
        // The button is found by its visible Persian label among all views under the mark, using
        // the depth-first walk in all.
        all(mark).filterIsInstance<TextView>().single { it.text == "غیر فعالسازی راهنماها" }.performClick()

        assertTrue(GlobalClass.sharedpreferences.getBoolean("skipAllDistributionGuides", false))
        // A null parent shows the mark was removed from the window once the guides were turned
        // off.
        assertEquals(null, mark.parent)
    }

    @Test
    fun theGuideDemosButtonStillArmsDraggingAfterARotation() {
        // recreate destroys and rebuilds the activity as a rotation would; the long press must
        // still show the toast after that.
        val demo = Robolectric.buildActivity(ir.jalderia.quickguide.MainActivity::class.java).setup().recreate().get()
        demo.findViewById<View>(R.id.btnHelpSample).performLongClick()
        assertEquals("OK Drag and Drop Button", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theGuideDemosButtonShowsAgainWhenItsDragEndsWithoutADrop() {
        val demo = Robolectric.buildActivity(ir.jalderia.quickguide.MainActivity::class.java).setup().get()
        val button = demo.findViewById<View>(R.id.btnHelpSample)
        // A touch-down at (5, 5) inside the button; after a long press it starts the drag and
        // hides the button.
        val down = { button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)) }
        button.performLongClick()
        down()
        assertEquals(View.INVISIBLE, button.visibility)
        // released where nothing takes it: the drag starts and ends with no drop
        val layout = demo.findViewById<View>(R.id.lyMain)
        // The layout gets STARTED and then ENDED with no DROP in between. The button is the local
        // state, so the end handler knows which view to show again.
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED))
            layout.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(button).build())
        assertEquals(View.VISIBLE, button.visibility)
        // a new drag needs another long press
        down()
        // The earlier long press was used up by the first drag, so a touch alone now leaves the
        // button visible.
        assertEquals(View.VISIBLE, button.visibility)
    }

    /**
     * Walks depth-first and lists each group before its children, so a leaf view gives a one-item
     * list.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
}
