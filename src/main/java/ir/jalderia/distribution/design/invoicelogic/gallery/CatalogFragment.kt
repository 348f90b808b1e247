/*
 * Shows the article catalog as a grid of cards organised by article group, and carries the amounts
 * the user enters into the invoice being edited. onAttach reads the arguments, builds a
 * CatalogFragmentViewModel owned by this fragment and fetches the activity-scoped
 * CatalogInvoiceSVM. onViewCreated then wires views, adapters, observers and listeners in a fixed
 * order. Article lists flow from the view model's LiveData through the companion helpers into one
 * of three CatalogArticleListAdapter instances: main list, favorites or repeat articles. Whether
 * rcvFavoriteArticle or frameShowRepeatArticles is visible decides which adapter receives
 * refreshes, and the shared view model carries amount, party, delivery-day and refresh events
 * between the catalog and the invoice screen in both directions.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.activities.articledetail.ArticleDetailActivity
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.SelectedMetricDeliveryDay
import ir.jalderia.distribution.design.dialog.ArticleAttributesDialog
import ir.jalderia.distribution.design.dialog.ArticlesBySameCodeDialog
import ir.jalderia.distribution.design.dialog.ChangeAmountDialog
import ir.jalderia.distribution.design.dialog.ChangeArticleCountGuideDialog
import ir.jalderia.distribution.design.dialog.ChooseArtClassDialog
import ir.jalderia.distribution.design.dialog.ChooseArticleSizeDialog
import ir.jalderia.distribution.design.dialog.ChooseMetricArticleDialog
import ir.jalderia.distribution.design.dialog.ChooseSerialDialog
import ir.jalderia.distribution.design.dialog.PriceVariantDialog
import ir.jalderia.distribution.design.dialog.SelectMetricDeliveryDayDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distribution.design.invoicelogic.search.ArticleSearchFragment
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distribution.utils.Utils.ArticleDisplayTypeInCatalog
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric
import ir.jalderia.distributionrestaurantlibrary.utils.Utils.isMetricArticleEnable
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.toArrayList
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * Receives group taps from CatalogGroupListAdapter, the article picked on the search screen, and
 * the skip callbacks of the tutorial showcases.
 */
class CatalogFragment : Fragment(),
    CatalogGroupListAdapter.OnGalleryGroupClickListener, OnSearchArticleSelectedListener,
    GuideMaterialShowcase {

    /**
     * Implemented by the host activity and picked up in onAttach only if the context implements
     * it; btnObserveInvoice passes a null code, while the count-guide and delivery-day guide
     * dialogs pass the article's code.
     */
    interface GalleryInteractor {
        fun onGoToInvoiceFragmentClick(articleCode: String?)
    }

    /**
     * Stays null when the host does not implement GalleryInteractor; every call uses ?., so the
     * invoice buttons then do nothing.
     */
    private var galleryInteractor: GalleryInteractor? = null
    /**
     * Built in onAttach by a factory that carries the viewing flag, invoice type and entity id
     * into the constructor.
     */
    private lateinit var viewModel: CatalogFragmentViewModel
    /**
     * Scoped to the activity, so the invoice screen and the search fragment see the same instance.
     */
    lateinit var sharedViewModel: CatalogInvoiceSVM
    /**
     * Inflated in onCreateView; observers, the error callback and the launcher all reach views
     * through it, so they must only run while the view exists.
     */
    lateinit var binding: FragmentCatalogBinding
    /**
     * Assigned in onCreate; onGetLatestSalePrice reads it, so a lateinit access before assignment
     * throws.
     */
    private lateinit var errorCallback: Sync.CallbackBuilder
    /**
     * Created in setupGroupList before setupObservers runs, which the !! uses in the observers
     * rely on.
     */
    private var groupListAdapter: CatalogGroupListAdapter? = null
    /**
     * Rebuilt on every onShowRepeatArticles call and set to null by updateAdapter.
     */
    var repeatArticleAdapter: CatalogArticleListAdapter? = null
    /**
     * Built on the first list delivered to onGalleryArticlesChanged, and rebuilt instead of
     * refilled when isUpdateAdapter is set.
     */
    var articleListAdapter: CatalogArticleListAdapter? = null
    /**
     * Set to null whenever the user leaves favorites (group click, main-group change,
     * updateAdapter), so the next favorites list builds a fresh adapter and grid.
     */
    var favoriteArticleAdapter: CatalogArticleListAdapter? = null
    /**
     * Title of the main group chosen in the spinner; stays null until the spinner fires, and is
     * passed to the view model with every filter change and group selection.
     */
    private var mainGroupSelected: String? = null
    // The group-list observer of the last chosen main group, replaced on each choice
    private var mainGroupObserver: Observer<List<GalleryGroup>>? = null
    /**
     * Read from the arguments in onAttach and copied into the shared view model and into every
     * adapter and dialog.
     */
    var invoiceType: InvoiceType = InvoiceType.NONE
    /**
     * Invoice rows received from the shared view model; onGalleryArticlesChanged copies their
     * amounts into the matching gallery articles.
     */
    private var initializedDtlList: List<DtlEntity>? = null
    /**
     * Set by updateAdapter so the next article list builds a new CatalogArticleListAdapter instead
     * of calling setNewList; it is cleared as soon as that happens.
     */
    private var isUpdateAdapter: Boolean = false
    /**
     * Horizontal manager of the group strip; used to scroll the selected group into view.
     */
    private var groupLayoutManager: LinearLayoutManager? = null
    /**
     * Created in setupArticleList and attached to rcvArticleList on every article list emission.
     */
    private var articleLayoutManager: GridLayoutManager? = null
    /**
     * Created together with favoriteArticleAdapter the first time favorites are shown.
     */
    private var favoriteLayoutManager: GridLayoutManager? = null
    /**
     * Ordinal of ArticleDisplayTypeInCatalog; replaced by setCatalogDisplayStatus and read by
     * every branch that decides between group strip and main-group spinner.
     */
    private var currentCatalogDisplayStatus =
        Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal

    /**
     * viewLifecycleOwner captured in init, so every observer registered here stops when the view
     * is destroyed; init runs before setupObservers so it is assigned first.
     */
    private lateinit var owner: LifecycleOwner


    /**
     * Registered as a property initializer, i.e. while the fragment is constructed, which the
     * Activity Result API requires. When ArticleDetailActivity returns, the side group bar is
     * re-evaluated and every card of the visible list is redrawn, whatever the result code.
     */
    private val showArticleDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val hideSideGroupBar = viewModel.hideSideGroupBar()
            binding.linearCatalogDisplayGroup.showOrGone(!hideSideGroupBar)
            binding.separator.showOrGone(!hideSideGroupBar)
            // Same precedence as everywhere else in the class: repeat frame first, then favorites,
            // otherwise the main list.
            when {
                binding.frameShowRepeatArticles.isVisible -> {
                    repeatArticleAdapter!!.notifyDataSetChanged()
                }

                binding.rcvFavoriteArticle.isVisible -> {
                    favoriteArticleAdapter!!.notifyDataSetChanged()
                }

                else -> {
                    articleListAdapter!!.notifyDataSetChanged()
                }
            }
        }





    /**
     * Helpers that take the fragment explicitly as `it`; the LiveData observers in setupObservers
     * call them with `this`.
     */
    companion object {
        /**
         * Keys of the argument bundle; onAttach reads ARG_MODE, ARG_INVOICE_TYPE and ARG_ENTITY_ID
         * with literal strings equal to these constants.
         */
        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_ENTITY_ID = "ARG_ENTITY_ID"
        const val MODE_VIEW: Int = 0
        const val MODE_CHOOSE: Int = 1
        private const val ARG_INVOICE_ACTION = "ARG_INVOICE_ACTION"
        const val ARG_INVOICE_TYPE = "ARG_INVOICE_TYPE"


        /**
         * Builds the fragment with its argument bundle; the two enums are stored as Serializable
         * values, which is why onAttach reads them back with getSerializable.
         */
        @JvmStatic
        fun getInstance(
            mode: Int, entityId: Long, action: InvoiceAction, invoiceType: InvoiceType
        ) = CatalogFragment().apply {
            arguments = bundleOf(
                ARG_MODE to mode,
                ARG_ENTITY_ID to entityId,
                ARG_INVOICE_ACTION to action,
                ARG_INVOICE_TYPE to invoiceType
            )
        }

        /**
         * Runs for each new filtered article list: it merges the invoice rows into the articles,
         * fills or rebuilds the main adapter, then scrolls back to the selected article.
         */
        private fun onGalleryArticlesChanged(it: CatalogFragment, galleryArticleList: List<GalleryArticle>) {
            // The search screen reads haveArticles and articlesForSearch from the shared view
            // model, so they are refreshed with each list.
            it.sharedViewModel.haveArticles = galleryArticleList.isNotEmpty()

            it.sharedViewModel.articlesForSearch = it.viewModel.searchListArticles
            // Each article is compared with all invoice rows of the same code. Non-gift rows set
            // amountModel, and with several rows the last one wins. Gift rows set giftAmountModel.
            // Only non-gift rows whose title also matches are counted.
            if (it.initializedDtlList != null) {
                for (article in galleryArticleList) {
                    var count = 0
                    var metricDeliveryDay: MetricDeliveryDay? = null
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
                            // The metric article is attached only when metric articles are enabled
                            // for this invoice type and the row's article has a positive
                            // articleType; if the getter throws, the model is built without it.
                            if (isMetricArticleEnable(it.invoiceType.ordinal) && entity.article.articleType > 0) {
                                try {
                                    model.metricArticle(entity.metricArticle)
                                } catch (ignored: Exception) { }
                            }
                            if (!entity.isGift) {
                                article.amountModel = model.build()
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
                    // Example: two non-gift rows of code A with the same title give count 2 and
                    // mark the card as multi-row. A single such row under Holoo metric with a
                    // delivery day copies that day onto the card.
                    if (count > 1) {
                        article.isMoreThanOneRow = true
                    } else if (count == 1 && isHolooMetric() && metricDeliveryDay != null) {
                        article.metricDeliveryDay = metricDeliveryDay
                    }
                }
            }
            // The existing adapter is refilled in place unless updateAdapter asked for a rebuild
            // or none exists yet; a rebuild also clears isUpdateAdapter.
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
                        it.getItemInteractor(),
                        it.sortedList,
                        it.viewModel.invoiceSerials
                    )
            }
            // Manager and adapter are reassigned on each emission, so the list is bound even when
            // the adapter was just rebuilt.
            it.binding.rcvArticleList.layoutManager = it.articleLayoutManager
            it.binding.rcvArticleList.itemAnimator = null
            it.binding.rcvArticleList.adapter = it.articleListAdapter

            // Fixed size and a cache of ten views apply to rcvArticleList; the favorites and
            // repeat lists get the same settings.
            it.binding.rcvArticleList.setHasFixedSize(true)
            it.binding.rcvArticleList.setItemViewCacheSize(10)
            // Restores the highlighted article after the list changes. The scroll is posted so it
            // runs after the new data is laid out, with an offset of 2 px, and searchProgress is
            // hidden only inside that posted block.
            if (it.viewModel.selectedArticle != null) {
                val positionSelectedArticle =
                    it.articleListAdapter!!.getPosition(it.viewModel.selectedArticle)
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
         * With favorites showing, the article is not looked up in the group strip; the view model
         * is asked to reload the favorites instead, and that observer scrolls to the selection.
         */
        private fun onArticleSelected(it: CatalogFragment, article: Article) {
            if (it.binding.rcvFavoriteArticle.visibility == View.VISIBLE) {
                it.viewModel.onFavoriteArticleClicked()
                return
            }
            it.binding.searchProgress.visibility = View.VISIBLE
            // If the selected group id is above -10, the article's own group is selected;
            // otherwise the current selection is applied again. For example, with -5 selected the
            // article's group is chosen, with -11 the strip reselects -11.
            val groupPosToScroll: Int = if (it.groupListAdapter!!.getSelectedGalleryGroupId() > -10) it.groupListAdapter!!.select(article.articleGroup.id)
            else it.groupListAdapter!!.select(it.groupListAdapter!!.getSelectedGalleryGroupId())
            // select returns a negative position when the group is not in the strip; only a
            // position of 0 or more is scrolled into view.
            if (groupPosToScroll >= 0)
                it.groupLayoutManager!!.scrollToPositionWithOffset(groupPosToScroll, 2)
        }

        /**
         * contentIfNotHandled hands the position out once; a repeated delivery, such as after
         * re-observing, yields null and nothing is redrawn.
         */
        private fun onGalleryArticleNotified(it: CatalogFragment, galleryArticleEvent: Event<Int>) {
            val pos = galleryArticleEvent.contentIfNotHandled
            pos?.also { p -> it.articleListAdapter!!.notifyItemChanged(p) }
        }

        /**
         * The event is consumed even when favorites are hidden, so a position sent while another
         * list shows is dropped, not replayed later.
         */
        private fun onFavoriteArticleNotified(it: CatalogFragment, galleryArticleEvent: Event<Int>) {
            val pos = galleryArticleEvent.contentIfNotHandled
            if (pos != null) {
                if (it.binding.rcvFavoriteArticle.visibility == View.VISIBLE)
                    it.favoriteArticleAdapter!!.notifyItemChanged(pos)
            }
        }

        /**
         * Same rule as the favorites handler: the repeat adapter is touched only while
         * rcvRepeatArticle is visible.
         */
        private fun onRepeatArticleNotified(it: CatalogFragment, galleryArticleEvent: Event<Int>) {
            val pos = galleryArticleEvent.contentIfNotHandled
            if (pos != null) {
                if (it.binding.rcvRepeatArticle.visibility == View.VISIBLE)
                    it.repeatArticleAdapter!!.notifyItemChanged(pos)
            }
        }

        /**
         * Redraws one group row, e.g. its count of chosen articles, at the position carried by the
         * one-shot event.
         */
        private fun onGalleryGroupNotified(it: CatalogFragment, galleryGroupEvent: Event<Int>) {
            val pos = galleryGroupEvent.contentIfNotHandled
            pos?.also { p -> it.groupListAdapter!!.notifyItemChanged(p) }
        }

        /**
         * Updates the favorites badge. With a count above zero the badge shows and the top padding
         * grows to 9sdp. Above 99 a fixed string is shown; otherwise the Double is printed as is,
         * so 3.0 appears as "3.0". Zero or less hides the badge and restores 5sdp on every side.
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
                if (count > 99)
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

    /**
     * Runs before onCreate, so both view models and invoiceType exist before any view code needs
     * them. It also overwrites the shared view model's invoice type and viewing flag with this
     * fragment's values.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //read the arguments, set the viewmodel and set the interactor
        val isView = requireArguments().getInt("ARG_MODE", MODE_VIEW) == MODE_VIEW

        // API 33 and later use the typed getSerializable; with either branch a missing type ends
        // in a NullPointerException or cast failure.
        invoiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireArguments().getSerializable("ARG_INVOICE_TYPE", InvoiceType::class.java)!!
        else
            requireArguments().getSerializable("ARG_INVOICE_TYPE") as InvoiceType

        // -1 is passed to the view model when no entity id was given.
        val entityId = requireArguments().getLong("ARG_ENTITY_ID", -1L)

        // The factory ignores modelClass and always builds CatalogFragmentViewModel.
        // ViewModelProvider calls it only when this fragment's store has no instance yet, so a
        // recreated view keeps the earlier view model and its arguments.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CatalogFragmentViewModel(isView, invoiceType, entityId) as T
            }
        }
        viewModel = ViewModelProvider(this, factory).get(CatalogFragmentViewModel::class.java)

        val activity = requireActivity()
        sharedViewModel = ViewModelProvider(activity).get(CatalogInvoiceSVM::class.java)
        if (context is GalleryInteractor) {
            galleryInteractor = context
        }

        sharedViewModel.invoiceType = invoiceType

        sharedViewModel.isViewingMode = isView
    }

    /**
     * The callback's onError hides the article loader and opens a DistServerConnectionError. It
     * uses binding and requireActivity, so it must only fire while the view is attached. The item
     * interactor and getLatestSalePrice use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        errorCallback = Sync.CallbackBuilder(
            onError = { text: UiText? ->
                binding.loadArticle.visibility = View.GONE
                DistServerConnectionError(requireActivity(), text)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the container attaches the returned root.
        binding = FragmentCatalogBinding.inflate(inflater)
        return binding.root
    }

    /**
     * init must run first because it sets owner. setupGroupList and setupArticleList create the
     * adapter and layout manager the observers dereference with !!, and setupObservers comes
     * before setupSharedObservers so catalog lists are observed before invoice rows arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setupGroupList()
        setupArticleList()
        CatalogInvoiceSVM.catalogDisplayStatus()
        setupFilterLayout()
        setupObservers()
        setupSharedObservers()
        setListeners()
    }

    /**
     * In viewing mode the observe-invoice button is hidden, and it is never shown again from
     * setListeners or onBackPressed.
     */
    private fun init() {
        binding.btnObserveInvoice.showOrGone(!viewModel.isViewingMode)

        // Order invoice types (sale or buy) label the button with the order text; all other types
        // use the invoice text.
        binding.txtBackToFacture.text = getString(
            when (invoiceType) {
                InvoiceType.ORDER_SALE, InvoiceType.ORDER_BUY     -> R.string.action_observe_order
                else                                                -> R.string.action_observe_invoice
            }
        )
        owner = viewLifecycleOwner
    }

    /**
     * Maps the display status to visible views. IS_ARTICLE shows the group strip and shows the
     * side bar only when favorites exist. ARE_MAIN_GROUP_AND_ARTICLE shows only the spinner.
     * ARE_SUB_GROUP_AND_ARTICLE shows only the strip. Any other value shows spinner, strip and the
     * colon label.
     */
    private fun setCatalogGroupsDisplay() {
        if (currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
            binding.separator.showOrGone(viewModel.isFavoriteAvailable)
            binding.linearCatalogDisplayGroup.showOrGone(viewModel.isFavoriteAvailable)
            binding.rcvArticleGroupList.visibility = View.VISIBLE
            binding.spinnerMainGroup.visibility = View.GONE
            binding.txtCatalogColon.visibility = View.GONE
        } else if (currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_ARTICLE.ordinal) {
            binding.separator.visibility = View.VISIBLE
            binding.linearCatalogDisplayGroup.visibility = View.VISIBLE
            binding.spinnerMainGroup.visibility = View.VISIBLE
            binding.rcvArticleGroupList.visibility = View.GONE
            binding.txtCatalogColon.visibility = View.GONE
        } else if (currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal) {
            binding.separator.visibility = View.VISIBLE
            binding.linearCatalogDisplayGroup.visibility = View.VISIBLE
            binding.rcvArticleGroupList.visibility = View.VISIBLE
            binding.spinnerMainGroup.visibility = View.GONE
            binding.txtCatalogColon.visibility = View.GONE
        } else {
            binding.linearCatalogDisplayGroup.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
            binding.rcvArticleGroupList.visibility = View.VISIBLE
            binding.spinnerMainGroup.visibility = View.VISIBLE
            binding.txtCatalogColon.visibility = View.VISIBLE
        }
    }

    /**
     * True for the two statuses without a main-group spinner; setCatalogDisplayStatus then feeds
     * the strip from filteredGroups directly instead of from the spinner.
     */
    private fun isMainGroupsHidden() = currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal ||
            currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal

    // Default slot-to-layout order, stored as "slotName:layoutName" pairs separated by commas, as the
    // catalog display settings (SlotViewModel.saveSlots) store it
    private val defaultStoredPref: String by lazy {
        // mapOf keeps insertion order, so the default string lists slots 1 to 5 in order, e.g.
        // "txtSlot1:layCatalogTitle,txtSlot2:layCatalogUnit,…". Resource entry names need the
        // fragment attached on first access.
        mapOf(
            R.id.txtSlot1 to R.id.layCatalogTitle,
            R.id.txtSlot2 to R.id.layCatalogUnit,
            R.id.txtSlot3 to R.id.layCatalogInStock,
            R.id.txtSlot4 to R.id.layCatalogAmountIntBox,
            R.id.txtSlot5 to R.id.layCatalogDiscount,
        ).entries.joinToString(",") { "${resources.getResourceEntryName(it.key)}:${resources.getResourceEntryName(it.value)}" }
    }


    /**
     * Lazy, so the stored slot order is read once per fragment instance; a later change of the
     * preference is only seen by a new instance. The default applies only when the key is absent.
     */
    private val sortedSharedPref: List<String>? by lazy {
        val storedSlots = GlobalClass.sharedpreferences.getString(Constant.ARTICLE_TITLES, defaultStoredPref)
        storedSlots?.split(",")
    }

    /**
     * Parses each "slotName:layoutName" entry, drops entries that don't split into two parts, and
     * orders them by slot. For example, "txtSlot2:layCatalogPrice,txtSlot1:layCatalogTitle" gives
     * [layCatalogTitle, layCatalogPrice].
     */
    private val sortedList: List<String>? by lazy {
        // Slots are sorted as strings, so "txtSlot10" would come before "txtSlot2"; with the five
        // default slots the order is numeric.
        sortedSharedPref
            ?.map { it.split(":") }
            ?.filter { it.size == 2 }
            ?.sortedBy { it[0] }
            ?.map { it[1] }
    }

    /**
     * Each registration uses owner, so all of them end with the view; the order has no
     * dependencies except that owner and the adapters already exist.
     */
    private fun setupObservers() {
        val catalogDisplayStatus = sharedViewModel.catalogDisplayStatus
        // Every status change re-runs setCatalogDisplayStatus, which chooses the views and the
        // LiveData that feeds the group strip.
        catalogDisplayStatus.observe(owner) { setCatalogDisplayStatus(it) }

        val refreshedArticle = viewModel.refreshedArticle
        // The pair carries (position, article); the article is refreshed in whichever list is
        // visible, then passed to the shared view model so the invoice side refreshes too.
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
        // An empty favorites list shows a message and leaves the current list on screen. A
        // non-empty list deselects the group strip with -1, marks the favorites button and swaps
        // rcvArticleList for rcvFavoriteArticle.
        liveDataFilteredFavoriteArticles.observe(owner) { favoriteGalleryArticles ->
            val haveArticles = favoriteGalleryArticles.isNotEmpty()
            sharedViewModel.haveArticles = haveArticles

            if (!haveArticles)
                Messages.showMessage(
                    binding.root,
                    R.string.not_available_favorite
                )
            else {
                groupListAdapter!!.select(-1L)
                binding.btnFavoriteArticle.layoutFavorite.isSelected = true

                binding.rcvArticleList.visibility = View.GONE
                binding.rcvFavoriteArticle.visibility = View.VISIBLE

                // The first non-empty list builds the adapter and its grid. Later lists are
                // applied, together with the scroll to the highlighted card, only when the view
                // model holds a selected article.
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
                        sortedList,
                        viewModel.invoiceSerials
                    )
                    // The span count comes from the saved card-size preference, the same source
                    // the main and repeat grids use.
                    favoriteLayoutManager = GridLayoutManager(
                        requireContext(),
                        CustomCardHeightPrefs().getSpanCount(),
                        RecyclerView.VERTICAL,
                        false
                    )
                    binding.rcvFavoriteArticle.layoutManager = favoriteLayoutManager
                    binding.rcvFavoriteArticle.itemAnimator = null
                    binding.rcvFavoriteArticle.adapter = favoriteArticleAdapter
                    binding.rcvFavoriteArticle.setHasFixedSize(true)
                    binding.rcvFavoriteArticle.setItemViewCacheSize(10)

                } else {
                    val selectedArticle = viewModel.selectedArticle
                    if (selectedArticle != null) {
                        favoriteArticleAdapter!!.setNewList(favoriteGalleryArticles.toMutableList())
                        // Scroll to and highlight the selected article in the refreshed list
                        val pos = favoriteArticleAdapter!!.getPosition(selectedArticle)
                        if (pos != RecyclerView.NO_POSITION) {
                            binding.rcvFavoriteArticle.post {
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

        // Main list updates go through onGalleryArticlesChanged, which also merges invoice rows
        // and restores the selection.
        val liveDataFilteredGalleryArticles = viewModel.liveDataFilteredGalleryArticles
        liveDataFilteredGalleryArticles.observe(owner) {
            onGalleryArticlesChanged(this, it)
        }

        val selectedArticleLiveData = viewModel.selectedArticleLiveData
        // Fired when an article is picked (search, barcode, duplicate-code dialog); it moves the
        // group strip to that article's group.
        selectedArticleLiveData.observe(owner) {
            onArticleSelected(this, it)
        }

        // The amountChanged events carry one position each, so only that card or group row is
        // redrawn rather than the whole list.
        val amountChangedCatalogArticle = viewModel.amountChangedCatalogArticle
        amountChangedCatalogArticle.observe(owner) { onGalleryArticleNotified(this, it) }

        val amountChangedFavoriteArticle = viewModel.amountChangedFavoriteArticle
        amountChangedFavoriteArticle.observe(owner) { onFavoriteArticleNotified(this, it) }

        val amountChangedRepeatArticle = viewModel.amountChangedRepeatArticle
        amountChangedRepeatArticle.observe(owner) { onRepeatArticleNotified(this, it) }

        val amountChangedCatalogGroup = viewModel.amountChangedCatalogGroup
        amountChangedCatalogGroup.observe(owner) { onGalleryGroupNotified(this, it) }

        val amountChangedFavoriteGroup = viewModel.amountChangedFavoriteGroup
        // Carries the total chosen amount for favorites as a Double; it drives the badge on the
        // favorites button.
        amountChangedFavoriteGroup.observe(owner) { onFavoriteSelectionCountChanged(this, it) }

        // The pair holds the articles sharing one code and a flag handed on to the dialog as it
        // is.
        val showArticleByDuplicateCodeDialog = viewModel.showArticleByDuplicateCodeDialog
        showArticleByDuplicateCodeDialog.observe(owner) { showArticlesBySameCode(it) }

        // The price arrives after getLatestSalePrice succeeds and is shown in the sliding panel.
        val latestSalePrices = viewModel.latestSalePrices
        latestSalePrices.observe(owner) { showLatestSalePrice(it) }

        val showErrorInDialog = viewModel.showErrorInDialog
        showErrorInDialog.observe(owner) { showSyncError(it) }

        // One-shot loading events toggle the article loader; see showArticleLoading for how a
        // handled event is treated.
        val loading = viewModel.loading
        loading.observe(owner) { showArticleLoading(it) }

        val message = viewModel.message
        message.observe(owner) { showUiText(it) }

    }


    // Lets the user pick one of several articles that share the same code
    private fun showArticlesBySameCode(pair: Pair<List<Article>, Boolean>) {
        // An empty list opens no dialog.
        if (pair.first.isEmpty()) {
            return
        }
        // The article picked in the dialog goes back to the view model as a normal selection.
        ArticlesBySameCodeDialog.newInstance(pair, invoiceType, true) { selectedArticle ->
            viewModel.onArticleSelected(selectedArticle)
        }.show(requireActivity().supportFragmentManager, "ArticlesBySameCodeDialog")
    }

    /**
     * The panel slides in from the bottom and stays until btnClose slides it out.
     */
    private fun showLatestSalePrice(price: Double?) {
        binding.txtLatestSalePrice.text = price.toStringThousandPoint()
        Utils.slideInOutAnimation(binding.frameShowLatestSalePrice, binding.root, true, Gravity.BOTTOM)
    }

    /**
     * The error code doubles as the dialog's fragment tag.
     */
    private fun showSyncError(msg: SyncError) {
        DialogBaseError.getInstance(msg.errorCode, msg.message)
            .show(requireActivity().supportFragmentManager, msg.errorCode)
    }

    /**
     * A handled event yields null, and null counts as false, so the loader is hidden in that case
     * too.
     */
    private fun showArticleLoading(event: Event<Boolean>) {
        val contentIfNotHandled = event.contentIfNotHandled
        binding.loadArticle.showOrGone(contentIfNotHandled == true)
    }

    private fun showUiText(text: UiText) {
        Messages.showMessage(binding.root, text.asString(requireContext()))
    }

    /**
     * Each call registers a new observer on filteredGroups or filteredMainGroups with owner; it
     * does not go through mainGroupObserver, so the spinner listener does not remove it.
     */
    private fun setCatalogDisplayStatus(mCatalogDisplayStatus: Int) {
        currentCatalogDisplayStatus = mCatalogDisplayStatus
        setCatalogGroupsDisplay()
        if (isMainGroupsHidden()) {
            viewModel.filteredGroups.observe(owner) { galleryGroupList ->

                if (currentCatalogDisplayStatus == ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
                    //عدم نمایش زیرگروه در گروهبندی محصولات
                    val rows = mutableListOf<GalleryGroup>()
                    // In IS_ARTICLE mode only the first group row is shown and selected; index 0
                    // requires the emitted list to be non-empty.
                    rows.add(galleryGroupList[0])
                    groupListAdapter!!.setNewList(rows)
                    groupListAdapter!!.select(galleryGroupList[0].articleGroup.id)

                } else if (galleryGroupList.size > 1) {
                    groupListAdapter!!.setNewList(galleryGroupList)
                    // Keep the current selection if it is still listed, otherwise take the second row
                    val selectedGroup = if (groupListAdapter!!.getSelectedGalleryGroupId() != 0L) {
                        galleryGroupList.firstOrNull {
                            it.articleGroup.id == groupListAdapter!!.getSelectedGalleryGroupId()
                        }?.articleGroup?.id ?: galleryGroupList[1].articleGroup.id
                    } else {
                        galleryGroupList[1].articleGroup.id
                    }
                    groupListAdapter!!.select(selectedGroup)
                } else {
                    // With zero or one group the list is shown as is and -1 is selected.
                    groupListAdapter!!.setNewList(galleryGroupList)
                    groupListAdapter!!.select(-1)
                }
            }

        } else {
            // Main-group mode: the spinner lists main-group titles, and selecting a position
            // (including the setSelection below) runs the listener, which refills the strip.
            viewModel.filteredMainGroups.observe(owner) { articleMainGroupList ->

                val spinnerMainGroupAdapter =
                    NewSpinnerAdapter(requireContext(), articleMainGroupList) { it }
                binding.spinnerMainGroup.adapter = spinnerMainGroupAdapter
                binding.spinnerMainGroup.setOnItemSelectedIfOnChangeListener(
                    getMGroupSpinnerItemListener(spinnerMainGroupAdapter, articleMainGroupList)
                )

                // Example: five main groups with a stored count of five restore the saved
                // position, say 3. If the list now has six, six is stored and position 0 is
                // selected.
                val savedPosition = GlobalClass.sharedpreferences.getInt("ARTICLE_MAIN_GROUP_VALUE", 0)
                // The saved position is only reused while the number of main groups is unchanged
                if (GlobalClass.sharedpreferences.getInt("ARTICLE_MAIN_GROUP_COUNT", 0) == articleMainGroupList.size) {
                    binding.spinnerMainGroup.setSelection(savedPosition)
                } else {
                    val editor = GlobalClass.sharedpreferences.edit()
                    editor.putInt("ARTICLE_MAIN_GROUP_COUNT", articleMainGroupList.size)
                    editor.apply()
                    binding.spinnerMainGroup.setSelection(0)
                }
            }
        }
    }

    /**
     * Listener for the main-group spinner: stores the chosen position and
     * refills the group list with the groups of that main group.
     */
    private fun getMGroupSpinnerItemListener(
        spinnerMainGroupAdapter: NewSpinnerAdapter<String>,
        articleMainGroupList: List<String>
    ): AdapterView.OnItemSelectedListener {
        // Selecting a main group leaves favorites mode, saves the position, and replaces the
        // filteredGroups observer so the strip follows the new main group.
        return object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                binding.rcvArticleList.visibility = View.VISIBLE
                binding.rcvFavoriteArticle.visibility = View.GONE
                favoriteArticleAdapter = null
                binding.btnFavoriteArticle.layoutFavorite.isSelected = false
                spinnerMainGroupAdapter.setItemSelection(position)

                // The same key is read back when the spinner list is rebuilt and when a search
                // result is applied.
                val editor = GlobalClass.sharedpreferences.edit()
                editor.putInt(
                    "ARTICLE_MAIN_GROUP_VALUE",
                    position
                )
                editor.apply()

                // Only the observer of the latest choice remains; without the removal, earlier
                // choices would keep overwriting the strip with their own groups.
                mainGroupObserver?.let { viewModel.filteredGroups.removeObserver(it) }
                mainGroupObserver = Observer<List<GalleryGroup>> { articleGroupList ->
                    val filteredList = mutableListOf<GalleryGroup>()
                    // Position 0 keeps every group; any other position keeps groups whose
                    // mgrouptitle equals the selected title.
                    mainGroupSelected = articleMainGroupList[position]
                    if (position > 0) {
                        for (group in articleGroupList) {
                            if (mainGroupSelected == group.articleGroup.mgrouptitle) {
                                filteredList.add(group)
                            }
                        }

                        // When more than one group matches, an extra group with id -11 is placed
                        // first. For example, matches A and B give [extra, A, B], while a single
                        // match C gives [C].
                        if (filteredList.size > 1) {
                            filteredList.add(
                                0,
                                GalleryGroup(
                                    ArticleGroup(
                                        -11,
                                        "همه",
                                        "همه",
                                        "00000000"
                                    ), "همه", 0.0
                                )
                            )
                        }
                    } else {
                        filteredList.addAll(articleGroupList)
                    }

                    // In IS_ARTICLE mode only the first row of the unfiltered list is shown,
                    // whatever the spinner holds.
                    if (currentCatalogDisplayStatus == ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
                        //عدم نمایش زیرگروه در گروهبندی محصولات
                        val rows = mutableListOf<GalleryGroup>()
                        rows.add(articleGroupList[0])
                        groupListAdapter!!.setNewList(rows)

                    } else {
                        groupListAdapter!!.setNewList(filteredList)
                    }

                    // One row, or main-group mode, selects the first row, which is the extra -11
                    // group when it was added. Several rows select the second, the first real
                    // group after the extra one. An empty list selects -1.
                    if (filteredList.size == 1 ||
                        currentCatalogDisplayStatus == ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_ARTICLE.ordinal
                    ) {
                        groupListAdapter!!.select(filteredList[0].articleGroup.id)
                    } else {
                        if (filteredList.size > 1) {
                            groupListAdapter!!.select(filteredList[1].articleGroup.id)
                        } else {
                            groupListAdapter!!.select(-1)
                        }
                    }
                }.also { viewModel.filteredGroups.observe(owner, it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // DO Nothing here
            }
        }
    }


    // Handles the actions of the catalog article items.
    private fun getItemInteractor(): CatalogArticleListAdapter.ItemInteractor =
        object : CatalogArticleListAdapter.ItemInteractor {

            // The current box-price flag is stored in the shared view model before the dialog
            // opens; a missing amount model counts as false.
            override fun onShowChangeAmountDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus) {
                sharedViewModel.setIsUsingBoxPriceOld(galleryArticle?.amountModel?.isUsingBoxPrice ?: false)
                val changeAmountDialog =
                    ChangeAmountDialog.getInstance(galleryArticle!!, dtlRowStatus!!, invoiceType)
                changeAmountDialog.show(requireActivity().supportFragmentManager, "CHANGE_AMOUNT_DIALOG")
            }

            override fun onShowSizeDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus) {
                // The size, metric, art-class and serial handlers build a throwaway InvoiceDtl
                // with rowNumber -1 for their dialog. A row in NOT_SHOW_ACTIVE_CHB state starts
                // from a zero amount model; any other state starts from the card's current one.
                val dtlEntity: DtlEntity = InvoiceDtl()
                val amountModel: AmountModel? =
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB)
                        AmountModel.Builder().amount(0.0).totalAmount(0.0).build()
                    else
                        galleryArticle!!.amountModel

                dtlEntity.articleID = galleryArticle!!.article.id
                dtlEntity.article = galleryArticle.article
                dtlEntity.tempInvoiceDtlArticleSizeList = amountModel?.invoiceDtlArtSizes
                dtlEntity.amount = amountModel?.amount
                dtlEntity.rowNumber = -1
                dtlEntity.setIsGift(galleryArticle.isGift)
                // The existing-articles flag of the current filter is passed so the dialog can
                // apply the same filter.
                val dialog = ChooseArticleSizeDialog.newInstance(
                    dtlEntity, dtlRowStatus!!,
                    extractFilteringModel().existingArticles,
                    invoiceType, dtlEntity.isGift
                )
                dialog.show(requireActivity().supportFragmentManager, "CHOOSE_ARTICLE_SIZES_CATALOG")
            }

            // Copies the card's metric article when the amount model has one, and the delivery day
            // only under Holoo metric.
            override fun onShowMetricDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus) {
                val dtlEntity: DtlEntity = InvoiceDtl()
                val amountModel: AmountModel? =
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB)
                        AmountModel.Builder().amount(0.0).totalAmount(0.0).build()
                    else
                        galleryArticle!!.amountModel

                val article = galleryArticle!!.article
                dtlEntity.articleID = article.id
                dtlEntity.article = article
                dtlEntity.amount = amountModel?.amount
                dtlEntity.rowNumber = -1
                amountModel?.metricArticle?.let { dtlEntity.metricArticle = it }

                // Sold length is amount divided by the width, truncated to three decimals. Amount
                // 7.5 with width 2 gives 7500 / 2 = 3750, so 3.75. Amount 1 with width 3 gives
                // 333.33, truncated to 333, so 0.333. A width of 0 or less leaves the length
                // unset.
                if (article.metricWidthAmount > 0) {
                    val metricWidthAmount = article.metricWidthAmount.toDouble()
                    dtlEntity.metricArticleSoldLength =
                        (((dtlEntity.amount * 1000) / metricWidthAmount).toLong()) / 1000.0
                }
                if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric())
                    dtlEntity.metricDeliveryDay = galleryArticle.metricDeliveryDay

                val chooseMetricArticleDialog = ChooseMetricArticleDialog.newInstance(dtlEntity, dtlRowStatus!!)
                chooseMetricArticleDialog.show(requireActivity().supportFragmentManager, "ChooseMetricArticleDialog")
            }

            // Gift cards read attributes from the gift amount model, others from the normal one;
            // no attributes give an empty list, and no selected party gives price number -1.
            override fun onShowAttributesDialog(article: GalleryArticle, dtlRowStatus: DtlRowStatus) {
                val dtlAttributes: List<DtlAttribute>? =
                    if (article.isGift.not()) article.amountModel?.dtlAttributes
                    else article.giftAmountModel?.dtlAttributes

                val articleAttributesDialog =
                    ArticleAttributesDialog.getInstance(
                        article, dtlAttributes?.toArrayList() ?: ArrayList(),
                        dtlRowStatus, invoiceType, viewModel.selectedParty?.partypriceno ?: -1,
                        extractFilteringModel().existingArticles
                    )
                articleAttributesDialog.show(requireActivity().supportFragmentManager, "ArticleLevels")
            }

            // The catalog view model is updated first, then the change goes to the shared view
            // model as a SharedInvoiceModel so the invoice side adds or updates its row.
            override fun onArticleAmountChanged(galleryArticle: GalleryArticle, amountModel: AmountModel) {
                viewModel.onArticleChanged(
                    galleryArticle.article, amountModel!!,
                    false, false,
                    galleryArticle.metricDeliveryDay
                )
                sharedViewModel.setOnArticleAmountChangedByCatalog(
                    SharedInvoiceModel.Builder(galleryArticle.article)
                        .amountModel(amountModel)
                        .isNewArticleRow(galleryArticle.isNewRow)
                        .metricDeliveryDay(galleryArticle.metricDeliveryDay)
                        .build()
                )
            }

            // Without price-edit permission only a toast is shown. Otherwise the chosen price type
            // is stored on the dialog's article and on the card's article, and the card at the
            // given position is redrawn in the visible list.
            override fun onPriceTypesClicked(view: View?, article: GalleryArticle, position: Int) {
                if (!viewModel.isPriceEditable) {
                    Toast.makeText(context, R.string.dont_access_to_change_price, Toast.LENGTH_SHORT).show()
                    return
                }
                PriceVariantDialog.getInstance(
                    article!!.article, viewModel.isViewingMode,
                    { selectedArticle, selectedPrice ->
                        // The chosen price type stays on the article, and its card is redrawn in
                        // whichever list is showing.
                        selectedArticle.selectedPriceType = selectedPrice
                        article.article.selectedPriceType = selectedPrice
                        when {
                            binding.frameShowRepeatArticles.isVisible -> repeatArticleAdapter?.notifyItemChanged(position)
                            binding.rcvFavoriteArticle.isVisible -> favoriteArticleAdapter?.notifyItemChanged(position)
                            else -> articleListAdapter?.notifyItemChanged(position)
                        }
                    }
                ).show(requireActivity().supportFragmentManager, "PRICE_VARIANT_DIALOG")
            }

            // Opens a guide dialog; its action sends the article code to the host, which opens the
            // invoice screen.
            override fun onArticleCountChangeGuide(articleCode: String) {
                ChangeArticleCountGuideDialog.newInstance(isAmount = true) {
                    galleryInteractor?.onGoToInvoiceFragmentClick(articleCode)
                }.show(requireActivity().supportFragmentManager, "PartyDisplayTypeDialog")
            }

            // Refresh failures are routed through errorCallback's onError, which hides the loader
            // and shows the connection error.
            override fun onRefreshArticle(galleryArticle: GalleryArticle, position: Int) {
                viewModel.refreshArticle(galleryArticle, position) { errorCallback.onError(it) }
            }

            // A selected party is required; without one a warning is shown and no request is made.
            override fun onGetLatestSalePrice(articleCode: String) {
                if (viewModel.selectedParty == null) {
                    Messages.showMessage(binding.root, R.string.select_party_warning)
                    return
                }
                viewModel.getLatestSalePrice(articleCode, errorCallback)
            }

            override fun onShowDetails(position: Int, articleCodeList: List<String>) =
                showDetails(position, articleCodeList)

            // Adds or removes the favorite and recomputes the favorites total for the badge. In
            // IS_ARTICLE mode the side bar follows whether any favorites remain, and when none
            // remain the strip selects -10.
            override fun onFavoriteIconClick(favoriteArticle: FavoriteArticle?, isFavoriteAvailable: Boolean) {
                viewModel.insertOrDeleteFavoriteArticle(favoriteArticle!!, isFavoriteAvailable)
                viewModel.getTotalArticleAmountForFavorite()

                if (currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
                    if (viewModel.isFavoriteAvailable) {
                        binding.linearCatalogDisplayGroup.visibility = View.VISIBLE
                        binding.separator.visibility = View.VISIBLE
                    } else {
                        binding.linearCatalogDisplayGroup.visibility = View.GONE
                        binding.separator.visibility = View.GONE
                        groupListAdapter!!.select(-10)
                    }
                }
            }

            // Slides the repeat frame up and builds a new adapter and grid each time; the frame is
            // closed by btnBackToArticleList, by the back press or by updateAdapter.
            override fun onShowRepeatArticles(galleryArticles: List<GalleryArticle>) {
                Utils.slideInOutAnimation(binding.frameShowRepeatArticles, binding.root, true, Gravity.BOTTOM)
                viewModel.setRepeatArticles(galleryArticles)
                repeatArticleAdapter =
                    CatalogArticleListAdapter(
                        requireActivity(), galleryArticles?.toMutableList() ?: ArrayList(),
                        true, viewModel.isViewingMode,
                        viewModel.isSingleUnit, viewModel.isUnitEnabled,
                        invoiceType, viewModel.isArticleSizeEnabled, getItemInteractor(),
                        sortedList, viewModel.invoiceSerials
                    )

                binding.rcvRepeatArticle.layoutManager =
                    GridLayoutManager(
                        requireContext(), CustomCardHeightPrefs().getSpanCount(),
                        GridLayoutManager.VERTICAL, false
                    )
                binding.rcvRepeatArticle.itemAnimator = null
                binding.rcvRepeatArticle.adapter = repeatArticleAdapter
                binding.rcvRepeatArticle.setHasFixedSize(true)
                binding.rcvRepeatArticle.setItemViewCacheSize(10)
            }

            // A card backed by several invoice rows opens a guide pointing to the invoice instead
            // of the day picker. A picked day goes to the shared view model, whose observer sends
            // it to the handler of the visible list.
            override fun onMetricDeliveryDayClick(galleryArticle: GalleryArticle) {
                if (galleryArticle.isMoreThanOneRow) {
                    ChangeArticleCountGuideDialog.newInstance(isAmount = false) {
                        galleryInteractor?.onGoToInvoiceFragmentClick(galleryArticle.article.code)
                    }.show(requireActivity().supportFragmentManager, "PartyDisplayTypeDialog")
                } else
                    SelectMetricDeliveryDayDialog.newInstance(
                        galleryArticle.article.code,
                        galleryArticle.metricDeliveryDay
                    ) {
                        val selectedMetricDeliveryDay =
                            SelectedMetricDeliveryDay(it, galleryArticle.article, null)
                        sharedViewModel.setSelectedMetricDeliveryDay(selectedMetricDeliveryDay)
                    }.show(requireActivity().supportFragmentManager, "SelectMetricDeliveryDayDialog")
            }

            // Like the size dialog, but it also carries the art-class row index from the amount
            // model.
            override fun onShowArtClassDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus?) {
                val dtlEntity: DtlEntity = InvoiceDtl()
                val amountModel: AmountModel? =
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB)
                        AmountModel.Builder().amount(0.0).totalAmount(0.0).build()
                    else
                        galleryArticle!!.amountModel

                dtlEntity.articleID = galleryArticle!!.article.id
                dtlEntity.article = galleryArticle.article
                dtlEntity.amount = amountModel?.amount
                dtlEntity.rowNumber = -1
                dtlEntity.setIsGift(galleryArticle.isGift)
                dtlEntity.artClassRowIndex = amountModel?.artClassRowIndex
                val dialog = ChooseArtClassDialog.newInstance(
                    dtlEntity, dtlRowStatus!!,
                    extractFilteringModel().existingArticles,
                    invoiceType, dtlEntity.isGift
                )
                dialog.show(requireActivity().supportFragmentManager, "CHOOSE_ART_CLASS_CATALOG")
            }

            // Like the size dialog, but it carries the serial list instead of sizes and no
            // existing-articles flag.
            override fun onShowSerialDialog(galleryArticle: GalleryArticle, dtlRowStatus: DtlRowStatus) {
                val dtlEntity: DtlEntity = InvoiceDtl()
                val amountModel: AmountModel? =
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB)
                        AmountModel.Builder().amount(0.0).totalAmount(0.0).build()
                    else
                        galleryArticle!!.amountModel

                dtlEntity.articleID = galleryArticle!!.article.id
                dtlEntity.article = galleryArticle.article
                dtlEntity.tempInvoiceDtlSerialList = amountModel?.invoiceDtlSerials
                dtlEntity.amount = amountModel?.amount
                dtlEntity.rowNumber = -1
                dtlEntity.setIsGift(galleryArticle.isGift)
                val dialog = ChooseSerialDialog.newInstance(
                    dtlEntity, dtlRowStatus!!,
                    invoiceType, dtlEntity.isGift
                )
                dialog.show(requireActivity().supportFragmentManager, "CHOOSE_ARTICLE_SERIAL")
            }
        }

    /**
     * position must be a valid index of articleCodeList. The cast requires the runtime list to
     * implement Serializable, and the result comes back to showArticleDetailLauncher.
     */
    private fun showDetails(position: Int, articleCodeList: List<String>) {
        val intent = Intent(requireContext(), ArticleDetailActivity::class.java)
        intent.putExtra("ARTICLE_CURRENT_POSITION", articleCodeList[position])
        intent.putExtra("SHOW_UNIT_EXTRA", viewModel.isUnitEnabled)
        intent.putExtra("ARTICLE_CODE_LIST_EXTRA", articleCodeList as Serializable)
        intent.putExtra("INVOICE_TYPE_EXTRA", invoiceType)
        intent.putExtra("IS_VIEWING_MODE", viewModel.isViewingMode)
        intent.putExtra("FILTER_MODEL", viewModel.filteringModel)
        val party = sharedViewModel.selectedParty.value
        intent.putExtra("partyPriceType", party?.partypriceno ?: -1)

        showArticleDetailLauncher.launch(intent)
    }

    /**
     * Registers the listeners for events coming from the invoice side. Like the catalog observers,
     * they are bound to owner.
     */
    private fun setupSharedObservers() {



        // Non-gift changes go to onArticleChanged with their row flags. For gifts, totalAmount of
        // the incoming model is first set equal to amount, then a gift GalleryArticle is built
        // around it.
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
                sharedInvoiceModel.amountModel.totalAmount =
                    sharedInvoiceModel.amountModel.amount
                onGiftAmountChanged(
                    GalleryArticle.Builder(sharedInvoiceModel.article)
                        .giftAmountModel(sharedInvoiceModel.amountModel).isGift(true).build()
                )
            }
        }

        // Each emission stores the rows and adds another observer on filteredGroups. The
        // selected-article map is therefore rebuilt from the stored rows every time the groups
        // emit, not just once.
        sharedViewModel.onInitDtlEntityListCatalog.observe(owner) { dtlEntities ->
            initializedDtlList = dtlEntities

            viewModel.filteredGroups.observe(owner) {
                viewModel.initSelectedArticleMap(initializedDtlList)
            }
        }



        // The article is refreshed in the repeat, favorites or main adapter, whichever is visible,
        // matching the catalog's own refresh routing.
        sharedViewModel.refreshedArticle.observe(owner) { article ->
            if (binding.frameShowRepeatArticles.visibility == VISIBLE){
                repeatArticleAdapter!!.refreshArticle(article)
            } else if (binding.rcvFavoriteArticle.visibility == VISIBLE){
                favoriteArticleAdapter!!.refreshArticle(article)
            } else {
                articleListAdapter!!.refreshArticle(article)
            }
        }

        // The chosen delivery day is applied by the view model's handler for the list that is
        // currently visible.
        sharedViewModel.selectedMetricDeliveryDay.observe(owner) { selectedMetricDeliveryDay ->
            if (binding.frameShowRepeatArticles.visibility == VISIBLE){
                viewModel.onRepeatDeliveryChange(selectedMetricDeliveryDay)
            } else if (binding.rcvFavoriteArticle.visibility == VISIBLE){
                viewModel.onFavoriteDeliveryChange(selectedMetricDeliveryDay)
            } else {
                viewModel.onDeliveryChange(selectedMetricDeliveryDay)
            }

        }

        // The view model keeps the party for price numbers and latest-sale-price requests.
        sharedViewModel.selectedParty.observe(owner) { party ->
            viewModel.onPartySelected(party)
        }
    }

    /**
     * Used for gift changes coming from the invoice side.
     */
    fun onGiftAmountChanged(galleryArticle: GalleryArticle) {
        viewModel.onGiftChanged(galleryArticle)
    }

    /**
     * The strip starts empty; the group observers fill it later. reverseLayout is true, so the
     * first group sits at the far end from where a non-reversed horizontal list starts.
     */
    private fun setupGroupList() {
        groupListAdapter = CatalogGroupListAdapter(ArrayList(), this)
        groupLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)

        binding.rcvArticleGroupList.apply {
            // Keeps the parent from taking over touches while the group list scrolls
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Only move events stop the parent from intercepting; returning false leaves
                    // every event to the RecyclerView itself.
                    if (e.action == MotionEvent.ACTION_MOVE) {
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

    /**
     * Only the manager is created here; the adapter is attached when the first article list
     * arrives.
     */
    private fun setupArticleList() {
        val spanCount = CustomCardHeightPrefs().getSpanCount()
        articleLayoutManager = GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false)
    }

    private fun setListeners() {
        binding.apply {

            btnClose.setOnClickListener {
                Utils.slideInOutAnimation(frameShowLatestSalePrice, root, false, Gravity.BOTTOM)
            }

            // A tap while favorites already show does nothing, so the list is not reloaded.
            btnFavoriteArticle.root.setOnClickListener {
                if (rcvFavoriteArticle.visibility == GONE) {
                    viewModel.onFavoriteArticleClicked()
                }
            }

            btnObserveInvoice.setOnClickListener {
                galleryInteractor?.onGoToInvoiceFragmentClick(null)
            }

            // Toggles the filter panel, blurs the article list while it is open, and in edit mode
            // hides the observe-invoice button while the panel is open.
            btnShowFilterLayout.setOnClickListener {
                filterLayout.showOrGone(filterLayout.visibility != VISIBLE)
                btnShowFilterLayout.isSelected = filterLayout.visibility == VISIBLE
                val isActiveFilterLayout = filterLayout.visibility == VISIBLE
                UIUtils.doBlur(requireContext(), blurLayoutCatalog, isActiveFilterLayout,
                    rcvArticleList
                )



                if (!viewModel.isViewingMode) {
                    btnObserveInvoice.showOrGone(!isActiveFilterLayout)
                }
            }

            btnApplyFilter.setOnClickListener { onApplyFilterClick(binding, it)}

            lookupArticle.setOnClickListener { onSearchClick(binding, it)}

            btnBackToArticleList.setOnClickListener { onHideRepeatArticlesClick(binding, it)}


        }

    }

    /**
     * Both view models receive the same filter. The image switch is applied only to the visible
     * adapter, and performClick closes the panel through the toggle listener above.
     */
    private fun onApplyFilterClick(binding: FragmentCatalogBinding, view: View) {
        viewModel.setFilteringModel(extractFilteringModel(), mainGroupSelected)
        sharedViewModel.filteringModel = extractFilteringModel()
        if (binding.frameShowRepeatArticles.isVisible)
            repeatArticleAdapter!!.setNotShowImages(binding.switchShowImagesInCatalog.isChecked)
        else if (binding.rcvFavoriteArticle.isVisible)
            favoriteArticleAdapter!!.setNotShowImages(binding.switchShowImagesInCatalog.isChecked)
        else
            articleListAdapter!!.setNotShowImages(binding.switchShowImagesInCatalog.isChecked)
        binding.btnShowFilterLayout.performClick()
    }

    /**
     * Search opens only if the visible list (favorites or main) has filtered articles. This
     * fragment is registered as the selection listener before the search fragment is added over
     * R.id.content on the back stack.
     */
    private fun onSearchClick(binding: FragmentCatalogBinding, view: View) {
        val haveArticles =
            if (binding.rcvFavoriteArticle.isVisible) (viewModel.filterFavoriteArticlesSize > 0) else (viewModel.filterArticlesSize > 0)
        sharedViewModel.haveArticles = haveArticles
        if (haveArticles) {
            val fragment = ArticleSearchFragment.newInstance(true)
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

    /**
     * Slides the repeat frame down; its adapter stays until the next repeat list or updateAdapter.
     */
    private fun onHideRepeatArticlesClick(bd: FragmentCatalogBinding, v: View) {
        Utils.slideInOutAnimation(
            bd.frameShowRepeatArticles, bd.root,
            false, Gravity.BOTTOM
        )
    }

    /**
     * Returns true when it handled the press. The filter panel closes first, then the repeat
     * frame. False leaves the press to the caller.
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
            if (!viewModel.isViewingMode)
                binding.btnObserveInvoice.isVisible = true
            return true
        } else if (binding.frameShowRepeatArticles.isVisible) {
            Utils.slideInOutAnimation(
                binding.frameShowRepeatArticles
                , binding.root,
                false, Gravity.BOTTOM
            )
            return true
        }
        return false
    }

    /**
     * Sort options come from one of two arrays depending on whether showing stock is allowed. A
     * saved position outside the chosen array falls back to 0; e.g. saved 2 with a two-entry array
     * selects 0.
     */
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
            SpinnerAdapter.EntityConverter { it }
        )
        binding.orderBySpinner.adapter = orderByFilterSpinnerAdapter
        binding.orderBySpinner.setSelection(
            if (viewModel.selectedOrderByPosition < orderByFilterSpinnerAdapter.count)
                viewModel.selectedOrderByPosition else 0
        )

        val spinnerValues2 = resources.getStringArray(R.array.arragement_strategy_filters).toList()
        val arrangementStrategyFilterSpinnerAdapter = SpinnerAdapter(
            context, spinnerValues2,
            SpinnerAdapter.EntityConverter { it }
        )
        binding.arrangementStrategySpinner.adapter = arrangementStrategyFilterSpinnerAdapter
        binding.arrangementStrategySpinner.setSelection(
            if (viewModel.selectedArrangementStrategyPosition < arrangementStrategyFilterSpinnerAdapter.count)
                viewModel.selectedArrangementStrategyPosition else 0
        )

        binding.filterExistingArticles.isChecked = viewModel.existingArticlesFilteringChecked
        // With a count of 0 images are turned off and both image options are disabled; otherwise
        // the switches show the view model's saved choices.
        viewModel.containsPics().observe(owner) {
            // No article has a picture: force images off and lock the image options
            if (it == 0) {
                viewModel.notShowArticlePictures = true
                binding.switchShowImagesInCatalog.isChecked = true
                ViewUtils.setEnabled(binding.filterContainingImageArticles, false)
                ViewUtils.setEnabled(binding.switchShowImagesInCatalog, false)
            } else {
                binding.filterContainingImageArticles.isChecked =
                    viewModel.containingImageFilteringChecked
                binding.switchShowImagesInCatalog.isChecked = viewModel.notShowArticlePictures
            }
        }
        // Listeners are attached after the initial check states are set, so restoring those states
        // does not reach the view model as user changes.
        binding.filterExistingArticles.setOnCheckedChangeListener { v, checked ->
            setupFilterLayoutExistingArticlesChanged(this, v, checked)
        }
        binding.filterContainingImageArticles.setOnCheckedChangeListener { v, checked ->
            setupFilterLayoutImageFileChanged(this, v, checked)
        }
        binding.switchShowImagesInCatalog.setOnCheckedChangeListener { v, checked ->
            setupFilterLayoutNotShowPicturesChanged(this, v, checked)
        }
        // The minimum-stock switch is backed only by the preference; its listener writes the value
        // on each change.
        binding.switchSpecifyMinimumStock.isChecked =
            GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks",false)
        binding.switchSpecifyMinimumStock.setOnCheckedChangeListener(::setupFilterLayoutSaveMinimumRemain)
        // The initial filter is pushed to both view models, so the first list is already filtered
        // and sorted.
        viewModel.setFilteringModel(extractFilteringModel(), mainGroupSelected)
        sharedViewModel.filteringModel = extractFilteringModel()
    }


    /**
     * Arrangement position 0 means ascending. Sort positions 0, 1 and 2 map to title, code and
     * inventory; any other position ends in a NullPointerException from the !!.
     */
    private fun extractFilteringModel() = GalleryFilteringModel(
        isAscending = binding.arrangementStrategySpinner.selectedItemPosition == 0,

        orderByType = when (binding.orderBySpinner.selectedItemPosition) {
            0 -> GalleryFilteringModel.FilterType.TITLE
            1 -> GalleryFilteringModel.FilterType.CODE
            2 -> GalleryFilteringModel.FilterType.INVENTORY
            else -> null
        }!!,
        existingArticles = binding.filterExistingArticles.isSelected,
        containingImage = binding.filterContainingImageArticles.isSelected
    )

    /**
     * Clears the highlighted card in the visible list and passes the group with the current main
     * group to the view model. A non-null group also leaves favorites mode.
     */
    override fun onGalleryGroupClick(articleGroupItem: GalleryGroup?) {
        if (binding.rcvFavoriteArticle.visibility == View.VISIBLE) {
            favoriteArticleAdapter!!.resetSelectedItem()
        } else {
            articleListAdapter?.resetSelectedItem()
        }
        sharedViewModel.currentGalleryGroup = articleGroupItem
        viewModel.onGalleryGroupSelected(articleGroupItem, mainGroupSelected)
        if (articleGroupItem != null) {
            binding.rcvArticleList.visibility = View.VISIBLE
            binding.rcvFavoriteArticle.visibility = View.GONE
            favoriteArticleAdapter = null
            binding.btnFavoriteArticle.layoutFavorite.isSelected = false
        }
    }


    /**
     * In the two modes with a main-group spinner, the saved main-group position is restored first
     * so the article's group can be found in the strip. The search text is copied back into the
     * lookup field.
     */
    override fun onSearchArticleSelected(article: Article, articleGroupCode: String?) {
        val currentMainGroupIndex = GlobalClass.sharedpreferences.getInt("ARTICLE_MAIN_GROUP_VALUE", 0)
        if (currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_ARTICLE.ordinal ||
            currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_SUB_GROUP_AND_ARTICLE.ordinal
        ) {
            if (binding.spinnerMainGroup.selectedItemPosition != currentMainGroupIndex) {
                binding.spinnerMainGroup.setSelection(currentMainGroupIndex)
            }
        }
        articleGroupCode?.let { groupListAdapter!!.getSelectedItemForSearch(it) }
        viewModel.onArticleSelected(article)
        binding.lookupArticle.text = sharedViewModel.textSearched
    }


    /**
     * Entry point for the host to start this page's tutorial.
     */
    fun tapTargetCatalog() {
        handleTapTargetSequence()
    }

    /**
     * The view model decides whether to show it; after 2000 ms on the main thread it slides out
     * again.
     */
    fun showOrderInventoryNotification() {
        if (viewModel.showOrderInventoryNotification()) {
            binding.frameInventoryNotification.visibility = View.VISIBLE
            // Slide the notification out again after two seconds
            Handler(Looper.getMainLooper()).postDelayed({
                slideOutInventoryNotification()
            }, 2000)
        }
    }

    private fun slideOutInventoryNotification() {
        Utils.slideInOutAnimation(
            binding.frameInventoryNotification,
            binding.rootView,
            false,
            Gravity.BOTTOM
        )
    }


    /**
     * Skipped when all guides, this page's guides, or guide 1 were dismissed. singleUse makes the
     * library show each showcase once per id. Dismissing the first guide chains to the second.
     */
    private fun handleTapTargetSequence() {

        if (GlobalClass.sharedpreferences.getBoolean(
                "skipAllDistributionGuides",
                false
            ) ||
            GlobalClass.sharedpreferences.getBoolean(
                "skipPageCatalogFDistributionGuides",
                false
            ) ||
            GlobalClass.sharedpreferences.getBoolean(
                "skipPageCatalogFDistributionGuidesNo1",
                false
            )
        ) {
            return
        }

        val materialGuide1 = MaterialShowcaseView.Builder(requireActivity())
            .setTarget(binding.LinearShowFilterLayout)
            .setTitleText(R.string.str_invoice_title_guide2)
            .setContentText(R.string.str_invoice_guide2)
            .setSkipPageGuidesText(getString(R.string.close_guide))
            .setSkipText(getString(R.string.disable_guides))
            .withRectangleShape()
            .singleUse("6")
            .setMaskColour(ContextCompat.getColor(requireActivity(), R.color.background_color_guides_))
            .setListener(object : IShowcaseListener {
                override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {
                }

                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                    displayGuide2()
                }
            })
            .show()

        // Registers this fragment as the GuideMaterialShowcase, whose three callbacks at the end
        // store the skip flags.
        materialGuide1.setGuide(this)
    }

    private fun displayGuide2() {

        if (GlobalClass.sharedpreferences.getBoolean(
                "skipAllDistributionGuides",
                false
            ) ||
            GlobalClass.sharedpreferences.getBoolean(
                "skipPageCatalogFDistributionGuides",
                false
            ) ||
            GlobalClass.sharedpreferences.getBoolean(
                "skipPageCatalogFDistributionGuidesNo2",
                false
            )
        ) {
            return
        }

        // The second guide points at the first card on screen, so it is skipped when the list has
        // no child view.
        val viewAt: View = binding.rcvArticleList.getChildAt(0) ?: return
        val materialGuide = MaterialShowcaseView.Builder(requireActivity())
            .setTarget(viewAt)
            .setTitleText(R.string.str_invoice_title_guide10)
            .setContentText(R.string.str_invoice_guide10)
            .setSkipPageGuidesText(getString(R.string.close_guide))
            .setSkipText(getString(R.string.disable_guides))
            .withRectangleShape()
            .singleUse("7")
            .setMaskColour(ContextCompat.getColor(requireActivity(), R.color.background_color_guides_))
            .show()

        materialGuide.setGuide(this)
    }





    /**
     * Passes the switch state to the shared view model, this view model and every adapter that
     * currently exists.
     */
    fun offlineArticleStoreSwitchResult(isActiveSwitch: Boolean) {
        sharedViewModel.setIsActiveSettingArticleStoreSwitch(isActiveSwitch)
        viewModel.settingSwitchResult(isActiveSwitch)
        articleListAdapter?.settingSwitchResult(isActiveSwitch)
        favoriteArticleAdapter?.settingSwitchResult(isActiveSwitch)
        repeatArticleAdapter?.settingSwitchResult(isActiveSwitch)
    }

    /**
     * Closes and drops the repeat list, drops favorites, scrolls the strip to its start and
     * re-applies the filter. isUpdateAdapter makes the next list build a new main adapter.
     */
    fun updateAdapter() {
        isUpdateAdapter = true
        if (repeatArticleAdapter != null) {
            binding.frameShowRepeatArticles.visibility = View.GONE
            repeatArticleAdapter = null
        }
        if (favoriteArticleAdapter != null) {
            favoriteArticleAdapter = null
        }

        groupLayoutManager!!.scrollToPositionWithOffset(0, 2)
        viewModel.setFilteringModel(extractFilteringModel(), mainGroupSelected)
    }

    /**
     * The four filter-switch handlers below forward a new switch state to the view model; only the
     * minimum-stock handler writes a preference instead.
     */
    private fun setupFilterLayoutExistingArticlesChanged(
        catalogFragment: CatalogFragment,
        switchGalleryType: View,
        isSelected: Boolean
    ) {
        catalogFragment.viewModel.onExistingArticlesFilteringChanged(isSelected)
    }

    private fun setupFilterLayoutImageFileChanged(
        catalogFragment: CatalogFragment,
        switchGalleryType: View,
        isSelected: Boolean
    ) {
        catalogFragment.viewModel.onContainingImageFileFilteringChanged(isSelected)
    }

    private fun setupFilterLayoutSaveMinimumRemain(
        switchGalleryType: CompoundButton,
        isChecked: Boolean
    ) {
        GlobalClass.sharedpreferences.edit {
            putBoolean("ShowMinimumRemainOfStocks", isChecked)
        }
    }

    private fun setupFilterLayoutNotShowPicturesChanged(
        galleryFragment: CatalogFragment,
        switchGalleryType: CompoundButton,
        isChecked: Boolean
    ) {
        galleryFragment.viewModel.onNotShowArticlePicturesChanged(isChecked)
    }


    /**
     * In viewing mode a scanned barcode is handed to the view model, which selects the matching
     * article.
     */
    fun scrollToArticle(barcode: String) {
        viewModel.onBarcodeScannedInViewingMode(barcode)
    }

    /**
     * Sets the flag that every guide check reads to skip all guides.
     */
    override fun showcase() {
        GlobalClass.sharedpreferences.edit {
            putBoolean("skipAllDistributionGuides", true)
        }
    }

    /**
     * Sets the flag that skips both guides of this page.
     */
    override fun showcasePageGuides() {
        GlobalClass.sharedpreferences.edit {
            putBoolean(
                "skipPageCatalogFDistributionGuides",
                true
            )
        }
    }

    // Marks the next guide of this page as seen and advances the guide counter
    override fun showcaseGuideNo() {
        // Both reads inside edit see the stored value, not the pending one, so they use the same
        // base. Counter 0 sets the No1 flag and stores 1; the next call sets No2 and stores 2.
        GlobalClass.sharedpreferences.edit {
            putBoolean(
                "skipPageCatalogFDistributionGuidesNo" + (GlobalClass.sharedpreferences.getInt(
                    "GuidesNoDistributionPageCatalogF",
                    0
                ) + 1),
                true
            )

            putInt(
                "GuidesNoDistributionPageCatalogF", GlobalClass.sharedpreferences.getInt(
                    "GuidesNoDistributionPageCatalogF",
                    0
                ) + 1
            )
        }
    }

}
