/*
 * Request step of the latest-sale-price sync: asks the product API for the article's latest sale
 * price for the selected party, shows the first reported error in a dialog, and returns the
 * response unchanged.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider

class LatestSalePriceFetch(
	private val articleCode: String,
	private val model: CatalogFragmentViewModel
) : suspend () -> BaseDto<Double> {

	override suspend fun invoke(): BaseDto<Double> {

		// selectedParty must be set before this runs, or the !! throws.
		val response = ProductProvider.productApi.getLatestSalePrice(
			articleCode, model.selectedParty!!.code
		)

		// Show the first reported error in a dialog
		if (response.error != null) {
			when (val error = response.error?.get(0)) {
				null -> {}
				else -> {
					model._showErrorInDialog.postValue(error)
				}
			}
		}

		return response
	}
}
