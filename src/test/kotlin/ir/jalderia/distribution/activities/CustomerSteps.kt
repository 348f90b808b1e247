package ir.jalderia.distribution.activities

import android.view.MotionEvent
import android.view.View
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.MainActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.returnResult
import ir.jalderia.distribution.rows
import ir.jalderia.distribution.tap
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import org.robolectric.Shadows.shadowOf

/** The customer list of the main screen, once it shows its rows. */
fun AppDriver.customerList(hub: MainActivity): PartyListActivity {
    val list = tap(hub, R.id.cv_customers, PartyListActivity::class.java)
    waitFor { rows(list, R.id.partyList) > 0 }
    return list
}

/** Enters a new customer through the list's "+" button and its form; back on the list afterwards. */
fun AppDriver.newCustomer(list: PartyListActivity, name: String, mobile: String) {
    val menu = list.findViewById<FloatingActionMenu>(R.id.famPartyAction)
    val add = (0 until menu.childCount).map { menu.getChildAt(it) }
        .filterIsInstance<FloatingActionButton>().first { it.visibility == View.VISIBLE }
    add.performClick()
    val form = open(list, NewPartyActivity::class.java)
    // the location field's left icon opens the map picker
    form.findViewById<TEditText>(R.id.partyLocationPoint)
        .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    check(shadowOf(form).nextStartedActivity?.component?.className == MapActivity::class.java.name) { "no map picker" }
    form.findViewById<TEditText>(R.id.partyName).setText(name)
    form.findViewById<TEditText>(R.id.partyMobile).setText(mobile)
    form.findViewById<View>(R.id.party_save).performClick()
    returnResult(form, list)
}
