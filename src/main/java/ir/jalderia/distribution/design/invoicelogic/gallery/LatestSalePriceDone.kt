/*
 * Error handler for the latest-sale-price sync; it posts Event(false) to the model's loading
 * state.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.design.utils.Event

class LatestSalePriceDone(private val model: CatalogFragmentViewModel) : () -> Unit {
	override fun invoke() {
		model._loading.postValue(Event(false))
	}
}
