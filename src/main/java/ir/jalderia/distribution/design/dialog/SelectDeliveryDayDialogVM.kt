/*
 * Loads the delivery days stored for one article code within the current user's company and
 * exposes the outcome as LiveData. The query is started from init, so it runs when the ViewModel
 * is created. It publishes Loading first, then either Success with the matching rows or Failure
 * with the thrown exception.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDayDao
import ir.jalderia.tncFramework.baseclass.GlobalClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectDeliveryDayDialogVM(private val articleCode: String) :
    ViewModel() {
    private val _deliveryDays = MutableLiveData<DataState<List<MetricDeliveryDay>>>()
    private var job: Job? = null

    val deliveryDays: LiveData<DataState<List<MetricDeliveryDay>>>
        get() = _deliveryDays

    /**
     * The block sets the LiveData directly as it goes, and any exception from the query becomes
     * Failure instead of escaping to viewModelScope.
     */
    private fun getArticleDeliveryDayList(): Flow<DataState<List<MetricDeliveryDay>>> = flow {
        try {
            _deliveryDays.value = DataState.Loading
            // Both conditions must hold, matching the article code and the user's company id. No
            // matching rows gives an empty list, which is still reported as Success.
            val result =
                DB.metricDeliveryDayDao.queryBuilder().where(
                    MetricDeliveryDayDao.Properties.ArticleCode.eq(
                        articleCode
                    ),
                    MetricDeliveryDayDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                ).list()

            _deliveryDays.value = DataState.Success(result)
        } catch (e: Exception) {
            _deliveryDays.value = DataState.Failure(e)
        }
    }

    init {
        job?.cancel()
        job = getArticleDeliveryDayList()
            .onEach {
                _deliveryDays.value = it
            }
            .launchIn(viewModelScope)
    }
}
