/*
 * Registers two binder services with Robolectric's service manager under the names the app looks
 * up, so the lookups find this object's Sdk and Core. Sdk keeps each result listener the app adds
 * in the shared listeners list, and scan() hands a barcode to each of them. Core answers every
 * configuration call with nothing or a fixed value. A scan reaches the app only after the app has
 * added its listener through the Sdk service.
 */
package ir.jalderia.distribution

import android.superlead.IDecoderServiceCore
import android.superlead.IDecoderServiceSdk
import android.superlead.IResultSuperListener
import android.superlead.IStartSuperListener
import android.superlead.IStopSuperListener
import org.robolectric.shadows.ShadowServiceManager

/**
 * The device's built-in barcode scanner for the tests: the two decoder services the app looks up by
 * name, registered as a scanner's system image registers them; scan() is the trigger pressed over a
 * barcode. Install it before the screen that reads the scanner is created.
 */
class HardwareScanner {
    /**
     * Changed only by Sdk's add and remove calls. Adding the same listener twice puts it in twice,
     * so it gets each scan twice, and one remove takes out only one of the copies.
     */
    val listeners = mutableListOf<IResultSuperListener>()

    fun install() {
        ShadowServiceManager.addBinderService("DecoderServiceSdk", IDecoderServiceSdk::class.java, Sdk())
        ShadowServiceManager.addBinderService("DecoderService", IDecoderServiceCore::class.java, Core())
    }

    /**
     * Iterates over a copy, so a listener that removes itself while handling the result does not
     * change the list being walked. Each call delivers one barcode with the type "EAN13"; with no
     * listeners it does nothing.
     */
    fun scan(barcode: String) = listeners.toList().forEach { it.onDecodeResultReceived(arrayListOf(barcode), arrayListOf("EAN13")) }

    /**
     * Inner so that it can reach the outer listeners list. Every method answers 1, whether or not
     * the listener was there. Start and stop listeners are accepted but not kept, so they are
     * never called.
     */
    private inner class Sdk : IDecoderServiceSdk.Stub() {
        override fun addResultSuperListener(listener: IResultSuperListener) = 1.also { listeners += listener }
        override fun removeResultSuperListener(listener: IResultSuperListener) = 1.also { listeners -= listener }
        override fun addStartSuperListener(listener: IStartSuperListener) = 1
        override fun addStopSuperListener(listener: IStopSuperListener) = 1
        override fun removeStartSuperListener(listener: IStartSuperListener) = 1
        override fun removeStopSuperListener(listener: IStopSuperListener) = 1
    }

    /**
     * Holds no state: setters drop their value and getters answer fixed values, so a setting the
     * app writes is not read back. startDecode does nothing, so results come only from scan().
     */
    private class Core : IDecoderServiceCore.Stub() {
        override fun resetConfig() {}
        override fun getAEVersion() = ""
        override fun getDecodeLibVersion() = ""
        override fun setSingleScan(singleScan: Boolean) {}
        override fun getSingleScan() = true
        override fun setLight(light: Boolean) {}
        override fun getLight() = false
        override fun setAimer(aimer: Boolean) {}
        override fun getAimer() = false
        override fun setSound(sound: Boolean) {}
        override fun getSound() = false
        override fun setVibrate(vibrate: Boolean) {}
        override fun getVibrate() = false
        override fun setAE(ae: Boolean) {}
        override fun getAe() = false
        override fun setBroadcastOut(broadcast: Boolean) {}
        override fun getBroadcastOut() = false
        override fun setKeyboardOut(keyboard: Boolean) {}
        override fun getKeyboardOut() = false
        override fun setKeyboardOutMode(mode: String) {}
        override fun getKeyboardOutMode() = ""
        override fun setPrefixValue(prefix: String) {}
        override fun getPrefixValue() = ""
        override fun setSuffixValue(suffix: String) {}
        override fun getSuffixValue() = ""
        override fun setNewLine(newLine: Boolean) {}
        override fun getNewLine() = false
        override fun startDecode() {}
        override fun stopDecode() {}
    }
}
