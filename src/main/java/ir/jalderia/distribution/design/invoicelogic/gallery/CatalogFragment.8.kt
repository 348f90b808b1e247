package ir.jalderia.distribution.design.invoicelogic.gallery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.search.ArticleSearchFragment
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

// Excerpt: one part of the CatalogFragment class. It covers the factory method, the click
// handlers of the filter and search controls, the back-press handling, and the setup of the
// filter layout with its spinners, checkboxes and view-model observers.
// Members used here but declared in other parts of the class:
//   private fun onFilterExistingArticlesChanged(view: View, checked: Boolean)
//   private fun onFilterContainingImagesChanged(view: View, checked: Boolean)
//   private fun onShowImagesChanged(button: CompoundButton, checked: Boolean)
//   private fun onShowMinimumStockChanged(button: CompoundButton, checked: Boolean)
//   private fun extractFilteringModel(): GalleryFilteringModel
//   private fun toOrderByLabel(s: String): String
//   private fun toArrangementLabel(s: String): String
class CatalogFragment : Fragment(),
    CatalogGroupListAdapter.OnGalleryGroupClickListener,
    OnSearchArticleSelectedListener, GuideMaterialShowcase {

    private lateinit var owner: LifecycleOwner

    internal lateinit var binding: FragmentCatalogBinding

    internal lateinit var sharedViewModel: CatalogInvoiceSVM
    private lateinit var viewModel: CatalogFragmentViewModel
    internal var articleListAdapter: CatalogArticleListAdapter? = null

    internal var favoriteArticleAdapter: CatalogArticleListAdapter? = null

    internal var repeatArticleAdapter: CatalogArticleListAdapter? = null

    private var mainGroupSelected: String? = null

    companion object {
        @JvmStatic
        fun getInstance(
            mode: Int,
            entityId: Long,
            action: InvoiceAction?,
            invoiceType: InvoiceType?
        ): CatalogFragment {
            val fragment = CatalogFragment()
            val bundle = Bundle()
            // Values go into the arguments bundle so the fragment can read them back after
            // recreation. A null action or type is stored as null.
            bundle.putInt("ARG_MODE", mode)
            bundle.putLong("ARG_ENTITY_ID", entityId)
            bundle.putSerializable("ARG_INVOICE_ACTION", action)
            bundle.putSerializable("ARG_INVOICE_TYPE", invoiceType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun onApplyFilterClick(binding: FragmentCatalogBinding, view: View) {
        viewModel.setFilteringModel(extractFilteringModel(), mainGroupSelected)
        sharedViewModel.setFilteringModel(extractFilteringModel())
        // Only the adapter of the visible list gets the image setting: repeat articles first, then
        // favorites, else the full list. The !! assumes the adapter of a visible list has been
        // created.
        if (binding.frameShowRepeatArticles.isVisible)
            repeatArticleAdapter!!.setNotShowImages(binding.switchShowImagesInCatalog.isChecked)
        else if (binding.rcvFavoriteArticle.isVisible)
            favoriteArticleAdapter!!.setNotShowImages(binding.switchShowImagesInCatalog.isChecked)
        else
            articleListAdapter!!.setNotShowImages(binding.switchShowImagesInCatalog.isChecked)
        // Closes the filter panel by running the show-filter button's own click handler, so
        // whatever that handler does on close happens here too.
        binding.btnShowFilterLayout.performClick()
    }

    private fun onSearchClick(binding: FragmentCatalogBinding, view: View) {
        // With favorites visible, only the filtered favorites count decides whether search is
        // possible. Otherwise the filtered full list does.
        val haveArticles =
            if (binding.rcvFavoriteArticle.isVisible) (viewModel.filterFavoriteArticlesSize > 0) else (viewModel.filterArticlesSize > 0)
        // Published before branching, so the shared view model also learns when nothing is
        // searchable.
        sharedViewModel.setHaveArticles(haveArticles)
        if (haveArticles) {
            val fragment = ArticleSearchFragment.newInstance(true)
            // Registered before the search fragment is added, so a selection there reports back to
            // this fragment.
            sharedViewModel.onSearchArticleSelectedListener = this
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.content, fragment)
                .addToBackStack(null).commit()
        } else {
            Snackbar.make(
                binding.root,
                "\u06a9\u0627\u0644\u0627\u06cc\u06cc \u0628\u0631\u0627\u06cc \u062c\u0633\u062a\u062c\u0648 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun onHideRepeatArticlesClick(bd: FragmentCatalogBinding, v: View) {
        Utils.slideInOutAnimation(
            bd.frameShowRepeatArticles, bd.root,
            false, 80
        )
    }

    /**
     * Returns true when the press was used to close the filter panel, or else the repeat-articles
     * frame. It returns false so the caller handles the press normally.
     */
    fun onBackPressed(): Boolean {
        if (binding.filterLayout.isVisible) {
            binding.filterLayout.visibility = View.GONE
            binding.btnShowFilterLayout.isSelected = false
            UIUtils.doBlur(
                requireContext(), binding.blurLayoutCatalog,
                false,
                binding.rcvArticleList
            )
            // The observe-invoice button is shown again only outside viewing mode.
            if (!viewModel.isViewingMode)
                binding.btnObserveInvoice.isVisible = true
            return true
        } else if (binding.frameShowRepeatArticles.isVisible) {
            Utils.slideInOutAnimation(
                binding.frameShowRepeatArticles
                , binding.root,
                false, 80
            )
            return true
        }
        return false
    }

    private fun setupFilterLayout() {
        val context = requireContext()
        val spinnerValues = resources.getStringArray(
            if (Settings.isAllowShowArticleStockEnabled())
                R.array.article_type_filters
            else
                R.array.article_type_filters2
        ).toList()
        val orderByFilterSpinnerAdapter = SpinnerAdapter(
            context, spinnerValues,
            ::toOrderByLabel
        )
        binding.orderBySpinner.adapter = orderByFilterSpinnerAdapter
        // The order-by array depends on a setting, so a saved position may be past the end of the
        // current list. It then falls back to 0.
        binding.orderBySpinner.setSelection(
            if (viewModel.selectedOrderByPosition < orderByFilterSpinnerAdapter.count)
                viewModel.selectedOrderByPosition else 0
        )

        val spinnerValues2 = resources.getStringArray(R.array.arragement_strategy_filters).toList()
        val arrangementStrategyFilterSpinnerAdapter = SpinnerAdapter(
            context, spinnerValues2,
            ::toArrangementLabel
        )
        binding.arrangementStrategySpinner.adapter = arrangementStrategyFilterSpinnerAdapter
        binding.arrangementStrategySpinner.setSelection(
            if (viewModel.selectedArrangementStrategyPosition < arrangementStrategyFilterSpinnerAdapter.count)
                viewModel.selectedArrangementStrategyPosition else 0
        )

        // Initial states are set before the change listeners are attached below, so restoring them
        // does not fire the handlers.
        binding.filterExistingArticles.isChecked = viewModel.existingArticlesFilteringChecked
        // Runs on every emitted count while owner is active, so the image controls follow later
        // changes too.
        viewModel.containsPics().observe(owner) {
            // No article has a picture: force images off and lock the image options
            if (it == 0) {
                viewModel.notShowArticlePictures = true
                // The switch's checked state stands for notShowArticlePictures, as in the else
                // branch, so checking it here hides images.
                binding.switchShowImagesInCatalog.isChecked = true
                ViewUtils.setEnabled(binding.filterContainingImageArticles, false)
                ViewUtils.setEnabled(binding.switchShowImagesInCatalog, false)
            } else {
                binding.filterContainingImageArticles.isChecked =
                    viewModel.containingImageFilteringChecked
                binding.switchShowImagesInCatalog.isChecked = viewModel.notShowArticlePictures
            }
        }
        binding.filterExistingArticles.setOnCheckedChangeListener(
            ::onFilterExistingArticlesChanged
        )
        binding.filterContainingImageArticles.setOnCheckedChangeListener(
            ::onFilterContainingImagesChanged
        )
        binding.switchShowImagesInCatalog.setOnCheckedChangeListener(::onShowImagesChanged)
        binding.switchSpecifyMinimumStock.isChecked =
            GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks",false)
        binding.switchSpecifyMinimumStock.setOnCheckedChangeListener(::onShowMinimumStockChanged)
        // Sends the starting filter to both view models, as applying the filter does. Each gets
        // its own extracted model.
        viewModel.setFilteringModel(extractFilteringModel(), mainGroupSelected)
        sharedViewModel.setFilteringModel(extractFilteringModel())
    }

}
