/*
 * Result step of the latest-sale-price sync: ends loading, then publishes a price only when
 * exactly one value arrived.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.design.utils.Event

class LatestSalePriceResult(private val model: CatalogFragmentViewModel) : (List<Double>, Boolean) -> Unit {
	override fun invoke(results: List<Double>, finish: Boolean) {
		model._loading.postValue(Event(false))
		// Zero or several results leave the previously posted price untouched.
		if (results.size != 1) return
		model._latestSalePrices.postValue(results[0])
	}
}
