package ir.jalderia.distribution.design.invoicelogic.invoices.base

import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.GetArticlesFromBarcode
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event

import kotlin.jvm.internal.Ref

internal suspend fun BaseInvoiceFragmentViewModel.onBarcodeScanned(tmpBarcode: Ref.ObjectRef<String>) {
    val pair = GetArticlesFromBarcode.invoke(tmpBarcode.element)
    // When no article matches the barcode, rows already in the detail list are searched instead.
    if (pair.first.isEmpty()) {
        val existingArticles =
            getExistingArticleInDtlListWithBarcode(tmpBarcode.element)
        if (existingArticles.isNotEmpty()) {
            if (existingArticles.size == 1) {
                _changeAmountFromScanBarcode.value =
                    existingArticles[0] to tmpBarcode.element
            } else {
                showArticleByDuplicateCodeDialog.value = Event(pair)
            }
        } else if (shouldShowUnknownBarcode()) {
            shouldShowBarcodeDialog.value = Event(tmpBarcode.element)
        } else {
            message.value = R.string.str_no_barcode_available
        }
    } else {
        // A single match changes that article's amount directly. Several matches let the user
        // choose in the duplicate dialog.
        if (pair.first.size == 1) {
            _changeAmountFromScanBarcode.value =
                pair.first[0] to tmpBarcode.element
        } else {
            showArticleByDuplicateCodeDialog.value =
                Event(pair)
        }
    }
}
