/*
 * Handles spinner selections over a list of accounts by highlighting the chosen row in the adapter
 * and then passing that account's sarfaslCode to the activity's view model.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import android.view.View
import android.widget.AdapterView

import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account

class AccountSpinnerItemListener(
        private val accountsSpinnerAdapter: NewSpinnerAdapter<Account>,
        private val activity: BaseSaveInvoiceActivity,
        private val accounts: List<Account>)
    : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        accountsSpinnerAdapter.setItemSelection(position)
        // Position indexes accounts directly, so the list must keep the adapter's order, and an
        // out-of-range position throws.
        val sarfaslCode = accounts[position].sarfaslCode
        activity.viewModel.onAccountSarfaslCodeChanged(sarfaslCode)
    }

    /**
     * No call is made, so the view model keeps the last sarfaslCode it was sent.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
