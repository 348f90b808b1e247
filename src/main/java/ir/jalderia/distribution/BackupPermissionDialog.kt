/*
 * Non-cancelable dialog that asks the user to pick a folder for database backups through the
 * system document-tree picker. Tapping the accept button launches the picker. The result callback
 * then takes persistable read and write permission on the chosen tree, stores its URI string under
 * the BACK_UP_DB preference and calls onSuccess. A cancelled pick calls onError instead. The
 * dialog dismisses itself in both cases, so callers react only through the two callbacks.
 */
package ir.jalderia.distribution

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import ir.jalderia.distribution.databinding.DialogBackupPermissionBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.tncFramework.baseclass.GlobalClass

class BackupPermissionDialog(
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit
) : BaseDialog<DialogBackupPermissionBinding>() {

    private lateinit var openTreeLauncher: ActivityResultLauncher<Uri?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        // Back presses and outside taps cannot close the dialog, so it only closes through the
        // picker result, after one of the callbacks has run.
        setCancelable(false)
    }

    override fun createBindingInstance() =
        DialogBackupPermissionBinding.inflate(layoutInflater)

    override fun getMarginDialogWidth(): Int = 0
    override fun setBackgroundColorDialog(): Int = 0
    override fun getDialogTitle(): String = getString(R.string.lblBackup)
    override fun getDialogIcon(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openTreeLauncher = registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree()
        ) { uri ->
            if (uri != null) {
                // Persisting the grant keeps the folder URI usable after the app restarts; a
                // non-persisted grant would not outlive the current process.
                context?.contentResolver?.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )

                GlobalClass.sharedpreferences.edit {
                    putString("BACK_UP_DB", uri.toString())
                }

                onSuccess()
                dismiss()

            } else {
                onError()
                dismiss()
            }
        }
        handleBtnAccept()

    }


    private fun handleBtnAccept() {
        binding.btnAccept.setOnClickListener {
            // A null initial URI lets the picker open at its default location.
            openTreeLauncher.launch(null)
        }
    }
}
