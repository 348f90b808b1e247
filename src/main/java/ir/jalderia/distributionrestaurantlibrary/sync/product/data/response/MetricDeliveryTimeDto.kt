package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

data class MetricDeliveryTimeDto(
    val deliveryCounter: Int,

    val deliveryTimeId: Long,

    val productCode: String
)

/**
 * The unique code joins productCode and deliveryTimeId, so "P10" with 7 gives "P107". The same
 * string finds an existing row and is stored as its key. Article id is -1 when no article has this
 * code.
 */
fun MetricDeliveryTimeDto.toMetricDeliveryDay() : MetricDeliveryDay {
    return MetricDeliveryDay(
        (BaseDB.getIdByKeyField(DB.metricDeliveryDayDao, "UNIQUE_CODE", productCode+deliveryTimeId) as MetricDeliveryDay?)?.id,
        productCode+deliveryTimeId,
        productCode,
        deliveryCounter.toString(),
        deliveryTimeId,
        GlobalClass.MyUserDef.companyId,
        1,
        (BaseDB.getIdByKeyField(DB.articleDao, "code",  productCode) as Article?)?.id ?: -1L
    )
}
