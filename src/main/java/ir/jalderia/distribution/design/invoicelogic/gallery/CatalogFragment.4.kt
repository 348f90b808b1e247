package ir.jalderia.distribution.design.invoicelogic.gallery

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.dialog.ArticlesBySameCodeDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distribution.utils.Utils.ArticleDisplayTypeInCatalog
import ir.jalderia.distributionrestaurantlibrary.customviews.NewSpinnerAdapter
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.toStringThousandPoint
import ir.jalderia.tncFramework.baseclass.GlobalClass
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

class CatalogFragment : Fragment(),
    CatalogGroupListAdapter.OnGalleryGroupClickListener,
    OnSearchArticleSelectedListener,
    GuideMaterialShowcase
{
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
            bundle.putInt("ARG_MODE", mode)
            bundle.putLong("ARG_ENTITY_ID", entityId)
            // action and invoiceType may be null and are stored as Serializable values.
            bundle.putSerializable("ARG_INVOICE_ACTION", action)
            bundle.putSerializable("ARG_INVOICE_TYPE", invoiceType)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentCatalogBinding

    var invoiceType: InvoiceType = InvoiceType.NONE

    private lateinit var viewModel: CatalogFragmentViewModel

    private lateinit var owner: LifecycleOwner

    private var groupListAdapter: CatalogGroupListAdapter? = null

    var favoriteArticleAdapter: CatalogArticleListAdapter? = null
    private var mainGroupSelected: String? = null

    private var currentCatalogDisplayStatus = ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal

    // Lets the user pick one of several articles that share the same code
    private fun showArticlesBySameCode(pair: Pair<List<Article>, String>) {
        // With no matching articles no dialog is shown.
        if (pair.first.isEmpty()) {
            return
        }
        ArticlesBySameCodeDialog.newInstance(pair, invoiceType, true) { selectedArticle ->
            viewModel.onArticleSelected(selectedArticle)
        }.show(requireActivity().supportFragmentManager, "ArticlesBySameCodeDialog")
    }

    private fun showLatestSalePrice(price: Double?) {
        binding.txtLatestSalePrice.text = price.toStringThousandPoint()
        Utils.slideInOutAnimation(binding.frameShowLatestSalePrice, binding.root, true, 80)
    }

    private fun showSyncError(msg: SyncError) {
        DialogBaseError.getInstance(msg.errorCode, msg.message)
            .show(requireActivity().supportFragmentManager, msg.errorCode)
    }

    private fun showArticleLoading(event: Event<Boolean>) {
        val contentIfNotHandled = event.getContentIfNotHandled()
        // Only a true value shows the loader. False or null hides it.
        binding.loadArticle.showOrGone(contentIfNotHandled == true)
    }

    private fun showUiText(text: UiText) {
        Messages.showMessage(binding.root, text.asString(requireContext()))
    }

    private fun setCatalogDisplayStatus(mCatalogDisplayStatus: Int) {
        // Stored before the observers are registered because their callbacks read
        // currentCatalogDisplayStatus each time they run.
        currentCatalogDisplayStatus = mCatalogDisplayStatus
        setCatalogGroupsDisplay()
        // Picks the data source. Hidden main groups feed the group list directly, and otherwise
        // the main-group spinner drives it.
        if (isMainGroupsHidden()) {
            viewModel.getFilteredGroups().observe(owner) { galleryGroupList ->

                if (currentCatalogDisplayStatus == ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
                    //عدم نمایش زیرگروه در گروهبندی محصولات
                    val rows = mutableListOf<GalleryGroup>()
                    // In article-only mode just the first group row is shown and selected, so this
                    // branch needs at least one row in the list.
                    rows.add(galleryGroupList[0])
                    groupListAdapter!!.setNewList(rows)
                    groupListAdapter!!.select(galleryGroupList[0].articleGroup.id)

                } else if (galleryGroupList.size > 1) {
                    groupListAdapter!!.setNewList(galleryGroupList)
                    // Keep the current selection if it is still listed, otherwise take the second row
                    val selectedGroup = if (groupListAdapter!!.selectedItemPos != 0L) {
                        galleryGroupList.firstOrNull {
                            it.articleGroup.id == groupListAdapter!!.selectedItemPos
                        }?.articleGroup?.id ?: galleryGroupList[1].articleGroup.id
                    } else {
                        // Index 1 is always valid here because this branch needs more than one
                        // row.
                        galleryGroupList[1].articleGroup.id
                    }
                    groupListAdapter!!.select(selectedGroup)
                } else {
                    groupListAdapter!!.setNewList(galleryGroupList)
                    // With one row or none, -1 is passed so that no row is selected.
                    groupListAdapter!!.select(-1)
                }
            }

        } else {
            viewModel.getFilteredMainGroups().observe(owner) { articleMainGroupList ->

                val spinnerMainGroupAdapter =
                    NewSpinnerAdapter(requireContext(), articleMainGroupList) { it }
                binding.spinnerMainGroup.adapter = spinnerMainGroupAdapter
                binding.spinnerMainGroup.setOnItemSelectedIfOnChangeListener(
                    getMGroupSpinnerItemListener(spinnerMainGroupAdapter, articleMainGroupList)
                )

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
        return object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Choosing a main group leaves the favorites view: the favorites list is hidden,
                // its adapter is dropped and the button is deselected.
                binding.rcvArticleList.visibility = View.VISIBLE
                binding.rcvFavoriteArticle.visibility = View.GONE
                favoriteArticleAdapter = null
                binding.btnFavoriteArticle.layoutFavorite.isSelected = false
                spinnerMainGroupAdapter.setItemSelection(position)

                val sharedpreferences = GlobalClass.sharedpreferences.edit()
                sharedpreferences.putInt(
                    "ARTICLE_MAIN_GROUP_VALUE",
                    position
                )
                // apply() writes in the background, so the saved position may not be on disk yet
                // when this returns.
                sharedpreferences.apply()

                viewModel.getFilteredGroups().observe(owner) { articleGroupList ->
                    val filteredList = mutableListOf<GalleryGroup>()
                    // Position indexes articleMainGroupList. Position 0 shows every group
                    // unfiltered, and any other position keeps only the groups whose mgrouptitle
                    // matches that title.
                    mainGroupSelected = articleMainGroupList[position]
                    if (position > 0) {
                        for (group in articleGroupList) {
                            if (mainGroupSelected == group.articleGroup.mgrouptitle) {
                                filteredList.add(group)
                            }
                        }

                        // The "all" row (id -11) is added only when more than one group matches,
                        // so a single match is shown alone. For example, 3 matches give 4 rows
                        // with "all" at index 0.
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

                    if (currentCatalogDisplayStatus == ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal) {
                        //عدم نمایش زیرگروه در گروهبندی محصولات
                        val rows = mutableListOf<GalleryGroup>()
                        // This row comes from the unfiltered articleGroupList, not filteredList,
                        // so it does not depend on the chosen main group.
                        rows.add(articleGroupList[0])
                        groupListAdapter!!.setNewList(rows)

                    } else {
                        groupListAdapter!!.setNewList(filteredList)
                    }

                    // A single row, or the ARE_MAIN_GROUP_AND_ARTICLE mode, selects row 0. That
                    // row is the "all" row whenever one was added.
                    if (filteredList.size == 1 ||
                        currentCatalogDisplayStatus == ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_ARTICLE.ordinal
                    ) {
                        groupListAdapter!!.select(filteredList[0].articleGroup.id)
                    } else {
                        if (filteredList.size > 1) {
                            // With the "all" row at index 0, this selects the first real group. In
                            // the 3-match example that is index 1 of 4.
                            groupListAdapter!!.select(filteredList[1].articleGroup.id)
                        } else {
                            groupListAdapter!!.select(-1)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // DO Nothing here
            }
        }
    }

}
