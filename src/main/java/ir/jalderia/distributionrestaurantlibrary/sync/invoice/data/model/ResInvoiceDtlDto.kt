package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import java.io.Serializable

/**
 * invoiceId is the only non-null field. Callers must supply it even when every other value is
 * absent.
 */
data class ResInvoiceDtlDto(
    val id : Long?,
    val productId: String?,          //کد ارتیکل
    val invoiceId: Long,             //InVoiceId
    val amount: Double?,             //تعداد
    val price: Double?,              //قیمت
    val productGroupCode: String?,    //گروه کالا
    val serverId: Long?,
    val discountPercent: Double?,      //درصد تخفیف
    val discountPrice: Double?,    //تخفیف
    val description: String?,       //توضیحات
    val takeOut: Boolean?,
) : Serializable
