/*
 * Builds the view model for the received-articles save screen. It restores the order from saved
 * state and routes sync errors back to this activity. The factory decodes the invoice JSON kept in
 * shared preferences, then decodes that object's entity string as an Orders record. It reads the
 * total discount from the intent extras and passes both, with a sync callback, into
 * SaveReceivedArticlesActivityVm.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import java.lang.ref.WeakReference
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceSavedInstance
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivityVm
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.tncFramework.baseclass.GlobalClass

class SaveReceivedArticlesActivity : BaseSaveInvoiceActivity() {
    override fun createViewModel(): BaseSaveInvoiceActivityVm<*, *> {
        // ViewModelProvider reuses an existing instance for this activity, so the factory runs
        // only when none exists yet, for example not again after a rotation.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (!modelClass.isAssignableFrom(SaveReceivedArticlesActivityVm::class.java))
                    throw IllegalArgumentException("ViewModel class is not SaveOrdersActivityVm")

                // Precondition: this preferences entry must hold a saved invoice, since the
                // decoded object is dereferenced right away.
                val jsonString =
                    GlobalClass.sharedpreferences.getString(Constant.BASE_INVOICE_FRAGMENT_STATE, null)
                val gson = Gson()
                val invoiceJosn = gson.fromJson(jsonString, InvoiceSavedInstance::class.java)
                val entity = gson.fromJson(invoiceJosn.entity, Orders::class.java)

                val extras = intent.extras
                // The view model can outlive the activity, so the error callback holds the
                // activity weakly and shows the connection error only while it still exists.
                val activityRef = WeakReference(this@SaveReceivedArticlesActivity)
                return SaveReceivedArticlesActivityVm(
                    entity,
                    extras!!.getDouble(
                        EXTRA_TOTAL_DISCOUNT
                    ),
                    Sync.CallbackBuilder(onError = {
                        activityRef.get()?.let { activity ->
                            DistServerConnectionError(activity, it)
                        }
                    })
                ) as T
            }
        }).get(SaveReceivedArticlesActivityVm::class.java)
    }
}
