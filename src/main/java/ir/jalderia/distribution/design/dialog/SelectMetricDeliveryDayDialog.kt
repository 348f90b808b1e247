/*
 * Shows the delivery days for one article in a grid and lets the user pick one. newInstance stores
 * the article code and the current selection in the arguments and keeps the callback in a field.
 * onCreate reads them and builds a SelectDeliveryDayDialogVM for that article code, whose LiveData
 * is observed once the view exists. Loading shows a progress bar, a non-empty result fills the
 * grid, and an empty result or a failure shows a toast and closes the dialog. Accept hands the
 * current selection, possibly null, to the callback.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.SelectDeliveryDayAdapter
import ir.jalderia.distribution.databinding.DialogSelectDeliveryDayBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay

/**
 * Use the [SelectMetricDeliveryDayDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class SelectMetricDeliveryDayDialog : BaseDialog<DialogSelectDeliveryDayBinding>() {
    /**
     * Starts as the selection passed to newInstance, is replaced whenever the adapter reports a
     * tap, and is what accept delivers.
     */
    var selectedMetricDeliveryDay: MetricDeliveryDay? = null
    private lateinit var viewModel: SelectDeliveryDayDialogVM
    private var articleCode: String = ""
    /**
     * Set only by newInstance and not kept in the arguments, so on a dialog recreated by the
     * system it is null and accept just closes the dialog.
     */
    private var onDeliveryDayItemClick: OnDeliveryDayItemClick? = null


    override fun createBindingInstance(): DialogSelectDeliveryDayBinding {

        return DialogSelectDeliveryDayBinding.inflate(layoutInflater)
    }

    override fun getDialogIcon(): Int {

        return 0
    }

    override fun getDialogTitle(): String {

        return getString(R.string.str_select_deliveryDay_title)
    }

    override fun getMarginDialogWidth(): Int {


        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            articleCode = it.getString(ARG_PARAM1)!!
            selectedMetricDeliveryDay =
                it.getSerializable(ARG_PARAM2) as MetricDeliveryDay?
        }

        // articleCode has to be read above before this runs, because the factory captures it. The
        // factory runs only when the fragment's ViewModel store holds no SelectDeliveryDayDialogVM
        // yet, so a retained instance keeps its already loaded data.
        viewModel = ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(SelectDeliveryDayDialogVM::class.java)) {
                        return SelectDeliveryDayDialogVM(articleCode) as T
                    }
                    throw IllegalArgumentException("ViewModel class is different than MainActivity")
                }
            }).get(SelectDeliveryDayDialogVM::class.java)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleObserve()
        handleListener()
    }

    private fun handleListener() {
        binding.btnAcceptDialog.setOnClickListener {
            // The selection may still be null when nothing was chosen, and the callback receives
            // it as is.
            onDeliveryDayItemClick?.onClick(selectedMetricDeliveryDay)
            dismiss()
        }
        binding.btnCancelDialog.setOnClickListener {
            dismiss()
        }

    }

    private fun handleObserve() {
        // Observed with viewLifecycleOwner so that updates stop reaching the bindings once the
        // dialog's view is destroyed.
        viewModel.deliveryDays.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Loading -> {
                    binding.progressDeliveryDayDialog.visibility = View.VISIBLE
                }
                is DataState.Success -> {

                    if (it.data.isNullOrEmpty()) {
                        showError()
                        dismiss()
                    } else {
                        // columns that fit into 4/5 of the screen width
                        val spanCount = (resources.displayMetrics.widthPixels.times(4).div(5)
                            .minus(resources.getDimensionPixelSize(R.dimen._18sdp))).div(
                            resources.getDimensionPixelSize(
                                R.dimen._36sdp
                            )
                        )

                        // Example: on a 1080 px wide screen where _18sdp and _36sdp resolve to 27
                        // and 54 px, spanCount is (864 - 27) / 54 = 15, because integer division
                        // drops the remainder.
                        binding.rvSelectDeliveryDay.apply {
                            layoutManager =
                                GridLayoutManager(
                                    requireContext(),
                                    spanCount
                                )
                            // The adapter starts from the current selection, and its callback only
                            // updates the field; nothing is delivered to the caller until accept.
                            adapter =
                                SelectDeliveryDayAdapter(
                                    it.data,
                                    selectedMetricDeliveryDay
                                ) { metricDeliveryDay ->

                                    selectedMetricDeliveryDay = metricDeliveryDay

                                }
                        }
                        binding.progressDeliveryDayDialog.visibility = View.GONE
                    }
                }
                is DataState.Failure -> {
                    binding.progressDeliveryDayDialog.visibility = View.GONE
                    showError()
                }


            }
        }
    }

    /**
     * Closes the dialog after the toast, so both the empty-result path and the failure path end
     * the dialog.
     */
    private fun showError() {
        Toast.makeText(requireContext(), R.string.err_loading_data, Toast.LENGTH_SHORT).show()
        dismiss()

    }

    override fun setBackgroundColorDialog(): Int {
        return 0
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"


        @JvmStatic
        fun newInstance(
            articleCode: String,
            selectedMetricDeliveryDay: MetricDeliveryDay?,
            onDeliveryDayItemClick: OnDeliveryDayItemClick
        ) =
            SelectMetricDeliveryDayDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, articleCode)
                    putSerializable(ARG_PARAM2, selectedMetricDeliveryDay)
                }
                // The callback holds the calling screen, so it stays out of the arguments Bundle,
                // which is written out with the saved state.
                this.onDeliveryDayItemClick = onDeliveryDayItemClick
            }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda as the callback.
     */
    fun interface OnDeliveryDayItemClick {
        fun onClick(metricDeliveryDay: MetricDeliveryDay?)
    }

}
