/*
 * Keeps ARTICLE_ART_CLASS in step with ProductApi for the current company, using the same
 * flag-then-delete cycle as MetricProductSync. The product-code parameter here may hold a
 * comma-separated list of article codes. That list narrows both the API request and the reset
 * statement. syncArticleArtClasses builds the list from a set of entities, stores it with config
 * and then starts receiveAll.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleArtClass
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleArtClassDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductArtClassDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticleArtClass
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.distributionrestaurantlibrary.utils.removeLastIndexOf
import ir.jalderia.tncFramework.baseclass.GlobalClass

/**
 * No dispatcher is passed, so the Sync base class's default dispatcher applies.
 */
class ProductArtClassSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ProductArtClassDto, ArticleArtClass>(callbackBuilder) {

    override val mapper: Mapper<ProductArtClassDto, ArticleArtClass>
        get() = object : Mapper<ProductArtClassDto, ArticleArtClass> {
            override fun mapFromDto(dto: ProductArtClassDto) = dto.toArticleArtClass()
        }

    /**
     * The whole comma-separated string is sent as a single productCode value.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?) =
        api.getProductArtClass(
            page = page,
            itemsPerPage = itemsPerPage,
            productCode = config.queryParamsMap[MetricProductSync.PARAM_PRODUCT_CODE]
        )

    override suspend fun saveEntities(entityList: List<ArticleArtClass>, isFinalBatch: Boolean) {
        DB.articleArtClassDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        val pc = config.queryParamsMap[MetricProductSync.PARAM_PRODUCT_CODE]
        // An empty or missing value gives no codes. "A,B" gives ["A","B"]; split does not trim
        // spaces.
        val codes = if (pc.isNullOrEmpty()) emptyList() else pc.split(",")
        // one bound placeholder per article code
        val qp = codes.joinToString(separator = ",") { "?" }
        // For codes ["A","B"] the placeholders are "?,?", and the clause becomes " AND Art_Code In
        // (?,?)" with "A" and "B" bound in order.
        val sql = "update ARTICLE_ART_CLASS set ISRECIVED = 0  where COMPANYID = ${GlobalClass.MyUserDef.companyId}" +
                (if (qp.isEmpty()) "" else " AND Art_Code In ($qp)")
        if (codes.isEmpty()) {
            DB.db.execSQL(sql)
        } else {
            DB.db.execSQL(sql, codes.toTypedArray())
        }
        updateProgressText(UiText.StringResource(R.string.articleArtClassSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // A cancelled or failed receive leaves live rows flagged 0, so nothing is deleted then.
        if (currentStatus != Status.COMPLETED) return
        // The company filter keeps this sweep from touching other companies' rows.
        DB.articleArtClassDao
            .queryBuilder()
            .where(
                ArticleArtClassDao.Properties.Isrecived.eq(0),
                ArticleArtClassDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }


    /**
     * Receives art classes only for the distinct article codes found in the given entities, and
     * passes runOnEnd as the end callback.
     */
    suspend fun syncArticleArtClasses(articleArtClasses: List<ArticleArtClass>, runOnEnd: Runnable? = null) {
        val artcodes = StringBuilder()
        // HashSet.add returns false for a repeated artcode, so only the first entity with each
        // code is kept.
        val tempAC = HashSet<String>()
        val resultList = ArrayList<ArticleArtClass>()
        for (articleArtClass2 in articleArtClasses) {
            if (tempAC.add(articleArtClass2.artcode)) {
                resultList.add(articleArtClass2)
            }
        }
        for (articleArtClass in resultList) {
            // Each code is followed by a comma, so the built text ends with one;
            // removeLastIndexOf(",") is applied before the text is stored.
            artcodes.append("${articleArtClass.artcode},")
        }
        // An empty input list returns here, before config or receiveAll is called, so runOnEnd is
        // not run.
        if (artcodes.isBlank()) {
            return
        }
        // This has to happen before receiveAll, because doBeforeReceive and startReceive read the
        // codes from config.queryParamsMap.
        config(
            SyncConfig(
                queryParamsMap = mapOf(
                    MetricProductSync.PARAM_PRODUCT_CODE to artcodes.removeLastIndexOf(",").toString()
                ),
                executeOnEnd = { runOnEnd?.run() }
            )
        )
        // The receive uses the codes configured just above.
        receiveAll()
    }
}
