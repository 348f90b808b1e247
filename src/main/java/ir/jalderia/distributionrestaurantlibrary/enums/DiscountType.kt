/*
 * Chooses how a line discount is stored and turned into an amount. PERCENTAGE and SATRI each read
 * and write their own DtlEntity field and compute a discount from amount and price, while NONE
 * keeps the base defaults. getDiscountType picks the constant from the invoice type and settings.
 */
package ir.jalderia.distributionrestaurantlibrary.enums

import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.dataprovider.Settings

enum class DiscountType {
    PERCENTAGE {
        override fun calculateDiscount(
            dtlEntity: DtlEntity,
            amount: Double,
            price: Double
        ): Double {
            // Passing CALC_AMOUNT_BY_DEFAULT as the amount makes the quantity come from the
            // entity's amount calculator. Example: discount 10, coefficient 1, amount 3 and price
            // 200 give 10*1*3*200/100 = 60.
            val finalAmount = if(amount == CALC_AMOUNT_BY_DEFAULT)
                AmountCalculatorFactory.getAmountCalculator(dtlEntity).totalAmount
            else amount
            return getDiscount(dtlEntity) * Utils.calcCoefficient(dtlEntity) * finalAmount * price / 100
        }

        override fun setDiscount(dtlEntity: DtlEntity, discount: Double) {
            dtlEntity.darsadtakhfif = discount
        }

        override fun getDiscount(dtlEntity: DtlEntity): Double {
            return dtlEntity.darsadtakhfif?: 0.0
        }

        override val label: String
            get() = "درصد"
    },
    SATRI {
        override fun calculateDiscount(
            dtlEntity: DtlEntity,
            amount: Double,
            price: Double
        ): Double {
            val finalAmount = if(amount == CALC_AMOUNT_BY_DEFAULT)
                AmountCalculatorFactory.getAmountCalculator(dtlEntity).totalAmount
            else amount
            // Price is ignored here, so the result is the discount times the quantity: 5 with
            // amount 3 gives 15.
            return getDiscount(dtlEntity) * finalAmount
        }

        override fun setDiscount(dtlEntity: DtlEntity, discount: Double) {
            dtlEntity.takhfifsatrir = discount
        }

        override fun getDiscount(dtlEntity: DtlEntity): Double {
            return when {
                // With box pricing, takhfifsatrir and articlecountbox must both be non-null or !!
                // throws. For example, 5 with 12 per box gives 60. The ?: 0.0 covers only a null
                // in the else branch.
                dtlEntity.isUsingBoxPrice -> {
                    dtlEntity.takhfifsatrir!! * dtlEntity.article.articlecountbox!!
                }
                else -> dtlEntity.takhfifsatrir
            } ?: 0.0
        }

        override val label: String
            get() = "میزان"
    },
    NONE {
        override fun getDiscount(dtlEntity: DtlEntity): Double {
            // Returns -1.0, while calculateDiscount still yields 0.0 and setDiscount does nothing
            // for NONE.
            return -1.0;
        }
    };

    open fun calculateDiscount(dtlEntity: DtlEntity, amount: Double, price: Double): Double{
        return 0.0
    }

    open fun setDiscount(dtlEntity: DtlEntity, discount: Double) {

    }

    open fun getDiscount(dtlEntity: DtlEntity): Double {
        return 0.0
    }

    /**
     * Ignores the receiver constant, so only the invoice type and settings decide the result.
     */
    fun getNotShowDiscount(invoiceType: InvoiceType): Boolean {
        return getDiscountType(invoiceType) == NONE
    }

    protected val CALC_AMOUNT_BY_DEFAULT = -10.0

    open val label: String
        get() = ""

    companion object{
        @JvmStatic
        fun getDiscountType(invoiceType: InvoiceType): DiscountType {
            return when{
                // DELIVERY_ARTICLE always maps to NONE. Otherwise the percentage setting is
                // checked first, so it wins when both settings are on.
                invoiceType == InvoiceType.DELIVERY_ARTICLE -> NONE
                else -> when {
                    Settings.isPercentageDiscountAffected() -> {
                        PERCENTAGE
                    }
                    Settings.isLinearDiscountEffected() -> {
                        SATRI
                    }
                    else -> NONE
                }
            }
        }
    }

}
