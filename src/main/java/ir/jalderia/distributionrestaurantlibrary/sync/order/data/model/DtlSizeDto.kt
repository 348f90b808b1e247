/*
 * Serializable transfer record that ties an amount at a rowIndex to an order detail and a product
 * code. Here actionDate can never be null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import java.io.Serializable

data class DtlSizeDto(
    val serverId: Long?,
    val productCode: String?,
    val rowIndex: String?,
    val orderId: Long,
    val amount: Double?,
    val orderDtlId: Long?,
    val actionDate:String
):Serializable
