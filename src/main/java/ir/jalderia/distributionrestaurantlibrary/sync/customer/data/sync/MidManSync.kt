/*
 * Pulls middleman records for the current company from the customer API and, after a send, marks
 * the sent rows as exported. Before a receive, every middleman row of the company is reset to
 * IsRecived = 0. The received pages are then upserted. Once a receive finishes without being
 * canceled, rows still at 0 that were already exported are deleted. The receive hooks therefore
 * depend on running in that order.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.MidManDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.toMiddleMan
import ir.jalderia.distributionrestaurantlibrary.sync.customer.di.CustomerProvider
import ir.jalderia.tncFramework.R
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Middleman
import ir.jalderia.tncFramework.dataprovider.MiddlemanDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MidManSync(
    callbackBuilder: CallbackBuilder? = null, dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: CustomerApi = CustomerProvider.customerApi
) :
    Sync<MidManDto, Middleman>(callbackBuilder, dispatcher = dispatcher) {
    override val mapper: Mapper<MidManDto, Middleman>
        get() = Mapper<MidManDto, Middleman> { it.toMiddleMan() }

    /**
     * Forwards the paging arguments unchanged, so null values reach the API as null.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<MidManDto> {
        return api.getMiddleMen(page, itemsPerPage)
    }

    override suspend fun saveEntities(entityList: List<Middleman>, isFinalBatch: Boolean) {
        // Insert-or-replace in one transaction, so a record received again overwrites its row
        // rather than adding a second one.
        DB.middlemanDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // trimMargin strips the '|' margin, leaving UPDATE and WHERE on two lines; with companyId
        // 5 only rows with CompanyId = 5 are reset.
        BaseDB.db.execSQL("UPDATE MIDDLEMAN SET IsRecived = 0 \n" +
                "            | WHERE CompanyId = ${GlobalClass.MyUserDef.companyId}".trimMargin())

        updateProgressText(UiText.StringResource(R.string.btnMiddleManData_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // A canceled receive may have stopped before some pages, so rows still at 0 could be live
        // data; returning here keeps them.
        if (this.isCanceled) return
        // Deletes only rows that stayed unreceived, were already exported and belong to the
        // current company; unexported local rows survive.
        BaseDB.middlemanDao.queryBuilder().where(
            MiddlemanDao.Properties.Isrecived.eq(0),
            MiddlemanDao.Properties.Isexported.eq(1),
            MiddlemanDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
        ).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    override suspend fun doOnFinishSend(
        userEndCommand: (suspend () -> Unit)?,
        sentDomainIds: List<Long>
    ) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)
        // Reloads the sent rows by id and flags them exported in one transaction; ids with no
        // matching row are simply absent from the list.
        val entities = DB.middlemanDao.queryBuilder()
            .where(MiddlemanDao.Properties.Id.`in`(sentDomainIds)).list()
        entities.forEach {
            it.isexported = true
        }

        BaseDB.middlemanDao.updateInTx(entities)
    }

    override fun snackBarInfoTitle(): UiText {
        return UiText.StringResource(R.string.lbMiddleMan_cap)
    }
}
