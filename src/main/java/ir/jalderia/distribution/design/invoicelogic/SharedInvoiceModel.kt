/*
 * Carries one article row between the catalog and the invoice. The private constructor means it
 * can only be made through the nested Builder. The Builder takes the article up front and collects
 * optional values through chained setters that return the same Builder. build() then copies those
 * values into a new instance. Unset values keep the Builder defaults: flags false, rowNumber -1
 * and metricDeliveryDay null.
 */
package ir.jalderia.distribution.design.invoicelogic

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel

/**
 * This class helps for data delivery between catalog -> invoice and invoice -> catalog
 */
class SharedInvoiceModel private constructor(builder: Builder) {

    val isGift: Boolean = builder.isGift
    val isNewArticleRow: Boolean = builder.isNewArticleRow
    val isMoreThanOneRow: Boolean = builder.isMoreThanOneRow

    /**
     * This is the only mutable field. A null from the Builder becomes a new default AmountModel,
     * so readers never get null.
     */
    var amountModel: AmountModel = builder.amountModel ?: AmountModel()

    val article = builder.article
    val metricDeliveryDay = builder.metricDeliveryDay

    val rowNumber = builder.rowNumber

    class Builder(val article: Article) {

        var metricDeliveryDay: MetricDeliveryDay? = null
            private set

        var amountModel: AmountModel? = null
            private set

        var isGift: Boolean = false
            private set

        var isNewArticleRow: Boolean = false
            private set

        var isMoreThanOneRow: Boolean = false
            private set

        /**
         * Stays -1 when rowNumber() is never called.
         */
        var rowNumber: Int = -1
            private set

        fun isGift(gift: Boolean): Builder {
            this.isGift = gift

            return this
        }

        fun isNewArticleRow(newArticleRow: Boolean): Builder {
            this.isNewArticleRow = newArticleRow

            return this
        }

        fun isMoreThanOneRow(moreThanOneRow: Boolean): Builder {
            this.isMoreThanOneRow = moreThanOneRow

            return this
        }

        fun metricDeliveryDay(metricDeliveryDay: MetricDeliveryDay?): Builder {

            this.metricDeliveryDay = metricDeliveryDay

            return this
        }

        fun amountModel(amountModel: AmountModel?): Builder {
            this.amountModel = amountModel

            return this
        }

        fun rowNumber(rowNumber: Int): Builder {
            this.rowNumber = rowNumber

            return this
        }

        /**
         * Each call creates a new instance from the Builder's current values, so one Builder can
         * produce several models.
         */
        fun build(): SharedInvoiceModel {
            return SharedInvoiceModel(this)
        }
    }
}
