package ir.jalderia.distribution

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.design.synchronization.SynchronizationActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The main screen holding the stand-in server's data, reached as a user reaches it: the program's
 * start and login (AppDriver), the sync screen's "receive all", then back to the main screen.
 */
fun AppDriver.fetchedHub(catalog: String = "AftabDB", user: String = "ali", password: String = "1111"): MainActivity {
    chooseBackupFolder()
    val login = start()
    connect(login)
    enter(login, catalog, user, password)
    var next: Intent? = null
    waitFor { shadowOf(login).nextStartedActivity?.also { next = it } != null }
    val hub = Robolectric.buildActivity(MainActivity::class.java, next).setup()
    val main = hub.get()

    main.findViewById<View>(R.id.cvChangeInformation).performClick()
    val sync = open(main, SynchronizationActivity::class.java)
    waitFor { sync.findViewById<View>(R.id.btnReceive) != null }
    sync.findViewById<View>(R.id.chkFetchAll).performClick()
    sync.findViewById<View>(R.id.btnReceive).performClick()
    waitFor { sync.supportFragmentManager.findFragmentByTag("showProgress") != null }
    waitFor(120_000) { sync.supportFragmentManager.findFragmentByTag("showProgress") == null }
    sync.finish()
    // back on the main screen: its cards are set up again from the fetched data
    hub.pause().stop().restart().start().resume()
    idle()
    return main
}

/** Taps the view with [id] in [from] and follows the screen it opens. */
fun <A : Activity> AppDriver.tap(from: Activity, id: Int, type: Class<A>): A {
    waitFor { from.findViewById<View>(id).hasOnClickListeners() } // some screens set their listeners once their list loads
    from.findViewById<View>(id).performClick()
    return open(from, type)
}

/**
 * The rows a list holds, once the window has laid it out on the screen the test runs on (a phone's, by the
 * test class's qualifiers); fails when the list holds rows but the screen shows none of them whole.
 */
fun AppDriver.rows(activity: Activity, id: Int): Int {
    val list = activity.findViewById<RecyclerView>(id)
    layOutAnew(activity.window.decorView)
    val held = list.adapter?.itemCount ?: 0
    val whole = (0 until list.childCount).map { list.getChildAt(it) }.count { row ->
        val shown = android.graphics.Rect()
        row.height > 0 && row.getGlobalVisibleRect(shown) && shown.width() == row.width && shown.height() == row.height
    }
    check(held == 0 || whole > 0) {
        "list ${activity.resources.getResourceEntryName(id)} holds $held rows but the screen " +
            "(${activity.window.decorView.width} x ${activity.window.decorView.height} px) shows none whole " +
            "(the list is ${if (list.isShown) "${list.height} px high" else "not shown"})"
    }
    return held
}

/** Hands the result of the finished screen [done] back to the screen [caller] that opened it. */
fun AppDriver.returnResult(done: Activity, caller: Activity) {
    waitUntilClosed(done)
    shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    idle()
}

/** Waits for [screen] to close; screens that show "done" for a moment close on the clock, so the clock runs. */
fun AppDriver.waitUntilClosed(screen: Activity) =
    waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); screen.isFinishing }

/** Taps the icon at the right end of a text field (a date picker's or a card terminal's icon). */
fun AppDriver.tapRightIcon(field: android.widget.TextView) = tapIcon(field, atRight = true)

/** Taps the icon at the left end of a text field (the print settings' logo picker). */
fun AppDriver.tapLeftIcon(field: android.widget.TextView) = tapIcon(field, atRight = false)

private fun AppDriver.tapIcon(field: android.widget.TextView, atRight: Boolean) {
    if (field.width == 0) { field.measure(0, 0); field.layout(0, 0, 600, 120) }
    val x = if (atRight) field.width - 14f else 14f
    val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 14f, 0)
    field.dispatchTouchEvent(down)
    down.recycle()
    idle()
}
