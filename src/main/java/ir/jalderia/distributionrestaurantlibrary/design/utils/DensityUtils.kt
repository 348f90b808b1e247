/*
 * Converts between dp and px with the system display density, and reports the window size in
 * pixels, choosing the window-metrics call by SDK level.
 */
package ir.jalderia.distributionrestaurantlibrary.design.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import kotlin.math.roundToInt

/**
 * dp / px conversions with the device's display density, and the display size in pixels.
 */
object DensityUtils {

    /**
     * Multiplies by the density and rounds, so at density 2.75, 10 dp gives 27.5, which becomes 28
     * px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * Divides instead, so 28 px at density 2.75 gives about 10.18, which rounds back to 10 dp.
     */
    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun getDisplaySize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            Point(bounds.width(), bounds.height())
        } else {
            Point().also {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getSize(it)
            }
        }
    }
}
