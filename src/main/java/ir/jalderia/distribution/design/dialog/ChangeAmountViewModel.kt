/*
 * Backs a dialog for editing an article's quantity in up to three units, kept as three LiveData
 * amounts that the view observes. At construction it reads the unit mode from DB to decide which
 * extra amount fields are visible. It then picks an AmountCalculator from AmountCalculatorFactory
 * and publishes the starting amounts. Every plus/minus click or typed edit follows the same path:
 * give the changed unit to the calculator, call the matching calculate method, then publish all
 * three returned amounts through setData.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculator
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountUnitModel
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero

class ChangeAmountViewModel(
    val article: Article,
    amount: Double,
    secondAmount: Double,
    thirdAmount: Double,
    val invoiceType : InvoiceType) : ViewModel() {

    /**
     * Visibility follows DB unit mode: three-unit (old or new) shows both extra fields, two-unit
     * shows only the third, and any other mode shows neither.
     */
    private val _isSecondAmountVisible = MutableLiveData<Boolean>()
    val isSecondAmountVisible : LiveData<Boolean>
    get() = _isSecondAmountVisible

    private val _isThirdAmountVisible = MutableLiveData<Boolean>()
    val isThirdAmountVisible : LiveData<Boolean>
    get() = _isThirdAmountVisible

    private val _amount = MutableLiveData<Double>()
    val amount: LiveData<Double>
        get() = _amount

    private val _secondAmount = MutableLiveData<Double>()
    val secondAmount: LiveData<Double>
        get() = _secondAmount

    private val _thirdAmount = MutableLiveData<Double>()
    val thirdAmount: LiveData<Double>
        get() = _thirdAmount

    /**
     * Chosen once in init from the article and the initial amounts, and kept for the dialog's
     * life, so later edits work on the same calculator state.
     */
    private val calculatorStrategy : AmountCalculator

    init {
        if(DB.isThreeUnit() || DB.isThreeUnitNew()){
            _isSecondAmountVisible.value = true
            _isThirdAmountVisible.value = true
        }else if (DB.isTwoUnit()){
            _isSecondAmountVisible.value = false
            _isThirdAmountVisible.value = true
        }else{
            _isSecondAmountVisible.value = false
            _isThirdAmountVisible.value = false
        }
        calculatorStrategy = AmountCalculatorFactory.getAmountCalculator(article,amount,secondAmount,thirdAmount)
        // Runs after calculatorStrategy is assigned, so the observers first see the constructor's
        // amounts unchanged rather than a recalculated set.
        setData(AmountUnitModel(amount,secondAmount,thirdAmount))

    }

    /**
     * True only for a sale-price invoice type in two-unit mode where the article has a positive
     * box sale price and a positive count per box; every other case returns false.
     */
    fun isArticleBoxPriceAvailable() : Boolean {

        if(InvoiceTypeDeterminer.isUsingSalePrice(invoiceType) && DB.isTwoUnit()){
            return article.boxSalePrice > 0.0 && NumberUtils.getNoneNullValue(article.articlecountbox) > 0.0
        }
        return false
    }


    private fun getNullSafeAmount() : Double {
        return amount.value.toDoubleOrZero()
    }

    val nullSafeSecondAmount : Double get() {
        return secondAmount.value.toDoubleOrZero()
    }
    val nullSafeThirdAmount : Double get() {
        return thirdAmount.value.toDoubleOrZero()
    }

    /**
     * A new snapshot is built from the current values on each read; later edits do not change a
     * model that was already taken.
     */
    val finalAmountModel : AmountModel get() {
        return AmountModel.Builder()
            .amount(getNullSafeAmount())
            .secondAmount(nullSafeSecondAmount)
            .thirdAmount(nullSafeThirdAmount)
            .build()
    }

    /**
     * Steps are always 1.0 of the edited unit: with amount 3.0 this sends 4.0 or 2.0 to the
     * calculator. No lower bound is applied here before the calculator gets the value.
     */
    fun onReduceAmountClick(){
        calculatorStrategy.setAmount(getNullSafeAmount().minus(1.00))
        setData(calculatorStrategy.calculateAmount())
    }

    fun onAddAmountClick(){
        calculatorStrategy.setAmount(getNullSafeAmount().plus(1.00))
        setData(calculatorStrategy.calculateAmount())
    }

    fun onReduceSecondAmountClick(){
        calculatorStrategy.setPackageAmount(nullSafeSecondAmount.minus(1.00))
        setData(calculatorStrategy.calculatePackage())
    }

    fun onAddSecondAmountClick(){
        calculatorStrategy.setPackageAmount(nullSafeSecondAmount.plus(1.00))
        setData(calculatorStrategy.calculatePackage())
    }

    fun onReduceThirdAmountClick(){
        calculatorStrategy.setBoxAmount(nullSafeThirdAmount.minus(1.00))
        setData(calculatorStrategy.calculateBox())
    }

    fun onAddThirdAmountClick(){
        calculatorStrategy.setBoxAmount(nullSafeThirdAmount.plus(1.00))
        setData(calculatorStrategy.calculateBox())
    }

    /**
     * An edit equal to the published value returns early, so writing the current value back into
     * the field does not start another recalculation.
     */
    fun onAmountChanged(doubleValue: Double){
        if (doubleValue == getNullSafeAmount()){
            return
        }
        calculatorStrategy.setAmount(doubleValue)
        setData(calculatorStrategy.calculateAmount())
    }

    fun onSecondAmountChanged(doubleValue: Double){
        if (doubleValue == nullSafeSecondAmount){
            return
        }
        calculatorStrategy.setPackageAmount(doubleValue)
        setData(calculatorStrategy.calculatePackage())
    }

    fun onThirdAmountChanged(doubleValue: Double){
        if (doubleValue == nullSafeThirdAmount){
            return
        }
        calculatorStrategy.setBoxAmount(doubleValue)
        setData(calculatorStrategy.calculateBox())
    }


    /**
     * All three fields are replaced on every update, because the calculator may change the other
     * units along with the edited one. LiveData's value setter must run on the main thread.
     */
    private fun setData(amountUnitModel: AmountUnitModel){
        _amount.value = amountUnitModel.amount
        _secondAmount.value = amountUnitModel.secondAmount
        _thirdAmount.value = amountUnitModel.thirdAmount
    }

}
