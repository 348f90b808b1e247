/*
 * Keeps the local ARTICLE_SERIAL table for the current company in step with the product API by
 * marking and sweeping. doBeforeReceive flags existing rows as not received, optionally only for
 * the configured product codes. Received DTOs are mapped through ProductSerialMapper and upserted
 * in saveEntities. After a completed receive, doOnFinishReceive deletes the company's rows still
 * flagged 0. syncArticleSerials turns a list of serials into the comma-separated product-code
 * parameter that both the API request and the SQL filter read, then starts receiveAll.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSerial
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSerialDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductSerialDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticleSerial
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.distributionrestaurantlibrary.utils.removeLastIndexOf
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ProductSerialSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ProductSerialDto, ArticleSerial>(callbackBuilder) {

    private object ProductSerialMapper : Mapper<ProductSerialDto, ArticleSerial> {
        override fun mapFromDto(
            dto: ProductSerialDto,
        ): ArticleSerial {
            return dto.toArticleSerial()
        }
    }

    /**
     * Returns the same stateless singleton on every access, so mapping carries no per-sync state.
     */
    override val mapper: Mapper<ProductSerialDto, ArticleSerial> get() = ProductSerialMapper

    override suspend fun startReceive(
        page: Int?,
        itemsPerPage: Int?
    ): BaseDto<ProductSerialDto> {
        // Passes the configured product-code string unchanged, or null when no codes were
        // configured.
        return api.getProductSerial(
            page, itemsPerPage,
            config.queryParamsMap[CONFIG_PARAM_PRODUCT_CODE]
        )
    }

    override suspend fun saveEntities(entityList: List<ArticleSerial>, isFinalBatch: Boolean) {
        // Each batch is upserted in one transaction, so a repeated serial replaces the stored row
        // instead of duplicating it.
        DB.articleSerialDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // Quoted, comma separated product codes for the IN clause; empty when no codes are set
        val productCodes: String = config.queryParamsMap[CONFIG_PARAM_PRODUCT_CODE]?.run {
            if (!isNullOrEmpty()) {
                // Each code is wrapped in single quotes, with embedded quotes doubled so it stays
                // inside its literal; for example A1,B'2 becomes 'A1','B''2'.
                split(",").joinToString(",") { "'${it.replace("'", "''")}'" }
            } else ""
        } ?: ""
        // Mark serials as not received; those still unmarked after the sync are deleted
        DB.db.execSQL(
            ("update ARTICLE_SERIAL set ISRECIVED = 0 " +
                    " where COMPANYID = ${GlobalClass.MyUserDef.companyId}" +
                    if (productCodes.isNotEmpty()) " AND A_Code In ($productCodes)" else ""
                    ))
        updateProgressText(
            UiText.StringResource(R.string.articleSerialSync_cap)
        )
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // A cancelled or failed receive leaves live rows flagged 0, so nothing is deleted then.
        if (currentStatus != Status.COMPLETED) return
        // The delete filters only by flag and company, not by product code, so it removes every
        // unflagged row of the company.
        DB.articleSerialDao.queryBuilder().where(
            ArticleSerialDao.Properties.Isrecived.eq(0),
            ArticleSerialDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
        )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    suspend fun syncArticleSerials(
        articleSerialList: List<ArticleSerial>,
        runOnEnd: Runnable? = null
    ) {

        val productCodes = StringBuilder()

        // Keeps the first serial seen for each aCode; for codes A, B, A the list becomes A, B.
        val uniqueArticleSerialList = mutableSetOf<String>().let { uniqueSet ->
            val uniqueList = mutableListOf<ArticleSerial>()
            for (articleSerial in articleSerialList) {
                if (uniqueSet.add(articleSerial.aCode)) {
                    uniqueList.add(articleSerial)
                }
            }
            uniqueList
        }

        uniqueArticleSerialList.forEach {
            // For A, B this builds "A,B,", and the trailing comma is removed when the parameter is
            // set.
            productCodes.append(it.aCode).append(",")
        }

        // With an empty input list the builder stays blank, so no config is set, no receive runs
        // and runOnEnd is never called.
        if (productCodes.isNotBlank()) {
            config(
                SyncConfig(
                    queryParamsMap = mapOf(
                        CONFIG_PARAM_PRODUCT_CODE to productCodes.removeLastIndexOf(",").toString()
                    ),
                    executeOnEnd = {
                        runOnEnd?.run()
                    })
            )
            receiveAll()
        }
    }

    companion object {
        const val CONFIG_PARAM_PRODUCT_CODE = "productCode"
    }
}
