/*
 * Holds one product price as received from sync, with its server id, product code, price slot
 * index, and nullable caption, limits and date.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

data class ProductPriceDto(
    val id: Long,
    val productCode: String,
    val priceIndex: Int,
    val varietyId: Long,
    val price: Double,
    val modifyDate: String?,
    val maxPrice: Double?,
    val minPrice: Double?,
    val buyPrice: Double,
    val discountPercent: Double,
    val discountAmount: Double,
    val caption: String?,
)
