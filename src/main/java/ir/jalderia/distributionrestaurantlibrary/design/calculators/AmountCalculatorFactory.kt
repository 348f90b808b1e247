/*
 * Builds AmountCalculator instances with unit-mode flags read from DB and Settings. The flags are
 * read once, when the object is first used, so later changes to those settings are not seen while
 * the process runs. The overloads take the three amounts from an AmountModel or a DtlEntity and
 * all pass them to the first overload.
 */
package ir.jalderia.distributionrestaurantlibrary.design.calculators

import android.util.Log
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.tncFramework.dataprovider.Settings

object AmountCalculatorFactory {

    private val threeUnitIndependent = DB.isThreeUnitNew()

    private val threeUnitDepend = DB.isThreeUnit()

    private val twoUnitIndependent = DB.isTwoUnit()

    /**
     * Needs both two-unit mode and auto few carton. Because AmountCalculator checks this flag
     * before twoUnitIndependent, it selects TWO_DEPEND whenever it is true.
     */
    private val twoUnitDepend = DB.isTwoUnit() && Settings.isAutoFewCartonEnabled()

    fun getAmountCalculator(
        article: Article,
        amount: Double, packageAmount: Double, boxAmount: Double
    ): AmountCalculator {
        Log.e("TAG", "getAmountCalculator isTwoTwoUnit: $twoUnitDepend")
        return AmountCalculator(
            article, amount, packageAmount, boxAmount,
            threeUnitIndependent, threeUnitDepend,
            twoUnitIndependent, twoUnitDepend
        )
    }

    fun getAmountCalculator(
        article: Article,
        amountModel: AmountModel,
    ): AmountCalculator {
        return getAmountCalculator(
            article,
            amountModel.amount, amountModel.secondAmount, amountModel.thirdAmount
        )
    }

    fun getAmountCalculator(dtlEntity: DtlEntity): AmountCalculator {
        val article = dtlEntity.article
        val amount = dtlEntity.amount
        val packageAmount = dtlEntity.secondamount
        // secondamount and thirdamount are passed as the package and box amounts.
        val boxAmount = dtlEntity.thirdamount

        return getAmountCalculator(article, amount, packageAmount, boxAmount)
    }
}
