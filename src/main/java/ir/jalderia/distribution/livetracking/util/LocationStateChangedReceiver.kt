/*
 * Reacts to location-provider changes and device boot by deciding whether to start the publishing
 * service. onReceive filters the action and hands off to startPublishing. That method checks two
 * preference flags, GPS, network, the permissions from permissionsGranted and a one-second gap
 * since the service last started. When all pass it restarts any running service and requests an
 * instance; otherwise it tells the optional listener that publishing is off.
 */
package ir.jalderia.distribution.livetracking.util

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.Log

import androidx.core.content.ContextCompat

import ir.jalderia.distribution.livetracking.PublisherEmitService.Companion.getInstance
import ir.jalderia.distribution.livetracking.PublisherEmitService.Companion.service
import ir.jalderia.distribution.livetracking.PublisherListener
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass

class LocationStateChangedReceiver(private val publisherListener: PublisherListener? = null) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // A null action is ignored; a null context with a matching action throws at the !! below.
        intent.action?.let { action ->
            when {
                action.matches(Regex(LocationManager.PROVIDERS_CHANGED_ACTION)) ||
                        action.matches(Regex(Intent.ACTION_BOOT_COMPLETED)) -> {
                    Log.d("LOCATION_RECEIVER", "onReceive: $action")
                    startPublishing(context!!)
                }
            }
        }
    }

    private fun startPublishing(context: Context) {

        // Stays false when GlobalClass.sharedpreferences is null, and the early return below does
        // not notify the listener.
        var isGPSSharingModeOn = false
        GlobalClass.sharedpreferences?.let {
            isGPSSharingModeOn =
                it.getBoolean("IS_SEND_GPS_ENABLED", isGPSSharingModeOn)
        }
        // Nothing happens at all while GPS sharing is off
        if (!isGPSSharingModeOn)
            return

        val conditionForPublishing =
            Utils.isGpsAvailable(context) &&
                    Utils.isNetworkAvailable(context) &&
                    permissionsGranted(context)

        val sharedPrefs: SharedPreferences =
            context.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE)


        // With no service, lastStart counts as 0, so the time check passes. If the service started
        // 500 ms ago, the else branch runs and the listener gets false.
        if (conditionForPublishing && sharedPrefs.getBoolean(
                "DO_GPS_VISITOR_STUFF_KEY",
                false
            ) && System.currentTimeMillis() - (service?.lastStart
                ?: 0L) > 1000
        ) {
            Log.d("LOCATION_RECEIVER", "onReceive: PublisherEmitService has been Called service: ${service}")
            if (service != null)
                service!!.restart()
            getInstance(context, publisherListener)
        } else
            publisherListener?.onStateChanged(false)
    }

    companion object {

        /**
         * Both the fine-location and the phone-state permission must be granted; if either is
         * missing the result is false.
         */
        fun permissionsGranted(context: Context): Boolean {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            )
                return false

            if (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            )
                return false

            return true
        }
    }
}
