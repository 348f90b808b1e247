/*
 * Retrofit suspend interface for the android/order endpoint: a paged, filtered fetch, a bulk
 * upload and a delete by server id, each wrapped in BaseDto.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.OrderDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {
    /**
     * Retrofit leaves out any query whose value is null, so only the page fields and the filters
     * that are set reach the URL. The productIds argument is sent as product-codes.
     */
    @GET("android/order")
    suspend fun getOrders(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("date-from") dateFrom: String? = null,
        @Query("date-to") dateTo: String? = null,
        @Query("include-buy") includeBuy: String? = null,
        @Query("include-sale") includeSale: String? = null,
        @Query("customer-ids") customerIds: String? = null,
        @Query("product-codes") productIds: String? = null,
        @Query("settle-type") settleType: String? = null,
        @Query("delivery-date-from") deliveryDateFrom: String? = null,
        @Query("delivery-date-to") deliveryDateTo: String? = null
    ): BaseDto<OrderDto>


    /**
     * Sends the whole list in one request body.
     */
    @POST("android/order")
    suspend fun postOrders(@Body orderList: List<OrderDto>): BaseDto<GenericResponse>

    /**
     * Both server-id and type-int are required and are sent as strings.
     */
    @DELETE("android/order")
    suspend fun delete(
        @Query("server-id") serverId: String,
        @Query("type-int") typeInt: String,
    ): BaseDto<GenericResponse>

}
