/*
 * Holds the editable state of one invoice-like entity and its detail rows, publishes that state to
 * the UI through LiveData, and checks it before saving. The init block gets the main entity
 * according to entityId, copies its rows into _entityDtlList, seeds the totals and starts the
 * party queries on an RxJava IO thread. Row edits come in through onArticleAmountChanged,
 * onEntityChanged, onUnitSelected and refreshArticle, and each ends in refreshList or
 * calculateTotals, which rebuild amount, price, discount, tax and payable totals from the current
 * rows. getFinalEntity copies the UI-held values back onto the entity. areInputsValid uses that
 * entity for its basic checks, then gathers price and stock errors by dialog type into
 * tempInvoiceErrorMap. Subclasses supply entity creation, loading, pricing and code generation.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import de.greenrobot.dao.query.QueryBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.InvoiceError
import ir.jalderia.distribution.design.dialog.NoStockDialog
import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceSavedInstance
import ir.jalderia.distribution.design.invoicelogic.invoices.ordersale.OrderSaleInvoiceViewModel
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distribution.utils.MakeAttributeName
import ir.jalderia.distribution.utils.getPriceByPartyPriceType
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.TaxCalculator
import ir.jalderia.distributionrestaurantlibrary.utils.TaxUtils
import ir.jalderia.distributionrestaurantlibrary.utils.hasNoPriceType
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlinx.coroutines.launch
import org.apache.commons.collections4.MultiValuedMap
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap
import java.util.Date
import java.util.Objects

/**
 * Dtl is the row type and E the main entity type. entityId picks how initMainEntity obtains the
 * entity: -2 restores a saved state from shared preferences, -1 builds a new entity, and any other
 * value goes to getEntity. The lateinit entity below is assigned only there, and every later init
 * step reads it.
 */
abstract class BaseInvoiceFragmentViewModel<Dtl : DtlEntity, E : MainEntity<Dtl>>(
    private val entityId: Long
) : ViewModel() {


    // Data Members
    private lateinit var entity: MainEntity<Dtl>
    /**
     * getNewDtlEntityInstance supplies the blank rows that addNewDtl fills in.
     * getNewMainEntityInstance supplies a blank entity, and its class is also the Gson target when
     * a saved state is restored.
     */
    protected abstract fun getNewDtlEntityInstance(): Dtl
    protected abstract fun getNewMainEntityInstance(): MainEntity<Dtl>
    /**
     * Drives pricing, tax, discount, stock and validation choices throughout the class, and is
     * read during construction by the property initializers and the init block.
     */
    abstract val invoiceType : InvoiceType
    abstract fun isPriceEditable():Boolean
    /**
     * Starts false. On an existing invoice, the first call to onPartyWithPriceTypeChange only sets
     * it to true, so only later party changes reset row price types.
     */
    private var isFirstEnterByEdit = false
    protected abstract val partiesType :PartyType?
    var discountType: DiscountType? = null
        private set
    /**
     * When false, areInputsValid skips every inventory and amount-range check.
     */
    protected open fun shouldCheckStore() : Boolean = false
    var party: Party? = null
        private set
    /**
     * Sum of row discounts plus the party discount, rewritten by each calculateTotals. During init
     * it briefly holds totalPrice minus the stored final price, set by initTotalDiscount.
     */
    var totalDiscount = 0.0
        private set

    /**
     * Base price of an article, which DetermineArticlePrice.getPriceByUnit then adjusts for a
     * unit. Used for unit changes, article refreshes and default row pricing.
     */
    protected abstract fun getArticlePrice(article: Article, invoiceType: InvoiceType): Double

    // endregion

    // region Observables
    private val _isDtlListEmpty = MediatorLiveData<Boolean>()
    /**
     * Fed from _entityDtlList by initIsDtlListEmpty. It is true only for a list that is non-null
     * and empty.
     */
    val isDtlListEmpty: LiveData<Boolean>
        @JvmName("getIsDtlListEmpty") get() = _isDtlListEmpty

    /**
     * Carries string resource ids and is set when a party query fails.
     */
    internal val _message = MutableLiveData<Int>()
    val message: LiveData<Int> get() = _message

    private val _totalAmount = MutableLiveData<Double>()
    val totalAmount: LiveData<Double> get() = _totalAmount

    private val _totalPrice = MutableLiveData<Double>()
    val totalPrice: LiveData<Double> get() = _totalPrice

    private val _liveOtherDiscount = MutableLiveData<Double>()
    val otherDiscount: LiveData<Double> get() = _liveOtherDiscount

    private val _livePartyDiscount = MutableLiveData<Double>()
    val livePartyDiscount: LiveData<Double> get() = _livePartyDiscount

    /**
     * Starts at 0.0. calculateTaxes can put -1.0 here when tax is inactive, and getFinalEntity
     * turns that back into 0.0.
     */
    private val _totalTax = MutableLiveData(0.0)
    val totalTax: LiveData<Double> get() = _totalTax

    private val _toPayPrice = MutableLiveData<Double>()
    val toPayPrice: LiveData<Double> get() = _toPayPrice

    private val _invoiceCode = MutableLiveData<String>()
    val invoiceCode: LiveData<String> get() = _invoiceCode

    /**
     * Not exposed. It is written only by onSourceIdChanged and copied to the entity in
     * getFinalEntity when non-empty.
     */
    private val invoiceSourceId = MutableLiveData<String>()

    private val _invoiceDate = MutableLiveData<Date>()
    val invoiceDate: LiveData<Date> get() = _invoiceDate

    private val _defaultParty = MutableLiveData<Party>()
    val defaultParty: LiveData<Party> get() = _defaultParty

    /**
     * Points to the row most recently added by addNewDtl.
     */
    private val _liveSelectedDtl = MutableLiveData<Dtl>()
    val liveSelectedDtl: LiveData<Dtl> get() = _liveSelectedDtl

    private val _partyList = MutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>> get() = _partyList

    internal val _entityDtlList = MutableLiveData<List<Dtl>>()
    val entityDtlList: LiveData<List<Dtl>> get() = _entityDtlList

    /**
     * The Event-wrapped error flags below are raised by areInputsValid, one per failed basic
     * check. The checks run in the order party, rows, code, date.
     */
    private val _partyIsInvalidError = MutableLiveData<Event<Boolean>>()
    val partyIsInvalidError: LiveData<Event<Boolean>> get() = _partyIsInvalidError

    private val _dtlListIsEmptyError = MutableLiveData<Event<Boolean>>()
    val dtlListIsEmptyError: LiveData<Event<Boolean>> get() = _dtlListIsEmptyError

    private val _codeIsInvalidError = MutableLiveData<Event<Boolean>>()
    val codeIsInvalidError: LiveData<Event<Boolean>> get() = _codeIsInvalidError

    private val _dateIsInvalidError = MutableLiveData<Event<Boolean>>()
    val dateIsInvalidError: LiveData<Event<Boolean>> get() = _dateIsInvalidError

    internal val _shouldShowBarcodeDialog = MutableLiveData<Event<String>>()
    val shouldShowBarcodeDialog: LiveData<Event<String>> get() = _shouldShowBarcodeDialog

    internal open fun shouldShowUnknownBarcode(): Boolean = false

    internal val _showArticleByDuplicateCodeDialog =
        MutableLiveData<Event<Pair<List<Article>, Boolean>>>()
    val showArticleByDuplicateCodeDialog: LiveData<Event<Pair<List<Article>, Boolean>>>
        get() = _showArticleByDuplicateCodeDialog

    /**
     * Emitted once by initDtlEntityList with a copy of the starting rows.
     */
    private val _initializedDtlList = MutableLiveData<Event<List<Dtl>>>()
    val initializedDtlList: LiveData<Event<List<Dtl>>> get() = _initializedDtlList

    internal val _articleRefreshed = MutableLiveData<Article>()
    val refreshedArticle: LiveData<Article> get() = _articleRefreshed

    /**
     * Keyed by the NoStockDialog.InvoiceDialogType ordinal. Published only when areInputsValid
     * collects at least one price or stock error.
     */
    private val _invoiceErrorMap = MutableLiveData<Map<Int, List<InvoiceError>>>()
    val invoiceErrorMap: LiveData<Map<Int, List<InvoiceError>>> get() = _invoiceErrorMap

    /**
     * Receives each row whose article price type was reset after a party change.
     */
    private val _dtlPriceTypeChanged = MutableLiveData<DtlEntity>()
    val dtlPriceTypeChanged: LiveData<DtlEntity> get() = _dtlPriceTypeChanged

    /**
     * Pushes a SharedInvoiceModel to the UI that describes an article's combined amount after a
     * row changes.
     */
    private val _changeAmountByInvoice = MutableLiveData<SharedInvoiceModel>()
    val changeAmountByInvoice: LiveData<SharedInvoiceModel> get() = _changeAmountByInvoice

    /**
     * Scratch map, replaced at the start of the price and stock checks in areInputsValid. Each
     * check method puts at most one entry, under its own dialog-type key, so a later call of the
     * same check overwrites the earlier entry.
     */
    private var tempInvoiceErrorMap: HashMap<Int, List<InvoiceError>> = HashMap()

    /**
     * Assigned in init from the loaded entity. When true, calculateTotals skips per-row tax and
     * calculateTaxes returns -1.0 instead of a tax.
     */
    private val isTaxInactive: Boolean
    /**
     * Built in init for this invoice type. Supplies the article and attribute inventories used by
     * the stock checks and doesArticleExistsInStore.
     */
    private val calcArticleStore: CalcArticleStore

    open fun isArticleSizeEnabled(): Boolean = false
    /**
     * Sizes apply only when the subclass enables them and the article has at least one size.
     */
    fun isSizeEnabled(article: Article): Boolean =
        isArticleSizeEnabled() && article.articleSizes.isNotEmpty()

    /**
     * Attributes are offered for any article that has them, except on DELIVERY_ARTICLE invoices.
     */
    fun isAttributesEnabled(article: Article): Boolean =
        article.articleAttributes.isNotEmpty() && invoiceType != InvoiceType.DELIVERY_ARTICLE

    open fun isMetricArticleEnabled() = false
    /**
     * True when the database is neither two-unit nor three-unit.
     */
    fun isSingleUnit(): Boolean = !DB.isTwoUnit() && !DB.isThreeUnit()
    val isBarcodeEnabled: Boolean
        get() = true

    /**
     * Units count as enabled only when the setting is on and at least one unit row exists.
     */
    fun isUnitEnabled(): Boolean =
        Settings.isUseUnitEnabled() && DB.unitDao.count() > 0

    fun isDiscountEditable(): Boolean = Settings.isDiscountEditable()
    val isTopSheetLayoutVisible: Boolean
        get() = GlobalClass.softwareSettings.topSheetLayoutVisibility

    /**
     * Returns 1.0 unless calc-by-unit is on and unitId is positive; in that case the unit's own
     * coefficient is loaded. For example, unitId 3 whose coefficient is 12.0 yields 12.0, and
     * unitId 0 yields 1.0.
     */
    private fun getUnitCoefficient(unitId: Long) =
        if (Settings.isCalcByUnitEnabled()) if (unitId > 0) DB.unitDao.load(unitId).coefficient else 1.0 else 1.0

    /**
     * Percentage wins over SATRI when both settings are on, and NONE applies when neither is on.
     * It is open, so a subclass can decide differently.
     */
    open fun determineDiscountType() = when {
        Settings.isPercentageDiscountAffected() -> DiscountType.PERCENTAGE
        Settings.isLinearDiscountEffected() -> DiscountType.SATRI
        else -> DiscountType.NONE
    }

    /**
     * Starts with an empty row list. calculateTaxes hands it the current rows before each
     * invoice-level tax calculation, while calculateTotals calls its per-row method directly.
     */
    private val taxCalculator = TaxCalculator<Dtl>(ArrayList(), invoiceType)

    /**
     * Writes the UI-held party, code, source id, date, payable price, tax and rows onto the entity
     * and returns that same instance. A null party sets partyID to -1, which areInputsValid
     * rejects. An empty code or source id, or a null date, leaves the entity's own value in place.
     */
    fun getFinalEntity(): MainEntity<Dtl> {
        if (party != null) {
            entity.partyID = party!!.id
            @Suppress("UNCHECKED_CAST")
            entity.party = party
        } else {
            entity.partyID = -1
        }
        if (!_invoiceCode.value.isNullOrEmpty())
            entity.code = _invoiceCode.value

        if (!invoiceSourceId.value.isNullOrEmpty())
            entity.setSourceId(invoiceSourceId.value)

        if (_invoiceDate.value != null) {
            entity.invoiceDate = _invoiceDate.value
            entity.invoiceStrDate = DateUtils.getPersianLongDate(_invoiceDate.value!!)
        }
        entity.finalprice = _toPayPrice.value
        val taxSum = NumberUtils.getNoneNullValue(_totalTax.value)
        // calculateTaxes marks inactive tax with -1.0, so that marker is stored as zero tax.
        entity.taxSum = if (taxSum == -1.0) 0.0 else taxSum
        entity.setDtlList(_entityDtlList.value)
        return entity
    }

    /**
     * Stops at the first failed basic check, raising its Event and returning false. Only when
     * party, rows, code and date all pass do the price and stock checks run. Those checks do not
     * stop early, so every failing category is collected and published together in one map.
     */
    fun areInputsValid(): Boolean {
        // Party Check
        val finalEntity = getFinalEntity()
        if (finalEntity.partyID <= 0 || finalEntity.party == null) {
            _partyIsInvalidError.value = Event(true)
            return false
        }

        // Dtl Check
        if (finalEntity.invoiceDtlList == null || finalEntity.invoiceDtlList.size < 1 ||
                    _totalAmount.value.isNullOrZeroLower()
        ) {
            // Reached for a missing or empty row list, and also when the total amount is null,
            // zero or lower. Rows whose amounts add up to zero therefore still fail here.
            _dtlListIsEmptyError.value = Event(true)
            return false
        }

        // Code Check
        if (finalEntity.code == null || finalEntity.code.trim { it <= ' ' }.isEmpty()) {
            _codeIsInvalidError.value = Event(true)
            return false
        }

        // Date Check
        if ((finalEntity.invoiceDate == null)) {
            _dateIsInvalidError.value = Event(true)
            return false
        }


        // A fresh map for each call keeps errors found by an earlier validation out of this one.
        tempInvoiceErrorMap = HashMap()
        checkZeroPrice()
        checkPriceOutOfRange()
        checkAttrPriceOutOfRange()
        // Order-sale invoices use the negative-in-request setting to decide whether shortfalls are
        // allowed; other types use the negative-invoice setting. In both branches, min/max ranges
        // are checked when article counting is on. The per-article totals are computed once and
        // shared by the range and shortfall checks.
        if (shouldCheckStore()) {
            if (this is OrderSaleInvoiceViewModel) { // Order sale invoice
                if (Settings.isCheckArticleCountEnabled() || !Settings.isNegativeInReqEnabled()) {
                    val articleCountAmount = calculateArticleTotalAmountForOneMoreRow()
                    if (Settings.isCheckArticleCountEnabled()) {
                        checkArticleInventoryOutOfRange(articleCountAmount)
                        checkAttrAmountOutOfRange()
                    }
                    if (!Settings.isNegativeInReqEnabled()) checkInsufficientArticleInventory(
                        articleCountAmount
                    )
                }
            } else if (Settings.isCheckArticleCountEnabled() || !Settings.isNegativeInvoiceAllowed()) {
                val articleCountAmount = calculateArticleTotalAmountForOneMoreRow()
                if (Settings.isCheckArticleCountEnabled()) {
                    checkArticleInventoryOutOfRange(articleCountAmount)
                    checkAttrAmountOutOfRange()
                }
                if (!Settings.isNegativeInvoiceAllowed()) checkInsufficientArticleInventory(
                    articleCountAmount
                )
            }
            // Attribute stock is checked separately from the article checks above and is governed
            // by its own negative-variety setting.
            if (!Settings.negativeVarietyInvoiceAllowed()) checkInsufficientAttrInventory()
        }

        if (tempInvoiceErrorMap.isNotEmpty()) {
            _invoiceErrorMap.value = tempInvoiceErrorMap
            return false
        }
        return true
    }

    // endregion

    // region Init
    init {
        // Clears the greenDAO session cache, so the entity and rows loaded below are read anew
        // instead of reusing instances cached earlier in the session.
        DB.daoSession.clear()

        // Order matters. The entity must exist before its rows are copied, and the rows before the
        // totals are seeded. initTotalDiscount reads _totalPrice, so it follows initTotalPrice.
        // discountType and isTaxInactive must be set before calculateTotals runs.
        initMainEntity()
        calcArticleStore = CalcArticleStore(invoiceType)
        initDtlEntityList()

        initDiscountType()
        initIsDtlListEmpty()
        initTotalAmount()
        initTotalPrice()
        initTotalDiscount()
        initToPayPrice()
        initInvoiceDate()
        initInvoiceCode()
        initParty()
        initPartyList()
        isTaxInactive = TaxUtils.isTaxInactive(entity)
        // Replaces the seeded totals with values recomputed from the rows, including discounts and
        // tax.
        calculateTotals()
    }

    // endregion

    //region Functions
    fun onInvoiceCodeChanged(code: String) {
        // Skipping an equal value avoids notifying observers again, for example when a text field
        // echoes back the code it was just given.
        if (code == _invoiceCode.value) return
        _invoiceCode.value = code
    }

    fun onSourceIdChanged(sourceId: String) {
        if (sourceId == invoiceSourceId.value)
            return
        invoiceSourceId.value = sourceId
    }

    fun onVisitorDiscountPersisted(visitorDiscount: Double) {
        entity.discountprice = visitorDiscount
    }

    /**
     * These payment and account setters write straight to the entity. They are not held in
     * LiveData, so getFinalEntity leaves them untouched.
     */
    fun setCashToMainEntity(amount: Double) {
        entity.cashAmount = amount
    }


    fun setCreditToMainEntity(amount: Double) {
        entity.creditAmount = amount
    }

    fun setPosToMainEntity(amount: Double) {
        entity.electronicAmount = amount
    }

    fun setFundSarfaslCode(value: String?) {
        entity.fundSarfasl = value
    }

    fun setAccountSarfaslCode(value: String?) {
        entity.accountSarfasl = value
    }

    /**
     * Decides whether to add a row or edit an existing one. A non-gift article with no non-gift
     * row yet is added. A non-gift request marked as a new row adds another row even when one
     * exists. A gift is added only when the request is a new row and the article has no gift row.
     * Every other case goes to findExistingEntityAndModify.
     */
    fun onArticleAmountChanged(sim: SharedInvoiceModel) {
        val amount = sim.amountModel.amount
        // last condition in below is for situations that user wants to add more than one
        // row of same article after he has finished or is editing a row
        val isNewArticleRow = sim.isNewArticleRow
        val isMoreThanOneRow = if (sim.isGift) {
            findExistingGiftOfArticle(sim.article) == null && isNewArticleRow
        } else isNewArticleRow
        if ((!sim.isGift && findExistingArticle(sim.article) == null) || isMoreThanOneRow) {
            // Outside the new three-unit mode, an amount of zero or below never creates a row.
            // Attributes with differing price/discount pairs are split into one row per pair.
            if (!DB.isThreeUnitNew()) {
                if (amount > 0) {
                    val (hasDifferentAttrs, pairDtlAttrMap) = isDtlAttrHasDifferentPriceAndDiscount(sim.article, sim.amountModel.dtlAttributes)
                    if (!hasDifferentAttrs) addNewDtl(sim.article, sim.amountModel, sim.isGift, sim.metricDeliveryDay)
                    else addDtlFromDifferentArticleAttr(sim.article, sim.amountModel, pairDtlAttrMap!!)
                }
            } else {
                // In the new three-unit mode, a row is added when the first amount is non-zero, or
                // when the second or third amount is positive and the article's package or box
                // count is non-zero. For example, amount 0 with second amount 2 and a package
                // count of 6 adds a row. Attribute splitting is not applied on this path.
                val inventoryPackage = sim.article.articlecountpackage.toDoubleOrZero()
                val inventoryBox = sim.article.articlecountbox.toDoubleOrZero()
                if (amount != 0.0 || (inventoryPackage != 0.0 && sim.amountModel.secondAmount > 0) || (inventoryBox != 0.0 && sim.amountModel.thirdAmount > 0))
                    addNewDtl(sim.article, sim.amountModel, sim.isGift, sim.metricDeliveryDay)
            }
        } else {
            findExistingEntityAndModify(
                sim.article,
                sim.isGift,
                sim.rowNumber,
                sim.amountModel
            )
        }
    }

    // USE_BOX_PRICE_FEATURE
    private var isUseBoxPriceOld = false
    private val isNotShowSalePrice = Settings.isNotShowSalePrice()
    private val isUsingSalePrice = InvoiceTypeDeterminer.isUsingSalePrice(invoiceType)
    /**
     * Prices are hidden, and become 0.0 through getCorrectPrice, for buy-side types when buy
     * prices are hidden and for sale-side types when sale prices are hidden.
     */
    private val showPrice =
        !(
                !isUsingSalePrice && Settings.isNotShowBuyPrice() ||
                        isUsingSalePrice && isNotShowSalePrice
                )
    /**
     * The box price is shown only for two-unit databases on sale-side invoices with sale prices
     * visible.
     */
    private val showBoxPrice = DB.isTwoUnit() && isUsingSalePrice && !isNotShowSalePrice
    /**
     * Picks the box or unit price by isUseBox, then zeroes it when that price may not be shown.
     * For example, isUseBox true with showBoxPrice false gives 0.0 whatever boxPrice is.
     */
    internal fun getCorrectPrice(price: Double, boxPrice: Double, isUseBox: Boolean): Double {
        return if (isUseBox) {
            if (showBoxPrice) boxPrice else 0.0
        } else {
            if (showPrice) price else 0.0
        }
    }

    /**
     * Gift and non-gift rows of the same article are looked up separately, and each lookup returns
     * the first matching row by article id.
     */
    private fun findExistingGiftOfArticle(article: Article): Dtl? {
        return getEntityDtlListValue().firstOrNull {
            it.article.id == article.id && it.isGift
        }
    }

    private fun findExistingArticle(article: Article): Dtl? {
        return getEntityDtlListValue().firstOrNull {
            (it.article.id == article.id) && !it.isGift
        }
    }

    /**
     * Changes the first row with the same article id and gift flag whose row number matches. A
     * rowNumber of -2 (the gift marker from addNewDtl) or -1 accepts any matching row, and -1 also
     * renumbers that row to 1. A gift whose amount is unchanged is skipped and the search moves
     * on. If the attributes now carry differing prices or discounts, the row is removed and
     * replaced by one row per price/discount pair.
     */
    private fun findExistingEntityAndModify(
        article: Article,
        isGift: Boolean,
        rowNumber: Int,
        amountModel: AmountModel
    ) {
        for (entity in getEntityDtlListValue()) {
            if (entity.article.id != article.id || entity.isGift != isGift) continue
            if (rowNumber == -2 || rowNumber == -1 || entity.rowNumber == rowNumber) {
                if (rowNumber == -1) {
                    entity.rowNumber = 1
                }

                // A gift row whose amount hasn't changed is left as is
                if (entity.isGift && entity.amount == amountModel.amount) continue

                val (hasDifferentAttrs, pairDtlAttrMap) = isDtlAttrHasDifferentPriceAndDiscount(article, amountModel.dtlAttributes)
                if (!hasDifferentAttrs) modifyDtlList(
                    entity,
                    SharedInvoiceModel.Builder(article).amountModel(amountModel).build()
                )
                else {
                    (_entityDtlList.value as MutableList<Dtl>?)?.remove(entity)
                    addDtlFromDifferentArticleAttr(article, amountModel, pairDtlAttrMap!!)
                }

                // At most one row is changed per call.
                break
            }
        }
    }

    /**
     * Adds one non-gift row per price/discount key. The same AmountModel is reused and overwritten
     * each time with that group's attributes and summed amount. For example, attributes of 2 and 3
     * at price 100 and 1 at price 120 yield rows of 5 and 1.
     */
    private fun addDtlFromDifferentArticleAttr(
        article: Article,
        amountModel: AmountModel,
        dtlAttrMap: MultiValuedMap<Pair<Double, Double?>, DtlAttribute>
    ) {
        for (key in dtlAttrMap.keySet()) {
            val dtlAttrList = dtlAttrMap[key].toList()
            var amount = 0.0
            dtlAttrList.forEach { amount += it.amount!! }
            amountModel.apply {
                dtlAttributes = dtlAttrList
                this.amount = amount
            }
            // moreThanOneRowFromDtlAttr = true, because we've just created more than 1 row from the dialog with the same article
            addNewDtl(article, amountModel, false, null, true)
        }
    }

    /**
     * Groups the attributes by (price, discount). An attribute without its own price falls back to
     * the article's selected price type, or to the unit price when none is selected. Zero or one
     * attribute never counts as differing. Attributes at 100 and 120 return true with two groups,
     * while two attributes at 100 with equal discounts return false and null.
     */
    private fun isDtlAttrHasDifferentPriceAndDiscount(
        article: Article,
        oldDtlAttrList: List<DtlAttribute>?
    ): Pair<Boolean, MultiValuedMap<Pair<Double, Double?>, DtlAttribute>?> {
        if (oldDtlAttrList.isNullOrEmpty() || oldDtlAttrList.size == 1) return false to null
        val dtlAttrMap =
            ArrayListValuedHashMap<Pair<Double, Double?>, DtlAttribute>()
        oldDtlAttrList.forEach { dtlAttr ->
            val priceType = dtlAttr.selectedPrice
                ?: if (article.selectedPriceType == null) getPriceTypeAmount(
                    article,
                    article.unitID
                )
                else article.selectedPriceType.value
            dtlAttrMap.put(Pair(priceType, dtlAttr.selectedDiscount), dtlAttr)
        }
        val distinctPrices = dtlAttrMap.keySet()
        return if (distinctPrices.size > 1) true to dtlAttrMap
        else false to null
    }

    /**
     * Matches articles by code, whereas the row lookups above match by id.
     */
    private fun articleEquals(a1: Article, a2: Article): Boolean {
        return a1.code == a2.code
    }

    /**
     * The barcode is normalized on the calling thread, then handled in a coroutine bound to
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    fun onBarcodeScanned(barcode: String) {
        val tmpBarcode =Utils.normalizeFasterNoNull(barcode)
        viewModelScope.launch { onBarcodeScannedCoroutine(tmpBarcode) }
    }

    fun onTopSheetVisibilityChanged(visible :Boolean){
        GlobalClass.softwareSettings.topSheetLayoutVisibility = visible
    }

    /**
     * Requeries the party list so a newly inserted party shows up.
     */
    fun onNewPartyInserted() {
        reloadPartyList()
    }

    /**
     * Stores the party and applies its price type to the rows when relevant. Totals are then
     * recalculated, because the party discount depends on the party.
     */
    fun onPartyChanged(party: Party?) {
        this.party = party
        onPartyWithPriceTypeChange(party)
        calculateTotals()
    }

    /**
     * Only a party with a price type affects the rows. On an existing invoice, the first call is
     * ignored apart from setting isFirstEnterByEdit. Every later call, and every call on a new
     * invoice, resets the article selectedPriceType of every row and notifies the UI once per row;
     * the row price itself is not changed here.
     */
    private fun onPartyWithPriceTypeChange(party: Party?) {
        if (!party.hasNoPriceType()) {

            if (!(entityId <= 0 || isFirstEnterByEdit)) {
                isFirstEnterByEdit = true
            } else {
                _entityDtlList.value!!.forEach {
                    val getPricByPartyPriceType: DialogListItemModel?
                        = getPriceByPartyPriceType(it.article, party, invoiceType)
                    it.article.selectedPriceType = getPricByPartyPriceType
                    _dtlPriceTypeChanged.value = it
                }
            }
        }
    }

    /**
     * An article picked through the unknown-barcode flow enters with amount 1 through the normal
     * add/modify path.
     */
    fun onUnknownArticleSelected(article: Article) {
        val amountModel = AmountModel.Builder()
            .amount(1.0)
            .build()
        onArticleAmountChanged(
            SharedInvoiceModel.Builder(article)
                .amountModel(amountModel)
                .build()
        )
    }

    /**
     * Changes Unit any articles
     * @param unit unit from unitList
     */
    fun onUnitSelected(entityDtl: DtlEntity, unit: Unit) {
        // Sets the row's unit and coefficient and reprices it for that unit from the subclass's
        // base price. The list is then republished and totals recalculated.
        entityDtl.unit = unit
        entityDtl.unitID = unit.id
        entityDtl.coefficient = unit.coefficient

        val article = entityDtl.article
        val dtlPrice = DetermineArticlePrice()
            .getPriceByUnit(article, unit.id, getArticlePrice(article, invoiceType), invoiceType)
        entityDtl.price = dtlPrice
        refreshList()
    }

    /**
     * Deletes a Dtl row
     * @param dtlEntity Dtl entity to be deleted
     */
    private fun deleteDtl(dtlEntity: Dtl) {
        (_entityDtlList.value as MutableList<Dtl>?)?.remove(dtlEntity)
        // The row is removed from the same list instance held in the LiveData, and refreshList
        // then re-posts it so observers see the change.
        refreshList()
    }

    /**
     * Set localized invoice date
     * @param year Persian type year
     * @param month Persian type month
     * @param dayOfMonth Persian type day of month
     */
    fun onInvoiceDateChanged(year: Int, month: Int, dayOfMonth: Int) {
        // The date picked in the Persian calendar is stored as a Gregorian Date. getFinalEntity
        // later writes both this Date and its Persian long string to the entity.
        _invoiceDate.value = PersianDateConverter().toGregorianDate(
            PersianDateModel(
                year,
                month,
                dayOfMonth
            )
        )
    }

    /**
     * A row whose calculated total amount reaches zero is deleted, which also recalculates.
     * Otherwise only the totals are recalculated. In both cases the UI receives the article's
     * combined amount.
     */
    fun onEntityChanged(dtlEntity: Dtl) {
        if (AmountCalculatorFactory.getAmountCalculator(dtlEntity).totalAmount == 0.0) {
            deleteDtl(dtlEntity)
        } else {
            calculateTotals()
        }
        onAmountChangeDtl(dtlEntity)
    }

    /**
     * Applies only to order types, with the default-party switch on and a non-empty stored code.
     * The query runs on an IO thread, filtered by company, code and the subclass's party side. The
     * first match becomes the party on the main thread; unlike onPartyChanged, this does not
     * recalculate totals.
     */
    fun setDefaultParty() {
        if (!InvoiceTypeDeterminer.isOrder(invoiceType)) return
        if (!GlobalClass.sharedpreferences.getBoolean(
                ConstantValues.DEFAULT_PARTY_SWITCH_STATUS_PREF,
                false
            )
        ) return
        val defaultPartyCode: String? =
            GlobalClass.sharedpreferences
                .getString(ConstantValues.DEFAULT_PARTY_CODE_PREF, null)
        if (defaultPartyCode.isNullOrEmpty()) return
        Observable.fromCallable {
            val qb = DB.partyDao.queryBuilder()
                .apply {
                    when (partiesType) {
                        PartyType.Buyer ->
                            where(PartyDao.Properties.Isbuyer.eq(true))
                        PartyType.Seller ->
                            where(PartyDao.Properties.Isseller.eq(true))
                        else -> {}
                    }
                    where(
                        PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        PartyDao.Properties.Code.eq(defaultPartyCode),
                    )
                }

            qb.list()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                if (value.isNullOrEmpty()) return@subscribe
                party = value[0]
                _defaultParty.value = value[0]
            }
    }

    /**
     * Sums the amounts of the non-gift rows sharing the edited row's article code, takes the other
     * amount fields from the last such row, and flags whether there is more than one such row.
     * Rows of 3 and 4 give amount 7 with the flag true. When no such row remains, an empty
     * AmountModel is sent for the edited row.
     */
    private fun onAmountChangeDtl(dtlEntity: DtlEntity) {
        val rows = getEntityDtlListValue()
        var amount = 0.0
        var rowCount = 0
        var lastRow = dtlEntity
        for (entity in rows) {
            if (!entity.isGift() && entity.article.code == dtlEntity.article.code) {
                rowCount++
                amount += entity.amount!!
                lastRow = entity
            }
        }
        val moreThanOneRow = rowCount > 1
        val amountModelBuilder =
            AmountModel.Builder()
        if (rowCount > 0 && !lastRow.isGift) {
            amountModelBuilder
                .isUsingBoxPrice(lastRow.isUsingBoxPrice)
                .amount(amount)
                .secondAmount(lastRow.secondamount!!)
                .thirdAmount(lastRow.thirdamount!!)
                .invoiceDtlArtSizes(lastRow.tempInvoiceDtlArticleSizeList)
                .dtlAttributes(lastRow.tmpDtlAttributes)
                .invoiceDtlSerials(lastRow.tempInvoiceDtlSerialList)

            // Metric data is copied only for metric articles. If reading it throws, the error is
            // printed and the rest of the model is still sent.
            if (isMetricArticleEnabled() && lastRow.article.articleType!! > 0)
                try {
                    amountModelBuilder.metricArticle(lastRow.metricArticle)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
        }
        changeAmountByInvoice(lastRow, amountModelBuilder.build(), moreThanOneRow)

    }

    // This function is for sending more than one row to the UI after populating
    // one row from the Attribute Dialog
    private fun generateMoreThanOneRowFromDtlAttr(dtlEntity: DtlEntity) {
        // Sums the non-gift amounts of the article across all rows, attaches the attributes of the
        // row just added, and always reports more than one row.
        val rows = getEntityDtlListValue()
        var amount = 0.0
        for (row in rows) {
            if (!row.isGift() && row.article.code == dtlEntity.article.code)
                amount += row.amount!!
        }
        changeAmountByInvoice(
            dtlEntity,
            AmountModel.Builder().amount(amount).dtlAttributes(dtlEntity.tmpDtlAttributes)
                .build(),
            true
        )
    }

    /**
     * The box-price flag is taken from the row, replacing whatever the model held. The metric
     * delivery day is attached only in the metric mode, and becomes null if reading it throws.
     */
    private fun changeAmountByInvoice(
        dtlEntity: DtlEntity,
        amountModel: AmountModel,
        isMoreThanOneRow: Boolean,
    ) {
        amountModel.isUsingBoxPrice = dtlEntity.isUsingBoxPrice
        val sim = SharedInvoiceModel.Builder(dtlEntity.article)
            .amountModel(amountModel)
            .isGift(dtlEntity.isGift)
            .isMoreThanOneRow(isMoreThanOneRow).apply {
                if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric())
                    metricDeliveryDay(
                        try {
                            dtlEntity.metricDeliveryDay
                        } catch (e: Exception) {
                            null
                        }
                    )
            }
            .build()
        _changeAmountByInvoice.value = sim
    }

    /**
     * postValue re-sends the same list instance to observers later on the main thread, while
     * calculateTotals runs at once.
     */
    private fun refreshList() {
        _entityDtlList.postValue(_entityDtlList.value)
        calculateTotals()
    }

    /**
     * Internal, so code in the same module can post article and barcode pairs for scans that
     * change an amount.
     */
    internal val _changeAmountFromScanBarcode = MutableLiveData<Pair<Article, String>>()
    val changeAmountFromScanBarcode: LiveData<Pair<Article, String>> get() = _changeAmountFromScanBarcode


    /**
     * Adds a new row to Dtl List
     * @param article Article wanted by user
     * @param amountModel dtl newly added [AmountModel]
     * @param moreThanOneRowFromDtlAttr
     *  true when we want to just add more than one row with the same article
     *  when the user populates the dtl attribute
     */
    private fun addNewDtl(
        article: Article,
        amountModel: AmountModel,
        isGift: Boolean,
        metricDeliveryDay: MetricDeliveryDay?,
        moreThanOneRowFromDtlAttr: Boolean = false,
    ) {
        // Gift rows get row number -2; other rows get one more than the highest existing number
        // for that article code. The unit used for the coefficient is the article's unit object
        // when it is present and unitID is at least 1; otherwise article.unitID is used as is.
        val newDtl = getNewDtlEntityInstance()
        val unitId = if (article.unitID < 1 || article.unit == null) article.unitID
        else article.unit.id
        val unitCoefficient = getUnitCoefficient(unitId)

        newDtl.amount = amountModel.amount
        newDtl.setIsGift(isGift)
        newDtl.rowNumber = if (isGift) {
            -2
        } else {
            getNextRowNumber(article.code!!)
        }
        newDtl.articlegroupid = article.articlegroupid
        newDtl.articleGroup = article.articleGroup
        newDtl.sumTax = 0.0
        newDtl.guid = null
        newDtl.unitID = article.unitID
        article.selectedPriceType?.let {
            newDtl.priceIndex = it.index
        }
        newDtl.coefficient = unitCoefficient
        newDtl.setIsUsingBoxPrice(amountModel.isUsingBoxPrice)
        if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric() && metricDeliveryDay != null) {
            newDtl.metricDeliveryDay = metricDeliveryDay
        }
        newDtl.companyid = GlobalClass.MyUserDef.companyId.toInt()
        newDtl.tmpDtlAttributes = amountModel.dtlAttributes

        // A non-gift row takes its first attribute's selected price when it has attribute pricing,
        // otherwise the article's selected price type, otherwise the unit price, and the result
        // then goes through getCorrectPrice. The attribute discount replaces the article discount
        // only with attribute pricing, a discount on the first attribute and the setting on. SATRI
        // puts it in takhfifsatrir and PERCENTAGE in darsadtakhfif.
        if (!isGift) {
            val hasAttrSalePrice = newDtl.hasAttributes()
            val dtlPrice = getPriceForDtl(newDtl, article, hasAttrSalePrice)
            newDtl.price =
                getCorrectPrice(dtlPrice, article.boxSalePrice!!, amountModel.isUsingBoxPrice)

            // Setting dtl attribute discount price/percent
            val dtlAttrDiscount =
                newDtl.tmpDtlAttributes?.firstOrNull()?.selectedDiscount
            val priceDiscountPairForDtl =
                if (hasAttrSalePrice &&
                    dtlAttrDiscount != null && Settings.isUseAttrDiscount()
                ) when (discountType) {
                    DiscountType.SATRI -> Pair(dtlAttrDiscount, 0.0)
                    DiscountType.PERCENTAGE -> Pair(0.0, dtlAttrDiscount)
                    else -> Pair(0.0, 0.0)
                } else when (discountType) { // Determining Discount type
                    DiscountType.SATRI -> Pair(article.discountprice, 0.0)
                    DiscountType.PERCENTAGE -> Pair(0.0, article.discountpercent)
                    else -> Pair(0.0, 0.0)
                }
            newDtl.takhfifsatrir = priceDiscountPairForDtl.first
            newDtl.darsadtakhfif = priceDiscountPairForDtl.second
        } else {  // Reverting all the discounts when it's gift mode
            newDtl.price = 0.0
            newDtl.darsadtakhfif = 0.0
            newDtl.takhfifsatrir = 0.0
        }

        newDtl.secondamount = amountModel.secondAmount
        newDtl.thirdamount = amountModel.thirdAmount
        newDtl.artClassRowIndex = amountModel.artClassRowIndex
        newDtl.article = article
        newDtl.articleID = article.id!!
        newDtl.artcode = article.code
        newDtl.arttitle = article.title
        newDtl.artbarcode = article.barCode
        newDtl.tempInvoiceDtlArticleSizeList = amountModel.invoiceDtlArtSizes
        newDtl.tempInvoiceDtlSerialList = amountModel.invoiceDtlSerials

        // Sold length is the amount divided by the metric width, truncated to three decimals. For
        // example, amount 5 and width 3 give 5000 / 3 = 1666.67, cut to 1666, so 1.666.
        if (isMetricArticleEnabled()) {
            amountModel.metricArticle?.let { newDtl.metricArticle = it }

            // Determine metricArticleSoldLength
            if (article.metricWidthAmount!! > 0) {
                newDtl.metricArticleSoldLength =
                    (newDtl.amount!! * 1000 / article.metricWidthAmount).toLong() / 1000.0
            }
        }

        // A non-blank default comment on the article becomes the row description.
        val defComment = article.defcomment
        if (defComment != null && defComment.trim { it <= ' ' }.isNotEmpty())
            newDtl.description = defComment
        (_entityDtlList.value!! as MutableList<Dtl>).add(newDtl)
        // The new row has been appended to the live list instance. Totals are refreshed and the
        // row becomes the selected one; on the attribute-split path, the combined amount is then
        // reported to the UI.
        refreshList()
        _liveSelectedDtl.value = newDtl
        if (moreThanOneRowFromDtlAttr)
            generateMoreThanOneRowFromDtlAttr(newDtl)
    }

    /**
     * Unit-adjusted price, used when neither an attribute nor a selected price type supplies one.
     */
    private fun getPriceTypeAmount(article: Article, unitId: Long): Double =
        DetermineArticlePrice().getPriceByUnit(
            article, unitId, getArticlePrice(article, invoiceType),
            invoiceType
        )

    /**
     * Modifies a Dtl
     * @param dtlEntity Dtl entity to be modified
     */
    private fun modifyDtlList(dtlEntity: Dtl, sim: SharedInvoiceModel) {
        // Optional model fields (sizes, serials, metric data, attributes) replace the row's values
        // only when non-null. The price is kept only if the row already has a price, the article
        // has a selected price type, and the box-price flag equals isUseBoxPriceOld, which is
        // shared by all rows and holds the flag of the last non-gift row modified. Switching a row
        // to box price therefore forces a new price. A zero calculated total then deletes the row;
        // otherwise the list is refreshed.
        val amountModel = sim.amountModel
        dtlEntity.apply {
            isUsingBoxPrice = sim.amountModel.isUsingBoxPrice
            amount = amountModel.amount
            secondamount = amountModel.secondAmount
            thirdamount = amountModel.thirdAmount
            amountModel.invoiceDtlArtSizes?.let {
                tempInvoiceDtlArticleSizeList = it
            }
            amountModel.invoiceDtlSerials?.let {
                tempInvoiceDtlSerialList = it
            }
            amountModel.metricArticle?.let {
                metricArticle = it
                // Determine metricArticleSoldLength
                if (article.metricWidthAmount!! > 0) {
                    metricArticleSoldLength =
                        (amount!! * 1000 / article.metricWidthAmount).toLong() / 1000.0
                }
            }
            amountModel.dtlAttributes?.let {
                tmpDtlAttributes = it
            }
        }

        val article = sim.article

        if (!dtlEntity.isGift) {
            val hasSamePriceAndUseBoxPriceAsOld =
                (dtlEntity.price != null && article.selectedPriceType != null) &&
                        dtlEntity.isUsingBoxPrice == isUseBoxPriceOld
            isUseBoxPriceOld = dtlEntity.isUsingBoxPrice
            if (!hasSamePriceAndUseBoxPriceAsOld) {
                val hasAttrSalePrice = dtlEntity.hasAttributes()
                val dtlPrice = getPriceForDtl(dtlEntity, article, hasAttrSalePrice)
                dtlEntity.price = getCorrectPrice(
                    dtlPrice,
                    article.boxSalePrice!!,
                    dtlEntity.isUsingBoxPrice
                )

                val dtlAttrDiscount =
                    dtlEntity.tmpDtlAttributes?.firstOrNull()?.selectedDiscount
                // Unlike addNewDtl, this writes only the field for the current discount type and
                // leaves the other discount field as it was.
                if (hasAttrSalePrice &&
                    dtlAttrDiscount != null && Settings.isUseAttrDiscount()
                ) when (discountType) {
                    DiscountType.SATRI -> dtlEntity.takhfifsatrir = dtlAttrDiscount
                    DiscountType.PERCENTAGE -> dtlEntity.darsadtakhfif = dtlAttrDiscount
                    else -> {}
                }
            }
        }
        val amount = dtlEntity.amount!!
        val secondAmount = dtlEntity.secondamount!!
        val thirdAmount = dtlEntity.thirdamount!!
        val amountCalculator =
            AmountCalculatorFactory.getAmountCalculator(article, amount, secondAmount, thirdAmount)
        if (amountCalculator.totalAmount == 0.0) deleteDtl(dtlEntity)
        else refreshList()
    }

    /**
     * Price precedence: the first attribute's selected price when hasAttrSalePrice is true, then
     * article.selectedPriceType, then the unit price from getPriceTypeAmount.
     */
    private fun getPriceForDtl(dtlEntity: Dtl, article: Article, hasAttrSalePrice: Boolean) =
        dtlEntity.tmpDtlAttributes?.firstOrNull()?.selectedPrice.let { attrSalePrice ->
            if (hasAttrSalePrice && attrSalePrice != null) attrSalePrice
            else if (article.selectedPriceType == null) getPriceTypeAmount(article, article.unitID)
            else article.selectedPriceType.value
        }

    /**
     * Returns the article of each row whose barcode matches, so an article with several rows
     * appears several times.
     */
    internal fun getExistingArticleInDtlListWithBarcode(barcode: String): List<Article> {
        val matchingArticles = ArrayList<Article>()
        _entityDtlList.value!!.forEach {
            if (it.article.barCode == barcode) matchingArticles.add(it.article)
        }
        return matchingArticles.toList()
    }

    /**
     * True only when CalcArticleStore reports a positive inventory for the article and this entity
     * id.
     */
    private fun doesArticleExistsInStore(article: Article): Boolean =
        calcArticleStore.getArticleInventory(article, entityId) > 0

    /**
     * Runs the same party query as initPartyList but without name ordering. The flatMap/toList
     * pair turns the result into a single list; success posts it and failure posts a string id.
     */
    private fun reloadPartyList() {
        Observable.fromCallable {
            val qb: QueryBuilder<Party> = DB.partyDao.queryBuilder()
                .where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .apply {
                    when (partiesType) {
                        PartyType.Buyer ->
                            where(PartyDao.Properties.Isbuyer.eq(true))
                        PartyType.Seller ->
                            where(PartyDao.Properties.Isseller.eq(true))
                        else -> {}
                    }
                }
            qb.list()
        }.flatMap { Observable.fromIterable(it) }.toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value -> _partyList.postValue(value) },
                { _message.value = R.string.msg_fetching_party_failed }
            )
    }

    /**
     * -2 restores a JSON snapshot from shared preferences, whose InvoiceSavedInstance holds the
     * entity as its own JSON, read into the subclass's entity class. -1 builds a fresh entity with
     * the current date, a generated code and the company and owner of the logged-in user. Any
     * other id loads the stored entity. If that entity is not exported and has no cash or
     * electronic amount, its credit amount is zeroed and, for invoices, written back.
     */
    private fun initMainEntity() {
        when (entityId) {
            -2L -> {
                val invoiceString =
                    GlobalClass.sharedpreferences.getString(Constant.BASE_INVOICE_FRAGMENT_STATE, null)
                val invoiceInstance = Gson().fromJson(invoiceString, InvoiceSavedInstance::class.java)
                entity = Gson().fromJson(invoiceInstance.entity, getNewMainEntityInstance().javaClass)
            }
            -1L -> {
                // Creating a new Entity
                entity = getNewMainEntityInstance()
                entity.apply {
                    invoiceDate = Date()
                    invtype = invoiceType.ordinal
                    stockinfluence = InvoiceTypeDeterminer.getStockInfluence(invoiceType)
                    factconfigid = InvoiceTypeDeterminer.getFactConfigId(invoiceType)
                    code = generateCode()
                    guid = null
                    companyid = GlobalClass.MyUserDef.companyId.toInt()
                    owner = GlobalClass.MyUserDef.UserName
                    isexported = false
                    saveState = 0
                    factstyle = GlobalClass.FactStyle.fsNormal.ordinal
                    finalprice = 0.0
                }
            }
            else -> {
                entity = getEntity(entityId)
                if(!entity.isexported && entity.cashAmount.isNullOrZeroLower() && entity.electronicAmount.isNullOrZeroLower() ) {
                    entity.creditAmount = 0.0
                    if(InvoiceTypeDeterminer.isInvoice(entity)) {
                        DB.invoiceDao.update(entity as Invoice)
                    }
                }
            }
        }
    }

    /**
     * Loads a stored entity; initMainEntity calls it for every id other than -1 and -2.
     */
    protected abstract fun getEntity(entityId: Long): MainEntity<Dtl>

    /**
     * The live list is set to the list the entity returns. The temp size, serial and attribute
     * fields are seeded from the stored ones, because the rest of this class works with the temp
     * fields. If any step throws, a restored entity's rows are copied into a new list and the
     * entity's list is cleared; any other id starts with an empty list.
     */
    private fun initDtlEntityList() {
        try {
            @Suppress("UNCHECKED_CAST")
            _entityDtlList.value = entity.invoiceDtlList
            _entityDtlList.value!!.forEach { entityDtl ->
                entityDtl.apply {
                    tempInvoiceDtlArticleSizeList = invoiceDtlArtSizeList
                    tempInvoiceDtlSerialList = invoiceDtlSerialList
                    tmpDtlAttributes = dtlAttributes
                }
            }
        } catch (ex: Exception) {
            when (entityId) {
                -2L -> {
                    _entityDtlList.value =
                        ArrayList(entity.invoiceDtlList)
                    entity.invoiceDtlList?.clear()
                }
                else ->  _entityDtlList.value = ArrayList()
            }
        }
        // Emits a copy, so a consumer of the event does not hold the live list.
        _initializedDtlList.value = Event(_entityDtlList.value!!.toList())
    }

    private fun initChequeEntityList() {
        try {
            val chequeEntityList = entity.chequeList
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Any exception while reading the entity's party is swallowed, and party stays null.
     */
    private fun initParty() {
        try {
            @Suppress("UNCHECKED_CAST")
            party = entity.party
        } catch (_: Exception) {
        }
    }

    /**
     * Filters parties by the subclass's party side and the company and sorts them by name. The
     * query runs on an IO thread, and the main-thread callback sets the list directly.
     */
    private fun initPartyList() {
        Observable.fromCallable {
            val qb: QueryBuilder<Party> = DB.partyDao.queryBuilder()
                .apply {
                    when (partiesType) {
                        PartyType.Buyer ->
                            where(PartyDao.Properties.Isbuyer.eq(true))
                        PartyType.Seller ->
                            where(PartyDao.Properties.Isseller.eq(true))
                        else -> {}
                    }
                }
                .where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .orderAsc(PartyDao.Properties.Name)
            qb.list()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    _partyList.value = it
                },
                { _message.value = R.string.msg_fetching_party_failed }
            )
    }

    private fun initDiscountType() {
        discountType = determineDiscountType()
    }

    private fun initToPayPrice() {
        _toPayPrice.value = entity.finalprice
    }

    /**
     * Seeds totalDiscount as the rows' list price minus the saved final price; calculateTotals
     * replaces it at the end of init. finalprice is dereferenced with !!, and the -1 path sets it
     * to 0.0.
     */
    private fun initTotalDiscount() {
        val totalPrice = _totalPrice.value ?: 0.0
        totalDiscount = (totalPrice - entity.finalprice!!)
    }

    /**
     * Skips gifts. Each non-gift row adds price times amount, with no coefficient or box amount,
     * unlike calculateTotals.
     */
    private fun initTotalPrice() {
        var totalPrice = 0.0
        for (entityDtl in getEntityDtlListValue()) {
            if (entityDtl.isGift()) continue
            totalPrice += entityDtl.price!! * entityDtl.amount!!
        }
        _totalPrice.value = totalPrice
    }

    /**
     * Gift rows are counted here, unlike in initTotalPrice.
     */
    private fun initTotalAmount() {
        var totalAmount = 0.0
        for (entityDtl in getEntityDtlListValue())
            totalAmount += entityDtl.amount!!
        _totalAmount.value = totalAmount
    }

    /**
     * Returns a snapshot for iteration, or an empty list when the LiveData holds no value yet.
     */
    fun getEntityDtlListValue(): List<Dtl> {
        return _entityDtlList.value ?: emptyList()
    }

    private fun initInvoiceCode() {
        _invoiceCode.value = entity.code
    }

    private fun initInvoiceDate() {
        @Suppress("UNCHECKED_CAST")
        _invoiceDate.value = entity.invoiceDate
    }

    /**
     * Recomputed whenever _entityDtlList is set or posted.
     */
    private fun initIsDtlListEmpty() {
        _isDtlListEmpty.addSource(_entityDtlList) { list ->
            _isDtlListEmpty.value = list != null && list.isEmpty()
        }
    }

    // endregion

    // region Other Functions

    internal fun calculateTotals() {
        // Each row's quantity is the box amount when it uses the box price, otherwise its
        // calculated total amount. The price sum multiplies quantity, price and the row
        // coefficient. The row discount comes from discountType using quantity and price without
        // the coefficient. The party discount is a percentage of the net sum. Example: quantity 2,
        // price 50, coefficient 1, row discount 10, party 5%: sum 100, party 4.5, discount 14.5,
        // payable 85.5.
        var dtlPrice: Double
        var priceDiscount: Double
        var taxRate: Double
        var totalSum = 0.0
        var totalAmount = 0.0
        var totalDiscount = 0.0
        for (entityDtl in getEntityDtlListValue()) {
            val amountCalculator = AmountCalculatorFactory.getAmountCalculator(entityDtl)
            val quantity = if(entityDtl.isUsingBoxPrice) {
                amountCalculator.boxAmount
            }
            else {
                amountCalculator.totalAmount
            }

            priceDiscount = discountType!!
                .calculateDiscount(entityDtl, quantity, entityDtl.price!!)
            dtlPrice = quantity * entityDtl.price!!

            totalAmount += quantity
            totalSum += dtlPrice * ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient(entityDtl)
            totalDiscount += priceDiscount
            // Per-row tax is stored on each row before the invoice-level tax is computed from the
            // whole list below.
            if (!isTaxInactive) {
                taxRate = taxCalculator.calcTaxOneDtlPerArticle(entityDtl)
                entityDtl.sumTax = taxRate
            }

        }
        val partyPriceDiscount = getPartyDiscount(totalSum - totalDiscount)
        totalDiscount += partyPriceDiscount
        this.totalDiscount = totalDiscount

        val toPayPrice = totalSum - totalDiscount
        val tax = calculateTaxes(partyDiscount = partyPriceDiscount)
        _totalAmount.value = totalAmount
        _totalPrice.value = totalSum
        // The other discount leaves out the party share, so the UI can show the two discounts
        // apart.
        _liveOtherDiscount.value = totalDiscount - partyPriceDiscount
        _livePartyDiscount.value = partyPriceDiscount
        _totalTax.value = tax
        _toPayPrice.value = toPayPrice
    }

    /**
     * Applies only to invoice types and to a party that has a discount percent. For example, a net
     * 200 at 10% gives 20.
     */
    private fun getPartyDiscount(totalPrice: Double): Double {
        val invoice = InvoiceTypeDeterminer.isInvoice(invoiceType)
        return if (party != null && invoice) {
            if(party!!.discountPercent == null){
                return 0.0
            } else {
                (totalPrice * party!!.discountPercent) / 100.0
            }
        } else 0.0
    }

    /**
     * Returns -1.0 as the inactive marker instead of a tax. Otherwise the calculator gets the
     * current rows and computes the tax with the party discount. totalDiscount defaults to 0.0,
     * and calculateTotals does not pass it. requireNonNull throws if the row LiveData holds no
     * value.
     */
    private fun calculateTaxes(
        totalDiscount: Double = 0.0,
        partyDiscount: Double
    ): Double {
        if (isTaxInactive) return -1.0
        val dtlList = Objects.requireNonNull(_entityDtlList.value)!!
        taxCalculator.setDtlList(dtlList)
        return taxCalculator.calculateTax(totalDiscount, partyDiscount)
    }

    /**
     * determines row number for a new row
     * @param articleCode article code in newly added row
     * @return new row number
     */
    private fun getNextRowNumber(articleCode: String): Int {
        // Takes the highest row number among rows with the same article code, ignoring gift rows
        // numbered -2, and adds one. -1000 marks that none was found, which gives 1. For example,
        // rows 1 and 3 of code A give 4, and the first row of a new code gets 1.
        val list = getEntityDtlListValue()
        if (list.isEmpty()) return 1
        var rowNumber: Int = -1000
        for (entity in list) {
            if (entity.article.code == articleCode && entity.rowNumber != -2 && entity.rowNumber!! > rowNumber)
                rowNumber = entity.rowNumber!!
        }
        if (rowNumber != -1000) rowNumber += 1
        else rowNumber = 1
        return rowNumber
    }

    /**
     * Produces the code for a newly created entity in initMainEntity.
     */
    protected abstract fun generateCode(): String

    /**
     * Reads the entity's row list, which getFinalEntity has just set from the live rows.
     * Zero-priced rows, gift rows included, are reported only when the gift setting is off and the
     * type is not ORDER_BUY, ORDER_SALE or DELIVERY_ARTICLE.
     */
    private fun checkZeroPrice() {
        val articleZeroPriceTitlesList: MutableList<InvoiceError> = ArrayList<InvoiceError>()
        entity.apply {
            for (entityDtl in invoiceDtlList)
                if (entityDtl.price == 0.0)
                    articleZeroPriceTitlesList.add(InvoiceError(entityDtl.article.title))
        }
        if (
            articleZeroPriceTitlesList.isNotEmpty() &&
            !Settings.isGift() &&
            invoiceType != InvoiceType.ORDER_BUY &&
            invoiceType != InvoiceType.ORDER_SALE &&
            invoiceType != InvoiceType.DELIVERY_ARTICLE
        ) tempInvoiceErrorMap[NoStockDialog.InvoiceDialogType.ZERO_ARTICLE_PRICE.ordinal] =
            articleZeroPriceTitlesList
    }

    /**
     * Runs only for SALE with the setting on. A row's bounds come from the article price whose
     * index equals the row's priceIndex. A bound of 0, or no matching entry, disables that side.
     * With min 80, max 0 and price 70 the row is flagged; price 500 is not.
     */
    private fun checkPriceOutOfRange() {
        if (!Settings.notAllowInvoiceWhenArticlePriceOutOfRange() ||
            invoiceType != InvoiceType.SALE
        ) return
        val errorList = ArrayList<InvoiceError>()
        for (entityDtl in getEntityDtlListValue()) {
            var minSellPrice = 0.0
            var maxSellPrice = 0.0
            val dtlPriceIndex = entityDtl.priceIndex
            val dtlPrice = entityDtl.price
            val articlePriceRange = entityDtl.article.articlePrices.firstOrNull {
                it.priceIndex == dtlPriceIndex
            }
            articlePriceRange?.let {
                minSellPrice = it.minSellPrice!!
                maxSellPrice = it.maxSellPrice!!
            }
            val isOutOfRange = (minSellPrice > 0 && dtlPrice!! < minSellPrice) ||
                    (maxSellPrice > 0 && dtlPrice!! > maxSellPrice)
            if (!isOutOfRange) continue
            errorList.add(
                InvoiceError(
                    entityDtl.article.title,
                    null,
                    dtlPrice,
                    minSellPrice,
                    maxSellPrice
                )
            )
        }
        if (errorList.isNotEmpty())
            tempInvoiceErrorMap[NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ARTICLE_PRICE.ordinal] =
                errorList
    }

    /**
     * Applies the same rule per attribute. Only attributes with both a selected price and a price
     * range are checked, and each failure is reported with the attribute's name.
     */
    private fun checkAttrPriceOutOfRange() {
        if (!Settings.notAllowInvoiceWhenAttrPriceOutOfRange() ||
            invoiceType != InvoiceType.SALE
        ) return
        val errorList = ArrayList<InvoiceError>()
        for (entityDtl in getEntityDtlListValue()) {
            entityDtl.tmpDtlAttributes?.forEach { attr ->
                val attrPrice = attr.selectedPrice ?: return@forEach
                attr.articleAttrPrice?.let {
                    val minSellPrice = it.minSellPrice
                    val maxSellPrice = it.maxSellPrice
                    val isOutOfRange = (minSellPrice > 0 && attrPrice < minSellPrice) ||
                            (maxSellPrice > 0 && attrPrice > maxSellPrice)
                    if (!isOutOfRange) return@let
                    errorList.add(
                        InvoiceError(
                            entityDtl.article.title,
                            attr.attrName,
                            attrPrice,
                            minSellPrice,
                            maxSellPrice
                        )
                    )
                }
            }
        }
        if (errorList.isNotEmpty())
            tempInvoiceErrorMap[NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ATTR_PRICE.ordinal] =
                errorList
    }

    /**
     * Compares each attribute's combined amount over all rows with its min and max, where 0 means
     * no bound. The reported title is that of the last row that added to the attribute.
     */
    private fun checkAttrAmountOutOfRange() {
        val errorList = ArrayList<InvoiceError>()
        calculateAttrTotalAmountForOneMoreRow().forEach { pair ->
            val attr = pair.first
            val max = attr.max
            val min = attr.min
            val orderAmount = pair.second.second
            if ((min > 0 && orderAmount < min) || (max > 0 && orderAmount > max)) {
                errorList.add(
                    InvoiceError(
                        pair.second.first,
                        MakeAttributeName().invoke(attr.attrId),
                        orderAmount,
                        min,
                        max
                    )
                )
            }
        }
        if (errorList.isNotEmpty())
            tempInvoiceErrorMap[NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ATTR_INVENTORY.ordinal] =
                errorList
    }

    /**
     * Flags each attribute whose combined amount exceeds the inventory reported by
     * calcArticleStore.
     */
    private fun checkInsufficientAttrInventory() {
        val errorList = ArrayList<InvoiceError>()
        calculateAttrTotalAmountForOneMoreRow().forEach { pair ->
            val attr = pair.first
            val attrCount = calcArticleStore.getArticleAttrInventory(attr)
            if (pair.second.second > attrCount) {
                errorList.add(
                    InvoiceError(
                        pair.second.first,
                        MakeAttributeName().invoke(attr.attrId),
                        pair.second.second,
                        attrCount
                    )
                )
            }
        }
        if (errorList.isNotEmpty())
            tempInvoiceErrorMap[NoStockDialog.InvoiceDialogType.INSUFFICIENT_ATTR_INVENTORY.ordinal] =
                errorList
    }

    /**
     * Adds up attribute amounts across rows by serverId. Each entry holds the attribute, the title
     * of the last row seen and the running amount. Rows without temp attributes, and attributes
     * without an ArticleAttribute, are skipped. For example, two rows each with 2 of the same
     * attribute give one entry of 4.
     */
    private fun calculateAttrTotalAmountForOneMoreRow(): List<Pair<ArticleAttribute, Pair<String, Double>>> {
        val articleAttList = ArrayList<Pair<ArticleAttribute, Pair<String, Double>>>()
        for (entity in getEntityDtlListValue()) {
            val attrList = entity.tmpDtlAttributes ?: continue
            if (attrList.isEmpty()) continue
            attrList.forEach { attr ->
                val newAttr = attr.articleAttribute ?: return@forEach
                if (articleAttList.none { it.first.serverId == newAttr.serverId })
                    articleAttList.add(Pair(newAttr,Pair(entity.article.title , attr.amount)))
                else
                    for (index in articleAttList.indices) {
                        if (articleAttList[index].first.serverId == newAttr.serverId) {
                            articleAttList[index] = Pair(articleAttList[index].first,
                                Pair(entity.article.title,articleAttList[index].second.second + attr.amount!!))
                        }
                    }
            }
        }
        return articleAttList
    }

    /**
     * Flags each article whose coefficient-weighted total exceeds its inventory for this entity
     * id.
     */
    private fun checkInsufficientArticleInventory(articleBySelectedAmount: List<Pair<Article, Double>>) {
        val errorList = ArrayList<InvoiceError>()
        for (articleCount in articleBySelectedAmount) {
            val article = articleCount.first
            val selectedCount = articleCount.second
            val articleInventory = calcArticleStore.getArticleInventory(article, entityId)
            if (selectedCount > articleInventory)
                errorList.add(
                    InvoiceError(
                        article.title,
                        null,
                        selectedCount,
                        articleInventory
                    )
                )
        }
        if (errorList.isNotEmpty())
            tempInvoiceErrorMap[NoStockDialog.InvoiceDialogType.INSUFFICIENT_ARTICLE_INVENTORY.ordinal] =
                errorList
    }

    /**
     * A min or max of 0 means no bound. Totals are coefficient-weighted, so 2 at coefficient 12
     * counts as 24 against the range.
     */
    private fun checkArticleInventoryOutOfRange(articleBySelectedAmount: List<Pair<Article, Double>>) {
        val errorList = ArrayList<InvoiceError>()
        for (articleCount in articleBySelectedAmount) {
            val article = articleCount.first
            val selectedCount = articleCount.second
            val max = article.maxcount
            val min = article.mincount!!
            if ((min > 0 && selectedCount < min)
                || (max > 0 && selectedCount > max)
            )
                errorList.add(
                    InvoiceError(
                        article.title,
                        null,
                        selectedCount,
                        min,
                        max
                    )
                )
        }
        if (errorList.isNotEmpty())
            tempInvoiceErrorMap[NoStockDialog.InvoiceDialogType.OUT_OF_RANGE_ARTICLE_INVENTORY.ordinal] =
                errorList
    }

    /**
     * Sums calculated total amount times row coefficient per article code, gift rows included. The
     * first article instance seen for a code is the one kept. For example, rows of 2 at
     * coefficient 12 and 5 at 1 for one code give 29.
     */
    private fun calculateArticleTotalAmountForOneMoreRow(): List<Pair<Article, Double>> {
        val articleCountWithMeasureList = ArrayList<Pair<Article, Double>>()
        for (entity in getEntityDtlListValue()) {
            val amount =
                AmountCalculatorFactory.getAmountCalculator(entity).totalAmount
            val selectedAmount = ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient(entity) * amount
            if (articleCountWithMeasureList.none { it.first.code == entity.article.code })
                articleCountWithMeasureList.add(Pair(entity.article, selectedAmount))
            else
                for (index in articleCountWithMeasureList.indices) {
                    if (articleCountWithMeasureList[index].first.code == entity.article.code) {
                        articleCountWithMeasureList[index] = Pair(
                            articleCountWithMeasureList[index].first,
                            articleCountWithMeasureList[index].second + selectedAmount
                        )
                    }
                }
        }
        return articleCountWithMeasureList
    }

    /**
     * Looks up the row's position before launching, then hands the article, callback, row and
     * position to the overload of the same name inside viewModelScope.
     */
    fun refreshDtl(dtlEntity: Dtl, callbackBuilder: Sync.CallbackBuilder) {
        val article = dtlEntity.article
        val position = _entityDtlList.value!!.indexOf(dtlEntity)
        viewModelScope.launch { refreshDtl(article, callbackBuilder, dtlEntity, position) }
    }

    /**
     * Replaces the article on the first non-gift row with the same code and reprices it for the
     * row's unit and box-price flag. The list is written back to notify observers. Totals are
     * recalculated even when no row matched.
     */
    fun refreshArticle(refreshedArticle: Article) {
        val dtlList = _entityDtlList.value ?: return
        for (i in dtlList.indices) {
            val dtl = dtlList[i]
            val article = dtl.article
            if (articleEquals(article!!, refreshedArticle) && !dtl.isGift) {
                dtl.article = refreshedArticle
                val dtlPrice = refreshDtlPrice(refreshedArticle, dtl.unitID)
                dtl.price =
                    getCorrectPrice(
                        dtlPrice,
                        refreshedArticle.boxSalePrice!!,
                        dtl.isUsingBoxPrice
                    )
                (dtlList as MutableList<Dtl>)[i] = dtl
                _entityDtlList.value = dtlList
                break
            }
        }
        calculateTotals()
    }

    /**
     * Unit-adjusted price for a refreshed article, built from the subclass's base price.
     */
    internal fun refreshDtlPrice(refreshedArticle: Article, unitId: Long): Double {
        return DetermineArticlePrice().getPriceByUnit(
            refreshedArticle, unitId, getArticlePrice(refreshedArticle, invoiceType),
            invoiceType
        )
    }

    /**
     * Passes the switch state on to the store calculator used by the inventory checks.
     */
    fun settingSwitchResult(isActiveSwitch: Boolean) {
        calcArticleStore.settingSwitchResult(isActiveSwitch)
    }
    //endregion
}
