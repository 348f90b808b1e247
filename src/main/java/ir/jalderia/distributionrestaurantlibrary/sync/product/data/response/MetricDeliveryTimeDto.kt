package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDayDao
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

data class MetricDeliveryTimeDto(
    val deliveryCounter: Int,

    val deliveryTimeId: Long,

    val productCode: String
)

/**
 * The unique code joins productCode and deliveryTimeId, so "P10" with 7 gives "P107". An existing
 * row is found by its product code and delivery-time id, since the joined string of "1" with 17 is
 * also that of "11" with 7. Article id is -1 when no article has this code.
 */
fun MetricDeliveryTimeDto.toMetricDeliveryDay() : MetricDeliveryDay {
    return MetricDeliveryDay(
        DB.metricDeliveryDayDao.queryBuilder().where(
            MetricDeliveryDayDao.Properties.ArticleCode.eq(productCode),
            MetricDeliveryDayDao.Properties.DeliveryTimeId.eq(deliveryTimeId),
            MetricDeliveryDayDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
        ).list().firstOrNull()?.id,
        productCode+deliveryTimeId,
        productCode,
        deliveryCounter.toString(),
        deliveryTimeId,
        GlobalClass.MyUserDef.companyId,
        1,
        (BaseDB.getIdByKeyField(DB.articleDao, "code",  productCode) as Article?)?.id ?: -1L
    )
}
