/*
 * Shows a visitor's GPS log list over a map and keeps it in step with an activity-scoped
 * VisitorReportSharedVM. Each emission of locationLogList fills the adapter and then calls setUI,
 * which binds the visitor name, the date label and every button. Rows tapped in the list go to the
 * view model, and logs picked on the map arrive through selectedLogFromMap. The expanded flag is
 * shared by the expand button and both observers, and it decides whether the adapter holds the
 * whole list or a single log.
 */
package ir.jalderia.distribution.livetracking.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.databinding.FragmentOnMapReportBinding
import ir.jalderia.distribution.livetracking.viewmodel.VisitorReportSharedVM
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.tncFramework.dataprovider.PartyDao

class OnMapReportFragment : Fragment() {
    private lateinit var binding: FragmentOnMapReportBinding
    private lateinit var sharedVM: VisitorReportSharedVM
    /**
     * False keeps a single log in the list and true shows all of logs. Only btnExpand changes it.
     */
    private  var expanded = false
    /**
     * Holds the latest list from locationLogList and stays null until the first emission. setUI
     * reads it with !!, so setUI must run only after that emission.
     */
    private var logs: List<GpsReport>? = null

    private lateinit var adapter: MapReportAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnMapReportBinding.inflate(inflater, container, false)

        requireActivity().apply {
            // The view model is scoped to the activity, so this fragment gets the same instance as
            // the activity.
            sharedVM = ViewModelProvider(this).get(VisitorReportSharedVM::class.java)
        }

        // The adapter starts empty, and its rows come from the locationLogList observer.
        adapter = MapReportAdapter(logs = arrayListOf()) { selectedLog ->
            sharedVM.onLogSelectedFromList(selectedLog)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they are registered only once the view exists.
        setObservers()
    }

    /**
     * Runs again on every list emission, and each setOnClickListener call replaces the previous
     * listener. With no party matching the first log's visitorCode, the name is blank and the
     * dialog gets a null party.
     */
    private fun setUI() = binding.apply {
        val visitor = DB.partyDao.queryBuilder()
            .where(PartyDao.Properties.Code.eq(logs!![0].visitorCode))
            .build()
            .list().firstOrNull()
        visitorName.text = visitor?.name ?: ""
        rcvReports.layoutManager = LinearLayoutManager(requireContext())
        rcvReports.adapter = adapter
        // Clearing first keeps repeated setUI calls from stacking scroll listeners.
        rcvReports.clearOnScrollListeners()
        rcvReports.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With one row or none, goToBottom is left as it is.
                if(adapter.itemCount<=1)
                    return
                // These checks run in order, so reaching the bottom hides the button even after dy
                // showed it.
                if(dy != 0) {
                    goToBottom.visibility = View.VISIBLE
                }
                if (!recyclerView.canScrollVertically(1)) // reached the bottom
                    goToBottom.visibility = View.GONE

                if (!recyclerView.canScrollVertically(-1)) { // reached the top
                    goToBottom.visibility = View.VISIBLE
                }


            }
        })

        btnExpand.setOnClickListener {
            if(expanded) {
                // hiding the expanded report shown in recycler view
                expanded = false
                // Each click adds another 180 degrees, so the arrow flips back and forth.
                btnExpand.animate().rotationBy(180F).start()
                adapter.showSelectedLogOnly()
                goToBottom.visibility = View.GONE
            } else {
                // showing complete list of selected report
                expanded = true
                btnExpand.animate().rotationBy(180F).start()
                adapter.setNewList(logs!!)
                if(adapter.itemCount>1) // check there are more than one item in report recycler view
                    goToBottom.visibility = View.VISIBLE
            }

        }

        goToBottom.setOnClickListener {
            // With 5 rows this scrolls to position 4, the last row.
            rcvReports.smoothScrollToPosition( adapter.itemCount - 1)
        }
        // The date label uses the last log's inDateTime.
        chooseDate.text = DateUtils.getPersianSmartDate(logs!!.last().inDateTime)
        chooseDate.setOnClickListener {
            DialogVisitorReport.getInstance(
                party = visitor,
                type = DialogVisitorReport.ReportType.ON_MAP
            )
                .show(requireActivity().supportFragmentManager, "queryReportFromMap")
        }

        btnClose.setOnClickListener {
            sharedVM.onReportCloseClicked()
        }
    }

    private fun setObservers() {
        // The adapter call depends on expanded, which the button may have changed since the list
        // arrived.
        sharedVM.selectedLogFromMap.observe(viewLifecycleOwner) { report ->
            // report selected on map
            if(!expanded)
                adapter.setSelectedNotExpanded(report)
            else
                adapter.setSelectedExpanded(report)
        }

        sharedVM.locationLogList.observe(viewLifecycleOwner) { logs ->
            // full list of logs; only the first one is shown until expanded
            adapter.setNewList(if (expanded) logs else listOf<GpsReport>(logs[0]))
            // Stored before setUI runs, because setUI reads this.logs.
            this.logs = logs
            setUI()
        }
    }


}
