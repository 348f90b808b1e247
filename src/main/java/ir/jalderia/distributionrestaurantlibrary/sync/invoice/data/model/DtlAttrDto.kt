/*
 * Serializable transfer form of an invoice detail attribute, in which only invoiceId is non-null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import java.io.Serializable

data class DtlAttrDto(
    val serverId: Long?,
    val productCode: String?,
    val varietyIDF: Long?,
    val invoiceId: Long,
    val amount: Double?,
    val invoiceDtlId: Long?,
    val priceIndex: Int?
) : Serializable
