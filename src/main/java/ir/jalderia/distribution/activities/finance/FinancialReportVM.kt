/*
 * Builds a settlement (receipt and payment) report from the filters passed at construction. It
 * first runs a paged server sync whose query parameters are built from the same parties, accounts,
 * type flags and date range. When paging reaches its end callback, it reads matching settlements
 * from the local database on an IO thread and maps each one to a SettlementItem. Observers see one
 * LiveData: Loading is set before the sync starts, and later Success or Failure is posted from the
 * Rx chain. A sync error only sets a flag that hasNetworkError returns and does not change that
 * LiveData.
 */
package ir.jalderia.distribution.activities.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.greenrobot.dao.query.QueryBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.GetFinanceBuilder
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementItem
import ir.jalderia.distribution.enums.SettlementState
import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.AccountDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toMaxTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toMinTime
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.SettlementSync
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.TNCDateTime
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.Date

import kotlinx.coroutines.launch

class FinancialReportVM constructor(
    private val selectedParties: MutableSet<Party>,
    private val selectedAccounts: MutableSet<Account>,
    private val isReceipt: Boolean,
    private val isPayment: Boolean,
    private val isPartyFinanceType: Boolean,
    private val dateFrom: Date?, private val dateTo: Date?
) : ViewModel() {

    /**
     * Set to true by the sync's error callback and never reset, so it stays true for the rest of
     * this view model's life.
     */
    private var hasNetworkError = false
    /**
     * Holds the local-query subscriptions so that onCleared can dispose of any still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * Private mutable backing field; getSettlements exposes it read-only to observers.
     */
    private val _getSettlements = MutableLiveData<DataState<List<SettlementItem>>>()
    val getSettlements: LiveData<DataState<List<SettlementItem>>>
        get() = _getSettlements

    /**
     * The sync starts as soon as the view model is built, so every filter must already be fixed
     * when the constructor runs.
     */
    init {
        getSettlementFromServer()
    }

    private fun getSettlementFromServer() {
        val sync = SettlementSync()
        // The third flag is passed negated. If the builder returns null, config is not called and
        // the sync keeps its own settings.
        val queryParams = GetFinanceBuilder.createBuilder(
            isReceipt,
            isPayment, !isPartyFinanceType,
            dateFrom,
            dateTo,
            selectedParties,
            selectedAccounts
        )
        queryParams?.let {
            sync.config(
                Sync.SyncConfig(
                    queryParamsMap = it
                )
            )
        }
        val callbackBuilder = Sync.CallbackBuilder(
            onError = { hasNetworkError = true },
        )
        sync.callbackBuilder = callbackBuilder

        // Assigned with value rather than postValue, so this must run on the main thread, before
        // paging begins.
        _getSettlements.value = DataState.Loading
        // receivePaged runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Reload the local list after each received page
            sync.receivePaged(onEnd = {
                getSettlementList()
            })
        }
    }

    private fun getSettlementList() {
        // Copied eagerly, so the background query uses the ids as they were when this call was
        // made.
        val selectedPartyIds =
            selectedParties.mapTo(java.util.ArrayList(selectedParties.size)) { it.id }
        disposables.add(Observable.fromCallable {
            val queryBuilder: QueryBuilder<Settlement> = DB.settlementDao.queryBuilder()
            // Only one flag set narrows by type. With both true or both false, for example receipt
            // plus payment, no ispayout condition is added and both kinds are listed.
            if (isPayment && !isReceipt) {
                queryBuilder.where(
                    SettlementDao.Properties.Ispayout.eq(
                        SettlementType.PAYMENT.ordinal
                    )
                )
            } else if (!isPayment && isReceipt) {
                queryBuilder.where(
                    SettlementDao.Properties.Ispayout.eq(
                        SettlementType.RECEIVE.ordinal
                    )
                )
            }
            // Each bound is added only when its date is given. Both bounds are inclusive on
            // issuedate.
            if (dateFrom != null) {
                queryBuilder.where(SettlementDao.Properties.Issuedate.ge(dateFrom!!.toMinTime().time))
            }
            if (dateTo != null) {
                queryBuilder.where(SettlementDao.Properties.Issuedate.le(dateTo!!.toMaxTime().time))
            }
            // An empty party selection leaves the party column unfiltered, so settlements for all
            // parties are included.
            if (!selectedPartyIds.isEmpty()) {
                queryBuilder.where(SettlementDao.Properties.Partyid.`in`(selectedPartyIds))
            }
            // Always limited to the signed-in user's company, whatever the other filters are.
            queryBuilder.where(SettlementDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            queryBuilder.list()
        }
            .flatMap { t: List<Settlement> ->
                Observable.fromIterable(
                    t
                )
            }
            .map { settlement ->
                var account: Account? = null
                val party = settlement.party
                // Looks up an account only for settlements with no party. It takes the first
                // account whose SarfaslCode matches, and that account supplies the display name.
                if (party == null && settlement.costIncomeHeadingCode != null) {
                    val queryBuilder: QueryBuilder<Account> = DB.accountDao.queryBuilder()
                    queryBuilder.where(AccountDao.Properties.SarfaslCode.eq(settlement.costIncomeHeadingCode))
                    val query: List<Account> = queryBuilder.list()
                    if (query.isNotEmpty()) account = query[0]
                }
                // The name falls back from party name to account name to an empty string. The code
                // falls back to the server id, then an empty string. A null state counts as
                // OFFLINE. Exported is true only with a server id and isexported equal to TRUE. A
                // null id or ispayout throws inside the chain and ends as Failure.
                SettlementItem(
                    settlement.id!!,
                    party?.name ?: account?.sarfaslName ?: "",
                    settlement.code ?: settlement.serverid?.toString() ?: "",
                    TNCDateTime(settlement.issuedate).getJalaliDateInString(),
                    settlement.amount.toString(),
                    settlement.discount.toString(),
                    settlement.cachvalue.toString(),
                    settlement.electronicvalue.toString(),
                    settlement.chequeSumValue.toString(),
                    settlement.ispayout!!,
                    settlement.state ?: SettlementState.OFFLINE.ordinal,
                    false,
                    if (settlement.ispayout!!) SettlementType.PAYMENT else SettlementType.RECEIVE,
                    settlement.serverid != null && java.lang.Boolean.TRUE == settlement.isexported,
                    settlement.chequeList
                )
            }

            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                _getSettlements.postValue(
                    DataState.Success(
                        t!!
                    )
                )
            })
                { t -> _getSettlements.postValue(DataState.Failure(Exception(t))) })

    }

    override fun onCleared() {
        // Disposing stops pending local queries, so they do not post to a cleared view model.
        disposables.dispose()
        super.onCleared()
    }

    public fun hasNetworkError(): Boolean {
        return hasNetworkError
    }
}
