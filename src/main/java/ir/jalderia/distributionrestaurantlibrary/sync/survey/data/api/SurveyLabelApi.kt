/*
 * Declares the Retrofit call that fetches survey labels page by page; a null page or itemsPerPage
 * drops that query parameter, because Retrofit omits null query values.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.survey.data.api

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.response.SurveyLabelDto
import retrofit2.http.GET
import retrofit2.http.Query

interface SurveyLabelApi {
    @GET("android/visitor-log/labels")
    suspend fun getLabels(
        @Query("page") page: Int?, @Query(
            "itemsPerPage"
        ) itemsPerPage: Int?
    ): BaseDto<SurveyLabelDto>
}
