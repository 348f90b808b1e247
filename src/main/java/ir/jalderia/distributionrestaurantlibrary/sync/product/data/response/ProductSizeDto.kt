/*
 * Carries one synced size row for an article: amount, article code, row index and size code.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import java.io.Serializable

data class ProductSizeDto(
    val amount: Double,
    val artCode: String,
    val rowIndex: Int,
    val sizeCode: String,
    ) : Serializable
