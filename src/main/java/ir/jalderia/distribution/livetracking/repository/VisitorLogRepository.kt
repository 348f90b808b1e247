package ir.jalderia.distribution.livetracking.repository

import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabel

/**
 * Keeps the survey of a recorded visit with its log; the Boolean of the answer tells whether the
 * log also reached the server.
 */
interface VisitorLogRepository {
    suspend fun addSurveyResultToLog(
        labels: List<SurveyLabel>,
        desc: String,
        logLocation: LogLocation
    ): DataState<Pair<LogLocation, Boolean>>
}
