/*
 * Converts local order records and their detail rows into InvoiceDto objects for syncing.
 * toInvoiceDto builds the header and calls toInvoiceDtl on each OrderDtl in list order, collecting
 * the results into a mutable list. Dates are formatted through toLongGregDateString, and nullable
 * numbers are turned into 0 or 0.0 by the OrZero helpers, with elvis fallbacks for null receivers.
 * No state is shared between calls, so each order converts independently.
 */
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
 * Every order maps to a DELIVERY_ARTICLE invoice with visitorDiscountPrice 0. A missing actiondate
 * becomes the current time in invoiceDate, but actionDate stays null.
 */
fun Orders.toInvoiceDto(): InvoiceDto {
    // The unnamed arguments (false, the empty string, the party-is-new flag and the two trailing
    // nulls) bind by position to InvoiceDto's constructor parameters, so they only land in the
    // right fields while the named arguments before them stay in declaration order. A missing
    // deliverytime becomes "00:00", and a null settlementDateDay becomes 0. The party flag is
    // false both when party is null and when isNew is null, because only an exact true passes the
    // == true check. For example, an order with discountprice null and serverdiscountprice 5
    // yields discountPrice 0.0 and serverDiscountPrice 5.0.
    return InvoiceDto(
        id = id,
        code = code,
        partyCode = party.code,
        owner = owner,
        factConfigId = factconfigid,
        invoiceDate = (actiondate ?: Date()).toLongGregDateString(),
        actionDate = actiondate?.toLongGregDateString(),
        serverId = serverid?.toString(),
        finalPrice = finalprice.toDouble(),
        deliveryDate = deliverydate?.toLongGregDateString(),
        deliveryTime = deliverytime ?: "00:00",
        settlementDateDay = settlementDateDay?.toIntOrZero() ?: 0,
        settlementDate = settlementDate?.toLongGregDateString(),
        settlementCashDate = settlementcachdate?.toLongGregDateString(),
        settlementChequeDate = settlementchequedate?.toLongGregDateString(),
        settlementConfig = settlementconfig,
        discountPrice = discountprice?.toDoubleOrZero() ?: 0.0,
        serverDiscountPrice = serverdiscountprice?.toDoubleOrZero() ?: 0.0,
        serverCommissionPrice = servercommissionprice?.toDoubleOrZero() ?: 0.0,
        visitorDiscountPrice = 0.0,
        invoiceType = InvoiceType.DELIVERY_ARTICLE.ordinal,
        false,
        cashAmount = cashAmount.toDoubleOrZero(),
        creditAmount = creditAmount.toDoubleOrZero(),
        posAmount = posamount.toSafeDouble(),
        cashRegHeading = fundSarfasl.asNullSafe(),
        accountHeading = accountSarfasl.asNullSafe(),
        stockInfluence = stockinfluence,
        taxSum = taxSum.toDoubleOrZero(),
        "",
        description = title,
        party?.isNew == true,

        dtlDto = orderDtlList.map { d -> d.toInvoiceDtl() }.toMutableList(),
        null,
        null,
    )
}

/**
 * isNewArticle is true for articles not yet exported. A missing coefficient becomes 1.0, and both
 * per-row discount fields are always 0.0 whatever the source row holds.
 */
fun OrderDtl.toInvoiceDtl(): InvoiceDtlDto {
    // The trailing 0.0 is the row's tax sum.
    return InvoiceDtlDto(
        id = id,
        invoiceId = invoiceID.toString(),                         // string per DTO
        productId = articleID,                         // long
        productCode = article.code,
        productGroupCode = articleGroup.code,
        unitCode = unit?.code,

        serverId = serverid,                         // long
        rowNumber = rowNumber.toIntOrZero(),
        isUsingBoxPrice = isUsingBoxPrice.toBooleanOrFalse(),
        amount = amount.toDoubleOrZero(),
        extraAmount = extraamount,
        price = price.toDoubleOrZero(),
        priceIndex = priceIndex,
        isGift = isGift,
        isNewArticle = !article.isExported,
        actionDate = actiondate?.toLongGregDateString(),
        thirdAmount = thirdamount.toDoubleOrZero(),
        secondAmount = secondamount.toDoubleOrZero(),
        coefficient = coefficient ?: 1.0,
        perRowDiscountPercent = 0.0,
        perRowDiscountAmount = 0.0,

        description = description,
        descriptionIds = descriptionIds,
        barcode = artbarcode,
        productTitle = arttitle,
        sumTax = 0.0,
    )
}
