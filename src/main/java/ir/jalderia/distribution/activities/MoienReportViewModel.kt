/*
 * Builds a party ledger report by clearing the local ledger table, running a sync with the party
 * code, date range and details flag as query parameters, and then reading back the stored rows for
 * the current company in document-code order. An Rx chain on the IO scheduler filters the rows,
 * optionally deducts discounts, and prepends a carried-over row before publishing the list and its
 * totals through LiveData on the main thread. The chosen start date and the network-error flag are
 * kept in fields that the sync callbacks read or set after `loadMoienData` returns.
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
import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoien
import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoienDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.MoienReportSync
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor arguments are used once, by the `init` call to `loadList`. Only
 * `hasDiscountDeduction` is kept as a field, because the filter and `produceEarlierRow` still need
 * it after loading starts.
 */
class MoienReportViewModel(
    partyCode: String,
    fromDate: Date?,
    toDate: Date?,
    private val hasDiscountDeduction: Boolean,
    showPreviousRemain: Boolean,
    hasDetails: Boolean
) : ViewModel() {

    /**
     * Stays null when no start date is given, so the filter then moves no rows into the
     * carried-over row.
     */
    private var fromDateUserSelected: Date? = null

    /**
     * Locale.US keeps the formatted digits ASCII for the query parameters.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private val _moienList : MutableLiveData<DataState<List<PartyMoien>>> = MutableLiveData()
    val moienList: LiveData<DataState<List<PartyMoien>>>
        get() = _moienList

    private val _moienSumResults : MutableLiveData<List<Double>> = MutableLiveData()
    val moienSumResults: LiveData<List<Double>>
        get() = _moienSumResults

    /**
     * Set to true by the sync error callback and never reset. It is exposed through
     * `hasNetworkError()`.
     */
    private var hasNetworkError = false

    init {
        loadList(partyCode, fromDate, toDate, showPreviousRemain, hasDetails)
    }

    private fun loadList(
        partyCode: String,
        fromDate: Date?,
        toDate: Date?,
        showPreviousRemain: Boolean,
        hasDetails: Boolean
    ) {
        // Loading is set synchronously, before the coroutine starts, so observers see it first.
        _moienList.value = DataState.Loading
        viewModelScope.launch {
            // This catch only sees exceptions thrown while `loadMoienData` runs. Errors in the Rx
            // subscription are reported by its own error handler instead.
            try {
                loadMoienData(partyCode, fromDate, toDate, showPreviousRemain, hasDetails)
            } catch (exception: Exception) {
                _moienList.value = DataState.Failure(exception)
            }
        }
    }

    private suspend fun loadMoienData(
        partyCode: String,
        fromDate: Date?,
        toDate: Date?,
        showPreviousRemain: Boolean,
        hasDetails: Boolean
    ) {
        if (fromDate != null)
            fromDateUserSelected = fromDate
        // With `showPreviousRemain`, the from-date is sent empty so that rows before the chosen
        // start also arrive. The filter then sums those rows into the carried-over row.
        val fromDateForm = if (fromDate != null && !showPreviousRemain) sdf.format(fromDate) else ""
        val toDateForm = if (toDate != null) sdf.format(toDate) else ""
        // Clearing the table first keeps rows from an earlier report out of the query run in
        // `onFinish`.
        DB.partyMoienDao.deleteAll()
        MoienReportSync(Sync.CallbackBuilder(onError = {
            hasNetworkError = true
        },
            onFinish = { hasData: Boolean ->
                if (hasData) {
                    // Filled as a side effect of the filter on the IO thread, and read in
                    // `subscribe` only after `toList` has completed.
                    val moienListBeforeFromDate = ArrayList<PartyMoien>()
                    Observable.fromCallable {
                        DB.partyMoienDao.queryBuilder()
                            .where(
                                PartyMoienDao.Properties.Companyid.eq(
                                    GlobalClass.MyUserDef.companyId
                                )
                            ).orderAsc(PartyMoienDao.Properties.Doccode).list()
                    }.flatMap {
                        Observable.fromIterable(it)
                    }
                        .filter { moien ->
                            // rows before the selected start date only feed the carried-over row
                            if (fromDateUserSelected != null
                                && moien.docdate.before(fromDateUserSelected)
                            ) {
                                // Rows before the start date are dropped from the visible list
                                // either way. They count toward the carried-over total only when
                                // `showPreviousRemain` is true.
                                if (showPreviousRemain)
                                    moienListBeforeFromDate.add(moien)
                                return@filter false
                            }
                            val discount = moien.getDiscount() ?: 0.0
                            // For example, bedehkar 100 with discount 20 becomes 80 and loses the
                            // discount text. Bedehkar 20 with discount 20 drops the row entirely.
                            // The comparison uses exact double equality.
                            if (hasDiscountDeduction && discount > 0.0) {
                                val bd = moien.bedehkar
                                val bs = moien.bestankar
                                if (!(bd > 0.0 && (bd - discount) == 0.0) &&
                                    !(bs > 0.0 && (bs - discount) == 0.0)
                                ) {
                                    // When both sides are positive, only bedehkar is reduced.
                                    if (bd > 0)
                                        moien.bedehkar = moien.bedehkar - discount
                                    else
                                        if (bs > 0)
                                            moien.bestankar = moien.bestankar - discount
                                    val discountString: String = Utils.convertToHolooText("به انضمام تخفیف")!!
                                    val des = moien.rowdescription
                                    if (des.contains(discountString))
                                        moien.rowdescription =
                                            des.replace(discountString, "")
                                } else return@filter false
                            }
                            return@filter true
                        }
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resultList ->
                            resultList.add(0, produceEarlierRow(moienListBeforeFromDate, hasDetails))
                            _moienList.value = DataState.Success(resultList)
                            // The totals include the carried-over row. For example, carried 50/0
                            // plus a row of 100/30 gives 150, 30 and a remain of 120.
                            var sumBedehkar = 0.0
                            var sumBestankar = 0.0
                            resultList.forEach { moien ->
                                sumBedehkar += moien.bedehkar
                                sumBestankar += moien.bestankar
                            }
                            _moienSumResults.value = mutableListOf(
                                sumBedehkar,
                                sumBestankar,
                                sumBedehkar - sumBestankar
                            )

                        }, {
                            // Wrapped so that the Throwable fits the Exception type that
                            // `DataState.Failure` is given.
                            _moienList.value = DataState.Failure(Exception(it))
                        })
                } else {
                    // `postValue` is used because the callback thread is not fixed here. No totals
                    // are published on this path, so `moienSumResults` keeps its previous value.
                    _moienList.postValue(DataState.Success(ArrayList()))
                }
            }
        )).apply {
            config(
                syncConfig = Sync.SyncConfig(
                    queryParamsMap = mapOf(
                        "customer-code" to partyCode,
                        "from-date" to fromDateForm,
                        "to-date" to toDateForm,
                        "with-details" to hasDetails.toString()
                    )
                )
            )
        }.receiveAll(
        )
    }

    /**
     * Sums the earlier rows into one row. The fixed label goes into `rowdescription` or
     * `description` depending on `hasDetails`, and the remain is stored in `remainByDiscount` or
     * `remain` depending on `hasDiscountDeduction`.
     */
    private fun produceEarlierRow(
        remainsFromBefore: List<PartyMoien>,
        hasDetails: Boolean
    ): PartyMoien {
        var sumBedehkar = 0.0
        var sumBestankar = 0.0
        remainsFromBefore.forEach {
            sumBedehkar += it.bedehkar
            sumBestankar += it.bestankar
        }
        val row = PartyMoien()
        row.companyid = GlobalClass.MyUserDef.companyId
        if (!hasDetails)
            row.rowdescription = "منقول از صفحه قبل"
        else
            row.description = "منقول از صفحه قبل"
        row.bedehkar = sumBedehkar
        row.bestankar = sumBestankar
        val remain = sumBedehkar - sumBestankar
        if (hasDiscountDeduction)
            row.remainByDiscount = remain
        else
            row.remain = remain
        // The result label follows the sign of the remain: positive, negative, or "---" for
        // exactly zero.
        if (remain > 0.0)
            row.result = "بدهکار"
        else
            if (remain < 0.0) {
                row.result = "بستانکار"
            } else row.result = "---"
        return row
    }

    /**
     * Meaningful only after the sync has reported an error. It reads false until then.
     */
    fun hasNetworkError(): Boolean = hasNetworkError
}
