/*
 * Shows a message dialog whose header text, icon and body all come from its arguments bundle. The
 * companion factories write the keys errorCode, errorMessage, errorTitle and dialogType, leaving
 * out any null value. onViewCreated reads those keys back, and setupIcon picks the header icon
 * from the dialog type. The confirm button first calls the listener set through setOnOkClick and
 * then dismisses. An instance declared in a layout is embedded rather than shown in a window, and
 * it dismisses itself on resume.
 */
package ir.jalderia.distribution.design.dialog.base

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogBaseErrorDistBinding
import ir.jalderia.distributionrestaurantlibrary.utils.setLayoutBySmallestWidth
import ir.jalderia.tncFramework.DialogType

class DialogBaseError : DialogFragment() {

    private lateinit var binding: DialogBaseErrorDistBinding

    private var dialogType: DialogType? = null

    private var onOkClick: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DialogBaseErrorDistBinding.inflate(inflater)
        // When the fragment comes from a layout, this stops it from being shown as a separate
        // dialog window.
        showsDialog = !isInLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        // Header text follows these rules: a non-empty code gives the formatted code string, and
        // no code with a title gives the title. Any other case shows the generic error string,
        // including an empty code with a title.
        val errorCode = bundle.getString("errorCode")
        // A missing message becomes an empty body.
        val error = bundle.getString("errorMessage", "")
        val title = bundle.getString("errorTitle")
        dialogType = bundle.getSerializable("dialogType") as DialogType?
        if (errorCode != null && errorCode.isNotEmpty()) binding.txtErrorCode.text = getString(R.string.str_error_code, errorCode)
        else if (errorCode == null && title != null) binding.txtErrorCode.text = title
        else binding.txtErrorCode.text = getString(R.string.str_error)
        // An explicitly empty title hides the header, even when a code was supplied.
        if (title != null && title.isEmpty()) binding.txtErrorCode.visibility = View.GONE
        setupIcon()
        binding.txtErrorMessage.text = error
        // The listener runs first, and the dialog is dismissed whether or not a listener is set.
        binding.btnErrorConfirm.setOnClickListener { v: View? ->
            if (onOkClick != null) onOkClick!!.onClick(v)
            dismiss()
        }
    }

    private fun setupIcon() {
        // A null type and any type other than SUCCESS or WARNING both show the exclamation mark,
        // and only WARNING tints it with the accent color.
        if (dialogType == null) {
            binding.headerErrorDialog.baseIcon.setImageResource(R.drawable.ic_exclamation_mark)
        } else {
            when (dialogType) {
                DialogType.SUCCESS -> {
                    binding.headerErrorDialog.baseIcon.setImageResource(R.drawable.ic_done)
                }
                DialogType.WARNING -> {
                    binding.headerErrorDialog.baseIcon.setImageResource(R.drawable.ic_exclamation_mark)
                    binding.headerErrorDialog.baseIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN)
                }
                else -> {
                    binding.headerErrorDialog.baseIcon.setImageResource(R.drawable.ic_exclamation_mark)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The window is configured here because it exists by onResume.
        if (isInLayout) dismiss()
        else {
            setLayoutBySmallestWidth()
            requireDialog().window!!.setBackgroundDrawableResource(R.drawable.white_round_background)
        }
    }

    fun setOnOkClick(onOkClick: View.OnClickListener?) {
        this.onOkClick = onOkClick
    }

    companion object {
        @JvmStatic
        fun getInstance(errorCode: String?, errorMessage: String): DialogBaseError {
            val bundle = Bundle()
            val dialog = DialogBaseError()
            if (errorCode != null) bundle.putString("errorCode", errorCode)
            bundle.putString("errorMessage", errorMessage)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun getInstance(title: String?, message: String, code: String?, type: DialogType?): DialogBaseError {
            val bundle = Bundle()
            val dialog = DialogBaseError()
            if (code != null) bundle.putString("errorCode", code)
            bundle.putString("errorMessage", message)
            if (title != null) bundle.putString("errorTitle", title)
            if (type != null) bundle.putSerializable("dialogType", type)
            dialog.arguments = bundle
            return dialog
        }
    }
}
