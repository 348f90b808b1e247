/*
 * Mirrors a restaurant table's server state (last open and payment codes, times and prices, counts
 * and flags, plus its reservations). toInvoiceResTable maps this onto the local InvoiceResTable
 * entity and reuses the id of any stored row with the same title. Each nested reservation is
 * converted too, and none is tied to an invoice.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response

import com.google.gson.annotations.SerializedName

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceResTable
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseNotNullDateTime
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

import java.io.Serializable

data class TablesDto(
        @SerializedName("Chair_Count")
        val chairCount: Int,
        @SerializedName("code")
        val code: String,
        @SerializedName("lastopencode")
        val lastOpenCode: Int,
        @SerializedName("lastopendatetime")
        val lastOpenDateTime: String,
        @SerializedName("lastopenprice")
        val lastOpenPrice: Double,
        @SerializedName("lastpaycode")
        val lastPayCode: Int,
        @SerializedName("lastpaydatetime")
        val lastPayDateTime: String,
        @SerializedName("lastpayprice")
        val lastPayPrice: Double,
        @SerializedName("opentablecount")
        val openTableCount: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("isSettled")
        val isSettled: Boolean,
        @SerializedName("isPresent")
        val isPresent: Boolean,
        @SerializedName("isOnlineFacture")
        val isOnlineFacture: Boolean,
        @SerializedName("guestCount")
        val guestCount: Int,
        @SerializedName("reserveList")
        val reserveList: List<TableReservesDto>?


) : Serializable {

    fun toInvoiceResTable(): InvoiceResTable {

        // Tables are matched by title, not code. A table renamed on the server finds no row, and
        // the entity gets a null id.
        val tableId: Long? =
            BaseDB.getIdByKeyField<InvoiceResTable>(
                DB.invoiceResTableDao,
                "title",
                title
            ).let {
                it?.id
            }

        // The company id is converted to Int here, while ResReserveTable receives it unconverted.
        return InvoiceResTable(
            tableId,
            null,
            this.code,
            this.title,
            GlobalClass.MyUserDef.companyId.toInt(),
            1,
            this.lastPayCode,
            this.lastPayDateTime.parseNotNullDateTime(),
            this.lastPayPrice,
            this.lastOpenCode,
            this.lastOpenDateTime.parseNotNullDateTime(),
            this.lastOpenPrice,
            this.openTableCount,
            this.chairCount,
            this.isSettled,
            this.isPresent,
            this.isOnlineFacture,
            this.guestCount
        ).apply {
            // The qualified receiver is required because inside apply a bare reserveList names the
            // entity's own property. A null list stays null rather than empty, and every
            // reservation gets invoice id -1.
            reserveList = this@TablesDto.reserveList?.map { resReserve ->
                resReserve.toTableReserve(null)
            }
        }
    }
}
