/*
 * Small view helpers: animated expand and collapse with an arrow icon swap, visibility setters,
 * thousands-separator formatting and its reverse parsing, a blurred foreground overlay, and
 * opening a web page. Both handleTransition overloads start an AutoTransition on the parent before
 * changing visibility, so the change is animated. The formatting and parsing pair is meant to
 * round-trip numbers shown with comma grouping.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.customviews.BlurBuilder
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils

import java.text.NumberFormat
import java.util.Locale

import kotlin.jvm.JvmStatic

object UIUtils {

    /**
     * expand is the current state, not the wanted one: false means the layout is now closed, so it
     * opens. The result is the new state. For example, passing false makes the layout VISIBLE,
     * shows the up arrow and returns true.
     */
    fun handleTransition(
        parentLayout: ViewGroup,
        expandableLayout: View, expander: ImageView, expand: Boolean
    ): Boolean {
        var isExpanded = false
        if (!expand) {
            // Must come before the visibility change so the transition records the starting layout
            // and animates the difference.
            TransitionManager.beginDelayedTransition(parentLayout, AutoTransition())
            expandableLayout.visibility = View.VISIBLE
            expander.setImageDrawable(
                ContextCompat.getDrawable(
                    parentLayout.context,
                    R.drawable.vector_close_expand_up_arrow
                )
            )
            isExpanded = true
        } else {
            TransitionManager.beginDelayedTransition(parentLayout, AutoTransition())
            expandableLayout.visibility = View.GONE
            expander.setImageDrawable(
                ContextCompat.getDrawable(
                    parentLayout.context,
                    R.drawable.vector_open_expand_down_arrow
                )
            )
        }
        return isExpanded
    }

    @JvmStatic
    fun handleTransition(parentLayout: ViewGroup, expandableLayout: View, expander: ImageView?) {
        // State is read from the layout itself. INVISIBLE matches neither branch, so such a layout
        // is left unchanged.
        if (expandableLayout.visibility == View.GONE) {
            TransitionManager.beginDelayedTransition(parentLayout, AutoTransition())
            expandableLayout.visibility = View.VISIBLE
            // A null expander skips the icon change only; the layout still toggles.
            if (expander != null) {
                expander.setImageDrawable(
                    ContextCompat.getDrawable(
                        parentLayout.context,
                        R.drawable.vector_close_expand_up_arrow
                    )
                )
            }
        } else if (expandableLayout.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(parentLayout, AutoTransition())
            expandableLayout.visibility = View.GONE
            if (expander != null) {
                expander.setImageDrawable(
                    ContextCompat.getDrawable(
                        parentLayout.context,
                        R.drawable.vector_open_expand_down_arrow
                    )
                )
            }
        }
    }

    @JvmStatic
    fun toggleVisibility(v: View) {
        // Anything not VISIBLE, including INVISIBLE, becomes VISIBLE.
        v.visibility=if(v.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setVisibleOrGone(v: View,visibility: Boolean) {
        v.visibility = if (!visibility) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun toStringThousandPoint(s: String) : String{
        // The trim drops spaces and control characters at both ends before NumberUtils parses the
        // text.
        val value = NumberUtils.getDoubleValue(s.trim { it <= ' ' })
        val format: java.text.DecimalFormat =
            NumberFormat.getInstance(Locale.ENGLISH) as java.text.DecimalFormat
        // The ENGLISH locale makes the separator a comma, and "#,###" shows no fraction digits.
        // For example, 1234567.8 is rounded by DecimalFormat to "1,234,568".
        format.applyPattern("#,###")

        return format.format(value).trim { it <= ' ' }
    }

    @JvmStatic
    fun getRawDouble(text: String?) : Double{
        return if (text!=null) text.replace(Regex(","), "").toDouble() else 0.0
    }

    @JvmStatic
    fun doBlur(
        context: Context,
        layoutToBlur: FrameLayout,
        doBlur: Boolean,
        vararg viewsToDisable: View
    ) {
        if (doBlur) {
            // BlurBuilder renders a blurred bitmap of the layout, drawn as its foreground over the
            // children; passing false clears it.
            val blurred: Bitmap = BlurBuilder.blur(layoutToBlur)
            layoutToBlur.foreground = BitmapDrawable(context.resources, blurred)
        } else
            layoutToBlur.foreground = null

        for (v in viewsToDisable)
            // INVISIBLE keeps the views' space in the layout, so nothing shifts when the blur is
            // turned on or off.
            v.visibility = if (doBlur) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Declared as a member extension, so it is callable only where UIUtils.openLink is imported or
     * in scope.
     */
    fun FragmentActivity.openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://$url")))
    }
}
