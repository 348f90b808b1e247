/*
 * Holds the data for the finance screen. Parties that are sellers or buyers come from an Rx query.
 * Cost/income headings come from a flow that starts at construction. Cost/income titles come from
 * a flow that is restarted for each receive-or-pay choice and gets a prompt row with id -1 at its
 * head. The screen's picks of heading and title are kept in costIncomeHeading and costIncome.
 * Index helpers map stored codes back to spinner positions. Settlements are read synchronously by
 * id for the current company.
 */
package ir.jalderia.distribution.activities.finance

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.ManageAccounts
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncome
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FinanceActivityViewModel : ViewModel() {
    private val _message = MutableLiveData<String>()
    private val _partyList = MutableLiveData<List<Party>>()
    private val mSettlement = MutableLiveData<Settlement>()
    /**
     * Starts as true until updateIsPartyFinanceType emits otherwise.
     */
    private val _isPartyFinanceType = MutableStateFlow(true)
    val isPartyFinanceType: StateFlow<Boolean> = _isPartyFinanceType
    private val manageAccounts = ManageAccounts()
    private val _costHeadingList = MutableLiveData<List<Account>>()
    private val _costAndIncomeTitles = MutableLiveData<List<CostIncome>>()
    var costIncomeHeading: Account? = null
    var costIncome: CostIncome? = null

    /**
     * Each job is kept so that a new fetch cancels the collection it replaces rather than letting
     * two flows write the same LiveData.
     */
    private var costJob: Job? = null
    private var costIncomeJob: Job? = null
    val message: LiveData<String>
        get() = _message

    val partyList: LiveData<List<Party>>
        get() = _partyList

    val costHeadingList: LiveData<List<Account>>
        get() = _costHeadingList

    val costAndIncomeTitles: LiveData<List<CostIncome>>
        get() = _costAndIncomeTitles

    fun isPosP1000(): Boolean {
        return GlobalSetting.printerPreferences.selectedSDK == BasePrinterService.DeviceSDK.P1000
    }

    init {
        fetchPartyList()
        costJob?.cancel()
        // distinctUntilChanged drops repeated equal lists; the collection lives in viewModelScope
        // and so ends when the ViewModel is cleared.
        costJob = manageAccounts.fetchCostAndIncomeHeadings()
            .distinctUntilChanged()
            .onEach { headings ->
                _costHeadingList.value = headings // Update LiveData in ViewModel
            }
            .launchIn(viewModelScope)

    }

    @SuppressLint("CheckResult")
    private fun fetchPartyList() {
        Observable.fromCallable {
            // whereOr admits a party that is a seller, a buyer or both, sorted by name; the result
            // is set with setValue because it is delivered on the main thread.
            DB.partyDao.queryBuilder().whereOr(
                PartyDao.Properties.Isseller.eq(true),
                PartyDao.Properties.Isbuyer.eq(true)
            )
                .orderAsc(PartyDao.Properties.Name).list()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list: List<Party> -> _partyList.value = list },
                { msg: Throwable? ->
                    _message.postValue(
                        GlobalClass.getStringFromResources(R.string.mapPartySrchLstError)
                    )
                }
            )
    }

    /**
     * Re-runs the whole party query so a newly inserted party appears in partyList.
     */
    fun onNewPartyInserted() {
        fetchPartyList()
    }

    fun onCostHeadingSelected(account: Account?) {
        costIncomeHeading = account
    }

    /**
     * Id -1 marks the prompt row added by refreshCostIncomeTitles, so picking it clears the
     * selection.
     */
    fun onCostIncomeTitleSelected(costIncome: CostIncome?) {
        this.costIncome =
            if (costIncome?.id == -1L) null
            else costIncome
    }

    /**
     * Gives the matching index. It gives 0 while headings have not loaded, and -1 when they have
     * loaded but no sarfaslCode matches.
     */
    fun accountIndexByHeadingCode(headingCode: String): Int {
        costHeadingList.value?.let { list ->
            for (i in list.indices) {
                if (list[i].sarfaslCode == headingCode) {
                    return i
                }
            }
        } ?: return 0
        return -1
    }

    /**
     * Gives 0 both when titles have not loaded and when no code matches. For a non-empty list,
     * position 0 is the prompt row.
     */
    fun costIncomeIndexByCode(code: String): Int {
        costAndIncomeTitles.value?.let {
            for (i in it.indices) {
                if (it[i].code == code) {
                    return i
                }
            }
        } ?: return 0

        return 0
    }

    fun getSettlement(key: Long): Settlement? {
        // Keys of zero or below return null without touching the database; the two where calls
        // must both hold, and a missing row gives null.
        if (key > 0) {
            val settlementByKey = DB.settlementDao.queryBuilder()
                .where(SettlementDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .where(SettlementDao.Properties.Id.eq(key)).unique()
            // Setting the value directly means this must be called on the main thread, and the
            // query runs on the caller's thread too.
            mSettlement.value = settlementByKey
            return mSettlement.value
        }
        return null
    }

    fun updateIsPartyFinanceType(isPartyFinanceType: Boolean) {
        viewModelScope.launch {
            // StateFlow ignores an emit equal to its current value, so collectors only see actual
            // changes.
            _isPartyFinanceType.emit(isPartyFinanceType)
        }
    }

    fun refreshCostIncomeTitles(isReceive: Boolean) {
        // Cancelling first ensures only the latest isReceive choice feeds costAndIncomeTitles.
        costIncomeJob?.cancel()
        costIncomeJob = manageAccounts.fetchCostAndIncomeTitles(isReceive)
            .distinctUntilChanged()
            .onEach { items ->
                val filterTitle =
                    if (items.isEmpty()) emptyList()
                    else listOf(
                        CostIncome(
                            -1L,
                            "",
                            "مرکز هزینه/درآمد را انتخاب نمایید",
                            true,
                            -1L
                        )
                    )
                // The prompt row is prepended only when items exist: 3 titles become 4 entries
                // with the prompt at index 0, while an empty result stays empty.
                _costAndIncomeTitles.value = filterTitle + items
            }
            .launchIn(viewModelScope)
    }
}
