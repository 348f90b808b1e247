/*
 * Serializable link between a product and a unit code, carrying ten optional sale prices.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import java.io.Serializable

data class UnitGroupDto(
    val id: Long,
    val code: Int,
    val unitCode: Int,
    val productCode: String,
    val salePrice: Double?,
    val salePrice1: Double?,
    val salePrice2: Double?,
    val salePrice3: Double?,
    val salePrice4: Double?,
    val salePrice5: Double?,
    val salePrice6: Double?,
    val salePrice7: Double?,
    val salePrice8: Double?,
    val salePrice9: Double?
):Serializable
