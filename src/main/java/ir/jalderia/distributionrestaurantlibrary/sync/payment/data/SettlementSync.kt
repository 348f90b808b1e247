/*
 * Synchronizes settlements between the local database and the payment API through the Sync base
 * class. Before receiving, it deletes the current company's already exported settlements; it then
 * fetches pages filtered by config query parameters and stores each valid settlement with its
 * cheques in one transaction. Before sending, new parties referenced by the settlements are queued
 * and sent first; after sending, the accepted rows are either deleted or marked exported,
 * depending on config.deleteAfterSend.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.api.PaymentApi
import ir.jalderia.distributionrestaurantlibrary.sync.payment.di.PaymentProvider
import ir.jalderia.distributionrestaurantlibrary.sync.payment.domain.SettlementDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.domain.toSettlementDto
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.distributionrestaurantlibrary.utils.SettlementRemover
import ir.jalderia.tncFramework.baseclass.GlobalClass

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SettlementSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val api: PaymentApi = PaymentProvider.paymentApi,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Sync<SettlementDto, Settlement>(
    callbackBuilder,
    dispatcher
) {
    /**
     * A new stateless mapper is built on each access; it only delegates to the conversion
     * extensions in both directions.
     */
    override val mapper: Mapper<SettlementDto, Settlement> get() {
        return object : Mapper<SettlementDto, Settlement> {
            override fun mapFromDto(entity: SettlementDto): Settlement {
                return entity.toSettlement()
            }

            override fun mapToDto(domainModel: Settlement): SettlementDto {
                return domainModel.toSettlementDto()
            }
        }
    }

    /**
     * Settlements flagged as exported for the current companyId are removed before a download so
     * the fresh data replaces them instead of being added alongside them.
     */
    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()

        val settlementList =
            DB.settlementDao.queryBuilder()
                .where(
                    SettlementDao.Properties.Isexported.eq(true),
                    SettlementDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                )
                .build()
                .list()
        SettlementRemover().delete(settlementList)

        updateProgressText(UiText.StringResource(R.string.lblSearchSettlement))
    }

    /**
     * Each filter is read from config.queryParamsMap using the companion keys; a key that was
     * never set is passed as null.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<SettlementDto> {
        return api.getSettlements(
            page,
            itemsPerPage,
            config.queryParamsMap[CUSTOMER_IDS],
            config.queryParamsMap[HEADINGS],
            config.queryParamsMap[DATE_FROM],
            config.queryParamsMap[DATE_UNTIL],
            config.queryParamsMap[TYPE],
            config.queryParamsMap[IS_COST_INCOME_QUERY],
        )
    }

    override suspend fun saveEntities(entityList: List<Settlement>, isFinalBatch: Boolean) {
        super.saveEntities(entityList, isFinalBatch)

        // A settlement is kept only if it has a partyid above zero or a non-empty
        // costIncomeHeadingCode, and isNullOrZeroLower is false for its amount; e.g. partyid 0
        // with an empty heading code is skipped.
        entityList.forEach { settlementObj ->
            if ((settlementObj.partyid > 0 || (settlementObj.costIncomeHeadingCode != null && settlementObj.costIncomeHeadingCode.isNotEmpty())) && !settlementObj.amount.isNullOrZeroLower()) {

                // With the id cleared, insertOrReplace writes a new row and returns its generated
                // key; the exported flag lets the next doBeforeReceive clean it up.
                settlementObj.setId(null)
                settlementObj.setIsexported(true)

                // The settlement and its cheques share one transaction: if any cheque has an empty
                // number or an amount of zero or less, setTransactionSuccessful is skipped and
                // endTransaction rolls back the settlement and every cheque already inserted.
                DB.db.beginTransaction()
                try {
                    val forignId =
                        DB.settlementDao.insertOrReplace(settlementObj)
                    // The settlement is committed only when all of its cheques are valid
                    var isDone = true
                    for (c in settlementObj.tmpChequeList ?: emptyList()) {
                        if (c.getNumber() != "" && c.getAmount() > 0) {
                            // Links the cheque to the settlement row just inserted.
                            c.setSettlementtid(forignId)
                            DB.chequeDao.insertOrReplaceInTx(*arrayOf(c))
                        } else {
                            isDone = false
                            break
                        }
                    }
                    if (isDone)
                        DB.db.setTransactionSuccessful()
                } finally {
                    DB.db.endTransaction()
                }
            }
        }
    }

    override suspend fun startSend(dtoList: List<SettlementDto>): BaseDto<GenericResponse> {
        return api.postSettlements(dtoList)
    }

    /**
     * Parties flagged isNew are queued so sendNotExportedCustomers posts them before the
     * settlements that reference them; its response is handed back to the base class.
     */
    override suspend fun doBeforeSend(domains: List<Settlement>): BaseDto<GenericResponse>? {
        super.doBeforeSend(domains)

        for (sk in domains) {
            if (sk.party != null && sk.party.isNew) {
                addToNotYetSentParties(sk.party)
            }
        }

        return sender.sendNotExportedCustomers()
    }

    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)

        // Reloads only the settlements whose ids the server accepted.
        val settlementList =
            DB.settlementDao.queryBuilder()
                .where(SettlementDao.Properties.Id.`in`(sentDomainIds))
                .list()

        for (settlement in settlementList) {
            val party = settlement.party
            // Marks the party as exported so it is not queued again on a later send.
            if (party != null && !party.isexported) {
                party.isexported = true
                DB.partyDao.update(party)
            }

            // Kept settlements are flagged exported and have serverid cleared; the batch update
            // below persists these changes.
            if (!config.deleteAfterSend) {
                settlement.isexported = true
                settlement.serverid = null
            }
        }

        // Either all sent settlements are removed through SettlementRemover, or the modified list
        // is written back in a single transaction.
        if (config.deleteAfterSend) {
            SettlementRemover().delete(settlementList)
        } else DB.settlementDao.updateInTx(settlementList)
    }

    /**
     * Keys into config.queryParamsMap that startReceive reads as API filters.
     */
    companion object {
        const val CUSTOMER_IDS = "customer-ids"
        const val HEADINGS = "headings"
        const val DATE_FROM = "date-from"
        const val DATE_UNTIL = "date-until"
        const val TYPE = "type"
        const val IS_COST_INCOME_QUERY = "isCostIncomeQuery"
    }
}
