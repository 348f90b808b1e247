/*
 * Lists nearby customers, each paired with a flag that, when true, labels the row's button for
 * recording an exit instead of an entry. setNewList replaces the whole list in place, and tapping
 * a button passes that row's party to onRecordClicked.
 */
package ir.jalderia.distribution.livetracking.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemNearbyCustomersBinding
import ir.jalderia.tncFramework.dataprovider.Party

/**
 * The customers list is cleared and refilled in place, so the caller's list changes too.
 */
internal class NearbyCustomersAdapter(
    private val customers: ArrayList<Pair<Boolean, Party>>,
    private val onRecordClicked: (Party) -> Unit) :
    RecyclerView.Adapter<NearbyCustomersAdapter.NearbyCustomersViewHolder>() {

    fun setNewList(newCustomers: List<Pair<Boolean, Party>>) {
        customers.clear()
        customers.addAll(newCustomers)
        notifyDataSetChanged()
    }

    inner class NearbyCustomersViewHolder(private val itemBinding: ItemNearbyCustomersBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.btnRecordInOut.setOnClickListener{
                // The position is read at click time, so the party matches the row currently
                // shown.
                onRecordClicked(customers[absoluteAdapterPosition].second)
            }
        }
        fun bind(position: Int) = itemBinding.apply {
            val isInside = customers[position].first
            val customer = customers[position].second
            val context = root.context

            nearbyCustomerName.text = customer.name
            nearbyCustomerAddress.text = customer.address
            // A true flag selects the exit label and a false flag selects the entry label.
            btnRecordTxt.text = if (isInside) context.getString(R.string.insert_exit) else context.getString(R.string.insert_entry)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyCustomersViewHolder {
        val binding = ItemNearbyCustomersBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return NearbyCustomersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NearbyCustomersViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return customers.size
    }

    /**
     * Ids are positions, so a row's id changes when the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
