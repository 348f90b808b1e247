/*
 * Pulls metric delivery days page by page from the product API and mirrors them locally for the
 * current company. Work runs on the dispatcher handed to Sync, which is IO unless a caller passes
 * another. Before receiving, the company's rows get IsRecived set to 0, and each page is mapped
 * and saved with insert-or-replace. When the run ends with status COMPLETED, rows still flagged 0
 * are removed. This drops delivery days the server stopped sending.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDayDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.MetricDeliveryTimeDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toMetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Both the callbacks and the dispatcher go to the Sync constructor; tests can pass their own
 * dispatcher and api.
 */
class MetricDeliveryTimeSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher  = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<MetricDeliveryTimeDto, MetricDeliveryDay>(callbackBuilder, dispatcher) {

    /**
     * A fresh mapper object is created each time the property is read.
     */
    override val mapper: Mapper<MetricDeliveryTimeDto, MetricDeliveryDay> get() =
        object : Mapper<MetricDeliveryTimeDto, MetricDeliveryDay> {
            override fun mapFromDto(dto: MetricDeliveryTimeDto): MetricDeliveryDay {
                return dto.toMetricDeliveryDay()
            }}

    /**
     * Page and page size are forwarded as given; both may be null.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?):
            BaseDto<MetricDeliveryTimeDto>? = api.getMetricDeliveryTimes(page, itemsPerPage)

    override suspend fun saveEntities(entityList: List<MetricDeliveryDay>, isFinalBatch: Boolean) {
        // The batch is written in one transaction, with rows sharing a key replaced.
        DB.metricDeliveryDayDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // trimMargin removes the leading margin and "|" so the two source lines form one UPDATE.
        // The company id is inserted into the SQL text.
        DB.db.execSQL(
            """UPDATE METRIC_DELIVERY_DAY SET IsRecived = 0 
                    |WHERE CompanyID =${GlobalClass.MyUserDef.companyId}""".trimMargin()
        )
        // The caption appears before any page is requested.
        updateProgressText(UiText.StringResource(R.string.articleDeliveryDateSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)

        // On cancel or failure the delete is skipped, because rows from pages never received are
        // still flagged 0 and would be lost.
        if (currentStatus != Status.COMPLETED) return

        // The delete bypasses the DAO's identity scope, so MetricDeliveryDay objects already
        // loaded for deleted rows stay attached.
        DB.metricDeliveryDayDao.queryBuilder().where(
            MetricDeliveryDayDao.Properties.Isrecived.eq(0),
            MetricDeliveryDayDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
        ).buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
