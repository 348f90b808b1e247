/*
 * Shows a list of units for an invoice detail entity and reports the unit the user picks.
 * getInstance stores the entity in the fragment arguments, and onCreate hands it to an
 * ArticleUnitViewModel through a custom factory. onViewCreated builds the list adapter from the
 * view model's units, with the current unit preselected. The Select button passes the chosen
 * position to the view model, which publishes a Unit. The selectedUnit observer then forwards the
 * entity and that unit to the host listener and closes the dialog.
 */
package ir.jalderia.distribution.design.dialog.articleunit

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogArticleUnitBinding
import ir.jalderia.distribution.design.dialog.DialogListAdapter
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

class ArticleUnitDialog : BaseDialog<DialogArticleUnitBinding>() {

    companion object {
        /**
         * Key used by getInstance to store the entity and by the factory in onCreate to read it
         * back.
         */
        private const val ARG_DTL_ENTITY: String = "ARG_DTL_ENTITY"

        @JvmStatic
        fun getInstance(dtlEntity: DtlEntity): ArticleUnitDialog {
            val bundle = Bundle()
            // Putting the entity in the arguments keeps it with the fragment when the fragment is
            // recreated from its arguments.
            bundle.putSerializable(ARG_DTL_ENTITY, dtlEntity)
            return ArticleUnitDialog().apply {
                arguments = bundle
            }
        }

    }

    interface OnUnitSelectListener {
        fun onUnitSelected(dtlEntity: DtlEntity, unit: Unit)
    }

    private lateinit var viewModel: ArticleUnitViewModel

    private var onUnitSelectListener: OnUnitSelectListener? = null

    private var adapter: DialogListAdapter? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host context implements OnUnitSelectListener.
        // Otherwise a selection still dismisses the dialog, but nobody is told about it.
        if (context is OnUnitSelectListener) {
            onUnitSelectListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // create runs only when the fragment's viewModelStore has no ArticleUnitViewModel
                // yet. The argument is therefore read once, and a recreated dialog reuses the
                // existing model and its loaded list.
                if (modelClass.isAssignableFrom(ArticleUnitViewModel::class.java)) {
                    val entityDtl = requireArguments().getSerializable(ARG_DTL_ENTITY) as DtlEntity
                    return ArticleUnitViewModel(entityDtl) as T
                } else {
                    throw IllegalArgumentException("ViewModel class is not ArticleUnitViewModel")
                }
            }
        }

        viewModel = ViewModelProvider(viewModelStore, factory).get(
            ArticleUnitViewModel::class.java
        )
    }

    override fun createBindingInstance(): DialogArticleUnitBinding {
        return DialogArticleUnitBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String = getString(R.string.dialog_title_select_unit)

    override fun setBackgroundColorDialog(): Int = R.color.color_background_gray

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the unit list is set, so getSelectedUnitPosition can read it. It returns a list
        // position, or -1 to preselect nothing.
        viewModel.articleUnits.observe(viewLifecycleOwner) { t ->

            adapter = DialogListAdapter(t, viewModel.getSelectedUnitPosition())

            binding.rcvUnitList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.rcvUnitList.adapter = adapter
        }

        binding.btnSelect.setOnClickListener {
            // -1 is the adapter's "nothing selected" position. In that case a toast asks for a
            // unit and the dialog stays open.
            if (adapter!!.selectedItemPosition == -1) {
                Toast.makeText(context, getString(R.string.select_a_unit), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            } else {
                viewModel.onBtnSelectClick(adapter!!.selectedItemPosition)
            }
        }

        // Runs after onBtnSelectClick posts a Unit. It pairs that unit with the same entity the
        // dialog was opened with, then closes the dialog.
        viewModel.selectedUnit.observe(viewLifecycleOwner) { unit: Unit ->
            onUnitSelectListener?.onUnitSelected(viewModel.entityDtl, unit)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

}
