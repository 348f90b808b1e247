/*
 * Renders an invoice as SMS text. The text has a header with the invoice type title, code, short
 * date and party name, then one line per article, the discount and grand total, an optional
 * payment split, and the party's balance after this invoice. All amounts go through one grouping
 * formatter. As the last step, every ASCII digit in the finished text is replaced with a Persian
 * digit.
 */
@file:JvmName("SendMessageUseCaseKt")

package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.tncFramework.dataprovider.Party

import java.text.DecimalFormat

import kotlin.math.abs

/**
 * Maps each character '0'..'9' to the Persian digit at the same index and leaves every other
 * character unchanged. This covers the invoice code, date and any digits in the party name as well
 * as the amounts.
 */
private fun toPersianDigits(text: String): String {
    val persianDigits = charArrayOf('۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹')
    return text.map { if (it in '0'..'9') persianDigits[it - '0'] else it }.joinToString("")
}

internal fun buildMessage(
    mainEntity: MainEntity<*>,
    party: Party?,
    totalPrice: Double,
    visitorDiscount: Double,
    totalDiscount: Double,
    showDetails: Boolean
): String {
    val invoiceType = InvoiceTypeDeterminer.getInvoiceType(mainEntity)
    val invoiceDate = mainEntity.invoiceDate
    val persianShortDate = invoiceDate?.let { DateUtils.getPersianShortDate(it) } ?: ""
    
    val partyName = if (party != null) "${party.name ?: ""} ${party.lastname ?: ""}".trim() else ""
    // Groups thousands and shows no fraction digits, so 1234567.6 prints as 1,234,568.
    val numberFormat = DecimalFormat("#,###")

    // Calculate balance including this invoice
    var newBalanceStr = "0"
    val partyaccnature = party?.partyaccnature
    val partyaccremain = party?.partyaccremain

    // The balance stays "0" in several cases: the party is null, it lacks either account field,
    // the type is WASTAGE, or the type is outside the five handled below.
    if (partyaccnature != null && partyaccremain != null) {
        // Calculate oldBalance (before this invoice)
        val oldBalance: Double? = when (invoiceType) {
            InvoiceType.BUY, InvoiceType.SALE, InvoiceType.ORDER_BUY, InvoiceType.ORDER_SALE, InvoiceType.RETURN_FROM_SALE -> {
                // Example: nature 1 and remain 500 give oldBalance -500. A SALE with creditAmount
                // 200 then gives -700, which prints as 700 with the negative label.
                partyaccnature * (-1) * partyaccremain
            }
            InvoiceType.WASTAGE -> null
            else -> 0.0
        }

        if (oldBalance != null) {
            // A null credit amount counts as zero, leaving the balance equal to oldBalance.
            val creditAmount = mainEntity.creditAmount ?: 0.0
            when (invoiceType) {
                // RETURN_FROM_SALE moves the balance the same way as a purchase, adding the credit
                // amount.
                InvoiceType.BUY, InvoiceType.ORDER_BUY, InvoiceType.RETURN_FROM_SALE -> {
                    // newBalance = oldBalance + creditAmount
                    val newBalance = oldBalance + creditAmount
                    val label = if (newBalance < 0) "بد" else "بس"
                    newBalanceStr = "${numberFormat.format(abs(newBalance))} $label"
                }

                InvoiceType.SALE, InvoiceType.ORDER_SALE -> {
                    // newBalance = oldBalance - creditAmount
                    val newBalance = oldBalance - creditAmount
                    val label = if (newBalance < 0) "بد" else "بس"
                    newBalanceStr = "${numberFormat.format(abs(newBalance))} $label"
                }
                else -> {}
            }
        }
    }

    val sb = StringBuilder()
    sb.append("${invoiceType.persianTitle} ${mainEntity.code}\n")
    sb.append("$persianShortDate\n")
    sb.append("$partyName")

    // Articles
    val details = mainEntity.invoiceDtlList
    if (!details.isNullOrEmpty()) {
        sb.append("\n")
        details.forEach { dtl ->
            val title = dtl.article?.title ?: ""
            val amount = dtl.amount ?: 0.0
            val price = dtl.price ?: 0.0
            val total = amount * price
            // Each article line shows the title, the quantity and the quantity times price, both
            // formatted without decimals.
            sb.append("\n${title} - ${numberFormat.format(amount)} - ${numberFormat.format(total)}")
        }
        sb.append("\n")
    }

    // Totals
    val totalDiscountSum = visitorDiscount + totalDiscount
    if (totalDiscountSum > 0) {
        sb.append("\n")
        sb.append("تخفیف: ${numberFormat.format(totalDiscountSum)}")
    }

    sb.append("\n")
    sb.append("جمع کل: ${numberFormat.format(totalPrice)}")


    // Payment details
    if (showDetails) {
        val cash = mainEntity.cashAmount ?: 0.0
        val electronic = mainEntity.electronicAmount ?: 0.0
        val credit = mainEntity.creditAmount ?: 0.0
        sb.append("\n")
        sb.append("نقدی: ${numberFormat.format(cash + electronic)}")
        sb.append("\n")
        sb.append("نسیه: ${numberFormat.format(credit)}")
    }

    sb.append("\n")
    sb.append("مانده با احتساب این فاکتور: $newBalanceStr")

    return toPersianDigits(sb.toString())
}
