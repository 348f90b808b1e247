package ir.jalderia.distribution

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The crash report (job 16.8): once logged in, an uncaught exception is written to the backup folder. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun anUncaughtExceptionIsLoggedInTheBackupFolder() {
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
