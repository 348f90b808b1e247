/*
 * Downloads the restaurant's tables page by page through TablesApi, maps each TablesDto to an
 * InvoiceResTable and stores it together with its reserve rows, then deletes the current company's
 * tables and reserves still flagged as not received. The base Sync class drives the steps in
 * order: doBeforeReceive clears the received flags, saveEntities writes each batch, and
 * doOnFinishReceive prunes before the base class finishes. Sending does not upload rows; it
 * reports one table's presence status.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.res_table

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceResTable
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceResTableDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ResReserveTableDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.TablesApi
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response.TablesDto
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response.toTableDto
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.di.TablesProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ResTableSync(
    callbackBuilder: Sync.CallbackBuilder?,
    private val api: TablesApi = TablesProvider.tablesApi,

    ) : Sync<TablesDto, InvoiceResTable>(callbackBuilder) {


    /**
     * Converts in both directions: server rows become stored InvoiceResTable entities for saving,
     * and stored entities become TablesDto again for sending.
     */
    override val mapper: Mapper<TablesDto, InvoiceResTable> =
        object : Mapper<TablesDto, InvoiceResTable> {

            override fun mapFromDto(entity: TablesDto): InvoiceResTable {
                return entity.toInvoiceResTable()
            }

            override fun mapToDto(domainModel: InvoiceResTable) = domainModel.toTableDto()

        }


    /**
     * Fetches one page, passing the paging values the base class supplies straight through to the
     * request.
     */
    override suspend fun startReceive(
        page: Int?,
        itemsPerPage: Int?
    ) = api.getTables(

        page = page,
        itemsPerPage = itemsPerPage
    )

    /**
     * The whole batch of tables is written in one call, then the reserves of each table go in a
     * separate transaction per table, so one table's reserves are committed or rolled back on
     * their own.
     */
    override suspend fun saveEntities(entityList: List<InvoiceResTable>, isFinalBatch: Boolean) {
        DB.invoiceResTableDao.insertOrReplaceInTx(entityList)

        entityList.forEach { invoiceResTable ->
            DB.db.beginTransaction()
            try {
                // Only a non-empty reserve list marks the transaction as successful
                invoiceResTable.reserveList?.takeIf { it.isNotEmpty() }?.let {
                    DB.resReserveTableDao.insertOrReplaceInTx(it)
                    DB.db.setTransactionSuccessful()
                }
            } finally {
                DB.db.endTransaction()
            }

        }
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()

        // Marks every reserve and table row of the current company as not received; for company id
        // 5, all rows with CompanyID 5 get IsRecived = 0, and rows still at 0 after the download
        // are deleted by removeIrrelevancies.
        DB.db.execSQL("UPDATE RES_RESERVE_TABLE SET IsRecived = 0 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId}")
        DB.db.execSQL("UPDATE INVOICE_RES_TABLE SET IsRecived = 0 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId}")
        updateProgressText(UiText.StringResource(R.string.resTableSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        // Pruning runs before the base class finishing step, so stale rows are already gone when
        // the receive completes.
        removeIrrelevancies()

        super.doOnFinishReceive(userEndCommand)
    }

    private fun removeIrrelevancies() {
        // A cancelled sync may not have re-received every row, so the early return keeps the
        // existing rows instead of deleting them by the flag.
        if (isCanceled) return
        // Deletes only the current company's rows, using a delete query that does not detach
        // cached entities.
        DB.invoiceResTableDao.queryBuilder()
            .where(
                InvoiceResTableDao.Properties.Isrecived.eq(0),
                InvoiceResTableDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()

        DB.resReserveTableDao.queryBuilder()
            .where(
                ResReserveTableDao.Properties.Isrecived.eq(0),
                ResReserveTableDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Reports presence for one table: only the first DTO's isPresent is sent and the table id
     * comes from config.queryParamsMap["tableId"], so an empty list or a missing key throws.
     */
    override suspend fun startSend(dtoList: List<TablesDto>) =
        api.sendAttentionStatus(
            isPresent = dtoList[0].isPresent,
            tableCode = config.queryParamsMap["tableId"]!!
        )


    override fun snackBarInfoTitle(): UiText = UiText.StringResource(R.string.lbRestable_cap)

}
