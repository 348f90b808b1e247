package ir.jalderia.distribution.autoUpdate

import android.os.Bundle
import android.view.View
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.LayoutOkCancelBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import java.io.Serializable

class DialogOkCancel : BaseDialog<LayoutOkCancelBinding>() {


    companion object {
        private const val CANCEL_DOWNLOAD_STATUS = "CANCEL_DOWNLOAD_STATUS"

        fun getInstance(cancelDownloadStatusListener: (cancel: Boolean) -> Unit): DialogOkCancel {
            val args = Bundle()
            val fragment = DialogOkCancel()

            args.putSerializable(CANCEL_DOWNLOAD_STATUS, cancelDownloadStatusListener as Serializable)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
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

        val cancelDownloadStatusListener = requireArguments().getSerializable(CANCEL_DOWNLOAD_STATUS) as (Boolean) -> Unit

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
