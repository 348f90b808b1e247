/*
 * Callback contract through which amount selection reports a chosen article amount, a chosen gift
 * article, or an error message to its owner.
 */
package ir.jalderia.distribution.design

import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel

interface OnAmountSelectListener {
    /**
     * Every object parameter is nullable, so implementations must handle missing article, amount
     * or delivery-day values.
     */
    fun onAmountSelected(article: Article?, amountModel: AmountModel?, rowNumber: Int, isNewRow: Boolean, metricDeliveryDay: MetricDeliveryDay?)
    fun onGiftAmountSelected(galleryArticle: GalleryArticle?)
    fun onErrorCallback(message: String)
}
