/*
 * Maps a local Settlement back into the SettlementDto sync shape, working as the reverse of
 * SettlementDto.toSettlement. It converts dates to short Gregorian strings and turns cheques into
 * their DTO form.
 */
@file:JvmName("SettlementDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.payment.domain

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe

fun Settlement.toSettlementDto(): SettlementDto {
    return SettlementDto(
        id = id,
        serverId = this.serverid,
        date = this.issuedate.toShortGregDateString(),
        actionDate = this.actiondate.toShortGregDateString(),
        afoType = null,
        cash = this.cachvalue.toDoubleOrZero(),
        discount = this.discount,
        cashHeading = this.fundSarfasl.asNullSafe(),
        pos = this.electronicvalue.toDoubleOrZero(),
        totalPayment = this.amount,
        posHeading = this.accountSarfasl,
        customerCode = this.party?.code,
        description = this.description,
        bankCode = this.bankCode,
        payment = this.ispayout,
        state = this.state,
        userCode = null,
        checkDtoList = this.chequeList.map { it.toCheckDto() },
        facCode = this.invoiceId,
        facType = this.typeChar,
        costIncomeCode = this.costIncomeCode,
        costIncomeHeadingCode = this.costIncomeHeadingCode,
    )
}
