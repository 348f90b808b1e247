/*
 * Holds one article shown in the invoice gallery, together with its image path, amount and gift
 * amount models, delivery-day metric and layout flags. Instances come only from Builder, whose
 * chained setters fill the values that build passes to the private constructor. The amount,
 * secondAmount, thirdAmount and totalAmount accessors read and write through amountModel, so they
 * share state with every other holder of that model.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel

import java.io.Serializable

class GalleryArticle private constructor(builder: Builder) : Serializable, Cloneable {
    var article: Article = builder.article
    val imageFilePath: String = builder.imageFilePath
    var amountModel: AmountModel? = builder.amountModel
    var notShowPicture: Boolean = builder.notShowPicture
    var giftAmountModel: AmountModel? = builder.giftAmountModel
    var isMoreThanOneRow: Boolean = builder.isMoreThanOneRow
    var isGift: Boolean = builder.isGift
    var repeatCount: Int = builder.repeatCount
    var metricDeliveryDay: MetricDeliveryDay? = builder.metricDeliveryDay
    var isNewRow: Boolean = builder.isNewRow

    /**
     * super.clone is Object.clone, a shallow copy: the clone shares the same Article, AmountModel
     * and MetricDeliveryDay objects, so changing amount on one changes it on the other.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): GalleryArticle {
        return super.clone() as GalleryArticle
    }

    fun hasAmountModel() = amountModel != null
    /**
     * These accessors use amountModel!!, so they throw NullPointerException when no model was
     * given; call hasAmountModel first.
     */
    var amount: Double
        get() = amountModel!!.amount
        set(amount) {
            amountModel!!.amount = amount
        }

    var secondAmount: Double
        get() = amountModel!!.secondAmount
        set(secondAmount) {
            amountModel!!.secondAmount = secondAmount
        }

    var thirdAmount: Double
        get() = amountModel!!.thirdAmount
        set(thirdAmount) {
            amountModel!!.thirdAmount = thirdAmount
        }

    val totalAmount get() = amountModel!!.totalAmount

    /**
     * article is the only required value. Each setter stores its argument and returns this for
     * chaining, and private set keeps the fields writable only through those setters.
     */
    class Builder(val article: Article) {
        /**
         * Defaults used when a setter is skipped: an empty image path, all flags false, no models
         * and a repeatCount of 1.
         */
        var imageFilePath = ""
            private set
        var notShowPicture = false
            private set
        var amountModel: AmountModel? = null
            private set
        var giftAmountModel: AmountModel? = null
            private set
        var isNewRow: Boolean = false
            private set
        var isGift = false
            private set
        var isMoreThanOneRow = false
            private set
        var repeatCount = 1
            private set
        var metricDeliveryDay: MetricDeliveryDay? = null
            private set

        fun imageFilePath(imageFilePath: String): Builder {
            this.imageFilePath = imageFilePath
            return this
        }

        fun amountModel(amountModel: AmountModel?): Builder {
            this.amountModel = amountModel
            return this
        }

        fun giftAmountModel(giftAmountModel: AmountModel?): Builder {
            this.giftAmountModel = giftAmountModel
            return this
        }

        fun notShowPicture(notShowPicture: Boolean): Builder {
            this.notShowPicture = notShowPicture
            return this
        }

        fun moreThanOneRow(moreThanOneRow: Boolean): Builder {
            this.isMoreThanOneRow = moreThanOneRow
            return this
        }

        fun isGift(isGift: Boolean): Builder {
            this.isGift = isGift
            return this
        }

        fun repeatCount(repeatCount: Int): Builder {
            this.repeatCount = repeatCount
            return this
        }

        fun metricDeliveryDay(metricDeliveryDay: MetricDeliveryDay?): Builder {
            this.metricDeliveryDay = metricDeliveryDay
            return this
        }

        fun isNewRow(isNewRow: Boolean): Builder {
            this.isNewRow = isNewRow
            return this
        }


        /**
         * Each call makes a new GalleryArticle from the current builder values, so one builder can
         * produce several articles.
         */
        fun build(): GalleryArticle {
            return GalleryArticle(this)
        }
    }
}
