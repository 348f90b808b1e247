/*
 * Stops live-tracking publishing for an activity. It destroys the emit service instance if one
 * exists and is ready, stops PublisherService and unregisters the given receiver.
 */
package ir.jalderia.distribution.livetracking.util

import android.content.BroadcastReceiver
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import ir.zallenex.tracker.PublisherService
import ir.jalderia.distribution.livetracking.PublisherEmitService

open class PublisherDestroyer(
    private val context: AppCompatActivity,
    private val receiver: BroadcastReceiver?
) {

    open fun destroy() {
        // Any exception is swallowed, so a throw from onDestroy skips stopping the service and
        // unregistering the receiver.
        try {
            val service = PublisherEmitService.service
            if (service != null && PublisherEmitService.isClassInstantiated() && service.isReady())
                service.onDestroy()
            context.stopService(Intent(context, PublisherService::class.java))
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }
}
