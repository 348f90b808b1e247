package ir.jalderia.distributionrestaurantlibrary.utils

import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculator
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient
import ir.jalderia.tncFramework.dataprovider.Settings
import ir.jalderia.tncFramework.dataprovider.Settings.TaxKeys

/**
 * Computes invoice tax either over the whole invoice or per article, depending on settings. Levy
 * and scot activation is read once, in init, from the invoice type given here.
 */
class TaxCalculator<T : DtlEntity>(private var dtlList: List<T>?, invoiceType: InvoiceType) {
    private val isLevyActive: Boolean
    private val isScotActive: Boolean
    private val discountType: DiscountType =
        DiscountType.getDiscountType(invoiceType)

    fun setDtlList(dtlList: List<T>) {
        this.dtlList = dtlList
    }

    fun calculateTax(visitorDiscount: Double, partyDiscount: Double): Double {
        var tax = 0.0

        // IsCalcVat wins over IsCalcVat_J: if both are on, per-article tax never runs. If neither
        // is on, the tax is 0.
        if (getBoolean(TaxKeys.IsCalcVat)) {
            val overall = calcOverall(visitorDiscount, partyDiscount)
            tax += overall
        } else if (getBoolean(TaxKeys.IsCalcVat_J)) {
            val overall = calcPerArticle()
            tax += overall
        }

        return tax
    }

    /**
     * محاسبه مالیات روی فاکتور
     *
     *
     * محاسبه جمع مالیات اقلام روی کل فاکتور به شرح زیر است.
     *
     *
     * T1 = مبلغ آیتم * ضریب
     *
     *
     * T2 = تخفیف ردیف بر حسب درصد و ریال
     *
     *
     * جمع مالیات / عوارض = ((جمع T1 - جمع T2) - (تخفیف ملاقات و تخفیف طرح) )* درصد مقدار مالیات
     *
     * @param visitorDiscount : تخفیف ملاقات
     * @param partyDiscount   : تخفیف طرح
     * @return double : مقدار مالیات فاکتور
     */
    private fun calcOverall(visitorDiscount: Double, partyDiscount: Double): Double {
        var totalAllDtlAmount = 0.0
        var lineDiscount = 0.0
        // dtlList must be set, through the constructor or setDtlList, before calculating; a null
        // list throws here.
        for (dtl in dtlList!!) {
            val amountCalculator: AmountCalculator = AmountCalculatorFactory.getAmountCalculator(dtl)
            val amount = if (dtl.isUsingBoxPrice) amountCalculator.boxAmount else amountCalculator.totalAmount
            val discount = calcDiscount(dtl, amount)
            val coefficient = calcCoefficient(dtl)
            // For example, amount 2, price 1000 and coefficient 1.0 add 2000 to the gross total.
            totalAllDtlAmount  += amount * dtl.price * coefficient
            lineDiscount += discount
        }

        // All discounts come off before the percentage is applied. For example, 2000 gross, 100
        // line discount and 100 visitor discount give 1800; at 9% that is 162.
        val netAmount = totalAllDtlAmount - (lineDiscount + visitorDiscount + partyDiscount)

        var sumLevy = 0.0
        if (isLevyActive) {
            // Settings hold a percentage, not a fraction. A missing or non-numeric value reads as
            // 0, so no levy is added.
            sumLevy = netAmount * getDouble(TaxKeys.Darsad_Maliyat) / 100
        }
        var sumScot = 0.0
        if (isScotActive) {
            sumScot = netAmount * getDouble(TaxKeys.Darsad_Avarez) / 100
        }

        return sumLevy + sumScot
    }

    private fun calcPerArticle(): Double {
        var sum = 0.0
        for (dtl in dtlList!!) {
            sum += calcTaxOneDtlPerArticle(dtl)
        }
        return sum
    }

    /**
     * محاسبه مالیات روی آیتم‌ها
     *
     *
     * مالیات و عوارض ردیف بر اساس درصد مالیات و عوارض کالا، روی مبلغ ردیف پس از کسر تخفیف ردیف محاسبه می شود
     * و فقط برای کالاهای مشمول مالیات اعمال می گردد
     *
     * @param dtl : ردیف فاکتور
     * @return double
     */
    fun calcTaxOneDtlPerArticle(dtl: T): Double {
        var perArticle = 0.0
        // Returns 0 unless IsCalcVat_J is on, even when this is called directly rather than
        // through calculateTax.
        if (getBoolean(TaxKeys.IsCalcVat_J)) {
            val amountCalculator: AmountCalculator = AmountCalculatorFactory.getAmountCalculator(dtl)
            val amount = if (dtl.isUsingBoxPrice) amountCalculator.boxAmount else amountCalculator.totalAmount
            val coefficient = calcCoefficient(dtl)
            val discount = calcDiscount(dtl, amount)
            // This line's tax uses the article's own levy and scot rates, not the invoice-wide
            // percentages from settings.
            perArticle += amount* dtl.price * coefficient - discount

            val article = dtl.article
            var sumLevy = 0.0
            // Only articles marked includeTax are taxed. For example, a net of 1800 at levy 6 and
            // scot 3 gives 108 + 54 = 162.
            if (isLevyActive && article!!.includeTax) {
                sumLevy = perArticle * article.levy / 100
            }
            var sumScot = 0.0
            if (isScotActive && article.includeTax) {
                sumScot = perArticle * article.scot / 100
            }

            // perArticle held the net line amount until here; from now on it holds only the tax.
            perArticle = sumLevy + sumScot
        }
        return perArticle
    }

    /**
     * محاسبه جمع کل اقلام به شرح زیر است
     * <br></br>
     * جمع کل اقلام = (T1 - T2) + T3
     * T1 = مبلغ ردیف آیتم * ضریب
     * T2 = تخفیف ردیف بر حسب درصد و ریال
     * T3 = مالیات و عوارض آیتم
     *
     * @param dtl : ردیف
     * @return double جمع کل آیتم
     */
    fun calcTotalPrice(dtl: T): Double {
        val amountCalculator: AmountCalculator =
            AmountCalculatorFactory.getAmountCalculator(dtl)
        val amount = if (dtl.isUsingBoxPrice) amountCalculator.boxAmount else amountCalculator.totalAmount
        val discount = calcDiscount(dtl, amount)
        val price = amount * dtl.price * calcCoefficient(dtl) - discount
        // The stored dtl.sumTax is added as it is, not recomputed, so it must already be up to
        // date for this line.
        return price + dtl.sumTax
    }

    private fun getBoolean(key: TaxKeys): Boolean {
        return Settings.getBooleanValue(key.name)
    }

    private fun getDouble(key: TaxKeys): Double {
        return Settings.getValue(key.name).toDoubleOrNull() ?: 0.0
    }

    private fun calcDiscount(dtl: T, mainValue: Double): Double {
        return discountType.calculateDiscount(dtl, mainValue, dtl.price)
    }

    /**
     * Runs after the property initializers. A change to the tax settings later does not affect an
     * existing instance.
     */
    init {
        isLevyActive = TaxUtils.isLevyActive(invoiceType)
        isScotActive = TaxUtils.isScotActive(invoiceType)
    }
}
