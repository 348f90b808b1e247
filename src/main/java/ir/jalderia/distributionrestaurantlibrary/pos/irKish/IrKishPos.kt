/*
 * Starts an IrKish purchase-with-id payment on the POS for the given amount and invoice id. The
 * terminal's answer is handled elsewhere, and a long toast appears only when the request cannot be
 * sent.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.irKish

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import ir.ikccc.externalpayment.TransactionRequest
import ir.ikccc.externalpayment.TransactionType
import ir.jalderia.distributionrestaurantlibrary.pos.Posable

/**
 * Standard IrKish POS API
 * pos definition file
 */
@SuppressLint("QueryPermissionsNeeded")
class IrKishPos(
    private val activity: FragmentActivity ) : Posable {

    private var posAmount: Double = 0.0


    override fun handleTransaction(amount: Double, invoiceId: String) {
        posAmount = amount
        val tr = TransactionRequest(activity)
        tr.requestType = TransactionType.PURCHASE_WITH_ID.transactionType
        // The amount is truncated rather than rounded and sent as text, so 12500.75 goes out as
        // "12500".
        tr.amount = posAmount.toInt().toString()
        tr.isPrint = true
        tr.setShowReceipt(true)
        tr.id = invoiceId
        if (!tr.send())
            Toast.makeText(activity, "خطا در ارسال", Toast.LENGTH_LONG).show()

    }

    override fun close() {

    }

}
