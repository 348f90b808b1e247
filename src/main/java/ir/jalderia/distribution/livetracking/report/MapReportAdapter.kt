/*
 * Shows GPS visit reports in a RecyclerView, with entry and exit times, elapsed time, customer
 * name and address, and a counter badge. The adapter mutates one logs list through setNewList,
 * setSelectedNotExpanded and showSelectedLogOnly, and keeps a selectedLog that decides the badge
 * colour. Tapping a row passes its log to itemClicked and then marks it selected with a full
 * rebind. Each bind looks up the customer in the local party table and reverse geocodes the entry
 * coordinates when no address is stored.
 */
package ir.jalderia.distribution.livetracking.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.zallenex.servicesdk.MapService
import ir.zallenex.servicesdk.ResponseListener
import ir.zallenex.servicesdk.model.base.MapirError
import ir.zallenex.servicesdk.response.ReverseGeoCodeResponse
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemOnMapReportBinding
import ir.jalderia.distribution.design.customviews.TncTimeDateImpl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.tncFramework.dataprovider.PartyDao

/**
 * The logs list is cleared and refilled in place, so the caller's list changes with the adapter.
 */
internal class MapReportAdapter(val logs: ArrayList<GpsReport>, val itemClicked: (GpsReport) -> Unit) :
    RecyclerView.Adapter<MapReportAdapter.MapReportViewHolder>() {
    fun setNewList(newLogs: List<GpsReport>) {
        logs.clear()
        logs.addAll(newLogs)
        notifyDataSetChanged()
    }

    private var selectedLog: GpsReport?=null

    fun setSelectedExpanded(log: GpsReport){
        selectedLog = log
        notifyDataSetChanged()
    }

    /**
     * Collapses the list to this single log and marks it as selected.
     */
    fun setSelectedNotExpanded(log: GpsReport){
        selectedLog = log
        logs.clear()
        logs.add(selectedLog!!)
        notifyItemChanged(0)
    }

    fun showSelectedLogOnly(){
        // With no selection the first log is kept, so logs must then be non-empty or the index
        // throws.
        if (selectedLog==null){
            // The new list is built before setNewList clears logs, so the kept element survives
            // the clear.
            setNewList(arrayListOf(logs[0]))
        }else{
            setNewList(arrayListOf(selectedLog!!))
        }
    }

    inner class MapReportViewHolder(private val itemBinding: ItemOnMapReportBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Remembers which log this holder currently shows, so that a geocoding reply arriving
         * after the holder is rebound to another log is ignored.
         */
        private var boundLog: GpsReport? = null

        init {
            itemBinding.root.setOnClickListener {
                // The position is read at click time, so it matches the row as currently laid out.
                val log = logs[absoluteAdapterPosition]
                itemClicked(log)
                setSelectedExpanded(log)
            }
        }

        fun bind(log: GpsReport) = itemBinding.apply {
            boundLog = log

            startTime.text = itemBinding.root.context.getString(R.string.visitor_start_time_with_placeholder,TncTimeDateImpl.getNormalTime(log.inDateTime))
            endTime.text = itemBinding.root.context.getString(R.string.visitor_end_time_with_placeholder,TncTimeDateImpl.getNormalTime(log.outDateTime))

            spentTime.text = itemBinding.root.context.getString(R.string.visitor_elapsed_time_with_placeholder, TncTimeDateImpl.getElapsedTime(log.inDateTime, log.outDateTime))

            // Matches the party by code on every bind; no match leaves party null and triggers the
            // fallbacks below.
            val party = DB.partyDao.queryBuilder().where(PartyDao.Properties.Code.eq(log.customerCode)).build().list()
                .firstOrNull()

            // A deleted or unknown customer gets a fixed placeholder label.
            customerName.text = party?.name ?: "طرف‌حساب حذف شده"
            if (party?.address != null && party.address!!.isNotBlank()) {
                customerAddress.text = party.address
            } else {
                // No stored address: resolve one from the entry coordinates
                customerAddress.text = ""
                MapService().reverseGeoCode(
                    log.inLat,
                    log.inLong,
                    object : ResponseListener<ReverseGeoCodeResponse> {
                        override fun onSuccess(response: ReverseGeoCodeResponse) {
                            // The identity check drops replies meant for a log this holder no
                            // longer shows.
                            if (boundLog === log) customerAddress.text = response.addressCompact.trim()
                        }

                        override fun onError(error: MapirError) {
                            if (boundLog === log) customerAddress.text = ""
                        }
                    }
                )
            }

            logItemCounter.text = log.counter.toString()
            logItemCounter.setBackgroundResource(
                if (log==selectedLog){
                    R.drawable.bg_counter_purple
                } else {
                    R.drawable.bg_counter_oil_blue
                })
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapReportViewHolder {
        val binding = ItemOnMapReportBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MapReportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapReportViewHolder, position: Int) {
        holder.bind(logs[position])
    }

    override fun getItemCount(): Int {
        return logs.size
    }

    /**
     * Ids are just positions, so they change whenever the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
