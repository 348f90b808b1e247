/*
 * Re-syncs one gallery article and its related data. syncProduct updates the product and, through
 * the Runnable, reloads the row by id and posts it paired with the article's list index. Prices,
 * attributes, sizes, art classes and serials are then synced for the same article, all sharing one
 * callbackBuilder for error reporting.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductArtClassSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductPriceSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSerialSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSizeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductVarietySync

suspend fun refreshArticle(galleryArticle: GalleryArticle, callbackBuilder: Sync.CallbackBuilder, model: CatalogFragmentViewModel, index: Int) {
	val articleRow = galleryArticle.article
	// Reload the article from the database once the product itself is synced
	ProductSync.syncProduct(
		articleRow,
		Runnable {
			// The index travels with the reloaded row so the observer can tell which gallery
			// position it belongs to.
			model._refreshedArticle.postValue(index to DB.articleDao.load(articleRow.id))
		},
		callbackBuilder
	)
	ProductPriceSync(callbackBuilder).syncArticlePrices(listOf(articleRow))
	val articleAttributeList = articleRow.articleAttributes
	// Attribute, size and art-class syncs are skipped when their lists are null or empty; the
	// serial sync at the end is always called.
	if (!articleAttributeList.isNullOrEmpty()) ProductVarietySync(callbackBuilder).syncArticleAttrs(articleAttributeList)
	if (!articleRow.articleSizes.isNullOrEmpty()) ProductSizeSync(callbackBuilder).syncArticleSize(articleRow.articleSizes)
	if (!articleRow.articleArtClasses.isNullOrEmpty()) ProductArtClassSync(callbackBuilder).syncArticleArtClasses(articleRow.articleArtClasses)
	ProductSerialSync(callbackBuilder).syncArticleSerials(articleRow.articleSerials)
}
