/*
 * Keeps the local ARTICLE_ATTRIBUTE table in step with the server's product varieties by
 * flag-and-sweep. Before receiving, doBeforeReceive sets IS_RECEIVED to 0 for the current
 * company's rows, or only for the requested server ids. Fetched pages pass through the mapper and
 * saveEntities, and after a completed run every row still flagged 0 is deleted. syncArticleAttrs
 * narrows the whole cycle to the given attributes by putting their ids under
 * PRODUCT_VARIETY_SERVER_IDS. startReceive and doBeforeReceive both read that key.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttributeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductVarietyDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toItemArticle
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.distributionrestaurantlibrary.utils.removeLastIndexOf
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The API defaults to ProductProvider.productApi and the dispatcher to Dispatchers.IO; either can
 * be passed in.
 */
class ProductVarietySync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ProductVarietyDto, ArticleAttribute>(callbackBuilder, dispatcher) {

    /**
     * The getter builds a new mapper object on every access, and each DTO becomes an entity
     * through toItemArticle.
     */
    override val mapper: Mapper<ProductVarietyDto, ArticleAttribute>
        get() = object : Mapper<ProductVarietyDto, ArticleAttribute> {
            override fun mapFromDto(it: ProductVarietyDto): ArticleAttribute {
                return it.toItemArticle()
            }
        }

    /**
     * The third argument is the comma-joined id list set by syncArticleAttrs, or null when config
     * holds no such key.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ProductVarietyDto> {
        return api.getProductVarieties(
            page,
            itemsPerPage,
            config.queryParamsMap[PRODUCT_VARIETY_SERVER_IDS]
        )
    }

    /**
     * Entities missing guid or aCode are dropped, and the rest are written in one transaction; an
     * empty result is still passed to the DAO.
     */
    override suspend fun saveEntities(entityList: List<ArticleAttribute>, isFinalBatch: Boolean) {
        val acList = ArrayList<ArticleAttribute>()
        entityList.forEach {
            if (it.guid != null && it.aCode != null)
                acList.add(it)
        }
        DB.articleAttributeDao.insertOrReplaceInTx(acList)
    }


    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()

        // When this is null or empty, the reset covers every row of the company.
        val serverIds = config.queryParamsMap[PRODUCT_VARIETY_SERVER_IDS]

        // Each server id is quoted separately for the SQL IN list
        val quotedServerIds = if (!serverIds.isNullOrEmpty())
            // Ids are split on commas without trimming, and embedded quotes are doubled, so
            // "12,a'b" becomes "'12','a''b'".
            serverIds
                .split(",")
                .joinToString(separator = ",") { "'${it.replace("'", "''")}'" }
        else ""

        // With company 5 and ids "12,13", this gives "... where COMPANYID = 5 AND SERVER_ID In
        // ('12','13')".
        val command = "update ARTICLE_ATTRIBUTE set IS_RECEIVED = 0 " +
                " where COMPANYID = ${GlobalClass.MyUserDef.companyId}" +
                (if (quotedServerIds.isNotEmpty())
                    " AND SERVER_ID" +
                            " In (${quotedServerIds})" else "")
        DB.db.execSQL(command)
        updateProgressText(UiText.StringResource(R.string.articleAttrSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // A cancelled or failed run skips the delete, so rows reset but not yet received are kept.
        if (currentStatus != Status.COMPLETED) return
        // The delete matches rows by the IsReceived flag and does not detach already loaded entity
        // instances.
        DB.articleAttributeDao.queryBuilder()
            .where(ArticleAttributeDao.Properties.IsReceived.eq(0))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    suspend fun syncArticleAttrs(
        articleAttrList: List<ArticleAttribute>,
        runOnEnd: Runnable? = null
    ) {
        var serverIds = StringBuilder()
        articleAttrList.forEach {
            serverIds = serverIds.append(it.serverId).append(",")
        }
        // An empty input list returns here, so no config is set, no receive runs and runOnEnd is
        // never called.
        if (serverIds.isBlank()) return
        // The trailing comma left by the loop is handed to removeLastIndexOf before the id string
        // is stored.
        val queryParams = buildMap<String, String> {
            put(
                PRODUCT_VARIETY_SERVER_IDS,
                serverIds.removeLastIndexOf(",")
                    .toString()
            )
        }

        // runOnEnd is wrapped in the executeOnEnd lambda and is skipped when it is null.
        config(
            SyncConfig(
                queryParamsMap = queryParams,
                executeOnEnd = { runOnEnd?.run() })
        )
        // Because the id key is now set, the reset in doBeforeReceive is limited to these server
        // ids.
        receiveAll()
    }

    companion object {
        /**
         * This query key connects syncArticleAttrs, startReceive and doBeforeReceive.
         */
        const val PRODUCT_VARIETY_SERVER_IDS = "product-variety-id"
    }

}
