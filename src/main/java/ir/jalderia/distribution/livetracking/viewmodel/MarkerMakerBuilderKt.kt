/*
 * Provides time formatting and a state-to-color lookup used to fill marker bubbles, plus two
 * simpler view-to-bitmap renderers. Both renderers measure the view with no size limits, lay it
 * out at the measured size and draw it onto an ARGB_8888 bitmap.
 */
@file:JvmName("MarkerMakerBuilderKt")

package ir.jalderia.distribution.livetracking.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ir.jalderia.distribution.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats epoch milliseconds as 24-hour hours and minutes in the default time zone and locale.
 */
fun Long.toTimeString(): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    return sdf.format(Date(this))
}

fun formatToTimeOnlyLegacy(dateStr: String): String {
    // Parses English day and month names with a numeric offset after the literal GMT. parse throws
    // ParseException when the text does not match, so the empty result comes only from a null
    // parse.
    val parsed = SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'Z yyyy", Locale.ENGLISH).parse(dateStr)
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    return parsed?.let { sdf.format(it) } ?: ""
}

/**
 * The English locale keeps the digits Latin whatever the device language; a null date becomes two
 * dashes.
 */
fun formatTimeToLegacy(date: Date?): String {
    return date?.let {
        SimpleDateFormat("HH:mm", Locale.ENGLISH).format(it)
    } ?: "--"
}

fun getColorAccordingValue(context: Context, colorState: Int): Int {
    Log.e("TAG", "getColorAccordingValue: $colorState")
    // States 0, 1 and 2 pick the three customer-location colors; any other value, including
    // negatives, falls back to the accent color.
    return when (colorState) {
        0 -> {
            ResourcesCompat.getColor(
                context.resources, R.color.color_customer_location_stat1, null
            )
        }
        1 -> {
            ResourcesCompat.getColor(
                context.resources, R.color.color_customer_location_stat2, null
            )
        }
        2 -> {
            ResourcesCompat.getColor(
                context.resources, R.color.color_customer_location_stat3, null
            )
        }

        else -> {
            ResourcesCompat.getColor(
                context.resources, R.color.colorAccent, null
            )
        }
    }

}

fun View.toBitmapSafe(): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    layout(0, 0, measuredWidth, measuredHeight)

    // A view measuring zero in either direction still yields a 1-pixel bitmap, since createBitmap
    // rejects sizes of zero.
    val w = if (measuredWidth > 0) measuredWidth else 1
    val h = if (measuredHeight > 0) measuredHeight else 1

    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}


/**
 * Same steps without the size guard, so a view measuring zero in either direction makes
 * createBitmap throw.
 */
fun View.toBitmap(): Bitmap {
    // Measure view to know its size
    this.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)

    val bitmap = Bitmap.createBitmap(
        this.measuredWidth, this.measuredHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    this.draw(canvas)
    return bitmap
}
