/*
 * Logs in through AppDriver and checks the main screen: the user name it shows and the activities
 * its buttons start. It checks that a stored company backup id that differs from the server's
 * brings up the "errorBackup" dialog once. It checks that confirming the "logout" dialog starts
 * the login screen and finishes the main one. Each test stops its driver's server afterwards.
 */
package ir.jalderia.distribution

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import ir.jalderia.distribution.design.dialog.ExitDialog
import ir.jalderia.distribution.design.synchronization.SynchronizationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen and leaving it (exit). */
@RunWith(RobolectricTestRunner::class)
class HubTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun theHubNamesTheUserAndOpensSettingsAndSync() {
        val main = driver.loginFromStart()
        assertEquals("ali", main.findViewById<TextView>(R.id.tvUserName).text.toString())

        main.findViewById<View>(R.id.btn_setting).performClick()
        // nextStartedActivity takes each started intent off the queue, so each assertion reads
        // only what the click just before it started.
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.cvChangeInformation).performClick()
        assertEquals(SynchronizationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBackupErrorIsShownOnceAfterLeavingAndReturning() {
        // the company's backup id as this database last saw it, not the server's
        driver.app.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE).edit()
            .putInt("COMPANY_BACKUP_ID_AftabDB", 7).commit()
        val main = driver.fetchedHub() // the sync screen is left for the main screen
        driver.fragment<DialogFragment>(main, "errorBackup")
        // Counting by tag shows the dialog was not added a second time when fetchedHub stopped and
        // restarted the main screen.
        assertEquals(1, main.supportFragmentManager.fragments.count { it.tag == "errorBackup" })
    }

    @Test
    fun logoutReturnsToTheLoginScreen() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.exit).performClick()
        driver.fragment<ExitDialog>(main, "logout").binding.btnAcceptExit.performClick()

        // open waits for the started intent and fails unless it is for LoginActivity.
        driver.open(main, LoginActivity::class.java)
        assertTrue(main.isFinishing)
    }
}
