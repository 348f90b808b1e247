/*
 * Holds the commission and discount returned by the discount calculation, and either one may be
 * null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

data class DiscountCommissionHolder(val commission: Double? = null, val discount: Double? = null)
