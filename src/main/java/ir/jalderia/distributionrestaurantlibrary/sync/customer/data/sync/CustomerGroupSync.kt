/*
 * Downloads customer groups page by page from CustomerApi, turns each DTO into a PartyGroup and
 * stores it, then deletes the current company's groups that the server no longer returned. Before
 * receiving, every group of the company is flagged IsRecived = 0. Each batch is inserted or
 * replaced. After the receive finishes, rows still flagged 0 are deleted. The flagging must run
 * before any page is saved, and the delete must run after the last one.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerGroupDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.toPartyGroup
import ir.jalderia.distributionrestaurantlibrary.sync.customer.di.CustomerProvider
import ir.jalderia.tncFramework.R
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.PartyGroup
import ir.jalderia.tncFramework.dataprovider.PartyGroupDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CustomerGroupSync(
    callbackBuilder: CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: CustomerApi = CustomerProvider.customerApi
) : Sync<CustomerGroupDto, PartyGroup>(callbackBuilder,dispatcher) {
    /**
     * Conversion is delegated entirely to the toPartyGroup extension.
     */
    override val mapper: Mapper<CustomerGroupDto, PartyGroup> = object : Mapper<CustomerGroupDto, PartyGroup> {
        override fun mapFromDto(it: CustomerGroupDto): PartyGroup {
            return it.toPartyGroup()
        }
    }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<CustomerGroupDto> {
        return api.getCustomerGroups(page, itemsPerPage)
    }

    /**
     * isFinalBatch is ignored; each batch is written in one transaction, and a row with the same
     * key is overwritten.
     */
    override suspend fun saveEntities(entityList: List<PartyGroup>, isFinalBatch: Boolean) {
        DB.partyGroupDao.insertOrReplaceInTx(entityList)
    }


    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // Company-wide reset: only rows whose flag a saved batch changes survive the delete in
        // clearRemovedEntities.
        BaseDB.db.execSQL("UPDATE PARTY_GROUP SET IsRecived = 0 WHERE CompanyId = " + GlobalClass.MyUserDef.companyId)
        updateProgressText(UiText.StringResource(R.string.party_group_sync_cap))
    }
    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // Runs after the base finish handling, so the delete follows the last saved batch.
        clearRemovedEntities()
    }
    private fun clearRemovedEntities() {
        // On cancel the delete is skipped, since groups on pages never fetched would otherwise
        // still carry flag 0 and be removed.
        if (isCanceled) return
        BaseDB.partyGroupDao.queryBuilder()
            .where(
                PartyGroupDao.Properties.Isrecived.eq(0),
                PartyGroupDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }
    override fun snackBarInfoTitle(): UiText {
        return UiText.StringResource(R.string.partyGroup)
    }
}
