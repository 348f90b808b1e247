/*
 * Turns the result Intent from a card payment into a result dialog and session data. posResult has
 * createPaymentMessage read the extras into one map that holds a Pos record and a multi-line
 * receipt text. It then shows the dialog through the injected callback and stores the Pos only
 * when the payment succeeded. After that it passes the record's fields to initDatabaseParameter,
 * which writes a DataKs8223 and the stored id into the session that KS8223 uses. Any exception on
 * this path is caught and replaced by a generic error dialog.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno

import android.content.Intent
import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Pos
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.DataKs8223
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository

class TechnoP3SepehrSaderatResult(
    private val onShowPosResultDialog: OnShowPosResultDialog
) {

    fun posResult(data: Intent) {
        try {
            // Success only when the "resultCode" extra is exactly "00"; a missing extra or any
            // other code, such as "51", counts as a failure.
            val isSuccess = data.getStringExtra("resultCode") == "00"
            val paymentMessage = createPaymentMessage(data)
            val pos = paymentMessage["pos"] as Pos?
            val title = makeTitle(isSuccess)
            val status = if (isSuccess) DialogType.SUCCESS else DialogType.ERROR
            // The dialog is shown before anything is stored, so if the insert below throws, the
            // user sees this dialog and then a second error dialog from the catch block.
            onShowPosResultDialog.onShowDialog(title, status, paymentMessage["message"] as String)
            if (isSuccess) {
                // The id returned by the insert goes into the session as persistedId, linking the
                // session data to the stored row.
                val persistedId: Long = DB.posDao.insert(pos)
                if (pos != null) {
                    initDatabaseParameter(
                        persistedId,
                        Utils.getNonNull(pos.amount),
                        "",
                        pos.maskedpan,
                        true,
                        pos.tracenumber,
                        pos.jalaliDate,
                        pos.reservenumber,
                        pos.rrn
                    )
                }
            } else {
                // Failed payments are never stored: persistedId is null and the whole receipt text
                // becomes the error field.
                if (pos != null) {
                    initDatabaseParameter(
                        null,
                        pos.amount,
                        paymentMessage["message"] as String?,
                        pos.maskedpan,
                        false,
                        pos.tracenumber,
                        pos.jalaliDate,
                        pos.reservenumber,
                        pos.rrn
                    )
                }
            }
        } catch (throwable: Throwable) {
            // Empty title with a fixed error text, shown for any throwable raised on the path
            // above.
            onShowPosResultDialog.onShowDialog(
                "",
                DialogType.ERROR,
                "نمایش اطلاعات تراکنش با مشکل مواجه شد."
            )
        }
    }

    /**
     * Missing extras default to "", except amount, which defaults to "0"; the key names, including
     * "refrenceCode", must match the sender's exactly.
     */
    private fun createPaymentMessage(data: Intent): HashMap<String, Any> {
        val payload = HashMap<String, Any>()
        val amount = data.getStringExtra("amount") ?: "0"
        val refrenceCode = data.getStringExtra("refrenceCode") ?: ""
        val resultDescription = data.getStringExtra("resultDescription") ?: ""
        val terminalNo = data.getStringExtra("terminalNo") ?: ""
        val acceptorCode = data.getStringExtra("acceptorCode") ?: ""
        val traceNo = data.getStringExtra("traceNo") ?: ""
        val maskedPan = data.getStringExtra("maskedPan") ?: ""
        // Timestamped with the current time and tied to the logged-in user's company id.
        val pos = Pos(
            null,
            null,
            "",
            System.currentTimeMillis(),
            terminalNo,
            acceptorCode,
            "",
            "",
            traceNo,
            refrenceCode,
            "",
            amount,
            maskedPan,
            GlobalClass.MyUserDef.companyId.toInt()
        )
        payload["pos"] = pos

        var message: String = String.format("شماره مرجع تراکنش: %s", refrenceCode)
        message += "\n" + String.format(
            "شماره ترمینال: %s", terminalNo
        )
        message += " \n" + String.format(
            "شماره پیگیری تراکنش: %s", traceNo
        )
        // Only the displayed amount goes through UIUtils.toStringThousandPoint; the Pos keeps the
        // raw string.
        message += "\n" + String.format(
            "مبلغ تراکنش: %s", UIUtils.toStringThousandPoint(amount)
        )
        message += "\n" + String.format(
            "شماره پذیرنده: %s",
            acceptorCode
        )
        message += "\n" + String.format("توضیحات: %s", resultDescription)
        message += "\n" + String.format("شماره کارت:\n %s", maskedPan)
        payload["message"] = message
        return payload
    }

    private fun initDatabaseParameter(
        persistedId: Long?,
        posAmount: String,
        posError: String?,
        posMaskedPan: String,
        posSucceed: Boolean,
        posTraceNumber: String,
        txnDate: String,
        posReserveNumber: String,
        posRrn: String
    ) {
        // Using KS8223's class name as the key makes this the same session that KS8223 code reads.
        val sessionParam = SessionRepository.getSession(
            KS8223::class.java.name
        )

        val posDataKs8223 = DataKs8223(
            "",
            "",
            "",
            posTraceNumber,
            posAmount,
            posMaskedPan,
            posError ?: "",
            posSucceed,
            txnDate,
            "",
            posReserveNumber,
            posRrn,
            ""
        )
        // Both keys are overwritten on every call, so the session only holds the latest
        // transaction.
        sessionParam.put("posDataKs8223", posDataKs8223)
        sessionParam.put("persistedId", persistedId)
    }

    private fun makeTitle(isSuccess: Boolean): String {
        return if (isSuccess) {
            GlobalClass.getStringResource(R.string.successfulTransaction)
        } else {
            GlobalClass.getStringResource(R.string.erGlobalMsg)
        }
    }
}
