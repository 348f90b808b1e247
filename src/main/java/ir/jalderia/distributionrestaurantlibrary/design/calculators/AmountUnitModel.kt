/*
 * The single, package and box amounts returned by each AmountCalculator calculation.
 */
package ir.jalderia.distributionrestaurantlibrary.design.calculators

data class AmountUnitModel(val amount: Double, val secondAmount: Double, val thirdAmount: Double)
