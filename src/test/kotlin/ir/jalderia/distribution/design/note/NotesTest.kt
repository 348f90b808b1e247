/*
 * Follows a note from the drawer into the database and back onto the list. The test opens the
 * notes screen, adds a note, types a title in the task fragment, adds a checklist row and types
 * the row's text. Between steps it lets debounced input settle by advancing the main looper's
 * clock and idling the driver. It then reads the note and task tables directly, presses back and
 * lays out the list so that the first row's title can be read.
 */
package ir.jalderia.distribution.design.note

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.note.task.TaskFr
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Notes and their checklists, from the drawer. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** Lets the screens' debounced input settle. */
    private fun settle(ms: Long) {
        // Advances the main looper's clock by ms, running posts that fall due within that time,
        // and then idles the driver for other queued work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        driver.idle()
    }

    @Test
    fun aNoteWithATaskIsWrittenAndListed() {
        val main = driver.loginFromStart()
        main.findViewById<View>(R.id.btnNotes).performClick()
        val notes = driver.open(main, NoteActivity::class.java)

        notes.findViewById<View>(R.id.fabAddNote).performClick()
        settle(400)
        // The task fragment sits in noteContainer after the add button is pressed and the screen
        // has settled.
        val task = notes.supportFragmentManager.findFragmentById(R.id.noteContainer) as TaskFr
        task.requireView().findViewById<EditText>(R.id.etNoteTitle).setText("خرید فردا")
        settle(600)
        val rows = task.requireView().findViewById<RecyclerView>(R.id.rv)
        // The add control is on the first row; the wait that follows expects the list to grow to
        // two rows.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvAddItem).performClick()
        settle(400)
        driver.waitFor { rows.adapter!!.itemCount == 2 }
        // Manual measure and layout, so findViewHolderForAdapterPosition has bound holders to
        // return.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        val text = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.editTextTask)
        text.requestFocus()
        text.setText("شیر دو کارتن")
        // The longest wait in the test, taken before the tables are read directly.
        settle(2500)

        // single() fails unless exactly one note was stored.
        val note = DB.noteDao.loadAll().single()
        assertEquals("خرید فردا", note.title)
        assertEquals(listOf("شیر دو کارتن"), DB.taskDao.loadAll().map { it.text })

        // Goes back from the editor to the list, which must then show the new note.
        notes.onBackPressedDispatcher.onBackPressed()
        settle(400)
        val list = notes.findViewById<RecyclerView>(R.id.rv)
        driver.waitFor { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("خرید فردا",
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvNoteTitle).text.toString())
    }
}
