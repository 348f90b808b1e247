/*
 * Keeps an editable in-memory list of cheques and a running total of their amounts, and exposes
 * both to the UI through LiveData. Adding, replacing, removing and restoring a cheque each finish
 * with refreshSumOfAmounts, which keeps sumOfAmounts in step with the list and posts the new
 * total. getAllDefinedCheques runs a database query for the current company on viewModelScope. The
 * entry-form limit is remainingAmount minus the total, plus the selected cheque's amount when one
 * is being edited.
 */
package ir.jalderia.distribution.activities.cheques

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ChequeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChequeListViewModel(
    chequeList: MutableList<Cheque>,
    receivingAmount: Double,
    remainingAmount: Double
) : ViewModel() {
    private var chequeList = chequeList
    private var receivingAmount = receivingAmount
    private var sumOfAmounts: Double = 0.0
    private var job: Job? = null
    private var _lastChequeList = MutableLiveData<MutableList<Cheque>>()
    private var _updateSumOfAmount = MutableLiveData<Double>()
    private var selectedCheque:Cheque? = null
    private var remainingAmount = remainingAmount

    fun getChequeList(): MutableList<Cheque> {
        return chequeList
    }

    fun setChequeList(chequeList: MutableList<Cheque>) {
        this.chequeList = chequeList
    }

    fun getReceivingAmount(): Double {
        return receivingAmount
    }

    fun setReceivingAmount(receivingAmount: Double) {
        this.receivingAmount = receivingAmount
    }

    fun getSumOfAmounts(): Double {
        return sumOfAmounts
    }

    fun setSumOfAmounts(sumOfAmounts: Double) {
        this.sumOfAmounts = sumOfAmounts
    }

    fun getSelectedCheque(): Cheque? {
        return selectedCheque
    }

    fun setSelectedCheque(selectedCheque: Cheque?) {
        this.selectedCheque = selectedCheque
    }

    val lastChequeList: LiveData<MutableList<Cheque>>
        get() = _lastChequeList

    fun getUpdateSumOfAmount(): LiveData<Double> {
        return _updateSumOfAmount
    }

    fun getAllDefinedCheques() {
        // Cancelling the earlier collection first means at most one query flow is active, so
        // repeated calls do not stack publishers.
        job?.cancel()
        job = chequeListFlow()
            .distinctUntilChanged()
            .onEach {
                // Publishes the list held by this view model, not the queried one
                _lastChequeList.value = chequeList
            }.launchIn(viewModelScope)
    }

    // Cheques of the current company, ordered by settlement id descending
    private fun chequeListFlow(): Flow<List<Cheque>> = flow {
        val chequeList: MutableList<Cheque>? =
            DB.chequeDao.queryBuilder()
                .where(
                    ChequeDao.Properties.Companyid.eq(
                        GlobalClass.MyUserDef.companyId
                    )
                )
                .orderDesc(ChequeDao.Properties.Settlementtid)
                .list()
        // A null query result is turned into an empty list, so collectors always receive a
        // non-null value.
        if (chequeList == null) {
            emit(emptyList())
        }else{
            emit(chequeList)
        }
    }

    fun getMaxValueForChequeEntryForm():Double{
        // The selected cheque's amount is already in sumOfAmounts, so it is added back to let an
        // edit reuse its own share. For example, remaining 1000 and sum 700 give a limit of 500
        // with a 200 cheque selected, and 300 with none.
        return if (selectedCheque!=null) {
            remainingAmount - sumOfAmounts + selectedCheque!!.amount
        }else{
            remainingAmount - sumOfAmounts
        }
    }

    /**
     * Null rebuilds the total from the whole list. A cheque only subtracts its amount, which
     * assumes that cheque was counted in the current total.
     */
    fun refreshSumOfAmounts(chequeToRemove: Cheque?){
        if (chequeToRemove == null) {
            sumOfAmounts = 0.0
            for (cheque in chequeList)
                sumOfAmounts += cheque.amount
        }else{
            sumOfAmounts -= chequeToRemove.amount
        }
        // LiveData.setValue must be called on the main thread, so these mutators are meant to be
        // called from the UI.
        _updateSumOfAmount.value = sumOfAmounts
    }

    fun removeCheque(chequeToRemove: Cheque){
        // The cheque leaves the list before its amount is subtracted, so the list and the total
        // change together.
        chequeList.remove(chequeToRemove)
        refreshSumOfAmounts(chequeToRemove)
    }

    fun onCancelRemoveClick(position: Int, cheque: Cheque) {
        // Puts the cheque back at its former index, or at the end when the list has since become
        // shorter than that index.
        chequeList.add(position.coerceAtMost(chequeList.size), cheque)
        refreshSumOfAmounts(null)
    }

    fun newOrUpdateCheque(cheque: Cheque?) {
        var found = false
        for(item in chequeList){
            // Matching is by guid, so an edited copy of a cheque replaces the entry in place
            // instead of being appended.
            if(cheque!=null && item.guid == cheque.guid) {
                chequeList[chequeList.indexOf(item)] = cheque
                found = true
                break
            }
        }
        if(cheque!=null && !found)
            chequeList.add(cheque)

        // The total is rebuilt from the whole list because a replaced cheque may carry a different
        // amount.
        refreshSumOfAmounts(null)
    }
}
