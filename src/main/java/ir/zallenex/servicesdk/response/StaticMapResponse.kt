/*
 * Wraps a static map image stream in a MapirResponse; the factory sets only the stream, so
 * bitmapStaticMap keeps its null default.
 */
package ir.zallenex.servicesdk.response

import android.graphics.Bitmap
import ir.zallenex.servicesdk.model.base.MapirResponse
import java.io.InputStream

class StaticMapResponse(
        val data: InputStream,
        val bitmapStaticMap: Bitmap? = null
) : MapirResponse() {
    companion object {
        fun createStaticMapResponse(data: InputStream): StaticMapResponse =
                StaticMapResponse(data)
    }
}
