/*
 * Exchanges visitor GPS enter/exit logs between the server and the local LogLocation table by
 * overriding the receive, save and send hooks of the Sync base class. Receiving pages through the
 * GPS API with filters read from config.queryParamsMap. saveEntities then either stores open enter
 * logs locally and moves the table's autoincrement sequence, or collects the results in memory for
 * a report callback. Sending uses the unexported local logs loaded by setupLogsToSend: new
 * customers go first, then the logs are posted, and afterwards the sent rows are deleted or marked
 * exported.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.gps.data

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocationDao
import ir.jalderia.distributionrestaurantlibrary.dtos.GpsReportParams
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.gps.di.GpsProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.math.max

class VisitorLogSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: GpsApi = GpsProvider.api
) : Sync<VisitorLogDto, LogLocation>(callbackBuilder, dispatcher) {

    /**
     * Keys into config.queryParamsMap. setParamsForLostEnters and fromGpsReportParamsToParamMap
     * write them, and startReceive and saveEntities read them.
     */
    companion object {
        const val PARAM_KEY_USER_CODE = "user-code"
        const val PARAM_KEY_VISITOR_CODE = "visitor-code"
        const val PARAM_KEY_DATE_FROM = "date-from"
        const val PARAM_KEY_DATE_UNTIL = "date-until"
        const val PARAM_KEY_SHOW_LAST_ENTERS = "show-last-enters"
    }

    override val mapper = object : Mapper<VisitorLogDto, LogLocation> {

        override fun mapFromDto(entity: VisitorLogDto): LogLocation {
            return entity.toLogLocation()
        }

        override fun mapToDto(domainModel: LogLocation): VisitorLogDto {
            return domainModel.toVisitorLogDto()
        }

    }

    /**
     * Holds received logs when saveEntities is in report mode. queryWithFinalResult clears it
     * before each query.
     */
    internal val logsFromServer = mutableListOf<LogLocation>()

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        updateProgressText(UiText.StringResource(R.string.capGetVisitorReportFromServer))
    }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?) =
        api.getVisitorLogs(
            page = page,
            itemsPerPage = itemsPerPage,
            visitorCode = config.queryParamsMap[PARAM_KEY_VISITOR_CODE],
            dateFrom = config.queryParamsMap[PARAM_KEY_DATE_FROM],
            dateUntil = config.queryParamsMap[PARAM_KEY_DATE_UNTIL],
            showLastEnters = config.queryParamsMap[PARAM_KEY_SHOW_LAST_ENTERS]
        )

    override suspend fun saveEntities(
        entityList: List<LogLocation>,
        isFinalBatch: Boolean
    ) {
        // Without GPS nothing is stored or collected, so a report query ends with an empty list.
        if(!Settings.isGpsAvailable()) return
        // Rows are written to the database only when the show-last-enters flag is exactly "1". Any
        // other value, including "", goes to the report branch.
        if(Settings.doGpsVisitorStuff() && config.queryParamsMap[PARAM_KEY_SHOW_LAST_ENTERS] == "1")
        {
            // -1 means no server id was seen. Otherwise this tracks the highest id across the
            // whole batch, including rows that are filtered out below.
            var maxId: Long = -1
            //update or insert
            val items = mutableListOf<LogLocation>()
            // Only logs that belong to the current company, have no out time and are not already
            // stored locally are kept. They are flagged exported so that setupLogsToSend never
            // posts them back.
            entityList.forEach { item ->
                if(item.id != null)
                    maxId = max(maxId, item.id!!)
                //get data if is IN
                if(
                    item.companyid.toLong() == GlobalClass.MyUserDef.companyId &&
                    item.outDateTime == null &&
                    DB.logLocationDao.getExistingEnterLog(item) == null
                ) {
                    //insert otherwise
                    item.isExported = true
                    items.add(item)
                }
            }

            DB.logLocationDao.insertOrReplaceInTx(items)

            if(maxId > -1)
            {
                // Replaces the LOG_LOCATION row in sqlite_sequence so that later autoincrement ids
                // continue past the server's ids. For example, maxId 57 stores seq 57, and maxId 0
                // stores 1. endTransaction in finally rolls back the delete if the insert throws.
                try {
                    // the sequence value is never set below 1
                    val seq = if (maxId == 0L) 1L else maxId
                    DB.db.beginTransaction()
                    DB.db.execSQL("DELETE FROM sqlite_sequence WHERE name='LOG_LOCATION'")
                    DB.db.execSQL("INSERT INTO sqlite_sequence(name, seq) VALUES('LOG_LOCATION', ${seq} )")
                    DB.db.setTransactionSuccessful()
                }
                finally {
                    DB.db.endTransaction()
                }
            }
        }else
        {
            // Report mode: batches accumulate across pages until receiveAll completes.
            logsFromServer.addAll(entityList)
        }

    }

    /**
     * Replaces the whole config, so any earlier dates, visitor code and other settings are
     * dropped.
     */
    fun setParamsForLostEnters() {
        val params = mapOf<String, String>(PARAM_KEY_SHOW_LAST_ENTERS to "1")
        config(SyncConfig(queryParamsMap = params))
    }

    /**
     * The callback receives the shared mutable field itself, so a later call clears the same list.
     */
    suspend fun queryWithFinalResult(params: GpsReportParams, onResult:(List<LogLocation>) ->Unit) {
        logsFromServer.clear()
        fromGpsReportParamsToParamMap(params)
        receiveAll {
            onResult(logsFromServer)
        }
    }

    /**
     * Keeps every other config field through copy and rebuilds only the query map. In lost-enters
     * mode the visitor filter is always the user's own party code. Otherwise a blank visitorCode
     * is left out entirely.
     */
    private fun fromGpsReportParamsToParamMap(params: GpsReportParams) {

        val oldConfig = config
        val queryMap: MutableMap<String, String> = mutableMapOf()

        if(params.showLastEnters) {
            val userPartyCode: String = Settings.getUserPartyCode()
            queryMap[PARAM_KEY_VISITOR_CODE] = userPartyCode
        } else {
            if(params.visitorCode.isNotBlank()) {
                queryMap[PARAM_KEY_VISITOR_CODE] =  params.visitorCode
            }
        }
        queryMap[PARAM_KEY_DATE_FROM] = params.stringDateFrom
        queryMap[PARAM_KEY_DATE_UNTIL] = params.stringDateUntil
        // "" sends saveEntities into report mode.
        queryMap[PARAM_KEY_SHOW_LAST_ENTERS] = if(params.showLastEnters) "1" else ""
        config(oldConfig.copy(queryParamsMap = queryMap.toMap()))
    }


    /**
     * New customers referenced by these logs are queued and sent before startSend posts the logs.
     * The customer send result is what this returns.
     */
    override suspend fun doBeforeSend(domains: List<LogLocation>) : BaseDto<GenericResponse>? {
        super.doBeforeSend(domains)

        domains.forEach {
            val customer: Party? = it.customer
            if(customer != null && customer.isNew) {
                addToNotYetSentParties(customer)
            }
        }
        val dto = sender.sendNotExportedCustomers()
        updateProgressText(UiText.StringResource(R.string.capGetVisitorReportToServer))
        return dto
    }

    override suspend fun startSend(dtoList: List<VisitorLogDto>) =
        api.postVisitorLogs(dtoList)

    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)
        afterSendCheck(sentDomainIds)
    }

    /**
     * Returns false when no row has isExported false, and initSender is then not called.
     */
    fun setupLogsToSend(): Boolean {

        val unsentLogs = DB.logLocationDao.queryBuilder()
            .where(LogLocationDao.Properties.IsExported.eq(false))
        .build().list()

        return if(unsentLogs.isNotEmpty()) {
            initSender(unsentLogs)
            true
        } else false
    }

    /**
     * Closed logs, meaning those with an out time, are deleted. Open unexported logs are kept and
     * marked exported. Open logs that were already exported are deleted. Ids with no matching
     * local row are ignored.
     */
    private fun afterSendCheck(sentItems: List<Long>) {
        if(sentItems.isEmpty())
            return

        DB.logLocationDao.queryBuilder().where(LogLocationDao.Properties.Id.`in`(sentItems)).build().list().forEach {
            val isOpenAndNotExported = it.outDateTime == null && it.isExported == false
            if(it.outDateTime != null) {
                DB.logLocationDao.delete(it)
            } else if (isOpenAndNotExported) {
                it.isExported = true
                DB.logLocationDao.update(it)
            } else {
                DB.logLocationDao.delete(it)
            }
        }

    }

}
