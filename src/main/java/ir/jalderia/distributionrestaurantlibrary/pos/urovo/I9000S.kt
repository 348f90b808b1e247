package ir.jalderia.distributionrestaurantlibrary.pos.urovo

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ir.jalderia.distributionrestaurantlibrary.pos.OnShowPosResultDialog
import ir.jalderia.distributionrestaurantlibrary.pos.Posable
import ir.jalderia.tncFramework.DialogType
import kotlin.math.roundToLong

class I9000S(activity: FragmentActivity, fragment: Fragment?) : Posable {

    private val paymentResult: ActivityResultLauncher<Intent>

    /**
     * registerForActivityResult must run before the owner reaches STARTED, so this object has to
     * be built during creation; a given fragment receives the result instead of the activity.
     */
    init {
        // تعیین اینکه ActivityResultLauncher باید بر اساس Fragment یا Activity ثبت شود
        val activityResultCaller: ActivityResultCaller = fragment ?: activity

        // ثبت ActivityResultLauncher برای شروع فعالیت برای نتیجه
        paymentResult = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // بررسی نتیجه
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // ارسال نتیجه پرداخت به I9000SResult
                if (activity is OnShowPosResultDialog) {
                    // Results reach the dialog only if the activity implements
                    // OnShowPosResultDialog; other result codes, or OK without data, are ignored.
                    I9000SResult(activity).posI9000Result(result.data!!)
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // نمایش پیام لغو عملیات
                (activity as? OnShowPosResultDialog)?.onShowDialog(
                    "",
                    DialogType.ERROR,
                    "انجام عملیات لغو شد."
                )
            }
        }
    }

    override fun handleTransaction(
        amount: Double,
        invoiceId: String
    ) {
        // ایجاد یک Intent برای شروع فعالیت پرداخت
        val intent = Intent()
        intent.action = "ir.totan.pos.view.cart.TXN"
        intent.putExtra("type", 3)
        // The amount is sent as a whole-number string, e.g. 15000.0 becomes "15000" and 1.0E7
        // becomes "10000000".
        intent.putExtra("amount", amount.roundToLong().toString())
        intent.putExtra("res_num", invoiceId)

        // اجرای ActivityResultLauncher برای شروع فعالیت
        paymentResult.launch(intent)
    }

    // اضافه کردن متد close برای پیروی از Posable
    override fun close() {
        // در این کلاس نیازی به بستن منابع خاصی نیست، اما برای پیروی از رابط Posable، متد close اضافه شده است.
    }
}
