/*
 * Robolectric tests, with native graphics, of the bytes each printer handler makes from a bitmap.
 * The Woosim tests check command framing directly on the returned arrays. The UROVO K319, Baby380
 * and Woosim R240 tests capture through FakeWifiPrinter what the handler writes to a local socket;
 * the last two also check that a second print repeats the first. The P1000 and UROVO I9000 tests
 * check a side effect instead. Every test prints halfBlack bitmaps, whose packed rows are easy to
 * predict.
 */
package ir.elvilix.tncprinters.printer.commands

import android.app.Application
import android.device.PrinterManager
import android.graphics.Bitmap
import android.graphics.Color
import ir.elvilix.tncprinters.printer.FakeWifiPrinter
import ir.elvilix.tncprinters.printer.Preferences
import ir.elvilix.tncprinters.printer.commands.p1000.ClientWebSocket
import ir.elvilix.tncprinters.printer.commands.p1000.Util
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URI
import java.util.zip.Inflater

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapToPrinterBytesTest {

    /** Left half black, right half white. */
    private fun halfBlack(width: Int, height: Int): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        // Only x below width / 2 is painted, so a 16-wide row is eight black dots then eight
        // white. At one bit per dot that packs to the two bytes FF 00.
        for (y in 0 until height) for (x in 0 until width / 2) bmp.setPixel(x, y, Color.BLACK)
        return bmp
    }

    /**
     * Takes Ints so that values above 127, such as 0xFF, can be written; toByte keeps the low
     * eight bits.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Test
    fun woosimImageIsSentInBandsOf255RowsOneBitPerDot() {
        // 300 rows are more than one 255-row band, so the output needs a second band of 45 rows.
        val data = PrintBitmapHandler().fastPrintBitmap(0, 0, 384, -1, halfBlack(16, 300))

        // each band: CAN, ESC W (mode, offset, width 384, band height), ESC X 4 (bytes per row,
        // rows), the rows, ESC FF
        assertEquals(1 + 10 + 5 + 2 * 255 + 2 + 1 + 10 + 5 + 2 * 45 + 2, data.size)
        // In order: CAN; ESC W with width 0x0180 = 384 (low byte, high byte) and band height 255;
        // then ESC X '4' with 2 bytes per row (16 dots / 8) and 255 rows.
        assertArrayEquals(bytes(0x18, 0x1B, 0x57, 0, 0, 0, 0, 0x80, 0x01, 255, 0, 0x1B, 0x58, 0x34, 2, 255),
            data.copyOfRange(0, 16))
        assertArrayEquals(bytes(0xFF, 0x00), data.copyOfRange(16, 18))
        // The first band's rows end at 16 + 2 * 255 = 526, so ESC FF fills bytes 526..527 and the
        // second band's CAN starts at 528.
        assertArrayEquals(bytes(0x1B, 0x0C), data.copyOfRange(526, 528))
        // The second band carries the 300 - 255 = 45 remaining rows, both as ESC W height and as
        // ESC X count.
        assertArrayEquals(bytes(0x18, 0x1B, 0x57, 0, 0, 0, 0, 0x80, 0x01, 45, 0, 0x1B, 0x58, 0x34, 2, 45),
            data.copyOfRange(528, 544))
        assertArrayEquals(bytes(0x1B, 0x0C), data.copyOfRange(data.size - 2, data.size))
    }

    @Test
    fun woosimPageImageIsOneEscWWithBandsOf255RowsEachPlacedBelowTheLast() {
        val data = PrintBitmapHandler().printBitmap(0, 0, 384, -1, halfBlack(16, 300))

        // ESC W (mode, offset, width 384, height 300), then per band ESC X 4 and its rows, ESC O to
        // the next band's row, and ESC FF at the end
        assertEquals(10 + 5 + 2 * 255 + 6 + 5 + 2 * 45 + 2, data.size)
        // Here ESC W carries the full height 300 as 0x2C 0x01 (0x012C), and ESC X starts right
        // after it at byte 10.
        assertArrayEquals(bytes(0x1B, 0x57, 0, 0, 0, 0, 0x80, 0x01, 0x2C, 0x01, 0x1B, 0x58, 0x34, 2, 255, 0xFF, 0x00),
            data.copyOfRange(0, 17))
        // After 10 + 5 + 2 * 255 = 525 bytes comes ESC O with 0, 0, 255, 0, which places the next
        // band at row 255, followed by ESC X for the 45-row band.
        assertArrayEquals(bytes(0x1B, 0x4F, 0, 0, 255, 0, 0x1B, 0x58, 0x34, 2, 45), data.copyOfRange(525, 536))
        assertArrayEquals(bytes(0x1B, 0x0C), data.copyOfRange(data.size - 2, data.size))
    }

    @Test
    fun woosimPageImageBuiltAsAListIsTheSameCommandForATallBitmap() {
        val bmp = halfBlack(16, 300)
        // printBitmap1 is checked only against printBitmap, byte for byte, on a bitmap tall enough
        // to need two bands.
        assertArrayEquals(PrintBitmapHandler().printBitmap(0, 0, 384, -1, bmp),
            PrintBitmapHandler().printBitmap1(0, 0, 384, -1, bmp))
    }

    @Test
    fun urovoImageReachesTheWifiPrinterAsAFramedGzipOfDotRows() {
        // Opening the fake printer first points the stored printer settings at its socket, so the
        // handler created next connects there.
        FakeWifiPrinter(BasePrinterService.DeviceSDK.UROVOK319).use { printer ->
            val handler = UROVOK319Handler(RuntimeEnvironment.getApplication(), Preferences.DeviceType.WIFI)
            handler.drawGraphic(0, 0, halfBlack(16, 3))

            val frame = printer.bytes(20)
            // every row: 1F 10, bytes per row (low, high), the dots
            val row = bytes(0x1F, 0x10, 2, 0, 0xFF, 0x00)
            // 100 bytes of room is more than the 18 that three 6-byte rows need. inflatedRows
            // returns only what was inflated, so an extra or missing row fails the comparison.
            assertArrayEquals(row + row + row, inflatedRows(frame, 100))
            // the frame carries its own length where gzip keeps the time
            assertEquals(frame.size, (frame[4].toInt() and 0xFF) or ((frame[5].toInt() and 0xFF) shl 8))
        }
    }

    @Test
    fun urovoImageWiderThanThePaperIsScaledToItsWidthKeepingItsShape() {
        FakeWifiPrinter(BasePrinterService.DeviceSDK.UROVOK319).use { printer ->
            val handler = UROVOK319Handler(RuntimeEnvironment.getApplication(), Preferences.DeviceType.WIFI)
            // 3 inch paper is 576 dots, so 800 x 100 prints as 576 x 72
            handler.drawGraphic(0, 0, halfBlack(800, 100))

            val rows = inflatedRows(printer.bytes(20), 10000)
            // 3-inch paper gives 576 / 8 = 72 bytes per row. The height is scaled by the same
            // factor: 100 * 576 / 800 = 72 rows.
            assertArrayEquals(bytes(0x1F, 0x10, 72, 0), rows.copyOf(4))
            assertEquals(72 * (4 + 72), rows.size)
        }
    }

    /** The dot rows that a frame carries: a raw deflate body between gzip's 10-byte header and 8-byte trailer. */
    private fun inflatedRows(frame: ByteArray, room: Int): ByteArray {
        // true selects raw deflate with no zlib wrapper, because the gzip header and trailer are
        // skipped by hand.
        val inflater = Inflater(true)
        inflater.setInput(frame, 10, frame.size - 18)
        val rows = ByteArray(room)
        // inflate returns how many bytes it wrote, so the copy drops unused room; too small a room
        // would cut the rows short and fail the test.
        return rows.copyOf(inflater.inflate(rows))
    }

    @Test
    fun p1000StartsNoPrintServiceForImagesItCouldNotSave() {
        val app = RuntimeEnvironment.getApplication()
        // storage lies under a plain file, so no image can be written there
        val notAFolder = File.createTempFile("storage", "")
        // The storage path sits under a regular file, so no folder or file can be created beneath
        // it.
        ShadowEnvironment.setExternalStorageDirectory(notAFolder.toPath().resolve("sdcard"))
        Util.printBitMap(app, "shop", listOf(halfBlack(16, 3)), 0, ClientWebSocket(app, URI("ws://127.0.0.1:1")))
        // Removed before the check, so a failing assertion does not leave the temporary file
        // behind.
        notAFolder.delete()
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun urovoI9000PrintsTheSecondImageAfterTheFirst() {
        // PRINTED_PAGES is static, so it is cleared to count only this test's two pages.
        PrinterManager.PRINTED_PAGES.clear()
        val handler = UROVOI9000SeriesHandler(RuntimeEnvironment.getApplication())
        handler.startPrint(halfBlack(16, 3))
        handler.startPrint(halfBlack(16, 3))

        val until = System.currentTimeMillis() + 5000
        // Pages may be recorded after startPrint returns, so the test polls for up to five seconds
        // before asserting.
        while (PrinterManager.PRINTED_PAGES.size < 2 && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(2, PrinterManager.PRINTED_PAGES.size)
    }

    @Test
    fun baby380PrintsEachImageOnceCentredAsARasterOf552Dots() {
        FakeWifiPrinter(BasePrinterService.DeviceSDK.Baby380).use { printer ->
            val handler = Baby380PrintHandler(RuntimeEnvironment.getApplication(), Preferences.DeviceType.WIFI)
            handler.printImage(halfBlack(16, 8), 0)
            val once = printer.bytes(9)
            // ESC a 1, then GS v 0 with 69 bytes a row
            assertArrayEquals(bytes(0x1B, 0x61, 0x01, 0x1D, 0x76, 0x30, 0, 69, 0), once.copyOfRange(0, 9))

            handler.printImage(halfBlack(16, 8), 0)
            // Waiting for twice the first print's length and then comparing with two copies fails
            // if the second print sends anything more or different.
            val twice = printer.bytes(2 * once.size)
            assertArrayEquals(once + once, twice)
        }
    }

    @Test
    fun woosimR240PrintsEveryCopyOfTheSameReceipt() {
        FakeWifiPrinter(BasePrinterService.DeviceSDK.WoosimR240).use { printer ->
            val handler = PrintBitmapHandler(RuntimeEnvironment.getApplication(), Preferences.DeviceType.WIFI)
            val receipt = halfBlack(16, 8)
            // Two copies are requested, so once holds everything this first call sent, and the
            // second call must send exactly the same bytes.
            handler.printImageWoosimWSPR241(receipt, 2)
            val once = printer.bytes(1)
            handler.printImageWoosimWSPR241(receipt, 2)
            assertArrayEquals(once + once, printer.bytes(2 * once.size))
        }
    }
}
