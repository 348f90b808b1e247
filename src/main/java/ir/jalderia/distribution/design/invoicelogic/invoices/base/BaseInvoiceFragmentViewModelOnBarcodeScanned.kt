/*
 * Handles a scanned barcode in the invoice view model: it looks up matching articles and sets one
 * LiveData outcome per scan. A single match changes that article's amount, several matches open a
 * duplicate-code chooser, and no match leads to the fallbacks.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.GetArticlesFromBarcode
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event

internal suspend fun BaseInvoiceFragmentViewModel<*, *>.onBarcodeScannedCoroutine(barcode: String) {
    val pair = GetArticlesFromBarcode.invoke(barcode)
    // When the lookup finds nothing, the detail list is searched for articles already added with
    // this barcode. The unknown-barcode dialog or the no-barcode message appears only if that
    // search is empty too.
    if (pair.first.isEmpty()) {
        val existingArticles =
            getExistingArticleInDtlListWithBarcode(barcode)
        if (existingArticles.isNotEmpty()) {
            if (existingArticles.size == 1) {
                _changeAmountFromScanBarcode.value =
                    existingArticles[0] to barcode
            } else {
                // The lookup pair's second element is kept, and only its article list is swapped
                // for the existing articles.
                _showArticleByDuplicateCodeDialog.value = Event(pair.copy(first = existingArticles))
            }
        } else if (shouldShowUnknownBarcode()) {
            _shouldShowBarcodeDialog.value = Event(barcode)
        } else {
            _message.value = R.string.str_no_barcode_available
        }
    } else {
        if (pair.first.size == 1) {
            _changeAmountFromScanBarcode.value =
                pair.first[0] to barcode
        } else {
            _showArticleByDuplicateCodeDialog.value =
                Event(pair)
        }
    }
}
