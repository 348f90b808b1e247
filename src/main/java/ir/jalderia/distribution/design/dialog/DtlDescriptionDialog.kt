/*
 * Edits a free-text description for either a detail entity or a main entity, both read from
 * serialized fragment arguments. The edit text and the `titles` field stay in step: spinner picks
 * are appended to `titles` and pushed into the field, and a text watcher copies manual edits back.
 * The accept button strips one trailing newline, turns digits into ASCII and writes the text onto
 * the held entity before dismissing. When the detail's article has a moddat or a fractional sold
 * length, the dialog shows that value read-only and writes nothing back.
 */
package ir.jalderia.distribution.design.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.databinding.DialogDtlDescriptionBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Description
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import kotlin.math.abs

class DtlDescriptionDialog : BaseDialog<DialogDtlDescriptionBinding>() {

    private lateinit var viewModel: DtlDescriptionDialogVM
    private var dtlEntity: DtlEntity? = null
    private var mainEntity: MainEntity<DtlEntity>? = null
    /**
     * Set once in setUiByDtlEntity. When true, the accept button skips writing to dtlEntity.
     */
    private var hasModdat = false
    /**
     * Running text that seeds from the edit text in setUI and grows with each spinner pick.
     * checkAmountSelected checks new picks against it.
     */
    internal var titles = ""
    /**
     * Ids of accepted spinner picks, in pick order. They are never removed when the text is edited
     * by hand.
     */
    internal var selectedIds = mutableListOf<Long>()
    /**
     * Re-entrancy guard so the work inside afterTextChanged cannot run nested.
     */
    private var editing = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DtlDescriptionDialogVM::class.java]
        val bundle = requireArguments()
        // Keys are put only for non-null arguments in getInstance, so either entity may be null
        // here.
        dtlEntity = bundle.getSerializable(ARG_DTL_ENTITY) as DtlEntity?
        mainEntity = bundle.getSerializable(ARG_MAIN_ENTITY) as MainEntity<DtlEntity>?
    }

    companion object {
        private const val ARG_DTL_ENTITY = "ARG_DTL"
        private const val ARG_MAIN_ENTITY = "ARG_MAIN"

        @JvmStatic
        fun getInstance(dtlEntity: DtlEntity? = null, mainEntity: MainEntity<*>? = null): DtlDescriptionDialog {
            val bundle = Bundle()
            dtlEntity?.let { bundle.putSerializable(ARG_DTL_ENTITY, it) }
            mainEntity?.let { bundle.putSerializable(ARG_MAIN_ENTITY, it) }
            return DtlDescriptionDialog().also { it.arguments = bundle }
        }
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
        setUiByDtlEntity()
        setUiByMainEntity()
        // Runs after both setters, so a main entity's title replaces any detail text when both are
        // given.
        titles = binding.edtDescription.text.toString()
    }

    private fun setUiByDtlEntity() {
        dtlEntity ?: return
        val metricArticleSoldLength = dtlEntity!!.metricArticleSoldLength
        // true when the sold length has a fractional part
        val hasFractionalSoldLength = (metricArticleSoldLength != null
                && abs((metricArticleSoldLength.toLong() * 1000) / 1000.0 - metricArticleSoldLength) > 0.001)

        // A sold length of 2.5 gives 2.0 after the long round trip, a difference of 0.5, so the
        // flag turns on. A length of 3.0 gives no difference.
        hasModdat = dtlEntity!!.article.moddat > 0 || hasFractionalSoldLength

        if (!hasModdat) {
            // With no description the field stays empty, and titles starts as "".
            if (dtlEntity!!.description == null) return

            // The trailing newline puts the next spinner pick on its own line.
            binding.edtDescription.setText(if (dtlEntity!!.description != null) dtlEntity!!.description + "\n" else "")
            binding.edtDescription.setSelection(binding.edtDescription.length())
            return
        }

        // Read-only mode: the field cannot take focus, the button reads as accept, and the
        // description spinner and cancel button are hidden.
        binding.edtDescription.isFocusable = false

        binding.btnSelectDescs.text = getString(R.string.accept)

        binding.edtDescription.maxLines = 1
        binding.defaultDescLay.visibility = View.GONE
        binding.btnCancelDescription.visibility = View.GONE

        if (dtlEntity!!.article.moddat > 0) {
            binding.edtDescription.setText(dtlEntity!!.article.moddat)
            binding.edtDescription.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
            binding.txtDescOrModdat.text = getString(R.string.lblSettlementDate)
        } else {
            binding.edtDescription.setText(dtlEntity!!.description)
        }

    }


    private fun setUiByMainEntity() {
        mainEntity ?: return
        // Same trailing-newline rule as the detail description, so picks append on new lines.
        binding.edtDescription.setText(if (mainEntity!!.title != null) mainEntity!!.title + "\n" else "")
        binding.edtDescription.setSelection(binding.edtDescription.length())
    }

    private fun setListeners() = binding.apply {
        spinnerDefaultDescription.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Position 0 is the "- - - -" placeholder, which checkAmountSelected rejects.
                val selectedItem = (spinnerDefaultDescription.getItemAtPosition(position) as Description).title.trim()
                val selectedId = (spinnerDefaultDescription.getItemAtPosition(position) as Description).id

                if (checkAmountSelected(position, selectedItem)) {
                    titles += "$selectedItem\n"
                    selectedIds.add(selectedId)
                    // setText also fires afterTextChanged, which copies the same text back into
                    // titles.
                    edtDescription.setText(titles)
                    edtDescription.setSelection(edtDescription.length())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        edtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!editing) {
                    editing = true
                    titles = if (s.isNullOrEmpty()) "" else s.toString()
                    editing = false
                }
            }
        })

        btnSelectDescs.setOnClickListener {
            if (dtlEntity != null && !hasModdat) {

                // An empty text leaves the existing description untouched, but descriptionIds is
                // still overwritten below.
                if (titles.isNotEmpty()) {
                    var title = titles
                    if (title.endsWith("\n")){
                        title = titles.substring(0,titles.length -1)
                    }
                    dtlEntity!!.description = convertNumberToEnglish(title)
                }

                var result = ""
                // Ids 3 and 7 give "3,7," with a trailing comma. No picks give "".
                selectedIds.forEach { result += "$it," }
                dtlEntity!!.descriptionIds = result
            }

            if (mainEntity != null) {

                if (titles.isNotEmpty()) {
                    var title = titles
                    if (title.endsWith("\n")){
                        title = titles.substring(0,titles.length -1)
                    }
                    // Only the title is written for a main entity. The selected ids are not
                    // stored.
                    mainEntity!!.title = convertNumberToEnglish(title)
                }

            }

            dismiss()
        }

        btnCancelDescription.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Picks are rejected when the item text already appears anywhere in titles, including as part
     * of a longer phrase. For example, "salt" is refused once titles holds "no salt".
     */
    internal fun checkAmountSelected(position: Int, selectedItem: String): Boolean {
        return (position != 0 && !titles.contains(selectedItem))
    }

    private fun setObservers() {
        viewModel.descriptions.observe(viewLifecycleOwner) { descriptionList: List<Description> ->
            setSpinner(descriptionList.toMutableList())
        }
    }

    /**
     * Index 0 always holds a placeholder with id -1. The article's default comment goes in at
     * index 1 only when it is non-empty and not already a title. It gets the largest existing id
     * plus one: with ids -1, 4 and 9 it gets 10.
     */
    private fun setSpinner(descriptionList: MutableList<Description>) {
        descriptionList.add(0, Description().also {
            it.title = "- - - -"
            it.id = -1
        })

        if (dtlEntity != null) {
            val defCom = dtlEntity!!.article.defcomment
            var isContain = false
            descriptionList.forEach {
                if (it.title == defCom)
                    isContain = true
            }
            if (defCom != null && defCom.isNotEmpty() && !isContain) {
                descriptionList.add(1, Description().also {
                    it.title = defCom
                    var maxId: Long = -1
                    descriptionList.forEach { desc ->
                        if (desc.id > maxId)
                            maxId = desc.id
                    }
                    it.id = maxId + 1
                })
            }

        }

        binding.spinnerDefaultDescription.adapter = SpinnerAdapter(
            requireContext(),
            descriptionList
        ) { ty -> ty.title.trim() }
    }

    /**
     * Character.isDigit accepts Unicode decimal digits from any script. getNumericValue maps each
     * one to its 0–9 value, which is appended as an ASCII numeral, while every other char is
     * copied unchanged.
     */
    private fun convertNumberToEnglish(str: String): String {
        val chars = str.toCharArray()
        val stringBuilder = StringBuilder()
        for (ch in chars) {
            if (Character.isDigit(ch))
                stringBuilder.append(Character.getNumericValue(ch))
            else stringBuilder.append(ch)
        }
        return stringBuilder.toString()
    }

}
