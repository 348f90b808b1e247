package ir.jalderia.distribution.design.invoicelogic.gallery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric
import ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

class CatalogFragment : Fragment(), CatalogGroupListAdapter.OnGalleryGroupClickListener,
    OnSearchArticleSelectedListener,
    GuideMaterialShowcase {

    private lateinit var binding: FragmentCatalogBinding
    private var groupLayoutManager: LinearLayoutManager? = null
    private var articleLayoutManager: GridLayoutManager? = null
    private var groupListAdapter: CatalogGroupListAdapter? = null
    private var articleListAdapter: CatalogArticleListAdapter? = null
    private var favoriteArticleAdapter: CatalogArticleListAdapter? = null
    private var repeatArticleAdapter: CatalogArticleListAdapter? = null
    private var isUpdateAdapter: Boolean = false
    private var initializedDtlList: List<DtlEntity>? = null
    private lateinit var viewModel: CatalogFragmentViewModel
    private lateinit var sharedViewModel: CatalogInvoiceSVM
    var invoiceType: InvoiceType = InvoiceType.NONE

    companion object {
        /**
         * Merges the initialized detail rows into the freshly loaded gallery articles, then shows
         * them and restores the scroll position of the selected article.
         */
        private fun onGalleryArticlesChanged(it: CatalogFragment, galleryArticleList: List<GalleryArticle>) {
            it.sharedViewModel.haveArticles = galleryArticleList.isNotEmpty()

            it.sharedViewModel.articlesForSearch = it.viewModel.searchListArticles
            if (it.initializedDtlList != null) {
                for (article in galleryArticleList) {
                    var count = 0
                    var metricDeliveryDay: MetricDeliveryDay? = null
                    // Matches on article code with a nested scan, so the cost is gallery size
                    // times detail rows.
                    for (entity in it.initializedDtlList!!) {
                        if (article.article.code == entity.article.code) {
                            val model = AmountModel.Builder()
                                .isUsingBoxPrice(entity.isUsingBoxPrice)
                                .totalAmount(entity.amount)
                                .amount(entity.amount)
                                .secondAmount(entity.secondamount)
                                .thirdAmount(entity.thirdamount)
                                .invoiceDtlArtSizes(entity.tempInvoiceDtlArticleSizeList)
                                .dtlAttributes(entity.tmpDtlAttributes)
                                .invoiceDtlSerials(entity.tempInvoiceDtlSerialList)
                            // Metric data is added only when the invoice type enables it and the
                            // article type is positive. A failure is swallowed so the row still
                            // gets its amounts.
                            if (isMetricArticleEnable(it.invoiceType.ordinal) && entity.article.articleType > 0) {
                                try {
                                    model.metricArticle(entity.metricArticle)
                                } catch (ignored: Exception) { }
                            }
                            // Gift rows fill giftAmountModel and the rest fill amountModel, so
                            // when several non-gift rows match, the last one wins.
                            if (!entity.isGift) {
                                article.amountModel = model.build()
                                // Only rows whose title also matches are counted. The delivery day
                                // is reset on each such row, so it ends up holding the last one's
                                // value.
                                if (article.article.title == entity.article.title) {
                                    count++
                                    metricDeliveryDay = null
                                    try {
                                        metricDeliveryDay = entity.metricDeliveryDay
                                    } catch (ignored: Exception) { }
                                }
                            } else {
                                article.giftAmountModel = model.build()
                            }
                        }
                    }
                    // A merged article is flagged as multi-row. The delivery day is set only when
                    // exactly one row matched under the Holoo metric.
                    if (count > 1) {
                        article.setMoreThanOneRow(true)
                    } else if (count == 1 && isHolooMetric() && metricDeliveryDay != null) {
                        article.setMetricDeliveryDay(metricDeliveryDay)
                    }
                }
            }
            // The existing adapter is reused unless isUpdateAdapter forces a rebuild. The flag is
            // cleared after the rebuild so later changes reuse the new adapter.
            if (it.articleListAdapter != null && !it.isUpdateAdapter) {
                it.articleListAdapter!!.setNewList(galleryArticleList
                    .toMutableList())
            } else {
                it.isUpdateAdapter = false
                it.articleListAdapter =
                    CatalogArticleListAdapter(
                        it.requireActivity(),
                        galleryArticleList.toMutableList(),
                        false,
                        it.viewModel.isViewingMode,
                        it.viewModel.isSingleUnit,
                        it.viewModel.isUnitEnabled,
                        it.invoiceType,
                        it.viewModel.isArticleSizeEnabled,
                        it.itemInteractor,
                        it.sortedList,
                        it.viewModel.invoiceSerials
                    )
            }
            it.binding.rcvArticleList.layoutManager = it.articleLayoutManager
            it.binding.rcvArticleList.itemAnimator = null
            it.binding.rcvArticleList.adapter = it.articleListAdapter

            it.binding.rcvArticleList.setHasFixedSize(true)
            it.binding.rcvArticleList.setItemViewCacheSize(10)
            // Scrolling is posted so it runs after the new list is laid out. A position of -1
            // means the article is not in this list, and then the progress indicator stays
            // visible.
            if (it.viewModel.getSelectedArticle() != null) {
                val positionSelectedArticle =
                    it.articleListAdapter!!.getPosition(it.viewModel.getSelectedArticle())
                if (positionSelectedArticle != -1) {
                    it.binding.rcvArticleList.post {
                        it.articleLayoutManager!!.scrollToPositionWithOffset(
                            positionSelectedArticle,
                            2
                        )
                        it.articleListAdapter!!.setSelectedItemPos(positionSelectedArticle)
                        it.binding.searchProgress.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * While favorites are shown, the click goes to the view model and no group scroll happens.
         */
        private fun onArticleSelected(it: CatalogFragment, article: Article) {
            if (it.binding.rcvFavoriteArticle.visibility == View.VISIBLE) {
                it.viewModel.onFavoriteArticleClicked()
                return
            }
            // The progress indicator shown here is hidden in onGalleryArticlesChanged once the
            // selected article is scrolled into view.
            it.binding.searchProgress.visibility = View.VISIBLE
            val groupPosToScroll: Int = if (it.groupListAdapter!!.selectedItemPos > -10) it.groupListAdapter!!.select(article.articleGroup.id)
            else it.groupListAdapter!!.select(it.groupListAdapter!!.selectedItemPos)
            // A negative result means no group row to scroll to.
            if (groupPosToScroll >= 0)
                it.groupLayoutManager!!.scrollToPositionWithOffset(groupPosToScroll, 2)
        }

        private fun onGalleryArticleNotified(it: CatalogFragment, galleryArticleEvent: Event) {
            // A null content is skipped, so no item is refreshed.
            val pos = galleryArticleEvent.contentIfNotHandled as Int?
            pos?.also { p -> it.articleListAdapter!!.notifyItemChanged(p) }
        }

        private fun onFavoriteArticleNotified(it: CatalogFragment, galleryArticleEvent: Event) {
            val pos = galleryArticleEvent.contentIfNotHandled as Int?
            if (pos != null) {
                // Favorite items are refreshed only while that list is visible.
                if (it.binding.rcvFavoriteArticle.visibility == View.VISIBLE)
                    it.favoriteArticleAdapter!!.notifyItemChanged(pos)
            }
        }

        private fun onRepeatArticleNotified(it: CatalogFragment, galleryArticleEvent: Event) {
            val pos = galleryArticleEvent.contentIfNotHandled as Int?
            if (pos != null) {
                // Repeat items are refreshed only while that list is visible.
                if (it.binding.rcvRepeatArticle.visibility == View.VISIBLE)
                    it.repeatArticleAdapter!!.notifyItemChanged(pos)
            }
        }

        private fun onGalleryGroupNotified(it: CatalogFragment, galleryGroupEvent: Event) {
            val pos = galleryGroupEvent.contentIfNotHandled as Int?
            pos?.also { p -> it.groupListAdapter!!.notifyItemChanged(p) }
        }

        /**
         * A positive count shows the badge with extra top padding. Otherwise the badge is hidden
         * and the padding is even on all sides.
         */
        private fun onFavoriteSelectionCountChanged(it: CatalogFragment, count: Double) {
            if (count > 0) {
                val marginVertical = it.resources.getDimensionPixelSize(R.dimen._9sdp)
                val marginHorizontal = it.resources.getDimensionPixelSize(R.dimen._5sdp)
                it.binding.btnFavoriteArticle.txtSelectedArticlesInCategory.visibility =
                    View.VISIBLE
                it.binding.btnFavoriteArticle.layoutFavorite.setPadding(
                    marginHorizontal,
                    marginVertical,
                    marginHorizontal,
                    marginHorizontal
                )
                if (count > 10000)
                    it.binding.btnFavoriteArticle.txtSelectedArticlesInCategory.text =
                        it.resources.getString(R.string.msg_more_than_99)
                else
                    it.binding.btnFavoriteArticle.txtSelectedArticlesInCategory.text = count.toString()
            } else {
                val margin = it.resources.getDimensionPixelSize(R.dimen._5sdp)
                it.binding.btnFavoriteArticle.txtSelectedArticlesInCategory.visibility = View.GONE
                it.binding.btnFavoriteArticle.layoutFavorite.setPadding(
                    margin,
                    margin,
                    margin,
                    margin
                )
            }
        }
    }
}
