/*
 * Shows one party as a single-row list inside a dialog, with an options popup for that row.
 * getInstance packs the party and list action into the arguments. onViewCreated registers two
 * activity-result launchers, reads the arguments, then builds the adapter, which takes the
 * location launcher. The location result writes a point and address to the adapter's selected
 * party through TSearchPartyImpl. The edit result redraws the list.
 */
package ir.jalderia.distribution.design.dialog

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import ir.elvilix.tmap.LocationPoint
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.MoeinDialog
import ir.jalderia.distribution.activities.NewPartyActivity
import ir.jalderia.distribution.adapters.PartiesRecyclerViewAdapter
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.DialogPartyDtlBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.utils.setLayoutBySmallestWidth
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

class PartyDtlDialog : DialogFragment() {

    private lateinit var binding: DialogPartyDtlBinding
    private var party: Party?=null
    private var action: ListAction?=null
    private var adapter: PartiesRecyclerViewAdapter?=null
    /**
     * Handed to the adapter, which launches it. Its result is handled by onLocationSetResult.
     */
    private var locationResultLauncher:ActivityResultLauncher<Intent>?=null
    //Refreshes the party list after the party has been edited
    private var editPartyLauncher:ActivityResultLauncher<Intent>?=null

    companion object {
        private  const val ARG_PARTY = "ARG_PARTY"
        private  const val ARG_ACTION = "ARG_ACTION"

        /**
         * Both values are stored as Serializable and read back by mGetArguments once the view
         * exists.
         */
        fun getInstance(party:Party, listAction:ListAction):PartyDtlDialog{
            val dialog = PartyDtlDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_ACTION, listAction)
            bundle.putSerializable(ARG_PARTY, party)
            dialog.arguments =bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPartyDtlBinding.inflate(inflater , container, false)
        binding.rcvParty.setPadding(0,0,0,0)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both launchers must be registered before setPartyAdapter runs, because the adapter
        // constructor takes locationResultLauncher with !!. Building the adapter first would throw
        // a NullPointerException.
        locationResultLauncher= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onLocationSetResult(it)
        }
        editPartyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onEditPartyResult(it)
        }
        mGetArguments()
        setPartyAdapter()
    }

    private fun onLocationSetResult(result: ActivityResult){
        if(result.resultCode == RESULT_OK && result.data != null){
            val address = result.data!!.getStringExtra("RESULT_ADDRESS")
            val position = result.data!!.getParcelableExtra<LocationPoint>("RESULT_POINT")
            // If the extra is absent, this defaults to true, so the address change is saved.
            val saveAddress = result.data!!.getBooleanExtra("SAVE_ADDRESS_CHANGES", true)
            // Uses the adapter's selectedParty rather than this dialog's party field. The success
            // message appears only when setPartyDBUpdate returns true; a false result is silent.
            val party = adapter!!.selectedParty
            val isSaved = TSearchPartyImpl.setPartyDBUpdate(party , position ,address , saveAddress)
            if(isSaved){
               Messages.showMessage(
                   binding.root,
                   resources.getString(R.string.msgPartyCoordinateAddSuccess).format(party?.name)
               )
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the default dialog window background, then sizes the dialog through
        // setLayoutBySmallestWidth.
        val window = requireDialog().window!!
        window.setBackgroundDrawable(null)
        setLayoutBySmallestWidth()
    }

    private fun mGetArguments(){
        val bundle = requireArguments()
        // A missing argument casts to null, and setPartyAdapter then throws on party!! or
        // action!!.
        party = bundle.getSerializable(ARG_PARTY) as Party?
        action = bundle.getSerializable(ARG_ACTION) as ListAction?
    }

    private fun setPartyAdapter() {
        val context = requireContext()
        // Starts with an empty list; setNewList below fills it with exactly one party. The lambda
        // builds and shows the options popup anchored to the tapped view.
        adapter = PartiesRecyclerViewAdapter(
            context, ArrayList(), action!!, null,
            { view ,party: Party ->
                val bindPopupMenu = ItemOptionMenuBinding.inflate(layoutInflater)
                val popupWindow = PopupWindow(
                    bindPopupMenu.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
                )
                popupWindow.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_round_rectangle_white, null)
                )
                popupWindow.elevation=DensityUtils.dpToPx(10).toFloat()
                val btn = bindPopupMenu.btnDelete
                // The delete option is hidden in every case here.
                UIUtils.setVisibleOrGone(btn, false)
                if(Settings.isMoienReportAllowed()){
                    bindPopupMenu.btnMoein.visibility=View.VISIBLE
                }
                // Edit rule: a party that is not exported can always be edited. For an exported
                // party with editUserParty on, the party's userCode must match the current user;
                // with it off, allowAddParty decides. Example: exported, editUserParty on,
                // userCode "0" gives false, so Edit is hidden. A null isexported throws.
                var isAllowEdit:Boolean
                if(party.isexported!!){
                    isAllowEdit = if(Settings.editUserParty())
                        checkEqualUserName(party.userCode)
                    else Settings.allowAddParty()
                }else isAllowEdit=true
                if(isAllowEdit){
                    bindPopupMenu.btnEdit.visibility= View.VISIBLE
                }else{
                    bindPopupMenu.btnEdit.visibility= View.GONE
                }
                bindPopupMenu.btnDescription.visibility=View.GONE
                bindPopupMenu.btnMoein.setOnClickListener {
                    openMoeinDialog(party.code!!)
                    popupWindow.dismiss()
                }
                // Opens the edit screen, then closes both the popup and this dialog.
                bindPopupMenu.btnEdit.setOnClickListener {
                    editExistingParty(party.id!!)
                    popupWindow.dismiss()
                    dismiss()
                }
                popupWindow.showAsDropDown(view, 0,0)
            },
            locationResultLauncher!!
        )
        adapter!!.setNewList(listOf(party!!))
        // The adapter calls this interactor to close the dialog.
        adapter!!.setPartyDtlInteractor {
            dismiss()
        }

        binding.rcvParty.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PartyDtlDialog.adapter
            // Removing the animator stops change animations when notifyDataSetChanged redraws the
            // row.
            itemAnimator=null
        }
    }


    /**
     * A null, empty or "0" code never matches. Any other code is compared with the logged-in
     * user's code, ignoring case, so "ab12" matches "AB12".
     */
    private fun checkEqualUserName(userCode: String?):Boolean{

        return if(!userCode.isNullOrEmpty() && userCode!= "0")
            userCode.equals(GlobalClass.MyUserDef.UserCode, true)
        else false

    }

    private fun openMoeinDialog(partyCode: String){
        val moeinDialog = MoeinDialog.getInstance(partyCode , false)
        // Shown on the activity's fragment manager under the tag "MOEIN". The second argument is
        // passed as false.
        moeinDialog.show(requireActivity().supportFragmentManager ,"MOEIN")
    }

    private fun editExistingParty(partyId: Long){
        val intent = NewPartyActivity.newIntent(requireContext() , partyId)
        editPartyLauncher!!.launch(intent)
    }

    /**
     * Only RESULT_OK triggers a redraw. The list is not reloaded; the same party object is bound
     * again.
     */
    private fun onEditPartyResult(result: ActivityResult){
        if(result.resultCode == RESULT_OK){
            adapter!!.notifyDataSetChanged()
        }
    }


}
