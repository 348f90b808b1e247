/*
 * Converts restaurant invoices in both directions between the serializable ResInvoiceDto exchanged
 * during sync and the local Invoice entity. toInvoice looks up the party by code and the table by
 * trimmed title, turns invoiceDate into a local date and action-time string, builds the entity and
 * attaches the mapped detail lines. toInvoiceDtoRes goes the other way: it reads the entity's
 * fields and its party, table and detail relations, and converts each detail back to a DTO.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.getTncDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.ReserveRequestDto
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.TNCDateTime
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import java.io.Serializable
import java.util.Date

/**
 * Many fields are nullable so the converters can fall back to zero, -1 or false. detailInfo,
 * isTakeaway and isOnlineFacture are non-null and must always be supplied.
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

fun ResInvoiceDto.toInvoice(): Invoice {
    // The party is found by its "code" field. When nothing matches, partyId becomes -1 rather than
    // null.
    val party =
        BaseDB.getIdByKeyField(DB.partyDao, "code", partyCode) as Party?
    val partyId = party?.id ?: -1L

    // Table titles are trimmed before the lookup, so stray spaces from the server still match. A
    // missing table maps to -1 on the next line.
    val invoiceResTable =
        BaseDB.getIdByKeyField(DB.invoiceResTableDao, "title",
            tableName?.trim())
    val invoiceResTableId = invoiceResTable?.id ?: -1L

    val tncDate = getTncDateTime(invoiceDate)
    val actionDate = tncDate.jalaliDateInString
    // For takeaway orders the stored action time is the date, a space, and then invoiceTime, for
    // example a date followed by " 12:30". Otherwise only the date string is kept.
    val actionTime = if (isTakeaway) "$actionDate $invoiceTime" else actionDate
    // Invoice is a generated Java entity, so its full constructor is called positionally
    val localInvoice = Invoice(
        id,
        null,
        description,
        code.toString(),
        tncDate.date,
        actionTime,
        GlobalClass.MyUserDef.companyId.toInt(),
        false,
        partyId,
        invoiceResTableId,
        1,
        0,
        -1L,
        1,
        Date(),
        finalPrice.toDoubleOrZero(),
        serverId.toLongOrZero(),
        aliasName,
        aliasMobile,
        0.0,
        null,
        null,
        owner,
        -1,
        0.0,
        0.0,
        0,
        null,
        null,
        null,
        -1,
        null,
        0,
        0,
        null,
        null,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        false,
        "",
        "",
        null,
        0.0,
        serverDiscountPrice.toDoubleOrZero(),
        0.0,
        0.0,
        0.0,
        InvoiceType.ORDER_SALE.ordinal,
        false,
        false,
        cashAmount,
        creditAmount,
        posAmount,
        cashHeading,
        posHeading,
        isTakeaway,
        isOnlineFacture,
        guestCount,
        "",
        customerDiscount,
        garconDiscount,
        totalPrice,
        null,
        null,
        null,
        null,
        null)

    // Detail lines are converted one by one in server order and replace the entity's list after
    // construction.
    localInvoice.setDtlList(detailInfo.map { it.toInvoiceDtl() })
    return localInvoice
}

fun Invoice.toInvoiceDtoRes(): ResInvoiceDto {
    // A null actiondate leaves invoiceDate null. Otherwise it is formatted with the web-service
    // date-time pattern.
    val tncDateTime = actiondate?.let { TNCDateTime(it).toString(TNCDateTime.WEB_SERVICE_DATE_TIME_PATTERN) }
    // A code that cannot be parsed as a number, such as one containing letters, falls back to -1
    // instead of failing the conversion.
    var codeInt = -1L
    try {
        codeInt = code.toLong()
    } catch (exception: Exception) {
    }
    // The session is attached before the party, invoiceResTable and invoiceDtlList relations are
    // read below, so those getters can resolve through the session.
    __setDaoSession(DB.daoSession)
    // invoiceTime is always sent as "00:00" here. A missing print config becomes -1. tableId comes
    // from the table's code field, not from its id.
    return ResInvoiceDto(
        id = id ?: -1L,
        description = title,
        code = codeInt,
        invoiceDate = tncDateTime,
        partyCode = party?.code,
        tableId = invoiceResTable?.code?.toLong(),
        tableName = invoiceResTable?.title,
        finalPrice = finalprice,
        serverId = serverid,
        printConfigType = printconfigtype ?: -1,
        aliasName = clientName,
        aliasMobile =clientMobile,
        owner = owner,
        cashAmount = cashAmount,
        creditAmount = creditAmount,
        posAmount = electronicAmount,
        cashHeading = fundSarfasl,
        posHeading = accountSarfasl,
        serverDiscountPrice = serverdiscountprice,
        discount = discountprice,
        detailInfo = invoiceDtlList.map { it.toInvoiceDtlDtoRes() },
        isTakeaway = isTakeaway?: false,
        isOnlineFacture = isOnlineFacture?: false,
        invoiceTime =  "00:00",
        guestCount = guestCount,
        customerDiscount = customerDiscount,
        garconDiscount = garconDiscount,
        totalPrice=totalPrice,
        reserveRequestDto = reserveRequestDto  )
}
