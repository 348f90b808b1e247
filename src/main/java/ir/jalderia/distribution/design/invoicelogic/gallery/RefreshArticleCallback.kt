package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

/**
 * Forwards each message unchanged to onError, adapting a lambda into a class.
 */
class RefreshArticleCallback(private val onError: (UiText) -> Unit) : (UiText) -> Unit {
	override fun invoke(message: UiText) {
		onError(message)
	}
}
