/*
 * Handles a barcode scanned in viewing mode: no match shows a message, one match selects that
 * article, and several matches open a dialog for choosing.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.GetArticlesFromBarcode
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

suspend fun scanBarcodeInViewingMode(barcode: String, model: CatalogFragmentViewModel) {
	val pair = GetArticlesFromBarcode(barcode)
	val matches = pair.first
	if (matches.isEmpty()) {
		model._message.value = UiText.StringResource(R.string.str_no_barcode_available)
	} else {
		// The dialog receives the whole pair from GetArticlesFromBarcode, not only the match list.
		if (matches.size == 1) model.onArticleSelected(matches.first())
		else model._showArticleByDuplicateCodeDialog.value = pair
	}
}
