/*
 * Gets storage access before running a caller-supplied action. checkPermission or
 * checkReadAndWritePermission asks for the runtime storage permissions through PermissionManager.
 * Once those are granted on Android 11 (API R) and later, all-files access is also required, so
 * the system settings screen is opened through the launcher registered at construction.
 * onActivityResult runs only after access is confirmed; otherwise a denial toast is shown.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.permission_manager.Permission
import ir.jalderia.distributionrestaurantlibrary.permission_manager.PermissionManager

/**
 * Must be constructed while the activity can still register for results, because intentLauncher is
 * registered in a property initializer.
 */
class CheckStoragePermissionForSSTechnoP3(
    private val activity: FragmentActivity,
    private val onActivityResult : () -> Unit,
    ) {

    private var permissionManager : PermissionManager = PermissionManager.from(activity)


    /**
     * Runs when the user returns from the settings screen. Access is checked again here, so coming
     * back without granting it shows the denial toast instead of running onActivityResult.
     */
    private val intentLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            onActivityResult()
        } else {
            Toast.makeText(activity, activity.getString(R.string.storage_permission_denied),Toast.LENGTH_SHORT).show()
        }
    }



    fun checkPermission(){
        permissionManager
            .request(Permission.ReadExternalStorage)
            .rationaleTitle(activity.getString(R.string.storage_rationale_title))
            .rationaleMessage(activity.getString(R.string.storage_rationale_message))
            .checkPermission { granted ->
                when(granted) {
                    true -> {
                        // Below R there is no all-files check, so the granted runtime permission
                        // alone is enough and the action runs at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                            askPermissionForStorage()
                        } else {
                            onActivityResult()
                        }
                    }
                    false -> Messages.showToast(activity,activity.getString(R.string.storage_permission_denied))
                }
            }
    }

    /**
     * Follows the same flow as checkPermission, but requests the write permission together with
     * read.
     */
    fun checkReadAndWritePermission(){
        permissionManager.request(Permission.ReadExternalStorage , Permission.WriteExternalStorage)
            .rationaleTitle(activity.getString(R.string.storage_rationale_title))
            .rationaleMessage(activity.getString(R.string.storage_rationale_message))
            .checkPermission { granted ->
                when(granted) {
                    true -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                            askPermissionForStorage()
                        } else {
                            onActivityResult()
                        }
                    }
                    false -> Messages.showToast(activity,activity.getString(R.string.storage_permission_denied))
                }
            }
    }

    private fun askPermissionForStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // The package URI opens this app's own settings page. If no activity handles that,
                // launch throws and the catch falls back to the general all-files access list,
                // where the user has to find the app.
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse(String.format("package:%s", activity.packageName))
                intentLauncher.launch(intent)
            } catch (e: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                intentLauncher.launch(intent)
            }

        }
    }
}
