/*
 * Launches a sale on the payment terminal app and listens for its result. handleTransaction
 * registers a new P1000BroadcastReceiver for the result action before starting the terminal
 * activity, so the reply is caught, and close unregisters it.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.p1000

import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.tncFramework.DevTool
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.util.logging.Level

class P1000Pos(private val activity: FragmentActivity) : Posable {
    private var myBroadCast: P1000BroadcastReceiver? = null

    override fun handleTransaction(amount: Double, invoiceId: String) {
        // Each call replaces the stored reference, so close can unregister only the latest
        // receiver.
        myBroadCast = P1000BroadcastReceiver()
        activity.registerReceiver(myBroadCast, IntentFilter("com.pec.ThirdCompany"))

        val intent = Intent("com.pec.smartpos.cpsdk")
        intent.putExtra("transactionType", "Sale")
        intent.putExtra("AutoAdvRvs", "1")
        intent.putExtra("NeedPrint", "1")
        intent.putExtra("NeedCustomerPrint", "0")
        intent.putExtra("CompanyName", GlobalClass.MyUserDef.catalogName)
        // The amount is truncated to whole units: 12500.9 is sent as "12500".
        intent.putExtra("AM", amount.toLong().toString())
        intent.putExtra("paymentType", "")
        intent.putExtra("SC", "1000535")

        activity.startActivity(intent)
    }

    override fun close() {
        try {
            DevTool.getInstance().logger.log(Level.INFO, "========unregister receiver=======")
            activity.unregisterReceiver(myBroadCast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
