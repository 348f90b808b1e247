/*
 * Asks the user to confirm cancelling a download and reports the choice through the callback given
 * to getInstance: true from the accept button and false from the cancel button. The dialog
 * dismisses itself after either button. The callback is kept only in a field, not in the arguments
 * bundle, so onViewCreated closes the dialog at once when the field is null.
 */
package ir.jalderia.distribution.autoUpdate

import android.os.Bundle
import android.view.View
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.LayoutOkCancelBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import java.io.Serializable

class DialogOkCancel : BaseDialog<LayoutOkCancelBinding>() {

    /**
     * Set only by getInstance and null for any other instance.
     */
    private var cancelDownloadStatusListener: ((Boolean) -> Unit)? = null


    companion object {
        private const val CANCEL_DOWNLOAD_STATUS = "CANCEL_DOWNLOAD_STATUS"

        fun getInstance(cancelDownloadStatusListener: (cancel: Boolean) -> Unit): DialogOkCancel {
            val args = Bundle()
            val fragment = DialogOkCancel()

            fragment.cancelDownloadStatusListener = cancelDownloadStatusListener

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        // Back presses and outside touches cannot close it, so the answer must come from one of
        // the two buttons.
        isCancelable = false
    }

    override fun createBindingInstance(): LayoutOkCancelBinding {
        return LayoutOkCancelBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.str_cancelation_download)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied into a non-null local so the click lambdas below can call it without null checks.
        val cancelDownloadStatusListener = this.cancelDownloadStatusListener ?: run {
            dismiss()
            return
        }

        binding.btnCancel.setOnClickListener {
            cancelDownloadStatusListener(false)
            dismiss()
        }
        binding.btnAccept.setOnClickListener {
            cancelDownloadStatusListener(true)
            dismiss()
        }
    }

}
