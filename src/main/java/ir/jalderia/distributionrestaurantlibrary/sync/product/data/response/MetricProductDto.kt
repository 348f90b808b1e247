/*
 * Holds one synced metric-product row and turns it into a local MetricArticle keyed by invoice
 * code, type and row index.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticle
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

data class MetricProductDto(
    val articleCode: String,
    val buyPrice: Double,
    val invoiceCode: String,
    val invoiceType: String,
    val remainLength: Double,
    val rowIndex: Int
)

/**
 * The key joins invoiceCode, invoiceType and rowIndex with no separator, so "A1", "B" and 2 give
 * "A1B2". That string finds the stored row's id and is also saved as the key; a null id means no
 * row matched.
 */
fun MetricProductDto.toMetricArticle(): MetricArticle {
    return MetricArticle(
        (BaseDB.getIdByKeyField(DB.metricArticleDao, "INVOICE_CODE_TYPE_INDEX", invoiceCode+invoiceType+rowIndex) as MetricArticle?)?.id,
        articleCode,
        invoiceCode+invoiceType+rowIndex,
        remainLength,
        buyPrice,
        GlobalClass.MyUserDef.companyId,
        1
    )
}
