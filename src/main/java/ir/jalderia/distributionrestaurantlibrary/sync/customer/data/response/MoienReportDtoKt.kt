@file:JvmName("MoienReportDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoien
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseNotNullDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.TNCDateTime
import java.util.Calendar
import java.util.Date

fun MoienReportDto.toPartyMoien(): PartyMoien {
    val parsedDate = this.docDate.parseNotNullDateTime()
    val parsedTime = this.docTime.parseNotNullDateTime()
    val mergedDate = mergeDatePartAndTimePart(parsedDate, parsedTime)
    // Arguments are positional, so their order must match PartyMoien's constructor; mergedDate
    // feeds both its own field and the Jalali string.
    return PartyMoien(
        id,
        docCode,
        docCodeC,
        docCodeC2,
        parsedDate,
        parsedTime,
        debt,
        credit,
        description,
        rowDescription,
        remain,
        indication,
        mergedDate,
        TNCDateTime(mergedDate).jalaliDateInString,
        amount,
        price,
        invoiceNumber,
        discount.toDoubleOrZero(),
        remainWithDiscount.toDoubleOrZero(),
        GlobalClass.MyUserDef.companyId
    )
}

// Takes the calendar day from datePart and the hour, minute and second from timePart.
private fun mergeDatePartAndTimePart(datePart: Date?, timePart: Date?): Date {
    // A null part leaves its calendar at the current moment, so a null timePart gives the day the
    // present clock time.
    val cal = Calendar.getInstance()
    datePart?.let { cal.time = it }
    val calTime = Calendar.getInstance()
    timePart?.let { calTime.time = it }

    cal.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY))
    cal.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE))
    // Milliseconds are never set, so the result keeps those of datePart, or of the current moment
    // when datePart is null.
    cal.set(Calendar.SECOND, calTime.get(Calendar.SECOND))
    return cal.time
}
