/*
 * Serializable transfer record for one serial number on an order detail line. Here serial, orderId
 * and duration can never be null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import java.io.Serializable

data class DtlSerialDto(
    val serverId: Long?,
    val productCode: String?,
    val serial: String,
    val orderId: Long,
    val guarantor: String?,
    val duration: Long,
    val comment: String?,
    val orderDtlId: Long?,
    val buyDate: String?
): Serializable
