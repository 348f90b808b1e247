/*
 * Converts a stored InvoiceResTable back into transfer objects. One result is a full TablesDto
 * with times rendered in the web-service pattern. The other is a short VacantTableDto.
 */
@file:JvmName("TablesDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceResTable
import ir.jalderia.tncFramework.baseclass.TNCDateTime

/**
 * Reverses toInvoiceResTable, with isAttend filling isPresent. reserveList is always null, so
 * reservations are not carried back.
 */
fun InvoiceResTable.toTableDto(): TablesDto {
    val lastOpenDateTime =
        TNCDateTime(this.lastopendatetime).toString(TNCDateTime.WEB_SERVICE_DATE_TIME_PATTERN)
    val lastPayDateTime =
        TNCDateTime(this.lastpaydatetime).toString(TNCDateTime.WEB_SERVICE_DATE_TIME_PATTERN)
    return TablesDto(
        this.chaircount,
        this.code,
        this.lastopencode,
        lastOpenDateTime,
        this.lastopenprice,
        this.lastpaycode,
        lastPayDateTime,
        this.lastpayprice,
        this.opentablecount,
        this.title,
        this.isSettled,
        this.isAttend,
        this.isOnlineFacture,
        this.guestCount,
        null,
    )
}

/**
 * Always reports the table as not busy. The code becomes a string id, and the local row id is kept
 * as localId.
 */
fun InvoiceResTable.toVacantTableDto() = VacantTableDto(
    this.code.toString(),
    this.title,
    this.chaircount,
    false,
    this.id
)
