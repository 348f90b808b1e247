/*
 * Runs one latest-sale-price request for an article by handing InMemorySync three steps:
 * LatestSalePriceFetch calls the API, LatestSalePriceResult publishes the price, and
 * LatestSalePriceDone ends loading on error; errorCallback is passed through as the callback
 * builder.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.InMemorySync
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync

suspend fun latestSalePriceSync(errorCallback: Sync.CallbackBuilder, articleCode: String, model: CatalogFragmentViewModel) {
	InMemorySync(
		onRequest = LatestSalePriceFetch(articleCode, model),
		onResult = LatestSalePriceResult(model),
		onError = LatestSalePriceDone(model),
		callbackBuilder = errorCallback,
	).executeReceive()
}
