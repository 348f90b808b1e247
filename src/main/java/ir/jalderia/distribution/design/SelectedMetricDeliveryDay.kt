package ir.jalderia.distribution.design

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay

/**
 * A delivery day chosen for an article of a metric invoice. rowNumber names the invoice row it
 * belongs to, or is null when it was chosen in the catalog.
 */
data class SelectedMetricDeliveryDay(
    val metricDeliveryDay: MetricDeliveryDay?,
    val article: Article,
    val rowNumber: Int?
)
