/*
 * Starts a card payment in a separately installed payment app and routes its answer to the result
 * handler. The ActivityResultLauncher is registered when the object is built. handleTransaction
 * records the amount, checks that the app is installed, packs a JSON request into the "Data" extra
 * and launches it. The callback then passes the result, with the amount formatted with thousand
 * separators, to TechnoP3PardakhtNovinResult. It shows dialogs only when the activity implements
 * OnShowPosResultDialog.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.DialogType

import org.json.JSONException
import org.json.JSONObject

class TechnoP3PardakhtNovinPos(
    private val activity: FragmentActivity,
    fragment: Fragment?
) : Posable {
    /**
     * Registered in the property initializer because AndroidX requires registration before the
     * fragment or activity is started. A given fragment owns the registration, otherwise the
     * activity does.
     */
    private var paymentResult: ActivityResultLauncher<Intent> =
        (fragment
            ?: activity).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                if (activity is OnShowPosResultDialog) {
                    // posAmount is read only when the callback fires, after handleTransaction has
                    // set it, so its later declaration does not matter here.
                    TechnoP3PardakhtNovinResult(posAmount.toStringThousandPoint(), activity).posTechnoP3Result(result.data!!)
                }
            } else
                if (result.resultCode == Activity.RESULT_CANCELED)
                    (activity as? OnShowPosResultDialog)
                        ?.onShowDialog("", DialogType.ERROR, "\u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a \u0644\u063a\u0648 \u0634\u062f.")
        }
    /**
     * Holds the amount of the latest handleTransaction call; a second call before the first result
     * returns overwrites it.
     */
    private var posAmount: Double = 0.0

    private fun isPackageInstalled(
        context: Context,
        packageName: String
    ): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not visible to this
            // app, which is treated as not installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    override fun close() {
    }

    override fun handleTransaction(amount: Double, invoiceId: String) {
        this.posAmount = amount

        val isPackageExist =
            isPackageInstalled(activity, "ir.co.pna.pos")
        // Without the app a short toast is shown and no dialog or launch follows.
        if (!isPackageExist) {
            Toast.makeText(
                activity,
                "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0646\u0648\u06cc\u0646 \u067e\u0648\u0632 \u0646\u0635\u0628 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val intent = Intent("ir.co.pna.pos.view.cart.IAPCActivity")
        // Setting the package makes the action resolve only to that app.
        intent.setPackage("ir.co.pna.pos")
        val bundle = Bundle()
        // Payment request data
        val `object` = JSONObject()
        try {
            `object`.put("AndroidPosMessageHeader", "@@PNA@@")
            `object`.put("ECRType", "1")
            // Amount to purchase
            `object`.put("Amount", amount.toLong().toString())
            `object`.put("TransactionType", "00")
            `object`.put("ReceiptType", "1")
        } catch (ex: JSONException) {
            // A put failure is only logged; the intent is still launched with whatever fields were
            // added.
            ex.printStackTrace()
        }
        // Setting the JSONObject as the parameter Data
        bundle.putString("Data", `object`.toString())
        // Setting all added parameters in intent
        intent.putExtras(bundle)

        paymentResult.launch(intent)

    }
}
