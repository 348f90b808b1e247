/*
 * Opens the dialer or the SMS app for a phone number. When the number is null or empty, it shows a
 * short error toast instead.
 */
package ir.jalderia.distribution.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import ir.jalderia.distribution.R
import kotlin.jvm.JvmStatic

object PhoneCaller {

    @JvmStatic
    fun call(context: Context, phoneNo: String?) {
        if (!phoneNo.isNullOrEmpty()){
            // ACTION_DIAL only fills in the number, and the user still has to press call. The trim
            // drops spaces and control characters at both ends, so a number made only of spaces
            // passes the check and becomes empty.
            val number = Uri.fromParts("tel", phoneNo.trim { it <= ' ' }, null)
            val intent = Intent(Intent.ACTION_DIAL, number)
            context.startActivity(Intent.createChooser(intent, ""))
        }else{
            Toast.makeText(context, context.getString(R.string.errorNotAbleToCall), Toast.LENGTH_SHORT).show()
        }

    }

    @JvmStatic
    fun sendSMS(context: Context, phoneNo: String?) {
        if (!phoneNo.isNullOrEmpty()){
            try {
                val smsIntent = Intent(Intent.ACTION_VIEW)
                smsIntent.data = Uri.parse("sms:")
                // The number goes in the "address" extra, and the data stays a bare sms: Uri. If
                // no app handles the intent, startActivity throws and the catch shows a toast.
                smsIntent.putExtra("address", phoneNo.trim { it <= ' ' })
                context.startActivity(smsIntent)
            }catch (e : Exception){
                Toast.makeText(context, R.string.invalidSMSApp, Toast.LENGTH_SHORT).show()
            }

        }else{
            Toast.makeText(context, context.getString(R.string.errorNotAbleToCall), Toast.LENGTH_SHORT).show()
        }
    }
}
