/*
 * Receives the company's party levels page by page from the customer API, maps each DTO to a
 * Partylevel and upserts every batch, then deletes levels left at IsRecived = 0. doBeforeReceive
 * resets the flag on the company's rows and clears isReceiveComplete, saveEntities sets that field
 * after the final batch, and doOnFinishReceive sweeps only when it is set.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerDivisionDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.toPartyLevel
import ir.jalderia.distributionrestaurantlibrary.sync.customer.di.CustomerProvider
import ir.jalderia.tncFramework.R
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Partylevel
import ir.jalderia.tncFramework.dataprovider.PartylevelDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CustomerDivisionSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: CustomerApi = CustomerProvider.customerApi
) : Sync<CustomerDivisionDto, Partylevel>(callbackBuilder, dispatcher) {

    /**
     * Set only when the final batch is saved, so an interrupted receive never reaches the delete.
     */
    @Volatile
    private var isReceiveComplete = false

    override val mapper: Mapper<CustomerDivisionDto, Partylevel>
        get() = Mapper { it.toPartyLevel() }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<CustomerDivisionDto> {
        return api.getCustomerDivisions(page, itemsPerPage)
    }

    /**
     * Each batch is upserted in one transaction; the flag flips only on the batch marked final.
     */
    override suspend fun saveEntities(entityList: List<Partylevel>, isFinalBatch: Boolean) {
        DB.partylevelDao.insertOrReplaceInTx(entityList)
        if (isFinalBatch) isReceiveComplete = true
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        isReceiveComplete = false
        // The reset must come before any batch is saved, so leftovers from earlier syncs can be
        // told apart from rows this run writes.
        BaseDB.db.execSQL("UPDATE PartyLevel SET IsRecived = 0 WHERE CompanyId = " + GlobalClass.MyUserDef.companyId)
        updateProgressText(UiText.StringResource(R.string.btnPartyLevelData_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        // The parent finish runs before the sweep, so anything it triggers still sees the rows
        // about to be deleted.
        super.doOnFinishReceive(userEndCommand)
        // Without a completed receive, the reset rows are kept rather than wiped.
        if (!isReceiveComplete) return
        // Deletes the company's levels that were not received again in this sync
        DB.partylevelDao.queryBuilder()
            .where(
                PartylevelDao.Properties.Isrecived.eq(0),
                PartylevelDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    override fun snackBarInfoTitle(): UiText {
        return UiText.StringResource(R.string.lbPartyLevel_cap)
    }
}
