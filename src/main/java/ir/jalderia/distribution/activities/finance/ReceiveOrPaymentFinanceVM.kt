/*
 * Backs a receive-or-payment form. On save, it checks that the cash, electronic, discount and (for
 * receipts) cheque amounts add up exactly to the required total. It then writes the Settlement,
 * its cheques and the linked invoice's unconfirmed payment in one database transaction. After
 * commit it either sends the settlement to the server at once or finishes locally, printing if
 * asked. Fund and account lists are collected from flows into LiveData when the model is created.
 * POS calls need makePos first, and the UI reacts through messages, loading, success and
 * showErrorDialog.
 */
package ir.jalderia.distribution.activities.finance

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.AISINO_A75
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.IRANKISH
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.P1000
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.SADAD
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.SZZTKS8223
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.TechnoP10_Mellat
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.TechnoP3_NOVIN
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.TechnoP3_SEPEHR
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK.UROVOI9000_Series
import ir.jalderia.distribution.R
import ir.jalderia.distribution.enums.SettlementState
import ir.jalderia.distribution.prepayment.PrepaymentObject
import ir.jalderia.distribution.reports.SettlementFormatter
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.ManageAccounts
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ChequeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.pos.PosFactory
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.DataKs8223
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.SettlementSync
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Date

/**
 * isReceive switches on cheque handling, picks the receiving or paying wording in messages, and
 * enables local cleanup when the server rejects a new settlement.
 */
class ReceiveOrPaymentFinanceVM(
    private val callbackBuilder: Sync.CallbackBuilder,
    private val isReceive: Boolean,
) : ViewModel() {
    /**
     * Set by onFundSarfaslCodeChanged; copied into the settlement only when the cash value is
     * positive.
     */
    private var selectedFund: Account? = null
    /**
     * Set by onAccountSarfaslCodeChanged; supplies the account and bank codes for electronic
     * deposits and is remembered in shared preferences after each save.
     */
    private var selectedAccount: Account? = null
    private val _message = MutableLiveData<String>()
    private val _loading = MutableLiveData<Boolean>()
    private val _success = MutableLiveData<Boolean>()
    private val _showErrorDialog = MutableLiveData<SyncError>()
    private val manageAccounts = ManageAccounts()

    val messages: LiveData<String> get() = _message
    val loading: LiveData<Boolean> get() = _loading
    val success: LiveData<Boolean> get() = _success
    val showErrorDialog: LiveData<SyncError> get() = _showErrorDialog

    /**
     * Time in milliseconds of the last click that isDoubleClicked accepted.
     */
    private var previousTime = 0L
     var settlementDesc = ""
    /**
     * Null until the first save inserts a row. Later saves reuse it, so insertOrReplace overwrites
     * the same row and previousAmount is read back from it.
     */
    private var settlementId: Long? = null
    /**
     * Computed once on first access as the highest stored code plus one (max 41 gives "42"). It is
     * used as the POS transaction reference; the saved settlement takes its code from the
     * PrepaymentObject instead.
     */
    val settlementCode: String by lazy {
        (DB.settlementDao.getMaxCode() + 1).toString()
    }

    /**
     * Stays null until makePos runs; beginPOSTransaction dereferences it with !!.
     */
    private var posable: Posable? = null


    // Fund list
    private val _fundList = MutableLiveData<List<Account>>()
    val fundList: LiveData<List<Account>> get() = _fundList

    // Account list
    private val _accountList = MutableLiveData<List<Account>>()
    val accountList: LiveData<List<Account>> get() = _accountList

    // Jobs collecting the fund and account flows
    private var fundJob: Job? = null
    private var accountJob: Job? = null

    init {
        fundJob?.cancel()
        accountJob?.cancel()
        // distinctUntilChanged skips re-posting an identical list. launchIn ties collection to
        // viewModelScope, so it stops when the model is cleared.
        fundJob = manageAccounts.fetchFunds().distinctUntilChanged().onEach {
            _fundList.value = it
        }.launchIn(viewModelScope)

        accountJob = manageAccounts.fetchAccounts()
            .distinctUntilChanged().onEach {
                _accountList.value = it
            }
            .launchIn(viewModelScope)
    }

    // Selection functions
    fun onFundSarfaslCodeChanged(value: Account) {
        selectedFund = value
    }

    fun onAccountSarfaslCodeChanged(value: Account) {
        selectedAccount = value
    }

    fun onSave(
        res: PrepaymentObject, cheques: List<Cheque>? = null, sumOfChequeAmounts: Double = 0.0
    ) {

        // Builds the paid total. For example, cash 100 plus electronic 50 plus discount 10 against
        // a maxValue of 160 leaves a remainder of 0, and the save proceeds.
        var sum = res.cashValue
        sum += res.electronicDepositValue
        sum += res.discountValue
        if (isReceive) {
            sum += sumOfChequeAmounts
            res.arrCheques = cheques ?: emptyList()
            // Fallback when the caller passes cheques without their total: the amounts are summed
            // here, so cheques of 30 and 20 add 50.
            if (sumOfChequeAmounts == 0.0 && res.arrCheques.isNotEmpty())
                for (c in res.arrCheques) {
                    sum += c.amount
                }
        }
        // Any nonzero difference, in either direction and however small, blocks the save.
        val remainValue = sum - res.maxValue
        if (checkRemainValue(remainValue)) {
            _loading.value = true
            savePaymentData(res)
        }
    }

    @Suppress("deprecation")
    private fun savePaymentData(po: PrepaymentObject) {
        // The session keyed by the KS8223 class name holds the terminal's result under
        // "posDataKs8223" and the stored POS row id under "persistedId".
        val session = SessionRepository.getSession(KS8223::class.java.name)
        // Amount already counted in the invoice's unconfirmed payment by an earlier save of this
        // settlement.
        val previousAmount = (po.persistedSettlementId ?: settlementId)?.let {
            DB.settlementDao.load(it)?.amount
        } ?: 0.0
        val settlement = if (po.persistedSettlementId != null) {
            // Editing an existing settlement requires its row to still exist; the !! throws
            // otherwise.
            DB.settlementDao.load(po.persistedSettlementId)!!
        } else {
            Settlement().apply {
                // Null on the first save, so the database assigns the id.
                id = settlementId
                companyid = GlobalClass.MyUserDef.companyId.toInt()
                guid = null
                code = po.settlementCode
            }
        }.apply {
            owner = GlobalClass.MyUserDef.UserCode

            // set SZZT pos informations
            val ks8223PosData = session["posDataKs8223"] as DataKs8223?
            if (ks8223PosData != null) {
                posamount = ks8223PosData.posAmount
                poserror = ks8223PosData.posError
                posmaskedpan = ks8223PosData.posMaskedPan
                posmerchantid = ks8223PosData.posMerchantId
                posserial = ks8223PosData.posSerial
                ispossucceed = ks8223PosData.isPosSucceed
                posterminalno = ks8223PosData.posTerminalNo
                postracenumber = ks8223PosData.posTraceNumber
                postime = ks8223PosData.posTime
                posdate = ks8223PosData.posDate
                posreservenumber = ks8223PosData.posReserveNumber
                posrrn = ks8223PosData.posRrn
                posref = ks8223PosData.posRef
            } else {
                ispossucceed = false
            }
            // end set pos information

            actiondate = Date()
            amount = po.maxValue
            discount = po.discountValue
            description = settlementDesc
            cachvalue = po.cashValue
            // The fund code is written only for a positive cash value with a fund selected;
            // otherwise the settlement keeps whatever value it already had.
            if (po.cashValue > 0) selectedFund?.let {
                fundSarfasl = it.sarfaslCode
            }
            electronicvalue = po.electronicDepositValue
            // Electronic deposits likewise take the account and bank codes only when a value is
            // present and an account is selected.
            if (po.electronicDepositValue > 0) {
                selectedAccount?.let {
                    accountSarfasl = it.sarfaslCode
                    bankCode = it.bankCode
                }

            }
            ispayout = po.isPayout
            party = po.party
            issuedate = po.settlementDate
            isexported = false
            // Each save marks the settlement as not exported and offline, whatever its earlier
            // state was.
            state = SettlementState.OFFLINE.ordinal

            invoiceId = po.invoiceId
            typeChar = po.typeChar

            // Party-type settlements drop cost/income codes. Other types drop the party and
            // require costIncomeHeading, whose !! throws if it is missing.
            if (po.isPartyFinanceType) {
                costIncomeCode = null
                costIncomeHeadingCode = null
            } else {
                party = null
                partyid = null
                costIncomeCode = po.costIncome?.code
                costIncomeHeadingCode = po.costIncomeHeading!!.sarfaslCode
            }
        }

        var isSuccess = true
        // endTransaction in the finally block rolls back the invoice, settlement and cheque writes
        // unless setTransactionSuccessful was reached.
        DB.db.beginTransaction()
        try {
            try {
                // Add the change in amount to the invoice's unconfirmed payment
                addToUnconfirmedPayment(settlement, settlement.amount - previousAmount)

                if (po.persistedSettlementId != null) {
                    DB.settlementDao.updateInTx(settlement)
                } else {
                    // The returned row id is kept so a repeated save from this screen updates the
                    // same record.
                    settlementId = DB.settlementDao.insertOrReplace(settlement)
                }

                if (isReceive) {
                    // With no cheques, or for a payout, any cheques previously linked to this
                    // settlement are removed.
                    if (po.arrCheques.isEmpty() || po.isPayout) {
                        DB.chequeDao.deleteInTx(settlement.chequeList)
                    } else {
                        for (c in po.arrCheques) {
                            // Relies on settlement.id holding the row key after the write above.
                            c.settlementtid = settlement.id
                        }
                        DB.chequeDao.insertOrReplaceInTx(po.arrCheques)


                        // Removes stale cheques, meaning rows stored for this settlement and
                        // company but absent from the current list. For example, if A, B and C are
                        // stored and the list now holds A and C, B is deleted.
                        DB.chequeDao.queryBuilder()
                            .where(
                                ChequeDao.Properties.Settlementtid.eq(settlement.id),
                                ChequeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                            ).list()?.forEach {
                                if (po.arrCheques.none { c ->
                                        it.id == c.id
                                    }) {
                                    DB.chequeDao.delete(it)
                                }
                            }

                    }
                }
                // Clears the DAO session's cached entities so later loads read the rows as just
                // written.
                DB.daoSession.clear()
                DB.db.setTransactionSuccessful()
            } catch (e: Exception) {
                // Because setTransactionSuccessful is skipped, every write in this try is rolled
                // back when endTransaction runs.
                _success.postValue(false)
                _message.value = GlobalClass.getStringFromResources(R.string.msgErINStoringData)
                Utils.sendExceptionLog(e)
                isSuccess = false
            }
            if (isSuccess) {
                // Link the stored pos record to the settlement
                try {
                    // Links the stored POS record to the settlement and clears the session so its
                    // terminal data is not reused on a later save. Errors here are swallowed so
                    // they cannot undo the committed save.
                    if (settlement.id != null && session["persistedId"] != null) {
                        val pos = DB.posDao.load(session["persistedId"] as Long)
                        pos.fk = settlement.id
                        DB.posDao.update(pos)
                    }
                    SessionRepository.clearSession(session)
                } catch (_: Exception) {
                }
            }
        } finally {
            DB.db.endTransaction()
        }
        if (isSuccess) {
            // transfer type 0: send the settlement to the server right away
            if (GlobalClass.softwareSettings.transferType != null && GlobalClass.softwareSettings.transferType == 0) {
                viewModelScope.launch {
                    try {
                        sendToServer(po, settlement)
                    } catch (e: Exception) {
                        _message.value = GlobalClass.getStringFromResources(R.string.msgErINStoringData)
                    }
                }
            } else {
                // Local finish: success is reported, and the receipt is printed first when
                // printing is enabled.
                if (po.receiptPrintEnabled) {
                    finalProcess(true, settlement, po.printCount)
                } else {
                    _success.postValue(true)
                    finalProcess(false, settlement, po.printCount)
                }
            }
        }

        // Runs whether or not the save succeeded, so the account choice is remembered even after a
        // failed save.
        if (selectedAccount != null) GlobalClass.sharedpreferences.edit()
            .putString(Constant.LAST_SELECTED_POS_SARFASL_CODE, selectedAccount!!.sarfaslCode).apply()
    }

    /** Adds amount to the unconfirmed payment of the invoice the settlement belongs to, if any. */
    private fun addToUnconfirmedPayment(settlement: Settlement, amount: Double) {
        // An invoiceId of -1 or a missing typeChar means there is no invoice. Otherwise the first
        // invoice matching server id, type and company is adjusted, and nothing happens if none
        // matches.
        if (settlement.invoiceId != -1L && settlement.typeChar != null) {
            DB.invoiceDao.queryBuilder()
                .where(
                    InvoiceDao.Properties.Serverid.eq(settlement.invoiceId),
                    InvoiceDao.Properties.TypeChar.eq(settlement.typeChar),
                    InvoiceDao.Properties.Companyid.eq(settlement.companyid),
                ).list().firstOrNull()?.let {
                    it.unconfirmedPayment += amount
                    DB.invoiceDao.updateInTx(it)
                }
        }
    }

    /**
     * Reloads the settlement by id and sends it in a one-item list. The callback clears loading
     * and reports success from the response; a null response counts as failure.
     */
    private suspend fun sendToServer(po: PrepaymentObject, settlement: Settlement) {
        val settlementSync = SettlementSync(callbackBuilder)
        settlementSync.send(listOf(DB.settlementDao.load(settlement.id))) {
            val response = settlementSync.sender.response
            if (response != null) {
                _loading.postValue(false)
                _success.postValue(response.isSuccess())
                if (!response.isSuccess()) {
                    // When receiving, a rejected new settlement and its cheques are removed
                    // locally, so they do not stay as offline records.
                    if (isReceive && po.persistedSettlementId == null) {
                        DB.settlementDao.deleteInTx(settlement)
                        // Reverses the whole amount this settlement added to the invoice. If 120
                        // was added across saves, 120 is subtracted.
                        addToUnconfirmedPayment(settlement, -settlement.amount)
                        if (po.arrCheques.isNotEmpty()) DB.chequeDao.deleteInTx(
                            po.arrCheques
                        )
                    }
                    // Each returned error is set on showErrorDialog in turn.
                    settlementSync.sender.response?.error?.forEach {
                        _showErrorDialog.value = it
                    }

                } else {
                    // On acceptance, finishes the same way as the local path, printing if enabled.
                    finalProcess(po.receiptPrintEnabled, settlement, po.printCount)
                }
            } else {
                _loading.postValue(false)
                _success.postValue(false)
            }
        }

        // For payouts on the paying screen with credit alarms enabled, reloads the customer. It
        // also reloads the configured middle-man party when that party exists and differs from the
        // settlement's party.
        if (!isReceive && Settings.isCreditAlarmEnabled() && settlement.ispayout) {
            var sharjParty: Party? = null
            if (!Settings.getMiddleManCode().isNullOrEmpty()) {
                DB.partyDao.queryBuilder().where(
                    PartyDao.Properties.Code.eq(Settings.getMiddleManCode()), PartyDao.Properties.Companyid.eq(
                        GlobalClass.MyUserDef.companyId
                    )
                ).build().list().run {
                    if (isNotEmpty()) sharjParty = this[0]
                }
            }
            if (sharjParty != null && sharjParty != settlement.party) CustomerSync.reloadCustomer(
                listOf(
                    settlement.party, sharjParty!!
                )
            ) else CustomerSync.reloadCustomer(settlement.party, callbackBuilder = callbackBuilder)
        }
    }

    /**
     * Prints first when asked, then reports success and clears loading. It uses setValue, so it
     * must run on the main thread.
     */
    internal fun finalProcess(printEnable: Boolean, settlement: Settlement, printCount: Int) {
        if (printEnable) printSettlement(settlement, printCount)
        _success.value = true
        _loading.value = false
    }

    private fun printSettlement(settlement: Settlement, printCount: Int) {
        SettlementFormatter(settlement).startPrint(printCount)
    }


    /**
     * True only for the nine device SDKs listed.
     */
    fun getIfSelectedPrinterSupportPOS(): Boolean {
        val deviceSDK = GlobalSetting.printerPreferences.getSelectedSDK()
        return deviceSDK == SZZTKS8223 || deviceSDK == UROVOI9000_Series || deviceSDK == P1000 || deviceSDK == TechnoP3_NOVIN || deviceSDK == TechnoP3_SEPEHR || deviceSDK == TechnoP10_Mellat || deviceSDK == SADAD || deviceSDK == IRANKISH || deviceSDK == AISINO_A75
    }

    fun isPosSZZT(): Boolean = GlobalSetting.printerPreferences.getSelectedSDK() == SZZTKS8223

    /**
     * Sends the amount to the terminal with settlementCode as the reference; makePos must have
     * been called first.
     */
    fun beginPOSTransaction(tAmount: Double) = posable!!.handleTransaction(tAmount, settlementCode)

    fun makePos(fragmentActivity: FragmentActivity, fragment: Fragment) {
        posable = PosFactory().makePos(fragmentActivity, fragment)
    }

    fun closePos() {
        posable?.close()
    }


    /**
     * Accepts only a zero remainder. A positive remainder reports "more" and a negative one
     * "less", each formatted into the same message with the receiving or paying word.
     */
    private fun checkRemainValue(remain: Double): Boolean {
        var message: String
        val financeType = GlobalClass.getStringFromResources(
            when (isReceive) {
                true -> {
                    R.string.financeReceiving
                }

                false -> {
                    R.string.financePaying
                }
            }
        )
        when {
            remain > 0 -> {
                message = GlobalClass.getStringFromResources(R.string.errorPaymentMoreOrLessThanTotalAmount)
                val amountMode = GlobalClass.getStringFromResources(R.string.txtMore)
                message = String.format(message, financeType, amountMode)
                _message.value = message
                return false
            }

            remain < 0 -> {
                message = GlobalClass.getStringFromResources(R.string.errorPaymentMoreOrLessThanTotalAmount)
                val amountMode = GlobalClass.getStringFromResources(R.string.txtLess)
                message = String.format(message, financeType, amountMode)

                _message.value = message
                return false
            }
        }
        return true
    }

    /**
     * Both a missing code (-1) and an unloaded list give 0, so the first fund is selected.
     */
    fun fundIndexByHeadingCode(headingCode: String): Int {
        return (fundList.value?.indexOfFirst { it.sarfaslCode == headingCode } ?: 0).coerceAtLeast(0)
    }

    /**
     * Same rule as fundIndexByHeadingCode, applied to the account list.
     */
    fun accountIndexByHeadingCode(headingCode: String): Int {
        return (accountList.value?.indexOfFirst { it.sarfaslCode == headingCode } ?: 0).coerceAtLeast(0)
    }

    fun isDoubleClicked(): Boolean {

        // A rejected click does not move the timestamp. With an accepted click at 0 ms, a click at
        // 1500 returns true, and a click at 2100 returns false and becomes the new reference.
        if (System.currentTimeMillis() - previousTime < 2000) {
            return true
        }
        previousTime = System.currentTimeMillis()
        return false
    }

}
