/*
 * Handles the result that the Sadad payment app sends back after a card payment. onReceiveResult
 * reads the returned Bundle, and createPaymentMessage turns it into a map holding a Pos record
 * under "pos" and dialog text under "message". The hosting activity then shows that text through
 * OnShowPosResultDialog.onShowDialog. initDatabaseParameter stores the outcome in the session
 * named after KS8223's class, and a successful Pos is inserted into the database first. cast
 * produces the plain ResultReceiver that is put into the outgoing intent.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.sadad

import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.ResultReceiver

import androidx.fragment.app.FragmentActivity

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Pos
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateSchema
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.DataKs8223
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.distributionrestaurantlibrary.pos.sadad.data.SadadPosResponseFailure
import ir.jalderia.distributionrestaurantlibrary.pos.sadad.data.SadadPosResponseSuccess
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository

import java.text.ParseException
import java.util.Date

/**
 * Callbacks run on the given handler's thread, and SadadPos supplies a main-looper handler, so the
 * dialog can be shown directly from onReceiveResult.
 */
class PrintResultReceiver(handler: Handler, val activity: FragmentActivity) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        when (resultCode) {
            // Only result codes 0 and -1 are acted upon; any other code returns without a dialog
            // or session update.
            0, -1 -> {

                // Activities that do not implement OnShowPosResultDialog get no dialog, and
                // nothing is written to the database or session.
                if (activity is OnShowPosResultDialog) {
                    val result = resultData?.getString("result")
                    val map = when (resultCode) {
                        -1 -> {
                            // Code -1 always builds failure text from the error fields, whatever
                            // the "result" string says.
                            createPaymentMessage(
                                null, SadadPosResponseFailure(
                                    resultData?.getString("responseCode") ?: "",
                                    resultData?.getString("status") ?: "",
                                    resultData?.getString("responseMessage") ?: "",
                                    resultData?.getString("res_num") ?: ""
                                ), false
                            )
                        }
                        0 -> {
                            // For code 0, only a "result" string matching SUCCEED (case ignored)
                            // reads the success fields; a missing or other value goes to the
                            // failure branch.
                            when (SadadResult.findByName(result)) {
                                SadadResult.SUCCEED -> {
                                    val rrn = resultData?.getString("rrn") ?: ""
                                    // A null bundle gives -1 here, while a bundle without the key
                                    // gives Bundle.getLong's default of 0.
                                    val date = resultData?.getLong("date") ?: -1L
                                    val trace = resultData?.getString("trace") ?: ""
                                    val message = resultData?.getString("message") ?: ""
                                    val amount = resultData?.getString("amount") ?: ""
                                    val reservedNumber = resultData?.getString("res_num") ?: ""
                                    val maskedPan = resultData?.getString("masked_pan") ?: ""
                                    createPaymentMessage(
                                        SadadPosResponseSuccess(
                                            rrn,
                                            date,
                                            trace,
                                            message,
                                            maskedPan,
                                            amount,
                                            reservedNumber
                                        ), null, true
                                    )
                                }
                                else -> {
                                    createPaymentMessage(
                                        null, SadadPosResponseFailure(
                                            resultData?.getString("responseCode") ?: "",
                                            resultData?.getString("status") ?: "",
                                            resultData?.getString("responseMessage") ?: "",
                                            resultData?.getString("res_num") ?: ""
                                        ), false
                                    )
                                }
                            }
                        }
                        else -> createPaymentMessage(null, null, false)
                    }

                    // Every path through createPaymentMessage puts a Pos under "pos", so this cast
                    // has a value to work on.
                    val pos = map["pos"] as Pos

                    // The title and dialog type depend only on the "result" string, not on
                    // resultCode.
                    activity.onShowDialog(
                        makeTitle(SadadResult.findByName(result) == SadadResult.SUCCEED),
                        if (SadadResult.findByName(result) == SadadResult.SUCCEED) DialogType.SUCCESS else DialogType.ERROR,
                        map["message"] as String
                    )

                    // Only a success is inserted and its returned row id kept; failures pass a
                    // null id, the message text and posResult false.
                    if (SadadResult.findByName(result) == SadadResult.SUCCEED)
                        initDatabaseParameter(DB.posDao.insert(pos), pos)
                    else
                        initDatabaseParameter(null, pos, map["message"] as String?, false)

                }
            }
        }
    }

    private fun makeTitle(success: Boolean): String {
        return if (success)
            GlobalClass.getStringResource(R.string.successfulTransaction)
        else
            GlobalClass.getStringResource(R.string.erGlobalMsg)

    }

    /**
     * Writing this receiver to a Parcel and reading it back through ResultReceiver.CREATOR gives a
     * base-class ResultReceiver that forwards to this instance. The receiving process can then
     * unparcel it without the PrintResultReceiver class. The position must be reset to 0 before
     * reading, and the parcel is recycled once the copy exists.
     */
    fun cast(): ResultReceiver {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val receiver = ResultReceiver.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return receiver
    }

    /**
     * Callers here pass exactly one non-null response, and fields taken from the absent one become
     * empty strings. For a failure, this means rrn, date, trace, card and amount are all empty.
     */
    private fun createPaymentMessage(
        resultSuccess: SadadPosResponseSuccess?, resultError: SadadPosResponseFailure?, success: Boolean
    ): Map<String, Any> {
        val resultMap = HashMap<String, Any>()
        val rrn = resultSuccess?.rrn ?: ""
        // The success date is treated as epoch milliseconds by Date(long) and converted to a
        // Jalali date-time string.
        val date = if (resultSuccess != null) {
            val date = resultSuccess.date
            getPersianDate(Date(date))
        } else ""
        val trace = resultSuccess?.trace ?: ""
        val maskedPan = resultSuccess?.masked_pan ?: ""

        val errorDesc = resultError?.responseMessage ?: ""
        val amount = resultSuccess?.amount ?: ""

        val responseCode = resultError?.responseCode ?: ""
        val merchantNumber = ""

        // Fields this receiver never gets from the bundle, such as terminal and merchant ids, stay
        // null or empty, and the device clock supplies the record time.
        resultMap["pos"] =
            Pos(
                null,
                null,
                date,
                System.currentTimeMillis(),
                "",
                "",
                "",
                "",
                trace,
                rrn,
                "",
                amount,
                maskedPan,
                GlobalClass.MyUserDef.companyId.toInt()
            )

        val message = StringBuilder()

        // Each success line begins with a newline, so the text starts with a line break. The card,
        // time and amount lines are appended even when their values are empty.
        if (success) {
            if (trace.isNotEmpty()) {
                message.append("\n")
                    .append("\u06a9\u062f \u067e\u06cc\u06af\u06cc\u0631\u06cc: ")
                    .append(trace)
            }
            if (rrn.isNotEmpty()) {
                message.append("\n")
                    .append("\u0634\u0645\u0627\u0631\u0647 \u0645\u0631\u062c\u0639: ")
                    .append(rrn)
            }
            if (responseCode.isNotEmpty()) {
                message.append("\n")
                    .append("\u06a9\u062f \u067e\u0627\u0633\u062e: ")
                    .append(responseCode)
            }
            message.append("\n")
                .append("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a: ")
                .append(maskedPan)
                .append("\n")
                .append("\u0632\u0645\u0627\u0646 \u062a\u0631\u0627\u06a9\u0646\u0634: ")
                .append(date)
            if (merchantNumber.isNotEmpty()) {
                message.append("\n")
                    .append("\u0634\u0645\u0627\u0631\u0647 \u067e\u0630\u06cc\u0631\u0646\u062f\u0647: ")
                    .append(merchantNumber)
            }
            message.append("\n").append("\u0645\u0628\u0644\u063a: ").append(amount)
        } else {
            // Failure text starts with the response code when present, then always the amount
            // line, then optional error, card and time lines.
            if (responseCode.isNotEmpty()) {
                message.append("\u06a9\u062f \u067e\u0627\u0633\u062e:  ")
                    .append(responseCode)
                    .append("\n")
            }
            message.append("\u0645\u0628\u0644\u063a: ").append(amount).append("\n")
            if (errorDesc.isNotEmpty()) {
                message.append("\n").append("\u062e\u0637\u0627:  ").append(errorDesc)
            }
            if (maskedPan.isNotEmpty()) {
                message.append("\n")
                    .append("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a: ")
                    .append(maskedPan)
            }
            if (date.isNotEmpty()) {
                message.append("\n").append("\u0632\u0645\u0627\u0646 \u062a\u0631\u0627\u06a9\u0646\u0634:  ").append(date)
            }
        }

        resultMap["message"] = message.toString()

        return resultMap
    }

    /**
     * Joins the Jalali full date and full time with a space, returning an empty string if the
     * conversion throws ParseException.
     */
    private fun getPersianDate(date: Date): String {
        return try {
            val persianDate = PersianDateConverter().getPersianDate(date.time)
            val persianDateSchema = PersianDateSchema()
            persianDateSchema.getFullDate(persianDate) + " " +
                    persianDateSchema.getFullTime(persianDate)
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Passes the outcome to KS8223-related code through the shared session. A DataKs8223 built
     * from the Pos goes under "posDataKs8223", with null Pos fields turned into empty strings, and
     * the database id goes under "persistedId".
     */
    private fun initDatabaseParameter(
        persistedId: Long? = null,
        pos: Pos,
        errorMessage: String? = "",
        posResult: Boolean = true
    ) {
        val dsBankParameters = SessionRepository.getSession(KS8223::class.java.name)
        dsBankParameters.put(
            "posDataKs8223",
            DataKs8223(
                pos.terminalno ?: "",
                pos.merchantid ?: "",
                pos.posserial ?: "",
                pos.tracenumber ?: "",
                pos.amount ?: "",
                pos.maskedpan ?: "",
                errorMessage ?: "",
                posResult,
                pos.jalaliDate ?: "",
                "",
                pos.reservenumber ?: "",
                pos.rrn ?: "",
                ""

            )
        )

        // The id is null for failures, because the failure path calls this with persistedId set to
        // null.
        dsBankParameters.put("persistedId", persistedId)
    }
}
