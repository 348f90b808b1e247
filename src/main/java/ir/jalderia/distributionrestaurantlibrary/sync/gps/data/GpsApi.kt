/*
 * Retrofit interface for the visitor-log endpoints. Two suspending GETs read the customers that
 * have invoices and a paged list of visitor logs, and one POST uploads logs. Each call returns a
 * BaseDto wrapper, so it must be called from a coroutine.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.gps.data

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GpsApi {
    /**
     * Customer ids go in one query string, and null date bounds are left out of the request.
     */
    @GET("android/visitor-log/customers-have-invoice")
    suspend fun getPartiesHasOrderInvoice(
            @Query("date-from") dueDateFrom: String? = null,
            @Query("date-until") dueDateTo: String? = null,
            @Query("customer-ids") customerIds: String,
    ): BaseDto<GenericResponse>

    /**
     * A null page or itemsPerPage is left out of the query, as are the optional filters.
     */
    @GET("android/visitor-log")
    suspend fun getVisitorLogs(
            @Query("page") page: Int?,
            @Query("itemsPerPage") itemsPerPage: Int?,
            @Query("visitor-code") visitorCode: String? = null,
            @Query("date-from") dateFrom: String? = null,
            @Query("date-until") dateUntil: String? = null,
            @Query("show-last-enters") showLastEnters: String? = null
    ): BaseDto<VisitorLogDto>

    /**
     * The whole list is sent as a single request body.
     */
    @POST("android/visitor-log")
    suspend fun postVisitorLogs(@Body logs: List<VisitorLogDto>): BaseDto<GenericResponse>
}
