/*
 * Wraps one already built view group shown as a single slider page.
 */
package ir.jalderia.distribution.print.model

import android.view.ViewGroup

data class SliderItem(val viewGroup: ViewGroup)
