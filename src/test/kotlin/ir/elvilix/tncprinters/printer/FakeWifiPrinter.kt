package ir.elvilix.tncprinters.printer

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * A network printer on this machine: the printer settings point at it, Wi-Fi is on, and every
 * byte a handler sends is kept.
 */
class FakeWifiPrinter(sdk: BasePrinterService.DeviceSDK) : AutoCloseable {
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val received = ByteArrayOutputStream()

    init {
        val app = RuntimeEnvironment.getApplication()
        GlobalClass.setContext(app)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val prefs = Preferences(app.getSharedPreferences("printer-test", Context.MODE_PRIVATE))
        prefs.setTypePrinter(sdk.name)
        prefs.setSelectedDevice(Preferences.DeviceType.WIFI)
        prefs.deviceIP = server.inetAddress.hostAddress
        prefs.devicePort = server.localPort
        prefs.paperWidth = "3 Inches"
        GlobalSetting.printerPreferences = prefs
        // connected drivers are kept per connection type for the whole process
        BasePrinterService::class.java.getDeclaredField("repo").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val buf = ByteArray(4096)
                val input = socket.getInputStream()
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    synchronized(received) { received.write(buf, 0, n) }
                }
            }
        }
    }

    /**
     * The bytes received, once at least count of them have come and no more came for 300 ms, or
     * whatever came within five seconds.
     */
    fun bytes(count: Int = 1): ByteArray {
        val end = System.currentTimeMillis() + 5000
        var last = -1
        while (System.currentTimeMillis() < end) {
            val size = synchronized(received) { received.size() }
            if (size >= count && size == last) break
            last = size
            Thread.sleep(if (size >= count) 300 else 20)
        }
        return synchronized(received) { received.toByteArray() }
    }

    override fun close() = server.close()
}
