/*
 * Hands the given articles to ProductSync's product-list sync and suspends until that call
 * returns.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSync

internal suspend fun updateArticle(articles: List<Article>) {
    // The trailing lambda passed here is empty, so this function adds no reaction of its own.
    ProductSync.syncProductList(articles) { }
}
