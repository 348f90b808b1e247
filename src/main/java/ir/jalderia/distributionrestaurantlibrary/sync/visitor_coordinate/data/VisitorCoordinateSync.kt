/*
 * Fetches one visitor's coordinate records for a single day from the API, and uploads locally
 * stored coordinates to the server. Receiving uses the inherited Sync flow. doBeforeReceive starts
 * a fresh buffer, startReceive requests each page with the query params set by setQueryParams, and
 * saveEntities adds every batch to that buffer. Sending begins in sendOfflineData, which passes
 * all stored rows to initSender. doOnFinishSend then deletes the local rows whose ids were
 * reported as sent.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinate
import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinateDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.di.VisitorCoordinateProvider

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VisitorCoordinateSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: VisitorCoordinateApi = VisitorCoordinateProvider.api
) : Sync<VisitorCoordinateDto, VisitorCoordinate>(callbackBuilder, dispatcher) {

    override val mapper: Mapper<VisitorCoordinateDto, VisitorCoordinate> =
        object : Mapper<VisitorCoordinateDto, VisitorCoordinate> {
            override fun mapFromDto(entity: VisitorCoordinateDto): VisitorCoordinate {
                return entity.toVisitorCoordinate()
            }

            override fun mapToDto(domainModel: VisitorCoordinate): VisitorCoordinateDto {
                return domainModel.toVisitorCoordinateDto()
            }
        }
    /**
     * Holds every page of one receive run. It is replaced by a new list rather than cleared, so a
     * list already handed to onResult is not changed by a later run.
     */
    private var visitorCoordinateList = mutableListOf<VisitorCoordinate>()
    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        visitorCoordinateList = mutableListOf()
    }

    /**
     * These keys must match the ones written by setQueryParams. If a key is absent, the map lookup
     * passes null for that parameter.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?) =
        api.getVisitorCoordinates(
            page = page,
            itemsPerPage = itemsPerPage,
            visitorCode = config.queryParamsMap["user-code"],
            dateFrom = config.queryParamsMap["date-from"],
            dateUntil = config.queryParamsMap["date-until"]
        )

    /**
     * Batches are only collected here, nothing is persisted. isFinalBatch is not used, and empty
     * batches are skipped.
     */
    override suspend fun saveEntities(entityList: List<VisitorCoordinate>, isFinalBatch: Boolean) {
        if (entityList.isNotEmpty()) {
            visitorCoordinateList.addAll(entityList)
        }
    }

    /**
     * The query params must be set before receiveAll runs, because startReceive reads them from
     * config for each page.
     */
    suspend fun queryWithFinalResult(visitorCode: String,date: Date, onResult: (List<VisitorCoordinate>) -> Unit) {
        setQueryParams(visitorCode, date)
        this.receiveAll {
            onResult(this.visitorCoordinateList)
        }
    }

    private fun setQueryParams(userCode: String, date: Date) {
        // date-from and date-until get the same formatted day, so the request covers only that one
        // date.
        this.config(this.config.copy(queryParamsMap = mapOf("user-code" to userCode, "date-from" to date.toShortGregDateString(), "date-until" to date.toShortGregDateString())))
    }

    override suspend fun doBeforeSend(domains: List<VisitorCoordinate>): BaseDto<GenericResponse>? {
        super.doBeforeSend(domains)
        updateProgressText(UiText.StringResource(R.string.capGetVisitorCoordinateToServer))
        return null
    }

    override suspend fun startSend(dtoList: List<VisitorCoordinateDto>) =
        api.sendVisitorCoordinates(dtoList)

    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)
        afterSendCheck(sentDomainIds)
    }

    private fun afterSendCheck(sentItems: List<Long>) {
        // Returns early when nothing was sent, which avoids running an IN query with an empty
        // list.
        if (sentItems.isEmpty())
            return
        DB.visitorCoordinateDao.queryBuilder()
            .where(VisitorCoordinateDao.Properties.Id.`in`(sentItems))
            .build().list().forEach {
                DB.visitorCoordinateDao.delete(it)
            }
    }

    fun sendOfflineData(): Boolean {
        // Every row in the table is treated as unsent, because rows are deleted after a successful
        // send.
        val unsentList = DB.visitorCoordinateDao.queryBuilder().build().list()
        if (unsentList.isNotEmpty()) {
            super.initSender(unsentList)
            return true
        }
        return false
    }
}
