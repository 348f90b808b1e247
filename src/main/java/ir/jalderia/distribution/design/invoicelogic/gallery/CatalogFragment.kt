package ir.jalderia.distribution.design.invoicelogic.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

class CatalogFragment : Fragment(),
    CatalogGroupListAdapter.OnGalleryGroupClickListener, OnSearchArticleSelectedListener,
    GuideMaterialShowcase {

    interface GalleryInteractor {
        fun onGoToInvoiceFragmentClick(articleCode: String)
    }

    private var galleryInteractor: GalleryInteractor? = null
    private lateinit var viewModel: CatalogFragmentViewModel
    var sharedViewModel: CatalogInvoiceSVM? = null
    lateinit var binding: FragmentCatalogBinding
    private var errorCallback: Sync.CallbackBuilder? = null
    private var groupListAdapter: CatalogGroupListAdapter? = null
    var repeatArticleAdapter: CatalogArticleListAdapter? = null
    var articleListAdapter: CatalogArticleListAdapter? = null
    var favoriteArticleAdapter: CatalogArticleListAdapter? = null
    private var mainGroupSelected: String? = null
    var invoiceType: InvoiceType = InvoiceType.NONE
    private var initializedDtlList: List<DtlEntity>? = null
    private var isUpdateAdapter: Boolean = false
    private var groupLayoutManager: LinearLayoutManager? = null
    private var articleLayoutManager: GridLayoutManager? = null
    private var favoriteLayoutManager: GridLayoutManager? = null
    /**
     * Held as an ordinal, not the enum, and starts in article-only mode.
     */
    private var currentCatalogDisplayStatus =
        Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal

    private var owner: LifecycleOwner? = null


    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * which the Activity Result API requires. On return, the side group bar visibility is re-read
     * and only the visible article list is refreshed.
     */
    private val showArticleDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val hideSideGroupBar = viewModel.hideSideGroupBar()
            binding.linearCatalogDisplayGroup.showOrGone(!hideSideGroupBar)
            binding.separator.showOrGone(!hideSideGroupBar)
            // Checked in this order: the repeat-articles frame wins over favorites, and the main
            // article list is refreshed only when neither is visible.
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





    companion object {
        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_ENTITY_ID = "ARG_ENTITY_ID"
        const val MODE_VIEW: Int = 0
        const val MODE_CHOOSE: Int = 1
        private const val ARG_INVOICE_ACTION = "ARG_INVOICE_ACTION"
        const val ARG_INVOICE_TYPE = "ARG_INVOICE_TYPE"


        @JvmStatic
        fun getInstance(
            mode: Int, entityId: Long, action: InvoiceAction, invoiceType: InvoiceType
        ) = CatalogFragment().apply {
            // The enum arguments go into the bundle as Serializable values.
            arguments = bundleOf(
                ARG_MODE to mode,
                ARG_ENTITY_ID to entityId,
                ARG_INVOICE_ACTION to action,
                ARG_INVOICE_TYPE to invoiceType
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback touches binding, so it must only fire after onCreateView has assigned it.
        errorCallback = Sync.CallbackBuilder(
            onError = { text: UiText ->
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
        binding = FragmentCatalogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first so button and label state is set before lists, observers and listeners
        // are attached.
        init()
        setupGroupList()
        setupArticleList()
        CatalogInvoiceSVM.catalogDisplayStatus()
        setupFilterLayout()
        setupObservers()
        setupSharedObservers()
        setListeners()
    }

    private fun init() {
        // The invoice-view button is hidden in viewing mode.
        binding.btnObserveInvoice.showOrGone(!viewModel.isViewingMode())

        binding.txtBackToFacture.text = getString(
            when (invoiceType) {
                // Both order types get the order label. Every other type, including NONE, gets the
                // invoice label.
                InvoiceType.ORDER_SALE, InvoiceType.ORDER_BUY     -> R.string.action_observe_order
                else                                                -> R.string.action_observe_invoice
            }
        )
        // Valid only while the view exists, since it is the view's lifecycle owner, not the
        // fragment's.
        owner = viewLifecycleOwner
    }

    private fun setCatalogGroupsDisplay() {
        // Status is compared by enum ordinal. Any ordinal not matched below falls to the last
        // branch, which shows every group control including the colon.
        if (currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
            // In article-only mode, the group bar and separator appear only when favorites are
            // available.
            binding.separator.showOrGone(viewModel.isFavoriteAvailable())
            binding.linearCatalogDisplayGroup.showOrGone(viewModel.isFavoriteAvailable())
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
     * True exactly for the two modes where setCatalogGroupsDisplay hides the main-group spinner.
     */
    private fun isMainGroupsHidden() = currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal ||
            currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_SUB_GROUP_AND_ARTICLE.ordinal

    // Default slot-to-layout order, stored as "slotId=layoutId" pairs separated by commas
    private val defaultStoredPref: String by lazy {
        // mapOf keeps insertion order, so the default string lists slots 1 to 5 in order.
        mapOf(
            R.id.txtSlot1 to R.id.layCatalogTitle,
            R.id.txtSlot2 to R.id.layCatalogUnit,
            R.id.txtSlot3 to R.id.layCatalogInStock,
            R.id.txtSlot4 to R.id.layCatalogAmountIntBox,
            R.id.txtSlot5 to R.id.layCatalogDiscount,
        ).entries.joinToString(",") { "${it.key}=${it.value}" }
    }


    /**
     * The default applies only when the key is absent. A stored empty string splits into one entry
     * that fails parsing later, so it yields an empty list.
     */
    private val sortedSharedPref: List<String>? by lazy {
        val tempNumber = GlobalClass.sharedpreferences.getString(Constant.ARTICLE_TITLES, defaultStoredPref)
        tempNumber?.split(",")
    }

    /**
     * Parses each "slotId=layoutId" entry, drops entries whose halves are not integers, and orders
     * slots by their layout id. For example, "10=30,11=20" becomes [(11,20),(10,30)], giving slot
     * 11's name first. Slot ids outside txtSlot1..txtSlot5 map to "".
     */
    private val sortedList: List<String>? by lazy {
        sortedSharedPref
            ?.asSequence()
            ?.mapNotNull {
                val key = it.substringBefore("=").toIntOrNull()
                val value = it.substringAfter("=").toIntOrNull()
                if (key != null && value != null) key to value else null
            }
            ?.sortedBy { it.second }?.map {
                when (it.first) {
                    R.id.txtSlot1 -> "layCatalogTitle"
                    R.id.txtSlot2 -> "layCatalogUnit"
                    R.id.txtSlot3 -> "layCatalogInStock"
                    R.id.txtSlot4 -> "layCatalogAmountIntBox"
                    R.id.txtSlot5 -> "layCatalogDiscount"
                    else -> ""
                }
            }?.toList()
    }
}
