/*
 * Stateless helpers that convert between dp and px using the device's display metrics, and format
 * a color int as a hex string. The private constructor throws, so only the companion functions can
 * be used.
 */
package ir.elvilix.tmap.util

import android.content.Context
import android.util.TypedValue

class Utils private constructor() {
    init {
        throw IllegalAccessException("Utility class cannot be instantiated!")
    }

    companion object {
        /**
         * Convert dp to px value
         */
        fun dpToPx(context: Context, dp: Float): Float {
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    context.resources.displayMetrics)
        }

        /**
         * Convert px to dp value
         */
        fun pxToDp(context: Context, px: Float): Float {
            return px / context.resources.displayMetrics.density
        }

        /**
         * Convert color int to string
         */
        fun toStringColor(color: Int): String {
            // Drops the alpha byte and keeps the low 24 bits as six uppercase hex digits; for
            // example, 0xFF00FF00 becomes "#00FF00".
            return java.lang.String.format("#%06X", 0xFFFFFF and color)
        }
    }
}
