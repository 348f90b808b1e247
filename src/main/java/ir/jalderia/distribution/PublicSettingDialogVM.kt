/*
 * Loads the company's buyers, sorted by name, once in init on the IO dispatcher and posts them to
 * partyList. Each read of initDefaultParty starts a new lookup that fills both party and
 * initSelectedParty from the stored code. onPartyChanged then changes only party, so
 * initSelectedParty keeps showing the saved choice.
 */
package ir.jalderia.distribution

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default party of the public settings: the company's customers to choose from, the party
 * saved before and the one chosen now (saved by the fragment).
 */
class PublicSettingDialogVM : ViewModel() {
    private val _partyList = MutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>> = _partyList

    private val _initSelectedParty = MutableLiveData<Party?>()
    val initSelectedParty: LiveData<Party?> = _initSelectedParty

    /**
     * Written only by initDefaultParty and onPartyChanged; whichever runs last wins.
     */
    var party: Party? = null
        private set

    init {
        viewModelScope.launch {
            // The value is assigned after withContext returns, back on viewModelScope's main
            // dispatcher, where setting value is allowed.
            _partyList.value = withContext(Dispatchers.IO) {
                DB.partyDao.queryBuilder()
                    .where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        PartyDao.Properties.Isbuyer.eq(true))
                    .orderAsc(PartyDao.Properties.Name).list()
            }
        }
    }

    /** Looks up the saved default party and shows it as the selection. */
    val initDefaultParty: Job
        get() = viewModelScope.launch {
            val code = GlobalClass.sharedpreferences.getString(ConstantValues.DEFAULT_PARTY_CODE_PREF, null)
            // A missing or empty code skips the query and clears party; limit(1) keeps unique() to
            // at most one row.
            party = if (code.isNullOrEmpty()) null else withContext(Dispatchers.IO) {
                DB.partyDao.queryBuilder()
                    .where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        PartyDao.Properties.Code.eq(code))
                    .limit(1).unique()
            }
            _initSelectedParty.value = party
        }

    /**
     * No LiveData is updated here, so observers of initSelectedParty are not told.
     */
    fun onPartyChanged(party: Party?) {
        this.party = party
    }
}
