/*
 * Converts cheques between the local Cheque entity and CheckDto, in both directions. toCheckDto
 * copies the cheque's fields and turns its three dates into strings with toLongGregDateString.
 * toCheque does the reverse: it parses the dates with parseTncDateTime, finds the bank by its
 * code, and takes the company from the current user.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.domain

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Bank
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseTncDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongGregDateString
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun Cheque.toCheckDto(): CheckDto {
    val number = this.number

    val sayyadNo = this.sayyadNo
    // A null isSayyad counts as false.
    val isSayyad = this.isSayyad == true

    val bankCode = this.bank?.code ?: ""

    val issueDate = this.issueDate.toLongGregDateString()

    val dueDate = this.dueDate.toLongGregDateString()

    val actiondate = this.actiondate.toLongGregDateString()

    val branchName = this.branchName

    val branchCode = this.branchCode

    val accountNo = this.accountNo

    val amount = this.amount

    val description = this.description

    // serverId and documentCode are not set here, so they stay null in the DTO.
    return CheckDto(
        bankCode = bankCode,
        branch = branchName,
        branchCode = branchCode,
        accountNo = accountNo,
        checkNumber = number,
        sayadId = sayyadNo,
        recordedInSayad = isSayyad,
        issueDate = issueDate,
        dueDate = dueDate,
        actionDate = actiondate,
        amount = amount,
        description = description,
    )
}

fun CheckDto.toCheque(): Cheque {
    // Looks up the bank whose code field matches bankCode; when none is found, the cheque gets
    // bankId -1.
    val bank = BaseDB.getIdByKeyField(DB.bankDao, "code", this.bankCode) as Bank?

    val bankId: Long = bank?.id ?: run {
        -1
    }

    // The branch code goes through Double, so "12.0" becomes "12", and a non-numeric code throws
    // NumberFormatException. A missing serverId or documentCode becomes 0.
    return Cheque(
        null,
        0L,
        null,
        this.checkNumber,
        this.sayadId,
        this.recordedInSayad,
        bankId,
        this.issueDate.parseTncDateTime().date,
        this.dueDate.parseTncDateTime().date,
        this.branch,
        this.branchCode?.toDouble()?.toLong()?.toString(),
        this.accountNo,
        "",
        this.amount,
        "",
        this.description,
        false,
        this.serverId ?: 0L,
        this.actionDate.parseTncDateTime().date,
        GlobalClass.MyUserDef.companyId.toInt(),
        this.documentCode ?: 0L
    )
}
