/*
 * Passes the article size list to ProductSizeSync's size sync, suspending until that call
 * completes.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSize
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSizeSync

internal suspend fun updateArticleSizes(articleSizes: List<ArticleSize>) {
    // A new ProductSizeSync is created per call, and no instance is reused.
    ProductSizeSync().syncArticleSize(articleSizes)
}
