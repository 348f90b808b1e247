/*
 * Holds the state of the moein date-range dialog: an optional party code, a from date and a to
 * date, and, when opened from the report tab, the parties that are sellers or buyers. Dates are
 * set either from a Persian year/month/day, which is converted to a Gregorian Date, or from a Date
 * directly, and can be cleared back to null. moeinDateFromAfterTo lets the dialog reject an
 * inverted range. The party list is queried once from init on an IO thread and published through
 * partyList.
 */
package ir.jalderia.distribution.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

import java.util.Date

class MoeinDialogViewModel(isFromReportTab: Boolean, mPartyCode: String?) : ViewModel() {
    private val _partyList = MutableLiveData<List<Party>?>()
    val partyList: LiveData<List<Party>?>
        get() = _partyList
    private val disposables = CompositeDisposable()

    var partyCode: String? = mPartyCode
    /**
     * Read again from the PARTY_SELECTION preference on every access, with 0 used when the key is
     * absent, so it follows the current setting.
     */
    val partySearchType: String?
        get() = TSearchPartyImpl.partySelectionType(
            GlobalClass.sharedpreferences.getInt(
                ConstantValues.PARTY_SELECTION,
                0
            )
        )

    var moeinFromDate: Date? = null
        private set

    var moeinToDate: Date? = null
        private set

    init {
        // The party list is loaded only for the report-tab case; otherwise partyList never
        // receives a value.
        if (isFromReportTab) getPartyList()
    }

    fun onMoeinFromDateChanged(year: Int, month: Int, day: Int) {
        moeinFromDate =
            PersianDateConverter().toGregorianDate(PersianDateModel(year, month, day))
    }

    fun onMoeinFromDateChanged(date: Date?) {
        this.moeinFromDate = date
    }

    fun onMoeinToDateChanged(year: Int, month: Int, day: Int) {
        moeinToDate = PersianDateConverter().toGregorianDate(PersianDateModel(year, month, day))
    }

    fun onMoeinToDateChanged(date: Date?) {
        this.moeinToDate = date
    }

    fun removeMoeinFromDate() {
        moeinFromDate = null
    }

    fun removeMoeinToDate() {
        moeinToDate = null
    }

    /**
     * False when either date is unset. Equal dates also give false because Date.after is strict.
     */
    fun moeinDateFromAfterTo(): Boolean {
        return moeinToDate?.let { moeinFromDate?.after(it) } ?: false
    }

    private fun getPartyList() {
        disposables.add(Observable.fromCallable {
            val partyQuery = DB.partyDao.queryBuilder()
            // Keeps parties flagged as seller or buyer or both; a party that is neither is
            // excluded.
            partyQuery.whereOr(
                PartyDao.Properties.Isseller.eq(true),
                PartyDao.Properties.Isbuyer.eq(true)
            )
            partyQuery.list()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    _partyList.postValue(it)
                },
                {
                    // errors are ignored
                }
            ))
    }

    override fun onCleared() {
        // Disposes the party query if it is still running when the ViewModel is destroyed.
        disposables.clear()
        super.onCleared()
    }
}
