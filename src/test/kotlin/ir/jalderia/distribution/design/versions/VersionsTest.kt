/*
 * Drives the versions screen end to end through AppDriver and also checks the version helpers
 * directly against the bundled changelog resource. The UI test logs in, opens the versions
 * activity and waits for its list. It forces a layout so that rows exist, clicks the first row and
 * waits for the details fragment's list. The helper test takes the first emission of the versions
 * flow, then checks the order, the required fields and the lookup by name and code.
 */
package ir.jalderia.distribution.design.versions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.versions.details.VersionDtlFr
import ir.jalderia.distribution.design.versions.utils.getVersionsFlow
import ir.jalderia.distribution.design.versions.utils.requireCurrentVersion
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The version history and the bundled change log it is read from. */
@RunWith(RobolectricTestRunner::class)
class VersionsTest {
    /**
     * A new driver for each test instance; tearDown stops it after every test so no app state
     * carries into the next one.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun theDrawerListsTheVersionsAndOpensOnesChanges() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btnVersions).performClick()
        val versions = driver.open(main, VersionsActivity::class.java)
        val list = versions.findViewById<RecyclerView>(R.id.rv)
        driver.waitFor { list.adapter!!.itemCount == 2 }
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("5.90", first.findViewById<TextView>(R.id.tvVersion).text.toString())

        first.performClick()
        driver.waitFor { versions.supportFragmentManager.findFragmentById(R.id.versionContainer) is VersionDtlFr }
        val details = versions.supportFragmentManager.findFragmentById(R.id.versionContainer)!!
            .requireView().findViewById<RecyclerView>(R.id.rv)
        driver.waitFor { details.adapter!!.itemCount == 1 }
    }

    @Test
    fun theVersionListIsReadFromTheBundledChangelog() {
        val versions = runBlocking { getVersionsFlow(driver.app, R.raw.changelogs).first() }

        assertEquals(listOf("5.90", "5.78"), versions.map { it.versionName })
        assertTrue(versions.all { !it.changelog.isNullOrBlank() && it.date != null })
        // The lookup has to match both the name and the code: "5.90" with 218 finds the entry,
        // while "5.90" with 219 finds none and throws NoSuchElementException.
        val current = requireCurrentVersion(versions, "5.90", 218)
        assertEquals("218", current.versionCode)
        assertFalse(current.force)
        assertThrows(NoSuchElementException::class.java) { requireCurrentVersion(versions, "5.90", 219) }
    }
}
