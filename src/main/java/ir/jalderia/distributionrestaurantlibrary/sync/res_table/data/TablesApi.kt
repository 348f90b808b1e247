/*
 * Retrofit endpoints for restaurant tables, resolved against the base URL of the Retrofit instance
 * that creates them: a paged table download, the vacant tables for a time window, reserving a
 * table without food, and reporting a table's presence.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.res_table.data

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response.TablesDto
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response.VacantTableDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TablesApi {

    /**
     * Retrofit leaves a null page or itemsPerPage out of the query string.
     */
    @GET("android/resTable")
    suspend fun getTables(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
    ): BaseDto<TablesDto>

    @GET("android/resTable/vacant")
    suspend fun getVacantTables(
        @Query("enterTime") enterTime: String,
        @Query("exitTime") exitTime: String,
    ): BaseDto<VacantTableDto>

    /**
     * The converter of the creating Retrofit instance serializes the request into the body; the
     * reply carries no data payload.
     */
    @POST("android/resTable/reserveTable")
    suspend fun reserveTableWithoutFood(
        @Body reserveRequest: ReserveRequestDto,
    ) : BaseDto<Unit>

    /**
     * Presence is reported with a GET whose query carries the flag and the table id;
     * ResTableSync.startSend is the caller.
     */
    @GET("android/resTable/presence")
    suspend fun sendAttentionStatus(
        @Query("isPresent") isPresent: Boolean,
        @Query("id") tableCode: String,
    ) : BaseDto<GenericResponse>
}
