/*
 * Starts background work when the device finishes booting, based on switches saved in the
 * "TNCHolooPortableData" preferences. If the auto-update flag is on, it starts
 * FetchDataInRegularService. Separately, if the per-company location switch is on, it starts the
 * location worker through Utils.
 */
package ir.jalderia.distribution.design.synchronization.autoupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import ir.jalderia.distribution.utils.Utils

class FetchDataInRegularReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Log.d("TAG1","FetchDataInRegularReceiver")

        // Only the boot broadcast is handled. A null intent or any other action leaves the
        // receiver doing nothing.
        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {
            val preferences = context.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE)
            val autoUpdate = preferences.getBoolean("IS_AUTO_UPDATE_CHECKED", false)
            if (autoUpdate) {
                val serviceIntent = Intent(context, FetchDataInRegularService::class.java)
                // From API 26 on, apps are restricted from starting background services while in
                // the background, so the service is started as a foreground service there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
            // The location switch is stored per company, under the key the settings write
            // (ConstantValues: the saved catalog name at its end).
            val SWITCH_SEND_VISITOR_LOCATION_TO_SERVER = "SWITCH_SEND_VISITOR_LOCATION_TO_SERVER_" + preferences.getString("CatalogName", "")
            Log.d("TAG1","SWITCH_SEND_VISITOR_LOCATION_TO_SERVER: "+SWITCH_SEND_VISITOR_LOCATION_TO_SERVER)

            // This check is independent of the auto-update flag, so the location worker can start
            // even when data fetching stays off.
            val swSendDeviceLocationToServer =
                preferences.getBoolean(SWITCH_SEND_VISITOR_LOCATION_TO_SERVER, false)
            if (swSendDeviceLocationToServer){
                Utils.startLocationWorker(context)
            }

        }
    }

}
