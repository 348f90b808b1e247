/*
 * A dialog for naming an article whose barcode is unknown: the user picks a main group and a side
 * group from two linked spinners and types a name. Arguments from getInstance are read in
 * onCreate, and the barcode seeds a view model built through a custom factory. The fragment then
 * renders that view model's LiveData and forwards user input back to it. When the view model
 * reports a selected article, the host is notified and the dialog closes. Choosing a main group
 * filters and rebuilds the side spinner, and the isFirstTime flag lets the side group restored
 * from shared preferences move the main spinner once.
 */
package ir.jalderia.distribution

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.jalderia.distribution.databinding.DialogUnknownArticleNamingBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass

class UnknownBarcodeDialog : BaseDialog<DialogUnknownArticleNamingBinding>() {

    companion object {
        private const val ARG_BARCODE = "ARG_BARCODE"
        private const val ARG_ADD_BARCODE_MANUALLY = "ADD_BARCODE_MANUALLY"
        /**
         * Values travel in the arguments bundle rather than in fields, so they survive fragment
         * recreation. A null barcode is stored as null, and the two-argument getString in onCreate
         * turns it into "".
         */
        fun getInstance(barcode: String?, addBarcodeManually: Boolean): UnknownBarcodeDialog {
            val dialog = UnknownBarcodeDialog()
            dialog.arguments = Bundle().apply {
                putString(ARG_BARCODE, barcode)
                putBoolean(ARG_ADD_BARCODE_MANUALLY, addBarcodeManually)
            }
            return dialog
        }
    }

    private lateinit var viewModel: UnknownBarcodeDialogViewModel

    private var barcode = ""

    private var addBarcodeManually = false

    /**
     * Set only when the host context implements UnknownArticleInteractor; while it is null, a
     * selected article is not forwarded but the dialog still dismisses.
     */
    private var intefactor: UnknownArticleInteractor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcode = requireArguments().getString(ARG_BARCODE, "")
        addBarcodeManually = requireArguments().getBoolean(ARG_ADD_BARCODE_MANUALLY, false)
        // The factory runs only when no view model exists yet for this fragment, so on recreation
        // the existing instance keeps its state and the barcode passed here is ignored.
        viewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (modelClass.isAssignableFrom(UnknownBarcodeDialogViewModel::class.java)) {
                        return UnknownBarcodeDialogViewModel(barcode) as T
                    }
                    throw IllegalArgumentException("ViewModel class is different than UnknownBarcodeDialogViewModel")
                }
            })[UnknownBarcodeDialogViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnknownArticleInteractor) {
            intefactor = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Manual mode shows the editable barcode field and hides the read-only barcode text and
        // message; otherwise the reverse.
        binding.edtCodeContainer.showOrGone(addBarcodeManually)
        binding.txtCodeContainer.showOrGone(!addBarcodeManually)
        binding.txtMessage.showOrGone(!addBarcodeManually)

        viewModel.barcode.observe(viewLifecycleOwner) {
            binding.txtBarcode.text = it ?: ""
        }

        viewModel.articleGroups.observe(viewLifecycleOwner) { mainGroupList ->
            setMainGroupAdapter(mainGroupList)
        }

        // The last-code row is hidden on null or empty values and shown otherwise.
        viewModel.lastArticleCode.observe(viewLifecycleOwner) {
            binding.lastCodeContainer.showOrGone(it.isNullOrEmpty().not())
            binding.txtLastCode.text = it ?: ""
        }

        viewModel.error.observe(viewLifecycleOwner) {
            Messages.showMessage(requireView(), it.asString(requireContext()))
        }

        // Every emission forwards the article and dismisses, so a second emission after dismissal
        // would call the host again.
        viewModel.isArticleSelected.observe(viewLifecycleOwner) {
            intefactor?.onUnknownArticleSelected(it)
            dismiss()
        }


        // Each edit is pushed to the view model. The barcode observer writes to txtBarcode, not
        // edtBarcode, so these updates do not feed back into this watcher.
        binding.edtBarcode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateBarcode(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no need
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no need
            }

        })

        // selectedSideGroup is still null if the side spinner has never fired a selection, and it
        // is passed on as null.
        binding.btnSave.setOnClickListener {
            viewModel.onSaveArticleClick(
                selectedSideGroup,
                binding.edtArticleName.textNullSafe
            )
        }

        binding.btnCancel.setOnClickListener { dismiss() }

    }

    /**
     * Written only by the side spinner's listener. It outlives side-list rebuilds and is used to
     * reselect the same title once isFirstTime is false.
     */
    private var selectedSideGroup: ArticleGroup? = null

    private var isFirstTime = true
    private fun setMainGroupAdapter(value: List<ArticleGroup>) {
        // Keeps the first group for each mgrouptitle, so with titles A, A, B the main spinner
        // shows [A, B]. Spinner positions index this deduplicated list, not value.
        val mainGroups = value.distinctBy { it.mgrouptitle }
        binding.articleMainGroupSpinner.adapter = SpinnerAdapter(
            requireContext(),
            mainGroups,
            SpinnerAdapter.EntityConverter<ArticleGroup> { it.mgrouptitle })

        binding.articleMainGroupSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long,
            ) {
                Log.i("TAG1", "onItemSelectedListener: ")
                // The side list drops every id -1 entry. It keeps all remaining groups when the
                // chosen main entry has id -1, otherwise only those with the same mgrouptitle,
                // e.g. choosing B keeps only B's groups.
                val selectedMainGroup = mainGroups[position]

                // id -1 marks the "all groups" entry
                var sideGroups = value.filter {
                    (it.id == -1L).not() && (selectedMainGroup.id == -1L || it.mgrouptitle == selectedMainGroup.mgrouptitle)
                }



                val lastSetSideGroupTitle =
                    GlobalClass.sharedpreferences.getString(Constant.LAST_SIDE_GROUP, "")
                // Applies only when a last side-group title is saved and the chosen position is
                // not 0. If that title is in the list, the list is narrowed to its mgrouptitle; if
                // it is absent, lastSetSideGroup is null and the list stays as it is.
                if ((lastSetSideGroupTitle.isNullOrEmpty() || position == 0).not()) {
                    val lastSetSideGroup =
                        sideGroups.firstOrNull { it.title == lastSetSideGroupTitle }
                    sideGroups = sideGroups.filter {
                        lastSetSideGroup == null || it.mgrouptitle == lastSetSideGroup.mgrouptitle
                    }
                }

                setSideGroupAdapter(sideGroups, mainGroups)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
    }

    fun setSideGroupAdapter(
        sideGroups: List<ArticleGroup>,
        mainGroups: List<ArticleGroup>,
    ) {
        binding.articleSideGroupSpinner.adapter = SpinnerAdapter(
            requireContext(),
            sideGroups,
            SpinnerAdapter.EntityConverter<ArticleGroup> { it.title }
        )


        // On the first build the saved preference title decides the selection. Later builds
        // reselect the previously chosen side group by title. When neither is found, no explicit
        // selection is made.
        if (isFirstTime) {
            val setSideGroupTitle =
                GlobalClass.sharedpreferences.getString(Constant.LAST_SIDE_GROUP, "")
            val sideGroupPosition = sideGroups.indexOfFirst { it.title == setSideGroupTitle }
            if (sideGroupPosition != -1) {
                binding.articleSideGroupSpinner.setSelection(sideGroupPosition)
            }
        } else {
            val sideGroupPosition = sideGroups.indexOfFirst { it.title == selectedSideGroup?.title }
            if (sideGroupPosition != -1) {
                binding.articleSideGroupSpinner.setSelection(sideGroupPosition)
            }
        }

        binding.articleSideGroupSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Indexes the sideGroups list captured for this adapter, which matches the
                    // spinner's items.
                    selectedSideGroup = sideGroups[position]

                    // Only the first side-group selection moves the main spinner to that group's
                    // main title. The flag is cleared before that move: the main spinner's listener
                    // then rebuilds the side list and selects in it again, which must not move the
                    // main spinner back. The rebuilt list keeps the current selection.
                    if (isFirstTime) {
                        isFirstTime = false
                        val mainGroupPosition =
                            mainGroups.indexOfFirst { it.mgrouptitle == selectedSideGroup?.mgrouptitle }
                        // No main entry shares the side group's mgrouptitle, so the main spinner
                        // is left where it is.
                        if (mainGroupPosition != -1) {
                            binding.articleMainGroupSpinner.setSelection(mainGroupPosition)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    override fun createBindingInstance() =
        DialogUnknownArticleNamingBinding.inflate(layoutInflater)

    override fun getDialogTitle() = getString(R.string.title_define_unknown_article)

    /**
     * Implemented by the host context; onAttach checks for it.
     */
    interface UnknownArticleInteractor {
        fun onUnknownArticleSelected(article: Article)
    }
}
