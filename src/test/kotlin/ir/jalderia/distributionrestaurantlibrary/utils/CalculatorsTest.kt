/*
 * Tests the amount, discount and tax calculators for one invoice line. They use a shared article
 * with articlecountbox 4 and articlecountpackage 6, and the company settings that setUp writes
 * before each test. line() makes a fresh detail of amount 2 at price 1000 and can add a percent
 * discount, a per-unit discount or the box price. Each test then turns on only the setting flags
 * it needs, so the same line gives different tax depending on which switches are set.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import ir.jalderia.distributionrestaurantlibrary.LibTestEnv
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculator
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.HApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Amounts, line discounts, tax and line totals of an invoice line, under the company settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class CalculatorsTest {

    /**
     * JUnit makes a new test instance for each test, so setting includeTax to false in one test
     * does not reach the others.
     */
    private val article = Article().apply {
        id = 1L; code = "A1"; articlecountbox = 4.0; articlecountpackage = 6.0
        includeTax = true; levy = 6f; scot = 3f
    }

    private fun line(percent: Double = 0.0, perUnit: Double = 0.0, boxPrice: Boolean = false) = InvoiceDtl().apply {
        article = this@CalculatorsTest.article
        amount = 2.0; secondamount = 0.0; thirdamount = 0.0; price = 1000.0
        darsadtakhfif = percent; takhfifsatrir = perUnit; isUsingBoxPrice = boxPrice; sumTax = 0.0
    }

    @Before
    fun setUp() {
        LibTestEnv.openDatabase()
        LibTestEnv.setting("IsVatFactureMaliyat_F", "1")
        LibTestEnv.setting("IsVatFactureAvarez_F", "1")
        LibTestEnv.setting("Darsad_Maliyat", "6")
        LibTestEnv.setting("Darsad_Avarez", "3")
    }

    @Test
    fun threeIndependentUnitsAddUpToSingleItems() {
        // The amounts 2, 1 and 1 in three units add up to 2 + 1 × 6 + 1 × 4 × 6 = 32 single items.
        val calculator = AmountCalculator(article, 2.0, 1.0, 1.0, true, false, false, false)

        assertEquals(2 + 1 * 6 + 1 * 4 * 6.0, calculator.totalAmount, 0.0)
    }

    @Test
    fun percentDiscountIsOnTheLineValueAndPerUnitDiscountOnTheAmount() {
        // The amount 3.0 and value 2000.0 passed here are used instead of the line's own 2 and
        // 1000: 10% of 3 × 2000 gives 600, and 500 × 3 gives 1500.
        assertEquals(600.0, DiscountType.PERCENTAGE.calculateDiscount(line(percent = 10.0), 3.0, 2000.0), 0.0)
        assertEquals(1500.0, DiscountType.SATRI.calculateDiscount(line(perUnit = 500.0), 3.0, 2000.0), 0.0)
        // with the box price a per-unit discount counts for every item of the box
        assertEquals(3 * 500.0 * 4, DiscountType.SATRI.calculateDiscount(line(perUnit = 500.0, boxPrice = true), 3.0, 2000.0), 0.0)
    }

    @Test
    fun invoiceTaxIsTakenFromTheNetOfAllDiscounts() {
        // Every test that expects the 10% line discount to lower the taxed value or the total also
        // sets DBPnlOrderDarsadTakhfif.
        LibTestEnv.setting("IsCalcVat", "1")
        LibTestEnv.setting("DBPnlOrderDarsadTakhfif", "1")

        // The first argument, 100.0, is the visitor discount in the comment below: 2000 − 200 −
        // 100 = 1700, and 9% of 1700 is 153.
        val tax = TaxCalculator(listOf(line(percent = 10.0)), InvoiceType.SALE).calculateTax(100.0, 0.0)

        // (2 x 1000 - 200 line discount - 100 visitor discount) x (6% + 3%)
        assertEquals(153.0, tax, 1e-9)
    }

    @Test
    fun articleTaxCountsOnlyForTaxableArticles() {
        // Article-based tax is switched on here instead of invoice tax: (2000 − 200) × 9% = 162,
        // with no visitor discount.
        LibTestEnv.setting("IsCalcVat_J", "1")
        LibTestEnv.setting("DBPnlOrderDarsadTakhfif", "1")
        val calculator = TaxCalculator(listOf(line(percent = 10.0)), InvoiceType.SALE)

        assertEquals(162.0, calculator.calculateTax(0.0, 0.0), 1e-9)
        // The same calculator then returns 0, so the article's includeTax is read when
        // calculateTax runs, not when the calculator is built.
        article.includeTax = false
        assertEquals(0.0, calculator.calculateTax(0.0, 0.0), 0.0)
    }

    @Test
    fun aLineTotalIsItsValueLessDiscountPlusItsTax() {
        LibTestEnv.setting("DBPnlOrderDarsadTakhfif", "1")
        val dtl = line(percent = 10.0).apply { sumTax = 162.0 }

        // The stored sumTax of 162 is added as it is: 2000 − 200 + 162 = 1962.
        assertEquals(2000.0 - 200.0 + 162.0, TaxCalculator(listOf(dtl), InvoiceType.SALE).calcTotalPrice(dtl), 1e-9)
    }

    @Test
    fun noTaxForOtherInvoiceTypesOrWhenTaxIsOff() {
        LibTestEnv.setting("IsCalcVat", "1")
        // Tax stays 0 for a wastage invoice even with IsCalcVat on, and for a sale once IsCalcVat
        // is set to 0.
        assertEquals(0.0, TaxCalculator(listOf(line()), InvoiceType.WASTAGE).calculateTax(0.0, 0.0), 0.0)
        LibTestEnv.setting("IsCalcVat", "0")
        assertEquals(0.0, TaxCalculator(listOf(line()), InvoiceType.SALE).calculateTax(0.0, 0.0), 0.0)
    }
}
