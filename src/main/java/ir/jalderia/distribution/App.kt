/*
 * Application subclass that sets up process-wide state before any screen runs. It installs
 * MultiDex as soon as the base context is attached, forces light mode, hands the printer settings
 * form to the connection settings, and starts both map SDKs with the api_key string, ignoring any
 * failure. On low memory it clears Glide's in-memory image cache.
 */
package ir.jalderia.distribution

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import ir.zallenex.sdk_map.Mapir
import ir.zallenex.servicesdk.MapirService
import ir.jalderia.tncFramework.HApplication
import ir.jalderia.tncFramework.DEConnectSetting
import ir.elvilix.tncprinters.printer.PrinterSettingsFormHandler

class App : HApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded later.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The connection settings' printer tab opens the form that is handed to it here.
        DEConnectSetting.form = PrinterSettingsFormHandler()
        // Map SDK initialization failures are ignored
        try {
            MapirService.init(this, getString(R.string.api_key));
            Mapir.init(this, getString(R.string.api_key));
        } catch (_: Throwable) {
        }

    }
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }
}
