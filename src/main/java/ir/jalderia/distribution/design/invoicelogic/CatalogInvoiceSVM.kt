/*
 * Holds state shared by the catalog and invoice screens and relays changes between them through
 * LiveData streams. Each setter writes a private MutableLiveData, and the screens observe its
 * read-only LiveData twin. Because values are written through .value, every setter must run on the
 * main thread. Amount changes from either side are published first. For non-gift rows of a SALE
 * invoice they are then passed to AutoGift, whose result comes back through addGift into
 * onGiftAdded. The catalog display type lives in the companion object, so all instances share one
 * value that stays empty until catalogDisplayStatus() loads it.
 */
package ir.jalderia.distribution.design.invoicelogic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ir.jalderia.distribution.design.SelectedMetricDeliveryDay
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryFilteringModel
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryGroup
import ir.jalderia.distribution.design.invoicelogic.invoices.base.AutoGift
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

class CatalogInvoiceSVM : ViewModel() {

    /**
     * Gifts are calculated only when this is SALE, so it must be set before amount changes arrive.
     */
    var invoiceType: InvoiceType? = null

    var textSearched: String? = null

    var currentGalleryGroup: GalleryGroup? = null
    var filteringModel: GalleryFilteringModel? = null
    var haveArticles: Boolean = false
    var articlesForSearch: List<Article>? = null

    var onSearchArticleSelectedListener: OnSearchArticleSelectedListener? = null

    var isViewingMode = false

    private val _selectedParty = MutableLiveData<Party?>()
    val selectedParty: LiveData<Party?> = _selectedParty

    private val _isActiveSettingArticleStoreSwitch = MutableLiveData<Boolean>()
    fun getIsActiveSettingArticleStoreSwitch(): LiveData<Boolean> = _isActiveSettingArticleStoreSwitch

    private val _isUsingBoxPriceOld = MutableLiveData<Boolean>()
    fun getIsUsingBoxPriceOld(): LiveData<Boolean> = _isUsingBoxPriceOld

    private val _articleAmountChangedByCatalog = MutableLiveData<SharedInvoiceModel>()
    val articleAmountChangedByCatalog: LiveData<SharedInvoiceModel> = _articleAmountChangedByCatalog

    private val _articleAmountChangedByInvoice = MutableLiveData<SharedInvoiceModel>()
    val articleAmountChangedByInvoice: LiveData<SharedInvoiceModel> = _articleAmountChangedByInvoice

    /**
     * Publishes a change made in the catalog for the invoice side. It is published before the gift
     * calculation, so observers see the amount change before any gift it causes.
     */
    fun setOnArticleAmountChangedByCatalog(sharedInvoiceModel: SharedInvoiceModel) {
        _articleAmountChangedByCatalog.value = sharedInvoiceModel

        if (canAddAutoGift(sharedInvoiceModel)) {
            // The !! cannot fail because canAddAutoGift passes only when invoiceType equals SALE.
            // The last gift emitted is handed over, or null if none has been emitted yet, with
            // addGift as the callback.
            AutoGift.calculateAutoGift(sharedInvoiceModel, invoiceType!!, onGiftAdded.value) { addGift(it) }
        }
    }

    /**
     * Gift rows never start a gift calculation, and invoice types other than SALE never do either.
     */
    private fun canAddAutoGift(sharedInvoiceModel: SharedInvoiceModel) =
        !sharedInvoiceModel.isGift && this.invoiceType == InvoiceType.SALE

    /**
     * Same flow as setOnArticleAmountChangedByCatalog for changes made in the invoice, using the
     * same gift rule.
     */
    fun setOnArticleAmountChangedByInvoice(sharedInvoiceModel: SharedInvoiceModel) {
        _articleAmountChangedByInvoice.value = sharedInvoiceModel

        if (canAddAutoGift(sharedInvoiceModel)) {
            AutoGift.calculateAutoGift(sharedInvoiceModel, invoiceType!!, onGiftAdded.value) { addGift(it) }
        }
    }

    private val _onGiftAdded = MutableLiveData<SharedInvoiceModel>()
    val onGiftAdded: LiveData<SharedInvoiceModel> = _onGiftAdded

    private val initDtlEntityListCatalog = MutableLiveData<List<DtlEntity>>()
    val onInitDtlEntityListCatalog: LiveData<List<DtlEntity>> = initDtlEntityListCatalog

    fun addGift(sharedInvoiceModel: SharedInvoiceModel) {
        _onGiftAdded.value = sharedInvoiceModel
    }

    fun setOnInitDtlEntityListCatalog(dtlEntities: List<DtlEntity>) {
        initDtlEntityListCatalog.value = dtlEntities
    }

    private val _refreshedArticle = MutableLiveData<Article>()
    val refreshedArticle: LiveData<Article> = _refreshedArticle

    private val _refreshedArticleByCatalog = MutableLiveData<Article>()
    val refreshedArticleByCatalog: LiveData<Article> = _refreshedArticleByCatalog

    private val _selectedMetricDeliveryDay = MutableLiveData<SelectedMetricDeliveryDay>()
    val selectedMetricDeliveryDay: LiveData<SelectedMetricDeliveryDay> = _selectedMetricDeliveryDay

    fun setRefreshedArticle(article: Article) {
        _refreshedArticle.value = article
    }

    fun setRefreshedArticleByCatalog(article: Article) {
        _refreshedArticleByCatalog.value = article
    }

    fun setIsActiveSettingArticleStoreSwitch(isActiveSettingArticleStoreSwitch: Boolean) {
        _isActiveSettingArticleStoreSwitch.value = isActiveSettingArticleStoreSwitch
    }

    fun setIsUsingBoxPriceOld(isUsingBoxPriceOld: Boolean) {
        _isUsingBoxPriceOld.value = isUsingBoxPriceOld
    }

    fun setSelectedMetricDeliveryDay(selectedMetricDeliveryDay: SelectedMetricDeliveryDay) {
        _selectedMetricDeliveryDay.value = selectedMetricDeliveryDay
    }

    companion object {

        /**
         * Lives in the companion, so every instance of this view model shares this one stream.
         */
        private val catalogDisplayType = MutableLiveData<Int>()

        /**
         * Reloads the catalog display type from the shared preferences.
         */
        fun catalogDisplayStatus() {
            // When the preference was never saved, this falls back to the
            // ARE_SUB_GROUP_AND_ARTICLE ordinal. The stored int is read as an ordinal of
            // Utils.ArticleDisplayTypeInCatalog.
            catalogDisplayType.value = GlobalClass.sharedpreferences.getInt(
                "ARTICLE_DISPLAY_TYPE_IN_CATALOG",
                Utils.ArticleDisplayTypeInCatalog
                .ARE_SUB_GROUP_AND_ARTICLE.ordinal
            )
        }
    }

    /**
     * Exposes the companion stream, so an instance gets a value only after catalogDisplayStatus()
     * has run at least once.
     */
    val catalogDisplayStatus: LiveData<Int> = Companion.catalogDisplayType

    fun selectParty(party: Party?) {
        _selectedParty.value = party
    }
}
