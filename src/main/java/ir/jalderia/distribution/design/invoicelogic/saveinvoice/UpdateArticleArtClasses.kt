/*
 * Forwards the article art-class records to ProductArtClassSync's sync call, suspending until it
 * completes.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleArtClass
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductArtClassSync

internal suspend fun updateArticleArtClasses(articleArtClasses: List<ArticleArtClass>) {
    // A fresh ProductArtClassSync is built on every call, and no instance is kept between calls.
    ProductArtClassSync().syncArticleArtClasses(articleArtClasses)
}
