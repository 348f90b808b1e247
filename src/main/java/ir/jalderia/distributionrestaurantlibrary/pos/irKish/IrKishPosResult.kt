/*
 * Turns the result Intent returned by the IrKish POS into a dialog, a saved record and session
 * data. posResult asks createPaymentMessage for a map that holds a Pos built from the Intent
 * extras and a multi-line message. It then shows the dialog with a title from makeTitle and, on
 * success, inserts the Pos into the database. Last, initDatabaseParameter writes a DataKs8223 and
 * the persisted id into the session map named after the KS8223 class.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.irKish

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

/**
 * IrKish POS API
 * result Info from Pos
 */
class IrKishPosResult(private val onShowPosResultDialog: OnShowPosResultDialog)  {

    /**
     * get result from Pos
     * @param data
     */
    fun posResult(data: Intent) {
        try {
            val transactionStatus =
                data.getStringExtra("txResponseCode")
            // Only the exact string "0" counts as success, and a missing response code is null, so
            // it is treated as a failure.
            val isSuccess = transactionStatus == "0"

            val map = createPaymentMessage(data)
            // createPaymentMessage always stores a Pos under "pos" and a String under "message",
            // so these casts match what it builds.
            val pos = map["pos"] as Pos?
            onShowPosResultDialog.onShowDialog(
                title = makeTitle(isSuccess),
                messageType = if (isSuccess) DialogType.SUCCESS else DialogType.ERROR,
                resultValues = map["message"] as String
            )

            if (isSuccess) {
                // The record is saved only for a successful transaction and before the session
                // write, so its returned id can be stored alongside it.
                val persistedId = DB.posDao.insert(pos)
                if (pos != null) {
                    initDatabaseParameter(
                        persistedId = persistedId,
                        posAmount = Utils.getNonNull(pos.amount),
                        posError = "",
                        posMaskedPan = pos.maskedpan,
                        posSucceed = true,
                        posTraceNumber = pos.tracenumber,
                        txnDate = pos.jalaliDate,
                        posReserveNumber = pos.reservenumber,
                        posRrn = pos.rrn
                    )
                }
            } else if (pos != null) {
                // On failure nothing is saved: the persisted id is null and the full display
                // message serves as the error text.
                initDatabaseParameter(
                    persistedId = null,
                    posAmount = pos.amount,
                    posError = map["message"] as String?,
                    posMaskedPan = pos.maskedpan,
                    posSucceed = false,
                    posTraceNumber = pos.tracenumber,
                    txnDate = pos.jalaliDate,
                    posReserveNumber = pos.reservenumber,
                    posRrn = pos.rrn
                )
            }
        } catch (e: Throwable) {
            // Any Throwable ends here, including a database failure during the insert. If it
            // happens after the first dialog was shown, a second, generic error dialog follows.
            onShowPosResultDialog.onShowDialog(
                title = "",
                messageType = DialogType.ERROR,
                resultValues = "نمایش اطلاعات تراکنش با مشکل مواجه شد."
            )
        }
    }

    /**
     * create information string from  pos result
     * @param data
     */
    private fun createPaymentMessage(data: Intent): Map<String, Any?> {

        val map = HashMap<String, Any?>()

        // Each missing extra becomes an empty string, so neither the Pos nor the message holds
        // null.
        val paymentAmount = data.getStringExtra("paymentAmount") ?: ""
        // Every dash in the date-time text is replaced with a space before it is stored and
        // displayed.
        val dateTime = data.getStringExtra("dateTime")?.replace("-"," ") ?: ""
        val terminalID = data.getStringExtra("terminalID") ?: ""
        val merchantID = data.getStringExtra("merchantID") ?: ""
        val cardNumber  = data.getStringExtra("cardNumber") ?: ""
        val paymentID  = data.getStringExtra("paymentId") ?: ""
        val referenceCode  = data.getStringExtra("referenceCode") ?: ""
        val message  = data.getStringExtra("message") ?: ""

        // The record takes its creation time from the device clock when the result is processed.
        // Its company id comes from the current user definition, converted to Int.
        val pos = Pos(
            null,
            null,
            dateTime,
            System.currentTimeMillis(),
            terminalID,
            merchantID,
            "",
            "",
            referenceCode,
            paymentID,
            "",
            paymentAmount,
            cardNumber,
            GlobalClass.MyUserDef.companyId.toInt()
        )
        map["pos"] = pos

        // Labelled lines are joined with newlines, and the amount is formatted with thousand
        // separators. The card number goes on its own line beneath its label.
        map["message"] =
            "شماره مرجع تراکنش: %s".format(paymentID) + "\n" +
                    "شماره ترمینال: %s".format(terminalID) + "\n" +
                    "شماره پیگیری تراکنش: %s".format(referenceCode) + " \n" +
                    "مبلغ تراکنش: %s".format(UIUtils.toStringThousandPoint(paymentAmount)) + "\n" +
                    "شماره پذیرنده: %s".format(merchantID) + "\n" +
                    "زمان و تاریخ تراکنش: %s".format(dateTime) + "\n" +
                    "توضیحات: %s".format(message) + "\n" +
                    "شماره کارت:\n %s".format(cardNumber)

        return map

    }

    /**
     * store the result in the KS8223 session
     */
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

        // The session is looked up by the KS8223 class name, so these values share storage with
        // any other code that uses that session name.
        val map = SessionRepository.getSession(KS8223::class.java.name)

        // Terminal, merchant and serial are always empty. The persisted id is kept separately
        // under the "persistedId" key.
        val data = DataKs8223(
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

        map.put("posDataKs8223", data)
        // Both keys are overwritten on every call, so a failed transaction replaces an earlier id
        // with null.
        map.put("persistedId", persistedId)

    }

    private fun makeTitle(isSuccess: Boolean): String {
        return if (isSuccess)
            GlobalClass.getStringResource(R.string.successfulTransaction)
        else
            GlobalClass.getStringResource(R.string.erGlobalMsg)
    }

}
