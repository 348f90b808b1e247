/*
 * Sends the articles to ProductPriceSync's price sync, suspending until that call returns.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductPriceSync

internal suspend fun updateArticlePrice(articles: List<Article>) {
    // A fresh ProductPriceSync is made for each call, and no instance is kept between calls.
    ProductPriceSync().syncArticlePrices(articles)
}
