/*
 * Builds the settlement list screen's data from the local database. It queries the current
 * company's settlements, filters them by the selected party and cost/income heading, maps each one
 * to a SettlementItem, sorts them by the stored filtering model and publishes the result through
 * LiveData. Party and heading lists for the pickers are loaded alongside it: parties through
 * RxJava and headings through a flow collected in viewModelScope. Each filter setter stores its
 * value and calls reloadList. The sort reads filteringModel with !!, so setFilteringModel has to
 * run before any other reload trigger.
 */
package ir.jalderia.distribution.design.invoicelogic.settlement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.R
import ir.jalderia.distribution.enums.SettlementState
import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distributionrestaurantlibrary.ManageAccounts
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.AccountDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.TNCDateTime
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * When justFetchedFromServer is true, the list shows exported records that have a server id;
 * otherwise it shows only unexported ones. An action of SELECT narrows reloadPartyList to
 * unexported parties.
 */
class SettlementListViewModel(
    val action: ListAction,
    val justFetchedFromServer: Boolean,
    isPartyFinanceType: Boolean
) : ViewModel() {

    /**
     * The default is 1, which means descending, because setFilteringModel writes 0 for ascending
     * and 1 for descending.
     */
    val selectedArrangementStrategyPosition: Int
        get() = GlobalClass.sharedpreferences.getInt("SettlementListSelectedArrangementStrategyPosition", 1)

    /**
     * Holds the ordinal of OrderByType, so the default of 1 selects DATE (SETTLEMENT_NUMBER is 0,
     * DATE is 1, PARTY is 2).
     */
    val selectedOrderByPosition: Int
        get() = GlobalClass.sharedpreferences.getInt("SettlementListSelectedOrderByPosition", 1)


    private val _costHeadingList = MutableLiveData<List<Account>>()
    val costHeadingList: LiveData<List<Account>> = _costHeadingList
    /**
     * When this is non-null, reloadList keeps only settlements whose costIncomeHeadingCode equals
     * its sarfaslCode. Assigning it directly does not reload; onCostHeadingSelected both assigns
     * and reloads.
     */
    var costIncomeHeading: Account? = null

    private val _partyList = MutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>> = _partyList

    private val _message = MutableLiveData<UiText>()
    val message: LiveData<UiText> = _message

    private val _settlementList =
        MutableLiveData<List<SettlementItem>>()
    val settlementList: LiveData<List<SettlementItem>> = _settlementList


    /**
     * Stays null until setFilteringModel is called.
     */
    private var filteringModel: FilteringModel? = null
    var selectedParty: Party? = null
        private set
    /**
     * Holds only the most recent deletion, so onCancelDeletionClick can restore just that one.
     */
    private var deletedSettlement: Settlement? = null
    private val _isPartyFinanceType = MutableStateFlow(isPartyFinanceType)
    val isPartyFinanceType = _isPartyFinanceType as StateFlow<Boolean>

    private val manageAccounts = ManageAccounts()

    private var costJob: Job? = null

    /**
     * Stores both choices so the two position getters return them the next time, then rebuilds the
     * list.
     */
    fun setFilteringModel(filteringModel: FilteringModel) {
        this.filteringModel = filteringModel

        val editor = GlobalClass.sharedpreferences.edit()
        editor.putInt(
            "SettlementListSelectedOrderByPosition",
            filteringModel.orderByType.ordinal
        )

        editor.putInt(
            "SettlementListSelectedArrangementStrategyPosition",
            if (filteringModel.ascending) 0 else 1
        )

        editor.apply()
        editor.apply()
        reloadList()
    }

    private fun reloadList() {
        // No subscribeOn is applied, so the queries run on the calling thread. The callbacks set
        // LiveData.value, which must happen on the main thread, so this must be called from the
        // main thread.
        Observable.fromCallable {
            val qb = DB.settlementDao.queryBuilder()
            qb.where(SettlementDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            // The separate where calls are combined with AND: serverid is non-null, serverid is at
            // least 0, and isexported equals 1.
            if (justFetchedFromServer) {
                qb.where(SettlementDao.Properties.Serverid.isNotNull)
                qb.where(
                    SettlementDao.Properties.Serverid.ge(0),
                    SettlementDao.Properties.Isexported.eq(1)
                )

            } else {
                // Unexported means that isexported is either null or 0.
                qb.whereOr(
                    SettlementDao.Properties.Isexported.isNull,
                    SettlementDao.Properties.Isexported.eq(0)
                )
            }
            qb.list()
        }
            .flatMap { Observable.fromIterable(it) }
            .filter {
                when {
                    // Drops settlements that have neither a party nor a heading. With a party
                    // selected, a settlement with no party is also dropped, because its null code
                    // never equals the selected code.
                    it.party == null && it.costIncomeHeadingCode == null -> false
                    selectedParty != null && it.party?.code != selectedParty!!.code -> false
                    costIncomeHeading != null &&
                            it.costIncomeHeadingCode != costIncomeHeading!!.sarfaslCode -> false
                    else -> true
                }
            }
            .map { settlement ->
                var account: Account? = null
                // Runs one account query per settlement that has a heading, so it can show the
                // heading name when there is no party.
                if (settlement.costIncomeHeadingCode != null) {
                    account = DB.accountDao.queryBuilder()
                        .where(AccountDao.Properties.SarfaslCode.eq(settlement.costIncomeHeadingCode))
                        .list().firstOrNull()
                }
                // The display name falls back from party name to heading name to "". The number
                // falls back from code to serverid to "". A null ispayout throws here, and a null
                // state becomes OFFLINE's ordinal.
                SettlementItem(
                    settlement.id!!.toLong(),
                    if (settlement.party?.name != null) {
                        settlement.party!!.name
                    } else account?.sarfaslName ?: "",
                    if (settlement.code != null) {
                        settlement.code
                    } else if (settlement.serverid != null) {
                        settlement.serverid.toString()
                    } else {
                        ""
                    },
                    TNCDateTime(settlement.issuedate).jalaliDateInString,
                    settlement.amount.toString(),
                    settlement.discount.toString(),
                    settlement.cachvalue.toString(),
                    settlement.electronicvalue.toString(),
                    settlement.chequeSumValue.toString(),
                    settlement.ispayout!!,
                    settlement.state ?: SettlementState.OFFLINE.ordinal,
                    false,
                    if (settlement.ispayout) SettlementType.PAYMENT else SettlementType.RECEIVE,
                    settlement.serverid != null && settlement.isexported.asNullSafe(),
                    settlement.chequeList
                )
            }
            .sorted { o1, o2 ->
                when (filteringModel!!.orderByType) {
                    // Compares the formatted Jalali date strings as plain text, not as parsed
                    // dates.
                    FilteringModel.OrderByType.DATE -> {
                        if (filteringModel!!.ascending) {
                            o1.date.compareTo(o2.date)
                        } else {
                            o2.date.compareTo(o1.date)
                        }
                    }
                    // A null party name sorts as an empty string.
                    FilteringModel.OrderByType.PARTY -> {
                        if (filteringModel!!.ascending) {
                            o1.partyName.orEmpty().compareTo(o2.partyName.orEmpty())
                        } else {
                            o2.partyName.orEmpty().compareTo(o1.partyName.orEmpty())
                        }
                    }
                    // Numbers that do not parse count as 0. For example, "12" against "" gives 12
                    // - 0 = 12, so the empty number comes first in ascending order.
                    FilteringModel.OrderByType.SETTLEMENT_NUMBER -> {
                        if (filteringModel!!.ascending) {
                            (o1.number?.toIntOrNull() ?: 0) - (o2.number?.toIntOrNull() ?: 0)
                        } else {
                            (o2.number?.toIntOrNull() ?: 0) - (o1.number?.toIntOrNull() ?: 0)
                        }
                    }
                    else -> 0
                }
            }
            .toList()
            .subscribe(
                {
                    _settlementList.value = it
                }
                ,
                {
                    // Any error in the query, the mapping or the sort arrives here and is shown as
                    // a generic fetch-failed message.
                    it.printStackTrace()
                    _message.value =
                        UiText.StringResource(R.string.msg_fetching_Settlements_failed)
                }
            )
    }

    /**
     * Unlike initPartyList, this applies no ordering by name. For SELECT it also limits the list
     * to parties with isexported equal to 0.
     */
    private fun reloadPartyList(): Disposable {
        return Observable.fromCallable {
            val qb = DB.partyDao.queryBuilder()
            if (action == ListAction.SELECT) {
                qb.where(PartyDao.Properties.Isexported.eq(0))
            }
            qb.where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            qb.whereOr(PartyDao.Properties.Isseller.eq(true), PartyDao.Properties.Isbuyer.eq(true))
            qb.list()
        }.flatMap { Observable.fromIterable(it) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _partyList.value = it
            }, {
                _message.value =
                    UiText.StringResource(R.string.msg_fetching_party_failed)
            })
    }

    /**
     * Loads every seller or buyer party of the company, sorted by name, on the io scheduler, and
     * delivers the list on the main thread.
     */
    private fun initPartyList(): Disposable {
        return Observable.fromCallable {
            val qb = DB.partyDao.queryBuilder()
            qb.where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            qb.whereOr(PartyDao.Properties.Isseller.eq(true), PartyDao.Properties.Isbuyer.eq(true))
            qb.orderAsc(PartyDao.Properties.Name).list()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _partyList.value = it
            }, {
                _message.value =
                    UiText.StringResource(R.string.msg_fetching_party_failed)
            })
    }


    fun onPartyChanged(entity: Party?) {
        selectedParty = entity
        reloadList()
    }

    fun onNewSettlementInsertedChanged() {
        reloadList()
    }

    fun deleteSettlement(settlementItem: SettlementItem) {
        // Casts the current list to MutableList and edits it in place, then reassigns the same
        // instance so that observers are notified.
        _settlementList.value!!.let { it as MutableList<SettlementItem> }.remove(settlementItem)
        _settlementList.value = _settlementList.value

        // Keeps the loaded entity so the row can be undone. Setting the id again makes the later
        // insert reuse the same key.
        deletedSettlement = DB.settlementDao.load(settlementItem.id)
        deletedSettlement!!.id = settlementItem.id
        DB.settlementDao.deleteByKey(settlementItem.id)
    }

    fun onCancelDeletionClick() {
        // Reinserts the last deleted entity and then rereads the list instead of patching it.
        DB.settlementDao.insert(deletedSettlement)
        reloadList()
    }

    fun onNewPartyInserted() {
        reloadPartyList()
    }

    /**
     * Starts the party list load and heading collection as soon as the ViewModel is created.
     * distinctUntilChanged skips heading emissions that equal the previous list.
     */
    init {
        initPartyList()

        costJob?.cancel()
        costJob = manageAccounts
            .fetchCostAndIncomeHeadings()
            .distinctUntilChanged()
            .onEach {
                _costHeadingList.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Emits through a coroutine, so subscribers of isPartyFinanceType see the new value.
     */
    fun updateIsPartyFinanceType(isPartyFinanceType: Boolean) {
        viewModelScope.launch {
            _isPartyFinanceType.emit(isPartyFinanceType)
        }
    }

    fun onCostHeadingSelected(account: Account?) {
        costIncomeHeading = account
        reloadList()
    }


    /**
     * OrderByType ordinals are saved to preferences, so reordering the constants changes what a
     * stored position means.
     */
    class FilteringModel(
        val orderByType: OrderByType,
        val ascending: Boolean
    ) {
        enum class OrderByType {
            SETTLEMENT_NUMBER,
            DATE,
            PARTY
        }

    }
}
