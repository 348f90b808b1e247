/*
 * Refreshes the local METRIC_ARTICLE table for the current company from paged ProductApi results,
 * optionally narrowed to one product code. Before receiving, doBeforeReceive sets IsRecived to 0
 * on the rows in scope. Each mapped batch is then written with insert-or-replace. If the run ends
 * COMPLETED, doOnFinishReceive deletes the company's rows that still carry 0.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticleDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.MetricProductDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toMetricArticle
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MetricProductSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<MetricProductDto, MetricArticle>(callbackBuilder, dispatcher) {

    companion object {
        /**
         * Key into config.queryParamsMap, also read by ProductArtClassSync; when it is absent, the
         * whole company is in scope.
         */
        const val PARAM_PRODUCT_CODE = "productCode"
    }


    /**
     * The getter builds a new Mapper object on every access, and each DTO is converted by
     * toMetricArticle.
     */
    override val mapper: Mapper<MetricProductDto, MetricArticle>
        get() = object : Mapper<MetricProductDto, MetricArticle> {
            override fun mapFromDto(dto: MetricProductDto) = dto.toMetricArticle()
        }

    /**
     * A missing product code is passed on to the API as null.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?) =
        api.getMetricProducts(
            page = page,
            itemsPerPage = itemsPerPage,
            productCode = config.queryParamsMap[PARAM_PRODUCT_CODE]
        )

    override suspend fun saveEntities(entityList: List<MetricArticle>, isFinalBatch: Boolean) {
        // Each batch goes in as one insertOrReplaceInTx call; isFinalBatch does not change what is
        // written.
        DB.metricArticleDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        val productCode = config.queryParamsMap[PARAM_PRODUCT_CODE]
        // With companyId 5 and code "A1", the SQL becomes "UPDATE METRIC_ARTICLE SET IsRecived = 0
        // where CompanyID = 5 AND ARTICLE_CODE =?" and is bound to "A1"; trimMargin removes the
        // "|" margin.
        val qp = if (productCode == null) "" else
            " AND ARTICLE_CODE =?"
        val sql = """UPDATE METRIC_ARTICLE SET IsRecived = 0 
            |where CompanyID = ${GlobalClass.MyUserDef.companyId} $qp """.trimMargin()
        // the product code is passed as a bound argument
        if (productCode == null) {
            DB.db.execSQL(sql)
        } else {
            DB.db.execSQL(sql, arrayOf<Any>(productCode.toString()))
        }
        // The caption is shown only after the reset statement has run.
        updateProgressText(UiText.StringResource(R.string.metricArticleSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // A canceled or failed sync returns before the delete, so the flagged rows are kept.
        if (this.currentStatus != Status.COMPLETED) {
            return
        }
        // The delete is limited to this company, so other companies' rows that are flagged 0
        // survive.
        DB.metricArticleDao
            .queryBuilder()
            .where(
                MetricArticleDao.Properties.Isrecived.eq(0),
                MetricArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
    }
}
