package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toIntOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toBooleanOrFalse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongGregDateString
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.distributionrestaurantlibrary.utils.toSafeDouble
import java.util.Date

/**
 * Every order maps to a DELIVERY_ARTICLE invoice with avarazCost 0. A missing actiondate becomes
 * the current time in actionDate, but actionDateTime stays null.
 */
fun Orders.toInvoiceDto(): InvoiceDto {
    // Kotlin allows the unnamed arguments here only in their declared slots. Reordering or
    // inserting named arguments before them shifts what they bind to.
    return InvoiceDto(
        id = id,
        code = code,
        partyCode = party.code,
        owner = owner,
        factconfigid = factconfigid,
        actionDate = (actiondate ?: Date()).toLongGregDateString(),
        actionDateTime = actiondate?.toLongGregDateString(),
        serverId = serverid?.toString(),
        finalPrice = finalprice.toDouble(),
        deliveryDate = deliverydate?.toLongGregDateString(),
        deliveryTime = deliverytime ?: "00:00",
        settlementDateDay = settlementDateDay?.toIntOrZero() ?: 0,
        settlementDate = settlementDate?.toLongGregDateString(),
        settlementCashDate = settlementcachdate?.toLongGregDateString(),
        settlementChequeDate = settlementchequedate?.toLongGregDateString(),
        settlementconfig = settlementconfig,
        discountPrice = discountprice?.toDoubleOrZero() ?: 0.0,
        serverDiscountPrice = serverdiscountprice?.toDoubleOrZero() ?: 0.0,
        serverCommissionPrice = servercommissionprice?.toDoubleOrZero() ?: 0.0,
        avarazCost = 0.0,
        invoiceType = InvoiceType.DELIVERY_ARTICLE.ordinal,
        false,
        cashAmount = cashAmount.toDoubleOrZero(),
        creditAmount = creditAmount.toDoubleOrZero(),
        posAmount = posamount.toSafeDouble(),
        fundSarfasl = fundSarfasl.asNullSafe(),
        accountSarfasl = accountSarfasl.asNullSafe(),
        stockinfluence = stockinfluence,
        taxSum = taxSum.toDoubleOrZero(),
        "",
        title = title,
        party?.isNew == true,

        invoiceDtlDto = orderDtlList.map { d -> d.toInvoiceDtl() }.toMutableList(),
        null,
        null,
    )
}

/**
 * isReadOnly is true for articles not yet exported. A missing coefficient becomes 1.0, and both
 * takhfif fields are always 0.0 whatever the source row holds.
 */
fun OrderDtl.toInvoiceDtl(): InvoiceDtlDto {
    // The unnamed trailing 0.0 binds by position, so it must stay the last argument.
    return InvoiceDtlDto(
        id = id,
        invoiceID = invoiceID.toString(),                         // string per DTO
        articleID = articleID,                         // long
        articleCode = article.code,
        articleGroupCode = articleGroup.code,
        unitCode = unit?.code,

        serverId = serverid,                         // long
        rowNumber = rowNumber.toIntOrZero(),
        isUsingBoxPrice = isUsingBoxPrice.toBooleanOrFalse(),
        amount = amount.toDoubleOrZero(),
        extraAmount = extraamount,
        price = price.toDoubleOrZero(),
        priceIndex = priceIndex,
        isGift = isGift,
        isReadOnly = !article.isExported,
        actiondate = actiondate?.toLongGregDateString(),
        thirdAmount = thirdamount.toDoubleOrZero(),
        secondAmount = secondamount.toDoubleOrZero(),
        coefficient = coefficient ?: 1.0,
        takhfifPercent = 0.0,
        takhfifPrice = 0.0,

        description = description,
        tagName = descriptionIds,
        barcode = artbarcode,
        articleTitle = arttitle,
        0.0,
    )
}
