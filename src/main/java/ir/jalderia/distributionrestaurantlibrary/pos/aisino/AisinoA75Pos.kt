/*
 * Charges through an external payment app by launching its activity with the amount. The returned
 * result is passed to AisinoA75PosResult, and the host sees the outcome through
 * OnShowPosResultDialog.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.aisino

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.tncFramework.DialogType

class AisinoA75Pos(private val activity: FragmentActivity,fragment: Fragment?) : Posable{

    private val paymentResult:ActivityResultLauncher<Intent?>

    init {
        // Registration happens at construction, so this object must be built before the fragment
        // or activity reaches STARTED. An OK result with data is parsed, a cancel shows an error,
        // and any other outcome is ignored.
        paymentResult = (fragment ?: activity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // A host that does not implement the callback gets no feedback.
                if(activity is OnShowPosResultDialog)
                    AisinoA75PosResult(activity).posResult(result.data!!)
            }else if (result.resultCode == Activity.RESULT_CANCELED){
                if(activity is OnShowPosResultDialog)
                    activity.onShowDialog("", DialogType.ERROR,"انجام عملیات لغو شد.")
           }
        }
    }

    override fun handleTransaction(amount: Double, invoiceId: String) {
        try {
            val intent = Intent()
            intent.component = ComponentName("com.torna.pos","com.torna.pos.MainActivity")
            intent.putExtra("mode", "api")
            // Fractional amounts are cut off, so 12500.75 becomes "12500". invoiceId is not sent.
            intent.putExtra("amount", amount.toLong().toString())
            paymentResult.launch(intent)
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
            if(activity is OnShowPosResultDialog)
                activity.onShowDialog("", DialogType.ERROR,"برنامه پرداخت روی دستگاه نصب نیست.")
        }
    }

    override fun close() {

    }


}
