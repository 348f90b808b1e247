/*
 * Declares the Retrofit endpoints the sync layer calls to pull product-related data from the
 * server. Each endpoint is a suspend GET under the android/ path. Most are paged lists that take
 * page and itemsPerPage and return a BaseDto wrapper of one DTO type. Retrofit leaves any null
 * @Query argument out of the URL, so callers may pass null for paging or for filters. Two calls
 * break the pattern: one returns a Double for a product and customer pair, and one returns raw
 * picture bytes.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.api

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.FileInfoDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.DescriptionDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.MetricDeliveryTimeDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.MetricProductDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductArtClassDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductCustomCodeDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductGroupDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductPriceDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductSerialDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductSizeDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductVarietyDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ResFoodCommentDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.UnitDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.UnitGroupDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.VarietyDto

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {
    /**
     * Takes only paging arguments; both are nullable, and a null drops that key from the request.
     */
    @GET("android/description")
    suspend fun getDescriptions(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<DescriptionDto>

    /**
     * A null productCode is left out of the query, so the whole list is asked for.
     */
    @GET("android/product/metric")
    suspend fun getMetricProducts(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("productCode") productCode: String?
    ): BaseDto<MetricProductDto>

    /**
     * Returns rows that MetricDeliveryTimeDto maps into MetricDeliveryDay entities, one per
     * product code and delivery-time id.
     */
    @GET("android/product/deliveryTime")
    suspend fun getMetricDeliveryTimes(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<MetricDeliveryTimeDto>

    /**
     * The productCode default of null lets callers ask for art classes with no filter, because the
     * key is then left out of the URL.
     */
    @GET("android/artClass")
    suspend fun getProductArtClass(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("productCode") productCode: String? = null
    ): BaseDto<ProductArtClassDto>

    @GET("android/product/customCode")
    suspend fun getProductCustomCodes(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<ProductCustomCodeDto>

    @GET("android/group")
    suspend fun getProductGroups(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<ProductGroupDto>

    /**
     * Filters by a key named id rather than productCode; its default of null leaves it out.
     */
    @GET("android/product/prices")
    suspend fun getProductPrices(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("id") id: String? = null
    ): BaseDto<ProductPriceDto>

    @GET("android/serial")
    suspend fun getProductSerial(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("productCode") productCode: String? = null
    ): BaseDto<ProductSerialDto>

    @GET("android/size")
    suspend fun getProductSizes(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("productCode") productCode: String? = null
    ): BaseDto<ProductSizeDto>

    /**
     * The Kotlin name pVarietyServerIds is sent under the hyphenated key product-variety-id as a
     * single string.
     */
    @GET("android/product/variety")
    suspend fun getProductVarieties(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("product-variety-id") pVarietyServerIds: String? = null
    ): BaseDto<ProductVarietyDto>

    /**
     * Both filters default to null, so either, both or neither can be sent alongside the paging
     * values.
     */
    @GET("android/product")
    suspend fun getProducts(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?,
        @Query("productCode") productCode: String? = null,
        @Query("productGroupCode") productGroupCode: String? = null
    ): BaseDto<ProductDto>

    @GET("android/resFoodComment")
    suspend fun getResFoodComments(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<ResFoodCommentDto>

    @GET("android/unitGroup")
    suspend fun getUnitGroups(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<UnitGroupDto>

    @GET("android/unit")
    suspend fun getUnits(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<UnitDto>

    @GET("android/variety")
    suspend fun getVarieties(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<VarietyDto>

    /**
     * This call is not paged: both arguments are non-null and always sent. The body wraps a Double
     * rather than a DTO type.
     */
    @GET("android/product/prices/lastSellPrice")
    suspend fun getLatestSalePrice(
        @Query("productCode") productCode: String,
        @Query("customer-code") customerCode: String
    ): BaseDto<Double>

    @GET("android/product/pic-info")
    suspend fun getPicturesInfo(
        @Query("page") page: Int?,
        @Query("itemsPerPage") itemsPerPage: Int?
    ): BaseDto<FileInfoDto>

    /**
     * picId goes into the path, not the query. The response is the raw body with no BaseDto
     * wrapper, and as with any OkHttp ResponseBody the caller must read it and close it.
     */
    @GET("android/product/pic-data/{picId}")
    suspend fun getPictureData(
        @Path("picId") picId: String
    ): ResponseBody
}
