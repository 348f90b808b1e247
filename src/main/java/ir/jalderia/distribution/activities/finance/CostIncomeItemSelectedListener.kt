package ir.jalderia.distribution.activities.finance

import android.view.View
import android.widget.AdapterView
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncome

/**
 * Marks the chosen cost / income title in the spinner and hands it to the finance view model.
 * costIncomeData must list the adapter's items in the same order.
 */
class CostIncomeItemSelectedListener(
    private val adapter: NewSpinnerAdapter<CostIncome>,
    private val activity: FinanceActivity,
    private val costIncomeData: List<CostIncome>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.setItemSelection(position)
        activity.viewModel.onCostIncomeTitleSelected(costIncomeData[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
