/*
 * Starts a purchase on a payment terminal app and reports its outcome. handleTransaction stores
 * the amount, serializes a TechnoP10MellatPosRequest to JSON and sends it as the "PaymentData"
 * extra of a "com.bpmellat.merchant" intent through a result launcher. The launcher callback later
 * formats the stored amount with toStringThousandPoint and passes it, with the returned intent, to
 * TechnoP10MellatResult.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson

import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.distributionrestaurantlibrary.pos.techno.data.TechnoP10MellatPosRequest
import ir.jalderia.distributionrestaurantlibrary.pos.techno.data.TransactionType
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.DialogType

class TechnoP10MellatPos(private val activity: FragmentActivity,
                         fragment: Fragment?) : Posable {



    /**
     * Shared by handleTransaction and the result callback. It holds the amount from the latest
     * call, so a second call made before the first result arrives changes the amount that result
     * shows.
     */
    private var posAmount=0.0

    /**
     * Registered on the fragment when one is given, otherwise on the activity, so results go to
     * that owner. Registration happens during construction, which must come before the owner is
     * started.
     */
    private var paymentResult = (fragment ?: activity).registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        Log.i("TechnoP10MellatPos", "result: $it")
        // A successful result is shown only when the activity implements OnShowPosResultDialog.
        // The cancel message has the same requirement.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            if(activity is OnShowPosResultDialog)
                TechnoP10MellatResult(posAmount.toStringThousandPoint(),activity).posTechnoP10Result(data = it.data!!)

        } else if (it.resultCode == Activity.RESULT_CANCELED) {
            (activity as? OnShowPosResultDialog)?.onShowDialog("", DialogType.ERROR,"انجام عملیات لغو شد.")

        }
    }

    override fun handleTransaction(amount: Double, invoiceId : String) {

        posAmount=amount
        val requestCode = 10124
        val transactionType = TransactionType.PURCHASE
        val version = "1.0.0"
        // The terminal gets a whole-number string, e.g. "15000" for 15000.0 and "10000000" for 1.0E7.
        val totalAmount = amount.toLong().toString()
        val showQrCode = false
        val showHistoryOfTransactions = false
        val method = ""
        val data = TechnoP10MellatPosRequest(
            requestCode,
            showQrCode, // boolean
            showHistoryOfTransactions, // boolean
            method, // string
            totalAmount, // amount as string
            transactionType, // enum
            version  // string
        )



        val paymentIntent = Intent("com.bpmellat.merchant")

        paymentIntent.putExtra("PaymentData", Gson().toJson(data))
        paymentResult.launch(paymentIntent)

    }

    override fun close() {

    }
}
