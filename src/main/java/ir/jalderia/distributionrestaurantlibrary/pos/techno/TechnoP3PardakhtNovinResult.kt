/*
 * Turns the result Intent returned by a card-payment app into a dialog for the user and a saved
 * record. posTechnoP3Result reads a JSON string from the "Result" extra and treats the payment as
 * successful when Status equals OK, ignoring case. createPaymentMessage then builds both a Pos
 * record and the dialog text in one map. The dialog is shown before anything is stored. Only on
 * success is the Pos inserted through DB.posDao; in both cases initDatabaseParameter places a
 * DataKs8223 copy and the row id (null on failure) in the session keyed by KS8223's class name.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno

import android.content.Intent

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Pos
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateSchema
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.DataKs8223
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * amount is the text that was sent to the terminal and is reused as given; it is never read back
 * from the JSON result.
 */
class TechnoP3PardakhtNovinResult(
    private val amount: String,
    private val onShowPosResultDialog: OnShowPosResultDialog
) {
    fun posTechnoP3Result(data: Intent) {

        val bundle = data.extras
        try {

            // A missing extras bundle throws here, and the catch below turns that into the generic
            // error dialog.
            val strMessage = bundle!!.getString("Result")

            val jsonObject: JSONObject? =
                if (strMessage != null) JSONObject(strMessage) else null

            if (jsonObject != null) {

                // getString throws when Status is absent, which also ends in the generic error
                // dialog.
                val isSuccess = jsonObject.getString("Status").equals("OK", true)
                val messageMap = createPaymentMessage(jsonObject, isSuccess)
                // The cast is safe because createPaymentMessage always stores a Pos under "pos".
                val pos = messageMap["pos"] as Pos

                onShowPosResultDialog.onShowDialog(
                    makeTitle(isSuccess),
                    if (isSuccess) DialogType.SUCCESS else DialogType.ERROR,
                    messageMap["message"].toString()
                )

                if (isSuccess) {

                    // The id returned by the insert is what later reaches the session as
                    // persistedId.
                    val persistedId = DB.posDao.insert(pos)
                    initDatabaseParameter(persistedId, pos, "", true)

                } else
                    initDatabaseParameter(null, pos, messageMap["message"].toString(), false)

            } else
                onShowPosResultDialog.onShowDialog(
                    "",
                    DialogType.ERROR,
                    "نمایش اطلاعات تراکنش با مشکل مواجه شد."
                )

        } catch (e: Throwable) {

            // Any failure reaches this catch, including a bad JSON string, a missing key, a failed
            // cast or a throwing insert.
            onShowPosResultDialog.onShowDialog(
                "",
                DialogType.ERROR,
                "نمایش اطلاعات تراکنش با مشکل مواجه شد."
            )

        }
    }

    private fun createPaymentMessage(
        jsonObject: JSONObject,
        isSuccess: Boolean
    ): MutableMap<String, Any> {

        val messageMap: MutableMap<String, Any> = mutableMapOf()

        // Each optional key falls back to an empty string, so a partial result still yields a full
        // Pos and message.
        val retrievalRef = if (jsonObject.has("RRN")) jsonObject.getString("RRN") else ""
        val jalaliDate = if (jsonObject.has("TransactionDateTime"))
            getPersianDate(jsonObject.getString("TransactionDateTime"))
        else
            ""
        val traceNumber = if (jsonObject.has("STAN")) jsonObject.getString("STAN") else ""
        val terminalNo = if (jsonObject.has("TerminalID")) jsonObject.getString("TerminalID") else ""
        val responseCode = if (jsonObject.has("ResponseCode")) jsonObject.getString("ResponseCode") else ""
        val maskedPan = if (jsonObject.has("CustomerCardNO")) jsonObject.getString("CustomerCardNO") else ""
        val errorDescription = if (jsonObject.has("Description")) jsonObject.getString("Description") else ""
        val merchantId = if (jsonObject.has("MerchantId")) jsonObject.getString("MerchantId") else ""

        // The creation time is taken from the device clock at parse time, not from
        // TransactionDateTime.
        messageMap["pos"] = Pos(
            null,
            null,
            jalaliDate,
            System.currentTimeMillis(),
            terminalNo,
            merchantId,
            "",
            responseCode,
            traceNumber,
            retrievalRef,
            "",
            amount,
            maskedPan,
            GlobalClass.MyUserDef.companyId.toInt()
        )

        // The text is built separately from the Pos, so it can be changed without affecting what
        // is stored.
        val textMessage = StringBuilder()

        if (isSuccess) {

            // On success, terminal, response code, card, time and amount always appear, even when
            // empty. Trace, reference and merchant lines appear only when they have a value.
            textMessage.append("شماره ترمینال: ").append(terminalNo)

            if (traceNumber.isNotEmpty())
                textMessage.append("\n").append("کد پیگیری: ").append(traceNumber)
            if (retrievalRef.isNotEmpty())
                textMessage.append("\n").append("شماره مرجع: ").append(retrievalRef)
            textMessage.append("\n").append("کد پاسخ: ").append(responseCode)
            textMessage.append("\n").append("شماره کارت: ").append(maskedPan)
            textMessage.append("\n").append("زمان تراکنش: ").append(jalaliDate)
            if (merchantId.isNotEmpty())
                textMessage.append("\n").append("شماره پذیرنده: ").append(merchantId)
            textMessage.append("\n").append("مبلغ: ").append(amount)

        } else {

            // On failure, empty fields are skipped except the amount. The earlier lines end with a
            // newline and the later ones start with one, so a blank line appears before the error
            // description.
            if (terminalNo.isNotEmpty())
                textMessage.append("شماره ترمینال: ").append(" ").append(terminalNo).append("\n")
            if (responseCode.isNotEmpty())
                textMessage.append("کد پاسخ: ").append(" ").append(responseCode).append("\n")
            textMessage.append("مبلغ: ").append(amount).append("\n")
            if (errorDescription.isNotEmpty())
                textMessage.append("\n").append("خطا: ").append(" ").append(errorDescription)
            if (maskedPan.isNotEmpty())
                textMessage.append("\n").append("شماره کارت: ").append(maskedPan)
            if (jalaliDate.isNotEmpty())
                textMessage.append("\n").append("زمان تراکنش: ").append(" ").append(jalaliDate)
        }

        messageMap["message"] = textMessage.toString()

        return messageMap
    }

    private fun initDatabaseParameter(
        persistedId: Long?,
        pos: Pos,
        posError: String?,
        isSuccess: Boolean,
        ) {

        // Using KS8223's session name lets code that reads the KS8223 result also read this
        // terminal's result.
        val session = SessionRepository.getSession(KS8223::class.java.name)

        // posTime and posRef are always empty here.
        val dataKs8223 = DataKs8223(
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

        session.put("posDataKs8223", dataKs8223)
        // persistedId stays null for a failed payment, so readers can tell that no row was
        // written.
        session.put("persistedId", persistedId)
    }

    private fun makeTitle(isSuccess: Boolean): String {

        return if (isSuccess) {

            GlobalClass.getStringResource(R.string.successfulTransaction)

        } else
            GlobalClass.getStringResource(R.string.erGlobalMsg)
    }

    /**
     * The input must put the time first, then year/month/day. The parse uses the default locale
     * and time zone. If parsing fails, the result is an empty string.
     */
    private fun getPersianDate(strDate: String): String {
        var persianDate = ""
        try {

            val pattern = "HH:mm:ss yyyy/MM/dd"
            val simpleDateFormat = SimpleDateFormat(pattern)
            // Trailing text after a matching prefix is ignored by parse, and a non-matching start
            // throws ParseException.
            val date: Date? = simpleDateFormat.parse(strDate)

            if (date != null) {

                val peDate = PersianDateConverter().getPersianDate(date.time)

                persianDate =
                    PersianDateSchema().getFullDate(peDate) + " " + PersianDateSchema().getFullTime(
                        peDate
                    )
            }

        } catch (pe: ParseException) {
        }
        return persianDate
    }

}
