/*
 * Converts density-independent sizes to pixels and renders a view off-screen into a bitmap.
 * toBitmapSafe measures the view against a width cap and falls back to fixed sizes when measuring
 * yields zero. It then lays the view out and draws it. If drawing throws, it returns a bitmap
 * showing the view's content description, or a fixed word, instead.
 */
@file:JvmName("DpToPxKt")

package ir.jalderia.distribution.livetracking.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

/**
 * Adding 0.5 before truncating rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5
 * = 28.0, so 28.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun View.toBitmapSafe(maxWidthDp: Int = 200, minWidthDp: Int = 48): Bitmap {
    // A view inflated without a parent can have null layout params, so wrap-content params are
    // supplied before it is measured.
    if (layoutParams == null) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    val ctx: Context = context
    val maxWidthPx = ctx.dpToPx(maxWidthDp)
    val minWidthPx = ctx.dpToPx(minWidthDp)

    // Width may be anything up to the cap while height is unbounded, so content wider than the cap
    // wraps and the view grows downward.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidthPx, View.MeasureSpec.AT_MOST)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)

    var w = measuredWidth
    var h = measuredHeight
    // When a dimension comes out as zero, the view is measured again at an exact width (the cap,
    // or the larger limit), and a height that is still zero becomes 32 dp.
    if (w <= 0 || h <= 0) {
        if (w <= 0) w = maxOf(maxWidthPx, minWidthPx)
        val exactWSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
        measure(exactWSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        w = if (measuredWidth > 0) measuredWidth else w
        h = if (measuredHeight > 0) measuredHeight else ctx.dpToPx(32)
    }
    // Final guard so createBitmap never receives a zero or negative size.
    if (w <= 0) w = ctx.dpToPx(minWidthDp)
    if (h <= 0) h = ctx.dpToPx(32)

    layout(0, 0, w, h)

    return try {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        bitmap
    } catch (throwable: Throwable) {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = resources.displayMetrics.density * 14f
        }
        val txt = this.contentDescription?.toString() ?: "marker"
        canvas.drawText(txt, 4f, h / 2f + paint.textSize / 2f, paint)
        bitmap
    }
}
