/*
 * Turns the payment app's result intent into a Pos record and a multi-line summary, shows the
 * summary through the host callback, and records the outcome. On success the record is inserted
 * through DB.posDao, and its returned id is saved with the details. On failure the details are
 * saved with a null id and the summary as the error text. Both cases write into the session named
 * after KS8223's class.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.aisino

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

class AisinoA75PosResult(private val onShowPosResultDialog: OnShowPosResultDialog) {
    fun posResult(data: Intent) {
        try {
            // Only an explicit 0 counts as success, because a missing extra defaults to 1 and is
            // treated as a failure.
            val isOkPayment = data.getIntExtra("result", 1) == 0
            val msg = createPaymentMessage(data)
            // These casts hold because createPaymentMessage always fills both keys.
            val pos = msg["pos"] as Pos?
            onShowPosResultDialog.onShowDialog(makeTitle(isOkPayment), if (isOkPayment) DialogType.SUCCESS else DialogType.ERROR, msg["message"] as String)

            if (isOkPayment)
            {
                val persistedId = DB.posDao.insert(pos)

                if (pos != null)
                    initDatabaseParameter(persistedId, Utils.getNonNull(pos.amount), "", pos.maskedpan, true, pos.tracenumber,
                            pos.jalaliDate, pos.reservenumber, pos.rrn)
            }
            else if (pos != null) {
                initDatabaseParameter(null, pos.amount, msg["message"] as String?, pos.maskedpan, false, pos.tracenumber,
                        pos.jalaliDate, pos.reservenumber, pos.rrn)
            }

        } catch (thr: Throwable) {
            // Any exception, including one from the insert, ends in a generic error dialog, and
            // session writes after that point are skipped.
            onShowPosResultDialog.onShowDialog("", DialogType.ERROR, "نمایش اطلاعات تراکنش با مشکل مواجه شد.")

        }

    }

    private fun createPaymentMessage(data: Intent): Map<String, Any> {
        val rawData = HashMap<String, Any>()
        val amount = data.getStringExtra("amount") ?: ""

        val date = data.getStringExtra("date") ?: ""
        // Gives the time, then a space, then the date, so time "10:30" with no date gives "10:30
        // ".
        val time = (data.getStringExtra("time") ?: "") + " " + date

        val terminal = data.getStringExtra("terminal") ?: ""
        val merchant = data.getStringExtra("merchant") ?: ""
        val card = data.getStringExtra("card") ?: ""
        val rrn = data.getStringExtra("rrn") ?: ""
        val tracking = data.getStringExtra("tracking") ?: ""
        val error = data.getStringExtra("error") ?: ""

        // Missing extras were turned into empty strings above, so no text passed here from the
        // intent is null.
        val pos = Pos(
                null, null, time,
                System.currentTimeMillis(), terminal, merchant, "", "", tracking,
                rrn, "", amount, card, GlobalClass.MyUserDef.companyId.toInt()
        )
        rawData["pos"] = pos

        val rrnStr = String.format("شماره مرجع تراکنش: %s", rrn)
        val terminalStr = String.format("شماره ترمینال: %s", terminal)
        val tracingStr = String.format("شماره پیگیری تراکنش: %s", tracking)
        val amountStr = String.format("مبلغ تراکنش: %s", UIUtils.toStringThousandPoint(amount))
        val merchantStr = String.format("شماره پذیرنده: %s", merchant)
        val dateStr = String.format("زمان و تاریخ تراکنش: %s", time)
        val errorStr = String.format("توضیحات: %s", error)
        val cardStr = String.format("شماره کارت:\n %s", card)
        // Every line is present even when its value is empty, and the card number sits on its own
        // line.
        val msg = (rrnStr + "\n" + terminalStr + "\n" + tracingStr + " \n" + amountStr + "\n" + merchantStr + "\n"
                + dateStr + "\n" + errorStr + "\n" + cardStr)

        rawData["message"] = msg

        return rawData
    }

    private fun initDatabaseParameter(persistedId: Long?, posAmount: String, posError: String?,posMaskedPan:String, posSucceed:Boolean,posTraceNumber:String,txnDate:String,posReserveNumber:String,posRrn:String) {
        // Writes into the session named after KS8223's class, using the same two keys on every
        // call.
        val session = SessionRepository.getSession(KS8223::class.java.name)
        // Fields of DataKs8223 with no value here are filled with empty strings, and a null error
        // becomes empty.
        val ks8223 = DataKs8223( "","", "",posTraceNumber,posAmount,posMaskedPan,posError ?: "",posSucceed,txnDate,"",posReserveNumber,posRrn,"")
        session.put("posDataKs8223",ks8223)
        session.put("persistedId", persistedId)
    }

    private fun makeTitle(isSuccess: Boolean): String {

        // Chooses between the success title and the generic error title from resources.
        var title = "";
        if (isSuccess) {
            title = GlobalClass.getStringResource(R.string.successfulTransaction)
        } else {
            title = GlobalClass.getStringResource(R.string.erGlobalMsg)
        }

        return title
    }

}
