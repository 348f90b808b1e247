/*
 * Launches an external swipe-card activity for a given amount and routes its result back to the
 * host. The result launcher is registered when the object is built, so the object must exist
 * before its owner reaches the started state. handleTransaction then launches the payment. A
 * successful result is handed to TechnoP3SepehrSaderatResult, and a cancelled result shows an
 * error dialog.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.tncFramework.DialogType

class TechnoP3SepehrSaderatPos(private val activity: FragmentActivity,  fragment: Fragment?) : Posable {

    /**
     * Registration goes to the fragment when one is given; otherwise it goes to the activity.
     */
    private val paymentResult: ActivityResultLauncher<Intent> =
        (fragment ?: activity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A result is passed on only when the code is OK, data is present and the activity
            // implements OnShowPosResultDialog. Any other result code shows nothing.
            if (it.resultCode == RESULT_OK && it.data != null) {

                if (activity is OnShowPosResultDialog) {

                    TechnoP3SepehrSaderatResult(activity).posResult(it.data!!)

                }
            } else if(it.resultCode == RESULT_CANCELED)
                (activity as? OnShowPosResultDialog)?.onShowDialog("", DialogType.ERROR, "انجام عملیات لغو شد.")
        }

    override fun handleTransaction(amount: Double, invoiceId: String) {

        try {
            val intent = Intent("com.dml.sima7.sepehr.activity.Intent_SwipeCardActivity")

            // toLong drops the fraction, so 1500.75 is sent as "1500".
            intent.putExtra("amount", amount.toLong().toString())
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            paymentResult.launch(intent)

        } catch (e: ActivityNotFoundException) {
            // If no app handles the action, this is logged and the user is told.
            e.printStackTrace()
            (activity as? OnShowPosResultDialog)?.onShowDialog("", DialogType.ERROR, "برنامه پرداخت روی دستگاه نصب نیست.")
        }
    }

    /**
     * Nothing is released here; the launcher lives as long as its owner.
     */
    override fun close() = Unit
}
