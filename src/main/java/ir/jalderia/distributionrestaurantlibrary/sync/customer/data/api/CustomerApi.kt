/*
 * Declares the Retrofit suspend endpoints for customer sync, all under android/customer. Paged
 * reads take page and itemsPerPage, and because Retrofit leaves null query values out of the URL,
 * a null lets the server choose. Every call except getPictureData returns a BaseDto wrapper.
 * Pictures take two steps: getPicturesInfo lists FileInfoDto entries, then getPictureData fetches
 * one file's bytes by id.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerCheckDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerDivisionDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerGroupDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.MidManDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.MoienReportDto
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.FileInfoDto

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerApi {
    /**
     * Optional code and name narrow the customer list; at their null defaults they are not sent.
     */
    @GET("android/customer")
    suspend fun getCustomers(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("code") code: String? = null,
        @Query("name") name: String? = null
    ): BaseDto<CustomerDto>

    /**
     * Every filter is a nullable String that defaults to null, so callers set only the ones they
     * need and format values such as isSettled and the due dates themselves.
     */
    @GET("android/customer/check")
    suspend fun getCustomerChecks(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("isSettled") isSettled: String? = null,
        @Query("dueDateFrom") dueDateFrom: String? = null,
        @Query("dueDateTo") dueDateTo: String? = null,
        @Query("customer-ids") customerIds: String? = null
    ): BaseDto<CustomerCheckDto>

    @GET("android/customer/division")
    suspend fun getCustomerDivisions(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<CustomerDivisionDto>

    @GET("android/customer/group")
    suspend fun getCustomerGroups(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<CustomerGroupDto>

    /**
     * Sends the whole customer list as one request body and gets a GenericResponse back, not
     * customer records.
     */
    @POST("android/customer")
    suspend fun postCustomers(
        @Body customerList: List<CustomerDto>,
    ): BaseDto<GenericResponse>

    @GET("android/customer/midMan")
    suspend fun getMiddleMen(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<MidManDto>

    /**
     * These four parameters have no defaults, so each caller must name them all; a null still
     * drops that parameter.
     */
    @GET("android/customer/moienReport")
    suspend fun getMoienReport(
        @Query("customer-code") customerCode: String?,
        @Query("from-date") fromDate: String?,
        @Query("to-date") toDate: String?,
        @Query("with-details") withDetails: String?
    ): BaseDto<MoienReportDto>

    @GET("android/customer/pic-info")
    suspend fun getPicturesInfo(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<FileInfoDto>

    /**
     * Returns the raw body, not a BaseDto, so the caller reads the bytes and must close the body.
     */
    @GET("android/customer/pic-data/{picId}")
    suspend fun getPictureData(
        @Path("picId") picId: String,
    ): ResponseBody

    @Multipart
    @POST("android/customer/pic-info/upload")
    suspend fun postPictureData(
        @Part file: List<MultipartBody.Part>
    ): BaseDto<GenericResponse>

}
