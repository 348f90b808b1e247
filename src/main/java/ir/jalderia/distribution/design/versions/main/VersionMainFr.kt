/*
 * Fragment listing app versions with a one-way loop. Changelogs are read from a raw resource as a
 * flow and pushed into the view model. The view model's state is rendered into the adapter, and
 * its actions open the detail fragment. A row click travels as an intent to the view model, which
 * answers with an action. The fragment turns that action into navigation.
 */
package ir.jalderia.distribution.design.versions.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.databinding.FragmentVersionsMainBinding
import ir.jalderia.distribution.design.versions.VersionsActivity
import ir.jalderia.distribution.design.versions.details.VersionDtlFr
import ir.jalderia.distribution.design.versions.main.adapter.Adapter
import ir.jalderia.distribution.design.versions.utils.getVersionsFlow

internal class VersionMainFr : Fragment(R.layout.fragment_versions_main) {

    private val viewModel: VersionVM by viewModels()
    private lateinit var adapter: Adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVersionsMainBinding.bind(view)

        // Rows with a null versionCode ignore clicks, since the intent needs an id.
        adapter = Adapter { item ->
            item.versionCode?.let { versionId ->
                viewModel.interact(VersionIntent.VersionClicked(versionId))
            }
        }

        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext())

        // Reads the bundled changelogs raw resource, and each emission replaces the view model's
        // changelog data.
        val versionFlow = getVersionsFlow(requireContext(), R.raw.changelogs)

        collectFlow(versionFlow) {
            viewModel.updateChangeLogs(it)
        }

        collectFlow(viewModel.state) {
            // The adapter is assigned above, before this collection starts, so the lateinit field
            // is set when the state arrives.
            adapter.submitList(it.versions)
        }
        collectFlow(viewModel.action) { action ->
            when (action) {
                is VersionAction.ShowVersionDetails -> {
                    (activity as? VersionsActivity)?.showFragment(
                        VersionDtlFr.newInstance(action.versionId)
                    )
                }
            }
        }

    }

}
