/*
 * Runs the framework's network code against real loopback servers. In the first test a
 * single-connection ServerSocket on a background thread stands in for the company server, and
 * GlobalClass.softwareSettings is pointed at its port. The server writes a text packet, raw bytes
 * and a second text packet, each text ended by END_PACKET_TAG. The test checks that exactly the
 * bytes land in a file and the next text arrives whole. In the second test an HttpServer answers
 * 404, and the main looper is pumped until DownloadFileFromUrl reports back.
 */
package ir.jalderia.tncFramework

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.FrameworkDb
import ir.jalderia.tncFramework.socketManager.SocketUtils
import ir.jalderia.tncFramework.wsManager.DownloadFileFromUrl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The framework's socket conversation with the company server and its file download from a URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class TransferTest {
    @Test
    fun binaryDataBetweenTwoTextPacketsReachesTheFileAndTheNextPacketTheText() {
        // The bytes mix zero, negative and high values, so any conversion of them through text
        // would change them and fail assertArrayEquals.
        val data = byteArrayOf(0, -1, 60, 62, 10, 13, 127, -128)
        val end = SocketUtils.END_PACKET_TAG.toByteArray()
        // Port 0 takes any free port, and the server listens on loopback with a backlog of one.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            FrameworkDb.open(RuntimeEnvironment.getApplication())
            // This must come after FrameworkDb.open, because join replaces
            // GlobalClass.softwareSettings with a new Settings and would drop these values.
            GlobalClass.softwareSettings.apply {
                updateAble = true; connectType = 0; serverIp = "127.0.0.1"; portNo = server.localPort
            }
            // The latch makes the test wait until every byte is written and the output is shut
            // before it starts reading.
            val written = CountDownLatch(1)
            thread {
                server.accept().use {
                    // all of it in one write, so it is all there when the app reads the first packet
                    it.getOutputStream().write("send".toByteArray() + end + data + "after".toByteArray() + end)
                    // Shutting the output ends the stream for the app. readBytes then holds the
                    // connection open and consumes anything the app sends until the socket is
                    // closed.
                    it.shutdownOutput()
                    written.countDown()
                    it.getInputStream().readBytes()
                }
            }
            val gate = SocketUtils()
            assertTrue(gate.requestSocketConnection())
            try {
                // The wait is limited to 10 seconds, so a server that never writes fails the test
                // instead of hanging it.
                assertTrue(written.await(10, TimeUnit.SECONDS))
                val file = File(RuntimeEnvironment.getApplication().filesDir, "received.bin")
                // Passing data.size limits the read to those 8 bytes, leaving "after" and its tag
                // for receiveString.
                assertTrue(gate.receiveByteAndStore(data.size, file.path))
                assertArrayEquals(data, file.readBytes())
                assertEquals("after", gate.receiveString())
            } finally {
                // Closing the socket also ends the server thread's readBytes.
                gate.closeSocket()
            }
        }
    }

    @Test
    fun aDownloadTheServerRefusesStillCallsBackWithoutAPath() {
        val files = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // A 404 with length −1 sends no body.
            createContext("/price-list.txt") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
            start()
        }
        try {
            val paths = mutableListOf<String?>()
            // The callback adds whatever path it gets, so a second call or a non-null path would
            // show up in the list.
            DownloadFileFromUrl("http://127.0.0.1:${files.address.port}/price-list.txt") { paths += it }
            val deadline = System.currentTimeMillis() + 10_000
            // Each pass runs the tasks queued on the Robolectric main looper and sleeps 20 ms, for
            // at most 10 seconds, until the callback has run.
            while (paths.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Exactly one callback, with null, is expected for the refused download.
            assertEquals(listOf<String?>(null), paths)
        } finally {
            files.stop(0)
        }
    }
}
