/*
 * Backs a screen that settles and saves an invoice or order. It derives the amount still to pay
 * from the entity's totals, the deposit and two discounts, then spreads that amount over cash,
 * credit, POS and cheque values that live on mainEntity and are mirrored in LiveData for the UI.
 * onSaveClick writes the header, its cheques, its detail rows and their size, attribute, serial
 * and metric rows in one database transaction, and builds each detail's description along the way.
 * When the save commits and the app is online, the invoice is sent through the subclass's Sync. A
 * successful reply refreshes related article and party data, while a failed or empty reply deletes
 * the saved invoice again. mainEntity is the shared state that every handler mutates, so edits
 * must reach it before onSaveClick reads it.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.greenrobot.dao.AbstractDao

import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.distribution.design.customviews.TncTimeDateImpl
import ir.jalderia.distribution.reports.PrinterPreferences
import ir.jalderia.distribution.utils.MakeAttributeName
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.ManageAccounts
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleArtClass
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleArtClassDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSerial
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSize
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ChequeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlDao
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist.InvoiceItem
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.pos.PosFactory
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.DataKs8223
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync.CallbackBuilder
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.distributionrestaurantlibrary.utils.InvoiceRemover
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses bind the header type E and the detail type Dtl, and supply the DAOs and the Sync used
 * for saving and sending. totalDiscount is the starting server discount: it is added into
 * totalPrice and then subtracted again in calculateToPayPrice.
 */
abstract class BaseSaveInvoiceActivityVm<E : MainEntity<Dtl>, Dtl : DtlEntity>(val mainEntity: E, totalDiscount: Double, internal var callbackBuilder: CallbackBuilder?) :
    ViewModel() {

    /**
     * Holds the cheques of the stored copy of this invoice, loaded in init. onSaveClick writes
     * them back and stamps them with the invoice id. While any cheque is present,
     * calcSettlementValues leaves the cash, credit and POS amounts alone.
     */
    var cheques: List<Cheque>? = null
    /**
     * Mirrors the printer preference for printing after insertion. It is read once in init and
     * changed only through onPrintInvoiceAfterInsertionChanged.
     */
    var defaultPrintInvoiceAfterInsertion = false
        private set
    /**
     * Set by the discount, payment and heading-code handlers and never reset in this class, so
     * once true it stays true for the ViewModel's life.
     */
    var isDtlListChanged = false
        private set
    /**
     * Filled only by makePos. beginPOSTransaction needs it, and closePos releases it.
     */
    private var posable: Posable? = null


    /**
     * Heading codes chosen for cash and POS. onSaveClick keeps the fund code on the entity only
     * when cash is paid, and the account code only when a POS amount is paid.
     */
    private var fundSarfasl = ""
    private var accountSarfasl = ""





    /**
     * Gross amount before deposit and discounts. Example: finalprice 900, totalDiscount 100 and
     * taxSum 50 give 1050. With no deposit or visitor discount, calculateToPayPrice then subtracts
     * the same 100 and yields 950.
     */
    val totalPrice: Double =
        mainEntity.finalprice + totalDiscount + NumberUtils.getNoneNullValue(mainEntity.taxSum)

    /**
     * Amount still due after deposit and discounts. It is set only by calculateToPayPrice and is
     * the base of every remainder calculation and of finalprice at save time.
     */
    private val _toPayPrice = MutableLiveData<Double>()

    private val _toPayCash = MutableLiveData<Double>()

    private val _toPayCredit = MutableLiveData<Double>()

    private val _toPayPos = MutableLiveData<Double>()

    /**
     * Starts at 0.0 so the remainder arithmetic has a value before the stored cheques are summed
     * in init.
     */
    private val _toPayCheque = MutableLiveData<Double>(0.0)


    /**
     * Current server discount. onServerResultChanged replaces it, and calculateToPayPrice
     * subtracts it.
     */
    private val _totalDiscount = MutableLiveData<Double>(totalDiscount)

    private val _commissionPrice = MutableLiveData<Double>(NumberUtils.getNoneNullValue(mainEntity.servercommissionprice))

    /**
     * sendToServer posts true here, and handleServerResult sets false when the reply arrives.
     */
    private val _isLoading = MutableLiveData<Event<Boolean>>()

    private val _message = MutableLiveData<Event<String>>()

    /**
     * Receives each error entry of a failed server reply in turn.
     */
    private val _showError = MutableLiveData<SyncError>()

    private val showPartyError = MutableLiveData<Event<GenericResponse>>()

    /**
     * Posted from inside the save transaction, carrying the entity with its new id.
     */
    private val _isInvoiceStoredInDatabase = MutableLiveData<Event<MainEntity<*>>>()

    private val _isInvoiceSentToServer = MutableLiveData<Event<String>>()

    /**
     * Set to the saved entity only after the server accepts it.
     */
    private val _showPrintPreview = MutableLiveData<MainEntity<*>>()

    /**
     * Set to true when the server reply is null or carries no data, after the local invoice has
     * been removed.
     */
    private val _noConnectionEstablished = MutableLiveData<Boolean>()

    private val invoiceList = MutableLiveData<List<InvoiceItem>>()


    /**
     * Starts from the stored deposit. onDepositChanged replaces it and recalculates the amount to
     * pay, and onSaveClick writes it back as depositprice.
     */
    var deposit = NumberUtils.getNoneNullValue(mainEntity.depositprice)
        private set
    /**
     * Follows the same cycle as deposit for the visitor discount, and is written back as
     * discountprice.
     */
    var visitorDiscount = NumberUtils.getNoneNullValue(mainEntity.discountprice)
        private set
    /**
     * Detail list reference captured at construction. getArticleVertexDate averages over it rather
     * than over mainEntity.invoiceDtlList.
     */
    private val dtlListOld: List<Dtl>


    /**
     * Defaults to now when the entity has no delivery date. onSaveClick copies it to the entity
     * only for orders.
     */
    var deliveryDate: Date = mainEntity.deliverydate ?: Date()
    /**
     * Fixed at construction, so isInvoice, isOrder and the metric and vertex checks keep one
     * answer for the ViewModel's life.
     */
    val invoiceType: InvoiceType = InvoiceTypeDeterminer.getInvoiceType(mainEntity)
    private val manageAccounts = ManageAccounts()
    /**
     * Hook with no behavior in the base class.
     */
    open fun onCalculateServerDiscountClick(
        isBtnServerDiscountClicked: Boolean,
        callbackBuilder: CallbackBuilder?)= Unit

    /**
     * Called for each detail during save. A positive return replaces the detail's articleID, while
     * the base value -1 leaves it unchanged.
     */
    open fun insertNewArticle(article:Article): Long {
        return -1L
    }




    /**
     * getBaseEntityDao is already called from the init block while the subclass is still being
     * constructed, so it must not rely on subclass state that is initialized later.
     */
    abstract fun getBaseEntityDao(): AbstractDao<E, Long>

    abstract fun getEntityDtlDao(): AbstractDao<Dtl, Long>

    abstract fun getSync(): Sync<*, E>

    /**
     * Order matters here. Cheques must be loaded before calculateToPayPrice, because
     * calcSettlementValues only assigns the remainder to a payment field when no cheques exist.
     */
    init {
        dtlListOld = mainEntity.invoiceDtlList
        initPrintInvoiceDefaultChecked()
        initChequeEntityList()
        calculateToPayPrice()




    }

    /**
     * Fed by the flows collected in the next init block, and read by the index lookups at the end
     * of the class.
     */
    private val _fundList = MutableLiveData<List<Account>>()
    private val _accountList = MutableLiveData<List<Account>>()
    private var fundJob:Job?=null
    private var accountJob:Job?=null
   init {


        fundJob?.cancel()
        // Each flow is collected in viewModelScope, so collection stops when the ViewModel is
        // cleared. distinctUntilChanged skips a list equal to the previous one, and assigning
        // value directly relies on viewModelScope running on the main thread.
        fundJob = manageAccounts.fetchFunds()
            .distinctUntilChanged()
            .onEach { funds ->
                _fundList.value = funds
            }
            .launchIn(viewModelScope)

        accountJob?.cancel()
        // Same collection pattern as the funds, for the account list.
        accountJob = manageAccounts.fetchAccounts()
            .distinctUntilChanged()
            .onEach { accounts ->
                _accountList.value = accounts
            }
            .launchIn(viewModelScope)



    }

    /**
     * If loading throws, cheques stays null and toPayCheque keeps its initial 0.0; the error is
     * only printed.
     */
    private fun initChequeEntityList() {
        try {
            // An invoice with no stored row, or a stored row without cheques, ends with an empty
            // list and a cheque total of 0.
            cheques =getBaseEntityDao().load(mainEntity.id)?.chequeList ?: emptyList()
            _toPayCheque.value =
                cheques?.sumOf { it.amount }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the choice in the global printer preferences when they are a PrinterPreferences, and
     * mirrors it locally.
     */
    fun onPrintInvoiceAfterInsertionChanged(value: Boolean) {
        (GlobalSetting.printerPreferences as PrinterPreferences?)?.apply {
            printInvoiceAfterInsertion = value
            savePreferences()
        }
        defaultPrintInvoiceAfterInsertion = value
    }




    val toPayPrice: LiveData<Double> = _toPayPrice
    val toPayCash: LiveData<Double> = _toPayCash
    val toPayCredit: LiveData<Double> = _toPayCredit
    val toPayPos: LiveData<Double> = _toPayPos
    val toPayCheque: LiveData<Double> = _toPayCheque
    /**
     * Replaces only the cheque total. The amount to pay and the other payment amounts are not
     * recalculated, but getRemainOfAmount and calcRemainOnDoubleTap read the new value.
     */
    fun updateToPayCheque(cheque: Double?) {
        _toPayCheque.value = cheque
    }
    val totalDiscount: LiveData<Double> =
        _totalDiscount // Server-Discount Field Value in LiveData Type
    val commissionPrice: LiveData<Double> =
        _commissionPrice
    val isLoading: LiveData<Event<Boolean>> = _isLoading

    val fundList: LiveData<List<Account>> = _fundList
    val accountList: LiveData<List<Account>> = _accountList

    val showPrintPreview: LiveData<MainEntity<*>> = _showPrintPreview


    /**
     * Uses postValue so it can be called from any thread.
     */
    fun setIsLoading(isLoading: Boolean) {
        _isLoading.postValue(
            Event(
                isLoading
            )
        )
    }

    val showError: LiveData<SyncError> = _showError
    val noConnectionEstablished: LiveData<Boolean> = _noConnectionEstablished

    /**
     * Compares by identity against the enum constant from the global printer preferences.
     */
    fun isPosP1000() =
        GlobalSetting.printerPreferences.selectedSDK === BasePrinterService.DeviceSDK.P1000

    fun getInvoiceCode(): String = mainEntity.code

    fun getInvoiceDate(): Date = mainEntity.invoiceDate

    /**
     * Recalculates the amount to pay, which may move the whole remainder into the single payment
     * field in use. Unlike the discount edits, it does not set isDtlListChanged.
     */
    fun onDepositChanged(depositNewValue: Double) {
        deposit = depositNewValue
        calculateToPayPrice()
    }

    /**
     * True only for the nine device SDK values listed. The selected SDK is read from the global
     * printer preferences on each call.
     */
    fun getIfSelectedPrinterSupportPOS() :Boolean {
        val selectedSDK = GlobalSetting.printerPreferences.selectedSDK
        return (selectedSDK === BasePrinterService.DeviceSDK.SZZTKS8223)
                || (selectedSDK === BasePrinterService.DeviceSDK.UROVOI9000_Series)
                || (selectedSDK === BasePrinterService.DeviceSDK.P1000)
                || (selectedSDK === BasePrinterService.DeviceSDK.TechnoP3_NOVIN)
                || (selectedSDK === BasePrinterService.DeviceSDK.TechnoP3_SEPEHR)
                || (selectedSDK === BasePrinterService.DeviceSDK.TechnoP10_Mellat)
                || (selectedSDK === BasePrinterService.DeviceSDK.SADAD)
                || (selectedSDK === BasePrinterService.DeviceSDK.IRANKISH)
                || (selectedSDK === BasePrinterService.DeviceSDK.AISINO_A75)
    }

    /**
     * Recalculates the amount to pay before flagging the change.
     */
    fun onVisitorDiscountChanged(discountNewValue: Double) {
        visitorDiscount = discountNewValue
        calculateToPayPrice()
        isDtlListChanged = true
    }


    /**
     * The three payment handlers store the parsed amount on the entity without recalculating
     * anything. The remainder shown elsewhere comes from getRemainOfAmount.
     */
    fun onCashChanged(cashNewValue: String) {
        mainEntity.cashAmount = NumberUtils.getDoubleValue(cashNewValue)
        isDtlListChanged = true
    }

    fun onCreditChanged(creditNewValue: String) {
        mainEntity.creditAmount = NumberUtils.getDoubleValue(creditNewValue)
        isDtlListChanged = true
    }

    fun onPosChanged(posNewValue: String) {
        mainEntity.electronicAmount = NumberUtils.getDoubleValue(posNewValue)
        isDtlListChanged = true
    }









    /**
     * Stored here and copied to the entity only at save time.
     */
    fun onFundSarfaslCodeChanged(value: String) {
        fundSarfasl = value
        isDtlListChanged = true
    }

    fun onAccountSarfaslCodeChanged(value: String) {
        accountSarfasl = value
        isDtlListChanged = true
    }

    /**
     * Returns the share of the amount to pay that no payment kind covers yet; nulls count as 0.
     * Example: to pay 1000, cash 300, credit 200, POS null and cheques 100 leave 400. A negative
     * result means the parts exceed the amount due.
     */
    fun getRemainOfAmount() : Double{
        return (getDoubleOrZero(_toPayPrice.value)
                - getDoubleOrZero(mainEntity.cashAmount)
                - getDoubleOrZero(mainEntity.creditAmount)
                - getDoubleOrZero(mainEntity.electronicAmount)
                - getDoubleOrZero(_toPayCheque.value)
                )
    }

    /**
     * Returns the value the tapped field would need to cover the rest, by subtracting every other
     * payment kind from the amount to pay. Index 0 is cash, 1 is POS, 2 is credit and 3 is cheque.
     * Example: to pay 1000 with credit 200, POS 300 and no cheques; tapping 0 yields 500. Any
     * other index yields 0.0.
     */
    fun calcRemainOnDoubleTap(whichOneTapped: Int): Double {
        return when (whichOneTapped) {
            0 -> (getDoubleOrZero(_toPayPrice.value)
                    - getDoubleOrZero(mainEntity.creditAmount)
                    - getDoubleOrZero(mainEntity.electronicAmount)
                    - getDoubleOrZero(_toPayCheque.value)
                    )

            1 -> (
                    getDoubleOrZero(_toPayPrice.value)
                            - getDoubleOrZero(mainEntity.cashAmount)
                            - getDoubleOrZero(mainEntity.creditAmount)
                            - getDoubleOrZero(_toPayCheque.value)
                    )

            2 -> (
                    getDoubleOrZero(_toPayPrice.value)
                            - getDoubleOrZero(mainEntity.cashAmount)
                            - getDoubleOrZero(mainEntity.electronicAmount)
                            - getDoubleOrZero(_toPayCheque.value)
                    )

            3 -> (
                    getDoubleOrZero(_toPayPrice.value)
                            - getDoubleOrZero(mainEntity.cashAmount)
                            - getDoubleOrZero(mainEntity.electronicAmount)
                            - getDoubleOrZero(mainEntity.creditAmount)
                    )

            else -> {
                return 0.0
            }
        }
    }
    private fun getDoubleOrZero(value: Double?): Double {
        return value ?: 0.0
    }

    /**
     * Example: totalPrice 1050, deposit 200, visitor discount 50 and server discount 100 leave
     * 700. The amount is stored before calcSettlementValues runs, which may then copy it into one
     * payment field.
     */
    private fun calculateToPayPrice() {
        val remainPrice =
            totalPrice - deposit - visitorDiscount - (_totalDiscount.value ?: 0.0)
        _toPayPrice.value = remainPrice
        calcSettlementValues(remainPrice)
    }

    /**
     * Acts only for invoices and only while no cheques are attached. If none of cash, POS and
     * credit is set, the whole remainder goes to credit. If exactly one is set, that one receives
     * the whole remainder, and with two or more set nothing is reassigned. Example: with only cash
     * 500 set and a new amount to pay of 800, cash becomes 800.
     */
    private fun calcSettlementValues(remainPrice: Double) {
        if (isInvoice() && mainEntity.cashAmount.isNullOrZeroLower() && mainEntity.electronicAmount.isNullOrZeroLower() &&
            mainEntity.creditAmount.isNullOrZeroLower() && cheques.isNullOrEmpty()
        )
            mainEntity.creditAmount = remainPrice
        else if (isInvoice() && !mainEntity.cashAmount.isNullOrZeroLower() && mainEntity.electronicAmount.isNullOrZeroLower()
            && mainEntity.creditAmount.isNullOrZeroLower() && cheques.isNullOrEmpty()
        )
            mainEntity.cashAmount = remainPrice
        else if (isInvoice() && mainEntity.cashAmount.isNullOrZeroLower() && !mainEntity.electronicAmount.isNullOrZeroLower()
            && mainEntity.creditAmount.isNullOrZeroLower() && cheques.isNullOrEmpty()
        )
            mainEntity.electronicAmount = remainPrice
        else if (isInvoice() && mainEntity.cashAmount.isNullOrZeroLower() && mainEntity.electronicAmount.isNullOrZeroLower()
            && !mainEntity.creditAmount.isNullOrZeroLower() && cheques.isNullOrEmpty()
        )
            mainEntity.creditAmount = remainPrice
        // A payment LiveData is updated only when its amount is positive, so a zero or null amount
        // leaves the previously shown value in place.
        mainEntity.cashAmount.apply {
            if (this != null && this > 0){
                _toPayCash.value = this
            }
        }

        mainEntity.creditAmount.apply {
            if (this != null && this > 0){
                _toPayCredit.value = this
            }
        }

        mainEntity.electronicAmount.apply {
            if (this != null && this > 0){
                _toPayPos.value = this
            }
        }

    }


    /**
     * Reads the stored preference when the global printer preferences are a PrinterPreferences;
     * otherwise the flag stays false.
     */
    private fun initPrintInvoiceDefaultChecked() {
        (GlobalSetting.printerPreferences as PrinterPreferences?)?.let { prefs ->
            defaultPrintInvoiceAfterInsertion = prefs.printInvoiceAfterInsertion
        }
    }




    /**
     * Stores the new server discount on the entity and in LiveData, then recalculates. A null
     * result counts as 0 in calculateToPayPrice.
     */
    fun onServerResultChanged(result: Double?) {
        mainEntity.serverdiscountprice = result
        _totalDiscount.value = result
        calculateToPayPrice()
        isDtlListChanged = true
    }

     /**
      * Updates only the entity and the LiveData; commission does not enter the amount to pay.
      */
     fun onCommissionPriceChanged(commissionPrice: Double) {
        _commissionPrice.value = commissionPrice
        mainEntity.servercommissionprice = commissionPrice

    }
    /**
     * Applies the same default as onSaveClick. It copies the cheques to the entity and, when no
     * cash, POS, credit or cheque amount is set, books the whole amount to pay as credit. It does
     * nothing for orders.
     */
    fun applyPaymentDefaults() {
        if (isInvoice()) {
            mainEntity.chequeList = cheques ?: emptyList()
            if (mainEntity.cashAmount.isNullOrZeroLower() &&
                mainEntity.electronicAmount.isNullOrZeroLower() &&
                mainEntity.creditAmount.isNullOrZeroLower() &&
                (mainEntity.chequeList?.sumOf { it.amount }).isNullOrZeroLower()
            ) {
                mainEntity.creditAmount = _toPayPrice.value
            }
        }
    }
    /**
     * Runs on the IO dispatcher inside one database transaction. The transaction commits only if
     * insertDtlInfoIntoDB reaches setTransactionSuccessful. Any exception, or that method's early
     * return, rolls back every delete and insert made here. The code after the finally block acts
     * only when the save was committed.
     */
    fun onSaveClick(callbackBuilder: CallbackBuilder): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Marks that an existing invoice is being rewritten. Only new invoices update the
            // stored last invoice number after the transaction.
            var updateMode = false
            // Becomes true only after insertDtlInfoIntoDB returns with a positive id, which is
            // exactly the case where that method marked the transaction successful.
            var saved = false
            try {
                DB.db.beginTransaction()
                val date = Date()
                // Orders take the chosen delivery date and, when no delivery time is set, the
                // current short time.
                if (isOrder()) {
                    mainEntity.deliverydate = deliveryDate
                    if (mainEntity.deliverytime == null)
                        mainEntity.deliverytime = DateUtils.getShortTime(date)
                }
                mainEntity.apply {
                    mainEntity.chequeList = cheques ?: emptyList()
                    mainEntity.fundSarfasl = this@BaseSaveInvoiceActivityVm.fundSarfasl
                    mainEntity.accountSarfasl = this@BaseSaveInvoiceActivityVm.accountSarfasl
                    // Inside apply these unqualified names resolve to mainEntity's own properties,
                    // overriding the two copies just made. The fund code survives only when cash
                    // is paid, the account code only when a POS amount is paid; otherwise each
                    // becomes null.
                    fundSarfasl =
                        if(cashAmount.isNullOrZeroLower()) null else this@BaseSaveInvoiceActivityVm.fundSarfasl
                    accountSarfasl =
                        if(electronicAmount.isNullOrZeroLower()) null else this@BaseSaveInvoiceActivityVm.accountSarfasl
                    // With no payment amount at all, the whole amount to pay is booked as credit.
                    if (cashAmount.isNullOrZeroLower() && electronicAmount.isNullOrZeroLower() &&
                        creditAmount.isNullOrZeroLower() && (chequeList?.sumOf { it.amount }).isNullOrZeroLower()
                    )
                        creditAmount = _toPayPrice.value
                }
                mainEntity.apply {



                    // actiondate keeps its first value across re-saves. invoiceDate is set only
                    // for an entity whose id isNullOrZero.
                    if (actiondate == null)
                        actiondate = date
                    if (mainEntity.id.isNullOrZero() && invoiceDate == null)
                        invoiceDate = date
                    // finalprice becomes the amount due after deposit and discounts. isexported is
                    // reset on every save, and the last-number update after the transaction
                    // requires it to be false.
                    finalprice = _toPayPrice.value
                    depositprice = deposit
                    serverdiscountprice = NumberUtils.getNoneNullValue(_totalDiscount.value) // Server-Discount Field for EntityMain
                    discountprice = visitorDiscount
                    isexported = false
                }
                // Any POS result left in the KS8223 session is copied to the entity, and the
                // session is then cleared, so the same result cannot attach to a later save.
                val sessionPosKs8223 = SessionRepository.getSession(KS8223::class.java.name)
                setPosDateToMainEntity(sessionPosKs8223)

                // An existing id means update mode. The stored detail rows and cheques of this
                // invoice are deleted first and rewritten below, and the enclosing transaction
                // brings them back if the save rolls back.
                mainEntity.id?.let {
                    updateMode = true
                    getEntityDtlDao().queryBuilder()
                        .where(InvoiceDtlDao.Properties.InvoiceID.eq(mainEntity.id))
                        .build()
                        .list()
                        .apply { getEntityDtlDao().deleteInTx(this) }
                    DB.chequeDao.queryBuilder()
                        .where(ChequeDao.Properties.InvoiceId.eq(mainEntity.id))
                        .build()
                        .list()
                        .run {if (!isNullOrEmpty()) DB.chequeDao.deleteInTx(this)}
                }
                // insertOrReplace returns the row id, which becomes the entity id that every child
                // row references.
                mainEntity.id = getBaseEntityDao().insertOrReplace(mainEntity)
                if (cheques.isNullOrEmpty()){
                    DB.chequeDao.deleteInTx(cheques)
                }else{
                    // Cheques are stamped with the invoice id and upserted. Then any stored cheque
                    // for this invoice and the current company whose id is not in the list is
                    // deleted, so cheques the user removed disappear.
                    cheques?.forEach { it.invoiceId = mainEntity.id!! }
                    DB.chequeDao.insertOrReplaceInTx(cheques)
                    DB.chequeDao.queryBuilder().where(
                        ChequeDao.Properties.InvoiceId.eq(mainEntity.id),
                        ChequeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                    ).list().orEmpty().forEach { cheque ->
                        if (cheques?.find { it.id == cheque.id } == null)
                            DB.chequeDao.delete(cheque)
                    }
                }
                // Writes the details and marks the transaction successful. It does nothing when
                // the id is not positive.
                insertDtlInfoIntoDB(sessionPosKs8223, date)
                saved = mainEntity.id!! > 0L
                // Here accountSarfasl is the ViewModel field, not the entity's, so the chosen code
                // is remembered even when no POS amount was paid.
                if (accountSarfasl.isNotEmpty())
                    GlobalClass.sharedpreferences.edit()
                        .putString(Constant.LAST_SELECTED_POS_SARFASL_CODE, accountSarfasl).apply()
            } catch (exception: Exception) {
                // The error text is posted to the UI. The transaction then rolls back in the
                // finally block unless it was already marked successful.
                _message.postValue(Event(exception.toString()))
            }
            finally {
                // Commits if setTransactionSuccessful was reached, otherwise rolls back. Clearing
                // the session drops cached entities, so later loads read the rows as stored.
                DB.db.endTransaction()
                DB.daoSession.clear()
            }
            // Applies only to a newly inserted invoice that is not exported and has no server id.
            // Its code is stored as the last used number under a key chosen by invoice type;
            // delivery-article invoices use that type's ordinal instead of invtype.
            if (saved && !mainEntity.isexported && mainEntity.serverid == null && !updateMode) {
                val invtype =
                    if (invoiceType == InvoiceType.DELIVERY_ARTICLE) InvoiceType.DELIVERY_ARTICLE.ordinal else mainEntity.invtype
                val invoiceNumberPrefKey = Utils.getInvoiceNumberPrefKey(invtype)
                GlobalClass.sharedpreferences.edit {
                    putLong(invoiceNumberPrefKey, mainEntity.code.toLong())
                    apply()
                }
            }
            // Sending happens only in online mode. The entity is first kept in the "invoice"
            // session under loseDataPrint.
            if (saved && !isOfflineMode()) {
                SessionRepository.getSession("invoice").put("loseDataPrint", mainEntity)
                sendToServer(callbackBuilder)
            }

        }

    /**
     * If the session holds a DataKs8223, its fields are copied to the entity; otherwise
     * ispossucceed is set to false. The session is cleared in both cases.
     */
    private fun setPosDateToMainEntity(sessionPosKs8223: SessionRepository.Session) {
        (sessionPosKs8223.get("posDataKs8223") as DataKs8223?)?.apply {
            mainEntity.posamount = posAmount
            mainEntity.poserror = posError
            mainEntity.posmaskedpan = posMaskedPan
            mainEntity.posmerchantid = posMerchantId
            mainEntity.posserial = posSerial
            mainEntity.ispossucceed = isPosSucceed
            mainEntity.posterminalno = posTerminalNo
            mainEntity.postracenumber = posTraceNumber
            mainEntity.postime = posTime
            mainEntity.posdate = posDate
            mainEntity.posreservenumber = posReserveNumber
            mainEntity.posrrn = posRrn
            mainEntity.posref = posRef
        } ?: run { mainEntity.ispossucceed = false }

        SessionRepository.clearSession(sessionPosKs8223)
    }

    /**
     * Runs inside onSaveClick's transaction and is the only place that calls
     * setTransactionSuccessful. That call is the last step, after every detail and child row is
     * written.
     */
    private fun insertDtlInfoIntoDB(sessionPosKs8223: SessionRepository.Session, date: Date) {
        if(mainEntity.id!! <= 0L) return
        try {
            // A POS row id kept in the session is linked to this invoice by setting its fk. A
            // failure here is printed and does not stop the save.
            if (sessionPosKs8223.get("persistedId") != null)
                DB.posDao.load(sessionPosKs8223.get("persistedId") as Long).apply {
                    fk = mainEntity.id
                    DB.posDao.update(this)
                }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
        val metricArticleEnable = ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable(invoiceType.ordinal)
        // Each detail gets its action date, article id, invoice id and description before the
        // batch insert. The description setters run in order, and each one overwrites the text
        // when it applies. So the last applicable one wins: serials, then art class, then
        // attributes, then sizes, then metric data.
        mainEntity.invoiceDtlList.forEach { dtlEntity ->
            if (dtlEntity.actiondate == null)
                dtlEntity.actiondate = date
            insertNewArticle(dtlEntity.article).apply {if (this > 0) dtlEntity.articleID = this }
            dtlEntity.invoiceID = mainEntity.id!!
            if (metricArticleEnable) setMetricDataToDtlEntity(dtlEntity)
            setDtlArtSizeComment(dtlEntity)
            setDtlAttributeComment(dtlEntity)
            setArtClassComment(dtlEntity)
            setSerialComment(dtlEntity)
            ir.jalderia.tncFramework.Utils.normalizeEntity(dtlEntity)
        }
        // Details are inserted first so that each one has an id. The size, attribute and serial
        // rows below copy dtlEntity.id.
        getEntityDtlDao().insertOrReplaceInTx(mainEntity.invoiceDtlList)
        mainEntity.invoiceDtlList.forEach { dtlEntity ->
            insertArtSizesInDB(dtlEntity, mainEntity.id!!)
            insertMetricArticleInDB(dtlEntity, metricArticleEnable)
            insertOrReplaceAttributes(dtlEntity)
            insertSerialsInDB(dtlEntity, mainEntity.id!!)
        }
        _isInvoiceStoredInDatabase.postValue(Event(mainEntity))
        DB.db.setTransactionSuccessful()
    }






    /**
     * Acts only for a positive artClassRowIndex. The first art class row matching the article code
     * and row index supplies "scode - sclass" as the description.
     */
    private fun setArtClassComment(dtlEntity: Dtl) {
        if((dtlEntity.artClassRowIndex != null) && (dtlEntity.artClassRowIndex!!>0L))
            DB.articleArtClassDao.queryBuilder()
                .where(ArticleArtClassDao.Properties.Artcode.eq(dtlEntity.article.code),
                    ArticleArtClassDao.Properties.Rowindex.eq(dtlEntity.artClassRowIndex))
                .list().firstOrNull()?.let {
                    dtlEntity.description="${it.scode} - ${it.sclass}"
                }
    }

    /**
     * For sale orders with a positive articleType, the text starts with the width and the sold
     * length. If the detail has a delivery day, its count and a day label follow on a new line.
     * The description is replaced only when the resulting text is non-empty.
     */
    private fun setMetricDataToDtlEntity(dtlEntity: Dtl) {
        var metricDesc = ""
        val metricArticleWidthAmount: Double = dtlEntity.article.metricWidthAmount
        if (invoiceType == InvoiceType.ORDER_SALE) {
                if (dtlEntity.article.articleType > 0){

                    metricDesc = setMetricDesc(metricArticleWidthAmount, dtlEntity.metricArticleSoldLength ?: 0.0)
                }
        }
        // Errors while reading the delivery day are printed and skipped, keeping any width text
        // already built.
        try {
            val deliveryTime = dtlEntity.metricDeliveryDay
            if (deliveryTime != null) {
                if (metricDesc.isNotEmpty())metricDesc += "\n"
                metricDesc +=  "${deliveryTime.deliveryTime}روز"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (metricDesc.isNotEmpty()) dtlEntity.description = metricDesc
    }
    /**
     * Prints a number without decimals when it has no fractional part. Example: width 2.0 and
     * length 3.5 print as 2 and 3.5 after their labels.
     */
    private fun setMetricDesc(width: Double, ln: Double): String {
        return "عرض:${if (width - width.toInt() > 0) width.toString() else width.toInt()}  طول:${if (ln - ln.toInt() > 0) ln.toString() else ln.toInt()}"

    }

    /**
     * Runs only when metric articles are enabled and the article's type is positive. Any exception
     * is swallowed, so a failure here does not abort the save.
     */
    private fun insertMetricArticleInDB(dtlEntity: Dtl, isMetricActive: Boolean) {
        if (isMetricActive && dtlEntity.article.articleType > 0) {
            try {
                dtlEntity.metricArticle?.let { DB.metricArticleDao.insertOrReplaceInTx(it) }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The temporary size rows are stamped with the detail's company, id, article and invoice id,
     * and take its action date when they have none. The persisted size rows are then deleted and
     * the temporary ones written in their place. A null temporary list leaves the stored rows
     * untouched.
     */
    private fun insertArtSizesInDB(dtlEntity: Dtl, invoiceId: Long) {
        if (dtlEntity.tempInvoiceDtlArticleSizeList == null) return
        dtlEntity.tempInvoiceDtlArticleSizeList.forEach {
            it.companyid = dtlEntity.companyid
            it.invoiceDtlId = dtlEntity.id!!
            it.article = dtlEntity.article
            it.articleID = dtlEntity.article.id!!
            it.invoiceID = invoiceId
            if (it.actiondate == null)
                it.actiondate = dtlEntity.actiondate
        }
        if (!dtlEntity.invoiceDtlArtSizeList.isNullOrEmpty())
            DB.invoiceDtlArtSizeDao.deleteInTx(dtlEntity.invoiceDtlArtSizeList)
        DB.invoiceDtlArtSizeDao.insertOrReplaceInTx(dtlEntity.tempInvoiceDtlArticleSizeList)

    }
    /**
     * Only checked serials are saved. When a temporary list is present, the stored serials are
     * deleted even if none are checked, leaving the detail without serials. A null temporary list
     * changes nothing.
     */
    private fun insertSerialsInDB(dtlEntity: Dtl, invoiceId: Long) {
        dtlEntity.tempInvoiceDtlSerialList?.filter { it.isChecked }
            ?.also { serials ->
                serials.forEach {
                    it.companyid = dtlEntity.companyid
                    it.invoiceDtlId = dtlEntity.id!!
                    it.article = dtlEntity.article
                    it.articleID = dtlEntity.article.id!!
                    it.invoiceID = invoiceId
                }
                if (!dtlEntity.invoiceDtlSerialList.isNullOrEmpty())
                    DB.invoiceDtlSerialDao.deleteInTx(dtlEntity.invoiceDtlSerialList)
                DB.invoiceDtlSerialDao.insertOrReplaceInTx(serials)
            }
    }

    /**
     * Builds the opening text followed by amount*sizecode pairs joined by dashes and a closing
     * bracket. Example: amounts 2 and 3 with size codes 40 and 42 end in "2*40-3*42)".
     */
    private fun setDtlArtSizeComment(dtlEntity: Dtl) {
        if (dtlEntity.tempInvoiceDtlArticleSizeList.isNullOrEmpty()) return

        val stringBuilder : StringBuilder = java.lang.StringBuilder("شماره(")
        dtlEntity.tempInvoiceDtlArticleSizeList.forEach {
            // Attaches each size row to the current DAO session so its lazily loaded articleSize
            // can be resolved.
            it.__setDaoSession(DB.daoSession)
            stringBuilder.append("${NumberUtils.roundToWholeNumber(it.amount)}*${it.articleSize.sizecode}-")
        }
        // Drops the trailing dash before the closing bracket is appended.
        stringBuilder.deleteCharAt(stringBuilder.lastIndex)
        stringBuilder.append(")").apply { dtlEntity.description = toString() }
    }

    /**
     * The description becomes name*amount pairs joined by dashes. Names come from
     * MakeAttributeName, and amounts pass through roundToWholeNumber.
     */
    private fun setDtlAttributeComment(dtlEntity: Dtl) {
        if (dtlEntity.tmpDtlAttributes.isNullOrEmpty()) return
        StringBuilder().apply {
            val makeAttributeName = MakeAttributeName()
            dtlEntity.tmpDtlAttributes.forEach { dtlAttribute ->
                append(makeAttributeName(dtlAttribute.attrServerId))
                append("*")
                NumberUtils.roundToWholeNumber(dtlAttribute.amount).apply { append("${this}") }
                append("-")
            }
            deleteCharAt(lastIndex)
            dtlEntity.description = this.toString()
        }
    }

    /**
     * Uses only checked serials. Each contributes its linked article serial's value or, when that
     * is null, its own serial, joined by dashes. An empty selection returns without touching the
     * description.
     */
    private fun setSerialComment(dtlEntity: Dtl) {
        dtlEntity.tempInvoiceDtlSerialList?.filter { it.isChecked }
            ?.let { selectedSerialList ->
                if (selectedSerialList.isNullOrEmpty()) return
                StringBuilder().apply {
                    selectedSerialList.forEach {
                        append(it.articleSerial?.serial ?: it.serial)
                        append("-")
                    }
                    deleteCharAt(lastIndex)
                    dtlEntity.description = toString()
                }
            }
    }


    /**
     * Follows the same delete-then-insert pattern as sizes. Attributes receive the detail and
     * invoice ids, the stored ones are removed, and the temporary ones are written.
     */
    private fun insertOrReplaceAttributes(dtlEntity: Dtl) {
        if(dtlEntity.tmpDtlAttributes == null) return
        dtlEntity.tmpDtlAttributes.forEach {
            it.dtlId = dtlEntity.id!!
            it.invoiceId = dtlEntity.invoiceID
        }
        if (!dtlEntity.dtlAttributes.isNullOrEmpty())
            DB.dtlAttributeDao.deleteInTx(dtlEntity.dtlAttributes)
        DB.dtlAttributeDao.insertOrReplaceInTx(dtlEntity.tmpDtlAttributes)
    }




    /**
     * Sets loading first, then sends only this invoice in a coroutine on viewModelScope, which
     * lets handleServerResult set LiveData values directly.
     */
    private fun sendToServer(callbackBuilder: CallbackBuilder?) {
        _isLoading.postValue(Event(true))
        viewModelScope.launch {
            val syncInstance = getSync()
            syncInstance.callbackBuilder = callbackBuilder
            val invoiceTemp: List<E> = listOf(mainEntity)
            val response = syncInstance.send(invoiceTemp)
            handleServerResult(response as BaseDto<GenericResponse>?)
        }
    }

    /**
     * A null reply, a failed reply and a reply with no data each delete the locally saved invoice
     * through InvoiceRemover. Only a successful reply with data posts the server id of its first
     * item, shows the print preview, and starts the refresh of articles, attributes, serials,
     * sizes, prices, art classes and party.
     */
    private fun handleServerResult(response: BaseDto<GenericResponse>?) {
        _isLoading.value = Event(false)
        val remover = InvoiceRemover(getBaseEntityDao(), getEntityDtlDao())
        // Every error entry is set in turn, so an observer that is not active sees only the last
        // one.
        if (response?.isSuccess() == false) {
            remover.removeInvoice(mainEntity)
            response.error?.forEach { _showError.value = (it) }
        }

        response?.data.apply {
            // Also covers a null response, since response?.data is then null. The no-connection
            // flag is raised.
            if (this.isNullOrEmpty()) {
                remover.removeInvoice(mainEntity)
                _noConnectionEstablished.value = (true)
            } else this[0].apply {
                if (response!!.isSuccess()) {
                    _isInvoiceSentToServer.value = (Event(this.id.toString()))
                    _showPrintPreview.value = mainEntity
                    updateArticle(this)
                    updateArticleAttr()
                    updateArticleSerials()
                    updateArticleSizes()
                    updateArticlePrice()
                    updateArticleArtClasses()
                    updateParty()
                }
            }
        }
    }

    /**
     * A non-empty moreInfo map is passed as code pairs to updateArticleCode. The articles of all
     * details are then handed to the list overload of updateArticle in a new coroutine.
     */
    private fun updateArticle(response: GenericResponse) {
        val articleCodesHashMap = response.moreInfo
        if (!articleCodesHashMap.isNullOrEmpty()
        ) updateArticleCode(articleCodesHashMap as Map<String, String>)
        val articleList = ArrayList<Article>()
        for (i in 0 until mainEntity.invoiceDtlList.size) {
            articleList.add(mainEntity.invoiceDtlList.get(i).article)
        }

        viewModelScope.launch {
            updateArticleInfo(articleList)
        }

    }
    /**
     * The base version does nothing.
     */
    open fun updateArticleCode(articlesCodeInfo:Map<String,String>) {}
    /**
     * This and the next three methods gather the matching child lists of each detail's article,
     * and start a coroutine only when something was gathered.
     */
    private fun updateArticleAttr() {
        val attrList = ArrayList<ArticleAttribute>()
        for (i in 0 until mainEntity.invoiceDtlList.size) {
            mainEntity.invoiceDtlList.get(i).article?.articleAttributes?.apply {
                if (isNotEmpty())
                    attrList.addAll(this)
            }
        }
        if (attrList.isNotEmpty()) viewModelScope.launch { updateArticleAttrInfo(attrList) }
    }


    private fun updateArticleSerials() {
        val serialList = ArrayList<ArticleSerial>()
        for (i in 0 until mainEntity.invoiceDtlList.size) {

            mainEntity.invoiceDtlList.get(i).article?.articleSerials?.apply {
                if (isNotEmpty())
                    serialList.addAll(this)
            }
        }
        if (serialList.isNotEmpty()) viewModelScope.launch { updateArticleSerialInfo(serialList) }
    }

    private fun updateArticleSizes() {
        val sizeList = ArrayList<ArticleSize>()
        for (i in 0 until mainEntity.invoiceDtlList.size) {

            mainEntity.invoiceDtlList.get(i).article?.articleSizes?.apply {
                if (isNotEmpty())
                    sizeList.addAll(this)
            }
        }
        if (sizeList.isNotEmpty()) viewModelScope.launch { updateArticleSizeInfo(sizeList) }
    }
    private fun updateArticleArtClasses() {
        val artClassList = ArrayList<ArticleArtClass>()
        for (i in 0 until mainEntity.invoiceDtlList.size) {
            mainEntity.invoiceDtlList[i].article?.articleArtClasses?.apply {
                if (isNotEmpty())
                    artClassList.addAll(this)
            }
        }
        if (artClassList.isNotEmpty()) viewModelScope.launch { updateArticleArtClassInfo(artClassList) }
    }


    /**
     * Unlike the child-list refreshes, prices are refreshed for every detail's article, even when
     * the list is empty.
     */
    private fun updateArticlePrice() {
        val articleList = ArrayList<Article>()
        mainEntity.invoiceDtlList.forEach {
            articleList.add(it.article)
        }

        viewModelScope.launch {
            updateArticlePriceInfo(articleList)
        }
    }



    /**
     * Runs only when the credit alarm is enabled. The party whose code is the middle-man code, or
     * "UNKNOWN" when that setting is null, is refreshed together with the invoice's party when the
     * two differ.
     */
    private fun updateParty() {
        if (!Settings.isCreditAlarmEnabled()) return
        val generalParty = DB.partyDao.queryBuilder().where(
            PartyDao.Properties.Code.eq(if (Settings.getMiddleManCode() == null) "UNKNOWN" else Settings.getMiddleManCode()),
        ).build().list().let { if (it.isNotEmpty()) it[0] else null }

        val partyList = ArrayList<Party>()
        if (generalParty != null && generalParty != mainEntity.party) {
            partyList.add(mainEntity.party)
            partyList.add(generalParty)
        } else
            partyList.add(mainEntity.party)

        viewModelScope.launch {
            updatePartyInfo(partyList,this@BaseSaveInvoiceActivityVm)
        }
    }

    /**
     * Each of these wrappers forwards its list to the same-named overload that takes a list.
     */
    private suspend fun updateArticleInfo(articleList: List<Article>) {
        updateArticle(articleList)
    }

    private suspend fun updateArticleAttrInfo(articleList: List<ArticleAttribute>) {
        updateArticleAttr(articleList)
    }

    private suspend fun updateArticleSerialInfo(articleList: List<ArticleSerial>) {
        updateArticleSerials(articleList)
    }

    private suspend fun updateArticleSizeInfo(articleList: List<ArticleSize>) {
        updateArticleSizes(articleList)
    }

    private suspend fun updateArticlePriceInfo(articleList: List<Article>) {
        updateArticlePrice(articleList)
    }

    private suspend fun updateArticleArtClassInfo(articleArtClassList: List<ArticleArtClass>) {
        updateArticleArtClasses(articleArtClassList)
    }
    /**
     * Calls the list overload on the ViewModel passed in.
     */
    private suspend fun updatePartyInfo(partyList: List<Party>,vm:BaseSaveInvoiceActivityVm<E, Dtl>) {
        vm.updateParty(partyList)
    }


    val message: LiveData<Event<String>>
        get() = _message
    val isInvoiceSentToServer: MutableLiveData<Event<String>>
        get() = _isInvoiceSentToServer
    val isInvoiceStoredInDatabase: LiveData<Event<MainEntity<*>>>
        get() = _isInvoiceStoredInDatabase

    /**
     * Offline unless the software transferType is exactly 0; a null setting counts as offline.
     */
    fun isOfflineMode(): Boolean {
        val transferType = GlobalClass.softwareSettings.transferType
        return (transferType == null || transferType != 0)
    }



    /**
     * When due dates are enabled for an invoice, the date comes from the article-weighted average.
     * Otherwise it is the invoice date shifted by the party's settlementDue days, or the invoice
     * date itself when that value isNullOrZero. Only the weighted path writes settlementDate.
     */
    fun getVertexDate(): Date {
        return if (isVertexDateEnabled()) getArticleVertexDate() else {
            if (mainEntity.party.settlementDue.isNullOrZero()) {
                mainEntity.invoiceDate
            } else
                TncTimeDateImpl.getXDaysLaterSinceDate(mainEntity.party.settlementDue!!, mainEntity.invoiceDate)
        }
    }

    /**
     * Averages the articles' moddat values, weighted by each line's total (the calculator's
     * totalAmount times price), over the detail list captured at construction. A null moddat
     * counts as 0 days. Example: lines worth 1000 at 30 days and 3000 at 10 days give (30000 +
     * 30000) / 4000 = 15 days after the invoice date, which is stored and returned.
     */
    fun getArticleVertexDate(): Date {
        var wightedAverageSum: Double = 0.0
        // This local total shadows the class property totalPrice.
        var totalPrice: Double = 0.0
        var averageInDays: Double
        dtlListOld.forEach { dtl ->
            with(dtl) {
                averageInDays = article.moddat ?: 0.0
                val itemTotalPrice = AmountCalculatorFactory.getAmountCalculator(this).totalAmount * price
                totalPrice += itemTotalPrice
                wightedAverageSum += itemTotalPrice * averageInDays
            }
        }
        wightedAverageSum /= totalPrice
        mainEntity.settlementDate =
            TncTimeDateImpl.getXDaysLaterSinceDate(NumberUtils.roundToWholeNumber(wightedAverageSum).toInt(), mainEntity.invoiceDate)
        return mainEntity.settlementDate
    }

    fun setVertexDate(settlementDate: Date) {
        mainEntity.settlementDate = settlementDate
    }

    fun isActiveSettlement() = Settings.hasPayAccess() || Settings.hasReceiptAccess()
    fun isVertexDateEnabled() = Settings.isDueDateEnabled() && isInvoice()
    fun isInvoice()= InvoiceTypeDeterminer.isInvoice(invoiceType)
    fun isOrder() = InvoiceTypeDeterminer.isOrder(invoiceType)

    /**
     * makePos must run first; otherwise the non-null assertion throws. The invoice code is passed
     * along with the amount.
     */
    fun beginPOSTransaction(totalPrice: Double) {
        posable!!.handleTransaction(totalPrice, mainEntity.code)
    }
    /**
     * Creates the POS handler for the given activity and optional fragment.
     */
    fun makePos(activity: FragmentActivity,fragment: Fragment?){
        posable = PosFactory().makePos(activity,fragment)
    }
    fun closePos() {
        posable?.close()
    }



/**
 * Returns the position of the first fund whose sarfaslCode matches. It also returns 0 when nothing
 * matches or the list is not loaded yet, so 0 does not tell these cases apart from a match at the
 * first position.
 */
fun fundIndexByHeadingCode(headingCode: String): Int {
    val funds = fundList.value ?: return 0
    for (i in 0..funds.size - 1) {
        if (funds[i].sarfaslCode == headingCode) {
            return i;
        }
    }
    return 0;
}

/**
 * Same lookup over the account list, with the same 0 fallback.
 */
fun accountIndexByHeadingCode(headingCode: String): Int {
    val accounts = accountList.value ?: return 0
    for (i in 0..accounts.size - 1) {
        if (accounts[i].sarfaslCode == headingCode) {
            return i;
        }
    }
    return 0;
}

}
