/*
 * Turns a downloaded cheque into a PartyChequeInfo for the local database. It resolves the party
 * from partyCode, looks for a stored cheque with that party id and cheque number, and converts the
 * date strings to milliseconds.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyChequeInfo
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toTimeMillis
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party

fun CustomerCheckDto.toPartyChequeInfo(): PartyChequeInfo? {
    // If no party is found for this code, the function returns null and the cheque is dropped, so
    // callers must skip null results.
    val party = BaseDB.getIdByKeyField(
        DB.partyDao,
        "code",
        partyCode
    ) as Party? ?: return null
    val partyId = party.id
    // double quotes inside the value are doubled so it stays one SQL string
    val where = " PartyID = \"" + partyId + "\" AND  CHEQUE_NO = \"" + chequeNo.replace("\"", "\"\"") + "\""
    // When a row matches, the new object carries that row's id; when none does, the id is null.
    val id = (DB.GetResult(
        DB.partyChequeInfoDao,
        where
    ) as PartyChequeInfo?)?.id
    // Converted once here, because the result is compared with Constant.ERA below.
    val attainDateTime = attainDate.toTimeMillis()
    // companyId comes from GlobalClass.MyUserDef and is narrowed to Int.
    return PartyChequeInfo(
        id,
        partyId,
        amount,
        creationDate.toTimeMillis(),
        dueDate.toTimeMillis(),
        // this sentinel time means there is no attain date
        if (attainDateTime == Constant.ERA) -1L else attainDateTime,
        bankName,
        fundName,
        backNo,
        chequeNo,
        accountNumber,
        serialNumber,
        sayadNo,
        documentNumber,
        1,
        GlobalClass.MyUserDef.companyId.toInt(),
        sarfaslName
    )
}
