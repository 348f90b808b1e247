/*
 * Retrofit interface with two suspend endpoints. The first POSTs a JSON login request and returns
 * a LoginResponse. The second GETs the company list wrapped in a BaseDto. Both send fixed
 * Content-Type and Authorization headers set by annotations.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.data

import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.request.LoginRequest
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.CompanyDto
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.LoginResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApi {

    @Headers("Content-Type: application/json", "Authorization: 1")
    @POST("Login")
    suspend fun login(
        @Body request: LoginRequest
    ): LoginResponse

    /**
     * CompanySync calls this endpoint to fetch all companies in one request, with no paging.
     */
    @Headers("Content-Type: application/json", "Authorization: 1")
    @GET("android/companies")
    suspend fun getCompanyData(): BaseDto<CompanyDto>

}
