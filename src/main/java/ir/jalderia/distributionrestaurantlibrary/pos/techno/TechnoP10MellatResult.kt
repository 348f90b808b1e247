/*
 * Turns a payment app's result Intent into a result dialog and a session record for a later step.
 * posTechnoP10Result parses the "PaymentResult" JSON extra with Gson. createPaymentMessage then
 * builds a Pos row and a dialog text, and the dialog is shown. Last, initDatabaseParameter stores
 * a DataKs8223 and a row id under the session named after KS8223. Only a successful transaction is
 * inserted through DB.posDao. A failed one is stored with a null id. Any exception on the way,
 * including a date that will not parse, ends in the same generic error dialog.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno

import android.content.Intent

import com.google.gson.Gson

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Pos
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateSchema
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.DataKs8223
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.distributionrestaurantlibrary.pos.techno.data.TechnoP10MellatPosResponse
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * amount arrives already formatted for display and is copied as-is into both the Pos row and the
 * message text.
 */
class TechnoP10MellatResult(private val amount: String, private val onShowPosResultDialog: OnShowPosResultDialog) {

    fun posTechnoP10Result(data: Intent) {
        try {
            // When the extra is absent, getStringExtra gives null and Gson.fromJson returns null
            // for null input, so that case takes the else branch rather than the catch.
            val result = data.getStringExtra("PaymentResult")
            val jsonObject = Gson().fromJson(result, TechnoP10MellatPosResponse::class.java)
            if (jsonObject != null) {
                // Only a resultCode of exactly "000" counts as success; any other value, including
                // null, takes the failure path.
                val isSuccessfulTransaction = jsonObject.resultCode == "000"
                val paymentMessage = createPaymentMessage(jsonObject, isSuccessfulTransaction)
                val transactionModel = paymentMessage["pos"] as Pos
                val title = makeTitle(isSuccess = isSuccessfulTransaction)
                val messageType = if (isSuccessfulTransaction) DialogType.SUCCESS else DialogType.ERROR

                (paymentMessage["message"] as String).also {
                    // The dialog is shown before anything is persisted, so the user sees the
                    // result even if the database insert below throws; that exception then also
                    // shows the catch dialog.
                    onShowPosResultDialog.onShowDialog(title, messageType, it)
                }

                if (isSuccessfulTransaction) {
                    // The value returned by the insert is passed as persistedId so that later
                    // readers of the session can find the stored row.
                    initDatabaseParameter(DB.posDao.insert(transactionModel), transactionModel)
                } else {
                    // A failed transaction is never inserted: persistedId stays null and the built
                    // message travels as the error text with isSuccess false.
                    initDatabaseParameter(null, transactionModel, paymentMessage["message"] as String?, false)
                }

            } else
                onShowPosResultDialog.onShowDialog("", DialogType.ERROR, "\u0646\u0645\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0631\u0627\u06a9\u0646\u0634 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.")
        } catch (e: Throwable) {
            onShowPosResultDialog.onShowDialog("", DialogType.ERROR, "\u0646\u0645\u0627\u06cc\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0631\u0627\u06a9\u0646\u0634 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.")
        }
    }

    @Throws(ParseException::class)
    private fun createPaymentMessage(jsonObject: TechnoP10MellatPosResponse, isSuccess: Boolean): Map<String, Any> {
        val data = HashMap<String, Any>()
        val transactionId: String = jsonObject.referenceID //شماره مرجع دستگاه
        // The date and time strings are joined and parsed together, e.g. "030215" + "143005" is
        // read as yyMMddHHmmss.
        val date = convertToCommonDataTimeFormat(jsonObject.dateOfTransaction, jsonObject.timeOfTransaction) //زمان تراکنش
        val jalaliDate = if (date != null) getPersianDate(date) else ""
        val traceNumber: String = jsonObject.retrievalReferencedNumber //شماره پیگیری
        val terminalNo: String = jsonObject.terminalID //شماره ترمینال
        val maskedPan: String = jsonObject.maskedCardNumber //شماره کارت
        val resultDescription: String = jsonObject.resultDescription //توضیح نتیجه

        // The row's timestamp is the device clock at the moment this runs, not the transaction
        // time. The companyId.toInt() call throws on a non-numeric id, which also lands in the
        // caller's catch.
        val pos = Pos(
            null,
            null,
            jalaliDate,
            System.currentTimeMillis(),
            terminalNo,
            "",
            "",
            "",
            traceNumber,
            transactionId,
            "",
            amount,
            maskedPan,
            GlobalClass.MyUserDef.companyId.toInt()
        )

        data["pos"] = pos
        val msgBody = StringBuilder()
        // Success text always has terminal, card, time and amount lines, and adds trace and
        // reference lines only when those values are non-empty.
        if (isSuccess) {
            //شماره ترمینال
            msgBody.append(String.format("\u0634\u0645\u0627\u0631\u0647 \u062a\u0631\u0645\u06cc\u0646\u0627\u0644: %s", terminalNo))

            //کد پیگیری
            if (traceNumber.isNotEmpty()) {
                msgBody.append("\n").append(String.format("\u06a9\u062f \u067e\u06cc\u06af\u06cc\u0631\u06cc: %s", traceNumber))
            }

            //شماره مرجع
            if (transactionId.isNotEmpty()) {
                msgBody.append("\n").append(String.format("\u0634\u0645\u0627\u0631\u0647 \u0645\u0631\u062c\u0639: %s", transactionId))
            }

            //کد پاسخ
            if ("".isNotEmpty()) {
                msgBody.append("\n").append(String.format("\u06a9\u062f \u067e\u0627\u0633\u062e: %s", ""))
            }

            // شماره کارت
            msgBody.append("\n").append(String.format("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a: %s", maskedPan))

            //زمان
            msgBody.append("\n").append(String.format("\u0632\u0645\u0627\u0646 \u062a\u0631\u0627\u06a9\u0646\u0634: %s", jalaliDate))

            //شماره پذیرنده
            if ("".isNotEmpty()) {
                msgBody.append("\n").append(String.format("\u0634\u0645\u0627\u0631\u0647 \u067e\u0630\u06cc\u0631\u0646\u062f\u0647: %s", ""))
            }

            //مبلغ
            msgBody.append("\n").append(String.format("\u0645\u0628\u0644\u063a: %s", amount))

        } else {

            //شماره ترمینال
            if (terminalNo.isNotEmpty()) {
                // Failure lines up to the amount end with a newline, while later lines start with
                // one. A non-empty description therefore sits after a blank line.
                msgBody.append(String.format("\u0634\u0645\u0627\u0631\u0647 \u062a\u0631\u0645\u06cc\u0646\u0627\u0644:  %s", terminalNo)).append("\n")
            }

            //کد پاسخ
            if ("".isNotEmpty()) {
                msgBody.append(String.format("\u06a9\u062f \u067e\u0627\u0633\u062e:  %s", "")).append("\n")
            }

            //مبلغ
            msgBody.append(String.format("\u0645\u0628\u0644\u063a: %s", amount)).append("\n")

            //خطا
            if (resultDescription.isNotEmpty()) {
                msgBody.append("\n").append(String.format("\u062e\u0637\u0627:  %s", resultDescription))
            }

            //شماره کارت
            if (maskedPan.isNotEmpty()) {
                msgBody.append("\n").append(String.format("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a: %s", maskedPan))
            }

            //زمان
            if (jalaliDate.isNotEmpty()) {
                // Unlike the success branch, the time line is dropped when getPersianDate returned
                // "".
                msgBody.append("\n").append(String.format("\u0632\u0645\u0627\u0646 \u062a\u0631\u0627\u06a9\u0646\u0634:  %s", jalaliDate))
            }

        }

        data["message"] = msgBody.toString()
        return data
    }

    /**
     * Null fields of the Pos are stored as "" so that DataKs8223 always receives non-null strings.
     */
    private fun initDatabaseParameter(persistedId: Long? = null, pos: Pos, posError: String? = "", isSuccess: Boolean = true) {
        // The session is looked up by KS8223's class name, so whatever reads this result must use
        // the same key.
        val session = SessionRepository.getSession(KS8223::class.java.name)
        val ks = DataKs8223(
            pos.terminalno ?: "",
            pos.merchantid ?: "",
            pos.posserial ?: "",
            pos.tracenumber ?: "",
            pos.amount ?: "",
            pos.maskedpan ?: "",
            posError ?: "",
            isSuccess,
            pos.jalaliDate ?: "",
            "",
            pos.reservenumber ?: "",
            pos.rrn ?: "",
            ""
        )
        session.put("posDataKs8223", ks)
        // Stored even when null, so a failure overwrites any id left by an earlier successful
        // transaction.
        session.put("persistedId", persistedId)
    }


    private fun makeTitle(isSuccess: Boolean): String {
        return if (isSuccess) GlobalClass.getStringResource(R.string.successfulTransaction)
        else GlobalClass.getStringResource(R.string.erGlobalMsg)
    }

    @Throws(ParseException::class)
    private fun convertToCommonDataTimeFormat(date: String, time: String): Date? {
        // The two literals concatenate to "yyMMddHHmmss". SimpleDateFormat places a two-digit year
        // within the 80 years before and 20 years after the time of parsing.
        return SimpleDateFormat("${"yyMMdd"}${"HHmmss"}", Locale.getDefault())
            .parse("${date}${time}")
    }

    /**
     * Returns the converted date and time joined by one space, or "" if the conversion throws
     * ParseException.
     */
    private fun getPersianDate(date: Date): String {
        var fullDate = ""
        try {
            val persianDate = PersianDateConverter()
                .getPersianDate(date.time)
            val schema = PersianDateSchema()
            fullDate = "${schema.getFullDate(persianDate)} ${schema.getFullTime(persianDate)}"
        } catch (e: ParseException) {
        }
        return fullDate
    }

}
