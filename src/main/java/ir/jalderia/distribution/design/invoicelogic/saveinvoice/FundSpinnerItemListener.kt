/*
 * Handles spinner selections over a list of funds by highlighting the chosen row in the adapter
 * and then passing that fund's sarfaslCode to the activity's view model.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import android.view.View
import android.widget.AdapterView

import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account

class FundSpinnerItemListener(
        private val fundsSpinnerAdapter: NewSpinnerAdapter<Account>,
        private val activity: BaseSaveInvoiceActivity,
        private val funds: List<Account>)
    : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fundsSpinnerAdapter.setItemSelection(position)
        // Position indexes funds directly, so the list must keep the adapter's order, and an
        // out-of-range position throws.
        val sarfaslCode = funds[position].sarfaslCode
        activity.viewModel.onFundSarfaslCodeChanged(sarfaslCode)
    }

    /**
     * No call is made, so the view model keeps the last fund code it was sent.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
