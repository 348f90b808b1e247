/*
 * Robolectric tests of how PrinterCalculatorForString lays out report rows, using BixolonHandler's
 * ems and paper widths. Recorder stands in for the text delegate: setPosition keeps the last
 * coordinates and each appended text is saved with them. This lets the tests check where every
 * string lands without decoding printer bytes. A last test checks FarsiBuilderforEng's conversion
 * of Persian and Latin text to printer bytes.
 */
package ir.elvilix.tncprinters.printer.handlers

import android.app.Application
import ir.elvilix.tncprinters.printer.commands.BixolonHandler
import ir.elvilix.tncprinters.printer.commands.FarsiBuilderforEng
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

/**
 * Text rows of a report laid out on each paper width, with the EMS and row height the Bixolon
 * handler uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PrintLayoutTest {

    private class Placed(val x: Int, val y: Int, val text: String)

    private class Recorder : PrinterCalculatorForString.ITextOperatorDelegate {
        val placed = ArrayList<Placed>()
        private var x = 0
        private var y = 0
        override fun setPosition(x: Int, y: Int, bas: ByteArrayOutputStream) {
            this.x = x
            this.y = y
        }

        override fun appendFarsiTextToBuffer(buffer: ByteArrayOutputStream, farsiText: String) {
            placed.add(Placed(x, y, farsiText))
        }
    }

    private val ems = BixolonHandler().ems
    /**
     * Paper widths are looked up by name from the handler, so the expected numbers below follow
     * its values for 2 and 3 inches.
     */
    private fun paper(name: String) = BixolonHandler().getPaperWidth().getValueByName(name)

    @Test
    fun balancedColumnsFillEachPaperWidthAndRightAlignTheirText() {
        for ((name, expectedWidths) in listOf(
            "2 Inches" to intArrayOf(95, 190, 95),
            "3 Inches" to intArrayOf(143, 286, 143)
        )) {
            val width = paper(name)
            val row = arrayOf("ردیف", "نام کالا", "مبلغ")
            val holder = ValueHolder<Array<String>>(true, ValueHolder.NO_BORDER,
                (ValueHolder.ALIGN_RIGHT + ValueHolder.ALIGN_TOP).toByte(), *row)
            val recorder = Recorder()
            val calc = PrinterCalculatorForString(50, ems, recorder)
            val cols = calc.getAppropriateColumnFeatures(holder, width, holder.nextValue)

            // The columns split 1:2:1. On 2-inch paper 95 + 190 + 95 plus two 2-dot gaps is 384;
            // on 3-inch paper 143 + 286 + 143 + 4 is 576.
            assertArrayEquals(name, expectedWidths, cols.map { it.width }.toIntArray())
            // The last column ends exactly at the paper width, so rounding loses no dots.
            assertEquals(name, width, cols.last().leftMargine + cols.last().width)
            for (i in 1 until cols.size)
                // Each column starts 2 dots after the previous one ends.
                assertEquals(cols[i - 1].leftMargine + cols[i - 1].width + 2, cols[i].leftMargine)

            // A row at top 0 whose text fits on one line is exactly one row height, 50, tall.
            val height = calc.appendARowTable(cols, row, 0, holder.align, ByteArrayOutputStream())
            assertEquals(50, height)
            for ((i, p) in recorder.placed.withIndex()) {
                // Right alignment puts the text's left edge at the column's right edge minus its
                // length times ems, each character being ems dots wide.
                assertEquals(cols[i].leftMargine + cols[i].width - row[i].length * ems, p.x)
                // Text sits 12 dots below the row top; the wrapping test shows the same offset for
                // a row at 100.
                assertEquals(12, p.y)
            }
        }
    }

    @Test
    fun textLongerThanItsColumnWrapsAtSpacesAndMakesTheRowTaller() {
        val width = paper("2 Inches")
        val text = "یک نام کالای بسیار طولانی که در یک سطر کاغذ جا نمی شود"
        val recorder = Recorder()
        val calc = PrinterCalculatorForString(50, ems, recorder)
        val cols = arrayOf(AbstractPrinterCalculator.Column().apply { this.width = width })

        // A single column the full 2-inch width, row top 100, left-aligned.
        val height = calc.appendARowTable(cols, arrayOf(text), 100, ValueHolder.ALIGN_LEFT, ByteArrayOutputStream())

        val lines = recorder.placed.map { it.text }
        // The break falls at the last space that fits, and that space stays at the start of the
        // second line.
        assertEquals(listOf("یک نام کالای بسیار طولانی که", " در یک سطر کاغذ جا نمی شود"), lines)
        assertEquals(lines.size * 50, height)
        // The first line is at 100 + 12 and each later line is one row height, 50, lower.
        assertEquals(listOf(112, 162), recorder.placed.map { it.y })
        // Left-aligned text starts 4 dots inside the column.
        assertEquals(listOf(4, 4), recorder.placed.map { it.x })
    }

    @Test
    fun percentageColumnsShareWhatIsLeftAfterTheGaps() {
        // The two trailing arguments give the columns as 30 and 70 percent of the width.
        val holder = ValueHolder<String>(listOf("x"), null, ValueHolder.NO_BORDER, ValueHolder.ALIGN_CENTER, 30f, 70f)
        val cols = PrinterCalculatorForString(50, ems, Recorder())
            .getAppropriateColumnFeatures(holder, paper("3 Inches"), arrayOf("a", "b"))

        assertEquals(listOf(171, 400), cols.map { it.width })
        // The second column starts at 173: the first column's 171 dots plus the 2-dot gap.
        assertEquals(listOf(0, 173), cols.map { it.leftMargine })
    }

    @Test
    fun persianTextIsShapedAndPutInPrintingOrder() {
        // seen initial, the lam-alef ligature, meem isolated; then reversed for a left-to-right head
        assertArrayEquals(bytes(0xF4, 0xF2, 0xA8), FarsiBuilderforEng.UnicodeToIranforEng("سلام"))
        // beh initial, ain medial, dal final
        assertArrayEquals(bytes(0xA2, 0xE3, 0x93), FarsiBuilderforEng.UnicodeToIranforEng("بعد"))
        // digits keep their own order inside the reversed line
        assertArrayEquals(bytes('1'.code, '2'.code, ' '.code, 0xA2, 0xEE), FarsiBuilderforEng.UnicodeToIranforEng("کد 12"))
        // Latin letters and digits come through as their plain bytes, in unchanged order.
        assertArrayEquals("Total 12".toByteArray(), FarsiBuilderforEng.UnicodeToIranforEng("Total 12"))
    }

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }
}
