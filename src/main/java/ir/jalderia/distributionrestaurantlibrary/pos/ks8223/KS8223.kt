/*
 * Runs a card purchase on the device through the hybrid payment SDK and reports the outcome to the
 * user. handleTransaction re-arms a shared once-only flag, takes the activity as the dialog
 * listener when it implements OnShowPosResultDialog, reduces the amount and invoice id to digits,
 * and starts the purchase with an anonymous callback. Only the first callback of a transaction
 * shows a dialog. A success also inserts a Pos row, and both success and failure store details in
 * a session keyed by this class's name. close releases the printer.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.ks8223

import androidx.fragment.app.FragmentActivity

import com.kishcore.sdk.hybrid.api.GeneralPaymentCallback
import com.kishcore.sdk.hybrid.api.SDKManager
import com.kishcore.sdk.sepehr.rahyab.api.PurchaseType

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Pos
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository
import ir.jalderia.tncFramework.baseclass.TNCDateTime

import java.util.Calendar
import java.util.Locale

class KS8223(private val activity: FragmentActivity) : Posable {
    /**
     * Assigned only when the activity implements the listener interface; the catch block checks
     * isInitialized before using it.
     */
    private lateinit var onShowPosResultDialog: OnShowPosResultDialog

    /**
     * Because the flag lives in the companion object, every KS8223 instance shares it, so starting
     * a transaction on any instance re-arms it.
     */
    companion object {
        // Only the first SDK callback of a transaction shows a result dialog
        private var isShowedDialog = false
    }
    override fun handleTransaction(amount: Double, invoiceId: String) {
        // Reset before the SDK call so that the callbacks of this new transaction can show their
        // dialog.
        isShowedDialog = false
        if (activity is OnShowPosResultDialog) {
            onShowPosResultDialog = activity
        }

        try {
            val hostApp = SDKManager.init(activity)
            // Both numbers pass through convertToNumber, so any grouping characters or symbols
            // that formatNumber adds are removed before the SDK receives the value.
            SDKManager.purchase(activity, hostApp, convertToNumber(Utils.formatNumber(amount)), convertToNumber(invoiceId),
                PurchaseType.NORMAL_CARD.value, "-1", "رسید خرید", "نمایش خرید", object : GeneralPaymentCallback {
                    override fun onPaymentInitializationFailed(errorCode: Int, errorDescription: String, reserveNumber: String, maskedPan: String, panHash: String) {
                        if (isShowedDialog) return
                        isShowedDialog = true
                        val dialogTitle = GlobalClass.getStringResource(R.string.erGlobalMsg) + String.format(" (کد خطا: %s)", errorCode)
                        // When the SDK gives no description, the message has only the invoice and
                        // card lines; otherwise the description comes first.
                        val desc = if (errorDescription.isEmpty()) createMessage(String.format("کد فاکتور: %s", reserveNumber), String.format("شماره کارت کاربر:\n %s", maskedPan)) else createMessage(errorDescription, String.format("کد فاکتور: %s", reserveNumber), String.format("شماره کارت کاربر:\n %s", maskedPan))
                        onShowPosResultDialog.onShowDialog(dialogTitle, DialogType.ERROR, desc)
                    }

                    override fun onPaymentSucceed(terminalNo: String, merchantId: String, posSerial: String, reserveNumber: String, traceNumber: String, rrn: String, ref: String, amount: String, txnDate: String, txnTime: String, maskedPan: String, panHash: String) {
                        if (isShowedDialog) return
                        isShowedDialog = true

                        // Expects txnTime as at least six characters of hours, minutes and
                        // seconds, e.g. "093015" becomes "09:30:15"; a shorter string throws.
                        val time = "${txnTime.substring(0, 2)}:${txnTime.substring(2, 4)}:${txnTime.substring(4, 6)}"
                        // The first four characters of txnDate are read as month then day, e.g.
                        // "0315" gives month 3 and day 15; the year comes from the device clock.
                        val date = TNCDateTime(Calendar.getInstance().get(Calendar.YEAR), txnDate.substring(0, 2).toInt(), txnDate.substring(2, 4).toInt())
                        val message = createMessage("پرداخت با موفقیت انجام شد.", String.format("زمان: %s", "$time-${date.jalaliDateInString}"), String.format("شماره ترمینال: %s", terminalNo), String.format("کد پذیرنده: %s", merchantId), String.format("سریال دستگاه: %s", posSerial), String.format("کد فاکتور: %s", reserveNumber), String.format("کد پیگیری: %s", traceNumber), String.format("شماره مرجع بازیابی: %s", rrn), String.format("شماره مرجع: %s", ref), String.format("مبلغ تراکنش: %s", Utils.formatNumber(amount.replace("\\D+".toRegex(), "").toDouble())), String.format("شماره کارت کاربر:\n %s", maskedPan))

                        // The dialog is shown before the database write, so a failed save cannot
                        // stop the user from seeing the success.
                        onShowPosResultDialog.onShowDialog(GlobalClass.getStringResource(R.string.successfulTransaction), DialogType.SUCCESS, message)

                        try {
                            // saveOnDb returns the id of the inserted row, which becomes
                            // persistedId in the session; the stored date string is the Jalali
                            // date, a space, then the time.
                            val sepehrPosId = saveOnDb(terminalNo, merchantId, posSerial, reserveNumber, traceNumber, rrn, ref, amount, "${date.jalaliDateInString} $time", maskedPan)
                            initDatabaseParameter(sepehrPosId, amount, "", maskedPan, merchantId, posSerial, true, terminalNo, traceNumber, date.jalaliDateInString, time, reserveNumber, rrn, ref)
                        } catch (e: Exception) {
                            // Covers a failure in either the insert or the session write; the
                            // payment has already succeeded, so the user is only told with a
                            // message.
                            GlobalClass.showMessage(R.string.msgWriteTnxIdDown)
                        }
                    }

                    override fun onPaymentFailed(errorCode: Int, errorDescription: String, terminalNo: String, merchantId: String, posSerial: String, reserveNumber: String, traceNumber: String, rrn: String, ref: String, amount: String, txnDate: String, txnTime: String, maskedPan: String, panHash: String) {
                        if (isShowedDialog) return
                        isShowedDialog = true

                        val time = "${txnTime.substring(0, 2)}:${txnTime.substring(2, 4)}:${txnTime.substring(4, 6)}"
                        val cal = Calendar.getInstance()
                        val crrDate = TNCDateTime(cal.get(Calendar.YEAR), txnDate.substring(0, 2).toInt(), txnDate.substring(2, 4).toInt())
                        val message = createMessage("پرداخت با خطا مواجه شد.", String.format("زمان: %s", "$time-${crrDate.jalaliDateInString}"), String.format(Locale.getDefault(), "کد خطا: %d", errorCode), String.format("شرح خطا: %s", errorDescription), String.format("شماره ترمینال: %s", terminalNo), String.format("کد پذیرنده: %s", merchantId), String.format("سریال دستگاه: %s", posSerial), String.format("کد فاکتور: %s", reserveNumber), String.format("کد پیگیری: %s", traceNumber), String.format("شماره مرجع بازیابی: %s", rrn), String.format("شماره مرجع: %s", ref), String.format("مبلغ تراکنش: %s", Utils.formatNumber(amount.replace("\\D+".toRegex(), "").toDouble())), String.format("شماره کارت کاربر:\n %s", maskedPan))

                        onShowPosResultDialog.onShowDialog(GlobalClass.getStringResource(R.string.erGlobalMsg), DialogType.ERROR, message)
                        // Nothing is inserted into the database on failure, so the id is null; the
                        // error text joins code and description, e.g. 12 and "X" give "12-X".
                        initDatabaseParameter(null, amount, "$errorCode-$errorDescription", maskedPan, merchantId, posSerial, false, terminalNo, traceNumber, crrDate.jalaliDateInString, time, reserveNumber, rrn, ref)
                    }

                    // Cancellation shows a dialog only and writes neither to the database nor to
                    // the session.
                    override fun onPaymentCancelled(reserveNumber: String, maskedPan: String, panHash: String) {
                        if (isShowedDialog) return
                        isShowedDialog = true
                        val message = createMessage(String.format(Locale.ENGLISH, "فرایند پرداخت با کد فاکتور %s توسط کاربر لغو شد.", reserveNumber), String.format("شماره کارت کاربر:\n %s", maskedPan))
                        onShowPosResultDialog.onShowDialog(GlobalClass.getStringResource(R.string.erGlobalMsg), DialogType.ERROR, message)
                    }

                    // Stores a DataKs8223 under posDataKs8223 and the row id under persistedId, in
                    // the session named after this class's full name.
                    private fun initDatabaseParameter(sepehrPosId: Long?, transactionAmount: String, errorMessage: String, cardNum: String, merchantCode: String, posSerialNumber: String, posState: Boolean, terminalId: String, traceNumber: String, transactionDate: String, transactionTime: String, invoiceId: String, rrn: String, retrievalRefNumber: String) {
                        val session = SessionRepository.getSession(KS8223::class.java.name)
                        session.put("posDataKs8223", DataKs8223(terminalId, merchantCode, posSerialNumber, traceNumber, transactionAmount, cardNum, errorMessage, posState, transactionDate, transactionTime, invoiceId, rrn, retrievalRefNumber))
                        session.put("persistedId", sepehrPosId)
                    }
                })
        } catch (e: Exception) {
            // If a callback already showed a dialog before the exception, no second dialog
            // appears.
            if (!isShowedDialog) {
                isShowedDialog = true
                // The listener is missing only when the activity does not implement the interface,
                // so the fallback shows a plain global message.
                if (::onShowPosResultDialog.isInitialized) {
                    onShowPosResultDialog.onShowDialog(GlobalClass.getStringResource(R.string.erGlobalMsg), DialogType.ERROR, createMessage(e.message))
                } else {
                    GlobalClass.showMessage(R.string.erGlobalMsg)
                }
            }
        }
    }

    /**
     * Printer shutdown errors are only logged, so close never throws.
     */
    override fun close() {
        try {
            SDKManager.closePrinter()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps every character for which Character.isDigit is true, as it is, so non-ASCII digits
     * pass through unchanged, e.g. "1,200 R" becomes "1200".
     */
    private fun convertToNumber(farsiNumber: String): String {
        val sb = StringBuilder()
        for (i in farsiNumber.indices) {
            if (Character.isDigit(farsiNumber[i])) {
                sb.append(farsiNumber[i])
            }
        }
        return sb.toString()
    }

    private fun saveOnDb(terminalId: String, merchantCode: String, serialNumber: String, invoiceId: String, traceNumber: String, rrn: String, refId: String, transactionAmount: String, transactionDate: String, cardNumber: String): Long {
        // Both leading constructor arguments are null; the insert time is the current epoch
        // milliseconds, and the company id is converted from the user definition to Int.
        return DB.posDao.insert(Pos(null, null, transactionDate, System.currentTimeMillis(), terminalId, merchantCode, serialNumber, invoiceId, traceNumber, rrn, refId, transactionAmount, cardNumber, GlobalClass.MyUserDef.companyId.toInt()))
    }

    /**
     * Starts with a newline and puts each value on its own line, e.g. ("a", "b") gives "\na\nb\n";
     * a null value is appended as the text "null".
     */
    private fun createMessage(vararg resultValues: String?): String {
        val descriptionBuilder = StringBuilder("\n")
        for (s in resultValues) {
            descriptionBuilder.append(s)
            descriptionBuilder.append("\n")
        }
        return descriptionBuilder.toString()
    }
}
