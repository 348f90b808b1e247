/*
 * Refreshes one invoice detail row from the server. Product and price data for the article are
 * synced, plus attribute, size, art-class and serial data when the article has any, all through
 * the shared callback builder. The runnable given to ProductSync reloads the article from the
 * local DB and recomputes the row's price. It then replaces the row at position, recalculates
 * totals and posts the refreshed article.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductArtClassSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductPriceSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSerialSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSizeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductVarietySync

internal suspend fun <Dtl : DtlEntity> BaseInvoiceFragmentViewModel<Dtl, *>.refreshDtl(
    article: Article,
    callbackBuilder: Sync.CallbackBuilder,
    dtlEntity: Dtl,
    position: Int
) {

    // Runs after the product sync: reloads the article and updates the row at the given position
    val runnable = Runnable {
        val refreshedArticle = DB.articleDao.load(article.id)
        val dtlPrice = refreshDtlPrice(
            refreshedArticle, dtlEntity.unitID
        )
        dtlEntity.article = refreshedArticle
        // The !! calls require both boxSalePrice and isUsingBoxPrice to be non-null; otherwise the
        // runnable throws.
        dtlEntity.price = getCorrectPrice(
            dtlPrice, refreshedArticle.boxSalePrice!!, dtlEntity.isUsingBoxPrice!!
        )

        // If the detail list is not loaded, dtlEntity still gets the reloaded article and price,
        // but nothing is posted or recalculated.
        if (null != entityDtlList.value) {
            val entityDtlList =
                this@refreshDtl.entityDtlList.value as MutableList<Dtl>
            // position must be a valid index in the current list. The list is changed in place and
            // then posted, so observers get the same instance.
            entityDtlList[position] = dtlEntity
            // postValue, unlike setValue, may be called from a thread other than the main thread.
            this@refreshDtl._entityDtlList.postValue(entityDtlList)
            this@refreshDtl.calculateTotals()

            _articleRefreshed.postValue(refreshedArticle)
        }


    }

    // Only the product sync gets the runnable; the other syncs share the callback builder but do
    // not trigger the row update.
    ProductSync.syncProduct(article, runnable, callbackBuilder)
    ProductPriceSync(callbackBuilder).syncArticlePrices(listOf(article))
    // Each optional sync runs only for a non-empty collection, and the !! below relies on that
    // check.
    if (!article.articleAttributes.isNullOrEmpty()) {
        ProductVarietySync(callbackBuilder)
            .syncArticleAttrs(article.articleAttributes!!)
    }
    if (!article.articleSizes.isNullOrEmpty()) {
        ProductSizeSync(callbackBuilder)
            .syncArticleSize(article.articleSizes!!)
    }
    if (!article.articleArtClasses.isNullOrEmpty()) {
        ProductArtClassSync(callbackBuilder).syncArticleArtClasses(
            article.articleArtClasses!!
        )
    }
    if (!article.articleSerials.isNullOrEmpty()) {
        ProductSerialSync(callbackBuilder)
            .syncArticleSerials(article.articleSerials!!)
    }


}
