/*
 * A UiText callback whose invoke accepts the text and does nothing.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

internal object CallbackBuilderTextHandler: (UiText) -> Unit {
    override fun invoke(text: UiText) {

    }
}
