/*
 * Forwards the article serial records to ProductSerialSync's serial sync and suspends until that
 * call returns.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSerial
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSerialSync

internal suspend fun updateArticleSerials(articleSerials: List<ArticleSerial>) {
    // Each call constructs its own ProductSerialSync, so nothing is shared between calls.
    ProductSerialSync().syncArticleSerials(articleSerials)
}
