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
        myBroadCast = P1000BroadcastReceiver()
        activity.registerReceiver(myBroadCast, IntentFilter("com.pec.ThirdCompany"))

        val x = Intent("com.pec.smartpos.cpsdk")
        x.putExtra("transactionType", "Sale")
        x.putExtra("AutoAdvRvs", "1")
        x.putExtra("NeedPrint", "1")
        x.putExtra("NeedCustomerPrint", "0")
        x.putExtra("CompanyName", GlobalClass.MyUserDef.catalogName)
        x.putExtra("AM", amount.toLong().toString())
        x.putExtra("paymentType", "")
        x.putExtra("SC", "1000535")

        activity.startActivity(x)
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
