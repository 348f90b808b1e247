/*
 * Supplies the save-invoice screen with its view model through a custom factory. The factory
 * restores the invoice from JSON state kept in shared preferences and reads the total discount
 * from the launching intent. It also routes server-connection errors to an error display. Only
 * SaveInvoiceActivityVm is served, and the activity is held weakly so the error callback does not
 * keep it alive.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveinvoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import java.lang.ref.WeakReference

import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceSavedInstance
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivityVm
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.baseclass.GlobalClass

class SaveInvoiceActivity : BaseSaveInvoiceActivity() {

    override fun createViewModel(): BaseSaveInvoiceActivityVm<*, *> =
        ViewModelProvider(
                this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // This passes for SaveInvoiceActivityVm or one of its supertypes; any other
                    // class throws below.
                    if (modelClass.isAssignableFrom(SaveInvoiceActivityVm::class.java)) {

                        // The entry must already exist, because Gson returns null for a null
                        // string and reading entity would then throw.
                        val string = GlobalClass.sharedpreferences.getString(
                            Constant.BASE_INVOICE_FRAGMENT_STATE, null
                        )
                        val invoiceJsonObj = Gson().fromJson(
                            string,
                            InvoiceSavedInstance::class.java
                        )
                        // The saved state wraps the invoice in its entity field, so a second
                        // decode yields the Invoice.
                        val invoice = Gson().fromJson(
                            invoiceJsonObj.entity,
                            Invoice::class.java
                        )

                        // The launching intent must carry extras or !! throws; a missing key
                        // yields 0.0.
                        val totalDiscount = intent.extras!!.getDouble(
                            EXTRA_TOTAL_DISCOUNT
                        )

                        val activityRef = WeakReference(this@SaveInvoiceActivity)

                        // The cast to T is unchecked and relies on the assignability check above.
                        @Suppress("UNCHECKED_CAST")
                        return SaveInvoiceActivityVm(
                            invoice as Invoice,
                            totalDiscount,
                            Sync.CallbackBuilder(
                                onError = { errorMsgUiText: UiText? ->
                                    val activity = activityRef.get()
                                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                        // Errors arriving after the activity is finishing,
                                        // destroyed or collected are dropped without being shown.
                                        DistServerConnectionError(
                                            activity,
                                            errorMsgUiText
                                        )
                                    }
                                }
                            )
                        ) as T
                    }
                    throw IllegalArgumentException("ViewModel class is not SaveInvoiceActivityVm")
                }
            }).get(SaveInvoiceActivityVm::class.java)

}
