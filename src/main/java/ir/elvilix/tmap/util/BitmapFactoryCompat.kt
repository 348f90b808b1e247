package ir.elvilix.tmap.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws a view that is not attached to a window (a marker layout, for instance) into a bitmap of
 * its own measured size.
 */
class BitmapFactoryCompat {
    fun generate(view: View): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        val width = view.measuredWidth.coerceAtLeast(1)
        val height = view.measuredHeight.coerceAtLeast(1)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
