package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.ReserveRequestDto
import java.io.Serializable

/**
 * Java serialization needs every field value, including each detailInfo item and
 * reserveRequestDto, to be Serializable, or it throws NotSerializableException. With no
 * serialVersionUID, changing these fields breaks reading older serialized copies.
 */
data class ResInvoiceDto(
    val id: Long,
    val description: String?,
    val code: Long,
    val invoiceDate: String?,
    val partyCode: String?,
    val tableId: Long?,
    val tableName: String?,
    val finalPrice: Double?,
    val serverId: Long?,
    val printConfigType: Int?,
    val aliasName: String?,
    val aliasMobile: String?,
    val owner: String? = null,
    val cashAmount: Double?,
    val creditAmount: Double?,
    val posAmount: Double?,
    val cashHeading: String? = null,
    val posHeading: String? = null,
    val serverDiscountPrice: Double? = null,
    val discount: Double? = null,
    val detailInfo: List<ResInvoiceDtlDto>,
    val isTakeaway: Boolean,
    val isOnlineFacture: Boolean,
    val invoiceTime: String?,
    val guestCount: Int?,
    val customerDiscount: Double? = null,
    val garconDiscount: Double? = null,
    val totalPrice: Double? = null,
    val reserveRequestDto: ReserveRequestDto? = null,
    ) : Serializable
