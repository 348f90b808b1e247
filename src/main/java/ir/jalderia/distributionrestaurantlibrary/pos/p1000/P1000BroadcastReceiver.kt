/*
 * Receives the payment terminal's result broadcast, copies its extras into a Response, persists
 * and hands off the outcome, and asks the host activity to show a result dialog. onReceive takes
 * the first non-null status extra as the branch, and reads extra fields only for response-code and
 * last-transaction results. It then derives success from the error extra and the response code,
 * formats the date and amount into a summary, and builds a Pos entity. Successful results are
 * inserted through DB.posDao, and both outcomes go to initDatabaseParameter, which stores the
 * result in the session keyed by KS8223's class name.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.p1000

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import ir.elvilix.tncprinters.printer.commands.p1000.Mifare
import ir.elvilix.tncprinters.printer.commands.p1000.Response
import ir.jalderia.distributionrestaurantlibrary.poseResponseCodes
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Pos
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.DataKs8223
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.tncFramework.DevTool
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.logging.Level

class P1000BroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Null when the receiving context does not implement OnShowPosResultDialog; the result is
        // then still stored, but no dialog is shown.
        val showResultDialog: OnShowPosResultDialog? = context as? OnShowPosResultDialog

        Log.e("AAAAAAAA", "******** MyBroadCast ********")

        val response = Response()
        // Every status extra is read up front; extras absent from the intent stay null, which is
        // what the branch chain below tests.
        response.compName = intent.getStringExtra("CompanyName")
        response.ER = intent.getStringExtra("Error")
        response.MS = intent.getStringExtra("Message")
        response.TO = intent.getStringExtra("TimeOut")
        response.SC = intent.getStringExtra("SwipeCard")
        response.BR = intent.getStringExtra("BarCodeStatus")
        response.CP = intent.getStringExtra("CheckPaper")
        response.PS = intent.getStringExtra("PrintStatus")
        response.MI = intent.getStringExtra("MifareResult")
        response.RS = intent.getStringExtra("ResponseCode")
        response.GI = intent.getStringArrayExtra("GetInfo")
        response.TS = intent.getStringExtra("getLastSaleSuccessfulTrx")
        response.TF = intent.getStringExtra("getLastSaleFailedTrx")
        response.GC = intent.getStringExtra("CardInfo")

        response.compName
        response.MS
        // Branch order sets priority: an Error extra wins over every later status, so a broadcast
        // carrying both Error and ResponseCode never reads RRN, amount or card number from the
        // intent.
        if (response.ER != null) response.ER
        else if (response.SC != null) response.SC
        else if (response.TO != null) response.TO
        else if (response.BR != null) response.BR
        else if (response.CP != null) response.CP
        else if (response.PS != null) response.PS
        else if (response.GI != null) {

            val s = response.GI

            val s1 = s?.get(0)
            val s2 = s?.get(1)
            val s3 = s?.get(2)
            val s4 = s?.get(3)
            val s5 = s?.get(4)
        } else if (response.GC != null) {
            val st = intent.getStringExtra("CardListener")
            if (st != null)
                Log.e("AAAAAAAA", "******** CardListener : $st")
            else {
                val cardnumber = intent.getStringExtra("TNumber")
                val maskedPAN = intent.getStringExtra("MaskedPAN")
                val md5pan = intent.getStringExtra("MD5PAN")

            }
        } else if (response.MI != null) {

            val bm = Mifare.getMifare(response.MI!!)
            if (bm != null)
                for (i in 0 until bm.size) {
                    if (bm[i].authRetVal == "0")
                        if ((bm[i].readRetVal == "0") or (bm[i].writeRetVal == "0")) {
                            val s = bm[i].toString2()
                        }

                }
            else
                response.MI

        } else if (response.RS != null) {

            val rs = response.RS
            // Code "05" reads only RRN, serial and date, and only when QR_Result is "success";
            // card number, terminal number and amount stay null for it.
            if (response.RS == "05") {
                val rslt = intent.getStringExtra("QR_Result")

                if (rslt != null) {
                    if (rslt == "success") {
                        response._RRN = intent.getStringExtra("RRN")
                        response.SN = intent.getStringExtra("SerialNumber")
                        response.DT = intent.getStringExtra("DateTime")
                    } else if (rslt == "failed") {

                    }
                }
            } else {
                // Every response code other than "05" reads these common fields whatever the
                // transaction type.
                response.trxType = intent.getStringExtra("TransactionType")
                response.CN = intent.getStringExtra("CardNumber")
                response._RRN = intent.getStringExtra("RRN")
                response.SN = intent.getStringExtra("SerialNumber")
                response.DT = intent.getStringExtra("DateTime")
                response.TN = intent.getStringExtra("TerminalNumber")

                // Only Sale and BillPayment read an amount; Balance fills BL and RB instead, so
                // amountStr stays empty for balance results, as it does for any unlisted type.
                when (response.trxType) {
                    "Sale" -> {
                        response.AM = intent.getStringExtra("Amount")
                    }
                    "Balance" -> {
                        response.BL= intent.getStringExtra("Balance")
                        response.RB= intent.getStringExtra("RealBalance")
                    }
                    "BillPayment" -> {
                        response.AM = intent.getStringExtra("Amount")
                    }
                }
                response.toString()

            }

        } else if (response.TS != null) {
            // Fields are filled only when the query answer equals "SUCCESS"; either way these
            // results reach the early return below, because RS and ER are null whenever this
            // branch runs.
            if (response.TS == "SUCCESS") {
                response.CN = intent.getStringExtra("CardNumber")
                response._RRN = intent.getStringExtra("RRN")
                response.AM = intent.getStringExtra("Amount")
                response.SN = intent.getStringExtra("SerialNumber")
                response.DT = intent.getStringExtra("DateTime")
                response.TN = intent.getStringExtra("TerminalNumber")
                response.toString()
            }
        } else if (response.TF != null) {
            if (response.TF == "SUCCESS") {
                response.CN = intent.getStringExtra("CardNumber")
                response._RRN = intent.getStringExtra("RRN")
                response.AM = intent.getStringExtra("Amount")
                response.SN = intent.getStringExtra("SerialNumber")
                response.DT = intent.getStringExtra("DateTime")
                response.TN = intent.getStringExtra("TerminalNumber")
                response.toString()
            }
        }

        Log.e("AAAAAAAA", "******** response : $response")
        DevTool.getInstance().logger.log(Level.INFO, "dateTime: $response")

        DevTool.getInstance().logger.log(Level.INFO, "responseCode: ${response.RS ?: "NULL"}")
        if (response.RS != null) {
            DevTool.getInstance().logger.log(
                Level.INFO,
                "poseResponseCodes[response.RS]: ${poseResponseCodes[response.RS] ?: "NULL"}"
            )
        }
        // Empty both when RS is absent and when RS has no entry in poseResponseCodes.
        val responseMessage =
            if (response.RS == null) ""
            else poseResponseCodes[response.RS] ?: ""

        DevTool.getInstance().logger.log(Level.INFO, "responseMessage: $responseMessage")

        // Fails unless RS is "00", or RS is "05" with QR_Result "success". For example, RS "51",
        // RS null, or RS "05" with QR_Result "failed" all give true.
        val hasFailResponse = !(response.RS != null && (response.RS.equals("00") ||
                (response.RS.equals("05") && intent.getStringExtra("QR_Result") == "success")))

        DevTool.getInstance().logger.log(Level.INFO, "hasFailResponse: $hasFailResponse")


        val errorString = response.ER
        DevTool.getInstance().logger.log(Level.INFO, "error: ${errorString ?: "NULL"}")
        // The Error extra takes precedence over the looked-up code message; when both are empty
        // the summary gets no error line.
        val errorMassage =
            if (!errorString.isNullOrEmpty()) String.format("خطا: %s", errorString)
            else if (responseMessage.isEmpty()) ""
            else String.format("خطا: %s", responseMessage)


        // Needs both an empty Error extra and a passing response code, so a broadcast without
        // ResponseCode is never a success.
        val isSuccess = errorString.isNullOrEmpty() && !hasFailResponse
        DevTool.getInstance().logger.log(Level.INFO, "isSuccess: $isSuccess")


        DevTool.getInstance().logger.log(Level.INFO, "dateTime: ${response.DT}")
        // DT is parsed as fourteen digits (year, month, day, hour, minute, second) with an English
        // locale, so parsing does not depend on the device locale; the parsed date is then
        // formatted as a Persian date plus a short time.
        val dateTimeStr = if (!response.DT.isNullOrEmpty()) {
            val toSD = response.DT!!
            val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val date = formatter.parse(toSD)
            DateUtils.getFullPersianSmartDate(date) + " , " + DateUtils.getShortTime(date!!)
        } else ""
        DevTool.getInstance().logger.log(Level.INFO, "dateTimeStr: $dateTimeStr")

        // Empty when no branch read an amount, which covers balance results, errors and failed QR
        // results.
        val amountStr = if (response.AM != null) UIUtils.toStringThousandPoint(response.AM!!) else ""
        DevTool.getInstance().logger.log(Level.INFO, "amount: $amountStr")

        // Each labelled field falls back to an empty value when missing, so the summary always has
        // the same lines, with the error line (possibly empty) last.
        val message = String.format("شماره مرجع تراکنش:\n %s", response._RRN ?: "") + "\n" +
                String.format("شماره سریال تراکنش: %s", response.SN ?: "") + "\n" +
                String.format("شماره پایانه دستگاه: %s", response.TN ?: "") + "\n" +
                String.format("زمان انجام تراکنش:\n %s", dateTimeStr) + "\n" +
                String.format("مبلغ تراکنش: %s", amountStr) + "\n" +
                String.format("شماره کارت کاربر:\n %s", response.CN ?: "") + "\n" +
                (errorMassage) + ""

        DevTool.getInstance().logger.log(Level.INFO, "amount: $message")

        // Stamped with the receive time from System.currentTimeMillis(); the company id comes from
        // the logged-in user definition.
        val entity = Pos(
            null,
            null,
            dateTimeStr,
            System.currentTimeMillis(),
            intent.getStringExtra("TerminalNumber"),
            "",
            response.SN,
            response.RS,
            "",
            response._RRN,
            "",
            response.AM,
            response.CN,
            GlobalClass.MyUserDef.companyId.toInt()
        )

        // Results with neither a response code nor an error, but with print status, device info,
        // card info or a last-transaction answer, are neither stored nor shown.
        if (response.RS == null && response.ER == null &&
            (response.PS != null || response.GI != null || response.GC != null || response.TS != null || response.TF != null)
        ) return

        // Only successes are inserted, and the insert's returned id is passed on; failures pass
        // null as persistedId along with the error text.
        if (isSuccess) {
            initDatabaseParameter(DB.posDao.insert(entity), entity, "", true)
        } else {
            initDatabaseParameter(null, entity, response.ER, false)
        }

        DevTool.getInstance().logger.log(Level.INFO, "onP1000Result broadcast")
        // The title and dialog type both follow isSuccess; the body is the summary built above.
        showResultDialog?.onShowDialog(makeTitle(isSuccess), if(isSuccess) DialogType.SUCCESS else DialogType.ERROR,message)
    }

    /**
     * Copies the Pos fields into a DataKs8223, replacing nulls with empty strings, then puts it
     * together with persistedId into the session named after KS8223's class, where it can be read
     * back under the keys "posDataKs8223" and "persistedId".
     */
    private fun initDatabaseParameter(persistedId: Long?, posSavedResult: Pos, posError: String?, isSuccess: Boolean) {
        DevTool.getInstance().logger.log(Level.INFO, "start initDatabaseParameter")

        val dataKs8223 = DataKs8223(
            posSavedResult.terminalno ?: "",
            posSavedResult.merchantid ?: "",
            posSavedResult.posserial ?: "",
            posSavedResult.tracenumber ?: "",
            posSavedResult.amount ?: "",
            posSavedResult.maskedpan ?: "",
            posError ?: "",
            isSuccess,
            posSavedResult.jalaliDate ?: "",
            "",
            posSavedResult.reservenumber ?: "",
            posSavedResult.rrn ?: "",
            ""
        )

        val tncSession = SessionRepository.getSession(KS8223::class.java.name)
        tncSession.put("posDataKs8223", dataKs8223)
        tncSession.put("persistedId", persistedId)
        DevTool.getInstance().logger.log(Level.INFO, "end initDatabaseParameter")
    }

    /**
     * Picks one of two fixed dialog titles, for a successful or a failed payment.
     */
    private fun makeTitle(isSuccess: Boolean): String {
        return if (isSuccess) {
            "پرداخت با موفقیت انجام شد"
        } else {
            "در فرآیند پرداخت مشکلی پیش آمد"
        }
    }
}
