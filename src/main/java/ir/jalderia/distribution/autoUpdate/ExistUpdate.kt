/*
 * Posts to the main thread a check that shows UpdateDialog when an address is given and the update
 * is either forced or newer than the version stored under NOT_SHOW_DIALOG_APK_VERSION.
 */
package ir.jalderia.distribution.autoUpdate

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import ir.jalderia.distributionrestaurantlibrary.RootExistUpdate
import ir.jalderia.tncFramework.baseclass.GlobalClass

internal class ExistUpdate(private val activity: FragmentActivity) : RootExistUpdate() {

    private val handler = Handler(Looper.getMainLooper())

    override fun showDownloadDialog(address: String, theLatestApkVrName: Int, forceUpdate: Boolean) {
        handler.post {
            // With nothing stored, the threshold is the literal with its dots removed, parsed as
            // an Int.
            val notShownVersion = GlobalClass.sharedpreferences.getInt("NOT_SHOW_DIALOG_APK_VERSION", "5.78".replace(".", "").toInt())

            if (address.isNotEmpty() && (forceUpdate || theLatestApkVrName > notShownVersion)) {

                UpdateDialog.getInstance(
                    forceUpdate, false,
                    address, theLatestApkVrName
                ).show(activity.supportFragmentManager, "UpdateDialog")
            }
        }
    }


}
