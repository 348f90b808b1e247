/*
 * Turns a card terminal's result Intent into a result dialog and session data for later steps.
 * posI9000Result reads the "response" bundle. createPaymentMessage builds a Pos record and a
 * multi-line summary from it. The success flag then picks the dialog title and type. On success
 * the Pos is first inserted through DB.posDao, and in both cases initDatabaseParameter stores a
 * DataKs8223 and the row id in a session. A missing bundle or any thrown error shows a generic
 * error dialog instead.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.urovo

import android.content.Intent
import android.os.Bundle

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

class I9000SResult(private val onShowPosResultDialog: OnShowPosResultDialog) {
  fun posI9000Result(data: Intent) {
    try {
      val bRes = data.getBundleExtra("response")
      if (bRes != null) {
        val posSucceed: Boolean
        val paymentMessage = createPaymentMessage(bRes!!)
        val pos = paymentMessage["pos"] as Pos
        // The "result" extra may hold a string or a boolean. If a string is present, success means
        // it equals exactly "succeed". Otherwise getBoolean is used, which gives false when the
        // key is absent.
        posSucceed = if (bRes!!.getString("result") != null) {
          bRes!!.getString("result", "-") == "succeed"
        } else {
          bRes!!.getBoolean("result") != false
        }
        onShowPosResultDialog.onShowDialog(makeTitle(posSucceed),
          if (posSucceed) DialogType.SUCCESS else DialogType.ERROR,
          paymentMessage["message"] as String)
        if (posSucceed) {
          // Only successful transactions are written to the database, and the new row id goes into
          // the session as "persistedId".
          val persistedId: Long = DB.posDao.insert(pos)
          initDatabaseParameter(persistedId,
            Utils.getNonNull(pos.amount),
            "",
            pos.maskedpan!!,
            true,
            pos.tracenumber!!,
            pos.jalaliDate!!,
            pos.reservenumber!!,
            pos.rrn!!)
        } else {
          // On failure no row is written: the id is null and the whole summary text is stored as
          // the error.
          initDatabaseParameter(null,
            pos.amount!!,
            paymentMessage["message"] as String,
            pos.maskedpan!!,
            false,
            pos.tracenumber!!,
            pos.jalaliDate!!,
            pos.reservenumber!!,
            pos.rrn!!)
        }
      } else {
        onShowPosResultDialog.onShowDialog("",
          DialogType.ERROR,
          "نمایش اطلاعات تراکنش با مشکل مواجه شد.")
      }
    } catch (ignored: Throwable) {
      onShowPosResultDialog.onShowDialog("",
        DialogType.ERROR,
        "نمایش اطلاعات تراکنش با مشکل مواجه شد.")
    }
  }

  private fun createPaymentMessage(b: Bundle): Map<String, Any?> {
    val payment: MutableMap<String, Any?> = HashMap()
    // Missing fields default to "-". The amount defaults to "0", so the thousand-separator
    // formatting below still gets a number.
    val rrn = b.getString("rrn", "-")
    val date = b.getString("date", "-")
    val tcRec = b.getString("trace", "-")
    val maskedPan = b.getString("pan", "-")
    val amount = b.getString("amount", "0")
    val resNum = b.getString("res_num", "-")
    val resultMsg = b.getString("message", "-")
    // Both ids stay null. The record is stamped with the current time and tagged with the company
    // id of the signed-in user.
    payment["pos"] = Pos(
      null,
      null,
      date,
      System.currentTimeMillis(),
      "",
      "",
      "",
      resNum,
      tcRec,
      rrn,
      "",
      amount,
      maskedPan,
      GlobalClass.MyUserDef.companyId.toInt())
    val strRrn = String.format("شماره مرجع تراکنش: %s", rrn)
    val strDate = String.format("زمان انجام تراکنش: %s", date)
    val strTcRec = String.format("کد پیگیری: %s", tcRec)
    val strAmount = String.format("مبلغ تراکنش: %s", UIUtils.toStringThousandPoint(amount))
    val strResNum = String.format("کد فاکتور: %s", resNum)
    val strResultMsg = String.format("پیام: %s", resultMsg)
    val strMaskedPan = String.format("شماره کارت کاربر:\n %s", maskedPan)
    // The summary has one label per line: reference, date, trace, amount, invoice code, message
    // and masked card number. The card number sits on its own extra line.
    payment["message"] = """$strRrn
$strDate
$strTcRec 
$strAmount
$strResNum
$strResultMsg
$strMaskedPan"""
    return payment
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
    posRrn: String,
  ) {
    // Results are written into the session named after KS8223's class, under the keys
    // "posDataKs8223" and "persistedId". Anything that reads that session sees this terminal's
    // result.
    val session = SessionRepository.getSession(KS8223::class.java.name)
    val dataKs8223 = DataKs8223("",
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
      "")
    session.put("posDataKs8223", dataKs8223)
    session.put("persistedId", persistedId)
  }

  /**
   * The title comes from string resources: the success text or the general error text.
   */
  private fun makeTitle(isSuccess: Boolean): String {
    return if (isSuccess) GlobalClass.getStringResource(R.string.successfulTransaction) else GlobalClass.getStringResource(
      R.string.erGlobalMsg)
  }
}
