/*
 * Holds the party list for the party report as a DataState stream. On creation it posts Loading
 * and starts a paged customer sync in viewModelScope, with loadParties as the sync's block and
 * sync errors recorded in networkError. loadParties queries the local database off the main thread
 * for parties that are sellers or buyers, then posts Success or Failure. The activity reads
 * hasNetworkError when Success arrives.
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
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import kotlinx.coroutines.launch

class PartyReportVM : ViewModel() {
    private val _partyList = MutableLiveData<DataState<List<Party>>>()
    val partyList: LiveData<DataState<List<Party>>> get() = _partyList
    private var networkError = false

    init {
        _partyList.value = DataState.Loading

        viewModelScope.launch {
            // A sync error does not post Failure on its own; it only makes hasNetworkError return
            // true.
            CustomerSync(Sync.CallbackBuilder(onError = { networkError = true }))
                .receivePaged { loadParties() }
        }
    }

    private fun loadParties() {
        try {
            Observable.fromCallable {
                val query = DB.partyDao.queryBuilder()
                query.whereOr(
                    PartyDao.Properties.Isseller.eq(true),
                    PartyDao.Properties.Isbuyer.eq(true)
                )
                query.list()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _partyList.postValue(DataState.Success(it))
                }, {
                    _partyList.postValue(DataState.Failure(Exception(it)))
                })
        } catch (e: Exception) {
            _partyList.postValue(DataState.Failure(e))
        }
    }

    fun hasNetworkError(): Boolean = networkError
}
