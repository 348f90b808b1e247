/*
 * Declares suspend Retrofit calls under android/invoice: a filtered, paged fetch, a batch upload,
 * a delete and a batch discount calculation. Each call wraps its payload in BaseDto. The relative
 * paths resolve against the base URL of the Retrofit instance that creates this interface.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.DiscountCommissionHolder
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.InvoiceDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InvoiceApi {
    /**
     * Retrofit leaves out any query parameter whose value is null, so callers pass only the
     * filters they need. Every filter is typed as a string, so the caller must format flags, dates
     * and id lists.
     */
    @GET("android/invoice")
    suspend fun getInvoices(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("date-from") dateFrom: String? = null,
        @Query("date-to") dateTo: String? = null,
        @Query("include-buy") includeBuy: String? = null,
        @Query("include-sale") includeSale: String? = null,
        @Query("include-ret-sale") includeRetSale: String? = null,
        @Query("include-waste") includeWaste: String? = null,
        @Query("settle-date-from") settleDateFrom: String? = null,
        @Query("settle-date-to") settleDateTo: String? = null,
        @Query("customer-ids") customerIds: String? = null,
        @Query("settle-type") settleType: String? = null,
        @Query("product-codes") productCodes: String? = null,
        @Query("user-code") userCode: String? = null,
        @Query("only-finals") onlyFinals: String? = null,
        @Query("number-from") numberFrom: String? = null,
        @Query("number-to") numberTo: String? = null
    ): BaseDto<InvoiceDto>

    /**
     * The whole list goes in one JSON body, and the reply carries a GenericResponse.
     */
    @POST("android/invoice")
    suspend fun postInvoice(@Body invoiceList: List<InvoiceDto>): BaseDto<GenericResponse>

    /**
     * Both values go in the query string, and a null one is left out of the request.
     */
    @DELETE("android/invoice")
    suspend fun deleteInvoice(
        @Query("server-id") serverId: String?,
        @Query("type-int") typeInt: String?
    ): BaseDto<GenericResponse>

    /**
     * Takes the same list shape as postInvoice and returns the computed commission and discount in
     * a DiscountCommissionHolder.
     */
    @POST("android/invoice/calc-discount")
    suspend fun calculateDiscount(@Body invoiceList: List<InvoiceDto>): BaseDto<DiscountCommissionHolder>
}
