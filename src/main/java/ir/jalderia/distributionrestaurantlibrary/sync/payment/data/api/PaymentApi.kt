/*
 * Declares the Retrofit endpoints for syncing payment data. Settlements are both fetched and
 * posted on one path, while banks, headings and cost-income titles are only fetched. Each call is
 * a suspend function and must run in a coroutine.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data.api

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.BankDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.CostIncomeDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.HeadingDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.domain.SettlementDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentApi {
    /**
     * Retrofit drops any null query value, so unused filters are simply left out. page and
     * itemsPerPage have no defaults and must be passed, even as null.
     */
    @GET("android/settlement")
    suspend fun getSettlements(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("customer-ids") customerIds: String? = null,
        @Query("headings") headings: String? = null,
        @Query("date-from") dateFrom: String? = null,
        @Query("date-until") dateUntil: String? = null,
        @Query("type") type: String? = null,
        @Query("isCostIncomeQuery") isCostIncomeQuery: String? = null,
    ): BaseDto<SettlementDto>

    /**
     * Same path as getSettlements; only the HTTP method differs, and the list is sent as the body.
     */
    @POST("android/settlement")
    suspend fun postSettlements(@Body settlements: List<SettlementDto>): BaseDto<GenericResponse>

    @GET("android/bank")
    suspend fun getBanks(): BaseDto<BankDto>

    @GET("android/heading")
    suspend fun getHeadings(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
    ): BaseDto<HeadingDto>

    @GET("android/heading/cost-income")
    suspend fun getCostIncomeTitles(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
    ): BaseDto<CostIncomeDto>
}
