/*
 * Runs the app's sync classes against a StubServer seeded from a JSON file and checks what lands
 * in the database. The cases are repeated syncs, an unreachable server, token renewal, a failed
 * login and delivery-time keys. Each test opens a fresh database for company 1, starts the server
 * on a free port and points the server setting at it. serveWith swaps in a modified seed by
 * restarting the server. The last test checks toTimeMillis on several threads at once.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core

import ir.jalderia.distributionrestaurantlibrary.LibTestEnv
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import com.google.gson.JsonParser
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.SessionManager
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toTimeMillis
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.BankSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.MetricDeliveryTimeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.UnitSync
import ir.jalderia.tncFramework.HApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * A master table comes from the stand-in server through the app's server setting, with the
 * app's token handling in between, and lands in the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class MasterDataSyncTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        LibTestEnv.openDatabase()
        // Port 0 lets the server pick a free port, which is then read back through server.port().
        server = StubServer.start(0, "stubs/server/seed.json")
        LibTestEnv.useServer(server.port(), "AftabDB", "ali", "1111")
    }

    @After
    fun tearDown() = server.stop()

    /** Serves the seed with company 1's [table] replaced by [rows] in place of the usual server. */
    private fun serveWith(table: String, rows: String) {
        // The seed is read again from disk, so each call edits a fresh copy, and only company 1's
        // tables entry named by table is replaced.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("companies")[0].asJsonObject.getAsJsonObject("tables").add(table, JsonParser.parseString(rows))
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        // The old server is stopped before a new one starts from the temporary file. The new one
        // gets a new port, and the server setting is pointed at it again.
        server.stop()
        server = StubServer.start(0, file)
        LibTestEnv.useServer(server.port(), "AftabDB", "ali", "1111")
    }

    @Test
    fun unitsOfTheServerAreStoredOnceEvenWhenSyncedTwice() = runBlocking {
        UnitSync().receivePaged()
        // A second sync must not add duplicates: four units stay, and the one with code "2" has
        // coefficient 12.
        UnitSync().receivePaged()

        val units = DB.unitDao.loadAll().sortedBy { it.code }
        assertEquals(listOf("1", "2", "3", "4"), units.map { it.code })
        assertEquals(12.0, units[1].coefficient!!, 0.0)
    }

    @Test
    fun articlesStayWhenALaterArticleSyncCannotReachTheServer() = runBlocking {
        ProductSync().receivePaged()
        val stored = DB.articleDao.loadAll().size
        assertTrue(stored > 0)

        // With the server stopped, the second sync cannot connect, and the article count must not
        // drop.
        server.stop()
        ProductSync().receivePaged()

        assertEquals(stored, DB.articleDao.loadAll().size)
    }

    @Test
    fun aRejectedTokenIsRenewedByLoggingInAgain() = runBlocking {
        // A stale token for company 1 is stored first, so the sync has to log in again to succeed.
        SessionManager.appPref().edit().putString("jwt_token_1", "Bearer stale").commit()
        var success: Boolean? = null

        BankSync(Sync.CallbackBuilder(onFinish = { success = it })).receiveAll()

        assertEquals(true, success)
        assertEquals(5, DB.bankDao.loadAll().size)
        // The stored token must be a new "Bearer " value.
        assertNotEquals("Bearer stale", LibTestEnv.token())
        assertTrue(LibTestEnv.token()!!.startsWith("Bearer "))
    }

    @Test
    fun aFailedLoginEndsTheSyncWithAnErrorAndStoresNothing() = runBlocking {
        // A wrong password and no stored token leave only a login, and that login fails.
        LibTestEnv.useServer(server.port(), "AftabDB", "ali", "wrong")
        SessionManager.appPref().edit().remove("jwt_token_1").commit()
        var errorShown = false
        var success: Boolean? = null

        BankSync(Sync.CallbackBuilder(onError = { errorShown = true }, onFinish = { success = it })).receiveAll()

        assertTrue(errorShown)
        assertEquals(false, success)
        // assertFalse on isNotEmpty means no bank may be stored.
        assertFalse(DB.bankDao.loadAll().isNotEmpty())
    }

    @Test
    fun deliveryTimesWhoseCodeAndIdRunTogetherAlikeAreBothKeptOverTwoSyncs() = runBlocking {
        // Joined as text, code and id give "117" for both rows (1 and 17, 11 and 7), and both must
        // stay distinct over two syncs.
        serveWith("deliveryTime", """[{"deliveryCounter":7,"deliveryTimeId":17,"productCode":"1"},
            {"deliveryCounter":14,"deliveryTimeId":7,"productCode":"11"}]""")
        MetricDeliveryTimeSync().receiveAll()
        MetricDeliveryTimeSync().receiveAll()

        val days = DB.metricDeliveryDayDao.loadAll().sortedBy { it.articleCode }
        assertEquals(listOf("1" to 17L, "11" to 7L), days.map { it.articleCode to it.deliveryTimeId })
        // The delivery counter is stored as text.
        assertEquals(listOf("7", "14"), days.map { it.deliveryTime })
    }

    @Test
    fun datesReadBySeveralSyncThreadsAtOnceComeOutRight() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // Eight distinct timestamps, e.g. "2024-01-11 11:21:31" for 1, each parsed once on this
        // thread to get its expected value.
        val expected = (1..8).map { "2024-0$it-1$it 1$it:2$it:3$it" }.associateWith { format.parse(it)!!.time }
        val wrong = AtomicInteger()
        // One thread per timestamp parses it 2000 times. A thrown exception counts as wrong too,
        // since runCatching turns it into null.
        expected.map { (text, millis) ->
            thread { repeat(2000) { if (runCatching { text.toTimeMillis() }.getOrNull() != millis) wrong.incrementAndGet() } }
        }.forEach { it.join() }

        assertEquals(0, wrong.get())
    }
}
