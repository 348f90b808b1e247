/*
 * Extension shortcuts that set a view to GONE or VISIBLE.
 */
@file:JvmName("UIUtilsKt")

package ir.jalderia.distributionrestaurantlibrary.utils

import android.view.View

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}
