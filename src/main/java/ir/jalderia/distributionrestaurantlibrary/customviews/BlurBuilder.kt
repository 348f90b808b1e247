package ir.jalderia.distributionrestaurantlibrary.customviews

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlin.math.max

/**
 * Takes a snapshot of a view and blurs it (used as the foreground that dims a layout behind a
 * popup). The snapshot is scaled down first, blurred with a box blur, and drawn back scaled up.
 */
object BlurBuilder {
    private const val SCALE = 0.4f
    private const val RADIUS = 6

    @JvmStatic
    fun blur(view: View): Bitmap {
        val width = max(1, view.width)
        val height = max(1, view.height)
        val snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(snapshot))

        val small = Bitmap.createScaledBitmap(
            snapshot,
            max(1, (width * SCALE).toInt()),
            max(1, (height * SCALE).toInt()),
            true
        )
        val w = small.width
        val h = small.height
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        boxBlur(pixels, w, h, horizontal = true)
        boxBlur(pixels, w, h, horizontal = false)
        val blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        blurred.setPixels(pixels, 0, w, 0, 0, w, h)
        return Bitmap.createScaledBitmap(blurred, width, height, true)
    }

    /** One pass of a box blur along rows or columns; each channel is the mean of its window. */
    private fun boxBlur(pixels: IntArray, w: Int, h: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = max(0, i - RADIUS)
                val to = minOf(length - 1, i + RADIUS)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                pixels[if (horizontal) l * w + i else i * w + l] =
                    ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
