/*
 * Holds the quantities of one invoice detail line: three separate amounts, a total, a box-price
 * flag and the related sizes, attributes, serials, metric article and row index. An instance is
 * made either empty through the public constructor and filled through its setters, or through
 * Builder, whose build() passes itself to the private constructor that copies every field. Two
 * models combine with + into a new one. calcTotalAmount hands this model and an Article to
 * AmountCalculatorFactory and reads the total from the calculator it returns.
 */
package ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSize
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerial
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticle
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory

import java.io.Serializable

class AmountModel : Serializable {
    var isUsingBoxPrice = false
    var amount = 0.0
    var secondAmount = 0.0
    var thirdAmount = 0.0
    var totalAmount = 0.0
    /**
     * This list, metricArticle, artClassRowIndex and invoiceDtlSerials can be set only through
     * Builder; dtlAttributes is the one reference field also writable from outside.
     */
    var invoiceDtlArtSizes: List<InvoiceDtlArtSize>? = null
        private set
    var dtlAttributes: List<DtlAttribute>? = null
    var metricArticle: MetricArticle? = null
        private set
    var artClassRowIndex: Long? = null
        private set
    var invoiceDtlSerials: List<InvoiceDtlSerial>? = null
        private set

    constructor()
    /**
     * Copies the builder's list references, not the lists themselves, so the model and the builder
     * share the same list objects.
     */
    private constructor(builder: Builder) {
        isUsingBoxPrice = builder.isUsingBoxPrice
        amount = builder.amount
        secondAmount = builder.secondAmount
        thirdAmount = builder.thirdAmount
        totalAmount = builder.totalAmount
        invoiceDtlArtSizes = builder.invoiceDtlArtSizes
        dtlAttributes = builder.dtlAttributes
        metricArticle = builder.metricArticle
        artClassRowIndex = builder.artClassRowIndex
        invoiceDtlSerials = builder.invoiceDtlSerials
    }

    /**
     * Zeroes the amount of each attribute object in place, so every holder of the same list sees
     * the change; a null list leaves nothing to do.
     */
    fun setDtlAttributeAmountsToZero() {
        if (dtlAttributes == null) return
        for (dtlAttribute in dtlAttributes!!) {
            if (dtlAttribute.amount != 0.0) dtlAttribute.amount = 0.0
        }
    }

    /**
     * Adds the four amounts field by field, e.g. amounts 2.0 and 3.0 give 5.0. It takes
     * artClassRowIndex and invoiceDtlSerials from the left operand only, and the result's
     * box-price flag is false while its attributes, sizes and metric article are null, so a + b
     * and b + a can differ in the carried fields.
     */
    operator fun plus(model: AmountModel): AmountModel {
        return Builder()
            .amount(amount + model.amount)
            .secondAmount(secondAmount + model.secondAmount)
            .thirdAmount(thirdAmount + model.thirdAmount)
            .totalAmount(totalAmount + model.totalAmount)
            .artClassRowIndex(artClassRowIndex)
            .invoiceDtlSerials(invoiceDtlSerials)
            .build()
    }

    /**
     * Builds a new calculator on each call and returns its total without writing it into
     * totalAmount.
     */
    fun calcTotalAmount(article: Article): Double {
        val amountCalculator = AmountCalculatorFactory.getAmountCalculator(article, this)
        return amountCalculator.totalAmount
    }

    class Builder {
        var isUsingBoxPrice = false
            private set
        var amount = 0.0
            private set
        var secondAmount = 0.0
            private set
        var thirdAmount = 0.0
            private set
        /**
         * Initialised from amount while that is still 0.0, so it starts at 0.0 and does not follow
         * later amount() calls; it changes only through totalAmount().
         */
        var totalAmount = amount
            private set
        var invoiceDtlArtSizes: List<InvoiceDtlArtSize>? = null
            private set
        var dtlAttributes: List<DtlAttribute>? = null
            private set
        var metricArticle: MetricArticle? = null
            private set
        var artClassRowIndex: Long? = null
            private set
        var invoiceDtlSerials: List<InvoiceDtlSerial>? = null
            private set

        fun isUsingBoxPrice(isUsingBoxPrice: Boolean): Builder {
            this.isUsingBoxPrice = isUsingBoxPrice
            return this
        }

        fun amount(amount: Double): Builder {
            this.amount = amount
            return this
        }

        fun secondAmount(secondAmount: Double): Builder {
            this.secondAmount = secondAmount
            return this
        }

        fun thirdAmount(thirdAmount: Double): Builder {
            this.thirdAmount = thirdAmount
            return this
        }

        fun totalAmount(totalAmount: Double): Builder {
            this.totalAmount = totalAmount
            return this
        }

        fun invoiceDtlArtSizes(invoiceDtlArtSizes: List<InvoiceDtlArtSize>?): Builder {
            this.invoiceDtlArtSizes = invoiceDtlArtSizes
            return this
        }

        fun dtlAttributes(dtlAttributes: List<DtlAttribute>?): Builder {
            this.dtlAttributes = dtlAttributes
            return this
        }

        fun metricArticle(metricArticle: MetricArticle?): Builder {
            this.metricArticle = metricArticle
            return this
        }

        fun artClassRowIndex(artClassRowIndex: Long?): Builder {
            this.artClassRowIndex = artClassRowIndex
            return this
        }

        fun invoiceDtlSerials(invoiceDtlSerials: List<InvoiceDtlSerial>?): Builder {
            this.invoiceDtlSerials = invoiceDtlSerials
            return this
        }

        fun build(): AmountModel {
            return AmountModel(this)
        }
    }
}
