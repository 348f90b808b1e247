/*
 * Decides whether a blacklisted party gets a warning dialog that lets the user continue, a dialog
 * that stops the process, or no dialog at all. The choice depends on the party's blacklist flag
 * and the save-invoice-blacklist setting. The message text builds up in a StringBuilder held by
 * the instance. Continuing happens only through the onContinueProcess listener, which is attached
 * to the continue-allowed dialog.
 */
package ir.jalderia.distribution.utils.blacklist

import android.view.View
import androidx.fragment.app.FragmentActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

class BlacklistManager(
        private val activity: FragmentActivity,
        private val party: Party,
        private val onContinueProcess: View.OnClickListener
) {

    /**
     * Never cleared, so each getWarningDialog call appends to the text left by earlier calls on
     * the same instance.
     */
    private var stringBuilder = StringBuilder()


    /**
     * Returns true when a dialog was shown, meaning the caller should not continue by itself. A
     * false return means the party is not blacklisted and no dialog exists.
     */
    fun handledBlacklistByDialog(): Boolean {
        val warningDialog = getWarningDialog()
        // The dialog is shown with the party code as its fragment tag.
        warningDialog?.show(activity.supportFragmentManager, party.code)
        return warningDialog != null
    }


    private fun getWarningDialog(): DialogBaseError? {
        val saveInvoiceBlackListEnabled = Settings.isSaveInvoiceBlackListEnabled()
        // The party line is appended before the blacklist check, so it is appended even when no
        // dialog results.
        stringBuilder.append(activity.getString(R.string.ph_party_in_blacklist, party.name))
        // Flag set and setting off gives the continue-allowed dialog. Flag set and setting on
        // gives the blocking dialog. Flag unset gives null.
        return if(party.isblacklisted.asNullSafe() && !saveInvoiceBlackListEnabled)
            makeAllowedDialog()
        else if(party.isblacklisted.asNullSafe() && saveInvoiceBlackListEnabled)
            makeNotAllowedDialog()
        else
            null
    }


    private fun makeNotAllowedDialog(): DialogBaseError {
        // Adds the not-allowed sentence on a new line. No OK listener is attached, so this dialog
        // cannot trigger onContinueProcess.
        stringBuilder.append("\n").append(activity.getString(R.string.blacklisted_not_allowed))
        return DialogBaseError.getInstance(activity.getString(R.string.cannot_proceed), stringBuilder.toString(), null, DialogType.WARNING)
    }


    private fun makeAllowedDialog(): DialogBaseError {
        val dialogBaseError = DialogBaseError.getInstance(activity.getString(R.string.msgNote), stringBuilder.toString(), null, DialogType.WARNING)
        // OK on this dialog resumes the caller's process.
        dialogBaseError.setOnOkClick(onContinueProcess)
        return dialogBaseError
    }

}
