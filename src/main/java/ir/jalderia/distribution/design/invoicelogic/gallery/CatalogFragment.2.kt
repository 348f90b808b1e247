package ir.jalderia.distribution.design.invoicelogic.gallery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

class CatalogFragment : Fragment(), CatalogGroupListAdapter.OnGalleryGroupClickListener,
    OnSearchArticleSelectedListener, GuideMaterialShowcase {
    var articleListAdapter: CatalogArticleListAdapter? = null
    lateinit var binding: FragmentCatalogBinding
    var favoriteArticleAdapter: CatalogArticleListAdapter? = null
    private var favoriteLayoutManager: GridLayoutManager? = null
    private var groupListAdapter: CatalogGroupListAdapter? = null
    private lateinit var owner: LifecycleOwner
    var repeatArticleAdapter: CatalogArticleListAdapter? = null
    lateinit var sharedViewModel: CatalogInvoiceSVM
    private lateinit var viewModel: CatalogFragmentViewModel
    var invoiceType = InvoiceType.NONE

    /**
     * Every observer is tied to owner, so LiveData stops delivering to this fragment once owner is
     * destroyed.
     */
    private fun setupObservers() {
        val catalogDisplayStatus = sharedViewModel.catalogDisplayStatus
        catalogDisplayStatus.observe(owner) { setCatalogDisplayStatus(it) }

        val refreshedArticle = viewModel.refreshedArticle
        // The refresh goes only to the list that is showing. The repeat frame is checked before
        // favorites, and the main list is the fallback. The shared view model is told in every
        // case.
        refreshedArticle.observe(owner) { integerArticlePair: Pair<Int, Article> ->
            if (binding.frameShowRepeatArticles.visibility == View.VISIBLE)
                repeatArticleAdapter!!.refreshArticle(
                    integerArticlePair.second,
                    integerArticlePair.first
                )
            else if (binding.rcvFavoriteArticle.visibility == View.VISIBLE)
                favoriteArticleAdapter!!.refreshArticle(
                    integerArticlePair.second,
                    integerArticlePair.first
                )
            else
                articleListAdapter!!.refreshArticle(
                    integerArticlePair.second,
                    integerArticlePair.first
                )
            sharedViewModel.setRefreshedArticleByCatalog(integerArticlePair.second)
        }

        val liveDataFilteredFavoriteArticles = viewModel.liveDataFilteredFavoriteArticles
        liveDataFilteredFavoriteArticles.observe(owner) { favoriteGalleryArticles ->
            val haveArticles = favoriteGalleryArticles.isNotEmpty()
            sharedViewModel.setHaveArticles(haveArticles)

            // On an empty list, only a message is shown. The visible list and the group selection
            // stay as they were.
            if (!haveArticles)
                Messages.showMessage(
                    binding.root,
                    R.string.not_available_favorite
                )
            else {
                // Moves group selection to -1L while the favorite button is marked selected, so
                // the two selections do not show together.
                groupListAdapter!!.select(-1L)
                binding.btnFavoriteArticle.layoutFavorite.isSelected = true

                binding.rcvArticleList.visibility = View.GONE
                binding.rcvFavoriteArticle.visibility = View.VISIBLE

                // The adapter and grid manager are built once, on the first non-empty emission.
                // Later emissions reuse them and swap the list only while an article is selected.
                if (favoriteArticleAdapter == null) {
                    favoriteArticleAdapter = CatalogArticleListAdapter(
                        requireActivity(),
                        favoriteGalleryArticles.toMutableList(),
                        false,
                        viewModel.isViewingMode,
                        viewModel.isSingleUnit,
                        viewModel.isUnitEnabled,
                        invoiceType,
                        viewModel.isArticleSizeEnabled,
                        getItemInteractor(),
                        getSortedList(),
                        viewModel.invoiceSerials
                    )
                    favoriteLayoutManager = GridLayoutManager(
                        requireContext(),
                        CustomCardHeightPrefs().spanCount,
                        RecyclerView.VERTICAL,
                        false
                    )
                    binding.rcvFavoriteArticle.layoutManager = favoriteLayoutManager
                    // With no animator, in-place refreshes of items do not animate.
                    binding.rcvFavoriteArticle.itemAnimator = null
                    binding.rcvFavoriteArticle.adapter = favoriteArticleAdapter
                    // Item changes are not expected to resize the RecyclerView itself.
                    binding.rcvFavoriteArticle.setHasFixedSize(true)
                    binding.rcvFavoriteArticle.setItemViewCacheSize(10)

                } else {
                    val selectedArticle = viewModel.selectedArticle
                    if (selectedArticle != null) {
                        favoriteArticleAdapter!!.setNewList(favoriteGalleryArticles.toMutableList())
                        // Scroll to and highlight the selected article in the refreshed list
                        val pos = favoriteArticleAdapter!!.getPosition(selectedArticle)
                        // If the selected article is not in the new list, no scroll is made and
                        // the search progress stays visible.
                        if (pos != RecyclerView.NO_POSITION) {
                            // Posting waits until the new list has been applied to the
                            // RecyclerView, so the scroll target exists.
                            binding.rcvFavoriteArticle.post {
                                // Puts the selected item 2 pixels below the top edge.
                                favoriteLayoutManager!!.scrollToPositionWithOffset(
                                    pos,
                                    2
                                )
                                favoriteArticleAdapter!!.setSelectedItemPos(pos)
                                binding.searchProgress.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        val liveDataFilteredGalleryArticles = viewModel.liveDataFilteredGalleryArticles
        liveDataFilteredGalleryArticles.observe(owner) {
            onGalleryArticlesChanged(it)
        }

        val selectedArticleLiveData = viewModel.selectedArticleLiveData
        selectedArticleLiveData.observe(owner) {
            onSelectedArticleChanged(it)
        }

        val amountChangedCatalogArticle = viewModel.amountChangedCatalogArticle
        amountChangedCatalogArticle.observe(owner) { onCatalogArticleAmountChanged(it) }

        val amountChangedFavoriteArticle = viewModel.amountChangedFavoriteArticle
        amountChangedFavoriteArticle.observe(owner) { onFavoriteArticleAmountChanged(it) }

        val amountChangedRepeatArticle = viewModel.amountChangedRepeatArticle
        amountChangedRepeatArticle.observe(owner) { onRepeatArticleAmountChanged(it) }

        val amountChangedCatalogGroup = viewModel.amountChangedCatalogGroup
        amountChangedCatalogGroup.observe(owner) { onCatalogGroupAmountChanged(it) }

        val amountChangedFavoriteGroup = viewModel.amountChangedFavoriteGroup
        amountChangedFavoriteGroup.observe(owner) { onFavoriteGroupAmountChanged(it) }

        val showArticleByDuplicateCodeDialog = viewModel.showArticleByDuplicateCodeDialog
        showArticleByDuplicateCodeDialog.observe(owner) { onShowArticleByDuplicateCode(it) }

        val latestSalePrices = viewModel.latestSalePrices
        latestSalePrices.observe(owner) { onLatestSalePriceChanged(it) }

        val showErrorInDialog = viewModel.showErrorInDialog
        showErrorInDialog.observe(owner) { onErrorShown(it) }

        val loading = viewModel.loading
        loading.observe(owner) { onLoadingChanged(it) }

        val message = viewModel.message
        message.observe(owner) { onMessageChanged(it) }

    }


}
