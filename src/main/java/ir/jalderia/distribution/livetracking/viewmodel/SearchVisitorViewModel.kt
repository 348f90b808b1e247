/*
 * Backs a live-tracking search screen by loading parties and GPS reports from the local database
 * and publishing them through LiveData. reloadList queries parties on an IO thread with RxJava and
 * publishes them to partyList. queryReports fetches reports through VisitorLogSync and replaces
 * the local report table when the result is non-empty. It then merges in locally logged locations,
 * reads back the reports that match the date range and visitor codes, and posts them. loading goes
 * true before the fetch and false after success or failure, and a failure posts a string resource
 * id to message.
 */
package ir.jalderia.distribution.livetracking.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.greenrobot.dao.query.QueryBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReportDao
import ir.jalderia.distributionrestaurantlibrary.dtos.GPSDto
import ir.jalderia.distributionrestaurantlibrary.dtos.GpsReportParams
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.VisitorLogSync
import ir.jalderia.distributionrestaurantlibrary.utils.GPSDtoToReportMapper
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

import kotlinx.coroutines.launch

import java.util.Date

class SearchVisitorViewModel : ViewModel() {
    internal val _gpsReports = MutableLiveData<List<GpsReport>>()
    val gpsReports: LiveData<List<GpsReport>> = _gpsReports

    internal val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    internal val _message = MutableLiveData<Int>()
     val message: MutableLiveData<Int> = _message

    private val _partyList = MutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>> = _partyList

     var party: Party? = null

    /**
     * With middlemen, every party flagged Ismiddleman is listed. Otherwise only non-middlemen that
     * have a latitude and are sellers or buyers are listed. The where clauses are ANDed, and
     * whereOr groups only the seller and buyer checks.
     */
    @SuppressLint("CheckResult")
    fun reloadList(isMidMan: Boolean) {
        // Perform a database query and notify observer
        Observable.fromCallable {
            val queryBuilder = DB.partyDao.queryBuilder()
            queryBuilder.where(PartyDao.Properties.Ismiddleman.eq(if (isMidMan) 1 else 0))
            if(!isMidMan) {
                queryBuilder.where(PartyDao.Properties.Latitude.isNotNull())
                queryBuilder.whereOr(
                    PartyDao.Properties.Isseller.eq(true),
                    PartyDao.Properties.Isbuyer.eq(true)
                )
            }
            queryBuilder.list()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // This runs on the main thread after observeOn, so the value is set directly
                // rather than posted.
                _partyList.value = it
            }
    }

    /**
     * Null until the first reloadList result arrives.
     */
    val allParties: List<Party>? get() {
        return _partyList.value
    }

    fun queryReports(params: GpsReportParams) {
        // setValue needs the main thread, so queryReports must be called from it. Later updates
        // inside the callback use postValue instead.
        _loading.value = true
        viewModelScope.launch {
            val sync = VisitorLogSync()
            sync.queryWithFinalResult(params) {
                try {
                    // An empty remote result leaves the stored reports in place, so older rows
                    // plus any log locations are still queried and shown.
                    if (it.isNotEmpty()) {
                        insertInDB(it)
                    }

                    addFromLogLocation()
                    val data = getGpsReportQuery(params).build().list()
                    // Every query emits its result, even an unchanged one, so a repeated empty
                    // result still tells the user.
                    _gpsReports.postValue(data)
                    _loading.postValue(false)
                } catch (e: Exception) {
                    _loading.postValue(false)
                    _message.postValue(R.string.error_getting_reports)
                }
            }
        }
    }

    /**
     * Each mapped log location that matches an existing report takes that report's id and
     * overwrites it. Otherwise its id is cleared so the insert assigns a new one. queryReports
     * calls this after insertInDB, so logged locations survive the truncate.
     */
    internal fun addFromLogLocation() {
        // Merge locally logged locations into the report table
        val logLocations = DB.logLocationDao.loadAll()
        if(!logLocations.isNullOrEmpty()) {
            val gpsLocations = GPSDtoToReportMapper().mapFromDtoList(logLocations)
            for (location in gpsLocations) {
                val oldReport = DB.gpsReportDao.getDuplicateReport(location)
                if (oldReport != null) {
                    location.id = oldReport.id
                    DB.gpsReportDao.update(location)
                } else {
                    location.id = null
                    DB.gpsReportDao.insert(location)
                }
            }
        }
    }

    /**
     * An empty visitorCode gives an empty list, which getGpsReportQuery treats as no visitor
     * filter. Input without a comma, such as " a ", gives ["a"].
     */
    private fun produceVisitorCodes(params: GpsReportParams): MutableList<String> {
        val visitorCodes = mutableListOf<String>()
        if (params.visitorCode.contains(",")){
            // Entries are trimmed and empty entries are dropped. For example,
            // "a, b," gives ["a", "b"], and "a,,b" gives ["a", "b"].
            visitorCodes.addAll(params.visitorCode.split(",".toRegex()).map { it.trim { c -> c <= ' ' } }.filter { it.isNotEmpty() })
        }else if(params.visitorCode.isNotEmpty()){
            // Remove leading and trailing spaces
            visitorCodes.add(params.visitorCode.trim { it <= ' ' })
        }
        return visitorCodes
    }

    /**
     * Conditions are ANDed on the same builder, which queryDate changes in place. For example,
     * codes ["a","b"] with only dateFrom set select reports from either visitor with InDateTime at
     * or after dateFrom.
     */
    internal fun getGpsReportQuery(params: GpsReportParams): QueryBuilder<GpsReport> {
        val visitorCodes = produceVisitorCodes(params)
        var queryBuilder: QueryBuilder<GpsReport> =
            DB.gpsReportDao.queryBuilder()
        val dateFrom = params.dateFrom
        val dateUntil = params.dateUntil
        queryDate(dateFrom, dateUntil, queryBuilder)
        if (visitorCodes.isNotEmpty()) {
            queryBuilder = queryBuilder.where(GpsReportDao.Properties.VisitorCode.`in`(visitorCodes))
        }
        return queryBuilder
    }

    /**
     * Everything stored is removed before the new list is written, so the table holds only the
     * latest remote result.
     */
    internal fun insertInDB(gpsDtoList: List<GPSDto>) {
        // Delete older items
        DB.gpsReportDao.truncate()
        // Map to data objects
        val gpsReports = GPSDtoToReportMapper().mapFromDtoList(gpsDtoList)
        // Insert into database
        DB.gpsReportDao.insertInTx(gpsReports)
    }

    /**
     * Both bounds are inclusive and are compared as epoch milliseconds. A null bound leaves that
     * side of the range open.
     */
    private fun queryDate(dateFrom : Date?, dateUntil: Date?, queryBuilder: QueryBuilder<GpsReport>) {
        if (dateFrom != null) {
            queryBuilder.where(GpsReportDao.Properties.InDateTime.ge(dateFrom.time))
        }
        if (dateUntil != null) {
            queryBuilder.where(GpsReportDao.Properties.InDateTime.le(dateUntil.time))
        }
    }

}
