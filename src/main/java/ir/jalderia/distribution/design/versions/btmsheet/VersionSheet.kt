/*
 * Shows the changelog entries for one version code in a bottom sheet, and can open the full
 * versions screen at that version. The changelog resource is read as a flow and handed to the view
 * model. The view model's state is filtered down to the requested version code, and its actions
 * drive navigation. Tapping the details button sends a ShowDetails intent to the view model, and
 * the resulting NavigateToDetails action starts VersionsActivity and then closes the sheet.
 */
package ir.jalderia.distribution.design.versions.btmsheet

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.databinding.FragmentBtmSheetVersionBinding
import ir.jalderia.distribution.design.versions.VersionsActivity
import ir.jalderia.distribution.design.versions.btmsheet.adapter.VersionBtmAdapter
import ir.jalderia.distribution.design.versions.details.VersionDtlVM
import ir.jalderia.distribution.design.versions.utils.BaseBtmShtFragment
import ir.jalderia.distribution.design.versions.utils.getVersionsFlow
import ir.jalderia.tncFramework.baseclass.GlobalClass

class VersionSheet : BaseBtmShtFragment<FragmentBtmSheetVersionBinding>(FragmentBtmSheetVersionBinding::inflate) {

    private lateinit var adapter: VersionBtmAdapter
    /**
     * Callback invoked from onDismiss after the dialog closes, so the owner is notified whichever
     * way the sheet is dismissed.
     */
    var onDimiss: (() -> Unit)? = null

    private val viewModel: VersionDtlVM by viewModels()

    /**
     * Read lazily from the arguments set by newInstance; falls back to an empty string if the key
     * is absent.
     */
    private val versionCode by lazy { requireArguments().getString(ARG_VERSION_CODE, "") }

    companion object {
        const val ARG_VERSION_CODE = "ARG_VERSION_CODE"

        fun newInstance(versionCode: String): VersionSheet {
            val sheet = VersionSheet()
            val args = Bundle()
            args.putString(ARG_VERSION_CODE, versionCode)
            sheet.arguments = args
            return sheet
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes the LATEST_VERSION preference every time the sheet's view is created.
        GlobalClass.sharedpreferences.edit {
            putInt("LATEST_VERSION", 206)
            apply()
        }

        binding.let {
            adapter = VersionBtmAdapter()


            it.rv.adapter = adapter
            it.rv.layoutManager = LinearLayoutManager(requireContext())


            it.btnDimiss.setOnClickListener { dismiss() }
            it.btnMoreDetails.setOnClickListener {
                viewModel.interact(VersionDtlVM.Intent.ShowDetails(versionCode))
            }

            collectFlow(getVersionsFlow(requireContext(), R.raw.changelogs)) {
                viewModel.updateChangeLogs(it)
            }
            collectFlow(viewModel.state) {
                // Only entries whose versionCode equals the argument are kept; with no match the
                // list is empty and the title keeps its previous text.
                val bottomSheetVersions = it.versions.filter { it.versionCode == versionCode }
                bottomSheetVersions.firstOrNull()?.let { v -> binding.tvVersionName.text = v.versionName }
                adapter.submitList(bottomSheetVersions)
            }
            collectFlow(viewModel.action) { action ->
                when (action) {
                    is VersionDtlVM.Action.NavigateToDetails -> {
                        val intent = Intent(requireContext(), VersionsActivity::class.java)
                        // These keys must match what VersionsActivity reads; it opens the detail
                        // page only when the flag is true and the code is non-empty, otherwise
                        // just the main list.
                        intent.putExtra("EXTRA_OPEN_DETAILS", true)
                        intent.putExtra("EXTRA_VERSION_CODE", versionCode)
                        startActivity(intent)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDimiss?.invoke()
    }
}
