package ir.jalderia.distribution.design.invoicelogic.gallery

import android.content.Intent
import android.view.Gravity
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.activities.articledetail.ArticleDetailActivity
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import java.io.Serializable
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

// Catalog screen: observers for the shared invoice and catalog data, the group and
// article list setup, and the click listeners of the screen.
class CatalogFragment : Fragment(), CatalogGroupListAdapter.OnGalleryGroupClickListener,
    OnSearchArticleSelectedListener, GuideMaterialShowcase {

    private lateinit var binding: FragmentCatalogBinding

    var invoiceType = InvoiceType.NONE
    private lateinit var owner: LifecycleOwner

    private var galleryInteractor: GalleryInteractor? = null

    private lateinit var viewModel: CatalogFragmentViewModel
    private lateinit var articleLayoutManager: GridLayoutManager
    private lateinit var groupLayoutManager: LinearLayoutManager

    private lateinit var sharedViewModel: CatalogInvoiceSVM

    private lateinit var groupListAdapter: CatalogGroupListAdapter
    private var articleListAdapter: CatalogArticleListAdapter? = null
    private var favoriteArticleAdapter: CatalogArticleListAdapter? = null
    private var repeatArticleAdapter: CatalogArticleListAdapter? = null

    private var initializedDtlList: List<DtlEntity>? = null

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The result callback is empty, so nothing returned by the detail
     * screen is handled here.
     */
    private val showArticleDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    interface GalleryInteractor {
        fun onGoToInvoiceFragmentClick(articleCode: String?)
    }

    private fun showDetails(position: Int, articleCodeList: List<String>) {
        val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
        // This extra carries the article code at that position, not the index. The position must
        // be within articleCodeList.
        intent.putExtra("ARTICLE_CURRENT_POSITION", articleCodeList[position])
        intent.putExtra("SHOW_UNIT_EXTRA", viewModel.isUnitEnabled)
        // The cast selects the Serializable overload of putExtra. It throws ClassCastException if
        // the runtime list is not Serializable.
        intent.putExtra("ARTICLE_CODE_LIST_EXTRA", articleCodeList as Serializable)
        intent.putExtra("INVOICE_TYPE_EXTRA", invoiceType)
        intent.putExtra("IS_VIEWING_MODE", viewModel.isViewingMode)
        intent.putExtra("FILTER_MODEL", viewModel.filteringModel)
        val party = sharedViewModel.selectedParty.value
        // -1 is sent when no party is selected.
        intent.putExtra("partyPriceType", party?.partypriceno ?: -1)

        showArticleDetailLauncher.launch(intent)
    }

    private fun setupSharedObservers() {



        sharedViewModel.articleAmountChangedByInvoice.observe(owner) { sharedInvoiceModel: SharedInvoiceModel ->

            if (!sharedInvoiceModel.isGift) {
                viewModel.onArticleChanged(
                    sharedInvoiceModel.article,
                    sharedInvoiceModel.amountModel,
                    sharedInvoiceModel.isNewArticleRow,
                    sharedInvoiceModel.isMoreThanOneRow,
                    sharedInvoiceModel.metricDeliveryDay
                )
            } else {
                // For a gift row, totalAmount is overwritten with amount before the article is
                // rebuilt as a gift.
                sharedInvoiceModel.amountModel.totalAmount =
                    sharedInvoiceModel.amountModel.amount
                onGiftAmountChanged(
                    GalleryArticle.Builder(sharedInvoiceModel.article)
                        .giftAmountModel(sharedInvoiceModel.amountModel).isGift(true).build()
                )
            }
        }

        sharedViewModel.onInitDtlEntityListCatalog.observe(owner) { dtlEntities ->
            initializedDtlList = dtlEntities

            viewModel.filteredGroups.observe(owner) {
                // This reads the field rather than the lambda parameter, so it uses the latest
                // list received when filteredGroups emits.
                viewModel.initSelectedArticleMap(initializedDtlList)
            }
        }



        // The visible list decides which adapter is refreshed: repeat first, then favorites, else
        // the main list. The matching adapter must already be set when its list is visible.
        sharedViewModel.refreshedArticle.observe(owner) { article ->
            if (binding.frameShowRepeatArticles.visibility == VISIBLE){
                repeatArticleAdapter!!.refreshArticle(article)
            } else if (binding.rcvFavoriteArticle.visibility == VISIBLE){
                favoriteArticleAdapter!!.refreshArticle(article)
            } else {
                articleListAdapter!!.refreshArticle(article)
            }
        }

        // The delivery-day change goes to whichever list is visible, using the same precedence as
        // the refresh observer.
        sharedViewModel.selectedMetricDeliveryDay.observe(owner) { selectedMetricDeliveryDay ->
            if (binding.frameShowRepeatArticles.visibility == VISIBLE){
                viewModel.onRepeatDeliveryChange(selectedMetricDeliveryDay)
            } else if (binding.rcvFavoriteArticle.visibility == VISIBLE){
                viewModel.onFavoriteDeliveryChange(selectedMetricDeliveryDay)
            } else {
                viewModel.onDeliveryChange(selectedMetricDeliveryDay)
            }

        }

        sharedViewModel.selectedParty.observe(owner) { party ->
            viewModel.onPartySelected(party)
        }
    }

    fun onGiftAmountChanged(galleryArticle: GalleryArticle) {
        viewModel.onGiftChanged(galleryArticle)
    }

    private fun setupGroupList() {
        groupListAdapter = CatalogGroupListAdapter(ArrayList(), this)
        // reverseLayout is true, so groups are laid out starting from the end side.
        groupLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)

        binding.rcvArticleGroupList.apply {
            // Keeps the parent from taking over touches while the group list scrolls
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action == MotionEvent.ACTION_MOVE) {
                        // This runs only on MOVE, so taps still reach the parent. It returns false
                        // so the RecyclerView keeps handling the gesture itself.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
            layoutManager = groupLayoutManager
            itemAnimator = null
            adapter = groupListAdapter
        }
    }

    private fun setupArticleList() {
        val spanCount = CustomCardHeightPrefs().spanCount
        articleLayoutManager = GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false)
    }

    private fun setListeners() {
        binding.apply {

            btnClose.setOnClickListener {
                Utils.slideInOutAnimation(frameShowLatestSalePrice, root, false, Gravity.BOTTOM)
            }

            btnFavoriteArticle.root.setOnClickListener {
                // This only acts while the favorites list is hidden, so taps while it is shown do
                // nothing.
                if (rcvFavoriteArticle.visibility == GONE) {
                    viewModel.onFavoriteArticleClicked()
                }
            }

            btnObserveInvoice.setOnClickListener {
                // null means no article is targeted in the invoice screen.
                galleryInteractor?.onGoToInvoiceFragmentClick(null)
            }

            btnShowFilterLayout.setOnClickListener {
                showOrGone(filterLayout, filterLayout.visibility != VISIBLE)
                // Visibility is read after the toggle, so it reflects the new state.
                btnShowFilterLayout.isSelected = filterLayout.visibility == VISIBLE
                val isActiveFilterLayout = filterLayout.visibility == VISIBLE
                UIUtils.doBlur(requireContext(), blurLayoutCatalog, isActiveFilterLayout,
                    rcvArticleList
                )



                // In viewing mode the invoice button's visibility is left untouched.
                if (!viewModel.isViewingMode) {
                    showOrGone(btnObserveInvoice, !isActiveFilterLayout)
                }
            }

            btnApplyFilter.setOnClickListener { onApplyFilterClicked(this@CatalogFragment,binding,it)}

            lookupArticle.setOnClickListener { onLookupArticleClicked(binding,this@CatalogFragment,it)}

            btnBackToArticleList.setOnClickListener { onBackToArticleListClicked(binding,it)}


        }

    }



}
