/*
 * Recolors, grays out, enables or disables, validates and snapshots Android views through a
 * stateless object. The recolor extensions walk a ViewGroup's children depth-first, recoloring
 * matching text or image views and descending into nested groups, with the first matching when
 * branch winning. Disabling combines a zero-saturation color filter on a hardware layer with 0.3
 * alpha and isEnabled false, and enableOrDisableViews then pushes the enabled flag down to every
 * descendant. Bitmap capture paints the background, or white, and then the view onto a new
 * ARGB_8888 canvas.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView

import kotlin.jvm.JvmStatic

object ViewUtils {
    /**
     * Ids not found under this view give null and are skipped; the color comes from the platform's
     * android.R.color, not the library's R.color.
     */
    fun View.changeTextColorToWhite(vararg viewId: Int) {
        viewId.forEach {
            findViewById<TextView>(it)?.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    fun View.changeTextColorToBlack(vararg viewId: Int) {
        viewId.forEach {
            findViewById<TextView>(it)?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }
    }

    /**
     * Only TTextView and AppCompatTextView children are recolored, a ViewGroup child is recursed
     * into, and any other view is left as it is.
     */
    fun ViewGroup.changeAllTextViewsColorToWhite() {
        for (i in 0 until childCount) {
            when (val view = getChildAt(i)) {
                is TTextView -> view.setTextColor(ContextCompat.getColor(context, R.color.white))
                is AppCompatTextView -> view.setTextColor(ContextCompat.getColor(context, R.color.white))
                is ViewGroup -> view.changeAllTextViewsColorToWhite()
            }
        }
    }

    fun ViewGroup.changeAllTextViewsColorToDarker() {
        for (i in 0 until childCount) {
            when (val view = getChildAt(i)) {
                is TTextView -> view.setTextColor(ContextCompat.getColor(context, R.color.blackTextColor))
                is AppCompatTextView -> view.setTextColor(ContextCompat.getColor(context, R.color.blackTextColor))
                is ViewGroup -> view.changeAllTextViewsColorToDarker()
            }
        }
    }

    /**
     * EditText is tested before TextView, but both get the same color, so every TextView subclass
     * turns red; AppCompatImageView gets a tint instead of a text color.
     */
    fun ViewGroup.changeAllTextViewsColorToRed() {
        for (i in 0 until childCount) {
            when (val view = getChildAt(i)) {
                is EditText -> view.setTextColor(ContextCompat.getColor(context, R.color.color_article_min_stock))
                is TTextView -> view.setTextColor(ContextCompat.getColor(context, R.color.color_article_min_stock))
                is TextView -> view.setTextColor(ContextCompat.getColor(context, R.color.color_article_min_stock))
                is AppCompatImageView -> ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_article_min_stock)))
                is ViewGroup -> view.changeAllTextViewsColorToRed()
            }
        }
    }

    /**
     * Same walk as the red variant with blackTextColor; every TextView branch sets the same color,
     * so branch order does not change the result.
     */
    fun ViewGroup.changeAllTextViewsColorToDark() {
        for (i in 0 until childCount) {
            when (val view = getChildAt(i)) {
                is AppCompatTextView -> view.setTextColor(ContextCompat.getColor(context, R.color.blackTextColor))
                is EditText -> view.setTextColor(ContextCompat.getColor(context, R.color.blackTextColor))
                is TextView -> view.setTextColor(ContextCompat.getColor(context, R.color.blackTextColor))
                is AppCompatImageView -> ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blackTextColor)))
                is ViewGroup -> view.changeAllTextViewsColorToDark()
            }
        }
    }

    // Renders the view in grayscale and disables it
    @JvmStatic
    fun setViewDarkWhite(view: View) {
        val matrix = ColorMatrix()
        // Saturation 0 maps each pixel to gray, so the layer paint draws the view and all its
        // children without color.
        matrix.setSaturation(0F)
        val filter = ColorMatrixColorFilter(matrix)
        val paint = Paint()
        paint.colorFilter = filter
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        setEnabled(view, false)
    }

    // Restores full color saturation and enables the view
    @JvmStatic
    fun setViewColored(view: View) {
        val matrix = ColorMatrix()
        // Saturation 1 is the identity matrix, so colors render unchanged while the hardware layer
        // stays in place.
        matrix.setSaturation(1F)
        val filter = ColorMatrixColorFilter(matrix)
        val paint = Paint()
        paint.colorFilter = filter
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        setEnabled(view, true)
    }

    @JvmStatic
    fun enableOrDisableViews(enable: Boolean, viewGroup: ViewGroup) {
        // The filter and the 0.3 alpha are set only on the group itself; children still look gray
        // and faded because they draw into its layer.
        if (enable)
            setViewColored(viewGroup)
        else
            setViewDarkWhite(viewGroup)
        // Children keep their own alpha and only get isEnabled changed, recursively through nested
        // groups.
        enableOrDisable(enable, viewGroup)
    }

    private fun enableOrDisable(enable: Boolean, viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            view.isEnabled = enable
            if (view is ViewGroup) {
                enableOrDisable(enable, view)
            }
        }
    }


    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.alpha = if (enabled) 1f else 0.3f
        view.isEnabled = enabled
    }

    // Validates every TEditText among the views; all are checked even after a failure
    @JvmStatic
    fun checkRequiredTEditTExt(vararg views: View): Boolean {
        var check = true
        for (view in views) {
            if (view is TEditText) {
                // Computed before the && so checkRequired still runs on every TEditText after
                // check turns false; with no TEditText the result is true.
                val isvalid = view.checkRequired()
                check = check && isvalid
            }
        }
        return check
    }

    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        return getBitmapFromView(view, 0, 0)
    }

    @JvmStatic
    fun getBitmapFromView(
        view: View,
        paddingHorizontal: Int,
        paddingVertical: Int
    ): Bitmap {
        // The view must be laid out, since a zero width or height with zero padding makes
        // createBitmap throw. Padding only enlarges the canvas right and down: a 200x100 view with
        // padding 20,10 gives a 220x110 bitmap with the view at the top-left.
        val bitmap: Bitmap = Bitmap.createBitmap(
            view.width + paddingHorizontal,
            view.height + paddingVertical,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val backgroundDrawable: Drawable? = view.background
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas)
        } else {
            // Without a background the whole canvas, padding included, is filled white so the
            // snapshot is not transparent.
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

}
