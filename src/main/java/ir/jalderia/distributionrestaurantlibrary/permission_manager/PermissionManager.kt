package ir.jalderia.distributionrestaurantlibrary.permission_manager

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions and reports with one callback whether all of them are granted.
 * Usage: from(activity).request(...).rationaleTitle(...).rationaleMessage(...).checkPermission { }.
 * When the system says a rationale should be shown, a dialog with the given title and message
 * comes first; declining it reports false.
 */
class PermissionManager private constructor(private val activity: ComponentActivity) {

    private val requiredPermissions = mutableListOf<Permission>()
    private var rationaleTitle: String? = null
    private var rationaleMessage: String? = null
    private var callback: (Boolean) -> Unit = {}

    fun request(vararg permission: Permission): PermissionManager {
        requiredPermissions.clear()
        requiredPermissions.addAll(permission)
        return this
    }

    fun rationaleTitle(title: String): PermissionManager {
        rationaleTitle = title
        return this
    }

    fun rationaleMessage(message: String): PermissionManager {
        rationaleMessage = message
        return this
    }

    fun checkPermission(callback: (Boolean) -> Unit) {
        this.callback = callback
        val permissions = requiredPermissions.flatMap { it.permissions.toList() }.distinct()
        when {
            permissions.all { isGranted(it) } -> callback(true)
            permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } &&
                    (rationaleTitle != null || rationaleMessage != null) -> showRationale(permissions)
            else -> requestPermissions(permissions)
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun showRationale(permissions: List<String>) {
        AlertDialog.Builder(activity)
            .setTitle(rationaleTitle)
            .setMessage(rationaleMessage)
            .setPositiveButton(android.R.string.ok) { _, _ -> requestPermissions(permissions) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .setCancelable(false)
            .show()
    }

    /**
     * Registered through the activity's result registry at request time, so a manager made after
     * the activity has started (for example from a fragment) can still ask.
     */
    private fun requestPermissions(permissions: List<String>) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_manager_${nextKey.getAndIncrement()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            callback(permissions.all { result[it] == true || isGranted(it) })
        }
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun from(activity: ComponentActivity) = PermissionManager(activity)
    }
}
