/*
 * Shows the changelog entries for a single version code, which newInstance passes in through the
 * fragment arguments. Versions are read from the raw changelogs resource through getVersionsFlow
 * and pushed into VersionDtlVM. The fragment then observes the view model's state and submits only
 * the entries with a matching versionCode to the adapter.
 */
package ir.jalderia.distribution.design.versions.details

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.databinding.FragmentVersionsDetailsBinding
import ir.jalderia.distribution.design.versions.details.adapter.Adapter
import ir.jalderia.distribution.design.versions.utils.getVersionsFlow

class VersionDtlFr : Fragment(R.layout.fragment_versions_details) {
    private val viewModel: VersionDtlVM by viewModels()
    private lateinit var adapter: Adapter

    /**
     * The code is read lazily, at first use inside the state collector. A missing key falls back
     * to an empty string.
     */
    private val versionCode: String by lazy {
        requireArguments().getString(ARG_VERSION_CODE, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentVersionsDetailsBinding.bind(view)

        adapter = Adapter()
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext())

        // Every list this flow emits replaces the view model's versions, which in turn triggers
        // the state collector below.
        collectFlow(getVersionsFlow(requireContext(), R.raw.changelogs)) {
            viewModel.updateChangeLogs(it)
        }

        collectFlow(viewModel.state) {
            // The filter keeps all matches, so duplicates stay. With codes "5", "6", "6" and
            // versionCode "6", two entries are submitted.
            adapter.submitList(it.versions.filter { x -> x.versionCode == versionCode })
        }
    }


    companion object {
        const val ARG_VERSION_CODE = "ARG_VERSION_CODE"

        /**
         * The code is stored under ARG_VERSION_CODE so that the lazy versionCode property can read
         * it back.
         */
        fun newInstance(versionCode: String): VersionDtlFr {
            return VersionDtlFr().apply {
                arguments = Bundle().apply {
                    putString(ARG_VERSION_CODE, versionCode)
                }
            }
        }
    }
}
