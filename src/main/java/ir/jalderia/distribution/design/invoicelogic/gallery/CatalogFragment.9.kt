package ir.jalderia.distribution.design.invoicelogic.gallery

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlin.jvm.JvmStatic
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class CatalogFragment : Fragment(), GuideMaterialShowcase,
    CatalogGroupListAdapter.OnGalleryGroupClickListener, OnSearchArticleSelectedListener {

    lateinit var binding: FragmentCatalogBinding

    private lateinit var viewModel: CatalogFragmentViewModel
    lateinit var sharedViewModel: CatalogInvoiceSVM

    private var groupLayoutManager: LinearLayoutManager? = null
    var invoiceType: InvoiceType = InvoiceType.NONE

    private var groupListAdapter: CatalogGroupListAdapter? = null
    var articleListAdapter: CatalogArticleListAdapter? = null
    var favoriteArticleAdapter: CatalogArticleListAdapter? = null
    var repeatArticleAdapter: CatalogArticleListAdapter? = null

    private var mainGroupSelected: String? = null
    /**
     * Holds an ordinal of ArticleDisplayTypeInCatalog, not the enum itself, so comparisons use
     * ordinal.
     */
    private var currentCatalogDisplayStatus: Int = Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal


    private var isUpdateAdapter: Boolean = false

    /**
     * Spinner positions 0, 1 and 2 map to TITLE, CODE and INVENTORY. Any other position, including
     * -1 when nothing is selected, reaches the !! and throws a NullPointerException. Ascending
     * order holds only when the arrangement spinner is at position 0.
     */
    private fun extractFilteringModel() = GalleryFilteringModel(
        isArrangementAscending = binding.arrangementStrategySpinner.selectedItemPosition == 0,

        filterType = when (binding.orderBySpinner.selectedItemPosition) {
            0 -> GalleryFilteringModel.FilterType.TITLE
            1 -> GalleryFilteringModel.FilterType.CODE
            2 -> GalleryFilteringModel.FilterType.INVENTORY
            else -> null
        }!!,
        filterExistingArticles = binding.filterExistingArticles.isSelected,
        filterContainingImageFiles = binding.filterContainingImageArticles.isSelected
    )

    interface GalleryInteractor {
        fun onGoToInvoiceFragmentClick(articleCode: String)
    }

    companion object {
        @JvmStatic
        fun getInstance(mode: Int, entityId: Long, action: InvoiceAction, invoiceType: InvoiceType): CatalogFragment {
            val fragment = CatalogFragment()
            // These argument keys are the only link to whatever reads them back, so they must
            // match exactly.
            fragment.arguments = Bundle().apply {
                putInt("ARG_MODE", mode)
                putLong("ARG_ENTITY_ID", entityId)
                putSerializable("ARG_INVOICE_ACTION", action)
                putSerializable("ARG_INVOICE_TYPE", invoiceType)
            }
            return fragment
        }
    }


    override fun onGalleryGroupClick(articleGroupItem: GalleryGroup?) {
        // While favorites are visible, favoriteArticleAdapter must be set, or the !! throws.
        if (binding.rcvFavoriteArticle.visibility == View.VISIBLE) {
            favoriteArticleAdapter!!.resetSelectedItem()
        } else {
            articleListAdapter?.resetSelectedItem()
        }
        sharedViewModel.currentGalleryGroup = articleGroupItem
        viewModel.onGalleryGroupSelected(articleGroupItem, mainGroupSelected)
        // A null group is still passed to the view models, but the visible list is left as it is.
        // A real group switches back to the article list and drops the favorites adapter.
        if (articleGroupItem != null) {
            binding.rcvArticleList.visibility = View.VISIBLE
            binding.rcvFavoriteArticle.visibility = View.GONE
            favoriteArticleAdapter = null
            binding.btnFavoriteArticle.layoutFavorite.isSelected = false
        }
    }


    override fun onSearchArticleSelected(article: Article, articleGroupCode: String?) {
        val currentMainGroupIndex = GlobalClass.sharedpreferences.getInt("ARTICLE_MAIN_GROUP_VALUE", 0)
        // The stored main group index is restored only in display modes that include a main group.
        if (currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_ARTICLE.ordinal ||
            currentCatalogDisplayStatus == Utils.ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_SUB_GROUP_AND_ARTICLE.ordinal
        ) {
            if (binding.spinnerMainGroup.selectedItemPosition != currentMainGroupIndex) {
                binding.spinnerMainGroup.setSelection(currentMainGroupIndex)
            }
        }
        // When a group code is given, groupListAdapter must already exist.
        articleGroupCode?.let { groupListAdapter!!.getSelectedItemForSearch(it) }
        viewModel.onArticleSelected(article)
        binding.lookupArticle.text = sharedViewModel.textSearched
    }


    fun tapTargetCatalog() {
        handleTapTargetSequence()
    }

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
            80
        )
    }


    private fun handleTapTargetSequence() {

        // Guide 1 is skipped if all guides, this page's guides, or guide 1 alone has been turned
        // off. Guide 2 is not reached through this method, because it is started only when guide 1
        // is dismissed.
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

                // The second guide is chained here, so it can only appear after the first one
                // closes.
                override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {
                    displayGuide2()
                }
            })
            .show()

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

        // The guide targets the first article row on screen. When the list has no laid-out child
        // yet, the guide is not shown.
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
     * Each article adapter that exists gets the new switch state, and null adapters are skipped.
     * The shared and local view models are updated first.
     */
    fun offlineArticleStoreSwitchResult(isActiveSwitch: Boolean) {
        sharedViewModel.setIsActiveSettingArticleStoreSwitch(isActiveSwitch)
        viewModel.settingSwitchResult(isActiveSwitch)
        articleListAdapter?.settingSwitchResult(isActiveSwitch)
        favoriteArticleAdapter?.settingSwitchResult(isActiveSwitch)
        repeatArticleAdapter?.settingSwitchResult(isActiveSwitch)
    }

    /**
     * The repeat and favorite adapters are dropped, so the next filtering result has to rebuild
     * them. groupLayoutManager must already be set, or the !! throws.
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

        // Scrolls the group list back to its first item, 2 pixels from the top.
        groupLayoutManager!!.scrollToPositionWithOffset(0, 2)
        viewModel.setFilteringModel(extractFilteringModel(), mainGroupSelected)
    }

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
        // Stored globally, so the choice persists beyond this fragment.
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


    fun scrollToArticle(barcode: String) {
        viewModel.onBarcodeScannedInViewingMode(barcode)
    }

    /**
     * Sets the flag that every guide in this page checks first, which turns off all distribution
     * guides.
     */
    override fun showcase() {
        GlobalClass.sharedpreferences.edit {
            putBoolean("skipAllDistributionGuides", true)
        }
    }

    /**
     * Turns off every guide on this page, but leaves guides on other pages unaffected.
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
        // Both getInt calls read the value stored before this edit, because the edit is applied
        // only after the block ends. Example: a counter of 0 sets
        // "skipPageCatalogFDistributionGuidesNo1" and stores 1; the next call sets "...No2" and
        // stores 2. These suffixes match the checks in handleTapTargetSequence and displayGuide2.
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
