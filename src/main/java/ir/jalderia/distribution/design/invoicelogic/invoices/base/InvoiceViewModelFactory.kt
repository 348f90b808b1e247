/*
 * Builds the invoice view model through the fragment's createNewViewModel after choosing which
 * entity id to pass.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceSavedInstance

class InvoiceViewModelFactory(private val invoiceSavedInstance: InvoiceSavedInstance?,
                              private val fragment: BaseInvoiceFragment<*, *, *>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes only when BaseInvoiceFragmentViewModel is assignable to modelClass,
        // meaning the requested class is that class or a supertype of it.
        if (modelClass.isAssignableFrom(BaseInvoiceFragmentViewModel::class.java)) {
            // A saved instance whose entityId is -1 maps to -2. Otherwise, including when there is
            // no saved instance, the fragment's own entityId is used.
            val entityId = if (null != this.invoiceSavedInstance
                && this.invoiceSavedInstance.entityId == -1L
            ) {
                -2L
            } else this.fragment.entityId

            return this.fragment.createNewViewModel(
                entityId
            ) as T
        } else {
            throw IllegalArgumentException("ViewModel class is not sub-type of BaseInvoiceFragmentViewModel")
        }

    }

}
