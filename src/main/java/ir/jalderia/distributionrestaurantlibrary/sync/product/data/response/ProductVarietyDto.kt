/*
 * Carries one product variety from the server; toItemArticle converts it into an ArticleAttribute
 * row.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

data class ProductVarietyDto(
    val id: Long,
    val productCode: String,
    val varietyId: Long,
    val selected: Int,
    val amount: Double,
    val maxCost: Double,
    val minCost: Double,
    val productVarietyIndex: String
)
