/*
 * Holds one art-class row from a product sync response: two amounts, an art code, a row index and
 * two class strings.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import java.io.Serializable

data class ProductArtClassDto(
    val amount: Double,
    val secondAmount: Double,
    val artCode: String,
    val rowIndex: Long,
    val sCode: String,
    val sClass: String
) : Serializable
