/*
 * Holds the metric fields of one invoice detail, computed once in the constructor and read-only
 * afterwards. They are filled only when the metric setting is on, the article type is positive and
 * the caller passes true. Otherwise the codes stay empty and length, width and type stay null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

internal class MetricData(
    private val entity: DtlEntity,
    isMetricEnable: Boolean
) {
    var invoiceCode: String = ""
        private set
    var invoiceType: String = ""
        private set
    var rowIndex: String = ""
        private set
    private var length: Double? = null
    fun getLength(): Double? = length

    private var width: Double? = null
    fun getWidth(): Double? = width

    private var lengthWidthType: Int? = null
    fun getLengthWidthType(): Int? = lengthWidthType


    init {
        invoiceCode = ""
        invoiceType = ""
        rowIndex = ""

        fillData(isMetricEnable)
    }

    private fun fillData(isMetricEnable: Boolean) {
        if (SettingValues.isMetric() && entity.article.articleType > 0 && isMetricEnable) {
            length = entity.metricArticleSoldLength

            // first 6 chars: invoice code, 7th char: invoice type, rest: row index
            entity.metricArticle?.invoiceCodeTypeIndex?.let { invoiceCodeTypeIndex ->
                invoiceCode = invoiceCodeTypeIndex.substring(0, 6)
                // For example, "000123S15" gives code "000123", type "S" and row index "15". A
                // value shorter than seven characters makes substring throw.
                invoiceType = invoiceCodeTypeIndex.substring(6, 7)
                rowIndex = invoiceCodeTypeIndex.substring(7)
            }

            width = entity.article.metricWidthAmount
            lengthWidthType = entity.article.articleType
        }
    }
}
