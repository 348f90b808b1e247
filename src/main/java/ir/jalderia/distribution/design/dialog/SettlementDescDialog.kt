/*
 * Lets the user build a free-text description, prefilled from an optional starting text, by typing
 * or by picking preset titles from a spinner that the view model's LiveData fills. Picked titles
 * are appended as new lines to the shared `titles` string, and a text watcher keeps that string in
 * step with manual edits. On confirm, one trailing newline is dropped, every digit is rewritten as
 * its numeric value, and the callback passed to getInstance receives the text. The dialog must be
 * built through getInstance, because onCreate reads both values back from its arguments.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.databinding.DialogDtlDescriptionBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.utils.TTextWatcher
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Description
import java.io.Serializable

class SettlementDescDialog : BaseDialog<DialogDtlDescriptionBinding>() {

    /**
     * Stays null when getInstance received no starting text, since the key is then absent from the
     * bundle.
     */
    private var settlementDesc: String? = null
    private lateinit var viewModel: DtlDescriptionDialogVM
    private var onResult: ((String) -> Unit)? = null

    /**
     * Re-entrancy guard for the text watcher.
     */
    private var editing = false
    /**
     * Current editor text; spinner picks append to it and the watcher overwrites it on edits, so
     * it always feeds the confirm button.
     */
    var titles = ""
    var selectedIds: MutableList<Long> = mutableListOf()

    companion object {
        private const val ARG_SETTLEMENT = "ARG_SETTLEMENT"
        private const val ARG_ON_RESULT = "ARG_ON_RESULT"

        @JvmStatic
        fun getInstance(settlementDesc: String? = null, onResult: ((String) -> Unit)): SettlementDescDialog {
            val bundle = Bundle()
            if (settlementDesc != null) {
                bundle.putSerializable(ARG_SETTLEMENT, settlementDesc)
            }
            // The callback travels in the arguments bundle and onCreate casts it back to the same
            // function type.
            bundle.putSerializable(ARG_ON_RESULT, onResult as Serializable)

            val dialog = SettlementDescDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DtlDescriptionDialogVM::class.java)
        val bundle =
            requireArguments()
        settlementDesc = bundle.getSerializable(ARG_SETTLEMENT) as String?
        onResult = bundle.getSerializable(ARG_ON_RESULT) as ((String) -> Unit)

    }

    override fun createBindingInstance(): DialogDtlDescriptionBinding {
        return DialogDtlDescriptionBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.dialog_title_dtl_description)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
        setObservers()
        setListeners()
    }

    private fun setUI() {
        if (settlementDesc.isNullOrEmpty()) return
        // The added newline makes the next spinner pick start on its own line, and seeding
        // `titles` here keeps that pick from replacing the prefilled text.
        binding.edtDescription.setText("$settlementDesc\n")
        binding.edtDescription.setSelection(binding.edtDescription.length())
        titles = binding.edtDescription.text.toString()
    }

    private fun setListeners() = with(binding) {
        spinnerDefaultDescription.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Trimming drops leading and trailing spaces and control characters.
                var selectedItem = (binding.spinnerDefaultDescription.getItemAtPosition(position) as Description).title!!.trim { it <= ' ' }
                val selectedItemId = (binding.spinnerDefaultDescription.getItemAtPosition(position) as Description).id
                // Position 0 is the placeholder row; a title already present anywhere in the text
                // is skipped, so picking "Late" after "Late delivery" does nothing.
                if (checkAmountSelected(position, selectedItem)) {
                    titles += selectedItem + "\n"
                    selectedIds.add(selectedItemId)
                    // setText fires afterTextChanged, which reassigns `titles` to the same value.
                    edtDescription.setText(titles)
                    edtDescription.setSelection(binding.edtDescription.length())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        edtDescription.addTextChangedListener(object : TTextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (editing) return
                editing = true
                titles = if (s.isEmpty()) "" else s.toString()
                editing = false
            }
        })

        btnSelectDescs.setOnClickListener {
            // Only one trailing newline is removed: "A\nB\n" becomes "A\nB".
            val desc = if (titles.endsWith("\n")) titles.substring(0, titles.length - 1) else titles
            onResult?.invoke(convertNumberToEnglish(desc))
            dismiss()
        }

        btnCancelDescription.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A substring test, not a line match, so a title contained inside an earlier title counts as
     * already selected.
     */
    internal fun checkAmountSelected(position: Int, selectedItem: String) = position != 0 && !titles.contains(selectedItem)

    private fun setObservers() = with(viewModel) {
        descriptions.observe(viewLifecycleOwner) {
            setSpinner(it.toMutableList())
        }
    }

    private fun setSpinner(descriptionList: MutableList<Description>) {
        // A placeholder at index 0 absorbs the spinner's initial selection callback, which fires
        // with position 0.
        val data = Description().apply {
            title = "- - - -"
            id = -1
        }
        descriptionList.add(0, data)
        binding.spinnerDefaultDescription.adapter = SpinnerAdapter(
            requireContext(),
            descriptionList
        ) { it.title!!.trim() }
    }

    /**
     * Any Unicode decimal digit, such as an Arabic-Indic one, becomes its ASCII form.
     */
    private fun convertNumberToEnglish(str: String): String {
        val chars = str.toCharArray().asSequence()
        var result = StringBuilder()
        for (aChar in chars) {
            if (Character.isDigit(aChar))
                result
                    .append(Character.getNumericValue(aChar))
            else
                result.append(aChar)
        }
        return result.toString()
    }

}
