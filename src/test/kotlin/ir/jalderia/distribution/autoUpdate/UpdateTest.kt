/*
 * Robolectric tests of the update check at login and of downloading a newer version. The default
 * ProxySelector is saved and swapped for one that records every non-local address the app connects
 * to. It routes those requests to a closed local port, and tearDown puts the saved selector back.
 * The download test serves a generated byte array from a local HttpServer and marks the network as
 * having internet. It stores a higher latest version in preferences and points the download
 * address at that server. Then it follows the update button, the two dialogs and the install
 * intent.
 */
package ir.jalderia.distribution.autoUpdate

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.sun.net.httpserver.HttpServer
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.Collections

/** The update check at login and the download of a newer version. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * Each test gets a fresh instance and so its own driver.
     */
    private val driver = AppDriver()
    /**
     * The selector in place before the test, restored in tearDown so later tests connect normally.
     */
    private val proxies = ProxySelector.getDefault()

    @After
    fun tearDown() {
        ProxySelector.setDefault(proxies)
        driver.stop()
    }

    /**
     * Records the addresses the program connects to away from this machine and refuses them, so
     * that no request leaves it.
     */
    private fun recordOutsideCalls(): List<URI> {
        // Synchronized, because the selector may be asked from the threads that make the requests.
        val asked = Collections.synchronizedList(mutableListOf<URI>())
        // Port 0 binds a free port, and use closes the socket at once, so nothing listens there
        // and the proxied connections are refused.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        ProxySelector.setDefault(object : ProxySelector() {
            // Loopback hosts go direct so local test servers still work; every other address is
            // recorded and sent to the closed port.
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closed))).also { asked += uri }

            // Refused connections are ignored here; the caller sees the failure itself.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        return asked
    }

    @Test
    fun theUpdateCheckAsksTheVendorServiceOnlyForARegisteredSerial() {
        val asked = recordOutsideCalls()
        val login = driver.start()

        GlobalClass.MyUserDef.softwareSerial = "000000"
        ExistUpdate(login).run()
        // With this serial, the check makes no outside request; toList copies the list as it is at
        // this point.
        assertEquals(emptyList<URI>(), asked.toList())

        GlobalClass.MyUserDef.softwareSerial = "482913"
        ExistUpdate(login).run()
        // With another serial, the check asks the outside service, and the request is refused
        // through the closed port.
        assertEquals("server.vendor.example", asked.first().host)
        // With the request refused, no update dialog is added.
        assertEquals(null, login.supportFragmentManager.findFragmentByTag("UpdateDialog"))
    }

    @Test
    fun aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // 300,000 bytes from the pattern index × 31, so the saved file can be compared byte for
        // byte.
        val apk = ByteArray(300_000) { (it * 31).toByte() }
        val files = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/app-5.91.apk") { ex ->
                ex.sendResponseHeaders(200, apk.size.toLong())
                ex.responseBody.use { it.write(apk) }
            }
            start()
        }
        try {
            val cm = driver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Robolectric's shadow reports the active network as having internet, so the app goes
            // on to download.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also {
                    shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                })
            // what the update check leaves behind when the vendor service names a newer version
            driver.app.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE).edit()
                .putInt("THE_LATEST_APK_VERSION", 591).commit()
            // The download address points at the local server, which the proxy lets through
            // directly.
            Constant.APP_SERVER_DOWNLOAD_ADDRESS = "http://127.0.0.1:${files.address.port}/app-5.91.apk"

            val main = driver.loginFromStart()
            val button = main.findViewById<View>(R.id.btnAppUpdate)
            // With version 591 stored as the latest, the update button is shown after login.
            assertEquals(View.VISIBLE, button.visibility)
            button.performClick()
            driver.fragment<UpdateDialog>(main, "UpdateDialog").binding.btnAccept.performClick()
            driver.fragment<DownloadDialog>(main, "DownloadDialog")

            var install: Intent? = null
            // The first started activity after the download is kept as the install intent.
            driver.waitFor { shadowOf(main).nextStartedActivity?.also { install = it } != null }
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            // ACTION_VIEW with the APK MIME type hands the file to the package installer.
            assertEquals("application/vnd.android.package-archive", install!!.type)
            val saved = File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "app-5.91.apk")
            // The file saved in the app's external downloads folder holds exactly the served
            // bytes.
            assertArrayEquals(apk, saved.readBytes())
            assertTrue(main.isFinishing)
        } finally {
            files.stop(0)
            // The download address is reset so later tests do not see the local server's address.
            Constant.APP_SERVER_DOWNLOAD_ADDRESS = null
        }
    }
}
