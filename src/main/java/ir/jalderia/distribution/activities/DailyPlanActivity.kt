/*
 * Builds a daily visiting plan on an embedded preview map. Parties picked in the search view
 * become destination markers and removable chips. A party without stored coordinates first goes to
 * a location-picking map screen, and the picked point is written back to the party record before
 * the party is added. The view model supplies the party list, and each new list rebuilds the
 * search adapter. The start point from the preview map and the collected destination points are
 * then passed to a routing map screen.
 */
package ir.jalderia.distribution.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.elvilix.tmap.LocationPoint
import ir.elvilix.tmap.MapFragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.ActivityDailyPlanBinding
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.tncFramework.HApplication
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

class DailyPlanActivity : BaseToolbarActivity<ActivityDailyPlanBinding>(), MapFragment.MapFragmentInteractor {
    /**
     * Destination points handed to the routing screen, appended by addParty in the same order as
     * selectedParties.
     */
    private val selectedCoordinates: ArrayList<LocationPoint> = ArrayList()
    /**
     * Map symbol ids returned by showDestinationSymbol, one entry per added party.
     */
    private val listOfIDs: MutableList<Array<String>> = mutableListOf()
    private val selectedParties: MutableList<Party> = mutableListOf()
    private val mapFragment = MapFragment()
    private val handler = Handler(Looper.getMainLooper())
    private var startPoint: LocationPoint? = null
    private lateinit var mapRequest: ActivityResultLauncher<Intent>
    private lateinit var viewModel: DailyPlanViewModel
    /**
     * Overwritten from the picker result and stored as the next default in setPartyDBUpdate.
     */
    private var saveAddressChanges = true

    /**
     * Result of the location picker; addParty clears both fields, so a point is only pending until
     * it has been consumed.
     */
    private var partyAddressSelected: String? = null
    private var partyPointSelected: LocationPoint? = null

    /**
     * Party currently being handled; set by the selection observer and read later by the picker
     * result callback.
     */
    private var mParty: Party? = null
    private lateinit var searchPartyImpl: TSearchPartyImpl

    override fun createBindingInstance(): ActivityDailyPlanBinding {
        return ActivityDailyPlanBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(DailyPlanViewModel::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        return DailyPlanViewModel(HApplication.getInstance()) as T
                    }
                    throw IllegalArgumentException("Unknown ViewModel Class")
                }
            })[DailyPlanViewModel::class.java]
        mapRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == RESULT_OK) {
                // A successful result without data is ignored, leaving mParty unplaced.
                if (result.data == null)
                    return@registerForActivityResult
                val data = result.data
//                RESULT_ADDRESS is location address title
                partyAddressSelected = data!!.getStringExtra("RESULT_ADDRESS")
//                RESULT_POINT is LocationPoint
                partyPointSelected =
                    data.getParcelableExtra("RESULT_POINT")
//                SAVE_ADDRESS_CHANGES is type of boolean
                saveAddressChanges = data.getBooleanExtra("SAVE_ADDRESS_CHANGES", true)
                // Must run before addParty, because addParty nulls partyPointSelected and
                // partyAddressSelected, which setPartyDBUpdate reads.
                setPartyDBUpdate()
                addParty(mParty!!, partyPointSelected!!)
                Messages.showMessage(
                    binding.root,
                    String.format(
                        getString(R.string.msgPartyCoordinateAddSuccess), mParty?.name ?: ""
                    )
                )
            }
        }
        // Falls back to 0 when no selection type was stored; the value only shapes the search hint
        // text.
        val typeIdentifier =
            GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
        binding.searchParties.queryHint = getString(
            R.string.str_lookup_party_hint,
            TSearchPartyImpl.partySelectionType(typeIdentifier)
        )
        setupPreviewMap()
        setObservers()
        setListeners()
    }

    override fun onStart() {
        super.onStart()
//        For when user back to activity from map
        if (mParty != null && partyPointSelected != null) {
            addParty(mParty!!, partyPointSelected!!)
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts; a newly
     * created party is selected in the search view, and the list reload rebuilds the adapter.
     */
    private val newPartyRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val party = result.data!!.getSerializableExtra("ADD_PARTY_KEY") as Party
            binding.searchParties.setSelectedItem(party)
            viewModel.onNewPartyInserted()
        }
    }

    private fun setupPreviewMap() {
        // Any fragment already tagged "1", for example one restored after recreation, is removed
        // first so the container holds a single preview map.
        val bundle = Bundle()
        bundle.putSerializable("ARG_MAP_MODE", MapFragment.MapMode.MAP_PREVIEW)
        mapFragment.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        val fr = supportFragmentManager.findFragmentByTag("1")
        if (fr != null)
            ft.remove(fr)
        ft.setReorderingAllowed(true)
        ft.add(R.id.previewMap, mapFragment, "1")
        ft.commit()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.DailyPlan)
    }

    private fun setObservers() {
        // Every party list emission creates a new adapter and attaches fresh observers to its
        // LiveData.
        viewModel.partyList.observe(this) { parties ->
            searchPartyImpl = TSearchPartyImpl(this, parties, newPartyRequest)
            binding.searchParties.setOnPartyAdapterResultListener(searchPartyImpl)
            searchPartyImpl.selectedParty.observe(this) { party ->
                if (party == null) {
                    return@observe
                }
                mParty = party
                // Uses Party equality; a duplicate shows an error and clears the selection without
                // adding anything.
                if (selectedParties.contains(mParty)) {
                    Messages.showMessage(binding.root, R.string.errorDuplicateParty)
                    binding.searchParties.setSelectedItem(null)
                    return@observe
                }
                // Stored coordinates are used only when both are non-null and non-zero; for
                // example latitude 35.7 with longitude 0.0 goes to the picker instead.
                if (mParty!!.longitude != null && mParty!!.latitude != null && mParty!!.latitude != 0.0 && mParty?.longitude != 0.0) {
                    addParty(
                        mParty!!,
                        LocationPoint(mParty!!.latitude!!, mParty!!.longitude!!, mParty!!.name)
                    )
                } else {
                    // The last saved choice is passed to the picker as its initial value.
                    val saveAddress = GlobalClass.sharedpreferences.getBoolean("SAVE_ADDRESS_CHANGES", true)
                    mapRequest.launch(
                        MapActivity.getActivityIntent(
                            this,
                            null,
                            MapFragment.MapMode.CHOOSE_LOCATION,
                            null,
                            null,
                            true,
                            mParty?.name,
                            saveAddress
                        )
                    )
                }
                // Clears the search view's selection once the party is handed to either path.
                binding.searchParties.setSelectedItem(null)
            }
            // A change of selection type empties the query and replaces the hint.
            searchPartyImpl.partySelectionFullStr.observe(this) { str ->
                binding.searchParties.setQuery("", true)
                binding.searchParties.queryHint = str
            }
        }
        viewModel.message.observe(this) { str -> Messages.showMessage(binding.root, str) }
    }

    // Party database updater
    private fun setPartyDBUpdate() {
        // Requires mParty and partyPointSelected to be set. The address is replaced only when the
        // user chose to save address changes, and that choice becomes the stored default.
        mParty!!.latitude = partyPointSelected!!.latitude
        mParty!!.longitude = partyPointSelected!!.longitude
        GlobalClass.sharedpreferences.edit().putBoolean("SAVE_ADDRESS_CHANGES", saveAddressChanges).apply()
        if (partyAddressSelected != null && saveAddressChanges) {
            mParty?.address = partyAddressSelected!!
        }
        // Persists the updated coordinates and address to the party table.
        DB.partyDao.updateInTx(mParty)
    }

    /**
     * Lists update at once, so Find Route sees the party immediately. The camera moves now, while
     * the marker and chip appear 1000 ms later on the main looper.
     */
    private fun addParty(party: Party, point: LocationPoint) {
        selectedParties.add(party)
        selectedCoordinates.add(point)
        mapFragment.moveCameraToSelectedParty(point)
        handler.postDelayed({
            val id = mapFragment.showDestinationSymbol(point)
            listOfIDs.add(id)
            addChip(party, point, id)
        }, 1000)
        // Consumes the pending picker result so onStart cannot add the same party again.
        partyPointSelected = null
        partyAddressSelected = null
    }

    /**
     * The close icon removes the chip view, the party, its point and its map symbols together.
     */
    private fun addChip(party: Party, point: LocationPoint, ids: Array<String>) {
        val binding = ItemChipBinding.inflate(layoutInflater)
        binding.root.tag = party
        binding.chip.text = party.name
        binding.chip.isClickable = false
        binding.chip.setOnCloseIconClickListener {
            this.binding.partyChipGroup.removeView(binding.root)
            selectedParties.remove(party)
            selectedCoordinates.remove(point)
            mapFragment.removeSymbol(ids)
        }
        this.binding.partyChipGroup.addView(binding.root)
    }

    private fun setListeners() {
        binding.btnFindRoute.setOnClickListener {
            // Routing needs a start point from onLocationSelected and at least one destination.
            if (startPoint == null || selectedCoordinates.isEmpty()) {
                Messages.showMessage(binding.root, R.string.errorRouting)
            } else {
                val saveAddress = GlobalClass.sharedpreferences.getBoolean("SAVE_ADDRESS_CHANGES", true)
                val intent = MapActivity.getActivityIntent(
                    this,
                    "پیش نمایش",
                    MapFragment.MapMode.ROUTE,
                    startPoint!!,
                    selectedCoordinates,
                    false,
                    null,
                    saveAddress
                )
                intent.putExtra("requestCode", ROUTING_REQUEST_CODE)
                startActivity(intent)
            }
        }
        // Passes the scroll offset to the map so it can reposition its current-location control.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            mapFragment.setCurrentLocationPosition(binding.scrollView.scrollY)
        }
    }

    /**
     * Called by the preview map when the start location is chosen; a null address shows empty
     * text.
     */
    override fun onLocationSelected(address: String?, point: LocationPoint?, saveNewAddress: Boolean) {
        startPoint = point
        binding.tvDPlanAddress.text = address ?: ""
    }

    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)
        // searchPartyImpl is assigned only after the first party list emission.
        changePartyLookupSearchType(data, searchPartyImpl)
    }

    override fun onPartySearchViewOutSideClick() {
        binding.searchParties.outSideClick()
        super.onPartySearchViewOutSideClick()
    }

    companion object {
        const val ROUTING_REQUEST_CODE = 2
    }
}
