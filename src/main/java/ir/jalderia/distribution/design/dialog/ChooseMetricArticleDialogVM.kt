/*
 * Loads the metric articles for one invoice line's article and exposes the load state to a dialog
 * through LiveData. When construction finds metric control enabled, it posts Loading and runs a
 * server sync keyed by the article code. Only once that sync reports back does it read matching
 * rows from the local database. An error recorded by the sync's error callback yields Failure
 * instead of a database read.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distribution.livetracking.util.DataState.Failure
import ir.jalderia.distribution.livetracking.util.DataState.Loading
import ir.jalderia.distribution.livetracking.util.DataState.Success
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticleDao
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync.CallbackBuilder
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync.SyncConfig
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.MetricProductSync
import ir.jalderia.tncFramework.baseclass.GlobalClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChooseMetricArticleDialogVM(private val dtlEntity: DtlEntity) : ViewModel() {

    /**
     * Goes from Loading to Success with the rows or to Failure, and stays null when showBuyInvoice
     * returns false at construction.
     */
    private val _metricArticleList: MutableLiveData<DataState<List<MetricArticle>>> =
        MutableLiveData()
    val metricArticleList: LiveData<DataState<List<MetricArticle>>>
        get() = _metricArticleList

    /**
     * Written by the sync's error callback and read when receiveAll completes; nothing here resets
     * it.
     */
    private var hasNetworkError = false
    /**
     * Collection of the database flow, cancelled before a new one starts so only one read updates
     * the state.
     */
    private var job: Job? = null

    init {
        if (showBuyInvoice()) {
            _metricArticleList.value = Loading
            viewModelScope.launch {
                MetricProductSync(callbackBuilder = CallbackBuilder(
                    onError = {
                        hasNetworkError = true
                    }
                )).config(
                    syncConfig = SyncConfig(
                        queryParamsMap = mutableMapOf("productCode" to dtlEntity.article.code)
                    )
                ).receiveAll {
                    // Read from the local database only when the server sync succeeded
                    if (hasNetworkError.not()) {
                        job?.cancel()
                        job = initMetricArticleList()
                            .distinctUntilChanged()
                            .onEach { _metricArticleList.value = it }
                            .launchIn(viewModelScope)
                    } else
                        _metricArticleList.value = Failure(Exception("ConnectToServerError"))
                }
            }
        }
    }

    /**
     * Queries rows matching both the article code and the current user's company id, and sets
     * Success or Failure directly on the LiveData while launchIn collects the flow.
     */
    private fun initMetricArticleList(): Flow<DataState<List<MetricArticle>>> = flow {
        try {
            val list = DB.metricArticleDao.queryBuilder()
                .where(
                    MetricArticleDao.Properties.ArticleCode.eq(dtlEntity.article.code),
                    MetricArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                ).list()
            _metricArticleList.value = Success(list)
        } catch (e: Exception) {
            _metricArticleList.value = Failure(e)
        }
    }

    /**
     * True only when the metric control preference (true if unset) is on and transferType is 0;
     * for example, transferType 1, 2 or null gives false.
     */
    fun showBuyInvoice(): Boolean {
        return if (GlobalClass.sharedpreferences.getBoolean(
                Constant.METRIC_CONTROL_PREF,
                true
            )
        )
            GlobalClass.softwareSettings.transferType?.let {
                when (it) {
                    0 -> true
                    1 -> false
                    else -> false
                }
            } ?: false
        else false

    }
}
