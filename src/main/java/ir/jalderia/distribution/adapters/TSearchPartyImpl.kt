/*
 * Supplies a party search view with its row list, the value and icon shown for each party, and a
 * text filter, all driven by which party property is currently selected. The constructor puts a
 * header placeholder in front of the given parties and reads the stored property selection and
 * search mode from shared preferences. onSearchTypeClickListener moves to the next configured
 * property, stores it and publishes a hint through partySelectionFullStr, while onPartySelected
 * publishes the chosen party through selectedParty. lookupFilter asks partySelectedType for the
 * selected property and matches it word by word or by prefix. The companion saves location and
 * address edits of a party to the database.
 */
package ir.jalderia.distribution.adapters

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ir.elvilix.tmap.LocationPoint
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.NewPartyActivity
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.enums.PartySearchType
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.Locale

import kotlin.collections.dropLastWhile

/**
 * activity resolves strings and starts the new-party screen; when launcher is given it starts that
 * screen instead, so the caller can receive the result.
 */
class TSearchPartyImpl(private val activity: FragmentActivity, private var parties: List<Party>?,private val launcher: ActivityResultLauncher<Intent>? =null) : TSearchView.OnPartyAdapterResult {

    /**
     * Ordinal of PartySearchType: NORMAL selects word matching in lookupFilter and any other value
     * selects prefix matching. changePartySearchType reloads it.
     */
    private var partySearchType: Int = 0
    /**
     * Index from 0 to 4 into the properties that partySelectionType resolves; index 0 is a fixed
     * label and never null.
     */
    private var partySelection: Int = GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
    /**
     * Property label compared against string resources in partySelectedType; null when the
     * preference for the current index is unset.
     */
    private var strPartySelection: String? = partySelectionType(partySelection)
    private val _selectedParty = MutableLiveData<Party>()
    val selectedParty: LiveData<Party> = _selectedParty
    private val _partySelectionFullStr = MutableLiveData<String>()
    val partySelectionFullStr: LiveData<String> = _partySelectionFullStr

    /**
     * The header is inserted before anything reads parties, so getList always starts with the
     * placeholder row.
     */
    init {
        addHeaderToPartyList()
        changePartySearchType()
    }

    fun changePartySearchType() {
        partySearchType = GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SEARCH_TYPE_PREF, PartySearchType.NORMAL.ordinal)
    }

    // Inserts a placeholder party at the top of the list to act as its header row
    private fun addHeaderToPartyList() {

        // The same marker string fills every text field, and the remaining amount is -1.0.
        val partyAsHeader = Party()
        partyAsHeader.name = "PARTY_HEADER_LIST"
        partyAsHeader.code = "PARTY_HEADER_LIST"
        partyAsHeader.tellno = "PARTY_HEADER_LIST"
        partyAsHeader.mobileno = "PARTY_HEADER_LIST"
        partyAsHeader.nationalcode = "PARTY_HEADER_LIST"
        partyAsHeader.postalcode = "PARTY_HEADER_LIST"
        partyAsHeader.address = "PARTY_HEADER_LIST"
        partyAsHeader.partyaccremain = -1.0
        partyAsHeader.sanadoutofetebar = false

        val parties = mutableListOf<Party>()
        parties.add(0, partyAsHeader)
        // A null input list leaves a list holding only the header.
        this.parties?.let { parties.addAll(it) }
        this.parties = parties
    }

    override fun getList(): List<Party> {
        // The cast holds because init has already replaced parties with a non-null list.
        return parties as List<Party>
    }

    /**
     * Returns the text to show and a drawable resource id as a string. An empty or null label
     * gives (null, "0"). Otherwise the label is compared with string resources to pick the
     * property.
     */
    override fun partySelectedType(strValue: String?, party: Party): Pair<String?, String> {
        if (strValue.isNullOrEmpty()) return Pair(null, "0")

        return when (strValue) {
            activity.getString(R.string.str_party_property_remaining) -> {
                // The remaining amount is formatted with thousands separators before it is shown.
                val strRemain = party.partyaccremain.toStringThousandPoint()
                Pair(strRemain, R.drawable.vector_party_remaining.toString())

            }

            activity.getString(R.string.str_party_property_code) -> {
                Pair(party.code, R.drawable.vector_party_code.toString())
            }

            activity.getString(R.string.str_party_property_phone) -> {
                Pair(party.tellno, R.drawable.vector_party_phone.toString())
            }

            activity.getString(R.string.str_party_property_mobile) -> {
                Pair(party.mobileno, R.drawable.vector_party_mobile.toString())
            }

            activity.getString(R.string.str_party_property_national_code) -> {
                Pair(party.nationalcode, R.drawable.vector_party_national_code.toString())
            }
            activity.getString(R.string.str_party_property_post_code) -> {
                Pair(party.postalcode, R.drawable.vector_party_post_code.toString())
            }
            activity.getString(R.string.str_party_property_address) -> {
                Pair(party.address, R.drawable.vector_party_my_location.toString())
            }
            activity.getString(R.string.nickname) -> {
                Pair(party.nickname, R.drawable.nothing.toString())
            }
            else -> {
                // Any label that matches none of the resources above shows the party name with the
                // person icon.
                Pair(party.name, R.drawable.vector_party_person.toString())
            }
        }
    }

    override fun lookupFilter(searchWord: String?, party: Party): Boolean {
        // Matching uses the same property that the row displays.
        val comparedProperty = partySelectedType(strPartySelection, party)
        comparedProperty.first?.let {
            if (partySearchType == PartySearchType.NORMAL.ordinal) {
                // every space-separated word of the search text must occur in the property
                val searchChunks = searchWord!!.split(" ").dropLastWhile { it.isEmpty() }
                var countPassFilter = 0
                for (onChunkString in searchChunks) {
                    if (it.toLowerCase(Locale.getDefault()).contains(onChunkString.toLowerCase(Locale.getDefault()))) {
                        countPassFilter++
                    }
                }
                // Property "Ali Rezaei" with search "rez ali" finds 2 of 2 chunks and matches;
                // "rez x" finds 1 of 2 and is rejected.
                return countPassFilter == searchChunks.size
            } else {
                // Prefix mode: "ali" matches "Ali Rezaei", but "rez" does not.
                return it.toLowerCase(Locale.getDefault()).startsWith(searchWord!!.toLowerCase(Locale.getDefault()))

            }
        }
        // A party whose selected property is null never passes the filter.
        return false
    }

    override fun onPartySelected(party: Party?) {
        _selectedParty.value=party
    }

    override fun onAddPartyClickListener() {
        // Without a launcher the screen is started with no result callback.
        launcher?.launch(NewPartyActivity.newIntent(activity, -1L)) ?:activity.startActivity(NewPartyActivity.newIntent(activity, -1L))
    }

    override fun onSearchTypeClickListener() {
        // Tries at most five following indices, wrapping from 4 back to 0, and stops at the first
        // non-empty label. Index 0 always gives a label, so the loop ends on a usable one. For
        // example, from 2 with indices 3 and 4 unset, it lands on 0.
        for (i in 0 until 5) {
            partySelection++
            if (partySelection > 4) partySelection = 0
            strPartySelection = partySelectionType(partySelection)
            if (!strPartySelection.isNullOrEmpty()) break
        }

        // The selection is stored so that a new instance starts on the same property.
        GlobalClass.sharedpreferences.edit {
            putInt(ConstantValues.PARTY_SELECTION, partySelection)
            apply()
        }
        // The hint is a formatted string resource with the label inserted.
        _partySelectionFullStr.value=activity.getString(R.string.str_lookup_party_hint, strPartySelection)
    }

    companion object {
        /**
         * Coordinates are always overwritten, and become null when point is null. The address
         * changes only when saveAddressChanges is true, and that flag is also stored in
         * preferences. The party is marked edited and not exported. Returns false if the database
         * update throws.
         */
        fun setPartyDBUpdate(selectedParty: Party?, point: LocationPoint?, address: String?, saveAddressChanges: Boolean): Boolean {
            selectedParty?.latitude = point?.latitude
            selectedParty?.longitude = point?.longitude
            GlobalClass.sharedpreferences.edit().putBoolean("SAVE_ADDRESS_CHANGES", saveAddressChanges).apply()
            if (saveAddressChanges) selectedParty?.address = address
            selectedParty?.isEdit = true
            selectedParty?.isexported = false
            return try {
                DB.partyDao.updateInTx(selectedParty)
                true
            } catch (ex: Exception) {
                false
            }
        }

        /**
         * Indices 1 to 4 read user-configured labels and can be null. Index 0 and any out-of-range
         * value give a fixed literal.
         */
        fun partySelectionType(partySelection: Int): String? {
            return when (partySelection) {
                1 -> GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE2, null)
                2 -> GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE3, null)
                3 -> GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE4, null)
                4 -> GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE5, null)
                else -> "نام"
            }
        }

    }
}
