/*
 * Declares Retrofit calls that read and post visitor coordinates on one shared path, told apart
 * only by GET and POST.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VisitorCoordinateApi {
    /**
     * Paged read; the filters default to null and Retrofit omits null query values, so an
     * unfiltered call sends only the paging.
     */
    @GET("android/visitor-log/visitor-coordinate")
    suspend fun getVisitorCoordinates(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("user-code") visitorCode: String? = null,
        @Query("date-from") dateFrom: String? = null,
        @Query("date-until") dateUntil: String? = null
    ): BaseDto<VisitorCoordinateDto>

    /**
     * Uploads the whole list as the request body.
     */
    @POST("android/visitor-log/visitor-coordinate")
    suspend fun sendVisitorCoordinates(
        @Body logs: List<VisitorCoordinateDto>
    ): BaseDto<GenericResponse>
}
