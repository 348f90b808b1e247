/*
 * Caches the metric flag once, when the object is first accessed, and allows metric handling only
 * for sale-order invoices.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.Utils

internal object SettingValues {
    private val isMetric : Boolean = Utils.isHolooMetric()

    fun isMetric() = SettingValues.isMetric

    /**
     * True only when both hold; any other invoice type gets false.
     */
    fun metricAllowed(invoiceType: InvoiceType): Boolean {
        return SettingValues.isMetric && invoiceType == InvoiceType.ORDER_SALE
    }
}
