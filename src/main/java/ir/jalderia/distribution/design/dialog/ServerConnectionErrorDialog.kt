/*
 * Shows a server connection error as a rounded, title-less dialog that the user can only close
 * with its confirm button. The message is kept in the fragment arguments and read back when the
 * view is created. onViewCreated then applies the background, the sizing and the button's click
 * handler.
 */
package ir.jalderia.distribution.design.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.LayoutServerErrorBinding
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.setLayoutBySmallestWidth

class ServerConnectionErrorDialog() : DialogFragment() {

    // The message goes in the arguments, so the dialog the system rebuilds after a rotation or a
    // restart shows it again.
    constructor(message: UiText?) : this() {
        arguments = Bundle().apply { putSerializable("message", message) }
    }

    /**
     * Read from the arguments on each access; null when the fragment was built with the
     * no-argument constructor.
     */
    private val message: UiText? get() = arguments?.getSerializable("message") as UiText?

    private lateinit var binding: LayoutServerErrorBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val dialog =  super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the window gets content, which is why it
        // happens here rather than after the view exists.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches no longer close the dialog, leaving the confirm button
        // as the way out.
        isCancelable = false
        return dialog

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutServerErrorBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = LayoutServerErrorBinding.inflate(inflater, container, false)


            // The text is set only when both a message and a context exist; otherwise the layout's
            // own text stays.
            message?.let {
                context?.let { ctx ->
                    binding.txtMessage.text = it.asString(ctx)
                }
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireDialog().window?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources,R.drawable.bg_round_dialog,null))
        setLayoutBySmallestWidth()
        confirmDialog()
    }

    private fun confirmDialog(){
        binding.txtConnectionTestConfirm.setOnClickListener {
            dismiss()
        }
    }

}
