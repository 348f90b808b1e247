/*
 * Turns a settlement record received during sync into a local Settlement entity. The customer is
 * looked up by code in the local party table, the two date strings are parsed, and the flat fields
 * are passed in order to the Settlement constructor. The nested cheque records are converted last
 * and attached to the new entity.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.domain

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseTncDateTime
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party

data class SettlementDto(
    val id: Long?,
    val serverId: Long?,
    val date: String,
    val actionDate: String?,
    val afoType: Int?,
    val cash: Double,
    val discount: Double?,
    val cashHeading: String?,
    val pos: Double,
    val totalPayment: Double,
    val posHeading: String?,
    val customerCode: String?,
    val description: String?,
    val bankCode: String?,
    val payment: Boolean,
    val state: Int?,
    val userCode: Long?,
    val checkDtoList: List<CheckDto>?,
    val facCode: Long?,
    val facType: String?,
    val costIncomeCode: String?,
    val costIncomeHeadingCode: String?
) {
    /**
     * Builds the entity without saving it, so the caller decides when and how it is persisted.
     */
    fun toSettlement(): Settlement {
        // The party lookup needs customerCode and is not guarded against a null code here.
        val party = BaseDB.getIdByKeyField(DB.partyDao, "code", customerCode) as Party?
        // -1 marks a customer that is not in the local database
        val cusId = party?.id ?: -1L

        val cDate = date.parseTncDateTime()

        // Arguments are positional, so their order must match the Settlement constructor exactly.
        // A missing discount becomes 0.0, and afoType becomes true only for the value 1. A null id
        // or userCode is turned into the text "null" by toString.
        val settlement= Settlement(
            null,
            null,
            GlobalClass.MyUserDef.companyId.toInt(),
            actionDate.parseTncDateTime().date,
            userCode.toString(),
            serverId,
            totalPayment,
            discount ?: 0.0,
            cash,
            pos,
            cusId,
            afoType ==1,
            false,
            id.toString(),
            cDate.date,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            bankCode,
            description,
            state,
            null,
            null,
            null,
            costIncomeCode,
            costIncomeHeadingCode


        )


        // A null cheque list becomes an empty list, so tmpChequeList always holds a list.
        val tmpChequeList = checkDtoList?.map { it.toCheque() } ?: mutableListOf()
        // The cheques are only stored on the entity's temporary list and are not written to the
        // database at this point.
        settlement.tmpChequeList = tmpChequeList
        return settlement
    }
}
