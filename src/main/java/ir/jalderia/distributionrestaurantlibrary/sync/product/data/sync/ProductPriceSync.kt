/*
 * Downloads article prices from the product API into the local ARTICLE_PRICE table and then
 * removes prices the server did not return. Before receiving, the current company's price rows are
 * flagged IS_RECEIVED = 0, optionally only for the requested article codes. Each received page is
 * mapped with toArticlePrice and inserted or replaced. After a COMPLETED run, rows of the company
 * still flagged 0 are deleted. syncArticlePrices builds the code filter, stores it in config and
 * starts receiveAll.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticlePrice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticlePriceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductPriceDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticlePrice
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.distributionrestaurantlibrary.utils.removeLastIndexOf
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductPriceSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ProductPriceDto, ArticlePrice>(callbackBuilder, dispatcher) {

    companion object {
        /**
         * Query-param key whose value is a comma-separated list of article codes; it narrows the
         * reset in doBeforeReceive and is sent to the API as id.
         */
        const val PRODUCT_PRICE_SERVER_IDS = "id"
    }

    override val mapper: Mapper<ProductPriceDto, ArticlePrice> =
        object : Mapper<ProductPriceDto, ArticlePrice> {
            override fun mapFromDto(entity: ProductPriceDto): ArticlePrice {
                return entity.toArticlePrice()
            }
        }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // With no ids the reset covers every price row of the company; with ids "12,15" the SQL
        // gains " and ARTICLE_CODE In (12,15)".
        val ids = this.config.queryParamsMap[PRODUCT_PRICE_SERVER_IDS]
        DB.db.execSQL(
            "update ARTICLE_PRICE set IS_RECEIVED = 0 where COMPANYID = ${GlobalClass.MyUserDef.companyId}${if(ids.isNullOrEmpty()) "" else " and ARTICLE_CODE In ($ids)"}"
        )
        updateProgressText(UiText.StringResource(R.string.articlePriceSync_cap))
    }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ProductPriceDto> {
        return api.getProductPrices(
            page = page,
            itemsPerPage = itemsPerPage,
            id = this.config.queryParamsMap[PRODUCT_PRICE_SERVER_IDS]
        )
    }

    /**
     * Every batch is written the same way whatever isFinalBatch is.
     */
    override suspend fun saveEntities(entityList: List<ArticlePrice>, isFinalBatch: Boolean) {
        DB.articlePriceDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // Deletion runs only when the status is COMPLETED, so a failed or cancelled run keeps
        // flagged prices instead of deleting rows that were never refetched.
        if (currentStatus == Status.COMPLETED) {
            //حذف قیمت‌هایی که در این همگام‌سازی دریافت نشده‌اند
            DB.articlePriceDao.queryBuilder()
                .where(
                    ArticlePriceDao.Properties.IsReceived.eq(0),
                    ArticlePriceDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                ).buildDelete()
                .executeDeleteWithoutDetachingEntities()
        }
    }

    suspend fun syncArticlePrices(
        articlePriceList: List<Article>,
        runOnEnd: Runnable? = null
    ) {
        // Codes 12 and 15 build "12,15,", which then goes through removeLastIndexOf(",") before
        // being used as the filter.
        val productServerIdsBuilder = StringBuilder()
        articlePriceList.forEach { article ->
            productServerIdsBuilder.append(article.code).append(",")
        }
        // An empty list leaves the builder empty, so nothing is configured or received and
        // runOnEnd is never run.
        if (productServerIdsBuilder.isNotBlank()) {
            val productPriceReceiverParams: Map<String, String> =
                mapOf(PRODUCT_PRICE_SERVER_IDS to productServerIdsBuilder.removeLastIndexOf(",").toString())
            // Config must be set before receiveAll, because doBeforeReceive and startReceive read
            // queryParamsMap from it.
            this.config(
                SyncConfig(
                    queryParamsMap = productPriceReceiverParams,
                    executeOnEnd =  {
                        runOnEnd?.run()
                    }
                )
            )
            this.receiveAll()
        }
    }
}
