/*
 * Converts an article's quantity between single units, packages and boxes, using one of five unit
 * modes chosen from constructor flags. The caller changes one amount through setAmount,
 * setPackageAmount or setBoxAmount, then calls the matching calculateAmount, calculatePackage or
 * calculateBox, which works out the other amounts from the article's per-package and per-box
 * counts. Each calculation ends in fill, which stores the new amounts as current state and as the
 * package and box baselines used by the next THREE_DEPEND delta. fill returns the amounts rounded
 * in an AmountUnitModel, with box amounts floored when the shared-preference rounding switch is
 * on.
 */
package ir.jalderia.distributionrestaurantlibrary.design.calculators

import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlin.math.floor

class AmountCalculator(
    article: Article,
    singleAmount: Double, packageAmount: Double, boxAmount: Double,
    threeUnitIndependent: Boolean,
    threeUnitDependent: Boolean,
    twoUnitIndependent: Boolean,
    twoUnitDepend: Boolean
) {

    /**
     * Read once at construction. It floors the box amount in TWO_DEPEND and in every result fill
     * returns.
     */
    private val thdAmountIsRnd =
        GlobalClass.sharedpreferences.getBoolean(Constant.SWITCH_IS_ROUNDED_BOX_AMOUNT, false)
    var singleAmount = 0.0
        private set
    var packageAmount = 0.0
        private set
    var boxAmount = 0.0
        private set
    /**
     * Baselines for THREE_DEPEND: calculatePackage and calculateBox add only the change since the
     * last fill. So the setter must run before its calculate call, and only fill moves these
     * values.
     */
    private var oldPackageAmount = 0.0
    private var oldBoxAmount = 0.0

    /**
     * Each count is 0.0 when the article's count is not positive, and the modes check for 0.0 so
     * they never divide by zero.
     */
    private val articlesInBox: Double
    private val packagesInBox: Double
    private val articlesInPackage: Double

    enum class Mode {
        SINGLE_UNIT, //one unit product
        TWO_INDEPENDENT, //box unit product
        TWO_DEPEND, //auto few carton enabled product
        THREE_DEPEND, //three unit product
        THREE_INDEPENDENT //new three unit product
    }

    private val mode: Mode


    /**
     * In THREE_INDEPENDENT the three counts are added together. For example, single 2, package 3
     * with articlesInPackage 6, and box 1 with packagesInBox 4 give 2 + 18 + 24 = 44. Every other
     * mode keeps the full total in singleAmount.
     */
    val totalAmount: Double
        get() = when (mode) {
            Mode.THREE_INDEPENDENT -> singleAmount + packageAmount * articlesInPackage + boxAmount * packagesInBox * articlesInPackage
            else -> singleAmount
        }

    init {
        // Negative inputs are clamped to zero, as in the setters.
        this.singleAmount = singleAmount.coerceAtLeast(0.0)
        this.packageAmount = packageAmount.coerceAtLeast(0.0)
        this.boxAmount = boxAmount.coerceAtLeast(0.0)
        this.oldPackageAmount = packageAmount
        this.oldBoxAmount = boxAmount

        articlesInBox = if (article.articlecountbox > 0) article.articlecountbox else 0.0
        packagesInBox = if (article.articlecountbox > 0) article.articlecountbox else 0.0
        articlesInPackage =
            if (article.articlecountpackage > 0) article.articlecountpackage else 0.0

        // The first true flag wins, so THREE_INDEPENDENT takes priority over THREE_DEPEND, and
        // TWO_DEPEND over TWO_INDEPENDENT.
        mode = when {
            threeUnitIndependent -> Mode.THREE_INDEPENDENT

            threeUnitDependent -> Mode.THREE_DEPEND

            twoUnitDepend -> Mode.TWO_DEPEND

            twoUnitIndependent -> Mode.TWO_INDEPENDENT

            else -> Mode.SINGLE_UNIT
        }
    }

    fun calculateAmount(): AmountUnitModel {
        return when (mode) {
            Mode.THREE_INDEPENDENT -> fill(singleAmount, packageAmount, boxAmount)

            Mode.SINGLE_UNIT -> fill(singleAmount, 0.0, 0.0)

            Mode.TWO_INDEPENDENT -> fill(singleAmount, 0.0, boxAmount)

            Mode.TWO_DEPEND -> {
                // For example, 25 articles with 12 per box give about 2.083 boxes, or 2 when the
                // rounding switch is on.
                val boxFew = if (articlesInBox > 0) singleAmount / articlesInBox else 0.0
                val newBoxAmount = if (thdAmountIsRnd) floor(boxFew) else boxFew

                fill(singleAmount, 0.0, newBoxAmount)
            }

            Mode.THREE_DEPEND -> {
                val newAmount: Double = singleAmount
                getAmountInThreeUnit(newAmount)
            }
        }


    }

    /**
     * Modes without packages return zeros and also reset the stored state to zero through fill.
     */
    fun calculatePackage(): AmountUnitModel {
        return when (mode) {
            Mode.THREE_INDEPENDENT -> fill(
                singleAmount,
                if (articlesInPackage > 0) packageAmount else 0.0,
                boxAmount
            )

            Mode.THREE_DEPEND -> {
                // For example, if the package count goes from 1 to 3 with 6 articles per package
                // and single 10, the result is 10 + 2 * 6 = 22, which is then split into boxes and
                // packages.
                val newAmount: Double = singleAmount + (packageAmount - oldPackageAmount) * articlesInPackage
                getAmountInThreeUnit(newAmount)
            }

            else -> fill(0.0, 0.0, 0.0)
        }
    }

    fun calculateBox(): AmountUnitModel {
        return when (mode) {
            Mode.THREE_INDEPENDENT -> fill(
                singleAmount,
                packageAmount,
                if(packagesInBox>0 && articlesInPackage>0 )boxAmount else 0.0
            )

            Mode.SINGLE_UNIT -> fill(0.0, 0.0, 0.0)

            Mode.TWO_INDEPENDENT -> {
                // A box amount of zero leaves the single amount unchanged instead of clearing it.
                val newAmount = if (boxAmount > 0) {
                    articlesInBox * boxAmount
                } else {
                    singleAmount
                }
                fill(newAmount, 0.0, boxAmount)
            }

            Mode.TWO_DEPEND -> {
                // For example, 2 boxes of 12 give 24 single units. Without a box count the single
                // amount is kept and the box amount is reset to zero.
                val newAmount = if (articlesInBox > 0) {
                    articlesInBox * boxAmount
                } else {
                    singleAmount
                }
                fill( newAmount,0.0,  if (articlesInBox > 0) boxAmount else 0.0 )
            }

            Mode.THREE_DEPEND -> {
                val newAmount: Double = singleAmount + (boxAmount - oldBoxAmount) * articlesInBox
                getAmountInThreeUnit(newAmount)
            }


        }

    }

    fun setAmount(value: Double) {
        singleAmount = value.coerceAtLeast(0.0)
    }

    fun setPackageAmount(value: Double) {
        packageAmount = value.coerceAtLeast(0.0)
    }

    fun setBoxAmount(value: Double) {
        boxAmount = value.coerceAtLeast(0.0)
    }

    /**
     * Splits a single-unit total into whole boxes and the package fraction of the remainder, while
     * singleAmount stays the full total. For example, 22 with 12 per box and 6 per package gives
     * box 1 (truncated by toLong) and package (22 % 12) / 6 ≈ 1.667. Without a package count, the
     * box amount stays fractional.
     */
    private fun getAmountInThreeUnit(newAmount: Double): AmountUnitModel {

        val newPackageAmount = if (articlesInPackage > 0) {
            if (articlesInBox > 0)
                ((newAmount % articlesInBox) / articlesInPackage)
            else
                (newAmount / articlesInPackage)
        } else {
            0.0
        }

        val newBoxAmount = if (articlesInBox > 0) {
            if (articlesInPackage > 0)
                (newAmount / articlesInBox).toLong().toDouble()
            else
                (newAmount / articlesInBox)
        } else {
            0.0
        }

        return fill(newAmount, newPackageAmount, newBoxAmount)
    }

    /**
     * Internal state and baselines keep the unrounded values; only the returned copy is rounded.
     */
    private fun fill(singleAmount: Double, packageAmount: Double, boxAmount: Double): AmountUnitModel {
        this.singleAmount = singleAmount
        this.packageAmount = packageAmount
        this.boxAmount = boxAmount

        oldPackageAmount = packageAmount
        oldBoxAmount = boxAmount

        return AmountUnitModel(
            NumberUtils.roundUp(singleAmount),
            NumberUtils.roundUp(packageAmount),
            if (thdAmountIsRnd) NumberUtils.roundUp(floor(boxAmount)) else NumberUtils.roundUp(boxAmount)
        )
    }
}
