/*
 * Shows a list of parties in a RecyclerView, where each row gives the party's name, address, phone
 * numbers, code, balances and buttons to call, text, open a menu or view the party on a map. The
 * ListAction given at construction decides the row behaviour once, in the view holder's init:
 * SELECT shows checkboxes that edit the shared selectedIds list, VIEW_SINGLE shows a close button
 * that reports to the dialog interactor, and other actions let a tap on the row toggle the hidden
 * details card. onBindViewHolder passes each position to the holder's bind, which fills the texts
 * and colours, rewires the call, message and map buttons for that party, and syncs the checkbox
 * with selectedIds. Tapping the location button stores the row's party in selectedParty and starts
 * MapActivity through the caller's launcher, so the caller can read selectedParty when the result
 * arrives.
 */
package ir.jalderia.distribution.adapters

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.elvilix.tmap.LocationPoint
import ir.elvilix.tmap.MapFragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.MapActivity
import ir.jalderia.distribution.databinding.PartyListItemBinding
import ir.jalderia.distribution.databinding.PartyListItemContentBinding
import ir.jalderia.distribution.utils.PhoneCaller
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable
import java.util.Locale

/**
 * The parties list is shared by reference and must be non-null by the first layout pass, since
 * getItemCount, binding and every click handler dereference it with !!.
 */
class PartiesRecyclerViewAdapter(
    var context: Context,
    var parties: MutableList<Party>?,
    private val listAction: ListAction,
    selectedIds: ArrayList<Long>?,
    val onShowOptionPopMenuListener: (anchorView: View, party: Party) -> Unit,
    var locationResultLauncher:ActivityResultLauncher<Intent>
) : RecyclerView.Adapter<PartiesRecyclerViewAdapter.RecyclerViewHolder>() {


    /**
     * Receives the close-button tap, which only VIEW_SINGLE rows show.
     */
    fun interface PartyDtlDialogInteractor {
        fun onCloseBtnClicked()
    }
    private val selectMode: Boolean = listAction ==ListAction.SELECT
    /**
     * Holds the ids of checked parties. Checkbox changes and newSelectedIds write to it, and bind
     * reads it back so a recycled row shows the right state.
     */
    val selectedIds: ArrayList<Long> = ArrayList()

    var dialogInteractor: PartyDtlDialogInteractor? = null

    /**
     * Written only by the location button before MapActivity starts, so it names the party whose
     * map result the launcher will return. It is set even when the network check fails and no
     * activity starts.
     */
    var selectedParty: Party? = null
        private set

    init {
        // Stable ids are switched on, but getItemId returns the position, so an id belongs to a
        // row slot, not to a party.
        setHasStableIds(true)
        // The constructor parameter shadows the property here. Incoming ids are copied only in
        // SELECT mode, so a selection passed with another action is dropped.
        if (selectMode && selectedIds != null) this.selectedIds.addAll(selectedIds)
    }

    fun setPartyDtlInteractor(interactor: PartyDtlDialogInteractor?) {
        this.dialogInteractor = interactor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return RecyclerViewHolder(
            PartyListItemBinding.inflate(layoutInflater)
        )
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Refills the existing list object instead of replacing it, so any other holder of the same
     * reference sees the change. Every row is then rebound.
     */
    fun setNewList(newList: List<Party>) {
        parties!!.clear()
        parties!!.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return parties!!.size
    }

    /**
     * Merges ids into the selection without duplicates and never removes any. Passing [3, 5] when
     * 5 is already selected adds only 3, and all rows then rebind to refresh their checkboxes.
     */
    fun newSelectedIds(selectedParties: ArrayList<Long>) {
        for (id in selectedParties) {
            if (!selectedIds.contains(id)) selectedIds.add(id)
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class RecyclerViewHolder(var binding: PartyListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The item layout contains a view with id content, and the row's widgets are reached
         * through a second binding on that view.
         */
        private val contentBinding = PartyListItemContentBinding.bind(binding.root.findViewById(R.id.content))

        init {
            // Listeners set in init last for the holder's whole life, so they read the party at
            // absoluteAdapterPosition when clicked instead of capturing one at bind time.
            contentBinding.btnPartyMenu.setOnClickListener {
                onShowOptionPopMenuListener.invoke(
                    contentBinding.btnPartyMenu,
                    parties!![absoluteAdapterPosition]
                )
            }
            if (selectMode) {
                contentBinding.chk.visibility = View.VISIBLE
                // This listener also fires when bind sets isChecked. That echo only adds an id
                // that is already present or removes one that is absent, so it leaves the list
                // unchanged.
                contentBinding.chk.setOnCheckedChangeListener{buttonView,isChecked->
                    val id = parties!![absoluteAdapterPosition].id
                    if (isChecked) {
                        if (!selectedIds.contains(id)) selectedIds.add(id)
                    } else selectedIds.remove(id)
                }
            } else {
                contentBinding.chk.visibility = View.GONE
            }
            // The row's root layout and hidden card go to UIUtils.handleTransition, and
            // notifyItemChanged then rebinds this row.
            binding.root.setOnClickListener {
                UIUtils.handleTransition(
                    contentBinding.rootLayout,
                    contentBinding.hiddenPartyCard,
                    null
                )
                notifyItemChanged(absoluteAdapterPosition)
            }
            // A single-party view keeps the details card open and clears the root click listener
            // set above, so a tap cannot toggle the card.
            if (listAction == ListAction.VIEW_SINGLE) {
                contentBinding.btnCloseDialog.visibility = View.VISIBLE
                contentBinding.btnCloseDialog.setOnClickListener{
                    if (dialogInteractor != null) dialogInteractor!!.onCloseBtnClicked()
                }
                contentBinding.hiddenPartyCard.visibility = View.VISIBLE
                binding.root.setOnClickListener(null)
            } else {
                contentBinding.btnCloseDialog.visibility = View.GONE
            }
        }

        /**
         * Called on every rebind, so the call, message and map listeners are replaced each time
         * and always capture the party now at this position.
         */
        fun bind(position: Int) {
            val party = parties!![position]
            handlePartyType(party)
            handleOtherTexts(party)
            contentBinding.btnPartyMessageCellphone.setOnClickListener {
                PhoneCaller.sendSMS(context,party.mobileno)

            }
            contentBinding.btnPartyCallPhone.setOnClickListener{
                PhoneCaller.call(context,party.tellno)

            }
            contentBinding.btnPartyCallCellphone.setOnClickListener{
                PhoneCaller.call(context,party.mobileno)
            }
            contentBinding.btnPartyShowLocation.setOnClickListener{
                selectedParty=party
                if(!Utils.isNetworkAvailable(context))
                    Messages.showMessage(binding.root,context.getString(R.string.errorNetworkNotAvailable))
                else{
                    val isSendLocationBack =
                        GlobalClass.sharedpreferences.getBoolean("SAVE_ADDRESS_CHANGES", true)
                    val intent = Intent(context, MapActivity::class.java)
                    // A party with a missing coordinate, or with either coordinate exactly 0.0,
                    // opens the map for choosing a location. For example, latitude 35.7 with
                    // longitude 0.0 takes this branch, with the error flag and the party name
                    // attached.
                    if (party.latitude == null || party.longitude == null || party.latitude == 0.0 || party.longitude == 0.0) {
                        intent.putExtra(
                            "ARG_MAP_MODE",
                            MapFragment.MapMode.CHOOSE_LOCATION as Serializable
                        )
                        intent.putExtra("ARG_SHOW_ABOVE_ERROR", true)
                        intent.putExtra("ARG_PARTY_NAME", party.name)
                    } else {
                        // A party with coordinates opens the map centred on its point, with the
                        // address if present. The SAVE_ADDRESS_CHANGES preference, which defaults
                        // to true, is passed only in this branch.
                        if (party.address != null)
                            intent.putExtra("ARG_DEFAULT_OR_START_ADDRESS", party.address)
                        intent.putExtra("SAVE_ADDRESS_CHANGES", isSendLocationBack)
                        intent.putExtra(
                            "ARG_MAP_MODE",
                            MapFragment.MapMode.SHOW_LOCATIONS as Serializable
                        )
                        intent.putExtra(
                            "ARG_DEFAULT_OR_START_POINT",
                            LocationPoint(party.latitude!!, party.longitude!!) as Parcelable
                        )
                    }
                    locationResultLauncher.launch(intent)

                }
            }
            // Sets the checkbox from selectedIds using the holder's current adapter position, not
            // the position argument.
            if (selectMode) {
                contentBinding.chk.isChecked =
                    selectedIds!!.contains(parties!![absoluteAdapterPosition].id)
            }

        }

        private fun handlePartyType(party: Party) {
            val partyaccnature = party.partyaccnature
            when {
                // A zero account nature, or balances being disabled in Settings, gets the neutral
                // look whatever the value. The value 1 uses the debtor colour and background, and
                // -1 uses the creditor ones. Any other value matches no branch, so a recycled row
                // keeps the previous party's label and colours.
                partyaccnature == 0 || !Settings.isPartyRemainAllowed() -> {
                    contentBinding.txtPartyType.text = "- - - -"
                    contentBinding.imgPartyType.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.partyHeaderNeutral
                        )
                    )
                    contentBinding.rootLayout.setBackgroundResource(R.drawable.bg_invoice_wastage)
                }
                partyaccnature == 1 -> {
                    contentBinding.txtPartyType.text = "بدهکار"
                    contentBinding.imgPartyType.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.partyHeaderDebtor
                        )
                    )
                    contentBinding.rootLayout.setBackgroundResource(R.drawable.bg_invoice_sale)
                }
                partyaccnature == -1 -> {
                    contentBinding.txtPartyType.text = "بستانکار"
                    contentBinding.imgPartyType.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.partyHeaderCreditor
                        )
                    )
                    contentBinding.rootLayout.setBackgroundResource(R.drawable.bg_invoice_buy)
                }
            }
        }

        private fun handleOtherTexts(party: Party) {
            // The trim predicate it <= ' ' strips spaces and every control character from both
            // ends.
            contentBinding.txtPartyName.text = party.name.trim { it <= ' ' }
            if (party.address == null || party.address!!.isEmpty()) {
                UIUtils.setVisibleOrGone(contentBinding.txtPartyAddress, false)
            } else {
                contentBinding.txtPartyAddress.visibility = View.VISIBLE
                contentBinding.txtPartyAddress.text = party.address!!.trim { it <= ' ' }
            }
            // Nickname, tellno and mobileno are dereferenced with !!, so a null in any of them
            // throws while binding. Emptiness is checked before trimming, so a value of only
            // spaces still shows its row.
            if (party.nickname!!.isEmpty()){
                contentBinding.txtPartyNickname.visibility=View.GONE
            }else{
                contentBinding.txtPartyNickname.text = party.nickname
                contentBinding.txtPartyNickname.visibility = View.VISIBLE
            }
            if (party.tellno!!.isEmpty()) {
                UIUtils.setVisibleOrGone(contentBinding.txtPartyPhone, false)
                contentBinding.btnPartyCallPhone.visibility=View.GONE
            } else {
                contentBinding.txtPartyPhone.text = party.tellno!!.trim { it <= ' ' }
                contentBinding.txtPartyPhone.visibility = View.VISIBLE
                contentBinding.btnPartyCallPhone.visibility = View.VISIBLE
            }
            if (party.mobileno!!.isEmpty()) {
                contentBinding.txtPartyCell.visibility=View.GONE
                contentBinding.btnPartyCallCellphone.visibility=View.GONE
                contentBinding.btnPartyMessageCellphone.visibility=View.GONE
            } else {
                contentBinding.txtPartyCell.visibility = View.VISIBLE
                contentBinding.txtPartyCell.text = party.mobileno!!.trim { it <= ' ' }
                contentBinding.btnPartyCallCellphone.visibility=View.VISIBLE
                contentBinding.btnPartyMessageCellphone.visibility=View.VISIBLE
            }
            // A code of " A12 " is trimmed to "A12" and shown after the format's prefix. A null
            // code gets a single space rather than an empty string, which clears any text left by
            // a recycled row.
            if(party.partycustomcode!=null)contentBinding.txtPartyCode.text = String.format(Locale.getDefault(), "کد: %s", party.partycustomcode!!.trim { it <= ' ' })
            else contentBinding.txtPartyCode.text=" "

            if(party.partyaccremain!=null && Settings.isPartyRemainAllowed()){
                contentBinding.layPartyRemain.visibility=View.VISIBLE
                contentBinding.txtPartyAccountRemaining.setText(party.partyaccremain)

            }else{
                contentBinding.layPartyRemain.visibility=View.GONE
            }
            if(party.partychremain!=null && Settings.isPartyCheckRemainAllowed()){
                contentBinding.layChequeRemain.visibility=View.VISIBLE
                contentBinding.txtPartyRemUnclearCheque.setText(party.partychremain)
            }else{
                contentBinding.layChequeRemain.visibility=View.GONE
            }
            // The financial section is hidden only when both the balance and the cheque layouts
            // were just hidden. It shows if either of them is visible.
            contentBinding.layFinancialInfo.visibility=if(contentBinding.layPartyRemain.visibility==View.GONE && contentBinding.layChequeRemain.visibility==View.GONE) View.GONE else View.VISIBLE


        }




    }
}
