/*
 * Pulls product sizes from ProductApi, maps them through ProductSizeMapper and stores them in
 * ARTICLE_SIZE, optionally limited to the comma-separated productCode query parameter.
 * doBeforeReceive first resets the ISRECIVED flag on the company's matching rows, and
 * doOnFinishReceive deletes the company's rows still flagged 0 once the receive has COMPLETED.
 * syncArticleSize builds that parameter from a list of sizes and starts receiveAll.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSize
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSizeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductSizeDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.distributionrestaurantlibrary.utils.removeLastIndexOf
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ProductSizeSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ProductSizeDto, ArticleSize>(callbackBuilder) {
    override val mapper: Mapper<ProductSizeDto, ArticleSize>
        get() = ProductSizeMapper

    /**
     * When no productCode is configured, null is passed as the product filter.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ProductSizeDto> {
        return api.getProductSizes(page, itemsPerPage, config.queryParamsMap["productCode"])
    }

    /**
     * Each batch is written in one transaction, replacing rows that share a key.
     */
    override suspend fun saveEntities(entityList: List<ArticleSize>, isFinalBatch: Boolean) {
        DB.articleSizeDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        val productCode = config.queryParamsMap["productCode"]
        // Each code is wrapped in single quotes with embedded quotes doubled for SQL, e.g. A1,B'2
        // becomes 'A1','B''2'; a null or empty value yields an empty string, so the update then
        // covers the whole company.
        val quotedProductCodes = productCode.let {
            (if (it.isNullOrEmpty()) "" else productCode!!
                .split(",")
                .joinToString(",") { code -> "'" + code.replace("'", "''") + "'" })
        }

        // Mark existing sizes as not received; the ones still unmarked after the sync are deleted
        DB.db.execSQL("update ARTICLE_SIZE set ISRECIVED = 0  where COMPANYID = " + GlobalClass.MyUserDef.companyId + if (quotedProductCodes.isNotEmpty()) {
            " AND Art_Code In (" + quotedProductCodes + ")"
        } else {
            ""
        })

        updateProgressText(UiText.StringResource(R.string.articleSizeSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand = userEndCommand)
        // A cancelled or failed receive leaves live rows flagged 0, so nothing is deleted then.
        if (currentStatus != Status.COMPLETED) return
        // Removes the current company's rows whose flag is still 0, without detaching any cached
        // entity instances.
        DB.articleSizeDao.queryBuilder()
            .where(
                ArticleSizeDao.Properties.Isrecived.eq(0),
                ArticleSizeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }


    suspend fun syncArticleSize(articleSizes: List<ArticleSize>, runOnEnd: Runnable? = null) {

        val sbArtCodes = StringBuilder()
        val setCodes = HashSet<String?>()

        // Set.add returns false for a repeat, so each artcode is appended only once, e.g. X, Y, X
        // gives X,Y,.
        articleSizes.filter { setCodes.add(it.artcode) }
            .forEach { articleSize ->
                sbArtCodes.append(articleSize.artcode)
                sbArtCodes.append(",")
            }

        // An empty list leaves the builder blank, so no sync starts and runOnEnd is never called.
        if (sbArtCodes.isNotBlank()) {
            config(
                SyncConfig(
                    queryParamsMap = mutableMapOf<String, String>().apply {
                        put("productCode", sbArtCodes.removeLastIndexOf(",").toString())
                    },
                    executeOnEnd = { runOnEnd?.run() }
                )
            )
            // The config has to be set first, because doBeforeReceive and startReceive read
            // productCode from it.
            this.receiveAll()
        }
    }
}
