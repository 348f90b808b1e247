/*
 * Robolectric tests of how a printer model is chosen and then used. They check the mapping from
 * each DeviceSDK to its handler class and the model read back from a stored printer type. A last
 * test sends a Woosim R341 report through BasePrinterService to FakeWifiPrinter.
 */
package ir.elvilix.tncprinters.printer.handlers

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import ir.elvilix.tncprinters.printer.FakeWifiPrinter
import ir.elvilix.tncprinters.printer.Preferences
import ir.elvilix.tncprinters.printer.commands.Baby380PrintHandler
import ir.elvilix.tncprinters.printer.commands.BixolonHandler
import ir.elvilix.tncprinters.printer.commands.DravalorLKP21BHandler
import ir.elvilix.tncprinters.printer.commands.PrintBitmapHandler
import ir.elvilix.tncprinters.printer.commands.UROVOK319Handler
import ir.elvilix.tncprinters.printer.commands.WoosimHandler
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrinterModelTest {

    @Test
    fun eachPrinterModelHasItsHandlerAndTerminalsHaveNone() {
        // A model absent from this map, such as a terminal, must map to null, since a missing key
        // reads as null.
        val handlers = mapOf(
            DeviceSDK.WoosimR341 to WoosimHandler::class.java,
            DeviceSDK.WoosimR240 to PrintBitmapHandler::class.java,
            DeviceSDK.WoosimR241 to PrintBitmapHandler::class.java,
            DeviceSDK.BixolonSPPR200 to BixolonHandler::class.java,
            DeviceSDK.BixolonSPPR310 to BixolonHandler::class.java,
            DeviceSDK.Baby380 to Baby380PrintHandler::class.java,
            DeviceSDK.UROVOK319 to UROVOK319Handler::class.java,
            DeviceSDK.DravalorLKP21B to DravalorLKP21BHandler::class.java
        )
        // Every DeviceSDK value is checked, so a model added to the enum fails here until its
        // handler is listed above, or it is expected to have none.
        for (sdk in DeviceSDK.values())
            assertEquals(sdk.name, handlers[sdk], BasePrinterService.getPrinterSDKByName(sdk.name))
    }

    @Test
    fun theStoredPrinterTypeSelectsTheModel() {
        val app = RuntimeEnvironment.getApplication()
        GlobalClass.setContext(app)
        // A separate preferences file keeps the types stored here apart from FakeWifiPrinter's
        // file.
        val prefs = Preferences(app.getSharedPreferences("model-test", Context.MODE_PRIVATE))
        for (sdk in DeviceSDK.values()) {
            prefs.setTypePrinter(sdk.name)
            assertEquals(sdk, prefs.selectedSDK)
        }
        prefs.setTypePrinter("unknown model")
        // An unknown stored name falls back to WoosimR341, not NONE.
        assertEquals(DeviceSDK.WoosimR341, prefs.selectedSDK)
        // nothing chosen yet: no printer
        prefs.loadPreferences()
        assertEquals(DeviceSDK.NONE, prefs.selectedSDK)
    }

    @Test
    fun woosimR341ReportIsPrintedOnTheWifiPrinterOfTheSettings() {
        FakeWifiPrinter(DeviceSDK.WoosimR341).use { printer ->
            val connected = CountDownLatch(1)
            var service: BasePrinterService? = null
            BasePrinterService.sendRequestToServiceInstance(RuntimeEnvironment.getApplication(),
                Preferences.DeviceType.WIFI, DeviceSDK.WoosimR341) {
                service = it
                connected.countDown()
            }
            assertTrue(connected.await(5, TimeUnit.SECONDS))
            assertTrue(service is WoosimHandler)

            val receipt = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
            val report = arrayListOf<ValueHolder<*>>(ValueHolder<Any>(receipt))
            // 576 is the dot width of the 3-inch paper that FakeWifiPrinter stores in the
            // settings.
            service!!.printReport(report, 576)
            val once = printer.bytes(1)
            assertTrue(once.isNotEmpty())
            // a second copy of the same report prints the same bytes again
            service!!.printReport(report, 576)
            // Only lengths are compared, so the second copy must be exactly as long as the first.
            assertEquals(2 * once.size, printer.bytes(2 * once.size).size)
        }
    }
}
