/*
 * Loads, on an io thread, the parties of the current user's company that are sellers or buyers,
 * and exposes them through partyList. A failed load posts a localized text through message. The
 * load runs once at construction and again after onNewPartyInserted. Each subscription is held in
 * disposables, which onCleared clears.
 */
package ir.jalderia.distribution.activities

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

class DailyPlanViewModel(app: Application) : AndroidViewModel(app) {
    private val _partyList = MutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>> = _partyList
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message
    private val disposables = CompositeDisposable()

    init {
        disposables.add(reloadPartyList())
    }

    fun onNewPartyInserted() {
        disposables.add(reloadPartyList())
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    @SuppressLint("CheckResult")
    private fun reloadPartyList() : Disposable {
        return Observable.fromCallable {
            val listBuilder =
                DB.partyDao.queryBuilder()
            // The company condition is ANDed with the OR group below: company matches and the
            // party is a seller or a buyer.
            listBuilder.where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            listBuilder.whereOr(
                PartyDao.Properties.Isseller.eq(true),
                PartyDao.Properties.Isbuyer.eq(true)
            )
            // The returned list becomes the single value emitted by fromCallable.
            listBuilder.list()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ iDbEntities ->
                _partyList.postValue(iDbEntities)
            }, {
                // Setting the value directly is allowed here because errors are also delivered on
                // the main thread.
                _message.value = getApplication<Application>().resources.getString(R.string.msg_fetching_party_failed)
            })
    }
}
