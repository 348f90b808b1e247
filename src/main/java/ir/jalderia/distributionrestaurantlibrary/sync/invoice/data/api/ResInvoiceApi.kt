/*
 * Declares restaurant-side suspend Retrofit calls under android/resInvoice: invoice fetch and
 * batch create or update, requests and messages, and reservation listing and deletion. POST and
 * PUT share one path, so the HTTP method alone decides whether a batch is created or updated.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.ResInvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response.TableReservesDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ResInvoiceApi {
    /**
     * Any null filter is dropped from the query string, so calling with no arguments sends no
     * filters.
     */
    @GET("android/resInvoice")
     suspend fun getInvoice(
        @Query("tableName") tableName: String? = null,
        @Query("isTakeaway") isTakeaway: String? = null,
        @Query("cCode") cCode: String? = null
    ): BaseDto<ResInvoiceDto>

    @POST("android/resInvoice")
    suspend fun sendNewInvoice(@Body invoices: List<ResInvoiceDto>): BaseDto<GenericResponse>

    /**
     * This is a GET, so all data travels in the query string. The parameter tableIds is sent under
     * the key tableId.
     */
    @GET("android/resInvoice/request")
     suspend fun sendCustomInvoice(
        @Query("tableId") tableIds: String? = null,
        @Query("invoiceRequestId") invoiceRequestId: String? = null,
        @Query("requestState") requestState: String? = null,
        @Query("printConfigType") printConfigType: String? = null
    ): BaseDto<GenericResponse>

    @PUT("android/resInvoice")
     suspend fun sendUpdateInvoice(@Body invoices: List<ResInvoiceDto>): BaseDto<GenericResponse>

    /**
     * Form-encoded, so both fields go in the request body, and a null printConfigType is left out.
     */
    @FormUrlEncoded
    @POST("android/resInvoice/message")
    suspend fun sendMessage(
        @Field("message") message: String,
        @Field("printConfigType") printConfigType: Int? = null
    ): BaseDto<GenericResponse>

    @GET("android/resInvoice/reserve")
     suspend fun getReserveList(): BaseDto<TableReservesDto>

    /**
     * reserveId is a non-null Long, so a value is always sent.
     */
    @DELETE("android/resInvoice/reserve")
     suspend fun deleteReserve(@Query("reserveId") reserveId: Long): BaseDto<GenericResponse>
}
