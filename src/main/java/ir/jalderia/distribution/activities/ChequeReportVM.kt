/*
 * Builds a cheque report for the selected parties. On creation it sets up a paged sync of customer
 * cheques, with the filters sent as query parameters, and each page received triggers a reload
 * from the local database. The reload runs on an IO thread and reads the cheque view rows for the
 * current company. For uncollected reports it also adds cheques from settlements that are not yet
 * exported and that pass the same party and due-date filters in memory. Results reach observers
 * through a LiveData of DataState that starts at Loading, while a sync error only sets a flag read
 * through hasNetworkError().
 */
package ir.jalderia.distribution.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.vwPartyChequeInfo
import ir.jalderia.distributionrestaurantlibrary.dataprovider.vwPartyChequeInfoDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toMaxTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toMinTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerCheckSync
import ir.jalderia.distributionrestaurantlibrary.utils.concatItemsBy
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.util.Date

import kotlinx.coroutines.launch

class ChequeReportVM(
    private val selectedPartyCodes: List<String>,
    private val isChequeCollected: Boolean,
    private val chequeDueDateFrom: Date?,
    private val chequeDueDateTo: Date?
) : ViewModel() {

    /**
     * Set by the sync error callback and never reset, so after any failed page it stays true for
     * the life of this ViewModel.
     */
    private var hasNetworkError: Boolean = false

    private val _partyChequeInfoList: MutableLiveData<DataState<List<vwPartyChequeInfo>>> =
        MutableLiveData()

    val partyChequeInfoList: LiveData<DataState<List<vwPartyChequeInfo>>>
        get() = _partyChequeInfoList

    init {
        // Loading is set before the sync starts, so observers see it until the first reload posts
        // a result.
        _partyChequeInfoList.value = DataState.Loading

        val chequeSync = CustomerCheckSync()

        val chequeParameters = HashMap<String, String>().apply {
            // isSettled is always sent, but each other filter is added only when given, so an
            // empty party list or a null date leaves that field unfiltered.
            put("isSettled", isChequeCollected.toString())
            if (selectedPartyCodes.isNotEmpty()) {
                put("customer-ids", selectedPartyCodes.concatItemsBy(","))
            }
            chequeDueDateFrom?.let {
                put("dueDateFrom", it.toShortGregDateString())
            }
            chequeDueDateTo?.let {
                put("dueDateTo", it.toShortGregDateString())
            }
        }
        chequeSync.config(Sync.SyncConfig(queryParamsMap = chequeParameters))
        // Only errors are handled here; the data itself is handled per page in receivePaged below.
        chequeSync.callbackBuilder = Sync.CallbackBuilder(onError = {
            hasNetworkError = true
        })

        // Each received page reloads the list from the local database
        viewModelScope.launch {
            // Each page re-runs the full query rather than appending the page, so every Success
            // posted replaces the previous list.
            chequeSync.receivePaged {
                loadPartyChequeInfoList()
            }
        }
    }

    /**
     * Reflects only errors seen so far, so it can read false while pages are still arriving.
     */
    fun hasNetworkError(): Boolean = hasNetworkError

    private fun loadPartyChequeInfoList() {

        Observable.fromCallable {
            // Only the company filter is applied to the view rows; the party and due-date filters
            // are applied only to the settlement cheques added below.
            val checkInfoList = DB.vwpartyChequeInfoDao.queryBuilder()
                .where(
                    vwPartyChequeInfoDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                )
                .list()
            // Uncollected cheques also include those of settlements not yet exported
            if (!isChequeCollected) {
                // A null Isexported is treated like 0, so settlements never flagged are included
                // too.
                val settlementList = DB.settlementDao.queryBuilder()
                    .where(
                        SettlementDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                    )
                    .whereOr(
                        SettlementDao.Properties.Isexported.isNull(),
                        SettlementDao.Properties.Isexported.eq(0)
                    )
                    .list()
                // A cheque is kept only if its settlement has a party, that party's code is
                // selected (or none are selected), and its due date is within the
                // toMinTime/toMaxTime bounds of the given dates. For example, with no codes and
                // both dates null, every cheque of a settlement with a party is added.
                settlementList.forEach { settlement ->
                    settlement.chequeList.forEach { cheque ->
                        if (settlement.party != null && (
                                    selectedPartyCodes.isEmpty() ||
                                            selectedPartyCodes.contains(settlement.party.code)
                                    ) && (
                                    chequeDueDateFrom == null ||
                                            cheque.dueDate >= chequeDueDateFrom.toMinTime()
                                    ) && (chequeDueDateTo == null ||
                                    cheque.dueDate <= chequeDueDateTo.toMaxTime()
                                    )
                        ) {
                            // Built as a view row with -1 ids and empty strings for fields a
                            // settlement cheque does not carry, and with the back number falling
                            // back to "0" when it is null.
                            checkInfoList.add(
                                vwPartyChequeInfo(
                                    -1,
                                    settlement.partyid,
                                    settlement.party.name,
                                    cheque.amount,
                                    cheque.issueDate.time,
                                    cheque.dueDate.time,
                                    -1,
                                    cheque.bank.title,
                                    "",
                                    cheque.backNo ?: "0",
                                    cheque.number,
                                    cheque.accountNo,
                                    "",
                                    cheque.sayyadNo,
                                    "",
                                    1,
                                    cheque.companyid,
                                    ""
                                )
                            )
                        }
                    }
                }
            }
            checkInfoList
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each reload replaces the previous value, so observers always hold the latest
                // full query result.
                _partyChequeInfoList.postValue(DataState.Success(it))
            }, {
                // The Rx Throwable is wrapped so that Failure always carries an Exception.
                _partyChequeInfoList.postValue(DataState.Failure(Exception(it)))
            })
    }
}
