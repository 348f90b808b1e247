/*
 * Holds one table reservation as read from JSON and turns it into a local ResReserveTable row.
 * Gson fills the annotated fields by their JSON keys, while cCode, facCode and resInvoiceDto carry
 * no annotation and so use their property names as keys. toTableReserve resolves the customer to a
 * local party id and joins the date with each time string.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response

import com.google.gson.annotations.SerializedName

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ResReserveTable
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseNotNullDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.ResInvoiceDto
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party

import java.io.Serializable

class TableReservesDto(
    @SerializedName("id")
    val id:Long,
    @SerializedName("tableId")
    val tableId:Long,
    @SerializedName("customerName")
    val customerName:String,
    @SerializedName("enterTime")
    val fromReserveTime:String,
    @SerializedName("exitTime")
    val toReserveTime:String,
    @SerializedName("reserveDate")
    val reserveDate:String,
    @SerializedName("description")
    val description:String,
    val cCode: String?,
    val facCode:String?,

    val resInvoiceDto: ResInvoiceDto?
) : Serializable {
    /**
     * A missing invoiceId is stored as -1. Each time is built as reserveDate, one space, then the
     * time string, so "D" with "T" parses as "D T".
     */
    fun toTableReserve(invoiceId:Long?): ResReserveTable {
        // Finds the party whose "code" field matches cCode. When no row matches, or its id is
        // null, the party becomes -1.
        val party =
            BaseDB.getIdByKeyField<Party>(DB.partyDao, "code", cCode).let {
                it?.id
            } ?: -1L

        return ResReserveTable(
            id,
            tableId.toString(),
            customerName,
            ("$reserveDate $fromReserveTime").parseNotNullDateTime(),
            ("$reserveDate $toReserveTime").parseNotNullDateTime(),
            description,
            1,
            GlobalClass.MyUserDef.companyId,
            party,
            invoiceId ?: -1L,
            facCode
        )
    }
}
