/*
 * Maps between the sync invoice DTO and the stored Invoice entity, in both directions. toInvoice
 * first derives values: the invoice type, the settled flag, the settlement date and a party id
 * looked up by code. It then fills the long positional Invoice constructor, mixing those values
 * with literal defaults. Only after construction does it attach the detail and cheque lists.
 * toInvoiceDto goes the other way and builds detail DTOs, each of which runs its own size and
 * serial queries.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseNotNullDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseTncDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toBooleanOrFalse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toIntOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.payment.domain.toCheckDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.domain.toCheque
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import java.util.Date

/**
 * Builds an Invoice from the DTO. The company id comes from the global user definition rather than
 * the DTO. A fresh Date() fills one constructor slot, so every conversion stamps it with the
 * current time.
 */
fun InvoiceDto.toInvoice(): Invoice {
    // A missing config id becomes -1. That value is both stored and given to the type determiner.
    val factConfigId = this.factConfigId ?: -1
    val stockInfluence = this.stockInfluence.toIntOrZero()
    // This type is computed from config and stock influence even when the DTO carries an explicit
    // type, because the settled check below relies on it.
    val calculatedInvoiceType = InvoiceTypeDeterminer.getInvoiceType(factConfigId, stockInfluence.toLong())
    // An explicit invoiceType from the DTO takes priority. The calculated enum's ordinal is stored
    // only when the DTO's type is null. For example, a null type with a calculated third constant
    // stores 2.
    val finalInvoiceType = this.invoiceType?.toIntOrZero() ?: calculatedInvoiceType.ordinal
    // The settled flag is kept only when the calculated type counts as an invoice; any other
    // document type stores null. The explicit DTO type plays no part in this check.
    val isInvoiceSettled =
        if (InvoiceTypeDeterminer.isInvoice(calculatedInvoiceType)) this.isInvoiceSettled.toBooleanOrFalse() else null
    // The literal placeholder string becomes null before parsing. A parsed value equal to
    // Constant.ERA is also turned into null when the constructor is filled, so both forms of
    // placeholder store no date.
    val settlementDate = if (this.settlementDate == "1900-01-01 00:00:00") null else
        this.settlementDate.parseNotNullDateTime()
    // Looks up the party by its "code" key field on each call. If no party matches, partyId falls
    // back to -1.
    val partyId =
        (BaseDB.getIdByKeyField(DB.partyDao, "code", this.partyCode) as Party?)?.id ?: -1

    // Every argument is positional, so its slot must match the Invoice constructor's order.
    // Inserting or moving a value shifts the meaning of every later one. invoiceDate is parsed
    // twice: once for the Date and once for its Jalali string form.
    return Invoice(
        this.id, null, this.description, this.code,
        invoiceDate.parseTncDateTime().date,
        invoiceDate.parseTncDateTime().jalaliDateInString,
        GlobalClass.MyUserDef.companyId.toInt(),
        true,
        partyId,
        -1L,
        stockInfluence,
        0,
        factConfigId,
        0,
        Date(),
        this.finalPrice.toDoubleOrZero(),
        this.serverId.toLongOrZero(),
        null, "", 0.0,
        this.deliveryDate.parseNotNullDateTime(),
        this.deliveryTime,
        this.owner,
        -1, 0.0, 0.0,
        this.settlementDateDay?.toIntOrZero(),
        // a parsed placeholder date is stored as no date
        if (settlementDate?.time == Constant.ERA) null else settlementDate,
        null, null, -1, "", -1,
        this.settlementConfig.toIntOrZero(),
        this.settlementCashDate.parseNotNullDateTime(),
        this.settlementChequeDate.parseNotNullDateTime(),
        "", "", "", "", "", "", "", null, "", "", null,
        this.discountPrice.toDoubleOrZero(),
        this.serverDiscountPrice.toDoubleOrZero(),
        this.serverCommissionPrice.toDoubleOrZero(),
        this.visitorDiscountPrice.toDoubleOrZero(),
        this.taxSum,
        finalInvoiceType,
        isInvoiceSettled,
        null,
        this.cashAmount,
        this.creditAmount,
        this.posAmount,
        this.cashRegHeading,
        this.accountHeading,
        false, false, 0,
        this.midManCode,
        null,
        this.garconDiscount,
        this.totalPrice,
        this.collector,
        this.tableName,
        this.typeChar, this.unconfirmedPayment,
        this.invoiceSourceId
    ).also {
        // Details are converted item by item with toInvoiceDtl and attached through setDtlList
        // after the invoice exists.
        it.setDtlList(this.dtlDto.map { dtl -> dtl.toInvoiceDtl() })
        // A null cheque list in the DTO stays null on the entity instead of becoming an empty
        // list.
        it.chequeList = chequeList?.map { cheque -> cheque.toCheque() }
    }
}

/**
 * Maps a stored Invoice back to its DTO. finalprice and taxSum must be set, because !! throws
 * NullPointerException otherwise. A missing actiondate falls back to the current time. Missing
 * settlement dates become empty strings, and a missing delivery time becomes 00:00.
 */
fun Invoice.toInvoiceDto(): InvoiceDto =
    InvoiceDto(
        id = this.id,
        code = this.code.asNullSafe(),
        partyCode = this.party?.code ?: "",
        stockInfluence = this.stockinfluence,
        invoiceDate = this.invoiceDate.toLongGregDateString(),
        actionDate = (this.actiondate ?: Date()).toLongGregDateString(),
        invoiceType = this.invtype,
        finalPrice = this.finalprice!!,
        description = this.title.asNullSafe(),
        withNewCustomer = this.party?.isNew ?: false,
        isInvoiceSettled = this.isInvoiceSettled,
        cashAmount = this.cashAmount.toDoubleOrZero(),
        creditAmount = this.creditAmount.toDoubleOrZero(),
        posAmount = this.electronicAmount.toDoubleOrZero(),
        cashRegHeading = this.fundSarfasl.asNullSafe(),
        accountHeading = this.accountSarfasl.asNullSafe(),
        settlementCashDate = this.settlementcachdate?.toShortGregDateString() ?: "",
        settlementChequeDate = this.settlementchequedate?.toShortGregDateString() ?: "",
        discountPrice = this.discountprice.toDoubleOrZero(),
        serverCommissionPrice = this.servercommissionprice.toDoubleOrZero(),
        serverId = this.serverid?.toString(),
        serverDiscountPrice = this.serverdiscountprice.toDoubleOrZero(),
        visitorDiscountPrice = this.visitordiscountprice.toDoubleOrZero(),
        taxSum = this.taxSum!!,
        deliveryDate = this.deliverydate?.toShortGregDateString(),
        deliveryTime = this.deliverytime ?: "00:00",
        settlementDate = this.settlementDate?.toShortGregDateString() ?: "",
        settlementDateDay = this.settlementDateDay.toIntOrZero(),
        settlementConfig = this.settlementconfig,
        dtlDto = this.invoiceDtlList.map { it.toInvoiceDtlDto() }.toMutableList(),
        chequeList = this.chequeList.map { it.toCheckDto() },
        invoiceSourceId = this.sourceId
    )
