/*
 * Starts a Sadad card payment by launching an activity for the action "ir.sadadpsp.apos.TXN" with
 * the amount and invoice id. A parcel-safe PrintResultReceiver is attached, and the outcome is
 * delivered to it on the main thread; close does nothing.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.sadad

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import ir.jalderia.distributionrestaurantlibrary.pos.Posable

class SadadPos(private val activity: FragmentActivity) : Posable {

    override fun handleTransaction(amount: Double, invoiceId: String) {

        val printResultReceiver = PrintResultReceiver(Handler(Looper.getMainLooper()), activity)
        val intent = Intent("ir.sadadpsp.apos.TXN")
        intent.run {
            putExtra("type", 3)
            putExtra("result_callback", printResultReceiver.cast())
            // The amount is truncated to a whole number before sending, e.g. 1500.9 is sent as
            // "1500".
            putExtra("amount", amount.toInt().toString())
            putExtra("res_num", invoiceId)
        }

        activity.startActivity(intent)

    }

    override fun close() {
    }

}
