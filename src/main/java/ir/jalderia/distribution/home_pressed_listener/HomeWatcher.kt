package ir.jalderia.distribution.home_pressed_listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when the Home key is pressed: the system closes its dialogs with the reason
 * "homekey" at that moment. Watching runs from startWatch until stopWatch.
 */
class HomeWatcher(private val context: Context) {
    private val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    private var listener: OnHomePressedListener? = null
    private var receiver: BroadcastReceiver? = null

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS
                    && intent.getStringExtra("reason") == "homekey"
                ) this@HomeWatcher.listener?.onHomePressed()
            }
        }
    }

    fun startWatch() {
        receiver?.let { context.registerReceiver(it, filter) }
    }

    fun stopWatch() {
        receiver?.let { context.unregisterReceiver(it) }
    }
}
