package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyChequeInfo
import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyChequeInfoDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerCheckDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.toPartyChequeInfo
import ir.jalderia.distributionrestaurantlibrary.sync.customer.di.CustomerProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CustomerCheckSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: CustomerApi = CustomerProvider.customerApi
) : Sync<CustomerCheckDto, PartyChequeInfo?>(callbackBuilder, dispatcher) {

    /**
     * Keys callers set in config.queryParamsMap to filter the cheque request. startReceive reads
     * each value as String?, so a value of any other type throws ClassCastException, and a missing
     * key passes null for that argument.
     */
    companion object {
        const val PARAM_KEY_IS_SETTLED = "isSettled"
        const val PARAM_KEY_DUE_DATE_FROM = "dueDateFrom"
        const val PARAM_KEY_DUE_DATE_TO = "dueDateTo"
        const val PARAM_KEY_CUSTOMER_IDS = "customer-ids"
    }

    override val mapper: Mapper<CustomerCheckDto, PartyChequeInfo?>
        get() = Mapper { it.toPartyChequeInfo() }

    // True once the final batch of the current receive has been saved.
    @Volatile
    private var receiveCompleted = false

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<CustomerCheckDto> {
        return api.getCustomerChecks(
            page,
            itemsPerPage,
            config.queryParamsMap[PARAM_KEY_IS_SETTLED],
            config.queryParamsMap[PARAM_KEY_DUE_DATE_FROM],
            config.queryParamsMap[PARAM_KEY_DUE_DATE_TO],
            config.queryParamsMap[PARAM_KEY_CUSTOMER_IDS],
        )
    }

    override suspend fun saveEntities(entityList: List<PartyChequeInfo?>, isFinalBatch: Boolean) {
        DB.partyChequeInfoDao.insertOrReplaceInTx(entityList.filterNotNull())
        if (isFinalBatch) receiveCompleted = true
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // Sets every cheque of the current company to IsRecived = 0 before any page is saved.
        // clearRemovedChecks later deletes the rows still at 0, so this reset must come before
        // saving, or the rows saved in this sync would be reset and then deleted.
        receiveCompleted = false
        BaseDB.db.execSQL("UPDATE PARTY_CHEQUE_INFO SET IsRecived = 0  WHERE CompanyID = " + GlobalClass.MyUserDef.companyId)
        updateProgressText(UiText.StringResource(R.string.PartyChequeInfoSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        // The sweep comes before the end hook, which may read the cheques (the cheque report).
        clearRemovedChecks()
        super.doOnFinishReceive(userEndCommand)
    }


    override suspend fun doOnFinishSend(
        userEndCommand: (suspend () -> Unit)?,
        sentDomainIds: List<Long>
    ) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)
        // A send also triggers the sweep, which removes any rows still at IsRecived = 0 from the
        // last reset, but only once this instance has completed a receive.
        clearRemovedChecks()
    }

    // Deletes the company's cheques that were not received again in this sync
    private fun clearRemovedChecks() {
        if (!receiveCompleted) return
        // Only the current company's rows are deleted. Entity objects already loaded stay attached
        // to the DAO session.
        DB.partyChequeInfoDao
            .queryBuilder()
            .where(
                PartyChequeInfoDao.Properties.Isrecived.eq(0),
                PartyChequeInfoDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }
}
