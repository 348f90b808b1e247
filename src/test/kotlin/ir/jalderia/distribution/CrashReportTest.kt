package ir.jalderia.distribution

import android.view.View
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The crash report: once logged in, an uncaught exception is written to the backup folder. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun anUncaughtExceptionIsLoggedInTheBackupFolder() {
        driver.start() // before the login the framework's handler asks for contact details, from a thread of its own
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("early"))
        driver.waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.errClientSerial) != null } == true }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.errClientPhone))
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.errClientEmail))

        driver.loginFromStart()
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        val crash = IllegalStateException("stock went negative")

        try {
            handler.uncaughtException(Thread.currentThread(), crash)
        } catch (rethrown: IllegalStateException) {
            // the handler passes the exception on after logging it
        }

        val log = File(driver.backupFolder, "holooExceptionLog.txt").readText()
        assertTrue(log.contains("IllegalStateException"))
        assertTrue(log.contains("stock went negative"))
    }
}
