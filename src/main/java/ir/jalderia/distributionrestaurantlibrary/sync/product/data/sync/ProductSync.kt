package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.wrapCompoundString
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticle
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

/**
 *  Product Sync
 *
 *  @param api ProductApi that provide api call.
 *  @param callbackBuilder callback builder associate to sync process.
 *
 * By default it is using [ProductProvider] as [api] object.
 * */
class ProductSync(
    callbackBuilder: CallbackBuilder? = null,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ProductDto, Article>(callbackBuilder) {

    companion object {
        const val PARAM_KEY_PRODUCT_CODE = "productCode"
        const val PARAM_KEY_PRODUCT_GROUP_CODE = "productGroupCode"

        /**
         *  Sync the products of a list in one receive, filtered by their codes.
         *  Does nothing unless the main subsystem is Holoo Portable.
         *
         * @param products list of products must be synced.
         * @param refresh [Runnable] that be called to refresh view after sync is completed.
         * */
        suspend fun syncProductList(
            products: List<Article>,
            refresh: Runnable?
        ) {
            if (GlobalClass.MyUserDef.mainSubSys != GlobalClass.SubSystems.sysHolooPortable) return
            val sync = ProductSync()
            val codes = products.joinToString(
                separator = ",",
                transform = { it.code })
            if (codes.isNotEmpty()) {
                sync.config(SyncConfig(queryParamsMap = mapOf(PARAM_KEY_PRODUCT_CODE to codes)))
                sync.receiveAll { refresh?.run() }
            }
        }

        /**
         * Sync a single product.
         * @param article product want to sync.
         * @param refresh [Runnable] that be called to refresh view after sync is completed.
         * @param callback [CallbackBuilder] that associate to sync.
         */
        suspend fun syncProduct(
            article: Article,
            refresh: Runnable?,
            callback: CallbackBuilder?
        ) {
            val sync = ProductSync(callback)
            val params: MutableMap<String, String> = mutableMapOf(
                PARAM_KEY_PRODUCT_CODE to article.code,
            )
            article.articleGroup?.code?.let { params[PARAM_KEY_PRODUCT_GROUP_CODE] = it }
            sync.config(SyncConfig(queryParamsMap = params))
                .receiveAll { refresh?.run() }
        }

    }

    override suspend fun saveEntities(entityList: List<Article>, isFinalBatch: Boolean) {
        DB.articleDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ProductDto> {
        return api.getProducts(
            page = page,
            itemsPerPage = itemsPerPage,
            productCode = config.queryParamsMap[PARAM_KEY_PRODUCT_CODE],
            productGroupCode = config.queryParamsMap[PARAM_KEY_PRODUCT_GROUP_CODE]
        )
    }

    override val mapper: Mapper<ProductDto, Article> get() {
        return object : Mapper<ProductDto, Article> {
            override fun mapFromDto(entity: ProductDto): Article =
                entity.toArticle()
        }
    }

    override fun snackBarInfoTitle(): UiText = UiText.StringResource(ir.jalderia.tncFramework.R.string.InvoiceDtlArticle_cap)

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()

        DB.db.execSQL("update ARTICLE set IsRecived = 0 where CompanyID =" + GlobalClass.MyUserDef.companyId + " AND IS_EXPORTED = 1"
        )
        updateProgressText(UiText.StringResource(R.string.articleSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        DB.db.execSQL("UPDATE Article SET IsRecived = 1 WHERE CompanyID = " + GlobalClass.MyUserDef.companyId + " AND _id IN (SELECT ARTICLE_ID FROM INVOICE_DTL)"
        )
        if (currentStatus != Status.COMPLETED) {
            GlobalClass.sharedpreferences.edit()
                .putBoolean(Constant.HAS_ARTICLE_UPDATE_ERROR, true)
                .apply()
        }
        updateIsReceiveIfCodeParam()
        updateIsReceiveIfGroupCodeParam()
        if (currentStatus != Status.COMPLETED) return
        removeIrrelevantProducts()
        removeIrrelevantFavoriteProducts()
    }

    /**
     * Updates the receive status of product records if the query params contain a group code parameter.
     */
    private fun updateIsReceiveIfGroupCodeParam() {
        if (!config.queryParamsMap.containsKey(PARAM_KEY_PRODUCT_GROUP_CODE)) return

        DB.db.execSQL("UPDATE Article SET IsRecived = 1 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId} " +
                "AND articleGroupId NOT IN " +
                "(SELECT _id FROM ARTICLE_GROUP WHERE CODE IN (${config.queryParamsMap[PARAM_KEY_PRODUCT_GROUP_CODE].toString().wrapCompoundString()}))")
    }

    /**
     * Updates the receive status of product records if the query params contain a code parameter.
     */
    private fun updateIsReceiveIfCodeParam() {
        if (!config.queryParamsMap.containsKey(PARAM_KEY_PRODUCT_CODE)) return
        val code: String = config.queryParamsMap[PARAM_KEY_PRODUCT_CODE].toString()
        var conditionalPart = ""
        if (!code.contains(",")) {
            conditionalPart = "AND CODE NOT IN (" + code.wrapCompoundString() + ")"
        }

        DB.db.execSQL("UPDATE Article SET IsRecived = 1 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId} $conditionalPart"
        )
    }

    /**
     * Remove products of the current company that were not received.
     */
    private fun removeIrrelevantProducts() {
        DB.articleDao.queryBuilder()
            .where(
                ArticleDao.Properties.Isrecived.eq(0),
                ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }

    /**
     * Remove favorite products whose product no longer exists for the current company.
     */
    private fun removeIrrelevantFavoriteProducts() {
        val favArticles = DB.favoriteArticleDao.queryBuilder()
            .where(FavoriteArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            .list()
        for (favoriteArticle in favArticles) {
            if (DB.articleDao.queryBuilder()
                    .where(
                        ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        ArticleDao.Properties.Code.eq(favoriteArticle.articleCode)
                    )
                    .count() <= 0
            )
                DB.favoriteArticleDao
                    .queryBuilder()
                    .where(
                        FavoriteArticleDao.Properties.ArticleCode.eq(favoriteArticle.articleCode),
                        FavoriteArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                    )
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities()
        }
    }
}
