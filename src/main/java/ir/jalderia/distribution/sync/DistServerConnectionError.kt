/*
 * Shows a server connection error dialog with an optional message, only while the given activity
 * is resumed.
 */
package ir.jalderia.distribution.sync

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import ir.jalderia.distribution.design.dialog.ServerConnectionErrorDialog
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

object DistServerConnectionError {
    operator fun invoke(fragAct: FragmentActivity, message: UiText?) {
        // Below RESUMED nothing is shown, so the error is dropped rather than queued.
        if (fragAct.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            ServerConnectionErrorDialog(message)
                .show(fragAct.supportFragmentManager, "ServerConnectError")
        }
    }
}
