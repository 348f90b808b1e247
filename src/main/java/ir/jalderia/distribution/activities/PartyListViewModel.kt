/*
 * Loads the current company's parties that are sellers or buyers, filters them by debtor or
 * creditor nature and sorts them on an IO thread, then publishes the list and a loading flag
 * through LiveData. setFilteringModel has to be called before any reload, because reloadList reads
 * the filtering model with non-null assertions. It also saves the chosen order and direction so
 * the spinner-position getters can restore them. A deleted party is removed from the database but
 * remembered, so undoDelete can reinsert it and deletePartyImages can remove its image files and
 * rows.
 */
package ir.jalderia.distribution.activities

import androidx.core.content.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.PartyImagePath
import ir.jalderia.tncFramework.dataprovider.PartyImagePathDao
import ir.jalderia.tncFramework.dataprovider.Settings

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * In SELECT mode the query leaves out exported parties and allowNewPartyFab returns false.
 */
class PartyListViewModel(val action: ListAction) : ViewModel() {
    private val partyList = MutableLiveData<List<Party>>()
    private val message = MutableLiveData<UiText>()
    private val selectedParty = MutableLiveData<Party>()
    /**
     * Stays null until deleteParty runs; undoDelete and getDeletedPartyImagePaths both read it.
     */
    private var deletedParty: Party? = null
    private val isLoading = MutableLiveData<Boolean>()
    /**
     * Null until setFilteringModel runs; reloadList's filter and sort dereference it with !!.
     */
    private var filteringModel: PartyFilteringModel? = null
    private val disposables = CompositeDisposable()

    class PartyFilteringModel(
        val ascending: Boolean,
        val ordersByType: OrdersByType,
        val debtor: Boolean,
        val creditor: Boolean
    ) {
        enum class OrdersByType {
            NAME,
            CODE,
            BALANCE
        }
    }

    /**
     * Saves the ordinal (NAME 0, CODE 1, BALANCE 2) and 0 for ascending or 1 for descending, which
     * are the values the spinner-position getters read back.
     */
    fun setFilteringModel(filteringModel: PartyFilteringModel) {
        this.filteringModel = filteringModel
        GlobalClass.sharedpreferences.edit {
            putInt("PartyListSelectedOrderBy", filteringModel.ordersByType.ordinal)
            putInt("PartyListSelectedSortAscDesc", if (filteringModel.ascending) 0 else 1)
            apply()
        }
        reloadList()
    }


    private fun reloadList() {
        isLoading.value = true
        // One chain runs the query, filters and sorts, and toList collects the sorted parties into
        // a single list emission.
        disposables.add(Observable.fromCallable {
            val queryBuilder = DB.partyDao.queryBuilder()
            // Only SELECT mode adds the Isexported = 0 condition.
            if (action == ListAction.SELECT)
                queryBuilder.where(PartyDao.Properties.Isexported.eq(0))
            // The where conditions are ANDed, so a row must match the company and also be a seller
            // or a buyer.
            queryBuilder.where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .whereOr(PartyDao.Properties.Isseller.eq(true), PartyDao.Properties.Isbuyer.eq(true))
                .list()
        }.flatMap { list -> Observable.fromIterable(list) }
            .filter {
                // account nature -1 marks a creditor, 1 a debtor; with neither filter set every party passes
                if (it.partyaccnaturestr != null) {
                    if (filteringModel!!.creditor && it.partyaccnature != null && it.partyaccnature == -1)
                        return@filter true
                    if (filteringModel!!.debtor && it.partyaccnature != null && it.partyaccnature == 1)
                        return@filter true
                }
                // Reached when no flag matched. For example, with only debtor set, a party of
                // nature -1 gets false here. A party with a null partyaccnaturestr skips both
                // checks and is kept only when both flags are off.
                !filteringModel!!.creditor && !filteringModel!!.debtor
            }
            .sorted { person1, person2 ->
                when (filteringModel!!.ordersByType) {
                    PartyFilteringModel.OrdersByType.NAME ->
                        if (filteringModel!!.ascending) person1.name.compareTo(person2.name)
                        else person2.name.compareTo(person1.name)

                    PartyFilteringModel.OrdersByType.CODE ->
                        if (filteringModel!!.ascending) person1.partycustomcode.compareTo(person2.partycustomcode)
                        else person2.partycustomcode.compareTo(person1.partycustomcode)

                    PartyFilteringModel.OrdersByType.BALANCE -> {
                        // Any pair with a null balance compares as equal.
                        if (person1?.partyaccremain == null || person2?.partyaccremain == null) {
                            return@sorted 0
                        }
                        // Descending order swaps the operands instead of negating the result.
                        if (filteringModel!!.ascending)
                            ((person1.partyaccremain))
                                .compareTo((person2.partyaccremain))
                        else
                            ((person2.partyaccremain))
                                .compareTo((person1.partyaccremain))
                    }
                }
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ partyList ->
                this.partyList.postValue(partyList)
                // observeOn has already moved delivery to the main thread, so posting here only
                // defers the update.
                isLoading.postValue(false)
            }, {
                // Direct assignment works here because the error also arrives on the main thread.
                message.value = UiText.StringResource(R.string.msg_fetching_party_failed)
                isLoading.postValue(false)
            }))
    }

    override fun onCleared() {
        // Disposes a query still in flight so it cannot post into a cleared ViewModel.
        disposables.clear()
        super.onCleared()
    }

    fun getSelectedParty(): LiveData<Party> {
        return selectedParty
    }

    fun setSelectedParty(party: Party?) {
        selectedParty.value = party
    }

    fun getPartyList(): LiveData<List<Party>> {
        return partyList
    }

    fun getMessage(): LiveData<UiText> {
        return message
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

    fun onNewPartyInserted() {
        reloadList()
    }

    fun deleteParty(party: Party) {
        (partyList.value as? MutableList<Party>)?.remove(party)
        // Reassigning the same list notifies observers after the in-place removal; the cast only
        // succeeds for a mutable list such as the ArrayList that toList produces.
        partyList.value = partyList.value
        deletedParty = party
        DB.partyDao.deleteByKey(party.id)
    }

    fun getOrderByTypeSpinnerPosition(): Int =
        GlobalClass.sharedpreferences.getInt("PartyListSelectedOrderBy", 0)

    fun getAscOrDescSpinnerPosition(): Int =
        GlobalClass.sharedpreferences.getInt("PartyListSelectedSortAscDesc", 0)

    fun allowNewPartyFab(): Boolean = Settings.allowAddParty() && action != ListAction.SELECT

    fun undoDelete() {
        // Reloading after the reinsert runs the restored party through the current filter and
        // sort.
        DB.partyDao.insert(deletedParty)
        reloadList()
    }

    fun isPartyAddedByCurrentUser(userCode: String?): Boolean {
        // An empty code or "0" counts as having no creator, and the match ignores case.
        if (userCode.isNullOrEmpty() || userCode == "0")
            return false
        return userCode.equals(GlobalClass.MyUserDef.UserCode, ignoreCase = true)
    }

    /**
     * Collects on viewModelScope; for each row it deletes the file if it exists, then removes all
     * rows in one transaction, and an empty result does nothing.
     */
    fun deletePartyImages() {
        getDeletedPartyImagePaths()
            .distinctUntilChanged()
            .onEach {
                if (it.isNotEmpty()) {
                    for (p in it) {
                        val f = File(p.path)
                        if (f.exists()) {
                            f.delete()
                        }
                    }
                    deleteImagePaths(it)
                }
            }.launchIn(viewModelScope)
    }

    private fun getDeletedPartyImagePaths(): Flow<List<PartyImagePath>> {
        // The flow is cold, so the query and the deletedParty read happen only when
        // deletePartyImages collects it, in the collector's context.
        return flow {
            emit(
                DB.partyImagePathsDao.queryBuilder()
                    .where(PartyImagePathDao.Properties.PartyCode.eq(deletedParty?.code)).list()
            )
        }
    }

    private suspend fun deleteImagePaths(deletedPartyImagePaths: List<PartyImagePath>) {
        // Only the transaction delete is moved to the IO dispatcher.
        withContext(Dispatchers.IO) {
            DB.partyImagePathsDao.deleteInTx(deletedPartyImagePaths)
        }
    }
}
