/*
 * Stores a survey result on a location log and, when the transfer setting is 0, tries to sync it
 * to the server at once. The log is marked not exported and saved before any sending, so it stays
 * stored for a later sync if sending fails or is skipped. The returned pair carries the log and
 * whether the immediate send reported success.
 */
package ir.jalderia.distribution.livetracking.report.repositoryImp

import ir.jalderia.distribution.livetracking.repository.VisitorLogRepository
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.VisitorLogSync
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlin.Pair

class VisitorLogRepositoryImp : VisitorLogRepository {
    override suspend fun addSurveyResultToLog(
        labels: List<SurveyLabel>,
        desc: String,
        logLocation: LogLocation
    ): DataState<Pair<LogLocation, Boolean>> {
        // Label ids become a comma-separated string: ids 3 and 7 give "3,7", and an empty list
        // gives an empty string.
        logLocation.labels = labels.joinToString(",") {
            it.id.toString()
        }
        logLocation.comment = desc
        logLocation.isExported = false

        DB.logLocationDao.insertOrReplaceInTx(logLocation)

        var result: DataState<Pair<LogLocation, Boolean>>? = null

        val send = GlobalClass.softwareSettings.transferType
        // Any transferType other than 0, including null, skips sending and reports false.
        if (send != null && send == 0) {
            sendToServer {
                result = if (it) {
                    DataState.Success(Pair(logLocation, true))
                } else {
                    DataState.Success(Pair(logLocation, false))
                }
            }
        } else {
            result = DataState.Success(Pair(logLocation, false))
        }

        // result is set only inside the onFinish callback; if that callback has not run by the
        // time sendToServer returns, the method reports false.
        return result ?: DataState.Success(Pair(logLocation, false))
    }

    private suspend fun sendToServer(endCommand: (Boolean) -> Unit) {
        VisitorLogSync(
            Sync.CallbackBuilder(
                onFinish = { endCommand(it) }
            )
        ).apply {
            // Logs are prepared before send is called, and onFinish passes the send outcome on to
            // endCommand.
            setupLogsToSend()
            send()
        }

    }
}
