/*
 * Tracks an article's quantity in three units and keeps them consistent by sending each increment
 * through an AmountCalculator chosen for the article. Each add method changes one unit on the
 * calculator, recalculates, and copies all three results back into the public amounts.
 * finalAmountModel then packages those amounts.
 */
package ir.jalderia.distribution.utils

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculator
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountUnitModel
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel

class AmountChanger(
    article: Article,
    amount: Double = 0.0,
    secondAmount: Double = 0.0,
    thirdAmount: Double = 0.0
) {

    var amount: Double = amount
        private set
    var secondAmount: Double = secondAmount
        private set
    var thirdAmount: Double = thirdAmount
        private set

    /**
     * Built once from the constructor values, so each later add starts from the calculator's
     * current value, not from the public fields.
     */
    private val calculatorStrategy: AmountCalculator =
        AmountCalculatorFactory.getAmountCalculator(article, amount, secondAmount, thirdAmount)

    /**
     * For example, a single amount of 2.0 plus 1.0 sets 3.0, then calculateAmount's result
     * overwrites all three fields.
     */
    fun addToAmount(value: Double) {
        calculatorStrategy.setAmount(calculatorStrategy.singleAmount + value)
        setData(calculatorStrategy.calculateAmount())
    }

    fun addToSecondAmount(value: Double) {
        calculatorStrategy.setPackageAmount(calculatorStrategy.packageAmount + value)
        setData(calculatorStrategy.calculatePackage())
    }

    fun addToThirdAmount(value: Double) {
        calculatorStrategy.setBoxAmount(calculatorStrategy.boxAmount + value)
        setData(calculatorStrategy.calculateBox())
    }

    private fun setData(amountUnitModel: AmountUnitModel) {
        amount = amountUnitModel.amount
        secondAmount = amountUnitModel.secondAmount
        thirdAmount = amountUnitModel.thirdAmount
    }

    val finalAmountModel: AmountModel get() {
        return AmountModel.Builder()
            .amount(amount)
            .secondAmount(secondAmount)
            .thirdAmount(thirdAmount)
            .build()
    }
}
