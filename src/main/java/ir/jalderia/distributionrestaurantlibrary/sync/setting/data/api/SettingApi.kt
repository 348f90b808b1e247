/*
 * Declares three GET endpoints under android/settings, each wrapping its payload in BaseDto, and
 * the suspend functions let coroutine callers await the responses.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.setting.data.api

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response.CompanyBackupDto
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response.FactConfigDto
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response.SettingDto

import retrofit2.http.GET
import retrofit2.http.Query

interface SettingApi {


    /**
     * Both paging values are nullable, and Retrofit leaves a query parameter out of the URL when
     * its value is null.
     */
    @GET("android/settings")
    suspend fun getSettings(@Query("page") page: Int?, @Query("itemsPerPage") itemsPerPage: Int?): BaseDto<SettingDto>


    @GET("android/settings/factConfig")
    suspend fun getFactConfig(): BaseDto<FactConfigDto>


    /**
     * The payload type is nullable, so a response may carry no backup record.
     */
    @GET("android/settings/backupId")
    suspend fun getBackupId(): BaseDto<CompanyBackupDto?>
}
