/*
 * Passes the article attribute list to ProductVarietySync's attribute sync and suspends until that
 * call returns.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductVarietySync

internal suspend fun updateArticleAttr(articleAttrs: List<ArticleAttribute>) {
    // A new ProductVarietySync instance is created for each call, so no state carries over here.
    ProductVarietySync().syncArticleAttrs(articleAttrs)
}
