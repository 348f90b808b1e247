/*
 * Loads the description records of the signed-in user's company and publishes them for a dialog.
 * init collects a flow that runs one database query filtered by company id and stores the list in
 * a private MutableLiveData, which is read through descriptions; collection runs in viewModelScope
 * and ends when the view model is cleared.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Description
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DescriptionDao
import ir.jalderia.tncFramework.baseclass.GlobalClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DtlDescriptionDialogVM : ViewModel() {
    private val _descriptions = MutableLiveData<List<Description>>()
    private var job: Job? = null


    init {
        job?.cancel()
        job = generateDescriptions()
            .onEach {
                _descriptions.value = it
            }.launchIn(viewModelScope)
    }

    val descriptions: LiveData<List<Description>> = _descriptions

    private fun generateDescriptions(): Flow<List<Description>> = flow {

        val descriptions = DB.descriptionDao.queryBuilder()
            .where(DescriptionDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            .list()
        // The flow emits exactly once, so descriptions holds a single snapshot and later database
        // changes are not picked up.
        emit(descriptions)

    }


}
