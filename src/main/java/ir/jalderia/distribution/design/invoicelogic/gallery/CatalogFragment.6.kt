package ir.jalderia.distribution.design.invoicelogic.gallery

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.FragmentCatalogBinding
import ir.jalderia.distribution.design.SelectedMetricDeliveryDay
import ir.jalderia.distribution.design.dialog.ArticleAttributesDialog
import ir.jalderia.distribution.design.dialog.ChangeAmountDialog
import ir.jalderia.distribution.design.dialog.ChangeArticleCountGuideDialog
import ir.jalderia.distribution.design.dialog.ChooseArtClassDialog
import ir.jalderia.distribution.design.dialog.ChooseArticleSizeDialog
import ir.jalderia.distribution.design.dialog.ChooseMetricArticleDialog
import ir.jalderia.distribution.design.dialog.ChooseSerialDialog
import ir.jalderia.distribution.design.dialog.PriceVariantDialog
import ir.jalderia.distribution.design.dialog.SelectMetricDeliveryDayDialog
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.utils.toArrayList
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase

class CatalogFragment : Fragment(),
    CatalogGroupListAdapter.OnGalleryGroupClickListener,
    OnSearchArticleSelectedListener, GuideMaterialShowcase {

    internal lateinit var binding: FragmentCatalogBinding

    private lateinit var viewModel: CatalogFragmentViewModel
    internal lateinit var sharedViewModel: CatalogInvoiceSVM

    private var groupListAdapter: CatalogGroupListAdapter? = null
    internal var repeatArticleAdapter: CatalogArticleListAdapter? = null

    private var galleryInteractor: GalleryInteractor? = null

    internal var invoiceType: InvoiceType = InvoiceType.NONE

    /**
     * Stores the enum ordinal, so comparisons must use .ordinal as well.
     */
    private var currentCatalogDisplayStatus = Utils.ArticleDisplayTypeInCatalog.IS_ARTICLE.ordinal

    /**
     * Assigned elsewhere; onGetLatestSalePrice reads it, so a lateinit access before assignment
     * throws.
     */
    private lateinit var errorCallback: Sync.CallbackBuilder

    interface GalleryInteractor {
        fun onGoToInvoiceFragmentClick(articleCode: String?)
    }

    companion object {
        /**
         * action and invoiceType may be null and are stored as Serializable. Readers must use
         * these same bundle keys.
         */
        @JvmStatic
        fun getInstance(mode: Int, entityId: Long, action: InvoiceAction?, invoiceType: InvoiceType?): CatalogFragment {
            val fragment = CatalogFragment()
            val bundle = Bundle()
            bundle.putInt("ARG_MODE", mode)
            bundle.putLong("ARG_ENTITY_ID", entityId)
            bundle.putSerializable("ARG_INVOICE_ACTION", action)
            bundle.putSerializable("ARG_INVOICE_TYPE", invoiceType)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Handles the actions of the catalog article items.
    private fun getItemInteractor(): CatalogArticleListAdapter.ItemInteractor =
        object : CatalogArticleListAdapter.ItemInteractor {

            override fun onShowChangeAmountDialog(galleryArticle: GalleryArticle?, dtlRowStatus: DtlRowStatus?) {
                // Saves the box-price flag before the dialog opens, so the shared view model holds
                // the value from before any edit. A null article or amount model saves false.
                sharedViewModel.setIsUsingBoxPriceOld(galleryArticle?.amountModel?.isUsingBoxPrice ?: false)
                val changeAmountDialog =
                    ChangeAmountDialog.getInstance(galleryArticle!!, dtlRowStatus!!, invoiceType)
                changeAmountDialog.show(requireActivity().supportFragmentManager, "CHANGE_AMOUNT_DIALOG")
            }

            override fun onShowSizeDialog(galleryArticle: GalleryArticle?, dtlRowStatus: DtlRowStatus?) {
                val dtlEntity: DtlEntity = InvoiceDtl()
                // For NOT_SHOW_ACTIVE_CHB the dialog starts from a fresh zero amount and total,
                // not the article's current amountModel. Any other status reads galleryArticle,
                // and the !! throws if it is null.
                val amountModel: AmountModel? =
                    if (dtlRowStatus == DtlRowStatus.NOT_SHOW_ACTIVE_CHB)
                        AmountModel.Builder().amount(0.0).totalAmount(0.0).build()
                    else
                        galleryArticle!!.amountModel

                dtlEntity.articleID = galleryArticle!!.article.id
                dtlEntity.article = galleryArticle.article
                dtlEntity.tempInvoiceDtlArticleSizeList = amountModel?.invoiceDtlArtSizes
                dtlEntity.amount = amountModel?.amount
                // The entity is built here and not taken from an invoice row, so -1 is passed
                // instead of a real row index.
                dtlEntity.rowNumber = -1
                dtlEntity.setIsGift(galleryArticle.isGift)
                // isGift is passed both inside the entity and as its own argument.
                val dialog = ChooseArticleSizeDialog.newInstance(
                    dtlEntity, dtlRowStatus!!,
                    extractFilteringModel().existingArticles,
                    invoiceType, dtlEntity.isGift
                )
                dialog.show(requireActivity().supportFragmentManager, "CHOOSE_ARTICLE_SIZES_CATALOG")
            }

            override fun onShowMetricDialog(galleryArticle: GalleryArticle?, dtlRowStatus: DtlRowStatus?) {
                val dtlEntity: DtlEntity = InvoiceDtl()
                // Same rule as the size dialog: NOT_SHOW_ACTIVE_CHB starts from zero, and any
                // other status uses the article's own amount model.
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
                // metricArticle is assigned only when the amount model has one. Otherwise the new
                // entity keeps its own default.
                amountModel?.metricArticle?.let { dtlEntity.metricArticle = it }

                if (article.metricWidthAmount > 0) {
                    val metricWidthAmount = article.metricWidthAmount.toDouble()
                    dtlEntity.metricArticleSoldLength =
                        (((dtlEntity.amount * 1000) / metricWidthAmount).toLong()) / 1000.0
                }
                // The delivery day is copied only when this library check passes. Otherwise the
                // dialog gets the entity without it.
                if (ir.jalderia.distributionrestaurantlibrary.utils.Utils.isHolooMetric())
                    dtlEntity.metricDeliveryDay = galleryArticle.metricDeliveryDay

                val chooseMetricArticleDialog = ChooseMetricArticleDialog.newInstance(dtlEntity, dtlRowStatus!!)
                chooseMetricArticleDialog.show(requireActivity().supportFragmentManager, "ChooseMetricArticleDialog")
            }

            override fun onShowAttributesDialog(article: GalleryArticle, dtlRowStatus: DtlRowStatus) {
                // Gift rows read attributes from giftAmountModel and other rows from amountModel.
                // A null list is passed on as an empty ArrayList.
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

            override fun onArticleAmountChanged(galleryArticle: GalleryArticle, amountModel: AmountModel?) {
                // amountModel is forced non-null. The local view model is updated first, then the
                // shared model is told about the change.
                viewModel.onArticleChanged(
                    galleryArticle.article, amountModel!!,
                    false, false,
                    galleryArticle.metricDeliveryDay
                )
                sharedViewModel.onArticleAmountChangedByCatalog =
                    SharedInvoiceModel.Builder(galleryArticle.article)
                        .amountModel(amountModel)
                        .isNewArticleRow(galleryArticle.isNewRow)
                        .metricDeliveryDay(galleryArticle.metricDeliveryDay)
                        .build()
            }

            override fun onPriceTypesClicked(view: View?, article: GalleryArticle?, position: Int) {
                // Without price-edit permission only a toast is shown and no dialog opens.
                if (!viewModel.isPriceEditable) {
                    Toast.makeText(context, R.string.dont_access_to_change_price, Toast.LENGTH_SHORT).show()
                    return
                }
                PriceVariantDialog.getInstance(
                    article!!.article, viewModel.isViewingMode,
                    PriceTypesClickedFunction(this@CatalogFragment, position, article)
                ).show(requireActivity().supportFragmentManager, "PRICE_VARIANT_DIALOG")
            }

            override fun onArticleCountChangeGuide(articleCode: String?) {
                // The callback does nothing when no galleryInteractor is set.
                ChangeArticleCountGuideDialog.newInstance(isCenterLayout = true) {
                    galleryInteractor?.onGoToInvoiceFragmentClick(articleCode)
                }.show(requireActivity().supportFragmentManager, "PartyDisplayTypeDialog")
            }

            override fun onRefreshArticle(galleryArticle: GalleryArticle, position: Int) {
                viewModel.refreshArticle(galleryArticle, position, RefreshArticleFunction(this@CatalogFragment))
            }

            override fun onGetLatestSalePrice(articleCode: String) {
                // The latest sale price needs a selected party. Without one a message is shown and
                // nothing is requested.
                if (viewModel.selectedParty == null) {
                    Messages.showMessage(binding.root, R.string.select_party_warning)
                    return
                }
                viewModel.getLatestSalePrice(articleCode, errorCallback)
            }

            override fun onShowDetails(position: Int, articleCodeList: List<String>) =
                showDetails(position, articleCodeList)

            override fun onFavoriteIconClick(favoriteArticle: FavoriteArticle?, isFavoriteAvailable: Boolean) {
                viewModel.insertOrDeleteFavoriteArticle(favoriteArticle!!, isFavoriteAvailable)
                // The visibility check below reads isFavoriteAvailable after both of these calls.
                viewModel.getTotalArticleAmountForFavorite()

                // The group bar is changed only while articles are displayed. With no favorites
                // left it is hidden and -10 is passed to the group adapter's select.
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

            override fun onShowRepeatArticles(galleryArticles: List<GalleryArticle>?) {
                Utils.slideInOutAnimation(binding.frameShowRepeatArticles, binding.root, true, Gravity.BOTTOM)
                viewModel.repeatArticles = galleryArticles
                // Builds a new adapter on each call over a copy of the list; a null list shows as
                // empty.
                repeatArticleAdapter =
                    CatalogArticleListAdapter(
                        requireActivity(), galleryArticles?.toMutableList() ?: ArrayList(),
                        true, viewModel.isViewingMode,
                        viewModel.isSingleUnit, viewModel.isUnitEnabled,
                        invoiceType, viewModel.isArticleSizeEnabled, getItemInteractor(),
                        getSortedList(), viewModel.invoiceSerials
                    )

                binding.rcvRepeatArticle.layoutManager =
                    GridLayoutManager(
                        requireContext(), CustomCardHeightPrefs().spanCount,
                        GridLayoutManager.VERTICAL, false
                    )
                // Clearing the animator turns off change animations for this grid.
                binding.rcvRepeatArticle.itemAnimator = null
                binding.rcvRepeatArticle.adapter = repeatArticleAdapter
                binding.rcvRepeatArticle.setHasFixedSize(true)
                // Keeps up to 10 off-screen item views cached before they are recycled.
                binding.rcvRepeatArticle.setItemViewCacheSize(10)
            }

            override fun onMetricDeliveryDayClick(galleryArticle: GalleryArticle) {
                // An article spread over more than one row cannot get a single delivery day here,
                // so the guide dialog sends the user to the invoice fragment instead.
                if (galleryArticle.isMoreThanOneRow) {
                    ChangeArticleCountGuideDialog.newInstance(isCenterLayout = false) {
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

            override fun onShowArtClassDialog(galleryArticle: GalleryArticle?, dtlRowStatus: DtlRowStatus?) {
                val dtlEntity: DtlEntity = InvoiceDtl()
                // Same zero-or-current amount rule as the size and metric dialogs.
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
                // May be null when the amount model is null.
                dtlEntity.artClassRowIndex = amountModel?.artClassRowIndex
                val dialog = ChooseArtClassDialog.newInstance(
                    dtlEntity, dtlRowStatus!!,
                    extractFilteringModel().existingArticles,
                    invoiceType, dtlEntity.isGift
                )
                dialog.show(requireActivity().supportFragmentManager, "CHOOSE_ART_CLASS_CATALOG")
            }

            override fun onShowSerialDialog(galleryArticle: GalleryArticle?, dtlRowStatus: DtlRowStatus?) {
                val dtlEntity: DtlEntity = InvoiceDtl()
                // Same zero-or-current amount rule as the other item dialogs.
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
                // Unlike the size and class dialogs, no existing-articles list is passed here.
                val dialog = ChooseSerialDialog.newInstance(
                    dtlEntity, dtlRowStatus!!,
                    invoiceType, dtlEntity.isGift
                )
                dialog.show(requireActivity().supportFragmentManager, "CHOOSE_ARTICLE_SERIAL")
            }
        }
}
