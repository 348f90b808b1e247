/*
 * Describes one report row as it arrives in JSON, with Gson's SerializedName tying each server key
 * to a Kotlin property.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

import com.google.gson.annotations.SerializedName

/**
 * id and invoiceNumber carry no annotation, so Gson reads them under those exact names; docDate
 * and docTime stay raw strings until toPartyMoien parses them.
 */
data class MoienReportDto(
    val id: Long,
    val invoiceNumber: Long,
    @SerializedName("Bed")val debt: Double,
    @SerializedName("Bes")val credit: Double,
    @SerializedName("Comment")val description: String,
    @SerializedName("Comment_Line")val rowDescription: String?,
    @SerializedName("Few")val amount: Double,
    @SerializedName("Mandeh")val remain: Double,
    @SerializedName("Price")val price: Double,
    @SerializedName("Sanad_Code")val docCode: Long,
    @SerializedName("Sanad_Code_C")val docCodeC: Long,
    @SerializedName("Sanad_Code_C2")val docCodeC2: Long,
    @SerializedName("Sanad_Date")val docDate: String,
    @SerializedName("Sanad_Time")val docTime: String,
    @SerializedName("Tashkis")val indication: String,
    @SerializedName("Takhfif")val discount: Double?,
    @SerializedName("MandeWithTakhfif")val remainWithDiscount: Double?
)
