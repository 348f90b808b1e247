package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

/**
 * Forwards each message to onError, adapting a lambda into a class; a missing message is reported
 * as an unknown error.
 */
class RefreshArticleCallback(private val onError: (UiText) -> Unit) : (UiText?) -> Unit {
	override fun invoke(message: UiText?) {
		onError(message ?: UiText.unknownError())
	}
}
