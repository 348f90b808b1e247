/*
 * Shows the result of a connection test for the IP and port passed in through
 * getConnectionDialogInstance. onCreate builds a ConnectionTestDialogVM from those arguments.
 * onViewCreated observes its isPingOk result: a progress view is shown until the result arrives,
 * then it is replaced by either a success or a failure layout, and each layout has a button that
 * closes the dialog.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DistDialogTestConnectionBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog

class ConnectionTestDialog  : BaseDialog<DistDialogTestConnectionBinding>(){

    /**
     * Obtained in onCreate, which runs before onViewCreated, so setObservers can rely on it.
     */
    private lateinit var viewModel: ConnectionTestDialogVM

    companion object {
        private const val PING_IP_STR = "PING_IP_STR"
        private const val PING_PORT_STR = "PING_PORT_STR"
        /**
         * The arguments are put into a Bundle, so they can be read again when the fragment is
         * recreated.
         */
        fun getConnectionDialogInstance(ipStr: String, portValue: Int): ConnectionTestDialog{
            val args = Bundle()
            args.putString(PING_IP_STR, ipStr)
            args.putInt(PING_PORT_STR, portValue)
            return ConnectionTestDialog().apply { arguments = args }
        }
    }

    override fun createBindingInstance(): DistDialogTestConnectionBinding {
        return DistDialogTestConnectionBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle() = getString(R.string.str_connect_to_server_test_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the view model is built from the ip and port passed in the arguments
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Throws if the dialog was created without arguments. getConnectionDialogInstance
                // always sets them.
                val args = arguments!!
                val ipStr = args.getString(PING_IP_STR) ?: ""
                // If the key is missing, getInt returns 0.
                val portValue = args.getInt(PING_PORT_STR)
                if (!modelClass.isAssignableFrom(ConnectionTestDialogVM::class.java))
                    throw IllegalArgumentException("Unknown View model instance")
                return ConnectionTestDialogVM(ipStr, portValue) as T
            }
        }
        // The view model is scoped to this dialog's store. The factory runs only when no instance
        // is stored yet, so a recreated dialog reuses the existing view model and its result.
        viewModel = ViewModelProvider(viewModelStore, factory).get(ConnectionTestDialogVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    private fun setObservers() {
        // The observer is tied to the view lifecycle, so its binding updates stop once the
        // dialog's view is destroyed.
        viewModel.isPingOk.observe(viewLifecycleOwner) { isOk: Boolean ->
            binding.pingProgress.visibility = View.GONE
            if (isOk) {
                binding.pingOkLayout.root.visibility = View.VISIBLE
                binding.pingOkLayout.pingBtnOk.setOnClickListener { dismiss() }
            } else {
                binding.pingFailLayout.root.visibility = View.VISIBLE
                binding.pingFailLayout.pingBtnOk.setOnClickListener { dismiss() }
            }
        }
    }
}
